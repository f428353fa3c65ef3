/*
 * Lets the user pick labels, either to hand the choice back to the caller or to save new contacts
 * that carry those labels. setData reads the arguments, loads the labels for the chosen type, and
 * marks the ones passed in as checked. Type 1 shows label groups in a sticky section list, with
 * checked labels in checkView. Any other type lays every label out as a tap-to-move view in
 * checkView or nuCheckView. The check flag on each entry of labels is the only selection state.
 * The OK button's submitData turns it into labelIds, then stores the contacts locally, posts them
 * to the server (type 1), or returns the selection with result code 2002.
 */
package com.lorveno.project.fragment.contacts;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ContactsLabelFragment extends BasicFragment {

    @BindView(R.id.contacts_label_uncheck_section)
    RUIStickySectionLayout mSectionLayout;
    /**
     * Holds the unchecked label views only in flat mode; in type-1 mode unchecked labels are drawn
     * inside the section items instead.
     */
    @BindView(R.id.contacts_label_uncheck_view)
    CustomListView nuCheckView;
    @BindView(R.id.contacts_label_check)
    CustomListView checkView;
    @BindView(R.id.contacts_label_uncheck_text)
    TextView uncheck_text;
    @BindView(R.id.contacts_label_check_text)
    TextView check_text;
    /**
     * Read from theme attributes in initView and used as padding by every label view, so they must
     * be set before any label view is built.
     */
    int paddingVertical;
    int paddingHorizontal;
    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> sectionAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Stays -1 until setData finds a type. 1 selects the grouped client mode and 3 the personal
     * titles; any other value keeps the layout's texts and uses flat mode.
     */
    private int type = -1;
    private List<LabelBean> labels;
    /**
     * Holds the starting selection from the arguments, then is refilled by collectCheckedLabels as
     * the result list.
     */
    private ArrayList<LabelBean> checkedLabels;
    /**
     * Only set when the fragment is opened to add contacts; its being non-empty is what makes
     * submitData save instead of return.
     */
    private ArrayList<UserInfoBean> userInfos;
    /**
     * Comma-joined ids of the checked labels, e.g. ids 4 and 9 give "4,9"; empty when nothing is
     * checked.
     */
    private String labelIds;
    /**
     * Maps label id to its view, in flat mode only; a label with an empty name has no entry.
     */
    private Map<Long, TextView> labelViews;

    @Override
    protected void initView() {
        paddingVertical = RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical);
        paddingHorizontal = RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal);
        setRightTextButtonById(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });
        layoutManager = createLayoutManager();
        mSectionLayout.setLayoutManager(layoutManager);
        sectionAdapter = createSectionAdapter();
        // setData calls setData on this adapter, so the adapter has to exist before data is
        // loaded.
        sectionAdapter.setCallback(new RUIStickySectionAdapter.Callback<SectionHeader, SectionItem>() {
            //该方法在点击加载更多按钮的时候调用
            @Override
            public void loadMore(RUISection<SectionHeader, SectionItem> section, boolean loadMoreBeforeHeaderVisible) {

            }

            @Override
            public void onItemClick(RUIStickySectionAdapter.ViewHolder holder, int position) {
                // Only positions whose item index is -2 toggle folding. Taps on label chips are
                // handled by each chip's own listener.
                int indexType = sectionAdapter.getItemIndex(position);
                if (indexType == -2) {
                    sectionAdapter.toggleFold(position, false);
                }
            }

            @Override
            public boolean onItemLongClick(RUIStickySectionAdapter.ViewHolder holder, int position) {
                // Returning true consumes the long click, so no further handling runs.
                return true;
            }
        });
        mSectionLayout.setAdapter(sectionAdapter, true);
    }

    @Override
    protected void initListeners() {
        setDescriptionTitle(YHDataManager.getInstance().getDescription(ContactsLabelFragment.class));
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_label;
    }

    /**
     * 设置数据
     */
    private void setData() {
        // With no arguments nothing is loaded, type stays -1 and both containers stay empty.
        if (getArguments() == null) return;
        // Bundle.getInt returns 0 for a missing key, so an absent "Type" also takes this
        // contact-adding branch.
        if (getArguments().getInt("Type") == 0) {
            userInfos = (ArrayList<UserInfoBean>) getArguments().getSerializable("AddUserInfo");
            // The type comes from the first contact; an empty list leaves it at -1.
            if (userInfos != null && userInfos.size() > 0)
                type = userInfos.get(0).type;
        } else {
            type = getArguments().getInt("Type");
            checkedLabels = (ArrayList<LabelBean>) getArguments().getSerializable("Label");
        }
        getArguments().getInt("result");
        labels = DBContacts.getInstance().queryLabelForUser("", type, false);

        // Clears all flags first, so only ids named in checkedLabels start out selected, whatever
        // was stored before.
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                labels.get(i).setCheck(false);
            }
        }
        // Matches by id. For example, checked ids {4} against labels 2, 4 and 7 checks only label
        // 4. Passed labels whose ids are not loaded are ignored.
        if (checkedLabels != null && checkedLabels.size() > 0) {
            for (int i = 0; i < checkedLabels.size(); i++) {
                for (int j = 0; j < labels.size(); j++) {
                    if (checkedLabels.get(i).getId() == labels.get(j).getId()) {
                        labels.get(j).setCheck(true);
                    }
                }
            }
        }

        switch (type) {
            case 3:
                setTitle2(getString(R.string.distin_class));
                check_text.setText(getString(R.string.label_personal_added_tag));
                uncheck_text.setText(getString(R.string.label_personal_nuadded_tag));
                break;
            case 1:
                setTitle2(getString(R.string.tag));
                check_text.setText(getString(R.string.label_client_added_tag));
                uncheck_text.setText(getString(R.string.label_client_nuadded_tag));
                break;
            default:
                break;
        }
        // With no labels loaded, no chips or sections are built and the titles set above are kept.
        if (labels == null) return;
        if (type == 1){
            // The type-1 list comes from client label groups; each group becomes one section, and
            // refreshCheckedViews then fills the checked row.
            List<LabelBean> compactList = DBContacts.getInstance().getContactsClientLabelGroupListForCheck();
            sectionAdapter.setData(buildSections(compactList));
            refreshCheckedViews();
        }else {
            labelViews = new HashMap<>();
            createLabelViews();
            bindLabelViews();
        }
    }

    /**
     * 提交编辑的标签
     */
    private void submitData() {
        // The progress dialog shown here is dismissed later by whichever path finishes:
        // saveUserInfos, finishWithResult, onSuccess or onToastError.
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        // Must come first because every branch below reads labelIds or checkedLabels.
        collectCheckedLabels();
        if (userInfos != null && userInfos.size() > 0) {
            saveUserInfos();
        } else {
            finishWithResult();
        }
    }

    /**
     * 生成标签控件
     */
    private void createLabelViews() {
        // Labels with empty names are skipped and get no map entry, which is why bindLabelViews
        // checks for null.
        for (LabelBean label : labels) {
            TextView labelView = new TextView(getContext());
            String text = label.getName();
            if (StringUtils.isEmpty(text)) {
                continue;
            }
            // Names over 10 characters are cut, so a 12-character name shows its first 10 followed
            // by an ellipsis.
            if (text.length() > 10) {
                text = text.substring(0, 10) + "…";
            }
            labelView.setText(text);
            // The id tag is what the click listener reads back to find the label.
            labelView.setTag(label.getId());
            labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));
            // A repeated id replaces the earlier view in the map, so only the last one is bound
            // and shown.
            labelViews.put(label.getId(), labelView);
        }
    }

    /**
     * Gives each chip a toggle listener and places it in the container that matches its current
     * flag. It relies on createLabelViews having filled labelViews.
     */
    private void bindLabelViews() {
        for (LabelBean label : labels) {
            TextView labelView = labelViews.get(label.getId());
            if (labelView != null) {
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a tap, a checked chip turns grey and moves to nuCheckView, and an
                        // unchecked chip is highlighted and moves to checkView.
                        long id = (long) v.getTag();
                        LabelBean label = findLabel(id);
                        if (label != null) {
                            if (label.isCheck()) {
                                labelView.setBackgroundResource(R.drawable.tags_layout_gray);
                                labelView.setTextColor(getResources().getColor(R.color.rui_config_color_gray_1));
                                checkView.removeView(labelView);
                                nuCheckView.addView(labelView);
                            } else {
                                labelView.setBackgroundResource(R.drawable.tags_layout_press);
                                labelView.setTextColor(getResources().getColor(R.color.app_color_theme_4));
                                nuCheckView.removeView(labelView);
                                checkView.addView(labelView);
                            }
                            // The flag flips only after the move, so the branch above reads the
                            // state from before the tap and the next tap reverses it.
                            label.setCheck(!label.getCheck());
                        }
                    }
                });
                // 默认状态下，同时还需要根据选中状态，把标签放置到相应的父容器
                if (label.isCheck()) {
                    labelView.setBackgroundResource(R.drawable.tags_layout_press);
                    labelView.setTextColor(getResources().getColor(R.color.app_color_theme_4));
                    checkView.addView(labelView);
                } else {
                    labelView.setBackgroundResource(R.drawable.tags_layout_gray);
                    labelView.setTextColor(getResources().getColor(R.color.rui_config_color_gray_1));
                    nuCheckView.addView(labelView);
                }
            }
        }
    }

    /**
     * Linear search over labels; returns null when no label has the id.
     */
    private LabelBean findLabel(long id) {
        for (LabelBean label : labels) {
            if (label.getId() == id) {
                return label;
            }
        }
        return null;
    }

    /**
     * 刷新已选择的标签
     */
    private void refreshCheckedViews() {
        // Rebuilds the checked row from scratch on every call. The scan below then only guards
        // against two labels sharing an id. Untagged children, made from empty names, are skipped
        // in that scan.
        checkView.removeAllViews();
        for (LabelBean label : labels) {
            if (label.isCheck()) {
                TextView labelView = createTextView(label);
                labelView.setBackgroundResource(R.drawable.tags_layout_press);
                labelView.setTextColor(getResources().getColor(R.color.app_color_theme_4));

                int count = checkView.getChildCount();
                boolean isHasOne = false;

                for (int i = 0; i < count; i++) {
                    // 判断是否已插入
                    View labelView2 = checkView.getChildAt(i);
                    if (labelView2.getTag() == null) continue;
                    long id = (long) labelView2.getTag();
                    if (id == label.getId()) {
                        isHasOne = true;
                        break;
                    }
                }
                if (!isHasOne) {
                    checkView.addView(labelView);
                }
            }
        }
    }

    /**
     * Recomputes the result from the current flags each time. Clearing first keeps repeated OK
     * taps from piling up entries.
     */
    private void collectCheckedLabels() {
        if (checkedLabels == null) {
            checkedLabels = new ArrayList<>();
        } else {
            checkedLabels.clear();
        }
        // Built as "id," per checked label, so ids 4 and 9 give "4,9," before the trailing comma
        // is cut below.
        labelIds = "";
        for (LabelBean label : labels) {
            if (label.isCheck()) {
                checkedLabels.add(label);
                labelIds += label.getId() + ",";
            }
        }
        if (!StringUtils.isEmpty(labelIds)) {
            labelIds = labelIds.substring(0, labelIds.length() - 1);
        } else {
            labelIds = "";
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfos() {
        // Each contact gets a fresh random sysID, which onSuccess later uses to match server
        // replies, plus the label ids and operateID 1. For types other than 1 the id is cleared
        // before the local insert.
        if (userInfos != null && userInfos.size() > 0) {
            for (UserInfoBean userInfoBean : userInfos) {
                userInfoBean.setSysID(UUID.randomUUID() + "");
                userInfoBean.supreiorID = labelIds;
                userInfoBean.operateID = 1;
                if (type != 1) {
                    userInfoBean.id = "";
                }
            }
            if (type != 1) {
                // The success dialog is posted to checkView's queue so it shows on the UI thread.
                // The update alarm is scheduled only when the insert succeeds, and the progress
                // dialog is dismissed either way.
                if (DBContacts.getInstance().insertUserInfoForAll(userInfos)) {
                    checkView.post(new Runnable() {
                        @Override
                        public void run() {
                            String[] buttons = {"提醒", "成功添加" + userInfos.size() + "个客户！"};
                            DialogTool.getInstance().showTwoButtonDialog(getContext(), buttons).show();
                        }
                    });
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                }
                DialogTool.getInstance().disMiss();
            } else if (type == 1) {
                // Type 1 goes to the server, and the progress dialog stays up until onSuccess or
                // onToastError.
                setClientAddressBook(getContext(), userInfos);
            }
        }
    }

    /**
     * 返回已选择的标签
     */
    private void finishWithResult() {
        // Returns the comma string under "LabelString" and the checked beans under "Label" with
        // result 2002, then leaves the fragment.
        DialogTool.getInstance().disMiss();
        Bundle bundle = new Bundle();
        bundle.putString("LabelString", labelIds);
        bundle.putSerializable("Label", checkedLabels);
        setFragmentResult(2002, bundle);
        popBackStack();
        DialogTool.getInstance().disMiss();
    }

    /**
     * Builds one section per group, using the group name as header and a single item that wraps
     * the group bean. SectionItemView expands that bean into its labels.
     */
    private ArrayList<RUISection<SectionHeader, SectionItem>> buildSections(List<LabelBean> labelBeans) {
        ArrayList<RUISection<SectionHeader, SectionItem>> sections = new ArrayList<>();
        for (LabelBean labelBean : labelBeans) {
            String header = labelBean.getName();
            ArrayList<SectionItem> items = new ArrayList<>();
            items.add(new SectionItem(labelBean.getName(), labelBean));
            sections.add(new RUISection<>(new SectionHeader(header), items, false));
        }
        return sections;
    }

    /**
     * 生成标签控件
     */
    public TextView createTextView(LabelBean label) {
        // A name-less label gets a bare view with no tag or listener.
        TextView labelView = new TextView(getContext());
        String text = label.getName();
        if (StringUtils.isEmpty(text)) {
            return labelView;
        }
        if (text.length() > 10) {
            text = text.substring(0, 10) + "…";
        }
        labelView.setText(text);
        labelView.setTag(label.getId());
        labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));
        // A tap flips the flag, rebuilds the checked row and notifies the adapter. The group item
        // then redraws, so the chip appears in exactly one of the two places.
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label.setCheck(!label.isCheck());
                refreshCheckedViews();
                sectionAdapter.notifyDataSetChanged();
            }
        });
        return labelView;
    }

    /**
     * createHeaderViewHolder makes a header view and createItemViewHolder an item view; the bind
     * methods bind the header with its fold state and the item with its group.
     */
    private class LabelSectionAdapter extends RUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {

        @NonNull
        @Override
        protected RUIStickySectionAdapter.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent) {
            // Headers use SectionHeaderView and items use SectionItemView, and each bind call
            // re-renders the recycled view.
            return new RUIStickySectionAdapter.ViewHolder(new SectionHeaderView(parent.getContext()));
        }

        @Override
        protected void bindHeaderViewHolder(RUIStickySectionAdapter.ViewHolder holder, int position, RUISection<SectionHeader, SectionItem> section) {
            ((SectionHeaderView) holder.itemView).render(section.getHeader(), section.isFold());
        }

        @NonNull
        @Override
        protected RUIStickySectionAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
            return new RUIStickySectionAdapter.ViewHolder(new SectionItemView(parent.getContext()));
        }

        @Override
        protected void bindItemViewHolder(RUIStickySectionAdapter.ViewHolder holder, int position, RUISection<SectionHeader, SectionItem> section, int itemPositionInSection) {
            ((SectionItemView) holder.itemView).render(section.getItemAt(itemPositionInSection));
        }

    }

    /**
     * Protected factories, so a subclass can supply a different adapter or layout manager before
     * initView attaches them.
     */
    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> createSectionAdapter() {
        return new LabelSectionAdapter();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Default rows fill the list width and wrap their height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    private class SectionHeaderView extends LinearLayout {
        private ImageView arrowView;
        private TextView titleView;

        public SectionHeaderView(Context context) {
            this(context, null);
        }

        public SectionHeaderView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            // Inflated without a root, so the layout params it needs are given explicitly when it
            // is added below.
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_section_client_head_view, null);
            arrowView = contentView.findViewById(R.id.section_head_view_arrow);
            titleView = contentView.findViewById(R.id.section_head_view_title);

            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            RUIViewHelper.setBackgroundKeepingPadding(this, R.drawable.rui_s_list_item_bg_with_border_bottom);
            addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void render(SectionHeader sectionHeader, boolean isFold) {
            titleView.setText(sectionHeader.getText());
            // The arrow sits at 0 degrees while folded and turns 90 degrees when expanded.
            arrowView.setRotation(isFold ? 0f : 90f);
        }
    }

    public class SectionItemView extends CustomListView {

        public SectionItemView(Context context) {
            this(context, null);
        }

        public SectionItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

        }

        public void render(SectionItem sectionItem) {
            // Views are recycled, so old chips are removed before the new group is drawn.
            removeAllViews();
            LabelBean label = (LabelBean) sectionItem.getBean();
            if (labels == null || StringUtils.isEmpty(label.getCIds())) return;
            // CIds holds the group's label ids, comma-separated, and each is matched to a loaded
            // label by comparing its text. For example, "4,9" with label 4 checked draws only
            // label 9, since checked labels sit in checkView. Ids with no loaded label are
            // skipped.
            String[] ids = label.getCIds().split(",");
            for (String id : ids) {
                for (LabelBean labelBean : labels) {
                    if (id.equals(labelBean.getId() + "")) {
                        TextView labelView = createTextView(labelBean);
                        if (!labelBean.isCheck()) {
                            labelView.setBackgroundResource(R.drawable.tags_layout_gray);
                            labelView.setTextColor(getResources().getColor(R.color.rui_config_color_gray_1));
                            addView(labelView);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A reply counts as added when StringUtils.isEmptyZero is true for isset_id and false for
     * success_id. The contact whose sysID matches then takes success_id as its id and operateID 0.
     */
    public void onSuccess(List<SubmitLabelBean> submitLabelBeans) {
        DialogTool.getInstance().disMiss();
        ArrayList<UserInfoBean> lalList = new ArrayList<>();
        for (int i = 0; i < submitLabelBeans.size(); i++) {
            if (StringUtils.isEmptyZero(submitLabelBeans.get(i).isset_id)
                    && !StringUtils.isEmptyZero(submitLabelBeans.get(i).success_id)) {
                for (UserInfoBean userInfoBean : userInfos) {
                    if (userInfoBean.sysID.equals(submitLabelBeans.get(i).sysId)) {
                        userInfoBean.id = submitLabelBeans.get(i).success_id;
                        userInfoBean.operateID = 0;
                        lalList.add(userInfoBean);
                    }
                }
            }
        }

        // When any contact was added, it shows the count, asks SocketUtils for an immediate update
        // of the listed key, and returns the added contacts with result 2002. When none were
        // added, it shows a message that the client already exists.
        if (lalList.size() > 0) {
            showMsg("成功添加 " + lalList.size() + " 个");
            List<String> list = Arrays.asList("3010");
            SocketUtils.getInstance().updateImmediatelyData(list);
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfoBean", lalList);
            setFragmentResult(2002, bundle);
            popBackStack();
        } else {
            showMsg("添加失败,客户已存在");
        }
    }

    public void onToastError(int errorcode, String msg) {
        DialogTool.getInstance().disMiss();
        // Error code 90003 gets a fixed message that the client limit has been reached; any other
        // code shows the server's own msg.
        switch (errorcode) {
            case 90003:
                showMsg("客户数量已达上限,请联系客服");
                break;
            default:
                showMsg(msg);
                break;
        }
    }

    /**
     * Sends one record per contact with an empty id, the label ids as cid, type 1, and the vcard
     * as text. It keeps sysId so onSuccess can match each reply to its contact.
     */
    public void setClientAddressBook(Context context, ArrayList<UserInfoBean> userInfoBeans) {
        List<SubmitUserInfoBean> submitBean = new ArrayList<>();
        SubmitUserInfoBean bean;
        for (UserInfoBean submit : userInfoBeans) {
            bean = new SubmitUserInfoBean();
            bean.id = "";
            bean.cid = submit.supreiorID;
            bean.type = 1;
            bean.vcard = VcardAnalysisUtils.getVcardString(submit.getVcard());
            bean.cshare = "";
            bean.sysId = submit.sysID + "";
            bean.pshare = "";
            submitBean.add(bean);
        }
        BaseObserver<List<SubmitLabelBean>> mSubscribe = new BaseObserver<List<SubmitLabelBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitLabelBean>> o) {
                // Null or empty data is handled as a list with no added contacts.
                if (o.getData() != null && o.getData().size() > 0) {
                    onSuccess(o.getData());
                } else {
                    onSuccess(new ArrayList<SubmitLabelBean>());
                }
            }

            @Override
            public void onHandleError(int status, String msg) {
                onToastError(status, msg);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().setClientAddressBook(context, submitBean, mSubscribe);
        // The observer is registered with addDisposable after the request starts.
        addDisposable(mSubscribe);
    }

}
