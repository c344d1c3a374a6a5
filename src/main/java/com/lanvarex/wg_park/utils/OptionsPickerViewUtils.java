/*
 * Builds linked two- or three-column option pickers from a CityTreeBean tree and reports the
 * chosen ids and names to a ReleaseCityView. The public builder methods create an
 * OptionsPickerView and pass it to twoLevel or threeLevel. Those clear the shared name lists,
 * refill them from the tree through enableCitiesTree2 or enableCitiesTree, configure the picker,
 * and install a listener that maps the picked indexes back into the tree. The lists and the
 * selected ids and names are instance fields, so they persist between pickers built on the same
 * instance. Only the most recently built picker's listener reads lists that match its own tree.
 */
package com.lanvarex.wg_park.utils;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.view.ReleaseCityView;

import java.util.ArrayList;

public class OptionsPickerViewUtils {

    /**
     * Created on the first getInstance call. The class still has its implicit public constructor,
     * so separate instances can also be made with new.
     */
    private static OptionsPickerViewUtils optionsPickerViewUtils;

    public static OptionsPickerViewUtils getInstance() {
        if (optionsPickerViewUtils == null) {
            optionsPickerViewUtils = new OptionsPickerViewUtils();
        }
        return optionsPickerViewUtils;
    }

    /**
     * These hold the last selection and are not reset between selections. A pick that lacks a
     * level reports that level's previous value, which is 0 or null before any pick (cityName
     * starts as "").
     */
    private int cityId;
    private int regionId;
    private int streetId;
    private String cityName = "";
    private String regionName;
    private String streetName;
    /**
     * Column data for the picker. oneList.get(i) is the name of top-level entry i, twoList.get(i)
     * holds its child names, and threeList.get(i).get(j) holds the names under child j. Index i in
     * every list matches index i of districtsEntity.getEntity().
     */
    private ArrayList<String> oneList = new ArrayList<>();//第一层list
    private ArrayList<ArrayList<String>> twoList = new ArrayList<>();//第二层集合
    private ArrayList<ArrayList<ArrayList<String>>> threeList = new ArrayList<>();//第三层集合
    private Context context;

    /**
     * This is a method, not a constructor, even though it shares the class name. It builds a
     * two-column picker, the same as the four-argument form with level 2.
     */
    public OptionsPickerView OptionsPickerViewUtils(Context context, CityTreeBean districtsEntity, ReleaseCityView releaseCityView) {

        OptionsPickerView pvOptions = new OptionsPickerView(context);
        twoLevel(pvOptions, districtsEntity, releaseCityView);

        return pvOptions;
    }

    public OptionsPickerView OptionsPickerViewUtils(Context context, CityTreeBean districtsEntity, ReleaseCityView releaseCityView, int level) {

        OptionsPickerView pvOptions = new OptionsPickerView(context);
        // Any level other than 2 or 3 returns a picker with no data and no listener set.
        switch (level) {
            case 2:
                twoLevel(pvOptions, districtsEntity, releaseCityView);
                break;
            case 3:
                threeLevel(pvOptions, districtsEntity, releaseCityView);
                break;
        }

        return pvOptions;
    }

