/*
 * Shows a short list of the latest contact and message entries. Entries are read from DBOther on
 * an io thread and handed to showData on the main thread, which rebuilds the rows inside
 * businessReportLatelyMain and tells the callback whether anything is there. Loads happen at
 * construction, whenever the window becomes visible, and when DBOther reports a change to the user
 * info table. The view listens for those changes only while attached to a window. The fragment
 * given in setBusinessReportLatelyCallback opens the contacts or message screen when a row is
 * tapped.
 */
package com.lorveno.project.fragment.home.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.fragment.contacts.ContactsClientLatelyFragment;
import com.lorveno.project.fragment.message.MessageMainFragment;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIResHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BusinessReportLatelyView extends LinearLayout implements BusinessReportView.BusinessReportContract, OnDataChange {

    private   Context                   context;
    @BindView(R.id.business_report_lately_main)
    LinearLayout              businessReportLatelyMain;
    /**
     * Both stay null until setBusinessReportLatelyCallback; while null, load results are not
     * reported and row taps open nothing.
     */
    private   BusinessReportLatelyCallback callback;
    private   RUIFragment                  fragment;

    public BusinessReportLatelyView(Context context) {
        this(context, null);
    }

    public BusinessReportLatelyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportLatelyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because showData writes into businessReportLatelyMain, which
        // the binding fills.
        initView(context);
        loadData();
    }

    /**
     * Each call starts an independent query whose result is delivered on the main thread, so
     * showData only touches views on the UI thread. A null result from DBOther becomes an empty
     * list, which clears the rows and reports false to the callback.
     */
    private void loadData() {
        Flowable.create(new FlowableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Object>> emitter) throws Exception {
                List<Object> datas = DBOther.getInstance().getBusinessReportLatelyData();
                if (null==datas){
                    datas=new ArrayList<>();
                }
                emitter.onNext(datas);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> objects) throws Exception {
                        showData(objects);
                    }
                });
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added, so the binding finds
        // business_report_lately_main inside this inflated tree; with a null parent the root's
        // layout_ attributes are not applied.
        View      view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_lately_main, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    @SuppressLint("NewApi")
    private void showData(List<Object> objects) {

        if (callback != null) {
            // Reports true only when at least one entry arrived, so the host can hide this block
            // when the database had nothing.
            callback.onLoadData((objects != null && objects.size() > 0) ? true : false);
        }
        // Every load rebuilds from scratch; without this, rows from earlier loads would pile up.
        businessReportLatelyMain.removeAllViews();

        // Theme spacing, used only as extra padding when exactly two entries are shown.
        int padding = RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical);
        // Entries of any other type still get an inflated row, left with the layout's default
        // contents.
        for (Object date : objects) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_lately_item, null);
            ImageView avatar = (ImageView) view.findViewById(R.id.business_report_lately_item_avatar);
            TextView  name   = (TextView) view.findViewById(R.id.business_report_lately_item_name);
            ImageView dot    = (ImageView) view.findViewById(R.id.business_report_lately_item_dot);
            TextView  time   = (TextView) view.findViewById(R.id.business_report_lately_item_time);
            TextView  note   = (TextView) view.findViewById(R.id.business_report_lately_item_note);

            // Contact rows never show the dot, and tapping one opens the recent contacts list
            // rather than a single contact.
            if (date instanceof UserInfoBean) {//联系人
                UserInfoBean bean = (UserInfoBean) date;
                avatar.setImageResource(R.mipmap.lattice_dialspeed);
                name.setText("最近联系");
                // The company name is appended in parentheses only when it is not empty.
                note.setText(bean.getUserName() + "" +
                        (StringUtils.isEmpty(bean.getCompanyName()) ? "" : ("(" + bean.getCompanyName() + ")")));
                time.setText(DateUtil.getFlagDate(bean.getContactTime()));
                dot.setVisibility(View.GONE);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            fragment.startFragment(new ContactsClientLatelyFragment());
                        }
                    }
                });
                // With exactly two entries the contact row loses its border background and gets
                // bottom padding, spacing it from the other row.
                if (objects.size() == 2) {
                    view.setBackground(RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_list_item_bg_with_border_none));
                    view.setPadding(0, 0, 0, padding);
                }
            } else if (date instanceof SystemMessage) {
                // When more than one entry is shown, a 3 px divider goes in front of every message
                // row, whatever its position; [contact, message] gives contact, divider, message.
                if (objects.size() > 1) {
                    View line = new View(context);
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.background_main));
                    line.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 3));
                    businessReportLatelyMain.addView(line);
                }
                SystemMessage message = (SystemMessage) date;
                avatar.setImageResource(R.mipmap.lattice_notice);
                name.setText("消息动态");
                note.setText(message.getContent());
                time.setText(DateUtil.getFlagDate(message.getServiceTime()));
                // A display value of 0 hides the dot; any other value shows it.
                dot.setVisibility((message.getDisPlay() == 0) ? View.GONE : View.VISIBLE);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            fragment.startFragment(new MessageMainFragment());
                        }
                    }
                });
                // With exactly two entries the message row gets the theme spacing as top padding,
                // matching the contact row's bottom padding.
                if (objects.size() == 2) {
                    view.setPadding(0, padding, 0, 0);
                }
            } else if (date instanceof SystemReceiver) {
                if (objects.size() > 1) {
                    View line = new View(context);
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.background_main));
                    line.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 3));
                    businessReportLatelyMain.addView(line);
                }
                SystemReceiver message = (SystemReceiver) date;
                avatar.setImageResource(R.mipmap.lattice_notice);
                name.setText("消息动态");
                dot.setVisibility((message.getDisplay() == 0) ? View.GONE : View.VISIBLE);
                time.setText(DateUtil.getFlagDate(message.getServiceTime()));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            fragment.startFragment(new MessageMainFragment());
                        }
                    }
                });
                // The note text depends on the modular code. Code 7 formats hint_system_plan with
                // the read time, and code 5 shows the company share text looked up for the sender.
                // Code 6 adds the title in brackets, or, with no title, the name
                // GlobalParameter.getWorkReport holds for the message type. Code 10 shows the
                // system bulletin string, and any other code falls back to the title.
                String content;
                if (message.getModular() == 7) {
                    content = context.getString(R.string.hint_system_plan, message.getReadTime());
                } else if (message.getModular() == 5) {
                    content = DBContacts.getInstance().queryCompanyShare("", message.sender);
                } else if (message.getModular() == 6) {
                    if (!StringUtils.isEmpty(message.title)) {
                        content = DBContacts.getInstance().queryCompanyShare("", message.sender) + "【" + message.title + "】";
                    } else {
                        content = DBContacts.getInstance().queryCompanyShare("", message.sender) + "【" + GlobalParameter.getWorkReport.get(message.type) + "】";
                    }

                } else if (message.getModular() == 10) {
                    content = getContext().getString(R.string.system_bulletin);
                } else {
                    content = message.title;
                }
                note.setText(content);
                if (objects.size() == 2) {
                    view.setPadding(0, padding, 0, 0);
                }
            }

            // Added after any divider from the branch above, so each divider sits directly above
            // its row.
            businessReportLatelyMain.addView(view);
        }
    }

    @Override
    public void setReportData(Object data) {
    }

    @Override
    public void onChanged(String tableName) {
        // Only changes to the user info table trigger a reload; notifications for other tables are
        // ignored.
        if ("content://com.lorveno.project.db/USERINFO/".equals(tableName)) {
            loadData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits change notifications to the
        // time the view is attached.
        DBOther.registerObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        DBOther.unregisterObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reloads each time the window becomes visible, so returning to the screen shows current
        // data; other visibility values do nothing.
        if (visibility == VISIBLE) {
            loadData();
        }
    }

    /**
     * This is also the only way to set the fragment used for navigation. A load that finishes
     * before this call reports to no callback; later loads do.
     */
    public void setBusinessReportLatelyCallback(BusinessReportLatelyCallback callback, RUIFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    /**
     * Receives true when the latest load produced at least one entry and false when it produced
     * none.
     */
    public interface BusinessReportLatelyCallback {
        void onLoadData(boolean isShow);
    }
}
