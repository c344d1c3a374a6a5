/*
 * Holds a workshop record for publishing or editing: identity, park, prices, size, location,
 * media, trade and district codes, tags, contacts and states. Most numeric fields are nullable
 * wrappers, and their getters turn them into display strings, giving an empty string for null
 * instead of passing null on. Price, area and height go through TextBuildUtils.subZeroAndDot after
 * doubleValue, while kva uses its integer value. Tags and district names are joined into
 * space-separated text, and getImages never returns null.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import android.text.TextUtils;

import com.lanvarex.wg_park.utils.TextBuildUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 发布厂房的请求实体
 */

public class ReleaseWorkshopForm implements Serializable {

    /**
     * The park name sits beside parkId; the two are set independently, and nothing here keeps them
     * in step.
     */
    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    /**
     * 厂房编号
     */
    private int id;
    /**
     * 园区，只读
     */
    private String parkName;
    /**
     * 园区编号
     */
    private int parkId;
    /**
     * 安装容量
     */
    private Integer kva;
    /**
     * 结构
     */
    private String structure;

    /**
     * 出售价格
     */
    private Number sellPrice;
    /**
     * 租赁价格
     */
    private Number rentPrice;
    /**
     * 出售单价
     */
    private String sellPriceUnit;

    /**
     * 租赁单价
     */
    private String rentPriceUnit;
    /**
     * 标题
     */
    private String title;

    /**
     * 封面原始路径
     */
    private String cover;
    /**
     * 地址
     */
    private String address;
    /**
     * 经度
     */
    private String lng;

    /**
     * 纬度
     */
    private String lat;

    /**
     * 层高
     */
    private Number height;
    /**
     * 面积
     */
    private Number area;
    /**
     * 层数
     */
    private Integer storey;
    /**
     * 层数 - 最大值
     */
    private Integer storeys;
    /**
     * 项目简介
     */
    private String description;
    /**
     * 云端视频路径
     */
    private String video;
    /**
     * 云端全景图路径
     */
    private String pano;

    /**
     * 产业集群，产业赛道列表
     *
     */
    private Integer[] trade;
    /**
     * 所属区县代码列表
     */
    private Integer[] districts;
    /**
     * 所属区县名称列表
     */
    private String[] districtNames;
    /**
     * 所属区县名称
     */
     private String district;
    /**
     * 标签列表
     */
    private String[] tags;
    /**
     * 云端图片路径列表
     */
    private List<String> images;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 联系人电话
     */
    private String contactTel;
    /**
     * 参与排序状态
     */
    private int indexState;
    /**
     * 迁入信息状态
     */
    private int infoState;
    /**
     * 创建用户编号
     */
    private int createUserId;
    /**
     * 创建用户姓名
     */
    private String createUserName;

    private String lastUpdateUserName;

    /**
     * visits is a primitive count that reads 0 until set.
     */
    private int visits;
    /**
     * Returns "" for a null kva, else its int value as text, so 630 gives "630".
     */
    public String getKva() {
        return kva == null ? "" : String.valueOf(kva.intValue());
    }

    public void setKva(Integer kva) {
        this.kva = kva;
    }

