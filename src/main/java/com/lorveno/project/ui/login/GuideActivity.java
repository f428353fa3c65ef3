/*
 * Shows a swipeable guide of four images, a row of indicator dots and a start button that opens
 * login and closes this screen. The number of pages, the number of dots and the page count given
 * to ColorAnimationView all come from the length of guideImages. Page changes reach the dots
 * through the listener set on ColorAnimationView. On the last page that listener hides the dots
 * and shows the start button.
 */
package com.lorveno.project.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorveno.project.R;

public class GuideActivity extends FragmentActivity {

    private static final String TAG = "GuideActivity";
    /**
     * Array order is page order; its length of 4 sets the page count, the dot count and the last
     * index, 3.
     */
    private static final int[] guideImages = new int[]{R.mipmap.img_guide4,
            R.mipmap.img_guide2, R.mipmap.img_guide1, R.mipmap.img_guide3};

    private ImageView startButton;

    private ViewGroup indicatorLayout;
    private ImageView[] indicators;

    /**
     * The dot at the selected position gets guide_indicator_default and every other dot gets
     * guide_indicator_focused, the same pairing onCreate uses for page 0.
     */
    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.length; i++) {
            int drawableId;
            if (i == position) {
                drawableId = R.mipmap.guide_indicator_default;
            } else {
                drawableId = R.mipmap.guide_indicator_focused;
            }
            indicators[i].setBackgroundResource(drawableId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        startButton = (ImageView) findViewById(R.id.guide_start);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        ColorAnimationView colorView = (ColorAnimationView) findViewById(R.id.ColorAnimationView);
        indicatorLayout = (ViewGroup) findViewById(R.id.viewGroup);
        indicators = new ImageView[guideImages.length];
        for (int i = 0; i < indicators.length; i++) {
            ImageView indicator = new ImageView(this);
            indicator.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            // Dot 0 starts with the selected drawable to match the pager's first page.
            if (0 == i) {
                indicator.setBackgroundResource(R.mipmap.guide_indicator_default);
            } else {
                indicator.setBackgroundResource(R.mipmap.guide_indicator_focused);
            }
            indicators[i] = indicator;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 20;
            params.rightMargin = 20;
            indicatorLayout.addView(indicator, params);
        }
        ViewPager guideViewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        guideViewPager.setAdapter(pagerAdapter);
        // The page count passed here must equal getCount in the adapter.
        colorView.bindViewPager(guideViewPager, guideImages.length);
        // Page changes for the dots and the start button come through this listener on colorView,
        // which has been bound to the pager just above.
        colorView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                // Only on index 3 (length 4 minus 1) does the start button replace the dots; going
                // back from it restores the dots.
                if (position == guideImages.length - 1) {
                    startButton.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.INVISIBLE);
                } else {
                    startButton.setVisibility(View.INVISIBLE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target is named by string, so renaming LoginActivity without updating this
                // breaks the button only at run time.
                intent.setClassName(GuideActivity.this, "com.lorveno.project.ui.login.entry.LoginActivity");
                startActivity(intent);
                // Finishing keeps Back from returning to the guide after login opens.
                finish();
            }
        });
    }

    public class GuidePagerAdapter extends FragmentStatePagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built whenever the state adapter asks for a page.
            return new PageFragment(position);
        }

    }

    /**
     * The lint check is suppressed for the constructor with an argument; position is kept in the
     * arguments bundle, so a fragment recreated by the system through the empty constructor still
     * finds its page.
     */
    @SuppressLint("ValidFragment")
    public static class PageFragment extends Fragment {
        private int position;

        public PageFragment() {
        }

        public PageFragment(int position) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Read from the arguments, not from a constructor parameter, so it survives
            // recreation.
            position = getArguments().getInt("position");
            RelativeLayout rLayout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ImageView imageview;
            imageview = new ImageView(getActivity());
            imageview.setImageResource(guideImages[position]);
            imageview.setPadding(0, 0, 0, 0);
            rLayout.addView(imageview, lParams);
            return rLayout;
        }
    }
}
