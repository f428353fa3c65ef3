/*
 * Shows the speed-dial screen: a pull-to-refresh list of DialSpeedBean rows, a dial-state selector
 * and a task selector, total and dialed counters, and a switch that turns PhoneTime's auto mode on
 * and off. The fragment is the view side of a DialSpeedContract.View2 presenter, which it
 * constructs in refreshDialState when none is bound; results come back through showSpeeds,
 * showSpeedPage, showTask, showTimeRange and refresh. User actions go the other way: dialog
 * choices, overflow menu items, label toggles and fragment results are forwarded to that
 * presenter, and the chosen filter code and dial interval are stored in AppSettings. The label1 to
 * label3 fields are filled from the current task and shared with the inner adapter, which reads
 * them when it binds rows. New names therefore appear only after the list is redrawn.
 */
package com.lorveno.project.ui.dialspeed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.MultiSelectall.ContactMultiSelectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.base.FragmentDataHolder;
import com.lorveno.project.ui.dialog.CustomDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.dialspeed.add.DialSpeedAddActivity;
import com.lorveno.project.ui.dialspeed.filter.DialSpeedFilterActivity;
import com.lorveno.project.ui.dialspeed.label.DialSpeedLabelActivity;
import com.lorveno.project.ui.dialspeed.task.DialSpeedTaskActivity;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.basic.GlobalImageView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basic.OverflowPopup;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.TextDrawableHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.popup.RUIPopup;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

