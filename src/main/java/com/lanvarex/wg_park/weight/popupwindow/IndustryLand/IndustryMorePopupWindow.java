/*
 * Shows a full-screen drop-down of extra filters for industry land: a three-column grid of trade
 * options and, unless there is exactly one, a grid of sort options. Both option lists are built
 * lazily from string arrays, with each title wrapped in a MinMaxValueInfo with zero bounds and the
 * first entry pre-checked. The adapters report taps back through the MoreConditionView methods,
 * which update checkTradeInfo and checkSortInfo. The confirm button hands that pair to
 * IndustryLandView.moreSelectBack and closes the popup, while the reset button returns both lists
 * to their first entries without closing.
 */
package com.lanvarex.wg_park.weight.popupwindow.IndustryLand;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.adapter.AreaConditionAdapter;
import com.lanvarex.wg_park.mvp.adapter.SortConditionAdapter;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.view.IndustryLandView;
import com.lanvarex.wg_park.mvp.view.MoreConditionView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.recycleView.ScrollGridLayoutManager;
import com.lanvarex.wg_park.weight.popupwindow.SelfPopupWindow;

import java.util.ArrayList;

public class IndustryMorePopupWindow extends SelfPopupWindow implements MoreConditionView {

    private Context context;

    /**
     * Current sort and trade choices. The lazy list builders set them to the first entries, so
     * confirming with no taps sends those defaults.
     */
    private MinMaxValueInfo<Integer, String> checkSortInfo;
    private MinMaxValueInfo<Integer, String> checkTradeInfo;
    /**
     * Option lists, filled once on first request; the size check in the getters keeps repeated
     * calls from adding the titles twice.
     */
    private ArrayList<MinMaxValueInfo<Integer, String>> tradeInfos = new ArrayList<>();
    private ArrayList<MinMaxValueInfo<Integer, String>> sorts = new ArrayList<>();

    private RecyclerView areaRecyclerView, sortRecycler;

    private AreaConditionAdapter tradeConditionAdapter;
    private SortConditionAdapter sortConditionAdapter;
    private IndustryLandView conditionView;

    private TextView sure_tv, reset_tv, sort_hint_tv;
    private LinearLayout content_layout;

    public IndustryMorePopupWindow(Context context, IndustryLandView conditionView) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.conditionView = conditionView;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_industry_more, null, false);


        areaRecyclerView = (RecyclerView) view.findViewById(R.id.trade_recycler);
        sortRecycler = (RecyclerView) view.findViewById(R.id.sort_recycler);
        sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        reset_tv = (TextView) view.findViewById(R.id.reset_tv);
        sort_hint_tv = (TextView) view.findViewById(R.id.sort_hint_tv);

        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);


        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupAnimation);
        // Focusable, so the popup receives key events while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupAnimation);
        setInputMethodMode(INPUT_METHOD_NEEDED);//设置要求输入法可用
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        // A touch whose y lies past the content layout's height closes the window, and returning
        // false lets the event continue to the views.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int popupHeight = content_layout.getHeight();
                if (event.getY() > popupHeight) {
                    dismiss();
                }
                return false;
            }
        });


        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(WgParkApplication.context, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        areaRecyclerView.setLayoutManager(layoutManager);
        areaRecyclerView.addItemDecoration(new DividerLinearItemDecoration(WgParkApplication.context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_white_10));

        // This first call to getConditionArea fills tradeInfos and sets checkTradeInfo, so the
        // adapter and the default choice share the same objects.
        tradeConditionAdapter = new AreaConditionAdapter(WgParkApplication.context, getConditionArea(), this);
        areaRecyclerView.setAdapter(tradeConditionAdapter);

        // The sort section appears only when the list does not hold exactly one entry. Example: an
        // array with one title leaves the hint gone and sortConditionAdapter null, while three
        // titles build the grid. Each array needs at least one entry, since the builders read
        // index 0.
        if (getConditionSort() != null && getConditionSort().size() != 1) {
            sort_hint_tv.setVisibility(View.VISIBLE);
            ScrollGridLayoutManager layoutManager1 = new ScrollGridLayoutManager(WgParkApplication.context, 3);
            layoutManager1.setOrientation(OrientationHelper.VERTICAL);
            sortRecycler.setLayoutManager(layoutManager1);
            sortRecycler.addItemDecoration(new DividerLinearItemDecoration(WgParkApplication.context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_white_10));

            sortConditionAdapter = new SortConditionAdapter(WgParkApplication.context, getConditionSort(), this);
            sortRecycler.setAdapter(sortConditionAdapter);
        } else {
            sort_hint_tv.setVisibility(View.GONE);
        }

        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever the adapters last reported, or the first entries if nothing was
                // tapped or if reset ran.
                conditionView.moreSelectBack(checkTradeInfo, checkSortInfo);
                dismiss();
            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position -1 and a null sort are the reset signals handled below. Nothing is
                // reported to the host until confirm.
                checkAreaCondition(null, -1);
                checkSortCondition(null);


            }
        });


    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void checkAreaCondition(MinMaxValueInfo<Integer, String> minMaxValueInfo, int position) {
        // A position of -1 clears every check flag, re-checks the first trade and refreshes the
        // grid; any other position only records the reported item.
        if (position == -1) {
            for (int i = 0; i < tradeInfos.size(); i++) {
                tradeInfos.get(i).setCheck(false);
            }
            tradeInfos.get(0).setCheck(true);
            checkTradeInfo = tradeInfos.get(0);
            tradeConditionAdapter.notifyDataSetChanged();
        } else {
            checkTradeInfo = minMaxValueInfo;
        }
    }

    @Override
    public int getAreaConditionPosition() {
        return 0;
    }

    @Override
    public ArrayList<MinMaxValueInfo<Integer, String>> getConditionArea() {
        if (tradeInfos.size() == 0) {
            // Each title becomes an option with both bounds zero, kept in array order.
            String titles[] = context.getResources().getStringArray(R.array.industry_trade_list);
            for (int i = 0; i < titles.length; i++) {
                tradeInfos.add(new MinMaxValueInfo<Integer, String>(0, 0, titles[i]));
            }
            tradeInfos.get(0).setCheck(true);
            checkTradeInfo = tradeInfos.get(0);
        }
        return tradeInfos;
    }

    @Override
    public void checkSortCondition(MinMaxValueInfo<Integer, String> minMaxValueInfo) {
        // A null item resets the list: every sort loses both its check and descending flags, and
        // the first sort is checked again.
        if (minMaxValueInfo == null) {
            for (int i = 0; i < sorts.size(); i++) {
                sorts.get(i).setCheck(false);
                sorts.get(i).setDesc(false);
            }
            sorts.get(0).setCheck(true);
            checkSortInfo = sorts.get(0);
            // There is no adapter when the single sort option hides the section.
            if (sortConditionAdapter != null) sortConditionAdapter.notifyDataSetChanged();
        } else {
            checkSortInfo = minMaxValueInfo;
        }
    }

    @Override
    public ArrayList<MinMaxValueInfo<Integer, String>> getConditionSort() {

        if (sorts.size() == 0) {
            String titles[] = context.getResources().getStringArray(R.array.industry_sort_list);
            for (int i = 0; i < titles.length; i++) {
                sorts.add(new MinMaxValueInfo<Integer, String>(0, 0, titles[i]));
            }
            sorts.get(0).setCheck(true);
            checkSortInfo = sorts.get(0);
        }
        return sorts;
    }

    @Override
    public MinMaxValueInfo<Integer, String> getCheckAreaInfo() {
        return null;
    }


}
