package com.lorveno.project.logic.bean.analysis;

/**
 * 实名认证（人脸）初始化结果：认证 id 与外部订单号
 */
public class OnlineAlive {

    private String certify_id;
    private String outer_order_no;

    public String getCertify_id() {
        return certify_id;
    }

    public String getOuter_order_no() {
        return outer_order_no;
    }
}
