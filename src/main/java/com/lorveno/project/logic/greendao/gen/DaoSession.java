/*
 * Builds a per-session set of DAOs from a DaoMaster's shared config map. For each DAO class the
 * constructor clones the registered DaoConfig, gives the clone an identity scope of the requested
 * type, builds the DAO from that clone with this session as owner, and registers the DAO under its
 * entity class. Those registrations let the base session's generic entity methods find the right
 * DAO. The fields keep the clones and the DAOs for the session's lifetime. Getters hand out the
 * DAOs, and clear empties the identity scope of every clone. Each DAO class used here is also
 * registered by DaoMaster's constructor, so every map lookup finds an entry.
 */
package com.lorveno.project.logic.greendao.gen;

import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CalendarLabelFileBean;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PersonalInformation;
import com.lorveno.project.logic.bean.Reply;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.SynchroVersion;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitDoorOperation;
import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.bean.table.DialRecord;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.bean.table.DialType;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.logic.bean.table.WxAuto;
import com.lorveno.project.logic.bean.table.WxContact;
import com.lorveno.project.logic.bean.table.WxPath;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One instance is made per newSession call. Two sessions over the same database keep separate
 * identity scopes, so an entity cached in one is not handed out as the same object by the other.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each copy carries the identity scope used by the
     * DAO of the matching name below, and clear() works on these fields rather than on the DAOs.
     */
    private final DaoConfig checkSpaceConfig;
    private final DaoConfig customFieldJsonConfig;
    private final DaoConfig appRovalTemplateConfig;
    private final DaoConfig calendarLabelBeanConfig;
    private final DaoConfig calendarLabelFileBeanConfig;
    private final DaoConfig doorInfoConfig;
    private final DaoConfig knowledgeBeanConfig;
    private final DaoConfig labelBeanConfig;
    private final DaoConfig replyConfig;
    private final DaoConfig smsTemplateConfig;
    private final DaoConfig submitCheckingMissionsBeanConfig;
    private final DaoConfig submitDoorOperationConfig;
    private final DaoConfig submitOperationConfig;
    private final DaoConfig synchroVersionConfig;
    private final DaoConfig systemMessageConfig;
    private final DaoConfig systemReceiverConfig;
    private final DaoConfig dialCloudConfig;
    private final DaoConfig dialRecordConfig;
    private final DaoConfig dialSpeedConfig;
    private final DaoConfig dialSpeedTaskBeanConfig;
    private final DaoConfig dialSpeedBeanConfig;
    private final DaoConfig dialTypeConfig;
    private final DaoConfig multiNumberConfig;
    private final DaoConfig iMSIDataConfig;
    private final DaoConfig userPhoneConfig;
    private final DaoConfig dialInterceptConfig;
    private final DaoConfig universalAppConfig;
    private final DaoConfig wxAutoConfig;
    private final DaoConfig wxContactConfig;
    private final DaoConfig wxPathConfig;
    private final DaoConfig userInfoBeanConfig;
    private final DaoConfig personalInformationConfig;

    /**
     * DAOs built once in the constructor from the configs above and never reassigned, so every
     * getter call returns the same instance for as long as this session lives.
     */
    private final CheckSpaceDao checkSpaceDao;
    private final CustomFieldJsonDao customFieldJsonDao;
    private final AppRovalTemplateDao appRovalTemplateDao;
    private final CalendarLabelBeanDao calendarLabelBeanDao;
    private final CalendarLabelFileBeanDao calendarLabelFileBeanDao;
    private final DoorInfoDao doorInfoDao;
    private final KnowledgeBeanDao knowledgeBeanDao;
    private final LabelBeanDao labelBeanDao;
    private final ReplyDao replyDao;
    private final SmsTemplateDao smsTemplateDao;
    private final SubmitCheckingMissionsBeanDao submitCheckingMissionsBeanDao;
    private final SubmitDoorOperationDao submitDoorOperationDao;
    private final SubmitOperationDao submitOperationDao;
    private final SynchroVersionDao synchroVersionDao;
    private final SystemMessageDao systemMessageDao;
    private final SystemReceiverDao systemReceiverDao;
    private final DialCloudDao dialCloudDao;
    private final DialRecordDao dialRecordDao;
    private final DialSpeedDao dialSpeedDao;
    private final DialSpeedTaskBeanDao dialSpeedTaskBeanDao;
    private final DialSpeedBeanDao dialSpeedBeanDao;
    private final DialTypeDao dialTypeDao;
    private final MultiNumberDao multiNumberDao;
    private final IMSIDataDao iMSIDataDao;
    private final UserPhoneDao userPhoneDao;
    private final DialInterceptDao dialInterceptDao;
    private final UniversalAppDao universalAppDao;
    private final WxAutoDao wxAutoDao;
    private final WxContactDao wxContactDao;
    private final WxPathDao wxPathDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final PersonalInformationDao personalInformationDao;

    /**
     * type applies to every table alike. daoConfigMap must hold an entry for each DAO class below,
     * or the get(...).clone() chain throws a NullPointerException. The work runs in three passes
     * (configs, then DAOs, then registration) because each pass needs the results of the one
     * before it.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db for its runInTx and callInTx helpers. DaoMaster.newSession
        // passes its own db, the same database its configs were registered with.
        super(db);

        // clone leaves the map's entry untouched, so the scope set on the next line belongs to
        // this session alone, and other sessions from the same master start with their own empty
        // cache.
        checkSpaceConfig = daoConfigMap.get(CheckSpaceDao.class).clone();
        // With IdentityScopeType.Session this gives the config a cache keyed by primary key. With
        // None no cache is made, and every load builds a new object.
        checkSpaceConfig.initIdentityScope(type);

        customFieldJsonConfig = daoConfigMap.get(CustomFieldJsonDao.class).clone();
        customFieldJsonConfig.initIdentityScope(type);

        appRovalTemplateConfig = daoConfigMap.get(AppRovalTemplateDao.class).clone();
        appRovalTemplateConfig.initIdentityScope(type);

        calendarLabelBeanConfig = daoConfigMap.get(CalendarLabelBeanDao.class).clone();
        calendarLabelBeanConfig.initIdentityScope(type);

        calendarLabelFileBeanConfig = daoConfigMap.get(CalendarLabelFileBeanDao.class).clone();
        calendarLabelFileBeanConfig.initIdentityScope(type);

        doorInfoConfig = daoConfigMap.get(DoorInfoDao.class).clone();
        doorInfoConfig.initIdentityScope(type);

        knowledgeBeanConfig = daoConfigMap.get(KnowledgeBeanDao.class).clone();
        knowledgeBeanConfig.initIdentityScope(type);

        labelBeanConfig = daoConfigMap.get(LabelBeanDao.class).clone();
        labelBeanConfig.initIdentityScope(type);

        replyConfig = daoConfigMap.get(ReplyDao.class).clone();
        replyConfig.initIdentityScope(type);

        smsTemplateConfig = daoConfigMap.get(SmsTemplateDao.class).clone();
        smsTemplateConfig.initIdentityScope(type);

        submitCheckingMissionsBeanConfig = daoConfigMap.get(SubmitCheckingMissionsBeanDao.class).clone();
        submitCheckingMissionsBeanConfig.initIdentityScope(type);

        submitDoorOperationConfig = daoConfigMap.get(SubmitDoorOperationDao.class).clone();
        submitDoorOperationConfig.initIdentityScope(type);

        submitOperationConfig = daoConfigMap.get(SubmitOperationDao.class).clone();
        submitOperationConfig.initIdentityScope(type);

        synchroVersionConfig = daoConfigMap.get(SynchroVersionDao.class).clone();
        synchroVersionConfig.initIdentityScope(type);

        systemMessageConfig = daoConfigMap.get(SystemMessageDao.class).clone();
        systemMessageConfig.initIdentityScope(type);

        systemReceiverConfig = daoConfigMap.get(SystemReceiverDao.class).clone();
        systemReceiverConfig.initIdentityScope(type);

        dialCloudConfig = daoConfigMap.get(DialCloudDao.class).clone();
        dialCloudConfig.initIdentityScope(type);

        dialRecordConfig = daoConfigMap.get(DialRecordDao.class).clone();
        dialRecordConfig.initIdentityScope(type);

        dialSpeedConfig = daoConfigMap.get(DialSpeedDao.class).clone();
        dialSpeedConfig.initIdentityScope(type);

        dialSpeedTaskBeanConfig = daoConfigMap.get(DialSpeedTaskBeanDao.class).clone();
        dialSpeedTaskBeanConfig.initIdentityScope(type);

        dialSpeedBeanConfig = daoConfigMap.get(DialSpeedBeanDao.class).clone();
        dialSpeedBeanConfig.initIdentityScope(type);

        dialTypeConfig = daoConfigMap.get(DialTypeDao.class).clone();
        dialTypeConfig.initIdentityScope(type);

        multiNumberConfig = daoConfigMap.get(MultiNumberDao.class).clone();
        multiNumberConfig.initIdentityScope(type);
        // These configs have no blank lines between them but follow the same clone-then-scope
        // steps. What matters is the order of the passes, not the order of tables within a pass.
        iMSIDataConfig = daoConfigMap.get(IMSIDataDao.class).clone();
        iMSIDataConfig.initIdentityScope(type);
        userPhoneConfig = daoConfigMap.get(UserPhoneDao.class).clone();
        userPhoneConfig.initIdentityScope(type);
        dialInterceptConfig = daoConfigMap.get(DialInterceptDao.class).clone();
        dialInterceptConfig.initIdentityScope(type);

        universalAppConfig = daoConfigMap.get(UniversalAppDao.class).clone();
        universalAppConfig.initIdentityScope(type);

        wxAutoConfig = daoConfigMap.get(WxAutoDao.class).clone();
        wxAutoConfig.initIdentityScope(type);

        wxContactConfig = daoConfigMap.get(WxContactDao.class).clone();
        wxContactConfig.initIdentityScope(type);

        wxPathConfig = daoConfigMap.get(WxPathDao.class).clone();
        wxPathConfig.initIdentityScope(type);

        userInfoBeanConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanConfig.initIdentityScope(type);
        personalInformationConfig = daoConfigMap.get(PersonalInformationDao.class).clone();
        personalInformationConfig.initIdentityScope(type);


        // Each DAO gets its own session-scoped config and this session, so calls through it share
        // the session's database and identity scope.
        checkSpaceDao = new CheckSpaceDao(checkSpaceConfig, this);
        customFieldJsonDao = new CustomFieldJsonDao(customFieldJsonConfig, this);
        appRovalTemplateDao = new AppRovalTemplateDao(appRovalTemplateConfig, this);
        calendarLabelBeanDao = new CalendarLabelBeanDao(calendarLabelBeanConfig, this);
        calendarLabelFileBeanDao = new CalendarLabelFileBeanDao(calendarLabelFileBeanConfig, this);
        doorInfoDao = new DoorInfoDao(doorInfoConfig, this);
        knowledgeBeanDao = new KnowledgeBeanDao(knowledgeBeanConfig, this);
        labelBeanDao = new LabelBeanDao(labelBeanConfig, this);
        replyDao = new ReplyDao(replyConfig, this);
        smsTemplateDao = new SmsTemplateDao(smsTemplateConfig, this);
        submitCheckingMissionsBeanDao = new SubmitCheckingMissionsBeanDao(submitCheckingMissionsBeanConfig, this);
        submitDoorOperationDao = new SubmitDoorOperationDao(submitDoorOperationConfig, this);
        submitOperationDao = new SubmitOperationDao(submitOperationConfig, this);
        synchroVersionDao = new SynchroVersionDao(synchroVersionConfig, this);
        systemMessageDao = new SystemMessageDao(systemMessageConfig, this);
        systemReceiverDao = new SystemReceiverDao(systemReceiverConfig, this);
        dialCloudDao = new DialCloudDao(dialCloudConfig, this);
        dialRecordDao = new DialRecordDao(dialRecordConfig, this);
        dialSpeedDao = new DialSpeedDao(dialSpeedConfig, this);
        dialSpeedTaskBeanDao = new DialSpeedTaskBeanDao(dialSpeedTaskBeanConfig, this);
        dialSpeedBeanDao = new DialSpeedBeanDao(dialSpeedBeanConfig, this);
        dialTypeDao = new DialTypeDao(dialTypeConfig, this);
        multiNumberDao = new MultiNumberDao(multiNumberConfig, this);
        iMSIDataDao = new IMSIDataDao(iMSIDataConfig, this);
        userPhoneDao = new UserPhoneDao(userPhoneConfig, this);
        dialInterceptDao = new DialInterceptDao(dialInterceptConfig, this);
        universalAppDao = new UniversalAppDao(universalAppConfig, this);
        wxAutoDao = new WxAutoDao(wxAutoConfig, this);
        wxContactDao = new WxContactDao(wxContactConfig, this);
        wxPathDao = new WxPathDao(wxPathConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanConfig, this);
        // After this pass every DAO field is set, so registerDao below never receives null.
        personalInformationDao = new PersonalInformationDao(personalInformationConfig, this);

        // registerDao maps the entity class to its DAO in the base session. That mapping is how
        // generic calls such as insert(entity) or load(SomeEntity.class, key) pick the table. An
        // entity left out here could still be reached through its getter, but not through those
        // generic calls.
        registerDao(CheckSpace.class, checkSpaceDao);
        registerDao(CustomFieldJson.class, customFieldJsonDao);
        registerDao(AppRovalTemplate.class, appRovalTemplateDao);
        registerDao(CalendarLabelBean.class, calendarLabelBeanDao);
        registerDao(CalendarLabelFileBean.class, calendarLabelFileBeanDao);
        registerDao(DoorInfo.class, doorInfoDao);
        registerDao(KnowledgeBean.class, knowledgeBeanDao);
        registerDao(LabelBean.class, labelBeanDao);
        registerDao(Reply.class, replyDao);
        registerDao(SmsTemplate.class, smsTemplateDao);
        registerDao(SubmitCheckingMissionsBean.class, submitCheckingMissionsBeanDao);
        registerDao(SubmitDoorOperation.class, submitDoorOperationDao);
        registerDao(SubmitOperation.class, submitOperationDao);
        registerDao(SynchroVersion.class, synchroVersionDao);
        registerDao(SystemMessage.class, systemMessageDao);
        registerDao(SystemReceiver.class, systemReceiverDao);
        registerDao(DialCloud.class, dialCloudDao);
        registerDao(DialRecord.class, dialRecordDao);
        registerDao(DialSpeed.class, dialSpeedDao);
        registerDao(DialSpeedTaskBean.class, dialSpeedTaskBeanDao);
        registerDao(DialSpeedBean.class, dialSpeedBeanDao);
        registerDao(DialType.class, dialTypeDao);
        registerDao(MultiNumber.class, multiNumberDao);
        // These three entity classes are written with their full package instead of being
        // imported. IMSIData comes from the analysis package, while UserPhone and DialIntercept
        // come from the table package, and the key must be the exact class that the DAO handles.
        registerDao(com.lorveno.project.logic.bean.analysis.IMSIData.class, iMSIDataDao);
        registerDao(com.lorveno.project.logic.bean.table.UserPhone.class, userPhoneDao);
        registerDao(com.lorveno.project.logic.bean.table.DialIntercept.class, dialInterceptDao);
        registerDao(UniversalApp.class, universalAppDao);
        registerDao(WxAuto.class, wxAutoDao);
        registerDao(WxContact.class, wxContactDao);
        registerDao(WxPath.class, wxPathDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(PersonalInformation.class, personalInformationDao);
    }

    /**
     * Empties the identity scope of every table's config. Entities loaded earlier are then no
     * longer returned from the cache, and the next load by key reads the row from the database
     * again. Objects the caller already holds are not changed; only the session's lookup by key is
     * reset.
     */
    public void clear() {
        checkSpaceConfig.clearIdentityScope();
        customFieldJsonConfig.clearIdentityScope();
        appRovalTemplateConfig.clearIdentityScope();
        calendarLabelBeanConfig.clearIdentityScope();
        calendarLabelFileBeanConfig.clearIdentityScope();
        doorInfoConfig.clearIdentityScope();
        knowledgeBeanConfig.clearIdentityScope();
        labelBeanConfig.clearIdentityScope();
        replyConfig.clearIdentityScope();
        smsTemplateConfig.clearIdentityScope();
        submitCheckingMissionsBeanConfig.clearIdentityScope();
        submitDoorOperationConfig.clearIdentityScope();
        submitOperationConfig.clearIdentityScope();
        synchroVersionConfig.clearIdentityScope();
        systemMessageConfig.clearIdentityScope();
        systemReceiverConfig.clearIdentityScope();
        dialCloudConfig.clearIdentityScope();
        dialRecordConfig.clearIdentityScope();
        dialSpeedConfig.clearIdentityScope();
        dialSpeedTaskBeanConfig.clearIdentityScope();
        dialSpeedBeanConfig.clearIdentityScope();
        dialTypeConfig.clearIdentityScope();
        multiNumberConfig.clearIdentityScope();
        iMSIDataConfig.clearIdentityScope();
        userPhoneConfig.clearIdentityScope();
        dialInterceptConfig.clearIdentityScope();
        universalAppConfig.clearIdentityScope();
        wxAutoConfig.clearIdentityScope();
        wxContactConfig.clearIdentityScope();
        wxPathConfig.clearIdentityScope();
        userInfoBeanConfig.clearIdentityScope();
        personalInformationConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO created in the constructor, bound to this session's scope for that table.
     * Callers get the same object each time.
     */
    public AppRovalTemplateDao getAppRovalTemplateDao() {
        return appRovalTemplateDao;
    }

    /**
     * CalendarLabelBean and CalendarLabelFileBean have separate DAOs and separate configs, so
     * caching or clearing one does not touch the other.
     */
    public CalendarLabelBeanDao getCalendarLabelBeanDao() {
        return calendarLabelBeanDao;
    }

    public CalendarLabelFileBeanDao getCalendarLabelFileBeanDao() {
        return calendarLabelFileBeanDao;
    }

    public CheckSpaceDao getCheckSpaceDao() {
        return checkSpaceDao;
    }

    public CustomFieldJsonDao getCustomFieldJsonDao() {
        return customFieldJsonDao;
    }

    public DialCloudDao getDialCloudDao() {
        return dialCloudDao;
    }

    public DialRecordDao getDialRecordDao() {
        return dialRecordDao;
    }

    /**
     * DialSpeed, DialSpeedTaskBean and DialSpeedBean each have their own DAO and config. Use the
     * one whose entity class matches, since registerDao keyed them by those three distinct
     * classes.
     */
    public DialSpeedDao getDialSpeedDao() {
        return dialSpeedDao;
    }

    public DialSpeedTaskBeanDao getDialSpeedTaskBeanDao() {
        return dialSpeedTaskBeanDao;
    }

    public DialSpeedBeanDao getDialSpeedBeanDao() {
        return dialSpeedBeanDao;
    }

    public DialTypeDao getDialTypeDao() {
        return dialTypeDao;
    }

    public DoorInfoDao getDoorInfoDao() {
        return doorInfoDao;
    }

    public KnowledgeBeanDao getKnowledgeBeanDao() {
        return knowledgeBeanDao;
    }

    public LabelBeanDao getLabelBeanDao() {
        return labelBeanDao;
    }

    public MultiNumberDao getMultiNumberDao() {
        return multiNumberDao;
    }

    /**
     * This DAO is registered under IMSIData from the analysis package, unlike most table entities,
     * which come from the table package.
     */
    public IMSIDataDao getIMSIDataDao() {
        return iMSIDataDao;
    }

    public UserPhoneDao getUserPhoneDao() {
        return userPhoneDao;
    }

    public DialInterceptDao getDialInterceptDao() {
        return dialInterceptDao;
    }

    public ReplyDao getReplyDao() {
        return replyDao;
    }

    public SmsTemplateDao getSmsTemplateDao() {
        return smsTemplateDao;
    }

    public SubmitCheckingMissionsBeanDao getSubmitCheckingMissionsBeanDao() {
        return submitCheckingMissionsBeanDao;
    }

    public SubmitDoorOperationDao getSubmitDoorOperationDao() {
        return submitDoorOperationDao;
    }

    public SubmitOperationDao getSubmitOperationDao() {
        return submitOperationDao;
    }

    public SynchroVersionDao getSynchroVersionDao() {
        return synchroVersionDao;
    }

    public SystemMessageDao getSystemMessageDao() {
        return systemMessageDao;
    }

    public SystemReceiverDao getSystemReceiverDao() {
        return systemReceiverDao;
    }

    public UniversalAppDao getUniversalAppDao() {
        return universalAppDao;
    }

    /**
     * Like the other getters, this one returns the field set in the constructor, so the DAO shares
     * this session's identity scope and is emptied by clear().
     */
    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public PersonalInformationDao getPersonalInformationDao() {
        return personalInformationDao;
    }

    public WxAutoDao getWxAutoDao() {
        return wxAutoDao;
    }

    public WxContactDao getWxContactDao() {
        return wxContactDao;
    }

    /**
     * None of these getters creates a DAO lazily or touches the database; they only return fields
     * fixed at construction.
     */
    public WxPathDao getWxPathDao() {
        return wxPathDao;
    }
}
