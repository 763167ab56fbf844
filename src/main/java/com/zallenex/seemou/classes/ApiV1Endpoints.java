/*
 * Builds the full request URLs for version one of the backend API by joining a base URL with a
 * relative path. The base URL comes from getBaseUrl, which reads a system property on each call
 * and otherwise falls back to a fixed default, so every builder picks up the current override.
 * Paths without identifiers are constants appended unchanged. Paths that carry identifiers use
 * numbered markers such as {1} and {2}, which the builder methods fill with String.replace before
 * joining. All members are static and no method reassigns a field, so callers only need to set the
 * property before the first request they want redirected.
 */
package com.zallenex.seemou.classes;

public class ApiV1Endpoints {

    //Base URL
    private static String devBaseUrl = "https://dev.service.example/api/v1/";

    /**
     * Default base returned by getBaseUrl when the seemou.api.v1 property is unset; it ends with a
     * slash because each path is appended with no separator.
     */
    private static String baseUrl = "https://service.example/api/v1/";

    /**
     * Looked up again on every call rather than cached, so setting the property at runtime changes
     * later URL builds but not URLs that callers already built and hold.
     */
    public static String getBaseUrl(){
        // System.getProperty returns the default only when the key is absent. An override needs a
        // trailing slash, because the paths are concatenated directly: a value ending in api/v1
        // joined with user/login gives api/v1user/login.
        return System.getProperty("seemou.api.v1", baseUrl);
    }

    /**
     * Paths without markers are appended unchanged by the no-argument builders below, so their
     * results differ only when the base URL changes.
     */
    private static String uploadAvatarPath = "user/upload/avatar";
    private static String updatePasswordPath = "user/update/password";
    private static String updateDetailsPath = "user/update/details";

    private static String removeCategoryPath = "category/remove";
    private static String removeChildCategoryPath = "category/remove/child";
    private static String addChildCategoryPath = "category/add/child";
    private static String addCategoryPath = "category/add";
    private static String addFriendPath = "friend/add";
    private static String addFacebookFriendPath = "friend/facebook/add";
    private static String approveFriendPath = "friend/approve";
    private static String denyFriendPath = "friend/deny";
    private static String scanFriendPath = "friend/scan";

    private static String facebookLoginPath = "user/facebook_login";
    private static String loginPath = "user/login";
    private static String phoneLoginPath = "user/phone/login";
    private static String logoutPath = "user/logout";
    private static String registerPath = "user/register";
    private static String addUplinePath = "user/add/upline";
    private static String sendSmsPath = "user/send/sms";
    private static String submitTacPath = "user/submit/tac";
    private static String updateGcmPath = "user/update/gcm";
    private static String updateInboxReadPath = "user/update/inbox/read";
    private static String updateInboxDeletePath = "user/update/inbox/delete";
    private static String forgetPasswordPath = "user/forget/password";

    private static String updatePrivacyPath = "user/update/privacy";
    private static String grabRewardPath = "reward/grab";
    private static String unfriendPath = "unfriend";

    private static String redeemEvoucherCodePath = "evoucher/redeem/code";
    private static String redeemRewardCodePath = "reward/redeem/code";

    private static String removeWalletPath = "wallet/remove";
    private static String refundWalletEvoucherPath = "wallet/evoucher/refund";

    private static String rateEventPath = "event/rate";
    private static String checkinEventPath = "event/checkin";
    private static String commentEventPath = "event/comment";
    private static String commentOutletPath = "outlet/comment";
    private static String rateOutletPath = "outlet/rate";

    private static String grabEvoucherPath = "evoucher/grab";

    /**
     * Marker numbers rise from left to right in every template, and the builders pass their
     * parameters in that same order, so {1} always takes a builder's first parameter.
     */
    private static String evoucherTokenPath = "evoucher/{1}/user/{2}/token/{3}";
    /**
     * Carries four markers; the second, which follows wallet_id, gets its own value, separate from
     * the token in the fourth marker that follows user.
     */
    private static String evoucherWalletPath = "evoucher/{1}/wallet_id/{2}/user/{3}/token/{4}";

