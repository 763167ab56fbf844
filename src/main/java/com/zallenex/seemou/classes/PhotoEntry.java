package com.zallenex.seemou.classes;

import java.io.Serializable;

/**
 * A photo: full image URL, thumbnail URL and caption. Serializable because the
 * list is passed to the photo viewer in a Bundle.
 */
public class PhotoEntry implements Serializable {

	/**
	 * All fields are Strings, so default Java serialization covers the whole entry.
	 */
	private String id;
	private String imageUrl;
	private String thumbUrl;
	private String caption;

	public PhotoEntry() {}

	/**
	 * placeId is accepted but not stored, and caption stays null.
	 */
	public PhotoEntry(String id, String placeId, String imgUrl, String thumbUrl) {
		this.id = id;
		this.imageUrl = imgUrl;
		this.thumbUrl = thumbUrl;
	}

	/**
	 * id and caption stay null.
	 */
	public PhotoEntry(String imgUrl, String thumbUrl) {
		this.imageUrl = imgUrl;
		this.thumbUrl = thumbUrl;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
}
