/*
 * Keeps an event's fields as plain strings, filled one at a time through setters and read back
 * through getters. Nothing is parsed or checked, so coordinates, rating, distance and the start
 * and end times stay in whatever string form the caller passes. There is only the default
 * constructor, so every value arrives through a setter. Getters and setters are interleaved rather
 * than paired, so a field's two accessors are not always next to each other.
 */
package com.zallenex.seemou.classes;

/**
 * An event, in the event list and on its detail page.
 * Every field starts null, or false for checkedIn, until its setter is called.
 */
public class EventEntry {

    private String id;

    private String name;

    private String photoUrl;

    private String thumbUrl;

    private String address;

    private String details;

    /**
     * Latitude and longitude are strings, so a caller needing numbers must parse them and cope
     * with null or malformed text.
     */
    private String latitude;

    private String longitude;

    private String rating;

    /**
     * distance is a string, so any unit or formatting comes from whoever calls setDistance.
     */
    private String distance;

    private String parentCategory;

    private String parentCategoryZh;

    /**
     * eventStart and eventEnd are stored unparsed, so ordering or comparing events needs parsing
     * by the caller.
     */
    private String eventStart;

    private boolean checkedIn;


    private String eventEnd;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * checkedIn, photoUrl, distance and parentCategoryZh have setters but no getters, so their values cannot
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

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl =photoUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setDetails(String details) {
        this.details = details;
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

    public String getParentCategory() {
        return parentCategory;
    }

    public void setRating(String rating) {
        this.rating= rating;
    }

    public String getEventStart() {
        return eventStart;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEventEnd() {
        return eventEnd;
    }

    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void setParentCategoryZh(String parentCategoryZh) {
        this.parentCategoryZh = parentCategoryZh;
    }

    public void setEventStart(String eventStart) {
        this.eventStart = eventStart;
    }

    public void setEventEnd(String eventEnd) {
        this.eventEnd = eventEnd;
    }
}
