/*
 * Holds a contact's url and name, fixed at construction, plus a state string that stays null until
 * setState assigns it.
 */
package com.lorveno.project.logic.bean;

public class Buddy {
    public String url;
    public String name;
    public String state;

    public Buddy(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
