/*
 * Shows a titled grid of contact avatars with names, fed either from a list or from a background
 * database query by ids. In editable mode, refresh adds a blank entry to the end of the list while
 * it is below maxSize. The adapter draws that entry as an add cell that forwards taps to the
 * caller's listener. Tapping any other cell removes that contact. In read-only mode the right-hand
 * label collapses and expands the grid instead. getIds and getUserInfoList report the contacts
 * without the add cell.
 */
package com.lorveno.project.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class YHContactsChoiceView extends RelativeLayout {
    @BindView(R.id.contacts_choice_view_title)
    TextView mTitle;
    @BindView(R.id.contacts_choice_view_right)
    TextView mRight;
    @BindView(R.id.contacts_choice_view_recycler)
    RecyclerView mRecycler;
    private List<UserInfoBean> userInfos;
    private int avatarSize = 0;
    private boolean editable = false;
    private OnClickListener clickListener;
    private int maxSize = 200;


    public YHContactsChoiceView(Context context) {
        this(context, null);
    }

    public YHContactsChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without a parent, so its root layout params are not applied;
        // addView supplies full width and wrap-content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_contacts_choice_view, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Binding must happen before any setter, since mTitle, mRight and mRecycler stay null
        // until then.
        ButterKnife.bind(this, view);

        this.userInfos = new ArrayList<>();
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        RecyclerView.LayoutManager layoutManager;

        // The size includes any add cell already appended by refresh. For example, 10 contacts
        // plus the add cell gives 11 entries, so the grid uses 6 columns with 40dp avatars; 10
        // entries give 5 columns with 45dp avatars.
        int spanCount = userInfos.size() > 10 ? 6 : 5;
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        avatarSize = RUIDisplayHelper.dp2px(getContext(), userInfos.size() > 10 ? 40 : 45);

        return layoutManager;
    }

    private void refresh() {
        // This changes userInfos itself, so a list handed in by a caller gains the blank entry.
        // With maxSize 200 and 200 contacts, no add cell is added.
        if (this.editable && maxSize > userInfos.size()) {
            UserInfoBean userInfo = new UserInfoBean();
            userInfos.add(userInfo);
        }

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        mRecycler.setLayoutManager(layoutManager);

        // Each refresh installs a new adapter rather than updating the old one, so the column
        // count and avatar size are recomputed.
        ContactsChoiceAdapter adapter = new ContactsChoiceAdapter(getContext());
        mRecycler.setAdapter(adapter);
        adapter.setData4(userInfos);
    }

    /**
     * In editable mode a trailing blank-id entry is taken to be the add cell and left out. Ids "3"
     * and "7" give "3,7".
     */
    public String getIds() {
        if (editable && userInfos.size() == 1 && StringUtils.isEmpty(userInfos.get(0).getId())) {
            return "";
        }

        // The blank last entry is left out only when editable. Three contacts plus the add cell
        // give size 3.
        int size = editable && !userInfos.isEmpty() && StringUtils.isEmpty(userInfos.get(userInfos.size() - 1).getId()) ? userInfos.size() - 1 : userInfos.size();

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < size; i ++) {
            stringBuffer.append(userInfos.get(i).getId() + ",");
        }

        if (stringBuffer.length() == 0) {
            return "";
        }

        // Drops the trailing comma left by the loop.
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public List<UserInfoBean> getUserInfoList() {
        if (editable && userInfos.size() == 1 && StringUtils.isEmpty(userInfos.get(0).getId())) {
            return null;
        }

        List<UserInfoBean> list = new ArrayList<>();
        list.addAll(userInfos);

        // Only the copy loses the add cell; userInfos keeps it for the grid.
        if (editable && StringUtils.isEmpty(userInfos.get(list.size() - 1).getId())) {
            list.remove(list.size() - 1);
        }

        return list;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * init sets editable before refresh runs, because refresh and the adapter decide from it
     * whether to add and draw the add cell.
     */
    public void setTitleAndInit(String title, boolean init, OnClickListener clickListener) {
        mTitle.setText(title);

        this.editable = init;
        this.clickListener = clickListener;

        refresh();

        // Only read-only grids get the collapse toggle. The label reads 收起 while the grid is
        // visible and 展开 while it is gone.
        if (!editable) {
            mRight.setText("收起");
            mRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRecycler.getVisibility() == View.GONE) {
                        mRight.setText("收起");
                        mRecycler.setVisibility(View.VISIBLE);
                    } else {
                        mRecycler.setVisibility(View.GONE);
                        mRight.setText("展开");
                    }
                }
            });
        }
    }

    public void setTitleColor(@ColorInt int color) {
        mTitle.setTextColor(color);
    }

    @SuppressLint("CheckResult")
    public void setUserInfoList(final String ids, final int metuRole) {
        // The query runs on the io scheduler and its result is delivered on the main thread, where
        // it replaces userInfos and rebuilds the grid.
        Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> e) throws Exception {
                e.onNext(DBContacts.getInstance().queryContactsForIds(ids, metuRole));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserInfoBean>>() {
            @Override
            public void accept(List<UserInfoBean> userInfoBeans)
                    throws Exception {
                userInfos = userInfoBeans;

                refresh();
            }
        });
    }

    public void setUserInfoList(List<UserInfoBean> userInfoList) {
        // The caller's list object is kept, not copied, so later refreshes and removals change it.
        userInfos = userInfoList;

        refresh();
    }

    private class ContactsChoiceAdapter extends CommonAdapter<UserInfoBean> {

        public ContactsChoiceAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_contacts_choice_item_view;
        }

        private boolean isPlaceholder(UserInfoBean userInfoBean) {
            // An entry counts as the add cell when its id is blank and the list holds at most
            // maxSize + 1 entries. With maxSize 200, a blank entry in a list of 201 entries
            // qualifies.
            if (maxSize + 1 > userInfos.size() && StringUtils.isEmpty(userInfoBean.getId())) {
                return true;
            }
            return false;
        }

        @Override
        protected void convert(ViewHolder holder, final UserInfoBean userInfoBean, final int position) {
            RUIRadiusImageView2 imageView = (RUIRadiusImageView2) holder.getView(R.id.contacts_choice_item_img);
            String name = "";

            // The add icon is drawn only at the last position. Any other entry shows its avatar
            // and user name, using the avatarSize set by createLayoutManager.
            if (editable && isPlaceholder(userInfoBean) && position == getItemCount() - 1) {
                imageView.setImageResource(R.mipmap.icon_add_black);
            } else {
                YHImageManager.setCircleAvatar(YHContactsChoiceView.this.getContext(), userInfoBean.getUserName(), userInfoBean.getAvatar(), avatarSize, imageView);
                name = userInfoBean.getUserName();
            }

            holder.setText(R.id.contacts_choice_item_name, name);

            // The delete badge appears only on real contacts in editable mode, never on the add
            // cell.
            holder.setVisible(R.id.contacts_choice_item_del, editable && !StringUtils.isEmpty(userInfoBean.getId()));

            if (editable) {
                holder.setOnClickListener(R.id.contacts_choice_item_main, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a blank last entry with a listener set is forwarded as an add
                        // request; every other tap removes that entry from userInfos.
                        if (position == getItemCount() - 1 && clickListener != null && StringUtils.isEmpty(userInfoBean.getId())) {
                            clickListener.onClick(v);
                        } else {
                            userInfos.remove(userInfoBean);

                            // Once the list empties, refresh rebuilds the grid and appends a fresh
                            // add cell; otherwise the current adapter just redraws.
                            if (userInfos.size() == 0) {
                                refresh();
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }
}
