package com.zallenex.seemou.classes;

/**
 * A friend, friend request or search result. name = user id, code = display name, icon = avatar,
 * note = Facebook id, count = status (1 friend, 2 pending).
 */
public class ItemDetail {

	private String name;
	private String code;
	private String icon;
	private String note;
	private int count;
	private boolean selected;
	private boolean visible;

	public ItemDetail() {}

	public ItemDetail(String id, String fullName, String email, String imgUrl, int status) {
		this.name = id;
		this.code = fullName;
		this.icon = imgUrl;
		this.count = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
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
