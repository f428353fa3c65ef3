/*
 * Holds one contact or user record whose name, phones and address come either from plain fields or
 * from a vCard. The vCard is kept both as a VcardBean and as its string form. getUserName and
 * getPhone fall back to the vCard when the plain fields are empty, getCompanyName prefers
 * company_name only when type is 1, and getVcard parses vcardString on first use. setVcard copies
 * vCard data into the plain fields, so calling it after setting phones or the address by hand can
 * overwrite them. The no-argument constructor reads the login ID from GlobalPreference, and
 * getStageName queries DBContacts, so both need the application and database ready.
 */
package com.lorveno.project.logic.bean;

import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable, Cloneable {

    /**
     * Kept fixed so serialized instances stay readable; changing it makes objects serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;

    public String id;
    //系统ID
    public String sysID;
    //执行人
    public int operateID;

    //名字
    private String userName = "";
    private long serviceTime;
    private long contactTime;
    private int contactType;
    //名字缩写
    public String namespell = "";
    //缩写
    public String t9 = "";
    //手机号码
    public String mobilePhone = "";
    //电话
    public String telePhone = "";
    //地址
    private String address = "";
    private double longitude;
    private double latitude;
    //上级
    public String supreiorID;
    //用户类型
    public int type;

    private double distance;
    /**
     * Parsed card: null after the full constructor until getVcard parses vcardString, or until
     * setVcard stores one.
     */
    private VcardBean vcard;
    private String vcardString = "";

    //部门
    public String departmentID = "";
    //公司职位
    public String postID = "";
    private int company_id;
    private String company_name = "";
    //聊天id
    public String chatID = "";
    //用户头像
    public String avatar = "";
    //个人自定义信息
    public String customField = "";
    //性别
    public String sex = "";
    //个人隐私设置
    public String custom = "";
    //主索引
    public String primaryId;
    //用户审核
    private int flag;

    public int stageId;
    private String stageName;
    private boolean isLabel;

    private int sort;
    //label排序
    public int priority;

    public int mark;
    //收藏（1 已收藏）
    public int collect;

    private String wxId = "";
    private String wcbid =  "";
    public String flowID = "";


    /**
     * Starts as "#" and changes only through setSortLetters; nothing in this class derives it from
     * the name.
     */
    public String sortLetters = "#";

    public boolean updata = false;
    public boolean isCheck = false;

    public int toid;

    public int fromwhere;

    public String formattedNumber;

    /**
     * Kept beside the raw customField string, and neither setter updates the other; it stays null
     * until setCustomFieldList is called.
     */
    public List<CustomFieldJson> customFieldList;

    /**
     * Each new instance gets a fresh UUID as sysID and the current login ID as primaryId, so
     * CIOApplication must already be initialised. vcard starts as an empty VcardBean, so getVcard
     * never parses vcardString for objects built this way.
     */
    public UserInfoBean(){
        this.setSysID(StringUtils.getUUID());
        this.setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
        vcard = new VcardBean();
    }

    /**
     * Copies each argument straight into its field, with no UUID or login-ID lookup. vcard stays
     * null, so the first getVcard call parses vcardString. Fields not in the list, such as
     * sortLetters, customFieldList, stageName and sort, keep their declared defaults.
     */
    public UserInfoBean(String sysID, String id, int operateID, long serviceTime, long contactTime, int contactType, String userName, String namespell, String t9, String mobilePhone, String telePhone, String address, double longitude, double latitude, String supreiorID, int type, String vcardString, String departmentID, String postID, int company_id, String company_name, String chatID, String avatar, String customField, String primaryId, String sex, int flag, String custom, int stageId, String wxId, String wcbid, String flowID) {
        this.sysID = sysID;
        this.id = id;
        this.operateID = operateID;
        this.serviceTime = serviceTime;
        this.contactTime = contactTime;
        this.contactType = contactType;
        this.userName = userName;
        this.namespell = namespell;
        this.t9 = t9;
        this.mobilePhone = mobilePhone;
        this.telePhone = telePhone;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.supreiorID = supreiorID;
        this.type = type;
        this.vcardString = vcardString;
        this.departmentID = departmentID;
        this.postID = postID;
        this.company_id = company_id;
        this.company_name = company_name;
        this.chatID = chatID;
        this.avatar = avatar;
        this.customField = customField;
        this.primaryId = primaryId;
        this.sex = sex;
        this.flag = flag;
        this.custom = custom;
        this.stageId = stageId;
        this.wxId = wxId;
        this.wcbid = wcbid;
        this.flowID = flowID;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Shallow copy through Object.clone: the copy shares vcard, customFieldList and other
     * referenced objects with the original, so a change to a shared VcardBean shows in both.
     */
    @Override
    public UserInfoBean clone() {
        try {
            return (UserInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChatID() {
        return chatID;
    }

    /**
     * Returns company_name only when type is 1 and the name is non-empty; otherwise it uses the
     * vCard company, which may make getVcard parse vcardString. Example: type 2 with company_name
     * set still returns the vCard value.
     */
    public String getCompanyName() {
        if (type == 1 && !StringUtils.isEmpty(company_name)) {
            return company_name;
        } else {
            return getVcard().getCompanyName();
        }
    }

    public int getCompany_id() {
        return company_id;
    }

    /**
     * Unlike getCompanyName, this ignores type and the vCard and turns an empty company_name into
     * "".
     */
    public String getCompany_name() {
        if (StringUtils.isEmpty(company_name)) {
            return "";
        }
        return company_name;
    }

    public long getContactTime() {
        return contactTime;
    }

    public int getContactType() {
        return contactType;
    }

    public String getCustom() {
        return custom;
    }

    public String getCustomField() {
        return customField;
    }

    public List<CustomFieldJson> getCustomFieldList() {
        return customFieldList;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public double getDistance() {
        return distance;
    }

    public int getFlag() {
        return flag;
    }

    public String getFlowID() {
        return flowID;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    public int getFromwhere() {
        return fromwhere;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMark() {
        return mark;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNamespell() {
        return namespell;
    }

    public int getOperateID() {
        return operateID;
    }

    /**
     * Takes the first non-empty value of mobilePhone, then telePhone, then the number
     * VcardAnalysisUtils.getVcardPhone extracts from the vCard. It reads the vcard field directly
     * rather than through getVcard, so an instance from the full constructor whose card is not
     * parsed yet returns "". Example: an empty mobile with a telephone set returns the telephone
     * even if the vCard holds a mobile.
     */
    public String getPhone() {
        if (!TextUtils.isEmpty(mobilePhone)) {
            return mobilePhone;
        } else if (!TextUtils.isEmpty(telePhone)) {
            return telePhone;
        }  else {
            String vcardPhone = "";
            if (vcard != null) {
                vcardPhone = VcardAnalysisUtils.getVcardPhone(vcard.getUserPhone());
            }
            return vcardPhone;
        }
    }

    public String getPostID() {
        return postID;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public int getPriority() {
        return priority;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public String getSex() {
        if (StringUtils.isEmpty(sex)) {
            return "";
        }
        return sex;
    }

    public int getSort() {
        return sort;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getStageId() {
        return stageId;
    }

    /**
     * Loads the name from DBContacts by stageId on demand and caches it. If the lookup also gives
     * an empty value, every later call queries again. setStageId does not clear a cached name.
     */
    public String getStageName() {
        if (StringUtils.isEmpty(stageName)) {
            setStageName(DBContacts.getInstance().getStageName(getStageId()));
        }
        return stageName;
    }

    public String getSupreiorID() {
        return supreiorID;
    }

    public String getSysID() {
        return sysID;
    }

    public String getT9() {
        return t9;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public int getToid() {
        return toid;
    }

    public int getType() {
        return type;
    }

    /**
     * Falls back to the vCard name when userName is empty. Like getPhone it reads the vcard field
     * directly, so an unparsed card gives "".
     */
    public String getUserName() {
        if (StringUtils.isEmpty(userName)) {
            String name = "";
            if (vcard != null) name = vcard.getName();
            return name;
        } else {
            return userName;
        }
    }

    /**
     * Builds the card from vcardString on first call and substitutes an empty VcardBean when
     * parsing gives null, so it never returns null. The result is cached, and later changes to
     * vcardString are not re-parsed.
     */
    public VcardBean getVcard() {
        if (vcard == null)
            vcard = VcardAnalysisUtils.getVcardBean(getVcardString());
        if (vcard == null) {
            vcard = new VcardBean();
        }
        return vcard;
    }

    public String getVcardString() {
        return vcardString;
    }

    public String getWcbid() {
        return wcbid;
    }

    /**
     * Normalises an empty wxId to "".
     */
    public String getWxId() {
        if (StringUtils.isEmpty(wxId)) {
            return "";
        }
        return wxId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public boolean isUpdata() {
        return updata;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContactTime(long contactTime) {
        this.contactTime = contactTime;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setCustomField(String customField) {
        this.customField = customField;
    }

    public void setCustomFieldList(List<CustomFieldJson> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlowID(String flowID) {
        this.flowID = flowID;
    }

    public void setFormattedNumber(String formattedNumber) {
        this.formattedNumber = formattedNumber;
    }

    public void setFromwhere(int fromwhere) {
        this.fromwhere = fromwhere;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNamespell(String namespell) {
        this.namespell = namespell;
    }

    public void setOperateID(int operateID) {
        this.operateID = operateID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setSupreiorID(String supreiorID) {
        this.supreiorID = supreiorID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public void setT9(String t9) {
        this.t9 = t9;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public void setToid(int toid) {
        this.toid = toid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdata(boolean updata) {
        this.updata = updata;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    //提取号码和地址
    public void setVcard(VcardBean vcard) {
        // A null argument leaves every field unchanged.
        if (vcard == null){return;}
        // Stores the string form first, so vcardString and vcard describe the same card.
        String vcardString = VcardAnalysisUtils.getVcardString(vcard);
        this.vcardString = vcardString;
        this.vcard = vcard;
        // String concatenation turns a null name into the text "null" for the PinYin call, while
        // setUserName receives the raw value.
        String username = "" + vcard.getName();
        this.setUserName(vcard.getName());
        PinYin.getPinYin(this, username);

        //手机、电话
        Iterator<Map.Entry<Integer, List<String>>> it = vcard.getUserPhone().entrySet().iterator();
        // Phone keys 1 and 3 both write telePhone, and key 2 writes mobilePhone, each using only
        // the first number in its list. If keys 1 and 3 are both present, the one later in the
        // map's iteration order wins; keys without a case are ignored.
        while (it.hasNext()) {
            Map.Entry<Integer, List<String>> entry = it.next();
            List<String> values = entry.getValue();
            int key = entry.getKey();
            switch (key) {
                case 1:
                case 3:
                    // Equivalent to a non-empty list; an empty list leaves telePhone as it was.
                    if (values.size() == 1 || values.size() > 1) {
                        this.setTelePhone(values.get(0));
                    }
                    break;
                case 2:
                    if (values.size() > 0)
                    this.setMobilePhone(values.get(0));
                    break;
            }
        }
        //地址
        Iterator<Map.Entry<Integer, List<String>>> iterator = vcard.getUserAddress().entrySet().iterator();
        // Keys 1 and 2 both write address from the first value of their list, so with both present
        // the later entry in iteration order replaces the earlier one. Other keys are skipped, and
        // with no matching key the address keeps its previous value.
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<String>> entry = iterator.next();
            List<String> values = entry.getValue();
            int key = entry.getKey();
            switch (key) {
                case 1:
                    if (values.size() > 0)
                    this.setAddress(values.get(0));
                    break;
                case 2:
                    if (values.size() > 0)
                    this.setAddress(values.get(0));
                    break;
            }
        }
    }

    /**
     * Replaces only the string; a vcard already cached is not re-parsed, so getVcard keeps
     * returning the old card.
     */
    public void setVcardString(String vcardString) {
        this.vcardString = vcardString;
    }

    public void setWcbid(String wcbid) {
        this.wcbid = wcbid;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }
}
