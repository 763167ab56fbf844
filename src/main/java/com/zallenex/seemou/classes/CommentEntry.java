package com.zallenex.seemou.classes;

/**
 * A comment on an event, outlet or promotion, with its writer's name and avatar.
 * Fields are package-private, so classes in this package can read and write them directly without
 * the setters.
 */
public class CommentEntry {

    /**
     * Every field starts null, or false for checkedIn, until set. No setter checks for null or
     * empty values.
     */
    String commentId;
    String firstName;
    String lastName;
    String text;
    String userAvatarUrl;
    String createdAt;
    String outletName;
    String outletId;
    boolean checkedIn;


    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;

    }

    /**
     * There is no getter for checkedIn, createdAt, outletName or outletId; they are only readable
     * through direct field access within the package.
     */
    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;

    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    /**
     * createdAt is stored as given, without parsing or a format check. Without a getter, it is
     * read only through the field.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }


}
