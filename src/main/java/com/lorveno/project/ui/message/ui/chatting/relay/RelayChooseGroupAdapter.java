/*
 * Binds DemoGroup rows for the relay group list. Each row shows the group photo, name and member
 * count. The avatar view is measured once and its size is reused, so the photo lookup for every
 * row is sized to the same view.
 */
package com.lorveno.project.ui.message.ui.chatting.relay;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.message.ui.group.DemoGroup;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class RelayChooseGroupAdapter extends CommonAdapter<DemoGroup>
{
    /**
     * Both stay -1 until the first bound row measures the avatar view; after that they hold its
     * measured size for all later rows.
     */
    int width = -1;
    int height = -1;
    public RelayChooseGroupAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.chatting_relay_item;
    }

    @Override
    public void convert(ViewHolder holder, final DemoGroup t, final int position)
    {

        if (t != null){
            ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.avatar_iv);
            // Measuring with 0, 0 (an unspecified spec) gives the view's natural size from the
            // layout, even before the view is laid out.
            if(width <= 0 || height <= 0){
                iv.measure(0, 0);
                width = iv.getMeasuredWidth();
                height = iv.getMeasuredHeight();
            }
            // A null photo falls back to the default group head drawable, so a recycled row never
            // keeps the photo of the previous group.
            Bitmap bitmap = ContactLogic.getChatroomPhoto2(t.getGroupId(), width, height);
            if(bitmap != null){
                iv.setImageBitmap(bitmap);
            }else{
                iv.setImageResource(R.drawable.group_head);
            }

            holder.setText(R.id.session_name, t.getName());
            // A count of 5 appears as " (5)", with a leading space after the name.
            holder.setText(R.id.group_member_count, " (" + t.getCount() + ")");

        }
    }
}
