/*
 * Singleton that resolves page descriptions from a shared widget container. Lookups go either by
 * fragment class directly or by an integer function number. A fixed table first maps the number to
 * a fragment class, then the container is asked for the enterprise or personal description. The
 * name and doc-URL getters read from the class-based description and return null when there is
 * none.
 */
package com.lorveno.project.manager;

import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.fragment.assistant.AssistantMainFragment;
import com.lorveno.project.fragment.attendance.AttendanceFragment;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;
import com.lorveno.project.fragment.calendar.CalendarMainFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanMainFragment;
import com.lorveno.project.fragment.contacts.ContactNearbyFragment;
import com.lorveno.project.fragment.form.FormMainFragment;
import com.lorveno.project.fragment.home.business.EnterpriseWeChat;
import com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment;
import com.lorveno.project.fragment.message.circle.MessageCircleMainFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainFragment;
import com.lorveno.project.fragment.other.ai.AIJumpFragment;
import com.lorveno.project.fragment.other.knowledge.KnowledgeMainFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsMainFragment;
import com.lorveno.project.fragment.util.ZxingFragment;
import com.lorveno.project.fragment.web.poster.PosterMainFragment;
import com.lorveno.project.fragment.wx.WxAutoMainFragment;
import com.lorveno.project.model.YHItemDescription;

import java.util.HashMap;
import java.util.Map;

/**
 * 按功能编号查找页面描述的单例
 */
@SuppressWarnings("unchecked")
public class YHDataManager {

    private static YHDataManager instance;
    private YHWidgetContainer widgetContainer;
    private Map<Integer, Class<? extends BaseFragment>> fragmentClasses;

    /**
     * Builds the number-to-class table once, when the first getInstance call creates the instance.
     */
    private YHDataManager() {
        widgetContainer = YHWidgetContainer.getInstance();
        initFragmentClasses();
    }

    private void initFragmentClasses() {
        // Numbers absent from this table, such as 3 or 7 to 10, map to null, and that null is
        // passed on to the container lookups.
        fragmentClasses = new HashMap<>();
        fragmentClasses.put(1, AttendanceFragment.class);
        fragmentClasses.put(2, MessageNoticeFragment.class);
        fragmentClasses.put(4, MessageApprovalMainFragment.class);
        fragmentClasses.put(5, MessageReportMainFragment.class);
        fragmentClasses.put(6, ZxingFragment.class);
        fragmentClasses.put(11, CalendarMainFragment.class);
        fragmentClasses.put(15, EnterpriseSmsMainFragment.class);
        fragmentClasses.put(17, AttendanceOutFragment.class);
        fragmentClasses.put(18, AssistantMainFragment.class);
        fragmentClasses.put(19, CalendarPlanMainFragment.class);
        fragmentClasses.put(21, ContactNearbyFragment.class);
        fragmentClasses.put(22, MessageCircleMainFragment.class);
        fragmentClasses.put(25,FormMainFragment.class);
        fragmentClasses.put(26, KnowledgeMainFragment.class);
        fragmentClasses.put(27, PosterMainFragment.class);
        fragmentClasses.put(28, EnterpriseWeChat.class);
        fragmentClasses.put(29, WxAutoMainFragment.class);
        fragmentClasses.put(24, AIJumpFragment.class);
    }

    /**
     * 单例
     */
    public static YHDataManager getInstance() {
        // Creates the instance on the first call, with no locking; later calls return that same
        // object.
        if (null == instance) {
            instance = new YHDataManager();
        }
        return instance;
    }

    public YHItemDescription getDescription(Class<? extends BaseFragment> clazz) {
        return widgetContainer.get(clazz);
    }

    /**
     * Returns null when the container has no description for the class.
     */
    public String getDocUrl(Class<? extends BaseFragment> clazz) {
        YHItemDescription description = getDescription(clazz);
        return description == null ? null : description.getDocUrl();
    }

    public YHItemDescription getEnterpriseLabDescriptions(int type) {
        // Maps the number to a fragment class, then uses the container's enterprise lookup; 28,
        // for example, resolves EnterpriseWeChat.
        return widgetContainer.getEnterprise(fragmentClasses.get(type));
    }

    /**
     * Uses the same enterprise lookup as getEnterpriseLabDescriptions, so both return the same
     * description for a given number.
     */
    public YHItemDescription getLabDescriptions(int type) {
        return widgetContainer.getEnterprise(fragmentClasses.get(type));
    }

    public String getName(Class<? extends BaseFragment> clazz) {
        YHItemDescription description = getDescription(clazz);
        return description == null ? null : description.getName();
    }

    public YHItemDescription getPersonalLabDescriptions(int type) {
        // Same number mapping as the enterprise lookup, but reads the container's personal
        // descriptions; e.g. 26 resolves KnowledgeMainFragment.
        return widgetContainer.getPersonal(fragmentClasses.get(type));
    }

}
