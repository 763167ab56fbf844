package com.zallenex.seemou.classes;

import java.util.ArrayList;

/**
 * One e-voucher, as the promotion and outlet voucher lists, the voucher details and the wallet
 * voucher details fill it.
 * Fields are package-private, so other classes in this package can read and change them without
 * the accessors.
 */
public class PromotionItem {

    String pointsNeeded;
    String subHeader;
    String branding;
    String terms;
    boolean premium;
    String reviewSummary;
    boolean closed;
    String evoucherName;
    /**
     * PhotoEntry is stored as passed; this class does not copy it.
     */
    PhotoEntry photo;
    boolean grabbable;
    boolean verified;


    /**
     * Leaves strings and the list null, numbers zero and flags false.
     */
    public PromotionItem(){}


    /**
     * Only the listed fields are set; grabbed, redeemed, userMaxGrab and the other fields keep their defaults
     * of null, zero or false.
     */
    public PromotionItem(String id, String evoucherName, String description, String clockTypeId, PhotoEntry photo, boolean grabbable, boolean verified ) {
        this.id = id;
        this.evoucherName = evoucherName;
        this.description = description;
        this.clockTypeId = clockTypeId;
        this.photo = photo;
        this.grabbable = grabbable;
        this.verified = verified;
    }


    public String getId() {
        return id;
    }

    public void setGrabbable(boolean grabbable) {this.grabbable = grabbable;}

    public String getEvoucherName() {
        return evoucherName;
    }

    public void setEvoucherName(String evoucherName) {
        this.evoucherName = evoucherName;
    }

    /**
     * closed and premium are separate flags with no link between them, so both can be true at once.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public PhotoEntry getPhoto() {
        return photo;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isGrabbable() {return grabbable;}

    public void setReviewSummary(String reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public void setPointsNeeded(String pointsNeeded) {
        this.pointsNeeded = pointsNeeded;
    }

    /**
     * The sub-header is kept as a string, so nothing here parses or checks it.
     */
    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public String getReviewSummary() {
        return reviewSummary;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public String getPointsNeeded() {
        return pointsNeeded;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public String getBranding() {
        return branding;
    }

    public String getTerms() {
        return terms;
    }

    public boolean isPremium() {
        return premium;
    }

    // E-voucher fields named for their JSON keys, filled by the lists and both details screens
    String id;
    String description;
    String clockTypeId;
    String clockTypeShort;
    String startDate;
    String endDate;
    int grabbed;
    int redeemed;
    ArrayList<PhotoEntry> photos;
    String statusCode;
    String statusMessage;
    int quantity;
    String serialNumber;
    boolean quantityUnlimited;
    boolean refund;
    boolean userMaxGrabQuantityUnlimited;
    int userMaxGrab;
    int userGrabbedCount;
    boolean userCanGrab;

    public void setId(String id) {this.id = id;}
    public void setDescription(String description) {this.description = description;}
    public String getDescription() {return description;}
    public void setClockTypeId(String clockTypeId) {this.clockTypeId = clockTypeId;}
    public String getClockTypeId() {return clockTypeId;}
    public void setClockTypeShort(String clockTypeShort) {this.clockTypeShort = clockTypeShort;}
    public String getClockTypeShort() {return clockTypeShort;}
    public void setStartDate(String startDate) {this.startDate = startDate;}
    public void setEndDate(String endDate) {this.endDate = endDate;}
    /** The promotion's end, shown on the wallet e-voucher screen. */
    public String getPromoEnd() {return endDate;}
    public void setGrabbed(int grabbed) {this.grabbed = grabbed;}
    public int getGrabbed() {return grabbed;}
    public void setRedeemed(int redeemed) {this.redeemed = redeemed;}
    /** Keeps the caller's list itself, so later changes to that list show up here. */
    public void setPhotos(ArrayList<PhotoEntry> photos) {this.photos = photos;}
    public void setStatusCode(String statusCode) {this.statusCode = statusCode;}
    public String getStatusCode() {return statusCode;}
    public void setStatusMessage(String statusMessage) {this.statusMessage = statusMessage;}
    public void setQuantity(int quantity) {this.quantity = quantity;}
    public void setSerialNumber(String serialNumber) {this.serialNumber = serialNumber;}
    public String getSerialNumber() {return serialNumber;}
    public void setQuantityUnlimited(boolean quantityUnlimited) {this.quantityUnlimited = quantityUnlimited;}
    public void setRefund(boolean refund) {this.refund = refund;}
    public void setUserMaxGrabQuantityUnlimited(boolean unlimited) {this.userMaxGrabQuantityUnlimited = unlimited;}
    public boolean isUserMaxGrabQuantityUnlimited() {return userMaxGrabQuantityUnlimited;}
    public void setUserMaxGrab(int userMaxGrab) {this.userMaxGrab = userMaxGrab;}
    public int getUserMaxGrab() {return userMaxGrab;}
    public void setUserGrabbedCount(int userGrabbedCount) {this.userGrabbedCount = userGrabbedCount;}
    public void setUserCanGrab(boolean userCanGrab) {this.userCanGrab = userCanGrab;}
}
