package com.lorveno.project.widgets.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 富文本编辑器：WebView 中可编辑的 body，格式命令经 document.execCommand 执行。
 * 每次内容变化时页面把 body 的 HTML 回传，getHtml 返回最近一次的内容。
 * 页面加载完成前的命令先排队，加载完成后依次执行。
 */
public class RichEditor extends WebView {

    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>html,body{margin:0;min-height:100%;word-wrap:break-word;}"
            + "#editor{outline:0;min-height:200px;}img{max-width:100%;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.callback=function(){RichEditorBridge.onHtml(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.callback);"
            + "RE.exec=function(c,v){RE.editor.focus();document.execCommand(c,false,v||null);RE.callback();};"
            + "RE.insert=function(h){RE.exec('insertHTML',h);};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.callback();};"
            + "</script></body></html>";

    private String mContents = "";
    private boolean isReady = false;
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isReady = true;
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onHtml(String html) {
            mContents = html;
        }
    }

    private void exec(String script) {
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    /** 转为 JS 单引号字符串 */
    private static String quote(String text) {
        if (text == null) {
            return "''";
        }
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "") + "'";
    }

    private static String color(int color) {
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }

    private void command(String name, String value) {
        exec("RE.exec(" + quote(name) + "," + (value == null ? "null" : quote(value)) + ");");
    }

    /** 初始化编辑区：清空并获取焦点 */
    public void initEditor() {
        setHtml("");
        setFocus();
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    public void setEditorFontSize(int px) {
        exec("document.body.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        exec("document.body.style.color='" + color(color) + "';");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("document.body.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setFocus() {
        requestFocus();
        exec("RE.editor.focus();");
    }

    /** size 为 1 到 7 */
    public void setFontSize(int size) {
        command("fontSize", String.valueOf(Math.max(1, Math.min(7, size))));
    }

    public void setTextColor(int color) {
        command("foreColor", color(color));
    }

    public void setTextBackgroundColor(int color) {
        command("hiliteColor", color(color));
    }

    public void undo() {
        command("undo", null);
    }

    public void redo() {
        command("redo", null);
    }

    public void setBold() {
        command("bold", null);
    }

    public void setItalic() {
        command("italic", null);
    }

    public void setStrikeThrough() {
        command("strikeThrough", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setAlignLeft() {
        command("justifyLeft", null);
    }

    public void setAlignCenter() {
        command("justifyCenter", null);
    }

    public void setAlignRight() {
        command("justifyRight", null);
    }

    public void setBullets() {
        command("insertUnorderedList", null);
    }

    public void setNumbers() {
        command("insertOrderedList", null);
    }

    public void insertLine() {
        command("insertHorizontalRule", null);
    }

    public void setLine() {
        insertLine();
    }

    public void insertLink(String href, String title) {
        String html = "<a href=\"" + escape(href) + "\">" + escape(title) + "</a>";
        exec("RE.insert(" + quote(html) + ");");
    }

    public void insertImage(String url, String alt) {
        String html = "<img src=\"" + escape(url) + "\" alt=\"" + escape(alt) + "\" /><br />";
        exec("RE.insert(" + quote(html) + ");");
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
