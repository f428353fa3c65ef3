/*
 * Base for a contacts screen shown as a sticky-sectioned list inside a pull-to-refresh layout.
 * Subclasses supply the adapter, the layout manager, reloading, child loading and the click
 * handlers, and this class wires them together. Both initView and initData need the bound views.
 * initView sets up the refresh callbacks and the layout manager, and initData builds the adapter,
 * attaches its callback and installs it. Tapping a label header folds it and may call
 * loadChildren. Tapping a user row or a non-label header reports the user through onUserClick.
 */
package com.lorveno.project.fragment.components.section;

import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.view.YHContactsItemView;
import com.lorveno.project.view.YHContactsSectionHeaderView;
import com.calvafen.frame.widget.pullRefreshLayout.RUIPullRefreshLayout;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

import java.util.ArrayList;

public abstract class YHBaseSectionLayoutFragment extends BaseFragment {
    @BindView(R.id.pull_to_refresh)
    protected RUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.section_layout)
    protected RUIStickySectionLayout mSectionLayout;
    private RecyclerView.LayoutManager layoutManager;// 布局
    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> adapter;

    private void initPullRefresh() {
        // The scroll-up check is made against the RecyclerView inside the section layout, so a
        // pull starts a refresh only when that list is at its top.
        mPullRefreshLayout.setChildScrollUpCallback(new RUIPullRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(RUIPullRefreshLayout parent, @Nullable View child) {
                return RUIPullRefreshLayout.defaultCanScrollUp(mSectionLayout.getRecyclerView());
            }
        });
        mPullRefreshLayout.setOnPullListener(new RUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {
            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // Each refresh from a pull calls the subclass's reloadData, and the offset
                // callbacks do nothing.
                reloadData();
            }
        });
    }


    /**
     * 从联系人分组构建section，如果该分组未加载完，则在结尾加一个加载更多选项
     */
    protected RUISection<SectionHeader, SectionItem> createSection(ContactsGroupBean contactsGroup, boolean isChild) {
        SectionHeader header = new SectionHeader(contactsGroup.getName(), contactsGroup);
        ArrayList<SectionItem> items = new ArrayList<>();
        // Only label groups with a non-null user list add rows, so any other group yields a
        // section with a header and no items.
        if (contactsGroup.isLabel() && contactsGroup.getUserInfoBeans() != null) {
            for (UserInfoBean userInfoBean : contactsGroup.getUserInfoBeans()) {
                items.add(new SectionItem(userInfoBean.getUserName(), userInfoBean));
            }
        }
        RUISection<SectionHeader, SectionItem> section = new RUISection<>(header, items, true);
        // Flags load-more for a child label whose loaded user count differs from its child count.
        // For example, a child size of 10 with 4 users loaded sets the flag, while 10 of 10, a
        // child size of 0 or a null user list do not.
        if (isChild && contactsGroup.isLabel() && contactsGroup.getChildSize() != 0
                && contactsGroup.getUserInfoBeans() != null && contactsGroup.getUserInfoBeans().size() != contactsGroup.getChildSize()) {
            section.setExistAfterDataToLoad(true);
        }
        return section;
    }

    protected abstract void onUserClick(UserInfoBean userInfo);

    protected abstract void onHeaderLongClick(YHContactsSectionHeaderView yhContactsSectionHeaderView, ContactsGroupBean headerBean, int adapterPosition);

    /**
     * Empty by default. The adapter's loadMore callback forwards here, so a subclass overrides it
     * to fetch the rest of a section that createSection flagged.
     */
    protected void onLoadMore2(RUISection<SectionHeader, SectionItem> section) {
    }

    protected abstract void loadChildren(RUIStickySectionAdapter.ViewHolder holder, int adapterPosition);

    protected void initData() {
        adapter = createAdapter();
        adapter.setCallback(new RUIStickySectionAdapter.Callback<SectionHeader, SectionItem>() {
            @Override
            public void loadMore(RUISection<SectionHeader, SectionItem> section, boolean asyncFixLastData) {
                onLoadMore2(section);
            }

            @Override
            public void onItemClick(RUIStickySectionAdapter.ViewHolder holder, int adapterPosition) {
                // -2 marks a section header
                if (adapter.getItemIndex(adapterPosition) == -2) {
                    YHContactsSectionHeaderView headerView = (YHContactsSectionHeaderView) holder.itemView;
                    // Label headers fold and unfold. Other headers carry a single user and are
                    // handled like a row.
                    if (headerView.isLabel()) {
                        adapter.toggleFold(adapterPosition, true);
                        // Children are loaded when the header reads as folded after the toggle, or
                        // when it sits at position 0 with a nonzero child count and no users
                        // fetched yet.
                        if (headerView.isFold() || (adapterPosition == 0 && headerView.getHeaderBean().getChildSize() != 0
                                && headerView.getHeaderBean().getUserInfoBeans() == null)) {
                            loadChildren(holder, adapterPosition);
                        }
                    } else {
                        onUserClick(headerView.getUserInfo());
                    }
                } else {
                    // Every non-header position is cast to YHContactsItemView, so any other row
                    // view type would throw ClassCastException here.
                    YHContactsItemView itemView = (YHContactsItemView) holder.itemView;
                    onUserClick(itemView.getUserInfo());
                }
            }

            @Override
            public boolean onItemLongClick(RUIStickySectionAdapter.ViewHolder holder, int adapterPosition) {
                if (adapter.getItemIndex(adapterPosition) == -2) {
                    YHContactsSectionHeaderView view = (YHContactsSectionHeaderView) holder.itemView;
                    if (view.isLabel()) {
                        onHeaderLongClick(view, view.getHeaderBean(), adapterPosition);
                    }
                }
                // Every long press is reported as handled, including rows and non-label headers
                // where nothing happens.
                return true;
            }
        });


        mSectionLayout.setAdapter(adapter, true);
    }

    protected void initView() {
        initPullRefresh();
        initLayoutManager();
    }

    protected abstract RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected void initLayoutManager() {
        // A new manager is created on each call and kept in the field before the section layout
        // receives it.
        layoutManager = createLayoutManager();
        mSectionLayout.setLayoutManager(layoutManager);
    }

    /**
     * Called each time a pull on the refresh layout triggers onRefresh.
     */
    protected abstract void reloadData();
}
