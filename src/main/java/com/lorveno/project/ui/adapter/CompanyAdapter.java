/*
 * Feeds a ListView of company contacts from DBCompanyBean rows. Each row is either a label row, a
 * group header showing a name, a member count and an arrow, or a person row showing a name, a job
 * title and call and chat icons. The user's account values are read from SharedPreferenceUtil
 * once, at construction, and the call buttons later use them as the calling party. getView binds
 * recycled rows through a ViewHandler holder, and the click listeners look up the tapped person
 * through mList at tap time.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class CompanyAdapter extends BaseAdapter
{
	/**
	 * When the list comes from the first constructor it is the caller's own list object, so
	 * clearDBCompanyBeanList then empties the caller's list too; setDBCompanyBeanList stores a
	 * shallow copy instead.
	 */
	private ArrayList<DBCompanyBean> mList;
	private Context mContext;
	private String userName;
	private String loginName;
	private String userId;
	private String imId;

	public CompanyAdapter(Context context, ArrayList<DBCompanyBean> ls)
	{
		this.mContext = context;
		this.mList = ls;
		// Read once here, so a later change to these stored preferences is not seen until a new
		// adapter is built.
		userName = SharedPreferenceUtil.getInstance().getString("Account");
		loginName = SharedPreferenceUtil.getInstance().getString("LOGINNAME");
		userId = SharedPreferenceUtil.getInstance().getString("POSTID");
		imId = SharedPreferenceUtil.getInstance().getString("ImAccount","");
	}

	public CompanyAdapter(Context context)
	{
		this.mContext = context;
		this.mList = new ArrayList<DBCompanyBean>();
		userName = SharedPreferenceUtil.getInstance().getString("Account");
		loginName = SharedPreferenceUtil.getInstance().getString("LOGINNAME");
		userId = SharedPreferenceUtil.getInstance().getString("POSTID");
		imId = SharedPreferenceUtil.getInstance().getString("ImAccount","");
	}

	public void setDBCompanyBeanList(ArrayList<DBCompanyBean> list)
	{
		if(list != null)
		{
			// ArrayList.clone is shallow: later adds or removes on the caller's list do not reach
			// the adapter, but edits to the shared bean objects do. A null list is ignored and the
			// old rows stay.
			this.mList = (ArrayList<DBCompanyBean>) list.clone();
			this.notifyDataSetChanged();
		}
	}

	public void clearDBCompanyBeanList()
	{
		if(mList != null)
			mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public DBCompanyBean getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHandler viewHandler;
		// Holder pattern: the child views are looked up once per inflated row and cached in the
		// tag, so recycled rows skip findViewById.
		if(null == convertView)
		{
			viewHandler = new ViewHandler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_company_list_item, null);
			viewHandler.textView = (TextView) convertView.findViewById(R.id.company_list_name);
			viewHandler.textView_op = (TextView) convertView.findViewById(R.id.company_list_text_op);
			viewHandler.arrow = (ImageView) convertView.findViewById(R.id.company_list_arrow);
			viewHandler.groupSize = (TextView) convertView.findViewById(R.id.company_list_size);
			viewHandler.picon = (ImageView) convertView.findViewById(R.id.company_list_picon);
			viewHandler.sms = (ImageView) convertView.findViewById(R.id.company_list_sms);
			
			convertView.setTag(viewHandler);
		}
		else
			viewHandler = (ViewHandler) convertView.getTag();

		// A recycled row may have been either kind before, so each branch sets the visibility of
		// every view it depends on.
		if(!mList.get(position).isLabel())
		{
			if(TextUtils.isEmpty(mList.get(position).getUserInfoBean().getMobilePhone())){
				viewHandler.picon.setVisibility(View.GONE);
				viewHandler.sms.setVisibility(View.GONE);
			}
			else{
				viewHandler.picon.setVisibility(View.VISIBLE);
				viewHandler.sms.setVisibility(View.VISIBLE);
			}
			viewHandler.textView.setText(mList.get(position).getUserInfoBean().getUserName());
			viewHandler.textView_op.setText(mList.get(position).getUserInfoBean().getVcard().getTitle());
			viewHandler.groupSize.setVisibility(View.GONE);
			viewHandler.arrow.setVisibility(View.GONE);
			
			// Listeners are replaced on every bind. The captured position is resolved through
			// mList when tapped, so a tap uses whatever list is current then.
			viewHandler.picon.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					PaymentTelBean ptb = new PaymentTelBean();
					ptb.setCaller(userName);
					ptb.setCallerName(loginName);
					ptb.setCallees(mList.get(position).getUserInfoBean().getMobilePhone());
					ptb.setCalleesName(mList.get(position).getUserInfoBean().getUserName());
					PhoneUtils.diaTelephone(mContext,ptb);
				}
			});
			
			viewHandler.picon.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					
					PaymentTelBean ptb = new PaymentTelBean();
					ptb.setCaller(userName);
					ptb.setCallerName(loginName);
					ptb.setCallees(mList.get(position).getUserInfoBean().getMobilePhone());
					ptb.setCalleesName(mList.get(position).getUserInfoBean().getUserName());
					PhoneUtils.diaLongTelephone(mContext,ptb);
					// Returning true consumes the long press, so the plain-click dial does not
					// also run.
					return true;
				}
			});
			
			// This check overrides the sms visibility set above: on a person row the chat icon
			// shows whenever an IM account is stored, even when the person has no mobile number.
			if(TextUtils.isEmpty(imId))
			{
				viewHandler.sms.setVisibility(View.GONE);
			}
			else
			{
				viewHandler.sms.setVisibility(View.VISIBLE);
			}
			viewHandler.sms.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					CCPAppManager.startChattingAction(mContext, mList.get(position).getUserInfoBean().getChatID(), mList.get(position).getUserInfoBean().getUserName());
				}
			});
		}
		else
		{
			viewHandler.textView.setText(mList.get(position).getName());
			viewHandler.textView_op.setText("");
			viewHandler.picon.setVisibility(View.GONE);
			viewHandler.sms.setVisibility(View.GONE);
			// Appending an empty string passes a String, so setText shows the count as text
			// instead of treating a number as a resource id.
			viewHandler.groupSize.setText(mList.get(position).getSize() + "");
			viewHandler.groupSize.setVisibility(View.VISIBLE);
			viewHandler.arrow.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private class ViewHandler
	{
		private TextView textView;
		private TextView textView_op;
		private ImageView arrow;
		private TextView groupSize;
		private ImageView picon;
		private ImageView sms;
	}
}
