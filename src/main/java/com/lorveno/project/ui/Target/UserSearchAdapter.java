/*
 * Binds user info beans in a flat search result list. The name is shown plainly, or highlighted
 * against the keyword when one is set. The checkbox flips the bean's public isCheck field, then
 * posts the bean to the Handler with what code 268435464, the same code the company adapters use.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class UserSearchAdapter extends LayoutAdapter<UserInfoBean> {

    private String keyword;
    private Handler handler;

    public UserSearchAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, final UserInfoBean userInfoBean, int position) {
        // A null or empty keyword shows the vcard name as is. Otherwise the helper fills the same
        // TextView with the match highlighted.
        if (StringUtil.isEmpty(keyword)) {
            holder.setText2(R.id.contact_search_name, userInfoBean.getVcard().getName());
        } else {
            ContactPinyinHelper.highlightContactMatch(userInfoBean, (TextView) holder.findView(R.id.contact_search_name)
                    , keyword, false);
        }
        holder.setVisible(R.id.contact_search_check, true);
        // The box mirrors isCheck on each bind, so the flag on the bean is the only selection
        // state.
        holder.setChecked2(R.id.contact_search_check, userInfoBean.isCheck);
        holder.setOnClickListener2(R.id.contact_search_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips before posting, so the receiver sees the new value.
                userInfoBean.isCheck = !userInfoBean.isCheck;
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 268435464;
                    msg.obj = userInfoBean;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Read only in convert, so rows already bound keep their text until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
