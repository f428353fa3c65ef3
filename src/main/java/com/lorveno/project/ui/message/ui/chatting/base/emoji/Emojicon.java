package com.lorveno.project.ui.message.ui.chatting.base.emoji;

import java.io.Serializable;

/**
 * 一个表情
 */
public class Emojicon implements Serializable {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
