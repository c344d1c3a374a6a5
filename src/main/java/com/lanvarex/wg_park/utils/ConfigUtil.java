/*
 * Builds fixed filter data for two property categories, factory/warehouse and research/office. It
 * produces these both as lists of min/max/label choices and as nested range objects. A lazily
 * created shared instance gives access. getChangeData maps a type key to one of two private
 * builders, and each builder puts together a rent entry and a sale entry (each a price range plus
 * an area range) and attaches that category's area choice list. Every call builds new objects, so
 * a caller may change what it gets without affecting later calls.
 */
package com.lanvarex.wg_park.utils;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

import java.util.ArrayList;

public class ConfigUtil {
    /**
     * Shared instance, made on the first getInstance call; the class keeps no other state, so any
     * instance gives the same results.
     */
    private static ConfigUtil configUtil;

    public static ConfigUtil getInstance() {
        if (configUtil == null) {
            configUtil = new ConfigUtil();
        }
        return configUtil;
    }

    /**
     * Switching on a null String throws NullPointerException, and any key other than the two
     * listed returns null, so callers must handle both cases.
     */
    public TypeEntity getChangeData(String type) {

        switch (type) {
            case "workshop": //厂房仓库
                return initWorkshopData();
            case "officebuild": //科研办公
                return initOfficebuildData();
            default:
                return null;
        }
    }

    //厂房 - 面积范围
    public ArrayList<MinMaxValueInfo<Integer, String>> workshopArea() {
        // The list is always empty at the check below, so the six entries are rebuilt on every
        // call and each caller gets its own list.
        ArrayList<MinMaxValueInfo<Integer, String>> areaList = new ArrayList<>();
        if (areaList.size() == 0) {
            // The (0, 0) entry labelled "all" means no area limit. The middle bands share their
            // edges, e.g. 1000 closes the first band and opens the second. The last entry has max
            // 0 and the label for "above 10000".
            areaList.add(new MinMaxValueInfo<>(0, 0, "全部"));
            areaList.add(new MinMaxValueInfo<>(0, 1000, "1000㎡以下"));
            areaList.add(new MinMaxValueInfo<>(1000, 3000, "1000-3000㎡"));
            areaList.add(new MinMaxValueInfo<>(3000, 5000, "3000-5000㎡"));
            areaList.add(new MinMaxValueInfo<>(5000, 10000, "5000㎡-10000㎡"));
            areaList.add(new MinMaxValueInfo<>(10000, 0, "10000㎡以上"));
        }
        return areaList;
    }

    //厂房 - 价格范围
    public ArrayList<MinMaxValueInfo<Integer, String>> workshopPrice(int type) {
        // Both lists start empty for every call, and only the one matching type is filled and
        // returned.
        ArrayList<MinMaxValueInfo<Integer, String>> monthPriceList = new ArrayList<>();
        ArrayList<MinMaxValueInfo<Integer, String>> totalPriceList = new ArrayList<>();

        if (type == 1) { //月多少钱
            if (monthPriceList.size() == 0) {
                monthPriceList.add(new MinMaxValueInfo<>(0, 0, "全部"));
                monthPriceList.add(new MinMaxValueInfo<>(0, 10, "10元/㎡/月以下"));
                monthPriceList.add(new MinMaxValueInfo<>(10, 15, "10-15元/㎡/月"));
                monthPriceList.add(new MinMaxValueInfo<>(15, 20, "15-20元/㎡/月"));
                monthPriceList.add(new MinMaxValueInfo<>(20, 30, "20-30元/㎡/月"));
                // The top band's lower bound, 30, equals the max of the workshop rent price range
                // built in initWorkshopData.
                monthPriceList.add(new MinMaxValueInfo<>(30, 0, "30元/㎡/月以上"));
            }
            return monthPriceList;
        } else if (type == 2) {
            if (totalPriceList.size() == 0) {
                totalPriceList.add(new MinMaxValueInfo<>(0, 0, "全部"));
                totalPriceList.add(new MinMaxValueInfo<>(0, 500, "500万元以下"));
                totalPriceList.add(new MinMaxValueInfo<>(500, 1000, "500-1000万元"));
                totalPriceList.add(new MinMaxValueInfo<>(1000, 2000, "1000-2000万元"));
                totalPriceList.add(new MinMaxValueInfo<>(2000, 5000, "2000-5000万元"));
                // The top band's lower bound, 5000, equals the max of the workshop sale price
                // range.
                totalPriceList.add(new MinMaxValueInfo<>(5000, 0, "5000万元以上"));
            }
            return totalPriceList;
        }
        return null;
    }

