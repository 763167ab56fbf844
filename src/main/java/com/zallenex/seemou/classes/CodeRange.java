package com.zallenex.seemou.classes;

/**
 * A profile activity row. value = description, unit = human-readable time, code = action id,
 * kind = promotion id, label = place id, end = reward id. The set*Id/setDescription/setHumanTime
 * names write the same fields.
 */
public class CodeRange {

	private String value;
	private String unit;
	private String code;
	private String kind;
	private String label;
	private String end;
	private String evoucherId;

	public CodeRange() {}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setDescription(String description) {
		this.value = description;
	}

	public void setHumanTime(String humanTime) {
		this.unit = humanTime;
	}

	public void setActionId(String actionId) {
		this.code = actionId;
	}

	public void setPromotionId(String promotionId) {
		this.kind = promotionId;
	}

	public void setPlaceId(String placeId) {
		this.label = placeId;
	}

	public void setRewardId(String rewardId) {
		this.end = rewardId;
	}

	public void setEvoucherId(String evoucherId) {
		this.evoucherId = evoucherId;
	}
}
