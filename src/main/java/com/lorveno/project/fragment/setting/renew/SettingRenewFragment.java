/*
 * Shows a paged, searchable list of enterprise renewal records and lets the user narrow it with
 * four drop-down popups and a search box. All choices collect in one shared SettingRenew query
 * object. The popups and the search field only change that object, and every reload goes through
 * onRefresh, which resets to page 1, clears the adapter and calls loadRenewList. Each popup's
 * dismiss listener restyles its header label and then calls onRefresh, so closing a popup by
 * choosing, confirming, resetting or cancelling triggers a reload. Later pages arrive through the
 * XListView load-more callback, and the nested adapter reads the same query to decide whether to
 * highlight the search keyword in company names.
 */
package com.lorveno.project.fragment.setting.renew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.Renew;
import com.lorveno.project.logic.bean.RenewAnalysis;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.data.room.entity.SettingRenew;
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow;
import com.belvavio.apps.framework.dialog.pop.ListSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the XListView callbacks so the list's load-more and refresh hooks use the same paging
 * logic as the filters.
 */
public class SettingRenewFragment extends BasicFragment implements XListView.IXListViewListener {

    private SettingRenewAdapter adapter;

    /**
     * Stays true until a load returns a non-empty list or fails. While true, an empty result shows
     * the "no data" screen with a create-enterprise button instead of the no-match message. The
     * first non-empty or failed load adds the title-bar create button, and it does so only once.
     */
    private boolean firstLoad = true;

    // The first text change emitted on subscription is ignored
    private boolean skipSearch = true;

    /**
     * Holds every input of the request: filters, search text, sort and page number are read from
     * here by the HTTP call and by the adapter's highlighting. A change only takes effect once
     * onRefresh runs.
     */
    private SettingRenew query = new SettingRenew();
    // The request currently in flight, dropped when the list reloads from page 1.
    private BaseObserver<RenewAnalysis> pendingObserver;
    /**
     * Read from resources in initView and used to tint the active header and its arrow.
     */
    private int themeColor;
    /**
     * Arrow tint for headers whose filter is back at its default.
     */
    private int grayColor = Color.parseColor("#CCCCCC");

