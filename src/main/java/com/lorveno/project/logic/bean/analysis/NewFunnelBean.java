package com.lorveno.project.logic.bean.analysis;

import java.util.List;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getNewFunnelData）
 */
public class NewFunnelBean {
    private List<Stage> list;
    private Target target;

    public List<Stage> getList() {
        return list;
    }

    public Target getTarget() {
        return target;
    }

    /**
     * 阶段：名称和流入数
     */
    public static class Stage {
        private String title;
        private int flownum;

        public String getTitle() {
            return title;
        }

        public int getFlownum() {
            return flownum;
        }
    }

    /**
     * 各阶段的目标数，按阶段顺序
     */
    public static class Target {
        private int[] stage;

        public int getStage(int index) {
            return stage == null || index >= stage.length ? 0 : stage[index];
        }
    }
}
