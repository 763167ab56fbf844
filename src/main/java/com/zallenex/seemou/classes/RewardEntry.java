package com.zallenex.seemou.classes;

/**
 * A reward. The rewards list uses name = id, address = name, city = image, country = mobile image,
 * phone = description, email = end date, fax = quantity, website = points, postcode = serial;
 * the detail page uses the named fields.
 */
public class RewardEntry {

	private String name;
	private String address;
	private String city;
	private String country;
	private String phone;
	private String email;
	private String fax;
	private String website;
	private String postcode;
	private boolean active;

	private String id;
	private String description;
	private String endDate;
	private String imageUrl;
	private String thumbUrl;
	private String pointsNeeded;
	private String quantity;
	private String serialNumber;
	private boolean quantityUnlimited;
	private String grabbed;
	private String usedQuantity;
	private boolean userHasGrabbed;

	public RewardEntry() {}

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getPointsNeeded() {
		return pointsNeeded;
	}

	public void setPointsNeeded(String pointsNeeded) {
		this.pointsNeeded = pointsNeeded;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public boolean isQuantityUnlimited() {
		return quantityUnlimited;
	}

	public void setQuantityUnlimited(boolean quantityUnlimited) {
		this.quantityUnlimited = quantityUnlimited;
	}

	public void setGrabbed(String grabbed) {
		this.grabbed = grabbed;
	}

	/** The redeemed count. */
	public String getUsedQuantity() {
		return usedQuantity;
	}

	public void setRedeemed(String redeemed) {
		this.usedQuantity = redeemed;
	}

	public void setUserHasGrabbed(boolean userHasGrabbed) {
		this.userHasGrabbed = userHasGrabbed;
	}
}
