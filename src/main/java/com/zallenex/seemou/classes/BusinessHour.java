/*
 * Holds one day of an outlet's hours, set once in the constructor and never changed after. Open
 * and close times are kept as the strings given, next to the alwaysOpen and close flags.
 */
package com.zallenex.seemou.classes;

/**
 * One day's opening hours of an outlet.
 */
public class BusinessHour {

	private String day;
	private String openTime;
	private String closeTime;
	private boolean alwaysOpen;
	private boolean close;

	public BusinessHour(String day, String openTime, String closeTime, boolean alwaysOpen, boolean close) {
		this.day = day;
		this.openTime = openTime;
		this.closeTime = closeTime;
		this.alwaysOpen = alwaysOpen;
		this.close = close;
	}

	public String getDay() {
		return day;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public boolean isAlwaysOpen() {
		return alwaysOpen;
	}
}
