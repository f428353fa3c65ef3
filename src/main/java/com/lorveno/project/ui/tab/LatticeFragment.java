package com.lorveno.project.ui.tab;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.tab.custom.LatticeCustomActivity;
import com.lorveno.project.ui.tab.custom.LatticeCustomContract;
import com.lorveno.project.ui.tab.custom.LatticePresenter;
import com.lorveno.project.ui.tab.drag.DragGridView;
import com.lorveno.project.ui.tab.drag.LatticeAdapter;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的"工具"页：以宫格列出 LatticePresenter 给出的功能，点击打开对应界面，右上角进入宫位调整。
 */
public class LatticeFragment extends BaseFragment implements LatticeCustomContract.View2 {

    private LatticeCustomContract.Presenter presenter;
    private LatticeAdapter adapter;
    private Dialog doorDialog;

    @Override
    protected void initViews() {
        setTopTitle(R.string.tab_tool);
        setMainTitleRightTextAndClick(R.string.lattice_custom_title, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(getActivity(), LatticeCustomActivity.class));
            }
        });
        new LatticePresenter(this);
        presenter.subscribe();
        fetchDisplayList();
    }

    /**
     * 用户通用应用设置（与 YH 工具页同一应答）：其中内置功能的 native_num 即本页的功能编号，存为显示列表；
     * 其余（native_num 为空或 -1）是网页应用，存为 CurrencyApplication 的行（id、name、imgUrl、linkUrl），再刷新宫格
     */
    private void fetchDisplayList() {
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCurrencyApplication(getContext(), new BaseObserver<List<UniversalApp>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<UniversalApp>> entity) {
                StringBuilder nums = new StringBuilder();
                JsonArray web = new JsonArray();
                for (UniversalApp app : entity.getData()) {
                    if (app.getNative_num() != null && !app.getNative_num().isEmpty() && !app.getNative_num().equals("-1")) {
                        nums.append(nums.length() == 0 ? "" : ",").append(app.getNative_num());
                    } else {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", app.getId());
                        row.addProperty("name", app.getTitle());
                        row.addProperty("imgUrl", app.getLogo());
                        row.addProperty("linkUrl", app.getUrl());
                        web.add(row);
                    }
                }
                AppSettings.getInstance(CIOApplication.getInstance()).setLatticeDisNum(nums.toString());
                AppSettings.getInstance(CIOApplication.getInstance()).setCurrencyApplication(web.toString());
                if (isAdded()) presenter.subscribe();
            }

            @Override
            public void onHandleError(int code, String msg) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_tool;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LatticeCustomContract.Presenter) presenter;
    }

    @Override
    public void showLattices(List<LatticeBean> lattices) {
        DragGridView grid = (DragGridView) findView(R.id.lattice_grid);
        adapter = new LatticeAdapter(getActivity(), lattices, new ArrayList<LatticeBean>());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LatticeBean lattice = adapter.getLattice(position);
                Intent intent = new Intent(getActivity(), lattice.getmClass());
                if (lattice.getBundle() != null) {
                    intent.putExtras(lattice.getBundle());
                }
                startActivity(intent);
            }
        });
    }

    public Dialog getDoorDialog() {
        return doorDialog;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroyView();
    }
}
