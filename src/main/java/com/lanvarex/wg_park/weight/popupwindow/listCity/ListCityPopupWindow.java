/*
 * A full-screen drop-down popup that lets the user pick a city and then one of its regions from
 * the tree returned by CityPopView. The constructor fills the city list with the whole tree and
 * the region list with the first city's children, and remembers that first city. Each
 * ListCityAdapter gets this window as its CityCheckView, with 0 for the city list and 1 for the
 * region list. cityReturn either reports a no-limit city at once or swaps in a new region adapter
 * and remembers that city. regionReturn then reports the remembered city with the picked region.
 */
package com.lanvarex.wg_park.weight.popupwindow.listCity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.ListCityAdapter;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.view.CityPopView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.weight.popupwindow.SelfPopupWindow;

public class ListCityPopupWindow extends SelfPopupWindow implements CityCheckView
{
    /**
     * City whose regions are currently listed; regionReturn sends it as the city part of its
     * result.
     */
    private CityInfo cityInfo;
    private Context context;
    private CityPopView cityPopView;
    private RecyclerView cityRecycler, regionRecycler, streetRecycler;
    private ListCityAdapter cityAdapter, regionAdapter;

    private LinearLayout content_ly;

    public ListCityPopupWindow(Context context, CityPopView cityPopView)
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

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

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 触摸内容区域下方时关闭窗口
        setTouchInterceptor(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Y is measured inside the popup, so a touch below the content layout falls on the
                // empty rest of the full-screen window and closes it; returning false still passes
                // the touch on.
                if (event.getY() > content_ly.getHeight() )
                {
                    dismiss();//隐藏窗口

                }
                return false;
            }
        });

        // The tree must be non-empty, since get(0) throws on an empty list.
        cityInfo = cityPopView.returnCitytree().get(0);

        cityAdapter = new ListCityAdapter(context, cityPopView.returnCitytree(), this, 0);
        LinearLayoutManager cityManager = new LinearLayoutManager(context);
        cityManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(cityManager);
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        regionRecycler.setVisibility(View.VISIBLE);

        regionAdapter = new ListCityAdapter(context, cityPopView.returnCitytree().get(0).getChildren(), this, 1);
        LinearLayoutManager regionManager = new LinearLayoutManager(context);
        regionManager.setOrientation(LinearLayoutManager.VERTICAL);
        // In the constructor no decoration exists yet, so one divider is added.
        if (regionRecycler.getItemDecorationCount() == 0)
            regionRecycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        regionRecycler.setLayoutManager(regionManager);
        regionRecycler.setAdapter(regionAdapter);
        regionAdapter.notifyDataSetChanged();


    }

    public void show(View rootView)
    {
        // Anchors the window just below rootView.
        showAsDropDown(rootView);
    }

    @Override
    public void cityReturn(CityInfo cityInfo)
    {
        // An id of 0 or the name 不限 ("no limit") hides the region list and reports the city alone,
        // leaving the remembered city unchanged.
        if (cityInfo.getId() == 0 || cityInfo.getName().equals("不限"))
        {
            regionRecycler.setVisibility(View.GONE);
            cityPopView.cityResult(cityInfo, null, null);
            return;
        }

        regionRecycler.setVisibility(View.VISIBLE);

        // A new adapter is built for each picked city instead of refilling the old one.
        regionAdapter = new ListCityAdapter(context, cityInfo.getChildren(), this, 1);
        LinearLayoutManager regionManager = new LinearLayoutManager(context);
        regionManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each picked city runs this again on the same RecyclerView, so the count check keeps
        // dividers from piling up.
        if (regionRecycler.getItemDecorationCount() == 0)
            regionRecycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        regionRecycler.setLayoutManager(regionManager);
        regionRecycler.setAdapter(regionAdapter);
        regionAdapter.notifyDataSetChanged();
        // Set only after the region list is swapped, so later region picks pair with this city.
        this.cityInfo = cityInfo;
    }

    @Override
    public void regionReturn(CityInfo cityInfo)
    {

        // Reports the remembered city, not the argument, as the city; the street part is always
        // null.
        cityPopView.cityResult(this.cityInfo, cityInfo, null);

    }

    @Override
    public void streetReturn(CityInfo cityInfo)
    {

    }
}
