/*
 * Builds, once per process, a lookup from fragment classes to YHItemDescription entries, so a
 * caller can get the title, and for toolbox tiles an icon resource, of a screen by passing its
 * class. The single instance is created when the class is initialised. Its private constructor
 * first fills a personal map through initPersonalWidgets, then fills an enterprise map with many
 * put calls, handing that map to YHConfig.addOEWidgetContainer part way through. After
 * construction the shown code only reads the maps: get and getEnterprise look in the enterprise
 * map, getPersonal in the personal one, and each returns null for a class that was never
 * registered.
 */
package com.lorveno.project.manager;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.assistant.AssistantMainFragment;
import com.lorveno.project.fragment.assistant.other.AssistantAddFragment;
import com.lorveno.project.fragment.assistant.other.AssistantExcelFragment;
import com.lorveno.project.fragment.assistant.other.AssistantFilterFragment;
import com.lorveno.project.fragment.assistant.other.AssistantLabelFragment;
import com.lorveno.project.fragment.assistant.other.AssistantTaskFragment;
import com.lorveno.project.fragment.attendance.AttendanceFootPrintFragment;
import com.lorveno.project.fragment.attendance.AttendanceFootPrintPagingFragment;
import com.lorveno.project.fragment.attendance.AttendanceFootPrintRemarkFragment;
import com.lorveno.project.fragment.attendance.AttendanceFragment;
import com.lorveno.project.fragment.attendance.AttendanceLocationChangeFragment;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;
import com.lorveno.project.fragment.attendance.AttendanceRankingFragment;
import com.lorveno.project.fragment.attendance.AttendanceSettingAutoFragment;
import com.lorveno.project.fragment.attendance.AttendanceSettingDoorFragment;
import com.lorveno.project.fragment.attendance.AttendanceSettingFragment;
import com.lorveno.project.fragment.attendance.AttendanceSettingMapFragment;
import com.lorveno.project.fragment.attendance.AttendanceSettingOffsetFragment;
import com.lorveno.project.fragment.attendance.AttendanceSettingWifiFragment;
import com.lorveno.project.fragment.calendar.CalendarAddFragment;
import com.lorveno.project.fragment.calendar.CalendarMainFragment;
import com.lorveno.project.fragment.calendar.CalendarMainNewFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanDetailsFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanMainFragment;
import com.lorveno.project.fragment.calendar.CalendarViewFragment;
import com.lorveno.project.fragment.contacts.ContactNearbyFragment;
import com.lorveno.project.fragment.contacts.ContactsClientFragment;
import com.lorveno.project.fragment.contacts.ContactsClientLatelyFragment;
import com.lorveno.project.fragment.contacts.ContactsClientShareFragment;
import com.lorveno.project.fragment.contacts.ContactsCompanyFragment;
import com.lorveno.project.fragment.contacts.ContactsLabelFragment;
import com.lorveno.project.fragment.contacts.ContactsMobileFragment;
import com.lorveno.project.fragment.contacts.ContactsPersonalFragment;
import com.lorveno.project.fragment.contacts.ContactsTeamClientFragment;
import com.lorveno.project.fragment.contacts.add.ContactsClientAddFragment;
import com.lorveno.project.fragment.contacts.cm.ContactsCompanyManagementDetailsFragment;
import com.lorveno.project.fragment.contacts.cm.ContactsCompanyManagementEditFragment;
import com.lorveno.project.fragment.contacts.cm.ContactsCompanyManagementFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsCompanyCrmFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsCompanyDepartmentFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsEditFragment;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.fragment.contacts.info.ContactsEnWxBindFragment;
import com.lorveno.project.fragment.contacts.info.ContactsUserInfoAIDetailsFragment;
import com.lorveno.project.fragment.contacts.info.ContactsWxBindFragment;
import com.lorveno.project.fragment.contacts.info.ContactsWxInfoFragment;
import com.lorveno.project.fragment.contacts.search.ContactsSearchFragment;
import com.lorveno.project.fragment.form.FormFunnelFragment;
import com.lorveno.project.fragment.form.FormMainFragment;
import com.lorveno.project.fragment.form.FormStaffStatisticsFragment;
import com.lorveno.project.fragment.form.FormStageFragment;
import com.lorveno.project.fragment.home.BusinessReportFragment;
import com.lorveno.project.fragment.home.CenterFragment;
import com.lorveno.project.fragment.home.ContactsFragment;
import com.lorveno.project.fragment.home.JKContactsFragment;
import com.lorveno.project.fragment.home.LatticeFragment;
import com.lorveno.project.fragment.home.MsgFragment;
import com.lorveno.project.fragment.home.business.EnterpriseWeChat;
import com.lorveno.project.fragment.message.MessageCRMFragment;
import com.lorveno.project.fragment.message.MessageMainFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalDetailsFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalRejectFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalTplAddFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalTplFragment;
import com.lorveno.project.fragment.message.circle.MessageCircleCheckDetailsFragment;
import com.lorveno.project.fragment.message.circle.MessageCircleMainFragment;
import com.lorveno.project.fragment.message.circle.MessageCirclePersonalFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeAddFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeDetailsFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeFragment;
import com.lorveno.project.fragment.message.report.MessageReportAddFragment;
import com.lorveno.project.fragment.message.report.MessageReportAddTypeFragment;
import com.lorveno.project.fragment.message.report.MessageReportDetailsFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainFragment;
import com.lorveno.project.fragment.message.report.MessageReportReadFragment;
import com.lorveno.project.fragment.message.sms.MessageSmsDetailsFargment;
import com.lorveno.project.fragment.message.sms.MessageSmsFragment;
import com.lorveno.project.fragment.other.ai.AIImportFragment;
import com.lorveno.project.fragment.other.ai.AIJumpFragment;
import com.lorveno.project.fragment.other.door.ToolDoorFragment;
import com.lorveno.project.fragment.other.knowledge.KnowledgeDetailsFragment;
import com.lorveno.project.fragment.other.knowledge.KnowledgeMainFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsChoiseFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsMainFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsSettingFragment;
import com.lorveno.project.fragment.setting.SettingAboutFragment;
import com.lorveno.project.fragment.setting.SettingMainFragment;
import com.lorveno.project.fragment.setting.SettingPermissionFragment;
import com.lorveno.project.fragment.setting.record.SettingCallRecordHelpFragment;
import com.lorveno.project.fragment.setting.record.SettingCallRecordFragment;
import com.lorveno.project.fragment.setting.record.SettingCallRecordListFragment;
import com.lorveno.project.fragment.ztest.ZTestFragment;
import com.lorveno.project.fragment.assistant.other.AssistantDrawFragment;
import com.lorveno.project.fragment.setting.SettingChangePassWordFragment;
import com.lorveno.project.fragment.setting.SettingCommunicationsFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackAddFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackDetailsFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackListFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackMainFragment;
import com.lorveno.project.fragment.setting.SettingMultiNumberFragment;
import com.lorveno.project.fragment.setting.SettingMultiNumberModeFragment;
import com.lorveno.project.fragment.setting.renew.SettingRenewFragment;
import com.lorveno.project.fragment.setting.sim.SettingSimBindFragment;
import com.lorveno.project.fragment.setting.sim.SettingSimManualFragment;
import com.lorveno.project.fragment.setting.SettingRecordFragment;
import com.lorveno.project.fragment.setting.SettingRouteFragment;
import com.lorveno.project.fragment.setting.SettingSimFragment;
import com.lorveno.project.fragment.setting.SettingSubsrciptionFragment;
import com.lorveno.project.fragment.setting.SettingTransferFragment;
import com.lorveno.project.fragment.setting.SettingUserInfoFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignAddFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneBindFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneHudadaFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaAddFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneRoamFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneShiYuAddFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneShiYuFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneZhiBoAddFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneZhiBoFragment;
import com.lorveno.project.fragment.target.CompanySearchFragment;
import com.lorveno.project.fragment.target.ContactsClientRadioFragment;
import com.lorveno.project.fragment.target.ContactsCompanySelectDepartmentFragment;
import com.lorveno.project.fragment.target.ContactsCompanySelectFragment;
import com.lorveno.project.fragment.target.ContactsMultiSelectFragment;
import com.lorveno.project.fragment.target.ContactsSelectChoiceDialog;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.ClipImageFragment;
import com.lorveno.project.fragment.util.ResetAddressFragment;
import com.lorveno.project.fragment.util.RichEditorFragment;
import com.lorveno.project.fragment.util.ZxingFragment;
import com.lorveno.project.fragment.web.YHWebExplorerFragment;
import com.lorveno.project.fragment.web.poster.PosterMainFragment;
import com.lorveno.project.fragment.wx.WxAutoMainFragment;
import com.lorveno.project.model.YHItemDescription;
import com.lorveno.project.ui.checking.missions.location.MapLocationSelectFragment;
import com.lorveno.project.view.YHOcrClipFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of two independent HashMaps keyed by fragment class. A class may appear in both with
 * different descriptions, as AttendanceFragment does, with a different icon resource in each. No
 * setter or remove method exists, so the contents are fixed by the constructor plus whatever
 * YHConfig.addOEWidgetContainer puts into the enterprise map.
 */
