/*
 * Builds and holds one greenDAO DAO per entity table, all sharing one Database. The constructor
 * takes a template DaoConfig per DAO class, clones it, gives the clone an identity scope of the
 * requested type, and builds the DAO from that clone and this session. Each DAO is then registered
 * under its entity class, so generic entity calls on the base session reach the right table. The
 * getters return those same instances for the session's lifetime, and clearAllIdentityScopes
 * empties the entity caches of every table at once.
 */
package com.lorveno.project.logic.greendao.gen;

import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CalendarLabelFileBean;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.DialSpeedTaskBean;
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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over twenty entity types. The constructor fixes the set of tables, so adding an
 * entity means adding a config field, a DAO field, a clone-and-init pair, a constructor call, a
 * registerDao call, a clear call and a getter, each in the matching section.
 */
public class LogicDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configs. Each one owns the identity scope (the
     * key-to-object cache) of its table, which is why clearAllIdentityScopes works through these
     * fields rather than through the DAOs.
     */
    private final DaoConfig checkSpaceConfig;
    private final DaoConfig customFieldJsonConfig;
    private final DaoConfig appRovalTemplateConfig;
    private final DaoConfig calendarLabelBeanConfig;
    private final DaoConfig calendarLabelFileBeanConfig;
    private final DaoConfig dialSpeedBeanConfig;
    private final DaoConfig dialSpeedTaskBeanConfig;
    private final DaoConfig doorInfoConfig;
    private final DaoConfig knowledgeBeanConfig;
    private final DaoConfig labelBeanConfig;
    private final DaoConfig personalInformationConfig;
    private final DaoConfig replyConfig;
    private final DaoConfig smsTemplateConfig;
    private final DaoConfig submitCheckingMissionsBeanConfig;
    private final DaoConfig submitDoorOperationConfig;
    private final DaoConfig submitOperationConfig;
    private final DaoConfig synchroVersionConfig;
    private final DaoConfig systemMessageConfig;
    private final DaoConfig systemReceiverConfig;
    private final DaoConfig userInfoBeanConfig;

    /**
     * Built once in the constructor and never reassigned. Callers get these exact instances from
     * the getters below, so state a DAO keeps is shared by every caller of this session.
     */
    private final CheckSpaceDao checkSpaceDao;
    private final CustomFieldJsonDao customFieldJsonDao;
    private final AppRovalTemplateDao appRovalTemplateDao;
    private final CalendarLabelBeanDao calendarLabelBeanDao;
    private final CalendarLabelFileBeanDao calendarLabelFileBeanDao;
    private final DialSpeedBeanDao dialSpeedBeanDao;
    private final DialSpeedTaskBeanDao dialSpeedTaskBeanDao;
    private final DoorInfoDao doorInfoDao;
    private final KnowledgeBeanDao knowledgeBeanDao;
    private final LabelBeanDao labelBeanDao;
    private final PersonalInformationDao personalInformationDao;
    private final ReplyDao replyDao;
    private final SmsTemplateDao smsTemplateDao;
    private final SubmitCheckingMissionsBeanDao submitCheckingMissionsBeanDao;
    private final SubmitDoorOperationDao submitDoorOperationDao;
    private final SubmitOperationDao submitOperationDao;
    private final SynchroVersionDao synchroVersionDao;
    private final SystemMessageDao systemMessageDao;
    private final SystemReceiverDao systemReceiverDao;
    private final UserInfoBeanDao userInfoBeanDao;

    /**
     * daoConfigMap must hold an entry for every one of the twenty DAO classes used below. A
     * missing key makes get return null, and the chained clone then throws NullPointerException
     * before any DAO exists. The map's configs are only read and cloned, never changed, so the
     * same map can seed further sessions.
     */
    public LogicDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
            daoConfigMap) {
        // The base session keeps the database and the entity-to-DAO map that registerDao fills at
        // the end of this constructor.
        super(db);

        // Cloning first means the identity scope created next belongs to this session only.
        // Without the clone, two sessions built from the same map would share one cache. With
        // IdentityScopeType.Session, loading the same row twice through this DAO returns the same
        // Java object. With None, no cache is kept and each load builds a fresh object.
        checkSpaceConfig = daoConfigMap.get(CheckSpaceDao.class).clone();
        checkSpaceConfig.initIdentityScope(type);

        customFieldJsonConfig = daoConfigMap.get(CustomFieldJsonDao.class).clone();
        customFieldJsonConfig.initIdentityScope(type);

        appRovalTemplateConfig = daoConfigMap.get(AppRovalTemplateDao.class).clone();
        appRovalTemplateConfig.initIdentityScope(type);

        calendarLabelBeanConfig = daoConfigMap.get(CalendarLabelBeanDao.class).clone();
        calendarLabelBeanConfig.initIdentityScope(type);

        calendarLabelFileBeanConfig = daoConfigMap.get(CalendarLabelFileBeanDao.class).clone();
        calendarLabelFileBeanConfig.initIdentityScope(type);

        dialSpeedBeanConfig = daoConfigMap.get(DialSpeedBeanDao.class).clone();
        dialSpeedBeanConfig.initIdentityScope(type);

        dialSpeedTaskBeanConfig = daoConfigMap.get(DialSpeedTaskBeanDao.class).clone();
        dialSpeedTaskBeanConfig.initIdentityScope(type);

        doorInfoConfig = daoConfigMap.get(DoorInfoDao.class).clone();
        doorInfoConfig.initIdentityScope(type);

        knowledgeBeanConfig = daoConfigMap.get(KnowledgeBeanDao.class).clone();
        knowledgeBeanConfig.initIdentityScope(type);

        labelBeanConfig = daoConfigMap.get(LabelBeanDao.class).clone();
        labelBeanConfig.initIdentityScope(type);

        personalInformationConfig = daoConfigMap.get(PersonalInformationDao.class).clone();
        personalInformationConfig.initIdentityScope(type);

        replyConfig = daoConfigMap.get(ReplyDao.class).clone();
        replyConfig.initIdentityScope(type);

        smsTemplateConfig = daoConfigMap.get(SmsTemplateDao.class).clone();
        smsTemplateConfig.initIdentityScope(type);

        // Same clone-then-init step as above. Skipping initIdentityScope for one entity would
        // leave that table uncached while the others cache, giving that table different
        // object-identity behavior.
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

        userInfoBeanConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanConfig.initIdentityScope(type);

        // DAO construction comes only after every config has its identity scope, because each DAO
        // reads the scope from the config it is given. Passing this session lets a DAO work back
        // through the session, for example to attach entities it loads. The order of these
        // constructor calls among themselves does not matter, since none reads another.
        checkSpaceDao = new CheckSpaceDao(checkSpaceConfig, this);
        customFieldJsonDao = new CustomFieldJsonDao(customFieldJsonConfig, this);
        appRovalTemplateDao = new AppRovalTemplateDao(appRovalTemplateConfig, this);
        calendarLabelBeanDao = new CalendarLabelBeanDao(calendarLabelBeanConfig, this);
        calendarLabelFileBeanDao = new CalendarLabelFileBeanDao(calendarLabelFileBeanConfig, this);
        dialSpeedBeanDao = new DialSpeedBeanDao(dialSpeedBeanConfig, this);
        dialSpeedTaskBeanDao = new DialSpeedTaskBeanDao(dialSpeedTaskBeanConfig, this);
        doorInfoDao = new DoorInfoDao(doorInfoConfig, this);
        knowledgeBeanDao = new KnowledgeBeanDao(knowledgeBeanConfig, this);
        labelBeanDao = new LabelBeanDao(labelBeanConfig, this);
        personalInformationDao = new PersonalInformationDao(personalInformationConfig, this);
        replyDao = new ReplyDao(replyConfig, this);
        smsTemplateDao = new SmsTemplateDao(smsTemplateConfig, this);
        submitCheckingMissionsBeanDao = new SubmitCheckingMissionsBeanDao(submitCheckingMissionsBeanConfig, this);
        submitDoorOperationDao = new SubmitDoorOperationDao(submitDoorOperationConfig, this);
        submitOperationDao = new SubmitOperationDao(submitOperationConfig, this);
        synchroVersionDao = new SynchroVersionDao(synchroVersionConfig, this);
        systemMessageDao = new SystemMessageDao(systemMessageConfig, this);
        systemReceiverDao = new SystemReceiverDao(systemReceiverConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanConfig, this);

        // registerDao maps each entity class to its DAO in the base session. Generic calls such as
        // insert, update, delete or load by entity class look the DAO up here. An entity class
        // left out would fail on those calls even though its typed getter still works.
        // Registration runs last, so the map only ever holds fully built DAOs.
        registerDao(CheckSpace.class, checkSpaceDao);
        registerDao(CustomFieldJson.class, customFieldJsonDao);
        registerDao(AppRovalTemplate.class, appRovalTemplateDao);
        registerDao(CalendarLabelBean.class, calendarLabelBeanDao);
        registerDao(CalendarLabelFileBean.class, calendarLabelFileBeanDao);
        registerDao(DialSpeedBean.class, dialSpeedBeanDao);
        registerDao(DialSpeedTaskBean.class, dialSpeedTaskBeanDao);
        registerDao(DoorInfo.class, doorInfoDao);
        registerDao(KnowledgeBean.class, knowledgeBeanDao);
        registerDao(LabelBean.class, labelBeanDao);
        registerDao(PersonalInformation.class, personalInformationDao);
        registerDao(Reply.class, replyDao);
        registerDao(SmsTemplate.class, smsTemplateDao);
        registerDao(SubmitCheckingMissionsBean.class, submitCheckingMissionsBeanDao);
        registerDao(SubmitDoorOperation.class, submitDoorOperationDao);
        registerDao(SubmitOperation.class, submitOperationDao);
        registerDao(SynchroVersion.class, synchroVersionDao);
        registerDao(SystemMessage.class, systemMessageDao);
        registerDao(SystemReceiver.class, systemReceiverDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }
    
    /**
     * Empties the cached entity objects of all twenty tables. Objects already handed to callers
     * stay valid. Later loads read rows from the database again instead of returning cached
     * objects, so they pick up rows changed outside these DAOs. The order of the clear calls has
     * no effect, because the caches are independent.
     */
    public void clearAllIdentityScopes() {
        checkSpaceConfig.clearIdentityScope();
        customFieldJsonConfig.clearIdentityScope();
        appRovalTemplateConfig.clearIdentityScope();
        calendarLabelBeanConfig.clearIdentityScope();
        calendarLabelFileBeanConfig.clearIdentityScope();
        dialSpeedBeanConfig.clearIdentityScope();
        dialSpeedTaskBeanConfig.clearIdentityScope();
        doorInfoConfig.clearIdentityScope();
        knowledgeBeanConfig.clearIdentityScope();
        labelBeanConfig.clearIdentityScope();
        personalInformationConfig.clearIdentityScope();
        replyConfig.clearIdentityScope();
        smsTemplateConfig.clearIdentityScope();
        submitCheckingMissionsBeanConfig.clearIdentityScope();
        submitDoorOperationConfig.clearIdentityScope();
        submitOperationConfig.clearIdentityScope();
        synchroVersionConfig.clearIdentityScope();
        systemMessageConfig.clearIdentityScope();
        systemReceiverConfig.clearIdentityScope();
        userInfoBeanConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, this returns the DAO created in the constructor, so repeated calls
     * give the same object. It is never null once construction has finished.
     */
    public CheckSpaceDao getCheckSpaceDao() {
        return checkSpaceDao;
    }

    public CustomFieldJsonDao getCustomFieldJsonDao() {
        return customFieldJsonDao;
    }

    public AppRovalTemplateDao getAppRovalTemplateDao() {
        return appRovalTemplateDao;
    }

    public CalendarLabelBeanDao getCalendarLabelBeanDao() {
        return calendarLabelBeanDao;
    }

    public CalendarLabelFileBeanDao getCalendarLabelFileBeanDao() {
        return calendarLabelFileBeanDao;
    }

    public DialSpeedBeanDao getDialSpeedBeanDao() {
        return dialSpeedBeanDao;
    }

    public DialSpeedTaskBeanDao getDialSpeedTaskBeanDao() {
        return dialSpeedTaskBeanDao;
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

    /**
     * Shares this session's database and identity scope rules. Rows read through it are cached per
     * key while the session's identity scope type caches at all.
     */
    public PersonalInformationDao getPersonalInformationDao() {
        return personalInformationDao;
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

    /**
     * The three submit-related DAOs above and here are separate tables with separate caches.
     * Clearing or using one does not touch the others, except through clearAllIdentityScopes,
     * which clears all of them.
     */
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

    /**
     * Last of the twenty getters. Every DAO field has exactly one getter, and the DAO it returns
     * is registered for its entity class in the constructor.
     */
    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }
}
