/*
 * Memberless class; WheelSelectorView uses it as the type of its listener field.
 */
package com.mitetix.prictice.model_dialog.scrollselector;

public class EmptyPlaceholder {
}
