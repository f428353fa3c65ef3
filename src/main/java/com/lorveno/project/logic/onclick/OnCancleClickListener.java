/*
 * Declares one no-argument onClick callback for implementers to supply.
 */
package com.lorveno.project.logic.onclick;

public interface OnCancleClickListener {
    void onClick();
}
