/*
 * Describes one form field: name, type, key, option text, required and edit flags, a field type, a
 * value and an owner id. The no-arg constructor fills the owner id from the stored login id, while
 * the full constructor takes it as an argument. getItemList parses the option text on first use
 * and caches the result. The class is Serializable so instances can be passed whole.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldBean implements Serializable {

    /**
     * An explicit version number keeps serialized instances readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1123;
    private int edit;
    private String field;
    private int fieldType;
    private String item;
    private String name;
    private int required;
    private String type;
    private String fieldValue;
    private String primaryId;
    /**
     * Cache built by getItemList from item; setItemList can replace it.
     */
    private List<String> itemList;

    /**
     * Reads the login id through the application instance, so that instance must already exist
     * when this runs.
     */
    public FieldBean() {
        setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
    }

    /**
     * Leaves fieldValue and itemList null; itemList is built later from item.
     */
    public FieldBean(String name, String type, String field, String item, int required, int edit, int fieldType, String primaryId) {
        this.name = name;
        this.type = type;
        this.field = field;
        this.item = item;
        this.required = required;
        this.edit = edit;
        this.fieldType = fieldType;
        this.primaryId = primaryId;
    }

    public int getEdit() {
        return edit;
    }

    public String getField() {
        return field;
    }

    public int getFieldType() {
        return fieldType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getItem() {
        return item;
    }

    /**
     * Returns the cached list if present, else parses item into a new list.
     */
    public List<String> getItemList() {
        if (itemList == null) {
            // An empty item leaves itemList null, so null is returned and the parse is tried again
            // on the next call.
            if (!StringUtils.isEmpty(item)) {
                ResultItem resultItem = HttpRequestHelper.processJson(item, "");
                int i = 0;
                itemList = new ArrayList<>();
                // Reads key0, key1 and so on until an empty value; e.g. "A", "B", then empty gives
                // [A, B], and any key after the first gap is never read.
                while (!StringUtils.isEmpty(resultItem.getString("key" + i))) {
                    itemList.add(resultItem.getString("key" + i));
                    i++;
                }
            }
        }
        return itemList;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public int getRequired() {
        return required;
    }

    public String getType() {
        return type;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    /**
     * Changing item does not reset a list already built; setItemList(null) makes the next
     * getItemList parse again.
     */
    public void setItem(String item) {
        this.item = item;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setType(String type) {
        this.type = type;
    }
}
