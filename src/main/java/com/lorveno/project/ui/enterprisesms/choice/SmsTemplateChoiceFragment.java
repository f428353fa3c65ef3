/*
 * Lists the stored SMS templates of one type and returns the tapped one to the caller.
 * LoadTemplatesTask reads templates for templateType through OtherDbManager in the background and
 * fills the full list. Typing switches to a second list: a FilterTask, posted 200 ms after the
 * last change, collects templates whose content contains the query and then sends
 * filterMessageWhat so handleMessage refreshes the search adapter. A tap picks from whichever list
 * is visible and returns it through backActivity together with the Call and Type values.
 */
package com.lorveno.project.ui.enterprisesms.choice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmsTemplateChoiceFragment extends BaseFragment {

    private RefreshListView searchList;
    private EditText searchBox;
    private ListView choiceList;
    private TemplateAdapter templateAdapter;
    private TemplateAdapter searchAdapter;

    /**
     * Selects which templates are loaded; it comes from the "Type" argument and defaults to 0.
     */
    private int templateType = 0;
    /**
     * Used as the result code in backActivity; it comes from the "Call" argument and defaults to
     * 0.
     */
    private int callCode = 0;

    private List<SmsTemplate> allTemplates;
    private FilterTask searchTask;
    private final int filterMessageWhat = 123457;
    /**
     * Each FilterTask run replaces this list, and it is cleared when the query is empty.
     */
    private List<SmsTemplate> filteredTemplates = new ArrayList<>();

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes the list on screen. When searchList is gone the full list is
            // showing; otherwise the filtered list is.
            returnTemplate((searchList.getVisibility() == View.GONE ? allTemplates : filteredTemplates).get(i));
        }
    };

    /**
     * Sends back the chosen template with the call and type values it was opened with.
     */
    private void returnTemplate(SmsTemplate smsTemplate) {
        Bundle returnBundle = new Bundle();
        returnBundle.putInt("Call", callCode);
        returnBundle.putInt("Type", templateType);
        returnBundle.putSerializable("SmsTemplate", smsTemplate);

        backActivity(callCode, returnBundle);
    }

    private long lastInputTime = 0;


    private class TemplateAdapter extends LayoutAdapter<SmsTemplate> {

        public TemplateAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_enterprisesms_choise_item;
        }

        @Override
        public void convert(ViewHolder viewHolder, SmsTemplate smsTemplate, int position) {
            viewHolder.setText(R.id.enterprisesms_choise_item_content, smsTemplate.content);
        }
    }

    /**
     * One FilterTask is reused for every keystroke. It takes the new query, any pending run is
     * removed, and it is posted again 200 ms later, so fast typing filters once after the last
     * change. An empty query only cancels the pending run.
     */
    private void filterTemplates(String query) {
        if (searchTask == null) {
            searchTask = new FilterTask();
        }
        searchTask.setQuery(query);
        long nowTime = System.currentTimeMillis();
        if ((lastInputTime - nowTime) < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        if (!StringUtil.isEmpty(query)) {
            getHandler().postDelayed(searchTask, 200);
        }
        lastInputTime = nowTime;
    }

    @SuppressLint("DefaultLocale")
    class FilterTask implements Runnable {

        String query = "";

        void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {

            // An empty query clears the results without posting a message, so the search adapter
            // is not refreshed.
            if (StringUtil.isEmpty(query)) {
                if (filteredTemplates != null) filteredTemplates.clear();
                return;
            }

            // The match is a case-sensitive substring test on content: "abc" matches "xabcx" but
            // not "ABC". Templates with empty content are skipped.
            filteredTemplates = new ArrayList<>();
            if (allTemplates != null) {
                for (SmsTemplate smsTemplate : allTemplates) {
                    if (StringUtil.isEmpty(smsTemplate.content))
                        continue;
                    if (smsTemplate.content.contains(query)) {
                        filteredTemplates.add(smsTemplate);
                    }
                }
            }
            // The results are displayed through handleMessage, not from inside run.
            getHandler().sendEmptyMessage(filterMessageWhat);

        }
    }


    public static SmsTemplateChoiceFragment newInstance() {
        return new SmsTemplateChoiceFragment();
    }

    private void showFilteredResults() {
        searchAdapter.setData3(filteredTemplates);
    }

    @Override
    protected void initViews() {
        searchList = (RefreshListView) findView(R.id.search_list);
        searchBox = (EditText) findView(R.id.search_box);
        choiceList = (ListView) findView(R.id.enterprisesms_choise_list);
        // The empty view appears while the full list has no templates, including before loading
        // finishes.
        choiceList.setEmptyView(findView(android.R.id.empty));
        searchList.setPullLoadEnable(false);
        // The search list stays hidden until text is typed.
        searchList.setVisibility(View.GONE);
        searchAdapter = new TemplateAdapter(getmActivity());
        searchList.setAdapter(searchAdapter);
        templateAdapter = new TemplateAdapter(getmActivity());
        choiceList.setAdapter(templateAdapter);

    }

    @Override
    protected void handleMessage(Message what) {
        if (what.what == filterMessageWhat) {
            showFilteredResults();
        }
        super.handleMessage(what);
    }

    @Override
    protected void initData() {
        setTopTitle("短信模板");
        if (getArguments() != null) {
            callCode = getArguments().getInt("Call", callCode);
            templateType = getArguments().getInt("Type", templateType);
        }

        // allTemplates stays null until the task delivers its result; FilterTask checks for null,
        // so filtering before then finds nothing.
        new LoadTemplatesTask().execute("");

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the search list. Clearing the text brings back the full
                // list and reloads it with allTemplates.
                if (s.length() > 0) {
                    filterTemplates(s.toString());
                    searchList.setVisibility(View.VISIBLE);
                    choiceList.setVisibility(View.GONE);
                } else {
                    filterTemplates("");
                    searchList.setVisibility(View.GONE);
                    choiceList.setVisibility(View.VISIBLE);
                    templateAdapter.setData3(allTemplates);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchList.setOnItemClickListener(onItemClickListener);
        choiceList.setOnItemClickListener(onItemClickListener);
    }


    /**
     * Ignores its string arguments. It reads templates of the current templateType in
     * doInBackground, then onPostExecute stores them in allTemplates and shows them in the full
     * list.
     */
    public class LoadTemplatesTask extends AsyncTask<String, Void, List<SmsTemplate>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<SmsTemplate> doInBackground(String... strings) {
            return loadTemplates(strings);
        }

        @Override
        protected void onPostExecute(List<SmsTemplate> smsTemplates) {
            deliverResult(smsTemplates);
        }

        protected List<SmsTemplate> loadTemplates(String... params) {
            return OtherDbManager.getInstance().getSmsTemplates(templateType);
        }

        protected void deliverResult(List<SmsTemplate> smsTemplates) {
            super.onPostExecute(smsTemplates);
            allTemplates = smsTemplates;
            templateAdapter.setData3(allTemplates);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprisesms_choise;
    }

}
