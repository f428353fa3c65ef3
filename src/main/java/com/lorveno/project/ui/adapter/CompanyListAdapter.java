/*
 * Backs a ListView of directory entries with a list of DBCompanyBean that holds two kinds of row.
 * Label rows show a group name, a member count and an arrow. Other rows show a person's name and
 * title, with call and SMS buttons that depend on the mobile number. Views are reused through a
 * holder stored in each row's tag. Every branch sets the visibility of all the shared views, so a
 * recycled row never keeps state from the other kind.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.basic.GlobalImageView;

import java.util.ArrayList;

/**
 * 
 * 通讯录列表adapter
 * 
 */
public class CompanyListAdapter extends BaseAdapter {

	private Context context;
	private String userId;
	private String companyId;
	private String sessionKey;
	/**
	 * The list that every row is read from. getCount, getCompany and getView all index into it.
	 */
	private ArrayList<DBCompanyBean> companies;

	/**
	 * Starts with an empty list, so the adapter shows no rows until setCompanies is called.
	 */
	public CompanyListAdapter(Context context) {
		this.context = context;
		companies = new ArrayList<DBCompanyBean>();
		userId = AppSettings.getInstance(context.getApplicationContext())
				.getAccount();
		companyId = AppSettings.getInstance(context.getApplicationContext())
				.getLoginName();
		sessionKey = AppSettings.getInstance(context.getApplicationContext())
				.getPostIdValue();
	}

	public CompanyListAdapter(Context context,
			ArrayList<DBCompanyBean> companies) {
		this.context = context;
		// Keeps the caller's list itself, so changes the caller makes to it show up after the next
		// refresh.
		this.companies = companies;
		userId = AppSettings.getInstance(context.getApplicationContext())
				.getAccount();
		companyId = AppSettings.getInstance(context.getApplicationContext())
				.getLoginName();
		sessionKey = AppSettings.getInstance(context.getApplicationContext())
				.getPostIdValue();
	}

	public DBCompanyBean getCompany(int position) {
		return companies.get(position);
	}

	public void setCompanies(ArrayList<DBCompanyBean> companies) {
		// A null list is ignored: the current rows stay and no refresh happens. Otherwise a
		// shallow copy is stored, so later changes to the caller's list do not reach the adapter,
		// though the beans themselves are shared.
		if (companies != null) {
			this.companies = (ArrayList<DBCompanyBean>) companies.clone();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	@Override
	public Object getItem(int position) {
		return getCompany(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder = null;
		// Inflates and looks up the views only when there is no view to reuse. The holder is kept
		// in the tag so reused views skip the findViewById calls.
		if (convertView == null) {
			holder = new CompanyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_company_list_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.company_list_name);
			holder.opView = (TextView) convertView
					.findViewById(R.id.company_list_text_op);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.company_list_arrow);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.company_list_size);
			holder.piconView = (GlobalImageView) convertView
					.findViewById(R.id.company_list_picon);
			holder.smsView = (GlobalImageView) convertView
					.findViewById(R.id.company_list_sms);
			convertView.setTag(holder);
		} else {
			holder = (CompanyViewHolder) convertView.getTag();
		}

		if (!companies.get(position).isLabel()) {
			// 电话
			if (AppStringUtils.isEmpty(companies.get(position).getUserInfoBean().mobilePhone)){
				holder.piconView.setVisibility(View.GONE);
				holder.smsView.setVisibility(View.GONE);
			}else{
				holder.piconView.setVisibility(View.VISIBLE);
				//短信
				if(AppStringUtils.isMobileNumber(companies.get(position).getUserInfoBean().mobilePhone)){
					holder.smsView.setVisibility(View.VISIBLE);
				}else{
					holder.smsView.setVisibility(View.GONE);
				}
			}

			holder.nameView.setText(companies.get(position).getUserInfoBean().getUserName());
			holder.opView.setText(companies.get(position).getUserInfoBean().getVcard().getTitle());
			holder.sizeView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);

			// The call and SMS listeners are set even when the buttons are hidden.
			holder.piconView.setOnTelClickListener(
					companies.get(position).getUserInfoBean().mobilePhone,
					companies.get(position).getUserInfoBean().getUserName(), companies.get(position).getUserInfoBean().getType());
			holder.smsView.setOnSmsClickListener(companies.get(position).getUserInfoBean(), null);
		} else {
			holder.nameView.setText(companies.get(position).getName());
			holder.opView.setText("");
			holder.piconView.setVisibility(View.GONE);
			holder.smsView.setVisibility(View.GONE);
			// Shows the member count as text. A label row has no title, so the title field is
			// cleared.
			holder.sizeView.setText("" + companies.get(position).getSize());
			holder.sizeView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the six child views of one row. Only getView creates and reads it.
	 */
	private class CompanyViewHolder {
		private TextView nameView;
		private TextView opView;
		private TextView sizeView;
		private ImageView arrowView;
		private GlobalImageView piconView;
		private GlobalImageView smsView;
	}
}
