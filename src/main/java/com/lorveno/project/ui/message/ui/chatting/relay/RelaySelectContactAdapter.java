/*
 * Binds recent Conversation rows for the relay contact list. A session id that starts with "G" in
 * any case marks a group: it shows the member count and loads the group photo. Any other id loads
 * the user's circular avatar and hides the count. Images load asynchronously into the row's
 * ImageView through ContactLogic.
 */
package com.lorveno.project.ui.message.ui.chatting.relay;

import android.content.Context;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.ui.message.ui.chatting.model.Conversation;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class RelaySelectContactAdapter extends CommonAdapter<Conversation>
{
    /**
     * They stay -1 until the first group row measures its avatar view, then they are reused for
     * every row.
     */
    int width = -1;
    int height = -1;

    public RelaySelectContactAdapter(Context context)
    {
        super(context);
    }
    @Override
    public void convert(ViewHolder holder, Conversation t, int position)
    {
        holder.setText(R.id.session_name ,t.getUsername());

        ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.avatar_iv);
        // The id is upper-cased first, so "g12" and "G12" both count as groups.
        if(t.getSessionId().toUpperCase().startsWith("G"))
        {
            if(width <= 0 || height <= 0)
            {
                iv.measure(0, 0);
                width = iv.getMeasuredWidth();
                height = iv.getMeasuredHeight();
            }
            holder.setVisible(R.id.group_member_count,true);
            holder.setText(R.id.group_member_count,"("+t.getGroupMemberCount()+")");
            // The photo loads asynchronously into iv, sized by the cached measurement.
            ContactLogic.AysnChatroomPhoto2(t.getSessionId(), width, height, iv);
        }
        else
        {
            // Uses whatever width and height have been cached, which is still -1 if no group row
            // has been bound yet.
            ContactLogic.AysnCircularPhoto(t.getAvatar(), width, height, iv);
            holder.setVisible(R.id.group_member_count,false);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.chatting_relay_item;
    }
}
