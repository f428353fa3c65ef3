/*
 * Serializable value object holding a type code, name, number, drawable id, two strings and a
 * flag. The three constructors fill progressively more of these fields, and every field can be
 * changed afterwards through its setter.
 */
package com.lorveno.project.logic;

import java.io.Serializable;

public class BusinessBean implements Serializable{
    private int type;
    private String name;
    private String number;
    private int drawable;
    /**
     * left, right and leftBig are package-private, so other classes in com.lorveno.project.logic can
     * read or write them without the accessors.
     */
    String left;
    String right;
    boolean leftBig;

    /**
     * Leaves drawable at 0, left and right null and leftBig false, so callers reading those fields
     * must expect these defaults.
     */
    public BusinessBean(int type, String name, String number) {
        this.type = type;
        this.name = name;
        this.number = number;
    }




    /**
     * Same as the three-argument form plus drawable; left and right stay null and leftBig stays
     * false.
     */
    public BusinessBean(int type, String name, String number, int drawable) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.drawable = drawable;
    }

    /**
     * The only constructor that sets every field; drawable comes after left and right here but
     * last in the four-argument form.
     */
    public BusinessBean(int type, String name, String number, String left, String right, int drawable, boolean leftBig) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.drawable = drawable;
        this.left = left;
        this.right = right;
        this.leftBig = leftBig;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getLeft() {
        return left;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getRight() {
        return right;
    }

    public int getType() {
        return type;
    }

    public boolean isLeftBig() {
        return leftBig;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setLeftBig(boolean leftBig) {
        this.leftBig = leftBig;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setType(int type) {
        this.type = type;
    }
}
