/*
 * Wraps a list of VersionInfoBean entries under version_info. Each entry is a flat set of string
 * fields with plain accessors. None of them is parsed, compared or validated here, so any ordering
 * or checking of version text is left to callers.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

/**
 * 服务器版本
 */

public class ServerVersion {

    /**
     * Stays null until setVersion_info is called, and the getter hands back the stored list itself
     * rather than a copy.
     */
    private List<VersionInfoBean> version_info;

    public List<VersionInfoBean> getVersion_info() {
        return version_info;
    }

    public void setVersion_info(List<VersionInfoBean> version_info) {
        this.version_info = version_info;
    }

    /**
     * Static nested class, so entries can be built without an outer ServerVersion instance; even
     * ctime and version are held as raw strings, not as numbers or times.
     */
    public static class VersionInfoBean {
        private String id;
        private String model;
        private String version;
        private String pid;
        private String mac;
        private String eid;
        private String from;
        private String ctime;
        private String operate_type;

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getOperate_type() {
            return operate_type;
        }

        public String getPid() {
            return pid;
        }

        public String getVersion() {
            return version;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
