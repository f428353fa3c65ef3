/*
 * Screen for building an AI import task: pick a template, map each of its fields to a contact
 * attribute, pick contacts, choose auto-open or a start time, then export the contacts to a
 * spreadsheet and upload it. initData loads templates from the server and builds the list of
 * mappable attributes. Choosing a template fills aiImportMatch with one AiImportMatchView per
 * template field, fetching the fields first when none are cached on the template. The contact
 * picker hands its result back through DataCacheUtil into userList. Submitting validates the form,
 * writes the spreadsheet on an io thread, then uploads it and shows the counts; the progress bar
 * opened for the export stays up until the upload succeeds or fails.
 */
package com.lorveno.project.fragment.other.ai;

import android.content.Context;
import android.content.Intent;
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
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.AIModular;
import com.lorveno.project.logic.bean.analysis.AiExcelTask;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.submit.SubmitAITask;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.lorveno.project.ui.calendars.widget.DateTimePickDialogUtil;
import com.lorveno.project.ui.dialog.BottomListPopupWindow;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.ExcelUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvafen.frame.util.RUIKeyboardHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AIImportFragment extends BasicFragment {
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
     * Name and template text captured just before the contact picker opens, and written back into
     * the form when its result arrives.
     */
    private String savedName;
    private String savedTemplate;
    /**
     * Attributes a template field can be mapped to: the key is the label shown in the row dialog
     * and the value is the tag exportAndUploadTask reads. Built once in initCustomFields.
     */
    List<CustomField> customFieldList;
    /**
     * Stays null until templates load successfully; until then a tap on the template field does
     * nothing.
     */
    BottomListPopupWindow<AIModular> templatePopup;
    /**
     * Sn of the template whose fields are shown. It stays null until some template's fields are
     * displayed, and submitAiTask reports that as a template error.
     */
    private String modularSn;
    /**
     * Contacts from the last picker result; it stays null until a result arrives, and submission
     * is refused while it is null or empty.
     */
    private List<UserInfoBean> userList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_import;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Result of the contact picker: the chosen customers are handed over through the data cache
        if (resultCode == 1000) {
            // The picked list is read from the shared cache and the cache is cleared right after,
            // so a later result cannot pick up this list again. If the cache held nothing,
            // userList becomes null and the client count text is left unchanged.
            userList = (List<UserInfoBean>) DataCacheUtil.getInstance().getObject1();

            if (userList != null)
                aiImportClient.setContent(userList.size() + "个");

            DataCacheUtil.getInstance().cleanCache();

            aiImportName.setContent(savedName);
            aiImportTemplate.setContent(savedTemplate);

        }
    }

    /**
     * statusCode 0 means the templates arrived. Any other code, apart from the redirect case,
     * swaps the form for an empty view whose tap calls getAIModular again.
     */
    public void setAIModular(int statusCode, List<AIModular> modularList) {
        // 30004: open the web page instead of the import form
        if (30004 == statusCode) {
            startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "F"), ""));
            popBackStack();
        } else if (statusCode != 0) {
            aiImportEmpty.setEmptyIcon(R.mipmap.fail);
            aiImportEmpty.setEmptyText(getString(R.string.refresh_immediately));
            aiImportEmpty.setEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAIModular();
                }
            });
            aiImportEmpty.setVisibility(View.VISIBLE);
            aiImportMain.setVisibility(View.GONE);
        } else {
            aiImportEmpty.setVisibility(View.GONE);
            aiImportMain.setVisibility(View.VISIBLE);
            setupTemplatePopup(modularList);
        }
    }

    public void subscribe() {
        getAIModular();
    }

    /**
     * 获取 AI 模板
     */
    public void getAIModular() {
        showLoadProgressBar(R.string.please_wait);
        // On error the server code goes to setAIModular, so the screen shows the retry view or
        // redirects, and the message is shown as well.
        BaseObserver<List<AIModular>> subscriber = new BaseObserver<List<AIModular>>() {

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                setAIModular(code, null);
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<AIModular>> baseEntity) {
                dismiss();
                setAIModular(0, baseEntity.getData());
            }
        };

        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getAIModular(getContext(), subscriber);

        addDisposable(subscriber);
    }

    /**
     * 获取模板字段
     */
    public void getModularField(final AIModular modular) {
        showLoadProgressBar(R.string.please_wait);

        BaseObserver<String[]> subscriber = new BaseObserver<String[]>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String[]> baseEntity) {
                // The fetched fields are stored on the template object itself, so choosing the
                // same template again takes the cached branch in setupTemplatePopup and makes no
                // request.
                modular.setProject_field(baseEntity.getData());
                setModularField(modular.getSn(), modular.getProject_field());
                dismiss();
            }
        };

        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getModularField(getContext(), modular.getSn(), subscriber);

        addDisposable(subscriber);
    }

    /**
     * Appends one row per field title and reveals the header and submit button. Callers must clear
     * aiImportMatch first, as the template listener does, or rows from the previous template
     * remain. Example: fields {"A","B"} give two rows titled A and B, both with no mapping yet.
     */
    public void setModularField(String modularSn, String[] field) {
        this.modularSn = modularSn;
        aiImportTitle.setVisibility(View.VISIBLE);
        aiImportSubmit.setVisibility(View.VISIBLE);

        for (String f : field) {
            AiImportMatchView aiMatchView = new AiImportMatchView(getContext());
            aiMatchView.setTitle(f);
            aiImportMatch.addView(aiMatchView);
        }
    }

    /**
     * Titles and templates are passed as parallel lists built in the same order, so the n-th title
     * shown maps to the n-th template.
     */
    private void setupTemplatePopup(List<AIModular> modularList) {
        templatePopup = new BottomListPopupWindow<>(getContext());
        List<String> titleList = new ArrayList<>();
        for (AIModular modular : modularList) {
            titleList.add(modular.getProject_name());
        }

        templatePopup.setDataAndListener(titleList, modularList, new BottomListPopupWindow.onPopupListItemClickListener<AIModular>() {
            @Override
            public void onClick(String title, AIModular modular) {
                aiImportTemplate.setContent(title);
                // Choosing a template discards the old rows and hides the header and submit button
                // until the new fields are shown, which may only happen after a network request.
                aiImportMatch.removeAllViews();
                aiImportTitle.setVisibility(View.GONE);
                aiImportSubmit.setVisibility(View.GONE);

                // A null or empty field array is treated as not yet loaded.
                if (modular.getProject_field() == null || modular.getProject_field().length <= 0) {
                    getModularField(modular);
                } else {
                    setModularField(modular.getSn(), modular.getProject_field());
                }
            }
        });
    }

    @Override
    protected void initView() {
        aiImportAutoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The timing picker and its hint are shown only while the close option is checked;
                // submitAiTask requires a start time whenever the open option is unchecked.
                int visible = checkedId == aiImportAutoClose.getId() ? View.VISIBLE : View.GONE;

                aiImportTiming.setVisibility(visible);
                aiImportTimingHint.setVisibility(visible);
            }
        });
    }

    @Override
    protected void initData() {
        // Templates load asynchronously, while the attribute list is built synchronously right
        // after, before any row dialog can be opened.
        subscribe();
        initCustomFields();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AIImportFragment.class));
    }

    /**
     * Collects only AiImportMatchView children, in display order, so the export's column order
     * follows the rows on screen.
     */
    private List<AiImportMatchView> getMatchViews() {
        List<AiImportMatchView> list = new ArrayList<>();
        for (int i = 0; i < aiImportMatch.getChildCount(); i++) {
            View view = aiImportMatch.getChildAt(i);
            if (view instanceof AiImportMatchView) {
                list.add((AiImportMatchView) view);
            }
        }
        return list;
    }

    /**
     * 初始化自定义字段
     */
    private void initCustomFields() {
        // The first entry has a null value and acts as the none choice: picking it clears a row's
        // mapping. The fixed entries use tags handled by the switch in exportAndUploadTask.
        customFieldList = new ArrayList<>();

        customFieldList.add(new CustomField(getString(R.string.approval_add_type_select), null));
        customFieldList.add(new CustomField(getString(R.string.userinfo_name), "userName"));
        customFieldList.add(new CustomField(getString(R.string.userinfo_phone), "mobilePhone"));
        customFieldList.add(new CustomField(getString(R.string.userinfo_call), "telephone"));
        customFieldList.add(new CustomField(getString(R.string.contacts_edit_company), "company"));
        customFieldList.add(new CustomField(getString(R.string.userinfo_position), "position"));
        customFieldList.add(new CustomField(getString(R.string.contacts_edit_department), "department"));
        customFieldList.add(new CustomField(getString(R.string.userinfo_email), "email"));
        customFieldList.add(new CustomField(getString(R.string.contacts_edit_industry), "industry"));
        customFieldList.add(new CustomField(getString(R.string.userinfo_url), "url"));
        customFieldList.add(new CustomField(getString(R.string.userinfo_remark), "remark"));

        // Database entries use their bfield as the tag. The export resolves such a tag from a
        // contact's custom JSON only when it starts with "field_"; any other unknown tag yields an
        // empty cell.
        List<CustomFieldJson> customFields = DBOther.getInstance().getClientCustomField();
        if (customFields != null && customFields.size() > 0) {
            for (CustomFieldJson json : customFields) {
                customFieldList.add(new CustomField(json.getAttribute_name(), json.getBfield()));
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown: name, template sn, start time when
     * not auto-open, at least one contact, then at least one mapped field. Example: an empty name
     * with no contacts shows only the name error. On success the method returns early, so showMsg
     * is reached only with a failure message.
     */
    public void submitAiTask(String name, String project_sn, boolean autoOpen, String startTime, List<CustomField> field, List<UserInfoBean> dataList) {
        int msg = 0;

        if (StringUtils.isEmpty(name)) {
            msg = R.string.ai_import_name_error;
        } else if (StringUtils.isEmpty(project_sn)) {
            msg = R.string.ai_import_template_error;
        } else if (!autoOpen && StringUtils.isEmpty(startTime)) {
            msg = R.string.ai_import_timing_error;
        } else if (dataList == null || dataList.size() == 0) {
            msg = R.string.ai_import_client_error;
        } else {
            boolean correct = false;

            // A field counts as mapped when its tag is non-empty; rows left on the none choice
            // carry a null value, and an empty field list fails this check.
            for(CustomField customField : field) {
                if(!StringUtils.isEmpty(customField.getValue())) {
                    correct = true;
                    break;
                }
            }

            if(correct) {
                exportAndUploadTask(name, project_sn, autoOpen, startTime, field, dataList);
                return;
            } else {
                msg = R.string.ai_import_field_error;
            }
        }

        showMsg(msg);
    }

    @OnClick({R.id.ai_import_template, R.id.ai_import_client, R.id.ai_import_timing, R.id.ai_import_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ai_import_template:
                if (templatePopup != null) {
                    templatePopup.showPopup(getCenterView());
                }
                break;
            case R.id.ai_import_client:
                savedName = aiImportName.getText();
                savedTemplate = aiImportTemplate.getText();

                ContactsSelectAction.startContactsSelect(this, null, 1, 1, 16);
                break;
            case R.id.ai_import_timing:
                RUIKeyboardHelper.hideKeyboard(view);
                // The picker opens at the current field text and writes the chosen value back into
                // it; the keyboard is hidden first so it does not cover the dialog.
                new DateTimePickDialogUtil(getBaseFragmentActivity(),
                        aiImportTiming.getText())
                        .dateTimePicKDialog(new DateTimePickDialogUtil.DateTimeChange() {
                            @Override
                            public void onDateTimeChange(String dateTime) {
                                aiImportTiming.setContent(dateTime);
                            }
                        });
                break;
            case R.id.ai_import_submit:
                // Every row yields one column, mapped or not, with the row title as header.
                // Unmapped rows get a null tag, so their column is written empty rather than
                // dropped.
                List<AiImportMatchView> views = getMatchViews();
                List<CustomField> fields = new ArrayList<>();

                for (AiImportMatchView view1 : views) {
                    if (view1.getCustomField() == null) {
                        fields.add(new CustomField(view1.getTitle(), null));
                    } else {
                        fields.add(new CustomField(view1.getTitle(), view1.getCustomField().getValue()));
                    }
                }

                submitAiTask(aiImportName.getText(),
                        modularSn,
                        aiImportAutoOpen.isChecked(), aiImportTiming.getText(), fields, userList);
                break;
        }
    }

    /**
     * 创建任务按钮内容
     */
    private class AiImportMatchView extends LinearLayout {
        /**
         * Inner non-static class: rows read the fragment's customFieldList and getMatchViews, so
         * they can only be built from a fragment instance. customField stays null until a
         * non-empty tag is chosen.
         */
        private TextView titleView;
        private TextView contentView;
        private CustomField customField;

        public AiImportMatchView(Context context) {
            this(context, null);
        }

        public AiImportMatchView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AiImportMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        private void initViews(Context context) {
            // Inflated with this row as parent but not attached, so the root gets LinearLayout
            // params, then added as the row's only child.
            View mainView = LayoutInflater.from(context).inflate(R.layout.activity_ai_import_view, this, false);
            titleView = mainView.findViewById(R.id.ai_import_view_title);
            contentView = mainView.findViewById(R.id.ai_import_view_content);
            addView(mainView);

            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
        }

        public CustomField getCustomField() {
            return customField;
        }

        public String getTitle() {
            return titleView.getText().toString();
        }

        public void setCustomField(CustomField customField) {
            this.customField = customField;
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void showDialog() {
            // Offers a copy of the attribute list minus every tag already chosen by any row, this
            // one included; the none entry is never removed because its value is null. Example: if
            // another row maps email, email is missing here, and picking none resets this row so
            // its old tag is offered again next time.
            List<CustomField> fields = new ArrayList<>(customFieldList);

            // Fields already chosen in another row are not offered again
            List<AiImportMatchView> views = getMatchViews();
            List<CustomField> deleteList = new ArrayList<>();
            for (AiImportMatchView view : views) {
                if (view.getCustomField() != null && !StringUtils.isEmpty(view.getCustomField().getValue())) {
                    for (CustomField field : fields) {
                        if (field.getValue() != null && view.getCustomField().getValue().equals(field.getValue())) {
                            deleteList.add(field);
                            break;
                        }
                    }
                }
            }

            fields.removeAll(deleteList);

            BottomListPopupWindow field = new BottomListPopupWindow(getContext());
            List<String> titleList = new ArrayList<>();
            for (CustomField s : fields) {
                titleList.add(s.getKey());
            }

            field.setDataAndListener(titleList, fields, new BottomListPopupWindow.onPopupListItemClickListener<CustomField>() {
                @Override
                public void onClick(String title, CustomField info) {
                    contentView.setText(title);
                    // An empty tag, the none entry, stores null, which the submit branch turns
                    // into an empty column.
                    if (StringUtils.isEmpty(info.getValue())) {
                        setCustomField(null);
                    } else {
                        setCustomField(info);
                    }
                }
            });
            field.showPopup(getRootView());
        }
    }

    private void uploadAiTask(String name, String project_sn, boolean autoOpen, String startTime, String filePath) {
        SubmitAITask submitAiTask = new SubmitAITask();
        submitAiTask.setSource(name);
        submitAiTask.setProject_sn(project_sn);
        // autoOpen maps to outtype "1" with an empty start time; otherwise outtype is "2" and
        // ":00" is appended to the picked time text.
        submitAiTask.setOuttype(autoOpen ? "1" : "2");
        submitAiTask.setStartime(autoOpen ? "" : startTime + ":00");
        submitAiTask.setMark("");

        BaseObserver<AiExcelTask> subscriber = new BaseObserver<AiExcelTask>() {
            @Override
            public void onHandleError(int statusCode, String msg) {
                showMsg(msg);
                dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<AiExcelTask> baseEntity) {
                // Success closes the progress bar opened in exportAndUploadTask and shows the
                // counts from the response.
                dismiss();
                showSuccess(baseEntity.getData().getTotal(), baseEntity.getData().getSuccess(), baseEntity.getData().getFail());
            }
        };

        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .upAiExcelTask(getContext(), submitAiTask, filePath, subscriber);

        addDisposable(subscriber);
    }

    public void showSuccess(int total, int success, int fail) {
        // Confirming the dialog closes it and leaves this screen.
        DialogTool.getInstance().showDialogDialInputView(getContext(), null,
                new String[]{"导入总数", "导入成功"},
                new int[]{total, success},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogTool.getInstance().disMiss();
                        popBackStack();
                    }
                }).show();
    }

    /**
     * Builds the spreadsheet on an io thread and delivers the file path on the main thread. An
     * empty path or any thrown error shows the export error and closes the progress bar; a real
     * path goes on to uploadAiTask, which closes it later.
     */
    private void exportAndUploadTask(final String name, final String project_sn, final boolean autoOpen, final String startTime, final List<CustomField> field, final List<UserInfoBean> dataList) {
        showLoadProgressBar(R.string.please_wait);

        addDisposable(Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                // Headers and tags come from the same list, so column i has header field[i].key
                // and tag field[i].value.
                List<String> fieldNames = new ArrayList<>();
                for (CustomField customField : field) {
                    fieldNames.add(customField.getKey());
                }
                List<String> tags = new ArrayList<>();
                for (CustomField customField : field) {
                    tags.add(customField.getValue());
                }
                List<ArrayList<String>> rows = new ArrayList<>();

                // One row per contact, one cell per tag. Example: tags ["userName", null, "email"]
                // give a row of the vCard name, "" and the vCard email.
                for (UserInfoBean bean : dataList) {
                    ArrayList<String> dataList1 = new ArrayList<>();
                    for (String tag : tags) {
                        if (StringUtils.isEmpty(tag)) {
                            dataList1.add("");
                            continue;
                        }

                        if (tag.startsWith("field_")) {
                            // Custom tags are resolved by parsing the contact's custom JSON once
                            // per such tag per contact; a null parse result or no matching key
                            // leaves the cell empty.
                            List<CustomField> fields = new Gson().fromJson(bean.getCustom(), new TypeToken<List<CustomField>>() {
                            }.getType());
                            String value = "";
                            if (fields != null) {
                                for (CustomField info : fields) {
                                    if (info.getKey().equals(tag)) {
                                        value = info.getValue();
                                        break;
                                    }
                                }
                            }
                            dataList1.add(value);
                        } else {
                            // Built-in tags read from the contact or its vCard, and any other tag
                            // writes an empty cell so the columns stay aligned.
                            switch (tag) {
                                case "userName":
                                    dataList1.add(bean.getVcard().getName());
                                    break;
                                case "mobilePhone":
                                    dataList1.add(bean.getMobilePhone());
                                    break;
                                case "telephone":
                                    dataList1.add(bean.getTelePhone());
                                    break;
                                case "company":
                                    dataList1.add(bean.getCompanyName());
                                    break;
                                case "position":
                                    dataList1.add(bean.getVcard().getRole());
                                    break;
                                case "department":
                                    dataList1.add(bean.getVcard().getDepartment());
                                    break;
                                case "email":
                                    dataList1.add(VcardAnalysisUtils.getVcardEmail(bean.getVcard()));
                                    break;
                                case "industry":
                                    dataList1.add(bean.getVcard().getTitle());
                                    break;
                                case "url":
                                    dataList1.add(bean.getVcard().getUrl());
                                    break;
                                case "remark":
                                    dataList1.add(bean.getVcard().getNote());
                                    break;
                                default:
                                    dataList1.add("");
                            }
                        }
                    }

                    rows.add(dataList1);
                }

                String folderName = "/CIO/Excel";
                String filePath = FileAccessor.creatSDDir(folderName).getAbsolutePath();
                filePath += "/aiExcel.xls";

                // The fixed file is deleted before writing so each export starts from a new file.
                FileAccessor.delFile(filePath);

                ExcelUtils.initExcel(filePath, fieldNames.toArray(new String[fieldNames.size()]));
                // A failed write emits "" instead of a path, and the subscriber treats an empty
                // string as failure.
                if (ExcelUtils.writeObjListToExcel(rows, filePath)) {
                    e.onNext(filePath);
                } else {
                    e.onNext("");
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (StringUtils.isEmpty(s)) {
                            dismiss();
                            showMsg(R.string.ai_import_excel_error);
                        } else {
                            uploadAiTask(name,
                                    project_sn,
                                    autoOpen, startTime, s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismiss();
                        showMsg(R.string.ai_import_excel_error);
                    }
                }));

    }
}
