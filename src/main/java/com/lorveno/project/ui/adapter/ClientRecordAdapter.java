/*
 * Renders a client's history as a timeline grouped by day. A date header appears only on the first
 * row of each day, and a divider appears only between rows of the same day. Rows then split three
 * ways on userType. Call and schedule types (non-zero and not 12) get a tag text, remark marker,
 * duration note and a recording button that shows only when the record passes isPlayableUrl. Type
 * 12 is an SMS row, and type 0 is a contact-change entry. Only the call branch returns early; the
 * other two fall through to the final line, which hides the recording button.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 客户记录列表Adapter
 * 
 * 
 */
public class ClientRecordAdapter extends LayoutAdapter<CalendarLabelBean> {

	public ClientRecordAdapter(Context context) {
		super(context);
	}
	
	/**
	 * 获取日志图标
	 */
	private int getTagIcon(int tag){
		// Same tag-to-icon mapping as the calendar list, except that tag 2 is listed explicitly
		// and tag 36 has no case of its own.
		switch (tag) {
			case 1:
				return  R.drawable.record_alert_alarm;
			case 2:
				return R.drawable.record_record_take;
			case 3:
			case 9:
			case 10:
			case 31:
			case 32:
				return R.drawable.record_outgoing_icon;
			case 5:
			case 33:
				return R.drawable.record_incoming_green_icon;
			case 4:
			case 6:
			case 34:
				return R.drawable.record_missed_icon;
			default:
				return R.drawable.record_record_take;
		}
	}

