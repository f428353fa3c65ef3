/*
 * Callback contract for recording an emoji as recently used, given a Context.
 */
package com.lorveno.project.ui.message.ui.chatting.base;

import android.content.Context;

import com.lorveno.project.ui.message.ui.chatting.base.emoji.Emojicon;

public interface EmojiconRecents {
    public void addRecentEmoji(Context context, Emojicon emojicon);
}
