/*
 * Edits an existing contact entry or creates a new one, and saves it to the local user-info
 * database. setData runs on every onStart and picks the mode from the arguments: a nonzero "Type"
 * opens a blank form for that type, a "UserInfoBean" argument fills the form for editing, and
 * otherwise the "AddUserInfo" bean prefills a new entry. The label picker and the department
 * picker return through onFragmentResult, which updates labelBeans and pid. saveEdit checks the
 * fields and builds a VcardBean from them. It then either inserts a new UserInfoBean or updates
 * the existing one only when its vCard text changed, and returns the bean to the caller under a
 * result code.
 */
package com.lorveno.project.ui.contacts;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.contacts.company.ContactsSelectDepartmentFragment;
import com.lorveno.project.ui.dialog.DatePickerFragment;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通讯录-->具体单位详情--编辑运用层
 */
public class ContactsUserinfoEditFragment extends BaseFragment {

	/**
	 * Id of the chosen superior department, kept as a string; it comes from the "PID" argument,
	 * the stored bean or the department picker, and type 2 entries save it as their superior id.
	 */
	private String pid;
	private LinearLayout labelLayout;
	private CustomListView label;
	private TextView labelName;
	private GlobalEditInfo userName, company, department, position, superiors, mobilePhone, telephone, fax, industry, internet, address, email, birthday, remark;
	/**
	 * Labels chosen in ContactsLabelFragement; on insert their ids are joined with commas into the
	 * superior id field.
	 */
	private ArrayList<LabelBean> labelBeans;
	private UserInfoBean infoBean;// 数据类
	/**
	 * Entry type, taken from the arguments or from the bean; values 1, 2 and 3 change which fields
	 * setType shows.
	 */
	private int TYPE = 0;// 数据类型
	/**
	 * True only on the "AddUserInfo" path, so saveEdit inserts a new bean even though infoBean was
	 * already filled in.
	 */
	private boolean isAdd = false;// 判断是添加还是编辑

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		company = (GlobalEditInfo) findViewById(R.id.userinfo_edit_company);
		department = (GlobalEditInfo) findViewById(R.id.userinfo_edit_department);
		position = (GlobalEditInfo) findViewById(R.id.userinfo_edit_position);

		mobilePhone = (GlobalEditInfo) findViewById(R.id.userinfo_edit_mobilephone);
		telephone = (GlobalEditInfo) findViewById(R.id.userinfo_edit_telephone);
		fax = (GlobalEditInfo) findViewById(R.id.userinfo_edit_fax);

		industry = (GlobalEditInfo) findViewById(R.id.userinfo_edit_industry);
		internet = (GlobalEditInfo) findViewById(R.id.userinfo_edit_internet);
		address = (GlobalEditInfo) findViewById(R.id.userinfo_edit_address);

		email = (GlobalEditInfo) findViewById(R.id.userinfo_edit_email);
		birthday = (GlobalEditInfo) findViewById(R.id.userinfo_edit_birthday);
		remark = (GlobalEditInfo) findViewById(R.id.userinfo_edit_remark);

		userName = (GlobalEditInfo) findViewById(R.id.userinfo_edit_username);
		superiors = (GlobalEditInfo) findViewById(R.id.userinfo_edit_superiors);
		label = (CustomListView) findViewById(R.id.userinfo_edit_tags);

