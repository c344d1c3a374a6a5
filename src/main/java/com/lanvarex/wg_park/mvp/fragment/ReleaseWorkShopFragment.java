/*
 * Collects a workshop listing in a form and sends it to the presenter, either as a draft (state 0)
 * or for publishing (state 1). Typed values are read from the views when the user submits. Region,
 * park, location, floors and structure come from pickers, dialogs and EventBus events, which write
 * them into releaseWorkshopForm as they arrive. The photo wall is mineTermEntities, which ends in
 * an empty placeholder entry while it holds fewer than photoSize photos. New picks are uploaded
 * after an STS token request, and the upload callbacks fill in each entry's url. When an "info"
 * argument is present, the presenter loads the existing listing, and setViewsData then fills the
 * form from it.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanvarex.wg_park.httpUtil.UrlConstant;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.activity.BasicParkActivity;
import com.lanvarex.wg_park.mvp.activity.DialogHintActivity;
import com.lanvarex.wg_park.mvp.activity.LocationLnlantActivity;
import com.lanvarex.wg_park.mvp.activity.MenageObjActivity;
import com.lanvarex.wg_park.mvp.adapter.ReleasePhotosAdapter;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleasePhotoEntity;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.CheckLocationEvent;
import com.lanvarex.wg_park.mvp.eventBus.EditObjEvent;
import com.lanvarex.wg_park.mvp.eventBus.ReleaseObjEvent;
import com.lanvarex.wg_park.mvp.presenter.ReleaseWorkshopPresenter;
import com.lanvarex.wg_park.mvp.presenter.ReleaseWorkshopPresenterImpl;
import com.lanvarex.wg_park.mvp.view.ReleaseWorkshopView;
import com.lanvarex.wg_park.utils.CollectionUtils;
import com.lanvarex.wg_park.utils.OptionsPickerViewUtils;
import com.lanvarex.wg_park.utils.PhotoUtils;
import com.lanvarex.wg_park.utils.SpannableStringUtils;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.ALiOSSAuthCredentialsProvider;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.AliUploadUtils;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.recycleView.ScrollGridLayoutManager;
import com.lanvarex.wg_park.weight.dialog.ReleaseWorkShopsDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * `this` is handed to the presenter, the unit and structure dialogs, the city picker utility, the
 * photo adapter and the upload helpers. They report back through the overridden callbacks below.
 */
