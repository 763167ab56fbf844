/*
 * Mutable record for an outlet that can be built in two ways: the four-argument constructor sets
 * id, name, image URL and thumbnail URL, or the empty constructor leaves everything for the
 * setters. Every text value, including distance, rating and coordinates, is stored as a string
 * without parsing. The two lists are raw ArrayLists held by reference, not copied, and all boolean
 * flags start false.
 */
package com.zallenex.seemou.classes;

import java.util.ArrayList;

/**
 * An outlet: id, name, address, thumbnail and image URLs, distance, and the flags of the list
 * (wifi, halal, days_return, evoucher_exist, pinned); the detail page also fills the details,
 * phones, rating, latitude/longitude, category (en/zh), child categories and BusinessHour list.
 */
public class OutletEntry {

	private String id;
	private String name;
	private String address;
	private String thumbUrl;
	private String imageUrl;
	private String distance;
	private String details;
	private String mobilePhone;
	private String officePhone;
	private String rating;
	private String latitude;
	private String longitude;
	private String category;
	private String categoryZh;
	/**
	 * As a raw ArrayList, its element type is not checked, so readers must cast.
	 */
	private ArrayList childCategories;
	/**
	 * This list is null until setBusinessHours is called. getBusinessHours returns the same list
	 * object, so changes made through it show up in this entry.
	 */
	private ArrayList businessHours;
	private boolean evoucherExist;
	private boolean wifi;
	private boolean halal;
	private boolean pinned;
	private boolean daysReturn;

	public OutletEntry() {}

	/**
	 * Arguments run image URL then thumbnail URL, so swapping them puts the large image where the
	 * thumbnail is expected.
	 */
	public OutletEntry(String id, String name, String imgUrl, String thumbUrl) {
		this.id = id;
		this.name = name;
		this.imageUrl = imgUrl;
		this.thumbUrl = thumbUrl;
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

	/**
	 * imageUrl has no getter in this class.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Only category can be read back; categoryZh has a setter alone.
	 */
	public void setCategoryZh(String categoryZh) {
		this.categoryZh = categoryZh;
	}

	public void setChildCategories(ArrayList childCategories) {
		this.childCategories = childCategories;
	}

	public ArrayList getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(ArrayList businessHours) {
		this.businessHours = businessHours;
	}

	public boolean isEvoucherExist() {
		return evoucherExist;
	}

	public void setEvoucherExist(boolean evoucherExist) {
		this.evoucherExist = evoucherExist;
	}

	public boolean isWifi() {
		return wifi;
	}

	public void setWifi(boolean wifi) {
		this.wifi = wifi;
	}

	public boolean isHalal() {
		return halal;
	}

	public void setHalal(boolean halal) {
		this.halal = halal;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public boolean isDaysReturn() {
		return daysReturn;
	}

	public void setDaysReturn(boolean daysReturn) {
		this.daysReturn = daysReturn;
	}
}
