/*
 * Shows the approval templates of one category, chosen by the "Type" argument, as named groups
 * with three tiles per row. initData loads the groups from the local database and adds a header
 * text and the tile rows for each group to publicMain. Each tile loads the template's image and
 * name and, when tapped, opens the add-approval page with that template. The subscription is kept
 * in disposable and cancelled in onDestroyView.
 */
package com.lorveno.project.ui.approval.tpl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.approval.template.TemplateGroup;
import com.lorveno.project.ui.approval.add.AppRovalAddActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.image.ImageLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 审批模板分组显示的页面
 */
public class AppRovalChoiceTplDisFragment extends BaseFragment {

    /**
     * Filled by the matching $$ViewBinder; every header and row is appended to this container.
     */
    @BindView(R.id.public_main)
    LinearLayout publicMain;

    /**
     * Held so onDestroyView can cancel a query or delivery still in flight.
     */
    private Disposable disposable;

    @Override
    protected void initView() {
        // The page's own title bar is hidden; the hosting chooser fragment sets the top title.
        setTitleVisible(false);
    }

    @Override
    protected void initData() {
        // The group query runs on the io scheduler and the views are built on the main
        // thread. At most one list is emitted, and a null result emits nothing, so no views are
        // added.
        disposable = Flowable.create(new FlowableOnSubscribe<List<TemplateGroup>>() {
            @Override
            public void subscribe(FlowableEmitter<List<TemplateGroup>> emitter) throws Exception {
                // The chooser passes 1, 2 or 3; without "Type" getInt gives 0, and without
                // arguments the call throws and lands in the error consumer.
                List<TemplateGroup> data = OtherDbManager.getInstance().groupTemplatesByState(getArguments().getInt("Type"));
                if (data != null)
                    emitter.onNext(data);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TemplateGroup>>() {
                    @Override
                    public void accept(List<TemplateGroup> data) throws Exception {
                        // Views are appended in list order: one header per group, then that
                        // group's rows of tiles.
                        for (int i = 0; i < data.size(); i++) {
                            TextView textView = new TextView(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Only the first header gets a top margin of 30 px, separating the
                            // list from the top of the page.
                            if (i == 0) {
                                params.setMargins(0, 30, 0, 0);
                            }
                            textView.setLayoutParams(params);
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_textview));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            // The left padding is 16 dp converted to pixels; the other three
                            // values are raw pixels.
                            textView.setPadding(StringUtils.dip2px(getContext(), 16), 20, 10, 10);
                            textView.setText(data.get(i).getName());
                            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                            publicMain.addView(textView);
                            LinearLayout linearLeft = null;
                            // A new row starts at every third template; with 7 templates, j = 0, 3
                            // and 6 start rows of 3, 3 and 1 tiles.
                            for (int j = 0; j < data.get(i).getTemplates().size(); j++) {
                                if (j % 3 == 0) {
                                    linearLeft = new LinearLayout(getContext());
                                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    linearLeft.setLayoutParams(linearParams);
                                    // With a weight sum of 3, each weight-1 tile takes one third
                                    // of the width, even in a last row holding fewer than three.
                                    linearLeft.setWeightSum(3);
                                    linearLeft.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                                    linearLeft.setOrientation(LinearLayout.HORIZONTAL);
                                    publicMain.addView(linearLeft);
                                }
                                AppRovalChoiceTplDisItemView groupView = new AppRovalChoiceTplDisItemView(getContext());
                                // Zero width with weight 1 lets the row split its width by weight.
                                LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                groupView.setLayoutParams(groupParams);
                                groupView.setData(data.get(i).getTemplates().get(j));
                                // linearLeft is set whenever this runs, because j = 0 always
                                // creates a row first.
                                linearLeft.addView(groupView);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query leaves the page without groups.
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // Disposing stops a late result from adding views after this view is destroyed.
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_linear;
    }

    /**
     * Non-static so the tile's click handler can call the fragment's loadActivity.
     */
    public class AppRovalChoiceTplDisItemView extends RelativeLayout {

        @BindView(R.id.approval_dis_item_img)
        ImageView approvalDisItemImg;
        @BindView(R.id.approval_dis_item_text)
        TextView approvalDisItemText;

        public AppRovalChoiceTplDisItemView(Context context) {
            this(context, null);
        }

        public AppRovalChoiceTplDisItemView(final Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }


        public AppRovalChoiceTplDisItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            // Inflated without a parent and then added, so the root layout params in the XML are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_approval_tpl_dis_item, null);
            addView(view);
            // Binds against the inflated child, filling the two fields through the item's
            // $$ViewBinder.
            ButterKnife.bind(this, view);
        }

        public void setData(final AppRovalTemplate template) {
            // If loading the template's image from its url fails, the fallback mipmap is shown.
            ImageLoader.loadWithError(getContext(), template.getUrl(), R.mipmap.roval_dis_item_else, approvalDisItemImg);
            approvalDisItemText.setText(template.getName());
            //设置跳转添加页面
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    // The add page receives the template under the "AppRovalTemplate" key.
                    data.putSerializable("AppRovalTemplate", template);
                    loadActivity(AppRovalAddActivity.class, data);
                }
            });
        }
    }
}
