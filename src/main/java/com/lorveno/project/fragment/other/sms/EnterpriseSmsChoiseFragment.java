/*
 * Shows the SMS templates a merchant can send and returns the chosen one to the previous fragment.
 * initData reads the Call, Type, TemplateType and UserInfoBean arguments and starts a background
 * task that loads templates from the local database. When TemplateType is 1 and a customer is
 * given, the task also fills in placeholders. The loaded list is stored in templates and shown in
 * choiseListview. Typing in the search box swaps to searchListView and schedules a delayed
 * substring filter, whose results come back through a handler message into searchResults. Both
 * lists share one click listener, which returns the tapped template unless it is flagged isNull.
 */
package com.lorveno.project.fragment.other.sms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHSmsManager;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家端短信发送 模板选择
 */

public class EnterpriseSmsChoiseFragment extends BasicFragment {
    /**
     * Both adapters are the same class: templateAdapter always shows the full templates list, and
     * searchAdapter shows only searchResults.
     */
    private SmsTemplateAdapter templateAdapter;
    private SmsTemplateAdapter searchAdapter;
    private UserInfoBean userInfo;
    private SearchRunnable searchRunnable;
    private List<SmsTemplate> templates;

    @BindView(R.id.search_list)
    RefreshListView searchListView;
    @BindView(R.id.search_box)
    EditText searchBox;
    @BindView(R.id.enterprisesms_choise_list)
    ListView choiseListview;

    //获取短信模板信息的参数
    private int type = 0;
    /**
     * call, type and templateType are passed unchanged to the database query; each stays 0 when
     * its argument is absent.
     */
    private int call = 0;
    private int templateType = 0;// 1=商家通知顾客

    /**
     * Hands the template back through setFragmentResult with request code 2035 and then leaves
     * this screen; Type is always written as 0 here, whatever type was received.
     */
    private void returnTemplate(SmsTemplate smsTemplate) {
        Bundle bun = new Bundle();
        bun.putInt("Call", call);
        bun.putInt("Type", 0);
        bun.putSerializable("SmsTemplate", smsTemplate);
        setFragmentResult(2035, bun);
        popBackStack();
    }

    /**
     * One listener serves both lists, and the list it indexes follows the same visibility swap
     * that onTextChanged performs.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The isNull check reads the template from the visible list; greyed templates whose
            // variables could not be filled are refused here.
            SmsTemplate picked = searchListView.getVisibility() == View.GONE ? templates.get(position) : searchResults.get(position);
            if (picked.isNull) {
                ToastUtil.showDefaultToast("此客户匹配变量字段的值为空,无法选择此模板");
            } else {
                returnTemplate(picked);
            }
        }
    };

    /**
     * Reuses one runnable, so a pending post always searches the latest keyword. Typing "a" and
     * then "ab" within 200 ms removes the first post and re-posts, so only one search for "ab"
     * runs. An empty keyword removes any pending post and schedules nothing.
     */
    private void scheduleSearch(String keyword) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(keyword);
        long currentTime = System.currentTimeMillis();
        if (lastSearchTime - currentTime < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        if (!StringUtils.isEmpty(keyword)) {
            getHandler().postDelayed(searchRunnable,200);
        }
        lastSearchTime = currentTime;
    }

