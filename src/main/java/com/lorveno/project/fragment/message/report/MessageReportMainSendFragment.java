package com.lorveno.project.fragment.message.report;

import com.lorveno.project.fragment.adapter.MessageReportMainAdapter;

/**
 * 我发送的汇报：本地库中我发出的工作汇报，分页加载，不显示发送人
 */
public class MessageReportMainSendFragment extends MessageReportMainReceiveFragment {

    @Override
    protected int reportType() {
        return 1;
    }

    @Override
    protected MessageReportMainAdapter createAdapter() {
        return new MessageReportMainAdapter(getContext(), true);
    }
}
