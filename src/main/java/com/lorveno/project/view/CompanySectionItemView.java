package com.lorveno.project.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.CompanyManagementRecordAnalysis;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.utils.StringUtils;

/**
 * 公司管理记录的一行：时间、操作标题、操作人与变更内容，按在当天分组中的位置显示时间线。
 * 与客户记录行共用 fragment_section_client_record_item_view 布局。
 */
public class CompanySectionItemView extends LinearLayout {

    private TextView timeView;
    private TextView titleView, followView, contentView;
    private ImageView tagIcon;
    private View upLine, downLine, floatLine;

    public CompanySectionItemView(Context context) {
        this(context, null);
    }

    public CompanySectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_section_client_record_item_view, null);
        timeView = itemView.findViewById(R.id.client_record_item_time);
        titleView = itemView.findViewById(R.id.client_record_item_title);
        followView = itemView.findViewById(R.id.client_record_item_follow);
        contentView = itemView.findViewById(R.id.client_record_item_content1);
        tagIcon = itemView.findViewById(R.id.client_record_item_tag_icon);
        upLine = itemView.findViewById(R.id.client_record_item_up_line);
        downLine = itemView.findViewById(R.id.client_record_item_down_line);
        floatLine = itemView.findViewById(R.id.grid_contact_client_record_float_line);
        // 公司记录没有录音、图片、附件与地址
        itemView.findViewById(R.id.client_record_item_content2).setVisibility(View.GONE);
        itemView.findViewById(R.id.client_record_item_recording).setVisibility(View.GONE);
        itemView.findViewById(R.id.grid_contact_client_record_float_img).setVisibility(View.GONE);
        itemView.findViewById(R.id.grid_contact_client_record_float_enclosure).setVisibility(View.GONE);
        itemView.findViewById(R.id.grid_contact_client_record_float_address).setVisibility(View.GONE);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int getMarkIcon(int mark) {
        switch (mark) {
            case 1:
            case 11:
                return R.mipmap.record_client_add;
            case 4:
            case 13:
                return R.mipmap.record_client_giveup;
            default:
                return R.mipmap.record_client_updata;
        }
    }

    /**
     * 第一条不显示上方线，最后一条不显示下方线，只有一条时都不显示
     */
    private void updateLines(int position, int count) {
        upLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        downLine.setVisibility(position == count - 1 ? View.INVISIBLE : View.VISIBLE);
        floatLine.setVisibility(position == count - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public void render(SectionItem item, int position, int count) {
        CompanyManagementRecordAnalysis analysis = (CompanyManagementRecordAnalysis) item.getBean();
        updateLines(position, count);
        timeView.setText(DateUtil.parseStringByTimeMilles(analysis.getCtime(), "HH:mm"));
        titleView.setText(item.getText());
        followView.setText(analysis.getUsername());
        tagIcon.setImageResource(getMarkIcon(analysis.getMark()));
        if (StringUtils.isEmpty(analysis.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(analysis.getContent());
        }
    }
}
