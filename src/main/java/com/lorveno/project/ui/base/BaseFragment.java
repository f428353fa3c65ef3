/*
 * Base for screens that sit under a shared custom toolbar. onCreateView wraps the subclass layout
 * from getLayoutId inside body_title_custom_toolbar and binds the toolbar views with ButterKnife.
 * The title helpers below all act on the bound titleMain, so they must run after onCreateView;
 * that is why initTitle is called from onActivityCreated. Back navigation in these helpers ends in
 * finish, which closes the host activity. initSkin paints the status bar and both toolbars in the
 * current skin color, and both isFastDoubleClick overloads share one lastClickTime to throttle
 * clicks.
 */
package com.lorveno.project.ui.base;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.logic.basic.OnClickEvent;
import com.lorveno.project.logic.callback.IntCallback;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.io.File;

public abstract class BaseFragment extends BasicFragment {
    /**
     * Filled by the ButterKnife bind in onCreateView; any helper that dereferences it before then
     * hits null.
     */
    @BindView(R.id.custom_toolbar_main)
    protected CustomToolbar titleMain;
    /**
     * Alternate toolbar with left and right choice tabs; it is shown in place of titleMain when
     * setisCusctomBarVisible gets false.
     */
    @BindView(R.id.select_toolbar_main)
    RelativeLayout layout_title_select;
    protected abstract int getLayoutId();

    @BindView(R.id.tv_selece_left)
    TextView textViewLeft;
    @BindView(R.id.tv_selece_right)
    TextView textViewRight;

    /**
     * Outer inflated layout returned as the fragment view; contentFrame is its body_main frame,
     * which holds the subclass layout.
     */
    private View rootLayout;
    FrameLayout contentFrame;

