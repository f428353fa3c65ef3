/*
 * Orders contacts by sortLetters. Equal keys tie, "@" goes before every other key, "#" goes after
 * every other key, and the rest follow String.compareTo. Both keys must be non-null.
 */
package com.lorveno.project.ui.contacts.mobile;

import com.lorveno.project.logic.bean.UserInfoBean;

import java.util.Comparator;

public class ContactSortComparator implements Comparator {

    public int compareSortKeys(UserInfoBean item1, UserInfoBean item2) {
        if (item1.sortLetters.equals(item2.sortLetters)) {
            return 0;
        } else if (item1.sortLetters.equals("@") || item2.sortLetters.equals("#")) {
            return -1;
        } else if (item1.sortLetters.equals("#") || item2.sortLetters.equals("@")) {
            return 1;
        } else {
            return item1.sortLetters.compareTo(item2.sortLetters);
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        UserInfoBean item1 = (UserInfoBean) o1;
        UserInfoBean item2 = (UserInfoBean) o2;
        return compareSortKeys(item1, item2);
    }
}
