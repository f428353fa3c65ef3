/*
 * An image view that shows one of five skin-tinted icons, chosen by an integer icon type. The type
 * comes from the GlobalImageView styleable during construction or from a later setIconType call.
 * Three binder methods attach click behaviour, and each acts only when the current type matches:
 * type 2 opens an SMS chooser dialog, type 1 dials (click) or runs the long-press dial path, and
 * type 5 opens the calendar add screen. The icon type must therefore be set before a binder is
 * called. Changing the type afterwards leaves any listener that is already attached in place.
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsMainFragment;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddLabelActivity;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SmsSender;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.calvafen.frame.arch.RUIFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 说明:图标样式
 */
@SuppressLint("Recycle")
public class GlobalImageView extends AppCompatImageView {

    /**
     * Construction context, used to show the SMS dialog, to dial, and to start the calendar
     * activity.
     */
    private Context context;
    /**
     * The binder methods compare against this value. It starts at 1, the dial icon, and the
     * constructor overwrites it from the attribute.
     */
    private int iconType = 1;

    public GlobalImageView(Context context) {
        this(context, null);
    }

    public GlobalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //基类方法
    @SuppressLint("ResourceAsColor")
    public GlobalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GlobalImageView);
        // Index 0 of the styleable is read as an integer. When the attribute is absent, the
        // default 1 selects the dial icon.
        int iconType = array.getInteger(0, 1);
        setIconType(iconType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The value is stored even if no case matches it. For example, 7 keeps the previous drawable
     * and makes every binder a no-op. Types 3 and 4 get an icon but no binder.
     */
    public void setIconType(int iconType) {
        this.iconType = iconType;

        switch (iconType) {
            case 1:
                setImageDrawable(SkinUtilsMethod.SetSkinTint(getContext(),R.drawable.rui_icon_dial));
                break;
            case 2:
                setImageDrawable(SkinUtilsMethod.SetSkinTint(getContext(),R.drawable.rui_icon_sms));
                break;
            case 3:
                setImageDrawable(SkinUtilsMethod.SetSkinTint(getContext(),R.drawable.arrow_right_skin_default));
                break;
            case 4:
                setImageDrawable(SkinUtilsMethod.SetSkinTint(getContext(),R.drawable.arrow_down_skin_default));
                break;
            case 5:
                setImageDrawable(SkinUtilsMethod.SetSkinTint(getContext(),R.drawable.alarm_icon_skin_default));
                break;
        }
    }

    /**
     * Binds only for type 2. The option list is rebuilt on every click, so the enterprise-SMS
     * preference and the template count are read fresh each time. The phone SMS entry is always
     * present. userInfo is read inside the click handler, so it must not be null.
     */
    public void setOnSmsClickListener(final UserInfoBean userInfo , final RUIFragment hostFragment) {
        if (iconType == 2) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<String> list = new ArrayList<>();
                    list.add("发送手机短信");
                    if (GlobalPreference.getInstance(getContext()).isCanSendEnterpriseSms()) {
                        list.add("发送企业短信");
                    }
                    // Templates are looked up only for users of type 1. For any other type, the
                    // "发送短信服务" entry is never offered.
                    boolean hasSmsTemplate = false;
                    if (userInfo.type == 1) {
                        List<SmsTemplate> templates = DBOther.getInstance().getSmsTemplates(0, 0, 1);
                        hasSmsTemplate = templates != null && templates.size() > 0;
                    }
                    if (hasSmsTemplate) {
                        list.add("发送短信服务");
                    }

                    // Dialog rows come from the list, so a row position indexes the same list.
                    // Matching on the label keeps the choice right when optional entries are
                    // absent. For example, with enterprise SMS off and templates present, the list
                    // is [phone, service], and position 1 resolves to service.
                    DialogTool.getInstance().showOneButtonDialog(context, "发送短信", list.toArray(new String[]{}), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (list.get(position).equals("发送手机短信")) {
                                SmsSender.openSmsComposer(getContext(), userInfo.mobilePhone, "");
                            } else if (list.get(position).equals("发送企业短信")) {
                                Bundle bundles = new Bundle();
                                bundles.putSerializable("UserInfoBean", userInfo);
                                EnterpriseSmsMainFragment smsFragment = new EnterpriseSmsMainFragment();
                                smsFragment.setArguments(bundles);
                                hostFragment.startFragment(smsFragment);
                            } else if (list.get(position).equals("发送短信服务")) {
                                // Opens the same fragment as the enterprise branch. The only
                                // difference is the extra SendType 1, which the enterprise branch
                                // does not set.
                                Bundle bundles = new Bundle();
                                bundles.putSerializable("UserInfoBean", userInfo);
                                bundles.putInt("SendType", 1);
                                EnterpriseSmsMainFragment smsFragment = new EnterpriseSmsMainFragment();
                                smsFragment.setArguments(bundles);
                                hostFragment.startFragment(smsFragment);
                            }
                            // Closes the dialog after any choice, including one that matches no
                            // branch.
                            DialogTool.getInstance().disMiss();
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Binds only for type 1. The PaymentTelBean is built once here, so later changes to the number
     * or name need a new call.
     */
    public void setOnTelClickListener(String tel , String telName, int type) {
        if(iconType == 1){
            final PaymentTelBean paymentTelBean = new PaymentTelBean(type);
            paymentTelBean.setCallees(tel);
            paymentTelBean.setCalleesName(telName);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.diaTelephone(context, paymentTelBean);
                }
            });
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PhoneUtils.diaLongTelephone(context, paymentTelBean);
                    // Returning true consumes the long press, so the short-click dial does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Only binds when the icon type is 5. A click opens the calendar add screen with this client
     * as its target, the same extras as the contact details menu's calendar entry.
     */
    public void setOnAlarmClickListener(final UserInfoBean userInfo) {
        if (iconType == 5) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The current date is formatted as yyyy-MM-dd in the device's default locale
                    // and time zone.
                    bundle.putString("nowTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    // When id is empty or zero by StringUtil.isEmptyOrZero, sysID is used with a
                    // "000" prefix. For example, sysID 42 gives "00042". Otherwise id is passed as
                    // a string.
                    bundle.putString("beanId", StringUtil.isEmptyOrZero(userInfo.id) ? "000" + userInfo.sysID + "" : userInfo.id + "");
                    bundle.putInt("Type", 1000);
                    // getVcard() must be non-null, or the click fails before the activity starts.
                    bundle.putString("beanName", userInfo.getVcard().getName());
                    bundle.putInt("sourceId", userInfo.type);
                    context.startActivity(new Intent(context, CalendarAddLabelActivity.class).putExtras(bundle));
                }
            });
        }
    }

}
