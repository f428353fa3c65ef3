/*
 * Binds each UserInfoBean to one contact row. The row shows a masked phone number, then either a
 * call button or the formatted contact time, an info view, and a status label. Tapping the call
 * button dials the number, and a long press hands the same call data to a second dialing routine.
 * Tapping the status opens a bottom sheet of flags. The chosen flag goes to the server through
 * updateStatus, and the bean and the list change only after the server reports success.
 */
package com.lorveno.project.fragment.home.oem;

import android.content.Context;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.JkContact;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import java.util.List;

public class JKContactsUserInfoAdapter extends CommonAdapter<UserInfoBean> {

    /**
     * In mode 1 every row shows its info view; any other value hides it. The mode is fixed by the
     * constructor.
     */
    private int mode = 0;

    public JKContactsUserInfoAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.jk_item_contact;
    }

    /**
     * Sends the flag string for the bean's id to the server. On error the server message is
     * toasted and the bean keeps its old flag. On success the flag is parsed into the bean, and
     * the whole list is redrawn so the status label reads the new value. The list carried in the
     * response body is not used.
     */
    private void updateStatus(final UserInfoBean bean, final String flag) {
        BaseObserver<List<JkContact>> observer = new BaseObserver<List<JkContact>>() {

            @Override
            public void onHandleError(int code, String msg) {
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<JkContact>> t) {
                // The flag is the tag of the chosen sheet item; for example, "7" is stored as 7,
                // and getStatusText maps 7 to its label.
                bean.setFlag(StringUtils.stringToInt(flag));
                JKContactsUserInfoAdapter.this.notifyDataSetChanged();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().setJKClientStatus(context, bean.getId(), flag, observer);
    }

    /**
     * Only flags 2 through 9 have their own label; 0, 1 and any other value fall to the default
     * text. So the last sheet item, tag 1, makes a contact read the same as one with no status.
     */
    private String getStatusText(int flag) {
        switch (flag) {
            case 2:
                return "有意向";
            case 3:
                return "稍后联系";
            case 4:
                return "空号错号";
            case 5:
                return "占线";
            case 6:
                return "停机";
            case 7:
                return "未接通";
            case 8:
                return "同行中介";
            case 9:
                return "拒接";
            default:
                return "无状态";
        }
    }

    @Override
    protected void convert(ViewHolder holder, final UserInfoBean user, int position) {
        holder.setText(R.id.jk_item_contact_phone, StringUtils.getHidePhoneNumber(user.getMobilePhone()));
        // A contact time of 0 means no time is recorded, so the call button is shown and the time
        // text is not set; any other value hides the button and formats the time.
        holder.setVisible(R.id.jk_item_contact_tel, user.getContactTime() == 0);
        if (user.getContactTime() != 0) {
            holder.setText(R.id.jk_item_contact_time, DateUtil.getFlagDate(user.getContactTime()));
        }
        holder.setVisible(R.id.jk_item_contact_info, mode == 1);
        // The handlers are set again on every bind, so they always use the user bound in this
        // pass. Short and long press both build a type 1 PaymentTelBean with the same callee but
        // pass it to different PhoneUtils routines.
        holder.setOnClickListener(R.id.jk_item_contact_tel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentTelBean bean = new PaymentTelBean(1);
                bean.setCallees(user.getMobilePhone());
                PhoneUtils.diaTelephone(context, bean);
            }
        });
        holder.setOnLongClickListener(R.id.jk_item_contact_tel, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PaymentTelBean bean = new PaymentTelBean(1);
                bean.setCallees(user.getMobilePhone());
                PhoneUtils.diaLongTelephone(context, bean);
                return true;
            }
        });
        holder.setText(R.id.jk_item_contact_status, getStatusText(user.getFlag()));
        // Each sheet item carries its flag as a string tag, and the click listener receives that
        // tag. The sheet is dismissed before the update request starts.
        holder.setOnClickListener(R.id.jk_item_contact_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(context);
                builder.addItem("有意向", "2");
                builder.addItem("稍后联系", "3");
                builder.addItem("空号错号", "4");
                builder.addItem("占线", "5");
                builder.addItem("停机", "6");
                builder.addItem("未接通", "7");
                builder.addItem("同行中介", "8");
                builder.addItem("拒接", "9");
                builder.addItem("取消标签", "1");
                builder.setOnSheetItemClickListener((dialog, itemView, index, flag) -> {
                    dialog.dismiss();
                    updateStatus(user, flag);
                }).build().show();
            }
        });
    }
}