	private boolean isPlayableUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		} else {
			if (url.contains("http://") || url.contains("https://")) {
				if (url.contains("=")) {
					String[] urls = url.split("=");
					if (urls.length < 2) return false;
					if (urls[1].length() > 5) return true;
				} else if (url.substring(url.lastIndexOf("/")).length() > 5) {
					return true;
				}
			}
			return FileAccessor.isLocalStorage(context, url);
		}
	}

	/**
	 * 获取通讯录图标
	 */
	private int getContactIcon(int tag){
		// Maps a contact-change tag to its icon. Tags 2 and 3 share one icon, and unknown tags
		// reuse the tag 5 icon.
		switch (tag) {
		case 1:
			return R.drawable.record_client_add;
		case 4:
			return R.drawable.record_client_receive;
		case 2:
		case 3:
			return R.drawable.record_client_giveup;
		case 5:
			return R.drawable.record_client_updata;
		case 7:
			return R.drawable.record_client_assignment;
		case 6:
			return R.drawable.record_calendar_check;
		default:
			return R.drawable.record_client_updata;
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_contacts_client_record_item;
	}

	@Override
	public void convert(ViewHolder holder, CalendarLabelBean item, int position) {
		//最后一项不画线, 前后两项不在同一天，不画线
		holder.setVisible(R.id.client_record_item_line, position + 1 == getCount() ? false : DateTimeUtils.formatWithWeekDayName(item.begin_time)
				.equals(DateTimeUtils.formatWithWeekDayName(data.get(position + 1).begin_time)) ? true : false);
		//时间相同隐藏日期
		if(position == 0){
			holder.setVisible(R.id.client_record_item_date, true);
			holder.setText(R.id.client_record_item_date, DateTimeUtils.formatWithWeekDayName(item.begin_time));
		}else{
			if(DateTimeUtils.formatWithWeekDayName(item.begin_time)
					.equals(DateTimeUtils.formatWithWeekDayName(data.get(position - 1).begin_time))){
				holder.setVisible(R.id.client_record_item_date, false);
			}else{
				holder.setVisible(R.id.client_record_item_date, true);
				holder.setText(R.id.client_record_item_date, DateTimeUtils.formatWithWeekDayName(item.begin_time));
			}
		}
		
		holder.setText(R.id.client_record_item_time, DateTimeUtils.formatHourMinuteFromMillis(item.begin_time));
		if(item.userType != 0){
			//除去短信，其他记录
			if(item.userType != 12){
				//电话
				switch (item.task_tag) {
				case 1:
					holder.setText(R.id.client_record_item_tag, "日程提醒");
					break;
				case 2:
					holder.setText(R.id.client_record_item_tag, "日程记事");
					break;
				case 3:
				case 9:
				case 10:
				case 31:
				case 32:
					holder.setText(R.id.client_record_item_tag, "去电已接");
					break;
				case 4:
					holder.setText(R.id.client_record_item_tag, "去电未接");
					break;
				case 6:
				case 34:
					holder.setText(R.id.client_record_item_tag, "来电未接");
					break;
				case 5:
				case 33:
					holder.setText(R.id.client_record_item_tag, "来电已接");
					break;
				default:
					holder.setText(R.id.client_record_item_tag, item.getHiddenNumberTitle());
				}

				holder.setText(R.id.client_record_item_remark,TextUtils.isEmpty(item.content) ? "" : "已备注");
				holder.setImageResource(R.id.client_record_item_tag_icon, getTagIcon(item.task_tag));

				//时长
				String timeLong = context.getString(R.string.time_long);
				// Made visible again here, since this row view may last have had its note hidden.
				holder.setVisible(R.id.client_record_item_note, true);

				// Tag 1 shows the alert time as HH:mm. Tag 2, and any other tag below 3, hides the
				// note. Tags 4 and 6, or a missing stop time, show a zero duration. Otherwise the
				// duration is the stop time minus the begin time in seconds.
				if (item.task_tag < 3) {
					if (item.task_tag == 1) {
						holder.setText(R.id.client_record_item_note, context.getString(R.string.alert_period) + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(
								(DateTimeUtils.toMillis(item.alertTime)))));
					} else {
						holder.setVisible(R.id.client_record_item_note, false);
					}
				} else if (item.task_tag == 4 || item.task_tag == 6
						|| item.stop_time == 0) {
					holder.setText(R.id.client_record_item_note,timeLong + " 00:00");
				} else if (item.stop_time != 0) {
					holder.setText(R.id.client_record_item_note, timeLong + " " +
							DateTimeUtils.formatDuration((int) (DateTimeUtils.toSeconds(item.stop_time) -
									DateTimeUtils.toSeconds(item.begin_time))));
				}

				// The button is shown only when isPlayableUrl accepts the record. The listener is
				// attached either way.
				holder.setVisible(R.id.client_record_item_recording, isPlayableUrl(item.getRecord()));
				holder.setOnClickListener(R.id.client_record_item_recording,
						new AudioLrcClickListener(context, AppStringUtils.toInt(item.getId()), item.getRecord(), item.getTask_tag(), item.getUserType()));
				// Returning here keeps the final line from hiding the recording button that was
				// just set.
				return;
			}else{
				holder.setText(R.id.client_record_item_tag, "短信记录");
				holder.setText(R.id.client_record_item_remark,"");
				holder.setImageResource(R.id.client_record_item_tag_icon, R.drawable.record_calendar_sms);
				holder.setVisible(R.id.client_record_item_note, false);
			}
		}else{
			// Contact-change rows show the note only when content is non-empty, even though tags 5
			// and 6 take their text from other fields.
			holder.setVisible(R.id.client_record_item_note,TextUtils.isEmpty(item.content) ? false : true);
			//便签
			String note = item.task_tag == 5 ?
					ContactDbManager.getInstance().joinNames("", item.primaryId) + " 更新了"+ item.targetTel+ "处资料" :
					item.task_tag == 6 ? item.outaddress : item.content;
			holder.setText(R.id.client_record_item_note, note);
			holder.setText(R.id.client_record_item_remark,"");
			holder.setText(R.id.client_record_item_tag, item.getHiddenNumberTitle());
			holder.setImageResource(R.id.client_record_item_tag_icon, (getContactIcon(item.task_tag)));
		}

		// Reached only by SMS and contact-change rows, neither of which offers playback.
		holder.setVisible(R.id.client_record_item_recording, false);
	}
}
