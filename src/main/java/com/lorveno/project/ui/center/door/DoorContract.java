/*
 * Declares the pair of interfaces that link the door list screen to its presenter.
 */
package com.lorveno.project.ui.center.door;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface DoorContract {

    interface DoorContractView extends BaseView<DoorContractPresenter>{

    }

    interface DoorContractPresenter extends BasePresenter{
        void resetDialog();
        void loadCheckingSituation(Context context);
        /**
         * With mode 2 the name and did are stored at once; the scan path passes null and the door
         * is filled in later from the found key.
         */
        void openDoor(Context context,int mode,@Nullable String name,@Nullable String did);
        void setDoorList(List<DoorInfo> doorList);
        void closeDialog();
        void bindContext(Context context);

    }
}
