/*
 * A tappable white row that shows either a placeholder prompt or the content of the SMS template
 * currently chosen. Two styled attributes give it a template category and a type. A nonzero
 * category makes the view look up that category's stored template id and load the template off the
 * main thread. A tap opens the choice fragment through the host fragment given to setFragment. A
 * template handed to setChoiseSmsTemplate replaces the shown one, and getChoiseSmsTemplate returns
 * it stamped with the category.
 */
package com.lorveno.project.fragment.other.sms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUIFragment;

/**
 * @ClassName SmsTemplateView
 * @Description 短信模板选择
 */
public class SmsTemplateView extends RelativeLayout implements View.OnClickListener {


    /**
     * type is only forwarded to the choice screen; templateType is the category, and 0 means
     * nothing is preloaded.
     */
    private int type = 0;
    private int templateType = 0;

    private TextView contentView;

    RUIFragment fragment;
    /**
     * Row-sized params for use as a list item: full width, height from content.
     */
    private AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//参数;

    private SmsTemplate template;


    public SmsTemplateView(Context context) {
        this(context, null);
    }

    @SuppressLint("Recycle")
    public SmsTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setLayoutParams(layoutParams);
        // 16dp of padding on every side, converted to pixels for this screen's density.
        this.setPadding(StringUtils.dip2px(context,16), StringUtils.dip2px(context,16), StringUtils.dip2px(context,16), StringUtils.dip2px(context,16));
        this.setMinimumHeight(75);
        this.setBackgroundColor(context.getResources().getColor(R.color.white));


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps the single label vertically centred however tall the row becomes.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        contentView = new TextView(getContext());
        contentView.setTextAppearance(context, R.style.GlobalTextView_primary);
        contentView.setLayoutParams(layoutParams);
        contentView.setText("选择短信模板");

        this.setLayoutParams(this.layoutParams);
        this.addView(contentView);

        //属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmsTemplate);
        // Attributes are read by index in the R.styleable.SmsTemplate array, and an absent
        // attribute gives 0, so a view inflated without them skips the preload below.
        type = typedArray.getInteger(1, 0);
        templateType = typedArray.getInteger(0, 0);
        // Both reads must happen before recycle, after which the array can no longer be used.
        typedArray.recycle();

        //模板
        if(templateType != 0){
            loadTemplate();
        }


        this.setOnClickListener(this);

    }

    /**
     * 加载
     */
    private void loadTemplate(){
        // The single empty-string argument is ignored by doInBackground.
        new getSmsTemplateAsyncTask().execute("");
    }

    public class getSmsTemplateAsyncTask extends AsyncTask<String, Integer, SmsTemplate> {

        @Override
        protected SmsTemplate doInBackground(String... params) {
            // The preference read and the database query both run on the background thread; the
            // stored id string is converted to an int first.
            String smsTemplateId = GlobalPreference.getInstance(getContext()).getSmsTemplateID(templateType);
            return DBOther.getInstance().getSmsTemplate(StringUtils.stringToInt(smsTemplateId));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SmsTemplate result) {
            super.onPostExecute(result);
            // With no stored template the placeholder prompt stays.
            if (result != null) {
                template = result;

                contentView.setText(template.content);
            }
        }
    }

    /**
     * 获取短信
     * @return
     */
    public SmsTemplate getChoiseSmsTemplate() {

        if(template != null){
            // Writes the category onto the held template as text, so templateType 2 gives smstype
            // "2". This changes the same object the view keeps.
            template.smstype = templateType + "";
            return template;
        }else{
            return  null;
        }
    }

    /**
     * 模板类型
     * @return
     */
    public int getTemplateType() {
        return templateType;
    }


    public interface onChoiseListener {
        public void onChoise(SmsTemplate template);
    }

    public void setonChoiseListener(SmsTemplateView.onChoiseListener listener) {

    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // "Call" carries the category and "Type" the type to the choice screen.
        bundle.putInt("Call", templateType);
        bundle.putInt("Type", type);

        // Until setFragment is called, taps do nothing.
        if (fragment != null) {
            EnterpriseSmsChoiseFragment choiseFragment = new EnterpriseSmsChoiseFragment();
            choiseFragment.setArguments(bundle);
            // Request code 15 identifies this choice when its result returns to the host fragment.
            fragment.startFragmentForResult(choiseFragment, 15);
        }
    }

    public void setChoiseSmsTemplate(SmsTemplate message) {
        // A null template is ignored and the previous choice stays.
        if(message != null){
            template = message;

            contentView.setText(template.content);
        }
    }

    public void setFragment(RUIFragment fragment) {
        this.fragment = fragment;
    }
}
