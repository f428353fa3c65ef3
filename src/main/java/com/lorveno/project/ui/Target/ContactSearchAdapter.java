/*
 * Binds each UserInfoBean of a contact list or search result to a row with a name and a check box.
 * When searchCallback has a non-empty keyword, ContactPinyinHelper draws the name with the match
 * highlighted; otherwise the plain vcard name is shown. Clicking a row's check box leaves that
 * user as the checked bean in users, refreshes the list and, if a Handler was given, posts the
 * user to it.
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
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

/**
 * 描述：通讯录列表布局适配器，包括搜索结果和单独列表都是使用的此适配器
 */
public class ContactSearchAdapter extends LayoutAdapter<UserInfoBean> {
    private ContactSearcher searchCallback;
    private Handler handler;
    /**
     * The list given to the constructor; clearChecks unchecks every bean in it before a new one is
     * checked.
     */
    private List<UserInfoBean> users;

    public ContactSearchAdapter(Context context, List<UserInfoBean> users, Handler targetC) {
        super(context);
        this.handler = targetC;
        this.users = users;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    public void setSearchCallback(ContactSearcher searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void convert(ViewHolder holder, final UserInfoBean user, int position) {
        if (searchCallback != null && !StringUtil.isEmpty(searchCallback.getKeyword())) {
            TextView textView = (TextView) holder.findView(R.id.contact_search_name);
            ContactPinyinHelper.highlightContactMatch(user, textView, this.searchCallback.getKeyword(), false);
        } else {
            holder.setText2(R.id.contact_search_name, user.getVcard().getName());
        }
        holder.setVisible(R.id.contact_search_check, true);
        holder.setChecked2(R.id.contact_search_check, user.isCheck());
        holder.setOnClickListener2(R.id.contact_search_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because clearChecks runs first, isCheck() below always reads false and the
                // toggle sets true, so clicking an already checked user keeps it checked.
                clearChecks();
                user.setCheck(!user.isCheck());
                notifyDataSetChanged();
                if (handler != null) {
                    // The message carries the fixed what code below and the clicked user as obj,
                    // so the receiving handler has to match on that code.
                    Message message = new Message();
                    message.what = 268435465;
                    message.obj = user;
                    handler.sendMessage(message);
                }
            }
        });
    }

    private void clearChecks() {
        for (UserInfoBean user : users) {
            user.setCheck(false);
        }
    }
}
