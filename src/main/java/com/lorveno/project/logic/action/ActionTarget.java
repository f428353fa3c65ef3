/*
 * Marker type with no methods, implemented here by ActionTargetHolder and DefaultActionTarget.
 */
package com.lorveno.project.logic.action;

public interface ActionTarget {
}
