/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one OnGestureListener, with
 * create choosing a helper by SDK level. The three nested helpers form a chain: the scale helper
 * passes each event to a ScaleGestureDetector and then to the multi-touch helper. The multi-touch
 * helper picks which pointer's coordinates to follow and then runs the basic helper's logic. The
 * basic helper reports drags once movement passes the touch slop and reports a fling on release if
 * the velocity is high enough. create sets the shared listener after construction and before
 * returning, and every callback reads that listener.
 */
package com.lorveno.project.ui.checking.missions.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * <p>
 * <br>Description :手势识别辅助工具
 * </p>
 */

public abstract class TouchGestureDetector {

    /**
     * Shared by all helpers and assigned only in create; the drag, fling and scale callbacks call
     * it without a null check.
     */
    OnGestureListener listener;

    public interface OnGestureListener {
        void onDrag(float dx, float dy);

        void onFling(float startX, float startY, float velocityX, float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }

    public abstract boolean onTouchEvent(MotionEvent ev);

    public abstract boolean isInProgress();

    /**
     * Example: SDK level 4 gives BasicTouchHelper, level 7 gives MultiTouchHelper, and level 8 or
     * higher gives ScaleTouchHelper, so newer devices get every gesture through the subclass
     * chain.
     */
    public static TouchGestureDetector create(Context context, OnGestureListener listener) {
        TouchGestureDetector touchHelper;
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 5) {
            touchHelper = new BasicTouchHelper(context);
        } else if (sdkVersion < 8) {
            touchHelper = new MultiTouchHelper(context);
        } else {
            touchHelper = new ScaleTouchHelper(context);
        }
        touchHelper.listener = listener;
        return touchHelper;
    }

    /*
     * 基本手势识别辅助类 用来识别拖拽和滑动手势
     */
    private static class BasicTouchHelper extends TouchGestureDetector {

        /**
         * Reference point for drag deltas: the down position until dragging starts, then the last
         * position reported to onDrag.
         */
        float lastX, lastY;

        /**
         * Both values come from ViewConfiguration already scaled for screen density, so the
         * thresholds are in pixels and pixels per second.
         */
        final float touchSlop, minFlingVelocity;

        private VelocityTracker velocityTracker;
        private boolean dragging;

        public BasicTouchHelper(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            this.touchSlop = configuration.getScaledTouchSlop();
        }

        @Override
        public boolean isInProgress() {
            // The basic helper recognises no scale gesture, so it never reports one in progress.
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The action is not masked here, so multi-touch pointer down and up events carry index
            // bits, match no case, and fall through to return true.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new tracker is obtained for each gesture and recycled on UP or CANCEL.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastX = getEventX(ev);
                    lastY = getEventY(ev);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = getEventX(ev);
                    final float y = getEventY(ev);
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    // Until dragging starts, the distance is measured from the down point.
                    // Example: with a slop of 16, dx 10 and dy 12 give about 15.6, so there is no
                    // drag yet and lastX/lastY stay put. The first onDrag then receives the whole
                    // distance moved, slop included.
                    if (!dragging) {
                        dragging = (float) Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (dragging) {
                        listener.onDrag(dx, dy);
                        // lastX/lastY move only while dragging, which lets small moves before the
                        // slop build up instead of being lost.
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        if (velocityTracker != null) {
                            lastX = getEventX(ev);
                            lastY = getEventY(ev);
                            velocityTracker.addMovement(ev);
                            // A units value of 1000 gives velocity in pixels per second, the same
                            // unit as minFlingVelocity.
                            velocityTracker.computeCurrentVelocity(1000);
                            final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                                // Only the larger axis has to pass the threshold, and both
                                // velocities are passed negated. Example: vX -1200, vY 300 and a
                                // minimum of 150 pass, and the listener gets 1200 and -300.
                                listener.onFling(lastX, lastY, -vX, -vY);
                            }
                        }
                    }
                    // The tracker is recycled whether or not the gesture was a drag.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            // Returning true for every event keeps this detector receiving the rest of the
            // gesture.
            return true;
        }

        /**
         * Hook for reading coordinates; the multi-touch subclass overrides it to read the active
         * pointer.
         */
        float getEventX(MotionEvent ev) {
            return ev.getX();
        }

        float getEventY(MotionEvent ev) {
            return ev.getY();
        }

    }

    /*
     * 一般多点触控手势识别 只用来识别拖拽
     */
    @TargetApi(5)
    private static class MultiTouchHelper extends BasicTouchHelper {

        /**
         * activePointerId of -1 means no pointer is being tracked. The index is worked out again
         * on each event because pointer indices can shift between events.
         */
        private int activePointerId = -1;
        private int activePointerIndex = 0;

        public MultiTouchHelper(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            final int action = ev.getAction();
            // The masked action is needed here so that ACTION_POINTER_UP is recognised whatever
            // pointer index it carries.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Extract the index of the pointer that left the touch
                    // sensor
                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // The replacement is always the other of the first two pointers.
                        // lastX/lastY are reset to its position so the next drag delta does not
                        // jump across the gap between fingers.
                        activePointerId = ev.getPointerId(newPointerIndex);
                        lastX = ev.getX(newPointerIndex);
                        lastY = ev.getY(newPointerIndex);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Reset so the next gesture starts again from the first pointer.
                    activePointerId = -1;
                    break;
            }

            // Resolve the index of the active pointer, falling back to the first pointer
            activePointerIndex = ev.findPointerIndex(activePointerId == -1 ? 0 : activePointerId);
            // activePointerIndex has to be resolved before this call, because the superclass reads
            // it through getEventX and getEventY for this same event.
            return super.onTouchEvent(ev);
        }

        @Override
        float getEventX(MotionEvent ev) {
            // findPointerIndex can return -1 for an id that is not present. Any exception from the
            // indexed read falls back to the first pointer's coordinate.
            try {
                return ev.getX(activePointerIndex);
            } catch (Exception err) {
                return ev.getX();
            }
        }

        @Override
        float getEventY(MotionEvent ev) {
            try {
                return ev.getY(activePointerIndex);
            } catch (Exception err) {
                return ev.getY();
            }
        }

    }

    /*
     * 缩放手势识别
     */
    @TargetApi(8)
    private static class ScaleTouchHelper extends MultiTouchHelper {

        private final ScaleGestureDetector scaleDetector;

        /**
         * onScaleBegin returns true so that every pinch is accepted. onScale returns true so that
         * each reported factor is relative to the previous scale event, not to the start of the
         * pinch; for example, a span going from 200 to 220 gives 1.1.
         */
        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };

        public ScaleTouchHelper(Context context) {
            super(context);
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        @Override
        public boolean isInProgress() {
            // Reports true only while the ScaleGestureDetector is in the middle of a pinch.
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees the event first, and then drag handling runs on the same
            // event, so drags and scales can both fire during a pinch.
            scaleDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }

    }

}
