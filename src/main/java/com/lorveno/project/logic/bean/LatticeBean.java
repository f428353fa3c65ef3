/*
 * Describes one cell of a grid of entries: its position, an icon and a text resource id or else a
 * name and image URL, the class it leads to with an optional Bundle of arguments, a class type, a
 * message count, a bitmap and a custom flag. Four constructors cover the icon-based and URL-based
 * forms; fields a constructor does not take keep their defaults (classType 1, msgSize 0, custom 1,
 * bitmap null).
 */
package com.lorveno.project.logic.bean;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class LatticeBean {

    /**
     * Leaves everything at defaults: position, icon and words 0, classType 1, custom 1.
     */
    public LatticeBean() {

    }

    /**
     * URL-based form; icon stays 0 and bundle null.
     */
    public LatticeBean(int position, String imgUrl, int words, Class<?> mClass, int classType) {
        this.mClass = mClass;
        this.position = position;
        this.words = words;
        this.classType = classType;
        setImgUrl(imgUrl);
    }

    /**
     * Icon-based form without arguments; imgUrl and name stay null and bundle stays null.
     */
    public LatticeBean(int position, int icon, int words, Class<?> mClass, int classType) {
        this.mClass = mClass;
        this.position = position;
        this.icon = icon;
        this.words = words;
        this.classType = classType;
    }

    /**
     * Same as the icon-based form but also carries a Bundle for the target class.
     */
    public LatticeBean(int position, int icon, int words, Class<?> mClass, Bundle bundle, int classType) {
        this.mClass = mClass;
        this.position = position;
        this.icon = icon;
        this.words = words;
        this.bundle = bundle;
        this.classType = classType;
    }

    /**
     * Name and URL form; icon and words stay 0 and classType keeps its default of 1.
     */
    public LatticeBean(int position, String name, String imgUrl, Class<?> mClass, Bundle bundle) {
        this.mClass = mClass;
        this.position = position;
        setName(name);
        setImgUrl(imgUrl);
        this.bundle = bundle;
    }

    /** 格子内嵌的页面，没有时为 null（显示前往标记） */
    public Fragment getFragment() {
        return fragment;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getClassType() {
        return classType;
    }

    public int getCustom() {
        return custom;
    }

    public int getIcon() {
        return icon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMsgSize() {
        return msgSize;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getWords() {
        return words;
    }

    public Class<?> getmClass() {
        return mClass;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsgSize(int msgSize) {
        this.msgSize = msgSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setmClass(Class<?> mClass) {
        this.mClass = mClass;
    }

    public int position;
    /** 图标id和文字id */
    private int icon, words;
    private Bundle bundle;
    private Class<?> mClass;
    private Fragment fragment;
    /**
     * Defaults to 1; only the constructors with a classType argument or setClassType change it.
     */
    private int classType = 1;
    private String imgUrl, name;
    private int msgSize = 0;
    /**
     * Public as well as reachable through getBitmap and setBitmap; null until one of them sets it.
     */
    public Bitmap bitmap = null;
    /**
     * Public with accessors; starts at 1 on every constructor.
     */
    public int custom = 1;

}
