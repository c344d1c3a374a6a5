/*
 * Shows the member page: a header with the logged-in user's photo, nickname and mobile number,
 * above a vertical list of menu rows. Each row pairs a title with an icon and an activity class.
 * onCreateView inflates and binds the layout, onViewCreated builds the menu once per view, and the
 * user info is refilled on every onResume or through refresh. The header strip and photo are sized
 * from the application's stored screen width, and user info is filled in only when the application
 * reports a login.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.activity.MenageObjActivity;
import com.lanvarex.wg_park.mvp.activity.ReleaseActivity;
import com.lanvarex.wg_park.mvp.activity.SettingActivity;
import com.lanvarex.wg_park.mvp.activity.UpdatePWDActivity;
import com.lanvarex.wg_park.mvp.adapter.FragmentMineMenuAdapter;
import com.lanvarex.wg_park.mvp.entity.MineTermEntity;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.DrawableUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends Fragment {
    @BindView(R.id.top_bg_rl)
    RelativeLayout top_bg_rl;
    @BindView(R.id.menu_rv)
    RecyclerView menu_rv;
    private FragmentMineMenuAdapter fragmentMineAdapter;
    /**
     * Menu rows rebuilt by initData. The adapter is given this same list.
     */
    private List<MineTermEntity> titles = new ArrayList<>();
    private String[] mTitles;
    /**
     * Read in parallel with the mine_menu strings: entry i is the icon for title i.
     */
    private int[] mIconIds = new int[]{
            R.drawable.icon_mine_menu_release,
            R.drawable.icon_mine_menu_manage,
            R.drawable.icon_mine_menu_setting,
            R.drawable.icon_member_update_pwd};
    /**
     * Activity classes matched by position with the titles and icons. Each is stored in a
     * MineTermEntity for the adapter.
     */
    private Class[] intentClass = new Class[]{ReleaseActivity.class, MenageObjActivity.class,
            SettingActivity.class, UpdatePWDActivity.class};
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.header_iv)
    ImageView header_iv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops the root element's layout_* attributes. The fragment's
        // container still attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_member, null);
        // Binding has to happen before the resize below, because that resize reads top_bg_rl.
        ButterKnife.bind(this, view);
        // The height keeps a 238:750 ratio to the width. For a 1080-pixel screen, 1080 * 238 / 750
        // = 342 after integer division.
        ViewHelpUtil.setViewLayoutParams(top_bg_rl, WgParkApplication.screenWidth, (WgParkApplication.screenWidth * 238 / 750));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so menu_rv is already set when initData uses it.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refilled on every resume, not only when the view is first created.
        refreshUserInfo();
    }

    /**
     * Public entry point for callers outside the fragment. It does the same work as the call in
     * onResume.
     */
    public void refresh() {
        refreshUserInfo();
    }


    private void initData() {
        // getResources needs the fragment to be attached to a host.
        if (isAdded()) {
            mTitles = getResources().getStringArray(R.array.mine_menu);
        }


        // The mine_menu array can have at most four entries. A fifth would index past mIconIds and
        // intentClass and throw. A recreated view starts from an empty menu.
        titles.clear();
        for (int i = 0; i < mTitles.length; i++) {
            titles.add(new MineTermEntity(mTitles[i], mIconIds[i], intentClass[i]));
        }

        fragmentMineAdapter = new FragmentMineMenuAdapter(getActivity(), titles);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        menu_rv.setLayoutManager(manager);
        // Draws shape_line_black separators between the vertical rows.
        menu_rv.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        menu_rv.setAdapter(fragmentMineAdapter);
    }

    public void refreshUserInfo() {
        // When no user is logged in, the header is left exactly as it was.
        if (!WgParkApplication.isLogin()) {
            return;
        }
        // The photo is square with a side of width * 125 / 750. For a 1080-pixel width, 135000 /
        // 750 = 180.
        ViewHelpUtil.setViewLayoutParams(header_iv, (WgParkApplication.screenWidth * 125 / 750), (WgParkApplication.screenWidth * 125 / 750));
        // Loads the photo at the same size just applied to the view's layout params.
        DrawableUtil.loadHeaderUrl(header_iv, WgParkApplication.loginResponseBean.getUserInfo().getPhoto(), (WgParkApplication.screenWidth * 125 / 750), (WgParkApplication.screenWidth * 125 / 750));
        name_tv.setText(WgParkApplication.nickName());
        mobile_tv.setText(WgParkApplication.mobile());
    }

}
