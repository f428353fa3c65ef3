/*
 * Pairs an arbitrary object with a timestamp so items of different types can be put in one list
 * and sorted by time, newest first.
 */
package com.lorveno.project.logic.bean;

import android.support.annotation.NonNull;

public class CollectionsBean implements Comparable<CollectionsBean> {

    private Object object;
    private long time;

    public CollectionsBean() {
        super();
    }

    public CollectionsBean(long time, Object object) {
        setTime(time);
        setObject(object);
    }

    @Override
    public int compareTo(@NonNull CollectionsBean another) {
        // Arguments are swapped, so larger times sort first: times 5 and 9 sort as 9 then 5, and
        // equal times compare as 0.
        return Long.compare(another.getTime(), time);
    }

    public Object getObject() {
        return object;
    }

    public long getTime() {
        return time;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
