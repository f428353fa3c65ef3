package com.lorveno.project.ui.message.ui;

import android.content.Context;
import android.database.Cursor;
import android.widget.BaseAdapter;

import com.lorveno.project.logic.db.imstorage.GroupSqlManager;

/**
 * 以数据库游标为数据的列表适配器：每行由 getItem(T, Cursor) 从游标当前行读出；
 * 登记到表管理器后，表有变化时 notifyChange 重新查询
 */
public abstract class CCPListAdapter<T> extends BaseAdapter implements GroupSqlManager.OnChangeListener {

    protected Context mContext;
    private final T mItem;
    private Cursor mCursor;

    public CCPListAdapter(Context context, T item) {
        mContext = context;
        mItem = item;
    }

    /** 换上新游标并关闭旧的 */
    public void setCursor(Cursor cursor) {
        if (mCursor != null && mCursor != cursor && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = cursor;
    }

    @Override
    public int getCount() {
        if (mCursor == null || mCursor.isClosed()) {
            return 0;
        }
        return mCursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        if (mCursor == null || mCursor.isClosed() || !mCursor.moveToPosition(position)) {
            return null;
        }
        return getItem(mItem, mCursor);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onChanged() {
        notifyChange();
    }

    /** 重新查询数据 */
    protected abstract void notifyChange();

    /** 第一次取游标 */
    protected abstract void initCursor();

    /** 从游标当前行读出一项 */
    protected abstract T getItem(T t, Cursor cursor);
}
