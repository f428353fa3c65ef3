/*
 * Shows a paged list of locally stored system messages, filtered by a message type read from the
 * fragment arguments. Type 0 is titled as CRM messages and any other type as system messages.
 * loadData queries one page on an IO thread, marks stored messages as displayed, and hands the
 * page to setData on the main thread. setData either replaces or extends the adapter list and
 * decides whether more pages can be pulled. Tapping a message of certain types opens the matching
 * contact's detail, or falls back to a client list when no stored contact matches.
 */
package com.lorveno.project.fragment.message;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.contacts.ContactsClientFragment;
import com.lorveno.project.fragment.contacts.ContactsClientShareFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * CRM消息
 */
public class MessageCRMFragment extends BasicFragment implements XListView.IXListViewListener {

    @BindView(R.id.contacts_lately_list)
    XListView contactsLatelyList;
    private MessageCRMAdapter adapter;
    public static final int PAGESIZE = 20;
    /**
     * Type filter for the database query. It is set from the arguments in initView and overwritten
     * by every loadData call, so refresh and load-more reuse the last type loaded.
     */
    private int messageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_lately;
    }

    @Override
    protected void initListeners() {
        setDescriptionTitle(YHDataManager.getInstance().getDescription(MessageCRMFragment.class));
    }

    @Override
    protected void initData() {
        adapter = new MessageCRMAdapter(getContext());
        contactsLatelyList.setAdapter(adapter);
        // Load-more stays off until setData sees a full page.
        contactsLatelyList.setPullLoadEnable(false);
        contactsLatelyList.setXListViewListener(this);
        contactsLatelyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list header takes position 0
                SystemMessage bean = adapter.getList().get(position - 1);
                UserInfoBean userInfoBean;
                // For type 1001 the fallback is the share fragment; for types 1003, 1004, 1005 and
                // 1007 it is the client fragment. The fallback is used when the remark is empty or
                // matches no stored contact. Any other type does nothing on tap.
                switch (bean.getType()) {
                    case 1001:
                        if (StringUtils.isEmpty(bean.getRemark())) {
                            startFragment(new ContactsClientShareFragment());
                        } else {
                            // The remark serves as the key for looking up the stored contact.
                            userInfoBean = DBContacts.getInstance().queryUserInfo(bean.getRemark());
                            if (userInfoBean != null) {
                                FragmentJumpUtil.jumpContactsDetailFragment(MessageCRMFragment.this, userInfoBean);
                            } else {
                                startFragment(new ContactsClientShareFragment());
                            }
                        }
                        break;
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1007:
                        if (StringUtils.isEmpty(bean.getRemark())) {
                            startFragment(new ContactsClientFragment());
                        } else {
                            userInfoBean = DBContacts.getInstance().queryUserInfo(bean.getRemark());
                            if (userInfoBean != null) {
                                FragmentJumpUtil.jumpContactsDetailFragment(MessageCRMFragment.this, userInfoBean);
                            } else {
                                startFragment(new ContactsClientFragment());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // With no arguments, or no "type" key, the type defaults to 0.
        messageType = getArguments() != null ? getArguments().getInt("type", 0) : 0;
        loadData(0, messageType);
        setTitle2(messageType == 0 ? "CRM消息" : "系统消息");
    }

    /**
     * page 0 means a fresh load that replaces the list; any higher page is appended.
     */
    public void loadData(final int page, int type) {
        messageType = type;
        Flowable.create(new FlowableOnSubscribe<List<SystemMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SystemMessage>> subscriber) throws Exception {
                List<SystemMessage> beans = DBContacts.getInstance().querySystemMessageList(page, PAGESIZE, messageType);
                // A null result emits nothing, so setData does not run for this call. Messages are
                // marked as displayed only after a page has been emitted.
                if (beans != null) {
                    subscriber.onNext(beans);
                    DBContacts.getInstance().setSystemMessageDisplay();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SystemMessage>>() {
            @Override
            public void accept(List<SystemMessage> list) throws Exception {
                setData(page, list);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The next page index is the current size divided by PAGESIZE; for example, 40 loaded
        // items request page 2. Load-more is enabled only when the size is an exact multiple of
        // PAGESIZE, so the division leaves no remainder.
        loadData(adapter.getList().size() / PAGESIZE, messageType);
    }

    @Override
    public void onRefresh() {
        loadData(0, messageType);
    }

    public void setData(int i, List<SystemMessage> list) {
        // Both indicators are stopped whichever gesture started the load.
        contactsLatelyList.stopRefresh();
        contactsLatelyList.stopLoadMore();
        if (i == 0) {
            adapter.setListAndNotifyDataSetChanged(list);
        } else {
            // Appending in place keeps earlier pages; the adapter list is extended directly,
            // followed by a manual redraw.
            adapter.getList().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // More pages are offered only while the page is not empty and the list length is an exact
        // multiple of PAGESIZE. For example, 37 items turns loading off, while 40 items leaves it on.
        contactsLatelyList.setPullLoadEnable(!list.isEmpty() && adapter.getList().size() % PAGESIZE == 0);
    }

    private class MessageCRMAdapter extends CommonAdapter<SystemMessage> {

        public MessageCRMAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_system_message_list_item;
        }

        @Override
        public void convert(ViewHolder holder, SystemMessage t, int position) {
            // The title comes from the message type. The dot marks messages whose display value is
            // 1, and the arrow appears only for types 1001, 1003, 1004 and 1005.
            holder.setText(R.id.system_message_list_item_time, DateTimeUtils.formatSmartTime(t.getServiceTime()));
            holder.setText(R.id.system_message_list_item_title, AppStringUtils.getCustomerStateText(t.getType()));
            holder.setText(R.id.system_message_list_item_note, t.getContent());
            holder.setVisible(R.id.system_message_list_item_dot, t.getDisPlay() == 1);
            holder.setVisible(R.id.system_message_list_item_arrow, t.getType() == 1001
                    || t.getType() == 1003 || t.getType() == 1004
                    || t.getType() == 1005);
        }
    }
}