		labelLayout = (LinearLayout) findViewById(R.id.userinfo_edit_tags_layout);
		labelName = (TextView) findViewById(R.id.userinfo_edit_tags_name);
	}

	@Override
	protected void initData() {
		setLeftVisibility();
		setRightText(getString(R.string.save));
		birthday.setOnClickListener(this);
		labelLayout.setOnClickListener(this);
		superiors.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userinfo_edit_tags_layout:
			Bundle bundle = new Bundle();
			bundle.putInt("Type", TYPE);
			bundle.putSerializable("Label", labelBeans);
			loadFragment(ContactsLabelFragement.class, bundle);
			break;
		case R.id.userinfo_edit_superiors:
			Bundle departmentbBundle = new Bundle();
			departmentbBundle.putString("pid", pid);
			loadFragment(ContactsSelectDepartmentFragment.class, departmentbBundle);
			break;
		case R.id.userinfo_edit_birthday:
			setBirthday();
			break;
		// Tapping the title's right area, labelled with the save text from initData, saves the
		// form.
		case R.id.title_right_layout:
			saveEdit();
			break;
		default:
			break;
		}
		// Every click, whether handled above or not, is also passed to BaseFragment.onClick.
		super.onClick(v);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the form is refilled from the arguments each time the fragment
		// becomes visible again.
		setData();
	}

	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		switch (requestCode) {
		// Result from the label picker: its "Label" list replaces labelBeans and the tag row is
		// redrawn.
		case 1879048194:
			labelBeans = (ArrayList<LabelBean>) bundle.getSerializable("Label");
			setLabel();
			break;
		case 1879048193:
			// Result from the department picker: the int "pid" is kept as a string, and the name
			// from "pname" is shown in the superiors field.
			pid = new StringBuilder(String.valueOf(bundle.getInt("pid"))).toString();
			superiors.setContent(bundle.getString("pname"));
			break;
		}
	}

	/**
	 * 设置新建状态下显示的标签
	 */
	private void setLabel() {
		// A null list and an empty list both just clear the row, so removing every label also
		// removes the old tags.
		if (labelBeans == null || labelBeans.size() <= 0) {
			label.removeAllViews();
			return;
		}
		label.removeAllViews();
		TextView[] textView = new TextView[labelBeans.size()];
		for (int i = 0; i < labelBeans.size(); i++) {
			textView[i] = new TextView(getActivity());
			String groupName = labelBeans.get(i).getName();
			// Names longer than six characters are cut to their first four plus "...", so
			// "ABCDEFG" becomes "ABCD...", while names of five or six characters show whole.
			if (groupName.length() > 6) {
				groupName = new StringBuilder(String.valueOf(groupName.substring(0, 4))).append("...").toString();
			}
			textView[i].setText(groupName);
			textView[i].setTextColor(Color.BLACK);
			textView[i].setTag(i);
			textView[i].setTextSize(12);
			textView[i].setBackgroundResource(R.drawable.tags_layout_press);
			textView[i].setTextColor(getResources().getColor(R.color.background_title));
			label.addView(textView[i]);
		}
	}

	/**
	 * 获取传过来的参展信息类（UserInfoBean）
	 */
	private void setData() {
		if (getArguments() != null) {
			// getInt gives 0 when "Type" is absent, which sends control to the two bean-based
			// branches.
			TYPE = getArguments().getInt("Type");
			if (TYPE != 0) {
				setType();
			} else if (getArguments().get("UserInfoBean") != null) {
				setTitle(getString(R.string.contact_edit));
				infoBean = (UserInfoBean) getArguments().get("UserInfoBean");
				// The bean's own type replaces TYPE, so what is shown and what is saved follow the
				// stored entry.
				TYPE = infoBean.getType();
				setDate();
			} else {
				isAdd = true;
				setTitle(getString(R.string.contact_add));
				infoBean = (UserInfoBean) getArguments().get("AddUserInfo");
				TYPE = infoBean.getType();
				setType();
				setDate();
			}
		}
	}

	/**
	 * 判断类型显示页面，填充数据
	 */
	private void setType() {
		setTitle(getString(R.string.new_create));
		switch (TYPE) {
		case 1:
			// 通信录
			labelLayout.setVisibility(View.VISIBLE);
			superiors.setVisibility(View.GONE);
			labelName.setText(getString(R.string.tag));
			break;
		case 2:
			// 职位
			superiors.setVisibility(View.VISIBLE);
			setVisibilityCompany();
			// A "PID" above zero names a department, whose name is looked up with label kind 2;
			// zero shows the company name; a negative value leaves the field unchanged.
			int tid = getArguments().getInt("PID");
			if (tid > 0) {
				pid = new StringBuilder(String.valueOf(tid)).toString();
				superiors.setContent(DBManager_Label.getInstance().queryLabelNameToID(tid, 2));
			} else if (tid == 0) {
				superiors.setContent(getCompanyName());
			}
			break;
		case 3:
			// 分类
			labelLayout.setVisibility(View.VISIBLE);
			superiors.setVisibility(View.GONE);
			labelName.setText(getString(R.string.distin_class));
			break;
		}
	}

	/**
	 * 设置单位网单显示
	 */
	private void setVisibilityCompany() {
		company.setVisibility(View.GONE);
		department.setVisibility(View.GONE);
		birthday.setVisibility(View.GONE);
		industry.setVisibility(View.GONE);
		internet.setVisibility(View.GONE);
		address.setVisibility(View.GONE);
		remark.setVisibility(View.GONE);
	}

	/**
	 * 设置上级部门显示
	 */
	private void setCompanyDepartment() {
		// A superior id of "0" stands for the company itself; any other value is parsed as an int,
		// so it has to be numeric for the department lookup.
		if (infoBean.getSupreiorID().equals("0")) {
			superiors.setContent(getCompanyName());
		} else {
			superiors.setContent(
					DBManager_Label.getInstance().queryLabelNameToID(Integer.valueOf(infoBean.getSupreiorID()), 2));
		}
		pid = infoBean.getSupreiorID();
	}

	/**
	 * 验证输入信息是否合法
	 */
	private boolean getVerification() {
		boolean isVerification = true;

		// Reads the "Type" argument rather than TYPE, so an entry opened through "UserInfoBean",
		// where the argument is 0, takes the else rule.
		if (getArguments().getInt("Type") == 2) {

			// Type 2 needs all four of name, mobile, position and superior; any one empty fails.
			if (TextUtils.isEmpty(userName.getText().toString()) || TextUtils.isEmpty(mobilePhone.getText().toString())
					|| TextUtils.isEmpty(position.getText().toString()) || TextUtils.isEmpty(superiors.getText().toString())) {
				UtilTool.showToast(getActivity(), getString(R.string.add_position_null_error));
				return isVerification = false;
			}
		} else {

			// Other types fail only when all four of name, mobile, telephone and email are empty.
			if (TextUtils.isEmpty(userName.getText().toString()) && TextUtils.isEmpty(mobilePhone.getText().toString())
					&& TextUtils.isEmpty(telephone.getText().toString()) && TextUtils.isEmpty(email.getText().toString())) {
				UtilTool.showToast(getActivity(), getString(R.string.five_choose_one));
				return isVerification = false;
			}

		}

		return isVerification;
	}

	/**
	 * 保存联系人信息（新增或编辑）
	 */
	private void saveEdit() {
		if (getVerification()) {
			// Type 2 also needs a mobile number accepted by UtilTool.isMobile; on failure a toast
			// shows and nothing is saved.
			if (getArguments().getInt("Type") == 2 && !UtilTool.isMobile(mobilePhone.getText().toString().trim())) {
				UtilTool.showToast(getActivity(), R.string.userinfo_mobile_error);
			} else {
				VcardBean vcard = new VcardBean();
				vcard.setName(userName.getText().toString().trim());
				vcard.setCompany(company.getText().toString().trim());
				vcard.setDepartment(department.getText().toString().trim());
				vcard.setTitle(position.getText().toString().trim());
				vcard.setRole(industry.getText().toString().trim());
				vcard.setUrl(internet.getText().toString().trim());
				vcard.setBday(birthday.getText().toString().trim());
				vcard.setNote(remark.getText().toString().trim());
				// setDate reads these slots back under the same keys: mobile 2, telephone 3, fax
				// 4, email 4, address 1.
				vcard.addUserPhone(2, mobilePhone.getText().toString().trim());
				vcard.addUserPhone(3, telephone.getText().toString().trim());
				vcard.addUserPhone(4, fax.getText().toString().trim());
				vcard.addUserEmail(4, email.getText().toString().trim());
				vcard.addUserAddress(1, address.getText().toString().trim());
				// A missing bean or the add path builds a fresh bean, with operate id 1 here
				// against 2 on update.
				if (infoBean == null || isAdd) {
					infoBean = new UserInfoBean();
					infoBean.setType(TYPE);// 设置分类
					infoBean.setOperateID(1);
					infoBean.setChatID(getUserId());
					String supreiorID = "";
					if (labelBeans != null && labelBeans.size() > 0) {
						for (LabelBean bean : labelBeans) {
							// Label ids 3 and 7 build "3,7,", and the trailing comma is removed
							// below to give "3,7".
							supreiorID = new StringBuilder(String.valueOf(supreiorID)).append(bean.getId()).append(",").toString();
						}
					}
					if (TextUtils.isEmpty(supreiorID)) {
						infoBean.setSupreiorID("");
					} else {
						infoBean.setSupreiorID(supreiorID.substring(0, supreiorID.length() - 1));
					}
					// For type 2 the joined label ids are overwritten: a positive pid becomes the
					// superior id, and anything else becomes "0", the company level.
					if (TYPE == 2) {
						if (!TextUtils.isEmpty(pid) && Integer.valueOf(pid) > 0) {
							infoBean.setSupreiorID(pid);
						} else {
							infoBean.setSupreiorID("0");
						}
					}
					infoBean.setVcard(vcard);

					// Only a successful insert shows the toast, returns the bean with its result
					// code and sets the update alarm; on failure the screen stays open.
					if (DBManager_UserInfo.getInstance().insertUserInfo(infoBean)) {
						UtilTool.showToast(getActivity(), getString(R.string.add_calendar_success));
						Bundle bundle = new Bundle();
						bundle.putSerializable("UserInfoBean", infoBean);
						backFragment(bundle, 1879048196);
						UpdateAlarmTool.setUpdateAlarm(getActivity());
					}

				} else {
					// Compares the vCard text of the stored and the edited card; when they are
					// equal nothing is written and the fragment just closes.
					if (!VcardAnalysisUtils.getVcardString(infoBean.getVcard()).equals(VcardAnalysisUtils.getVcardString(vcard))) {
						infoBean.setVcard(vcard);
						infoBean.setUpdata(true);
						// pid replaces the superior id only for type 2 entries and only when a
						// department has been set.
						if (!TextUtils.isEmpty(pid) && infoBean.getType() == 2) {
							infoBean.setSupreiorID(pid);
						}
						// Name and phone numbers are copied to the bean's own fields as well, so
						// they match the new vCard.
						infoBean.setUserName(vcard.getName());
						infoBean.setMobilePhone(mobilePhone.getText().toString().trim());
						infoBean.setTelePhone(telephone.getText().toString().trim());
						infoBean.setOperateID(2);
						if (DBManager_UserInfo.getInstance().updateUserInfo(infoBean)) {
							UpdateAlarmTool.setUpdateAlarm(getActivity());
							UtilTool.showToast(getActivity(), getString(R.string.edit_success));
							Bundle bundle = new Bundle();
							bundle.putSerializable("UserInfoBean", infoBean);
							backFragment(bundle, 1879048195);
						}
					} else {
						backFragment();
					}
				}
			}
		}
	}

	/**
	 * 设置生日信息
	 */
	private void setBirthday() {
		// Expects "year-month-day" with numeric parts. Any other text falls back to today's
		// date.
		String[] str = birthday.getText().toString().trim().split("-");
		// The regex guards the Integer.valueOf calls below: "1990-5-12" gives 1990, 5 and 12,
		// while "1990/5/12" or blank text uses DateUtil.getNowDate, which has to be in the same
		// dash form.
		if (str.length != 3 || !birthday.getText().toString().trim().matches("\\d+-\\d+-\\d+")) {
			str = DateUtil.getNowDate().split("-");
		}
		DialogFragment newFragment = new DatePickerFragment(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]),
				new DatePickerFragment.DatePickerInterface() {

					@Override
					public void DateSet(int year, int monthOfYear, int dayOfMonth) {
						// Writes the picked date back without zero padding, for example 2001-3-7,
						// which the pattern check above accepts the next time.
						birthday.setContent(new StringBuilder(String.valueOf(year)).append("-").append(monthOfYear).append("-").append(dayOfMonth)
								.toString());
					}
				}, 1);

		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_contacts_userinfo_edit;
	}

	/**
	 * 设置与传过来的信息类 同样的数据
	 */
	private void setDate() {
		if (infoBean != null) {
			userName.setContent(infoBean.getVcard().getName());
			company.setContent(infoBean.getVcard().getCompany());
			department.setContent(infoBean.getVcard().getDepartment());
			position.setContent(infoBean.getVcard().getTitle());
			industry.setContent(infoBean.getVcard().getRole());
			internet.setContent(infoBean.getVcard().getUrl());
			remark.setContent(infoBean.getVcard().getNote());
			birthday.setContent(infoBean.getVcard().getBday());

			// Phone keys 1 and 3 fill telephone and keys 4 and 5 fill fax, each with the first
			// number; when several keys fill the same field, the one visited last in the map's
			// order wins.
			Iterator<Map.Entry<Integer, List<String>>> phoneIter = infoBean.getVcard().getUserPhone().entrySet().iterator();
			while (phoneIter.hasNext()) {
				Map.Entry<Integer, List<String>> entry = phoneIter.next();

				List<String> val = entry.getValue();

				switch (entry.getKey()) {
				case 1:
					if (val.size() == 1) {
						telephone.setContent(val.get(0));
					} else if (val.size() > 1) {
						telephone.setContent(val.get(0));
					}
					break;
				case 2:
					mobilePhone.setContent(val.get(0));
					break;
				case 3:
					if (val.size() == 1) {
						telephone.setContent(val.get(0));
					} else if (val.size() > 1) {
						telephone.setContent(val.get(0));
					}
					break;
				case 4:
					if (val.size() == 1) {
						fax.setContent(val.get(0));
					} else if (val.size() > 1) {
						fax.setContent(val.get(0));
					}
					break;
				case 5:
					if (val.size() == 1) {
						fax.setContent(val.get(0));
					} else if (val.size() > 1) {
						fax.setContent(val.get(0));
					}
					break;
				}

			}

			// Email keys 1, 2 and 4 all fill the single email field, and the last non-empty one
			// visited wins.
			Iterator<Map.Entry<Integer, List<String>>> emailIter = infoBean.getVcard().getUserEmail().entrySet().iterator();
			while (emailIter.hasNext()) {
				Map.Entry<Integer, List<String>> entry = emailIter.next();

				List<String> val = entry.getValue();

				switch (entry.getKey()) {
				case 1:
					if (val.size() > 0) {
						email.setContent(val.get(0));
					}
					break;
				case 2:
					if (val.size() > 0) {
						email.setContent(val.get(0));
					}
					break;
				case 4:
					if (val.size() > 0) {
						email.setContent(val.get(0));
					}
					break;
				}

			}

			// Address keys 1 and 2 both fill the single address field in the same
			// last-visited-wins way.
			Iterator<Map.Entry<Integer, List<String>>> addressIter = infoBean.getVcard().getUserAddress().entrySet().iterator();
			while (addressIter.hasNext()) {
				Map.Entry<Integer, List<String>> entry = addressIter.next();

				List<String> val = entry.getValue();

				switch (entry.getKey()) {
				case 1:
					if (val.size() > 0) {
						address.setContent(val.get(0));
					}
					break;
				case 2:
					if (val.size() > 0) {
						address.setContent(val.get(0));
					}
					break;
				}

			}

		}
		// Type 2 entries show their superior department from the bean and hide the company-only
		// fields and the superiors row.
		if (infoBean.getType() == 2) {
			setCompanyDepartment();
			setVisibilityCompany();
			superiors.setVisibility(View.GONE);
		}
	}
}