    public void twoLevel(OptionsPickerView pvOptions, CityTreeBean districtsEntity, ReleaseCityView releaseCityView) {
        // enableCitiesTree2 only appends, so without this clearing a second call would duplicate
        // every entry and shift the indexes away from the tree.
        oneList.clear();
        twoList.clear();
        enableCitiesTree2(districtsEntity);
        // Any exception while configuring the picker is caught and ignored, which can leave the
        // picker only partly set up.
        try {
            /*----------------联动选择器2--------------*/
            pvOptions.setPicker(oneList, twoList, true);
            pvOptions.setTitle("区域选择");
            pvOptions.setCyclic(false, false, false);//循环与否
            pvOptions.setSelectOptions(0, 0, 0);  //设置默认选中项
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {

                    // options1 indexes both the tree and oneList because enableCitiesTree2 adds
                    // exactly one name per top-level entry, in the same order. For example,
                    // picking the third city and its first district gives options1 = 2 and
                    // options2 = 0.
                    cityId = districtsEntity.getEntity().get(options1).getId();
                    cityName = oneList.get(options1);
                    // When the chosen city has no children, regionId and regionName keep whatever
                    // an earlier selection stored.
                    if (districtsEntity.getEntity().get(options1).getChildren() != null && districtsEntity.getEntity().get(options1).getChildren().size() > 0) {
                        regionId = districtsEntity.getEntity().get(options1).getChildren().get(options2).getId();
                        regionName = twoList.get(options1).get(options2);
                    }
                    // streetId and streetName are never assigned in this listener, so they pass on
                    // whatever a previous three-level selection left in the fields.
                    releaseCityView.selectCities(cityId, cityName, regionId, regionName, streetId, streetName);
                }
            });
        } catch (Exception e) {
        }
    }

    public void threeLevel(OptionsPickerView pvOptions, CityTreeBean districtsEntity, ReleaseCityView releaseCityView) {
        // All three lists are cleared here because enableCitiesTree appends to them.
        oneList.clear();
        twoList.clear();
        threeList.clear();
        enableCitiesTree(districtsEntity);
        try {
            /*----------------联动选择器3--------------*/
            pvOptions.setPicker(oneList, twoList, threeList, true);
            pvOptions.setTitle("区域选择");
            pvOptions.setCyclic(false, false, false);//循环与否
            pvOptions.setSelectOptions(0, 0, 0);  //设置默认选中项
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {

                    cityId = districtsEntity.getEntity().get(options1).getId();
                    cityName = oneList.get(options1);
                    // As in twoLevel, a city with no children keeps the earlier region and street.
                    if (districtsEntity.getEntity().get(options1).getChildren() != null && districtsEntity.getEntity().get(options1).getChildren().size() > 0) {
                        regionId = districtsEntity.getEntity().get(options1).getChildren().get(options2).getId();
                        regionName = twoList.get(options1).get(options2);

                        // The street is set only when the chosen region has children. Otherwise
                        // streetId and streetName keep their earlier values.
                        if (districtsEntity.getEntity().get(options1).getChildren().get(options2).getChildren() != null && districtsEntity.getEntity().get(options1).getChildren().get(options2).getChildren().size() > 0) {
                            streetId = districtsEntity.getEntity().get(options1).getChildren().get(options2).getChildren().get(options3).getId();
                            // threeList.get(options1).get(options2) always exists for a real
                            // region, because enableCitiesTree adds one street list per region,
                            // empty when that region has none.
                            streetName = threeList.get(options1).get(options2).get(options3);
                        }
                    }

                    releaseCityView.selectCities(cityId, cityName, regionId, regionName, streetId, streetName);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fills oneList, twoList and threeList for the three-level picker. Every top-level entry adds a
     * region list and a street list, empty when it has no children, so all three stay index-aligned.
     */
    private void enableCitiesTree(CityTreeBean districtsEntity) {
        // A failure part way through, such as a null tree or entity list, stops the filling. The
        // lists then keep only what was added so far, and oneList can end up one entry longer than
        // twoList and threeList.
        try {

            for (int i = 0; i < districtsEntity.getEntity().size(); i++) {
                // Collects one street-name list per child of entry i.
                ArrayList<ArrayList<String>> citiesList = new ArrayList<>();
                oneList.add(districtsEntity.getEntity().get(i).getName());
                ArrayList<String> cityList = new ArrayList<>();//第二层list

                if (districtsEntity.getEntity().get(i).getChildren() != null && districtsEntity.getEntity().get(i).getChildren().size() > 0) {

                    for (int j = 0; j < districtsEntity.getEntity().get(i).getChildren().size(); j++) {
                        CityInfo city = districtsEntity.getEntity().get(i).getChildren().get(j);
                        cityList.add(city.getName());

                        ArrayList<String> onceDistrictList;//与二层集合同步进行（add）。

                        if (districtsEntity.getEntity().get(i).getChildren().get(j).getChildren() != null && districtsEntity.getEntity().get(i).getChildren().get(j).getChildren().size() > 0) {
                            onceDistrictList = new ArrayList<>();
                            for (int k = 0; k < districtsEntity.getEntity().get(i).getChildren().get(j).getChildren().size(); k++) {
                                CityInfo district = districtsEntity.getEntity().get(i).getChildren().get(j).getChildren().get(k);
                                onceDistrictList.add(district.getName());
                            }

                        } else {
                            onceDistrictList = new ArrayList<>();
                        }
                        citiesList.add(onceDistrictList);
                    }
                }
                threeList.add(citiesList);

                twoList.add(cityList);
            }
        } catch (Exception e) {
            // The exception is only turned into a string and then dropped, so callers never see an
            // error.
            e.toString();
        }
    }

    /**
     * Fills oneList and twoList for the two-level picker. Each top-level entry adds one child-name
     * list, empty when it has no children, so the two lists stay index-aligned.
     */
    private void enableCitiesTree2(CityTreeBean districtsEntity) {
        try {
            for (int i = 0; i < districtsEntity.getEntity().size(); i++) {
                oneList.add(districtsEntity.getEntity().get(i).getName());
                ArrayList<String> cityList = new ArrayList<>();
                if (districtsEntity.getEntity().get(i).getChildren() != null && districtsEntity.getEntity().get(i).getChildren().size() > 0) {
                    for (int j = 0; j < districtsEntity.getEntity().get(i).getChildren().size(); j++) {
                        CityInfo cityInfo = districtsEntity.getEntity().get(i).getChildren().get(j);
                        cityList.add(cityInfo.getName());
                    }
                }
                twoList.add(cityList);
            }
        } catch (Exception e) {
            // As in enableCitiesTree, a failure is dropped and leaves the lists only partly
            // filled.
            e.toString();
        }
    }
}