    //办公 - 面积范围
    public ArrayList<MinMaxValueInfo<Integer, String>> officebuildArea() {
        // These bands are the workshop area bands divided by ten (100 instead of 1000, and so on),
        // with the same "all" first entry and open-ended last entry.
        ArrayList<MinMaxValueInfo<Integer, String>> areaList = new ArrayList<>();
        if (areaList.size() == 0) {
            areaList.add(new MinMaxValueInfo<>(0, 0, "全部"));
            areaList.add(new MinMaxValueInfo<>(0, 100, "100㎡以下"));
            areaList.add(new MinMaxValueInfo<>(100, 300, "100-300㎡"));
            areaList.add(new MinMaxValueInfo<>(300, 500, "300-500㎡"));
            areaList.add(new MinMaxValueInfo<>(500, 1000, "500㎡-1000㎡"));
            areaList.add(new MinMaxValueInfo<>(1000, 0, "1000㎡以上"));
        }
        return areaList;
    }

    //办公 - 价格范围
    public ArrayList<MinMaxValueInfo<Integer, String>> officebuildPrice(int type) {
        ArrayList<MinMaxValueInfo<Integer, String>> dailyPriceList = new ArrayList<>();
        ArrayList<MinMaxValueInfo<Integer, String>> totalPriceList = new ArrayList<>();

        if (type == 1) { //每天多少钱
            if (dailyPriceList.size() == 0) {
                dailyPriceList.add(new MinMaxValueInfo<>(0, 0, "全部"));
                dailyPriceList.add(new MinMaxValueInfo<>(0, 1, "1元/㎡/天以下"));
                dailyPriceList.add(new MinMaxValueInfo<>(1, 2, "1-2元/㎡/天"));
                dailyPriceList.add(new MinMaxValueInfo<>(2, 3, "2-3元/㎡/天"));
                dailyPriceList.add(new MinMaxValueInfo<>(3, 5, "3-5元/㎡/天"));
                dailyPriceList.add(new MinMaxValueInfo<>(5, 8, "5-8元/㎡/天"));
                dailyPriceList.add(new MinMaxValueInfo<>(8, 10, "8-10元/㎡/天"));
                // The open-ended band starts at 10, which matches the max of the office rent price
                // range in initOfficebuildData.
                dailyPriceList.add(new MinMaxValueInfo<>(10, 0, "10元/㎡/天以上"));
            }
            return dailyPriceList;
        } else if (type == 2) {
            if (totalPriceList.size() == 0) {
                totalPriceList.add(new MinMaxValueInfo<>(0, 0, "全部"));
                totalPriceList.add(new MinMaxValueInfo<>(0, 100, "100万元以下"));
                totalPriceList.add(new MinMaxValueInfo<>(100, 200, "100-200万元"));
                totalPriceList.add(new MinMaxValueInfo<>(200, 500, "200-500万元"));
                totalPriceList.add(new MinMaxValueInfo<>(500, 800, "500-800万元"));
                totalPriceList.add(new MinMaxValueInfo<>(800, 1000, "800-1000万元"));
                totalPriceList.add(new MinMaxValueInfo<>(1000, 1500, "1000-1500万元"));
                totalPriceList.add(new MinMaxValueInfo<>(1500, 2000, "1500-2000万元"));
                // The open-ended band starts at 2000, which matches the max of the office sale
                // price range.
                totalPriceList.add(new MinMaxValueInfo<>(2000, 0, "2000万元以上"));
            }
            return totalPriceList;
        }
        return null;
    }


    /**
     * The bounds here line up with the choice lists above: rent price 0 to 30 per square metre per
     * month, sale price 0 to 5000 ten-thousand-yuan, and both area ranges 0 to 10000. Only the
     * area choice list is attached; the price lists are not, so callers fetch them through
     * workshopPrice.
     */
    private TypeEntity initWorkshopData() { //厂房仓库
        RangeEntity rentPriceEntity = new RangeEntity();
        rentPriceEntity.setName("价格");
        rentPriceEntity.setUnit("元/㎡/月");
        rentPriceEntity.setMin(0);
        rentPriceEntity.setMax(30);
        RangeEntity rentAreaEntity = new RangeEntity();
        rentAreaEntity.setName("面积");
        rentAreaEntity.setUnit("㎡");
        rentAreaEntity.setMin(0);
        rentAreaEntity.setMax(10000);
        BuyEntity rentEntity = new BuyEntity();
        rentEntity.setName("出租");
        rentEntity.setPriceEntity(rentPriceEntity);
        rentEntity.setAreaEntity(rentAreaEntity);

        RangeEntity salePriceEntity = new RangeEntity();
        salePriceEntity.setName("价格");
        salePriceEntity.setUnit("万元");
        salePriceEntity.setMin(0);
        salePriceEntity.setMax(5000);
        RangeEntity saleAreaEntity = new RangeEntity();
        saleAreaEntity.setName("面积");
        saleAreaEntity.setUnit("㎡");
        saleAreaEntity.setMin(0);
        saleAreaEntity.setMax(10000);
        BuyEntity saleEntity = new BuyEntity();
        saleEntity.setName("出售");
        saleEntity.setPriceEntity(salePriceEntity);
        saleEntity.setAreaEntity(saleAreaEntity);

        TypeEntity typeEntity = new TypeEntity();
        typeEntity.setType("厂房仓库");
        // The sale data goes in the buy slot and the rent data goes in the rent slot; swapping
        // these two setters would show sale bounds on the rent side.
        typeEntity.setBuyEntity(saleEntity);
        typeEntity.setRentEntity(rentEntity);
        typeEntity.setAreaInfoList(workshopArea());
        return typeEntity;
    }

