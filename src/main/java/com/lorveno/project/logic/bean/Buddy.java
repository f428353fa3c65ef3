package com.lorveno.project.logic.bean;

/**
 * The constructor takes only url and name. state stays null until assigned directly.
 */
public class Buddy {
    public String url;
    public String name;
    public String state;

    public Buddy(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
