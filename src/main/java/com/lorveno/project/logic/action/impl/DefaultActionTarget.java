/*
 * Lazily created singleton ActionTarget with no state or behaviour of its own.
 */
package com.lorveno.project.logic.action.impl;

import com.lorveno.project.logic.action.ActionTarget;

public class DefaultActionTarget implements ActionTarget {
    private static DefaultActionTarget instance;

    private DefaultActionTarget() {
    }

    /**
     * Created on the first call and reused afterwards; the null check takes no lock.
     */
    public static DefaultActionTarget getInstance() {
        if (instance == null) {
            instance = new DefaultActionTarget();
        }
        return instance;
    }
}
