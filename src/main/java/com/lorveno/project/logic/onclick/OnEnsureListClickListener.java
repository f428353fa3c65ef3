/*
 * Declares one onClick callback that receives a single int argument.
 */
package com.lorveno.project.logic.onclick;

public interface OnEnsureListClickListener {
    void onClick(int i);
}
