/*
 * Declares an empty class; CheckingSettingActivity instantiates it in onCreate.
 */
package com.lorveno.project.ui.checking.settting;

public class CheckingSettingHelper {
}
