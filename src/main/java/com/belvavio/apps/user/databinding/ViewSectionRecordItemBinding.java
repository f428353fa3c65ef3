/*
 * Gives typed access to a list item layout whose RelativeLayout root holds thirty required
 * descendants: constraint containers, a RecordEnclosureView, a RecyclerView, a horizontal scroll
 * area, images, labels and two plain line views. Both inflate overloads end in bind, the only path
 * to a binding. bind searches the root for each ID in a fixed order and stops at the first missing
 * one. It builds the binding only when every lookup succeeds, so callers can use any field without
 * null checks.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.user.R;
import com.belvavio.apps.user.widgets.RecordEnclosureView;

/**
 * 纪要列表数据 item
 */
public final class ViewSectionRecordItemBinding implements ViewBinding {
    /**
     * The root is only cast in bind, never looked up by ID, and is exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Field names are the layout IDs in camel case: cl_content_1 becomes clContent1, tv2_ic
     * becomes tv2Ic and tv_content1 becomes tvContent1. A renamed ID renames its field and breaks
     * callers that use the old name.
     */
    @NonNull
    public final ConstraintLayout clAiContent;
    @NonNull
    public final ConstraintLayout clContent1;
    @NonNull
    public final ConstraintLayout clContent2;
    @NonNull
    public final ConstraintLayout clFloat;
    /**
     * Typed as the app's RecordEnclosureView, so the layout element with this ID must be that
     * class or a subclass. Otherwise the assignment in bind throws ClassCastException instead of
     * the missing-view error.
     */
    @NonNull
    public final RecordEnclosureView enclosure;
    @NonNull
    public final TextView floatLine;
    /**
     * bind only finds this RecyclerView. Nothing here gives it an adapter or layout manager, so
     * that work falls to whoever holds the binding.
     */
    @NonNull
    public final RecyclerView grid;
    /**
     * hsMain and hsView are each searched from the root, not from one another. Moving one inside
     * the other in the layout does not change how bind finds them.
     */
    @NonNull
    public final LinearLayout hsMain;
    @NonNull
    public final HorizontalScrollView hsView;
    @NonNull
    public final ImageView ivPurpose;
    @NonNull
    public final ImageView ivRecording;
    @NonNull
    public final ImageView ivTagIcon;
    /**
     * A RelativeLayout found under the root, distinct from rootView even though both have the same
     * type.
     */
    @NonNull
    public final RelativeLayout rlLine;
    @NonNull
    public final TextView tv2Ic;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvHitText;
    @NonNull
    public final TextView tvIc;
    @NonNull
    public final TextView tvPool;
    @NonNull
    public final TextView tvPoolText;
    @NonNull
    public final TextView tvPurpose;
    @NonNull
    public final TextView tvPurposeText;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpdate;
    /**
     * vLineDown and vLineUp are typed as plain View, so the layout may use any view class for
     * these IDs without breaking the lookup.
     */
    @NonNull
    public final View vLineDown;
    @NonNull
    public final View vLineUp;

