package com.lorveno.project.ui.systemmsg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CollectionsBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.approval.AppRovalMainActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.plan.list.PlanListActivity;
import com.lorveno.project.ui.setting.feedback.list.SettingFeedBackListActivity;
import com.lorveno.project.ui.systemmsg.list.SystemMessageListActivity;
import com.lorveno.project.ui.systemmsg.message.SystemMessageActivity;
import com.lorveno.project.ui.systemmsg.sms.SystemSmsActivity;
import com.lorveno.project.ui.workreport.WorkReportMainActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.OverflowPopup;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one row per message category from the collections query. It reloads on every start, on a
 * SYSTEMMESSAGE change notice, and after mark-all-read.
 */
public class SystemMainFragment extends com.lorveno.project.ui.base.BaseFragment implements ChangeObserver {
    public SystemMainFragment() {
    }

    public static SystemMainFragment newInstance() {
        SystemMainFragment fragment = new SystemMainFragment();
        return fragment;
    }

    private XListView listView;
    private CollectionsAdapter adapter;

    /**
     * The database read runs off the main thread, and the result is delivered on the main thread.
     * A null result becomes an empty list, so the adapter always receives a list and the empty
     * view can show.
     */
    private void loadMessages() {
        Flowable.create(new FlowableOnSubscribe<List<CollectionsBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CollectionsBean>> emitter) throws Exception {
                List<CollectionsBean> list = OtherDbManager.getInstance().getCollections();
                if (list == null) {
                    list = new ArrayList<CollectionsBean>();
                }
                // Emits exactly once and never completes or errors. Each call is a fresh one-shot
                // load.
                emitter.onNext(list);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollectionsBean>>() {
                    @Override
                    public void accept(List<CollectionsBean> list) throws Exception {
                        adapter.setData3(list);
                    }
                });
    }

    @Override
    protected void initView() {
        listView = (XListView) this.findView(R.id.check_ranking_list);
        listView.initEmptyView(getActivity(), R.mipmap.empty, R.string.no_record);
        // The list is a fixed set of categories, so paging and pull-to-refresh stay off.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new ItemClickListener());

        setMainTitleRightDrawableAndClick(R.mipmap.menu_right, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                List<OverflowBean> items = new ArrayList<>();
                // The popup has a single entry at position 0, which is the only case the switch
                // below handles.
                items.add(new OverflowBean(0, "全部已读"));
                new OverflowPopup(SystemMainFragment.this, items, new OverflowPopup.OverflowItemListener() {
                    @Override
                    public void onOverflowItemSelected(int position) {
                        switch (position) {
                            case 0:
                                new RUIDialog.Builder(SystemMainFragment.this.getActivity())
                                        .setMessage(R.string.hint_read_all)
                                        .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction(0, R.string.ok, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int which) {
                                                dialog.dismiss();
                                                // Marks everything read first, then reloads, so the
                                                // badges drop to zero straight away.
                                                OtherDbManager.getInstance().markAllRead();
                                                loadMessages();
                                            }
                                        })
                                        .create()
                                        .show();
                                break;
                        }
                    }
                }).showAtToolbar();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new CollectionsAdapter(getmActivity());
        listView.setAdapter(adapter);
        setTopTitle("消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    public void onChanged(String uri) {
        // Only this exact URI, including the trailing slash, triggers a reload. Changes to other
        // tables are ignored.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(uri)) {
            loadMessages();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on each start refreshes the counts after returning from a detail screen that
        // marked items read.
        loadMessages();
    }

    /**
     * Binds three kinds of row objects: SystemReceiver, SystemMessage and CalendarLabelBean.
     */
    class CollectionsAdapter extends LayoutAdapter<CollectionsBean> {
        public CollectionsAdapter(Context context) {
            super(context);
        }

        /**
         * Counts above 100 show "..." (101 gives "...", 100 gives "100"). A count of 0 hides the
         * badge.
         */
        private void setBadgeCount(ViewHolder holder, int cnt) {
            holder.setText2(R.id.system_main_item_tipcnt, cnt > 100 ? "..." : String.valueOf(cnt));
            holder.setVisibility2(R.id.system_main_item_tipcnt, cnt == 0 ? View.GONE : View.VISIBLE);
        }

