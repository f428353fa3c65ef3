/*
 * Renders UserInfoBean search results as rows with a name and a checkbox for multiple selection.
 * When a search string is set, PinYin.setRedSpan draws the name instead of plain text. Clicking
 * the checkbox flips the bean's isCheck flag. When a Handler was supplied, newly checked users are
 * reported to it.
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
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class ContactsClientMultiSearchAdapter extends CommonAdapter<UserInfoBean> {
    private String searchString;
    private Handler handler;

    public ContactsClientMultiSearchAdapter(Context context, Handler handler){
        super(context);
        this.handler = handler;
    }

    /**
     * Without a Handler, checkbox clicks still change isCheck but nothing is reported.
     */
    public ContactsClientMultiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, final UserInfoBean bean, int position) {

        if (StringUtils.isEmpty(searchString)) {
            holder.setText(R.id.contact_search_name, bean.getVcard().getName());
        } else {
            PinYin.setRedSpan(bean, (TextView) holder.getView(R.id.contact_search_name), searchString, false);
        }
        holder.setVisible(R.id.contact_search_check, true);
        holder.setChecked(R.id.contact_search_check, bean.isCheck);
        // The listener is set on every bind, so a recycled row acts on the bean it currently
        // shows.
        holder.setOnClickListener(R.id.contact_search_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isCheck = !bean.isCheck;
                // Only the change to checked is reported; unchecking sends no message, and the
                // adapter is not refreshed here.
                if(bean.isCheck == true && handler != null){//添加人员时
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
