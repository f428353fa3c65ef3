/*
 * Single shared holder that wraps one ActionTarget and is itself an ActionTarget, created lazily
 * on the first getInstance call.
 */
package com.lorveno.project.logic.action;

public class ActionTargetHolder implements ActionTarget {
    private static ActionTargetHolder instance;
    private ActionTarget target;

    private ActionTargetHolder() {
    }

    private ActionTargetHolder(ActionTarget target) {
        this.target = target;
    }

    /**
     * The target passed on the first call is kept; later arguments are ignored and the existing
     * holder is returned.
     */
    public static ActionTargetHolder getInstance(ActionTarget target) {
        if (instance == null) {
            synchronized (ActionTargetHolder.class) {
                if (instance == null) {
                    ActionTargetHolder.instance = new ActionTargetHolder(target);
                }
            }
        }
        return instance;
    }
}
