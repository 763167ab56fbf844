package com.zallenex.seemou.classes;

/**
 * Fields are package-private, so classes in this package can read and write them directly without
 * the setters.
 */
public class UserProfile {

    String name;
    String email;
    String phone;
    String avatarUrl;
    String gender;
    String birthday;
    String region;
    String occupation;
    boolean verified;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;

    }

    /**
     * There is no getter for verified, birthday, region or occupation; they are only readable
     * through direct field access within the package.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }


}
