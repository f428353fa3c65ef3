/*
 * Shows one company's change history as a sticky-sectioned list grouped by day. The company read
 * from the arguments drives one request. Its success callback fills blank user names from the
 * local contacts store and builds per-field change text for each edit record by comparing it with
 * the previous edit in time order. It then re-sorts newest first and hands day sections to the
 * adapter. SectionAdapter draws headers with SectionHeaderView and rows with
 * CompanySectionItemView, and ComparatorValues supplies both sort orders.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis;
import com.lorveno.project.logic.bean.analysis.CompanyManagementRecordAnalysis;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.CompanySectionItemView;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsCompanyManagementDetailsRecordFragment extends BaseFragment {
    @BindView(R.id.contacts_company_management_details_record_list)
     RUIStickySectionLayout mSectionLayout;
    @BindView(R.id.contacts_company_management_details_record_empty)
    RUIEmptyView mEmpty;

    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> sectionAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Company taken from the arguments; its id selects whose records are fetched.
     */
    private CompanyManagementAnalysis companyAnalysis;

    /**
     * The adapter is created before initData starts the request because the success callback
     * writes straight into sectionAdapter.
     */
    @Override
    protected void initAll() {
         initView();
         initData();
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; binding fills mSectionLayout and mEmpty, and initView uses
        // mSectionLayout.
        View mRoot= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contacts_company_management_details_record,null);
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    /**
     * With no arguments, or no company stored under the key, no request is made and the list stays
     * empty.
     */
    private void initData(){
        if(getArguments()!=null){
            companyAnalysis=(CompanyManagementAnalysis)getArguments().getSerializable("CompanyManagementAnalysis");
            if(companyAnalysis!=null){
                getCompanyRecordList();
            }
        }
    }

    /**
     * Installs the layout manager and sticky-section adapter; the callback ignores clicks and
     * load-more, and returns true for long presses so they count as handled.
     */
    private void initView(){
        layoutManager = createLayoutManager();
        mSectionLayout.setLayoutManager(layoutManager);

        sectionAdapter = createAdapter();
        sectionAdapter.setCallback(new RUIStickySectionAdapter.Callback<SectionHeader, SectionItem>() {
            @Override
            public void loadMore(RUISection<SectionHeader, SectionItem> section, boolean isStickyHeader) {
            }

            @Override
            public void onItemClick(RUIStickySectionAdapter.ViewHolder viewHolder, int position) {
            }

            @Override
            public boolean onItemLongClick(RUIStickySectionAdapter.ViewHolder viewHolder, int position) {
                return true;
            }
        });
        mSectionLayout.setAdapter(sectionAdapter, true);
    }

    public void getCompanyRecordList(){
        // On success, records are sorted oldest first, enriched and annotated with change text,
        // sorted newest first, and then grouped into day sections.
        BaseObserver observer=new BaseObserver<List<CompanyManagementRecordAnalysis>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<CompanyManagementRecordAnalysis>> baseEntity) {
                if(baseEntity.getData()!=null){
                   List<CompanyManagementRecordAnalysis> recordAnalasisList=baseEntity.getData();
                    // Oldest first lets each edit be compared with the one made before it.
                    // Example: edits at ctime 100 and 200 with fax 1 and then 2 give the later
                    // record a line for fax changing from 1 to 2.
                    Collections.sort(recordAnalasisList, new ComparatorValues(2));
                    CompanyManagementRecordAnalysis editAnalysis=null;
                   for(CompanyManagementRecordAnalysis analysis:recordAnalasisList){
                       // This runs for every record, edit or not, before the mark check. A blank
                       // user name is replaced by what the contacts store returns for the user id.
                       if(StringUtils.isEmpty(analysis.getUsername())){
                           String shareList = DBContacts.getInstance().queryCompanyShare("", analysis.getUserId());
                           analysis.setUsername(shareList);
                       }
                       // Only mark 2 records get change text. Because the skip comes before
                       // editAnalysis is updated, the comparison base is the last mark 2 record,
                       // not the last record of any kind.
                       if(analysis.getMark()!=2){
                           continue;
                       }
                       String mContent="";
                       // The first edit has nothing to compare with, so each non-empty field is
                       // reported as set from empty. The company name is not listed in this
                       // branch, and the industry is left out when it equals one fixed value.
                       if(editAnalysis==null){
                           if(!StringUtils.isEmpty(analysis.getIndustry())&&!analysis.getIndustry().equals("IT/通信/电子/互联网")){
                               mContent+="更改行业:从[空]变更为 "+analysis.getIndustry()+"\n";
                           }
                           if(!StringUtils.isEmpty(analysis.getTelphone())){
                               mContent+="更改总机:从[空]变更为 "+analysis.getTelphone()+"\n";
                           }

                           if(!StringUtils.isEmpty(analysis.getFax())){
                               mContent+="更改传真:从[空]变更为 "+analysis.getFax()+"\n";
                           }

                           if(!StringUtils.isEmpty(analysis.getEmail())){
                               mContent+="更改邮箱:从[空]变更为 "+analysis.getEmail()+"\n";
                           }

                           if(!StringUtils.isEmpty(analysis.getInternet())){
                               mContent+="更改网址:从[空]变更为 "+analysis.getInternet()+"\n";
                           }

                           if(!StringUtils.isEmpty(analysis.getAddress())){
                               mContent+="更改地址:从[空]变更为 "+analysis.getAddress()+"\n";
                           }

                           if(!StringUtils.isEmpty(analysis.getRemark())){
                               mContent+="更改备注:从[空]变更为 "+analysis.getRemark()+"\n";
                           }
                       }else{
                           // Later edits list only fields that sameValue finds different, so a
                           // null compared with an empty string counts as a change.
                           if(!sameValue(editAnalysis.getCompany_name(), analysis.getCompany_name())){
                               mContent+="更改公司名:从"+editAnalysis.getCompany_name()+"变更为 "+analysis.getCompany_name()+"\n";
                           }
                           if(!sameValue(editAnalysis.getIndustry(), analysis.getIndustry())){
                               mContent+="更改行业:从"+editAnalysis.getIndustry()+"变更为 "+analysis.getIndustry()+"\n";
                           }

                           if(!sameValue(editAnalysis.getTelphone(), analysis.getTelphone())){
                               mContent+="更改总机:从"+editAnalysis.getTelphone()+"变更为 "+analysis.getTelphone()+"\n";
                           }

                           if(!sameValue(editAnalysis.getFax(), analysis.getFax())){
                               mContent+="更改传真:从"+editAnalysis.getFax()+"变更为 "+analysis.getFax()+"\n";
                           }

                           if(!sameValue(editAnalysis.getEmail(), analysis.getEmail())){
                               mContent+="更改邮箱:从"+editAnalysis.getEmail()+"变更为 "+analysis.getEmail()+"\n";
                           }

                           if(!sameValue(editAnalysis.getInternet(), analysis.getInternet())){
                               mContent+="更改网址:从"+editAnalysis.getInternet()+"变更为 "+analysis.getInternet()+"\n";
                           }

                           if(!sameValue(editAnalysis.getAddress(), analysis.getAddress())){
                               mContent+="更改地址:从"+editAnalysis.getAddress()+"变更为 "+analysis.getAddress()+"\n";
                           }

                           if(!sameValue(editAnalysis.getRemark(), analysis.getRemark())){
                               mContent+="更改备注:从"+editAnalysis.getRemark()+"变更为 "+analysis.getRemark()+"\n";
                           }
                       }
                       // The current edit becomes the base for the next one; trim drops the
                       // trailing newline, and an edit with no differing field gets empty content.
                       editAnalysis=analysis;
                       analysis.setContent(mContent.trim());
                   }

                    // Newest first for display; this also keeps same-day records adjacent, as
                    // buildSections requires.
                    Collections.sort(recordAnalasisList,new ComparatorValues(1));
                    sectionAdapter.setData(buildSections(recordAnalasisList));
                }
            }

            @Override
            public void onHandleError(int entity_error, String message) {

            }
        };
        // Relies on companyAnalysis already being set, as initData ensures before calling.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCompanyManagementRecordList(getContext(),companyAnalysis.getId(),observer);
        addDisposable(observer);
    }

    /**
     * Create default layout manager. You can override this to use custom layout manager
     *
     * @return LayoutManager applied to the list.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Rows span the full width and wrap their height, overriding the manager's default layout
        // params.
        return new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> createAdapter() {
        return new SectionAdapter();
    }

    private class SectionAdapter extends RUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {

        @NonNull
        @Override
        protected ViewHolder onCreateHeader(@NonNull ViewGroup parent) {
            return new ViewHolder(new SectionHeaderView(parent.getContext()));
        }

        @Override
        protected void onBindHeader(ViewHolder holder, int index, RUISection<SectionHeader, SectionItem> section) {
            // The cast holds because every header holder comes from onCreateHeader.
            SectionHeaderView headerView = (SectionHeaderView) holder.itemView;
            headerView.render(section.getHeader(), section.isFold());
        }

        @NonNull
        @Override
        protected ViewHolder onCreateItem(@NonNull ViewGroup parent) {
            return new ViewHolder(new CompanySectionItemView(parent.getContext()));
        }

        @Override
         protected void onBindItem(ViewHolder holder, int section, RUISection<SectionHeader, SectionItem> sectionData, int index) {
            CompanySectionItemView itemView = (CompanySectionItemView) holder.itemView;
            // Passes the item together with its index and the section's item count, so the row
            // view can place itself within its day.
            itemView.render(sectionData.getItemAt(index), index, sectionData.getItemCount());
        }
    }

    /**
     * Header row: one title filling the width with 24dp side padding, held at a fixed 35dp height.
     */
    private class SectionHeaderView extends LinearLayout {
        private int headerHeight = RUIDisplayHelper.dp2px(getContext(), 35);
        private TextView titleView ;

        public SectionHeaderView(Context context) {
            this(context, null);
        }

        public SectionHeaderView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            int space = RUIDisplayHelper.dp2px(context, 24);

            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));
            titleView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
            titleView.setPadding(space, 0, space, 0);
            addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Whatever height the parent offers is replaced by exactly 35dp, so every header is
            // the same height regardless of text size.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public void render(SectionHeader header, boolean isFold) {
            titleView.setText(header.getText());
        }
    }

    /**
     * Opens a new section whenever a record's formatted day differs from the previous record's.
     * The open section is appended only when the next day begins, so the last one is added after
     * the loop. Example: days A, A, B give section A with two items and section B with one. The
     * input must already be sorted; otherwise a day could appear in several sections.
     */
    private  ArrayList<RUISection<SectionHeader, SectionItem>> buildSections(List<CompanyManagementRecordAnalysis>  viewInfoListD) {
        String nowDate="";
        ArrayList<RUISection<SectionHeader, SectionItem>> sections = new ArrayList<>();
        SectionHeader header=null;
        List<SectionItem> sectionItemList=null;
        for(CompanyManagementRecordAnalysis analysis:viewInfoListD){
           // The title must be set before it is copied into the SectionItem below.
           applyMarkTitle(analysis);
           if(!nowDate.equals(DateUtil.parseStringByTimeMilles3(analysis.getCtime()))){
               if(header!=null){
                   sections.add(new RUISection<>(header, sectionItemList, false));
               }
               nowDate=DateUtil.parseStringByTimeMilles3(analysis.getCtime());
               header=new SectionHeader(nowDate);
               sectionItemList=new ArrayList<>();
               sectionItemList.add(new SectionItem(analysis.getTitle(),analysis));
           }else if(sectionItemList!=null){
               sectionItemList.add(new SectionItem(analysis.getTitle(),analysis));
           }
        }

        // Empty input leaves header null and returns an empty list.
        if(header!=null){
            sections.add(new RUISection<>(header, sectionItemList, false));
        }
          return sections;
    }

    /**
     * sortOrder 1 sorts newest ctime first; any other value sorts oldest first. Equal times return
     * 0.
     */
    final public class ComparatorValues implements Comparator<CompanyManagementRecordAnalysis> {
        private int sortOrder=1;
        public ComparatorValues(int sortOrder) {
            this.sortOrder=sortOrder;
        }
        @Override
        public int compare(CompanyManagementRecordAnalysis o1, CompanyManagementRecordAnalysis o2) {
            // -1 is the fallback when neither the greater-than nor the equal test matches. Example
            // with sortOrder 1: ctime 5 against 9 returns 1, placing 9 first.
            int value = -1;
            long a = o1.getCtime();

            long b = o2.getCtime();
            if (sortOrder==1){
                value = a < b ? 1: (a == b ? 0 : value);
            }else{
                value = a > b ? 1: (a == b ? 0 : value);
            }
            return value;
        }
    }

    /**
     * Maps known mark codes to a title; any other mark keeps the record's existing title.
     */
    private void applyMarkTitle(CompanyManagementRecordAnalysis analysis) {
        String contentRes = null;
        switch (analysis.getMark()) {
            case 1:
                contentRes ="新增公司";
                break;
            case 2:
                contentRes ="修改公司";
                break;
            case 4:
                contentRes = "放弃公司";
                break;
            case 5:
                contentRes = "启用公司";
                break;
            case 11:
                contentRes = "新增联系人";
                break;
            case 13:
                contentRes = "删除联系人";
                break;
        }
        if (contentRes != null) {
            analysis.setTitle(contentRes);
        }
    }

    /**
     * Null-safe equality: two nulls match, and a null never matches a non-null value.
     */
    private static boolean sameValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
