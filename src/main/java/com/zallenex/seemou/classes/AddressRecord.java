package com.zallenex.seemou.classes;

/**
 * A promotion. The list listeners fill it through the setters (name = id, address = name,
 * phone = description, website = start, fax = end, city = image, email = thumbnail); the top picks
 * use the constructor, which keeps id and name apart and fills the same slots for the rest.
 */
public class AddressRecord {

	private String id;
	private String name;
	private String address;
	private String phone;
	private String city;
	private String email;
	private String website;
	private String fax;
	private String note;

	public AddressRecord() {}

	public AddressRecord(String id, String name, String description, String imageUrl,
			String startDate, String endDate, String typeId, String packageId) {
		this.id = id;
		this.name = name;
		this.phone = description;
		this.city = imageUrl;
		this.website = startDate;
		this.fax = endDate;
	}

	public String getId() {
		return id;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/** The image URL (city slot). */
	public String getImageUrl() {
		return city;
	}

	/** The end date (fax slot). */
	public String getEndDate() {
		return fax;
	}
}
