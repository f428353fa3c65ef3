/*
 * Holds the settings for automatic WeChat adding as thirteen Id/Name string pairs plus three long
 * timing values. It is a plain mutable holder with no validation and no defaults: every string
 * starts null and every timing value starts at 0 until its setter is called. Any code that reads
 * it must handle missing values itself, because nothing here fills them in or checks them.
 */
package com.lorveno.project.logic.bean;

/**
 * 微信自动添加配置封装类
 *
 */

public class WxAutoConfig {

    /**
     * Each item is stored as two independent strings, an Id and a Name, and nothing ties them
     * together. One half can be set while the other stays null.
     */
    private String searchInfoNoneId;
    private String searchInfoNoneName;
    private String searchInfoPersonalId;
    private String searchInfoPersonalName;
    private String mainRightAddId;
    private String mainRightAddName;
    private String addBoxId;
    private String addBoxName;
    private String searchBoxId;
    private String searchBoxName;
    private String addModifyId;
    private String addModifyName;
    private String addSendId;
    private String addSendName;
    private String menuBoxId;
    private String menuBoxName;
    private String searchButtonId;
    private String searchButtonName;
    private String infoWxId;
    private String infoWxName;
    private String infoPersonalAddId;
    private String infoPersonalAddName;
    private String infoFriendId;
    private String infoFriendName;
    /**
     * The mainRightAddItem pair is separate from the mainRightAdd pair above, so each must be
     * configured on its own.
     */
    private String mainRightAddItemId;
    private String mainRightAddItemName;
    /**
     * The three timing values are raw longs with no unit fixed by this class. Each stays 0 unless
     * its setter is called.
     */
    private long intervalTime;
    private long pageWaitTime;
    private long networkWaitTime;

    /**
     * Getters return fields exactly as stored, so an unset entry comes back null rather than an
     * empty string.
     */
    public String getAddBoxId() {
        return addBoxId;
    }

    public String getAddBoxName() {
        return addBoxName;
    }

    public String getAddModifyId() {
        return addModifyId;
    }

    public String getAddModifyName() {
        return addModifyName;
    }

    public String getAddSendId() {
        return addSendId;
    }

    public String getAddSendName() {
        return addSendName;
    }

    public String getInfoFriendId() {
        return infoFriendId;
    }

    public String getInfoFriendName() {
        return infoFriendName;
    }

    public String getInfoPersonalAddId() {
        return infoPersonalAddId;
    }

    public String getInfoPersonalAddName() {
        return infoPersonalAddName;
    }

    public String getInfoWxId() {
        return infoWxId;
    }

    public String getInfoWxName() {
        return infoWxName;
    }

    /**
     * Returns 0 when setIntervalTime was never called, so a caller that waits for this long does
     * not wait at all.
     */
    public long getIntervalTime() {
        return intervalTime;
    }

    public String getMainRightAddId() {
        return mainRightAddId;
    }

    public String getMainRightAddItemId() {
        return mainRightAddItemId;
    }

    public String getMainRightAddItemName() {
        return mainRightAddItemName;
    }

    public String getMainRightAddName() {
        return mainRightAddName;
    }

    public String getMenuBoxId() {
        return menuBoxId;
    }

    public String getMenuBoxName() {
        return menuBoxName;
    }

    /**
     * Like the other timing getters, this gives 0 when unset.
     */
    public long getNetworkWaitTime() {
        return networkWaitTime;
    }

    public long getPageWaitTime() {
        return pageWaitTime;
    }

    public String getSearchBoxId() {
        return searchBoxId;
    }

    public String getSearchBoxName() {
        return searchBoxName;
    }

    public String getSearchButtonId() {
        return searchButtonId;
    }

    public String getSearchButtonName() {
        return searchButtonName;
    }

    public String getSearchInfoNoneId() {
        return searchInfoNoneId;
    }

    public String getSearchInfoNoneName() {
        return searchInfoNoneName;
    }

    public String getSearchInfoPersonalId() {
        return searchInfoPersonalId;
    }

    public String getSearchInfoPersonalName() {
        return searchInfoPersonalName;
    }

    /**
     * Setters accept any value, including null or empty strings, without checks, and overwrite the
     * earlier value.
     */
    public void setAddBoxId(String addBoxId) {
        this.addBoxId = addBoxId;
    }

    public void setAddBoxName(String addBoxName) {
        this.addBoxName = addBoxName;
    }

    public void setAddModifyId(String addModifyId) {
        this.addModifyId = addModifyId;
    }

    public void setAddModifyName(String addModifyName) {
        this.addModifyName = addModifyName;
    }

    public void setAddSendId(String addSendId) {
        this.addSendId = addSendId;
    }

    public void setAddSendName(String addSendName) {
        this.addSendName = addSendName;
    }

    public void setInfoFriendId(String infoFriendId) {
        this.infoFriendId = infoFriendId;
    }

    public void setInfoFriendName(String infoFriendName) {
        this.infoFriendName = infoFriendName;
    }

    public void setInfoPersonalAddId(String infoPersonalAddId) {
        this.infoPersonalAddId = infoPersonalAddId;
    }

    public void setInfoPersonalAddName(String infoPersonalAddName) {
        this.infoPersonalAddName = infoPersonalAddName;
    }

    public void setInfoWxId(String infoWxId) {
        this.infoWxId = infoWxId;
    }

    public void setInfoWxName(String infoWxName) {
        this.infoWxName = infoWxName;
    }

    /**
     * Zero or negative values are stored unchanged; nothing here limits the range.
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMainRightAddId(String mainRightAddId) {
        this.mainRightAddId = mainRightAddId;
    }

    public void setMainRightAddItemId(String mainRightAddItemId) {
        this.mainRightAddItemId = mainRightAddItemId;
    }

    public void setMainRightAddItemName(String mainRightAddItemName) {
        this.mainRightAddItemName = mainRightAddItemName;
    }

    public void setMainRightAddName(String mainRightAddName) {
        this.mainRightAddName = mainRightAddName;
    }

    public void setMenuBoxId(String menuBoxId) {
        this.menuBoxId = menuBoxId;
    }

    public void setMenuBoxName(String menuBoxName) {
        this.menuBoxName = menuBoxName;
    }

    /**
     * Independent of pageWaitTime and intervalTime; setting one leaves the others as they were.
     */
    public void setNetworkWaitTime(long networkWaitTime) {
        this.networkWaitTime = networkWaitTime;
    }

    public void setPageWaitTime(long pageWaitTime) {
        this.pageWaitTime = pageWaitTime;
    }

    public void setSearchBoxId(String searchBoxId) {
        this.searchBoxId = searchBoxId;
    }

    public void setSearchBoxName(String searchBoxName) {
        this.searchBoxName = searchBoxName;
    }

    public void setSearchButtonId(String searchButtonId) {
        this.searchButtonId = searchButtonId;
    }

    public void setSearchButtonName(String searchButtonName) {
        this.searchButtonName = searchButtonName;
    }

    public void setSearchInfoNoneId(String searchInfoNoneId) {
        this.searchInfoNoneId = searchInfoNoneId;
    }

    public void setSearchInfoNoneName(String searchInfoNoneName) {
        this.searchInfoNoneName = searchInfoNoneName;
    }

    public void setSearchInfoPersonalId(String searchInfoPersonalId) {
        this.searchInfoPersonalId = searchInfoPersonalId;
    }

    /**
     * The last setter follows the same pattern: a plain assignment with no side effects on other
     * fields.
     */
    public void setSearchInfoPersonalName(String searchInfoPersonalName) {
        this.searchInfoPersonalName = searchInfoPersonalName;
    }
}
