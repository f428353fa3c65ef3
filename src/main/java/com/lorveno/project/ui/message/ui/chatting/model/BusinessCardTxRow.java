/*
 * Binds a sent business-card message. It works like the received card row but uses the outgoing
 * layout. It also takes the adapter's shared click listener from the ChattingFragment so that
 * send-state icons and resend taps are wired through getMsgStateResId. The state is bound even
 * when the vCard cannot be parsed.
 */
package com.lorveno.project.ui.message.ui.chatting.model;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoFragment;
import com.lorveno.project.ui.message.ui.chatting.ChattingFragment;
import com.lorveno.project.ui.message.ui.chatting.holder.BaseHolder;
import com.lorveno.project.ui.message.ui.chatting.holder.CardRowViewHolder;
import com.lorveno.project.ui.message.ui.chatting.view.ChattingItemContainer;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.FindFragmentFromActivityUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 名片给出去的消息布局
 *
 */
public class BusinessCardTxRow extends BaseChattingRow {

    public BusinessCardTxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Reuse follows the same type check as the received row, inflating the outgoing card
        // layout with the sent holder setup.
        if (convertView == null || ((BaseHolder) convertView.getTag()).getType() != mRowType) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_to_card);
            CardRowViewHolder holder = new CardRowViewHolder(mRowType);
            holder.initBaseHolder(convertView, false);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getChatViewType() {
        // Returns the ordinal 10, while CARD_ROW_TRANSMIT's id is 11.
        return ChattingRowType.CARD_ROW_TRANSMIT.ordinal();
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, ECMessage detail, final int position) {
        CardRowViewHolder cardRowHolder = (CardRowViewHolder) holder;
        ECTextMessageBody messageBody = (ECTextMessageBody) detail.getBody();
        //解析Vcard信息
        final VcardBean vcard = VcardAnalysisUtils.getVcardBean(messageBody.getMessage());

        // The fragment must be present, since its adapter is dereferenced directly for the
        // state-icon listener.
        ChattingFragment mFrag = (ChattingFragment) FindFragmentFromActivityUtil.getSubFragmentInMainActivity(context, ChattingFragment.class.getName());
        // 发送状态的点击事件
        View.OnClickListener onClickListener = mFrag.getChattingAdapter().getOnClickListener();
        // With no early return, a failed parse skips only the card fields and the state icon is
        // still updated below.
        if (vcard != null) {
            //名片展示
            cardRowHolder.getCardName().setText(vcard.getName());
            cardRowHolder.getCardTel().setText(VcardAnalysisUtils.getVcardPhone(vcard.getUserPhone()));

            //异步加载图片
            ImageView cardAvatar = cardRowHolder.getCardAvatar();
            // The avatar size is taken at bind time, so it is 0 before first layout.
            ContactLogic.AysnCircularPhoto("", cardAvatar.getWidth(), cardAvatar.getHeight(), cardAvatar);

            LinearLayout cardContentLayout = cardRowHolder.getContentCard();

            cardContentLayout.setTag(cardRowHolder);
            //添加点击事件
            //点击事件打开名片信息
            cardContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same stranger contact page as the received card, built from the
                    // parsed vCard with type 3.
                    Bundle ubundle = new Bundle();
                    UserInfoBean mUserInfo = new UserInfoBean();
                    mUserInfo.setVcard(vcard);
                    mUserInfo.setType(3);
                    ubundle.putSerializable("UserInfoBean", mUserInfo);
                    ubundle.putBoolean("isLookStrangerInfo", true);
                    ((MainActivity) context).loadFragment(ContactsUserInfoFragment.class, ubundle);
                }
            });
            //长安点击事件
            cardContentLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Not consumed, so default long-press handling may follow.
                    return false;
                }
            });
        }
        // Sets the SMS marker, resend icon or spinner from the message status and wires the resend
        // tap through the adapter's listener.
        getMsgStateResId(position, cardRowHolder, detail, onClickListener);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu contextMenu, View view, ECMessage mMessage) {
        // No context menu entries for sent cards.
        return false;
    }
}
