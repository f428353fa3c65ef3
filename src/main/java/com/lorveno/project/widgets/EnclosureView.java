package com.lorveno.project.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.adapter.EnclosureAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.utils.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * 附件控件：标题栏（标题 + 添加按钮）和附件列表。
 * 可编辑时点添加按钮打开系统文件选择，选择结果由宿主在 onActivityResult 中交给 handleActivityResult；
 * 附件按后缀分类（1图片 2文本 3音频 4Word 5Excel 6PPT 7PDF 8其他），不在 setType 允许的类别中的文件不加入。
 */
public class EnclosureView extends LinearLayout {

    /** 选择附件的请求码（外勤签到、工作汇报页只把 17 交给本 View） */
    public static final int REQUEST_CODE_ENCLOSURE = 17;

    private TextView titleText;
    private ImageView addIcon;
    private LinearLayout titleLayout;
    private ScrollListView listView;
    private EnclosureAdapter adapter;

    private String allowedTypes = "1";//1、图片,2、文本,3、音频
    private int maxCount = 3;
    private boolean modify = true;
    private Object host;

    public EnclosureView(Context context) {
        super(context);
        init(context);
    }

    public EnclosureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnclosureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        titleText.setText("附件");
        titleLayout.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addIcon = new ImageView(context);
        addIcon.setImageResource(R.mipmap.icon_add_black);
        addIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseEnclosure();
            }
        });
        titleLayout.addView(addIcon);
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ScrollListView(context);
        adapter = new EnclosureAdapter(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * @param type 允许的类别，如 "1,2,3"
     */
    public void setType(String type) {
        this.allowedTypes = type;
    }

    /**
     * @param host 接收选择结果的 Fragment 或 Activity
     */
    public void setType(Object host, String type) {
        this.host = host;
        this.allowedTypes = type;
    }

    /** 不可编辑时隐藏添加与删除按钮，且接受所有类别 */
    public void setModify(boolean modify) {
        this.modify = modify;
        if (!modify) {
            allowedTypes = "1,2,3";
        }
        addIcon.setVisibility(modify ? VISIBLE : GONE);
        adapter.setModify(modify);
    }

    /** true 时隐藏标题栏 */
    public void setNoTitle(boolean noTitle) {
        titleLayout.setVisibility(noTitle ? GONE : VISIBLE);
    }

    /** true 时不显示左侧类别图标 */
    public void setNoIcon(boolean noIcon) {
        adapter.setDisIcon(!noIcon);
        adapter.notifyDataSetChanged();
    }

    /** 附件行的左边距 */
    public void setPadding(int padding) {
        adapter.setPaddding(padding);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void addEnclosure(String path, String displayName) {
        addEnclosure(path, displayName, 0);
    }

    /**
     * 添加附件，空路径与重复路径不添加
     */
    public void addEnclosure(String path, String displayName, int model) {
        if (path == null || path.length() == 0) return;
        for (AppRovalFlie item : adapter.getList()) {
            if (path.equals(item.fliePath)) {
                if (modify) {
                    ToastUtil.showDefaultToast("请勿选择重复的文件!");
                }
                return;
            }
        }
        AppRovalFlie flie = new AppRovalFlie(path, displayName == null || displayName.length() == 0 ? null : displayName);
        int type = typeOf(path, allowedTypes);
        if (type == 0) return;
        flie.setType(type);
        File file = new File(path);
        if (file.isFile()) {
            flie.setSize(Formatter.formatFileSize(getContext(), file.length()));
        }
        adapter.getList().add(flie);
        adapter.notifyDataSetChanged();
    }

    public void setEnclosure(String path, String displayName) {
        addEnclosure(path, displayName, 0);
    }

    public void setEnclosure(String path, String displayName, int model) {
        addEnclosure(path, displayName, model);
    }

    public void addVoice(String path, String displayName, int model) {
        addEnclosure(path, displayName, model);
    }

    public void setVoice(String path, String displayName, int model) {
        addEnclosure(path, displayName, model);
    }

    /**
     * 按日程的 file1..file3 与 displayFile（以 | 分隔的显示名）填充附件列表，只用于显示，不按类别过滤
     */
    public EnclosureAdapter setList(CalendarLabelBean bean) {
        adapter.clearList();
        String[] names = bean.getDisplayFile() == null ? new String[0] : bean.getDisplayFile().split("\\|");
        String[] files = {bean.getFile1(), bean.getFile2(), bean.getFile3()};
        for (int i = 0; i < files.length; i++) {
            if (files[i] == null || files[i].length() == 0) continue;
            AppRovalFlie flie = new AppRovalFlie(files[i], i < names.length && names[i].length() > 0 ? names[i] : null);
            flie.setType(typeOf(files[i], "1,2,3"));
            adapter.getList().add(flie);
        }
        adapter.notifyDataSetChanged();
        return adapter;
    }

    public void bindFiles(CalendarLabelBean bean) {
        setList(bean);
    }

    public void showEnclosure(CalendarLabelBean bean) {
        setList(bean);
        setVisibility(VISIBLE);
    }

    public EnclosureView bindCalendar(CalendarLabelBean bean) {
        setList(bean);
        return this;
    }

    public void showEnclosures() {
        setVisibility(VISIBLE);
    }

    public void clear() {
        adapter.clearList();
    }

    public List<AppRovalFlie> getEnclosureList() {
        return adapter.getList();
    }

    /**
     * 按后缀判断类别：0 不允许, 1 图片, 2 文本, 3 音频, 4 Word, 5 Excel, 6 PPT, 7 PDF, 8 其他
     */
    private static int typeOf(String path, String allowedTypes) {
        String suffix = path.substring(path.lastIndexOf(".") + 1).toUpperCase(Locale.getDefault());
        if (allowedTypes.contains("1") && (suffix.equals("BMP") || suffix.equals("JPG") || suffix.equals("JPEG") || suffix.equals("PNG") || suffix.equals("GIF"))) {
            return 1;
        }
        if (allowedTypes.contains("3") && (suffix.equals("MP3") || suffix.equals("AMR") || suffix.equals("WAV") || suffix.equals("AAC") || suffix.equals("M4A")
                || suffix.equals("3GPP") || suffix.equals("OGG") || suffix.equals("FLAC") || suffix.equals("MP4") || suffix.equals("WMA") || suffix.equals("3GP"))) {
            return 3;
        }
        if (allowedTypes.contains("2")) {
            if (suffix.equals("TXT")) return 2;
            if (suffix.equals("DOC") || suffix.equals("DOCX")) return 4;
            if (suffix.equals("XLS") || suffix.equals("XLSX") || suffix.equals("CSV")) return 5;
            if (suffix.equals("PPT") || suffix.equals("PPTX")) return 6;
            if (suffix.equals("PDF")) return 7;
            if (suffix.equals("XML") || suffix.equals("LOG")) return 8;
        }
        return 0;
    }

    /** 打开系统文件选择 */
    private void chooseEnclosure() {
        if (adapter.getCount() >= maxCount) {
            ToastUtil.showDefaultToast("最多只能添加" + maxCount + "个附件");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowedTypes.equals("1")) {
            intent.setType("image/*");
        } else if (allowedTypes.equals("3")) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*");
        }
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, REQUEST_CODE_ENCLOSURE);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, REQUEST_CODE_ENCLOSURE);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_ENCLOSURE);
        }
    }

    /**
     * 处理文件选择结果，选中的文件复制到缓存目录后加入列表
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_ENCLOSURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            addEnclosure(uri.getPath(), null);
            return;
        }
        String name = null;
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(index);
            }
            cursor.close();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File dir = new File(getContext().getCacheDir(), "enclosure");
        dir.mkdirs();
        File target = new File(dir, new File(name).getName());
        for (AppRovalFlie item : adapter.getList()) {
            if (target.getAbsolutePath().equals(item.fliePath)) {
                if (modify) {
                    ToastUtil.showDefaultToast("请勿选择重复的文件!");
                }
                return;
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        addEnclosure(target.getAbsolutePath(), name);
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void onEnclosureResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }
}
