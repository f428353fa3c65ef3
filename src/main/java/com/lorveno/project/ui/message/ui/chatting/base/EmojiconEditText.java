package com.lorveno.project.ui.message.ui.chatting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可输入表情的输入框（表情是文字里的 Unicode 字符，照常输入）
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
