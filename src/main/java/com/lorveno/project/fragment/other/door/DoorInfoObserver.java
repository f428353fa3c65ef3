/*
 * Turns a server response's list of door beans into door records, copying each bean's id, parent
 * id as lock id, attendance and installed lock name. Records whose id is 0 are left out, and a
 * null data list gives an empty list.
 */
package com.lorveno.project.fragment.other.door;

import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;

import java.util.ArrayList;
import java.util.List;

class DoorInfoObserver extends BaseObserver<List<DoorInfoBean>> {
    @Override
    public void onHandleSuccess(BaseEntity<List<DoorInfoBean>> doorInfoBeanEntity) {

        List<DoorInfo> doorInfoList = new ArrayList<>();
        if (doorInfoBeanEntity.getData() != null) {
            for (DoorInfoBean item : doorInfoBeanEntity.getData()) {
                DoorInfo doorInfo = new DoorInfo();
                doorInfo.setId(item.getId());
                doorInfo.setLockId(item.getPid());
                doorInfo.setAttendance(item.getAttendance());
                doorInfo.setLockName(item.getInstall_lock_name());
                // The id is read back from the record after copying, so a bean with id 0 gives no
                // entry.
                if (doorInfo.getId() != 0) doorInfoList.add(doorInfo);
            }
        }
    }

    @Override
    public void onHandleError(int mErrorType, String errorMsg) {

    }
}
