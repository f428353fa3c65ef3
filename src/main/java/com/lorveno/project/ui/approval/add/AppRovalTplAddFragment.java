/*
 * Builds a form from an approval template and collects approvers, a copy recipient, field values
 * and attached files into a SubmitAppRoval for the details screen. initView reads the template,
 * and fillFromTemplate turns its process JSON into one AppRovalControlView row per field, or a
 * file grid for "files", then prefills approvers, titles and the copy recipient. Pickers are
 * launched for result with pendingPickType recording which slot asked, and onFragmentResult uses
 * that shared field to route the returned ids. submit has every row save into submitData and its
 * control, checks required fields and the first approver, then opens the details screen.
 */
package com.lorveno.project.ui.approval.add;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.AppRovalTemplateControl;
import com.lorveno.project.logic.bean.GlobalListView;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.search.CompanySearchActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalListPopup;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basiclist.BasicListAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.nicespinner.NiceSpinner;
import com.lorveno.project.zxing.util.QrImageDecoder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Field rows are inner AppRovalControlView instances, so they write straight into this fragment's
 * submitData and pendingPickType and launch pickers through its methods.
 */
public class AppRovalTplAddFragment extends BaseFragment {

    @BindView(R.id.approval_tpl_add_control)
    LinearLayout approvalTplAddControl;
    @BindView(R.id.approval_add_approval1_title)
    EditText approval1Title;
    @BindView(R.id.approval_add_approval1_content)
    TextView approval1Content;
    @BindView(R.id.approval_add_approval1)
    LinearLayout approval1;
    @BindView(R.id.approval_add_approval2_title)
    EditText approval2Title;
    @BindView(R.id.approval_add_approval2_content)
    TextView approval2Content;
    @BindView(R.id.approval_add_approval2)
    LinearLayout approval2;
    @BindView(R.id.approval_add_approval3_title)
    EditText approval3Title;
    @BindView(R.id.approval_add_approval3_content)
    TextView approval3Content;
    @BindView(R.id.approval_add_approval3)
    LinearLayout approval3;
    @BindView(R.id.approval_add_to)
    RelativeLayout approvalAddTo;
    @BindView(R.id.approval_add_del)
    RelativeLayout approvalAddDel;
    @BindView(R.id.approval_add_cc)
    GlobalEditInfo approvalAddCc;
    @BindView(R.id.approval_add_submit)
    GlobalThemeButton approvalAddSubmit;
    @BindView(R.id.approval_add_sms_check)
    CheckBox approvalAddSmsCheck;
    @BindView(R.id.approval_add_sms_layout)
    LinearLayout approvalAddSmsLayout;

    /**
     * Tells which slot the next contact-search result belongs to: 1 to 3 for the approver levels,
     * 4 for the copy recipient and 5 for a staffid row. It is set when a picker is launched, read
     * in onFragmentResult, and stays 0 until a picker has been opened.
     */
    int pendingPickType = 0;
    /**
     * Created only when the template's process holds a "files" entry, so any code outside that
     * grid must allow for null.
     */
    private FileAdapter fileAdapter;

    /**
     * Accumulates everything passed to the details screen. The same instance is filled by the
     * template prefill, by picker results and by each row's saveValue.
     */
    private SubmitAppRoval submitData = new SubmitAppRoval();

    /**
     * Set from the arguments in initView; submit reads its id and name.
     */
    private AppRovalTemplate template;

    public static AppRovalTplAddFragment newInstance() {
        return new AppRovalTplAddFragment();
    }