    /**
     * A null structure reads as an empty string, so callers can show it without a null check.
     */
    public String getStructure() {
        return structure == null ? "" : structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    /**
     * A null price becomes ""; otherwise the Number is widened to double before formatting, so
     * 1500 passes "1500.0" to subZeroAndDot. Sell price, area and height follow the same path.
     */
    public String getRentPrice() {
        return TextBuildUtils.subZeroAndDot(rentPrice == null ? "" : String.valueOf(rentPrice.doubleValue()));
    }

    public void setRentPrice(Number rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getSellPrice() {
        return TextBuildUtils.subZeroAndDot(sellPrice == null ? "" : String.valueOf(sellPrice.doubleValue()));
    }

    public void setSellPrice(Number sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getArea() {
        return TextBuildUtils.subZeroAndDot(area == null ? "" : String.valueOf(area.doubleValue()));
    }

    public void setArea(Number area) {
        this.area = area;
    }

    /**
     * The price unit strings are returned as stored and may be null, unlike the price getters.
     */
    public String getRentPriceUnit() {
        return rentPriceUnit;
    }

    public void setRentPriceUnit(String rentPriceUnit) {
        this.rentPriceUnit = rentPriceUnit;
    }

    public String getSellPriceUnit() {
        return sellPriceUnit;
    }

    public void setSellPriceUnit(String sellPriceUnit) {
        this.sellPriceUnit = sellPriceUnit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    /**
     * Address reads as "" when null, unlike lng and lat, which return null as stored.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getHeight() {
        return TextBuildUtils.subZeroAndDot(height == null ? "" : String.valueOf(height.doubleValue()));
    }

    public void setHeight(Number height) {
        this.height = height;
    }

    /**
     * storey and storeys are returned as nullable Integers, not converted to text like the other
     * numbers.
     */
    public Integer getStorey() {
        return storey;
    }

    public void setStorey(Integer storey) {
        this.storey = storey;
    }

    public Integer getStoreys() {
        return storeys;
    }

    public void setStoreys(Integer storeys) {
        this.storeys = storeys;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getIndexState() {
        return indexState;
    }

    public void setIndexState(int indexState) {
        this.indexState = indexState;
    }

    public int getInfoState() {
        return infoState;
    }

    public void setInfoState(int infoState) {
        this.infoState = infoState;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPano() {
        return pano;
    }

    public void setPano(String pano) {
        this.pano = pano;
    }

    public String getLastUpdateUserName() {
        return lastUpdateUserName;
    }

    public void setLastUpdateUserName(String lastUpdateUserName) {
        this.lastUpdateUserName = lastUpdateUserName;
    }

    /**
     * getTrade returns the stored array itself; getTradeValue reads from it directly.
     */
    public Integer[] getTrade() {
        return trade;
    }

    /**
     * Picks the first trade code, falling back to the second when the first is 0: {0, 12} gives
     * 12, and {5, 12} gives 5. It needs a non-null array with a non-null first element, and a
     * second element when the first is 0; otherwise the call throws.
     */
    public int getTradeValue() {
        if (getTrade()[0] == 0) {
            return getTrade()[1];
        } else {
            return getTrade()[0];
        }
    }

    public void setTrade(Integer[] trade) {
        this.trade = trade;
    }

    /**
     * districts and districtNames are separate arrays; nothing here checks that they line up.
     */
    public Integer[] getDistricts() {
        return districts;
    }

    public void setDistricts(Integer[] districts) {
        this.districts = districts;
    }

    public String[] getDistrictNames() {
        return districtNames;
    }

    public void setDistrictNames(String[] districtNames) {
        this.districtNames = districtNames;
    }

    /**
     * district holds one name alongside the districtNames array; the two are set separately.
     */
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * getTags returns the raw array, which may be null; getTagsString is the null-tolerant form.
     */
    public String[] getTags() {
        return tags;
    }

    /**
     * Joins the tags with a space after each one, skipping null and empty entries, so {"a", "",
     * "b"} gives "a b ". A null array gives "", and the trailing space is kept.
     */
    public String getTagsString() {
        if (getTags() == null) return "";
        String tagsStr = "";
        for (int i = 0; i < getTags().length; i++) {
            if (TextUtils.isEmpty(getTags()[i])) {
                continue;
            }
            tagsStr = tagsStr + getTags()[i] + " ";
        }
        return tagsStr;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /**
     * A null list yields a new empty list each time, so items added to that result are not stored
     * in the form; call setImages to keep them.
     */
    public List<String> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * id is a primitive, so a form never given one reads 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 以空格拼接的区县名称
     */
    public String getAreaText() {
        // Applies the same joining rule as getTagsString to districtNames: {"X", null, "Y"} gives
        // "X Y ", and a null array gives "".
        if (getDistrictNames() == null) return "";
        String tagsStr = "";
        for (int i = 0; i < getDistrictNames().length; i++) {
            if (TextUtils.isEmpty(getDistrictNames()[i])) {
                continue;
            }
            tagsStr = tagsStr + getDistrictNames()[i] + " ";
        }
        return tagsStr;
    }
}
