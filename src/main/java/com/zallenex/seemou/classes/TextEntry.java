package com.zallenex.seemou.classes;

import java.io.Serializable;

/**
 * A photo: title = full image URL, body = thumbnail URL, tag = caption. Serializable because the
 * list is passed to the photo viewer in a Bundle.
 */
public class TextEntry implements Serializable {

	private String id;
	private String title;
	private String body;
	private String tag;

	public TextEntry() {}

	public TextEntry(String id, String placeId, String imgUrl, String thumbUrl) {
		this.id = id;
		this.title = imgUrl;
		this.body = thumbUrl;
	}

	public TextEntry(String imgUrl, String thumbUrl) {
		this.title = imgUrl;
		this.body = thumbUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/** The caption (tag slot). */
	public void setCaption(String caption) {
		this.tag = caption;
	}

	/** The full image URL (title slot). */
	public String getImageUrl() {
		return title;
	}

	public void setImageUrl(String imageUrl) {
		this.title = imageUrl;
	}

	/** The thumbnail URL (body slot). */
	public void setThumbUrl(String thumbUrl) {
		this.body = thumbUrl;
	}
}
