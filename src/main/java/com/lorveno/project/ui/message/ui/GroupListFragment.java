/*
 * Shows the locally stored groups in a list and opens either a group chat or a join-permission
 * screen when a row is tapped. The inner GroupAdapter reads a group cursor from GroupSqlManager on
 * a background AsyncTask and swaps it in on the main thread. List refreshes from first display,
 * return to the fragment, the group-deleted broadcast and GroupService callbacks all go through
 * notifyChange. A server sync through GroupService starts on the SDK-initialized broadcast, or
 * from loadGroupData after an earlier sync reported an error. The adapter is registered as a group
 * observer while the fragment is shown, unregistered when leaving it, and its cursor is released
 * in onDestroy.
 */
package com.lorveno.project.ui.message.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.ui.message.ui.chatting.base.EmojiconTextView;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.message.ui.group.ApplyWithGroupPermissionFragment;
import com.lorveno.project.ui.message.ui.group.DemoGroup;
import com.lorveno.project.ui.message.ui.group.GroupService;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * 群组列表界面
 */
public class GroupListFragment extends
        BaseFragment implements GroupService.Callback {

    private GroupAdapter mGroupAdapter;

    private ListView mListView;

    /**
     * Starts true and is set false only by onError, so loadGroupData requests a sync only after a
     * failed one; it sets the flag back before calling, so repeated visibility changes cause at
     * most one retry per error.
     */
    public boolean sync = true;

    ScrollView scrollView;

    boolean isDiscussion = false;

    @Override
    protected int getLayoutId() {
        return R.layout.groups_activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mListView = (ListView) findViewById(R.id.group_list);
        View mEmptyView = findViewById(R.id.empty_conversation_tv);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(onItemClickListener);
        mGroupAdapter = new GroupAdapter(getActivity());
        // The adapter is attached only while the fragment is added to its activity; otherwise the
        // list is left without one.
        if (isAdded()) {
            mListView.setAdapter(mGroupAdapter);
        }
        findViewById(R.id.loading_tips_area).setVisibility(View.GONE);

        // Listens for the SDK-initialized action built from the package name and for the
        // group-deleted action; both are dispatched in handleReceiver.
        registerReceiver(new String[]{
                getActivity().getPackageName() + ".inited",
                "com.yuntonxun.ecdemo.ACTION_GROUP_DEL"});

        // Paired with unregisterGroupObserver in onFragmentPause and onDetach, and with
        // re-registration in onReturnFragment.
        GroupSqlManager.registerGroupObserver(mGroupAdapter);

        this.scrollView = (ScrollView) this.findViewById(R.id.act_solution_1_sv);
        // Stretch the list to the scroll view's height once layout has happened
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs one second after creation so the scroll view has been laid out; before
                // layout getHeight returns 0, which would give the list zero height.
                ViewGroup.LayoutParams ll = mListView.getLayoutParams();
                ll.height = scrollView.getHeight();
                mListView.setLayoutParams(ll);
            }
        }, 1000);

        getTopBarView().setBackgroundColor(SkinUtilsMethod.getInstance(getContext()).getNowColor());
        getTopBarView().setTopBarToStatus(1, R.drawable.topbar_back_bt, null, "群组", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backFragment();
            }
        });

        // Loads the cursor from the local database first so stored groups appear at once;
        // loadGroupData then may start a server sync.
        mGroupAdapter.notifyChange();
        loadGroupData();
    }

    /**
     * Stops observing group changes; onItemClick calls it before leaving for another screen.
     */
    public void onFragmentPause() {
        GroupSqlManager.unregisterGroupObserver(mGroupAdapter);
    }

    @Override
    public void onReturnFragment() {
        super.onReturnFragment();
        // Restores the observation dropped in onFragmentPause and reloads the cursor, since
        // changes made while another screen was shown were not observed.
        GroupSqlManager.registerGroupObserver(mGroupAdapter);
        mGroupAdapter.notifyChange();
        loadGroupData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible retries a failed sync through loadGroupData; becoming hidden does
        // nothing.
        if (isVisibleToUser) {
            loadGroupData();
        }
    }

    public void loadGroupData() {
        if (!sync) {
            sync = true;
            GroupService.syncGroup(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters here as well, covering a detach that did not pass through onFragmentPause.
        GroupSqlManager.unregisterGroupObserver(mGroupAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if onActivityCreated never ran; releasing marks it so a load still
        // in flight closes its cursor instead of installing it.
        if (mGroupAdapter != null) {
            mGroupAdapter.releaseCursor();
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // The initialized action starts a full server sync, while a group deletion only reloads
        // the local cursor through onSyncGroup.
        if (intent.getAction().equals(getActivity().getPackageName() + ".inited")) {
            GroupService.syncGroup(this);
        } else if ("com.yuntonxun.ecdemo.ACTION_GROUP_DEL".equals(intent.getAction())) {
            onSyncGroup();
        }
    }

    private final android.widget.AdapterView.OnItemClickListener onItemClickListener = new android.widget.AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (null == mGroupAdapter) {
                return;
            }
            // Observation stops before navigating away; onReturnFragment restores it.
            onFragmentPause();
            DemoGroup demoGroup = (DemoGroup) mGroupAdapter.getItem(position);
            // Groups the user has not joined pass their id under the key group_id to the
            // application-permission screen.
            if (demoGroup.isJoin()) {
                // 进入群组会话
                CCPAppManager.startChattingAction(getActivity(), demoGroup.getGroupId(), demoGroup.getName());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("group_id", demoGroup.getGroupId());
                loadFragment(ApplyWithGroupPermissionFragment.class, bundle);
            }
        }
    };

    @Override
    public void onSyncGroup() {
        // Reloads the local cursor; the group-deleted broadcast and onGroupDel both route here.
        mGroupAdapter.notifyChange();
    }

    @Override
    public void onSyncGroupInfo(String groupId) {

    }

    @Override
    public void onSyncGroup(List<ECGroup> group) {
    }

    @Override
    public void onUpdateGroupAnonymitySuccess(String groupId, boolean isOpen) {
    }

    @Override
    public void onGroupDel(String groupId) {
        onSyncGroup();
    }

    @Override
    public void onError(ECError error) {
        // Re-arms loadGroupData, so the sync is retried the next time the fragment becomes
        // visible.
        this.sync = false;
    }

    public void onGroupFragmentVisible(boolean isVisible) {
    }

    /**
     * Cursor-backed adapter of DemoGroup rows; each row is built by getItem(DemoGroup, Cursor),
     * which ignores its first argument.
     */
    private class GroupAdapter extends CCPListAdapter<DemoGroup> {

        /**
         * Avatar size in pixels, -1 until the first bound row measures the ImageView; that size is
         * then passed for every photo load.
         */
        int width = -1;
        int height = -1;

        /**
         * Set once by releaseCursor and never cleared; afterwards LoadInfoAsyncTask results are
         * closed instead of being installed.
         */
        private boolean mReleased;

        private void releaseCursor() {
            mReleased = true;
            setCursor(null);
        }

        public GroupAdapter(Context ctx) {
            super(ctx, new DemoGroup());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder mViewHolder = null;
            // A recycled view without a ViewHolder tag is not reused; a fresh row is inflated and
            // tagged instead.
            if (null == convertView || null == convertView.getTag()) {
                view = View.inflate(mContext, R.layout.group_item, null);
                mViewHolder = new ViewHolder();
                mViewHolder.groupitem_avatar_iv = (ImageView) view.findViewById(R.id.groupitem_avatar_iv);
                mViewHolder.group_name = (EmojiconTextView) view.findViewById(R.id.group_name);
                mViewHolder.group_id = (TextView) view.findViewById(R.id.group_id);
                view.setTag(mViewHolder);
            } else {
                view = convertView;
                mViewHolder = (ViewHolder) view.getTag();
            }
            DemoGroup group = (DemoGroup) getItem(position);
            if (group != null) {
                if (width <= 0 || height <= 0) {
                    // measure(0, 0) passes UNSPECIFIED specs, so the result is the avatar's own
                    // wanted size, available before the row is laid out.
                    mViewHolder.groupitem_avatar_iv.measure(0, 0);
                    width = mViewHolder.groupitem_avatar_iv.getMeasuredWidth();
                    height = mViewHolder.groupitem_avatar_iv.getMeasuredHeight();
                }
                ContactLogic.AysnChatroomPhoto2(group.getGroupId(), width, height, mViewHolder.groupitem_avatar_iv);
                // Falls back to the group id when the name is null or empty, so an unnamed group
                // shows its full id.
                mViewHolder.group_name.setText(TextUtils.isEmpty(group.getName()) ? group.getGroupId() : group
                        .getName());
                mViewHolder.group_id.setText(getString(R.string.str_group_id_fmt,
                        DemoUtils.getGroupShortId(group.getGroupId())));
            }
            return view;
        }

        @Override
        protected void notifyChange() {
            // Each call starts a new task with the query off the main thread; overlapping calls
            // install their cursors in completion order.
            new LoadInfoAsyncTask().execute();
        }

        @Override
        protected void initCursor() {
            // The first cursor is loaded the same asynchronous way as later refreshes.
            notifyChange();
        }

        @Override
        protected DemoGroup getItem(DemoGroup t, Cursor cursor) {
            // A new DemoGroup per call, filled from the cursor's current row.
            DemoGroup demoGroup = new DemoGroup();
            demoGroup.setCursor(cursor);
            return demoGroup;
        }

        class ViewHolder {
            ImageView groupitem_avatar_iv;
            EmojiconTextView group_name;
            TextView group_id;
        }

        class LoadInfoAsyncTask extends AsyncTask<Void, Void, Cursor> {

            @Override
            protected Cursor doInBackground(Void... params) {
                return GroupSqlManager.getGroupCursor(true);
            }

            @Override
            protected void onPostExecute(Cursor result) {
                super.onPostExecute(result);
                // After releaseCursor the result has no owner, so it is closed here rather than
                // set on the adapter.
                if (mReleased) {
                    if (result != null) {
                        result.close();
                    }
                    return;
                }
                // The cursor is set before notifyDataSetChanged so the list redraws against the
                // new rows.
                setCursor(result);
                notifyDataSetChanged();
            }
        }
    }

}
