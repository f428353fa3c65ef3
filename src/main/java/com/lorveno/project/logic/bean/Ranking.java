package com.lorveno.project.logic.bean;

/**
 * 考勤排名列表的一行：打卡名次与打卡时间
 */
public class Ranking {

	private int rank;
	private long time;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
