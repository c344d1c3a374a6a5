/*
 * Collects an office-building listing (trade mode, district, park, location, floors, prices,
 * photos, text), checks it, and hands it to the presenter to publish or save as a draft. With an
 * "info" argument it works in edit mode: it loads the saved listing and fills the views through
 * setViewsData. Choices made in the pickers and dialogs, and on other screens, are written
 * straight into releaseOfficebuildForm; text fields are copied into it only in submitForm. Photos
 * are picked, then uploaded once upload credentials arrive in STS_success, and only uploaded URLs
 * count as images. Results from other screens come back as sticky EventBus events matched by type
 * and tag.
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
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleasePhotoEntity;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.CheckLocationEvent;
import com.lanvarex.wg_park.mvp.eventBus.EditObjEvent;
import com.lanvarex.wg_park.mvp.eventBus.ReleaseObjEvent;
import com.lanvarex.wg_park.mvp.presenter.ReleaseOfficebuildPresenter;
import com.lanvarex.wg_park.mvp.presenter.ReleaseOfficebuildPresenterImpl;
import com.lanvarex.wg_park.mvp.view.ReleaseOfficebuildView;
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
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseOfficebuildFragment extends Fragment implements ReleaseOfficebuildView {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ly_location)
    LinearLayout ly_location;

    @BindView(R.id.rent_rb)
    CheckBox rent_rb;
    @BindView(R.id.sell_rb)
    CheckBox sell_rb;

    @BindView(R.id.ly_area)
    LinearLayout ly_area;
    @BindView(R.id.ly_park)
    LinearLayout ly_park;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.basic_park_tv)
    TextView basic_park_tv;

    @BindView(R.id.rent_et)
    EditText rent_et;
    @BindView(R.id.rent_unit_tv)
    TextView rent_unit_tv;
    @BindView(R.id.sell_et)
    EditText sell_et;
    @BindView(R.id.sell_unit_tv)
    TextView sell_unit_tv;
    @BindView(R.id.floor_height_et)
    EditText floor_height_et;
    @BindView(R.id.floor_tv)
    TextView floor_tv;
    @BindView(R.id.property_et)
    EditText property_et;
    @BindView(R.id.renovation_tv)
    TextView renovation_tv;



    @BindView(R.id.message_title_et)
    EditText message_title_et;
    @BindView(R.id.photos_rv)
    RecyclerView photos_rv;
    @BindView(R.id.tag_et)
    EditText tag_et;
    @BindView(R.id.description_et)
    EditText description_et;

    @BindView(R.id.hint_measure_tv)
    TextView hint_measure_tv;
    @BindView(R.id.area_et)
    EditText area_et;


    private ReleaseOfficebuildPresenter officebuildPresenter;

    /**
     * The one form object sent on submit. District, park, coordinates, floors, renovation, cover
     * and id are set as the user picks them; the remaining fields are overwritten from the views
     * on each submitForm call.
     */
    private ReleaseOfficebuildForm releaseOfficebuildForm = new ReleaseOfficebuildForm();

    /**
     * Non-null only in edit mode, read from the "info" argument. It selects the edit path in
     * releaseSuccess and supplies the id used to reload the listing.
     */
    private EditObjEvent.ObjInfo objInfo;
    /**
     * The listing loaded from the server in edit mode. It stays null until initRequestSuccess, so
     * onEvent uses null to decide whether the load must be retried.
     */
    private ReleaseOfficebuildForm userObjInfo;

    private Dialog dialogBuild;
    private Dialog rentPriceUnitDialog;
    private Dialog sellPriceUnitDialog;
    /**
     * Tells choiceSingle which dialog answered: 0 is the rent unit, 1 the sell unit, 2 renovation.
     * It is set just before the matching dialog is shown.
     */
    private int dialogTypechoice;


    private OptionsPickerView cityOptions;

    /**
     * Bounds of the floor picker. The lowest floor is -5, and the outer loop builds total-floor
     * choices from 1 up to endFloor - 1, which is 99.
     */
    private int fromFloor = -5;
    private int endFloor = 100;
    /**
     * First picker column: total floors "1" to "99". houseList holds the second column for each
     * entry at the same index.
     */
    private ArrayList<String> allFloorList=new ArrayList<>();
    private ArrayList<ArrayList<String>> houseList= new ArrayList<>();
    private OptionsPickerView floorOptions;
    private CityTreeBean cityTreeBean;

    /**
     * The required-field labels that receive a red star in onViewCreated.
     */
    private TextView[] redStarViews = null;
    @BindView(R.id.hint_trade_tv)
    TextView hint_trade_tv;
    @BindView(R.id.hint_area_tv)
    TextView hint_area_tv;
    @BindView(R.id.hint_park_tv)
    TextView hint_park_tv;
    @BindView(R.id.hint_latitude_longitude_tv)
    TextView hint_latitude_longitude_tv;

    @BindView(R.id.hint_title_tv)
    TextView hint_title_tv;
    @BindView(R.id.hint_upload_img_tv)
    TextView hint_upload_img_tv;
    @BindView(R.id.hint_detail_tv)
    TextView hint_detail_tv;

    /***************************************图片选择****************************************************/
    private List<ReleasePhotoEntity> mineTermEntities = new ArrayList<>();
    /**
     * The media last returned by the picker. It is passed back to the picker so earlier picks stay
     * selected, and diffed against each new result to find added and removed photos.
     */
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * Draws mineTermEntities, whose last entry is the add-photo button while fewer than photoSize
     * photos are present.
     */
    private ReleasePhotosAdapter releasePhotosAdapter;
    /**
     * Photo cap. Once mineTermEntities would hold photoSize photos plus the button, the button
     * entry is removed; deletePhoto adds it back.
     */
    public static int photoSize=20;
    /**
     * Set on each picker result by subtracting the old and new selections. addItems is consumed
     * and cleared by STS_success; delItems is used only in onActivityResult.
     */
    private ArrayList<LocalMedia> delItems;
    private ArrayList<LocalMedia> addItems;

    public ReleaseOfficebuildFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, then bound by ButterKnife so the @BindView fields are ready
        // before onViewCreated uses them.
        View contentView = inflater.inflate(R.layout.fragment_release_officebuild, null);
        ButterKnife.bind(this, contentView);
        scrollView.smoothScrollTo(0,20);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroy, so a recreated view finds it still
        // registered. Sticky results from other screens are delivered through onEvent.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // The presenter reports back through the view methods below. cityTree starts the district
        // tree load that cityOptions needs.
        officebuildPresenter = new ReleaseOfficebuildPresenterImpl(getActivity(), this);
        officebuildPresenter.cityTree();

        // Arguments are present only in edit mode. The saved listing is requested here and arrives
        // in initRequestSuccess, or initRequestError on failure.
        if (getArguments() != null) {
            objInfo = (EditObjEvent.ObjInfo) getArguments().getSerializable("info");
            officebuildPresenter.userOfficebuildInfo(objInfo.getObjInfo().getId());
        }

        redStarViews = new TextView[]{
                hint_trade_tv, hint_area_tv,hint_park_tv,hint_latitude_longitude_tv,
                hint_measure_tv,hint_title_tv,hint_upload_img_tv, hint_detail_tv
        };
        // Rewrites each label's own trimmed text with a red star added.
        for (int i = 0; i < redStarViews.length; i++) {
            SpannableStringUtils.setRedStar(redStarViews[i], redStarViews[i].getText().toString().trim());
        }

        /***************************************图片选择****************************************************/
        ReleasePhotoEntity uploadPhoto = new ReleasePhotoEntity();//最后多加一个添加按钮
        // Invariant from here on: new photos are inserted at size() - 1, which keeps this button
        // entry last until the cap removes it.
        mineTermEntities.add(uploadPhoto);
        // The adapter gets this fragment as its callback, so taps on photos call checkPhoto,
        // reUploadPhoto, checkCoverReturn and deletePhoto.
        releasePhotosAdapter = new ReleasePhotosAdapter(getActivity(), mineTermEntities, this);
        //禁止滚动
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(getActivity(), 3);
        layoutManager.setScrollEnabled(false);
        photos_rv.setLayoutManager(layoutManager);
        photos_rv.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_line_white_10));
        photos_rv.setAdapter(releasePhotosAdapter);


        //楼层初始化
        for (int i=1;i<endFloor;i++){
            allFloorList.add(i+"");
            ArrayList<String> list = new ArrayList<>();
            for (int j=fromFloor;j<=i;j++){
                // Floor 0 is left out, so basement floors go straight from -1 to 1.
                if(j==0){

                }else{
                    list.add(j+"");
                }

            }
            houseList.add(list);
        }

    }



    @OnClick({R.id.rent_unit_tv, R.id.sell_unit_tv})
    void priceUnitChoice(TextView textView) {
        switch (textView.getId()) {
            case R.id.rent_unit_tv:
                dialogTypechoice = 0;
                if (rentPriceUnitDialog == null) {
                    rentPriceUnitDialog = new ReleaseWorkShopsDialog(getActivity(), this,"officebuildRentunit");
                    rentPriceUnitDialog.show();
                } else {
                    rentPriceUnitDialog.show();
                }
                break;
            case R.id.sell_unit_tv:
                dialogTypechoice = 1;
                if (sellPriceUnitDialog == null) {
                    sellPriceUnitDialog = new ReleaseWorkShopsDialog(getActivity(), this,"officebuildSellunit");
                    sellPriceUnitDialog.show();
                } else {
                    sellPriceUnitDialog.show();
                }
                break;
        }
    }

    @OnClick(R.id.next_btn)
    void onlineClick() {
        // The next button submits with infoState 1.
        submitForm(1);
    }

    @OnClick(R.id.draft_btn)
    void onDraftClick() {
        // The draft button submits with infoState 0. The draft goes through the same checks as the
        // next button.
        submitForm(0);
    }


    /**
     * Checks run in a fixed order, and the first failing check shows its toast and stops. Only
     * after every check passes is the form filled from the views and sent. A failed number parse
     * also stops before title, images, description and state are set.
     */
    private void submitForm(int infoState) {
        String address = address_et.getText().toString().trim();
        String rentPrice = rent_et.getText().toString().trim();
        String sellPrice = sell_et.getText().toString().trim();
        String area = area_et.getText().toString().trim();
        String floorHeight = floor_height_et.getText().toString().trim();
        String messageTitle = message_title_et.getText().toString().trim();
        String tag = tag_et.getText().toString().trim();
        String description = description_et.getText().toString().trim();
        String property = property_et.getText().toString().trim();

        if (!rent_rb.isChecked() && !sell_rb.isChecked()) {
            ToastUtil.showShortToast("请选择交易方式");
            return;
        }

        // Null until a district is picked, a park match fills it, or an edit load copies it in.
        if (releaseOfficebuildForm.getDistrictNames()==null) {
            ToastUtil.showShortToast("请选择所在区域");
            return;
        }

        // A park id of 0 means no park has been chosen yet.
        if (releaseOfficebuildForm.getParkId() == 0) {
            ToastUtil.showShortToast("请选择所属园区");
            return;
        }

        // Latitude comes from the location screen, a chosen park or the edit load. An empty value
        // means none of these has happened.
        if (TextUtils.isEmpty(releaseOfficebuildForm.getLat())) {
            ToastUtil.showShortToast("请选择地理位置");
            return;
        }

        if (TextUtils.isEmpty(area)) {
            ToastUtil.showShortToast("请正确填写面积");
            return;
        }

        if (TextUtils.isEmpty(messageTitle)) {
            ToastUtil.showShortToast("请填写信息标题");
            return;
        }

        // imgs() counts only photos that already have an uploaded URL. Photos still uploading, or
        // whose upload failed, do not satisfy this check.
        if (imgs().size()==0) {
            ToastUtil.showShortToast("请选择并上传图片");
            return;
        }

        if (TextUtils.isEmpty(description)) {
            ToastUtil.showShortToast("请填写详细描述");
            return;
        }

        // Each slot is independent: rent gives 1 or 0 and sell gives 2 or 0, so both checked gives
        // {1, 2} and sell only gives {0, 2}. setViewsData reads the two slots back the same way.
        Integer[] trade = {rent_rb.isChecked()?1:0,sell_rb.isChecked()?2:0};
        releaseOfficebuildForm.setTrade(trade);
        try {
            // A blank optional number is sent as null rather than 0. Any text that is not a number
            // jumps to the catch below.
            releaseOfficebuildForm.setRentPrice(TextUtils.isEmpty(rentPrice) ? null : Double.parseDouble(rentPrice));
            releaseOfficebuildForm.setSellPrice(TextUtils.isEmpty(sellPrice) ? null : Double.parseDouble(sellPrice));
            releaseOfficebuildForm.setRentPriceUnit(rent_unit_tv.getText().toString().trim());
            releaseOfficebuildForm.setSellPriceUnit(sell_unit_tv.getText().toString().trim());
            releaseOfficebuildForm.setHeight(TextUtils.isEmpty(floorHeight) ? null : Double.parseDouble(floorHeight));
            // Tags are split on single spaces, so "a b" becomes ["a", "b"]. A blank tag field
            // yields one empty string.
            releaseOfficebuildForm.setTags(tag.split(" "));
            releaseOfficebuildForm.setAddress(address);
            releaseOfficebuildForm.setPropertyFee(TextUtils.isEmpty(property) ? null : Double.parseDouble(property));
            // The area check above guarantees it is non-empty here, so only the parse can fail.
            releaseOfficebuildForm.setArea(TextUtils.isEmpty(area) ? null : Double.parseDouble(area));
        } catch (NumberFormatException e) {
            // Text such as a lone "." is not a number.
            ToastUtil.showShortToast("请正确填写数字");
            return;
        }
        releaseOfficebuildForm.setTitle(messageTitle);
        // Recomputed here so the images sent match the photos uploaded at the moment of
        // submission.
        releaseOfficebuildForm.setImages(imgs());
        releaseOfficebuildForm.setDescription(description);
        releaseOfficebuildForm.setInfoState(infoState);

        // The result comes back through releaseSuccess.
        officebuildPresenter.releaseOfficebuild(releaseOfficebuildForm);
    }


    @OnClick({R.id.ly_area, R.id.ly_location, R.id.ly_park, R.id.ly_renovation,R.id.ly_floor})
    void onCheckArea(LinearLayout linearLayout) {
        switch (linearLayout.getId()) {
            case R.id.ly_area:
                // cityOptions stays null until the district tree has loaded, and a tap does
                // nothing until then.
                if (cityOptions!=null&&!cityOptions.isShowing()) {
                    cityOptions.show();
                }
                break;

            case R.id.ly_floor:
                try {
                    // The picker is built once and links its two columns by index: opt1 picks the
                    // total and opt2 picks within houseList.get(opt1). For example, opt1 = 2, opt2
                    // = 5 gives 3 total floors and floor 1.
                    if(floorOptions==null){
                        floorOptions = new OptionsPickerView<>(getActivity());
                        floorOptions.setPicker(allFloorList, houseList, true);
                        floorOptions.setLabelsPosition(true);
                        floorOptions.setLabels("总楼层","所在楼层");
                        floorOptions.setTitle("楼层选择");
                        floorOptions.setCyclic(false, false, false);
                        //设置默认选中的三级项目
                        floorOptions.setSelectOptions(0,0,0);
                        floorOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int opt1, int opt2, int opt3) {
                                // Both numbers are parsed from the shown strings, so the form
                                // always matches the text written to floor_tv.
                                releaseOfficebuildForm.setStorey(Integer.parseInt(houseList.get(opt1).get(opt2)));
                                releaseOfficebuildForm.setStoreys(Integer.parseInt(allFloorList.get(opt1)));
                                floor_tv.setText("总楼层："+allFloorList.get(opt1)+"   所在楼层："+houseList.get(opt1).get(opt2));
                            }
                        });
                    }
                    floorOptions.show();
                } catch (Exception e) {
                }
                break;

            case R.id.ly_renovation:
                // Uses the same single-choice dialog class as the price units. Code 2 makes
                // choiceSingle store the answer as renovation.
                dialogTypechoice = 2;
                if (dialogBuild == null) {
                    dialogBuild = new ReleaseWorkShopsDialog(getActivity(), this,"renovation");
                    dialogBuild.show();
                } else {
                    dialogBuild.show();
                }
                break;
            case R.id.ly_location:
                // Sends the current coordinates, which may still be empty, as a sticky event so
                // the location screen can read them. The return tag "ReleaseOfficebuildFragment"
                // is the one onEvent matches when a CheckLocationEvent comes back.
                EventBus.getDefault().postSticky(new CheckLocationEvent(releaseOfficebuildForm.getLng(),releaseOfficebuildForm.getLat(), "ReleaseOfficebuildFragment", "LocationLnlantActivity"));
                getActivity().startActivity(new Intent(getActivity(), LocationLnlantActivity.class));
                break;
            case R.id.ly_park:
                // Passes the office-building type ahead to the park list. onEvent accepts a
                // ParkCheckEvent only when it carries this same type.
                EventBus.getDefault().postSticky(new ReleaseObjEvent.FromEvent(ObjectTypeEnum.OFFICEBUILD.getType()));
                startActivity(new Intent(getActivity(), BasicParkActivity.class));
                break;
        }
    }

    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        this.cityTreeBean = cityTreeBean;
        cityOptions = OptionsPickerViewUtils.getInstance().OptionsPickerViewUtils(getActivity(), cityTreeBean, this);
    }


    @Override
    public void releaseSuccess(ItemReleaseOfficeBuildInfo result) {
        ToastUtil.showShortToast("发布成功");
        if(objInfo!=null){
            EventBus.getDefault().post(new ReleaseObjEvent.ReleaseSuccessEvent(result,objInfo.getPosition(),ObjectTypeEnum.OFFICEBUILD.getType()));
            getActivity().finish();
        }else{
            Intent intent = new Intent(getActivity(), MenageObjActivity.class);
            intent.putExtra("type", ObjectTypeEnum.OFFICEBUILD.getType());
            startActivity(intent);
            getActivity().finish();
        }

    }


    @Override
    public void choiceSingle(String choice) {
        if (dialogTypechoice == 0) {
            rent_unit_tv.setText(choice);
            rentPriceUnitDialog.dismiss();
        } else if (dialogTypechoice == 1) {
            sell_unit_tv.setText(choice);
            sellPriceUnitDialog.dismiss();
        } else if (dialogTypechoice == 2) {
            releaseOfficebuildForm.setRenovation(choice);
            renovation_tv.setText(choice);
            dialogBuild.dismiss();
        }

    }

    @Override
    public void initRequestSuccess(ReleaseOfficebuildForm result) {
        userObjInfo = result;
        setViewsData();
    }

    /**
     * Non-text values are copied into releaseOfficebuildForm because the checks in submitForm read
     * them from there; text values go only into the views and are read back on submit. The id is
     * copied so the submission updates this listing.
     */
    private void setViewsData() {
        //基本信息
        releaseOfficebuildForm.setId(userObjInfo.getId());
        // Slot 0 is 1 when rent is offered and slot 1 is 2 when sell is offered, matching the
        // array built in submitForm.
        rent_rb.setChecked(userObjInfo.getTrade()[0]==1);
        sell_rb.setChecked(userObjInfo.getTrade()[1]==2);
        releaseOfficebuildForm.setDistricts(userObjInfo.getDistricts());
        releaseOfficebuildForm.setDistrictNames(userObjInfo.getDistrictNames());
        releaseOfficebuildForm.setParkId(userObjInfo.getParkId());
        releaseOfficebuildForm.setLat(userObjInfo.getLat());
        releaseOfficebuildForm.setLng(userObjInfo.getLng());
        releaseOfficebuildForm.setStorey(userObjInfo.getStorey());
        releaseOfficebuildForm.setStoreys(userObjInfo.getStoreys());
        releaseOfficebuildForm.setRenovation(userObjInfo.getRenovation());
        releaseOfficebuildForm.setCover(userObjInfo.getCover());

        area_tv.setText(userObjInfo.getAreaText());
        basic_park_tv.setText(userObjInfo.getParkName());
        address_et.setText(userObjInfo.getAddress());
        location_tv.setText(userObjInfo.getLat()+" , "+userObjInfo.getLng());
        rent_et.setText(userObjInfo.getRentPrice());
        sell_et.setText(userObjInfo.getSellPrice());
        rent_unit_tv.setText(userObjInfo.getRentPriceUnit());
        sell_unit_tv.setText(userObjInfo.getSellPriceUnit());

        area_et.setText(userObjInfo.getArea());
        floor_height_et.setText(userObjInfo.getHeight());
        // floor_tv is filled only when both floor values are present; otherwise it keeps its
        // layout text.
        if (userObjInfo.getStorey()!=null&& userObjInfo.getStoreys()!=null) {
            floor_tv.setText("总楼层：" + userObjInfo.getStoreys()+"   所在楼层："+userObjInfo.getStorey());
        }

        property_et.setText(userObjInfo.getPropertyFee());
        renovation_tv.setText(userObjInfo.getRenovation());
        message_title_et.setText(userObjInfo.getTitle());
        tag_et.setText(userObjInfo.getTagsString());
        description_et.setText(userObjInfo.getDescription());

        // Saved images are inserted before the trailing add button. Each is flagged as cover when
        // it equals the saved cover URL.
        for (int i = 0; i < userObjInfo.getImages().size(); i++) {
            if(userObjInfo.getImages().get(i).equals(userObjInfo.getCover())){
                mineTermEntities.add(mineTermEntities.size() - 1, new ReleasePhotoEntity(userObjInfo.getImages().get(i),true));
            }else{
                mineTermEntities.add(mineTermEntities.size() - 1, new ReleasePhotoEntity(userObjInfo.getImages().get(i),false));
            }
        }
        releasePhotosAdapter.notifyDataSetChanged();


    }

    @Override
    public void initRequestError() {
        // Posts a sticky hint tagged with this fragment's name. When a FreshRequestEntity with the
        // same tag comes back, onEvent retries the loads that failed.
        EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("ReleaseOfficebuildFragment"));
        startActivity(new Intent(getActivity(), DialogHintActivity.class));
    }

    @Override
    public void selectCities(int oneID, String oneName, int twoID, String twoName, int threeID, String threeName) {
        if (twoID == 0) {
            area_tv.setText(oneName);
            releaseOfficebuildForm.setDistricts(new Integer[]{oneID});
            releaseOfficebuildForm.setDistrictNames(new String[] {oneName});

        } else {
            area_tv.setText(oneName + "-" + twoName);
            releaseOfficebuildForm.setDistricts(new Integer[]{oneID, twoID});
            releaseOfficebuildForm.setDistrictNames(new String[]{oneName, twoName});
        }
    }

    @Override
    public void checkPhoto() {
        //点击Item 后 设置焦点
        photos_rv.setFocusable(true);
        photos_rv.setFocusableInTouchMode(true);
        photos_rv.requestFocusFromTouch();
        // selectList is passed in so the picker opens with the earlier picks still selected. The
        // result arrives in onActivityResult.
        PhotoUtils.checkPhotoFragment(this, true, selectList,false,false);
    }

    @Override
    public void reUploadPhoto(int position) {
        // Clears the failed mark and flags the entry for retry. Fresh credentials are then
        // requested, and STS_success uploads every flagged entry.
        mineTermEntities.get(position).setFail(false);
        releasePhotosAdapter.notifyDataSetChanged();
        mineTermEntities.get(position).setReUpLoad(true);
        ALiOSSAuthCredentialsProvider.instance(this).startTask(UrlConstant.UPLOAD_IMG_STS);
    }

    @Override
    public void checkCoverReturn(int position) {
        // Clears every flag before setting one, so exactly one entry is the cover. The form stores
        // that entry's URL, which is null if it has not finished uploading.
        for(int i=0;i<mineTermEntities.size();i++){
            mineTermEntities.get(i).setCover(false);
        }
        mineTermEntities.get(position).setCover(true);
        releasePhotosAdapter.notifyDataSetChanged();
        releaseOfficebuildForm.setCover(mineTermEntities.get(position).getUrl());
    }

    @Override
    public void uploadProgress(String path, float progress) {
        Log.d("PutObject", "上传中路径: " + path + "\n进度: " + progress + "%");

    }

    @Override
    public void uploadSuccess(String uploadFilePath, String url) {

        // Upload callbacks are moved onto the UI thread before they touch the list and adapter.
        // Only the first entry whose upload path matches gets the URL.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<mineTermEntities.size();i++){
                    ReleasePhotoEntity item = mineTermEntities.get(i);
                    if (!TextUtils.isEmpty(item.getUploadFilePath())&&item.getUploadFilePath().equals(uploadFilePath)){
                        mineTermEntities.get(i).setUrl(url);
                        mineTermEntities.get(i).setFail(false);
                        break;
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
        Log.d("PutObject", "上传成功过路径: " + uploadFilePath + "\nurl:" + url);

    }

    @Override
    public void uploadFailure(String uploadFilePath) {
        // Unlike success, every entry with a matching upload path is marked failed. The adapter
        // can then offer the retry that calls reUploadPhoto.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("图片上传失败，请查看");
                for (int i=0;i<mineTermEntities.size();i++){
                    if (!TextUtils.isEmpty(mineTermEntities.get(i).getUploadFilePath())&&mineTermEntities.get(i).getUploadFilePath().equals(uploadFilePath)){
                        mineTermEntities.get(i).setFail(true);
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps grid order and skips entries without a URL, which covers the add button and pending or
     * failed uploads. A new list is built on each call.
     */
    public ArrayList<String> imgs() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < mineTermEntities.size(); i++) {
            if (!TextUtils.isEmpty(mineTermEntities.get(i).getUrl())) {
                data.add(mineTermEntities.get(i).getUrl());
            }
        }
        return data;
    }

    @Override
    public void deletePhoto(int position) {
        // A full grid of photoSize uploaded photos has no add button. One is appended at the end
        // before the removal, so the position passed in still points at the same entry.
        if (mineTermEntities.size()==photoSize&&mineTermEntities.get(photoSize-1).getUrl()!=null){
            ReleasePhotoEntity uploadPhoto = new ReleasePhotoEntity();
            mineTermEntities.add(uploadPhoto);
        }

        // Only entries with an upload path came from the picker. Their media is dropped from
        // selectList so the next picker session does not select them again.
        if (!TextUtils.isEmpty(mineTermEntities.get(position).getUploadFilePath())) {
            for (Iterator<LocalMedia> iterator = selectList.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getPath().equals(mineTermEntities.get(position).getLocalPath())) {
                    iterator.remove();
                    break;
                }
            }
        }

        // Removing the cover photo leaves the form with no cover until another one is chosen.
        if (mineTermEntities.get(position).isCover()){
            releaseOfficebuildForm.setCover(null);
        }


        mineTermEntities.remove(position);
        releasePhotosAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // An empty result returns early, leaving the grid and selectList unchanged.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.size()==0)return;
                // The picker returns the whole selection, so the differences give the unpicked
                // media (delItems) and the newly picked media (addItems).
                delItems = CollectionUtils.subtract(selectList, list);
                addItems = CollectionUtils.subtract(list, selectList);
                selectList.clear();
                selectList=list;

                // Drops grid entries whose original path matches an unpicked media item. Only
                // entries with an upload path, meaning those added from the picker, can match.
                for (Iterator<ReleasePhotoEntity> iterator = mineTermEntities.iterator(); iterator.hasNext(); ) {
                    ReleasePhotoEntity item = iterator.next();
                    for (int i = 0; i < delItems.size(); i++) {
                        LocalMedia media=delItems.get(i);
                        if (!TextUtils.isEmpty(item.getUploadFilePath())&&media.getPath().equals(item.getLocalPath())) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                // The upload path prefers the cropped file, then the compressed file, then the
                // original. STS_success repeats this same choice, so upload callbacks can find the
                // entry by path. localPath keeps the original path for later diffing.
                for (LocalMedia media : addItems) {
                    ReleasePhotoEntity entity = new ReleasePhotoEntity();
                    if (media.isCut()){
                        entity.setUploadFilePath(media.getCutPath());
                        entity.setUri(Uri.parse("file://"+media.getCutPath()));
                    }else{
                        if(TextUtils.isEmpty(media.getCompressPath())){
                            entity.setUploadFilePath(media.getPath());
                            entity.setUri(Uri.parse("file://"+media.getPath()));
                        }else{
                            entity.setUploadFilePath(media.getCompressPath());
                            entity.setUri(Uri.parse("file://"+media.getCompressPath()));
                        }
                    }
                    entity.setLocalPath(media.getPath());
                    mineTermEntities.add(mineTermEntities.size() - 1, entity);
                    // After inserting before the button, the new photo sits at size() - 2.
                    releasePhotosAdapter.notifyItemInserted(mineTermEntities.size() - 2);
                }

                // If this step reached photoSize photos plus the button, for example 19 photos,
                // the button and one new photo making 21 entries, the button at index photoSize is
                // removed.
                if (mineTermEntities.size()==photoSize+1){
                    mineTermEntities.remove(photoSize);
                    releasePhotosAdapter.notifyDataSetChanged();
                }

                // Credentials are requested only when something new was picked; their arrival
                // calls STS_success.
                if (addItems != null && addItems.size() > 0) {
                    ALiOSSAuthCredentialsProvider.instance(this).startTask(UrlConstant.UPLOAD_IMG_STS);
                }
                break;
        }
    }


    @Override
    public void STS_success() {
        for (LocalMedia media : addItems) {
            String path;
            if (media.isCut()){
                path=media.getCutPath();
            }else{
                if(TextUtils.isEmpty(media.getCompressPath())){
                    path=media.getPath();
                }else{
                    path=media.getCompressPath();
                }
            }
            AliUploadUtils.instance(this).STS_success(path, PhotoUtils.bitmapCompress(path));
        }
        addItems.clear();

        for(int i=0;i<mineTermEntities.size();i++){
            if(mineTermEntities.get(i).isReUpLoad()){
                AliUploadUtils.instance(this).STS_success(mineTermEntities.get(i).getUploadFilePath(), PhotoUtils.bitmapCompress(mineTermEntities.get(i).getUploadFilePath()));
                mineTermEntities.get(i).setReUpLoad(false);
            }

        }

    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Object stickyEvent) {
        if (stickyEvent instanceof LoginInvalidEntity.FreshRequestEntity) {
            if (((LoginInvalidEntity.FreshRequestEntity) stickyEvent).getFrom().equals("ReleaseOfficebuildFragment")) {
                // Retries only what is still missing: the edit-mode listing if it never loaded,
                // and the district tree if the picker was never built.
                if(objInfo!=null&&userObjInfo==null){
                    officebuildPresenter.userOfficebuildInfo(objInfo.getObjInfo().getId());
                }
                if(cityOptions==null) {
                    officebuildPresenter.cityTree();
                }
                //取完值之后将EventBus存粹中的事件移除
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        } else if (stickyEvent instanceof ReleaseObjEvent.ParkCheckEvent) {
            // Park choices made for other object types are ignored.
            if(!((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getType().equals(ObjectTypeEnum.OFFICEBUILD.getType())){
                return;
            }

            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // A chosen park overwrites the coordinates and address with the park's
                            // own, replacing any location picked earlier.
                            releaseOfficebuildForm.setParkId(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getId());
                            releaseOfficebuildForm.setLng(String.valueOf(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getLng()));
                            releaseOfficebuildForm.setLat(String.valueOf(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getLat()));
                            releaseOfficebuildForm.setAddress(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getAddress());

                            // Looks for the park's city id among the top-level entries and then
                            // its region id among that city's children, and fills both district
                            // levels on a match. If the tree is not loaded yet, it is requested
                            // and the district is left as it was.
                            if(cityTreeBean!=null){
                                for (int i=0;i<cityTreeBean.getEntity().size();i++){
                                    if (((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getCityId()==cityTreeBean.getEntity().get(i).getId()){
                                        for (int j=0;j<cityTreeBean.getEntity().get(i).getChildren().size();j++){
                                            if (((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getRegionId()==cityTreeBean.getEntity().get(i).getChildren().get(j).getId()){
                                                area_tv.setText(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getDistrict());
                                                releaseOfficebuildForm.setDistricts(new Integer[]{((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getCityId(), ((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getRegionId()});
                                                releaseOfficebuildForm.setDistrictNames(new String[]{((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getCityName(), ((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getRegionName()});
                                                break;
                                            }
                                        }
                                    }
                                }
                            }else{
                                officebuildPresenter.cityTree();
                            }
                            basic_park_tv.setText(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getName());
                            address_et.setText(((ReleaseObjEvent.ParkCheckEvent) stickyEvent).getInfo().getAddress());
                            location_tv.setText(releaseOfficebuildForm.getLat()+" , "+releaseOfficebuildForm.getLng());
                        }
                    }
            );

            //取完值之后将EventBus存粹中的事件移除
            EventBus.getDefault().removeStickyEvent(stickyEvent);

        } else if (stickyEvent instanceof CheckLocationEvent) {
            CheckLocationEvent checkLocationEvent = (CheckLocationEvent) stickyEvent;

            // Location results meant for other screens are left alone, and their sticky event is
            // not removed.
            if (!checkLocationEvent.getReturnActivity().equals("ReleaseOfficebuildFragment")) {
                return;
            }

            releaseOfficebuildForm.setLat(String.valueOf(checkLocationEvent.getLatitude()));
            releaseOfficebuildForm.setLng(String.valueOf(checkLocationEvent.getLongitude()));
            location_tv.setText(releaseOfficebuildForm.getLat() + " , " + releaseOfficebuildForm.getLng());
            //取完值之后将EventBus存粹中的事件移除
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated and stops sticky results from reaching the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
