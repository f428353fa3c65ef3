/*
 * Groups two type strings, a list of phone strings, lists of TelxBean and CallBean entries and a
 * list of DialType values in one mutable bean. CallBean and TelxBean are separate nested types
 * with identical fields and accessors, so an entry of one cannot be placed in the other's list.
 * Each getter returns its field directly, and every list is null until its setter is called.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.logic.bean.table.DialType;

import java.util.List;

public class AXBConfig {

    private String typeReceived;
    private String typeMissed;
    /**
     * Lists are stored by reference; the getters return the same instances passed to the setters,
     * so changes made through either side are shared.
     */
    private List<String> phone;
    private List<TelxBean> telx;
    private List<CallBean> call;
    private List<DialType> way;

    public List<CallBean> getCall() {
        return call;
    }

    public List<String> getPhone() {
        return phone;
    }

    public List<TelxBean> getTelx() {
        return telx;
    }

    public String getTypeMissed() {
        return typeMissed;
    }

    public String getTypeReceived() {
        return typeReceived;
    }

    public List<DialType> getWay() {
        return way;
    }

    public void setCall(List<CallBean> call) {
        this.call = call;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public void setTelx(List<TelxBean> telx) {
        this.telx = telx;
    }

    public void setTypeMissed(String typeMissed) {
        this.typeMissed = typeMissed;
    }

    public void setTypeReceived(String typeReceived) {
        this.typeReceived = typeReceived;
    }

    public void setWay(List<DialType> way) {
        this.way = way;
    }

    public static class CallBean {
        private String msg;
        private String telx;
        private long type;

        public String getMsg() {
            return msg;
        }

        public String getTelx() {
            return telx;
        }

        public long getType() {
            return type;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTelx(String telx) {
            this.telx = telx;
        }

        /**
         * Takes an int but stores it in a long field, so only values in the int range can be set,
         * while getType returns long; for example 7 is stored and read back as 7L.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    public static class TelxBean {
        private String msg;
        private String telx;
        private long type;

        public String getMsg() {
            return msg;
        }

        public String getTelx() {
            return telx;
        }

        public long getType() {
            return type;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTelx(String telx) {
            this.telx = telx;
        }

        /**
         * Same int-to-long widening as CallBean.setType.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

}
