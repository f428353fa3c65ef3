/*
 * Lists the users that the selecting fragment stored in DataCacheUtil object1 before opening this
 * screen, titles the screen with their count, and returns to the opener on OK. It reads the cache
 * in initView, so the list must be stored before the fragment starts. The OK button sends result
 * code 15 with an empty intent, and the opener then re-reads the check flags of those user
 * objects.
 */
package com.lorveno.project.fragment.target;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.adapter.ContactsContactsChoiceDialogAdapter;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.manager.YHDataManager;
import com.belvavio.apps.framework.cache.DataCacheUtil;

import java.util.List;

public class ContactsSelectChoiceDialog extends BasicFragment {
    @BindView(R.id.contacts_select_choice_dialog_recycler)
    RecyclerView contactsSelectChoiceDialogRecycler;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<UserInfoBean>  ls = (List<UserInfoBean>) DataCacheUtil.getInstance().getObject1();
        ContactsContactsChoiceDialogAdapter adapter = new ContactsContactsChoiceDialogAdapter(ls);
        contactsSelectChoiceDialogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contactsSelectChoiceDialogRecycler.setAdapter(adapter);
        setBackButtonAndTitle(String.format(getString(R.string.choice_hint), ls.size()));
        setRightTextButtonById(com.lorveno.project.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 15 with no extras; the opener's handleFragmentResult does not look
                // at the codes.
                setFragmentResult(15,new Intent());
                finishFragment();
            }
        });
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsSelectChoiceDialog.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_select_choice_dialog;
    }
}
