package com.zallenex.seemou.classes;

/**
 * A wallet entry. id = wallet id (e-vouchers) or e-voucher id, body = thumbnail URL,
 * subject = image URL, sender = e-voucher id, recipient = reward id, read = is a reward.
 */
public class MessageRecord {

	private String id;
	private String name;
	private String subject;
	private String body;
	private String sender;
	private String recipient;
	private boolean read;

	public MessageRecord(String id, String name, String description, String endDate) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	/** The wallet id (id slot). */
	public String getWalletId() {
		return id;
	}

	/** The image URL (subject slot). */
	public void setImageUrl(String imageUrl) {
		this.subject = imageUrl;
	}

	/** The thumbnail URL (body slot, which the wallet adapter shows). */
	public void setThumbUrl(String thumbUrl) {
		this.body = thumbUrl;
	}

	/** The e-voucher id (sender slot). */
	public String getEvoucherId() {
		return sender;
	}

	public void setEvoucherId(String evoucherId) {
		this.sender = evoucherId;
	}

	/** The reward id (recipient slot). */
	public String getRewardId() {
		return recipient;
	}

	/** Whether this is a reward (read slot). */
	public boolean isReward() {
		return read;
	}

	public void setReward(boolean reward) {
		this.read = reward;
	}
}
