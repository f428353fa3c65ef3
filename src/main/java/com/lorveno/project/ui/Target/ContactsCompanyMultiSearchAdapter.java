/*
 * Renders DBCompanyBean search results as checkable rows, taking the name from each bean's
 * UserInfoBean. A set search string switches the name to PinYin.setRedSpan; otherwise the vcard
 * name is shown as plain text. Checkbox clicks flip the bean's checked state and forward the bean
 * to the optional Handler.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class ContactsCompanyMultiSearchAdapter extends CommonAdapter<DBCompanyBean> {
    private String searchString;
    private Handler handler;

    public ContactsCompanyMultiSearchAdapter(Context context, Handler handler){
        super(context);
        this.handler = handler;
    }

    public ContactsCompanyMultiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, final DBCompanyBean bean, int position) {
        // An empty or null searchString counts as no search.
        if (StringUtils.isEmpty(searchString)) {
            holder.setText(R.id.contact_search_name, bean.getUserInfoBean().getVcard().getName());
        } else {
            PinYin.setRedSpan(bean.getUserInfoBean(), (TextView) holder.getView(R.id.contact_search_name), searchString, false);
        }
        holder.setVisible(R.id.contact_search_check, true);
        holder.setChecked(R.id.contact_search_check, bean.isChecked());
        holder.setOnClickListener(R.id.contact_search_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is stored on the bean, so a row rebuilt later by convert shows it
                // through setChecked.
                bean.setChecked(!bean.isChecked());
                // Unlike the client search adapter, a message goes out on both checking and
                // unchecking with the same what value, so the receiver must read the bean's
                // isChecked to tell them apart.
                if(handler != null){
                    Message msg = new Message();
                    msg.what = 268435464;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}