        private void setReceiverBadge(ViewHolder holder, SystemReceiver bean) {
            // Same badge rule, but the count is queried per modular on every bind, on the main
            // thread.
            int nCnt = OtherDbManager.getInstance().countByModular(bean.modular);
            holder.setText2(R.id.system_main_item_tipcnt, nCnt > 100 ? "..." : String.valueOf(nCnt));
            holder.setVisibility2(R.id.system_main_item_tipcnt, nCnt == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_system_main_item;
        }

        @Override
        public void convert(ViewHolder holder, CollectionsBean item, int position) {
            ImageView imageView = (ImageView) holder.findView(R.id.system_main_item_img);
            if (item.getObject() instanceof SystemReceiver) {
                SystemReceiver bean = (SystemReceiver) item.getObject();
                holder.setText2(R.id.system_main_item_time, DateTimeUtils.formatSmartTime(bean.getServiceTime()));
                holder.setText2(R.id.system_main_item_type, bean.title);
                setReceiverBadge(holder, bean);
                // Modular picks the label and icon. Codes 5 and 6 also overwrite the type line set
                // just above.
                switch (bean.modular) {
                    case 1: //考勤
                        holder.setText2(R.id.system_main_item_name, "考勤");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_check, imageView);
                        break;
                    case 2: //反馈
                        holder.setText2(R.id.system_main_item_name, "反馈");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_crm, imageView);
                        break;
                    case 3: //公告
                        holder.setText2(R.id.system_main_item_name, "公告");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_notice, imageView);
                        break;
                    case 4: //短信
                        holder.setText2(R.id.system_main_item_name, "短信");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_message, imageView);
                        break;
                    case 5: //审批
                        holder.setText2(R.id.system_main_item_name, "审批");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_approval, imageView);
                        // The row shows the sender names plus a bracketed label. That label is the
                        // template name if present, otherwise "其他申请" for type 9 and "请假申请" for any
                        // other type.
                        holder.setText2(R.id.system_main_item_type, ContactDbManager.getInstance().joinNames("", bean.sender) + (AppStringUtils.isEmpty(bean.getTplName()) ? "【" + ((bean.type == 9) ? "其他申请" : "请假申请") + "】" : "【" + bean.getTplName() + "】"));
                        break;
                    case 6://汇报
                        holder.setText2(R.id.system_main_item_name, "工作汇报");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_workreport, imageView);
                        // A non-empty title gives sender【title】. Otherwise the bracket holds the
                        // work-report label looked up by type.
                        holder.setText2(R.id.system_main_item_type, !AppStringUtils.isEmpty(bean.title) ? ContactDbManager.getInstance().joinNames("", bean.sender) + "【" + bean.title + "】" : ContactDbManager.getInstance().joinNames("", bean.sender) + "【" + GlobalParameter.getWorkReport.get(bean.type) + "】");
                        break;
                    case 10://通知
                        holder.setText2(R.id.system_main_item_name, "系统公告");
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_bulletin, imageView);
                        break;
                }
            } else if (item.getObject() instanceof SystemMessage) {
                SystemMessage message = (SystemMessage) item.getObject();
                // Type 1011 reads "系统消息", and every other type reads "CRM消息".
                holder.setText2(R.id.system_main_item_name, ((message.getType() == 1011) ? "系统消息" : "CRM消息"));
                ImageLoader.loadResource(context, R.drawable.icon_systemmsg_crm, imageView);
                holder.setText2(R.id.system_main_item_time, DateTimeUtils.formatSmartTime(message.getServiceTime()));
                holder.setText2(R.id.system_main_item_type, message.getContent());
                // getDisPlay is used as this message's unread count.
                setBadgeCount(holder, message.getDisPlay());
            } else if (item.getObject() instanceof CalendarLabelBean) {
                CalendarLabelBean bean = (CalendarLabelBean) item.getObject();
                holder.setText2(R.id.system_main_item_name, "提醒");
                ImageLoader.loadResource(context, R.drawable.icon_systemmsg_plan, imageView);
                holder.setText2(R.id.system_main_item_time, DateTimeUtils.formatSmartTime(bean.getBegin_time()));
                // With user info the row reads name【title】, with "无标题" for an empty title. Without
                // user info it shows only the raw title.
                holder.setText2(R.id.system_main_item_type, bean.getUserInfoBean() != null ? (bean.getUserInfoBean().getUserName() + "【" + (AppStringUtils.isEmpty(bean.getTitle()) ? "无标题" : bean.getTitle()) + "】") : bean.getTitle());
                // Reminders never show a badge.
                holder.setVisibility2(R.id.system_main_item_tipcnt, View.GONE);
            }
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list reports positions one ahead of the adapter, so adapter index 0 arrives as
            // position 1.
            if (adapter.getItem(position - 1).getObject() instanceof SystemReceiver) {
                SystemReceiver bean = ((SystemReceiver) adapter.getItem(position - 1).getObject());
                // Modular 4, 5, 6 and 2 open their own screens. Every other modular opens the
                // generic message list with the code passed as "code".
                if (bean.modular == 4) {
                    SystemMainFragment.this.loadActivity(SystemSmsActivity.class);
                } else if (bean.modular == 5) {
                    SystemMainFragment.this.loadActivity(AppRovalMainActivity.class);
                } else if (bean.modular == 6) {
                    SystemMainFragment.this.loadActivity(WorkReportMainActivity.class);
                } else if (bean.modular == 2) {
                    SystemMainFragment.this.loadActivity(SettingFeedBackListActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", bean.modular);
                    SystemMainFragment.this.loadActivity(SystemMessageActivity.class, bundle);
                }
            } else if (adapter.getItem(position - 1).getObject() instanceof SystemMessage) {
                Bundle bundle = new Bundle();
                // The message type is passed on as "type" so the list can filter to that kind.
                bundle.putInt("type", ((SystemMessage) adapter.getItem(position - 1).getObject()).getType());
                SystemMainFragment.this.loadActivity(SystemMessageListActivity.class, bundle);
            } else if (adapter.getItem(position - 1).getObject() instanceof CalendarLabelBean) {
                SystemMainFragment.this.loadActivity(PlanListActivity.class);
            }
        }
    }
}
