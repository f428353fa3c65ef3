/*
 * Binds dial-search results to list rows and highlights the current search keyword in names and
 * numbers. Call-record rows (type 10) also get a call-direction icon, a user-type label, a status
 * icon, a start time and a duration. convert drives each bind through highlightKeyword,
 * getCallIconRes, getUserTypeLabel and isMissedType; the icon and missed checks fall back to
 * comma-delimited type lists read from SPUtils. The dial icon's click and long click turn the row
 * into CallRecords for CallManager, and setSearchString should be called before rows with text are
 * bound.
 */
package com.lorveno.project.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DialSearchData;
import com.lorveno.project.logic.record.CallManager;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIResHelper;
import com.belvavio.apps.common.manager.SPUtils;
import com.belvavio.apps.data.room.db.table.CallRecords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialSearchAdapter extends CommonAdapter<DialSearchData> {

    private String searchKeyword;
    private final RUIFragment fragment;

    public DialSearchAdapter(RUIFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    /**
     * Carries only id, name, user type, company and the phone as the called number; no other
     * DialSearchData fields reach CallManager.
     */
    private CallRecords toCallRecords(DialSearchData data) {
        CallRecords records = new CallRecords(data.getId(), data.getName(), data.getUserType(), data.getCompany());
        records.setCalled(data.getPhone());
        return records;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dial_search_adapter_item;
    }

    /**
     * Wraps every literal, case-sensitive occurrence of searchKeyword in a colored font tag, then
     * parses the result as HTML. Pattern.quote stops regex characters in the keyword from acting
     * as syntax, and quoteReplacement stops $ or \ from being read as group references. For
     * example, keyword 138 in 13800001380 gives two highlighted runs. Input that
     * StringUtils.isEmpty accepts gives an empty Spanned.
     */
    private Spanned highlightKeyword(String keyword) {
        if (StringUtils.isEmpty(keyword)) keyword = "";
        else keyword = keyword.replaceAll(Pattern.quote(searchKeyword),
                Matcher.quoteReplacement("<font color='#3996ff'>" + searchKeyword + "</font>"));
        return Html.fromHtml(keyword);
    }

    /**
     * Fixed codes are checked first, and only unlisted codes consult the SPUtils lists. These are
     * matched as ",type,", so every entry needs commas on both sides: 7 matches ",5,7," but not
     * ",17,". Only 5, 6, 33, 34 and the two come lists give the come drawable; all other codes,
     * including unmatched ones, get the outgoing one.
     */
    private int getCallIconRes(int type) {
        if (type == -10 || type == 3 || type == 4) {
            return R.drawable.color_callrecord_outgoing_1;
        }
        if (type == 5 || type == 6) {
            return R.drawable.color_callrecord_come_1;
        }
        if (type == 51 || type == 52 || type == 61 || type == 62 || type == 71 || type == 72) {
            return R.drawable.color_callrecord_outgoing_1;
        }

        switch (type) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 31:
            case 32:
            case 55:
            case 56:
            case 57:
            case 58:
                return R.drawable.color_callrecord_outgoing_1;
            case 33:
            case 34:
                return R.drawable.color_callrecord_come_1;
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
                return R.drawable.color_callrecord_outgoing_1;
        }

        SPUtils spUtils = SPUtils.INSTANCE;
        if (spUtils.getDialTypeReceived().contains("," + type + ",")
                || spUtils.getDialTypeReceivedNew().contains("," + type + ",")
                || spUtils.getDialTypeMissed().contains("," + type + ",")
                || spUtils.getDialTypeMissedNew().contains("," + type + ",")) {
            return R.drawable.color_callrecord_outgoing_1;
        } else if (spUtils.getDialTypeComeReceived().contains("," + type + ",")) {
            return R.drawable.color_callrecord_come_1;
        } else if (spUtils.getDialTypeComeMissed().contains("," + type + ",")) {
            return R.drawable.color_callrecord_come_1;
        } else {
            return R.drawable.color_callrecord_outgoing_1;
        }
    }

    /**
     * Codes 1 to 4 get a bracketed label; any other value gives an empty string, so the label view
     * shows nothing.
     */
    private String getUserTypeLabel(int type) {
        switch (type) {
            case 2:
                return "(同事)";
            case 1:
                return "(客户)";
            case 3:
                return "(个人)";
            case 4:
                return "(陌生人)";
            default: return "";
        }
    }

    @Override
    protected void convert(ViewHolder holder, DialSearchData data, int position) {
        // Visibility is set in both branches for each view below because row views are recycled
        // and would otherwise keep a previous row's state.
        boolean callRecord = data.getType() == 10;
        // The looked-up attribution is written back into the data, so later binds of the same item
        // skip the lookup.
        if (callRecord && StringUtils.isEmpty(data.getAttribution())) {
            //将归宿
            data.setAttribution(UtilTool.query_Belong(mContext, data.getPhone()));
        }

        ImageView callIcon = holder.getView(R.id.call_type_icon);
        if (callRecord) {
            callIcon.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.call_type_icon, getCallIconRes(data.getTaskType()));
        } else {
            callIcon.setVisibility(View.INVISIBLE);
        }

        //数据联系人
        TextView dataName = holder.getView(R.id.dial_name_child);
        TextView dataDesc = holder.getView(R.id.dial_desc_child);

        /*获取归宿地*/
        if (callRecord && StringUtils.isEmpty(data.getAttribution())) {
            data.setAttribution(UtilTool.query_Belong(mContext, data.getPhone()));
        }

        String attributionTip = StringUtils.isEmpty(data.getAttribution()) ? "" : " " + data.getAttribution();

        // With no name, the phone takes the name line and the description shows only the
        // attribution, hidden when there is none. With a name, the description shows phone plus
        // attribution, both passed through highlighting.
        if (StringUtils.isEmpty(data.getName())) {
            dataName.setText(highlightKeyword(data.getPhone()));
            if (StringUtils.isEmpty(attributionTip)) {
                dataDesc.setVisibility(View.GONE);
            } else {
                dataDesc.setText(attributionTip);
                dataDesc.setVisibility(View.VISIBLE);
            }
        } else {
            dataName.setText(highlightKeyword(data.getName()));
            dataDesc.setText(highlightKeyword(data.getPhone() + attributionTip));
            dataDesc.setVisibility(View.VISIBLE);
        }

        TextView userTypeView = holder.getView(R.id.user_type_desc);
        if (callRecord) {
            userTypeView.setVisibility(View.VISIBLE);
            userTypeView.setText(getUserTypeLabel(data.getUserType()));
        } else {
            userTypeView.setVisibility(View.GONE);
        }

        int tColor;
        //呼叫状态
        ImageView selectIcon = holder.getView(R.id.call_select_icon);
        if (callRecord) {
            selectIcon.setVisibility(View.VISIBLE);
            // Task types 3 to 6 always show the board icon whatever the checkType. Otherwise
            // checkType 0 clears the icon, and 1 to 5 each tint the select icon a different color.
            if (data.getTaskType() == 3
                    || data.getTaskType() == 4
                    || data.getTaskType() == 5
                    || data.getTaskType() == 6) {
                selectIcon.setImageResource(R.drawable.call_record_board_icon);
            } else if (data.getCheckType() == 0) {
                selectIcon.setImageDrawable(null);
            } else if (data.getCheckType() == 1) {
                selectIcon.setImageDrawable(SkinUtilsMethod.SetSkinTint(mContext, R.drawable.call_icon_select, Color.parseColor("#1BD275")));
            } else if (data.getCheckType() == 2) {
                selectIcon.setImageDrawable(SkinUtilsMethod.SetSkinTint(mContext, R.drawable.call_icon_select, Color.parseColor("#FF9933")));
            } else if (data.getCheckType() == 3) {
                selectIcon.setImageDrawable(SkinUtilsMethod.SetSkinTint(mContext, R.drawable.call_icon_select, Color.parseColor("#CCCCCC")));
            } else if (data.getCheckType() == 4) {
                selectIcon.setImageDrawable(SkinUtilsMethod.SetSkinTint(mContext, R.drawable.call_icon_select, ContextCompat.getColor(mContext, R.color.my_red)));
            } else if (data.getCheckType() == 5) {
                selectIcon.setImageDrawable(SkinUtilsMethod.SetSkinTint(mContext, R.drawable.call_icon_select, ContextCompat.getColor(mContext, R.color.color_red_call)));
            }

            // checkType 2 is tested first, so a missed call with checkType 2 is still colored
            // green rather than red.
            if (data.getCheckType() == 2) {
                tColor = ContextCompat.getColor(mContext, R.color.color_green);
            } else if (isMissedType(data.getTaskType())) {
                tColor = ContextCompat.getColor(mContext, R.color.color_red_call);
            } else {
                tColor = RUIResHelper.getAttrColor(mContext, R.attr.my_text_color_second1);
            }
        } else {
            selectIcon.setVisibility(View.GONE);
            tColor = RUIResHelper.getAttrColor(mContext, R.attr.my_text_color_second1);
        }
        dataName.setTextColor(tColor);

        holder.setVisible(R.id.dial_loc, callRecord);

        if (callRecord) {
            String dateTime = mContext.getString(R.string.call_duration);
            // A duration is computed only when an end time exists and the task type is not 4 or 6;
            // otherwise 00:00 is shown. The converted end time minus the converted start time is
            // cast to int and passed to displaySS2.
            if (data.getEndTime() != 0 && data.getTaskType() != 4 && data.getTaskType() != 6) {
                dateTime += " " + DateUtil.displaySS2((int) (DateUtil.Date_Conversion_10(data.getEndTime()) - DateUtil.Date_Conversion_10(data.getStartTime())));
            } else {
                dateTime += " 00:00";
            }

            holder.setText(R.id.dial_loc, DateUtil.getAHHDate(data.getStartTime()) + " " + dateTime);
        }

        ImageView dialIcon = holder.getView(R.id.begin_call_icon);
        // Listeners are reset on every bind so they capture this row's data rather than that of a
        // row the view was recycled from.
        dialIcon.setOnClickListener(v -> onCallClick(data, v));
        dialIcon.setOnLongClickListener(v -> onCallLongClick(data, v));
    }

    private void onCallClick(DialSearchData data, View v) {
        CallManager.getInstance().callPhoneClick(toCallRecords(data));
    }

    /**
     * Returns true so the long press is consumed and no click follows it.
     */
    private boolean onCallLongClick(DialSearchData data, View v) {
        CallManager.getInstance().callPhoneLongClick(toCallRecords(data));
        return true;
    }

    public DialSearchData getItem(int position) {
        return getDatas().get(position);
    }

    /**
     * Fixed missed codes are checked first, then the SPUtils missed and come-missed lists, using
     * the same comma-wrapped matching as getCallIconRes; any other code counts as not missed.
     */
    private boolean isMissedType(int type) {
        switch (type) {
            case 4:
            case 6:
            case 12:
            case 14:
            case 16:
            case 18:
            case 32:
            case 34:
            case 52:
            case 56:
            case 58:
            case 62:
            case 72:
            case 82:
            case 84:
            case 86:
            case 88:
            case 90:
            case 91:
            case 93:
            case 95:
                return true;
            default:
                SPUtils spUtils = SPUtils.INSTANCE;
                if (spUtils.getDialTypeMissed().contains("," + type + ",")) {
                    return true;
                } else if (spUtils.getDialTypeComeMissed().contains("," + type + ",")) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    /**
     * Keep this in step with the data shown, since every later bind highlights using it.
     */
    public void setSearchString(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

}
