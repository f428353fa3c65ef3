/*
 * A white row that shows a prompt until an SMS template is chosen, then shows the template's
 * content. Tapping it starts EnterpriseSmsChoiseActivity for a result, on the context cast to
 * Activity. It passes the template type and choice type read from the view's XML attributes. When
 * the template type is nonzero, the constructor starts a background load of the template whose id
 * AppSettings stores for that type. A template can also be delivered later through
 * setChoiseSmsTemplate.
 */
package com.lorveno.project.ui.enterprisesms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.enterprisesms.choice.EnterpriseSmsChoiseActivity;
import com.lorveno.project.utils.StringUtil;

public class SmsTemplateView extends RelativeLayout implements View.OnClickListener {

    /**
     * Both types come from the styled attributes and default to 0. A template type of 0 means
     * nothing is loaded at construction.
     */
    private int choiceType = 0;
    private int templateType = 0;
    private int pad = 0;
    private Context context;
    private AbsListView.LayoutParams layoutParams;
    private TextView textView;
    private SmsTemplate template;

    @SuppressLint("Recycle")
    public SmsTemplateView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;

        // Uses AbsListView params so the view can also serve as a list row.
        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams
                .WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        // 16dp of padding on every side, converted to pixels for the current screen density.
        this.setPadding(StringUtil.dp2px(ctx, 16.0F), StringUtil.dp2px(ctx, 16.0F), StringUtil.dp2px(ctx, 16.0F), StringUtil
                .dp2px(ctx, 16.0F));
        // This minimum height is in raw pixels, not dp.
        this.setMinimumHeight(75);
        this.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        textView = new TextView(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which centers the text vertically.
        param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        textView.setTextAppearance(ctx, R.style.GlobalTextView_primary);
        textView.setLayoutParams(param);
        textView.setText("选择短信模板");
        this.setLayoutParams(layoutParams);
        this.addView(textView);


        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.SmsTemplate);
        // attribute index 1: choice type, index 0: call (template) type
        choiceType = a.getInteger(1, 0);
        templateType = a.getInteger(0, 0);
        a.recycle();

        // Only a nonzero template type has a stored template to load.
        if (templateType != 0) {
            loadTemplate();
        }

        this.setOnClickListener(this);
    }

    private void loadTemplate() {
        // The empty-string argument is ignored by the query.
        new SmsLoadTask().execute("");
    }

    /**
     * Stamps smstype with the template type as a decimal string before returning it; a type of 2
     * gives "2". Returns null until a template has been loaded or set.
     */
    public SmsTemplate getChoiseSmsTemplate() {
        if (template != null) {
            template.smstype = "" + templateType;
            return template;
        }
        return null;
    }

    /**
     * A null template is ignored, so the current selection and text stay as they are.
     */
    public void setChoiseSmsTemplate(SmsTemplate template) {
        if (template != null) {
            this.template = template;
            textView.setText(template.content);
        }
    }

    public int getTemplateType() {
        return templateType;
    }

    @Override
    public void onClick(View v) {

        // The choice screen gets the template type under "Call" and the choice type under "Type".
        Bundle bundle = new Bundle();
        bundle.putInt("Call", templateType);
        bundle.putInt("Type", choiceType);

        // Uses request code 0. The result goes to the hosting activity's onActivityResult, not to
        // this view.
        Intent intent = new Intent(context, EnterpriseSmsChoiseActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }


    public void setonChoiseListener(OnChoiseListener listener) {
    }

    public interface OnChoiseListener {
    }

    public class SmsLoadTask extends AsyncTask<String, Void, SmsTemplate> {

        @Override
        protected SmsTemplate doInBackground(String... param) {

            return queryTemplate(param);
        }

        /**
         * Runs on the background thread. It reads from AppSettings the template id stored for this
         * type, then looks that template up in OtherDbManager.
         */
        protected SmsTemplate queryTemplate(String[] param) {
            int call = AppSettings.getInstance(getContext()
                    .getApplicationContext()).getSmsType(templateType);

            return OtherDbManager.getInstance().getSmsTemplateById(call);
        }

        @Override
        protected void onPostExecute(SmsTemplate result) {
            showTemplate(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the UI thread through onPostExecute. A null result leaves the prompt or any
         * earlier template in place.
         */
        protected void showTemplate(SmsTemplate result) {
            super.onPostExecute(result);
            if (result != null) {
                template = result;
                textView.setText(template.content);
            }
        }

    }
}
