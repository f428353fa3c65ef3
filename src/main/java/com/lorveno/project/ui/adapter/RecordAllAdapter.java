/*
 * Binds call-record rows from CalendarLabelBean items: name or number, number with its location,
 * time, a direction icon from task_tag, and a source label. The record title is split by
 * DBContentUtils.getCalendarTitle, and a two-part result supplies the number and customer name,
 * overriding the bean's stored number. Binding also writes back to each bean: targetTel may become
 * a masked number and attribution is looked up once and then kept. Outside the EX OEM build,
 * tapping the info area opens the contact detail screen through the held fragment, building a
 * UserInfoBean when the record has none.
 */
package com.lorveno.project.ui.adapter;

import java.util.List;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.calvafen.frame.arch.RUIFragment;

public class RecordAllAdapter extends CommonAdapter<CalendarLabelBean> {
    RUIFragment fragment;
    /**
     * Read once when the adapter is built, so an OEM change needs a new adapter.
     */
    private final boolean isExOem = YHConfig.OEM.equals("EX");

    public RecordAllAdapter(RUIFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_record_item;
    }

    @Override
    public void convert(ViewHolder holder, CalendarLabelBean item, int position) {

        final CalendarLabelBean bean = item;
        if (bean == null) {
            return;
        }
        // A two-part result is read as number at index 0 and customer name at index 1; any other
        // length leaves the bean's own name and targetTel in place.
        String[] calendarTitle = DBContentUtils.getCalendarTitle(bean.getTitle());
        String attribution;
        if (calendarTitle.length == 2) {
            bean.setCustomerName(calendarTitle[1]);
            GlobalPreference pre = GlobalPreference.getInstance(context.getApplicationContext());
            // Type 4 records use the hiding preference of type 1; targetTel may end up masked,
            // which is why the click handler reads the number from the title again.
            bean.targetTel = pre.isHidePhoneNumber(bean.userType == 4 ? 1 : bean.userType) ? StringUtils.getHidePhoneNumber(calendarTitle[0]) : calendarTitle[0];
            // attribution is computed only while empty, so the location lookup runs once per bean
            // rather than on every scroll.
            if (StringUtils.isEmpty(bean.attribution)) {
                attribution = UtilTool.query_Belong(context, calendarTitle[0]);
                bean.attribution = attribution;
            }
        } else {
            if (StringUtils.isEmpty(bean.attribution)) {
                attribution = UtilTool.query_Belong(context, bean.targetTel);
                bean.attribution = attribution;
            }
        }
        // Without a customer name the number is the headline and the second line shows the
        // null_phone text plus attribution; with a name, the second line shows the number, then
        // attribution.
        holder.setText(R.id.dial_record_name,StringUtils.isEmpty(bean.getCustomerName()) ? bean.targetTel : bean.getCustomerName());
        holder.setText(R.id.dial_record_phone,(StringUtils.isEmpty(bean.getCustomerName()) ? context.getString(R.string.null_phone) : bean.targetTel) + "  " + bean.attribution);

        holder.setText(R.id.dial_record_time,DateUtil.getAHHDate(bean.getBegin_time()));
        holder.setImageResource(R.id.dial_record_icon, iconForRecord(bean));

        // Unnamed type 4 records show the null_name text; all others show the label stored for
        // their user type.
        holder.setText(R.id.dial_record_from, " | " + (bean.userType == 4 && StringUtils.isEmpty(bean.getCustomerName()) ? context.getString(R.string.null_name) : GlobalParameter.getFromSource.get(bean.userType)));
        if (!isExOem) {
            holder.setOnClickListener(R.id.dial_record_info,new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Type 1 records open nothing unless CRM is turned
                                              // on in preferences.
                                              if (bean.getUserType() == 1 && !GlobalPreference.getInstance(context.getApplicationContext()).getOpenCRM()) {
                                                  return;
                                              }
                                              UserInfoBean userInfoBean;
                                              if (bean.getUserType() != 4) {
                                                  // A contact already linked to the record is opened
                                                  // as is, keeping its own type.
                                                  if (bean.getUserInfoBean() != null) {
                                                      FragmentJumpUtil.jumpContactsDetailFragment(fragment, bean.getUserInfoBean());
                                                      return;
                                                  }
                                                  userInfoBean = new UserInfoBean();
                                                  userInfoBean.setId(bean.getTarget_customer());
                                                  userInfoBean.getVcard().setName(bean.getCustomerName());
                                                  // The title is parsed again here to get the unmasked
                                                  // number, since binding may have replaced targetTel
                                                  // with a masked one.
                                                  String[] calendarTitle = DBContentUtils.getCalendarTitle(bean.getTitle());
                                                  if (calendarTitle.length != 2) {
                                                      userInfoBean.mobilePhone = bean.targetTel;
                                                      userInfoBean.getVcard().addUserPhone(2, bean.targetTel);
                                                  } else {
                                                      userInfoBean.mobilePhone = calendarTitle[0];
                                                      userInfoBean.getVcard().addUserPhone(2, calendarTitle[0]);
                                                  }
                                              } else {
                                                  userInfoBean = new UserInfoBean();
                                                  userInfoBean.getVcard().setName(bean.getCustomerName());
                                                  String[] calendarTitle = DBContentUtils.getCalendarTitle(bean.getTitle());
                                                  if (calendarTitle.length != 2) {
                                                      userInfoBean.mobilePhone = bean.targetTel;
                                                      userInfoBean.getVcard().addUserPhone(2, bean.targetTel);
                                                  } else {
                                                      userInfoBean.mobilePhone = calendarTitle[0];
                                                      userInfoBean.getVcard().addUserPhone(2, calendarTitle[0]);
                                                  }
                                              }
                                              // Every contact built here is marked type 4, even
                                              // when the record's user type was something else.
                                              userInfoBean.type = 4;

                                              FragmentJumpUtil.jumpContactsDetailFragment(fragment, userInfoBean);
                                          }
                                      });
        }
    }

    /**
     * Maps task_tag to one of four call icons; the listed codes are fixed, and any other code is
     * checked against two comma-separated lists from preferences.
     */
    private int iconForRecord(CalendarLabelBean bean) {
        int id;
        switch (bean.task_tag) {
            case 3:
            case 51:
            case 61:
            case 71:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
            case 17:
            case 31:
            case 57:
            case 55:
            case 81:
            case 83:
            case 85:
            case 87:
            case 89:
            case 92:
            case 94:
            case 96:
                id = R.mipmap.msg_outgoing;
                break;
            case 4:
            case 52:
            case 62:
            case 72:
            case 12:
            case 14:
            case 16:
            case 18:
            case 32:
            case 58:
            case 56:
            case 82:
            case 84:
            case 86:
            case 88:
            case 90:
            case 91:
            case 93:
            case 95:
                id = R.mipmap.msg_out_missed;
                break;
            case 5:
                id = R.mipmap.msg_incoming;
                break;
            case 6:
            case 34:
                id = R.mipmap.msg_in_missed;
                break;
            case 33:
                id = R.mipmap.msg_incoming;
                break;
            default:
                // The tag is wrapped in commas before the search so only whole entries match: tag
                // 7 looks for ",7," and is not found inside ",17,". Entries match only with a
                // comma on both sides, so the stored lists need a leading and trailing comma. A
                // tag in neither list falls back to the outgoing icon.
                if (GlobalPreference.getInstance(context).getDialTypeReceived().contains("," + bean.task_tag + ",")) {
                    id = R.mipmap.msg_outgoing;
                } else if (GlobalPreference.getInstance(context).getDialTypeMissed().contains("," + bean.task_tag + ",")) {
                    id = R.mipmap.msg_out_missed;
                } else {
                    id = R.mipmap.msg_outgoing;
                }
        }

        return id;
    }

    /**
     * 换成新的通话记录列表并刷新
     */
    public void setListAndNotifyDataSetChanged(List<CalendarLabelBean> list) {
        // Hands the whole new list to the base class's setData4.
        setData4(list);
    }
}
