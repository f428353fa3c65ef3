/*
 * Binds each CalendarLabelBean to one row of the calendar review list: time, note, title, edit
 * button, recording button and icon. Common fields are set first, and then a switch on userType
 * overwrites the title, time and icon. userType 1 to 4 rows use task_tag to pick the time text and
 * icon. userType 5 to 12 rows build their title from task_tag, cshare and the title field instead.
 * setData hands a new list to the base adapter.
 */
package com.lorveno.project.ui.adapter;

import java.util.List;
import android.content.Context;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日历 回顾Adapter
 * 
 * 
 */
public class CalendarItemAdapter extends CommonAdapter<CalendarLabelBean> {

	public CalendarItemAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.activity_calender_item;
	}

	@Override
	protected void convert(CommonViewHolder holder, CalendarLabelBean item, int position) {
		holder.setText(R.id.calender_item_time,
				DateTimeUtils.formatDateTimeMinute(item.begin_time));
		holder.setVisible(R.id.calender_item_note_layout,
						!AppStringUtils.isEmpty(item.content));
		// The edit button is shown only for userType 1 to 4. The task tag 36 branch below hides it
		// again.
		holder.setVisibility(R.id.calender_item_edit, (item.userType == 1 || item.userType == 2 || item.userType == 3 || item.userType == 4) ? View.VISIBLE : View.GONE);

		// For task tag 36 the note text comes from getAlBena().getRemark() instead of content. The
		// text falls back to content when getAlBena() is null.
		if(item.getTask_tag() == 36){
			if(item.getAlBena() != null){
				holder.setText(R.id.calender_item_note,
						item.getAlBena().getRemark());
			} else {
				holder.setText(R.id.calender_item_note, item.content);
			}
			holder.setVisibility(R.id.calender_item_edit, View.GONE);
		}else {
			holder.setText(R.id.calender_item_note, item.content);
		}
		// The hidden-number title wins when it is non-empty. Otherwise the record value is used as
		// the title.
		holder.setText(R.id.calender_item_title, AppStringUtils.isEmpty(item.getHiddenNumberTitle()) ? item.getRecord() : item.getHiddenNumberTitle());
		// Starts out hidden, so that only the userType 1 to 4 branch can show the recording
		// button. Rows of every other type leave it invisible.
		holder.setVisibility(R.id.calender_item_recording, View.INVISIBLE);
		// Case 1 has no statements and no break, so it runs the same code as cases 2, 3 and 4.
		switch (item.userType){
			case 1:

			case 2:
			case 3:
			case 4:
				// Within this branch the button is visible exactly when the record is non-empty.
				// It stays INVISIBLE rather than GONE, so the row layout keeps its space.
				holder.setVisibility(R.id.calender_item_recording, AppStringUtils.isEmpty(item.getRecord()) ? View.INVISIBLE : (item.userType == 1 || item.userType == 2 || item.userType == 3 || item.userType == 4) ? View.VISIBLE : View.INVISIBLE);
				// The listener gets the row id converted by AppStringUtils.toInt, plus the record,
				// task tag and userType it needs for playback.
				holder.findView(R.id.calender_item_recording).setOnClickListener(new AudioLrcClickListener(this.context, AppStringUtils.toInt(item.getId()), item.getRecord(), item.getTask_tag(), item.getUserType()));
				// Tags below 3 keep only the begin time, as at the top of convert.
				if (item.task_tag < 3) {
					holder.setText(R.id.calender_item_time, DateTimeUtils.formatDateTimeMinute(item.begin_time));
				} else if(item.task_tag == 4 || item.task_tag == 6
						|| item.stop_time == 0) {
					holder.setText(R.id.calender_item_time, DateTimeUtils.formatDateTimeMinute(item.begin_time)
						+ context.getString(R.string.time_long) + " 00:00");
				}else if(item.stop_time != 0){
					// The duration is the stop time minus the begin time, both converted to
					// seconds and then cast to int. For example, a 125-second gap is passed to
					// formatDuration as 125.
					holder.setText(R.id.calender_item_time,
						DateTimeUtils.formatDateTimeMinute(item.begin_time)
								+ " "
								+ context.getString(R.string.time_long)
								+ " "
								+ DateTimeUtils.formatDuration((int) (DateTimeUtils.toSeconds(item.stop_time) - DateTimeUtils
								.toSeconds(item.begin_time))));
				}
				// Tag 1 replaces whichever time text was set above with the alert label and
				// alertTime formatted as HH:mm.
				if(item.task_tag == 1){
					holder.setText(R.id.calender_item_time,
							context.getString(R.string.alert_period)
									+ new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(
									(DateTimeUtils.toMillis(item.alertTime)))));
				}
				// Chooses the icon from task_tag. Any tag not listed falls to the default icon.
				switch (item.task_tag) {
					case 3:
					case 9:
					case 10:
					case 31:
					case 32:
						holder.setImageResource(R.id.calender_item_icon, R.drawable.record_outgoing_icon);
						break;
					case 4:
					case 6:
					case 34:
						holder.setImageResource(R.id.calender_item_icon, R.drawable.record_missed_icon);
						break;
					case 5:
					case 33:
						holder.setImageResource(R.id.calender_item_icon, R.drawable.record_incoming_green_icon);
						break;
					case 1:
						holder.setImageResource(R.id.calender_item_icon, R.drawable.record_alert_alarm);
						break;
					case 36:
						holder.setImageResource(R.id.calender_item_icon, R.drawable.record_record_ai);
						break;
					default:
						holder.setImageResource(R.id.calender_item_icon, R.drawable.record_record_take);
						break;
				}
				break;
			// Clock-in attendance: task_tag 1 shows the normal status and any other tag shows the
			// late status. Both cases use the same icon.
			case 5:
				if(item.task_tag == 1 ){
					holder.setText(R.id.calender_item_title, "上班考勤 " + "正常");
					holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_check);
				}else {
					holder.setText(R.id.calender_item_title, "上班考勤 " + "迟到");
					holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_check);
				}
				break;
			// Clock-out attendance: task_tag 1 shows normal, and any other tag shows early leave.
			case 6:
				if(item.task_tag == 1 ){
					holder.setText(R.id.calender_item_title, "下班考勤 " + "正常");
					holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_check);
				}else {
					holder.setText(R.id.calender_item_title, "下班考勤 " + "早退");
					holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_check);
				}
				break;
			case 7:
				holder.setText(R.id.calender_item_title, "外勤");
				holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_check);
				break;
			case 8:
				holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_notice);
				break;
			case 9:
				// task_tag 1 selects the tap-to-open wording, and any other tag selects the shake
				// wording. A cshare of "1" means success and anything else means failure, so
				// cshare must be non-null here. The title is appended when present.
				holder.setText(R.id.calender_item_title, (item.task_tag == 1 ? "点击开门 " : "摇一摇开门 ")
						+ (item.cshare.equals("1") ? "成功 " : "失败 " ) + (AppStringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle()));
				holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_door);
				break;
			case 10:
				// Without a title, the name is looked up in GlobalParameter.getWorkReport by the
				// parsed cshare. A cshare of "1" appends pending, "2" appends approved, and any
				// other non-empty value appends rejected.
				holder.setText(R.id.calender_item_title, (AppStringUtils.isEmpty(item.getTitle()) ? GlobalParameter.getWorkReport.get(NumberUtils.parseInt(item.cshare)) : item.getTitle())
						+ ((AppStringUtils.isEmpty(item.cshare)) ? "" : (item.cshare.equals("1") ? " 审核中" : (item.cshare.equals("2") ? " 通过" : " 驳回"))));
				holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_workreport);
				break;
			case 11:
				// Without a title, a cshare of "9" gives the fixed "other request" text, and any
				// other cshare is looked up in GlobalParameter.getAppRoval.
				String title = AppStringUtils.isEmpty(item.getTitle()) ? (item.cshare.equals("9") ? "其他申请" : GlobalParameter.getAppRoval.get(NumberUtils.parseInt(item.cshare))) : item.getTitle();
				// Status suffix by task_tag: 1 pending, 2 approved, 3 rejected, and anything else
				// revoked.
				holder.setText(R.id.calender_item_title, title + (item.task_tag == 1 ? "审核中" : item.task_tag == 2 ? "通过" : item.task_tag == 3 ? "驳回" : "撤销"));
				holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_approval);
				break;
			case 12:
				holder.setImageResource(R.id.calender_item_icon, R.drawable.record_calendar_sms);
				break;
		}
	}

	/**
	 * 换成新的日程列表并刷新
	 */
	public void setData(List<CalendarLabelBean> labels) {
		setData4(labels);
	}
}
