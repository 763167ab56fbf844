/*
 * Mutable record for a promotion. The eight-argument constructor stores id, name, description,
 * image URL and the start and end dates, leaving thumbUrl and logoUrl null; the empty constructor
 * leaves everything for the setters. startDate can be set but has no getter, while endDate has
 * both.
 */
package com.zallenex.seemou.classes;

/**
 * A promotion. The list listeners fill it through the setters; the top picks use the constructor.
 */
public class PromotionEntry {

	private String id;
	private String name;
	private String description;
	private String imageUrl;
	private String thumbUrl;
	/**
	 * Both dates are plain strings, so checking whether a promotion has ended needs parsing by the
	 * caller.
	 */
	private String startDate;
	private String endDate;
	private String logoUrl;

	public PromotionEntry() {}

	public PromotionEntry(String id, String name, String description, String imageUrl,
			String startDate, String endDate, String typeId, String packageId) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.imageUrl = imageUrl;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getEndDate() {
		return endDate;
	}
}
