/*
 * A WebView that shows an HTML fragment after rewriting it. Links without a scheme get an http
 * prefix, the markup is filtered through a jsoup whitelist, embeds become full-width video tags,
 * and images wider than the screen are styled to full width. setHtml loads the processed HTML at
 * once. Glide then fetches every image, and the page is loaded again after the last fetch
 * finishes. Each link navigation opens an activity instead of loading in place. setOnClickListener
 * is routed through a touch listener that detects short taps.
 */
package com.lorveno.project.widgets.rich;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.utils.StringUtils;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 描述：HTML特定WebView
 */

public class RichWebView extends WebView {

    /**
     * Extends jsoup's relaxed list with media and legacy formatting tags. It allows style, class
     * and align on every element, and keeps the src and size attributes needed by embed, video and
     * font.
     */
    private static final Whitelist CONTENT_WHITELIST = Whitelist.relaxed()
            .addTags("embed", "video", "font", "del", "s", "hr", "center")
            .addAttributes(":all", "style", "class", "align")
            .addAttributes("embed", "src", "width", "height", "type")
            .addAttributes("video", "src", "width", "height", "controls")
            .addAttributes("font", "color", "size", "face");

    public RichWebView(Context context) {
        this(context,null);
    }

    public RichWebView(Context context,AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RichWebView(Context context,AttributeSet attrs,int defaultStyle) {
        super(context, attrs, defaultStyle);

        initSettings(context);

    }

    private String processHtml(String html) {
        final Document source = Jsoup.parse(html);
        // Links are rewritten on the raw parse, before cleaning.
        Iterator<Element> itA = source.getElementsByTag("a").iterator();
        while (itA.hasNext()) {
            Element item = itA.next();
            Attributes atts = item.attributes();
            String str = atts.get("href");
            if(!StringUtils.isEmpty(str)) {
                if(!str.matches("^[a-zA-Z][a-zA-Z0-9+-]*:.*") && !str.startsWith("#") && !str.startsWith("/")) {
                    atts.put("href","http://" + str);
                }
            }
        }

        // Only the body is cleaned and then parsed again, so doc is a separate tree from source.
        final Document doc = Jsoup.parse(Jsoup.clean(source.body().html(), CONTENT_WHITELIST));
        Elements embedElements = doc.getElementsByTag("embed");
        for (Element embedElement : embedElements) {
            // The size attributes are set while the tag is still embed, and the rename below keeps
            // them on the new video element.
            embedElement.attr("width", "100%").attr("height", "auto");
        }
        doc.select("embed").tagName("video");
        final Elements imgElements = doc.getElementsByTag("img");
        // A one-element array lets the anonymous callbacks share and increment a counter.
        final int[] finished = {0};
        for (int i = 0; i < imgElements.size(); i++) {
            final int position = i;
            // Both caches are skipped, so each image is fetched again just to measure its width.
            Glide.with(getContext()).load(imgElements.get(i).attributes().get("src"))
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)

                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Compares pixel widths. A 1440-px-wide image on a 1080-px display
                            // gets the full-width style, which replaces any style the image
                            // already had.
                            if (resource.getWidth() > getScreenWidth()) {
                                imgElements.get(position).attr("style", "width: 100%; height: auto;");
                            }
                            // The last callback to finish reloads the page with the
                            // adjusted styles. With no images, no reload happens.
                            if(++finished[0] == imgElements.size()) {
                                loadDataWithBaseURL(null,doc.toString(), "text/html", "UTF-8",null);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Failures count toward the total too, so the reload still happens
                            // when some images fail to load.
                            if(++finished[0] == imgElements.size()) {
                                loadDataWithBaseURL(null,doc.toString(), "text/html", "UTF-8",null);
                            }
                        }

                    });
        }

        // Returned before any image callback runs, so the first load shows the images unstyled.
        return doc.toString();
    }

    private void initSettings(final Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        // Built-in zoom controls are enabled but hidden, while setSupportZoom(false) turns zooming
        // off.
        getSettings().setSupportZoom(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setDefaultTextEncodingName("UTF-8");

        getSettings().setBlockNetworkImage(false);
        if(Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the page may load http resources whatever its own scheme.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the client sees goes to the explorer activity. Returning true
                // stops the WebView from loading the URL itself.
                context.startActivity(YHMainActivity.createWebExplorerIntent(getContext(), url,""));
                return true;
            }
        });

    }

    public int getScreenWidth() {
        // Requires the view's context to be an Activity, because the cast throws otherwise.
        return ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 设置文本
     *
     * @param htmlText
     */
    public void setHtml(String htmlText) {
        loadDataWithBaseURL(null, processHtml(htmlText), "text/html", "UTF-8", null);
    }

    /**
     * Down coordinates are kept in fields so the ACTION_UP branch of a later event can compare
     * against them.
     */
    float downX = 0;
    float downY = 0;
    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // The listener is never passed to the superclass. A touch listener is installed even when
        // the argument is null.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long downTime = event.getDownTime();

                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float tempX = event.getX() - downX;
                        float tempY = event.getY() - downY;
                        long upTime = event.getEventTime();

                        // Counts as a click when the press lasts less than the long-press timeout
                        // and moves under 10 px on each axis. For example, a press at (100,200)
                        // released at (106,195) within that time clicks.
                        if(upTime - downTime < ViewConfiguration.getLongPressTimeout() && Math.abs(tempX) < 10 && Math.abs(tempY) < 10) {
                            if(onClickListener != null) {
                                downX = 0;
                                downY = 0;
                                onClickListener.onClick(v);
                            }
                        }
                        break;
                }
                // Returning true consumes every touch event, so the WebView's own onTouchEvent is
                // not called.
                return true;
            }
        });
    }


}
