package com.zallenex.seemou.classes;

/**
 * Every field starts null, or false for featured, until its setter is called.
 */
public class PromotionDetails {

    private String title;

    private String description;

    private String code;

    private String startDate;

    private String endDate;

    private String location;

    private String imageUrl;

    private String category;

    private String status;

    private String reference;

    private String createdAt;

    private String authorName;

    private String updatedAt;

    private boolean featured;


    private String url;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * featured, code, reference and authorName have setters but no getters, so their values cannot
     * be read back outside this class.
     */
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCode(String code) {
        // Stored as given; no check is made for null or empty values.
        this.code =code;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Dates are kept as plain strings, so their format is whatever the caller supplies and nothing
     * here parses or compares them.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLocation() {
        return location;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCategory() {
        return category;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setStatus(String status) {
        this.status= status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
