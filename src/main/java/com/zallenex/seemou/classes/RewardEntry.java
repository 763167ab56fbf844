/*
 * Mutable record for a reward, filled through setters after the empty constructor. Points needed,
 * quantity, grabbed and used quantity are all kept as strings, so any arithmetic on them needs
 * parsing and handling of null. quantityUnlimited is a separate flag kept next to quantity.
 */
package com.zallenex.seemou.classes;

/**
 * A reward, from the rewards list or the reward detail page.
 */
public class RewardEntry {

	private String name;
	private String id;
	private String description;
	private String endDate;
	private String imageUrl;
	private String thumbUrl;
	private String pointsNeeded;
	private String quantity;
	private String serialNumber;
	private boolean quantityUnlimited;
	/**
	 * grabbed and userHasGrabbed have setters but no getters.
	 */
	private String grabbed;
	/**
	 * This is filled by setRedeemed rather than by a setter of the same name, so trace setRedeemed
	 * to find where the value comes from.
	 */
	private String usedQuantity;
	private boolean userHasGrabbed;

	public RewardEntry() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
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

	/**
	 * Writes usedQuantity, which getUsedQuantity returns.
	 */
	public void setRedeemed(String redeemed) {
		this.usedQuantity = redeemed;
	}

	public void setUserHasGrabbed(boolean userHasGrabbed) {
		this.userHasGrabbed = userHasGrabbed;
	}
}
