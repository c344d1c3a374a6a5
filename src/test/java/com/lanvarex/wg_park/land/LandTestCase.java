package com.lanvarex.wg_park.land;

import android.support.v7.widget.RecyclerView;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;

import org.robolectric.annotation.Config;

import java.util.List;

/** Helpers of the land tests (jobs E1-E4) on a phone-sized screen. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
abstract class LandTestCase extends JobTestCase {

    /** Launcher → home tab → 工业用地: the land list with 南京市's first page. */
    static IndustyListActivity openList() {
        MainActivity main = home();
        main.findViewById(R.id.industrial_land_layout).performClick();
        IndustyListActivity land = next(main, IndustyListActivity.class);
        RecyclerView list = land.findViewById(R.id.data_recyclerview);
        waitUntil("南京市 page 1", () -> list.getAdapter().getItemCount() == 10);
        return land;
    }

    /** The plot names of the list's rows, all of them (bound one by one). */
    static List<String> plots(RecyclerView list) {
        return bound(list, R.id.tv_title);
    }
}