public class DialSpeedFragment extends BaseFragment implements DialSpeedContract.Presenter, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.dialspeed_list) PullRefreshRecyclerView mRecyclerView;
    @BindView(R.id.dialspeed_main_group) RUIGroupListView mGroupListView;
    @BindView(R.id.dialspeed_total) GlobalTextView dialspeedTotal;
    @BindView(R.id.dialspeed_dialed_filter) GlobalTextView filter;
    @BindView(R.id.dialspeed_dialed_task) GlobalTextView task;
    @BindView(R.id.dialspeed_dialed) GlobalTextView dialspeedDialed;

    /**
     * Set only through bindPresenter or setPresenter. Several handlers dereference it directly, so
     * they assume a presenter is bound by the time they run.
     */
    DialSpeedContract.View2 presenter;
    DialSpeedAdapter adapter;
    /**
     * Display names for the current task's three label slots, truncated by setLabel1 to setLabel3
     * and read by the adapter. An empty string means that slot has no name.
     */
    String label1;
    String label2;
    String label3;

    /**
     * Built lazily by showPopupText and reused for every status popup the adapter shows.
     */
    private TextView popupText;
    private RUIPopup popup;

    /**
     * The auto-dial switch row. Several handlers reset its switch from PhoneTime.isAuto() so that
     * it keeps mirroring that shared state.
     */
    RUICommonListItemView checkItemView;
    /**
     * The last task passed to showTask; the task dialog reads its id to reload labels.
     */
    private DialSpeedTaskBean currentTask;

    /**
     * Handles both bound views, told apart by id. It builds a checkable dialog for the clicked
     * view and shows it at the end. Any other id returns early, before dialog.show(), while dialog
     * is still null.
     */
    @OnClick({R.id.dialspeed_dialed_filter, R.id.dialspeed_dialed_task})
    void onClickFilter(View view){
        RUIDialog dialog = null;
        switch (view.getId()) {
            case R.id.dialspeed_dialed_filter: {
                final String[] items = new String[]{getString(R.string.all), getString(R.string.dialspeed_state_click), getString(R.string.dialspeed_state_notset), getString(R.string.dialspeed_state_received), getString(R.string.dialspeed_state_missed)};
                final RUIDialog.CheckableDialogBuilder builder = new RUIDialog.CheckableDialogBuilder(getActivity());
                builder.setTitle("请选择拨号状态");
                // Taps need no per-item listener, because the OK action reads the checked index
                // from the builder. The order of items above defines that index.
                builder.addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction( R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        // getCheckedIndex is negative when nothing is checked. In that case
                        // nothing is changed and the dialog simply closes.
                        int selectIndex = builder.getCheckedIndex();
                        if (selectIndex >= 0) {
                            // list order differs from the stored state codes
                            if (selectIndex == 0) {
                                presenter.startActivityWithCode(getContext(), 0);
                                AppSettings.getInstance(getContext()).setSystemFilter(0);
                            } else if (selectIndex == 1) {
                                presenter.startActivityWithCode(getContext(), 1);
                                AppSettings.getInstance(getContext()).setSystemFilter(1);
                            } else if (selectIndex == 2) {
                                // Example: index 2 is the dialspeed_state_notset item and is
                                // stored as code 4, which updateFilterText turns back into
                                // dialspeed_state_notset. Indexes 3 and 4 likewise map to codes 3
                                // and 2.
                                presenter.startActivityWithCode(getContext(), 4);
                                AppSettings.getInstance(getContext()).setSystemFilter(4);
                            } else if (selectIndex == 3) {
                                presenter.startActivityWithCode(getContext(), 3);
                                AppSettings.getInstance(getContext()).setSystemFilter(3);
                            } else if (selectIndex == 4) {
                                presenter.startActivityWithCode(getContext(), 2);
                                AppSettings.getInstance(getContext()).setSystemFilter(2);
                            }
                            // Choosing a filter by hand turns auto mode off and syncs the switch
                            // before the filter text is refreshed.
                            PhoneTime.getInstance().setAuto(false);
                            checkItemView.getSwitch().setChecked(PhoneTime.getInstance().isAuto());
                            updateFilterText();
                            CrashTool.saveRecodException("切换拨号状态! position：" + selectIndex);
                        }
                        dialog.dismiss();
                    }
                });
                dialog = builder.create();
                break;
            }
            case R.id.dialspeed_dialed_task: {
                // Task names are listed in query order, so the checked index maps straight back
                // into this same tasks list.
                final List<DialSpeedTaskBean> tasks = ContactDbManager.getInstance().listDialTasks();
                final RUIDialog.CheckableDialogBuilder builder = new RUIDialog.CheckableDialogBuilder(getActivity());
                List<String> taskNames = new ArrayList<>();
                for (DialSpeedTaskBean bean : tasks) {
                    taskNames.add(bean.getName());
                }
                final String[] taskNames_array = taskNames.toArray(new String[taskNames.size()]);
                builder.setTitle("请选择拨号任务");
                builder.addItems(taskNames_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        // Here the dialog is dismissed before the selection is read; the builder
                        // still holds the checked index afterwards.
                        dialog.dismiss();
                        int selectIndex = builder.getCheckedIndex();
                        if (selectIndex >= 0) {
                            PhoneTime.getInstance().setAuto(false);
                            checkItemView.getSwitch().setChecked(PhoneTime.getInstance().isAuto());
                            if (presenter != null) {
                                // This is skipped when no presenter is bound, but the label reload
                                // below still runs.
                                presenter.showTaskDetail(tasks.get(selectIndex));
                            }
                            setLabels(ContactDbManager.getInstance().findLabel1ByTaskId(currentTask.getId()), ContactDbManager.getInstance().findLabel2ByTaskId(currentTask.getId()), ContactDbManager.getInstance().findLabel3ByTaskId(currentTask.getId()));
                            CrashTool.saveRecodException("切换拨号任务! 任务名：" + tasks.get(selectIndex).getName());
                        }
                    }
                });
                dialog = builder.create();
                break;
            }
            default:
                return;
        }
        // Reached only from the two cases, each of which assigns dialog.
        dialog.show();
    }

    public static DialSpeedFragment newInstance() {
        return new DialSpeedFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialspeed;
    }

    private void updateFilterText(){
        // Reverse of the mapping in onClickFilter, turning a stored code into its display string.
        // An unrecognised code leaves the current text unchanged.
        switch (AppSettings.getInstance(getContext()).getSystemFilter()) {
            case 0:
                filter.setText(getString(R.string.all));
                break;
            case 1:
                filter.setText(getString(R.string.dialspeed_state_click));
                break;
            case 2:
                filter.setText(getString(R.string.dialspeed_state_missed));
                break;
            case 3:
                filter.setText(getString(R.string.dialspeed_state_received));
                break;
            case 4:
                filter.setText(getString(R.string.dialspeed_state_notset));
                break;
        }
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.dialspeed_title,true);
        // The overflow list is rebuilt on every tap, so the optional last item always reflects the
        // current isCheckSpace setting.
        setMainTitleRightDrawableAndClick(R.mipmap.menu_right, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                List<OverflowBean> items = new ArrayList<>();
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_add)));
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_copy)));
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_file)));
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_label)));
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_interval)));
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_del)));
                items.add(new OverflowBean(0, getString(R.string.dialspeed_right_task)));
                // Position 7 exists only when this item is added; otherwise positions run from 0
                // to 6.
                if (AppSettings.getInstance(getContext()).isCheckSpace()) {
                    items.add(new OverflowBean(0, getString(R.string.dialspeed_right_space)));
                }
                new OverflowPopup(DialSpeedFragment.this, items, new OverflowPopup.OverflowItemListener() {
                    @Override
                    public void onOverflowItemSelected(int position) {
                        // Positions follow the order in which items were added above, so
                        // reordering that list changes which branch each item triggers.
                        if (position == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 1);
                            loadActivityForResult(ContactMultiSelectActivity.class, bundle);
                        } else if (position == 1) {
                            loadActivityForResult(DialSpeedAddActivity.class, 1);
                        } else if (position == 2) {
                            // Opens the system chooser for any openable file type, with request
                            // code 17.
                            Intent target = new Intent(Intent.ACTION_GET_CONTENT);
                            target.setType("*/*");
                            target.addCategory(Intent.CATEGORY_OPENABLE);
                            try {
                                // If no activity can handle the chooser, the exception is caught
                                // and nothing else happens.
                                startActivityForResult(Intent.createChooser(target, "选择文本文件"), 17);
                            } catch (ActivityNotFoundException ex) {

                            }
                        } else if (position == 3) {
                            loadActivityForResult(DialSpeedLabelActivity.class, 0);
                        } else if (position == 4) {
                            DialogBuilder.getInstance().
                                    withOptionsAndTitle(getmActivity(), getString(R.string.dialspeed_right_interval_title),
                                            AppSettings.getInstance(getContext()).getDialSpeedInterval() + "", getString(R.string.dialspeed_right_interval_hint), new CustomDialog.OnInputConfirmListener() {
                                        @Override
                                        public void onInputConfirm(String option) {
                                            // Input that cannot be parsed gets the default 3
                                            // passed here, and so does any value outside 1 to 10.
                                            // For example, "15" becomes 3 while "7" stays 7.
                                            int intOption = StringUtil.parseIntOrDefault(option, 3);
                                            if (intOption < 1 || intOption > 10) {
                                                intOption = 3;
                                            }
                                            AppSettings.getInstance(getContext()).setDialSpeedInterval(intOption);
                                            // Runs only after the checked interval has been stored
                                            // in AppSettings.
                                            PhoneTime.getInstance().setAutoTime();
                                        }
                                    }, 2, 1).show();
                        } else if (position == 5) {
                            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.dialspeed_right_del_confirm), ""},
                                    new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            // On confirm, presenter.dismissLoading is called and
                                            // the remembered last dialed phone is set to an empty
                                            // string.
                                            presenter.dismissLoading();
                                            AppSettings.getInstance(getContext()).setLastDialPhone("");
                                        }
                                    }).show();
                        } else if (position == 6) {
                            // The presenter reload is issued before the task screen opens.
                            presenter.reload();
                            loadActivity(DialSpeedTaskActivity.class);
                        } else if (position == 7) {
                            loadActivity(DialSpeedFilterActivity.class);
                        }
                    }
                }).showAsDropDown(findView(R.id.custom_toolbar_right_text), 0, -20);
            }
        });
        // Enables both pull-down refresh and pull-up load-more on the list.
        PullRefreshHelper.install(mRecyclerView, true, true);
        adapter = new DialSpeedAdapter(getmActivity());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new DividerItemDecoration());
        mRecyclerView.addEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.dialspeed_null), Gravity.CENTER);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down only calls presenter.showEmpty; the adapter's data is not cleared
                // here.
                presenter.showEmpty();
            }

            @Override
            public void onLoadMore() {
                // Pages hold 20 rows, so the next page index is size / 20. With 40 rows loaded
                // this passes 2.
                presenter.showMessageRes(adapter.getData().size() / 20);
            }
        });

        // Clears the stop flag that onItemClick2 sets when the user leaves for a contact page.
        PhoneTime.getInstance().setStop(false);
        checkItemView = mGroupListView.createItemView(getString(R.string.dialspeed_check));
        checkItemView.setOrientation(RUICommonListItemView.VERTICAL);
        checkItemView.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // Starts unchecked; refreshDialState later syncs it to PhoneTime.isAuto().
        checkItemView.getSwitch().setChecked(false);
        checkItemView.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    String filter = AppSettings.getInstance(getContext()).getCheckSpaceString();
                    // Switching on while check-space is enabled but its filter string is empty
                    // shows a warning first. Auto mode and loading then start only if the user
                    // presses continue.
                    if (isChecked && StringUtil.isEmpty(filter) && AppSettings.getInstance(getContext()).isCheckSpace()) {
                        new RUIDialog.Builder(getContext()).setMessage("未启用号码过滤，请前往\"" + getString(R.string.dialspeed_right_space) + "\"中设置").addAction(R.string.text_continue, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                PhoneTime.getInstance().setAuto(true);
                                presenter.setLoading(true);
                            }
                        }).create().show();
                    } else {
                        // Otherwise the switch writes straight through to PhoneTime, and only
                        // turning it on calls presenter.setLoading(true).
                        PhoneTime.getInstance().setAuto(isChecked);
                        if (isChecked) {
                            presenter.setLoading(true);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        RUIGroupListView.newSection(getContext()).addItemView(checkItemView, this).addTo(mGroupListView);
    }

    @Override
    public void showTimeRange(long total, long dialed) {
        // Both counts are formatted into string resources. refresh() writes them with 0, and
        // refreshDialState compares the total text against that zero form.
        dialspeedTotal.setText(getString(R.string.dialspeed_total, total));
        dialspeedDialed.setText(getString(R.string.dialspeed_dialed, dialed));
    }

    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
        // Looks up the contact by the clicked row's id. A row with no stored contact does nothing.
        UserInfoBean userInfo = ContactDbManager.getInstance().queryUserById(adapter.getData().get(position).getId(), 1);
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfoBean", userInfo);
            loadActivity("com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity", bundle);
            // The stop flag stays set while the contact page is open; refreshDialState clears it
            // when the screen resumes.
            PhoneTime.getInstance().setStop(true);
        }
    }

    @Override
    public void showTask(DialSpeedTaskBean bean) {
        // Stored so that later label reloads can use this task's id.
        currentTask = bean;
        task.setText(bean.getName());
        setLabels(ContactDbManager.getInstance().findLabel1ByTaskId(bean.getId()), ContactDbManager.getInstance().findLabel2ByTaskId(bean.getId()), ContactDbManager.getInstance().findLabel3ByTaskId(bean.getId()));
    }

    public void bindPresenter(DialSpeedContract.View2 presenter) {
        this.presenter = presenter;
    }

    public void setLabel1(String label1) {
        // The field is reset first, so an empty id leaves an empty label. A name longer than 4
        // characters becomes its first 3 characters plus an ellipsis. For example, a 6-character
        // name shows as 3 characters and "…", while a 4-character name stays whole.
        this.label1 = "";
        if (!StringUtil.isEmpty(label1)) {
            this.label1 = ContactDbManager.getInstance().getLabelName(StringUtil.toInt(label1), 1);
            if (this.label1.length() > 4) {
                this.label1 = this.label1.substring(0, 3) + "…";
            }
        }
    }

    public void setLabel2(String label2) {
        // Same reset-and-truncate rule as setLabel1, applied to the second slot.
        this.label2 = "";
        if (!StringUtil.isEmpty(label2)) {
            this.label2 = ContactDbManager.getInstance().getLabelName(StringUtil.toInt(label2), 1);
            if (this.label2.length() > 4) {
                this.label2 = this.label2.substring(0, 3) + "…";
            }
        }
    }

    public void setLabel3(String label3) {
        // Same reset-and-truncate rule as setLabel1, applied to the third slot.
        this.label3 = "";
        if (!StringUtil.isEmpty(label3)) {
            this.label3 = ContactDbManager.getInstance().getLabelName(StringUtil.toInt(label3), 1);
            if (this.label3.length() > 4) {
                this.label3 = this.label3.substring(0, 3) + "…";
            }
        }
    }

    public void setLabels(String label1, String label2, String label3) {
        // Does not redraw the list; the adapter picks up the new names the next time rows bind.
        setLabel1(label1);
        setLabel2(label2);
        setLabel3(label3);
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    @Override
    public void showSpeeds(List<DialSpeedBean> speeds) {
        // The refresh indicator is stopped even when speeds is null.
        mRecyclerView.completeRefresh();
        if (null != speeds && null != mRecyclerView) {
            // Appends to the loaded rows and never clears them, so each call adds a page at the
            // end.
            adapter.getData().addAll(speeds);
            // A row count that is a multiple of 20 means a full last page, so more may exist. For
            // example, 40 rows gives true and 35 gives false.
            mRecyclerView.setHasMore(adapter.getData().size() % 20 == 0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSpeedPage(List<DialSpeedBean> speeds, int currentPosition, boolean isRefresh) {
        try {
            // Returns quietly when the views are no longer bound.
            if (mRecyclerView == null) {
                return;
            }

            mRecyclerView.completeRefresh();
            if (null != speeds) {
                // New rows are inserted at the front, ahead of everything already loaded.
                adapter.getData().addAll(0, speeds);
                adapter.notifyDataSetChanged();
                // With a nonzero position, the list scrolls to the row before it when the new page
                // is longer than that position; for example, position 5 with 10 new rows scrolls
                // to index 4. With position 0 and more than 20 rows in total, it scrolls to index
                // 19, the last row of a 20-row page.
                if (currentPosition != 0 && speeds.size() > currentPosition) {
                    mRecyclerView.getRecyclerView().scrollToPosition(currentPosition - 1);
                } else if (currentPosition == 0 && adapter.getData().size() > 20) {
                    mRecyclerView.getRecyclerView().scrollToPosition(19);
                }
            }
            mRecyclerView.setRefresh(isRefresh);
            // Unlike showSpeeds, this requires a nonzero count, so an empty list reports no more
            // data.
            mRecyclerView.setHasMore(adapter.getData().size() != 0 && adapter.getData().size() % 20 == 0);
            mRecyclerView.setLoadMore(true);
        } catch (Exception e) { }
    }

    @Override
    public void showSelectedIds(int[] ids) {
        DialogBuilder dialog;
        // The array length picks the row titles: four values get a fourth title, and any other
        // length gets three. The ids array supplies the values for those rows.
        if (ids.length == 4) {
            dialog = DialogBuilder.getInstance().withCheckItems(getContext(), null, new String[]{"导入总数", "导入成功", "重复号码", "空号码"}, ids);
        } else {
            dialog = DialogBuilder.getInstance().withCheckItems(getContext(), null, new String[]{"导入总数", "导入成功", "重复号码"}, ids);
        }
        dialog.show();
    }

    @Override
    public void refresh() {
        // Replaces the adapter instead of clearing it, which drops all loaded rows, and resets
        // both counters to the zero text.
        adapter = new DialSpeedAdapter(getmActivity());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        dialspeedTotal.setText(getString(R.string.dialspeed_total, 0));
        dialspeedDialed.setText(getString(R.string.dialspeed_dialed, 0));
    }

    @Override
    protected void initData() {
        // Shows the stored filter code as text when the screen starts.
        updateFilterText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen always switches auto mode off before the presenter unsubscribes.
        PhoneTime.getInstance().setAuto(false);
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Performs the same resync that becoming visible triggers in setUserVisibleHint.
        refreshDialState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void refreshDialState(){
        // When no presenter is bound yet, one is constructed with this fragment. The second null
        // check below still guards the case where none ends up bound.
        if (presenter == null){
            new DialSpeedPresenter(getContext(), this);
        }
        PhoneTime.getInstance().setStop(false);
        if (checkItemView != null) {
            // checkItemView stays null until initView has run.
            checkItemView.getSwitch().setChecked(PhoneTime.getInstance().isAuto());
        }
        if (presenter != null){
            presenter.subscribe();
        }
        boolean stop = false;
        if (PhoneTime.getInstance().isAuto()) {
            // automaticDialing runs only in auto mode; otherwise stop stays false.
            stop = PhoneTime.getInstance().automaticDialing(getContext(), false);
        }
        // isAuto() is read again after automaticDialing instead of reusing the first result.
        if (PhoneTime.getInstance().isAuto()) {
            if (null != presenter) {
                presenter.setLoading(true);
                if (stop) {
                    // finishPage is called only when dialing reported stop and the total text
                    // differs from the zero total that refresh() writes.
                    if (!dialspeedTotal.getText().toString().equals(getString(R.string.dialspeed_total, 0))) {
                        presenter.finishPage();
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws if the object is not a DialSpeedContract.View2.
        bindPresenter((DialSpeedContract.View2) presenter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only becoming visible triggers a resync; hiding does nothing extra.
            refreshDialState();
        }
    }

    @Override
    public void onFragmentResult(Bundle data, int requestCode) {
        switch (requestCode) {
            case 2028:
                // IDS is a comma-separated list of label ids. For example, "4,9" gives
                // showCallRecord("4", "9", "") and sets the same two labels. A list with more than
                // three parts matches no branch, so neither the presenter nor the labels change.
                String ids = data.getString("IDS");
                String label1 = "";
                if (!StringUtil.isEmpty(ids)) {
                    String[] labels = ids.split(",");
                    if (labels.length == 2) {
                        presenter.showCallRecord(labels[0], labels[1], "");
                        setLabels(labels[0], labels[1], "");
                    } else if (labels.length == 3) {
                        presenter.showCallRecord(labels[0], labels[1], labels[2]);
                        setLabels(labels[0], labels[1], labels[2]);
                    } else if (labels.length == 1) {
                        presenter.showCallRecord(labels[0], "", "");
                        label1 = labels[0];
                        setLabels(label1, "", "");
                    }
                } else {
                    // An empty IDS clears both the record query and all three labels to empty
                    // strings.
                    presenter.showCallRecord("", "", "");
                    setLabels(label1, "", "");
                }
                break;
            case 3:
                // Request code 3 carries the contact as a Serializable extra named UserInfoBean.
                presenter.showUser((UserInfoBean) data.getSerializable("UserInfoBean"));
                break;
            case 2027:
                // Request codes 2027 and 2033 pass their data through the shared
                // FragmentDataHolder instead of the Bundle, and each case casts it to the type it
                // expects.
                ArrayList<UserInfoBean> users = (ArrayList<UserInfoBean>) FragmentDataHolder.getInstance().getData();
                presenter.showUserChooser(getContext(), users, true);
                break;
            case 2032:
                // Request code 2032 forwards the Path extra to presenter.showError.
                presenter.showError(data.getString("Path"));
                break;
            case 2033:
                String result = (String) FragmentDataHolder.getInstance().getData();
                presenter.showToast(result);
                break;
        }
    }

    private void showPopupText(String text) {
        // Built once on first use; later calls only replace the text.
        if (popup == null) {
            popup = new RUIPopup(getContext(), RUIPopup.DIRECTION_NONE, RUIPopup.ANIM_GROW_FROM_LEFT);
            popupText = new TextView(getContext());
            popupText.setLayoutParams(popup.generateLayoutParam(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            int padding = RUIDisplayHelper.dp2px(getContext(), 8);
            popupText.setLineSpacing(RUIDisplayHelper.dp2px(getContext(), 4), 1.0f);
            popupText.setPadding(padding, padding, padding, padding);
            popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            popupText.setTextColor(ContextCompat.getColor(getContext(), R.color.rui_config_color_white));
            popup.setContentView(popupText);
        }
        popupText.setText(text);
    }

    /**
     * A non-static inner class, so rows can read the fragment's label names, presenter and popup
     * when they bind and when they are clicked.
     */
    public class DialSpeedAdapter extends CommonAdapter<DialSpeedBean> {

        /**
         * Badge sizes are converted from dp once per adapter instance.
         */
        int badgeWidth = RUIDisplayHelper.dp2px(getContext(), 15);
        int badgePadding = RUIDisplayHelper.dp2px(getContext(), 2);

        public DialSpeedAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_dialspeed;
        }

        @Override
        protected void convert(CommonViewHolder holder, final DialSpeedBean speed, final int position) {
            String name = String.valueOf(speed.getName());
            if (!StringUtil.isEmpty(speed.getJob())) {
                name += " | " + speed.getJob();
            }
            // The placeholder is shown when the combined name and job text is empty.
            holder.setText(R.id.item_dialspeed_name, StringUtil.isEmpty(name) ? "暂无姓名" : name);
            RUISpanTouchFixTextView numSpan = (RUISpanTouchFixTextView) holder.getView(R.id.item_dialspeed_space);
            // Status -1 means no badge. The else branch clears any badge left over from a recycled
            // row.
            if (speed.getStatus() != -1) {
                // Statuses 1 and 3 use theme color 5 and every other status uses theme color 2.
                // The badge text comes from getStatusLabel.
                int color = speed.getStatus() == 1 || speed.getStatus() == 3 ?
                        ContextCompat.getColor(getContext(), R.color.app_color_theme_5) : ContextCompat.getColor(getContext(), R.color.app_color_theme_2);
                Drawable drawable = TextDrawableHelper.createTextDrawable(getResources(), badgeWidth,
                        badgePadding, RUIDisplayHelper.dp2px(getContext(), 1), color, getStatusLabel(speed.getStatus()));
                if (drawable != null) {
                    // setCompoundDrawables draws a drawable at its set bounds, so the bounds are
                    // set to the intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                numSpan.applyTouchFix();
                numSpan.setCompoundDrawables(null, null, drawable, null);
            } else {
                numSpan.setCompoundDrawables(null, null, null, null);
            }
            numSpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the number area shows the longer status description in the shared
                    // popup, anchored to the tapped view.
                    showPopupText(getStatusDescription(speed.getStatus()));
                    popup.setAnimStyle(RUIPopup.ANIM_GROW_FROM_CENTER);
                    popup.setPreferredDirection(RUIPopup.DIRECTION_NONE);
                    popup.show(view);
                }
            });
            holder.setText(R.id.item_dialspeed_phone, speed.getPhone());
            holder.setText(R.id.item_dialspeed_company, StringUtil.isEmpty(speed.getCompany()) ? "暂无公司信息" : speed.getCompany());
            final GlobalImageView dial = (GlobalImageView) holder.getView(R.id.item_dialspeed_dial);
            dial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap calls through callPaymentWithMode and records the number as the last
                    // dialed phone. A long press uses dialWithMode and does not record it.
                    PaymentTelBean unPayTel = new PaymentTelBean();
                    unPayTel.setCallees(speed.getPhone());
                    unPayTel.setCalleesName(speed.getName());
                    unPayTel.setType(1);
                    PaymentDialHelper.callPaymentWithMode(context2, unPayTel, 2, speed.getTime());
                    AppSettings.getInstance(getContext()).setLastDialPhone(unPayTel.getCallees());
                }
            });
            dial.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PaymentTelBean unPayTel = new PaymentTelBean();
                    unPayTel.setCallees(speed.getPhone());
                    unPayTel.setCalleesName(speed.getName());
                    unPayTel.setType(1);
                    PaymentDialHelper.dialWithMode(context2, unPayTel, 2, speed.getTime());
                    return true;
                }
            });
            final GlobalThemeButton label1 = (GlobalThemeButton) holder.getView(R.id.item_dialspeed_label1);
            final GlobalThemeButton label2 = (GlobalThemeButton) holder.getView(R.id.item_dialspeed_label2);
            final GlobalThemeButton label3 = (GlobalThemeButton) holder.getView(R.id.item_dialspeed_label3);

            // A row with id "0" or a type other than 1 shows one action button instead of labels.
            // The label1 click handler below tests the same condition.
            if (speed.getId().equals("0") || speed.getType() != 1) {
                label1.setVisibility(View.VISIBLE);
                label1.setDefaultStyle();
                label1.setText("添加客户");

                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            } else {
                // A label button is shown only when the row has a value in that slot and the
                // current task has a name for it. State 0 gets the no-focus style and any other
                // state gets the default style.
                if (StringUtil.isEmpty(speed.getLabel1()) || StringUtil.isEmpty(getLabel1())) {
                    label1.setVisibility(View.GONE);
                } else {
                    label1.setVisibility(View.VISIBLE);
                    label1.setText(getLabel1());
                    if (speed.getLabelState1() == 0) {
                        label1.setNoFocusStyle();
                    } else {
                        label1.setDefaultStyle();
                    }
                }

                if (StringUtil.isEmpty(speed.getLabel2()) || StringUtil.isEmpty(getLabel2())) {
                    label2.setVisibility(View.GONE);
                } else {
                    label2.setVisibility(View.VISIBLE);
                    label2.setText(getLabel2());
                    if (speed.getLabelState2() == 0) {
                        label2.setNoFocusStyle();
                    } else {
                        label2.setDefaultStyle();
                    }
                }

                if (StringUtil.isEmpty(speed.getLabel3()) || StringUtil.isEmpty(getLabel3())) {
                    label3.setVisibility(View.GONE);
                } else {
                    label3.setVisibility(View.VISIBLE);
                    label3.setText(getLabel3());
                    if (speed.getLabelState3() == 0) {
                        label3.setNoFocusStyle();
                    } else {
                        label3.setDefaultStyle();
                    }
                }
            }

            label1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (speed.getId().equals("0") || speed.getType() != 1) {
                        presenter.showMessage(speed.getPhone());
                    } else {
                        // Toggles the row's state between 0 and 1, sends the row to
                        // presenter.showSpeed, and restyles only this button without redrawing the
                        // list.
                        speed.setLabelState1(speed.getLabelState1() == 0 ? 1 : 0);
                        presenter.showSpeed(speed);
                        if (speed.getLabelState1() == 0) {
                            label1.setNoFocusStyle();
                        } else {
                            label1.setDefaultStyle();
                        }
                    }
                }
            });

            label2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle as label1 for slot 2. No id or type check is needed, because
                    // these buttons are GONE for such rows and cannot be clicked.
                    speed.setLabelState2(speed.getLabelState2() == 0 ? 1 : 0);
                    presenter.showSpeed(speed);
                    if (speed.getLabelState2() == 0) {
                        label2.setNoFocusStyle();
                    } else {
                        label2.setDefaultStyle();
                    }
                }
            });

            label3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    speed.setLabelState3(speed.getLabelState3() == 0 ? 1 : 0);
                    presenter.showSpeed(speed);
                    if (speed.getLabelState3() == 0) {
                        label3.setNoFocusStyle();
                    } else {
                        label3.setDefaultStyle();
                    }
                }
            });

            // States 1, 2 and 3 reuse the strings that updateFilterText shows for those codes.
            // State 0 gets fixed text drawn in the transparent color.
            switch (speed.getState()) {
                case 0:
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.transparent);
                    holder.setText(R.id.item_dialspeed_state, "未拨");
                    break;
                case 2:
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.secondary_textview);
                    holder.setText(R.id.item_dialspeed_state, context2.getResources().getString(R.string.dialspeed_state_missed));
                    break;
                case 3:
                    holder.setTextColor(R.id.item_dialspeed_state, SkinUtilsMethod.getInstance().getNowColor());
                    holder.setText(R.id.item_dialspeed_state, context2.getResources().getString(R.string.dialspeed_state_received));
                    break;
                case 1:
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.secondary_textview);
                    holder.setText(R.id.item_dialspeed_state, context2.getResources().getString(R.string.dialspeed_state_click));
                    break;
            }
        }

        /**
         * Longer text for the popup. An unknown status falls back to the number itself, so 7 gives
         * "7".
         */
        private String getStatusDescription(int status) {
            switch (status) {
                case 0:
                    return "空号";
                case 1:
                    return "正常的号码";
                case 2:
                    return "已停机的号码";
                case 3:
                    return "正常的号码";
                case 4:
                    return "快投入市场的空号、小号、新号、非智能机客户";
                case 5:
                    return "长时间关机或未开通语音服务以及易投诉的用户";
                default:
                    return status + "";
            }
        }

        /**
         * Short text for the badge drawable. Statuses 1 and 3 share a label, and unknown codes
         * show as the number.
         */
        private String getStatusLabel(int status) {
            switch (status) {
                case 0:
                    return "空号";
                case 1:
                    return "正常";
                case 2:
                    return "停机";
                case 3:
                    return "正常";
                case 4:
                    return "沉默号";
                case 5:
                    return "风险号";
                default:
                    return status + "";
            }
        }
    }
}
