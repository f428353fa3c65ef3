/*
 * Binds a received business-card message. buildChatView reuses or inflates the incoming card
 * layout. buildChattingData parses the text body as a vCard, shows its name and phone, and starts
 * an async circular avatar load. A tap on the card opens a stranger contact page built from that
 * vCard. No context menu is offered.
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
import com.lorveno.project.ui.message.ui.chatting.holder.BaseHolder;
import com.lorveno.project.ui.message.ui.chatting.holder.CardRowViewHolder;
import com.lorveno.project.ui.message.ui.chatting.view.ChattingItemContainer;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 接收的名片信息 布局
 *
 */
public class BusinessCardRxRow extends BaseChattingRow {

    public BusinessCardRxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // The existing view is reused only when its tagged holder has this row's type; otherwise
        // the incoming card layout is inflated and a fresh holder is tagged on it.
        if (convertView == null || ((BaseHolder) convertView.getTag()).getType() != mRowType) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_from_card);
            CardRowViewHolder holder = new CardRowViewHolder(mRowType);
            holder.initBaseHolder(convertView, true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getChatViewType() {
        // Returns the ordinal, 9 for CARD_ROW_RECEIVED, not its id 10.
        return ChattingRowType.CARD_ROW_RECEIVED.ordinal();
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, ECMessage detail, final int position) {
        CardRowViewHolder cardRowHolder = (CardRowViewHolder) holder;
        // The body is assumed to be a text body whose message string holds the vCard.
        ECTextMessageBody messageBody = (ECTextMessageBody) detail.getBody();
        //解析Vcard信息
        final VcardBean vcard = VcardAnalysisUtils.getVcardBean(messageBody.getMessage());
        // On a parse failure it returns before touching the card views, so a reused view keeps its
        // previous text and listeners.
        if (vcard == null) {
            return;
        }
        //名片展示
        cardRowHolder.getCardName().setText(vcard.getName());
        cardRowHolder.getCardTel().setText(VcardAnalysisUtils.getVcardPhone(vcard.getUserPhone()));

        //异步加载图片
        ImageView cardAvatar = cardRowHolder.getCardAvatar();
        // Width and height are read at bind time and are 0 if the view has not been laid out yet.
        ContactLogic.AysnCircularPhoto("", cardAvatar.getWidth(), cardAvatar.getHeight(), cardAvatar);

        LinearLayout cardContentLayout = cardRowHolder.getContentCard();

        cardContentLayout.setTag(cardRowHolder);
        //添加点击事件
        //点击事件打开名片信息
        cardContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh UserInfoBean from the parsed vCard with type 3 and the stranger
                // flag set, and opens the contact page in the MainActivity held by context.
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
                // Returns false so the long press is not consumed and Android may go on to its
                // default long-press handling.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu contextMenu, View view, ECMessage mMessage) {
        // Adds no menu entries and reports none.
        return false;
    }
}
