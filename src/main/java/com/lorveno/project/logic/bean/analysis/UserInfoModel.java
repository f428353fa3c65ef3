/*
 * Holds one user's profile and settings as plain fields behind getters and setters, most of which
 * copy values in and out unchanged. A few accessors reshape their result: getCanreceive,
 * getCansetcrm and getCheckspace turn int flags into booleans, getHudada_phone turns "0" into an
 * empty string, and getTransfer_config and DistributeBean's socket port accessors read fields
 * under other names. Fields start at Java defaults, so unset numbers read 0 and unset strings and
 * objects read null. The inner DistributeBean carries domain, IP and port strings and is reached
 * through getCompany and getPersonal.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * Only the implicit no-argument constructor exists, so a new instance carries no data until its
 * setters are called.
 */
public class UserInfoModel {

    /**
     * id and userId are separate fields with separate accessors; nothing here keeps them in step,
     * so setting one leaves the other as it was.
     */
    private String id;
    private String userId;
    private String mobilePhone;//电话号码
    private String username;//用户昵称
    private String telephone;
    private String eid;
    private String verify;
    private String company_name;
    private String name;//真实姓名
    private String avatar;
    private String position;//职位
    private String departmentname;
    private String crmclientnum;
    private String crmorgnum;
    /**
     * Kept as int, so a value that was never set reads 0 and cannot be told apart from an explicit
     * 0; the same holds for every int flag below.
     */
    private int per_account;
    private int mem_account;

    private String url;
    /**
     * status and usertype are plain ints with matching getters and setters; this class gives no
     * meaning to their values and applies no range check.
     */
    private int status;
    private int usertype;
    private int heduo;
    private int check_time;//查岗时间
    private int per_status;
    private int allow_set_telephone;
    private int allow_set_type;
    private int set_maincall_type;
    private String bind_phone; //绑定电话
    private String internet;
    private String vcard;//显示名称

    private String fax;
    private String com_address;
    private String address;//地址
    private int limit_number;
    /**
     * Stored as the raw int given to setCanreceive but read back only as a boolean through
     * getCanreceive.
     */
    private int canreceive;
    private int canwxrecord;
    private int cansetdoor;// 是否能设置门禁
    /**
     * Its accessors are getCheckspace and setCheckspace, without the can prefix, so a search for
     * the field name alone will not find them.
     */
    private int cancheckspace;//是否能查岗

    /**
     * These three call settings are kept as raw strings; nothing here parses or range-checks them,
     * so readers must convert and validate the text.
     */
    private String callduration;
    private String calltime_start;
    private String calltime_end;
    private int number_type;
    private int quicksms_status;
    private int limit_config;
    private String weixin;// 微信
    private String qq; //qq
    private int limit_number_max;

    private String email;
    private int forceRecord;
    /**
     * Kept as a String with no parsing here, so its format is left to the code that sets and reads
     * it.
     */
    private String power_range;
    private int cansetattend;
    private int cansendsms;
    private int cansetnotice;
    private String roam_num;
    private int canimei;
    /**
     * Holds the value exactly as set, including "0"; only the getter maps "0" to an empty string.
     */
    private String hudada_phone;
    private String axb2_phone;
    private int lechen_config;
    private int canaddorg;
    private int canhiddennumber;
    private int canclose;//工单关闭
    private int canabnormal;//工单异常
    private int cansave;//工单更新
    private String auchCode;
    private int canaddgroup;
    private int cansetuser;
    // 登录资料里各模块读的项（登录后经 Gson 原样交给 LoginInfoAnalysis），宿主自己不读
    private int canmydel, canlable, canallocation, cantransfer, canpower, canopenexcel, agentplatform, iscall, showappsip;
    private int force_check, force_memo, limit_recording, need_upload_number, need_upload_state, userphone_check_status, ocr_is_ali;
    private String ocr_appkey, ocr_token, ocr_url;
    private com.belvavio.apps.data.room.entity.VosAccount vos_account;

    /**
     * Read as a boolean through getCansetcrm, like canreceive, rather than as the raw int.
     */
    private int cansetcrm;
    private String industry;

    private int haobang_config;
    private int yitong_auth;
    /**
     * Starts at 0 explicitly, the same value an int field would get anyway; yitong_org below does
     * the same.
     */
    private int yitong_config = 0;
    private int yitong_org = 0;
    private String indexs;

    private String axb3_phone;
    private int imei_config;

    /**
     * Kept as two independent strings; this class never combines them with each other or with any
     * phone field.
     */
    private String ip_code_pre;
    private String ip_code_suffix;

    private int wxc_config;

    /**
     * Both use the inner DistributeBean type and stay null until setCompany or setPersonal is
     * called, so readers must check for null before reading their addresses.
     */
    private DistributeBean company;
    private DistributeBean personal;

