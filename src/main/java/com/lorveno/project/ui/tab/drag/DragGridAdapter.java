/*
 * Callbacks DragGridView uses to reorder items and hide the dragged cell.
 */
package com.lorveno.project.ui.tab.drag;

public interface DragGridAdapter {

	public void setHiddenPosition(int position);
	public void swapItems(int oldPosition, int newPosition);

}
