/*
 * Shows a help page as an expandable list of six fixed question-and-answer pairs built from string
 * resources. Opening one entry collapses all the others.
 */
package com.lorveno.project.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SettingHelpBean;
import com.lorveno.project.ui.adapter.SettingHelpExpandableAdapter;
import com.lorveno.project.ui.basic.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingHelpFragment extends BaseFragment{
	private SettingHelpExpandableAdapter adapter;
	private ExpandableListView expandableListView;
	private List<SettingHelpBean> mList;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}
	@Override
	public void onClick(View v) {
		// Adds nothing to the base click handling.
		super.onClick(v);
	}
	@Override
	protected void initView() {
		expandableListView = (ExpandableListView) findViewById(R.id.setting_help_expand);
	}
	@Override
	protected void initData() {
		setTitle(getResources().getString(R.string.setting_suber));
		setLeftVisibility();
		// Passing null removes the default group arrow indicator.
		expandableListView.setGroupIndicator(null);
		mList = new ArrayList<SettingHelpBean>();
		// Each bean takes a question string and its answer string.
		mList.add(new SettingHelpBean(getString(R.string.how_to_regi), getString(R.string.to_regi)));
		mList.add(new SettingHelpBean(getString(R.string.how_to_add_contact), getString(R.string.to_add_contact)));
		mList.add(new SettingHelpBean(getString(R.string.how_to_add_pesonal_ab), getString(R.string.to_add_pesonal_ab)));
		mList.add(new SettingHelpBean(getString(R.string.how_to_add_client_ab), getString(R.string.to_add_client_ab)));
		mList.add(new SettingHelpBean(getString(R.string.how_to_add_calendar), getString(R.string.to_add_calendar)));
		mList.add(new SettingHelpBean(getString(R.string.how_to_add_tag), getString(R.string.to_add_tag)));
		adapter = new SettingHelpExpandableAdapter(getActivity(), mList);
		expandableListView.setAdapter(adapter);
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int i) {
				// Collapses every group except the one just expanded, so at most one stays open.
				// For example, with groups 0 to 5, expanding 2 collapses 0, 1, 3, 4 and 5.
				for (int j = 0; j < adapter.getGroupCount(); j++) {
					if (i != j) {
						expandableListView.collapseGroup(j);
					}
				}
			}
		});
	}
	@Override
	protected int setInflateView() {
		return R.layout.activity_setting_help;
	}
}
