/*
 * Shows a full-screen drop-down for picking a city and then one of its regions, from a tree the
 * host supplies through IndustryCityPopView. The city list is built once from that tree. The
 * region list starts with the first city's children, and cityReturn rebuilds it whenever the
 * adapter reports a city tap. cityReturn also remembers the city, so regionReturn can report the
 * city and region to the host through cityResult, passing null for the street.
 */
package com.lanvarex.wg_park.weight.popupwindow.IndustryLand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.IndustryCityAdapter;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.weight.popupwindow.SelfPopupWindow;

public class IndustryCityPopupWindow extends SelfPopupWindow implements IndustryCityView {

    private LinearLayout content_ly;
    private Context context;
    /**
     * Holds the city chosen most recently. It starts as the tree's first entry, so a region tap
     * made before any city tap still reports a city.
     */
    private ItemLandDistrictsInfo cityInfo;
    private RecyclerView cityRecycler, regionRecycler, streetRecycler;
    private IndustryCityPopView cityPopView;

    private IndustryCityAdapter cityAdapter, regionAdapter;



    public IndustryCityPopupWindow(Context context, IndustryCityPopView cityPopView) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.cityPopView = cityPopView;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_city, null);
        cityRecycler = (RecyclerView) view.findViewById(R.id.city_rv);
        regionRecycler = (RecyclerView) view.findViewById(R.id.region_rv);
        streetRecycler = (RecyclerView) view.findViewById(R.id.street_rv);


        content_ly = (LinearLayout) view.findViewById(R.id.content_ly);

        setContentView(view);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(null);
        setInputMethodMode(INPUT_METHOD_NEEDED);//设置要求输入法可用
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // Touches below the bottom edge of the content layout dismiss the popup, because the
        // window fills the screen and the area under the content acts as the outside. Returning
        // false lets the touch continue to normal dispatch. Example: with content 600 px tall, a
        // tap at y = 800 dismisses and a tap at y = 300 reaches the lists.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int popupHeight = content_ly.getHeight();
                if (event.getY() > popupHeight) {
                    dismiss();
                }
                return false;
            }
        });

        // The tree must hold at least one city, because its first entry is read here and again for
        // the initial region list.
        cityInfo = cityPopView.returnCitytree().get(0);
        cityAdapter = new IndustryCityAdapter(context, cityPopView.returnCitytree(), this, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        cityRecycler.setLayoutManager(layoutManager);

        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();


        regionRecycler.setVisibility(View.VISIBLE);
        regionAdapter = new IndustryCityAdapter(context, cityPopView.returnCitytree().get(0).getSub(), this, 1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        // The count check means rebuilding the region list never stacks a second divider on the
        // same RecyclerView.
        if (regionRecycler.getItemDecorationCount() == 0) {
            regionRecycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        }
        regionRecycler.setLayoutManager(layoutManager1);
        regionRecycler.setAdapter(regionAdapter);
        regionAdapter.notifyDataSetChanged();


    }

    public void show(View view) {
        showAsDropDown(view);
    }

    @Override
    public void cityReturn(ItemLandDistrictsInfo cityInfo) {
        regionRecycler.setVisibility(View.VISIBLE);
        // Swaps in a fresh adapter over the tapped city's children rather than updating the old
        // one, then records the city for regionReturn.
        regionAdapter = new IndustryCityAdapter(context, cityInfo.getSub(), this, 1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        if (regionRecycler.getItemDecorationCount() == 0) {
            regionRecycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        }
        regionRecycler.setLayoutManager(layoutManager1);
        regionRecycler.setAdapter(regionAdapter);
        regionAdapter.notifyDataSetChanged();
        this.cityInfo = cityInfo;
    }

    @Override
    public void regionReturn(ItemLandDistrictsInfo itemLandDistrictsInfo) {
        cityPopView.cityResult(cityInfo, itemLandDistrictsInfo, null);
    }

    @Override
    public void streetReturn(ItemLandDistrictsInfo itemLandDistrictsInfo) {

    }
}
