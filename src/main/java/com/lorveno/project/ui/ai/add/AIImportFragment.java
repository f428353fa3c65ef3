/*
 * Drives the AI import form. initData asks the presenter to start loading templates and builds the
 * list of contact fields that rows can map to. A successful list callback builds the template
 * picker; picking a template either hands it to presenter.selectTemplate, when it has no field
 * names, or adds one MatchFieldView row per name. Each row maps its title to a contact field, and
 * options already taken by rows are left out of the offer. Submit turns the rows into title/value
 * CustomField pairs and passes them to submitImport with the name, template sn, auto flag, time
 * and the contacts returned from the multi-select screen.
 */
package com.lorveno.project.ui.ai.add;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.AIModular;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.Target.MultiSelectall.ContactMultiSelectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.base.FragmentDataHolder;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.dialog.BottomListPopupWindow;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class AIImportFragment extends BaseFragment implements AIImportContract.View2 {

    @BindView(R.id.ai_import_name)
    GlobalEditInfo aiImportName;
    @BindView(R.id.ai_import_template)
    GlobalEditInfo aiImportTemplate;
    @BindView(R.id.ai_import_match)
    LinearLayout aiImportMatch;
    @BindView(R.id.ai_import_empty)
    EmptyView aiImportEmpty;
    @BindView(R.id.ai_import_main)
    LinearLayout aiImportMain;
    @BindView(R.id.ai_import_title)
    LinearLayout aiImportTitle;
    @BindView(R.id.ai_import_client)
    GlobalEditInfo aiImportClient;
    @BindView(R.id.ai_import_auto_group)
    RadioGroup aiImportAutoGroup;
    @BindView(R.id.ai_import_auto_open)
    RadioButton aiImportAutoOpen;
    @BindView(R.id.ai_import_auto_close)
    RadioButton aiImportAutoClose;
    @BindView(R.id.ai_import_timing)
    GlobalEditInfo aiImportTiming;
    @BindView(R.id.ai_import_timing_hint)
    GlobalTextView aiImportTimingHint;
    @BindView(R.id.ai_import_submit)
    Button aiImportSubmit;

    /**
     * Set through setPresenter; initData calls presenter.subscribe, so it has to be bound before
     * initData runs.
     */
    AIImportContract.Presenter presenter;
    /**
     * The option list shared by every match row; its first entry has a null value and serves as
     * the empty choice.
     */
    List<CustomField> customFields;
    /**
     * Null until the template list loads with code 0; until then a tap on the template field does
     * nothing.
     */
    BottomListPopupWindow<AIModular> popupWindow;
    /**
     * Stays null until a contact selection returns, and is passed to submitImport as it is.
     */
    private List<UserInfoBean> selectedUsers;
    /**
     * Set only in showMatchFields, so a template handled through selectTemplate keeps whatever sn
     * was stored before.
     */
    private String projectSn;

    private void showTemplatePicker(List<AIModular> data) {
        popupWindow = new BottomListPopupWindow<>(getContext());
        // The titles follow the order of data, so the title at each index belongs to the template
        // at the same index.
        List<String> title = new ArrayList<>();
        for (AIModular temp : data) {
            title.add(temp.getProject_name());
        }
        popupWindow.setItems(title, data, new BottomListPopupWindow.ItemSelectListener<AIModular>() {
            @Override
            public void onItemSelected(String key, AIModular value) {
                // A new choice clears the rows of any earlier one and hides the header and submit
                // until rows are shown again.
                aiImportTemplate.setContent(key);
                aiImportMatch.removeAllViews();
                aiImportTitle.setVisibility(View.GONE);
                aiImportSubmit.setVisibility(View.GONE);
                // A template whose project_field is null or empty goes to the presenter; otherwise
                // its sn and names build rows directly, so ["Name","Phone"] gives two rows.
                if (value.getProject_field() == null || value.getProject_field().length <= 0) {
                    presenter.selectTemplate(value);
                } else {
                    showMatchFields(value.getSn(), value.getProject_field());
                }
            }
        });
    }

    /**
     * Only MatchFieldView children count, taken in child order, which is the order of the
     * template's field names.
     */
    private List<MatchFieldView> getMatchViews() {
        List<MatchFieldView> result = new ArrayList<>();
        for (int index = 0; index < aiImportMatch.getChildCount(); index++) {
            View temp = aiImportMatch.getChildAt(index);
            if (temp instanceof MatchFieldView) {
                result.add((MatchFieldView) temp);
            }
        }
        return result;
    }

    /**
     * Rebuilt from scratch on each call: localized labels paired with contact property keys,
     * followed by the custom fields kept in the OtherDbManager store, labeled by attribute name
     * and keyed by bfield.
     */
    private void loadCustomFields() {
        customFields = new ArrayList<>();
        // The null value marks no selection: picking this entry clears the row's field.
        customFields.add(new CustomField(getString(R.string.approval_add_type_select), null));
        customFields.add(new CustomField(getString(R.string.userinfo_name), "userName"));
        customFields.add(new CustomField(getString(R.string.userinfo_phone), "mobilePhone"));
        customFields.add(new CustomField(getString(R.string.userinfo_call), "telephone"));
        customFields.add(new CustomField(getString(R.string.userinfo_company), "company"));
        customFields.add(new CustomField(getString(R.string.userinfo_position), "position"));
        customFields.add(new CustomField(getString(R.string.userinfo_department), "department"));
        customFields.add(new CustomField(getString(R.string.userinfo_email), "email"));
        customFields.add(new CustomField(getString(R.string.userinfo_industry), "industry"));
        customFields.add(new CustomField(getString(R.string.userinfo_url), "url"));
        customFields.add(new CustomField(getString(R.string.userinfo_remark), "remark"));
        List<CustomFieldJson> others = OtherDbManager.getInstance().getCustomFields();
        // A null or empty store adds nothing, which leaves the eleven built-in entries.
        if (others != null && others.size() > 0) {
            for (CustomFieldJson json : others) {
                customFields.add(new CustomField(json.getAttribute_name(), json.getBfield()));
            }
        }
    }

    @Override
    protected void initViews() {
        setTopTitle(R.string.ai_jump_plan);
        aiImportAutoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The time field and its hint appear only while aiImportAutoClose is checked; any
                // other id, including -1 when the check is cleared, hides them.
                int visible = i == aiImportAutoClose.getId() ? View.VISIBLE : View.GONE;
                aiImportTiming.setVisibility(visible);
                aiImportTimingHint.setVisibility(visible);

            }
        });
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ai_import_template:
                if (popupWindow != null) {
                    popupWindow.showAtBottom(getRootView());
                }
                break;
            case R.id.ai_import_client:
                Bundle bundle = new Bundle();
                // The list chosen on the contact screen comes back through onFragmentResult.
                bundle.putInt("TYPE", 1);
                loadActivityForResult(ContactMultiSelectActivity.class, bundle);
                break;
            case R.id.ai_import_timing:
                // The keyboard is hidden before the picker dialog opens; the picker starts from
                // the field's current text.
                KeyboardUtils.hideKeyboard(getmActivity(), getmActivity().getCurrentFocus());
                new DateTimePicker(getmActivity(), aiImportTiming.getText()).showDialogWithDateTimeListener(new DateTimePicker.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelected(String dateTime) {
                        aiImportTiming.setContent(dateTime);
                    }
                });
                break;
            case R.id.ai_import_submit:
                // One pair per row in row order, holding the row title and the chosen value, or
                // null for an unmapped row. Rows "Name" mapped to userName and "Note" left open
                // give (Name, userName) and (Note, null).
                List<CustomField> userFields = new ArrayList<>();
                for (MatchFieldView field : getMatchViews()) {
                    if (field.getField() != null) {
                        userFields.add(new CustomField(field.getTitle(), field.getField().getValue()));
                    } else {
                        userFields.add(new CustomField(field.getTitle(), null));
                    }
                }
                // The timing text is sent even while the time field is hidden.
                presenter.submitImport(aiImportName.getText(), projectSn, aiImportAutoOpen.isChecked(), aiImportTiming.getText(), userFields, selectedUsers);
                break;
        }
    }

    @Override
    public void showImportResult(int total, int success, int fails) {
        // The dialog's button dismisses it and finishes this screen.
        DialogBuilder.getInstance().withCheckItemsClick(getContext(), null,
                new String[]{"导入总数", "导入成功"},
                new int[]{total, success}, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogBuilder.getInstance().dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    public void onListLoaded(int code, List<AIModular> data) {
        // Code 30004 closes this screen and opens the web login. Code 0 shows the form and builds
        // the picker from data. Any other code shows a retry state whose tap calls
        // presenter.refresh.
        if (30004 == code) {
            finish();
            FeatureNavigator.openWebServiceLogin(getContext());
        } else if (code == 0) {
            aiImportEmpty.setVisibility(View.GONE);
            aiImportMain.setVisibility(View.VISIBLE);
            showTemplatePicker(data);
        } else {
            aiImportEmpty.setEmptyIcon(R.mipmap.fail);
            aiImportEmpty.setEmptyText(getString(R.string.refresh_immediately));
            aiImportEmpty.setEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.refresh();
                }
            });
            aiImportEmpty.setVisibility(View.VISIBLE);
            aiImportMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The Object is cast, so anything other than an AIImportContract.Presenter throws
        // ClassCastException.
        bindPresenter((AIImportContract.Presenter) presenter);
    }

    public void bindPresenter(AIImportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMatchFields(String sn, String[] fields) {
        // The sn is kept for submit. Rows are appended to whatever aiImportMatch holds, and the
        // template listener clears it before either path runs.
        this.projectSn = sn;
        aiImportTitle.setVisibility(View.VISIBLE);
        aiImportSubmit.setVisibility(View.VISIBLE);
        for (String value : fields) {
            MatchFieldView view = new MatchFieldView(getContext());
            view.setTitle(value);
            aiImportMatch.addView(view);
        }
    }

    @Override
    protected void initData() {
        presenter.subscribe();
        loadCustomFields();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_import;
    }

    @Override
    public void onFragmentResult(Bundle data, int resultCode) {
        // Only code 2027 is handled; other result codes are ignored.
        switch (resultCode) {
            // result of the contact multi-select screen
            case 2027:
                // The list is taken from the shared FragmentDataHolder rather than from the
                // bundle, then the holder is cleared; three contacts display as "3个".
                selectedUsers = (List<UserInfoBean>) FragmentDataHolder.getInstance().getData();
                aiImportClient.setContent(selectedUsers.size() + "个");
                FragmentDataHolder.getInstance().clear();
                break;
        }
    }


    /**
     * One row per template field name: the title shows the name, a tap on the content opens the
     * option picker, and field holds the chosen CustomField or null.
     */
    private class MatchFieldView extends LinearLayout {
        private TextView titleView;
        private TextView contentView;
        private CustomField field;

        public MatchFieldView(Context context) {
            this(context, null);
        }

        public MatchFieldView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MatchFieldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            // The row is inflated without attaching and then added explicitly, so the inflated
            // layout sits inside this LinearLayout.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_ai_import_view, this, false);
            titleView = view.findViewById(R.id.ai_import_view_title);
            contentView = view.findViewById(R.id.ai_import_view_content);
            addView(view);
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFieldPicker();
                }
            });
        }

        public CustomField getField() {
            return field;
        }

        public void setField(CustomField field) {
            this.field = field;
        }

        public void setTitle(String content) {
            titleView.setText(content);
        }

        public String getTitle() {
            return titleView.getText().toString();
        }


        public void showFieldPicker() {
            // A copy, so that removing options in use leaves the shared customFields untouched.
            List<CustomField> list = new ArrayList<>(customFields);
            List<MatchFieldView> views = getMatchViews();
            List<CustomField> used = new ArrayList<>();
            // For every row with a non-empty value, including this one, the first option with an
            // equal value is marked as used. If another row holds mobilePhone, that option is left
            // out here.
            for (MatchFieldView temp : views) {
                if (temp.getField() != null && !StringUtil.isEmpty(temp.getField().getValue())) {
                    for (CustomField field : list) {
                        if (field.getValue() != null && temp.getField().getValue().equals(field.getValue())) {
                            used.add(field);
                            break;
                        }
                    }
                }
            }
            list.removeAll(used);
            BottomListPopupWindow<CustomField> popupWindow = new BottomListPopupWindow<>(getContext());
            List<String> title = new ArrayList<>();
            for (CustomField onTemp : list) {
                title.add(onTemp.getKey());
            }
            popupWindow.setItems(title, list, new BottomListPopupWindow.ItemSelectListener<CustomField>() {
                @Override
                public void onItemSelected(String key, CustomField value) {
                    contentView.setText(key);
                    // The placeholder's empty value clears the field, so the row submits null and
                    // its earlier choice is offered to other rows again.
                    setField(StringUtil.isEmpty(value.getValue()) ? null : value);
                }
            });
            // Inside this inner class getRootView and getContext resolve to this row's own View
            // methods, not to the fragment's.
            popupWindow.showAtBottom(getRootView());
        }
    }
}
