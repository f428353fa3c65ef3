/*
 * Shows a paged list of numbers to dial for the current dialing task and drives automatic dialing
 * through the PhoneTime singleton. The fragment is the view side of an AssistantMainContract
 * presenter: it subscribes on resume or when it becomes visible, and the presenter pushes data
 * back through setRefreshData, setLoadMoreData, setDialSize and setTask. Rows live in the inner
 * DialSpeedAdapter, which draws each row's status, phone, company and up to three label buttons,
 * takes label names from this fragment's fields and sends label toggles to the presenter. The
 * overflow menu, the filter and task pickers, and fragment or activity results feed user choices
 * into the presenter and GlobalPreference. Pages hold twelve rows, and both the load-more request
 * and the has-more check rely on that size.
 */
package com.lorveno.project.fragment.assistant;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.assistant.other.AssistantAddFragment;
import com.lorveno.project.fragment.assistant.other.AssistantFilterFragment;
import com.lorveno.project.fragment.assistant.other.AssistantLabelFragment;
import com.lorveno.project.fragment.assistant.other.AssistantTaskFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.dialog.DialogView;
import com.lorveno.project.utils.ImageUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.basic.GlobalOverflowView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.lorveno.project.zxing.util.QrImageDecoder;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.popup.RUIPopup;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the list's item-click listener. Automatic-dialing state
 * lives in PhoneTime; this class holds what the screen shows.
 */
