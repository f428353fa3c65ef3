/*
 * Holds a public text view for system-message rows.
 */
package com.lorveno.project.ui.message.ui.chatting.holder;

import android.widget.TextView;

public class SystemViewHolder extends BaseHolder {
    public TextView mSystemView;

    public SystemViewHolder(int type) {
        super(type);
    }
}
