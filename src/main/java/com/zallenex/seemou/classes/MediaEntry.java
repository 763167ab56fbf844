package com.zallenex.seemou.classes;

/**
 * An inbox message. name = message id, path = text, author = time, summary = thumbnail,
 * thumbnail = image, mimeType = place id, date = place name, flagged = read.
 */
public class MediaEntry {

	private String name;
	private String path;
	private String author;
	private String summary;
	private String thumbnail;
	private String mimeType;
	private String date;
	private boolean flagged;

	public MediaEntry() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
