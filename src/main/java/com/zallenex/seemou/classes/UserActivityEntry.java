/*
 * Mutable record for one profile activity row. Description and humanTime can be read back.
 * actionId and the promotion, place, reward and e-voucher ids have setters only, so nothing
 * outside this class can read them through it. Every field starts null.
 */
package com.zallenex.seemou.classes;

/**
 * A profile activity row: description, human-readable time, action id, promotion id, place id,
 * reward id and e-voucher id.
 */
public class UserActivityEntry {

	private String description;
	private String humanTime;
	private String actionId;
	private String promotionId;
	private String placeId;
	private String rewardId;
	private String evoucherId;

	public UserActivityEntry() {}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHumanTime() {
		return humanTime;
	}

	public void setHumanTime(String humanTime) {
		this.humanTime = humanTime;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public void setRewardId(String rewardId) {
		this.rewardId = rewardId;
	}

	public void setEvoucherId(String evoucherId) {
		this.evoucherId = evoucherId;
	}
}
