/*
 * Pairs a table identifier with an upload type, both stored as mutable ints.
 */
package com.lorveno.project.logic.upload;

public class UpLoadType {


    private int table;
    private int type;


    /**
     * The uniqueKey argument is stored as table, so getTable returns the key passed here.
     */
    public UpLoadType(int uniqueKey, int type) {
        setTable(uniqueKey);
        setType(type);
    }

  public   int getTable() {
        return table;
    }

  public   int getType() {
        return type;
    }

  public   void setTable(int table) {
        this.table = table;
    }

  public   void setType(int type) {
        this.type = type;
    }
}
