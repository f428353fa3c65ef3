/*
 * Observer for a submit request. On success it stamps every returned SubmitReturnBean with operate
 * ID 3 and user type 2 and hands the list to DBContacts.UserInfoSubmitReturn, and null or empty
 * data skips that write.
 */
package com.lorveno.project.logic.upload;

import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.RLog;

import java.util.List;

class DataSubmitRunnable$19 extends BaseObserver<List<SubmitReturnBean>> {
    DataSubmitRunnable this$0;

    @Override
    public void onHandleError(int code, String msg) {
        // Both outcomes clear running on the DataSubmitRunnable held in this$0, so the error path
        // and the success path each reset it.
        this.this$0.running = false;
        RLog.w(code + " " + msg);
    }

    @Override
    public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
        if (t.getData() != null && t.getData().size() > 0) {
            for (SubmitReturnBean code : t.getData()) {
                code.setOperateID(3);
                code.setUserType(2);
            }
            DBContacts.getInstance().UserInfoSubmitReturn(t.getData());
        }
        this.this$0.running = false;
    }
}
