/*
 * Holds call configuration: a list of call entries, two type strings and a list of DialType
 * values. The getters return the stored lists themselves, so a caller's changes show up in this
 * object. Every field stays null until its setter runs.
 */
package com.lorveno.project.logic.bean.analysis;

import com.belvavio.apps.data.room.db.table.DialType;

import java.util.List;

public class AXBConfigNew {

    private List<CallBeanNew> call;
    private String typeMissed;
    private String typeReceived;
    private List<DialType> way;

    /**
     * Describes one call entry: line number, message, phone list, telx value, a numeric type and a
     * type id.
     */
    public static class CallBeanNew{
        private String line_num;
        private String msg;
        private List<String> phone;
        private String telx;
        /**
         * Kept as long, although one setter takes an int.
         */
        private long type;
        private int type_id;

        public String getLine_num() {
            return line_num;
        }

        public String getMsg() {
            return msg;
        }

        public List<String> getPhone() {
            return phone;
        }

        public String getTelx() {
            return telx;
        }

        public long getType() {
            return type;
        }

        public int getType_id() {
            return type_id;
        }

        public void setLine_num(String line_num) {
            this.line_num = line_num;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }

        public void setTelx(String telx) {
            this.telx = telx;
        }

        /**
         * The int overload widens to long, so setType(3) and setType(3L) store the same value 3.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * Null until setCall runs; the list is returned as stored, not copied.
     */
    public List<CallBeanNew> getCall() {
        return call;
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

    public void setCall(List<CallBeanNew> call) {
        this.call = call;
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
}
