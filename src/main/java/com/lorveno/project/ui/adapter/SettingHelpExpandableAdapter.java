/*
 * Backs an expandable help list in which each SettingHelpBean is one group: its heading is the
 * bean's group text and its single child shows the bean's child text with links. The list is kept
 * by reference, so callers change it and then call refresh, which runs notifyDataSetChanged
 * through a Handler on the thread that built the adapter. Group rows switch their arrow icon by
 * expanded state through SkinUtilsMethod.
 */
package com.lorveno.project.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SettingHelpBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.basic.GlobalTextView;

import java.util.List;

public class SettingHelpExpandableAdapter extends BaseExpandableListAdapter
{
	
	private List<SettingHelpBean> mList;
	private Context mContext;
	private Handler handler;

    @SuppressLint("HandlerLeak")
    public SettingHelpExpandableAdapter(Context context,  List<SettingHelpBean> list)
	{
		this.mContext = context;
        this.mList = list;
        // The no-argument Handler binds to the Looper of the thread that builds the adapter, so
        // that thread must have a Looper. refresh can then be called from any thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
               notifyDataSetChanged();
               super.handleMessage(msg);
            }
        };
    }
	
    public void refresh(){
        handler.sendMessage(new Message());
    }
    
    @Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, so childPosition is always 0 and getChildId can
		// return a constant.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition).getGroup();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return mList.get(groupPosition).getChild();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// True lets taps on a help text row reach child click listeners.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,  View convertView, ViewGroup parent)
	{
		GroupViewHandler groupViewHandler;
		if (null == convertView)
		{
			groupViewHandler = new GroupViewHandler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_setting_help_expandable_group, null);
			groupViewHandler.group_text = (TextView) convertView.findViewById(R.id.setting_help_expandable_group_text);
			groupViewHandler.group_icon = (ImageView) convertView.findViewById(R.id.setting_help_expandable_group_icon);
			convertView.setTag(groupViewHandler);
		}
		else
			groupViewHandler = (GroupViewHandler)convertView.getTag();

		groupViewHandler.group_text.setText(mList.get(groupPosition).getGroup());
		// The two codes choose the expanded and the collapsed arrow. The icon is set on every bind
		// because group rows are recycled.
		if(isExpanded)
		{
			SkinUtilsMethod.getInstance().changeArrowIcon(groupViewHandler.group_icon,4);
		}
		else
		{
			SkinUtilsMethod.getInstance().changeArrowIcon(groupViewHandler.group_icon,3);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent)
	{
		ChildViewHandler childViewHandler;
		if(null == convertView)
		{
			childViewHandler = new ChildViewHandler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_setting_help_expandable_chlid, null);
			childViewHandler.child_text = (GlobalTextView) convertView.findViewById(R.id.setting_help_expandable_child_text);
			convertView.setTag(childViewHandler);
		}
		else
			childViewHandler = (ChildViewHandler)convertView.getTag();
		
		childViewHandler.child_text.setUrlText(mList.get(groupPosition).getChild());
		// Keyed tags are stored apart from the holder set with setTag(Object), so both survive.
		// They let code holding the row read which group and child it shows.
		convertView.setTag(R.id.cs_myclient_group, groupPosition);
	    convertView.setTag(R.id.cs_myclient_child, childPosition);
		
		return convertView;
	}

	private class GroupViewHandler
	{
		private TextView group_text;
		private ImageView group_icon;
	}
	
	private class ChildViewHandler
	{
		private GlobalTextView child_text;
	}

}
