/*
 * Shows a sequence of full-screen guide overlays added directly to an activity's window. Each
 * imgResId row holds a footer drawable id and a height offset. For each step, guide inflates a
 * fresh overlay, stretches the header image by that step's offset, loads the footer bitmap and
 * adds the overlay to the window. Tapping the footer removes the overlay and advances the shared
 * index. It then calls guide again until the rows run out and finally releases the last bitmap.
 * guideCenterFragment runs this once, gated by a preference flag.
 */
package com.lorveno.project.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.ui.center.CenterFragment;

public class GuideUtils {

    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    private ImageView img;
    /**
     * Shared by the recursive guide calls and never reset, so each instance steps through its rows
     * only once.
     */
    private int index =0;

    public void guide(final Context context, final boolean titleIsVisibility , final int[][] imgResId){

        if( imgResId == null || context == null ) return;
        // The context must be an Activity; the cast fails otherwise.
        windowManager = ((Activity)context).getWindowManager();
        view = LayoutInflater.from(context).inflate(R.layout.guide_layout, null);
        final ImageView img_head = (ImageView) view.findViewById(R.id.img_title);
        img = (ImageView) view.findViewById(R.id.img_footer);

        if(titleIsVisibility) {
            ViewGroup.LayoutParams lp = img_head.getLayoutParams();
            // Each step inflates a new layout, so the offset is added to the layout's own header
            // height rather than piling up. With a visible title, 70 more pixels are added.
            lp.height = lp.height + imgResId[index][1] + 70;
            img_head.setLayoutParams(lp);
            img_head.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams lp = img_head.getLayoutParams();
            lp.height = lp.height + imgResId[index][1] ;
            img_head.setLayoutParams(lp);
            img_head.setVisibility(View.VISIBLE);
        }

        img.setImageBitmap(ImageUtils.readBitmap(context, imgResId[index][0]));

        windowManager.addView(view, getWindowManagerLayoutParams(context));

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The null check makes a repeated tap on the same overlay skip removing it twice.
                if(view !=null){
                    windowManager.removeView(view);
                    view =null;
                }
                index++;
                // When more rows remain, guide runs again on the same instance with the new index,
                // reusing the cached window parameters.
                if(index <  imgResId.length) {
                    guide( context, titleIsVisibility, imgResId);
                } else {
                    // Only the footer image of the last step is released here.
                    ImageUtils.destroyBitmap(img);
                    windowManager = null;
                }
            }
        });
    }

    /**
     * 生成窗体所需要的LayoutParams
     * @param mContext
     * @return
     */
    private WindowManager.LayoutParams getWindowManagerLayoutParams(Context mContext) {
        // Built on the first call and reused for every later step of this instance.
        if(params == null){
            params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // Sized to the full default display and anchored at the top-left, so the overlay
            // covers the screen.
            params.width = getScreenWidth(mContext);
            params.height =getScreenHeight(mContext);
        }
        return params;
    }

    /**
     * 显示CenterFragment的引导图
     * @param centerFragment
     */
    public static void guideCenterFragment(CenterFragment centerFragment) {
        // 引导图使用
        if(SharedPreferenceUtil.getInstance().getBoolean("GuideCenter")){
            GuideUtils guideUtils = new GuideUtils();
            // Each row pairs a footer drawable with a vertical position taken from the fragment,
            // which sets the header's extra height for that step.
            int[][] imgResId	={	{R.drawable.guide_centerfragment_setting_footer, centerFragment.getSettingLocation() },
                    {R.drawable.guide_centerfragment_calendar_footer,   centerFragment.getCalendarLocation() }
            };
            guideUtils.guide(centerFragment.getActivity(), true, imgResId);
            // The flag is cleared as soon as the guide starts, so it will not show again even if
            // the sequence is not finished.
            SharedPreferenceUtil.getInstance().putBoolean("GuideCenter", false);
        }
    }

    public static int getViewHeightLocation(Context context, View view, float marginTopDP){
        int location =0;
        if(view !=null) {
            // Passing 0 for both specs measures the view with unspecified size, giving its natural
            // height.
            view.measure(0,0);
            int center_headHeight = view.getMeasuredHeight();
            int headFloat = 0;
            if(marginTopDP != 0) {
                headFloat = DisplayUtil.dip2px(context, marginTopDP);
            }
            // The result is the measured height in pixels plus the margin converted from dp; a
            // null view gives 0.
            location  = center_headHeight+ headFloat;
        }
        return location;
    }

    public View getView() {
        return view;
    }
    public void setView(View view) {
        this.view = view;
    }

    /**
     * 获取屏幕宽度
     * @param context
     * @return
     */
    public int getScreenWidth(Context context){
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    public int getScreenHeight(Context context){
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * 获取分辨率相关信息
     * @param context
     * @return
     */
    public DisplayMetrics getDisPlayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        // With a null context, the metrics object is returned without being filled in.
        if(context != null) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        }
        return metric;
    }

    /**
     * 获取屏幕密度
     * @param context
     * @return 密度
     */
    public float getDensity(Context context) {
        float density = getDisPlayMetrics(context).density;
        return density;
    }

    /**
     * 获取屏幕密度DPI
     * @param context
     * @return 密度DPI
     */
    public int getDensityDpi(Context context) {
        int densityDpi = getDisPlayMetrics(context).densityDpi;
        return densityDpi;
    }

}
