/*
 * Turns font size attributes and del elements met during HTML conversion into AbsoluteSizeSpan and
 * StrikethroughSpan ranges on the output Editable. An opening tag records the current output
 * length on a stack, and a font tag also records its size. The matching closing tag pops these and
 * spans the text appended in between.
 */
package com.lorveno.project.widgets.rich;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.utils.DensityUtil;
import com.lorveno.project.utils.Logger;

import java.util.Stack;

import org.xml.sax.Attributes;

public class FontSpanHandler implements HtmlSaxInterceptor.TagElementHandler {

    /**
     * Raw size values of open font elements, innermost last; a font without a size attribute
     * pushes null.
     */
    private Stack<String> sizeStack;
    /**
     * Output lengths where each open font or del element began, shared by both kinds, so they must
     * close in reverse order of opening; created on the first opening tag.
     */
    private Stack<Integer> positionStack;




    private boolean isDelTag(String name) {
        if (name.equalsIgnoreCase("del")) {
            return true;
        }
        return false;
    }


    private void applyFontSize(Editable output) {
        if (!sizeStack.isEmpty()) {
            try {
                // Parsing comes first, so a missing or non-numeric size throws here, the exception
                // is printed and no span is set.
                int sizeDp = Integer.parseInt(sizeStack.pop());
                int sizePx = DensityUtil.spToPx(CIOApplication.getInstance(),sizeDp);
                int start = positionStack.pop();
                int end = output.length();
                // For example, <font size="20">ab</font> on empty output gives a span over 0..2 of
                // spToPx(20); EXCLUSIVE_EXCLUSIVE keeps text appended later outside it.
                output.setSpan(new AbsoluteSizeSpan(sizePx),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void pushFontTag(Editable output, Attributes attributes) {
        if (positionStack == null) {
            positionStack = new Stack<>();
        }
        positionStack.push(output.length());

        if (sizeStack == null) {
            sizeStack = new Stack<>();
        }
        sizeStack.push(HtmlSaxInterceptor.getAttributeValue(attributes, "size"));
    }

    private void handleOpenTag(String localName, Editable output, Attributes attributes) {
        if (localName.equalsIgnoreCase("font")) {
            pushFontTag(output, attributes);
        } else if (isDelTag(localName)) {
            pushPosition(output);
        }
        Logger.error("Tag",localName);
    }

    private void pushPosition(Editable output) {
        if (positionStack == null) {
            positionStack = new Stack<>();
        }
        positionStack.push(output.length());
    }

    private void handleCloseTag(String localName, Editable output, Attributes attributes) {
        if (localName.equalsIgnoreCase("font")) {
            applyFontSize(output);
        } else if (isDelTag(localName)) {
            applyStrikethrough(output);
        }
    }

    private void applyStrikethrough(Editable output) {
        output.setSpan(new StrikethroughSpan(), positionStack.pop(), output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean handleElement(boolean isStart, String localName, Editable output, Attributes attributes) {
        if (isStart) {
            handleOpenTag(localName, output, attributes);
        } else {
            handleCloseTag(localName, output, attributes);
        }
        // Returning true for del makes the interceptor keep it from the default converter, while
        // font is still passed on.
        return isDelTag(localName);
    }
}