public class YHWidgetContainer {
    /**
     * Created eagerly by the static initialiser, so both maps are filled the first time
     * YHWidgetContainer is initialised, before getInstance can return anything. The field is not
     * final, but nothing in this class reassigns it.
     */
    private static YHWidgetContainer                                           instance = new YHWidgetContainer();
    /**
     * Enterprise-side screens: home tabs, toolbox tiles with icons, and many sub-screens that get
     * only a title. Keys are Class objects, so a lookup needs no fragment instance. Class uses
     * identity equality, so a subclass of a registered fragment is a different key and is not
     * found through its parent.
     */
    private Map<Class<? extends BaseFragment>, YHItemDescription> enterpriseWidgets;
    /**
     * Personal-side home page entries, built by initPersonalWidgets and read only by getPersonal.
     * It holds six entries, so getPersonal returns null for every other class, including
     * sub-screens that the enterprise map knows.
     */
    private Map<Class<? extends BaseFragment>, YHItemDescription> personalWidgets;

    /**
     * Order matters here. HashMap.put replaces an existing value, so a key put twice keeps its
     * last description. Any class that YHConfig.addOEWidgetContainer also registers therefore ends
     * with whichever write came last: the call can replace entries put above it, and puts below it
     * can replace what it wrote.
     */
    private YHWidgetContainer() {
        enterpriseWidgets = new HashMap<>();
        // Fills the personal map before any enterprise entry. The two maps share no state, so the
        // position of this call does not change either map's contents. It must still run inside
        // the constructor, because getPersonal dereferences personalWidgets with no null check.
        initPersonalWidgets();

        // 配置首页
        enterpriseWidgets.put(JKContactsFragment.class, new YHItemDescription(JKContactsFragment.class, "通讯录"));
        // Home tab entries use the two-argument constructor, so no icon resource is attached.
        // JKContactsFragment, just above, and ContactsFragment are distinct keys with the same
        // title string, so either contacts tab resolves to an equal label.
        enterpriseWidgets.put(ContactsFragment.class, new YHItemDescription(ContactsFragment.class, "通讯录"));
        // The remaining home tabs each have a unique key. A tab class missing from this block
        // makes get return null for it, so a caller that reads the title without a null check
        // would fail at that point.
        enterpriseWidgets.put(LatticeFragment.class, new YHItemDescription(LatticeFragment.class, "工具"));
        enterpriseWidgets.put(BusinessReportFragment.class, new YHItemDescription(BusinessReportFragment.class, "工作台"));
        enterpriseWidgets.put(MsgFragment.class, new YHItemDescription(MsgFragment.class, "拨号盘"));
        enterpriseWidgets.put(CenterFragment.class, new YHItemDescription(CenterFragment.class, "我的"));
        // 配置首页工具箱
        enterpriseWidgets.put(ToolDoorFragment.class, new YHItemDescription(ToolDoorFragment.class, "门禁", R.mipmap.lattice_door));
        // Toolbox tiles, starting with the door entry just above and running through
        // WxAutoMainFragment, pass a mipmap id as a third argument. Among the puts in this
        // constructor, only this block uses the three-argument form. Every other group, before and
        // after, supplies a title alone.
        enterpriseWidgets.put(AttendanceFragment.class, new YHItemDescription(AttendanceFragment.class, "考勤", R.mipmap.lattice_check));
        enterpriseWidgets.put(MessageNoticeFragment.class, new YHItemDescription(MessageNoticeFragment.class, "系统消息", R.mipmap.lattice_notice));
        enterpriseWidgets.put(MessageApprovalMainFragment.class, new YHItemDescription(MessageApprovalMainFragment.class, "审批", R.mipmap.lattice_approval));
        // MessageReportMainFragment uses lattice_report. FormMainFragment below reuses the same
        // id, which the map allows because only keys must be unique; icons and titles may repeat.
        enterpriseWidgets.put(MessageReportMainFragment.class, new YHItemDescription(MessageReportMainFragment.class, "工作汇报", R.mipmap.lattice_report));
        enterpriseWidgets.put(ZxingFragment.class, new YHItemDescription(ZxingFragment.class, "名片", R.mipmap.lattice_card));
        enterpriseWidgets.put(CalendarMainFragment.class, new YHItemDescription(CalendarMainFragment.class, "日历", R.mipmap.lattice_calendar));
        // Three calendar fragments (CalendarMainFragment, this one and CalendarViewFragment) map
        // to an identical title and icon. Whichever calendar class a caller looks up resolves to
        // an equal tile description. Removing one of these puts makes get return null for that
        // class only.
        enterpriseWidgets.put(CalendarMainNewFragment.class, new YHItemDescription(CalendarMainNewFragment.class, "日历", R.mipmap.lattice_calendar));
        enterpriseWidgets.put(CalendarViewFragment.class, new YHItemDescription(CalendarViewFragment.class, "日历", R.mipmap.lattice_calendar));
        enterpriseWidgets.put(AttendanceOutFragment.class, new YHItemDescription(AttendanceOutFragment.class, "外勤签到", R.mipmap.lattice_out));
        // AssistantMainFragment is the tile entry for the phone-assistant feature. Its sub-screens
        // are registered further down without icons, so looking up a sub-screen never yields the
        // tile icon.
        enterpriseWidgets.put(AssistantMainFragment.class, new YHItemDescription(AssistantMainFragment.class, "电话助手", R.mipmap.lattice_dialspeed));
        enterpriseWidgets.put(EnterpriseSmsMainFragment.class, new YHItemDescription(EnterpriseSmsMainFragment.class, "企业短信", R.mipmap.lattice_enterprisesms));
        // CalendarPlanMainFragment is registered here as a tile with an icon. The plan sub-screens
        // below get plain titles, so the tile and its detail screens are separate keys with
        // separate descriptions.
        enterpriseWidgets.put(CalendarPlanMainFragment.class, new YHItemDescription(CalendarPlanMainFragment.class, "计划", R.mipmap.lattice_plan));
        enterpriseWidgets.put(ContactNearbyFragment.class, new YHItemDescription(ContactNearbyFragment.class, "附近客户", R.mipmap.lattice_nearby));
        enterpriseWidgets.put(MessageCircleMainFragment.class, new YHItemDescription(MessageCircleMainFragment.class, "工作圈", R.mipmap.lattice_cilcle));
        enterpriseWidgets.put(AIJumpFragment.class, new YHItemDescription(AIJumpFragment.class, "AI智能客服", R.mipmap.icon_ai_url));
        // FormMainFragment is the statistics tile. The three form sub-screens near the end of the
        // constructor are the screens it leads to, and they carry titles only.
        enterpriseWidgets.put(FormMainFragment.class, new YHItemDescription(FormMainFragment.class, "报表统计", R.mipmap.lattice_report));
        enterpriseWidgets.put(KnowledgeMainFragment.class, new YHItemDescription(KnowledgeMainFragment.class, "知识库", R.mipmap.lattice_knowledge));
        enterpriseWidgets.put(PosterMainFragment.class, new YHItemDescription(PosterMainFragment.class, "抖音分享", R.mipmap.lattice_poster));
        enterpriseWidgets.put(EnterpriseWeChat.class, new YHItemDescription(EnterpriseWeChat.class, "企业微信", R.mipmap.lattice_we_chat));
        // This is the last entry that carries an icon. Adding a new toolbox tile means adding a
        // three-argument put here, or anywhere else in the constructor, since map order does not
        // exist in a HashMap.
        enterpriseWidgets.put(WxAutoMainFragment.class, new YHItemDescription(WxAutoMainFragment.class, "自动添加微信", R.mipmap.lattice_wx_auto));
        // 配置联系人
        enterpriseWidgets.put(ContactsClientFragment.class, new YHItemDescription(ContactsClientFragment.class, "客户通讯录"));
        // Contact screens follow, each a separate key even when titles repeat. This group also
        // holds the company-management list, details and edit screens as three distinct entries.
        enterpriseWidgets.put(ContactsCompanyFragment.class, new YHItemDescription(ContactsCompanyFragment.class, "公司通讯录"));
        enterpriseWidgets.put(ContactsPersonalFragment.class, new YHItemDescription(ContactsPersonalFragment.class, "个人通讯录"));
        enterpriseWidgets.put(ContactsMobileFragment.class, new YHItemDescription(ContactsMobileFragment.class, "手机通讯录"));
        enterpriseWidgets.put(ContactsTeamClientFragment.class, new YHItemDescription(ContactsTeamClientFragment.class, "团队客户"));
        enterpriseWidgets.put(ContactsCompanyManagementFragment.class, new YHItemDescription(ContactsCompanyManagementFragment.class, "公司管理"));
        enterpriseWidgets.put(ContactsCompanyManagementDetailsFragment.class, new YHItemDescription(ContactsCompanyManagementDetailsFragment.class, "公司详情"));
        enterpriseWidgets.put(ContactsCompanyManagementEditFragment.class, new YHItemDescription(ContactsCompanyManagementEditFragment.class, "公司修改"));
        enterpriseWidgets.put(ContactsSearchFragment.class, new YHItemDescription(ContactsSearchFragment.class, "搜索"));
        // The binding and information screens for chat accounts are registered as plain-titled
        // entries like the other contact sub-screens.
        enterpriseWidgets.put(ContactsEnWxBindFragment.class, new YHItemDescription(ContactsEnWxBindFragment.class, "绑定企业微信"));
        enterpriseWidgets.put(ContactsClientShareFragment.class, new YHItemDescription(ContactsClientShareFragment.class, "共享给我的客户"));
        enterpriseWidgets.put(ContactsWxBindFragment.class, new YHItemDescription(ContactsWxBindFragment.class, "选择微信好友"));
        enterpriseWidgets.put(ContactsWxInfoFragment.class, new YHItemDescription(ContactsWxInfoFragment.class, "微信信息"));
        // ContactsDetailsFragment and ContactsEditFragment sit in the contacts group.
        // RichEditorFragment near the end also receives the same edit title string, without
        // conflict, because the keys differ.
        enterpriseWidgets.put(ContactsDetailsFragment.class, new YHItemDescription(ContactsDetailsFragment.class, "资料详情"));
        enterpriseWidgets.put(ContactsEditFragment.class, new YHItemDescription(ContactsEditFragment.class, "编辑"));
        enterpriseWidgets.put(ContactsCompanyDepartmentFragment.class, new YHItemDescription(ContactsCompanyDepartmentFragment.class, "公司部门"));
        enterpriseWidgets.put(ContactsClientAddFragment.class, new YHItemDescription(ContactsClientAddFragment.class, "新增客户"));
        enterpriseWidgets.put(ContactsClientLatelyFragment.class, new YHItemDescription(ContactsClientLatelyFragment.class, "最近联系客户"));
        // The selection screens from here down are used as pickers. CompanySearchFragment has its
        // own title, while the two person-selection screens that follow share one title string.
        enterpriseWidgets.put(CompanySearchFragment.class, new YHItemDescription(CompanySearchFragment.class, "选择员工"));
        // ContactsCompanySelectFragment and ContactsClientRadioFragment have equal titles. Lookups
        // stay distinct because the key is the class, not the title.
        enterpriseWidgets.put(ContactsCompanySelectFragment.class, new YHItemDescription(ContactsCompanySelectFragment.class, "选择人员"));
        enterpriseWidgets.put(ContactsClientRadioFragment.class, new YHItemDescription(ContactsClientRadioFragment.class, "选择人员"));
        enterpriseWidgets.put(ContactsCompanySelectDepartmentFragment.class, new YHItemDescription(ContactsCompanySelectDepartmentFragment.class, "选择部门"));
        enterpriseWidgets.put(ContactsMultiSelectFragment.class, new YHItemDescription(ContactsMultiSelectFragment.class, "选择联系人"));
        // The map's bound is Class<? extends BaseFragment>, so this put compiles only if
        // ContactsSelectChoiceDialog is a BaseFragment subtype. It shares its title string with
        // ContactsMultiSelectFragment.
        enterpriseWidgets.put(ContactsSelectChoiceDialog.class, new YHItemDescription(ContactsSelectChoiceDialog.class, "选择联系人"));
        enterpriseWidgets.put(ContactsLabelFragment.class, new YHItemDescription(ContactsLabelFragment.class, "选择标签"));

        // 电话助手
        enterpriseWidgets.put(AssistantAddFragment.class, new YHItemDescription(AssistantAddFragment.class, "复制粘贴导入"));
        // Phone-assistant sub-screens, ending with AssistantFilterFragment. They are the last
        // entries present when the map is passed to YHConfig.addOEWidgetContainer just below.
        enterpriseWidgets.put(AssistantLabelFragment.class, new YHItemDescription(AssistantLabelFragment.class, "标签设置"));
        enterpriseWidgets.put(AssistantTaskFragment.class, new YHItemDescription(AssistantTaskFragment.class, "拨号任务设置"));
        enterpriseWidgets.put(AssistantExcelFragment.class, new YHItemDescription(AssistantExcelFragment.class, "Excel导入"));
        enterpriseWidgets.put(AssistantFilterFragment.class, new YHItemDescription(AssistantFilterFragment.class, "号码过滤设置"));

        // OEM开启添加控制
        YHConfig.addOEWidgetContainer(enterpriseWidgets);

        // 考勤
        enterpriseWidgets.put(AttendanceSettingFragment.class, new YHItemDescription(AttendanceSettingFragment.class, "考勤设置"));
        // From here on, puts run after YHConfig.addOEWidgetContainer has received the map. For any
        // class that call also registers, the description written below is the one that remains.
        // Only entries above this point exist while the call runs.
        enterpriseWidgets.put(AttendanceSettingMapFragment.class, new YHItemDescription(AttendanceSettingMapFragment.class, "考勤地点"));
        enterpriseWidgets.put(AttendanceSettingWifiFragment.class, new YHItemDescription(AttendanceSettingWifiFragment.class, "考勤Wi-Fi"));
        enterpriseWidgets.put(AttendanceSettingDoorFragment.class, new YHItemDescription(AttendanceSettingDoorFragment.class, "考勤门禁"));
        enterpriseWidgets.put(AttendanceSettingOffsetFragment.class, new YHItemDescription(AttendanceSettingOffsetFragment.class, "偏差设置"));
        enterpriseWidgets.put(AttendanceSettingAutoFragment.class, new YHItemDescription(AttendanceSettingAutoFragment.class, "自动考勤"));
        // Attendance settings and ranking screens. AttendanceFragment itself is the toolbox tile
        // above, and AttendanceOutFragment is a separate tile with its own icon.
        enterpriseWidgets.put(AttendanceRankingFragment.class, new YHItemDescription(AttendanceRankingFragment.class, "考勤排行榜"));
        // 公告
        enterpriseWidgets.put(MessageNoticeAddFragment.class, new YHItemDescription(MessageNoticeAddFragment.class, "发布公告"));
        // Notice add and details screens. MessageNoticeFragment is the tile above and is also one
        // of the six personal entries; these two sub-screens are in the enterprise map only.
        enterpriseWidgets.put(MessageNoticeDetailsFragment.class, new YHItemDescription(MessageNoticeDetailsFragment.class, "公告详情"));
        // 消息
        enterpriseWidgets.put(MessageMainFragment.class, new YHItemDescription(MessageMainFragment.class, "系统消息"));
        // 工作汇报
        enterpriseWidgets.put(MessageReportAddTypeFragment.class, new YHItemDescription(MessageReportAddTypeFragment.class, "工作汇报"));
        // The add-type, add and details report screens all carry one title string.
        // MessageReportReadFragment below gets a different title although it is in the same group.
        enterpriseWidgets.put(MessageReportAddFragment.class, new YHItemDescription(MessageReportAddFragment.class, "工作汇报"));
        enterpriseWidgets.put(MessageReportDetailsFragment.class, new YHItemDescription(MessageReportDetailsFragment.class, "工作汇报"));
        enterpriseWidgets.put(MessageReportReadFragment.class, new YHItemDescription(MessageReportReadFragment.class, "接收人"));
        // 短信
        enterpriseWidgets.put(MessageSmsFragment.class, new YHItemDescription(MessageSmsFragment.class, "短信"));
        // SMS list and details screens. Both keys are used exactly as the imported class names, so
        // renaming either class requires the matching import and put here.
        enterpriseWidgets.put(MessageSmsDetailsFargment.class, new YHItemDescription(MessageSmsDetailsFargment.class, "短信详情"));
        // 审批
        enterpriseWidgets.put(MessageApprovalDetailsFragment.class, new YHItemDescription(MessageApprovalDetailsFragment.class, "详情"));
        // Approval template and add-template screens repeat the tile's title string. The details
        // and reject screens get their own titles.
        enterpriseWidgets.put(MessageApprovalTplFragment.class, new YHItemDescription(MessageApprovalTplFragment.class, "审批"));
        enterpriseWidgets.put(MessageApprovalTplAddFragment.class, new YHItemDescription(MessageApprovalTplAddFragment.class, "审批"));
        enterpriseWidgets.put(MessageApprovalRejectFragment.class, new YHItemDescription(MessageApprovalRejectFragment.class, "审批操作"));
        // 工作圈
        enterpriseWidgets.put(MessageCirclePersonalFragment.class, new YHItemDescription(MessageCirclePersonalFragment.class, "工作圈"));
        // MessageCirclePersonalFragment and MessageCircleCheckDetailsFragment are the sub-screens
        // of the circle tile registered above.
        enterpriseWidgets.put(MessageCircleCheckDetailsFragment.class, new YHItemDescription(MessageCircleCheckDetailsFragment.class, "记录详情"));
        // 足迹
        enterpriseWidgets.put(AttendanceFootPrintFragment.class, new YHItemDescription(AttendanceFootPrintFragment.class, "团队足迹"));
        enterpriseWidgets.put(AttendanceFootPrintRemarkFragment.class, new YHItemDescription(AttendanceFootPrintRemarkFragment.class, "备注"));
        // Footprint screens: list, remark, paging and location adjustment. All four are title-only
        // entries.
        enterpriseWidgets.put(AttendanceFootPrintPagingFragment.class, new YHItemDescription(AttendanceFootPrintPagingFragment.class, "足迹"));
        enterpriseWidgets.put(AttendanceLocationChangeFragment.class, new YHItemDescription(AttendanceLocationChangeFragment.class, "地点微调"));

        //消息
        enterpriseWidgets.put(MessageCRMFragment.class, new YHItemDescription(MessageCRMFragment.class, "系统消息"));
        // 计划&提醒
        enterpriseWidgets.put(CalendarPlanFragment.class, new YHItemDescription(CalendarPlanFragment.class, "提醒"));
        // CalendarPlanFragment, just above, and CalendarPlanDetailsFragment get different titles
        // within the plan group. CalendarPlanMainFragment, the tile, stays registered separately
        // with an icon.
        enterpriseWidgets.put(CalendarPlanDetailsFragment.class, new YHItemDescription(CalendarPlanDetailsFragment.class, "计划"));
        // 日历
        enterpriseWidgets.put(CalendarAddFragment.class, new YHItemDescription(CalendarAddFragment.class, "添加日历"));

        // Registered outside any labelled group. Its title string equals
        // MessageCircleCheckDetailsFragment's, again without conflict since the keys differ.
        enterpriseWidgets.put(ContactsUserInfoAIDetailsFragment.class, new YHItemDescription(ContactsUserInfoAIDetailsFragment.class, "记录详情"));
        //设置
        enterpriseWidgets.put(SettingCommunicationsFragment.class, new YHItemDescription(SettingCommunicationsFragment.class, "拨号设置"));
        // Settings screens, including SIM binding and manual binding. SettingMainFragment, the
        // settings root, is registered a few entries further down.
        enterpriseWidgets.put(SettingSimFragment.class, new YHItemDescription(SettingSimFragment.class, "本地号码"));
        enterpriseWidgets.put(SettingSimBindFragment.class, new YHItemDescription(SettingSimBindFragment.class, "本机号码验证"));
        enterpriseWidgets.put(SettingSimManualFragment.class, new YHItemDescription(SettingSimManualFragment.class, "绑定本机号码"));
        enterpriseWidgets.put(SettingRenewFragment.class, new YHItemDescription(SettingRenewFragment.class, "企业续费"));
        // ContactsCompanyCrmFragment lives in a contacts package but is registered among the
        // settings. Position inside the constructor affects lookups only relative to the YHConfig
        // call.
        enterpriseWidgets.put(ContactsCompanyCrmFragment.class, new YHItemDescription(ContactsCompanyCrmFragment.class, "CRM分配"));
        enterpriseWidgets.put(SettingChangePassWordFragment.class, new YHItemDescription(SettingChangePassWordFragment.class, "修改密码"));
        enterpriseWidgets.put(SettingRecordFragment.class, new YHItemDescription(SettingRecordFragment.class, "录音设置"));
        enterpriseWidgets.put(SettingRouteFragment.class, new YHItemDescription(SettingRouteFragment.class, "路径选择"));
        enterpriseWidgets.put(SettingAboutFragment.class, new YHItemDescription(SettingAboutFragment.class, "关于"));
        enterpriseWidgets.put(SettingTransferFragment.class, new YHItemDescription(SettingTransferFragment.class, "呼叫转移"));
        enterpriseWidgets.put(SettingUserInfoFragment.class, new YHItemDescription(SettingUserInfoFragment.class, "我的资料"));
        enterpriseWidgets.put(SettingSubsrciptionFragment.class, new YHItemDescription(SettingSubsrciptionFragment.class, "电话上限"));
        // SettingMainFragment is the settings root. Its children above and below are independent
        // keys; nothing links them in this map beyond sharing it.
        enterpriseWidgets.put(SettingMainFragment.class, new YHItemDescription(SettingMainFragment.class, "设置"));
        enterpriseWidgets.put(SettingPermissionFragment.class, new YHItemDescription(SettingPermissionFragment.class, "权限设置"));
        enterpriseWidgets.put(SettingCallRecordHelpFragment.class, new YHItemDescription(SettingCallRecordHelpFragment.class, "录音检测"));
        enterpriseWidgets.put(SettingCallRecordFragment.class, new YHItemDescription(SettingCallRecordFragment.class, "通话录音"));
        enterpriseWidgets.put(SettingCallRecordListFragment.class, new YHItemDescription(SettingCallRecordListFragment.class, "录音管理"));
        // ZTestFragment has an entry like every other screen, so get returns a non-null
        // description for it.
        enterpriseWidgets.put(ZTestFragment.class, new YHItemDescription(ZTestFragment.class, "测试"));
        // AssistantDrawFragment comes from the assistant package yet is put among the settings
        // entries. Its placement has no effect except that it comes after the YHConfig call.
        enterpriseWidgets.put(AssistantDrawFragment.class, new YHItemDescription(AssistantDrawFragment.class, "图片裁剪"));

        //云呼叫
        enterpriseWidgets.put(SettingCloudPhoneRoamFragment.class, new YHItemDescription(SettingCloudPhoneRoamFragment.class, "云呼叫设置"));
        // Cloud-call settings screens. Four of them, the ShiYu, JiuHua, Assign and ZhiBo add
        // screens, share one title string, each keyed by its own class.
        enterpriseWidgets.put(SettingCloudPhoneHudadaFragment.class, new YHItemDescription(SettingCloudPhoneHudadaFragment.class, "回呼设置"));
        enterpriseWidgets.put(SettingCloudPhoneShiYuFragment.class, new YHItemDescription(SettingCloudPhoneShiYuFragment.class, "云通信3设置"));
        enterpriseWidgets.put(SettingCloudPhoneShiYuAddFragment.class, new YHItemDescription(SettingCloudPhoneShiYuAddFragment.class, "添加主叫白名单"));
        enterpriseWidgets.put(SettingCloudPhoneJiuHuaFragment.class, new YHItemDescription(SettingCloudPhoneJiuHuaFragment.class, "云通信4设置"));
        enterpriseWidgets.put(SettingCloudPhoneJiuHuaAddFragment.class, new YHItemDescription(SettingCloudPhoneJiuHuaAddFragment.class, "添加主叫白名单"));
        // SettingMultiNumberFragment and SettingMultiNumberModeFragment are grouped with the
        // cloud-call entries but have titles of their own.
        enterpriseWidgets.put(SettingMultiNumberFragment.class, new YHItemDescription(SettingMultiNumberFragment.class, "和多号"));
        enterpriseWidgets.put(SettingMultiNumberModeFragment.class, new YHItemDescription(SettingMultiNumberModeFragment.class, "多号码模式"));
        enterpriseWidgets.put(SettingCloudPhoneAssignFragment.class, new YHItemDescription(SettingCloudPhoneAssignFragment.class, "乐橙云设置"));
        enterpriseWidgets.put(SettingCloudPhoneAssignAddFragment.class, new YHItemDescription(SettingCloudPhoneAssignAddFragment.class, "添加主叫白名单"));
        // SettingCloudPhoneBindFragment is the generic bind screen, with its own title, among the
        // provider-specific settings and add screens.
        enterpriseWidgets.put(SettingCloudPhoneBindFragment.class, new YHItemDescription(SettingCloudPhoneBindFragment.class, "云通信"));
        enterpriseWidgets.put(SettingCloudPhoneZhiBoFragment.class, new YHItemDescription(SettingCloudPhoneZhiBoFragment.class, "云通信5设置"));
        enterpriseWidgets.put(SettingCloudPhoneZhiBoAddFragment.class, new YHItemDescription(SettingCloudPhoneZhiBoAddFragment.class, "添加主叫白名单"));

        //意见反馈
        enterpriseWidgets.put(SettingFeedBackMainFragment.class, new YHItemDescription(SettingFeedBackMainFragment.class, "意见反馈"));
        // Feedback main and add screens share a title string. The list and details screens that
        // follow have distinct ones.
        enterpriseWidgets.put(SettingFeedBackAddFragment.class, new YHItemDescription(SettingFeedBackAddFragment.class, "意见反馈"));
        enterpriseWidgets.put(SettingFeedBackListFragment.class, new YHItemDescription(SettingFeedBackListFragment.class, "我的反馈"));
        enterpriseWidgets.put(SettingFeedBackDetailsFragment.class, new YHItemDescription(SettingFeedBackDetailsFragment.class, "反馈详情"));
        //其他
        //图片裁剪
        enterpriseWidgets.put(ClipImageFragment.class, new YHItemDescription(ClipImageFragment.class, "裁剪图片"));
        //WEB
        enterpriseWidgets.put(YHWebExplorerFragment.class, new YHItemDescription(YHWebExplorerFragment.class, "H5"));
        //地址
        enterpriseWidgets.put(ResetAddressFragment.class, new YHItemDescription(ResetAddressFragment.class, "选择地点"));
        //编辑
        enterpriseWidgets.put(RichEditorFragment.class, new YHItemDescription(RichEditorFragment.class, "编辑"));
        // BasePictureFragment and MapLocationSelectFragment come from utility and ui packages. Any
        // fragment, wherever it lives, needs an entry here for get to return non-null for it.
        enterpriseWidgets.put(BasePictureFragment.class, new YHItemDescription(BasePictureFragment.class, "图片查看"));
        enterpriseWidgets.put(MapLocationSelectFragment.class, new YHItemDescription(MapLocationSelectFragment.class, "地图"));

        // Form sub-screens reached from the FormMainFragment tile. They are plain-titled.
        enterpriseWidgets.put(FormStageFragment.class, new YHItemDescription(FormStageFragment.class, "阶级统计"));
        enterpriseWidgets.put(FormFunnelFragment.class, new YHItemDescription(FormFunnelFragment.class, "营销漏斗"));
        enterpriseWidgets.put(FormStaffStatisticsFragment.class, new YHItemDescription(FormStaffStatisticsFragment.class, "员工统计"));

        // AIImportFragment is registered on its own. AIJumpFragment, the tile with an icon,
        // appears in the toolbox block above.
        enterpriseWidgets.put(AIImportFragment.class, new YHItemDescription(AIImportFragment.class, "新建任务"));

        //企业短信
        enterpriseWidgets.put(EnterpriseSmsChoiseFragment.class, new YHItemDescription(EnterpriseSmsChoiseFragment.class, "短信模板"));
        // SMS template and hang-up settings screens. EnterpriseSmsMainFragment, the tile, is
        // registered with an icon in the toolbox block.
        enterpriseWidgets.put(EnterpriseSmsSettingFragment.class, new YHItemDescription(EnterpriseSmsSettingFragment.class, "挂机短信设置"));

        // KnowledgeDetailsFragment is the detail screen for the knowledge tile registered above
        // with an icon.
        enterpriseWidgets.put(KnowledgeDetailsFragment.class, new YHItemDescription(KnowledgeDetailsFragment.class, "查看详情"));

        // This is the last put. YHOcrClipFragment lives in a view package, yet it is keyed like
        // the fragments, which requires it to be a BaseFragment subtype for the put to compile.
        enterpriseWidgets.put(YHOcrClipFragment.class,new YHItemDescription(YHOcrClipFragment.class,"名片扫描"));
    }

