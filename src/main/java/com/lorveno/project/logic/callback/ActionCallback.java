/*
 * Single-method callback with no arguments, invoked through onAction.
 */
package com.lorveno.project.logic.callback;

public interface ActionCallback {
    void onAction();
}
