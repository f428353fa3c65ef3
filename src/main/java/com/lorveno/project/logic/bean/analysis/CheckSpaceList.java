package com.lorveno.project.logic.bean.analysis;

import java.util.List;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.CheckSpace）
 */
public class CheckSpaceList {

    private List<CheckSpace> list;
    private CheckNumberSet agent;// 代理商设置，有则优先
    private CheckNumberSet company;// 企业设置

    public List<CheckSpace> getList() {
        return list;
    }

    public CheckNumberSet getAgent() {
        return agent;
    }

    public CheckNumberSet getCompany() {
        return company;
    }

    /**
     * 空号检测设置：wayset 为检测方式，openType1~6 为各状态是否拦截
     */
    public static class CheckNumberSet {
        private int wayset;
        private boolean openType1;
        private boolean openType2;
        private boolean openType3;
        private boolean openType4;
        private boolean openType5;
        private boolean openType6;
        private String multiWay;// 后台开通的检测平台：空为未开通，"0"/"1" 启用，其余停用

        public String getMultiWay() {
            return multiWay;
        }

        public int getWayset() {
            return wayset;
        }

        public boolean isOpenType1() {
            return openType1;
        }

        public boolean isOpenType2() {
            return openType2;
        }

        public boolean isOpenType3() {
            return openType3;
        }

        public boolean isOpenType4() {
            return openType4;
        }

        public boolean isOpenType5() {
            return openType5;
        }

        public boolean isOpenType6() {
            return openType6;
        }
    }
}
