/*
 * Binds each SystemReceiver row of the approval lists. The isMyApply flag picks one of two text
 * layouts. For the user's own applications the row shows the template name or a bracketed fallback
 * label and hides the type view. For other lists it shows the sender's name and a bracketed type.
 * Both layouts show the title, the time, a state icon, an unread dot and an avatar.
 */
package com.lorveno.project.ui.approval;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;

public class ApprovalMainItemAdapter extends LayoutAdapter<SystemReceiver>{

    private Context context5;
    /**
     * Fixed for each instance: MyApplyFragment passes true, and the other two lists pass false.
     */
    private boolean isMyApply = false;

    public ApprovalMainItemAdapter(Context context,boolean isMyApply) {
        super(context);
        this.context5 = context;
        this.isMyApply = isMyApply;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_main_item;
    }

    @Override
    public void convert(ViewHolder holder, SystemReceiver item, int position) {
        if(isMyApply){
            // Without a template name, type 9 gets the "other request" label and any other type
            // gets the "leave request" label.
            holder.setText2(R.id.approval_main_item_name,!AppStringUtils.isEmpty(item.getTplName()) ? item.getTplName() : "["+(item.type == 9 ? "其他申请" : "请假申请")+"]");
            // isMyApply is true in this branch, so this always hides the type view.
            holder.setVisible(R.id.approval_main_item_type,!isMyApply);
            holder.setText2(R.id.approval_main_item_count, AppStringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }else{
            // Uses the template name first; without one, type 9 shows the item's own title and any
            // other type is looked up by its number in GlobalParameter.getAppRoval.
            String TypeName = !AppStringUtils.isEmpty(item.getTplName()) ? item.getTplName() : item.type == 9 ? item.title :GlobalParameter.getAppRoval.get(item.type);
            holder.setText2(R.id.approval_main_item_name, item.getUserName());
            holder.setText2(R.id.approval_main_item_type, "["+TypeName+"]");
            holder.setText2(R.id.approval_main_item_count, AppStringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
        // A sentTime of 0 counts as unset, and the server time is shown instead.
        holder.setText2(R.id.approval_main_item_time, DateTimeUtils.formatSmartTime(item.sentTime == 0 ? item.getServiceTime() : item.sentTime));
        // States 1, 2 and 3 have their own icons; any other value, 0 included, shows
        // approval_state_4.
        holder.setImageResource2(R.id.approval_main_item_state,item.state == 1 ? R.drawable.approval_state_1 :
                item.state == 2 ? R.drawable.approval_state_2 :
                item.state == 3 ? R.drawable.approval_state_3 : R.drawable.approval_state_4);
        // The dot shows only when display is 1; INVISIBLE keeps its space, so the row layout does
        // not shift.
        holder.setVisibility2(R.id.approval_main_item_dot, item.display == 1 ? View.VISIBLE : View.INVISIBLE);
        ImageView imageView = (ImageView)holder.findView(R.id.approval_main_item_avatar);
        // the current user's own messages show the locally known avatar
        if(AppSettings.getInstance(context5.getApplicationContext()).getPostIdValue().equals(item.getSender())){
            ImageLoader.loadAvatar(context5, GlobalConstants.getHeadUrl(context5) + AppSettings.getInstance(context5.getApplicationContext()).getAvatar(), imageView);
        }else{
            ImageLoader.loadAvatar(context5, GlobalConstants.getHeadUrl(context5)+item.getAvatar(), imageView);
        }
    }
}
