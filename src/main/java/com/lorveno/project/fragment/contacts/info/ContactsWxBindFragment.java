/*
 * Shows the WeChat friends fetched from the server, lets the user filter them by name, and links
 * one friend to the client passed in the arguments. initView reads the arguments, starts the
 * asynchronous contact load and wires a debounced search box. The load callback marks friends
 * already bound locally and fills the adapter, and searching narrows the shown list starting from
 * the shared contacts field. Tapping an unbound row opens a confirmation dialog. Confirming posts
 * the binding, records it in the local WeChat table, returns the client id as a fragment result
 * and leaves the screen.
 */
package com.lorveno.project.fragment.contacts.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.table.WxContact;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBWX;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.lorveno.project.widgets.xlistview.XListView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.calvafen.frame.span.RUIAlignMiddleImageSpan;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 微信好友与客户绑定
 */


public class ContactsWxBindFragment extends BasicFragment{

    @BindView(R.id.check_ranking_list)
    XListView mListView;

    @BindView(R.id.search_box)
    ClearEditText searchBox;

    private WxBindAdapter adapter;

    /**
     * Holds the full list from the last successful load and stays null until it arrives. Filtering
     * always starts from this list, never from what the adapter currently shows.
     */
    private List<WxContact> contacts;

    private String clientId;//客户id

    /**
     * Starts empty, so the search box's first emission, which is also empty, does not trigger a
     * refilter.
     */
    private String searchString = "";//查询名称

    /**
     * Stays null when the arguments carry no contact. That switches the dialog between wording for
     * a first link and wording for a re-link.
     */
    private WxContact wxContact;//当前已关联的微信联系人

