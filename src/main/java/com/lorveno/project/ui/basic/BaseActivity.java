/*
 * Wraps every subclass screen in a generated vertical root that holds a custom toolbar layout and
 * a content frame, so each screen gets the same title bar without declaring it. onCreate builds
 * that structure, and only then may a subclass call setContentView(int), which inflates its layout
 * into the frame, binds ButterKnife and calls initData. The toolbar starts hidden and is shown
 * only by setTopTitle.
 */
package com.lorveno.project.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.CustomToolbar;

public abstract class BaseActivity extends BasicActivity {

    protected Unbinder unbinder;

    private int layoutResId;
    private LinearLayout rootLayout;
    private FrameLayout contentContainer;
    private View toolbarView;

    public CustomToolbar titleMain;

    public Context context;


    /**
     * 主动创建根布局
     */
    private void setupRootLayout() {
        // android.R.id.content is the window's content frame; clearing it leaves the generated
        // root as its only child.
        ViewGroup parent = findViewById(android.R.id.content);
        parent.removeAllViews();
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(rootLayout);
        // With attachToRoot true, inflate returns the parent, so toolbarView is rootLayout itself;
        // the lookups in bindToolbar still work because findViewById searches its descendants.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.body_title_custom_toolbar, rootLayout, true);
    }


    /**
     * 初始化titleMain
     */
    private void bindToolbar() {
        titleMain = toolbarView.findViewById(R.id.custom_toolbar_main);
        titleMain.setVisibility(View.GONE);
        // body_main is the frame inside the toolbar layout that receives subclass layouts in
        // setContentView(int).
        contentContainer = toolbarView.findViewById(R.id.body_main);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root must exist before bindToolbar looks up its views, and both must run before a
        // subclass calls setContentView.
        setupRootLayout();
        bindToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only by setContentView(int), so it stays null for screens that never
        // call it.
        if (unbinder != null)
            unbinder.unbind();
    }

    public abstract void initData();

    @Override
    public void setContentView(int layoutResId) {
        this.layoutResId = layoutResId;
        LayoutInflater.from(this).inflate(layoutResId, contentContainer, true);
        // Binding happens after inflation so the layout's annotated views can be found; initData
        // therefore runs with bound views.
        unbinder = ButterKnife.bind(this);
        context = this;
        initData();
    }

    @Override
    public void setContentView(View view) {
        // This overload appends the view to rootLayout below the toolbar layout rather than into
        // contentContainer, and it neither binds views nor calls initData.
        rootLayout.addView(view);
    }

    public void setTopTitle(int resId, boolean isLeftVisible) {
        titleMain.setVisibility(View.VISIBLE);
        titleMain.setMainTitle(resId);
        // When isLeftVisible is false no click listener is attached, and the back view's
        // visibility is not changed here.
        if (isLeftVisible) {
            titleMain.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    public void setTopTitle(String title, boolean isLeftVisible) {
        titleMain.setVisibility(View.VISIBLE);
        titleMain.setMainTitle(title);
        if (isLeftVisible) {
            titleMain.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * 返回方法
     */
    public void setResult(int resCode, String className, Bundle extras) {
        Intent intent = new Intent();
        // className is resolved inside this app's package; the intent goes back to the caller
        // through setResult.
        intent.setClassName(this, className);
        setResult(resCode, intent.putExtras(extras));
    }

    public View getCurrentView() {
        // Inflates a fresh, unattached copy of the stored layout, not the views on screen;
        // layoutResId is still 0 if setContentView(int) was never called.
        return LayoutInflater.from(this).inflate(layoutResId, null);
    }
}