    @BindView(R.id.emptyView)
    RUIEmptyView emptyView;
    @BindView(R.id.screenText)
    TextView screenText;
    @BindView(R.id.screenArrow)
    ImageView screenArrow;
    @BindView(R.id.crmText)
    TextView crmText;
    @BindView(R.id.siftText)
    TextView siftText;
    @BindView(R.id.sortText)
    TextView sortText;
    @BindView(R.id.screenLayout)
    LinearLayout screenLayout;
    @BindView(R.id.searchBox)
    ClearEditText searchBox;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.mListView)
    XListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_renew;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected void initData() {
        this.adapter = new SettingRenewAdapter(getContext());
        // Pull-refresh and load-more start disabled. The success handler in loadRenewList turns
        // load-more on when the list size is a multiple of ten.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The 500 ms debounce means typing "abc" quickly produces one search for "abc" rather than
        // three. The subscription goes through addDisposable, like the request observers.
        addDisposable(RxTextView.textChanges(searchBox)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> onSearchTextChanged(s)));

    }

    @Override
    protected void initView() {
        // onClick and the style helpers tint with this value, so it has to be set before they run.
        themeColor = getResources().getColor(R.color.col_theme);
    }

    @Override
    @OnClick({R.id.screenText, R.id.crmText, R.id.sortText, R.id.siftText})
    public void onClick(View v) {
        ListSheet.ListSheetBuilder dataBuilder;
        View contentView;
        switch (v.getId()) {
            // Enterprise search-mode selector. The arrow is turned upside down while the popup is
            // open, and styleScreenText turns it back on dismiss.
            case R.id.screenText:
                screenText.setTextColor(themeColor);
                screenArrow.setRotation(180f);
                screenArrow.setImageDrawable(
                        SkinUtilsMethod.SetSkinTint(getContext(), R.drawable.back_arrow, themeColor));
                // 创建弹窗
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_center_select, null);
                // Tags 1, 2 and 3 map to enterpriseType 0, 1 and 2 in onEnterpriseScreenSelected,
                // so the current type doubles as the checked item position.
                dataBuilder = new ListSheet.ListSheetBuilder(getContext())
                        .addItem("按企业名", "1")
                        .addItem("按企业ID", "2")
                        .addItem("按手机号", "3");
                ((LinearLayout) contentView.findViewById(R.id.singleLayout)).addView(dataBuilder.build());
                dataBuilder.setCheckedIndex(query.getEnterpriseType());
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> onEnterpriseScreenSelected(v1, itemIndex, title, tag));
                CommonPopWindow.newBuilder()
                        .setView(contentView)
                        .setSize(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        .onDismissListener(() -> updateScreenText())
                        .build(getContext())
                        .showAsDown(searchLayout);
                contentView.findViewById(R.id.cancelButton)
                        .setOnClickListener(SettingRenewFragment::dismissScreenPopup);
                break;
            case R.id.crmText:
                crmText.setTextColor(themeColor);
                setDropdownStyle(crmText);
                // 创建弹窗
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_center_select, null);
                // Each CRM tag equals both its crmType and its item position, so
                // query.getCrmType() is passed straight in as the checked index.
                dataBuilder = new ListSheet.ListSheetBuilder(getContext())
                        .addItem("全部", "0")
                        .addItem("不可用", "1")
                        .addItem("可用", "2");
                ((LinearLayout) contentView.findViewById(R.id.singleLayout)).addView(dataBuilder.build());
                dataBuilder.setCheckedIndex(query.getCrmType());
                CommonPopWindow.newBuilder()
                        .setView(contentView)
                        .setSize(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        .onDismissListener(this::updateCrmText)
                        .build(getContext())
                        .showAsDown(screenLayout);
                contentView.findViewById(R.id.cancelButton)
                        .setOnClickListener(SettingRenewFragment::dismissCrmPopup);
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> onCrmSelected(v1, itemIndex, title, tag));
                break;
            case R.id.siftText:
                siftText.setTextColor(themeColor);
                setDropdownStyle(siftText);
                // 创建弹窗
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_dialog_view, null);
                // Working copy of the three filter values. Item clicks write into this array, and
                // only the confirm button copies it into query. Cancelling or tapping outside
                // leaves query unchanged, though the dismiss still reloads.
                int[] siftIndex = {
                        query.getRealName(),
                        query.getChargeType(),
                        query.getDepot()
                };
                // 实名认证
                ((TextView) contentView.findViewById(R.id.multiTitle)).setText("实名认证");
                // Real-name tags 0 to 4 equal their positions, so query.getRealName() is the
                // checked index.
                dataBuilder = new ListSheet.ListSheetBuilder(getContext(), 1)
                        .addItem("全部", "0")
                        .addItem("审核中", "1")
                        .addItem("审核通过", "2")
                        .addItem("不通过-未限制", "3")
                        .addItem("不通过-已限制", "4");
                ((LinearLayout) contentView.findViewById(R.id.multiLayout1)).addView(dataBuilder.build());
                dataBuilder.setCheckedIndex(query.getRealName());
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> setRealNameIndex(siftIndex, v1, itemIndex, title, tag));
                // 计费类型
                ((TextView) contentView.findViewById(R.id.multiSubTitle)).setText("计费类型");
                dataBuilder = new ListSheet.ListSheetBuilder(getContext(), 1)
                        .addItem("全部", "0")
                        .addItem("企业计费", "5")
                        .addItem("岗位计费", "6");
                ((LinearLayout) contentView.findViewById(R.id.multiLayout1ext)).addView(dataBuilder.build());
                // Charge types are stored as the tags 5 and 6, so subtracting 4 gives positions 1
                // and 2. A stored 0 gives -4, which is clamped to position 0 ("全部").
                dataBuilder.setCheckedIndex(Math.max(query.getChargeType() - 4, 0));
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> setChargeTypeIndex(siftIndex, v1, itemIndex, title, tag));
                // 回收站
                ((TextView) contentView.findViewById(R.id.multiExtTitle)).setText("回收站");
                ((TextView) contentView.findViewById(R.id.multiExtTitle)).setVisibility(View.VISIBLE);
                dataBuilder = new ListSheet.ListSheetBuilder(getContext(), 1)
                        .addItem("全部", "0")
                        .addItem("是", "1")
                        .addItem("否", "2");
                ((LinearLayout) contentView.findViewById(R.id.multiGravity)).setVisibility(View.VISIBLE);
                ((LinearLayout) contentView.findViewById(R.id.multiGravity)).addView(dataBuilder.build());
                // Each depot tag equals its position, so the reset value 2 checks "否".
                dataBuilder.setCheckedIndex(query.getDepot());
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> setDepotIndex(siftIndex, v1, itemIndex, title, tag));
                // Reset writes the defaults straight into query rather than into the array, so it
                // takes effect without confirm.
                contentView.findViewById(R.id.resetBtn).setOnClickListener(this::resetFilter);
                contentView.findViewById(R.id.confirmBtn)
                        .setOnClickListener(v1 -> applyFilter(siftIndex, v1));
                CommonPopWindow.newBuilder()
                        .setView(contentView)
                        .setSize(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        .onDismissListener(this::updateSiftText)
                        .build(getContext())
                        .showAsDown(screenLayout);
                contentView.findViewById(R.id.cancelButton)
                        .setOnClickListener(SettingRenewFragment::dismissSiftPopup);
                break;
            case R.id.sortText:
                sortText.setTextColor(themeColor);
                setDropdownStyle(sortText);
                // 创建弹窗
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_dialog_view, null);
                // Working copy of sort type and sort time. Item clicks fill it and only confirm
                // commits it, as in the filter popup.
                int[] sortIndex = {
                        query.getSortType(),
                        query.getSortTime()
                };
                // 排序方式
                ((TextView) contentView.findViewById(R.id.multiTitle)).setText("排序方式");
                dataBuilder = new ListSheet.ListSheetBuilder(getContext())
                        .addItem("倒序排序", "1")
                        .addItem("正序排序", "0");
                ((LinearLayout) contentView.findViewById(R.id.multiLayout1)).addView(dataBuilder.build());
                // Items are listed as tag 1 then tag 0. So sortType 1 (the default) checks
                // position 0, and any other value checks position 1.
                dataBuilder.setCheckedIndex(query.getSortType() == 1 ? 0 : 1);
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> setSortTypeIndex(sortIndex, v1, itemIndex, title, tag));
                // 排序属性
                ((TextView) contentView.findViewById(R.id.multiSubTitle)).setText("排序属性");
                dataBuilder = new ListSheet.ListSheetBuilder(getContext())
                        .addItem("创建时间", "2")
                        .addItem("可用时间", "0")
                        .addItem("过期时间", "1");
                ((LinearLayout) contentView.findViewById(R.id.multiLayout1ext)).addView(dataBuilder.build());
                // Tags 2, 0 and 1 sit at positions 0, 1 and 2. So sortTime 2 checks position 0,
                // sortTime 0 checks position 1, and any other value checks position 2.
                dataBuilder.setCheckedIndex(query.getSortTime() == 2 ? 0 : query.getSortTime() == 0 ? 1 : 2);
                dataBuilder.setOnSheetItemClickListener((v1, itemIndex, title, tag) -> setSortTimeIndex(sortIndex, v1, itemIndex, title, tag));
                contentView.findViewById(R.id.resetBtn).setOnClickListener(this::resetSort);
                contentView.findViewById(R.id.confirmBtn).setOnClickListener(v1 -> applySort(sortIndex, v1));
                CommonPopWindow.newBuilder()
                        .setView(contentView)
                        .setSize(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        .onDismissListener(this::updateSortText)
                        .build(getContext())
                        .showAsDown(screenLayout);
                contentView.findViewById(R.id.cancelButton)
                        .setOnClickListener(SettingRenewFragment::dismissSortPopup);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the working array into query. The reload happens in the dismiss listener,
     * updateSortText, not here.
     */
    private void applySort(int[] sortIndex, View v) {
        query.setSortType(sortIndex[0]);
        query.setSortTime(sortIndex[1]);
        CommonPopWindow.dismiss();
    }

    /**
     * Restores the values that updateSortText treats as unsorted: creation time (2) and descending
     * (1).
     */
    private void resetSort(View v) {
        query.setSortTime(2);
        query.setSortType(1);
        CommonPopWindow.dismiss();
    }

    /**
     * The label joins the sort attribute and the direction. For example, sortTime 0 with sortType
     * 0 gives "可用时间正序排序". A sortTime other than 0 or 1 reads as creation time, and any sortType
     * other than 0 reads as descending.
     */
    private void updateSortText() {
        boolean isDefault = query.getSortTime() == 2 && query.getSortType() == 1;
        styleTextView(sortText, isDefault);
        if (isDefault) {
            sortText.setText("排序");
        } else {
            String title = "";
            switch (query.getSortTime()) {
                case 0:
                    title += "可用时间";
                    break;
                case 1:
                    title += "过期时间";
                    break;
                default:
                    title += "创建时间";
                    break;
            }
            switch (query.getSortType()) {
                case 0:
                    title += "正序排序";
                    break;
                default:
                    title += "倒序排序";
                    break;
            }
            sortText.setText(title);
        }
        onRefresh();
    }

    private static void dismissSortPopup(View v) {
        CommonPopWindow.dismiss();
    }

    /**
     * The stored value is the tag converted by StringUtils.stringToInt, not the item position.
     */
    private static void setSortTimeIndex(int[] sortIndex, View v, int itemIndex, String title, String tag) {
        sortIndex[1] = StringUtils.stringToInt(tag);
    }

    private static void setSortTypeIndex(int[] sortIndex, View v, int itemIndex, String title, String tag) {
        sortIndex[0] = StringUtils.stringToInt(tag);
    }

    /**
     * These defaults match the default test in updateSiftText: real-name 0, charge type 0, depot
     * 2.
     */
    private void resetFilter(View v) {
        query.setRealName(0);
        query.setChargeType(0);
        query.setDepot(2);
        CommonPopWindow.dismiss();
    }

    /**
     * Slots 0, 1 and 2 hold real-name, charge type and depot, as written by the three item
     * listeners.
     */
    private void applyFilter(int[] siftIndex, View v) {
        query.setRealName(siftIndex[0]);
        query.setChargeType(siftIndex[1]);
        query.setDepot(siftIndex[2]);
        CommonPopWindow.dismiss();
    }

    /**
     * Unlike the sort header, the label text is not changed here. Only its colour and arrow show
     * whether a filter is active.
     */
    private void updateSiftText() {
        boolean isDefault = query.getRealName() == 0 && query.getChargeType() == 0 && query.getDepot() == 2;
        styleTextView(siftText, isDefault);
        onRefresh();
    }

    /**
     * Stores the real-name tag in slot 0, which applyFilter copies to query's realName.
     */
    private static void setRealNameIndex(int[] sortIndex, View v, int itemIndex, String title, String tag) {
        sortIndex[0] = StringUtils.stringToInt(tag);
    }

    /**
     * Stores the charge-type tag (0, 5 or 6) in slot 1.
     */
    private static void setChargeTypeIndex(int[] sortIndex, View v, int itemIndex, String title, String tag) {
        sortIndex[1] = StringUtils.stringToInt(tag);
    }

    /**
     * Stores the depot tag in slot 2.
     */
    private static void setDepotIndex(int[] sortIndex, View v, int itemIndex, String title, String tag) {
        sortIndex[2] = StringUtils.stringToInt(tag);
    }

    private static void dismissSiftPopup(View v) {
        CommonPopWindow.dismiss();
    }

    private void updateCrmText() {
        // crmType 0 ("全部") is the unfiltered state.
        boolean isDefault = query.getCrmType() == 0;
        styleTextView(crmText, isDefault);
        onRefresh();
    }

    private void updateScreenText() {
        // enterpriseType 0, search by name, is the default state.
        boolean isDefault = query.getEnterpriseType() == 0;
        styleScreenText(screenText, screenArrow, isDefault);
        onRefresh();
    }

    private static void dismissScreenPopup(View v) {
        CommonPopWindow.dismiss();
    }

    private static void dismissCrmPopup(View v) {
        CommonPopWindow.dismiss();
    }

    /**
     * Any tag other than 1 or 2 is treated as phone search. Switching mode clears the search box
     * and all three search fields, so text typed for one mode is not sent as another. The cleared
     * box text is also emitted on the debounced search stream.
     */
    private void onEnterpriseScreenSelected(View v, int itemIndex, String title, String tag) {
        if (tag.equals("1")) {
            query.setEnterpriseType(0);
            searchBox.setHint(" 请输入关键词搜索");
        } else if (tag.equals("2")) {
            query.setEnterpriseType(1);
            searchBox.setHint(" 请输入企业ID搜索");
        } else {
            query.setEnterpriseType(2);
            searchBox.setHint(" 请输入手机号搜索");
        }
        screenText.setText(title);
        searchBox.setText("");
        query.setEnterpriseId("");
        query.setEnterpriseName("");
        query.setEnterprisePhone("");
        CommonPopWindow.dismiss();
    }

    /**
     * Tag 0 resets the label to a plain "CRM状态". Tags 1 and 2 append the chosen title, for example
     * "CRM状态-可用".
     */
    private void onCrmSelected(View v, int itemIndex, String title, String tag) {
        if (tag.equals("0")) {
            query.setCrmType(0);
            crmText.setText("CRM状态");
        } else if (tag.equals("1")) {
            query.setCrmType(1);
            crmText.setText("CRM状态-" + title);
        } else {
            query.setCrmType(2);
            crmText.setText("CRM状态-" + title);
        }
        CommonPopWindow.dismiss();
    }

    /**
     * Inner, non-static class, so rows can read the fragment's query and start activities through
     * the fragment.
     */
    public class SettingRenewAdapter extends CommonAdapter<Renew> {

        public SettingRenewAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_setting_renew;
        }

        @Override
        public void convert(ViewHolder holder, Renew item, int position) {
            TextView companyName = holder.getView(R.id.companyName);
            // Highlighting applies only in name-search mode with a non-empty name, because only
            // then does query hold the typed text as enterpriseName.
            companyName.setText(query.getEnterpriseType() == 0 && !StringUtils.isEmpty(query.getEnterpriseName()) ?
                    highlightKeyword(item.company_name, query.getEnterpriseName())
                    : item.company_name);
            holder.setText(R.id.enterpriseID, item.eid);
            holder.setText(R.id.crmStatus, item.crm_type_name);
            holder.setText(R.id.enableTime, item.build_time);
            holder.setText(R.id.positionMax, item.orgnum + "个");
            holder.setText(R.id.positionUsed, item.orgnumed + "个");
            holder.setText(R.id.expireTime, StringUtils.isEmpty(item.enddate) ? "-" : item.enddate);
            RelativeLayout verifyRelativeLayout = holder.getView(R.id.verifyRelativeLayout);
            TextView verifyStatus = holder.getView(R.id.verifyStatus);
            int statusTextColor;
            // rstatus arrives as a string. Values 3 and 4 share one label, and 0 or any
            // unrecognised value shows as not verified.
            switch (StringUtils.stringToInt(item.rstatus)) {
                case 1:
                    verifyStatus.setText("审核中");
                    statusTextColor = R.drawable.corner_auth_checking;
                    break;
                case 2:
                    verifyStatus.setText("认证成功");
                    statusTextColor = R.drawable.corner_auth_complete;
                    break;
                case 3:
                case 4:
                    verifyStatus.setText("认证不通过");
                    statusTextColor = R.drawable.corner_auth_reject;
                    break;
                case 0:
                default:
                    verifyStatus.setText("未认证");
                    statusTextColor = R.drawable.corner_auth_normal;
                    break;
            }
            verifyRelativeLayout.setBackgroundResource(statusTextColor);
            RUIRoundButton certification = holder.getView(R.id.certification);
            RUIRoundButton toBeIn = holder.getView(R.id.toBeIn);
            // realname_btn 0 hides the button and 1, 2 or 3 choose its label. Any other value
            // keeps it visible with the raw number shown.
            certification.setVisibility(item.realname_btn == 0 ? View.GONE : View.VISIBLE);
            certification.setText(item.realname_btn == 1 ? "立即认证" :
                    item.realname_btn == 2 ? "修改认证资料" :
                            item.realname_btn == 3 ? "重新认证" : "未知(" + item.realname_btn + ")");
            // charge_btn only controls visibility: any non-zero value shows the recharge button.
            toBeIn.setVisibility(item.charge_btn == 0 ? View.GONE : View.VISIBLE);
            // Listeners are reassigned on each bind so a click uses the eid of the item bound at
            // that moment.
            certification.setOnClickListener(v -> openRealNameAuth(item, v));
            toBeIn.setOnClickListener(v -> openRecharge(item, v));
        }

        /**
         * Both strings are HTML-encoded before matching, so markup characters in the name display
         * literally and the keyword still matches its encoded form. For example, "A&B" with
         * keyword "&" becomes "A&amp;B", and the font tag wraps "&amp;". Matching is
         * case-sensitive and wraps every occurrence.
         */
        private Spanned highlightKeyword(String text, String keyword) {
            String safeText = TextUtils.htmlEncode(text);
            String safeKeyword = TextUtils.htmlEncode(keyword);
            String highlightedText = safeText.replace(safeKeyword, "<font color='#3996ff'>" + safeKeyword + "</font>");
            return Html.fromHtml(highlightedText);
        }

        /**
         * Opens a web page built from the common URL key "g", with the item's eid appended as an
         * eid parameter.
         */
        private void openRealNameAuth(Renew item, View v) {
            startActivity(
                    YHMainActivity.createWebExplorerIntent(SettingRenewFragment.this.getContext(),
                            YHURLManager.getCommonUrl(SettingRenewFragment.this.getContext(), "g", "&eid=" + item.eid), "认证", 100));
        }

        /**
         * Same as openRealNameAuth but uses the URL key "h" and the "充值" title.
         */
        private void openRecharge(Renew item, View v) {
            startActivity(
                    YHMainActivity.createWebExplorerIntent(SettingRenewFragment.this.getContext(),
                            YHURLManager.getCommonUrl(SettingRenewFragment.this.getContext(), "h", "&eid=" + item.eid), "充值", 100));
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so query.page names the page being fetched;
        // a failed load steps it back.
        query.setPage(query.getPage() + 1);
        loadRenewList();
    }

    @Override
    public void onRefresh() {
        // Disposing the previous request first keeps an older response from landing after the list
        // has been cleared for the new query.
        if (pendingObserver != null) {
            pendingObserver.dispose();
        }
        query.setPage(1);
        emptyView.show(true);
        // Clearing before the request leaves the adapter empty while loading. The success and
        // error handlers test that to choose between the empty view and a message.
        adapter.clearList();
        loadRenewList();
    }

    @Override
    public void onResume() {
        // Reloads from page 1 on every resume, so returning from the web pages opened here shows
        // fresh data.
        super.onResume();
        onRefresh();
    }

    private void onSearchTextChanged(String s) throws Exception {
        if (skipSearch) {
            skipSearch = false;
            return;
        }
        // Routes the text into the field for the current search mode. The other two fields keep
        // whatever they hold until a mode change clears them.
        if (query.getEnterpriseType() == 0) {
            query.setEnterpriseName(s);
        } else if (query.getEnterpriseType() == 1) {
            query.setEnterpriseId(s);
        } else {
            query.setEnterprisePhone(s);
        }
        onRefresh();
    }

    private void loadRenewList() {
        // Captured so the error handler can step back exactly the page this request asked for,
        // even if query.page has changed since.
        final int requestedPage = query.getPage();
        BaseObserver<RenewAnalysis> baseObserver = new BaseObserver<RenewAnalysis>() {
            @Override
            public void onHandleSuccess(BaseEntity<RenewAnalysis> entity) {
                List<Renew> list = entity.getData().list;
                // A null list and an empty list are both treated as empty.
                boolean isEmpty = list == null || entity.getData().list.size() == 0;
                // While firstLoad is true, an empty answer shows the create-enterprise prompt and
                // firstLoad stays true, so the next empty load shows it again.
                if (firstLoad && isEmpty) {
                    emptyView.setEmptyImage(R.mipmap.icon_empty_view);
                    emptyView.show(false, null, "暂无数据", "新建企业", v -> {
                        startActivity(
                                YHMainActivity.createWebExplorerIntent(SettingRenewFragment.this.getContext(),
                                        YHURLManager.getCommonUrl(SettingRenewFragment.this.getContext(), "i"), "新建企业", 100));
                    });
                } else {
                    if (firstLoad) {
                        firstLoad = false;
                        showAddEnterpriseDialog();
                    }
                    // The page number is read from the response, not from query. Page 1 goes
                    // through setListAndNotifyDataSetChanged, and later pages go through
                    // setListAndNotifyDataSetChangedAll.
                    if (entity.getData().page > 1) {
                        adapter.setListAndNotifyDataSetChangedAll(entity.getData().list);
                    } else if (!isEmpty || !StringUtils.isEmpty(query.getEnterpriseName())
                            && !StringUtils.isEmpty(query.getEnterprisePhone())
                            && !StringUtils.isEmpty(query.getEnterpriseId())) {
                        emptyView.show(false);
                        emptyView.hide();
                        adapter.setListAndNotifyDataSetChanged(entity.getData().list);
                    } else {
                        emptyView.setEmptyImage(R.mipmap.icon_empty_view);
                        emptyView.show(false, null, "当前没有匹配的搜索结果", null, null);
                    }
                }
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Visibility and load-more follow the adapter's total size. With 20 rows load-more
                // stays on; with 23 it turns off. An empty adapter also passes the modulo test,
                // but the list is hidden.
                mListView.setVisibility(adapter.getList().size() == 0 ? View.GONE : View.VISIBLE);
                mListView.setPullLoadEnable(adapter.getList().size() % 10 == 0);
            }

            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                // Page 1 is never stepped below, so a failed refresh leaves the page at 1.
                if (requestedPage > 1) {
                    query.setPage(requestedPage - 1);
                }
                if (firstLoad) {
                    firstLoad = false;
                    showAddEnterpriseDialog();
                }
                // With no rows on screen, the error goes into the empty view with a retry that
                // reloads the same query.page. With rows already shown, only a message appears and
                // the rows stay.
                if (adapter.getList().size() == 0) {
                    emptyView.show(false, null, errorMsg, "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            emptyView.show(true);
                            loadRenewList();
                        }
                    });
                } else {
                    SettingRenewFragment.this.showMsg(errorMsg);
                }
                mListView.setVisibility(adapter.getList().size() == 0 ? View.GONE : View.VISIBLE);
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        };
        // Stored before the request is sent, so an onRefresh arriving while it is in flight can
        // dispose it.
        pendingObserver = baseObserver;
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getAgentClientsList(getContext(), query, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * Adds the "新建企业" title-bar button. Callers reach it only while firstLoad is true, and they
     * clear that flag first.
     */
    private void showAddEnterpriseDialog() {
        setRightTextButton("新建企业", this::openCreateEnterprise);
    }

    private void openCreateEnterprise(View view) {
        startActivity(
                YHMainActivity.createWebExplorerIntent(getContext(),
                        YHURLManager.getCommonUrl(getContext(), "i"), "新建企业", 100));
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its intrinsic
     * size first. Without that the arrow would have empty bounds and not be drawn.
     */
    private void styleTextView(TextView view, boolean isDefault) {
        view.setTextColor(isDefault ? ContextCompat.getColor(getContext(), R.color.main_color_gray)
                : ContextCompat.getColor(getContext(), R.color.col_theme));
        Drawable drawable = SkinUtilsMethod.SetSkinTint(getContext(), R.drawable.back_arrow,
                isDefault ? grayColor : themeColor);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void styleScreenText(TextView view, ImageView arrow, boolean isDefault) {
        view.setTextColor(isDefault ? ContextCompat.getColor(getContext(), R.color.main_color_gray)
                : ContextCompat.getColor(getContext(), R.color.col_theme));
        arrow.setImageDrawable(
                SkinUtilsMethod.SetSkinTint(getContext(), R.drawable.back_arrow,
                        isDefault ? grayColor : themeColor));
        // Setting the rotation back to 0 undoes the 180° turn applied when the enterprise popup
        // opened.
        arrow.setRotation(0f);
    }

    /**
     * Shows the expand arrow in the theme colour while a popup is open. On dismiss, styleTextView
     * swaps it back to back_arrow.
     */
    private void setDropdownStyle(TextView view) {
        Drawable drawable = SkinUtilsMethod.SetSkinTint(getContext(), R.drawable.expand_arrow, themeColor);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
