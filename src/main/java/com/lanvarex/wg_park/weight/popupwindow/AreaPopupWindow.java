/*
 * Shows a full-screen drop-down for choosing an area range, either by tapping a preset row or by
 * dragging a two-thumb seek bar. show builds the preset list for the given type, reads min, max
 * and unit from ConfigUtil, scales the bar and restores the last choice. The adapter reports taps
 * back through checkAreaCondition, which syncs the labels and bar and records the pick. Dragging
 * clears that pick, so the confirm button sends the AreaPopView callback either the recorded
 * preset or a range built from the bar, with max 0 meaning no upper limit. show must run before
 * any callback, because it sets unit, MaxCount, MaxValue and the adapter.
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
import com.lanvarex.wg_park.mvp.adapter.ConfigsAreaAdapter;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.view.AreaPopView;
import com.lanvarex.wg_park.mvp.view.ConditionAreaView;
import com.lanvarex.wg_park.utils.ConfigUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.recycleView.ScrollLinearLayoutManager;
import com.lanvarex.wg_park.weight.RangeSeekBar;

import java.util.ArrayList;

/**
 * 面积页面
 */

public class AreaPopupWindow extends SelfPopupWindow implements ConditionAreaView {
    /**
     * Right-thumb threshold above which the range counts as unbounded; show overwrites this
     * initial value before any listener reads it.
     */
    private int MaxValue = 800;//超过最大值而用无穷大代替
    /**
     * Top of the seek bar scale, 120% of the configured maximum; it is also where the right thumb
     * goes for an unbounded choice.
     */
    private int MaxCount = 0;//最大值
    private AreaPopView areaPopView;//回调关联的view
    private LinearLayout content_ly;
    private RecyclerView recyclerView;
    private TextView left_min_tv, right_max_tv;
    private RangeSeekBar range_seekbar;
    private ConfigsAreaAdapter configsAdapter;
    private TextView sure_tv;
    private Context context;
    private String type;
    /**
     * Appended to every label and result text; it is only set in show, after the config is read.
     */
    private String unit;//厂房和写字楼单位存在差别

    /**
     * Per-type preset caches that getConditionArea fills on first use; a list that is still empty
     * is fetched again on the next call.
     */
    private ArrayList<MinMaxValueInfo<Integer, String>> workshopArea = new ArrayList<MinMaxValueInfo<Integer, String>>();
    private ArrayList<MinMaxValueInfo<Integer, String>> officebuildArea = new ArrayList<MinMaxValueInfo<Integer, String>>();
    /**
     * Preset picked in the list and its index; null with -1 means the seek bar range is the
     * current choice.
     */
    private MinMaxValueInfo<Integer, String> checkAreaInfo;//选中的面积
    private int checkAreaPosition = -1;//区域选中的位置

