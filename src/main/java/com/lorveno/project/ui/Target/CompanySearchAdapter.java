/*
 * Binds company nodes in a flat search result list. Each row shows the contact name, highlighted
 * against the keyword when one is set, and a checkbox. The checkbox flips the node's checked flag
 * and, if a Handler was supplied, posts the node to it with what code 268435464.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class CompanySearchAdapter extends LayoutAdapter<DBCompanyBean> {

    /**
     * Null or empty means no search term, so names are shown plainly.
     */
    private String keyword;
    private Handler handler;

    /**
     * With no handler, clicks only flip the bean's flag and nothing is posted.
     */
    public CompanySearchAdapter(Context context) {
        super(context);
    }

    public CompanySearchAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, final DBCompanyBean company, int position) {
        // highlightContactMatch writes into the name TextView itself, so both branches fill the
        // same view.
        if (StringUtil.isEmpty(keyword)) {
            holder.setText2(R.id.contact_search_name, company.getUserInfoBean().getVcard().getName());
        } else {
            ContactPinyinHelper.highlightContactMatch(company.getUserInfoBean(), (TextView) holder.findView(R.id.contact_search_name)
                    , keyword, false);
        }
        holder.setVisible(R.id.contact_search_check, true);
        holder.setChecked2(R.id.contact_search_check, company.isChecked());
        // Set on each bind so a recycled row acts on the bean it now shows. The row is not redrawn
        // here; only the bean's flag changes.
        holder.setOnClickListener2(R.id.contact_search_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                company.setChecked(!company.isChecked());
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 268435464;
                    msg.obj = company;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Read only during convert, so rows already drawn keep the old highlight until they are bound
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
