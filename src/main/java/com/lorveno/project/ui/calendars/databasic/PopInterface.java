/*
 * Callback contract that passes one long id to whatever implements it.
 */
package com.lorveno.project.ui.calendars.databasic;

public interface PopInterface {

    public void interfaceMethod(long id);



}
