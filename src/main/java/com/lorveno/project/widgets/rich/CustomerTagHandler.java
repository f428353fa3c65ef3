/*
 * Adds Android text spans for `font` and `del` tags as an HTML SAX interceptor reports each
 * opening and closing tag. An opening tag records the current output length on a stack, and a
 * `font` tag also records its size attribute. The matching closing tag pops that start and spans
 * the text from it to the current end. Both tag kinds share one start stack, so a span gets the
 * right start only when the tags nest properly. The boolean handed back to the interceptor is true
 * only for `del`.
 */
package com.lorveno.project.widgets.rich;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import com.lorveno.project.CIOApplication;
import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.Stack;

import org.xml.sax.Attributes;

public class CustomerTagHandler implements HtmlSaxInterceptor.TagElementHandler {
    /**
     * Holds start positions for both font and del, filled in opening-tag order and created lazily
     * on the first opening tag.
     */
    private Stack<Integer> startIndexes;//记录修饰符起始位置
    /**
     * Holds one size string for each open font tag, matching the font entries pushed onto
     * startIndexes.
     */
    private Stack<String> fontSizes;//用于记录<font>标签, 封装存入size属性.

    @Override
    public boolean handleElement(boolean opening, String tag, Editable output, Attributes attributes) {
        if (opening) {
            //当<tag>的时候
            handleOpenTag(tag, output, attributes);
        } else {
            //当</tag>的时候
            handleCloseTag(tag, output, attributes);
        }
        //判断是否拦截掉本身
        return isDelTag(tag);
    }

    /**
     *  判断是否拦截掉本身
     *
     * @param tag
     * @return
     */
    private boolean isDelTag(String tag) {
        // The comparison ignores case, so DEL and Del also return true.
        if(tag.equalsIgnoreCase("del")) {
            return true;
        }
        return false;
    }

    /**
     * 关闭标签
     *
     * @param tag
     * @param output
     * @param attributes
     */
    private void handleCloseTag(String tag, Editable output, Attributes attributes) {
        if(tag.equalsIgnoreCase("font")) {
            endFontSize(output);
        } else if(tag.equalsIgnoreCase("del")) {
            endStrikethrough(output);
        }
    }

    /**
     * 打开标签
     *
     * @param tag
     * @param output
     * @param attributes
     */
    private void handleOpenTag(String tag, Editable output, Attributes attributes) {
        if(tag.equalsIgnoreCase("font")) {
            pushFont(output, attributes);
        } else if(tag.equalsIgnoreCase("del")) {
            startStrikethrough(output);
        }
    }

    /**
     * 开始保存删除信息
     *
     * @param output
     */
    private void startStrikethrough(Editable output) {
        if(startIndexes == null) {
            startIndexes = new Stack<>();
        }
        startIndexes.push(output.length());
    }

    /**
     * 结束删除, 写样式
     *
     * @param output
     */
    private void endStrikethrough(Editable output) {
        // Takes the start pushed by the matching opening del. For example, a start of 4 with an
        // output length of 9 strikes characters 4 through 8.
        int where = startIndexes.pop();
        output.setSpan(new StrikethroughSpan(), where, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 压入开始元数据
     *
     * @param output
     * @param attributes
     */
    private void pushFont(Editable output, Attributes attributes) {
        if(startIndexes == null) {
            startIndexes = new Stack<>();
        }
        startIndexes.push(output.length());

        if(fontSizes == null) {
            fontSizes = new Stack<>();
        }
        fontSizes.push(HtmlSaxInterceptor.getAttributeValue(attributes, "size"));
    }

    /**
     * 结束字号
     *
     * @param output
     */
    private void endFontSize(Editable output) {
        // A closing font tag with no recorded size is ignored.
        if(!fontSizes.isEmpty()) {
            try {
                // The size is parsed before the start is popped. A size such as "16" becomes an
                // AbsoluteSizeSpan of sp2px(16) pixels. A size that is not an integer is caught
                // below and logs a stack trace, so that text gets no size span.
                int sizeInt = Integer.parseInt(fontSizes.pop());
                int where = startIndexes.pop();
                output.setSpan(new AbsoluteSizeSpan(RUIDisplayHelper.sp2px(CIOApplication.getInstance(), sizeInt)), where, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
