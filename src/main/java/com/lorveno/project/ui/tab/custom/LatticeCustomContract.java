/*
 * Pairs the lattice settings view, which receives the list through showLattices, with its
 * presenter contract.
 */
package com.lorveno.project.ui.tab.custom;

import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface LatticeCustomContract {

    interface View2 extends BaseView<Presenter> {

        void showLattices(List<LatticeBean> lattices);
    }

    interface Presenter extends BasePresenter {

    }
}
