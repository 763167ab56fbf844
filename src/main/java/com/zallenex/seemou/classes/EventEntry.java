package com.zallenex.seemou.classes;

/**
 * An event, in the event list and on its detail page.
 * Every field starts null, or false for checkedIn, until its setter is called.
 */
public class EventEntry {

    private String id;

    private String name;

    private String imageUrl;

    private String thumbUrl;

    private String address;

    private String description;

    private String latitude;

    private String longitude;

    private String rating;

    private String distance;

    private String category;

    private String categoryZh;

    private String startDate;

    private boolean checkedIn;


    private String endDate;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * checkedIn, imageUrl, distance and categoryZh have setters but no getters, so their values cannot
     * be read back outside this class.
     */
    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setImageUrl(String imageUrl) {
        // Stored as given; no check is made for null or empty values.
        this.imageUrl =imageUrl;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Dates are kept as plain strings, so their format is whatever the caller supplies and nothing
     * here parses or compares them.
     */
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRating() {
        return rating;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCategory() {
        return category;
    }

    public void setRating(String rating) {
        this.rating= rating;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryZh(String categoryZh) {
        this.categoryZh = categoryZh;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