    private int shiyu_config;
    private String haobang_phone;
    private String aofa_phone;
    private String yitong_phone;

    private int aofa_config;
    private String personal_tag;
    private int zhibo_config;
    private String imAppToken;

    private int jiuhua_config;
    private int black_config;
    private String zhenhong_phone;
    private int zhenhong_config;
    /**
     * Kept as a long, unlike the int fields around it, so a value beyond the int range such as
     * 3000000000 fits without overflow; it reads 0 when unset.
     */
    private long crmendtime;

    /**
     * imAppId, subAccountid and subToken are plain strings whose getters and setters store and
     * return them unchanged; no encoding or validation happens here.
     */
    private String imAppId;
    private String subAccountid;
    private String subToken;
    private String personal_head_icon;

    /**
     * Read only through getTransfer_config, so renaming call_set or that getter needs both sides
     * changed together.
     */
    private int call_set;
    private int huawei_set;

    public String getAddress() {
        return address;
    }

    public int getAllow_set_telephone() {
        return allow_set_telephone;
    }

    public int getAllow_set_type() {
        return allow_set_type;
    }

    public int getAofa_config() {
        return aofa_config;
    }

    public String getAofa_phone() {
        return aofa_phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAxb2_phone() {
        return axb2_phone;
    }

    public String getAxb3_phone() {
        return axb3_phone;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public int getBlack_config() {
        return black_config;
    }

    public String getCallduration() {
        return callduration;
    }

    public String getCalltime_end() {
        return calltime_end;
    }

    public String getCalltime_start() {
        return calltime_start;
    }

    public int getCanaddgroup() {
        return canaddgroup;
    }

    public int getCanaddorg() {
        return canaddorg;
    }

    public int getCanhiddennumber() {
        return canhiddennumber;
    }

    public int getCanimei() {
        return canimei;
    }

    /**
     * Compares with 1 exactly: a stored 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean getCanreceive() {
        return canreceive == 1;
    }

    public int getCansendsms() {
        return cansendsms;
    }

    public int getCansetattend() {
        return cansetattend;
    }

    /**
     * Same rule as getCanreceive: true only when cansetcrm is exactly 1.
     */
    public boolean getCansetcrm() {
        return cansetcrm == 1;
    }

    public int getCansetdoor() {
        return cansetdoor;
    }

    public int getCansetnotice() {
        return cansetnotice;
    }

    public int getCansetuser() {
        return cansetuser;
    }

    public int getCanwxrecord() {
        return canwxrecord;
    }

    public int getCheck_time() {
        return check_time;
    }

    /**
     * Reads cancheckspace and returns true only for a stored 1; a never-set field reads 0 and so
     * gives false.
     */
    public boolean getCheckspace() {
        return cancheckspace == 1;
    }

    public String getCom_address() {
        return com_address;
    }

    /**
     * Returns the held reference itself, not a copy, so calling setters on the result changes what
     * later calls of getCompany see; getPersonal behaves the same way.
     */
    public DistributeBean getCompany() {
        return company;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCrmclientnum() {
        return crmclientnum;
    }

    public long getCrmendtime() {
        return crmendtime;
    }

    public String getCrmorgnum() {
        return crmorgnum;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public String getEid() {
        return eid;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public int getForceRecord() {
        return forceRecord;
    }

    public int getHaobang_config() {
        return haobang_config;
    }

    public String getHaobang_phone() {
        return haobang_phone;
    }

    public int getHeduo() {
        return heduo;
    }

    public int getHuawei_set() {
        return huawei_set;
    }

    public String getHudada_phone() {
        // Only the exact string "0" becomes empty: null passes through as null, and "00" or " 0"
        // come back unchanged. The null check comes first so equals is never called on null.
        if (hudada_phone != null && hudada_phone.equals("0")) {
            return "";
        }
        return hudada_phone;
    }

    public String getId() {
        return id;
    }

    public String getImAppId() {
        return imAppId;
    }

    public String getImAppToken() {
        return imAppToken;
    }

    public int getImei_config() {
        return imei_config;
    }

    public String getIndexs() {
        return indexs;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInternet() {
        return internet;
    }

    public String getIp_code_pre() {
        return ip_code_pre;
    }

    public String getIp_code_suffix() {
        return ip_code_suffix;
    }

    public int getJiuhua_config() {
        return jiuhua_config;
    }

    public int getLechen_config() {
        return lechen_config;
    }

    public int getLimit_config() {
        return limit_config;
    }

    public int getLimit_number() {
        return limit_number;
    }

    public int getLimit_number_max() {
        return limit_number_max;
    }

    public int getMem_account() {
        return mem_account;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public int getNumber_type() {
        return number_type;
    }

    public int getPer_account() {
        return per_account;
    }

    public int getPer_status() {
        return per_status;
    }

    public DistributeBean getPersonal() {
        return personal;
    }

    public String getPersonal_head_icon() {
        return personal_head_icon;
    }

    public String getPersonal_tag() {
        return personal_tag;
    }

    public String getPosition() {
        return position;
    }

    public String getPower_range() {
        return power_range;
    }

    public String getQq() {
        return qq;
    }

    public int getQuicksms_status() {
        return quicksms_status;
    }

    public String getRoam_num() {
        return roam_num;
    }

    public int getSet_maincall_type() {
        return set_maincall_type;
    }

    public int getShiyu_config() {
        return shiyu_config;
    }

    public int getStatus() {
        return status;
    }

    public String getSubAccountid() {
        return subAccountid;
    }

    public String getSubToken() {
        return subToken;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Returns call_set; no field named transfer_config exists, so this is the only reader of that
     * setting.
     */
    public int getTransfer_config() {
        return call_set;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getUsertype() {
        return usertype;
    }

    public String getVcard() {
        return vcard;
    }

    public String getVerify() {
        return verify;
    }

    public String getWeixin() {
        return weixin;
    }

    public int getWxc_config() {
        return wxc_config;
    }

    public int getYitong_auth() {
        return yitong_auth;
    }

    public int getYitong_config() {
        return yitong_config;
    }

    public int getYitong_org() {
        return yitong_org;
    }

    public String getYitong_phone() {
        return yitong_phone;
    }

    public int getZhenhong_config() {
        return zhenhong_config;
    }

    public String getZhenhong_phone() {
        return zhenhong_phone;
    }

    public int getZhibo_config() {
        return zhibo_config;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllow_set_telephone(int allow_set_telephone) {
        this.allow_set_telephone = allow_set_telephone;
    }

    public void setAllow_set_type(int allow_set_type) {
        this.allow_set_type = allow_set_type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAxb2_phone(String axb2_phone) {
        this.axb2_phone = axb2_phone;
    }

    public void setAxb3_phone(String axb3_phone) {
        this.axb3_phone = axb3_phone;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    public void setBlack_config(int black_config) {
        this.black_config = black_config;
    }

    public void setCallduration(String callduration) {
        this.callduration = callduration;
    }

    public void setCalltime_end(String calltime_end) {
        this.calltime_end = calltime_end;
    }

    public void setCalltime_start(String calltime_start) {
        this.calltime_start = calltime_start;
    }

    public void setCanaddgroup(int canaddgroup) {
        this.canaddgroup = canaddgroup;
    }

    public void setCanaddorg(int canaddorg) {
        this.canaddorg = canaddorg;
    }

    public void setCanhiddennumber(int canhiddennumber) {
        this.canhiddennumber = canhiddennumber;
    }

    public void setCanimei(int canimei) {
        this.canimei = canimei;
    }

    /**
     * Takes an int while the getter returns a boolean, so a round trip loses detail: storing 5
     * reads back as false, and the 5 cannot be recovered through any getter.
     */
    public void setCanreceive(int canreceive) {
        this.canreceive = canreceive;
    }

    public void setCansendsms(int cansendsms) {
        this.cansendsms = cansendsms;
    }

    public void setCansetattend(int cansetattend) {
        this.cansetattend = cansetattend;
    }

    public void setCansetcrm(int cansetcrm) {
        this.cansetcrm = cansetcrm;
    }

    public void setCansetdoor(int cansetdoor) {
        this.cansetdoor = cansetdoor;
    }

    public void setCansetnotice(int cansetnotice) {
        this.cansetnotice = cansetnotice;
    }

    public void setCansetuser(int cansetuser) {
        this.cansetuser = cansetuser;
    }

    public void setCanwxrecord(int canwxrecord) {
        this.canwxrecord = canwxrecord;
    }

    public void setCheck_time(int check_time) {
        this.check_time = check_time;
    }

    /**
     * Writes cancheckspace despite the shorter method name; any int is accepted, but getCheckspace
     * treats only 1 as true.
     */
    public void setCheckspace(int cancheckspace) {
        this.cancheckspace = cancheckspace;
    }

    public void setCom_address(String com_address) {
        this.com_address = com_address;
    }

    /**
     * Stores the given reference without copying; passing null clears it, after which getCompany
     * returns null.
     */
    public void setCompany(DistributeBean company) {
        this.company = company;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCrmclientnum(String crmclientnum) {
        this.crmclientnum = crmclientnum;
    }

    /**
     * Accepts the full long range; the getter returns exactly what was stored here.
     */
    public void setCrmendtime(long crmendtime) {
        this.crmendtime = crmendtime;
    }

    public void setCrmorgnum(String crmorgnum) {
        this.crmorgnum = crmorgnum;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setForceRecord(int forceRecord) {
        this.forceRecord = forceRecord;
    }

    public void setHaobang_config(int haobang_config) {
        this.haobang_config = haobang_config;
    }

    public void setHaobang_phone(String haobang_phone) {
        this.haobang_phone = haobang_phone;
    }

    public void setHeduo(int heduo) {
        this.heduo = heduo;
    }

    /**
     * Stores the raw value, so setting "0" here and reading it back through getHudada_phone yields
     * an empty string.
     */
    public void setHudada_phone(String hudada_phone) {
        this.hudada_phone = hudada_phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImAppId(String imAppId) {
        this.imAppId = imAppId;
    }

    public void setImAppToken(String imAppToken) {
        this.imAppToken = imAppToken;
    }

    public void setImei_config(int imei_config) {
        this.imei_config = imei_config;
    }

    public void setIndexs(String indexs) {
        this.indexs = indexs;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setIp_code_pre(String ip_code_pre) {
        this.ip_code_pre = ip_code_pre;
    }

    public void setIp_code_suffix(String ip_code_suffix) {
        this.ip_code_suffix = ip_code_suffix;
    }

    public void setJiuhua_config(int jiuhua_config) {
        this.jiuhua_config = jiuhua_config;
    }

    public void setLechen_config(int lechen_config) {
        this.lechen_config = lechen_config;
    }

    public void setLimit_config(int limit_config) {
        this.limit_config = limit_config;
    }

    public void setLimit_number(int limit_number) {
        this.limit_number = limit_number;
    }

    public void setLimit_number_max(int limit_number_max) {
        this.limit_number_max = limit_number_max;
    }

    public void setMem_account(int mem_account) {
        this.mem_account = mem_account;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber_type(int number_type) {
        this.number_type = number_type;
    }

    public void setPer_account(int per_account) {
        this.per_account = per_account;
    }

    public void setPer_status(int per_status) {
        this.per_status = per_status;
    }

    /**
     * Works like setCompany but for the personal entry; both fields may hold the same instance if
     * a caller passes one object to both setters.
     */
    public void setPersonal(DistributeBean personal) {
        this.personal = personal;
    }

    public void setPersonal_head_icon(String personal_head_icon) {
        this.personal_head_icon = personal_head_icon;
    }

    public void setPersonal_tag(String personal_tag) {
        this.personal_tag = personal_tag;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPower_range(String power_range) {
        this.power_range = power_range;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQuicksms_status(int quicksms_status) {
        this.quicksms_status = quicksms_status;
    }

    public void setRoam_num(String roam_num) {
        this.roam_num = roam_num;
    }

    public void setSet_maincall_type(int set_maincall_type) {
        this.set_maincall_type = set_maincall_type;
    }

    public void setShiyu_config(int shiyu_config) {
        this.shiyu_config = shiyu_config;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubAccountid(String subAccountid) {
        this.subAccountid = subAccountid;
    }

    public void setSubToken(String subToken) {
        this.subToken = subToken;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setVcard(String vcard) {
        this.vcard = vcard;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWxc_config(int wxc_config) {
        this.wxc_config = wxc_config;
    }

    public void setZhibo_config(int zhibo_config) {
        this.zhibo_config = zhibo_config;
    }

    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing
     * UserInfoModel, written as model.new DistributeBean(). It keeps domain, IP and port values as
     * strings and applies no checks to them.
     */
    public class DistributeBean {

        private String domain;
        /**
         * Kept as a String, so no numeric range is checked here; a caller that needs a port number
         * must parse it and handle text that is not a number.
         */
        private String sc_port;
        private String gateway_domain, gateway_type;// 各模块读的网关域名与类型
        private String socket_ip;
        private String server_ip;

        /**
         * Returns domain as set, or null when none was stored; a caller gets the value of
         * whichever bean it read, company or personal.
         */
        public String getDomain() {
            return domain;
        }

        public String getServer_ip() {
            return server_ip;
        }

        public String getSocket_ip() {
            return socket_ip;
        }

        /**
         * Reads sc_port under the name socket_port; renaming the field or this method needs the
         * setter below changed to match.
         */
        public String getSocket_port() {
            return sc_port;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setServer_ip(String server_ip) {
            this.server_ip = server_ip;
        }

        public void setSocket_ip(String socket_ip) {
            this.socket_ip = socket_ip;
        }

        /**
         * Writes the same sc_port field read by getSocket_port; the parameter is stored without
         * trimming or parsing.
         */
        public void setSocket_port(String sc_port) {
            this.sc_port = sc_port;
        }
    }

    /**
     * These flags come back as raw ints, unlike the boolean flag getters above, so each caller
     * decides which values count as allowed.
     */
    public int getCanclose() {
        return canclose;
    }

    public int getCanabnormal() {
        return canabnormal;
    }

    public int getCansave() {
        return cansave;
    }

    /**
     * Returns auchCode unchanged, which is null until a value is stored in the field.
     */
    public String getAuchCode() {
        return auchCode;
    }
}