    /**
     * The two parent-category templates differ in marker count: this one takes only user and
     * token, while the next adds the parent category as {1} and shifts the others along by one.
     */
    private static String retrieveParentCategoryUserPath = "category/retrieve/parent/user_id/{1}/token/{2}";
    private static String retrieveParentCategoryPath = "category/retrieve/parent/{1}/user_id/{2}/token/{3}";
    private static String retrieveAllPromotionRegionPath = "promotion/retrieve/all/region/{1}/user_id/{2}/token/{3}";
    private static String retrievePromotionPath = "promotion/retrieve/promotion/{1}/user_id/{2}/token/{3}";
    private static String retrievePromotionOutletsPath = "promotion/retrieve/promotion/{1}/outlets/user_id/{2}/token/{3}";
    private static String retrievePromotionOutletsPhotoPath = "promotion/retrieve/outlets/photo/promotion_id/{1}/user_id/{2}/token/{3}";


    private static String retrieveEvoucherPromotionPath = "evoucher/retrieve/promotion/{1}/user_id/{2}/token/{3}";

    /**
     * Takes the same three values as retrievePromotionPath but forms a different path, so the two
     * builders are not interchangeable.
     */
    private static String promotionDetailsPath = "promotion/details/{1}/user_id/{2}/token/{3}";

    /**
     * Four markers, with the page number as {2} between the promotion and the user;
     * promotionOutletsCommentUrl fills them in that order.
     */
    private static String promotionOutletsCommentPagePath = "promotion/retrieve/promotion/{1}/outlets/comment/page/{2}/user_id/{3}/token/{4}";
    private static String happeningPromotionPath = "promotion/happening/user_id/{1}/token/{2}";
    private static String favPromotionPath = "promotion/fav/user_id/{1}/token/{2}";
    private static String upcomingPromotionPath = "promotion/upcoming/user_id/{1}/token/{2}";
    private static String recommendedPromotionPath = "promotion/recommended/user_id/{1}/token/{2}";
    private static String limitedPromotionPath = "promotion/limited/user_id/{1}/token/{2}";
    private static String lastPromotionPath = "promotion/last/user_id/{1}/token/{2}";


    /**
     * Eight markers in a fixed sequence. retrieveAllOutletsUrl must get its arguments in exactly
     * this order, because the values are plain strings and a swapped pair such as lat and lon
     * still builds a URL that looks valid.
     */
    private static String retrieveAllOutletsPath = "outlet/retrieve/all/page/{1}/lat/{2}/lon/{3}/distance/{4}/state/{5}/category/{6}/user_id/{7}/token/{8}";
    private static String outletPath = "outlet/{1}/user_id/{2}/token/{3}";
    private static String outletPhotoPath = "outlet/photo/{1}/user_id/{2}/token/{3}";
    private static String outletEvoucherPath = "outlet/evoucher/{1}/user_id/{2}/token/{3}";
    private static String outletCommentPagePath = "outlet/comment/{1}/page/{2}/user_id/{3}/token/{4}";

    /**
     * Same eight-marker layout as retrieveAllOutletsPath, except that the search keyword takes the
     * page's place as {1}.
     */
    private static String searchOutletPath = "outlet/search/{1}/lat/{2}/lon/{3}/distance/{4}/state/{5}/category/{6}/user_id/{7}/token/{8}";
    private static String retrieveAllEventsPath = "events/retrieve/all/page/{1}/lat/{2}/lon/{3}/distance/{4}/state/{5}/category/{6}/user_id/{7}/token/{8}";

    private static String eventPath = "event/{1}/user_id/{2}/token/{3}";
    private static String eventPhotoPath = "event/photo/{1}/user_id/{2}/token/{3}";
    private static String eventCommentPagePath = "event/comment/{1}/page/{2}/user_id/{3}/token/{4}";

    private static String retrieveAllRewardPath = "reward/retrieve/all/page/{1}/user_id/{2}/token/{3}";
    private static String rewardPath = "reward/{1}/user_id/{2}/token/{3}";

    private static String walletUserPath = "wallet/user/{1}/token/{2}";
    private static String walletExpiredPath = "wallet/expired/user/{1}/token/{2}";
    private static String walletRedeemPath = "wallet/redeem/user/{1}/token/{2}";

