/*
 * Shows a horizontal breadcrumb path of labelled steps, each carrying a long id. The routeViews
 * list is the source of truth: each change to it goes through refreshRouteViews, which rebuilds
 * the row's children, draws the last step as plain gray text and the others as blue links followed
 * by an arrow, then scrolls to the right end. Tapping a step cuts the path back to that step and
 * reports its id to the listener.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.calvafen.frame.span.RUIMarginImageSpan;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 路线图
 */
public class YHRouteView extends LinearLayout {

    @BindView(R.id.contacts_route_view_route)
    LinearLayout contactsRouteViewRoute;
    @BindView(R.id.contacts_route_view_horizontal)
    HorizontalScrollView contactsRouteViewHorizontal;
    private onRouteClickListener routeClickListener;

    public YHRouteView(Context context) {
        this(context, null);
    }

    /**
     * Ordered steps from first to current; the last entry is the one drawn without an arrow.
     */
    List<RouteTextView> routeViews = new ArrayList<>();

    public YHRouteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and added by hand, and Butter Knife binds the
        // two fields against that inflated view, so they exist before any route is added.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_contacts_route_view, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
    }

    /**
     * Clears and re-adds every step so the arrow styling follows whichever step is now last.
     */
    private void refreshRouteViews() {
        contactsRouteViewRoute.removeAllViews();
        for (int i = 0; i < routeViews.size(); i += 1) {
            routeViews.get(i).show(i == routeViews.size() - 1);
            contactsRouteViewRoute.addView(routeViews.get(i));
        }
        contactsRouteViewHorizontal.fullScroll(View.FOCUS_RIGHT);
    }

    public void addRouteView(Context mContext, String text, long id) {
        routeViews.add(new RouteTextView(mContext, text, id));
        refreshRouteViews();
    }

    /**
     * This and removeLastView both index size()-1, so on an empty path they throw
     * IndexOutOfBoundsException.
     */
    public long getLastId() {
        return routeViews.get(routeViews.size() - 1).getID();
    }

    public int getRouteSize() {
        return routeViews.size();
    }

    public void removeLastView() {
        routeViews.remove(routeViews.size() - 1);
        refreshRouteViews();
    }

    public void setOnRouteClickListener(onRouteClickListener listener) {
        this.routeClickListener = listener;
    }

    public interface onRouteClickListener {
        void onRouteClick(long id);
    }

    public class RouteTextView extends AppCompatTextView {
        private long routeId;
        private String routeText;

        public RouteTextView(Context context, String routeText, long routeId) {
            super(context);
            this.routeId = routeId;
            this.routeText = (routeText);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing, not even truncation.
                    if (routeClickListener != null) {
                        // An id of -1 leaves the path as it is but is still reported. Otherwise
                        // steps up to and including the first with this id are kept: with ids 1,
                        // 2, 3, tapping 2 leaves 1, 2; if no step matches, all are kept.
                        if (routeId != -1) {
                            List<RouteTextView> temp = new ArrayList<>();
                            for (RouteTextView route : routeViews) {
                                temp.add(route);
                                if (route.getID() == routeId) break;
                            }
                            routeViews.clear();
                            routeViews.addAll(temp);
                            refreshRouteViews();
                        }
                        routeClickListener.onRouteClick(routeId);
                    }
                }
            });
        }

        public long getID() {
            return routeId;
        }

        public void show(boolean last) {

            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));

            if (last) {
                this.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
                this.setText(routeText);
            } else {
                Drawable drawable = RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_arrow_right_2);
                SpannableString imageSpanText = new SpannableString(routeText + "[margin]");
                // A missing drawable skips setBounds but is still handed to the span.
                if (drawable != null)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The eight characters of the appended "[margin]" are covered by the arrow image
                // span; for "Sales" the span runs from index 5 to 13.
                imageSpanText.setSpan(new RUIMarginImageSpan(drawable, -100, RUIDisplayHelper.dp2px(getContext(), 8), RUIDisplayHelper.dp2px(getContext(), 8)), routeText.length(), routeText.length() + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_blue));
                this.setText(imageSpanText);
            }
        }
    }
}