    /**
     * Read from the arguments and dereferenced without a check in the tap handler.
     */
    private UserInfoBean userInfo;//当前客户数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_bind;
    }

    @Override
    protected void initData() {
        adapter = new WxBindAdapter(getContext());
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // The list is loaded once, so both pull gestures are off.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        // The result arrives asynchronously, usually after the arguments below are read and the
        // initial filter has already run.
        loadWxContacts();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Every lookup in this handler uses position - 1 as the adapter index. Rows
                // already marked bound ignore taps.
                if (adapter.getItem(position - 1).isBind())return;
                // Uses the remake value as the display name when it is set, and the nickname
                // otherwise.
                String name = adapter.getItem(position-1).getNickname();
                if (!StringUtils.isEmpty(adapter.getItem(position-1).getRemake())) {
                    name = adapter.getItem(position-1).getRemake();
                }
                final String netName = name;
                // Uses the same remake-before-nickname rule for the currently linked contact, and
                // an empty string when nothing is linked yet.
                final String localName = wxContact != null?(StringUtils.isEmpty(wxContact.getRemake())?wxContact.getNickname():wxContact.getRemake()):"";
                final UserInfoBean followInfo = DBContacts.getInstance().getContactByServerId(userInfo.getChatID(), 2);
                // With no linked contact, the text has four lines after the icon: client name,
                // follow-up person, and the nickname to link. With a linked contact, it shows the
                // current nickname and the new one as two separate lines instead.
                StringBuffer stringBuffer = new StringBuffer("[icon]" +
                        "\n客户名称:"+userInfo.getUserName()+
                        "\n客户跟进人:"+(followInfo==null?"":followInfo.getUserName())+
                        (wxContact == null?"\n关联微信昵称:"+netName:"\n当前已关联微信昵称:"+localName)+
                        (wxContact == null?"":"\n重新关联微信昵称:"+netName));
                SpannableString spanString = new SpannableString(stringBuffer);
                Drawable d = getContext().getResources().getDrawable(R.mipmap.wx_icon_bind);
                // Only the bounds setting is guarded; the span below receives d either way.
                if (d != null) {
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }
                ImageSpan span = new RUIAlignMiddleImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE, 2);
                // "[icon]" is 6 characters long, so the drawable replaces indices 0 to 5 of the
                // message.
                spanString.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView content = new TextView(getContext());
                content.setPadding(RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal),
                        0,
                        RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal),
                        RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal));
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
                content.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
                content.setText("前往网页客户信息查看更多信息,当客户与好友微信关联成功后,将会记录好友会话、群会话内容到后台");
                RUIDialog dialog = new RUIDialog.MessageDialogBuilder(getContext())
                        .setTitle("微信绑定")
                        .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                        .setMessage(spanString)
                        .setCustomerView(content)
                        .addAction("取消绑定", new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("关联绑定", new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Sends the row's username as the WeChat id, together with both
                                // display names, so the server receives both the old and the new
                                // name.
                                bindWxContact(adapter.getItem(position - 1).getUsername(),localName,netName);
                            }
                        }).create();
                dialog.show();
            }
        });
        // Without arguments, clientId, wxContact and userInfo all stay null.
        if (getArguments() != null) {
            clientId = getArguments().getString("ClientId");
            if (getArguments().getSerializable("WxContact") != null){
                wxContact = (WxContact) getArguments().getSerializable("WxContact");
            }
            userInfo = (UserInfoBean) getArguments().getSerializable("UserInfoBean");
        }
        // Emissions wait until 300 ms pass with no further change. For example, typing "ab"
        // quickly produces a single "ab" after the last keystroke.
        RxTextView.textChanges(searchBox).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(StringText -> setSearchString(StringText));
        // Does nothing while contacts is still null, which is the usual case because the load has
        // only just started.
        filterContacts();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsWxBindFragment.class));
    }

    public void setSearchString(String searchString) {
        // Refilters only on an actual change, so repeated identical emissions leave the list
        // alone.
        if (!this.searchString.equals(searchString)){
            this.searchString = searchString;
            filterContacts();
        }
    }

    /**
     * 加载头像
     */
    private void loadHeadImage(String head,ImageView view){
        // Falls back to a fixed default avatar URL when the contact has no head image.
        String url = StringUtils.isEmpty(head)?"http://cdn.example/tencent/wx/wx_head.png":head;
        GlideWrapper.Instance().getImage(getContext(),url,view);
    }

    /**
     * 微信关联客户
     * @param id wxID
     */
    private void bindWxContact(final String id, String localName,String netName){
        // Both callbacks close this progress bar before acting.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }
            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                dismiss();
                // Records the link locally before returning, so a later load of this screen marks
                // that friend as bound.
                DBWX.getInstance().updateWxInfo(clientId,id);
                Bundle bundle = new Bundle();
                bundle.putString("id",clientId);
                // Hands the client id back under result code 2003 and then closes this fragment.
                setFragmentResult(2003, bundle);
                popBackStack();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitWxBindInfo(getContext(),id,clientId,1,localName,netName,observer);
    }
    /**
     * 加载微信好友通讯录
     */
    private void loadWxContacts(){
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<WxContact>> observer = new BaseObserver<List<WxContact>>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }
            @Override
            public void onHandleSuccess(BaseEntity<List<WxContact>> data) {
                dismiss();
                // Replaces the full list, which later filtering reads from.
                contacts = data.getData();
                if (contacts != null && contacts.size()>0){
                    // A contact counts as bound when its username appears anywhere inside this one
                    // stored string.
                    String localBind = DBWX.getInstance().queryWxBindList();
                    if (!StringUtils.isEmpty(localBind)){
                        for (WxContact wxContact : contacts) {
                            if (localBind.contains(wxContact.getUsername())){
                                wxContact.setBind(true);
                            }
                        }
                    }
                }
                // Shows the list exactly as loaded, even when it is null or empty, without
                // applying any search text typed before it arrived.
                adapter.setListAndNotifyDataSetChanged(contacts);
            }
        };
        // The request is keyed by the stored WeChat id and the device IMEI.
        HttpRetrofitHelper.getInstance(getActivity()).getHttpRequestHelper().getWxDataList(getActivity(), GlobalPreference.getInstance(getContext()).getWxID(),StringUtils.getIMEI(getContext()), observer);

    }

    /**
     * 搜索显示
     */
    @SuppressLint("CheckResult")
    private void filterContacts(){
        // When nothing has been loaded, the adapter keeps whatever it currently shows.
        if (this.contacts != null && this.contacts.size() > 0) {
            if (!StringUtils.isEmpty(searchString)) {
                List<WxContact> mContacts = new ArrayList<>();
                for (WxContact contact : contacts) {
                    // Matching is a case-sensitive substring test on nickname or remark. For
                    // example, "Li" matches "Lily" but not "lily".
                    if (contact.getNickname().contains(searchString) || contact.getRemark().contains(searchString)) {
                        mContacts.add(contact);
                    }
                }
                adapter.setListAndNotifyDataSetChanged(mContacts);
            } else {
                adapter.setListAndNotifyDataSetChanged(contacts);
            }
        }
    }

    /**
     * Binds each friend row using the shared avatar loader of the outer fragment.
     */
    class WxBindAdapter extends CommonAdapter<WxContact> {

        public WxBindAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_mi_wx_bind_item;
        }

        @Override
        public void convert(ViewHolder holder, final WxContact item, int position) {
            // The title prefers the remark and the subtitle prefers the alias, falling back to
            // nickname and username respectively.
            holder.setText(R.id.mi_wx_bind_name, StringUtils.isEmpty(item.getRemark())?item.getNickname():item.getRemark());
            holder.setText(R.id.mi_wx_bind_note, StringUtils.isEmpty(item.getAlias())?item.getUsername():item.getAlias());
            // Unbound rows get an empty state label, so views reused from bound rows are cleared.
            holder.setText(R.id.mi_wx_bind_state, item.isBind()?"已绑定":"");
            loadHeadImage(item.getHeadurl(),holder.getView(R.id.mi_wx_bind_head));
        }
    }
}
