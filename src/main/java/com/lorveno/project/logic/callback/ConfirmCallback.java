/*
 * Single-method callback with no arguments, invoked through onConfirm.
 */
package com.lorveno.project.logic.callback;

public interface ConfirmCallback {
    void onConfirm();
}
