package com.zallenex.seemou.classes;

/**
 * A general search row: id, title = name, author = address (outlets), status = end date
 * (promotions), tag = image URL, note = thumbnail URL, active = outlet rather than promotion,
 * enabled = a section heading rather than a result.
 */
public class ContactRecord {

	private String id;
	private String title;
	private String author;
	private String note;
	private String status;
	private String tag;
	private boolean active;
	private boolean enabled;

	public ContactRecord() {}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