public class AssistantMainFragment extends BasicFragment implements AssistantMainContract.View, MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.dialspeed_list)
    PullRefreshRecyclerView mRecyclerView;
    @BindView(R.id.dialspeed_open)
    RUIRoundButton openTask;
    @BindView(R.id.dialspeed_total)
    GlobalTextView dialspeedTotal;
    @BindView(R.id.dialspeed_dialed_filter)
    GlobalTextView filter;
    @BindView(R.id.dialspeed_dialed_task)
    GlobalTextView task;
    @BindView(R.id.dialspeed_dialed)
    GlobalTextView dialspeedDialed;
    /**
     * Assigned only in setPresenter below; the handlers that use it expect the presenter to have
     * attached itself first.
     */
    AssistantMainContract.Presenter presenter;

    /**
     * Created on first use by showPopup and then reused for every status hint; popupText is the
     * popup's content view.
     */
    private TextView popupText;
    private RUIPopup popup;

    /**
     * Replaced by clearData, so code reads this field each time rather than keeping a reference to
     * an older adapter.
     */
    DialSpeedAdapter adapter;

    /**
     * Short display names for the current task's three labels. reLavel fills them and the adapter
     * reads them when it binds label buttons; an empty name hides that label on every row.
     */
    String labelName1Text, labelName2Text, labelName3Text;
    /**
     * The task last pushed through setTask; the task picker reads its id to reload label names.
     */
    private DialSpeedTaskBean speedTask;

    public AssistantMainFragment() {
    }


    /**
     * Recolours the button's existing rounded background in place, setting the fill and a
     * zero-width stroke to the same colours with 3dp corners.
     */
    private void setOpenTaskColor(int colorId) {
        ColorStateList colors = ContextCompat.getColorStateList(getContext(), colorId);
        RUIRoundButtonDrawable background = (RUIRoundButtonDrawable) openTask.getBackground();
        background.setBgData(colors);
        background.setCornerRadius(RUIDisplayHelper.dp2px(getContext(), 3));
        background.setStrokeData(0, colors);
        openTask.setBackground(background);
    }

    /**
     * 显示 提示信息
     */
    private void showPopup(String text) {
        // Builds the popup and its text view once; later calls only change the text. The caller
        // shows the popup after this returns.
        if (popup == null) {
            popup = new RUIPopup(getContext(), RUIPopup.DIRECTION_NONE, RUIPopup.ANIM_GROW_FROM_LEFT);
            popupText = new TextView(getContext());
            popupText.setLayoutParams(popup.generateLayoutParam(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popupText.setLineSpacing(RUIDisplayHelper.dp2px(getContext(), 4), 1.0f);
            int padding = RUIDisplayHelper.dp2px(getContext(), 8);
            popupText.setPadding(padding, padding, padding, padding);
            popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
            popupText.setTextColor(ContextCompat.getColor(getContext(), R.color.rui_config_color_white));
            popup.setContentView(popupText);
        }
        popupText.setText(text);
    }


    /**
     * Stores the requested auto flag in PhoneTime first, then picks the button's look from whether
     * the adapter has rows. For example, with isOpen true and 5 rows it checks space, starts
     * dialing and shows a red stop label. With isOpen true and 0 rows the flag stays set, but the
     * button shows the grey start label and is disabled.
     */
    private void updateDialState(boolean isOpen) {
        PhoneTime.getInstance().setAuto(isOpen);
        boolean isData = adapter.getItemCount() > 0;
        if (isOpen && isData) {
            presenter.checkSpace(true);
            PhoneTime.getInstance().automaticDialing(getContext(), false);
            setOpenTaskColor(R.color.red_ff0000);
            openTask.setText(R.string.dialspeed_checks_stop);
        } else {
            setOpenTaskColor(isData ? R.color.app_color_blue : R.color.gray_828282);
            openTask.setText(R.string.dialspeed_check);
        }
        // The button is clickable only while the list has rows, whatever the auto state is.
        openTask.setEnabled(isData);

    }

    /**
     * 过滤
     */
    private void updateFilterText() {
        // Maps the stored filter code to its label: 0 all, 1 clicked, 2 missed, 3 received, 4 not
        // set. Any other code leaves the text unchanged.
        switch (GlobalPreference.getInstance(getContext()).getDialSpeedFilter()) {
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


    private void resumeDialSpeed() {
        // The constructed presenter is not kept here. The field is assigned only in setPresenter,
        // and the second check below skips subscribing if it is still null.
        if (presenter == null) {
            new AssistantMainPresenter(getContext(), this);
        }
        // Clears the stop flag that addClient and onItemClick set when leaving this screen, then
        // resubscribes.
        PhoneTime.getInstance().setStop(false);
        if (presenter != null) {
            presenter.subscribe();
            // If automatic dialing was on, it is restarted together with the space check.
            if (PhoneTime.getInstance().isAuto()) {
                PhoneTime.getInstance().automaticDialing(getContext(), false);
                presenter.checkSpace(true);
            }
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result with no data intent means nothing came back; the presenter is told to clear its
        // task and no result code is handled.
        if (data == null) {
            presenter.clearTask();
            return;
        }

        Bundle bundle;
        // Codes 2003 and 3 carry a UserInfoBean in the extras. Codes 2033 and 1000 pass their
        // payload through DataCacheUtil's first slot. Code 2028 carries comma-separated label ids.
        switch (resultCode) {
            case 2003:
            case 3:
                bundle = data.getExtras();
                presenter.backClient((UserInfoBean) bundle.getSerializable("UserInfoBean"));
                break;
            case 2033:
                presenter.inputContent((String) DataCacheUtil.getInstance().getObject1());
                break;
            case 2028:
                bundle = data.getExtras();
                String ids = bundle.getString("IDS");
                if (!StringUtils.isEmpty(ids)) {
                    // Missing labels are padded with empty strings: "7,9" becomes setLabel("7",
                    // "9", ""). Four or more ids match no branch and change nothing.
                    String[] array = ids.split(",");
                    if (array.length == 3) {//3个标签
                        presenter.setLabel(array[0], array[1], array[2]);
                        reLavel(array[0], array[1], array[2]);
                    } else if (array.length == 2) {//2个标签
                        presenter.setLabel(array[0], array[1], "");
                        reLavel(array[0], array[1], "");
                    } else if (array.length == 1) {//单个标签
                        presenter.setLabel(array[0], "", "");
                        reLavel(array[0], "", "");
                    }
                } else {//未选择标签
                    presenter.setLabel("", "", "");
                    reLavel("", "", "");
                }
                break;
            case 1000:
                // The cached list is cast to a list of UserInfoBean, so whoever fills the cache
                // for code 1000 must store that type.
                ArrayList<UserInfoBean> beans = (ArrayList<UserInfoBean>) DataCacheUtil.getInstance().getObject1();
                presenter.AddClientList(getContext(), beans, true);
                break;
        }

    }


    /**
     * Marks PhoneTime stopped before leaving; resumeDialSpeed clears the flag on return. The phone
     * is stored both as a kind-2 vCard number and as mobilePhone, and request code 1 goes to the
     * add screen.
     */
    public void addClient(String name, String phone) {
        PhoneTime.getInstance().setStop(true);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.type = 1;
        if (!StringUtils.isEmpty(name)) {
            userInfoBean.setUserName(name);
            userInfoBean.getVcard().setName(name);
        }
        userInfoBean.getVcard().addUserPhone(2, phone);
        userInfoBean.mobilePhone = phone;
        FragmentJumpUtil.jumpContactsAddFragment(AssistantMainFragment.this, userInfoBean, 1);
    }


    @Override
    public void clearData() {
        adapter = new DialSpeedAdapter(getContext());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        dialspeedTotal.setText(getString(R.string.dialspeed_total, 0));
        dialspeedDialed.setText(getString(R.string.dialspeed_dialed, 0));
        updateDialState(PhoneTime.getInstance().isAuto());
    }

    @Override
    public int getDataSize() {
        // Counts loaded rows only, not the total shown through setDialSize.
        return adapter.getDatas().size();
    }

    public String getLabelName1() {
        return labelName1Text;
    }


    public String getLabelName2() {
        return labelName2Text;
    }


    public String getLabelName3() {
        return labelName3Text;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter if one was attached, then calls unInstance on the PhoneTime
        // singleton.
        if (presenter != null) {
            presenter.unSubscribe();
        }
        PhoneTime.getInstance().unInstance();
    }

    @Override
    protected void initData() {
        // Only the filter label is set here; list data arrives once resumeDialSpeed subscribes the
        // presenter.
        updateFilterText();
    }

    @Override
    protected void initView() {
        //右菜单
        setRightImageButton(R.mipmap.menu_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument of each item is the key the click handler switches on; the
                // first argument is 0 for every item.
                List<OverflowBean> beans = new ArrayList<>();
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_add), "0"));
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_copy), "1"));
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_file), "2"));
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_label), "3"));
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_interval), "4"));
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_del), "5"));
                beans.add(new OverflowBean(0, getString(R.string.dialspeed_right_task), "6"));


                new GlobalOverflowView(AssistantMainFragment.this, beans, new GlobalOverflowView.onClickOverflowItem() {
                    @Override
                    public void onClickItem(int i, String s) {
                        // Keys 0, 1, 3 and 6 open screens whose results come back through
                        // onFragmentResult. Key 2 goes through the system chooser and
                        // onActivityResult with request 2032.
                        switch (s) {
                            case "0"://添加拨号
                                ContactsSelectAction.startContactsSelect(AssistantMainFragment.this, null,
                                        1, 1, 16);
                                break;
                            case "1"://复制联系人
                                // The copy, label and task screens all use request code 15.
                                startFragmentForResult(new AssistantAddFragment(), 15);
                                break;
                            case "2"://文件加载
                                Intent target = new Intent(Intent.ACTION_GET_CONTENT);
                                target.setType("*/*");//设置类型 这里设置全部类型
                                target.addCategory(Intent.CATEGORY_OPENABLE);//设置只展示可以打开的文件
                                try {
                                    // If no app can handle the chooser, the exception is caught
                                    // and the menu action does nothing.
                                    startActivityForResult(
                                            Intent.createChooser(target, "选择文本文件"),
                                            2032);
                                } catch (ActivityNotFoundException ex) {
                                }
                                break;
                            case "3"://更改标签
                                startFragmentForResult(new AssistantLabelFragment(), 15);
                                break;
                            case "4"://自动拨号间隔
                                DialogTool.getInstance().showTwoButtonInputDialog(getContext(), getString(R.string.dialspeed_right_interval_title), "" + GlobalPreference.getInstance(getContext()).getDialSpeedInterval(),
                                        getString(R.string.dialspeed_right_interval_hint),
                                        new DialogView.OnDialogMethodCallback() {
                                            @Override
                                            public void doMethod(String input) {
                                                // Non-numeric input falls back to 3, and any value
                                                // outside 1 to 10 is also reset to 3: "15" stores 3,
                                                // "7" stores 7. PhoneTime.setAutoTime is called
                                                // right after the value is saved.
                                                int time = StringUtils.stringToInt(input, 3);
                                                if (time < 1 || time > 10)
                                                    time = 3;
                                                GlobalPreference.getInstance(getContext()).setDialSpeedInterval(time);
                                                PhoneTime.getInstance().setAutoTime();
                                            }
                                        }, 2, 1).show();
                                break;
                            case "5"://清空数据
                                new RUIDialog.MessageDialogBuilder(getActivity())
                                        .setTitle(R.string.dialspeed_right_del_confirm)
                                        .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                        .addAction(0,
                                                R.string.ok, RUIDialogAction.ACTION_PROP_NEGATIVE,
                                                (dialog, index) -> {
                                                    // Data is cleared only after the confirm action;
                                                    // cancel just dismisses the dialog.
                                                    dialog.dismiss();
                                                    presenter.clearAllData();
                                                })
                                        .create().show();
                                break;
                            case "6"://切换任务
                                startFragmentForResult(new AssistantTaskFragment(), 15);
                                break;
                            case "7"://状态选择
                                startFragment(new AssistantFilterFragment());
                                break;
                        }

                    }
                }).
                        showAsDropDown(getCenterView(), 0, -20);
            }
        });

        // Turns on both pull-down refresh and pull-up load-more before the adapter and listeners
        // are attached.
        PullRefreshHelper.install(mRecyclerView, true, true);
        adapter = new DialSpeedAdapter(getContext());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new PullItemDecoration());
        mRecyclerView.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.dialspeed_null), Gravity.CENTER);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            @Override
            public void onLoadMore() {
                // Pages hold 12 rows, so the next page index is the loaded count divided by 12: 24
                // rows requests page 2.
                presenter.onLoadMore(adapter.getDatas().size() / 12);
            }

            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });
        // Resets PhoneTime's stop flag as the view is built.
        PhoneTime.getInstance().setStop(false);

        openTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles automatic dialing: the new state is the opposite of PhoneTime's current
                // auto flag.
                updateDialState(!PhoneTime.getInstance().isAuto());
            }
        });


    }


    @Override
    protected void initListeners() {
        // The title is looked up from YHDataManager by this fragment's class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AssistantMainFragment.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2032, the file chooser started from the menu, is handled; its content URI
        // is turned into a file path that the presenter reads.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 2032: {
                //获取文件路径
                presenter.readFileContent(this, QrImageDecoder.getPath(getContext(), data.getData()));
                break;
            }
        }
    }

    @OnClick(value = {R.id.dialspeed_dialed_filter, R.id.dialspeed_dialed_task})
    void onClickFilter(View view) {
        RUIDialog dialog;
        switch (view.getId()) {
            case R.id.dialspeed_dialed_filter: {

                // The display order differs from the stored codes, so the OK handler maps
                // positions: 0→0, 1→1, 2 (not set)→4, 3→3, 4 (missed)→2.
                String[] array = new String[]{getString(R.string.all),
                        getString(R.string.dialspeed_state_click),
                        getString(R.string.dialspeed_state_notset),
                        getString(R.string.dialspeed_state_received),
                        getString(R.string.dialspeed_state_missed)};

                RUIDialog.CheckableDialogBuilder builder = new RUIDialog.CheckableDialogBuilder(getActivity());
                builder.setTitle("请选择拨号状态");
                // Tapping an item does nothing by itself; the OK action reads the checked index.
                builder.addItems(array, (dialog1, which) -> {
                });

                builder.addAction(R.string.cancel, (dialog1, index) -> dialog1.dismiss());

                dialog = builder
                        .addAction(R.string.ok, (dialog1, index) -> {
                            int position = builder.getCheckedIndex();
                            // A negative index means nothing is checked, so the filter is left
                            // alone and the dialog just closes.
                            if (position >= 0) {//选择有效值0-4
                                switch (position) {
                                    case 0://全部
                                        presenter.setDialSpeedFilter(getContext(), 0);
                                        GlobalPreference.getInstance(getContext()).setDialSpeedFilter(0);
                                        break;
                                    case 1:
                                        presenter.setDialSpeedFilter(getContext(), 1);
                                        GlobalPreference.getInstance(getContext()).setDialSpeedFilter(1);
                                        break;
                                    case 2:
                                        presenter.setDialSpeedFilter(getContext(), 4);
                                        GlobalPreference.getInstance(getContext()).setDialSpeedFilter(4);
                                        break;
                                    case 3:
                                        presenter.setDialSpeedFilter(getContext(), 3);
                                        GlobalPreference.getInstance(getContext()).setDialSpeedFilter(3);
                                        break;
                                    case 4:
                                        presenter.setDialSpeedFilter(getContext(), 2);
                                        GlobalPreference.getInstance(getContext()).setDialSpeedFilter(2);
                                        break;
                                }
                                // Automatic dialing is switched off when a new filter is chosen,
                                // and the label is redrawn from the saved code.
                                updateDialState(false);

                                updateFilterText();
                            }
                            dialog1.dismiss();
                        }).create();
                break;
            }

            case R.id.dialspeed_dialed_task: {

                // Task names are listed in the order the database returns them, so the checked
                // index maps straight back into list.
                List<DialSpeedTaskBean> list = DBContacts.getInstance().queryDialSpeedTaskList();
                RUIDialog.CheckableDialogBuilder builder = new RUIDialog.CheckableDialogBuilder(getActivity());
                List<String> strings = new ArrayList<>();
                for (DialSpeedTaskBean task : list) {
                    strings.add(task.getName());
                }
                builder.setTitle("请选择拨号任务");
                builder.addItems(strings.toArray(new String[strings.size()]), (dialog1, which) -> {
                });

                builder.addAction(R.string.cancel, (dialog1, index) -> dialog1.dismiss());

                // OK dismisses the dialog first, then acts on the checked index.
                builder.addAction(R.string.ok, (dialog1, index) -> {
                    dialog1.dismiss();
                    int position = builder.getCheckedIndex();
                    // The chosen task goes to the presenter, and label names are reloaded for the
                    // id in speedTask, the task last set through setTask.
                    if (position >= 0) {
                        updateDialState(false);
                        if (presenter != null) {
                            presenter.updateSpeedTaskDis(list.get(position));
                        }
                        //更新标签
                        reLavel(DBContacts.getInstance().getDialSpeedLabel1(speedTask.getId()),
                                DBContacts.getInstance().getDialSpeedLabel2(speedTask.getId()),
                                DBContacts.getInstance().getDialSpeedLabel3(speedTask.getId()));
                    }
                });
                dialog = builder.create();
                break;
            }

            default:
                return;
        }
        // Any other view id returns before this point, so dialog is always assigned when it is
        // shown.
        dialog.show();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Rows link to contacts by client id with type 1. A row with no matching contact does
        // nothing, and PhoneTime is stopped only when navigation happens.
        UserInfoBean userInfoBean = DBContacts.getInstance().getContactByServerId(adapter.getDatas().get(position).getClientId(), 1);
        if (userInfoBean != null) {
            FragmentJumpUtil.jumpContactsDetailFragment(this, userInfoBean);
            PhoneTime.getInstance().setStop(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint runs the same subscribe path when the page becomes visible.
        resumeDialSpeed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_main;
    }


    /**
     * Turns three label id strings into display names; an empty id clears the matching name.
     */
    public void reLavel(String label1, String label2, String label3) {
        setLabelName1(label1);
        setLabelName2(label2);
        setLabelName3(label3);
    }

    @Override
    public void setDialSize(long size, long count) {
        // size is the total row count and count is the dialed count, each formatted into its own
        // string resource.
        dialspeedTotal.setText(getString(R.string.dialspeed_total, size));
        dialspeedDialed.setText(getString(R.string.dialspeed_dialed, count));
    }

    public void setLabelName1(String labelName1) {
        // The id string is parsed to an int and looked up as a type-1 label. Names longer than 4
        // characters keep the first 3 plus an ellipsis, so a 6-character name becomes 4
        // characters, while a 4-character name stays whole.
        if (!StringUtils.isEmpty(labelName1)) {
            labelName1Text = DBContacts.getInstance().queryLabelNameToID(StringUtils.stringToInt(labelName1), 1);
            if (labelName1Text.length() > 4) {
                labelName1Text = labelName1Text.substring(0, 3) + "…";
            }
        } else {
            labelName1Text = "";
        }
    }

    public void setLabelName2(String labelName2) {
        // Same lookup and truncation as the first label.
        if (!StringUtils.isEmpty(labelName2)) {
            labelName2Text = DBContacts.getInstance().queryLabelNameToID(StringUtils.stringToInt(labelName2), 1);
            if (labelName2Text.length() > 4) {
                labelName2Text = labelName2Text.substring(0, 3) + "…";
            }
        } else {
            labelName2Text = "";
        }
    }


    public void setLabelName3(String labelName3) {
        // Same lookup and truncation as the first label.
        if (!StringUtils.isEmpty(labelName3)) {
            labelName3Text = DBContacts.getInstance().queryLabelNameToID(StringUtils.stringToInt(labelName3), 1);
            if (labelName3Text.length() > 4) {
                labelName3Text = labelName3Text.substring(0, 3) + "…";
            }
        } else {
            labelName3Text = "";
        }
    }

    @Override
    public void setLoadMoreData(List<DialSpeed> datas) {
        // With no data or no view, nothing is appended, but the refresh indicator is still stopped
        // when the view exists.
        if (datas == null || mRecyclerView == null) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshFinish();
            }
            return;
        }
        mRecyclerView.refreshFinish();
        adapter.getDatas().addAll(datas);
        // A count that is a multiple of 12 means the last page was full, so more may exist: 24
        // rows keeps load-more on, 30 turns it off.
        mRecyclerView.isMore(adapter.getDatas().size() % 12 == 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {
        // This is the only assignment of presenter; the cast throws if an object of another type
        // is passed.
        this.presenter = (AssistantMainContract.Presenter) presenter;
    }

    @Override
    public void finish() {
        popBackStack();
    }

    @Override
    public void setRefreshData(List<DialSpeed> list, int pos, boolean isRefresh, long state_id) {
        try {
            // The view may already be unbound when the presenter answers, so nothing is drawn
            // then.
            if (mRecyclerView == null)
                return;
            mRecyclerView.refreshFinish();
            if (list != null) {
                // New rows are inserted at the front, ahead of any rows already loaded.
                adapter.getDatas().addAll(0, list);
                adapter.notifyDataSetChanged();
                if (state_id != 0) {
                    // A nonzero state_id marks that row as selected in the adapter; 0 keeps the
                    // current highlight.
                    adapter.setSpeedId(state_id);
                }
                // With pos 5 and 20 new rows the list scrolls to index 4; with pos 0 and more than
                // 12 rows in all it scrolls to index 11.
                if (pos != 0 && list.size() > pos) {
                    mRecyclerView.getRecyclerView().scrollToPosition(pos - 1);
                } else if (pos == 0 && adapter.getDatas().size() > 12) {
                    mRecyclerView.getRecyclerView().scrollToPosition(11);
                }
            }
            mRecyclerView.setRefresh(isRefresh);
            // An empty list never offers load-more; otherwise a full last page of 12 does.
            mRecyclerView.isMore(adapter.getDatas().size() == 0 ? false : adapter.getDatas().size() % 12 == 0);
            mRecyclerView.setLoadMore(true);
            // Redrawn at the end so the start button reflects the new row count.
            updateDialState(PhoneTime.getInstance().isAuto());
        } catch (Exception ex) {


        }
    }

    @Override
    public void setTask(DialSpeedTaskBean task) {
        // Stored before the labels are reloaded so that later task picks can read its id. Label
        // names are fetched from the database for this task.
        this.speedTask = task;
        this.task.setText(task.getName());
        //更新标签
        reLavel(DBContacts.getInstance().getDialSpeedLabel1(speedTask.getId()),
                DBContacts.getInstance().getDialSpeedLabel2(speedTask.getId()),
                DBContacts.getInstance().getDialSpeedLabel3(speedTask.getId()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible resubscribes; becoming hidden changes nothing here.
        if (isVisibleToUser) {
            resumeDialSpeed();
        }
    }


    @Override
    public void showSuccess(int[] num) {

        // Four counts add a fourth line for empty numbers; otherwise three lines are shown.
        // Confirming resubscribes the presenter only if the list is still empty.
        if (num.length == 4) {
            DialogTool.getInstance().showDialogDialInputView(getContext(), null, new String[]{"导入总数", "导入成功", "重复号码", "空号码"}, num, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null && getDataSize() == 0) {
                        presenter.subscribe();
                    }
                    dismiss();
                }
            }).show();
        } else {
            DialogTool.getInstance().showDialogDialInputView(getContext(), null, new String[]{"导入总数", "导入成功", "重复号码"}, num, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null && getDataSize() == 0) {
                        presenter.subscribe();
                    }
                    dismiss();
                }
            }).show();
        }

    }

    /**
     * Binds DialSpeed rows and reads label names, the popup and the presenter from the enclosing
     * fragment, so it is only usable inside that fragment.
     */
    public class DialSpeedAdapter extends CommonAdapter<DialSpeed> {
        /**
         * Id of the row drawn with the selected background, set through setSpeedId.
         */
        long speedId = 0;
        /**
         * Status icon size and right gap, converted from 15dp and 2dp once per adapter.
         */
        int totalDrawable = RUIDisplayHelper.dp2px(AssistantMainFragment.this.getContext(), 15);
        int right = RUIDisplayHelper.dp2px(AssistantMainFragment.this.getContext(), 2);


        public DialSpeedAdapter(Context context) {
            super(context);
        }



        @Override
        protected int getItemLayoutId() {
            return R.layout.item_dialspeed;
        }

        @Override
        protected void convert(ViewHolder holder, final DialSpeed dialSpeed, final int position) {
            //选中效果
            holder.setBackgroundRes(R.id.item_dialspeed_main, dialSpeed.getId() == speedId ? R.drawable.speed_check_bg : R.drawable.rui_s_list_item_bg_with_border_bottom);
            //姓名
            String name = dialSpeed.getName() + (StringUtils.isEmpty(dialSpeed.getJob()) ? "" : " | " + dialSpeed.getJob());
            // The placeholder name is shown only when the combined name and job string is empty.
            holder.setText(R.id.item_dialspeed_name, StringUtils.isEmpty(name) ? "暂无姓名" : name);
            RUISpanTouchFixTextView spaceView = ((RUISpanTouchFixTextView) holder.getView(R.id.item_dialspeed_space));
            // Status -1 removes the icon; any other status draws a status icon on the right of the
            // space view.
            if (dialSpeed.getStatus() != -1) {
                Drawable drawable = ImageUtils.createIconDrawableStatus(AssistantMainFragment.this.getContext(), AssistantMainFragment.this.getResources(), totalDrawable, right, dialSpeed.getStatus());
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spaceView.setMovementMethodDefault();
                spaceView.setCompoundDrawables(null, null, drawable, null);
            } else {
                spaceView.setCompoundDrawables(null, null, null, null);
            }
            // Tapping the space view shows this row's status hint in the shared popup, anchored to
            // the tapped view.
            spaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(ImageUtils.getCheckSpaceHint(dialSpeed.getStatus()));
                    // Animation and direction are set on every show, replacing the grow-from-left
                    // style given when the popup was built.
                    popup.setAnimStyle(RUIPopup.ANIM_GROW_FROM_CENTER);
                    popup.setPreferredDirection(RUIPopup.DIRECTION_NONE);
                    popup.show(v);
                }
            });
            //电话号码
            holder.setText(R.id.item_dialspeed_phone, GlobalPreference.getInstance(AssistantMainFragment.this.getContext()).isHidePhoneNumber(dialSpeed.getType() == 4 ? 1 : dialSpeed.getType()) ? StringUtils.getHidePhoneNumber(dialSpeed.getPhone()) : dialSpeed.getPhone());
            //公司
            holder.setText(R.id.item_dialspeed_company, StringUtils.isEmpty(dialSpeed.getCompany()) ? "暂无公司信息" : dialSpeed.getCompany());
            // Tap and long tap both dial the row's number with mode 2, through different
            // PhoneUtils calls.
            ImageView dial = (ImageView) holder.getView(R.id.item_dialspeed_dial);
            dial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentTelBean bean = new PaymentTelBean(dialSpeed.getType());
                    bean.setCallees(dialSpeed.getPhone());
                    bean.setCalleesName(dialSpeed.getName());
                    PhoneUtils.diaTelephone(context, bean, 2);
                }
            });

            dial.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PaymentTelBean bean = new PaymentTelBean(dialSpeed.getType());
                    bean.setCallees(dialSpeed.getPhone());
                    bean.setCalleesName(dialSpeed.getName());
                    PhoneUtils.diaLongTelephone(context, bean, 2);
                    return true;
                }
            });

            GlobalThemeButton btn1 = (GlobalThemeButton) holder.getView(R.id.item_dialspeed_label1);
            GlobalThemeButton btn2 = (GlobalThemeButton) holder.getView(R.id.item_dialspeed_label2);
            GlobalThemeButton btn3 = (GlobalThemeButton) holder.getView(R.id.item_dialspeed_label3);
            // Label buttons apply only to existing clients, meaning client id not "0" and type 1.
            // Other rows turn the first button into an add-client action and hide the other two.
            if (!dialSpeed.getClientId().equals("0") && dialSpeed.getType() == 1) {//非新客户
                // A label shows only if the row has that label id and the fragment has a name for
                // it; state 0 draws the no-focus style.
                if (!StringUtils.isEmpty(dialSpeed.getLabel1()) && !StringUtils.isEmpty(getLabelName1())) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(AssistantMainFragment.this.getLabelName1());
                    if (dialSpeed.getLabelState1() == 0) {
                        btn1.setNoFocusStyle();
                    } else {
                        btn1.setDefaultStyle();
                    }
                } else {
                    btn1.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(dialSpeed.getLabel2()) && !StringUtils.isEmpty(AssistantMainFragment.this.getLabelName2())) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText(getLabelName2());
                    if (dialSpeed.getLabelState2() == 0) {
                        btn2.setNoFocusStyle();
                    } else {
                        btn2.setDefaultStyle();
                    }
                } else {
                    btn2.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(dialSpeed.getLabel3()) && !StringUtils.isEmpty(getLabelName3())) {
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setText(getLabelName3());
                    if (dialSpeed.getLabelState3() == 0) {
                        btn3.setNoFocusStyle();
                    } else {
                        btn3.setDefaultStyle();
                    }
                } else {
                    btn3.setVisibility(View.GONE);
                }
            } else {// 添加客户
                btn1.setVisibility(View.VISIBLE);
                btn1.setDefaultStyle();
                btn1.setText("添加客户");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            }

            //添加监听
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same test as the binding above, inverted: new or non-client rows open the
                    // add-contact flow instead of toggling.
                    if (dialSpeed.getClientId().equals("0") || dialSpeed.getType() != 1) {
                        addClient(dialSpeed.getName(), dialSpeed.getPhone());
                    } else {
                        // Toggles between 0 and 1, with any nonzero value becoming 0. The change
                        // is saved through the presenter and the button is restyled at once
                        // without rebinding the row.
                        dialSpeed.setLabelState1(dialSpeed.getLabelState1() != 0 ? 0 : 1);
                        presenter.setLabelState(dialSpeed);
                        if (dialSpeed.getLabelState1() == 0) {
                            btn1.setNoFocusStyle();
                        } else {
                            btn1.setDefaultStyle();
                        }
                    }

                }
            });

            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second and third buttons only toggle; they are hidden for rows that are
                    // not existing clients.
                    dialSpeed.setLabelState2(dialSpeed.getLabelState2() == 0 ? 1 : 0);
                    presenter.setLabelState(dialSpeed);

                    if (dialSpeed.getLabelState2() == 0) {
                        btn2.setNoFocusStyle();
                    } else {
                        btn2.setDefaultStyle();
                    }
                }
            });

            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialSpeed.setLabelState3(dialSpeed.getLabelState3() == 0 ? 1 : 0);
                    presenter.setLabelState(dialSpeed);

                    if (dialSpeed.getLabelState3() == 0) {
                        btn3.setNoFocusStyle();
                    } else {
                        btn3.setDefaultStyle();
                    }
                }
            });


            // The default text is kept for state 0, where the colour is transparent so nothing
            // shows.
            String state = "未拨";
            //状态
            switch (dialSpeed.getState()) {
                case 0:
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.transparent);
                    break;
                case 1:
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.secondary_textview);
                    state = "(" + context.getResources().getString(R.string.dialspeed_state_click) + ")";
                    break;

                case 2://未接 红色
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.red_f75959);
                    state = "(" + context.getResources().getString(R.string.dialspeed_state_missed) + ")";
                    break;
                case 3://接听
                    holder.setTextColorRes(R.id.item_dialspeed_state, R.color.secondary_textview);
                    state = "(" + context.getResources().getString(R.string.dialspeed_state_received) + ")";
                    break;
                // Any other state returns before the state text is set, so that text view keeps
                // its previous content.
                default:
                    return;
            }

            holder.setText(R.id.item_dialspeed_state, state);

        }

        /**
         * Changes which row id is drawn with the selected background on the next bind.
         */
        public void setSpeedId(long id) {
            this.speedId = id;
        }
    }
}