    /**
     * 初始化个人端首页需要展示的项
     */
    private void initPersonalWidgets() {
        // Assigns a fresh map each time it runs. It is called once, from the constructor, so the
        // field is assigned once per instance.
        personalWidgets = new HashMap<>();
        // Four of the six entries use _gray icon variants. The personal ZxingFragment and
        // CalendarMainFragment entries reuse the same icon ids as the enterprise map. The personal
        // map has no home tab or sub-screen entries.
        personalWidgets.put(AttendanceFragment.class, new YHItemDescription(AttendanceFragment.class, "考勤", R.mipmap.lattice_check_gray));
        personalWidgets.put(MessageNoticeFragment.class, new YHItemDescription(MessageNoticeFragment.class, "系统消息", R.mipmap.lattice_notice_gray));
        personalWidgets.put(MessageApprovalMainFragment.class, new YHItemDescription(MessageApprovalMainFragment.class, "审批", R.mipmap.lattice_approval_gray));
        personalWidgets.put(MessageReportMainFragment.class, new YHItemDescription(MessageReportMainFragment.class, "工作汇报", R.mipmap.lattice_report_gray));
        personalWidgets.put(ZxingFragment.class, new YHItemDescription(ZxingFragment.class, "名片", R.mipmap.lattice_card));
        personalWidgets.put(CalendarMainFragment.class, new YHItemDescription(CalendarMainFragment.class, "日历", R.mipmap.lattice_calendar));
    }

