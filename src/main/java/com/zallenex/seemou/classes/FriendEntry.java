/*
 * Mutable record for one user in the friends lists. The no-argument constructor leaves every field
 * null, 0 or false for setters to fill, while the five-argument one sets id, full name, avatar URL
 * and status. Other code reads and changes status; the Facebook add listener, for example, sets it
 * to 2. The selected and visible flags start false in both constructors.
 */
package com.zallenex.seemou.classes;

/**
 * A friend, friend request or search result: user id, display name, avatar URL, Facebook id and
 * status (1 friend, 2 pending).
 */
public class FriendEntry {

	private String userId;
	private String fullName;
	private String avatarUrl;
	private String facebookId;
	/**
	 * The no-argument constructor leaves this at 0, which is neither the 1 nor the 2 named in the
	 * class comment.
	 */
	private int status;
	private boolean selected;
	private boolean visible;

	public FriendEntry() {}

	public FriendEntry(String id, String fullName, String email, String imgUrl, int status) {
		this.userId = id;
		this.fullName = fullName;
		this.avatarUrl = imgUrl;
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