    private static String searchFriendPath = "friend/search/{1}/user_id/{2}/token/{3}";
    private static String retrievePendingFriendPath = "friend/retrieve/pending/page/{1}/user_id/{2}/token/{3}";
    private static String retrieveAllFriendPath = "friend/retrieve/all/page/{1}/user_id/{2}/token/{3}";
    /**
     * Paged per friend: {1} is the friend, {2} the page, then the requesting user and the token.
     */
    private static String friendActivityPath = "friend/retrieve/activity/{1}/page/{2}/user_id/{3}/token/{4}";
    private static String friendPointPath = "friend/retrieve/point/{1}/user_id/{2}/token/{3}";

    private static String userPointPath = "user/retrieve/point/user_id/{1}/token/{2}";
    /**
     * Unlike the other paged templates, the page marker here sits after user_id, which is why
     * userInboxUrl takes user_id before page.
     */
    private static String userInboxPath = "user/retrieve/inbox/user_id/{1}/page/{2}/token/{3}";
    private static String userRedeemStatusPath = "user/retrieve/redeem_status/user_id/{1}/token/{2}";
    private static String userActivityPath = "user/retrieve/activity/page/{1}/user_id/{2}/token/{3}";

    private static String pendingFriendsCheckPath = "user/check/pending_friends/user_id/{1}/token/{2}";


    /**
     * Link for upload profile photo
     * */

    public static String uploadAvatarUrl(){
        // Plain concatenation of the current base URL and the fixed path; no slash is added or
        // removed at the join.
        return ApiV1Endpoints.getBaseUrl() + uploadAvatarPath;
    }


    /**
     * Link for updating user password
     * */
    public static String updatePasswordUrl(){
        return ApiV1Endpoints.getBaseUrl() + updatePasswordPath;
    }


    /**
     * Link for user privacy
     * */
    public static String updatePrivacyUrl(){
        return ApiV1Endpoints.getBaseUrl() + updatePrivacyPath;
    }

    /**
     * Link for remove category
     * */
    public static String removeCategoryUrl(){
        return ApiV1Endpoints.getBaseUrl() + removeCategoryPath;
    }


    /**
     * Link for remove subcategory
     * */
    public static String removeChildCategoryUrl(){
        return ApiV1Endpoints.getBaseUrl() + removeChildCategoryPath;
    }

    /**
     * Link for add subcategory
     * */
    public static String addChildCategoryUrl(){
        return ApiV1Endpoints.getBaseUrl() + addChildCategoryPath;
    }

    /**
     * Link grab evoucher
     * */
    public static String grabEvoucherUrl(){
        return ApiV1Endpoints.getBaseUrl() + grabEvoucherPath;
    }


    /**
     * Link for remove wallet
     * */
    public static String removeWalletUrl(){
        return ApiV1Endpoints.getBaseUrl() + removeWalletPath;
    }


    /**
     * Link for refund evoucher wallet
     * */
    public static String refundWalletEvoucherUrl(){
        return ApiV1Endpoints.getBaseUrl() + refundWalletEvoucherPath;
    }


    /**
     * Link for add category
     * */
    public static String addCategoryUrl(){
        return ApiV1Endpoints.getBaseUrl() + addCategoryPath;
    }

    /**
     * Link for Redeem Reward Code
     * */
    public static String redeemRewardCodeUrl(){
        return ApiV1Endpoints.getBaseUrl() + redeemRewardCodePath;
    }


    /**
     * Link for Redeem Evoucher Code
     * */
    public static String redeemEvoucherCodeUrl(){
        return ApiV1Endpoints.getBaseUrl() + redeemEvoucherCodePath ;
    }


