/*
 * Shows one calendar record passed in the fragment arguments: time, user and follow rows, a text
 * body, an optional recording strip and, when the record carries AI data, a list of ask/answer
 * chat rows. onResume loads the record once and calls setData, which fills the bound views and
 * rebuilds the chat list. Each chat row is an inner AIChat view, so it reads the fragment's record
 * and shares the fragment's lazily made AudioPlayer and recording strip. onPause stops the strip.
 */
package com.lorveno.project.fragment.contacts.info;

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
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.AIBean;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.calendars.AudioPlayer;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.RecordStripView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.glide.GlideWrapper;

public class ContactsUserInfoAIDetailsFragment extends BasicFragment {

    @BindView(R.id.ai_details_user)
    GlobalEditInfo aiDetailsUser;
    @BindView(R.id.ai_details_follow)
    GlobalEditInfo aiDetailsFollow;
    @BindView(R.id.ai_details_time)
    GlobalEditInfo aiDetailsTime;
    @BindView(R.id.ai_details_basic_content)
    TextView aiDetailsBasicContent;
    @BindView(R.id.ai_details_basic_content_title)
    TextView contentTitle;
    @BindView(R.id.ai_details_basic)
    LinearLayout aiDetailsBasic;
    @BindView(R.id.ai_details_chat)
    LinearLayout aiDetailsChat;
    @BindView(R.id.ai_details_basic_record)
    RecordStripView aiDetailsBasicRecord;