public class ReleaseWorkShopFragment extends Fragment implements ReleaseWorkshopView {
    /**
     * The eight hint labels get a red star in initData to mark required fields.
     */
    @BindView(R.id.hint_title_tv)
    TextView hint_title_tv;
    @BindView(R.id.hint_area_tv)
    TextView hint_area_tv;
    @BindView(R.id.hint_park_tv)
    TextView hint_park_tv;
    @BindView(R.id.hint_trade_tv)
    TextView hint_trade_tv;
    @BindView(R.id.hint_upload_img_tv)
    TextView hint_upload_img_tv;
    @BindView(R.id.hint_latitude_longitude_tv)
    TextView hint_latitude_longitude_tv;
    @BindView(R.id.hint_measure_tv)
    TextView hint_measure_tv;
    @BindView(R.id.hint_detail_tv)
    TextView hint_detail_tv;
    /**
     * submitForm reads these inputs only when the user submits, so text loaded by setViewsData or
     * typed later is what gets sent.
     */
    @BindView(R.id.rent_et)
    EditText rent_et;
    @BindView(R.id.sell_et)
    EditText sell_et;
    @BindView(R.id.area_et)
    EditText area_et;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.floor_height_et)
    EditText floor_height_et;
    @BindView(R.id.electric_et)
    EditText electric_et;
    @BindView(R.id.message_title_et)
    EditText message_title_et;
    @BindView(R.id.tag_et)
    EditText tag_et;
    @BindView(R.id.description_et)
    EditText description_et;
    /**
     * The two boxes are independent, so rent, sell or both may be ticked. submitForm rejects the
     * form only when neither is ticked.
     */
    @BindView(R.id.rent_rb)
    CheckBox rent_rb;
    @BindView(R.id.sell_rb)
    CheckBox sell_rb;
    @BindView(R.id.rent_unit_tv)
    TextView rent_unit_tv;
    @BindView(R.id.sell_unit_tv)
    TextView sell_unit_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.basic_park_tv)
    TextView basic_park_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.structure_tv)
    TextView structure_tv;
    @BindView(R.id.floor_tv)
    TextView floor_tv;
    @BindView(R.id.ly_location)
    LinearLayout ly_location;
    @BindView(R.id.ly_park)
    LinearLayout ly_park;
    @BindView(R.id.photos_rv)
    RecyclerView photos_rv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ly_area)
    LinearLayout ly_area;

    /**
     * Cached from the presenter's cityTree callback. The ParkCheckEvent handler uses it to match a
     * park's city and region ids, and requests it again if it is still null.
     */
    private CityTreeBean cityTreeBean;
    /**
     * This single form object gathers selections across the fragment's life. It is never replaced,
     * so values set by earlier picks or submits stay in it.
     */
    private ReleaseWorkshopForm releaseWorkshopForm = new ReleaseWorkshopForm();
    /**
     * Created on first use and shown again on later taps, so each dialog keeps its instance.
     */
    private Dialog rentPriceUnitDialog, sellPriceUnitDialog, dialogBuild;
    /**
     * Tells choiceSingle which dialog produced the choice: 0 rent unit, 1 sell unit, 2 structure.
     * It must be set before the dialog is shown.
     */
    private int dialogTypechoice;
    private ReleaseWorkshopPresenter releaseWorkshopPresenter;
    /**
     * Stays null until the edit-mode load succeeds. onEvent uses that to decide whether the load
     * still has to be retried.
     */
    private ReleaseWorkshopForm userObjInfo;
    /**
     * Non-null only in edit mode, when it comes from the "info" argument. releaseSuccess chooses
     * its path by it.
     */
    private EditObjEvent.ObjInfo objInfo;

    private OptionsPickerView cityOptions, floorOptions;

    /**
     * Bounds of the floor picker. initData builds totals 1 to endFloor-1 and, for each total,
     * floors from fromFloor up to that total with 0 skipped.
     */
    private int fromFloor = -5, endFloor = 100;
    private ArrayList<String> allFloorList = new ArrayList<>();
    private ArrayList<ArrayList<String>> houseList = new ArrayList<>();

    /**
     * Photo wall entries shown by releasePhotosAdapter. While the wall is not full, the last entry
     * is an empty placeholder, so inserts go at size()-1.
     */
    private List<ReleasePhotoEntity> mineTermEntities = new ArrayList<>();
    private ReleasePhotosAdapter releasePhotosAdapter;
    /**
     * The largest number of entries on the wall. With this many real photos the placeholder is
     * dropped.
     */
    public static int photoSize = 20;
    /**
     * The last non-empty result of the picture picker. It is handed to the picker again and
     * compared with each new result to find additions and removals.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set by onActivityResult. addItems is consumed and cleared by STS_success once the upload
     * token arrives.
     */
    private ArrayList<LocalMedia> addItems, delItems;
    private TextView[] redStarViews = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before any bound field is used, including the scrollView call just
        // below.
        View view = inflater.inflate(R.layout.fragment_release_workshop, null);
        ButterKnife.bind(this, view);
        scrollView.smoothScrollTo(0, 20);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy; a recreated view finds it still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The presenter must exist before any callback or retry uses it. cityTree() starts the
        // region request that the cityTree(CityTreeBean) callback answers.
        releaseWorkshopPresenter = new ReleaseWorkshopPresenterImpl(getActivity(), this);
        releaseWorkshopPresenter.cityTree();
        // Arguments are present only when editing, and "info" is then expected. The fetched
        // listing arrives in initRequestSuccess.
        if (getArguments() != null) {
            objInfo = (EditObjEvent.ObjInfo) getArguments().getSerializable("info");//获取编辑时传入的信息
            //编辑已有信息时，请求对应的厂房信息进行初始化
            releaseWorkshopPresenter.userWorkshopInfo(objInfo.getObjInfo().getId());
        }
        // Runs after binding and after the requests are started. It adds the photo placeholder
        // that setViewsData later inserts before.
        initData();
    }

    @OnClick({R.id.sell_unit_tv, R.id.rent_unit_tv})
    void priceUnitChoice(TextView v) {
        // The type is recorded before showing so that choiceSingle writes the picked value to the
        // matching unit label and dismisses the right dialog.
        switch (v.getId()) {
            case R.id.sell_unit_tv:
                dialogTypechoice = 1;
                if (sellPriceUnitDialog == null) {
                    sellPriceUnitDialog = new ReleaseWorkShopsDialog(getActivity(), this, "sellunit");
                    sellPriceUnitDialog.show();
                } else {
                    sellPriceUnitDialog.show();
                }
                break;
            case R.id.rent_unit_tv:
                dialogTypechoice = 0;
                if (rentPriceUnitDialog == null) {
                    rentPriceUnitDialog = new ReleaseWorkShopsDialog(getActivity(), this, "rentunit");
                    rentPriceUnitDialog.show();
                } else {
                    rentPriceUnitDialog.show();
                }
                break;
        }
    }

    @OnClick(R.id.btn_tolineup)
    void onlineClick() {
        // State 1 publishes the listing.
        submitForm(1);
    }

    @OnClick(R.id.btn_draft)
    void onDraftClick() {
        // State 0 saves it as a draft.
        submitForm(0);
    }

    //对用户填写的信息进行规范的验证
    private void submitForm(int infoState) {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String address = address_et.getText().toString().trim();
        String rentPrice = rent_et.getText().toString().trim();
        String sellPrice = sell_et.getText().toString().trim();
        String area = area_et.getText().toString().trim();
        String floor_height = floor_height_et.getText().toString().trim();
        String kva = electric_et.getText().toString().trim();
        String title = message_title_et.getText().toString().trim();
        String tag = tag_et.getText().toString().trim();
        String description = description_et.getText().toString().trim();

        // The checks run in this order. The first one that fails shows its toast and returns
        // before anything is written or sent. A park id of 0 means no park was picked. A region
        // counts as picked once districtNames is non-null.
        if (!rent_rb.isChecked() && !sell_rb.isChecked()) {
            ToastUtil.showShortToast("请选择交易方式");
            return;
        } else if (releaseWorkshopForm.getDistrictNames() == null) {
            ToastUtil.showShortToast("请选择所在区域");
            return;
        } else if (releaseWorkshopForm.getParkId() == 0) {
            ToastUtil.showShortToast("请选择所属园区");
            return;
        } else if (TextUtils.isEmpty(releaseWorkshopForm.getLat())) {
            ToastUtil.showShortToast("请选择地理位置");
            return;
        } else if (TextUtils.isEmpty(area)) {
            ToastUtil.showShortToast("请正确填写面积");
            return;
        } else if (TextUtils.isEmpty(title)) {
            ToastUtil.showShortToast("请填写信息标题");
            return;
        } else if (imgs().size() == 0) {
            ToastUtil.showShortToast("请选择并上传图片");
            return;
        } else if (TextUtils.isEmpty(description)) {
            ToastUtil.showShortToast("请填写详细描述");
            return;
        }

        // A fixed two-slot array. Slot 0 holds 1 for rent, slot 1 holds 2 for sell, and 0 marks an
        // unticked box. Example: sell only gives {0,2}, both give {1,2}. setViewsData reads the
        // slots back the same way.
        releaseWorkshopForm.setTrade(new Integer[]{rent_rb.isChecked() ? 1 : 0, sell_rb.isChecked() ? 2 : 0});

        // Optional numeric fields become null when empty. Non-empty text must parse as a number;
        // otherwise a toast asks for a number and nothing is sent.
        try {
            releaseWorkshopForm.setRentPrice(TextUtils.isEmpty(rentPrice) ? null : Double.parseDouble(rentPrice));
            releaseWorkshopForm.setSellPrice(TextUtils.isEmpty(sellPrice) ? null : Double.parseDouble(sellPrice));
            // Units are taken from the labels even when the matching price is empty.
            releaseWorkshopForm.setRentPriceUnit(rent_unit_tv.getText().toString().trim());
            releaseWorkshopForm.setSellPriceUnit(sell_unit_tv.getText().toString().trim());
            releaseWorkshopForm.setHeight(TextUtils.isEmpty(floor_height) ? null : Double.parseDouble(floor_height));
            releaseWorkshopForm.setKva(TextUtils.isEmpty(kva) ? null : Integer.parseInt(kva));
            // The tags are split on single spaces. An empty box gives one empty string, and "a  b"
            // gives "a", "", "b".
            releaseWorkshopForm.setTags(tag.split(" "));
            releaseWorkshopForm.setAddress(address);
            releaseWorkshopForm.setArea(TextUtils.isEmpty(area) ? null : Double.parseDouble(area));
        } catch (NumberFormatException e) {
            // Text such as a lone "." is not a number.
            ToastUtil.showShortToast("请正确填写数字");
            return;
        }
        releaseWorkshopForm.setTitle(title);
        releaseWorkshopForm.setImages(imgs());
        releaseWorkshopForm.setDescription(description);
        // Set last, after all parsing has succeeded, so a rejected form is not sent with a
        // half-applied state.
        releaseWorkshopForm.setInfoState(infoState);

        // The result comes back through releaseSuccess.
        releaseWorkshopPresenter.releaseWorkshop(releaseWorkshopForm);
    }

    @OnClick({R.id.ly_area, R.id.ly_floor, R.id.ly_location, R.id.ly_park, R.id.ly_structure})
    void onCheckArea(LinearLayout ly) {
        // Each row opens the picker, dialog or activity for its field. The result comes back
        // through its own callback or event.
        switch (ly.getId()) {
            case R.id.ly_area:
                // The region picker exists only after the cityTree callback has built it. Until
                // then a tap on the row does nothing.
                if (cityOptions != null && !cityOptions.isShowing()) {
                    cityOptions.show();
                }
                break;
            case R.id.ly_floor:
                try {
                    // Built on the first tap from the lists filled in initData, then reused. Its
                    // two wheels are linked, so the second wheel lists the floors allowed for the
                    // chosen total.
                    if (floorOptions == null) {
                        floorOptions = new OptionsPickerView(getActivity());
                        floorOptions.setPicker(allFloorList, houseList, true);
                        floorOptions.setLabelsPosition(true);
                        floorOptions.setLabels("总楼层", "所在楼层");
                        floorOptions.setTitle("楼层选择");
                        floorOptions.setCyclic(false, false, false);
                        floorOptions.setSelectOptions(0, 0, 0);
                        floorOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int option1, int option2, int option3) {
                                // option1 indexes the totals and option2 indexes that total's
                                // floor list. Example: option1 2 is total "3" and option2 0 is
                                // floor "-5", so storey is -5 and storeys is 3.
                                releaseWorkshopForm.setStorey(Integer.parseInt(houseList.get(option1).get(option2)));
                                releaseWorkshopForm.setStoreys(Integer.parseInt(allFloorList.get(option1)));
                                floor_tv.setText("总楼层：" + allFloorList.get(option1) + "   所在楼层：" + houseList.get(option1).get(option2));
                            }
                        });
                    }
                    floorOptions.show(); //弹出楼层选择器
                } catch (Exception e) {

                }
                break;
            case R.id.ly_location:
                // The sticky event carries the current coordinates and this fragment's tag. The
                // picked location comes back as a CheckLocationEvent, which onEvent accepts only
                // when its return tag matches.
                EventBus.getDefault().postSticky(new CheckLocationEvent(releaseWorkshopForm.getLng(), releaseWorkshopForm.getLat(), "ReleaseWorkShopFragment", "LocationLnlantActivity"));
                getActivity().startActivity(new Intent(getActivity(), LocationLnlantActivity.class));
                break;
            case R.id.ly_park:
                // Tells the park list which object type is asking. The chosen park returns as a
                // ParkCheckEvent filtered by that same type.
                EventBus.getDefault().postSticky(new ReleaseObjEvent.FromEvent(ObjectTypeEnum.WORKSHOP.getType()));
                startActivity(new Intent(getActivity(), BasicParkActivity.class));
                break;

            case R.id.ly_structure:
                // 2 routes choiceSingle's result to the structure field and label.
                dialogTypechoice = 2;
                if (dialogBuild == null) {
                    dialogBuild = new ReleaseWorkShopsDialog(getActivity(), this, "build");
                    dialogBuild.show();
                } else {
                    dialogBuild.show();
                }
                break;
        }
    }

    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        // Keeps the tree for park matching and builds the region picker. The picker reports its
        // pick to selectCities.
        this.cityTreeBean = cityTreeBean;
        cityOptions = OptionsPickerViewUtils.getInstance().OptionsPickerViewUtils(getActivity(), cityTreeBean, this);
    }

    @Override
    public void releaseSuccess(ItemReleaseOfficeBuildInfo itemReleaseOfficeBuildInfo) {
        ToastUtil.showShortToast("发布成功");
        if (objInfo != null) {
            EventBus.getDefault().post(new ReleaseObjEvent.ReleaseSuccessEvent(itemReleaseOfficeBuildInfo, objInfo.getPosition(), ObjectTypeEnum.WORKSHOP.getType()));
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), MenageObjActivity.class);
            intent.putExtra("type", ObjectTypeEnum.WORKSHOP.getType());
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void choiceSingle(String content) {
        if (dialogTypechoice == 0) {
            rent_unit_tv.setText(content);
            rentPriceUnitDialog.dismiss();
        } else if (dialogTypechoice == 1) {
            sell_unit_tv.setText(content);
            sellPriceUnitDialog.dismiss();
        } else if (dialogTypechoice == 2) {
            releaseWorkshopForm.setStructure(content);
            structure_tv.setText(content);
            dialogBuild.dismiss();
        }
    }

    //初始化数据成功执行的方法
    @Override
    public void initRequestSuccess(ReleaseWorkshopForm userObjInfo) {
        this.userObjInfo = userObjInfo;
        setViewsData();
    }

    //给视图赋值
    private void setViewsData() {
        // Only ids, districts, park, coordinates, floors, structure and cover are kept in the form.
        // The other values go into the views because submitForm reads them back from there.
        releaseWorkshopForm.setId(userObjInfo.getId());
        // Same slot layout as in submitForm: slot 0 equal to 1 means rent, slot 1 equal to 2 means
        // sell.
        rent_rb.setChecked(userObjInfo.getTrade()[0] == 1);
        sell_rb.setChecked(userObjInfo.getTrade()[1] == 2);
        releaseWorkshopForm.setDistricts(userObjInfo.getDistricts());
        releaseWorkshopForm.setDistrictNames(userObjInfo.getDistrictNames());
        releaseWorkshopForm.setParkId(userObjInfo.getParkId());
        releaseWorkshopForm.setLat(userObjInfo.getLat());
        releaseWorkshopForm.setLng(userObjInfo.getLng());
        releaseWorkshopForm.setStorey(userObjInfo.getStorey());
        releaseWorkshopForm.setStoreys(userObjInfo.getStoreys());
        releaseWorkshopForm.setStructure(userObjInfo.getStructure());
        releaseWorkshopForm.setCover(userObjInfo.getCover());

        area_tv.setText(userObjInfo.getAreaText());
        basic_park_tv.setText(userObjInfo.getParkName());
        address_et.setText(userObjInfo.getAddress());
        location_tv.setText(userObjInfo.getLat() + " , " + userObjInfo.getLng());
        rent_et.setText(userObjInfo.getRentPrice());
        sell_et.setText(userObjInfo.getSellPrice());
        rent_unit_tv.setText(userObjInfo.getRentPriceUnit());
        sell_unit_tv.setText(userObjInfo.getSellPriceUnit());
        area_et.setText(userObjInfo.getArea());
        floor_height_et.setText(userObjInfo.getHeight());
        // The floor label is filled only when both numbers exist, so it keeps its default text
        // otherwise.
        if (userObjInfo.getStorey() != null && userObjInfo.getStoreys() != null)
            floor_tv.setText("总楼层：" + userObjInfo.getStoreys() + "   所在楼层：" + userObjInfo.getStorey());
        electric_et.setText(userObjInfo.getKva());
        structure_tv.setText(userObjInfo.getStructure());
        message_title_et.setText(userObjInfo.getTitle());
        tag_et.setText(userObjInfo.getTagsString());
        description_et.setText(userObjInfo.getDescription());
        // Server images go in before the placeholder, which initData must already have added. An
        // image whose url equals the cover is flagged as cover. These entries have a url but no
        // upload path, so picker diffs never remove them.
        for (int i = 0; i < userObjInfo.getImages().size(); i++) {
            if (userObjInfo.getImages().get(i).equals(userObjInfo.getCover())) {
                mineTermEntities.add(mineTermEntities.size() - 1, new ReleasePhotoEntity(userObjInfo.getImages().get(i), true));
            } else
                mineTermEntities.add(mineTermEntities.size() - 1, new ReleasePhotoEntity(userObjInfo.getImages().get(i), false));
        }
        releasePhotosAdapter.notifyDataSetChanged();
    }

    @Override
    public void initRequestError() {
        EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("ReleaseWorkShopFragment"));
        startActivity(new Intent(getActivity(), DialogHintActivity.class));
    }

    @Override
    public void selectCities(int province_id, String province, int city_id, String city, int countyId, String county) {
        if (city_id == 0) {
            area_tv.setText(province);
            releaseWorkshopForm.setDistricts(new Integer[]{province_id});
            releaseWorkshopForm.setDistrictNames(new String[]{province});
        } else {
            area_tv.setText(province + '-' + city);
            releaseWorkshopForm.setDistricts(new Integer[]{province_id, city_id});
            releaseWorkshopForm.setDistrictNames(new String[]{province, city});
        }
    }

    @Override
    public void checkPhoto() {
        // Focus moves to the photo list so the text inputs lose focus before the picker opens. The
        // current selection is passed along with it.
        photos_rv.setFocusable(true); //让图片列表获取焦点，使输入框失去焦点
        photos_rv.setFocusableInTouchMode(true);
        photos_rv.requestFocusFromTouch();

        PhotoUtils.checkPhotoFragment(this, true, selectList, false, false);
    }

    @Override
    public void reUploadPhoto(int position) {
        // The failed mark is cleared first so the entry stops showing as failed. The entry is
        // flagged for STS_success, which re-uploads it once the new token arrives and then clears
        // the flag.
        mineTermEntities.get(position).setFail(false);
        releasePhotosAdapter.notifyDataSetChanged();
        mineTermEntities.get(position).setReUpLoad(true);
        ALiOSSAuthCredentialsProvider.instance(this).startTask(UrlConstant.UPLOAD_IMG_STS);
    }

    @Override
    public void checkCoverReturn(int position) {
        for (int j = 0; j < mineTermEntities.size(); j++)
            mineTermEntities.get(j).setCover(false);
        mineTermEntities.get(position).setCover(true);
        releasePhotosAdapter.notifyDataSetChanged();
        releaseWorkshopForm.setCover(mineTermEntities.get(position).getUrl());
    }

    @Override
    public void uploadProgress(String localFilePath, float progress) {
        Log.d("PutObject", "上传中路径: " + localFilePath + "\n进度: " + progress + "%");
    }

    @Override
    public void uploadSuccess(String localFilePath, String url) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mineTermEntities.size(); i++) {
                    ReleasePhotoEntity photoEntity = mineTermEntities.get(i);
                    if (!TextUtils.isEmpty(photoEntity.getUploadFilePath()) && photoEntity.getUploadFilePath
                            ().equals(localFilePath)) {
                        mineTermEntities.get(i).setUrl(url);
                        mineTermEntities.get(i).setFail(false);
                        break;
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
        Log.d("PutObject", "上传成功过路径: " + localFilePath + "\nurl:" + url);
    }

    @Override
    public void uploadFailure(String localFilePath) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("图片上传失败，请查看");
                for (int i = 0; i < mineTermEntities.size(); i++) {
                    if (!TextUtils.isEmpty(mineTermEntities.get(i).getUploadFilePath()) && mineTermEntities.get(i)
                            .getUploadFilePath().equals(localFilePath)) {
                        mineTermEntities.get(i).setFail(true);
                        releasePhotosAdapter.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    //遍历图片信息，筛选出所有的网络地址
    public ArrayList<String> imgs() {
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < mineTermEntities.size(); i++) {
            if (!TextUtils.isEmpty(mineTermEntities.get(i).getUrl()))
                urlList.add(mineTermEntities.get(i).getUrl());
        }
        return urlList;
    }

    @Override
    public void deletePhoto(int position) {
        //如果用到了占位item，而且占位item在APP运行过程中还有可能被删除的话，就要注意删除的时候保证占位item存在
        if (mineTermEntities.size() == photoSize && mineTermEntities.get(photoSize - 1).getUrl() != null) {
            ReleasePhotoEntity photoEntity = new ReleasePhotoEntity();
            mineTermEntities.add(photoEntity);
        }
        // Only locally picked photos have an upload path. Removing the matching LocalMedia keeps
        // selectList in step with the wall, so the next picker result is compared against what is
        // actually shown.
        if (!TextUtils.isEmpty(mineTermEntities.get(position).getUploadFilePath())) {
            Iterator<LocalMedia> it = selectList.iterator();
            while (it.hasNext()) {
                LocalMedia localMedia = it.next();
                if (localMedia.getPath().equals(mineTermEntities.get(position).getLocalPath())) {
                    it.remove();
                    break;
                }
            }
        }
        // Deleting the cover clears the form's cover, and no other photo is promoted to take its
        // place.
        if (mineTermEntities.get(position).isCover()) {
            releaseWorkshopForm.setCover(null);
        }
        mineTermEntities.remove(position);
        releasePhotosAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
                if (!(temp.size() == 0)) {
                    // delItems holds the picks dropped in the picker and addItems the new ones.
                    // selectList then becomes the new result, ready for the next comparison.
                    delItems = CollectionUtils.subtract(selectList, temp);
                    addItems = CollectionUtils.subtract(temp, selectList);
                    selectList.clear();
                    selectList = temp;
                    //移除已经删除的图片item
                    Iterator<ReleasePhotoEntity> it = mineTermEntities.iterator();
                    while (it.hasNext()) {
                        ReleasePhotoEntity mineTermEntity = it.next();
                        for (int i = 0; i < delItems.size(); i++) {
                            LocalMedia localMedia = delItems.get(i);
                            if (!TextUtils.isEmpty(mineTermEntity.getUploadFilePath()) && localMedia.getPath().equals
                                    (mineTermEntity.getLocalPath())) {
                                it.remove();
                                break;
                            }
                        }
                    }
                    // The file to upload is the cropped path if present, otherwise the compressed
                    // path, otherwise the original. The local path always keeps the original so it
                    // can be matched with picker results.
                    for (LocalMedia localMedia : addItems) {
                        ReleasePhotoEntity photoEntity = new ReleasePhotoEntity();
                        if (localMedia.isCut()) {
                            photoEntity.setUploadFilePath(localMedia.getCutPath());
                            photoEntity.setUri(Uri.parse("file://" + localMedia.getCutPath()));
                        } else if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                            photoEntity.setUploadFilePath(localMedia.getPath());
                            photoEntity.setUri(Uri.parse("file://" + localMedia.getPath()));
                        } else {
                            photoEntity.setUploadFilePath(localMedia.getCompressPath());
                            photoEntity.setUri(Uri.parse("file://" + localMedia.getCompressPath()));
                        }
                        photoEntity.setLocalPath(localMedia.getPath());
                        // Each new photo goes just before the placeholder, and size()-2 is the
                        // index it now occupies.
                        mineTermEntities.add(mineTermEntities.size() - 1, photoEntity);
                        releasePhotosAdapter.notifyItemInserted(mineTermEntities.size() - 2);
                    }
                    //如果用到了占位item，而且占位item在APP运行过程中还有可能被删除的话，就要注意添加的时候保证占位item存在
                    if (mineTermEntities.size() == photoSize + 1) {
                        mineTermEntities.remove(photoSize);
                        releasePhotosAdapter.notifyDataSetChanged();
                    }
                    /**
                     * 有新增图片时请求阿里云端的STS token，成功后再上传
                     */
                    if (addItems != null && addItems.size() > 0)
                        ALiOSSAuthCredentialsProvider.instance(this).startTask(UrlConstant.UPLOAD_IMG_STS);
                }
                break;
        }
    }

    //STS token请求成功后的回调
    @Override
    public void STS_success() {
        // Picks the same path as onActivityResult did, so uploadSuccess and uploadFailure can
        // match the finished file to the entry's upload path.
        for (LocalMedia localMedia : addItems) {
            String path;
            if (localMedia.isCut())
                path = localMedia.getCutPath();
            else if (TextUtils.isEmpty(localMedia.getCompressPath()))
                path = localMedia.getPath();
            else
                path = localMedia.getCompressPath();
            AliUploadUtils.instance(this).STS_success(path, PhotoUtils.bitmapCompress(path));
        }
        // Cleared so that a later token, such as one for a re-upload, does not upload these files
        // again.
        addItems.clear();
        // Uploads every entry flagged by reUploadPhoto and clears each flag so the entry is sent
        // once.
        for (int i = 0; i < mineTermEntities.size(); i++) {
            if (mineTermEntities.get(i).isReUpLoad()) {
                AliUploadUtils.instance(this).STS_success(mineTermEntities.get(i).getUploadFilePath(), PhotoUtils
                        .bitmapCompress(mineTermEntities.get(i).getUploadFilePath()));
                mineTermEntities.get(i).setReUpLoad(false);
            }
        }
    }

    private void initData() {
        // Each hint label's own trimmed text is restyled with a red star.
        TextView[] tv_s = {hint_trade_tv, hint_park_tv, hint_area_tv, hint_latitude_longitude_tv, hint_measure_tv,
                hint_title_tv, hint_upload_img_tv, hint_detail_tv};
        redStarViews = tv_s;
        for (int i = 0; i < redStarViews.length; i++) {
            SpannableStringUtils.setRedStar(redStarViews[i], redStarViews[i].getText().toString().trim());
        }
        //初始化图片墙
        ReleasePhotoEntity photoEntity = new ReleasePhotoEntity();
        // The first entry is the empty placeholder, so the wall starts with just the add slot.
        mineTermEntities.add(photoEntity);
        releasePhotosAdapter = new ReleasePhotosAdapter(getActivity(), mineTermEntities, this);
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(getActivity(), 3);
        // A 3-column grid whose own scrolling is turned off. The page scrolls through the outer
        // NestedScrollView instead.
        scrollGridLayoutManager.setScrollEnabled(false);
        photos_rv.setLayoutManager(scrollGridLayoutManager);
        photos_rv.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_line_white_10));
        photos_rv.setAdapter(releasePhotosAdapter);

        // Totals run from 1 to 99. Example: total 3 gives floors -5, -4, -3, -2, -1, 1, 2, 3, with
        // 0 skipped.
        for (int i = 1; i < endFloor; i++) {
            allFloorList.add("" + i);
            ArrayList<String> floor = new ArrayList<>();
            for (int j = fromFloor; j <= i; j++) {
                if (j != 0)
                    floor.add("" + j);
            }
            houseList.add(floor);
        }
    }

    @Subscribe
    public void onEvent(Object object) {
        // A retry repeats only the requests whose results are still missing. The sticky event is
        // removed whether or not its tag matches.
        if (object instanceof LoginInvalidEntity.FreshRequestEntity) {
            if (((LoginInvalidEntity.FreshRequestEntity) object).getFrom().equals("ReleaseWorkShopFragment")) {
                if (objInfo != null && userObjInfo == null) {
                    releaseWorkshopPresenter.userWorkshopInfo(objInfo.getObjInfo().getId());
                }
                if (cityOptions == null) {
                    releaseWorkshopPresenter.cityTree();
                }
            }
            EventBus.getDefault().removeStickyEvent(object);
        } else if (object instanceof ReleaseObjEvent.ParkCheckEvent) {
            // Park picks for other object types are ignored.
            if (!((ReleaseObjEvent.ParkCheckEvent) object).getType().equals(ObjectTypeEnum.WORKSHOP.getType()))
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A picked park replaces the park id, the coordinates and the address,
                    // including any location chosen earlier on the map.
                    releaseWorkshopForm.setParkId(((ReleaseObjEvent.ParkCheckEvent) object).getInfo().getId());
                    releaseWorkshopForm.setLng(String.valueOf(((ReleaseObjEvent.ParkCheckEvent) object).getInfo()
                            .getLng()));
                    releaseWorkshopForm.setLat(String.valueOf(((ReleaseObjEvent.ParkCheckEvent) object).getInfo()
                            .getLat()));
                    releaseWorkshopForm.setAddress(((ReleaseObjEvent.ParkCheckEvent) object).getInfo().getAddress());
                    // The region is set only when the park's city id and region id are both found
                    // in the tree. If the tree is missing, it is requested again and the region
                    // stays as it was.
                    if (cityTreeBean != null) {
                        for (int j = 0; j < cityTreeBean.getEntity().size(); j++) {
                            if (((ReleaseObjEvent.ParkCheckEvent) object).getInfo().getCityId() == cityTreeBean
                                    .getEntity().get(j).getId()) {
                                for (int i = 0; i < cityTreeBean.getEntity().get(j).getChildren().size(); i++) {
                                    if (((ReleaseObjEvent.ParkCheckEvent) object).getInfo().getRegionId() ==
                                            cityTreeBean.getEntity().get(j).getChildren().get(i).getId()) {
                                        area_tv.setText(((ReleaseObjEvent.ParkCheckEvent) object).getInfo()
                                                .getDistrict());
                                        releaseWorkshopForm.setDistricts(new Integer[]{((ReleaseObjEvent
                                                .ParkCheckEvent) object).getInfo().getCityId(), ((ReleaseObjEvent
                                                .ParkCheckEvent) object).getInfo().getRegionId()});
                                        releaseWorkshopForm.setDistrictNames(new String[]{((ReleaseObjEvent
                                                .ParkCheckEvent) object).getInfo().getCityName(), ((ReleaseObjEvent
                                                .ParkCheckEvent) object).getInfo().getRegionName()});
                                        break;
                                    }
                                }
                            }
                        }
                    }else{
                        releaseWorkshopPresenter.cityTree();
                    }
                    basic_park_tv.setText(((ReleaseObjEvent.ParkCheckEvent) object).getInfo().getName());

                    address_et.setText(((ReleaseObjEvent.ParkCheckEvent) object).getInfo().getAddress());
                    location_tv.setText(releaseWorkshopForm.getLat() + " , " + releaseWorkshopForm.getLng());
                }
            });
        } else if (object instanceof CheckLocationEvent) {
            // Map results meant for another screen are ignored. A handled result is removed as a
            // sticky event so it is not delivered again.
            CheckLocationEvent checkLocationEvent = (CheckLocationEvent) object;
            if (!checkLocationEvent.getReturnActivity().equals("ReleaseWorkShopFragment"))
                return;
            releaseWorkshopForm.setLat(String.valueOf(checkLocationEvent.getLatitude()));
            releaseWorkshopForm.setLng(String.valueOf(checkLocationEvent.getLongitude()));
            location_tv.setText(releaseWorkshopForm.getLat() + " , " + releaseWorkshopForm.getLng());
            EventBus.getDefault().removeStickyEvent(object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
