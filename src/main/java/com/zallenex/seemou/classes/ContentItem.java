package com.zallenex.seemou.classes;

import java.util.ArrayList;

/**
 * An outlet. title = id, subtitle = name, key = address, description = thumbnail, url = image,
 * timestamp = distance; on the detail page label = description, tag = mobile phone, badge = office
 * phone, image = rating, color/footer = latitude/longitude, icon/code = category (en/zh),
 * extras = BusinessHour list. setId/setName/setThumbUrl write the title, subtitle and description.
 */
public class ContentItem {

	private String title;
	private String subtitle;
	private String key;
	private String description;
	private String url;
	private String timestamp;
	private String label;
	private String tag;
	private String badge;
	private String image;
	private String color;
	private String footer;
	private String icon;
	private String code;
	private ArrayList items;
	private ArrayList extras;
	private boolean enabled;
	private boolean hidden;
	private boolean locked;
	private boolean pinned;
	private boolean visible;

	public ContentItem() {}

	public ContentItem(String id, String name, String imgUrl, String thumbUrl) {
		this.title = id;
		this.subtitle = name;
		this.url = imgUrl;
		this.description = thumbUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getExtras() {
		return extras;
	}

	public void setExtras(ArrayList extras) {
		this.extras = extras;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The id (title slot). */
	public String getId() {
		return title;
	}

	public void setId(String id) {
		this.title = id;
	}

	/** The name (subtitle slot). */
	public String getName() {
		return subtitle;
	}

	public void setName(String name) {
		this.subtitle = name;
	}

	/** The thumbnail (description slot). */
	public void setThumbUrl(String thumbUrl) {
		this.description = thumbUrl;
	}
}
