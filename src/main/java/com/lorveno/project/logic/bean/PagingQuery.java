package com.lorveno.project.logic.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询参数：已加载的数据、当前页、每页条数和查询类型.
 */
public class PagingQuery<T> {

    public List<T> mList = new ArrayList<>();
    public int page = 0;
    public int pageSize = 20;
    public int searchType = 0;
    /** 按拨号键盘数字（T9）查询 */
    public boolean isT9 = false;
    /** 总数/页数，-1 表示还没统计 */
    public int pageCount = -1;
    public int rowSum = 0;

    public List<T> getmList() {
        return mList;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSearchType() {
        return searchType;
    }

    public boolean isT9() {
        return isT9;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getRowSum() {
        return rowSum;
    }

    public void setRowSum(int rowSum) {
        this.rowSum = rowSum;
    }
}
