package com.lorveno.project.widgets.clippic;

import android.view.MotionEvent;

/**
 * Holds a start and a current point per pointer slot. On each move the start becomes the previous
 * current point, so deltas cover one event, not the whole gesture.
 */
public class PointerTracker {
    private final PointVector[] currentPoints;
    private final PointVector[] startPoints;
    private final int maxPointers;

    public PointerTracker(int maxPointers) {
        this.maxPointers = maxPointers;
        this.currentPoints = new PointVector[this.maxPointers];
        this.startPoints = new PointVector[this.maxPointers];
    }

    /**
     * Returns b minus a, or null if either point is missing.
     */
    private static PointVector difference(PointVector a, PointVector b) {
        if (a == null || b == null)
            return null;
        return PointVector.subtract(b, a);
    }

    public int getActivePointerCount() {
        int count = 0;
        // Loop over all of the current points, if they are set, increment the count.
        for (int i = 0; i < this.currentPoints.length; i++) {
            if (this.currentPoints[i] != null) {
                count++;
            }
        }
        return count;
    }

    public boolean isPointerDown(int pointer) {
        return (this.currentPoints[pointer] != null);
    }

    /**
     * Returns a zero vector when the pointer is not down. It is also zero on the first event,
     * because start and current are then equal.
     */
    public PointVector getPointerDelta(int pointer) {
        if (!isPointerDown(pointer)) {
            return new PointVector();
        }

        PointVector reference = this.startPoints[pointer] != null ? startPoints[pointer] : currentPoints[pointer];
        return PointVector.subtract(currentPoints[pointer], reference);
    }

    public PointVector getCurrentDelta(int pointerOne, int pointerTwo) {
        return difference(currentPoints[pointerOne], currentPoints[pointerTwo]);
    }

    public PointVector getStartDelta(int pointerOne, int pointerTwo) {
        // Start points are used only if both exist. Otherwise the current points are used, so the
        // pinch ratio becomes 1.
        PointVector a = (startPoints[pointerOne] != null && startPoints[pointerTwo] != null) ? startPoints[pointerOne] : currentPoints[pointerOne];
        PointVector b = (startPoints[pointerOne] != null && startPoints[pointerTwo] != null) ? startPoints[pointerTwo] : currentPoints[pointerTwo];
        return difference(a, b);
    }

    public void updatePointers(MotionEvent event) {
        // Masking the low byte drops the pointer index from the action.
        int actionCode = event.getAction() & 0xFF;
        // getPointerCount still includes the lifting pointer. With two fingers, both slots are
        // cleared, so the remaining finger restarts with a zero delta on its next move.
        if (actionCode == MotionEvent.ACTION_POINTER_UP || actionCode == MotionEvent.ACTION_UP) {
            if (event.getPointerCount() == 1) {
                this.currentPoints[0] = null;
                this.startPoints[0] = null;
            } else {
                this.currentPoints[0] = null;
                this.startPoints[0] = null;
                this.currentPoints[1] = null;
                this.startPoints[1] = null;
            }

            return; // We won't be using any points right now.
        }

        // We only care about pointers 1 and 2.
        PointVector[] startPoints = this.startPoints;
        PointVector[] currentPoints = this.currentPoints;

        // Is there only one pointer on screen?
        if (event.getPointerCount() == 1) {
            // Update the current touch.
            PointVector currentTouch = new PointVector(event.getX(0), event.getY(0));

            // If the first touch exists, the previous position becomes the new start point.
            if (startPoints[0] != null) {
                if (currentPoints[0] != null) {
                    startPoints[0].copyFrom(currentPoints[0]);
                }
                // If our tracking point doesn't exist, we have to start tracking something.
            } else {
                // Start tracking from the current touch.
                startPoints[0] = new PointVector(currentTouch);
            }

            // And update our current touches.
            if (currentPoints[0] == null) {
                // Start and current are separate objects, so a copyFrom on one never moves the
                // other.
                currentPoints[0] = currentTouch;
            } else {
                currentPoints[0].copyFrom(currentTouch);
            }
        } else {
            // Only pointer indices 0 and 1 are read, and further fingers are ignored. Two-finger
            // events need maxPointers of at least 2.
            PointVector firstTouch = new PointVector(event.getX(0), event.getY(0));

            // Update pointer 1 if needed.
            if (startPoints[0] == null) {
                startPoints[0] = new PointVector(firstTouch);
            } else {
                // There already is a pointer, copy out coords.
                if (this.currentPoints[0] != null) {
                    startPoints[0].copyFrom(currentPoints[0]);
                }
            }
            if (currentPoints[0] == null) {
                currentPoints[0] = firstTouch;
            } else {
                currentPoints[0].copyFrom(firstTouch);
            }

            PointVector secondTouch = new PointVector(event.getX(1), event.getY(1));

            // Update pointer 2 if needed.
            if (startPoints[1] == null) {
                startPoints[1] = new PointVector(secondTouch);
            } else {
                // There already is a pointer, copy out coords.
                if (this.currentPoints[1] != null) {
                    startPoints[1].copyFrom(currentPoints[1]);
                }
            }
            if (currentPoints[1] == null) {
                currentPoints[1] = secondTouch;
            } else {
                currentPoints[1].copyFrom(secondTouch);
            }
        }
    }
}