    private long lastSearchTime = 0l;
    private List<SmsTemplate> searchResults = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Clearing here sends no message, so the search adapter is not refreshed by this path.
            if (StringUtils.isEmpty(keyword)) {
                if (searchResults != null) searchResults.clear();
                return;
            }
            // A fresh list is built on each run, and the match is a case-sensitive String.contains
            // on content. Templates with empty content are skipped.
            searchResults = new ArrayList<SmsTemplate>();
            if (templates != null)
                for (SmsTemplate template : templates) {
                    if (!StringUtils.isEmpty(template.content))
                        if (template.content.contains(keyword)) {
                            searchResults.add(template);
                        }
                }
            // 123457 is the message code processMessage matches to push searchResults into
            // searchAdapter.
            getHandler().sendEmptyMessage(123457);
        }
    }

    //显示搜索结果
    private void showSearchResults() {
        searchAdapter.setListAndNotifyDataSetChanged(searchResults);
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what == 123457) {
            showSearchResults();
        }
        super.processMessage(msg);
    }


    @Override
    protected void initData() {
        // Missing arguments keep the field defaults, and userInfo stays null if no UserInfoBean
        // was passed.
        if (getArguments() != null) {
            call = getArguments().getInt("Call", call);
            type = getArguments().getInt("Type", type);
            templateType = getArguments().getInt("TemplateType", templateType);
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
        }
        //获取模板数据
        new getSmsTemplateAsyncTask().execute("");
        // A non-empty text shows the search list and schedules a search. Clearing the text hides
        // the search list and re-shows the full list.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    scheduleSearch(s.toString());
                    searchListView.setVisibility(View.VISIBLE);
                    choiseListview.setVisibility(View.GONE);
                } else {
                    scheduleSearch("");
                    searchListView.setVisibility(View.GONE);
                    choiseListview.setVisibility(View.VISIBLE);
                    templateAdapter.setListAndNotifyDataSetChanged(templates);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchListView.setOnItemClickListener(itemClickListener);
        choiseListview.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initView() {
        searchListView.setPullLoadEnable(false);
        searchListView.setVisibility(View.GONE);
        searchAdapter = new SmsTemplateAdapter(getContext());
        searchListView.setAdapter(searchAdapter);
        templateAdapter = new SmsTemplateAdapter(getContext());
        choiseListview.setAdapter(templateAdapter);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(EnterpriseSmsChoiseFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprisesms_choise;
    }


    private class SmsTemplateAdapter extends CommonAdapter<SmsTemplate> {

        public SmsTemplateAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.fragment_enterprisesms_choise_item;
        }

        @Override
        public void convert(ViewHolder holder, SmsTemplate smsTemplate, int position) {

            holder.setText(R.id.enterprisesms_choise_item_content, smsTemplate.content);
            if (smsTemplate.isNull) {
                holder.setTextColor(R.id.enterprisesms_choise_item_content, ContextCompat.getColor(EnterpriseSmsChoiseFragment.this.getContext(), R.color.tertiary_textview));
            } else {
                holder.setTextColor(R.id.enterprisesms_choise_item_content, ContextCompat.getColor(EnterpriseSmsChoiseFragment.this.getContext(), R.color.primary_textview));
            }
        }
    }

    public class getSmsTemplateAsyncTask extends AsyncTask<String, Integer, List<SmsTemplate>> {

        @Override
        protected List<SmsTemplate> doInBackground(String... params) {

            // This local list shadows the templates field, which is only assigned in
            // onPostExecute, so search and clicks see no data until loading ends.
            List<SmsTemplate> templates = DBOther.getInstance().getSmsTemplates(call, type, templateType);
            //如果是商家给顾客发短信,要将模板中的一些关键字变成具体值.
            if (templateType == 1 && userInfo != null && templates != null && templates.size() > 0) {
                for (SmsTemplate template : templates) {
                    //商家提供的信息的变量代替 从本地获取
                    template.content = template.content.replace("[发送人姓名]", GlobalPreference.getInstance(getContext()).getUserName()).replace("[发送人电话]", GlobalPreference.getInstance(getContext()).getAccount())
                            .replace("[接收人姓名]", StringUtils.isEmpty(userInfo.getUserName()) ? "先生/女士" : userInfo.getUserName()).replace("[接收人电话]", userInfo.mobilePhone);
                    // Bracketed keys still present after the four fixed replacements are collected
                    // here. Those that stringReplaceOfLocal cannot resolve locally are gathered in
                    // customNamesChange for stringReplaceOfHttp, which runs on this background
                    // thread.
                    List<String> strkeys = new ArrayList<>();
                    YHSmsManager.getKeys(strkeys, template.content);
                    //Server端数据 从服务器获取 需求转换到本地 进行变量替换和.
                    List<String> customNamesChange = new ArrayList<>();
                    if (strkeys.size() > 0) {
                        template.content = YHSmsManager.stringReplaceOfLocal(strkeys,customNamesChange, template.content, userInfo);
                    }
                    if (customNamesChange.size() > 0) {
                        //在后台 执行 数据Http请求
                        template.content = YHSmsManager.stringReplaceOfHttp(customNamesChange, template.content, userInfo, false);
                    }
                    // Any leftover "[" together with "]" means a variable stayed unfilled. For
                    // example, "[x] arrived" with x unresolved becomes isNull and is refused on
                    // tap.
                    if (template.content.contains("[") && template.content.contains("]")) {
                        template.isNull = true;
                    } else {
                        template.isNull = false;
                    }
                }
            }
            return templates;

        }

        @Override
        protected void onPostExecute(List<SmsTemplate> smsTemplates) {
            super.onPostExecute(smsTemplates);

            // Publishes the loaded list to the field, which SearchRunnable and the click listener
            // read from then on.
            templates = smsTemplates;
            templateAdapter.setListAndNotifyDataSetChanged(templates);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
