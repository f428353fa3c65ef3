/*
 * Shows the WeChat contact linked to a client and lets the user rebind or unbind it. initView
 * reads the WeChat id, the client id and the client bean from the arguments, adds a top-right menu
 * and asks the server for the contact. The reply is kept in wxContact for the menu actions and
 * shown as a one-row list through WxBindAdapter. Rebinding opens ContactsWxBindFragment with the
 * same arguments plus that contact. Unbinding asks for confirmation in a dialog, then submits to
 * the server, updates the local store, returns the client id as result 2003 and pops back.
 */
package com.lorveno.project.fragment.contacts.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.table.WxContact;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBWX;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.span.RUIAlignMiddleImageSpan;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class ContactsWxInfoFragment extends BasicFragment {

    /**
     * Filled by the generated view binder and set back to null when it unbinds.
     */
    @BindView(R.id.check_ranking_list)
    XListView mListView;
    /**
     * Read from the "WxId", "ClientId" and "UserInfoBean" arguments in initView; these fields stay
     * null when the fragment has no arguments.
     */
    private String wxId;
    private String clientId;
    private UserInfoBean userInfo;
    private WxBindAdapter wxBindAdapter;
    /**
     * Holds the last contact returned by loadContactInfo. It is null until that request succeeds
     * with data; while null, the unbind dialog shows an empty WeChat name and rebind passes null
     * on.
     */
    private WxContact wxContact;

    /**
     * 加载微信头像
     */
    private void loadHeadImage(String url, ImageView imageView) {
        String image_url = url;
        // A null or empty url falls back to a fixed default head image, so Glide always gets an
        // address.
        if (StringUtils.isEmpty(url)) {
            image_url = "http://images.example/tencent/wx/wx_head.png";
        }
        GlideWrapper.Instance().getImage(getContext(), image_url, imageView);
    }

    /**
     * 提交绑定微信联系人
     */
    private void submitBind(String nickname, String remark) {
        // Both callbacks below dismiss this progress bar before doing anything else.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver submitWxBindInfoObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseDspf) {
                dismiss();
                // On success the locally stored WeChat info for this client is replaced with an
                // empty value before the result is returned.
                DBWX.getInstance().updateWxInfo(clientId, "");
                Bundle bundle = new Bundle();
                bundle.putString("id", clientId);
                // Result code 2003 carries the client id under "id" back to the fragment that
                // started this one.
                setFragmentResult(2003, bundle);
                popBackStack();
            }
        };
        // Sends type 2 with the given nickname and remark; showUnbindDialog calls this with the
        // current WeChat name and an empty remark.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitWxBindInfo(
                getContext(), wxId, clientId, 2, nickname, remark, submitWxBindInfoObserver);
    }

    /**
     * 获取微信联系人信息接口
     */
    private void loadContactInfo() {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<WxContact> getWxContactInfoObserver = new BaseObserver<WxContact>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<WxContact> result) {
                dismiss();
                // The single contact is wrapped in a one-element list because the adapter takes a
                // list; a null payload leaves the shown list unchanged.
                wxContact = result.getData();
                if (wxContact != null) {
                    List<WxContact> wxContactList = new ArrayList<WxContact>();
                    wxContactList.add(wxContact);
                    wxBindAdapter.setListAndNotifyDataSetChanged(wxContactList);
                }
            }
        };
        // The device IMEI is sent with the WeChat id.
        HttpRetrofitHelper.getInstance(getActivity()).getHttpRequestHelper().getWxContactInfo(
                getActivity(), wxId, StringUtils.getIMEI(getContext()), getWxContactInfoObserver);
    }

    /**
     * 显示解绑提示框
     */
    private void showUnbindDialog() {
        // Finds the client's follow-up contact by chat id with type 2; if none is found, the
        // dialog shows an empty follow-up name.
        UserInfoBean fromContact = DBContacts.getInstance().
                getContactByServerId(userInfo.getChatID(), 2);
        String fromContactName = fromContact == null ? "" : fromContact.getUserName();
        String wxName = "";
        if (wxContact != null) {
            // A non-empty remark wins over the nickname; for example, an empty remark and the
            // nickname "Amy" give "Amy".
            if (StringUtils.isEmpty(wxContact.getRemake())) {
                wxName = wxContact.getNickname();
            } else {
                wxName = wxContact.getRemake();
            }
        }
        // The text starts with the six-character "[icon]" placeholder, which the image span below
        // draws over.
        StringBuffer contentBuffer = new StringBuffer("[icon]\n客户名称:" + userInfo.getUserName() +
                "\n客户跟进人:" + fromContactName + "\n当前已关联微信昵称:" + wxName);
        TextView textView = new TextView(getContext());
        // Left, right and bottom padding use the theme's horizontal content spacing; top padding
        // is 0.
        textView.setPadding(RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal),
                0,
                RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal),
                RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
        textView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
        textView.setText("解除微信关联后好友会话和群会话记录依旧保留");
        SpannableString spannableString = new SpannableString(contentBuffer);
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.wx_icon_unbind);
        if (drawable != null) {
            // Bounds must be set, or the span has no size to draw; here they use the drawable's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Range 0 to 6 covers exactly the "[icon]" placeholder at the start of the message.
        spannableString.setSpan(new RUIAlignMiddleImageSpan(drawable, 1, 2.0F), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        RUIDialog.MessageDialogBuilder builder = new RUIDialog.MessageDialogBuilder(getContext());
        builder.setTitle("微信解绑")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessage(spannableString)
                .setCustomerView(textView);
        // Final copy so the unbind listener can capture the name.
        final String finalWxName = wxName;
        builder.addAction("取消", new RUIDialogAction.ActionListener() {
            @Override
            public void onClick(RUIDialog dialog, int index) {
                dialog.dismiss();
            }
        })
                .addAction(0, "解绑", RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        // Confirming unbind goes through submitBind, whose success path leaves
                        // this screen.
                        dialog.dismiss();
                        submitBind(finalWxName, "");
                    }
                })
                .create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    protected void initView() {
        // Pull to refresh and load more are turned off because the list only ever shows the one
        // linked contact.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        if (getArguments() != null) {
            wxId = getArguments().getString("WxId");
            clientId = getArguments().getString("ClientId");
            userInfo = (UserInfoBean) getArguments().getSerializable("UserInfoBean");
        }
        setRightImageButton(R.mipmap.menu_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = new String[]{"重新绑定", "解绑"};
                final RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem(items[0]);
                builder.addItem(items[1]);
                // Position 0 is rebind; any other position opens the unbind dialog.
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if (position == 0) {
                        // Reuses this fragment's own arguments bundle, so the bind fragment gets
                        // WxId, ClientId and UserInfoBean plus the current contact.
                        Bundle bundle = getArguments();
                        bundle.putSerializable("WxContact", wxContact);
                        ContactsWxBindFragment fragment = new ContactsWxBindFragment();
                        fragment.setArguments(bundle);
                        startFragment(fragment);
                    } else {
                        showUnbindDialog();
                    }
                }).build().show();
            }
        });
        // Placed after the arguments are read because the request uses wxId.
        loadContactInfo();
    }

    @Override
    protected void initData() {
        // The adapter made here is the one the loadContactInfo success callback fills.
        wxBindAdapter = new WxBindAdapter(getContext());
        mListView.setAdapter(wxBindAdapter);
    }

    @Override
    protected void initListeners() {
        // The title comes from YHDataManager, looked up by this fragment's class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsWxInfoFragment.class));
    }

    class WxBindAdapter extends CommonAdapter<WxContact> {

        public WxBindAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_mi_wx_bind_item;
        }

        @Override
        public void convert(ViewHolder holder, WxContact bean, int position) {
            // The name line shows the remark, or the nickname when the remark is empty; the note
            // line shows the alias, or the username when the alias is empty.
            holder.setText(R.id.mi_wx_bind_name, StringUtils.isEmpty(bean.getRemark()) ? bean.getNickname() : bean.getRemark());
            holder.setText(R.id.mi_wx_bind_note, StringUtils.isEmpty(bean.getAlias()) ? bean.getUsername() : bean.getAlias());
            loadHeadImage(bean.getHeadurl(), (ImageView) holder.getView(R.id.mi_wx_bind_head));
        }
    }
}
