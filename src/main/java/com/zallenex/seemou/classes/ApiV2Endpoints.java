/*
 * Builds request URLs for version two of the backend API, in the same way as the version-one
 * builders but against a separate base URL. getBaseUrlV2 reads the seemou.api.v2 system property
 * on each call and falls back to a fixed default, so the two API versions can be redirected
 * independently. Each builder fills the numbered markers of its template with String.replace, in
 * parameter order, and appends the result to that base.
 */
package com.zallenex.seemou.classes;

public class ApiV2Endpoints {

    //Base URL
    private static String baseUrlV2 = "https://service.example/api/v2/";

    private static String devBaseUrlV2 = "https://dev.service.example/api/v2/";


    public static String getBaseUrlV2(){
        // Uses a different key from the version-one property, so overriding one version leaves the
        // other on its default.
        return System.getProperty("seemou.api.v2", baseUrlV2);
    }

    private static String rewardsPagePath = "reward/retrieve/all/page/{1}/user_id/{2}/token/{3}";
    /**
     * Five markers: state, sort_points and page come before user and token, and rewardsStateUrl
     * takes its parameters in that order.
     */
    private static String rewardsStatePath = "reward/retrieve/all/state/{1}/sort_points/{2}/page/{3}/user_id/{4}/token/{5}";

    private static String friendsPagePath = "friend/retrieve/all/page/{1}/user_id/{2}/token/{3}";
    private static String friendsAllPath = "friend/retrieve/all/user_id/{1}/token/{2}";

    private static String evoucherWalletUserPath = "wallet/evoucher/user/{1}/token/{2}";
    private static String rewardWalletUserPath = "wallet/reward/user/{1}/token/{2}";

    private static String favPromotionStatePath        = "promotion/fav/state/{1}/user_id/{2}/token/{3}";
    private static String upcomingPromotionStatePath   = "promotion/upcoming/state/{1}/user_id/{2}/token/{3}";
    private static String limitedPromotionStatePath    = "promotion/limited/state/{1}/user_id/{2}/token/{3}";
    private static String lastPromotionStatePath       = "promotion/last/state/{1}/user_id/{2}/token/{3}";
    private static String recommendedPromotionStatePath= "promotion/recommended/state/{1}/user_id/{2}/token/{3}";

    /**
     * Same relative path as the version-one register path; only the base URL tells the two apart.
     */
    private static String registerPathV2 = "user/register";

    /**
     * Link for user reward wallet
     * */
    public static String rewardWalletUserUrl(String user_id, String token){
        String path = rewardWalletUserPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return getBaseUrlV2() + path;
    }


    /**
     * Link for user evoucher wallet
     * */
    public static String evoucherWalletUserUrl(String user_id, String token){
        String path = evoucherWalletUserPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return getBaseUrlV2() + path;
    }


    /**
     * Link for rewards by state and sort_points, paged
     * */
    public static String rewardsStateUrl(String state,String sort_points,String page,String user_id,String token){
        // Example: state s1, sort_points 1, page 2, user 5 and token t9 give
        // reward/retrieve/all/state/s1/sort_points/1/page/2/user_id/5/token/t9 after the base.
        String path = rewardsStatePath
                .replace("{1}" , state)
                .replace("{2}" , sort_points)
                .replace("{3}" , page)
                .replace("{4}" , user_id)
                .replace("{5}" , token);

        return getBaseUrlV2() + path;
    }


    /**
     * Link for all friend, paged
     * */
    public static String friendsPageUrl(String page,String user_id,String token){
        String path = friendsPagePath
                .replace("{1}" , page)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return getBaseUrlV2() + path;
    }

    /**
     * Link for all friend
     * */
    public static String friendsAllUrl(String user_id,String token){
        // Has no page marker, unlike friendsPageUrl, so only the user and token are replaced.
        String path = friendsAllPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return getBaseUrlV2() + path;
    }


    /**
     * Link fav promotion state
     * */
    public static String favPromotionStateUrl(String state, String user_id, String token){
        String path = favPromotionStatePath
                .replace("{1}" , state)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return getBaseUrlV2() + path;
    }

    /**
     * Link for upcoming promotion state
     * */
    public static String upcomingPromotionStateUrl(String state, String user_id, String token){
        String path = upcomingPromotionStatePath
                .replace("{1}" , state)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return getBaseUrlV2() + path;
    }


    /**
     * Link for limited promotion state
     * */
    public static String limitedPromotionStateUrl(String state, String user_id, String token){
        String path = limitedPromotionStatePath
                .replace("{1}" , state)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return getBaseUrlV2() + path;
    }

    /**
     * Link for last promotion state
     * */
    public static String lastPromotionStateUrl(String state, String user_id, String token){
        String path = lastPromotionStatePath
                .replace("{1}" , state)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return getBaseUrlV2() + path;
    }

    /**
     * Link for recommended promotion
     * */
    public static String recommendedPromotionStateUrl(String state, String user_id, String token){
        String path = recommendedPromotionStatePath
                .replace("{1}" , state)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return getBaseUrlV2() + path;
    }


    /**
     * Link for registration
     * */
    public static String registerUrlV2(){
        return getBaseUrlV2() + registerPathV2;
    }



}