    /**
     * The views arrive in the same order bind passes them. Many neighbouring parameters share the
     * TextView type, so swapping two of them here or at the call still compiles but wires the
     * wrong views to the fields.
     */
    private ViewSectionRecordItemBinding(
            @NonNull RelativeLayout rootView, @NonNull ConstraintLayout clAiContent,
            @NonNull ConstraintLayout clContent1, @NonNull ConstraintLayout clContent2,
            @NonNull ConstraintLayout clFloat, @NonNull RecordEnclosureView enclosure,
            @NonNull TextView floatLine, @NonNull RecyclerView grid,
            @NonNull LinearLayout hsMain, @NonNull HorizontalScrollView hsView,
            @NonNull ImageView ivPurpose, @NonNull ImageView ivRecording,
            @NonNull ImageView ivTagIcon, @NonNull RelativeLayout rlLine,
            @NonNull TextView tv2Ic, @NonNull TextView tvAddress,
            @NonNull TextView tvContent1, @NonNull TextView tvContent2,
            @NonNull TextView tvDetails, @NonNull TextView tvFollow,
            @NonNull TextView tvHitText, @NonNull TextView tvIc, @NonNull TextView tvPool,
            @NonNull TextView tvPoolText, @NonNull TextView tvPurpose,
            @NonNull TextView tvPurposeText, @NonNull TextView tvTime,
            @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
            @NonNull View vLineDown, @NonNull View vLineUp) {
        this.rootView = rootView;
        this.clAiContent = clAiContent;
        this.clContent1 = clContent1;
        this.clContent2 = clContent2;
        this.clFloat = clFloat;
        this.enclosure = enclosure;
        this.floatLine = floatLine;
        this.grid = grid;
        this.hsMain = hsMain;
        this.hsView = hsView;
        this.ivPurpose = ivPurpose;
        this.ivRecording = ivRecording;
        this.ivTagIcon = ivTagIcon;
        this.rlLine = rlLine;
        this.tv2Ic = tv2Ic;
        this.tvAddress = tvAddress;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvDetails = tvDetails;
        this.tvFollow = tvFollow;
        this.tvHitText = tvHitText;
        this.tvIc = tvIc;
        this.tvPool = tvPool;
        this.tvPoolText = tvPoolText;
        this.tvPurpose = tvPurpose;
        this.tvPurposeText = tvPurposeText;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
        this.vLineDown = vLineDown;
        this.vLineUp = vLineUp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSectionRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params until
        // a container adds it, such as a RecyclerView adapter that adds the item itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSectionRecordItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Handing parent to the inflater while attach is false yields layout params that match
        // parent without attaching. Attaching, when asked, is done by the next step instead.
        View root = inflater.inflate(R.layout.view_section_record_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent: a true attachToParent with a null parent throws here before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSectionRecordItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order listed here, which is alphabetical by ID name, and the first
        // null breaks out of the block. Views later in the list are never searched once an earlier
        // one is missing.
        missingId:
        {
            id = R.id.cl_ai_content;
            ConstraintLayout clAiContent = ViewBindings.findChildViewById(rootView, id);
            if (clAiContent == null) {
                break missingId;
            }

            id = R.id.cl_content_1;
            ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
            if (clContent1 == null) {
                break missingId;
            }

            id = R.id.cl_content_2;
            ConstraintLayout clContent2 = ViewBindings.findChildViewById(rootView, id);
            if (clContent2 == null) {
                break missingId;
            }

            id = R.id.cl_float;
            ConstraintLayout clFloat = ViewBindings.findChildViewById(rootView, id);
            if (clFloat == null) {
                break missingId;
            }

            id = R.id.enclosure;
            // The generic lookup takes its type from this declaration, so a mismatch surfaces here
            // as a ClassCastException rather than a null.
            RecordEnclosureView enclosure = ViewBindings.findChildViewById(rootView, id);
            if (enclosure == null) {
                break missingId;
            }

            id = R.id.float_line;
            TextView floatLine = ViewBindings.findChildViewById(rootView, id);
            if (floatLine == null) {
                break missingId;
            }

            id = R.id.grid;
            RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.hs_main;
            LinearLayout hsMain = ViewBindings.findChildViewById(rootView, id);
            if (hsMain == null) {
                break missingId;
            }

            id = R.id.hs_view;
            HorizontalScrollView hsView = ViewBindings.findChildViewById(rootView, id);
            if (hsView == null) {
                break missingId;
            }

            id = R.id.iv_purpose;
            ImageView ivPurpose = ViewBindings.findChildViewById(rootView, id);
            if (ivPurpose == null) {
                break missingId;
            }

            id = R.id.iv_recording;
            ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
            if (ivRecording == null) {
                break missingId;
            }

            id = R.id.iv_tag_icon;
            ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTagIcon == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
            if (rlLine == null) {
                break missingId;
            }

            // tv2_ic sorts before tv_address because the digit comes before the underscore, which
            // is why it is checked first among the labels.
            id = R.id.tv2_ic;
            TextView tv2Ic = ViewBindings.findChildViewById(rootView, id);
            if (tv2Ic == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_content1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_details;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_hit_text;
            TextView tvHitText = ViewBindings.findChildViewById(rootView, id);
            if (tvHitText == null) {
                break missingId;
            }

            id = R.id.tv_ic;
            TextView tvIc = ViewBindings.findChildViewById(rootView, id);
            if (tvIc == null) {
                break missingId;
            }

            id = R.id.tv_pool;
            TextView tvPool = ViewBindings.findChildViewById(rootView, id);
            if (tvPool == null) {
                break missingId;
            }

            id = R.id.tv_pool_text;
            TextView tvPoolText = ViewBindings.findChildViewById(rootView, id);
            if (tvPoolText == null) {
                break missingId;
            }

            id = R.id.tv_purpose;
            TextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
            if (tvPurpose == null) {
                break missingId;
            }

            id = R.id.tv_purpose_text;
            TextView tvPurposeText = ViewBindings.findChildViewById(rootView, id);
            if (tvPurposeText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.v_line_down;
            // A plain View target accepts whatever view carries this ID, so only a missing ID can
            // stop the lookup.
            View vLineDown = ViewBindings.findChildViewById(rootView, id);
            if (vLineDown == null) {
                break missingId;
            }

            id = R.id.v_line_up;
            View vLineUp = ViewBindings.findChildViewById(rootView, id);
            if (vLineUp == null) {
                break missingId;
            }

            // Every reference passed here was checked non-null. The root cast comes last, so a
            // layout whose top element is not a RelativeLayout fails only after all thirty lookups
            // succeed.
            return new ViewSectionRecordItemBinding((RelativeLayout) rootView, clAiContent,
                    clContent1, clContent2, clFloat, enclosure, floatLine, grid, hsMain, hsView,
                    ivPurpose, ivRecording, ivTagIcon, rlLine, tv2Ic, tvAddress, tvContent1,
                    tvContent2, tvDetails, tvFollow, tvHitText, tvIc, tvPool, tvPoolText, tvPurpose,
                    tvPurposeText, tvTime, tvTitle, tvUpdate, vLineDown, vLineUp);
        }
        // id keeps the first failed lookup. For example, if both tv_time and tv_title were absent,
        // the message would name tv_time, since its check comes first and the later one never
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
