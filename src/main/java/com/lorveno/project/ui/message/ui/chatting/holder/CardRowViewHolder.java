/*
 * Holds the views of one business-card chat row, for both the received and the sent layout.
 * initBaseHolder fills the shared base fields plus the card name, phone, avatar and content
 * container, then records the row type. The card row classes read these views through the getters
 * to bind vCard data and click handlers.
 */
package com.lorveno.project.ui.message.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.message.ui.chatting.model.ChattingRowType;

/**
 * 名片消息布局
 *
 */
public class CardRowViewHolder extends BaseHolder {

    private TextView cardName; //用户姓名
    private TextView cardTel;//联系电话
    private ImageView cardAvatar; //用户头像
    /**
     * The clickable card body; the card rows attach the open-card click and long-click listeners
     * to it.
     */
    private LinearLayout contentCard;

    public CardRowViewHolder(int type) {
        super(type);
    }

    /**
     * Both layouts share the time, avatar, name, phone, mask and content ids. The flag picks the
     * progress bar id, downloading_pb when received and uploading_pb when sent, and sets type to
     * the matching enum id, 10 for received or 11 for sent.
     */
    public BaseHolder initBaseHolder(View baseView, boolean receive) {
        super.initBaseHolder(baseView);
        this.chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        this.cardAvatar = (ImageView) baseView.findViewById(R.id.card_avatar_iv);
        this.cardName = (TextView) baseView.findViewById(R.id.card_name);
        this.cardTel = (TextView) baseView.findViewById(R.id.card_tel);
        this.chattingMaskView = baseView.findViewById(R.id.chatting_maskview);
        this.contentCard = (LinearLayout) baseView.findViewById(R.id.chatting_content_card);

        // The user-name view is looked up in both branches, so setDisplayName works for either
        // direction.
        if (receive) {
            this.chattingUser = (TextView) baseView.findViewById(R.id.chatting_user_tv);
            this.progressBar = (ProgressBar) baseView.findViewById(R.id.downloading_pb);
            this.type = ChattingRowType.CARD_ROW_RECEIVED.getId();
        } else {
            this.progressBar = (ProgressBar) baseView.findViewById(R.id.uploading_pb);
            this.chattingUser = (TextView) baseView.findViewById(R.id.chatting_user_tv);
            this.type = ChattingRowType.CARD_ROW_TRANSMIT.getId();
        }
        // Returns this so a caller can chain after initialisation.
        return this;
    }

    public ImageView getCardAvatar() {
        return cardAvatar;
    }

    public TextView getCardName() {
        return cardName;
    }

    public TextView getCardTel() {
        return cardTel;
    }

    public LinearLayout getContentCard() {
        return contentCard;
    }

}
