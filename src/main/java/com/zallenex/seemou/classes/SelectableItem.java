package com.zallenex.seemou.classes;

/**
 * One row in a selectable list; only the selected flag can change after construction.
 */
public class SelectableItem {

    private String title;
    private String subtitle;
    private String imageUrl;
    private boolean selected;

    /**
     * Leaves every field null and selected false.
     */
    public SelectableItem(){}


    public SelectableItem(String title, String subtitle, String imageUrl, boolean selected) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {this.selected = selected;}

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {return selected;}

}
