/*
 * A pull-to-load list that searches contacts in the local database on an IO thread and shows the
 * matches page by page. When setSearchString gets a new text, it cancels any running query and
 * then either clears the list (empty text) or loads page 0. Scrolling to the end asks for the next
 * page, computed from the rows already shown. Results come back on the main thread, where they
 * replace or extend the adapter's list and turn load-more on or off. A tapped row goes to the
 * registered callback if there is one, otherwise to the contact detail screen through the fragment
 * given to setType.
 */
package com.lorveno.project.fragment.contacts.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.fragment.adapter.ContactsCompanyAdapter;
import com.lorveno.project.fragment.adapter.ContactsUserInfoAdapter;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.calvafen.frame.arch.RUIFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchItemView extends PullRefreshRecyclerView {
	private ContactsUserInfoAdapter adapter;
	private onContactsSearchItemClick itemClickListener;
	private RUIFragment fragment;
	public interface onContactsSearchItemClick{
		void onItemClick(UserInfoBean userInfoBean);
	}
	/**
	 * Starts empty, so setting an empty text first does nothing and the first non-empty text
	 * always starts a query.
	 */
	private String searchString="";
	/**
	 * Read when each query runs, so it stays 0 until setType is called and a later setType affects
	 * only later queries.
	 */
	private int searchType=0;
	/**
	 * Holds only the latest query's subscription, so a new search text can cancel it.
	 */
	private Disposable searchDisposable;

	public ContactsSearchItemView(Context context) {
		this(context,null);
	}

	public ContactsSearchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("CheckResult")
	private void loadPage(int page){
		// The query captures page, but it reads searchString and searchType from the fields at the
		// moment it runs on the IO scheduler.
		searchDisposable=Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
			@Override
			public void subscribe(FlowableEmitter<List<UserInfoBean>> flowableEmitter) throws Exception {
				flowableEmitter.onNext(DBContacts.getInstance().contactsSearchUserInfo(searchString,page,searchType));
				flowableEmitter.onComplete();
			}
		}, BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<UserInfoBean>>() {
					@Override
					public void accept(List<UserInfoBean> userInfoBeans) throws Exception {
						// Uses the field's value when the result arrives, not the text the query
						// ran with.
						adapter.setModeSearchString(searchString);
						// Page 0 replaces the list, so a new search never mixes with old rows; any
						// later page appends.
						if(page!=0){
							adapter.addListAndNotifyDataSetChanged(userInfoBeans);
						}else {
							adapter.setListAndNotifyDataSetChanged(userInfoBeans);
						}
						refreshFinish();
						// A non-empty page size divisible by 15 is taken as possibly more to come. For
						// example, 15 rows keeps load-more on, while 7 or 0 rows turns it off.
						boolean isMore=userInfoBeans.size()>0&&userInfoBeans.size()%15==0;
						isMore(isMore);
						setLoadMore(isMore);
					}
				});
	}

	private void initViews(Context context) {
		adapter=new ContactsUserInfoAdapter(context, 1);
		setLayoutManager(new LinearLayoutManager(context));
		setAdapter(adapter);
		setEmptyView(new EmptyView(context, R.mipmap.empty, R.string.null_search_data), Gravity.CENTER);
		setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
			@Override
			public void onRefresh() {

			}
			@Override
			public void onLoadMore() {
				// The page index comes from the row count, which assumes 15 rows per full page;
				// with 30 rows shown this asks for page 2.
				loadPage(adapter.getItemCount()/15);
			}
		});
		adapter.setOnItemClickListener(new ContactsCompanyAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
				// A registered callback takes precedence over navigation; with neither one set, a
				// tap does nothing.
				if(itemClickListener!=null){
					itemClickListener.onItemClick(adapter.getItem(position));
				}else if(fragment!=null){
					FragmentJumpUtil.jumpContactsDetailFragment(fragment,adapter.getItem(position));
				}
			}
		});
	}

	public UserInfoBean getItem(int position){
		return adapter.getItem(position);
	}

	public void setOnContactsSearchItemClick(onContactsSearchItemClick itemClick){
		this.itemClickListener=itemClick;
	}

	public void setSearchString(String search){
		// Repeating the same text keeps the current list and starts no query.
		if(!searchString.equals(search)){
			searchString=search;
			if(searchDisposable!=null){
				// Disposing stops the older query's result from reaching the adapter after the
				// text has changed.
				searchDisposable.dispose();
			}
			if(StringUtils.isEmpty(searchString)){
				// An empty text clears the list without touching the database.
				adapter.setListAndNotifyDataSetChanged(new ArrayList<>());
			}else{
				loadPage(0);
			}
		}
	}

	public void setType(RUIFragment fragment,int type){
		this.searchType=type;
		this.fragment=fragment;
	}
}