    /**
     * Link for Reward Details
     * */
    public static String rewardDetailsUrl(String reward_id, String user_id, String token){
        // Markers are replaced one after another on the growing string. A value that itself
        // contains a later marker, such as {3}, would be replaced as well. Each replace covers
        // every occurrence, not just the first, and a null argument makes String.replace throw a
        // NullPointerException.
        String path = rewardPath
                .replace("{1}" , reward_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        // Example: reward 12, user 5 and token t9 give the base URL followed by
        // reward/12/user_id/5/token/t9.
        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for pending friends check
     * */
    public static String pendingFriendsCheckUrl(String user_id, String token){
        // Two-marker template, so only {1} and {2} are replaced; the arguments go into the path as
        // given, with no URL encoding.
        String path = pendingFriendsCheckPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }



    /**
     * Link for user Activity
     * */
    public static String userActivityUrl(String page,String user_id, String token){
        // Page comes first in both the parameter list and the path; for page 3, user 5 and token
        // t9 the path is user/retrieve/activity/page/3/user_id/5/token/t9.
        String path = userActivityPath
                .replace("{1}" , page)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for user Redemption Status
     * */
    public static String userRedeemStatusUrl(String user_id, String token){
        String path = userRedeemStatusPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for expired wallet
     * */
    public static String expiredWalletUrl(String user_id,String token){
        String path = walletExpiredPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for rate outlet
     * */
    public static String rateOutletUrl(){
        return ApiV1Endpoints.getBaseUrl() + rateOutletPath;
    }



    /**
     * Link for comment outlet
     * */
    public static String commentOutletUrl(){
        return ApiV1Endpoints.getBaseUrl() + commentOutletPath;
    }


    /**
     * Link for user point
     * */
    public static String userPointUrl(String user_id,String token){
        String path = userPointPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for update inbox read
     * */
    public static String updateInboxReadUrl(){
        return ApiV1Endpoints.getBaseUrl() + updateInboxReadPath;
    }


    /**
     * Link for update inbox delete
     * */
    public static String updateInboxDeleteUrl(){
        return ApiV1Endpoints.getBaseUrl() + updateInboxDeletePath;
    }

    /**
     * Link for forget password
     * */
    public static String forgetPasswordUrl(){
        return ApiV1Endpoints.getBaseUrl() + forgetPasswordPath;
    }


    /**
     * Link for user inbox
     * */
    public static String userInboxUrl(String user_id, String page,String token){
        // Parameter order matches the template's marker order, user_id then page, which is the
        // reverse of userActivityUrl; passing the page first would put the page number in the
        // user_id segment.
        String path = userInboxPath
                .replace("{1}" , user_id)
                .replace("{2}" , page)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for update gcm token
     * */
    public static String updateGcmUrl(){
        return ApiV1Endpoints.getBaseUrl() + updateGcmPath;
    }

    /**
     * Link to grab reward
     * */
    public static String grabRewardUrl(){
        return ApiV1Endpoints.getBaseUrl() + grabRewardPath;
    }

    /**
     * Link to retrieve outlet comments
     * */
    public static String outletCommentUrl(String outlet_id, String page, String user_id, String token){
        // Example: outlet 40, page 2, user 5 and token t9 give
        // outlet/comment/40/page/2/user_id/5/token/t9.
        String path = outletCommentPagePath
                .replace("{1}" , outlet_id)
                .replace("{2}" , page)
                .replace("{3}" , user_id)
                .replace("{4}" , token);
        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link to retrieve promotion outlets comments
     * */
    public static String promotionOutletsCommentUrl(String promotion_id, String page, String user_id, String token){
        // Same four-marker pattern as outletCommentUrl, but the path puts outlets/comment after
        // the promotion id.
        String path = promotionOutletsCommentPagePath
                .replace("{1}" , promotion_id)
                .replace("{2}" , page)
                .replace("{3}" , user_id)
                .replace("{4}" , token);
        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link to retrieve event comments
     * */
    public static String eventCommentUrl(String event_id, String page, String user_id, String token){
        String path = eventCommentPagePath
                .replace("{1}" , event_id)
                .replace("{2}" , page)
                .replace("{3}" , user_id)
                .replace("{4}" , token);
        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for send sms
     * */
    public static String sendSmsUrl(){
        return ApiV1Endpoints.getBaseUrl() + sendSmsPath;
    }

    /**
     * Link for submit tac
     * */
    public static String submitTacUrl(){
        return ApiV1Endpoints.getBaseUrl() + submitTacPath;
    }

    /**
     * Link for Phone login
     * */
    public static String phoneLoginUrl(){
        return ApiV1Endpoints.getBaseUrl() + phoneLoginPath;
    }

    /**
     * Link for registration
     * */
    public static String registerUrl(){
        return ApiV1Endpoints.getBaseUrl() + registerPath;
    }

    /**
     * Link for add upline
     * */
    public static String addUplineUrl(){
        return ApiV1Endpoints.getBaseUrl() + addUplinePath;
    }

    /**
     * Link for comment event
     * */
    public static String commentEventUrl(){
        return ApiV1Endpoints.getBaseUrl() + commentEventPath;
    }

    /**
     * Link for check in event
     * */
    public static String checkinEventUrl(){
        return ApiV1Endpoints.getBaseUrl() + checkinEventPath;
    }

    /**
     * Link for rating event
     * */
    public static String rateEventUrl(){
        return ApiV1Endpoints.getBaseUrl() + rateEventPath;
    }

    /**
     * Link for friend point
     * */
    public static String friendPointUrl(String friend_id, String user_id, String token){
        // The friend's id fills {1} and the requesting user's id fills {2}; swapping them puts
        // each id in the other's segment, and the URL still looks well formed.
        String path = friendPointPath
                .replace("{1}" , friend_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }



    /**
     * Link for friend activity
     * */
    public static String friendActivityUrl(String friend_id, String page, String user_id, String token){
        String path = friendActivityPath
                .replace("{1}" , friend_id)
                .replace("{2}" , page)
                .replace("{3}" , user_id)
                .replace("{4}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for unfriend
     * */
    public static String unfriendUrl(){
        return ApiV1Endpoints.getBaseUrl() + unfriendPath;
    }


    /**
     * Link for scan friend
     * */
    public static String scanFriendUrl(){
        return ApiV1Endpoints.getBaseUrl() + scanFriendPath;
    }

    /**
     * Link for approve friend
     * */
    public static String approveFriendUrl(){
        return ApiV1Endpoints.getBaseUrl() + approveFriendPath;
    }

    /**
     * Link for deny friend
     * */
    public static String denyFriendUrl(){
        return ApiV1Endpoints.getBaseUrl() + denyFriendPath;
    }

    /**
     * Link for retrieve parent category
     * */
    public static String retrieveParentCategoryUrl(String parent_category, String user_id, String token){
        // The parent category value fills {1}; retrieveParentCategoryUserUrl uses the shorter
        // template without it.
        String path = retrieveParentCategoryPath
                .replace("{1}" , parent_category)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for retrieve parent category for user
     * */
    public static String retrieveParentCategoryUserUrl(String user_id, String token){
        String path = retrieveParentCategoryUserPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for adding facebook friends
     * */
    public static String addFacebookFriendUrl(){
        return ApiV1Endpoints.getBaseUrl() + addFacebookFriendPath;
    }

    /**
     * Link for adding friends
     * */
    public static String addFriendUrl(){
        return ApiV1Endpoints.getBaseUrl() + addFriendPath;
    }


    /**
     * Link for retrieve promotions with same region
     * */
    public static String retrieveAllPromotionRegionUrl(String region, String user_id, String token){
        String path = retrieveAllPromotionRegionPath
                .replace("{1}" , region)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for retrieve Promotion Details
     * */
    public static String promotionDetailsUrl(String promotion_id, String user_id, String token){
        String path = promotionDetailsPath
                .replace("{1}" , promotion_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for retrieve Promotion
     * */
    public static String retrievePromotionUrl(String promotion_id, String user_id, String token){
        String path = retrievePromotionPath
                .replace("{1}" , promotion_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for promotion outlets
     * */
    public static String retrievePromotionOutletsUrl(String promotion_id, String user_id, String token){
        String path = retrievePromotionOutletsPath
                .replace("{1}" , promotion_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }


    /**
     * Link for promotion outlets photo
     * */
    public static String retrievePromotionOutletsPhotoUrl(String promotion_id, String user_id, String token){
        String path = retrievePromotionOutletsPhotoPath
                .replace("{1}" , promotion_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for retrieving the evoucher of a promotion
     * */
    public static String retrieveEvoucherPromotionUrl(String promotion_id, String user_id, String token){
        String path = retrieveEvoucherPromotionPath
                .replace("{1}" , promotion_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for login using Facebook
     * */
    public static String facebookLoginUrl(){
        return ApiV1Endpoints.getBaseUrl() + facebookLoginPath;
    }

    /**
     * Link for logout
     * */
    public static String logoutUrl(){
        return ApiV1Endpoints.getBaseUrl() + logoutPath;
    }

    /**
     * Link for Updating profile
     * */
    public static String updateDetailsUrl(){
        return ApiV1Endpoints.getBaseUrl() + updateDetailsPath;
    }

    /**
     * Link for an evoucher
     * */
    public static String evoucherTokenUrl(String evoucher_id, String user_id, String token){
        // Three markers, with the e-voucher id first; this template uses a user segment rather
        // than the user_id segment that most other templates use.
        String path = evoucherTokenPath
                .replace("{1}" , evoucher_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for an evoucher in a wallet
     * */
    public static String evoucherWalletUrl(String evoucher_id, String evoucher_token, String user_id, String token){
        // Four replaces in parameter order; the second argument, evoucher_token, fills the segment
        // after wallet_id.
        String path = evoucherWalletPath
                .replace("{1}" , evoucher_id)
                .replace("{2}" , evoucher_token)
                .replace("{3}" , user_id)
                .replace("{4}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for all outlets by page, location, state and category
     * */
    public static String retrieveAllOutletsUrl(String page, String lat, String lon, String distance, String state, String category, String user_id, String token){
        // Eight replaces in sequence. For page 1, lat 3.1, lon 101.6, distance 5, state s1,
        // category c2, user 5 and token t9, the path becomes
        // outlet/retrieve/all/page/1/lat/3.1/lon/101.6/distance/5/state/s1/category/c2/user_id/5/token/t9.
        String path = retrieveAllOutletsPath
                .replace("{1}" , page)
                .replace("{2}" , lat)
                .replace("{3}" , lon)
                .replace("{4}" , distance)
                .replace("{5}" , state)
                .replace("{6}" , category)
                .replace("{7}" , user_id)
                .replace("{8}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for outlet details
     * */
    public static String outletUrl(String outlet_id, String user_id, String token){
        String path = outletPath
                .replace("{1}" , outlet_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for outlet photo
     * */
    public static String outletPhotoUrl(String outlet_id, String user_id, String token){
        String path = outletPhotoPath
                .replace("{1}" , outlet_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for all outlet e-vouchers
     * */
    public static String outletEvoucherUrl(String outlet_id, String user_id, String token){
        String path = outletEvoucherPath
                .replace("{1}" , outlet_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for search outlets
     * */
    public static String searchOutletUrl(String keyword, String lat, String lon, String distance, String page, String category, String user_id, String token){
        // The keyword fills {1} directly after outlet/search/. A keyword with spaces or slashes
        // reaches the path unencoded and can change how the path splits into segments.
        String path = searchOutletPath
                .replace("{1}" , keyword)
                .replace("{2}" , lat)
                .replace("{3}" , lon)
                .replace("{4}" , distance)
                .replace("{5}" , page)
                .replace("{6}" , category)
                .replace("{7}" , user_id)
                .replace("{8}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for events
     * */
    public static String retrieveAllEventsUrl(String page, String lat, String lon, String distance, String status, String keyword, String user_id, String token){
        String path = retrieveAllEventsPath
                .replace("{1}" , page)
                .replace("{2}" , lat)
                .replace("{3}" , lon)
                .replace("{4}" , distance)
                .replace("{5}" , status)
                .replace("{6}" , keyword)
                .replace("{7}" , user_id)
                .replace("{8}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }



    /**
     * Link for event details
     * */
    public static String eventUrl(String event_id, String user_id, String token){
        // Same three-marker pattern as outletUrl, with the event id first.
        String path = eventPath
                .replace("{1}" , event_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for event photo
     * */
    public static String eventPhotoUrl(String event_id, String user_id, String token){
        String path = eventPhotoPath
                .replace("{1}" , event_id)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for all user Redemption Wallet
     * */
    public static String walletRedeemUrl(String user_id,String token){
        String path = walletRedeemPath
                .replace("{1}" , user_id)
                .replace("{2}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for search friends
     * */
    public static String searchFriendUrl(String keyword,String user_id, String token){
        // The keyword is inserted as given, so an empty keyword leaves friend/search//user_id/
        // with a double slash.
        String path = searchFriendPath
                .replace("{1}" , keyword)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }

    /**
     * Link for all friend pending
     * */
    public static String retrievePendingFriendUrl(String page,String user_id,String token){
        // Page comes first, so for page 1 the path starts friend/retrieve/pending/page/1/.
        String path = retrievePendingFriendPath
                .replace("{1}" , page)
                .replace("{2}" , user_id)
                .replace("{3}" , token);

        return ApiV1Endpoints.getBaseUrl() + path;
    }
}
