/*
 * Shows a park picker. onCreate binds the views and asks a presenter for park data, which comes
 * back through getBasicPark as groups that each have a key and a list of parks. The groups fill a
 * RecyclerView, and the region label follows the topmost visible group while scrolling. Typing in
 * the search box filters every park in buildingInfo by name and shows a popup under the toolbar
 * when anything matches. Picking a park through checkBasic posts a ParkCheckEvent, whose type was
 * set earlier from a sticky FromEvent, and closes the screen.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.BasicBuildAdapter;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemBasicParkInfo;
import com.lanvarex.wg_park.mvp.eventBus.ReleaseObjEvent;
import com.lanvarex.wg_park.mvp.presenter.BasicParkActivityPresenter;
import com.lanvarex.wg_park.mvp.presenter.BasicParkActivityPresenterImpl;
import com.lanvarex.wg_park.mvp.view.BasicParkActivityView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.weight.dialog.PublicDialog;
import com.lanvarex.wg_park.weight.popupwindow.BasicBuildPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BasicParkActivity extends BaseActivity implements BasicParkActivityView {
    @BindView(R.id.basic_recyclerview)
    RecyclerView basic_recyclerview;
    @BindView(R.id.region_tv)
    TextView region_tv;
    @BindView(R.id.toolbar_common)
    Toolbar toolbar;
    @BindView(R.id.keyword_et)
    EditText search_et;
    private BasicParkActivityPresenter buildActivityPresenter;
    /**
     * Starts as an empty bean so the listeners have an object to read before getBasicPark replaces
     * it with loaded data.
     */
    private BasicParkBean buildingInfo = new BasicParkBean();
    private BasicBuildPopupWindow buildPopupWindow;
    /**
     * Matches from the latest non-empty search, rebuilt on each change and handed out by
     * returnSearchInfos; null until something is typed.
     */
    private List<BasicParkInfo> buildingDetailInfos;
    /**
     * One event object for the whole screen: onEventSticky fills its type, and checkBasic fills
     * its info before posting it.
     */
    private ReleaseObjEvent.ParkCheckEvent parkCheckEvent = new ReleaseObjEvent.ParkCheckEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_list);
        ButterKnife.bind(this);
        // initView runs after binding because it uses the bound views, and the data request comes
        // last.
        initView();
        buildActivityPresenter = new BasicParkActivityPresenterImpl(this, this);
        buildActivityPresenter.getBasicPark();
    }



    @Override
    public void initView() {
        search_et.setHint("园区名称");
        basic_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because getBasicPark installs a LinearLayoutManager. The first
                // visible position is used as an index into the entity groups, so when position 3
                // is at the top the label shows the key of group 3.
                LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem=layoutManager.findFirstVisibleItemPosition();
                region_tv.setText(buildingInfo.getEntity().get(firstItem).getKey());
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text closes an open popup, and non-empty text rebuilds the match list from
                // scratch.
                String content=s.toString();
                if(TextUtils.isEmpty(content)){
                    if(buildPopupWindow!=null&&buildPopupWindow.isShowing()){
                        buildPopupWindow.dismiss();
                    }
                }else{
                    buildingDetailInfos=new ArrayList<>();
                    for(int i=0;i<buildingInfo.getEntity().size();i++){
                        for(int j=0;j<buildingInfo.getEntity().get(i).getValue().size();j++){
                            BasicParkInfo buildingDetailInfo=buildingInfo.getEntity().get(i).getValue().get(j);
                            // This is a case-sensitive substring test over every park in every
                            // group, so "Park" matches "North Park" but not "north park".
                            if(buildingDetailInfo.getName().contains(content)){
                                buildingDetailInfos.add(buildingDetailInfo);
                            }
                        }
                    }

                    // The popup is created on the first match and reused afterwards. If nothing
                    // matches, an open popup is closed rather than left showing stale results.
                    if(buildingDetailInfos.size()>0){
                        if(buildPopupWindow==null){
                            buildPopupWindow=new BasicBuildPopupWindow(context,BasicParkActivity.this);
                            buildPopupWindow.show(toolbar);
                        }else{
                            buildPopupWindow.show(toolbar);
                        }
                    }else{
                        if(buildPopupWindow!=null&&buildPopupWindow.isShowing()){
                            buildPopupWindow.dismiss();
                        }
                    }
                }
            }
        });
    }
    @OnClick(R.id.back_iv)
    void finishActivity(){
        onBackPressed();
    }

    @Override
    public void getBasicPark(BasicParkBean bean) {
        buildingInfo=bean;
        // Non-empty data shows the first group's key and builds a vertical list. Empty data
        // instead shows a dialog that ignores outside touches and has only a confirm button, which
        // leaves the screen.
        if(bean.getEntity().size()>0){
            region_tv.setText(bean.getEntity().get(0).getKey());
            region_tv.setVisibility(View.VISIBLE);
            BasicBuildAdapter buildAdapter = new BasicBuildAdapter(context, bean.getEntity(), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            basic_recyclerview.setLayoutManager(linearLayoutManager);
            basic_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
            basic_recyclerview.setAdapter(buildAdapter);
        }else{
            PublicDialog dialog=new PublicDialog(context);
            dialog.setTitle("提示");
            dialog.setContent("该区暂无园区信息！");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setGoneCancel(true);
            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void checkBasic(BasicParkInfo parkInfo) {
        // The info goes onto the shared event that already carries the type, and it is posted
        // before the screen closes.
        parkCheckEvent.setInfo(parkInfo);
        EventBus.getDefault().post(parkCheckEvent);
        onBackPressed();
    }

    @Override
    public List<BasicParkInfo> returnSearchInfos() {
        return buildingDetailInfos;
    }

    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        // After the type is copied, the sticky FromEvent is removed so later subscribers do not
        // receive it again.
        if(event instanceof ReleaseObjEvent.FromEvent){
            parkCheckEvent.setType(((ReleaseObjEvent.FromEvent) event).getType());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
