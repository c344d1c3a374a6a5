/*
 * Builds a full-screen filter popup where the user picks an area range and a sort order, and
 * reports both to a ConditionView on confirm. The area range comes either from a grid of preset
 * ranges or from a two-thumb range bar. The window is its own MoreConditionView, so the area and
 * sort adapters call checkAreaCondition and checkSortCondition back on it. Those calls keep
 * checkAreaInfo, checkAreaPosition and checkSortInfo, which the confirm button reads. The preset
 * and sort lists are loaded on first use and cached in fields, and the range bar is set up only
 * when ConfigUtil returns a config entry for the type.
 */
package com.lanvarex.wg_park.weight.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.adapter.AreaConditionAdapter;
import com.lanvarex.wg_park.mvp.adapter.SortConditionAdapter;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.view.ConditionView;
import com.lanvarex.wg_park.mvp.view.MoreConditionView;
import com.lanvarex.wg_park.utils.ConfigUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.recycleView.ScrollGridLayoutManager;
import com.lanvarex.wg_park.weight.RangeSeekBar;

import java.util.ArrayList;

public class MorePopupWindow extends  SelfPopupWindow implements MoreConditionView{

    /**
     * Right-thumb threshold above which the range counts as having no upper limit; the constructor
     * replaces 800 from the config, and without config it is never used.
     */
    private int MaxValue = 800;
    /**
     * Top end of the range bar, 120% of the configured maximum; it stays 0 when there is no
     * config.
     */
    private int MaxCount = 0;
    private Context context;

    private MinMaxValueInfo<Integer,String> checkAreaInfo;//选中的面积条件
    private ArrayList<MinMaxValueInfo<Integer,String> > workshopArea = new ArrayList<>();
    private ArrayList<MinMaxValueInfo<Integer,String> > officebuildArea = new ArrayList<>();
    private int checkAreaPosition = -1;//选中的条件下标  -1：自定义选择面积区间
    private ArrayList<MinMaxValueInfo<Integer,String> > sorts = new ArrayList<>();

    /**
     * Null means no sort has been picked, and confirm then sends the first sort option.
     */
    private MinMaxValueInfo<Integer,String> checkSortInfo = null;

    private ConditionView conditionView;
    private String type;
    private String unit;

    private LinearLayout content_layout;
    private RecyclerView areaRecyclerView;
    private RecyclerView sortRecycler;
    private AreaConditionAdapter areaConditionAdapter;
    private SortConditionAdapter sortConditionAdapter;
    private TextView left_min_tv,right_max_tv;
    private RangeSeekBar range_seekbar;
    private TextView sure_tv;
    private TextView reset_tv;
    private TextView sort_hint_tv;

