/*
 * Shows UserInfoBean search results with a checkbox and keeps a single checked user. A click
 * clears every user in the list given to the constructor and then flips the clicked one. It then
 * refreshes the rows and sends that user to the optional Handler.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class ContactsSearchAdapter extends CommonAdapter<UserInfoBean> {
    private Handler handler;
    private SearchUtil searchUtil;
    private List<UserInfoBean> users;

    public ContactsSearchAdapter(Context context, List<UserInfoBean> users, Handler handler){
        super(context);
        this.handler = handler;
        this.users = users;
    }

    private void uncheckAll(){
        for(UserInfoBean user : users){
            user.setCheck(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, final UserInfoBean user, int position) {
        // Highlights only when a SearchUtil is set and its search string is not empty; otherwise
        // the vcard name is shown as plain text.
        if (searchUtil != null && !StringUtils.isEmpty(searchUtil.getSearchString())) {
            PinYin.setRedSpan(user, (TextView) holder.getView(R.id.contact_search_name), searchUtil.getSearchString(), false);
        } else {
            holder.setText(R.id.contact_search_name, user.getVcard().getName());
        }
        holder.setVisible(R.id.contact_search_check, true);
        holder.setChecked(R.id.contact_search_check, user.isCheck());
        holder.setOnClickListener(R.id.contact_search_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the clicked user is in users, uncheckAll has already cleared it, so the
                // toggle that follows leaves it checked. Example: with A checked and B clicked, A
                // ends unchecked and B checked.
                uncheckAll();
                user.setCheck(!user.isCheck());
                notifyDataSetChanged();
                if (handler != null) {
                    Message msg = new Message();
                    // Uses 268435465, one more than the value sent by the multi-select adapters in
                    // this package.
                    msg.what = 268435465;
                    msg.obj = user;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void setSearchUtil(SearchUtil searchUtil) {
        this.searchUtil = searchUtil;
    }
}
