/*
 * Mutable record for one inbox message, built with the empty constructor and filled field by
 * field. createdAt is kept as the string given. imageUrl can be set but not read back here, while
 * every other field has a getter.
 */
package com.zallenex.seemou.classes;

/**
 * An inbox message: its id, text, formatted time, thumbnail and image URLs, the id and name of
 * its place, and whether it has been read.
 */
public class InboxMessage {

	private String messageId;
	private String text;
	private String createdAt;
	private String thumbUrl;
	private String imageUrl;
	private String placeId;
	private String placeName;
	/**
	 * Defaults to false, so a message counts as unread unless a caller sets it.
	 */
	private boolean read;

	public InboxMessage() {}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPlaceId() {
		return placeId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
