/*
 * Lists the stored groups so that the user can pick one to forward a message to. The message
 * arrives as the "ecMessage" argument. Groups load on an AsyncTask after the views and adapter are
 * set up, so the list stays empty until onPostExecute fills it. Tapping a row sends the message to
 * SendMessageHelp according to its type, with the group id, the group name and 3.
 */
package com.lorveno.project.ui.message.ui.chatting.relay;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.message.ui.chatting.utils.SendMessageHelp;
import com.lorveno.project.ui.message.ui.group.DemoGroup;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.List;

public class RelayChooseGroupFragment extends BaseFragment
{

    private RefreshListView mListView;

    private ClearEditText search_box;

    private RelayChooseGroupAdapter adapter;

    private SendMessageHelp sendMessageHelp;

    /**
     * The message being forwarded. It is read from the arguments in initData and stays null when
     * the fragment has no arguments.
     */
    private ECMessage ecMessage;

    @Override
    protected int setInflateView()
    {
        return R.layout.chatting_relay_group_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData uses mListView.
        initView();
        initData();
    }

    @Override
    protected void initView()
    {

        mListView = (RefreshListView) findViewById(R.id.search_list);
        search_box = (ClearEditText) findViewById(R.id.search_box);
    }

    @Override
    protected void initData()
    {
        // The search box is found in initView but hidden here, so this screen has no filtering.
        findViewById(R.id.search_box).setVisibility(View.GONE);
        sendMessageHelp = new SendMessageHelp(getActivity());
        setTitle("选择组");
        setLeftVisibility();
        adapter = new RelayChooseGroupAdapter(getActivity());
        mListView.setAdapter(adapter);
        // Pull-to-load-more is turned off, because the whole group list is loaded in one query.
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(new ListViewOnitemClickListener());

        if (getArguments() != null)
        {
            ecMessage = getArguments().getParcelable("ecMessage");
        }
        // The query runs off the main thread. The adapter already exists at this point, so
        // onPostExecute can fill it.
        new LoadGroupInfo().execute();
    }

    class ListViewOnitemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {

            // TXT, IMAGE and FILE each go to their own SendMessageHelp method. Any other type
            // matches no branch, and nothing is sent.
            ECMessage.Type ty = ecMessage.getType();
            // Adapter positions map straight to the list from LoadGroupInfo.
            DemoGroup demoGroup = (DemoGroup) adapter.getItem(position);
            if (ty == ECMessage.Type.TXT)
            {
                // Passes 3 as the last argument, where RelaySelectContactFragment passes 2 for
                // conversation targets.
                sendMessageHelp.handleSendTextMessage(ecMessage, demoGroup.getGroupId(), demoGroup.getName(), 3);
            } else if (ty == ECMessage.Type.IMAGE)
            {
                sendMessageHelp.handleSendImageMessage(ecMessage, demoGroup.getGroupId(), demoGroup.getName(), 3);
            } else if (ty == ECMessage.Type.FILE)
            {
                sendMessageHelp.handleSendFileAttachMessage(ecMessage, demoGroup.getGroupId(), demoGroup.getName(), 3);
            }

        }
    }

    class LoadGroupInfo extends AsyncTask<Void, Void, List<DemoGroup>>
    {

        @Override
        protected List<DemoGroup> doInBackground(Void... params)
        {
            // The database read happens on the background thread, and the list is handed to
            // onPostExecute.
            List<DemoGroup>  result = GroupSqlManager.queryGroup(true);
            return result;
        }

        @Override
        protected void onPostExecute(List<DemoGroup> result)
        {
            super.onPostExecute(result);
            // Runs on the main thread, so updating the adapter here is allowed.
            adapter.setListAndNotifyDataSetChanged(result);
        }
    }


}
