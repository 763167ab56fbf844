/*
 * Holds an id, a name, a Chinese name and a selected flag; only the flag can change after
 * construction, through setSelected, while the four-argument constructor sets the rest.
 */
package com.zallenex.seemou.classes;

public class SelectableItem {

    private String id;
    private String name;
    private String chineseName;
    private boolean selected;

    public SelectableItem(){}


    public SelectableItem(String id, String name, String chineseName, boolean selected) {
        this.id = id;
        this.name = name;
        this.chineseName = chineseName;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {this.selected = selected;}

    public String getName() {
        return name;
    }

    public String getChineseName() {
        return chineseName;
    }

    public boolean isSelected() {return selected;}

}
