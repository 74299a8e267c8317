/*
 * Holds one billboard entry: an id, a cover, a title, total and month ranks kept as strings, and a
 * collapse flag. Unlike most beans here it is not Serializable.
 */
package com.soltavan.rosymance.model.bean;

public class BillboardBean {
    private String _id, cover, title, totalRank, monthRank;
    private boolean collapse;

    /**
     * This is the only constructor, so a creator must supply the title. Every other field starts
     * null and collapse starts false until set.
     */
    public BillboardBean(String title) {
        this.title = title;
    }

    public String getCover(){
        return cover;
    }

    public String getMonthRank() {
        return monthRank;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalRank() {
        return totalRank;
    }

    public String get_id() {
        return _id;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setMonthRank(String monthRank) {
        this.monthRank = monthRank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalRank(String totalRank) {
        this.totalRank = totalRank;
    }

    public void set_id(String id) {
        _id = id;
    }

}
