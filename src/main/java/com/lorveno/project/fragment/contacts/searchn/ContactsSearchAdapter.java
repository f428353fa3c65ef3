/*
 * Renders contact-search results in a recycler list, where each SearchData row is either a call
 * record (source 4, drawn from its CalendarLabelBean) or a contact from another source (drawn from
 * its UserInfoBean). The owner supplies the keyword through setSearchString, and the mode,
 * fragment and footer listener through setSearchType. convert uses the keyword to highlight the
 * name and number lines and the mode to decide whether group headers and "more" footers appear,
 * and it wires the call, long-press, detail and footer clicks for each row. Call buttons go
 * through buildCallRecords to CallManager, detail taps go through jumpToDetail to FragmentJumpUtil
 * with the stored fragment, and footer taps report the row's source to the listener.
 */
package com.lorveno.project.fragment.contacts.searchn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SearchData;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.record.CallManager;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIResHelper;
import com.belvavio.apps.common.manager.SPUtils;
import com.belvavio.apps.data.room.db.table.CallRecords;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsSearchAdapter extends CommonAdapter<SearchData> {

    /**
     * Literal text highlighted in every bound row; convert relies on it being set before rows are
     * shown.
     */
    private String keyword;
    /**
     * 0 means combined search with per-source headers and footers; any other value shows a flat
     * list.
     */
    private int searchType;
    /**
     * Handed to FragmentJumpUtil as is when a row opens its detail page.
     */
    private RUIFragment fragment;

    /**
     * Receives a row's source when its "more" footer is tapped; while null, footer taps do
     * nothing.
     */
    private ContactsSearchNewItemView.onCurrentItem itemListener;

    public ContactsSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_contacts_search_step2;
    }


    /**
     * 搜索关键字高亮
     */
    private Spanned highlightKeyword(String text){
        // Every literal occurrence of the keyword is wrapped in a blue font tag. Pattern.quote and
        // quoteReplacement keep characters such as '+' or '$' literal, so the keyword "+86" inside
        // "+8613..." wraps just that prefix. Matching is case-sensitive.
        String s1 = text.replaceAll(Pattern.quote(keyword),"<font color='#3996ff'>"+Matcher.quoteReplacement(keyword)+"</font>");
        return Html.fromHtml(s1);
    }

    /**
     * 获取搜索结果的分组标题
     */
    private String getSourceTitle(int source){
        // Sources other than 1 to 4 fall through with an empty header title.
        String title = "";
        switch (source){
            case 4:
                title = "通话";
                break;
            case 1:
                title = "客户";
                break;
            case 2:
                title = "同事";
                break;
            case 3:
                title = "个人";
                break;
        }
        return title;
    }

    /**
     * 点击底部“更多”，通知当前来源
     */
    private void onCurrentClick(SearchData item, View view){
        if (itemListener != null){
            itemListener.onCurrent(item.getSource());
        }
    }

    @Override
    protected void convert(ViewHolder holder, SearchData item, int position) {
        //左侧图标类型展示
        boolean showCallImg = item.getSource() == 4;
        // Source 4 marks a call record; only those rows show the call icon, the source label, the
        // feedback icon and the call time.
        holder.setVisible(R.id.item_duration_icon, showCallImg);
        holder.setVisible(R.id.item_contact_label , showCallImg);
        holder.setVisible(R.id.item_contacts_feedback_iv, showCallImg);
        holder.setVisible(R.id.item_call_time, showCallImg);

        //姓名＆电话号码
        TextView item_contacts_tel_number = holder.getView(R.id.item_contacts_tel_number);
        TextView item_contacts_item_number = holder.getView(R.id.item_contacts_item_number);
        String dialpad_tv_name;
        String dialpad_tv_number;
        // Call rows derive the name, number and place from the CalendarLabelBean and write them
        // back into it. attribution is looked up only while it is still empty, so later binds of
        // the same bean reuse it.
        if (showCallImg) {
            CalendarLabelBean calendarLabelBean = item.getCalendarLabelBean();
            String customerName;
            // With checkState 2 the number comes from getCustomerNumber. targetTel holds the
            // masked form when the hide-number preference for the user type is on, and userType 4
            // is checked under type 1's setting.
            if (calendarLabelBean.getCheckState() == 2) {
                calendarLabelBean.targetTel = GlobalPreference.getInstance(mContext.getApplicationContext()).isHidePhoneNumber(calendarLabelBean.userType == 4 ? 1 : calendarLabelBean.userType)
                        ? StringUtils.getHidePhoneNumber(calendarLabelBean.getCustomerNumber()) : calendarLabelBean.getCustomerNumber();
                if (StringUtils.isEmpty(calendarLabelBean.attribution)) {
                    calendarLabelBean.attribution = UtilTool.query_Belong(mContext, calendarLabelBean.getCustomerNumber());
                }
            } else {
                // Otherwise a two-part title supplies the number in [0] and the customer name in
                // [1]. Any other length keeps the existing targetTel and name, and only the
                // attribution is filled from targetTel.
                String[] calendarTitle = DBContentUtils.getCalendarTitle(calendarLabelBean.getTitle());
                if (calendarTitle.length == 2) {
                    calendarLabelBean.setCustomerName(calendarTitle[1]);
                    calendarLabelBean.targetTel= GlobalPreference.getInstance(mContext.getApplicationContext()).isHidePhoneNumber(calendarLabelBean.userType == 4 ? 1 : calendarLabelBean.userType)
                            ? StringUtils.getHidePhoneNumber(calendarTitle[0]) : calendarTitle[0];
                    if (StringUtils.isEmpty(calendarLabelBean.attribution)) {
                        calendarLabelBean.attribution = UtilTool.query_Belong(mContext, calendarTitle[0]);
                    }
                } else {
                    if (StringUtils.isEmpty(calendarLabelBean.attribution)) {
                        calendarLabelBean.attribution = UtilTool.query_Belong(mContext, calendarLabelBean.targetTel);
                    }
                }
            }

            customerName = calendarLabelBean.getCustomerName();

            int task_tag = calendarLabelBean.task_tag;
            holder.setImageResource(R.id.item_duration_icon, getTaskIconRes(calendarLabelBean));

            // The first line shows the customer name, or the possibly masked number when there is
            // no name.
            dialpad_tv_name = StringUtils.isEmpty(customerName) ? calendarLabelBean.targetTel : customerName;

            TextView item_contact_label = holder.getView(R.id.item_contact_label);
            // A nameless userType 4 row gets the CRM label. Otherwise the label is looked up in
            // GlobalParameter.getFromSource, keyed by the linked UserInfoBean's type when
            // checkState is 2 and a bean is linked, and by userType in every other case.
            if (calendarLabelBean.userType == 4 && StringUtils.isEmpty(customerName)){
                item_contact_label.setText("("+ mContext.getString(R.string.string_crm) +")");
            }else {
                item_contact_label.setText(calendarLabelBean.getCheckState() == 2 && calendarLabelBean.getUserInfoBean() != null ?
                        ("("+ GlobalParameter.getFromSource.get(calendarLabelBean.getUserInfoBean().getType()) +")")
                        : ("("+GlobalParameter.getFromSource.get(calendarLabelBean.userType) +")"));
            }
            int typeColor;
            // Colour precedence: checkState 2 beats a missed tag, which beats the default skin
            // colours. The label shares the name's colour in the first two cases, but in the
            // default case it takes a separate gray attribute.
            if (calendarLabelBean.getCheckState() == 2){
                item_contacts_tel_number.setTextColor(ContextCompat.getColor(mContext,R.color.color_darkblue));
                typeColor = ContextCompat.getColor(mContext,R.color.color_darkblue);
            }else if (isMissedTag(calendarLabelBean.getTask_tag())){
                item_contacts_tel_number.setTextColor(ContextCompat.getColor(mContext, R.color.calllog_color_999999));
                typeColor = ContextCompat.getColor(mContext, R.color.calllog_color_999999);
            }else {
                item_contacts_tel_number.setTextColor(RUIResHelper.getAttrColor(mContext, R.attr.app_skin_common_title_text_color));
                typeColor = RUIResHelper.getAttrColor(mContext, R.attr.lw_config_color_gray_6);
            }
            item_contact_label.setTextColor(typeColor);

            // With no name, the number is already on the first line, so the second line shows only
            // the attribution. Otherwise it shows the number and the attribution separated by two
            // spaces.
            dialpad_tv_number = StringUtils.isEmpty(customerName) ? calendarLabelBean.attribution : (calendarLabelBean.targetTel + "  " + calendarLabelBean.attribution);

            ImageView iv = holder.getView(R.id.item_contacts_feedback_iv);
            // Task tags 3 to 6 always show the auto-dial icon. Otherwise checkState 0 clears the
            // icon, and 1 to 5 each tint the record_level drawable in its own colour. Any other
            // value leaves the image the recycled view already had.
            if (calendarLabelBean.getTask_tag() == 3 || calendarLabelBean.getTask_tag() == 4
                                                                    || calendarLabelBean.getTask_tag() == 5
                                                                    || calendarLabelBean.getTask_tag() == 6){
                iv.setImageResource(R.drawable.ic_auto_dialing_small);
            }else {
                switch (calendarLabelBean.getCheckState()){
                    case 0:
                        iv.setImageDrawable(null);
                        break;
                    case 1:
                        Drawable drawable1 = SkinUtilsMethod.SetSkinTint(mContext,R.drawable.record_level,Color.parseColor("#1BD275"));
                        iv.setImageDrawable(drawable1);
                        break;
                    case 2:
                        Drawable drawable2 = SkinUtilsMethod.SetSkinTint(mContext,R.drawable.record_level,Color.parseColor("#FF9933"));
                        iv.setImageDrawable(drawable2);
                        break;
                    case 3:
                        Drawable drawable3 = SkinUtilsMethod.SetSkinTint(mContext,R.drawable.record_level,Color.parseColor("#CCCCCC"));
                        iv.setImageDrawable(drawable3);
                        break;
                    case 4:
                        Drawable drawable4 = SkinUtilsMethod.SetSkinTint(mContext,R.drawable.record_level,ContextCompat.getColor(mContext, R.color.color_5AB7FF));
                        iv.setImageDrawable(drawable4);
                        break;
                    case 5:
                        Drawable drawable5 = SkinUtilsMethod.SetSkinTint(mContext,R.drawable.record_level,ContextCompat.getColor(mContext, R.color.calllog_color_999999));
                        iv.setImageDrawable(drawable5);
                        break;
                    default:
                        break;
                }
            }

            String timeStr;
            // Tags 4 and 6, or a zero stop time, show a fixed 00:00 duration.
            if (task_tag == 4
                    || task_tag == 6
                    || calendarLabelBean.getStop_time() == 0) {
                timeStr = mContext.getString(R.string.string_duration) + " 00:00";
            } else if (calendarLabelBean.getStop_time() == 0) {
                timeStr = "";
            } else {
                // The duration is the stop time minus the begin time, both passed through
                // Date_Conversion_10, cast to int and formatted by displaySS2.
                timeStr = mContext.getString(R.string.string_duration) + " " + DateUtil.displaySS2((int)(DateUtil.Date_Conversion_10(calendarLabelBean.getStop_time())
                        - DateUtil.Date_Conversion_10(calendarLabelBean.getBegin_time())));
            }
            // Call time line: the begin time through getAHHDate, a space, then the duration text.
            holder.setText(R.id.item_call_time, DateUtil.getAHHDate(calendarLabelBean.getBegin_time()) + " " + timeStr);

        } else {
            // Non-call rows take the name and phone from the UserInfoBean, masking the phone when
            // SPUtils reports hidden numbers for this source.
            item_contacts_tel_number.setTextColor(RUIResHelper.getAttrColor(mContext, R.attr.app_skin_common_title_text_color));
            dialpad_tv_name = item.getUserInfoBean().getUserName();
            dialpad_tv_number = SPUtils.INSTANCE.getHiddenNumber(item.getSource())
                                                ? StringUtils.getHidePhoneNumber(item.getUserInfoBean().getPhone())
                                                : item.getUserInfoBean().getPhone();
        }

        // Single-source search hides all group decoration, so every row looks the same.
        if (searchType != 0) {
            holder.setVisible(R.id.item_contacts_header, false);
            holder.setVisible(R.id.line_top, false);
            holder.setVisible(R.id.item_contacts_footer, false);
            holder.setVisible(R.id.line_footer, false);
        } else {
            /**---------------------头布局显示----------------------*/
            boolean ifShowTop = position == 0 || (position <= (getItemCount()-1) && (getDatas().get(position - 1).getSource() != item.getSource()));
            // A header shows on the first row and wherever the previous row's source differs.
            // position == 0 short-circuits, so get(position - 1) never sees -1. For sources 4,4,1
            // the headers land on positions 0 and 2, so each group of rows with one source gets
            // one header.
            holder.setVisible(R.id.item_contacts_header, ifShowTop);
            holder.setVisible(R.id.line_top, ifShowTop);
            holder.setText(R.id.item_contacts_header,getSourceTitle(item.getSource()));

            /**---------------------底部显示----------------------*/
            boolean ifShowFooter = position == (getItemCount()-1) || (position < (getItemCount()-1) && (getDatas().get(position+1).getSource()) != item.getSource());
            // A footer shows on the last row and wherever the next row's source differs. For
            // sources 4,4,1 the footers land on positions 1 and 2.
            holder.setVisible(R.id.item_contacts_footer, ifShowFooter);
            holder.setVisible(R.id.line_footer, ifShowFooter);
            holder.setText(R.id.item_contacts_footer, getMoreTabTitle(item.getSource()));
        }

        /**---------------------综合搜索呼出按钮----------------------*/
        ImageView open_call_enter = holder.getView(R.id.open_call_enter);
        // The button is made invisible but keeps its layout space when the second-line text
        // contains '*'. Its click listeners are still attached.
        open_call_enter.setVisibility(dialpad_tv_number.contains("*") ? View.INVISIBLE : View.VISIBLE);
        // Listeners are reassigned on every bind, so a recycled view always acts on the item it
        // currently shows.
        open_call_enter.setOnClickListener(view -> onCallClick(item, view));
        open_call_enter.setOnLongClickListener(view -> onCallLongClick(item, view));

        /**---------------------综合搜索点击详情页按钮----------------------*/
        holder.setOnClickListener(R.id.item_contently_layout, view -> {
            onDetailClick(item, view);
        });

        holder.setOnClickListener(R.id.item_contacts_footer, view -> onCurrentClick(item, view));


        // Without a name, the number moves to the first line and the second line is cleared.
        // Whichever lines have text get keyword highlighting.
        if (StringUtils.isEmpty(dialpad_tv_name)){
            item_contacts_tel_number.setText(highlightKeyword(dialpad_tv_number));
            item_contacts_item_number.setText("");
        }else {
            item_contacts_tel_number.setText(highlightKeyword(dialpad_tv_name));
            item_contacts_item_number.setText(highlightKeyword(dialpad_tv_number));
        }
    }

    /**
     * 获取底部“更多”的标题
     * @param source 来源
     * @return 标题
     */
    private String getMoreTabTitle(int source) {
        // Sources without a matching case get an empty footer text.
        String titleStr = "";
        switch (source) {
            case 4:
                titleStr = "更多通话";
                break;
            case 1:
                titleStr = "更多客户";
                break;
            case 2:
                titleStr = "更多同事";
                break;
            case 3:
                titleStr = "更多个人";
                break;
            default:
                break;
        }

        return titleStr;
    }

    /**
     * Builds the record passed to CallManager. Call rows carry only userType 4, with no userId. If
     * checkState is not 2 and the title does not split into two parts, the number and name fall
     * back to the bean's targetTel and customer name.
     */
    private CallRecords buildCallRecords(SearchData item) {
        CallRecords callRecord = new CallRecords();
        if (item.getSource() == 4) {
            callRecord.setUserType(item.getSource());
            CalendarLabelBean calendarLabelBean = item.getCalendarLabelBean();
            int checkState = calendarLabelBean.getCheckState();
            if (checkState == 2) {
                // checkState 2 dials the stored customer number with an empty name.
                callRecord.setCalled(calendarLabelBean.getCustomerNumber());
                callRecord.setCalledName("");
            } else {
                String[] calendarTitle = DBContentUtils.getCalendarTitle(calendarLabelBean.getTitle());
                if (calendarTitle.length != 2) {
                    callRecord.setCalled(calendarLabelBean.targetTel);
                    callRecord.setCalledName(calendarLabelBean.getCustomerName());
                    return callRecord;
                }
                callRecord.setCalled(calendarTitle[0]);
                callRecord.setCalledName(calendarTitle[1]);
            }
        } else {
            // Other sources copy the id, type, phone and name straight from the UserInfoBean.
            callRecord.setUserId(item.getUserInfoBean().getId());
            callRecord.setUserType(item.getUserInfoBean().getType());
            callRecord.setCalled(item.getUserInfoBean().getPhone());
            callRecord.setCalledName(item.getUserInfoBean().getUserName());
        }
        return callRecord;
    }

    /**
     * 长按拨打
     */
    private boolean onCallLongClick(SearchData item, View view) {
        CallRecords callRecords = buildCallRecords(item);
        CallManager.getInstance().callPhoneLongClick(callRecords);
        // Returning true consumes the long press, so Android does not also fire the normal click.
        return true;
    }

    /**
     * 点击拨打
     */
    private void onCallClick(SearchData item, View view) {
        CallRecords callRecords = buildCallRecords(item);
        CallManager.getInstance().callPhoneClick(callRecords);
    }

    private void onDetailClick(SearchData item, View view) {
        jumpToDetail(item);
    }

    public void setListAndNotifyDataSetChanged(List<SearchData> list) {
        setData(list);
    }

    public void addListAndNotifyDataSetChanged(List<SearchData> list) {
        // A null page is ignored. Otherwise rows are appended to the shared data list and the
        // whole list is redrawn, which also recomputes the footer of the row that used to be last.
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setSearchString(String keyword) {
        this.keyword = keyword;
    }

    /**
     * fragment and itemListener start null, so this must run before detail taps or footer taps
     * have an effect.
     */
    public void setSearchType(RUIFragment fragment, int searchType, ContactsSearchNewItemView.onCurrentItem itemListener) {
        this.searchType = searchType;
        this.fragment = fragment;
        this.itemListener = itemListener;
    }

    /**
     * 跳转至详情页
     * @param item 相关联系人
     */
    private void jumpToDetail(SearchData item) {
        // Non-call rows open the contact detail with their own UserInfoBean.
        if (item.getSource() != 4){
            //通讯录综合搜索
            FragmentJumpUtil.jumpContactsDetailFragment(fragment, item.getUserInfoBean());
        }else {
            CalendarLabelBean calendarLabelBean = item.getCalendarLabelBean();
            // A call row with userType 1 opens nothing while the CRM preference is off; other user
            // types skip this check.
            if (calendarLabelBean.getUserType() == 1){
                //CRM未开启时不进入详情页
                boolean openCRM = GlobalPreference.getInstance(mContext.getApplicationContext()).getOpenCRM();
                if (!openCRM){
                    return;
                }
            }
            //判断是否要进入详情页
            if (calendarLabelBean.getUserInfoBean() == null) {
                //未关联联系人时，根据拨打记录构造联系人
                UserInfoBean userInfoBean = calendarLabelBean.getUserInfoBean();
                // A userType 4 contact is built from the call: the id from target_customer, the
                // name from the customer name, and the phone chosen the same way as in convert and
                // buildCallRecords.
                userInfoBean = new UserInfoBean();
                userInfoBean.setId(calendarLabelBean.getTarget_customer());
                userInfoBean.getVcard().setName(calendarLabelBean.getCustomerName());
                if (calendarLabelBean.getCheckState() == 2) {
                    userInfoBean.mobilePhone = calendarLabelBean.getCustomerNumber();
                    userInfoBean.getVcard().setMobilePhone(calendarLabelBean.getCustomerNumber());
                } else {
                    //从标题中解析号码
                    String[] calendarTitle = DBContentUtils.getCalendarTitle(calendarLabelBean.getTitle());
                    if (calendarTitle.length == 2) {
                        userInfoBean.mobilePhone = calendarTitle[0];
                        userInfoBean.getVcard().setMobilePhone(calendarTitle[0]);
                    } else {
                        userInfoBean.mobilePhone = calendarLabelBean.targetTel;
                        userInfoBean.getVcard().setMobilePhone(calendarLabelBean.targetTel);
                    }
                }
                userInfoBean.type = 4;
                FragmentJumpUtil.jumpContactsDetailFragment(fragment, userInfoBean);
            } else {
                FragmentJumpUtil.jumpContactsDetailFragment(fragment, calendarLabelBean.getUserInfoBean());
            }
        }
    }

    /**
     * 获取左侧图标的id
     * @param calendarLabelBean 相关联系人
     * @return 图标id
     */
    private int getTaskIconRes(CalendarLabelBean calendarLabelBean) {
        // Fixed tags are checked first: -10, 3 and 4 give the missed icon, and 5, 6, 33 and 34
        // give the rejected icon. The next branch's values and ranges also give the missed icon;
        // for example, tag 12 falls in 9..18.
        int task_tag = calendarLabelBean.task_tag;
        if (task_tag == -10
                || task_tag == 3
                || task_tag == 4){

            return R.drawable.ic_record_missed_small;
        }else if (task_tag == 5
                || task_tag == 6
                || task_tag == 33
                || task_tag == 34) {
            return R.drawable.ic_record_rejected_small;
        }else if (task_tag == 51
                || task_tag == 52
                || task_tag == 61
                || task_tag == 62
                || task_tag == 71
                || task_tag == 72
                || (task_tag >= 9 && task_tag <= 18)
                || task_tag == 31
                || task_tag == 32
                || (task_tag >= 55 && task_tag <= 58)
                || (task_tag >= 81 && task_tag <= 96)){
            return R.drawable.ic_record_missed_small;
        }else {

            // Tags outside the fixed lists are matched against comma-separated SPUtils lists as
            // ",tag,", so 7 never matches inside ",17,". The stored lists need a leading and a
            // trailing comma for their first and last entries to match. Come-received and
            // come-missed tags give the rejected icon, and anything unmatched falls back to the
            // missed icon.
            SPUtils spUtils = SPUtils.INSTANCE;
            //自定义任务类型：按配置的标签列表区分呼出与呼入
            if (spUtils.getDialTypeReceived().contains("," + calendarLabelBean.task_tag + ",")
                    || spUtils.getDialTypeReceivedNew().contains("," + calendarLabelBean.task_tag + ",")
                    || spUtils.getDialTypeMissed().contains("," + calendarLabelBean.task_tag + ",")
                    || spUtils.getDialTypeMissedNew().contains("," + calendarLabelBean.task_tag + ",")){
                return  R.drawable.ic_record_missed_small;
            }else if (spUtils.getDialTypeComeReceived().contains("," + calendarLabelBean.task_tag + ",")){
                return  R.drawable.ic_record_rejected_small;
            }else if (spUtils.getDialTypeComeMissed().contains("," + calendarLabelBean.task_tag + ",")){
                return  R.drawable.ic_record_rejected_small;
            }
            return R.drawable.ic_record_missed_small;
        }
    }

    /**
     * 判断拨打任务状态是否为未接
     * @param task_tag 拨打任务状态
     * @return true 未接
     */
    private boolean isMissedTag(int task_tag) {
        // Fixed missed tags return true directly. Any other tag counts as missed only if ",tag,"
        // appears in the dial-missed or come-missed list. The result decides the gray name colour
        // in convert.
        switch (task_tag) {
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
                if (spUtils.getDialTypeMissed().contains("," + task_tag + ",")){
                    return true;
                }else if (spUtils.getDialTypeComeMissed().contains("," + task_tag + ",")){
                    return true;
                }else {
                    return false;
                }
        }
    }

}