    /**
     * Read from the arguments on the first resume and cached; setData returns early while it is
     * null.
     */
    private CalendarLabelBean calendarLabel;
    /**
     * Created on the first voice click in any chat row and then shared by all rows.
     */
    private AudioPlayer mediaPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_ai_details;
    }


    /**
     * Safe to run on every resume because the chat container is emptied before rows are added. The
     * follow row is hidden at the start but always made visible at the end.
     */
    private void setData() {
        if (calendarLabel == null) return;
        aiDetailsFollow.setVisibility(View.GONE);
        aiDetailsTime.setContent(DateUtil.timeStamp2Date(calendarLabel.getBegin_time(), "yyyy-MM-dd HH:mm"));

        if (null != calendarLabel.getAlBena()) {
            // With AI data the body is the trimmed AI remark; the strip is shown only for a
            // non-empty record URL and otherwise keeps its layout visibility.
            aiDetailsBasicContent.setText(calendarLabel.getAlBena().getRemark().trim());
            if (!StringUtils.isEmpty(calendarLabel.getRecord())) {
                aiDetailsBasicRecord.setVisibility(View.VISIBLE);
                aiDetailsBasicRecord.setUrl(calendarLabel.getRecord());
            }
            // Clearing first stops repeated resumes from stacking duplicate rows; a null or empty
            // chat list leaves the container empty.
            aiDetailsChat.removeAllViews();
            if (calendarLabel.getAlBena().getChat() != null && calendarLabel.getAlBena().getChat().size() > 0) {
                for (AIBean.ChatBean aiBean : calendarLabel.getAlBena().getChat()) {
                    AIChat aiChat = new AIChat(getActivity());
                    aiChat.setChatText(aiBean.getAsk(), aiBean.getAnswer(), aiBean.getVoice());
                    aiDetailsChat.addView(aiChat);
                }
            }
        } else {
            // No AI data: the shown text depends on the record's mark
            aiDetailsChat.setVisibility(View.GONE);
            contentTitle.setText(calendarLabel.getTitle());
            // Marks 1 and 3 skip this block. Otherwise non-empty content wins; with empty content,
            // mark 12 shows the out-clock content (or nothing) followed by the out-clock address,
            // mark 15 shows title plus content, and any other mark shows the new value, then the
            // old value on a second line.
            if (!(calendarLabel.getMark() == 1 || calendarLabel.getMark() == 3)) {
                if (!StringUtils.isEmpty(calendarLabel.getContent())) {
                    aiDetailsBasicContent.setText(calendarLabel.getContent());
                } else if (calendarLabel.getMark() == 12) {
                    String callTitle = "";
                    if (!StringUtils.isEmpty(calendarLabel.getOutclockcontent())) {
                        callTitle = calendarLabel.getOutclockcontent();
                    }
                    aiDetailsBasicContent.setText(callTitle + calendarLabel.getOutclockaddress());
                } else if (calendarLabel.getMark() != 15) {
                    aiDetailsBasicContent.setText("变更后:" + calendarLabel.getNewValue() + "\n变更前:" + calendarLabel.getOldValue());
                } else {
                    aiDetailsBasicContent.setText(calendarLabel.getTitle() + calendarLabel.getContent());
                }
                // The user check below can only hide this row again, never show it.
                aiDetailsUser.setVisibility(View.GONE);
                aiDetailsFollow.setTitle("操作人");
            }
        }
        // Only the name is set here, not visibility, so a row hidden earlier stays hidden.
        if (null != calendarLabel.getUserInfoBean()) {
            aiDetailsUser.setContent(calendarLabel.getUserInfoBean().getUserName());
        } else {
            aiDetailsUser.setVisibility(View.GONE);
        }
        aiDetailsFollow.setVisibility(View.VISIBLE);
        aiDetailsFollow.setContent(calendarLabel.getUserName());
    }

    @Override
    public void onPause() {
        // The binding may already be cleared, hence the null check.
        if (null != aiDetailsBasicRecord) {
            aiDetailsBasicRecord.stopRecord();
        }
        super.onPause();
    }

    @Override
    protected void initData() {
        setBackButtonAndTitle(getString(R.string.contact_record_detail));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // Sets the title again, from the description the data manager holds for this fragment
        // class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsUserInfoAIDetailsFragment.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without arguments nothing is shown. Later resumes reuse the cached bean instead of
        // reading the arguments again.
        if (getArguments() != null) {
            if (null == calendarLabel) {
                calendarLabel = (CalendarLabelBean) getArguments().getSerializable("CalendarLabelBean");
            }
            setData();
        }
    }


    /**
     * One chat row: an AI message with the preference avatar on the left and a customer message
     * with a gender-based avatar and optional voice button on the right. Being an inner class, it
     * uses the enclosing fragment's calendarLabel, mediaPlayer and aiDetailsBasicRecord.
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

        private String voiceUrl;
        /**
         * Field initializers run after super() returns and before initViews, so getContext()
         * already returns the passed context here.
         */
        private String avatarUrl = GlobalConstants.getHeadUrl(getContext()) + GlobalPreference.getInstance(getContext().getApplicationContext()).getAvatar();

        public AIChat(Context context) {
            this(context, null);
        }

        public AIChat(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AIChat(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        @SuppressLint("InflateParams")
        private void initViews(Context mContext) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_userinfo_ai_details_item, null);
            ButterKnife.bind(this, view);
            addView(view);

            aiDetailsItemRightVoice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty voiceUrl makes the click a no-op; the fragment's strip is paused
                    // before the shared player starts.
                    if (!StringUtils.isEmpty(voiceUrl)) {
                        if (null == mediaPlayer) {
                            mediaPlayer = new AudioPlayer(getActivity());
                        }
                        aiDetailsBasicRecord.pauseRecord();
                        mediaPlayer.play(voiceUrl);
                    }
                }
            });
        }

        /**
         * Each side shows only for non-empty text, with the first prefix literal removed. The
         * right avatar is male unless a user bean exists whose sex equals the literal shown, so a
         * missing bean gives the male avatar.
         */
        public void setChatText(String leftContent, String rightContent, String url) {
            voiceUrl = url;
            if (!StringUtils.isEmpty(leftContent)) {
                aiDetailsItemLeft.setVisibility(View.VISIBLE);
                aiDetailsItemLeftContent.setText(leftContent.replaceFirst("AI：", ""));
                GlideWrapper.getSquareAvatar(getContext(), avatarUrl, aiDetailsItemLeftAvatar);
            } else {
                aiDetailsItemLeft.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(rightContent)) {
                aiDetailsItemRight.setVisibility(View.VISIBLE);
                aiDetailsItemRightContent.setText(rightContent.replaceFirst("客户：", ""));
                boolean isMan = calendarLabel.getUserInfoBean() == null || !calendarLabel.getUserInfoBean().getSex().equals("女");
                GlideWrapper.getSquareAvatar(getContext(), isMan ? R.mipmap.ai_avatar_male : R.mipmap.ai_avatar_female, aiDetailsItemRightAvatar);
                // The voice button is visible only when a voice URL exists. Clicks do nothing
                // while voiceUrl is empty.
                aiDetailsItemRightVoice.setVisibility(StringUtils.isEmpty(voiceUrl) ? View.GONE : View.VISIBLE);
            } else {
                aiDetailsItemRight.setVisibility(View.GONE);
            }
        }

    }
}
