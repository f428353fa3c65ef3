/*
 * Times each touch from press to release; a press held over 500 ms sends the release to plain
 * Touch handling, so it opens no link. One lazily created instance is shared.
 */
package com.lorveno.project.ui.message.ui.chatting.base;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod {

    /**
     * Instance fields on the shared instance, so every view using it shares one press time.
     */
    private long start = 0;
    private long end = 0;
    static LocalLinkMovementMethod sInstance;

    public static MovementMethod getInstance() {
        return getInstance_2();
    }

    public static LocalLinkMovementMethod getInstance_2() {
        if (sInstance == null) sInstance = new LocalLinkMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                end = System.currentTimeMillis();
                Long time = end - start;
                // 长按时不触发链接点击
                if (time > 500) {
                    return Touch.onTouchEvent(widget, buffer, event);
                }
                break;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
