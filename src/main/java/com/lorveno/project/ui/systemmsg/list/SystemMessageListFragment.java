/*
 * Shows a paged list of system messages of one type, read from the "type" argument (default 0).
 * The first load and pull-to-refresh request page 0; load-more asks for a page number worked out
 * from the count already shown. The presenter answers through showMessages, which replaces the
 * rows for page 0 and appends them otherwise. Tapping some message types opens either a contact
 * page or a contact list screen. A presenter must be attached through setPresenter before initData
 * runs, since initData calls it at once.
 */
package com.lorveno.project.ui.systemmsg.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageListFragment extends BaseFragment implements SystemMessageListContract.SystemMessageListView, XListView.XListViewListener {
    SystemMessageListContract.SystemMessageListPresenterContract presenter;
    @BindView(R.id.contacts_lately_list)
    XListView contactsLatelyList;
    private SystemMessageAdapter adapter;
    private int messageType;
    @Override
    protected void initData() {
        // Type 0 selects the "CRM消息" title; any other value selects "系统消息".
        messageType = getArguments() != null ? getArguments().getInt("type", 0) : 0;
        presenter.loadMessages(0, messageType);
        setTopTitle(0 == messageType ? "CRM消息" : "系统消息");
    }

    @Override
    public void showMessages(int pageIndex, List<SystemMessage> list) {
        // Both pull indicators are stopped whichever kind of request produced this page.
        contactsLatelyList.stopRefresh();
        contactsLatelyList.stopLoadMore();
        if (pageIndex == 0) {
            adapter.setData3(list);
        } else {
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Load-more stays on only while the total is an exact multiple of PAGESIZE: 40 rows keeps
        // it on, while 37 turns it off. An empty list gives 0 % 20 == 0, so it stays on as well.
        contactsLatelyList.setPullLoadEnable(adapter.getData().size()%SystemMessageListActivity.PAGESIZE == 0);
    }

    public void attachPresenter(SystemMessageListContract.SystemMessageListPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        adapter = new SystemMessageAdapter(getContext());
        contactsLatelyList.setAdapter(adapter);
        // Stays off until the first page arrives and showMessages decides whether more pages may
        // exist.
        contactsLatelyList.setPullLoadEnable(false);
        contactsLatelyList.setXListViewListener(this);
        contactsLatelyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of the adapter data, so position 1 maps to element
                // 0.
                SystemMessage m = adapter.getData().get(position - 1);
                switch (m.getType()) {
                    // Type 1001 with an empty remark opens the contact-share screen by class name;
                    // otherwise the remark is passed to openContactInfo.
                    case 1001:
                        if (StringUtil.isEmpty(m.getRemark()))
                            loadActivity("com.lorveno.project.ui.contacts.share.ContactsShareActivity");
                        else
                            FeatureNavigator.openContactInfo(getActivity(), 1,m.getRemark());
                        break;
                    // Types 1003, 1004, 1005 and 1007 follow the same rule, but use the
                    // client-contacts screen; taps on every other type do nothing.
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1007:
                        if (StringUtil.isEmpty(m.getRemark()))
                            loadActivity("com.lorveno.project.ui.contacts.client.ContactsClientActivity");
                        else
                            FeatureNavigator.openContactInfo(getActivity(), 1,m.getRemark());
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_lately;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unSubscribe removes the presenter's database listener and disposes loads still in
        // flight.
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    @Override
    public void onLoadMore() {
        // Integer division gives the next page: 40 rows / 20 = page 2, and a short last page
        // truncates, for example 45 / 20 = 2.
        presenter.loadMessages(adapter.getData().size() / (SystemMessageListActivity.PAGESIZE), messageType);
    }

    @Override
    public void onRefresh() {
        presenter.loadMessages(0, messageType);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws if the object is not a SystemMessageListPresenterContract.
        attachPresenter((SystemMessageListContract.SystemMessageListPresenterContract) presenter);
    }

    private class SystemMessageAdapter extends LayoutAdapter<SystemMessage> {

        public SystemMessageAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_system_message_list_item;
        }

        @Override
        public void convert(ViewHolder helper, SystemMessage item, int position) {
            helper.setText2(R.id.system_message_list_item_time, DateTimeUtils.formatSmartTime(item.getServiceTime()));
            helper.setText2(R.id.system_message_list_item_title, StringUtil.getCustomerStateText(item.getType()));
            helper.setText2(R.id.system_message_list_item_note, item.getContent());
            // The unread dot shows only when getDisPlay() returns 1.
            helper.setVisible(R.id.system_message_list_item_dot, item.getDisPlay() == 1);
            // The arrow is shown only for types 1001, 1003, 1004 and 1005.
            helper.setVisible(R.id.system_message_list_item_arrow,
                    item.getType() == 1001 ||
                            item.getType() == 1003 ||
                            item.getType() == 1004 ||
                            item.getType() == 1005);
        }
    }
}
