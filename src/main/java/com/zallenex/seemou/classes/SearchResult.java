package com.zallenex.seemou.classes;

/**
 * A general search row: id, name, address (outlets), end date (promotions), image URL, thumbnail
 * URL, whether it is an outlet rather than a promotion, and whether it is a section heading rather
 * than a result.
 */
public class SearchResult {

	private String id;
	private String name;
	private String address;
	private String thumbUrl;
	private String endDate;
	private String imageUrl;
	/**
	 * Defaults to false, so a row whose flag is never set counts as a promotion.
	 */
	private boolean outlet;
	/**
	 * Defaults to false, so a row counts as a result unless marked as a heading.
	 */
	private boolean heading;

	public SearchResult() {}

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * imageUrl has a setter but no getter, so only the thumbnail URL can be read back.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isOutlet() {
		return outlet;
	}

	public void setOutlet(boolean outlet) {
		this.outlet = outlet;
	}

	public boolean isHeading() {
		return heading;
	}

	public void setHeading(boolean heading) {
		this.heading = heading;
	}
}
