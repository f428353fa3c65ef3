/*
 * Full-screen dialog for choosing a company by name. Typed text is debounced and sent as a server
 * search, and the results fill the list below the box. Tapping a result puts its name in the box
 * and remembers its id. selectedCompanyId and lastKeyword tie the list taps to searchCompany: a
 * tap sets both, and any other text clears them. Save hands the remembered id, which may be null,
 * and the box text to the OnCompanyChang listener.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.CompanySearch;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ContactsEditCompanyDialog extends Dialog {

    private ListView searchList;
    private EditText searchBox;
    private RUITopBarLayout topBar;
    /**
     * Filled on the first search and reused for every later one.
     */
    private String jurisdiction;
    private AutoEditTextAdapter adapter;
    private Context context;
    /**
     * Id of the picked company; null when the text was typed rather than picked from the list.
     */
    private String selectedCompanyId;
    /**
     * Name set by a list tap, so the text change that the tap causes neither searches again nor
     * drops the pick.
     */
    private String lastKeyword;
    private OnCompanyChang companyChangeListener;

    public ContactsEditCompanyDialog(Context context, OnCompanyChang companyChangeListener) {
        super(context, R.style.FullDialog);
        this.companyChangeListener = companyChangeListener;
        initViews(context);
    }

    /**
     * A client admin gets the jurisdiction from DBContacts, and other users get the post id from
     * preferences; the value is cached once it is non-null.
     */
    private String   getJurisdiction2() {
        if (jurisdiction == null)
            jurisdiction = GlobalPreference.getInstance(getContext()).getIsClientAdmin()
                    ? DBContacts.getInstance().getJurisdiction(getContext())
                    : GlobalPreference.getInstance(getContext()).getPostID();

        return jurisdiction;
    }

    @SuppressLint("CheckResult")
    private void initViews(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_contact_edit_company_dialog, null);
        setContentView(contentView);
        searchBox = contentView.findViewById(R.id.search_box);
        searchList = contentView.findViewById(R.id.search_list);
        topBar = contentView.findViewById(R.id.topbar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> dismiss());
        topBar.setTitle("编辑公司");
        topBar.addRightTextButton(R.string.save, R.id.title_right).setOnClickListener(v -> {
            String company = searchBox.getText().toString();
            // Without a pick, the typed text is matched exactly against the current results; for
            // example, typing a name that appears in the list yields its id, and no match leaves
            // the id null.
            if (StringUtils.isEmpty(selectedCompanyId) && adapter.getList() != null && adapter.getList().size() > 0) {
                for (CompanySearch.ListBean companySearch : adapter.getList()) {
                    if (companySearch.getCompany_name().equals(company)) {
                        selectedCompanyId = companySearch.getId();
                        break;
                    }
                }
            }
            // The listener gets the box text even when it is empty.
            companyChangeListener.onChang(selectedCompanyId, company);
            dismiss();
        });

        // Each text change waits 500 ms of quiet before searching; debounce runs on a computation
        // scheduler, so the results are moved back to the main thread before searchCompany touches
        // the views.
        RxTextView.textChanges(searchBox)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(this::searchCompany);
        // The adapter exists before the first debounced text arrives, because debounce holds that
        // text for 500 ms.
        adapter = new AutoEditTextAdapter(context);
        searchList.setAdapter(adapter);
    }

    private void searchCompany(String keyword) {
        // The text set by a list tap equals lastKeyword, so it is skipped and the pick is kept.
        if (lastKeyword != null && lastKeyword.equals(keyword)) return;
        // Any other typed text, an emptied box too, drops an earlier pick.
        selectedCompanyId = null;
        // Cleared so that typing the same name again later runs a new search.
        lastKeyword = null;
        // An empty box drops the pick but leaves the old results in the list.
        if (StringUtils.isEmpty(keyword)) return;
        BaseObserver<CompanySearch> baseObserver = new BaseObserver<CompanySearch>() {
            @Override
            public void onHandleError(int status, String msg) {
                // A failed search empties the list.
                adapter.setListAndNotifyDataSetChanged(new ArrayList<>());
            }

            @Override
            public void onHandleSuccess(BaseEntity<CompanySearch> baseEntity) {
                if (baseEntity.getData() != null && baseEntity.getData().getList() != null && baseEntity.getData().getList().size() > 0) {
                    adapter.setListAndNotifyDataSetChanged(baseEntity.getData().getList());
                } else {
                    adapter.setListAndNotifyDataSetChanged(new ArrayList<>());
                }
            }
        };
        // The search is limited by the jurisdiction computed in getJurisdiction2.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getContactCompany(context,keyword, getJurisdiction2(), baseObserver);
    }

    @Override
    public void show() {
        super.show();
        RUIKeyboardHelper.showKeyboard(searchBox, 500);
    }

    private class AutoEditTextAdapter extends CommonAdapter<CompanySearch.ListBean> {
        public AutoEditTextAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_basic_list_item;
        }

        @Override
        public void convert(ViewHolder holder, CompanySearch.ListBean listBean, int position) {
            holder.setText(R.id.basic_list_item_text, listBean.getCompany_name());
            // The id and name are stored before setText, so the search that the text change
            // triggers is skipped; the list is then cleared.
            holder.setOnClickListener(R.id.basic_list_item_text, v -> {
                selectedCompanyId = listBean.getId();
                lastKeyword = listBean.getCompany_name();
                searchBox.setText(listBean.getCompany_name());
                clearList();
            });
        }
    }


    /**
     * company_id is null when no result was tapped or matched exactly.
     */
    public interface OnCompanyChang {
        void onChang(String company_id, String company_name);
    }
}
