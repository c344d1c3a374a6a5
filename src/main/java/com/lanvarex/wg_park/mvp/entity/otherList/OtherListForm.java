/*
 * Carries the filter, paging and sort criteria for a list or map query, built on ObjListBaseForm.
 * Geographic bounds come as latitude and longitude MinMaxForm ranges with a zoom level, and area,
 * price and total use integer ranges. Id filters, a top flag, a district code array, a trade code,
 * date arrays, a keyword field/value pair and a sort field with direction complete the request.
 * All values are stored and returned as set, with no checks between them.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

/**
 * @description 其他模块请求实体类
 * 然后配合 ObjListBaseForm 使用
 */

public class OtherListForm extends ObjListBaseForm{
    /**
     * 纬度 - 最小值，最大值
     */
    private MinMaxForm<Double> lat;
    /**
     * 经度 - 最小值，最大值
     */
    private MinMaxForm<Double> lng;

    /**
     * 地图缩放大小
     *
     */
    private int zoom;

    private MinMaxForm<Integer> total;

    /**
     * 园区编号
     */
    private int parkId;

    /**
     * 城市代码
     */
    private int cityId;
    /**
     * 归属区县代码
     */
    private int regionId;
    /**
     * 归属片区代码
     */
    private int sliceId;
    /**
     * 面积 - 最小值，最大值
     */
    private MinMaxForm<Integer> area;
    /**
     * 资金 - 最小值，最大值
     */
    private MinMaxForm<Integer> price;
    /**
     * 创建用户编号
     */
    private int createUserId;
    /**
     * 是否置顶 - 默认false
     */
    private boolean top;

    /**
     * 更新时间 - 最小值，最大值
     */
    private String[] lastUpdateDateTimes;
    /**
     * 创建时间 - 最小值，最大值
     */
    private String[] createDateTimes;

    /**
     * 归属区县代码列表
     */
    private Integer[] districts;
    /**
     * 产业赛道代码
     */
    private int trade;

    /**
     * Latitude range of the query; it is null when unset, as is every MinMaxForm field here.
     */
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

    /**
     * The zoom level travels with the lat/lng ranges; an unset int field such as this one reads 0.
     */
    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * Range on a total count, held as Integer bounds like area and price.
     */
    public MinMaxForm<Integer> getTotal() {
        return total;
    }

    public void setTotal(MinMaxForm<Integer> total) {
        this.total = total;
    }

    /**
     * The id filters parkId, cityId, regionId, sliceId and createUserId are primitives, so unset
     * ones read 0.
     */
    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getSliceId() {
        return sliceId;
    }

    public void setSliceId(int sliceId) {
        this.sliceId = sliceId;
    }

    public MinMaxForm<Integer> getArea() {
        return area;
    }

    public void setArea(MinMaxForm<Integer> area) {
        this.area = area;
    }

    public MinMaxForm<Integer> getPrice() {
        return price;
    }

    public void setPrice(MinMaxForm<Integer> price) {
        this.price = price;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this form.
     */
    public Integer[] getDistricts() {
        return districts;
    }

    public void setDistricts(Integer[] districts) {
        this.districts = districts;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    /**
     * Unlike the numeric ranges, date bounds are a plain String array; nothing here checks its
     * length or format.
     */
    public String[] getLastUpdateDateTimes() {
        return lastUpdateDateTimes;
    }

    public void setLastUpdateDateTimes(String[] lastUpdateDateTimes) {
        this.lastUpdateDateTimes = lastUpdateDateTimes;
    }

    public String[] getCreateDateTimes() {
        return createDateTimes;
    }

    public void setCreateDateTimes(String[] createDateTimes) {
        this.createDateTimes = createDateTimes;
    }

    /**
     * 搜索关键字
     */
    private String keywordField;

    /**
     *搜索关键字内容
     */
    private String keyWord;

    /**
     *字段排序
     */
    private String sortField;

    /**
     * 是否降序排序 - 默认false
     */
    private boolean sortDesc;

    /**
     * Keyword field name and keyword text are kept separately, and both are null until set.
     */
    public String getKeywordField() {
        return keywordField;
    }

    public void setKeywordField(String keywordField) {
        this.keywordField = keywordField;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The sort field is paired with isSortDesc, which stays false until setSortDesc(true).
     */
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
}
