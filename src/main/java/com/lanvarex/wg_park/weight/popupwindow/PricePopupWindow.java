/*
 * Drop-down price filter that pairs a list of preset price conditions with a two-thumb range
 * slider. The constructor builds the window once, and show must run before the other methods. show
 * reads the price limits for this window's type and deal, restores the slider from the view's
 * saved choice, and wires the slider and confirm button. Confirming reports either the selected
 * preset or a range built from the slider back to the ConditionView, where a max of 0 stands for
 * no upper limit.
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
import com.lanvarex.wg_park.mvp.adapter.ConfigsAdapter;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.view.ConditionView;
import com.lanvarex.wg_park.utils.ConfigUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.recycleView.ScrollLinearLayoutManager;
import com.lanvarex.wg_park.weight.RangeSeekBar;

public class PricePopupWindow extends SelfPopupWindow {

    /**
     * Key passed to ConfigUtil.getChangeData to look up the price limits for this window.
     */
    private String type;
    private Context context;
    private ConfigsAdapter configsAdapter;
    //最大值
    private int MaxValue = 800;
    /**
     * Top of the slider scale, set in show to 120% of the configured max. The threshold field
     * above is then recomputed from it as MaxCount * 5 / 6.
     */
    private int MaxCount = 0;
    private ConditionView conditionView;
    private RecyclerView recyclerView;
    private TextView left_min_tv;
    private TextView right_max_tv;
    private RangeSeekBar range_seekbar;
    private TextView sure_tv;
    private LinearLayout content_ly;
    //单位
    private String unit;


    public PricePopupWindow(Context context, ConditionView conditionView, String type) {
        // Fills the screen, but only the content_ly panel is the visible part; touches below that
        // panel dismiss the window through the interceptor.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.conditionView = conditionView;
        this.context = context;
        this.type = type;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_price, null);
        content_ly = view.findViewById(R.id.content_ly);
        recyclerView = view.findViewById(R.id.price_recycler);
        left_min_tv = view.findViewById(R.id.left_min_tv);
        right_max_tv = view.findViewById(R.id.right_max_tv);
        range_seekbar = view.findViewById(R.id.range_seekbar);
        sure_tv = view.findViewById(R.id.sure_tv);
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());//设置背景
        setAnimationStyle(R.style.PopupAnimation);

        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch y is relative to the window, so a value past the panel's height means the
                // tap landed under the panel. Returning false lets the event carry on to normal
                // handling either way.
                if (event.getY() > content_ly.getHeight()) {
                    PricePopupWindow.this.dismiss();
                }
                return false;
            }
        });
    }

    public void show(View parent, int dealType) {
        //初始化标签列表
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(WgParkApplication.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager and adapter are rebuilt on each show, so the list reflects the view's
        // current price conditions.
        recyclerView.setLayoutManager(linearLayoutManager);
        // One divider: a window shown again keeps the one added the first time.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerLinearItemDecoration(WgParkApplication.context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        configsAdapter = new ConfigsAdapter(WgParkApplication.context, conditionView.getConditionPrice(), conditionView);
        recyclerView.setAdapter(configsAdapter);
        ConfigUtil.TypeEntity typeEntity = ConfigUtil.getInstance().getChangeData(type);
        // With no config, the user is told and the slider is hidden. The method then returns
        // before the listeners are wired and before showAsDropDown, so the window does not open.
        if (typeEntity == null) {
            ToastUtil.showShortToast("获取配置条件出错");
            range_seekbar.setVisibility(View.GONE);
            return;
        }
        //设置最大值
        if (dealType == 1) {
            unit = typeEntity.getRentEntity().getPriceEntity().getUnit();
            MaxCount = (typeEntity.getRentEntity().getPriceEntity().getMax()) * 120 / 100;
            range_seekbar.setRules(typeEntity.getRentEntity().getPriceEntity().getMin(), MaxCount, typeEntity.getRentEntity().getPriceEntity().getMax() / 120, 120);
        } else {
            unit = typeEntity.getBuyEntity().getPriceEntity().getUnit();
            MaxCount = (typeEntity.getBuyEntity().getPriceEntity().getMax()) * 120 / 100;
            range_seekbar.setRules(typeEntity.getBuyEntity().getPriceEntity().getMin(), MaxCount, typeEntity.getBuyEntity().getPriceEntity().getMax() / 120, 120);
        }
        // Restores the last confirmed choice. A saved max of 0 means unbounded, so the upper thumb
        // goes to MaxCount and the label shows no upper limit.
        if (conditionView.getCheckPriceInfo() != null) {
            int minValue = (int) conditionView.getCheckPriceInfo().getMin();
            int maxValue = (int) conditionView.getCheckPriceInfo().getMax();
            left_min_tv.setText(minValue + unit);
            if (maxValue == 0) {
                right_max_tv.setText("无上限");
                range_seekbar.setValue(minValue, MaxCount);
            } else {
                right_max_tv.setText(maxValue + unit);
                range_seekbar.setValue(minValue, maxValue);
            }
        } else {
            left_min_tv.setText("0" + unit);
            right_max_tv.setText("无上限");
            range_seekbar.setValue(0, MaxCount);
        }
        // Brings the threshold back near the configured max: a MaxCount of 600 gives 500. An upper
        // thumb above it counts as no limit, both in the label and on confirm.
        MaxValue = MaxCount * 5 / 6;
        range_seekbar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Ignores changes made in code, such as the setValue calls above, so only user
                // drags reach the code below.
                if (!isFromUser) {
                    return;
                }
                // Passes position -1, the same value the confirm handler checks when choosing
                // between a list preset and the slider range.
                conditionView.checkPriceCondition(null, -1);
                left_min_tv.setText((int) min + unit);
                if (max > MaxValue) {
                    right_max_tv.setText("无上限");
                } else {
                    right_max_tv.setText((int) max + unit);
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
                // A selected list preset takes priority; otherwise the range is read from the
                // slider.
                if (conditionView.getPriceConditionPosition() != -1) {
                    conditionView.priceSeekBarSelectBack(conditionView.getConditionPrice().get(conditionView.getPriceConditionPosition()));
                } else {
                    MinMaxValueInfo minMaxValueInfo = new MinMaxValueInfo();
                    // An upper thumb past MaxValue is sent as max 0, labelled with the min
                    // followed by the unit and 以上. For example, a min of 200 gives "200" + unit +
                    // "以上".
                    if ((int) range_seekbar.getCurrentRange()[1] > MaxValue) {
                        minMaxValueInfo.setMin((int) range_seekbar.getCurrentRange()[0]);
                        minMaxValueInfo.setMax(0);
                        minMaxValueInfo.setValue(minMaxValueInfo.getMin() + unit + "以上");
                        conditionView.priceSeekBarSelectBack(minMaxValueInfo);
                    } else {
                        minMaxValueInfo.setMin((int) range_seekbar.getCurrentRange()[0]);
                        minMaxValueInfo.setMax((int) range_seekbar.getCurrentRange()[1]);
                        // A min of 0 yields max + unit + 以下. Any other min yields "min-max" +
                        // unit, so 100 and 300 give "100-300" followed by the unit.
                        if ((int) range_seekbar.getCurrentRange()[0] == 0) {
                            minMaxValueInfo.setValue(minMaxValueInfo.getMax() + unit + "以下");
                        } else {
                            minMaxValueInfo.setValue(minMaxValueInfo.getMin() + "-" + minMaxValueInfo.getMax() + unit);
                        }
                        minMaxValueInfo.setMax(minMaxValueInfo.getMax());
                        minMaxValueInfo.setMin(minMaxValueInfo.getMin());
                        conditionView.priceSeekBarSelectBack(minMaxValueInfo);
                    }
                }
                PricePopupWindow.this.dismiss();
            }
        });
        this.showAsDropDown(parent);
    }

    //根据选中的价格条件刷新列表和滑块
    public void priceRecyclerUpdate() {
        configsAdapter = new ConfigsAdapter(WgParkApplication.context, conditionView.getConditionPrice(), conditionView);
        recyclerView.setAdapter(configsAdapter);
        if (conditionView.getPriceConditionPosition() != -1) {
            int minValue = (int) conditionView.getConditionPrice().get(conditionView.getPriceConditionPosition()).getMin();
            int maxValue = (int) conditionView.getConditionPrice().get(conditionView.getPriceConditionPosition()).getMax();
            left_min_tv.setText(minValue + unit);
            if (maxValue == 0) {
                right_max_tv.setText("无上限");
                range_seekbar.setValue(minValue, MaxCount);
            } else {
                right_max_tv.setText(maxValue + unit);
                range_seekbar.setValue(minValue, maxValue);
            }
        }
    }

}