    /**
     * 标题栏（标题、右侧按钮）的设置，在视图与数据初始化之后
     */
    protected void initTitle() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has bound the toolbar, so initTitle overrides can call the
        // title helpers.
        initTitle();
    }

    protected void updateTextColors(TextView textView, boolean textTrue) {
        // The cast requires the view's background to be a GradientDrawable. true gives a
        // skin-colored fill with white text; false gives a white fill with skin-colored text.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        gradientDrawable.setColor(textTrue ? SkinUtilsMethod.getInstance().getNowColor() : getResources().getColor(R.color.white));
        textView.setTextColor(textTrue ? getResources().getColor(R.color.white) : SkinUtilsMethod.getInstance().getNowColor());
    }

    protected void setContentBackgroundColor(int color) {
        // contentFrame is set in onCreateView, so calling this earlier dereferences null.
        contentFrame.setBackgroundColor(color);
    }

    public void cancelMainTitleRightClick() {
        titleMain.cancelMainTitleRightClick();
    }

    /**
     * 描述：退出页面
     */
    @Override
    public void finish() {
        // Closes the whole host activity, not only this fragment.
        getmActivity().finish();
    }

    /**
     * 描述：退出多个页面
     */
    public void finish(int i) {
        ((BasicActivity) getmActivity()).finishCount(i);
    }

    /**
     * 描述：获取右侧标题文字
     */
    public String getMainTitleRightText() {
        return titleMain.getMainTitleRightText();
    }

    public View getRootView() {
        // Returns the bound toolbar view, not the inflated rootLayout.
        return titleMain;
    }

    public String getTitle() {
        return titleMain.getMainTitleText();
    }

    public View getTitleRightView() {
        return titleMain.getMainTitleRightView();
    }

    public TextView getTopTitle() {
        // Hides the left item and uses the navigation icon as back, which closes the activity; the
        // title TextView is returned so the caller can set its text or style.
        titleMain.setLeftVisible(false);
        titleMain.setNavigationIcon(R.drawable.back_top_title);
        titleMain.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return titleMain.getMainTitle();
    }

    public TextView getTopTitle(final View.OnClickListener onClickListener) {
        titleMain.setLeftVisible(false);
        titleMain.setNavigationIcon(R.drawable.back_top_title);
        titleMain.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caller's listener runs first, then the activity closes whatever that
                // listener did.
                onClickListener.onClick(v);
                finish();
            }
        });
        return titleMain.getMainTitle();
    }

    /**
     * 描述：软键盘隐藏
     */
    public void hideSoftKeyboardCommActivity() {
        ((BasicActivity) getmActivity()).setHideSoftKeyBoard();
    }

    @Override
    public void initSkin() {
        // Read once, so the status bar, the main toolbar and the tab bar all get the same color.
        int nowColor = SkinUtilsMethod.getInstance().getNowColor();
        setStatusBarColor(nowColor);
        titleMain.setBackgroundColor(nowColor);
        layout_title_select.setBackgroundColor(nowColor);
    }

    /**
     * getHandler 收到的消息交由 processMessage 处理，子类重写其一即可
     */
    @Override
    protected void handleMessage(Message msg) {
        // Every message is forwarded, so a subclass can override either this method or
        // processMessage.
        processMessage(msg);
    }

    protected void processMessage(Message msg) {
    }

    /**
     * 在本页面的视图中查找，同 findView
     */
    public View findViewById(int id) {
        // Routes the platform-style lookup to findView so that lookups go through that one path.
        return findView(id);
    }

    /**
     * 描述：防止快速重复点击
     */
    long lastClickTime = 0;

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // True when 0 to 3000 ms have passed since the last accepted click; it returns without
        // updating lastClickTime, so a burst is measured from its first click. Example: clicks at
        // t, t+2000 and t+3500 give false, true and false. A negative gap, from a clock set back,
        // counts as a normal click and resets the time.
        if (0 <= timeD && timeD <= 3000) return true;
        lastClickTime = time;
        return false;
    }

    /**
     * 描述：防止快速重复点击，间隔最少1000毫秒
     */
    public boolean isFastDoubleClick(int milliSecond) {
        // Values of 1000 or less become 1000: 500 acts as 1000, and 2000 stays 2000. lastClickTime
        // is shared with the 3000 ms overload, so a click accepted by one can block the other.
        if (milliSecond <= 1000) {
            milliSecond = 1000;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= milliSecond) return true;
        lastClickTime = time;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar shell is inflated first, and the subclass layout is added into its body_main
        // frame. bind runs on rootLayout so both the toolbar fields and any subclass bound fields
        // inside the body resolve.
        rootLayout = inflater.inflate(R.layout.body_title_custom_toolbar, null, false);
        View v = inflater.inflate(getLayoutId(), null, false);
        contentFrame = rootLayout.findViewById(R.id.body_main);
        contentFrame.addView(v);
        // The returned Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootLayout);
        return rootLayout;
    }

    /**
     * 描述：右侧设置Drawable
     */
    public void setMainTitleRightDrawable(int icoRes) {
        titleMain.setMainTitleRightDrawable(icoRes);

    }

    /**
     * 描述：右侧设置Drawable, 并绑定右侧点击事件
     */
    public void setMainTitleRightDrawableAndClick(int icoRes, CustomToolbar.OnRightClickListener onTitleClick) {
        titleMain.setMainTitleRightDrawableAndClick(icoRes, onTitleClick);
    }

    /**
     * 描述：右侧设置文字
     */
    public void setMainTitleRightText(int txtRes) {
        titleMain.setMainTitleRightText(txtRes);
    }

    /**
     * 描述：右侧设置文字
     */
    public void setMainTitleRightText(String txt) {
        titleMain.setMainTitleRightText(txt);
    }

    /**
     * 描述：右侧设置文字， 并绑定右侧点击事件
     */
    public void setMainTitleRightTextAndClick(int txtRes, CustomToolbar.OnRightClickListener onTitleClick) {
        titleMain.setMainTitleRightTextAndClick(txtRes, onTitleClick);
    }

    /**
     * 描述：右侧是否显示
     */
    public void setMainTitleRightVisibility(boolean isShow) {
        titleMain.setRightVisibility(isShow);
    }

    public void setNavigationClick(int resId, View.OnClickListener clickListener) {
        titleMain.setLeftVisible(false);
        titleMain.setNavigationIcon(resId);
        titleMain.setNavigationOnClickListener(clickListener);
    }

    public void setRightAction(int resId, View.OnClickListener clickListener) {
        titleMain.setRightAction(resId, clickListener);
    }

    public void setRightActionDotVisibility(boolean isShow) {
        // Like setTopTitle(String), it does nothing when the toolbar is not bound yet; most other
        // helpers here dereference titleMain directly.
        if (titleMain != null) {
            titleMain.setRightActionDotVisibility(isShow);
        }
    }

    public void setRightActionVisibility(int resId, CustomToolbar.OnRightClickListener onTitleClick) {
        titleMain.setRightActionVisibility(resId, onTitleClick);
    }

    /**
     * 描述：状态栏色值
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarColor(int color) {
        // Skipped on API 19 and below.
        if (Build.VERSION.SDK_INT > 19) {
            getmActivity().getWindow().setStatusBarColor(color);
        }
    }

    public void setTitleVisible(boolean isShown) {
        titleMain.setVisibility(isShown? View.VISIBLE : View.GONE);
    }

    /**
     * 描述：根据id设置标题
     */
    public void setTopTitle(int txt) {
        // Uses the navigation icon as back and hides the left item; the two-argument overloads use
        // the left item instead.
        titleMain.setLeftVisible(false);
        titleMain.setMainTitle(txt);
        titleMain.setNavigationIcon(R.drawable.back_top_title);
        titleMain.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTopTitle(int txt, boolean isShow) {
        // With isShow true the left item becomes back, with a back drawable and an OnClickEvent
        // listener that calls finish.
        if (isShow) {
            titleMain.setLeftVisible(true);
            titleMain.setMainTitle(txt);
            titleMain.setLeftDrawable(R.drawable.back_top_title);
            titleMain.setLeftOnclick(new OnClickEvent() {
                @Override
                public void onSingleClick(View v) {
                    finish();
                }


            });
        } else {
            // Hides only the left item; the title text and navigation icon stay as they were.
            titleMain.setLeftVisible(false);
        }
    }

    /**
     * 描述：根据String设置标题
     */

    public void setTopTitle(String txt) {
        // Empty text returns early and leaves the toolbar untouched. Unlike setTopTitle(int), this
        // overload never changes the left item's visibility.
        if (StringUtil.isEmpty(txt)) return;
        if (titleMain != null) {
            titleMain.setMainTitle(txt);
            titleMain.setNavigationIcon(R.drawable.back_top_title);
            titleMain.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTopTitle(String txt, boolean isShow) {
        if (isShow) {
            titleMain.setLeftVisible(true);
            titleMain.setMainTitle(txt);
            titleMain.setLeftDrawable(R.drawable.back_top_title);
            titleMain.setLeftOnclick(new OnClickEvent() {
                @Override
                public void onSingleClick(View v) {
                    finish();
                }
            });
        } else {
            // Hides only the left item, leaving the title unchanged.
            titleMain.setLeftVisible(false);
        }
    }

    /**
     * 描述：设置标题与标题点击事件
     */
    public void setTopTitleClick(int txt, View.OnClickListener onClickListener) {
        titleMain.setLeftVisible(false);
        titleMain.setMainTitle(txt);
        titleMain.setNavigationIcon(R.drawable.back_top_title);
        // The given listener replaces the default finish, so back does only what the caller's
        // listener does.
        titleMain.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 描述：设置标题与标题点击事件
     */
    public void setTopTitleClick(String txt, View.OnClickListener onClickListener) {
        titleMain.setLeftVisible(false);
        titleMain.setMainTitle(txt);
        titleMain.setNavigationIcon(R.drawable.back_top_title);
        titleMain.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 描述：自定义ToolBar 选单
     */
    public void setisCusctomBarVisible(boolean isCustom, IntCallback index) {
        // true shows the main toolbar and hides the tab bar; false does the reverse and wires the
        // tabs.
        titleMain.setVisibility(isCustom ? View.VISIBLE : View.GONE);
        layout_title_select.setVisibility(isCustom ? View.GONE : View.VISIBLE);
        // Both tabs start in the same colors that a click on the left tab sets, index 0.
        updateTextColors(textViewLeft, false);
        updateTextColors(textViewRight, true);
        // Listeners are attached only when the tab bar is shown; a later call with true leaves
        // them in place.
        if (isCustom == false) {
            //返回键
            findView(R.id.iv_selece_toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            //自定义选单左侧
            findView(R.id.tv_selece_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTextColors(textViewLeft, false);
                    updateTextColors(textViewRight, true);
                    // The left tab gets the false look and the right the true look, then the
                    // callback gets 0; the right tab mirrors this with 1.
                    index.onSelected(0);
                }
            });
            //自定义选单右侧
            findView(R.id.tv_selece_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTextColors(textViewLeft, true);
                    updateTextColors(textViewRight, false);
                    index.onSelected(1);
                }
            });
        }
    }

    public void takePhoto(String path, int requestCode) {
        // Without mounted external storage, a toast is shown and no camera starts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri localUri = null;
            // 指定开启系统相机的Action
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                localUri = Uri.fromFile(new File(path));
            } else {
                ContentValues contentValues = new ContentValues(1);// 创建图片数据库内容
                contentValues.put(MediaStore.Images.Media.DATA, path); // 并指明图片路径
                localUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);// 创建图片数据ID，然后返回文件URI
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
            // The result comes back to this fragment's onActivityResult with the same requestCode.
            startActivityForResult(intent, requestCode);
        } else {
            ToastUtil.showDefaultToast("内存卡不存在");
        }
    }
}
