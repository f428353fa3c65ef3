/*
 * Shows storage space and the local recordings that have already been uploaded, and deletes those
 * files on request. refreshData fills the storage texts and progress bar from StatFs and loads the
 * uploaded-record list from DBCalendar. It enables the clear button only when that list is
 * non-empty and a record folder is set, and summarises that folder. Clearing asks for
 * confirmation. An io thread then deletes each file, clears each record's local path and writes
 * the list back. Finally the main thread stores the clear time and runs refreshData again. The
 * second button has no action.
 */
package com.lorveno.project.fragment.setting.record;

import android.content.res.ColorStateList;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 * 已上传录音删除
 */
public class SettingRecordDelFragment extends BaseFragment {
	
	@BindView(R.id.memory_progressBar)
	ProgressBar progressBar;
	
	@BindView(R.id.memory_state_2)
	TextView memoryUsed;
	
	@BindView(R.id.memory_state_1)
	TextView memoryAvailable;
	
	@BindView(R.id.record_info)
	TextView recordInfo;
	
	@BindView(R.id.record_button_up)
	RUIRoundButton recordButtonUp;
	@BindView(R.id.record_button_dun_up)
	RUIRoundButton recordButtonUnUp;
	
	/**
	 * Filled by refreshData and read by the clear action. It is set to null after a clear, and the
	 * following refreshData reloads it.
	 */
	List<CalendarLabelBean> recordFiles;

	@Override
	protected View createView() {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_record_del, null);
		ButterKnife.bind(this, v);
		return v;
	}
	
	protected void initView() {
	}
	
	protected void initData() {
		refreshData();
	}
	
	private void showMemoryUsage() {
		// Reads the volume that holds the external storage root. Total and available bytes come
		// from this one StatFs.
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long allCount = statFs.getTotalBytes();
		long availableCount = statFs.getAvailableBytes();
		memoryUsed.setText(Formatter.formatFileSize(getContext(), availableCount));
		memoryAvailable.setText(Formatter.formatFileSize(getContext(), (allCount - availableCount)));
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(2);
		// Float division gives the available share. For example, 16 GB free of 64 GB gives 0.25,
		// which rounds to progress 25.
		float result = (float) availableCount / allCount;
		progressBar.setProgress((int) Math.round((double) (result * 100)));
	}

	private void refreshData() {
		showMemoryUsage();
		
		recordFiles = DBCalendar.getInstance().getRecordFlieList();
		// A null or empty list disables the clear button and turns it gray.
		if (recordFiles != null && recordFiles.size() > 0) {
			recordButtonUp.setEnabled(true);
			setButtonStyle(recordButtonUp, R.color.blue);
		} else {
			recordButtonUp.setEnabled(false);
			setButtonStyle(recordButtonUp, R.color.gray_4);
		}
		
		// Without a configured record folder, the button is disabled even when uploaded records
		// exist, and the summary text is not updated.
		if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getRecordRoute())) {
			// The folder path is taken relative to the external storage root.
			File recordRoute = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + GlobalPreference.getInstance(getContext()).getRecordRoute());
			showRecordInfo(recordRoute);
		} else {
			recordButtonUp.setEnabled(false);
			setButtonStyle(recordButtonUp, R.color.gray_4);
		}
	}

	@OnClick({R.id.record_button_up, R.id.record_button_dun_up})
	void onRecordCLick(View v) {
		switch (v.getId()) {
			case R.id.record_button_up:// Clear
				// Checked again at click time, because a finished clear sets the list to null.
				if (recordFiles != null && recordFiles.size() > 0) {
					new RUIDialog.MessageDialogBuilder(getActivity())
							.setMessage("确认清理本地已上传到云端的录音?")
							.addAction(R.string.dialog_cancel, new RUIDialogAction.ActionListener() {
								@Override
								public void onClick(RUIDialog dialog, int index) {
									dialog.dismiss();
								}
							})
							.addAction(0, R.string.dialog_ok, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
								@Override
								public void onClick(RUIDialog dialog, int index) {
									dialog.dismiss();
									// The loading dialog stays up until the subscriber dismisses
									// it after the deletion.
									DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.dialog_del));
									// The subscription is registered through addDisposable rather
									// than left untracked.
									addDisposable(Flowable.create((FlowableOnSubscribe<Boolean>) flowableEmitter -> {
										for (CalendarLabelBean calendarLabelBean : recordFiles) {
											File record = new File(calendarLabelBean.getLocalRecord());
											// Only existing regular files are deleted. A record
											// whose file is missing still has its path cleared.
											if (record.exists() && record.isFile())
												record.delete();
											calendarLabelBean.setLocalRecord(null);
										}
										// Writes all records back with their cleared paths in a
										// single call, after the loop has finished.
										DBCalendar.getInstance().upRecordFlieList(recordFiles);
										recordFiles = null;// destroy
										flowableEmitter.onNext(true);
									}, BackpressureStrategy.BUFFER)
											.subscribeOn(Schedulers.io())
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe(aBoolean -> {
										DialogTool.getInstance().disMiss();
										showMsg(R.string.deleted_success);
										// The clear time is stored only after the deletion has
										// finished, on the main thread, and only while the page
										// is not yet destroyed. The screen is then refreshed to
										// show the new space and button state.
										GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
										refreshData();
									}));

								}
							}).create().show();
				}
				break;
			// This button is bound but performs no action.
			case R.id.record_button_dun_up:
			
				break;
		}
	}

	private void showRecordInfo(File recordPath) {
		try {
			if (!recordPath.exists())
				return;
			// listFiles returns null when the path is not a readable directory, and the text is
			// then left unchanged.
			File[] files = recordPath.listFiles();
			if (files == null)
				return;
			// The count includes subfolders, but the size sums only plain files. For example, two
			// 1 MB files and one folder show 3 entries totalling 2 MB.
			long files_size = 0;
			for (int i = 0; i < files.length; i++) {
				if (!files[i].isDirectory()) {
					files_size += files[i].length();
				}
			}
			recordInfo.setText(files.length + "条,共" + Formatter.formatFileSize(getContext(), files_size));
		} catch (Exception e) {
			// Any exception is printed, and the previous text stays.
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the waiting page's helper, this one sets the fill colour and radius but leaves the
	 * stroke untouched.
	 */
	private void setButtonStyle(RUIRoundButton button, @ColorRes int color) {
		ColorStateList csl = ContextCompat.getColorStateList(getContext(), color);
		RUIRoundButtonDrawable buttonDrawable = (RUIRoundButtonDrawable) button.getBackground();
		buttonDrawable.setBgData(csl);
		buttonDrawable.setCornerRadius(RUIDisplayHelper.dp2px(getContext(), 3));
		button.setBackground(buttonDrawable);
	}
	
	@Override
	protected void initAll() {
		// initView is empty, so initData does all of the setup.
		initView();
		initData();
	}
	
}
