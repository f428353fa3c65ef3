/*
 * Carries a terminal registration check policy, made of a check type and a remaining and a maximum
 * check count. It also holds a list of SIM-to-phone bindings, each an inner SimBindPhone that
 * pairs an IMSI with a bound number. The values are only stored and returned, and no rule between
 * them is enforced here. UserPhone persists the same three counters per IMSI under the same names.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

public class UserPhoneAnalysis {

    /**
     * 终端注册校验类型
     * 0： 不做校验
     * 1： 号码匹配校验，手机号和虚假号均要注册（一致）
     * 2：号码匹配校验，只要填写完整号码注册即可（手机号或者虚假号）
     */
    private int checktype;


    /**
     * 当（checktype=0, 代表不进行号码校验，允许多对多绑定，但最多只有Xtimes 对SIM 卡绑定。（当做1处理）；
     * 当（checktype＞＝1, 代表不允许多对多绑定，1马1卡）:当验证号码失败时，允许注册的次数，即如果用户两次填写的不匹配，那么
     * 只允许再次注册或登录 checknum=maxchecknum-1次 当为0时，只允许匹配的号码注册
     */
    private int checknum;

    /**
     * 当（checktype＞＝1,代表不允许多对多绑定，一码一卡）:最大验证号码校验注册次数。不管对手机或对虚假号注册，只要注册了（验证失败也算注册失败）。（此时会记录下这个
     * 失败记录(uids, simids,error/success)。用于平台上的记录与大数据分析，记录用户是否用假号注册）
     */
    private int max_checknum;

    /**
     * This stays null until setPhonelist is called. The getter returns this very list, so changes
     * made through it show up in this object.
     */
    private List<SimBindPhone> phonelist;


    public int getChecknum() {
        return checknum;
    }

    public int getChecktype() {
        return checktype;
    }

    public int getMax_checknum() {
        return max_checknum;
    }

    public List<SimBindPhone> getPhonelist() {
        return phonelist;
    }

    public void setChecknum(int checknum) {
        this.checknum = checknum;
    }

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public void setMax_checknum(int max_checknum) {
        this.max_checknum = max_checknum;
    }

    public void setPhonelist(List<SimBindPhone> phonelist) {
        this.phonelist = phonelist;
    }

    /**
     * It is a non-static inner class, so every SimBindPhone needs an enclosing UserPhoneAnalysis
     * instance to be created.
     */
    public class SimBindPhone {
        private String bindPhone;
        private String imsiNumber;

        public String getBindPhone() {
            return bindPhone;
        }

        public String getImsiNumber() {
            return imsiNumber;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }

        public void setImsiNumber(String imsiNumber) {
            this.imsiNumber = imsiNumber;
        }
    }


}