    /**
     * Single handler for every clickable view registered in the view binder, dispatched on view
     * id. The three approver rows and the copy row open CompanySearchActivity with their current
     * id string as pShare. They then record pendingPickType so the returned ids land in the right
     * slot.
     */
    @OnClick
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.approval_add_approval1_content:
                Bundle bundle = new Bundle();
                bundle.putString("pShare", this.submitData.options1);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                // The result comes back through onFragmentResult's 2009 branch, where this value
                // selects approver level one.
                this.pendingPickType = 1;
                break;
            case R.id.approval_add_approval2_content:
                bundle = new Bundle();
                bundle.putString("pShare", this.submitData.options2);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                this.pendingPickType = 2;
                break;
            case R.id.approval_add_approval3_content:
                bundle = new Bundle();
                bundle.putString("pShare", this.submitData.options3);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                this.pendingPickType = 3;
                break;
            // The add button steps the visible approver levels up, from one to two or from two to
            // three; at three it hides itself. After any add, the delete button is shown.
            case R.id.approval_add_to:
                if (approval2.getVisibility() == View.GONE) {
                    // Going from one level to two, a title still equal to the single-approver
                    // default is swapped for the numbered first-level default, and a user-edited
                    // title is kept.
                    approval1Title.setText(getString(R.string.approval_add_approval).equals(approval1Title.getText().toString()) ? getString(R.string.approval_add_approval1) : approval1Title.getText().toString());
                    approval2.setVisibility(View.VISIBLE);
                } else {
                    approval3.setVisibility(View.VISIBLE);
                    approvalAddTo.setVisibility(View.GONE);
                }
                approvalAddDel.setVisibility(View.VISIBLE);
                break;
            // Delete mirrors add. It hides level three if that is shown; otherwise it hides level
            // two, restores the single-approver default title if the numbered default is still
            // there, and hides itself. Add is shown again in both cases.
            case R.id.approval_add_del:
                if (approval3.getVisibility() == View.VISIBLE) {
                    approval3.setVisibility(View.GONE);
                } else {
                    approval1Title.setText(getString(R.string.approval_add_approval1).equals(approval1Title.getText().toString()) ? getString(R.string.approval_add_approval) : approval1Title.getText().toString());
                    approval2.setVisibility(View.GONE);
                    approvalAddDel.setVisibility(View.GONE);
                }
                approvalAddTo.setVisibility(View.VISIBLE);
                break;
            // Copy-recipient pick: on return its ids go to tellid and their joined names to
            // tellname.
            case R.id.approval_add_cc:
                bundle = new Bundle();
                bundle.putString("pShare", this.submitData.tellid);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                this.pendingPickType = 4;
                break;
            case R.id.approval_add_submit:
                // submit may stop early with a toast, so only a form that passes its checks
                // reaches the details screen.
                submit();
                break;

        }
    }

    /**
     * Receives results from pickers opened with loadActivityForResult. Code 1000 carries a single
     * id under pShare. Code 2009 carries a comma list under allShare and is routed by
     * pendingPickType.
     */
    @Override
    public void onFragmentResult(Bundle args, int requestCode) {
        int childCount;
        switch (requestCode) {
            case 1000:
                childCount = approvalTplAddControl.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (approvalTplAddControl.getChildAt(i) instanceof AppRovalControlView) {
                        AppRovalControlView controlView = (AppRovalControlView) approvalTplAddControl.getChildAt(i);
                        // Only the first row whose control name is clientid gets the value; the
                        // method returns at once, so later rows are not scanned.
                        if (controlView.getAppRovalTemplateControl().getName().equals("clientid")) {
                            controlView.setValue(args.getString("pShare"));
                            return;
                        }
                    }
                }
                break;
            case 2009:
                String share = args.getString("allShare");
                // A single trailing comma is removed before use, so "3,7," becomes "3,7"; an empty
                // share is left as it is and clears the shown names.
                if (!StringUtils.isEmpty(share) && share.endsWith(",")) {
                    share = share.substring(0, share.length() - 1);
                }
                switch (pendingPickType) {
                    case 1:
                        // The ids are stored as returned, and their names are looked up only for
                        // display.
                        approval1Content.setText(StringUtils.isEmpty(share) ? "" : ContactDbManager.getInstance().joinNames("", share));
                        submitData.options1 = share;
                        break;
                    case 2:
                        approval2Content.setText(StringUtils.isEmpty(share) ? "" : ContactDbManager.getInstance().joinNames("", share));
                        submitData.options2 = share;
                        break;
                    case 3:
                        approval3Content.setText(StringUtils.isEmpty(share) ? "" : ContactDbManager.getInstance().joinNames("", share));
                        submitData.options3 = share;
                        break;
                    case 4:
                        // The assignment inside the expression also records the joined names in
                        // tellname, so tellname changes only when ids were returned.
                        approvalAddCc.setContent(StringUtils.isEmpty(share) ? "" : (submitData.tellname = ContactDbManager.getInstance().joinNames("", share)));
                        submitData.tellid = share;
                        break;
                    // Set by a staffid row's click handler. As with code 1000, only the first
                    // staffid row receives the ids.
                    case 5:
                        childCount = approvalTplAddControl.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (approvalTplAddControl.getChildAt(i) instanceof AppRovalControlView) {
                                AppRovalControlView controlView = (AppRovalControlView) approvalTplAddControl.getChildAt(i);
                                if (controlView.getAppRovalTemplateControl().getName().equals("staffid")) {
                                    controlView.setValue(share);
                                    return;
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // With no template in the arguments, no rows are built and no title is set.
        this.template = (AppRovalTemplate) getArguments().getSerializable("AppRovalTemplate");
        if (this.template != null) {
            setTopTitle(this.template.getName(), true);
            fillFromTemplate();
        }
    }

    @Override
    protected void initData() {
        // The SMS option row is always shown; its checkbox is prefilled from the template and read
        // again on submit.
        approvalAddSmsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_tpl_add;
    }


    /**
     * Treats an OK result as a picked file. It resolves the Uri to a path, refuses a path already
     * in the grid and any extension outside the two accepted groups, and appends the rest. Any
     * other result code goes straight to the superclass.
     */
    @SuppressLint({"NewApi", "DefaultLocale"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 回调
        if (resultCode == getmActivity().RESULT_OK) {
            AppRovalFlie flie = new AppRovalFlie();
            Uri uri = data.getData();
            String path = QrImageDecoder.getPath(this.getmActivity(), uri);
            flie.fliePath = path;
            // A path equal to one already listed is refused with a toast and not added.
            if (this.fileAdapter.getData().size() != 0) {
                Iterator<AppRovalFlie> it = fileAdapter.getData().iterator();
                while (it.hasNext()) {
                    if (path.equals(it.next().fliePath)) {
                        ToastUtil.showDefaultToast("请勿选择重复的文件!");
                        return;
                    }
                }
            }
            // The extension is the text after the last dot, upper-cased, so "Scan.Jpeg" gives
            // "JPEG" and type 1. A path with no dot yields the whole path upper-cased, which
            // matches neither list and is refused.
            String type = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
            // Type 1 marks images and type 2 marks documents. The adapter and the click listener
            // use this type to pick the tile icon and how to open the item.
            if (type.equals("BMP") || type.equals("JPG") || type.equals("JPEG") || type.equals("PNG")) {
                flie.setType(1);
            } else if (type.equals("TXT") || type.equals("DOC") || type.equals("DOCX") || type.equals("XLS") || type.equals("XLSX") || type.equals("PPT")
                    || type.equals("PPTX") || type.equals("PDF") || type.equals("XML") || type.equals("LOG")) {
                flie.setType(2);
            } else {
                ToastUtil.showDefaultToast("请选择文档或者图片!");
                return;
            }
            // The new file goes at the end of the adapter's list, so it is drawn just before the
            // add tile.
            this.fileAdapter.getData().add(flie);
            this.fileAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //region 自定义模板控制

    private void fillFromTemplate() {
        // SMS is prechecked only when sendsms is exactly "1"; otherwise the checkbox keeps its
        // layout default.
        if (!StringUtils.isEmpty(this.template.getSendsms()) && this.template.getSendsms().equals("1")) {
            approvalAddSmsCheck.setChecked(true);
        }
        if (!StringUtils.isEmpty(this.template.getProcess())) {
            // process is a JSON array of control descriptions. Each one becomes a child of
            // approvalTplAddControl in array order, which is also the order submit reads them in.
            List<AppRovalTemplateControl> controls = new Gson().fromJson(this.template.getProcess(), new TypeToken<List<AppRovalTemplateControl>>() {
            }.getType());
            for (AppRovalTemplateControl control : controls) {
                LinearLayout.LayoutParams childParams;
                if (!control.getName().equals("files")) {
                    childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp, unlike the grid padding and spacing
                    // below, which go through dip2px.
                    childParams.setMargins(0, 4, 0, 0);
                    AppRovalControlView controlView = new AppRovalControlView(getContext());
                    controlView.setControlType(control);
                    controlView.setLayoutParams(childParams);
                    approvalTplAddControl.addView(controlView);
                } else {
                    childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    childParams.setMargins(0, 4, 0, 0);
                    // A "files" entry becomes a 5-column attachment grid with its own adapter
                    // stored in fileAdapter. A second "files" entry would replace that field with
                    // the later grid's adapter.
                    GridView addFileParent = new GridView(getContext());
                    addFileParent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    addFileParent.setPadding(StringUtils.dip2px(getContext(), 13), StringUtils.dip2px(getContext(), 4), StringUtils.dip2px(getContext(), 13), StringUtils.dip2px(getContext(), 4));
                    addFileParent.setLayoutParams(childParams);
                    addFileParent.setHorizontalSpacing(StringUtils.dip2px(getContext(), 3));
                    addFileParent.setVerticalSpacing(StringUtils.dip2px(getContext(), 5));
                    addFileParent.setNumColumns(5);
                    fileAdapter = new FileAdapter(getmActivity());
                    addFileParent.setAdapter(fileAdapter);
                    // Tapping a tile either opens that file or, for the trailing add tile, starts
                    // the chooser.
                    addFileParent.setOnItemClickListener(fileClickListener);
                    approvalTplAddControl.addView(addFileParent);
                }
            }
        }

        // Each non-empty preset approver list is copied into submitData, its level is made visible
        // and its ids are shown as names.
        if (!StringUtils.isEmpty(this.template.getOptions1())) {
            submitData.options1 = this.template.getOptions1();
            approval1.setVisibility(View.VISIBLE);
            approval1Content.setText(ContactDbManager.getInstance().joinNames("", this.template.getOptions1()));
        }
        if (!StringUtils.isEmpty(this.template.getOptions2())) {
            submitData.options2 = this.template.getOptions2();
            approval2.setVisibility(View.VISIBLE);
            approval2Content.setText(ContactDbManager.getInstance().joinNames("", this.template.getOptions2()));
        }
        if (!StringUtils.isEmpty(this.template.getOptions3())) {
            submitData.options3 = this.template.getOptions3();
            approval3.setVisibility(View.VISIBLE);
            approval3Content.setText(ContactDbManager.getInstance().joinNames("", this.template.getOptions3()));
        }
        if (!StringUtils.isEmpty(this.template.getOptionstitle())) {
            // optionstitle is JSON holding optionstitle1 to optionstitle3, and an empty entry
            // falls back to the matching default string.
            ResultItem item = HttpRequestHelper.processJson(this.template.getOptionstitle(), "");
            // With no second level (options2 empty or "0"), level one gets the single-approver
            // default; otherwise all three levels get numbered defaults.
            if (StringUtils.isEmpty(this.template.getOptions2()) || this.template.getOptions2().equals("0")) {
                approval1Title.setText(StringUtils.isEmpty(item.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : item.getString("optionstitle1"));
            } else {
                approval1Title.setText(StringUtils.isEmpty(item.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : item.getString("optionstitle1"));
                approval2Title.setText(StringUtils.isEmpty(item.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : item.getString("optionstitle2"));
                approval3Title.setText(StringUtils.isEmpty(item.getString("optionstitle3")) ? getString(R.string.approval_add_approval3) : item.getString("optionstitle3"));
            }
        }
        // The copy recipient is prefilled only when the template has a name, and its ids come
        // along with it.
        if (!StringUtils.isEmpty(this.template.getTellname())) {
            submitData.tellid = this.template.getTellid();
            submitData.tellname = this.template.getTellname();
            approvalAddCc.setContent(this.template.getTellname());
        }
    }

    /**
     * Validates and assembles the request, then hands it to openDetails. An early return shows a
     * toast and leaves submitData partly updated, with nothing sent.
     */
    private void submit() {
        List<AppRovalTemplateControl> list = new ArrayList<>();
        int viewCount = approvalTplAddControl.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            if (approvalTplAddControl.getChildAt(i) instanceof AppRovalControlView) {
                AppRovalControlView controlView = (AppRovalControlView) approvalTplAddControl.getChildAt(i);
                // saveValue returns true on every path, so every row's control is added to the
                // list after its msg is written.
                if (controlView.saveValue()) {
                    AppRovalTemplateControl control = controlView.getAppRovalTemplateControl();
                    // A required row with an empty msg stops the submit and names the field in the
                    // toast; rows before it have already written their values.
                    if (control.getRequired().equals("1") && StringUtils.isEmpty(control.getMsg())) {
                        ToastUtil.showDefaultToast(control.getLable() + "不能为空");
                        return;
                    }
                    list.add(control);
                }
            }
        }
        // msg is the JSON of all row controls with their saved msg values, in row order.
        submitData.msg = new Gson().toJson(list);
        submitData.tid = "" + this.template.getId();
        submitData.mold = this.template.getName();
        // The first approver level must show names. Its displayed text, not options1, is what is
        // checked.
        if (StringUtils.isEmpty(approval1Content.getText().toString())) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.null_rovalor));
            return;
        }
        // Hidden levels are cleared so that ids picked before a level was deleted are not sent.
        if (approval2.getVisibility() == View.GONE) {
            submitData.options2 = "";
        }
        if (approval3.getVisibility() == View.GONE) {
            submitData.options3 = "";
        } else if (StringUtils.isEmpty(submitData.options2)) {
            submitData.options2 = submitData.options3;
            submitData.options3 = "";
            submitData.optionstitle = "{\"optionstitle1\":\"" + approval1Title.getText().toString()
                    + "\",\"optionstitle2\":\"" + approval3Title.getText().toString()
                    + "\",\"optionstitle3\":\"\"}";
        }
        // The general titles JSON is built only when the shift above has not already set one, so
        // the shifted titles are kept.
        if (StringUtils.isEmpty(submitData.optionstitle)) {
            submitData.optionstitle = "{\"optionstitle1\":\"" + approval1Title.getText().toString()
                    + "\",\"optionstitle2\":\"" + approval2Title.getText().toString()
                    + "\",\"optionstitle3\":\"" + approval3Title.getText().toString() + "\"}";
        }
        // 1 when the box is checked, otherwise 0.
        if (approvalAddSmsCheck.isChecked()) {
            submitData.sendsms = 1;
        } else {
            submitData.sendsms = 0;
        }
        openDetails();
    }

    /**
     * submitData travels serialized in the bundle, and attached file paths go separately under
     * FILE.
     */
    private void openDetails() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SubmitAppRoval", this.submitData);
        if (this.fileAdapter != null && this.fileAdapter.getData().size() != 0) {
            String filePath = "";
            for (AppRovalFlie file : fileAdapter.getData()) {
                // Paths are joined with ":" and the final separator is cut, so "/a.jpg" and
                // "/b.pdf" give "/a.jpg:/b.pdf".
                filePath = filePath + file.fliePath + ":";
            }
            bundle.putString("FILE", filePath.substring(0, filePath.length() - 1));
        }
        loadActivity(AppRovalDetailsActivity.class, bundle);
    }
    //endregion

    //region 文件选择相关

    // 文件点击监听
    AdapterView.OnItemClickListener fileClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
            // Indexes below the list size are real files, and the one just past the end is the add
            // tile.
            if (fileAdapter.getData().size() - 1 >= i) {
                // 点击打开
                if (!(fileAdapter.getData().get(i).getType() == 1 && fileAdapter.getData().get(i).bitmap != null)) {
                    // Anything other than an image with a loaded bitmap is handed to
                    // KeyboardUtils.openFile by path; images with a bitmap open in the picture
                    // viewer instead.
                    KeyboardUtils.openFile(getmActivity(), new File(fileAdapter.getData().get(i).fliePath));
                } else {
                    Bundle bundle = new Bundle();
                    // The bitmap goes through the ClipBitmapCache singleton, not the bundle,
                    // so the bundle stays empty.
                    ClipBitmapCache.getInstance().setBitmap(fileAdapter.getData().get(i).getBitmap());
                    loadActivity(BasePictureActivity.class, bundle);
                }
            } else {
                // 选择
                openFileChooser();
            }
        }
    };


    /**
     * Asks for any openable content of any MIME type through a chooser with request code 1. The
     * pick comes back in onActivityResult, where the extension check limits what is accepted.
     */
    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
        } catch (ActivityNotFoundException ex) {
        }

    }

    /**
     * Backs the attachment grid. Its items live in BasicListAdapter's dataList, and it draws one
     * extra add tile after the files.
     */
    public class FileAdapter extends BasicListAdapter<AppRovalFlie> {
        public FileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        public AppRovalFlie getFile(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // The add tile is counted unless the list already holds PublicWay.num files. With 2
            // files and a larger limit the grid shows 3 tiles; at the limit it shows just the
            // files.
            if (super.getCount() == PublicWay.num)
                return PublicWay.num;
            else {
                return super.getCount() + 1;
            }

        }

        @Override
        public AppRovalFlie getItem(int i) {
            return getFile(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public void convert(ViewHolder holder, AppRovalFlie mFlie, final int position) {
            // The tile whose index equals the file count is the add tile: it hides the remove mark
            // and type label and shows the add icon.
            if (position == super.getCount()) {
                holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);
                holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_approval_add);
                if (position == PublicWay.num) {
                    holder.setVisible(R.id.approval_add_file_item_img, View.GONE);
                }
            } else {
                holder.setVisible(R.id.approval_add_file_item_fork, View.VISIBLE);
                // Non-image files show a generic icon labelled with the upper-cased extension, so
                // "report.pdf" shows "PDF"; images show their bitmap.
                if (dataList.get(position).getType() != 1) {
                    String path = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                    holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                    holder.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                    holder.setText(R.id.approval_add_file_item_type, path);
                } else {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                }
                // 取消
                holder.setOnClickListener(R.id.approval_add_file_item_fork, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when the tile was drawn;
                        // notifyDataSetChanged redraws the grid, so later tiles rebind with their
                        // shifted indexes.
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    //endregion

    //region 自定义项
    public class AppRovalControlView extends RelativeLayout {

        @BindView(R.id.approval_control_title)
        TextView approvalControlTitle;
        @BindView(R.id.approval_control_edit)
        EditText approvalControlEdit;
        @BindView(R.id.approval_control_main)
        RelativeLayout approvalControlMain;

        /**
         * Set by setControlType. Its name picks both the input style and where saveValue and
         * setValue write.
         */
        private AppRovalTemplateControl control;
        private boolean required = false;
        /**
         * Code-like value kept beside the visible text: a 1-based option index for type rows, the
         * spinner index for num, and id strings for clientid and staffid rows.
         */
        private String selectedValue;

        public AppRovalControlView(Context context) {
            this(context, null);
        }

        public AppRovalControlView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AppRovalControlView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        /**
         * Inflates the row layout without a parent, adds it as this view's child, and binds the
         * row fields from that inflated view.
         */
        private void initView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_approval_tpl_control, null);
            addView(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Single line, capped at 30 characters by the length filter.
         */
        private void setSingleLineEdit() {
            approvalControlEdit.setSingleLine(true);
            approvalControlEdit.setLines(1);
            approvalControlEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

        /**
         * Adds a decimal number keyboard on top of the single-line, 30-character setup.
         */
        private void setNumberEdit() {
            setSingleLineEdit();
            approvalControlEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            approvalControlEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        /**
         * Three-line box with its text starting at the top.
         */
        private void setMultiLineEdit() {
            approvalControlEdit.setSingleLine(false);
            approvalControlEdit.setGravity(Gravity.TOP);
            approvalControlEdit.setLines(3);
        }

        /**
         * Used for the num row: a decimal number field with a 60dp unit spinner aligned right. The
         * spinner gets a fixed id so the edit's LEFT_OF rule can place the edit beside it.
         */
        private void addSpinner() {
            setSingleLineEdit();
            approvalControlEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            NiceSpinner spinner = new NiceSpinner(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(StringUtils.dip2px(getContext(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            spinner.setId(R.id.approval_add_spinner);
            spinner.setLayoutParams(params);
            RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) approvalControlEdit.getLayoutParams();
            editParams.addRule(RelativeLayout.LEFT_OF, R.id.approval_add_spinner);
            approvalControlEdit.setLayoutParams(editParams);
            List<CharSequence> values = Arrays.asList(getResources().getTextArray(R.array.approval_daytype));
            spinner.attachDataSource(values);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner index becomes selectedValue. saveValue reads "0" or empty as
                    // days and any other index as hours.
                    selectedValue = position + "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner.setSelectedIndex(0);
            approvalControlMain.addView(spinner);
        }


        /**
         * Start and end time rows: the edit can't take focus, so a tap hides the keyboard and
         * opens a DateTimePicker seeded with the current text, and the chosen string replaces that
         * text.
         */
        private void setDatePicker() {
            setSingleLineEdit();
            approvalControlEdit.setFocusable(false);
            approvalControlEdit.setFocusableInTouchMode(false);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dial_details);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            approvalControlEdit.setCompoundDrawables(null, null, drawable, null);
            approvalControlEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                    DateTimePicker picker = new DateTimePicker(getmActivity(), approvalControlEdit.getText().toString());
                    picker.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String value) {
                            approvalControlEdit.setText(value);
                        }
                    });
                }
            });
        }

        /**
         * Client row: a tap opens ContactsClientRadioActivity with the current id as pShare, and
         * the chosen value is applied later through setValue.
         */
        private void setContactPicker() {
            setSingleLineEdit();
            approvalControlEdit.setFocusable(false);
            approvalControlEdit.setFocusableInTouchMode(false);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dial_details);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            approvalControlEdit.setCompoundDrawables(null, null, drawable, null);
            approvalControlEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Type", 1);
                    bundle.putString("pShare", selectedValue);
                    loadActivityForResult(ContactsClientRadioActivity.class, bundle, 1);
                }
            });
        }

        /**
         * Staff row: sets pendingPickType to 5 before opening the company search, so the 2009
         * result is routed to the first staffid row.
         */
        private void setStaffPicker() {
            setSingleLineEdit();
            approvalControlEdit.setFocusable(false);
            approvalControlEdit.setFocusableInTouchMode(false);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dial_details);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            approvalControlEdit.setCompoundDrawables(null, null, drawable, null);
            approvalControlEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingPickType = 5;
                    Bundle bundle = new Bundle();
                    bundle.putString("pShare", selectedValue);
                    bundle.putBoolean("isAll", true);
                    bundle.putBoolean("YOURSELF", false);
                    loadActivityForResult(CompanySearchActivity.class, bundle);
                }
            });
        }

        /**
         * A type row shows its first option at once, and setControlType sets selectedValue to "1",
         * so an untouched row saves the first option. A tap lists the options in a popup at the
         * bottom; choosing index 2 stores "3" and shows that option's text.
         */
        private void setTypeSelection(final String[] options) {
            setSingleLineEdit();
            approvalControlEdit.setFocusable(false);
            approvalControlEdit.setFocusableInTouchMode(false);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dial_details);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            approvalControlEdit.setCompoundDrawables(null, null, drawable, null);
            approvalControlEdit.setText(options[0]);
            approvalControlEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                    List<GlobalListView> items = new ArrayList<>();
                    for (int i = 0; i < options.length; i++) {
                        items.add(new GlobalListView(i + 1, 0, options[i]));
                    }
                    GlobalListPopup popup = new GlobalListPopup(getmActivity(), items, new GlobalListPopup.GlobalListItemListener() {
                        @Override
                        public void onItemSelected(int position, GlobalListView item) {
                            selectedValue = (position + 1) + "";
                            approvalControlEdit.setText(item.name);
                        }
                    });
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);
                    popup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                }
            });
        }

        /**
         * Copies the row's trimmed text into control.msg, and for title, content and the two times
         * also into submitData. Type, client and staff rows save selectedValue instead of the
         * text. Names not listed leave msg unchanged; every path returns true.
         */
        public boolean saveValue() {
            String value = approvalControlEdit.getText().toString().trim();
            switch (this.control.getName()) {
                case "title":
                    submitData.title = value;
                    control.setMsg(value);
                    return true;
                case "content":
                    submitData.content = value;
                    control.setMsg(value);
                    return true;
                case "starttime":
                    submitData.starttime = value;
                    control.setMsg(value);
                    return true;
                case "endtime":
                    submitData.endtime = value;
                    control.setMsg(value);
                    return true;
                case "number":
                case "address":
                case "paymentnumber":
                case "openingbank":
                case "payee":
                case "accountnumber":
                case "text1":
                case "text2":
                case "money":
                case "textarea1":
                case "textarea2":
                    control.setMsg(value);
                    return true;
                case "overtimetype":
                case "leavetype":
                case "outtype":
                case "paymenttype":
                case "clientid":
                case "staffid":
                    control.setMsg(selectedValue);
                    return true;
                // For example, "2.5" with the spinner on index 1 goes through formatDecimal and
                // gets the 小时 (hours) suffix, while "3" with index 0 goes through formatInteger
                // and gets 天 (days). An empty entry leaves msg and submitData.num unchanged.
                case "num":
                    if (!StringUtils.isEmpty(value)) {
                        String v = (value.contains(".") ? NumberUtils.formatDecimal(value) : NumberUtils.formatInteger(value)) + (!StringUtils.isEmpty(selectedValue) && !selectedValue.equals("0") ? "小时" : "天");
                        control.setMsg(v);
                        submitData.num = control.getMsg();
                    }
                    return true;
            }
            return true;
        }

        public AppRovalTemplateControl getAppRovalTemplateControl() {
            return control;
        }

        /**
         * Picks the input style from the control name, then sets the label, with a red asterisk
         * for required controls. Names outside the switch keep the layout's plain edit with no
         * hint.
         */
        public void setControlType(AppRovalTemplateControl control) {
            this.control = control;
            switch (control.getName()) {
                case "title":
                case "number":
                case "address":
                case "paymentnumber":
                case "openingbank":
                case "payee":
                case "accountnumber":
                case "text1":
                case "text2":
                    setSingleLineEdit();
                    approvalControlEdit.setHint("请输入" + control.getLable());
                    break;
                case "money":
                    setNumberEdit();
                    approvalControlEdit.setHint("请输入" + control.getLable());
                    break;
                case "content":
                case "textarea1":
                case "textarea2":
                    setMultiLineEdit();
                    approvalControlEdit.setHint("请输入" + control.getLable());
                    break;
                case "starttime":
                case "endtime":
                    setDatePicker();
                    approvalControlEdit.setHint("请选择");
                    break;
                case "overtimetype":
                    setTypeSelection(getResources().getStringArray(R.array.approval_type_overtime));
                    // Matches the first option already shown by setTypeSelection, since options
                    // are numbered from 1.
                    selectedValue = "1";
                    break;
                case "leavetype":
                    setTypeSelection(getResources().getStringArray(R.array.approval_type_leave));
                    selectedValue = "1";
                    break;
                case "outtype":
                    setTypeSelection(getResources().getStringArray(R.array.approval_type_out));
                    selectedValue = "1";
                    break;
                case "paymenttype":
                    setTypeSelection(getResources().getStringArray(R.array.approval_type_payment));
                    selectedValue = "1";
                    break;
                case "clientid":
                    setContactPicker();
                    approvalControlEdit.setHint("请选择");
                    break;
                case "staffid":
                    setStaffPicker();
                    approvalControlEdit.setHint("请选择");
                    break;
                case "num":
                    addSpinner();
                    approvalControlEdit.setHint("请输入" + control.getLable());
                    break;
            }
            // Only the string "1" marks a field required, and submit uses the same test to enforce
            // it.
            if (control.getRequired().equals("1")) {
                required = true;
                approvalControlTitle.setText(Html.fromHtml(control.getLable() + " <font color='#FF4B3C'>*</font>"));
            } else {
                approvalControlTitle.setText(control.getLable());
            }

        }

        /**
         * Applies an id string returned by a picker; it does nothing unless this row is a clientid
         * or staffid row. For clientid, "0" clears the row and any other value is stored and shown
         * through the contact lookup. For staffid, the comma list is stored and shown as joined
         * names, and an empty value shows nothing.
         */
        public void setValue(String result) {
            if (this.control != null && this.control.getName().equals("clientid")) {
                if ("0".equals(result)) {
                    selectedValue = "";
                    approvalControlEdit.setText("");
                } else {
                    selectedValue = result;
                    approvalControlEdit.setText(ContactDbManager.getInstance().findUserNameByKey(result, 1, 1));
                }
            } else if (this.control != null && this.control.getName().equals("staffid")) {
                approvalControlEdit.setText(StringUtils.isEmpty(result) ? "" : ContactDbManager.getInstance().joinNames("", result));
                selectedValue = result;
            }
        }
    }
    //endregion

}
