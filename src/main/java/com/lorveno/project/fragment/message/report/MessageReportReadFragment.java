package com.lorveno.project.fragment.message.report;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.view.YHContactsChoiceView;

/**
 * @description 接收人：参数 "ids" 为 "用户id:已读标记,..."（id 可带引号），标记不为 0 的是已读
 */
public class MessageReportReadFragment extends BasicFragment {

    @BindView(R.id.message_report_details_read_already)
    YHContactsChoiceView messageReportDetailsReadAlready;
    @BindView(R.id.message_report_details_read_never)
    YHContactsChoiceView messageReportDetailsReadNever;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_report_read;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageReportReadFragment.class));
        messageReportDetailsReadAlready.setTitleAndInit("已读", false, null);
        messageReportDetailsReadNever.setTitleAndInit("未读", false, null);
    }

    @Override
    protected void initData() {
        String ids = getArguments() == null ? "" : getArguments().getString("ids", "");
        StringBuilder readIds = new StringBuilder();
        StringBuilder unreadIds = new StringBuilder();
        if (ids != null) {
            for (String item : ids.split(",")) {
                String[] info = item.replace("\"", "").split(":");
                if (info[0].length() == 0) {
                    continue;
                }
                StringBuilder target = info.length > 1 && !info[1].equals("0") ? readIds : unreadIds;
                if (target.length() > 0) {
                    target.append(",");
                }
                target.append(info[0]);
            }
        }
        messageReportDetailsReadAlready.setUserInfoList(readIds.toString(), 2);
        messageReportDetailsReadNever.setUserInfoList(unreadIds.toString(), 2);
    }

    @Override
    protected void initListeners() {
    }
}