    public AreaPopupWindow(Context context, AreaPopView areaPopView, String type) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.areaPopView = areaPopView;
        this.context = context;
        this.type = type;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_price, null);
        content_ly = (LinearLayout) contentView.findViewById(R.id.content_ly);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.price_recycler);
        left_min_tv = (TextView) contentView.findViewById(R.id.left_min_tv);
        right_max_tv = (TextView) contentView.findViewById(R.id.right_max_tv);
        range_seekbar = (RangeSeekBar) contentView.findViewById(R.id.range_seekbar);
        sure_tv = (TextView) contentView.findViewById(R.id.sure_tv);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //消失监听器
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getY() > content_ly.getHeight()) {//点击在数据之外
                    dismiss();
                }
                return false;
            }
        });
    }

    //用于打开页面
    public void show(View showLySelf, String type) {
        // Replaces the constructor's type, so getConditionArea picks the list for this opening.
        this.type = type;
        //初始化刷新内容
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(WgParkApplication.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView is reused between openings and every addItemDecoration call adds
        // another divider, so the decoration is added just once.
        if (recyclerView.getItemDecorationCount() == 0) {
            //设置下划线
            recyclerView.addItemDecoration(new DividerLinearItemDecoration(WgParkApplication.context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        }
        // A new adapter over the cached preset list on every show; the adapter calls back into
        // this window as its ConditionAreaView.
        configsAdapter = new ConfigsAreaAdapter(WgParkApplication.context, getConditionArea(), this);
        recyclerView.setAdapter(configsAdapter);

        //配置
        ConfigUtil.TypeEntity typeEntity = ConfigUtil.getInstance().getChangeData(type);
        // Without config the bar is hidden and the method returns before any listener is set and
        // before the window is shown.
        if (typeEntity == null) {
            ToastUtil.showShortToast("获取配置条件出错");
            range_seekbar.setVisibility(View.GONE);
            return;
        }
        // Workshops read area bounds from the rent config; all other types read them from the buy
        // config.
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            //单位设置
            unit = typeEntity.getRentEntity().getAreaEntity().getUnit();
            //最大值设置
            MaxCount = typeEntity.getRentEntity().getAreaEntity().getMax() * 120 / 100;
            //刻度设置
            range_seekbar.setRules(typeEntity.getRentEntity().getAreaEntity().getMin(), MaxCount,
                    typeEntity.getRentEntity().getAreaEntity().getMax() / 120,
                    120);

        } else {
            //单位设置
            unit = typeEntity.getBuyEntity().getAreaEntity().getUnit();
            //最大值设置
            MaxCount = typeEntity.getBuyEntity().getAreaEntity().getMax() * 120 / 100;
            //刻度设置
            range_seekbar.setRules(typeEntity.getBuyEntity().getAreaEntity().getMin(), MaxCount,
                    typeEntity.getBuyEntity().getAreaEntity().getMax() / 120,
                    120);
        }
        //进来的参数赋值
        if (getCheckAreaInfo() != null) {
            int min = getCheckAreaInfo().getMin();
            int max = getCheckAreaInfo().getMax();
            left_min_tv.setText(min + unit);
            //无穷大处理
            if (max == 0) {
                right_max_tv.setText("无上限");
                range_seekbar.setValue(min, MaxCount);
            } else {
                right_max_tv.setText(max + unit);
                range_seekbar.setValue(min, max);
            }
        } else {
            left_min_tv.setText("0" + unit);
            right_max_tv.setText("无上限");
            range_seekbar.setValue(0, MaxCount);
        }
        //滑动选中的value
        MaxValue = MaxCount * 5 / 6;
        range_seekbar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Changes made by setValue are ignored here, so restoring a preset does not clear
                // it.
                if (!isFromUser) {
                    return;
                }
                // A user drag discards any preset pick: every row is unchecked and the position
                // becomes -1, so confirm falls back to the bar.
                checkAreaCondition(null, -1);
                left_min_tv.setText((int) leftValue + unit);
                if (rightValue > MaxValue) {
                    right_max_tv.setText("无上限");
                } else {
                    right_max_tv.setText((int) rightValue + unit);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有记录的取记录，否则取seekBar
                if (getAreaConditionPosition() != -1) {
                    areaPopView.areaSeekBarSelectBack(getConditionArea().get(getAreaConditionPosition()));
                } else {
                    MinMaxValueInfo<Integer, String> checkAreaInfo = new MinMaxValueInfo<>();
                    // Example with MaxValue 500 and unit u: range 100..550 yields min 100, max 0
                    // and text 100u以上; 0..300 yields 300u以下; 100..300 yields 100-300u.
                    if ((int) (range_seekbar.getCurrentRange()[1]) > MaxValue) {
                        checkAreaInfo.setMin((int) range_seekbar.getCurrentRange()[0]);
                        checkAreaInfo.setMax(0);
                        checkAreaInfo.setValue(checkAreaInfo.getMin() + unit + "以上");
                        areaPopView.areaSeekBarSelectBack(checkAreaInfo);
                    } else {
                        checkAreaInfo.setMin((int) range_seekbar.getCurrentRange()[0]);
                        checkAreaInfo.setMax((int) range_seekbar.getCurrentRange()[1]);
                        if ((int) range_seekbar.getCurrentRange()[0] == 0) {
                            checkAreaInfo.setValue(checkAreaInfo.getMax() + unit + "以下");
                        } else {
                            checkAreaInfo.setValue(checkAreaInfo.getMin() + "-" + checkAreaInfo.getMax() + unit);
                        }
                        checkAreaInfo.setMax(checkAreaInfo.getMax());
                        checkAreaInfo.setMin(checkAreaInfo.getMin());
                        areaPopView.areaSeekBarSelectBack(checkAreaInfo);
                    }
                }
                dismiss();
            }
        });

        // 显示在showLySelf下面
        this.showAsDropDown(showLySelf);
    }


    //区域选择 返回处理
    @Override
    public void checkAreaCondition(MinMaxValueInfo<Integer, String> item, int position) {
        // A null item means a drag reset: every preset row is unchecked and the adapter redraws.
        // Otherwise the labels and bar move to the preset, with max 0 again mapping to the end of
        // the scale.
        if (item == null) {
            for (int u = 0; u < getConditionArea().size(); u++) {
                getConditionArea().get(u).setCheck(false);
                getConditionArea().get(u).setDesc(false);
            }
            configsAdapter.notifyDataSetChanged();
        } else {
            int min = item.getMin();
            int max = item.getMax();
            left_min_tv.setText(min + unit);
            //无穷大处理
            if (max == 0) {
                right_max_tv.setText("无上限");
                range_seekbar.setValue(min, MaxCount);
            } else {
                right_max_tv.setText(max + unit);
                range_seekbar.setValue(min, max);
            }
        }
        // Recorded in both branches, so a reset also stores the caller's position, which is -1
        // when the drag listener calls this.
        this.checkAreaInfo = item;
        this.checkAreaPosition = position;
    }

    @Override
    public MinMaxValueInfo<Integer, String> getCheckAreaInfo() {
        return checkAreaInfo;
    }

    @Override
    public ArrayList<MinMaxValueInfo<Integer, String>> getConditionArea() {
        // Types other than workshop and office building get null here.
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {//厂房标题
            if (workshopArea.size() == 0) {
                workshopArea = ConfigUtil.getInstance().workshopArea();
            }
            return workshopArea;
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {//写字楼标题
            if (officebuildArea.size() == 0) {
                officebuildArea = ConfigUtil.getInstance().officebuildArea();
            }
            return officebuildArea;
        } else return null;
    }

    @Override
    public int getAreaConditionPosition() {
        return checkAreaPosition;
    }




}
