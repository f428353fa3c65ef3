package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.checkRankingList）
 */
public class RankingBean {

	/** 当天的打卡名次，0 为未打卡 */
	private int num;
	/** 上班打卡时间 */
	private long upclocktime;

	public int getNum() {
		return num;
	}

	public long getUpclocktime() {
		return upclocktime;
	}
}