    /**
     * 获取实例
     *
     * @return Widget容器
     */
    public static YHWidgetContainer getInstance() {
        // Returns the eagerly built instance. No lazy check or locking is needed, because class
        // initialisation has already run the constructor, and the JVM runs a class's initialiser
        // once per class loader.
        return instance;
    }

    /**
     * 根据类名获取Widget所需信息
     *
     * @param clazz Widget类 {@link BaseFragment}
     * @return Widget项描述 {@link YHItemDescription}
     */
    public YHItemDescription get(Class<? extends BaseFragment> clazz) {
        // Same lookup as getEnterprise; it never consults personalWidgets. A caller on the
        // personal side that uses get with AttendanceFragment receives the enterprise description
        // carrying lattice_check rather than lattice_check_gray.
        return enterpriseWidgets.get(clazz);
    }

    /**
     * Explicit enterprise lookup. It returns null for any class neither put in the constructor nor
     * added by YHConfig.addOEWidgetContainer, so a new fragment needs a put here before callers
     * can read its title.
     */
    public YHItemDescription getEnterprise(Class<? extends BaseFragment> clazz) {
        return enterpriseWidgets.get(clazz);
    }

    /**
     * Looks only in the six-entry personal map. getPersonal(MessageNoticeFragment.class) yields
     * the lattice_notice_gray description, while getPersonal(MessageNoticeAddFragment.class)
     * yields null even though the enterprise map has that class, so callers must handle null.
     */
    public YHItemDescription getPersonal(Class<? extends BaseFragment> clazz) {
        return personalWidgets.get(clazz);
    }
}
