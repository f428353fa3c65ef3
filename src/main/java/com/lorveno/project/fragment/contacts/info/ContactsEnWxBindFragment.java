/*
 * Links a contact, passed in the arguments as a UserInfoBean, to an enterprise WeChat client
 * chosen from a list loaded from the server. initView reads the contact, turns row clicks into a
 * confirmation dialog, feeds debounced search box text into in-memory filtering, and then requests
 * page 0. Confirming the dialog calls bindClient. bindClient posts the binding, stores the
 * client's external user id on the contact in the local database, returns the contact id as
 * fragment result 2003 and pops back. The clients field holds the most recently loaded page, which
 * the search filters, while the adapter holds what is on screen.
 */
package com.lorveno.project.fragment.contacts.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.EnterpriseWxClient;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.calvafen.frame.span.RUIAlignMiddleImageSpan;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.dialog.RUIDialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also serves as the list's pull listener: refresh does nothing, and load-more requests the next
 * page.
 */
public class ContactsEnWxBindFragment extends BasicFragment implements XListView.IXListViewListener {

    @BindView(R.id.check_ranking_list)
    XListView mListView;
    @BindView(R.id.search_box)
    ClearEditText searchBox;
    /**
     * Must be set before loadClients or bindClient runs, because both dereference it; it stays
     * null if the fragment has no arguments.
     */
    private UserInfoBean userInfo;

    /**
     * Replaced by each successful page rather than accumulated, and set to null when a response
     * carries no data.
     */
    private List<EnterpriseWxClient> clients;
    private WxBindAdapter adapter;

