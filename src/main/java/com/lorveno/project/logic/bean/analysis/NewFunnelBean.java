package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getNewFunnelData）
 */
public class NewFunnelBean {
}
