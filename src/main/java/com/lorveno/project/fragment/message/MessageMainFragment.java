package com.lorveno.project.fragment.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.calendar.CalendarPlanFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainFragment;
import com.lorveno.project.fragment.message.sms.MessageSmsFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackListFragment;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CollectionsBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalOverflowView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:消息
 */
public class MessageMainFragment extends BasicFragment implements OnDataChange {


    @BindView(R.id.check_ranking_list)
    XListView mListView;
    private SystemMainAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    protected void initView() {
        // Pull refresh and load-more are off; the list is refreshed only from onStart, onChanged
        // and the menu actions.
        mListView.setEmptyView(getActivity(), R.mipmap.empty, R.string.no_record);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setOnItemClickListener(new ListViewOnClickListener());
        setRightImageButton(R.mipmap.menu_right, v -> {
            List<OverflowBean> list = new ArrayList<>();
            list.add(new OverflowBean(0, "全部已读"));
            list.add(new OverflowBean(0, "清空消息"));
            new GlobalOverflowView(this, list, (position, string) -> {
                // Cases follow the order items were added above; reordering the menu list changes
                // which action runs.
                switch (position) {
                    case 0:
                        new RUIDialog.MessageDialogBuilder(getActivity()).
                                setMessage(R.string.hint_read_all).addAction(R.string.cancel, (dialog, index) -> dialog.dismiss()).
                                addAction(0, R.string.ok, RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    DBOther.getInstance().getSystemReceiverTotalRead();
                                    // Reload so the list and badges reflect the new read state.
                                    loadSystemMessages();
                                }).
                                create().show();
                        break;
                    case 1:
                        new RUIDialog.MessageDialogBuilder(getActivity()).
                                setMessage(R.string.hint_del_all).addAction(R.string.cancel, (dialog, index) -> dialog.dismiss()).
                                addAction(0, R.string.clear, RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    DBOther.getInstance().getSystemReceiverTotalDel(getContext());
                                    // The clear time is kept in preferences alongside the database
                                    // deletion.
                                    GlobalPreference.getInstance(getContext()).setSystemDelTime(System.currentTimeMillis());
                                    // Reload so the cleared rows leave the list.
                                    loadSystemMessages();
                                }).create().show();
                        break;
                }
            }).show();
        });
    }

    @Override
    protected void initListeners() {
        // The title text is looked up by this class in YHDataManager.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageMainFragment.class));
    }

    @Override
    protected void initData() {
        adapter = new SystemMainAdapter(getContext());
        mListView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so returning from a detail screen refreshes the
        // rows and counts.
        loadSystemMessages();
    }

    /**
     * Rows come from getSystemReceiverTotal and are rendered by the type of the wrapped object.
     */
    class SystemMainAdapter extends CommonAdapter<CollectionsBean> {

        public SystemMainAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_system_main_item;
        }

        @Override
        public void convert(ViewHolder holder, CollectionsBean collectionsBean, int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.system_main_item_img);
            if (collectionsBean.getObject() instanceof SystemReceiver) {
                SystemReceiver bean = (SystemReceiver) collectionsBean.getObject();
                holder.setText(R.id.system_main_item_time, DateUtil.getAHHDate(bean.getServiceTime()));
                holder.setText(R.id.system_main_item_type, bean.title);
                bindReceiverCount(holder, bean);
                switch (bean.modular) {
                    case 1://考勤
                        holder.setText(R.id.system_main_item_name, "考勤");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_check, imageView);
                        break;
                    case 2://反馈
                        holder.setText(R.id.system_main_item_name, "反馈");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_crm, imageView);
                        break;
                    case 3://公告
                        holder.setText(R.id.system_main_item_name, "公告");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_notice, imageView);
                        break;
                    case 4://短信
                        holder.setText(R.id.system_main_item_name, "短信");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_message, imageView);
                        break;
                    case 5://审批
                        holder.setText(R.id.system_main_item_name, "审批");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_approval, imageView);
                        // Sender name plus the template name in brackets. With no template name,
                        // type 9 gives "其他申请" and any other type "请假申请", e.g. "Name【请假申请】".
                        String title = DBContacts.getInstance().queryCompanyShare("", bean.sender) +
                                "【" + ((StringUtils.isEmpty(bean.getTplName())) ? ((bean.type == 9) ? "其他申请" : "请假申请") : bean.getTplName()) + "】";
                        // Replaces the title set earlier from bean.title.
                        holder.setText(R.id.system_main_item_type, title);
                        break;
                    case 6://工作汇报
                        holder.setText(R.id.system_main_item_name, "工作汇报");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_workreport, imageView);
                        // Uses bean.title when non-empty, otherwise the name looked up by type in
                        // getWorkReport; both branches get the closing bracket.
                        title = ((!StringUtils.isEmpty(bean.title)) ? DBContacts.getInstance().queryCompanyShare("", bean.sender) + "【" + bean.title : DBContacts.getInstance().queryCompanyShare("", bean.sender) + "【" + GlobalParameter.getWorkReport.get(bean.type)) + "】";
                        holder.setText(R.id.system_main_item_type, title);
                        break;
                    case 10://系统公告
                        holder.setText(R.id.system_main_item_name, "系统公告");
                        GlideWrapper.getImage(context, R.drawable.icon_systemmsg_bulletin, imageView);
                        break;
                }
            } else if (collectionsBean.getObject() instanceof SystemMessage) {
                SystemMessage bean = (SystemMessage) collectionsBean.getObject();
                // Type 1011 is labelled as a system message; every other type as a CRM message.
                holder.setText(R.id.system_main_item_name, bean.getType() == 1011 ? "系统消息" : "CRM消息");
                GlideWrapper.getImage(context, R.drawable.icon_systemmsg_crm, imageView);
                holder.setText(R.id.system_main_item_time, DateUtil.getAHHDate(bean.getServiceTime()));
                holder.setText(R.id.system_main_item_type, bean.getContent());
                bindTipCount(holder, bean.getDisPlay());
            } else if (collectionsBean.getObject() instanceof CalendarLabelBean) {
                CalendarLabelBean bean = (CalendarLabelBean) collectionsBean.getObject();
                holder.setText(R.id.system_main_item_name, "提醒");
                GlideWrapper.getImage(context, R.drawable.icon_systemmsg_plan, imageView);
                holder.setText(R.id.system_main_item_time, DateUtil.getAHHDate(bean.getBegin_time()));
                // With user info the row shows "user【title】", using "无标题" for an empty title;
                // without it, the raw title alone.
                holder.setText(R.id.system_main_item_type, bean.getUserInfoBean() != null ? bean.getUserInfoBean().getUserName() + "【" +
                        (StringUtils.isEmpty(bean.getTitle()) ? "无标题" : bean.getTitle()) + "】" : bean.getTitle());
                // Reminder rows never show a count badge.
                holder.setVisible(R.id.system_main_item_tipcnt, View.GONE);
            }
        }

        private void bindTipCount(ViewHolder holder, int tipCount) {
            // Counts above 100 show "..."; 100 itself still shows "100". A count of 0 hides the
            // badge.
            holder.setText(R.id.system_main_item_tipcnt, tipCount > 100 ? "..." : String.valueOf(tipCount));
            holder.setVisible(R.id.system_main_item_tipcnt, tipCount == 0 ? View.GONE : View.VISIBLE);
        }

        private void bindReceiverCount(ViewHolder holder, SystemReceiver receiver) {
            // The badge counts all receivers of this modular code, not this row's message, so rows
            // with the same code show the same number.
            int receiverSize = DBOther.getInstance().getSystemReceiverSize(receiver.modular);
            holder.setText(R.id.system_main_item_tipcnt, receiverSize > 100 ? "..." : String.valueOf(receiverSize));
            holder.setVisible(R.id.system_main_item_tipcnt, receiverSize == 0 ? View.GONE : View.VISIBLE);
        }
    }

    //加载系统消息
    private void loadSystemMessages() {
        new BaseFragment.CreateObservable<List<CollectionsBean>>(new BaseFragment.ObserveCallback<List<CollectionsBean>>() {
            @Override
            public List<CollectionsBean> callNext() {
                List<CollectionsBean> list = DBOther.getInstance().getSystemReceiverTotal();
                // A null result becomes an empty list, so the adapter always receives a list and
                // the empty view can show.
                return (list == null) ? new ArrayList<>() : list;
            }

            @Override
            public void onNext(List<CollectionsBean> list) {
                // adapter is created in initData, so this relies on initData running before
                // onStart and before any onChanged callback.
                adapter.setListAndNotifyDataSetChanged(list);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    class ListViewOnClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The click position is one past the adapter index, so every lookup subtracts one;
            // position 0 would give index -1.
            if (adapter.getItem(position - 1).getObject() instanceof SystemReceiver) {
                SystemReceiver bean = (SystemReceiver) adapter.getItem(position - 1).getObject();
                if (bean.modular == 4) {//短信消息
                    startFragment(new MessageSmsFragment());
                } else if (bean.modular == 5) {//审批消息
                    startFragment(new MessageApprovalMainFragment());
                } else if (bean.modular == 6) {//工作汇报
                    startFragment(new MessageReportMainFragment());
                } else if (bean.modular == 2) {//反馈
                    startFragment(new SettingFeedBackListFragment());
                } else { //公告消息
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", bean.modular);
                    startFragmentWithArguments(new MessageNoticeFragment(), bundle);
                }
            } else if (adapter.getItem(position - 1).getObject() instanceof SystemMessage) {//系统消息
                Bundle bundle = new Bundle();
                bundle.putInt("type", ((SystemMessage) adapter.getItem(position - 1).getObject()).getType());
                startFragmentWithArguments(new MessageCRMFragment(), bundle);
            } else if (adapter.getItem(position - 1).getObject() instanceof CalendarLabelBean) {//提醒计划
                startFragment(new CalendarPlanFragment());
            }
        }
    }

    @Override
    public void onChanged(String tableName) {
        // Only an exact match on this table URI, trailing slash included, triggers a reload; other
        // tables are ignored.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(tableName)) {
            loadSystemMessages();
        }
    }
}
