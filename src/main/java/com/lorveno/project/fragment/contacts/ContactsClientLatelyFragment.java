/*
 * Shows a paged list of contacts read from the local database, twenty rows per page, and opens a
 * details fragment when a row is tapped. initData wires the adapter and the pull listeners, and
 * initView starts the first load. Each load queries the database on an I/O thread and hands the
 * rows to setData on the main thread. Pull-to-refresh reloads page 0, while load-more works out
 * the next page from the row count. setData replaces or appends rows and decides whether load-more
 * stays enabled, and all subscriptions share one CompositeDisposable that is cleared with the
 * view.
 */
package com.lorveno.project.fragment.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *
 * 最近联系
 */

public class ContactsClientLatelyFragment extends BasicFragment implements XListView.IXListViewListener{

    @BindView(R.id.contacts_lately_list)
    XListView contactsLatelyList;

    private LatelyAdapter latelyAdapter;

    /**
     * Holds every database load subscription so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_lately;
    }

    private void openContactDetails(UserInfoBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", bean);
        startFragmentWithArguments(new ContactsDetailsFragment(), bundle);
    }

    @Override
    protected void initData() {

        latelyAdapter = new LatelyAdapter(getContext());
        contactsLatelyList.setAdapter(latelyAdapter);
        // Load-more stays off until setData has seen the first page.
        contactsLatelyList.setPullLoadEnable(false);
        contactsLatelyList.setXListViewListener(this);
        contactsLatelyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so list position 1 opens
                // adapter item 0.
                openContactDetails((UserInfoBean) latelyAdapter.getItem(position - 1));
            }
        });
    }

    @Override
    protected void initView() {
        loadShareData(0);
    }

    public void loadShareData(final int page){
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> emitter) throws Exception {
                // A null result emits nothing, so setData is not called and the refresh indicators
                // are left as they are. The emitter is never completed.
                List<UserInfoBean> list = DBContacts.getInstance().queryContactsClientLately(page, 20);
                if(list != null){
                    emitter.onNext(list);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserInfoBean>>() {
                    @Override
                    public void accept(List<UserInfoBean> list) throws Exception {
                        setData(page, list);
                    }
                }));
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance(
        ).getDescription(ContactsClientLatelyFragment.class));
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending loads so no result reaches setData after the list is unbound, and
        // it leaves the container usable for a recreated view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadShareData(0);
    }

    @Override
    public void onLoadMore() {
        // The next page index is the loaded row count divided by 20, so with 40 rows loaded this
        // requests page 2.
        loadShareData(latelyAdapter.getList().size() / 20);
    }

    public void setData(int page, List<UserInfoBean> list){
        contactsLatelyList.stopRefresh();
        contactsLatelyList.stopLoadMore();

        if(page == 0){
            // Page 0 replaces the whole list, and later pages are appended to the adapter's
            // current list in place.
            latelyAdapter.setListAndNotifyDataSetChanged(list);
        }else{
            latelyAdapter.getList().addAll(list);
            latelyAdapter.notifyDataSetChanged();
        }
        // Load-more stays on only when the row count is a multiple of 20: 40 rows keep it on,
        // while 37 rows turn it off because the last page was short.
        contactsLatelyList.setPullLoadEnable(latelyAdapter.getList().size() % 20 == 0);
    }

    private class LatelyAdapter extends CommonAdapter<UserInfoBean> {

        public LatelyAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contacts_lately_item;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean bean, int position) {
            holder.setText(R.id.contacts_lately_item_name, bean.getUserName());
            holder.setText(R.id.contacts_lately_item_note, (StringUtils.isEmpty(bean.getCompanyName()) ? "" : bean.getCompanyName()));
            // The contact time is formatted by DateUtil.getFlagDate, and an empty company name
            // shows as an empty string.
            holder.setText(R.id.contacts_lately_item_time, DateUtil.getFlagDate(bean.getContactTime()));
        }
    }
}
