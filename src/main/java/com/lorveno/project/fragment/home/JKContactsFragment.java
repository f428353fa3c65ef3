/*
 * Shows two contact lists on a home tab, a "near" list and a client list, each filled by its own
 * HTTP request. initView builds one adapter per list and makes a tap on a row open the contact
 * detail screen for that row's bean. initData starts both loads, and the title bar's refresh
 * button starts them again. Each load turns the returned JkContact records into UserInfoBean rows
 * and hands them to its adapter; the near load also shows or hides the near section. The observers
 * and click listeners read the adapters created in initView, so initView must have run before any
 * response or tap arrives.
 */
package com.lorveno.project.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.home.oem.JKContactsUserInfoAdapter;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.JkContact;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.calvafen.frame.widget.RUIEmptyView;

import java.util.ArrayList;
import java.util.List;

public class JKContactsFragment extends BasicFragment {
    @BindView(R.id.tab_jk_contacts_near_hint)
    TextView mNearHint;
    @BindView(R.id.tab_jk_contacts_near_empty)
    RUIEmptyView mNearEmpty;
    @BindView(R.id.tab_jk_contacts_near_list)
    EmptyRecyclerView mNearList;
    @BindView(R.id.tab_jk_contacts_near_layout)
    RelativeLayout mNearLayout;
    @BindView(R.id.tab_jk_contacts_client_hint)
    TextView mClientHint;
    @BindView(R.id.tab_jk_contacts_client_empty)
    RUIEmptyView mClientEmpty;
    @BindView(R.id.tab_jk_contacts_client_list)
    PullRefreshRecyclerView mClientList;

    /**
     * Both adapters use the same class; they differ only in the int passed to the constructor (0
     * here, 1 for the near list).
     */
    private JKContactsUserInfoAdapter clientAdapter;
    private JKContactsUserInfoAdapter nearAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_jk_contacts;
    }

    @Override
    protected void initData() {
        // The two requests are independent and asynchronous, so either list may be filled first.
        loadNearList();
        loadClientList();
    }

    @Override
    public void initView() {
        nearAdapter = new JKContactsUserInfoAdapter(getContext(), 1);
        nearAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data, i.e. the list most recently passed
                // to setData4.
                FragmentJumpUtil.jumpContactsDetailFragment(JKContactsFragment.this, nearAdapter.getDatas().get(position));
            }
        });
        mNearList.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.no_contacts));
        mNearList.addItemDecoration(new PullItemDecoration());
        mNearList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNearList.setAdapter(nearAdapter);

        clientAdapter = new JKContactsUserInfoAdapter(getContext(), 0);
        clientAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                FragmentJumpUtil.jumpContactsDetailFragment(JKContactsFragment.this, clientAdapter.getDatas().get(position));
            }
        });
        mClientList.setLayoutManager(new LinearLayoutManager(getContext()));
        mClientList.addItemDecoration(new PullItemDecoration());
        // The refresh and load-more callbacks below are empty, so pulling on this list loads
        // nothing; reloading happens only through the title-bar button.
        mClientList.setRefresh(false);
        mClientList.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.no_contacts), Gravity.CENTER);
        mClientList.setAdapter(clientAdapter);
        mClientList.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    public void loadClientList() {
        BaseObserver observer = new BaseObserver<List<JkContact>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<JkContact>> entity) {
                // A null or empty result leaves the adapter untouched, so rows from an earlier
                // load stay on screen after a refresh that returns nothing.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    List<UserInfoBean> list = new ArrayList<>();
                    for (JkContact item : entity.getData()) {
                        UserInfoBean clientsBean = new UserInfoBean();
                        // Type is set to 1 in both loads, independent of the int each adapter was
                        // constructed with.
                        clientsBean.setType(1);
                        clientsBean.setId(item.getMid());
                        clientsBean.setMobilePhone(item.getPhone());
                        clientsBean.setFlag(StringUtils.stringToInt(item.getStatus()));
                        // A missing begintime gives a contact time of 0; otherwise the string goes
                        // through getEfficientTime and then Date_Conversion_10.
                        clientsBean.setContactTime(StringUtils.isEmpty(item.getBegintime()) ? 0 :
                                DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(item.getBegintime())));

                        // Client rows are kept only when they have an id, while near rows are
                        // filtered on phone number instead.
                        if (!StringUtils.isEmpty(clientsBean.getId())) list.add(clientsBean);
                    }
                    clientAdapter.setData4(list);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Only the client load shows the server's message on failure; the near load fails
                // silently.
                JKContactsFragment.this.dismiss();
                JKContactsFragment.this.showMsg(msg);
            }
        };
        // The arguments 0 and 50 are fixed, so every load repeats the same request rather than
        // paging.
        HttpRetrofitHelper.getInstance(getActivity()).getHttpRequestHelper().getJKClientList(getActivity(), 0, 50, observer);
    }

    public void loadNearList() {
        BaseObserver observer = new BaseObserver<List<JkContact>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<JkContact>> entity) {
                if (entity.getData() != null && entity.getData().size() > 0) {
                    List<UserInfoBean> list = new ArrayList<>();
                    for (JkContact item : entity.getData()) {
                        UserInfoBean clientsBean = new UserInfoBean();
                        clientsBean.setType(1);
                        clientsBean.setId(item.getMid());
                        clientsBean.setMobilePhone(item.getPhone());
                        clientsBean.setFlag(StringUtils.stringToInt(item.getStatus()));
                        clientsBean.setContactTime(StringUtils.isEmpty(item.getBegintime()) ? 0 :
                                DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(item.getBegintime())));
                        if (!StringUtils.isEmpty(clientsBean.getMobilePhone())) list.add(clientsBean);
                    }

                    nearAdapter.setData4(list);
                    // The near section is made visible only after a non-empty result; an empty
                    // result leaves its visibility as it was.
                    mNearLayout.setVisibility(View.VISIBLE);
                    mNearHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                JKContactsFragment.this.dismiss();
                // A failed near request hides the whole near section including its hint, which
                // also hides any rows from a previous successful load.
                mNearLayout.setVisibility(View.GONE);
                mNearHint.setVisibility(View.GONE);
            }
        };
        HttpRetrofitHelper.getInstance(getActivity()).getHttpRequestHelper().getJKNearList(getActivity(), observer);
    }

    @Override
    protected void initListeners() {
        // The title description is looked up by this fragment's class.
        setDescriptionTitle(YHDataManager.getInstance().getDescription(JKContactsFragment.class));

        // The refresh button reruns both loads without clearing the adapters first, so old rows
        // remain until new non-empty data replaces them.
        setRightImageButton(R.mipmap.refresh, view -> {
            loadNearList();
            loadClientList();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
