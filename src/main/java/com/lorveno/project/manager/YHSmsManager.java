/*
 * Sends SMS through the app's HTTP helper and fills bracketed placeholders in templates before
 * sending. sendSms first replaces four fixed sender and recipient placeholders, then collects the
 * remaining bracketed names and resolves the locally known ones from the UserInfoBean. If none are
 * left unknown, it sends at once. Otherwise it fetches the client's details, copies them onto the
 * bean, fills the rest, including custom fields matched against definitions from the local
 * database, and sends only if every name was resolved. The template's content is rewritten in
 * place at each stage.
 */
package com.lorveno.project.manager;

import android.content.Context;

import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.ClientDetails;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.result.SMSResult;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 短信管理
 */
public class YHSmsManager {
    /**
     * Sends one message through sendSMSofWx. A response with code 0 gives a toast and runs the
     * optional sendSuccess callback, an error gives a toast with the error text, and a handled
     * response with any other code does nothing.
     */
    public static void senSMS(final Context mContext, final String phoneNumber, final String id, final int type, final String message, final String sendDate, final SendSuccess sendSuccess) {

        BaseObserver<List<SMSResult>> baseObserver = new BaseObserver<List<SMSResult>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SMSResult>> data) {
                if (data.getCode() == 0) {
                    ToastUtil.showDefaultToast("发送成功");
                    if (sendSuccess != null) {
                        sendSuccess.onSuccess();
                    }
                }
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                ToastUtil.showDefaultToast("发送短信失败:" + errorMsg);
            }
        };
        HttpRetrofitHelper.getInstance(mContext).getHttpRequestHelper().sendSMSofWx(mContext, phoneNumber, id, type, message, sendDate, baseObserver);
    }

    /**
     * 发送短信
     *
     * @param mContext 上下文
     */
    public static void sendSms(final Context mContext, final SmsTemplate smsTemplate, final UserInfoBean userInfoBean) {
        // Only users of type 1 get a message; a null bean or any other type returns without a
        // toast or a send.
        if (userInfoBean == null || userInfoBean.type != 1)
            return;
        // These four fixed placeholders are replaced before the generic scan, so they never reach
        // getKeys, and a recipient with an empty name gets a generic form of address instead.
        // smsTemplate.content is overwritten, so a template reused for another recipient no longer
        // holds these placeholders.
        smsTemplate.content = smsTemplate.content.replace("[发送人姓名]", GlobalPreference.getInstance(mContext).getUserName()).
                replace("[发送人电话]", GlobalPreference.getInstance(mContext).getAccount()).
                replace("[接收人姓名]", StringUtils.isEmpty(userInfoBean.getUserName()) ? "先生/女士" : userInfoBean.getUserName()).
                replace("[接收人电话]", userInfoBean.mobilePhone);

        //优先查询本地数据
        List<String> order = new ArrayList<>();
        // Collects the distinct bracketed names still in the text, in order of first appearance.
        getKeys(order, smsTemplate.content);
        List<String> order2 = new ArrayList<>();
        // Names the local resolver does not recognise go into order2; recognised names with empty
        // values stay in the text as written.
        if (order.size() > 0) {
            smsTemplate.content = stringReplaceOfLocal(order, order2, smsTemplate.content, userInfoBean);
        }

        // Any unrecognised name means the text needs server-side client data, so the send waits
        // for that request; otherwise the message goes out now with an empty send date and no
        // success callback.
        if (order2.size() > 0) {
            sendSmsWithClientDetails(mContext, order2, smsTemplate, userInfoBean);
        } else {
            senSMS(mContext, userInfoBean.getPhone(), userInfoBean.getId(), userInfoBean.type, smsTemplate.content, "", null);
        }

    }

    /**
     * Requests the client's details by id. On a code-0 response with data, it copies them onto the
     * bean, rebuilds the custom-field JSON and fills the remaining names with refresh set to true.
     * An error only shows a toast, and a success with another code or no data sends nothing.
     */
    private static void sendSmsWithClientDetails(final Context context, final List<String> order, final SmsTemplate smsTemplate, final UserInfoBean userInfoBean) {

        BaseObserver<ClientDetails> baseObserver = new BaseObserver<ClientDetails>() {
            @Override
            public void onHandleSuccess(BaseEntity<ClientDetails> data) {
                if (data.getCode() == 0 && data.getData() != null) {
                    ClientDetails clientDetails = data.getData();
                    userInfoBean.getVcard().setDepartment(clientDetails.getDepartment());
                    userInfoBean.getVcard().setTitle(clientDetails.getJob());
                    userInfoBean.getVcard().setRole(clientDetails.getIndustry());
                    userInfoBean.getVcard().setUrl(clientDetails.getInternet());
                    userInfoBean.getVcard().setNote(clientDetails.getRemark());
                    // Fax and email are added under type 4, the type stringReplaceOfHttp reads
                    // back for the fax and email placeholders.
                    userInfoBean.getVcard().addUserPhone(4, clientDetails.getFax());
                    userInfoBean.getVcard().addUserEmail(4, clientDetails.getEmail());
                    userInfoBean.setWxId(clientDetails.getWxid());
                    userInfoBean.setWcbid(clientDetails.getWcbid());

                    // The fifty keys field_1 to field_50 are what stringReplaceOfHttp matches
                    // against each custom-field definition's bfield.
                    List<CustomField> customFieldList = new ArrayList<>();
                    customFieldList.add(new CustomField("field_1", clientDetails.getField_1()));
                    customFieldList.add(new CustomField("field_2", clientDetails.getField_2()));
                    customFieldList.add(new CustomField("field_3", clientDetails.getField_3()));
                    customFieldList.add(new CustomField("field_4", clientDetails.getField_4()));
                    customFieldList.add(new CustomField("field_5", clientDetails.getField_5()));
                    customFieldList.add(new CustomField("field_6", clientDetails.getField_6()));
                    customFieldList.add(new CustomField("field_7", clientDetails.getField_7()));
                    customFieldList.add(new CustomField("field_8", clientDetails.getField_8()));
                    customFieldList.add(new CustomField("field_9", clientDetails.getField_9()));
                    customFieldList.add(new CustomField("field_10", clientDetails.getField_10()));
                    customFieldList.add(new CustomField("field_11", clientDetails.getField_11()));
                    customFieldList.add(new CustomField("field_12", clientDetails.getField_12()));
                    customFieldList.add(new CustomField("field_13", clientDetails.getField_13()));
                    customFieldList.add(new CustomField("field_14", clientDetails.getField_14()));
                    customFieldList.add(new CustomField("field_15", clientDetails.getField_15()));
                    customFieldList.add(new CustomField("field_16", clientDetails.getField_16()));
                    customFieldList.add(new CustomField("field_17", clientDetails.getField_17()));
                    customFieldList.add(new CustomField("field_18", clientDetails.getField_18()));
                    customFieldList.add(new CustomField("field_19", clientDetails.getField_19()));
                    customFieldList.add(new CustomField("field_20", clientDetails.getField_20()));
                    customFieldList.add(new CustomField("field_21", clientDetails.getField_21()));
                    customFieldList.add(new CustomField("field_22", clientDetails.getField_22()));
                    customFieldList.add(new CustomField("field_23", clientDetails.getField_23()));
                    customFieldList.add(new CustomField("field_24", clientDetails.getField_24()));
                    customFieldList.add(new CustomField("field_25", clientDetails.getField_25()));
                    customFieldList.add(new CustomField("field_26", clientDetails.getField_26()));
                    customFieldList.add(new CustomField("field_27", clientDetails.getField_27()));
                    customFieldList.add(new CustomField("field_28", clientDetails.getField_28()));
                    customFieldList.add(new CustomField("field_29", clientDetails.getField_29()));
                    customFieldList.add(new CustomField("field_30", clientDetails.getField_30()));
                    customFieldList.add(new CustomField("field_31", clientDetails.getField_31()));
                    customFieldList.add(new CustomField("field_32", clientDetails.getField_32()));
                    customFieldList.add(new CustomField("field_33", clientDetails.getField_33()));
                    customFieldList.add(new CustomField("field_34", clientDetails.getField_34()));
                    customFieldList.add(new CustomField("field_35", clientDetails.getField_35()));
                    customFieldList.add(new CustomField("field_36", clientDetails.getField_36()));
                    customFieldList.add(new CustomField("field_37", clientDetails.getField_37()));
                    customFieldList.add(new CustomField("field_38", clientDetails.getField_38()));
                    customFieldList.add(new CustomField("field_39", clientDetails.getField_39()));
                    customFieldList.add(new CustomField("field_40", clientDetails.getField_40()));
                    customFieldList.add(new CustomField("field_41", clientDetails.getField_41()));
                    customFieldList.add(new CustomField("field_42", clientDetails.getField_42()));
                    customFieldList.add(new CustomField("field_43", clientDetails.getField_43()));
                    customFieldList.add(new CustomField("field_44", clientDetails.getField_44()));
                    customFieldList.add(new CustomField("field_45", clientDetails.getField_45()));
                    customFieldList.add(new CustomField("field_46", clientDetails.getField_46()));
                    customFieldList.add(new CustomField("field_47", clientDetails.getField_47()));
                    customFieldList.add(new CustomField("field_48", clientDetails.getField_48()));
                    customFieldList.add(new CustomField("field_49", clientDetails.getField_49()));
                    customFieldList.add(new CustomField("field_50", clientDetails.getField_50()));

                    // Stored as JSON because stringReplaceOfHttp reads custom values back only by
                    // parsing getCustom.
                    userInfoBean.setCustom(new Gson().toJson(customFieldList));

                    smsTemplate.content = stringReplaceOfHttp(order, smsTemplate.content, userInfoBean, true);

                    // With refresh true, any unresolved name empties the content, so the message
                    // is skipped. It is also skipped when the phone fails isMobilePhone, and
                    // neither case shows a toast.
                    if (!StringUtils.isEmpty(smsTemplate.content) && StringUtils.isMobilePhone(userInfoBean.getPhone())) {
                        senSMS(context, userInfoBean.getPhone(), userInfoBean.getId(), userInfoBean.type, smsTemplate.content, "", null);
                    }
                }
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                ToastUtil.showDefaultToast(errorMsg);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getClientDetailsData(context, userInfoBean.getId(), baseObserver);
    }

    /**
     * Takes the text between the first "[" and the first "]", adds it, removes every copy of that
     * bracketed name and scans again. For "Hi [A], [B], [A]" it adds A, scans "Hi , [B], " and
     * adds B, giving [A, B]. An empty pair "[]" stops the scan there. A "]" before the first "["
     * makes substring throw, which is caught and keeps the names found so far.
     */
    public static void getKeys(List<String> order, String sourceStr) {
        try {
            if (sourceStr.contains("[") && sourceStr.contains("]")) {
                String reStr = sourceStr.substring(sourceStr.indexOf("[") + 1, sourceStr.indexOf("]"));
                if (!StringUtils.isEmpty(reStr)) {
                    order.add(reStr);
                    getKeys(order, sourceStr.replace("[" + reStr + "]", ""));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Resolves the names that need only local data (name, mobile, phone, address, company and sex)
     * and replaces every occurrence of each bracketed name. Any other name is added to order2 for
     * the remote pass.
     */
    public static String stringReplaceOfLocal(List<String> order, List<String> order2, String targetStr, UserInfoBean userInfoBean) {
        //基本信息
        for (String or : order) {
            String reStr = "";
            switch (or) {
                case "姓名":
                    reStr = userInfoBean.getUserName();
                    break;
                case "手机号码":
                    reStr = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone(), 2);
                    break;
                case "电话":
                    reStr = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone(), 3);
                    break;
                case "地址":
                    reStr = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserAddress(), 1);
                    break;
                case "公司":
                    reStr = userInfoBean.getCompany_name();
                    break;
                case "性别":
                    reStr = userInfoBean.getSex();
                    break;
                default:
                    reStr = "";
                    order2.add(or);
                    break;
            }
            // A known name whose value is empty is left in the text and is not passed on to
            // order2.
            if (!StringUtils.isEmpty(reStr)) {
                targetStr = targetStr.replace("[" + or + "]", reStr);
            }
        }

        return targetStr;
    }

    /**
     * Before resolving names, custom values are joined to their definitions. Each key in the
     * bean's custom JSON is matched with the first definition from DBOther whose bfield equals it,
     * and that definition gets the value and is collected. When getCustom is empty the join is
     * skipped, and only the fixed vcard names can resolve.
     */
    public static String stringReplaceOfHttp(List<String> order, String targetStr, UserInfoBean userInfoBean, boolean refresh) {
        //自定义字段

        List<CustomFieldJson> customFieldJsons = null;
        if (!StringUtils.isEmpty(userInfoBean.getCustom())) {
            customFieldJsons = new ArrayList<>();
            List<CustomFieldJson> customMap = DBOther.getInstance().getClientCustomField();
            Type localType = new TypeToken<List<CustomField>>() {
            }.getType();
            List<CustomField> fields = new Gson().fromJson(userInfoBean.getCustom(), localType);
            for (CustomField cf : fields) {
                String custom_key = cf.getKey();
                for (CustomFieldJson cj : customMap) {
                    if (custom_key.equals(cj.getBfield())) {
                        cj.setValue(cf.getValue());
                        customFieldJsons.add(cj);
                        break;
                    }
                }
            }
        }

        for (String or : order) {
            String reStr = "";
            switch (or) {
                case "职位":
                    reStr = userInfoBean.getVcard().getTitle();
                    break;
                case "部门":
                    reStr = userInfoBean.getVcard().getDepartment();
                    break;
                case "传真":
                    reStr = VcardAnalysisUtils.getVcardValue(userInfoBean.getVcard().getUserPhone(), 4);
                    break;
                case "邮箱":
                    reStr = VcardAnalysisUtils.getVcardValue(userInfoBean.getVcard().getUserEmail(), 4);
                    break;
                case "行业":
                    reStr = userInfoBean.getVcard().getRole();
                    break;
                case "网址":
                    reStr = userInfoBean.getVcard().getUrl();
                    break;
                case "备注":
                    reStr = userInfoBean.getVcard().getNote();
                    break;
                default:
                    reStr = "";
                    if (customFieldJsons != null && customFieldJsons.size() > 0) {
                        for (CustomFieldJson cv : customFieldJsons) {
                            // The loop does not stop at a match, so if two definitions share an
                            // attribute name the last one's value is used.
                            if (cv.getAttribute_name().equals(or)) {
                                reStr = cv.getValue();
                            }
                        }
                    }
                    break;
            }

            // With refresh true, the first name with an empty value makes the method return an
            // empty string: for the title and department names with an empty title, the result is
            // "" before the department is looked at. With refresh false, unresolved names stay in
            // the text.
            if (!StringUtils.isEmpty(reStr)) {
                targetStr = targetStr.replace("[" + or + "]", reStr);
            } else {
                if (refresh) {
                    return "";
                }
            }
        }
        return targetStr;
    }

    /**
     * Callback for senSMS, run only when a send returns code 0; passing null skips it.
     */
    public interface SendSuccess {
        void onSuccess();
    }
}
