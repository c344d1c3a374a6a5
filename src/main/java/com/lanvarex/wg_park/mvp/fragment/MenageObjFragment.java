/*
 * Shows one type of the user's published objects as a paged list and lets the user put them online
 * or offline, refresh, delete or edit them, either one row at a time or as a batch of checked
 * rows. Each action goes to ManageObjPresenter, which answers through the ManageObjView callbacks.
 * Those callbacks edit objectsBean's item list in place and tell ManagerObjAdapter which rows
 * changed. The shared field oprationPosition tells a success callback whether the request came
 * from a single row or from the checked set held in seleteIds. Pull-to-refresh and load-more drive
 * the page counter index, while EventBus sends an edit request out and receives a replacement
 * item.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.activity.ReleaseActivity;
import com.lanvarex.wg_park.mvp.adapter.ManagerObjAdapter;
import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.UserObjectsBean;
import com.lanvarex.wg_park.mvp.eventBus.EditObjEvent;
import com.lanvarex.wg_park.mvp.eventBus.ReleaseObjEvent;
import com.lanvarex.wg_park.mvp.presenter.ManageObjPresenter;
import com.lanvarex.wg_park.mvp.presenter.ManageObjPresenterImpl;
import com.lanvarex.wg_park.mvp.view.ManageObjView;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.dialog.PublicDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MenageObjFragment extends Fragment implements ManageObjView, OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;
    @BindView(R.id.empty_layout)
    RequestFailLayout empty_layout;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    @BindView(R.id.button_ly)
    LinearLayout button_ly;

    private ManagerObjAdapter parkAdapter;
    private ManageObjPresenter manageObjPresenter;
    /**
     * Taken from the fragment arguments; every presenter call sends it, and onEvent ignores
     * release events whose type differs.
     */
    private String type = "";
    /**
     * Page number sent with each request: 1 makes the response replace the list, and any higher
     * value makes it append.
     */
    private int index = 1;
    /**
     * Set only from a page-1 response; its item list is the data the adapter shows, and all
     * selection, state and delete code indexes into it by position.
     */
    private UserObjectsBean objectsBean;
    private PublicDialog dialog;
    /**
     * The batch-delete confirmation, kept apart from the single-row dialog so that each keeps its
     * own text; both are built lazily and then reused.
     */
    private PublicDialog moreDelDialog;
    /**
     * Reused one-element id list for single-row requests, cleared before each use.
     */
    private ArrayList<Integer> objIDs = new ArrayList<>();
    /**
     * -1 marks a batch request; any other value is the adapter position of the row acted on.
     * Success callbacks read it and reset it to -1.
     */
    private int oprationPosition;
    private ObjListBaseForm objListBaseForm = new ObjListBaseForm();//参数
    /**
     * Last list built by seleteId(); the batch success callbacks read it to find which rows the
     * request covered.
     */
    private ArrayList<Integer> seleteIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menage, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroy, not in onDestroyView, so a recreated view finds it still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The arguments must carry a "type" entry, otherwise this fragment has nothing to request.
        type = getArguments().getString("type");
        manageObjPresenter = new ManageObjPresenterImpl(getActivity(), this);
        // Registers this fragment as the refresh and load-more listener, so onRefresh and
        // onLoadMore drive the paging.
        RefreshLayoutUtil.refreshLayoutBuild(getActivity(), refreshLayout, this);
        parkAdapter = new ManagerObjAdapter(getActivity(), this);
        data_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        data_recyclerview.setAdapter(parkAdapter);
        //请求数据
        requestDataList();
    }

    private void requestDataList() {
        // The same form object is reused for every request; only its page index changes here.
        objListBaseForm.setIndex(index);
        manageObjPresenter.requestObjects(type, objListBaseForm);
    }

    /**
     * 全选
     */
    @OnClick(R.id.select_cb)
    void allSelect(CheckBox select_cb) {
        // Copies the checkbox state onto every loaded item, then redraws all rows, because any of
        // them may have changed.
        for (int i = 0; i < objectsBean.getItems().size(); i++) {
            objectsBean.getItems().get(i).setCheck(select_cb.isChecked());
        }
        parkAdapter.notifyDataSetChanged();
    }

    /**
     * 管理操作的选择
     */
    @OnClick({R.id.more_on_line_tv, R.id.more_off_line_tv, R.id.more_fresh_tv, R.id.more_delete_tv})
    void moreOnClick(TextView tv) {
        // Reset before anything else, so that whatever success callback follows treats the request
        // as a batch over seleteIds.
        oprationPosition = -1;
        // An empty selection shows a toast and sends nothing. Each later seleteId() call rebuilds
        // the same list from the check flags.
        if (seleteId().size() == 0) {
            ToastUtil.showShortToast("请选择项目");
            return;
        }
        switch (tv.getId()) {
            case R.id.more_on_line_tv:
                manageObjPresenter.onObjs(type, seleteId());
                break;
            case R.id.more_off_line_tv:
                manageObjPresenter.offObjs(type, seleteId());
                break;
            case R.id.more_fresh_tv:
                manageObjPresenter.refreshObjs(type, seleteId());
                break;
            case R.id.more_delete_tv:
                if (moreDelDialog == null) {
                    moreDelDialog = new PublicDialog(getActivity());
                    moreDelDialog.setTitle("提示");
                    moreDelDialog.setContent("确定要删除已选择项目信息吗？");
                }
                // Listeners are set again on every show, even though the dialog is reused.
                moreDelDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ids are collected when the user confirms, and deleteSuccess later
                        // matches rows against that same seleteIds list.
                        manageObjPresenter.deleteObjs(type, seleteId());
                        moreDelDialog.dismiss();
                    }
                });
                moreDelDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDelDialog.dismiss();
                    }
                });
                moreDelDialog.show();
                break;
        }
    }

    @Override
    public void dataListResponse(UserObjectsBean objectsBean) {
        fail_layout.showFailLayout(false);
        // Page 1 replaces the held list and scrolls to the top. A null item list shows the empty
        // layout and hides the batch button bar.
        if (index == 1) {
            refreshLayout.finishRefresh();
            this.objectsBean = objectsBean;
            if (this.objectsBean.getItems() == null) {
                empty_layout.showEmptyLayout(true);
                button_ly.setVisibility(View.GONE);
            } else {
                data_recyclerview.scrollToPosition(0);
                empty_layout.showEmptyLayout(false);
                button_ly.setVisibility(View.VISIBLE);
                parkAdapter.updateDatas(this.objectsBean.getItems());
            }
        } else {
            refreshLayout.finishLoadMore();
            // The adapter shows the held list, so addDatas puts the new page into it once.
            parkAdapter.addDatas(objectsBean.getItems());
        }
        // Load-more stays on until the held list reaches the server total; for example, a total of
        // 25 with 20 items held keeps it on, and 25 held, or a total of 0, turns it off.
        if (this.objectsBean.getTotal() == 0 || this.objectsBean.getTotal() == this.objectsBean.getItems().size())
            refreshLayout.setEnableLoadMore(false);
        else
            refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 选择的项目
     */
    public ArrayList<Integer> seleteId() {
        // Reuses one list instance and rebuilds it from the current check flags on every call.
        if (seleteIds == null)
            seleteIds = new ArrayList<>();
        else
            seleteIds.clear();
        for (int i = 0; i < objectsBean.getItems().size(); i++) {
            if (objectsBean.getItems().get(i).isCheck())
                seleteIds.add(objectsBean.getItems().get(i).getId());
        }
        return seleteIds;
    }

    @Override
    public void onLineSuccess() {
        setInfoState("上架");
    }

    @Override
    public void offSuccess() {
        setInfoState("下架");
    }

    /**
     * For a batch, each selected id updates the first row whose id matches and redraws only that
     * row. For a single row, the stored position is used directly and then reset.
     */
    private void setInfoState(String string) {
        if (oprationPosition == -1) {
            for (int i = 0; i < seleteIds.size(); i++) {
                for (int j = 0; j < objectsBean.getItems().size(); j++) {
                    if (seleteIds.get(i).intValue() == objectsBean.getItems().get(j).getId()) {
                        objectsBean.getItems().get(j).setInfoState(string);
                        parkAdapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        } else {
            objectsBean.getItems().get(oprationPosition).setInfoState(string);
            parkAdapter.notifyItemChanged(oprationPosition);
            oprationPosition = -1;
        }
    }

    @Override
    public void refreshSuccess() {
        // A refresh success only shows a toast; no row data changes.
        ToastUtil.showShortToast("刷新成功");
    }

    @Override
    public void deleteSuccess() {
        if (oprationPosition == -1) {
            // Matching rows are gathered first and removed together with removeAll, so no removal
            // shifts an index while the scan is still running.
            ArrayList<ItemReleaseOfficeBuildInfo> deleTemp = new ArrayList<>();
            for (int i = 0; i < seleteIds.size(); i++) {
                for (int j = 0; j < objectsBean.getItems().size(); j++) {
                    if (seleteIds.get(i).intValue() == objectsBean.getItems().get(j).getId()) {
                        deleTemp.add(objectsBean.getItems().get(j));
                        break;
                    }
                }
            }
            objectsBean.getItems().removeAll(deleTemp);
            parkAdapter.notifyDataSetChanged();
            // If the list was emptied, it reloads from page 1 so that any remaining server items
            // are shown.
            if (objectsBean.getItems().size() == 0) {
                index = 1;
                requestDataList();
            }
        } else {
            objectsBean.getItems().remove(oprationPosition);
            // After removal, the rows that follow are rebound so their positions stay current. For
            // example, deleting position 2 of 5 rows leaves 4 rows and rebinds 2 of them; deleting
            // the last row skips the range update.
            parkAdapter.notifyItemRemoved(oprationPosition);
            if (oprationPosition != objectsBean.getItems().size())
                parkAdapter.notifyItemRangeChanged(oprationPosition, objectsBean.getItems().size() - oprationPosition);
            if (objectsBean.getItems().size() == 0) {
                index = 1;
                requestDataList();
            }
            oprationPosition = -1;
        }
    }

    @Override
    public void onlineClick(ItemReleaseOfficeBuildInfo infoBean, int position) {
        oprationPosition = position;
        objIDs.clear();
        objIDs.add(infoBean.getId());
        manageObjPresenter.onObjs(type, objIDs);
    }

    @Override
    public void onEditClick(ItemReleaseOfficeBuildInfo infoBean, int position) {
        // Posted sticky so that a subscriber registering after this post still receives it, and
        // only then is ReleaseActivity started.
        EventBus.getDefault().postSticky(new EditObjEvent.ObjInfo(infoBean, type, position));
        startActivity(new Intent(getActivity(), ReleaseActivity.class));
    }

    @Override
    public void onDelClick(ItemReleaseOfficeBuildInfo infoBean, int position) {
        if (dialog == null) {
            dialog = new PublicDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setContent("确定要删除该项目信息吗？");
        }
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored only on confirm, so cancelling leaves oprationPosition
                // untouched.
                oprationPosition = position;
                objIDs.clear();
                objIDs.add(infoBean.getId());
                manageObjPresenter.deleteObjs(type, objIDs);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onOffClick(ItemReleaseOfficeBuildInfo infoBean, int position) {
        oprationPosition = position;
        objIDs.clear();
        objIDs.add(infoBean.getId());
        manageObjPresenter.offObjs(type, objIDs);
    }

    @Override
    public void onRefreshClick(ItemReleaseOfficeBuildInfo infoBean, int position) {
        oprationPosition = position;
        objIDs.clear();
        objIDs.add(infoBean.getId());
        manageObjPresenter.refreshObjs(type, objIDs);
    }

    @Override
    public void checkPosition(int position) {
        // Only flips the model flag; this method sends no adapter notification.
        objectsBean.getItems().get(position).setCheck(!objectsBean.getItems().get(position).isCheck());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        index++;
        requestDataList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        index = 1;
        requestDataList();
    }

    @Subscribe
    public void onEvent(Object mEvent) {
        // Subscribing to Object means every posted event arrives here. Only a ReleaseSuccessEvent
        // of this fragment's type is handled: it replaces the row at the event's position, and the
        // sticky copy is then removed so it is not delivered again.
        if (mEvent instanceof ReleaseObjEvent.ReleaseSuccessEvent) {
            ReleaseObjEvent.ReleaseSuccessEvent event = (ReleaseObjEvent.ReleaseSuccessEvent) mEvent;
            if (!event.getType().equals(type))
                return;
            objectsBean.getItems().set(event.getPosition(), event.getInfo());
            parkAdapter.notifyItemChanged(event.getPosition());
            EventBus.getDefault().removeStickyEvent(mEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration guard in onViewCreated; after this, the fragment receives no
        // events.
        EventBus.getDefault().unregister(this);
    }
}