    /**
     * type picks both the preset area list and the config entry, and it must not be null because
     * checkAreaCondition and getConditionArea call equals on it.
     */
    public MorePopupWindow(Context context,ConditionView conditionView,String type) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.conditionView = conditionView;
        this.type = type;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_more, null, false);

        areaRecyclerView = (RecyclerView)view.findViewById(R.id.area_recycler);
        sortRecycler = (RecyclerView)view.findViewById(R.id.sort_recycler);
        left_min_tv = (TextView) view.findViewById(R.id.left_min_tv);
        right_max_tv = (TextView) view.findViewById(R.id.right_max_tv);
        range_seekbar = (RangeSeekBar) view.findViewById(R.id.range_seekbar);
        sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        reset_tv = (TextView) view.findViewById(R.id.reset_tv);
        sort_hint_tv = (TextView) view.findViewById(R.id.sort_hint_tv);
        content_layout = (LinearLayout)view.findViewById(R.id.content_layout);

        setContentView(view);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setInputMethodMode( INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches below the content panel, on the dimmed area, dismiss the popup;
                // returning false still passes the event on to the window.
                if(event.getY()> content_layout.getHeight()){
                    dismiss();
                }
                return false;
            }
        });

        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(WgParkApplication.context,3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecyclerView.setLayoutManager(layoutManager);
        areaRecyclerView.addItemDecoration(new DividerLinearItemDecoration(WgParkApplication.context, LinearLayoutManager.VERTICAL,R.drawable.shape_line_white_10));
        // getConditionArea supplies the preset list for the type, and the adapter calls back into
        // this window when a preset is tapped.
        areaConditionAdapter = new AreaConditionAdapter(WgParkApplication.context,getConditionArea(),this);
        areaRecyclerView.setAdapter(areaConditionAdapter);

        // The sort section is shown only when there is not exactly one option; with a single
        // option there is nothing to choose and no sort adapter is created.
        if(getConditionSort() != null && getConditionSort().size()!=1 ){
            sort_hint_tv.setVisibility(View.VISIBLE);
            ScrollGridLayoutManager layoutManager2 = new ScrollGridLayoutManager(WgParkApplication.context,3);
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            sortRecycler.setLayoutManager(layoutManager2);
            sortRecycler.addItemDecoration(new DividerLinearItemDecoration(WgParkApplication.context, LinearLayoutManager.VERTICAL,R.drawable.shape_line_white_10));
            sortConditionAdapter = new SortConditionAdapter(WgParkApplication.context,getConditionSort(),this);
            sortRecycler.setAdapter(sortConditionAdapter);
        }else{
            sort_hint_tv.setVisibility(View.GONE);
        }

        ConfigUtil.TypeEntity entity = ConfigUtil.getInstance().getChangeData(type);
        // Without config the range bar is hidden; the presets, confirm and reset still work.
        if(entity == null){
            ToastUtil.showShortToast("获取配置条件出错");
            range_seekbar.setVisibility(View.GONE);
        }else{
            unit = entity.getBuyEntity().getAreaEntity().getUnit();

            // With a configured maximum of 500, MaxCount is 500*120/100 = 600 and MaxValue below
            // is 600*5/6 = 500, so the bar runs 20% past the maximum and any right value above 500
            // reads as no upper limit.
            MaxCount = entity.getBuyEntity().getAreaEntity().getMax() * 120/100;

            range_seekbar.setRules(entity.getBuyEntity().getAreaEntity().getMin(),MaxCount,entity.getBuyEntity().getAreaEntity().getMax()/120,120);
            left_min_tv.setText(0 + unit);
            right_max_tv.setText("无上限");
            // Both thumbs start at the ends, matching the 0 and no-upper-limit labels set just
            // above.
            range_seekbar.setValue(0,MaxCount);
            MaxValue = MaxCount * 5/6;

            range_seekbar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Changes not flagged as coming from the user are ignored, so only a drag
                    // clears a preset choice and rebuilds checkAreaInfo.
                    if(!isFromUser) return;
                    // A drag replaces any preset: checkAreaCondition(null,-1) unchecks the grid
                    // and sets checkAreaInfo to null, which the lines below recreate.
                    if(checkAreaPosition != -1){
                        checkAreaCondition(null,-1);
                    }

                    left_min_tv.setText((int)leftValue + unit);
                    if(rightValue > MaxValue){
                        right_max_tv.setText("无上限");
                    }else {
                        right_max_tv.setText((int)rightValue + unit);
                    }

                    if(checkAreaInfo == null){
                        checkAreaInfo = new MinMaxValueInfo<>();
                    }

                    // Above MaxValue the max is stored as -1 to mean unbounded; with MaxValue 500,
                    // thumbs at 100 and 550 give min 100, max -1 and the "above" label. Otherwise
                    // a left thumb at 0 yields an "up to max" label and any other left value a
                    // min-max label.
                    if((int)range_seekbar.getCurrentRange()[1] > MaxValue){
                        checkAreaInfo.setMin((int)range_seekbar.getCurrentRange()[0]);
                        checkAreaInfo.setMax(-1);
                        checkAreaInfo.setValue(checkAreaInfo.getMin() + "万元以上");
                    }else{
                        checkAreaInfo.setMin((int)range_seekbar.getCurrentRange()[0]);
                        checkAreaInfo.setMax((int)range_seekbar.getCurrentRange()[1]);
                        if((int)range_seekbar.getCurrentRange()[0] == 0){
                            checkAreaInfo.setValue(checkAreaInfo.getMax() + "万元以下");
                        }else{
                            checkAreaInfo.setValue(checkAreaInfo.getMin() + "-" + checkAreaInfo.getMax() + "万元");
                        }
                        checkAreaInfo.setMax(checkAreaInfo.getMax());
                        checkAreaInfo.setMin(checkAreaInfo.getMin());
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });
        }

        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing was picked, the area falls back to 0 to 0 with an empty label and the
                // sort falls back to the first option.
                conditionView.moreSelectBack(checkAreaInfo != null? checkAreaInfo : new MinMaxValueInfo<>(0,0,""),checkSortInfo != null? checkSortInfo : getConditionSort().get(0));
                dismiss();
            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar and its labels go back to the full range, as the window opened.
                left_min_tv.setText(0 + unit);
                right_max_tv.setText("无上限");
                range_seekbar.setValue(0,MaxCount);
                // Null with -1 takes the reset branch of checkAreaCondition, and
                // checkSortCondition(null) checks the first sort option again.
                checkAreaCondition(null,-1);
                checkSortCondition(null);
                ToastUtil.showShortToast("已重置!");
            }
        });
    }
    
    public void show(View v){
        showAsDropDown(v);
    }

    @Override
    public void checkAreaCondition(MinMaxValueInfo<Integer,String> checkAreaInfo,int position) {//选中操作时调用
        if(checkAreaInfo == null && position == -1){//重置筛选条件  需要通过两个条件来确定是否为重置操作
            if(type.equals(ObjectTypeEnum.WORKSHOP.getType())){
                for (int i = 0 ; i < workshopArea.size(); i++){
                    workshopArea.get(i).setCheck(false);
                }
            }else if(type.equals(ObjectTypeEnum.OFFICEBUILD.getType())){
                for (int i = 0 ; i < officebuildArea.size(); i++){
                    officebuildArea.get(i).setCheck(false);
                }
            }
            // The grid is redrawn so the cleared presets show as unselected; for a type matching
            // neither list, nothing is unchecked.
            areaConditionAdapter.notifyDataSetChanged();
        }else{
            // A preset max of 0 means no upper limit, so the right thumb goes to MaxCount instead
            // of 0.
            int min = checkAreaInfo.getMin();
            int max = checkAreaInfo.getMax();
            left_min_tv.setText(min + unit);
            if(max==0){
                right_max_tv.setText("无上限");//最大值设置为0表示无限制
                range_seekbar.setValue(min,MaxCount);
            }else {
                right_max_tv.setText(max + unit);
                range_seekbar.setValue(min,max);
            }
        }
        // Both fields are stored after either branch, so a reset leaves checkAreaInfo null and the
        // position at -1, which confirm turns into the 0-to-0 default.
        this.checkAreaInfo = checkAreaInfo;
        this.checkAreaPosition = position;
    }

    @Override
    public  MinMaxValueInfo<Integer,String> getCheckAreaInfo() {
        return checkAreaInfo;
    }

    @Override
    public  ArrayList<MinMaxValueInfo<Integer,String> > getConditionArea() {
        // Each list is fetched from ConfigUtil on first use and cached; an empty result is fetched
        // again on the next call, and any other type returns null.
        if(type.equals(ObjectTypeEnum.WORKSHOP.getType())){
            if(workshopArea.size()==0){workshopArea = ConfigUtil.getInstance().workshopArea();}
            return workshopArea;
        }else if(type.equals(ObjectTypeEnum.OFFICEBUILD.getType())){
            if(officebuildArea.size() == 0){officebuildArea = ConfigUtil.getInstance().officebuildArea();}
            return officebuildArea;
        }
        return null;
    }

    @Override
    public int getAreaConditionPosition() {
        return checkAreaPosition;
    }

    @Override
    public void checkSortCondition(MinMaxValueInfo<Integer, String> order) {
        // Null resets the sort: every option is unchecked and its desc flag cleared, then the
        // first is checked again as the default.
        if(order == null){
            for (int i = 0; i < getConditionSort().size(); i++ ){
                getConditionSort().get(i).setCheck(false);
                getConditionSort().get(i).setDesc(false);
            }
            getConditionSort().get(0).setCheck(true);
            // There is no adapter when the single sort option hides the section.
            if (sortConditionAdapter != null) sortConditionAdapter.notifyDataSetChanged();
        }
        checkSortInfo = order;
    }

    @Override
    public  ArrayList<MinMaxValueInfo<Integer,String> >  getConditionSort() {
        // Built once from the sort_list string array, each entry carrying only its label with 0
        // bounds, and the first is checked by default; an empty array makes the get(0) calls throw
        // IndexOutOfBoundsException.
        if(sorts.size() == 0){
            String[] array =  context.getResources().getStringArray(R.array.sort_list);
            for (int i = 0; i < array.length; i++){
                sorts.add(new MinMaxValueInfo<>(0,0,array[i]));
            }
            sorts.get(0).setCheck(true);
        }
        return sorts;
    }
}