    /**
     * The office bounds are rent 0 to 10 per square metre per day, sale 0 to 2000
     * ten-thousand-yuan, and both areas 0 to 1000. These match the lower bounds of the open-ended
     * entries in officebuildPrice and officebuildArea.
     */
    private TypeEntity initOfficebuildData() { //办公
        RangeEntity rentPriceEntity = new RangeEntity();
        rentPriceEntity.setName("价格");
        rentPriceEntity.setUnit("元/㎡/天");
        rentPriceEntity.setMin(0);
        rentPriceEntity.setMax(10);
        RangeEntity rentAreaEntity = new RangeEntity();
        rentAreaEntity.setName("面积");
        rentAreaEntity.setUnit("㎡");
        rentAreaEntity.setMin(0);
        rentAreaEntity.setMax(1000);
        BuyEntity rentEntity = new BuyEntity();
        rentEntity.setName("出租");
        rentEntity.setPriceEntity(rentPriceEntity);
        rentEntity.setAreaEntity(rentAreaEntity);

        RangeEntity salePriceEntity = new RangeEntity();
        salePriceEntity.setName("价格");
        salePriceEntity.setUnit("万元");
        salePriceEntity.setMin(0);
        salePriceEntity.setMax(2000);
        RangeEntity saleAreaEntity = new RangeEntity();
        saleAreaEntity.setName("面积");
        saleAreaEntity.setUnit("㎡");
        saleAreaEntity.setMin(0);
        saleAreaEntity.setMax(1000);
        BuyEntity saleEntity = new BuyEntity();
        saleEntity.setName("出售");
        saleEntity.setPriceEntity(salePriceEntity);
        saleEntity.setAreaEntity(saleAreaEntity);

        TypeEntity typeEntity = new TypeEntity();
        typeEntity.setType("科研办公");
        typeEntity.setBuyEntity(saleEntity);
        typeEntity.setRentEntity(rentEntity);
        typeEntity.setAreaInfoList(officebuildArea());
        return typeEntity;
    }




    /**
     * A labelled numeric range: a display name, whole-number bounds and a unit string. Because the
     * bounds are int, a fractional price bound such as 0.5 per day cannot be stored.
     */
    public static class RangeEntity {
        private String name;
        private int min;
        private int max;
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Holds either rent or sale data despite its name; name carries the matching label, and both
     * ranges are set by the builders above.
     */
    public static class BuyEntity {
        private String name; // 出售 ， 出租
        private RangeEntity priceEntity;
        private RangeEntity areaEntity;

        public RangeEntity getAreaEntity() {
            return areaEntity;
        }

        public void setAreaEntity(RangeEntity areaEntity) {
            this.areaEntity = areaEntity;
        }

        public RangeEntity getPriceEntity() {
            return priceEntity;
        }

        public void setPriceEntity(RangeEntity priceEntity) {
            this.priceEntity = priceEntity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One category's full filter data: the display type name, the rent and sale range groups, and
     * the area choices from the matching area method.
     */
    public static class TypeEntity {
        private String type; //类型
        private BuyEntity rentEntity; //出租数据
        private BuyEntity buyEntity; //出售数据
        /**
         * In both builders this list is a new list made for that TypeEntity, so changing it does
         * not affect other calls.
         */
        private ArrayList<MinMaxValueInfo<Integer, String>> areaInfoList;  //面积数据

        public ArrayList<MinMaxValueInfo<Integer, String>> getAreaInfoList() {
            return areaInfoList;
        }

        public void setAreaInfoList(ArrayList<MinMaxValueInfo<Integer, String>> areaInfoList) {
            this.areaInfoList = areaInfoList;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public BuyEntity getRentEntity() {
            return rentEntity;
        }

        public void setRentEntity(BuyEntity rentEntity) {
            this.rentEntity = rentEntity;
        }

        public BuyEntity getBuyEntity() {
            return buyEntity;
        }

        public void setBuyEntity(BuyEntity buyEntity) {
            this.buyEntity = buyEntity;
        }
    }
}
