/*
 * Builds a scrollable page that lists approval templates in titled groups and opens an add screen
 * when a template tile is tapped. The host creates the view, which inflates a linear container and
 * binds it, then calls initData with a page index. Templates for that index are read from the
 * local database on an io thread, and the rows are drawn on the main thread. Each group gets a
 * white title text followed by rows of up to four tiles, and each tile uses the host fragment
 * stored by initData in its click handler.
 */
package com.lorveno.project.fragment.message.approval;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.fragment.message.approval.common.MessageApprovalTplBean;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.utils.DisplayUtil;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.calvafen.frame.util.RUIResHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A ScrollView despite its name; one instance is one page of the pager in
 * MessageApprovalTplFragment.
 */
public class MessageApprovalTplChildFragment extends ScrollView{
    @BindView(R.id.public_main)
    LinearLayout publicMain;
    /**
     * Set only by initData; until then tile clicks start nothing.
     */
    private BaseFragment parentFragment;
    public MessageApprovalTplChildFragment(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout( final Context context){
        // Inflated without a parent and then added as the single child that a ScrollView takes.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_public_linear,null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * pageIndex goes straight to the database query; the pager passes its 0-based position plus
     * one, so its three pages ask for 1, 2 and 3.
     */
    public void initData(BaseFragment fragment, final int pageIndex){
        this.parentFragment = fragment;
        Flowable.create(new FlowableOnSubscribe<List<MessageApprovalTplBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MessageApprovalTplBean>> e) throws Exception {
                List<MessageApprovalTplBean> finishPlans = DBOther.getInstance().getAppRovalTemplate(pageIndex);
                // A null result emits nothing and the emitter is never completed, so the page
                // stays empty.
                if(finishPlans != null){
                    e.onNext(finishPlans);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MessageApprovalTplBean>>() {
            @Override
            public void accept(List<MessageApprovalTplBean> list) throws Exception {
                if(publicMain == null){
                    return;
                }
                for(int i=0;i<list.size();i++){
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only the first title gets a 30 px top margin, spacing the list from the top
                    // of the page.
                    if(i == 0){
                        layoutParams.setMargins(0,30,0,0);
                    }
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));
                    // Left padding is 16 dp converted to pixels, while top, right and bottom are
                    // raw pixel values.
                    textView.setPadding(DisplayUtil.dip2px(getContext(), 16f),20,10,10);
                    textView.setText(list.get(i).getName());
                    textView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                    publicMain.addView(textView);
                    LinearLayout linearLayout = null;
                    // Tiles are packed four per row: a new horizontal row starts whenever j is a
                    // multiple of four, and since j starts at 0 the first tile always creates one.
                    // With six templates, j=0 starts row one holding four tiles and j=4 starts row
                    // two holding two.
                    for(int j=0;j<list.get(i).getAppRovalTemplates().size();j++){
                        if(j%4 == 0){
                            linearLayout = new LinearLayout(getContext());
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // With a weight sum of 4 and each tile weighted 1 at width 0, every
                            // tile takes a quarter of the width, so a short last row leaves the
                            // rest empty instead of stretching its tiles.
                            linearLayout.setWeightSum(4.0f);
                            linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            publicMain.addView(linearLayout);
                        }
                        AppRovalChoiceTplDisItemView appRovalChoiceTplDisItemView = new AppRovalChoiceTplDisItemView(getContext());
                        appRovalChoiceTplDisItemView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f));
                        appRovalChoiceTplDisItemView.setData(list.get(i).getAppRovalTemplates().get(j));
                        linearLayout.addView(appRovalChoiceTplDisItemView);
                    }
                }
            }
        });
    }

    /**
     * Non-static inner class, so each tile reads the enclosing page's parentFragment when it is
     * clicked.
     */
    public class AppRovalChoiceTplDisItemView extends RelativeLayout{
        @BindView(R.id.approval_dis_item_img)
        ImageView approvalDisItemImg;
        @BindView(R.id.approval_dis_item_text)
        TextView approvalDisItemText;

        public AppRovalChoiceTplDisItemView(Context context) {
            this(context, null);
        }

        public AppRovalChoiceTplDisItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AppRovalChoiceTplDisItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflateItemLayout(context);
        }

        private void inflateItemLayout( final Context context){
            View view = LayoutInflater.from(context).inflate(R.layout.activity_approval_tpl_dis_item,null);
            addView(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final AppRovalTemplate template){
            GlideWrapper.getImage(getContext(), template.getUrl(), R.mipmap.roval_dis_item_else , approvalDisItemImg);
            approvalDisItemText.setText(template.getName());
            // Each setData call replaces the click listener, so a tile opens the template it was
            // given last.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Stored as a Serializable under the key AppRovalTemplate, the key a receiver
                    // must use to read it back from the arguments.
                    bundle.putSerializable("AppRovalTemplate", template);
                    // Without a host fragment the click builds the bundle but starts nothing.
                    if(parentFragment != null){
                        MessageApprovalTplAddFragment messageApprovalTplAddFragment = new MessageApprovalTplAddFragment();
                        messageApprovalTplAddFragment.setArguments(bundle);
                        parentFragment.startFragment(messageApprovalTplAddFragment);
                    }
                }
            });
        }
    }
}
