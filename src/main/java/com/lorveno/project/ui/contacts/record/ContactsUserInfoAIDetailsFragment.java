/*
 * Shows the detail of one AI record: a header with user name, time, remark and an optional
 * recording, followed by one chat row per exchange. initData reads a CalendarLabelBean from the
 * fragment arguments, and populateViews fills the bound views and appends an AIChat row to
 * aiDetailsChat for each chat entry. The rows are inner views that share the fragment's
 * calendarLabel, its lazily created voicePlayer and the record strip. finish releases the strip
 * before the base class finishes.
 */
package com.lorveno.project.ui.contacts.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.AIBean;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.AudioPlayer;
import com.lorveno.project.utils.DateUtil2;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.RecordStripView;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;

/**
 * Ai详情
 */
public class ContactsUserInfoAIDetailsFragment extends BaseFragment {


    @BindView(R.id.ai_details_basic)
    LinearLayout aiDetailsBasic;

    @BindView(R.id.ai_details_user)
    GlobalEditInfo aiDetailsUser;

    @BindView(R.id.ai_details_follow)
    GlobalEditInfo aiDetailsFollow;

    @BindView(R.id.ai_details_time)
    GlobalEditInfo aiDetailsTime;

    @BindView(R.id.ai_details_basic_record)
    RecordStripView aiDetailsBasicRecord;

    @BindView(R.id.ai_details_basic_content)
    TextView aiDetailsBasicContent;

    @BindView(R.id.ai_details_chat)
    LinearLayout aiDetailsChat;

    /**
     * Created on the first voice click in any chat row and then reused by every row, so there is
     * at most one player per fragment.
     */
    private AudioPlayer voicePlayer;

    private CalendarLabelBean calendarLabel;

    public static ContactsUserInfoAIDetailsFragment newInstance(){

        return new ContactsUserInfoAIDetailsFragment();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        if(getArguments()!=null){
            // The arguments are the activity's intent extras, so the bean comes from the
            // "CalendarLabelBean" extra; populateViews runs only when arguments exist, otherwise
            // the views stay as inflated.
            calendarLabel = (CalendarLabelBean) getArguments().getSerializable("CalendarLabelBean");
            populateViews();
        }

        setTopTitle(getString(R.string.contact_record_detail));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_ai_details;
    }


    private void populateViews() {
        if (calendarLabel == null) return;

        if(calendarLabel.getUserInfoBean() != null){
            aiDetailsUser.setContent(calendarLabel.getUserInfoBean().getUserName());
        }
        aiDetailsFollow.setVisibility(View.GONE);
        aiDetailsTime.setContent(DateUtil2.formatDate(calendarLabel.begin_time,"yyyy-MM-dd HH:mm"));

        aiDetailsBasicContent.setText(calendarLabel.getAlBena().getRemark().trim());

        // The recording strip is made visible only when a record URL is present; for an empty or
        // null one its visibility is left as the layout defines it.
        if(!StringUtils.isEmpty(calendarLabel.getRecord())){
            aiDetailsBasicRecord.setVisibility(View.VISIBLE);
            aiDetailsBasicRecord.setUrl(calendarLabel.getRecord());
        }

        // Rows are appended in list order, so the chat reads top to bottom as the list does; a
        // null or empty list adds nothing.
        if(calendarLabel.getAlBena().getChat()!=null&&calendarLabel.getAlBena().getChat().size()>0){
            for(AIBean.ChatBean chat:calendarLabel.getAlBena().getChat()){
                AIChat aiChat = new AIChat(getActivity());
                aiChat.bindMessage(chat.getAsk(),chat.getAnswer(),chat.getVoice());
                aiDetailsChat.addView(aiChat);
            }
        }
    }

    /**
     * Non-static so each row can reach the fragment's calendarLabel, voicePlayer and
     * aiDetailsBasicRecord directly.
     */
    public class AIChat extends RelativeLayout {
        @BindView(R.id.ai_details_item_left_avatar)
        ImageView aiDetailsItemLeftAvatar;

        @BindView(R.id.ai_details_item_left_content)
        GlobalTextView aiDetailsItemLeftContent;

        @BindView(R.id.ai_details_item_left_left)
        LinearLayout aiDetailsItemLeft;

        @BindView(R.id.ai_details_item_right_content)
        GlobalTextView aiDetailsItemRightContent;

        @BindView(R.id.ai_details_item_right_avatar)
        ImageView aiDetailsItemRightAvatar;

        @BindView(R.id.ai_details_item_left_right)
        LinearLayout aiDetailsItemRight;

        @BindView(R.id.ai_details_item_right_voice)
        ImageView aiDetailsItemRightVoice;

        /**
         * Built from the head URL prefix plus the stored avatar; this initializer runs after the
         * RelativeLayout constructor has set the context and before initView, so getContext is
         * usable here.
         */
        private String avatarUrl = GlobalConstants.getHeadUrl(getContext()) + AppSettings.getInstance(getContext().getApplicationContext()).getAvatar();

        private String voiceUrl;


        public AIChat(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public AIChat(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AIChat(Context context) {
            this(context, null);
        }

        @SuppressLint("InflateParams")
        private void initView(Context context) {
            // Inflated without a parent and then added as a child; ButterKnife binds the fields
            // from this view before any message is bound.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_userinfo_ai_details_item, null);
            ButterKnife.bind(this, view);
            addView(view);

            aiDetailsItemRightVoice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!StringUtils.isEmpty(voiceUrl)){
                        if(voicePlayer==null){
                            voicePlayer = new AudioPlayer(getActivity());
                        }
                        // Stops the header recording before starting the clip so the two do not
                        // play together.
                        aiDetailsBasicRecord.stopPlay();
                        voicePlayer.play(voiceUrl);
                    }
                }
            });
        }


        public void bindMessage(String ask,String answer,String voiceUrl){

            this.voiceUrl = voiceUrl;

            if(!StringUtils.isEmpty(ask)){
                aiDetailsItemLeft.setVisibility(View.VISIBLE);
                // Only the first occurrence of the fixed prefix is removed, so an ask without it
                // is shown unchanged.
                aiDetailsItemLeftContent.setText(ask.replaceFirst("AI：",""));
                ImageLoader.load(getContext(),avatarUrl,aiDetailsItemLeftAvatar);
            }else{
                aiDetailsItemLeft.setVisibility(View.GONE);
            }

            if(!StringUtils.isEmpty(answer)){
                aiDetailsItemRight.setVisibility(View.VISIBLE);
                aiDetailsItemRightContent.setText(answer.replaceFirst("客户：",""));
                // The female avatar is chosen only when user info exists and its sex equals the
                // literal; missing user info falls back to the male avatar.
                ImageLoader.load(getContext(),(calendarLabel.getUserInfoBean() != null) && (calendarLabel.getUserInfoBean().getSex().equals("女"))?R.mipmap.ai_avatar_female:R.mipmap.ai_avatar_male,aiDetailsItemRightAvatar);

                // The voice icon shows only when the row has an answer and a non-empty voice URL;
                // an empty answer hides the whole right side, icon included.
                aiDetailsItemRightVoice.setVisibility(StringUtils.isEmpty(voiceUrl)?View.GONE:View.VISIBLE);
            }else{
                aiDetailsItemRight.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void finish() {
        // The null check skips release when the strip field is not bound.
        if (aiDetailsBasicRecord != null) {
            aiDetailsBasicRecord.release();
        }
        super.finish();
    }
}
