/*
 * Serializable request form for listing industry entries: it bundles text filters, latitude and
 * longitude bounds, a zoom level, a name, a keyword, a sort field with its direction, and a page
 * index. Nothing is validated here. A form with nothing set has null strings and bounds, zoom and
 * index at 0, and sortDesc false.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxForm;

import java.io.Serializable;

public class IndustryListForm implements Serializable {
    /**
     * ghyt and jyfs are free strings passed through without any format check.
     */
    private String ghyt;
    private String jyfs;
    /**
     * hangStart and hangEnd are plain strings, and nothing here checks their format or that the
     * start comes before the end.
     */
    private String hangStart;
    private String hangEnd;
    /**
     * csdm and qxdm are independent strings; nothing here requires qxdm to belong to csdm.
     */
    private String csdm;
    private String qxdm;
    /**
     * lat and lng are MinMaxForm<Double> values that stay null until set, and no link to zoom is
     * enforced here.
     */
    private MinMaxForm<Double> lat;
    private MinMaxForm<Double> lng;
    private int zoom;//缩放值
    /**
     * named and keyWord are separate fields, and this class never merges them.
     */
    private String named;
    private String keyWord;//关键字搜索
    private String sortField;//排序的属性名
    private boolean sortDesc;//是否降序
    /**
     * Starts at 0; no lower bound is checked, so a negative index passes through unchanged.
     */
    private int index;//第几页的索引
    public String getGhyt() {
        return ghyt;
    }
    public void setGhyt(String ghyt) {
        this.ghyt = ghyt;
    }
    public String getJyfs() {
        return jyfs;
    }
    public void setJyfs(String jyfs) {
        this.jyfs = jyfs;
    }
    public String getHangStart() {
        return hangStart;
    }

    public void setHangStart(String hangStart) {
        this.hangStart = hangStart;
    }

    public String getHangEnd() {
        return hangEnd;
    }

    public void setHangEnd(String hangEnd) {
        this.hangEnd = hangEnd;
    }

    public MinMaxForm<Double> getLat() {
        return lat;
    }
    public void setLat(MinMaxForm<Double> lat) {
        this.lat = lat;
    }
    public MinMaxForm<Double> getLng() {
        return lng;
    }
    public void setLng(MinMaxForm<Double> lng) {
        this.lng = lng;
    }
    public int getZoom() {
        return zoom;
    }
    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getNamed() {
        return named;
    }

    public void setNamed(String named) {
        this.named = named;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public boolean isSortDesc() {
        return sortDesc;
    }

    public void setSortDesc(boolean sortDesc) {
        this.sortDesc = sortDesc;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKeyWord() {
        return keyWord;
    }
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getCsdm() {
        return csdm;
    }

    public void setCsdm(String csdm) {
        this.csdm = csdm;
    }

    public String getQxdm() {
        return qxdm;
    }

    public void setQxdm(String qxdm) {
        this.qxdm = qxdm;
    }
}
