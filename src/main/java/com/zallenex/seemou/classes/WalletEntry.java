package com.zallenex.seemou.classes;

/**
 * A wallet entry. id = wallet id (e-vouchers) or e-voucher id; it also holds the thumbnail URL,
 * image URL, e-voucher id, reward id and whether it is a reward.
 */
public class WalletEntry {

	/**
	 * Returned by both getId and getWalletId.
	 */
	private String id;
	private String name;
	private String imageUrl;
	private String thumbUrl;
	private String evoucherId;
	private String rewardId;
	private boolean reward;

	/**
	 * description and endDate are accepted but not stored. The URLs and ids stay null, and reward
	 * stays false, until set.
	 */
	public WalletEntry(String id, String name, String description, String endDate) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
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

	public String getEvoucherId() {
		return evoucherId;
	}

	public void setEvoucherId(String evoucherId) {
		this.evoucherId = evoucherId;
	}

	public String getRewardId() {
		return rewardId;
	}

	public void setRewardId(String rewardId) {
		this.rewardId = rewardId;
	}

	public boolean isReward() {
		return reward;
	}

	public void setReward(boolean reward) {
		this.reward = reward;
	}

	/** The id, which for e-vouchers is the wallet id. */
	public String getWalletId() {
		return id;
	}
}