    @SuppressLint("CheckResult")
    private void loadClients(int page){
        BaseObserver<List<EnterpriseWxClient>> o=new BaseObserver<List<EnterpriseWxClient>>() {
            @Override
            public void onHandleError(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<EnterpriseWxClient>> entity) {
                if(entity.getData()!=null){
                    clients=entity.getData();
                    // Page 0 goes through setListAndNotifyDataSetChanged and later pages through
                    // the ...All variant.
                    if(page==0)adapter.setListAndNotifyDataSetChanged(clients);
                    else adapter.setListAndNotifyDataSetChangedAll(clients);
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                }else{
                    // With no data the refresh and load-more indicators are left running.
                    clients=null;
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getEnterpriseWxClient(getContext(),userInfo.getChatID(),"",page,o);
    }

    private void bindClient(EnterpriseWxClient data){
        // The progress bar is dismissed on both the error path and the success path.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver o=new BaseObserver() {

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                dismiss();
                // The local copy is updated only after the server confirms, and then persisted, so
                // the database matches the server.
                userInfo.setWcbid(data.getExternal_userid());
                DBContacts.getInstance().updateUserInfo(userInfo);
                Bundle bundle=new Bundle();
                bundle.putString("id",userInfo.getId());
                // The caller receives the contact's id under "id" with request code 2003.
                setFragmentResult(2003,bundle);
                popBackStack();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().bindEnterpriseWxClient(getContext(),data.getCorpid(),data.getExternal_userid(),userInfo.getId(),data.getUserid(),o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_en_wx_bind;
    }

    @Override
    protected void initData() {
        adapter=new WxBindAdapter(getContext());
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // With both pull gestures disabled, the list shows only what the initial page-0 load
        // returns.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are shifted by one, so row 1 maps to adapter item 0; clients with
                // a non-zero assistant id are shown as already bound and ignore clicks.
                if (adapter.getItem(position-1).getAssistant_external_id()!=0)return;
                // If no follower contact is found, the follower line is left blank.
                UserInfoBean user=DBContacts.getInstance().getContactByServerId(userInfo.getChatID(),2);
                StringBuffer sb = new StringBuffer("[icon]\n客户名称:"+userInfo.getUserName()+"\n客户跟进人:"+(user==null?"":user.getUserName())+"\n关联企业微信客户名称:"+adapter.getItem(position-1).getName());
                SpannableString ss = new SpannableString(sb);
                Drawable d = getContext().getResources().getDrawable( R.mipmap.wx_icon_bind );
                if (d != null) {
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }
                // Span 0 to 6 covers exactly the six characters of "[icon]", so that placeholder
                // is drawn as the bind icon.
                ss.setSpan(new RUIAlignMiddleImageSpan(d, ImageSpan.ALIGN_BASELINE, 2f), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView textView = new TextView(getContext());
                int padding = RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal);
                textView.setPadding(padding, 0, padding, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
                textView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
                textView.setText("前往网页客户信息查看更多信息,当客户与企业微信客户关联成功后,将会记录会话内容到后台");
                RUIDialogBuilder<RUIDialog.MessageDialogBuilder> builder = new RUIDialog.MessageDialogBuilder(getContext());
                builder.setTitle("企业微信客户绑定").setMessageGravity(Gravity.CENTER_HORIZONTAL).setMessage(ss).setCustomerView(textView);
                builder.addAction("取消绑定", new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction("关联绑定", new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        bindClient(adapter.getItem(position-1));
                    }
                }).create().show();
            }
        });

        // This read precedes loadClients(0) below, which needs userInfo's chat id.
        if(getArguments()!=null){
            userInfo=(UserInfoBean) getArguments().getSerializable("UserInfoBean");
        }
        RxTextView.textChanges(searchBox) //监听变化
                .debounce(100, TimeUnit.MILLISECONDS)//达到确定时间发送最新的同时，之前的元素将被抛弃 频繁操作热点被去掉 防抖
                .observeOn(AndroidSchedulers.mainThread())//在主线程中操作
                .map(CharSequence::toString)//文本改为String类型
                .subscribe(key -> setSearchString(key));//完成订阅
        loadClients(0);

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsEnWxBindFragment.class));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page index is derived from the number of rows shown, assuming 20 per page: 40 rows
        // request page 2, and 45 rows also request page 2.
        loadClients(adapter.getCount()/20);
    }

    /**
     * This is the last text handled, kept so a repeated value restores the full list instead of
     * filtering again.
     */
    private String searchText="";

    public void setSearchString(String searchString) {
        List<EnterpriseWxClient> records=null;
        // Changed text filters the list, while unchanged text shows clients unfiltered.
        if(!searchText.equals(searchString)){
            searchText=searchString;
            // With nothing loaded, searchText is still updated but the displayed list is left as
            // it was.
            if(clients==null||clients.size()<=0){
                return;
            }
            records = new ArrayList<>();
            for (EnterpriseWxClient info : clients) {


                // Because && binds tighter than ||, a client matches on either name or company
                // full name; since contains("") is true, an empty search keeps every client with a
                // non-empty name or company.
                if (!StringUtils.isEmpty(info.getName())&&info.getName().contains(searchString)||!StringUtils.isEmpty(info.getCorp_full_name())&&info.getCorp_full_name().contains(searchString)) {
                    records.add(info);
                }
            }
            adapter.setListAndNotifyDataSetChanged(records);
        }else{
            records=clients;
            adapter.setListAndNotifyDataSetChanged(records);
        }

    }

    /**
     * Each row shows the client's name, greyed out with an "already bound" suffix when the
     * assistant id is non-zero, and the company name, which is hidden when empty.
     */
    class WxBindAdapter extends CommonAdapter<EnterpriseWxClient>{

        public WxBindAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_en_wx_bind_item;
        }

        @Override
        public void convert(ViewHolder holder, EnterpriseWxClient client, int position) {
            holder.setText(R.id.en_wx_bind_name,client.getAssistant_external_id()==0?client.getName():client.getName()+"(已绑定)");
            holder.setTextColorRes(R.id.en_wx_bind_name,client.getAssistant_external_id()==0?R.color.rui_config_color_gray_1:R.color.rui_config_color_gray_6);
            holder.setText(R.id.en_wx_bind_company,client.getCorp_full_name());
            // The company text is hidden rather than shown blank when the full name is empty.
            holder.setVisible(R.id.en_wx_bind_company,!StringUtils.isEmpty(client.getCorp_full_name()));
        }
    }
}
