/*
 * Shows each lattice from the presenter as a toggle row and saves the chosen set as a position
 * string when the toolbar button is pressed. The presenter must be given through setPresenter
 * before initViews runs, because initViews calls subscribe, which in turn calls showLattices.
 * Toggling a row flips the custom flag on the shared LatticeBean, and saving reads those same
 * objects, stores the string, uploads it if it changed and closes the screen.
 */
package com.lorveno.project.ui.tab.custom;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.SettingItem;

import java.util.List;

/**
 * 宫位调整设置界面
 */

public class LatticeCustomFragment extends BaseFragment implements LatticeCustomContract.View2 {

    /**
     * Set through setPresenter or bindPresenter; it is null until then.
     */
    LatticeCustomContract.Presenter presenter;

    /**
     * The same objects shown as rows; toggles change them in place and the save handler reads
     * them. It is null until showLattices runs.
     */
    List<LatticeBean> lattices;

    @BindView(R.id.lattice_custom_list)
    LinearLayout latticeCustomList;

    @Override
    protected void initViews() {

        setTopTitle(R.string.lattice_custom_title);

        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {

                // Entries with custom 1 go first and all others after, each written as
                // "position:custom,". The trailing comma of each part is then removed.
                StringBuffer otherPoxs = new StringBuffer();
                StringBuffer checkedPoxs = new StringBuffer();
                for (LatticeBean lattice : lattices) {
                    if (lattice.getCustom() == 1) {
                        checkedPoxs.append(lattice.getPosition() + ":" + lattice.getCustom() + ",");
                    } else {
                        otherPoxs.append(lattice.getPosition() + ":" + lattice.getCustom() + ",");
                    }
                }

                if (checkedPoxs.length() != 0)
                    checkedPoxs.delete(checkedPoxs.length() - 1, checkedPoxs.length());
                if (otherPoxs.length() != 0)
                    otherPoxs.delete(otherPoxs.length() - 1, otherPoxs.length());

                // For positions 3, 7 with custom 1 and position 5 with custom 0, the parts are
                // "3:1,7:1" and "5:0", giving "3:1,7:1,5:0".
                String posis = checkedPoxs.toString() + (otherPoxs.length() == 0 ? "" : "," + otherPoxs.toString());

                // The old value is read before setPosition2 overwrites it, so the comparison below
                // sees the previous setting.
                String oldPositon = AppSettings.getInstance(getContext().getApplicationContext()).getPosition();

                AppSettings.getInstance(getContext().getApplicationContext()).setPosition2(posis.toString());

                // The upload and the Lattice change notice happen only when the stored position
                // differs from the checked-only part.
                if(!oldPositon.equals(checkedPoxs.toString())) {
                    ProjectSyncHelper
                            .uploadPosition(getContext(), AppSettings.getInstance(getContext().getApplicationContext()).getPosition());
                    OtherDbManager.notifyDataChanged("content://com.lorveno.project.db/Lattice/");
                }
                ToastUtil.showDefaultToast(getActivity(), R.string.save_success);

                finish();
            }
        });

        // Subscribing last lets the presenter fill the list once the toolbar is set up.
        presenter.subscribe();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lattice_custom;
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any presenter passed here must implement LatticeCustomContract.Presenter, or the cast
        // fails.
        this.bindPresenter((LatticeCustomContract.Presenter) presenter);
    }

    public void bindPresenter(LatticeCustomContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLattices(List<LatticeBean> lattices) {
        this.lattices = lattices;
        for (LatticeBean lattice : lattices) {
            SettingItem item = new SettingItem(getActivity());
            // A lattice with no name shows its words string resource instead.
            item.setText(StringUtil.isEmpty(lattice.getName()) ? getString(lattice.getWords()) : lattice.getName());
            item.setChecked(lattice.getCustom() == 1);
            item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is flipped rather than set from isChecked; it stays in step because
                    // each row starts checked exactly when custom is 1.
                    lattice.setCustom(lattice.getCustom() == 1 ? 0 : 1);
                }
            });

            // Each row gets a one-pixel top gap, no background and item type 2 before it is
            // appended to the list layout.
            item.setPadding(0, 1, 0, 0);
            item.setBackgroundResource(0);
            item.setItemType(2);
            latticeCustomList.addView(item);
        }
    }
}
