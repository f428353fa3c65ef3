/*
 * Takes a phone number and SIM type for one card slot and binds them to that slot's SIM on the
 * server. initView reads the slot index from the arguments and sets a hint, and initData loads the
 * device SIM list and a cached list of SIM types. Picking a type from the bottom sheet stores it
 * on the slot's PhoneSimInfo. The bind button checks the number and sends it with that entry's
 * IMSI and type, closing the screen on success.
 */
package com.lorveno.project.fragment.setting.sim;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.table.SimTypeList;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.belvavio.apps.data.room.entity.PhoneSimInfo;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.belvavio.apps.route.DialServiceProvider;

import java.util.List;

public class SettingSimManualFragment extends BasicFragment {
    @BindView(R.id.phone)
    YHEditInfoView phone;
    @BindView(R.id.type)
    YHEditInfoView type;
    @BindView(R.id.btn)
    GlobalThemeButton btn;

    /**
     * SIM entries indexed by cardSlot, and type choices are written into them.
     */
    private List<PhoneSimInfo> simInfos;
    /**
     * Fills the type bottom sheet; item positions follow this list's order.
     */
    private List<SimTypeList> simTypes;

    private String imsi;
    /**
     * Zero-based slot index from the arguments, used as an index into simInfos.
     */
    private int cardSlot;

    /**
     * The tag holds the type number as text, so stringToInt turns it back, e.g. tag "2" sets type
     * 2 on the slot's entry, while text is only the shown label.
     */
    private void onSheetItemSelected(RUIBottomSheet sheet, View itemView, int position, String text, String tag) {
        sheet.dismiss();
        simInfos.get(cardSlot).setType(StringUtils.stringToInt(tag));
        type.setContent(text);
    }

    /**
     * Sends the IMSI and type from simInfos at cardSlot with the entered number. Both callbacks
     * close the progress bar, but only success shows the fixed message and pops the screen. Errors
     * show the server's message.
     */
    private void bindPhone() {
        showLoadProgressBar(R.string.simBing);
        BaseObserver baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                dismiss();
                showMsg("\u7ed1\u5b9a\u6210\u529f");
                popBackStack();
            }

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }
        };
        HttpRetrofitHelper.
                getInstance(getContext()).
                getHttpRequestHelper().
                simBindPhone(getContext(), simInfos.get(cardSlot).getImsi(), phone.getContent(), simInfos.get(cardSlot).getType(), baseObserver);
        // The observer is registered with the fragment's disposables, beside the request it is
        // handed to.
        addDisposable(baseObserver);
    }

    @OnClick({R.id.btn, R.id.type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // An empty number gets its own message before the format check runs.
                String phoneString = phone.getContent();
                if (StringUtils.isEmpty(phoneString)) {
                    showMsg(R.string.simPhone);
                    return;
                }

                // A non-empty number that fails isPhoneNumber shows an error, and no request is
                // sent.
                if(StringUtils.isPhoneNumber(phoneString)) {
                    bindPhone();
                } else {
                    showMsg(R.string.simPhoneError);
                }
                break;
            case R.id.type:
                // If simTypes is null or empty, the sheet is built with no items.
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                if (simTypes != null && simTypes.size() > 0) {
                    for (SimTypeList simType : simTypes) {
                        // The numeric type becomes the item tag as text, e.g. type 3 gives tag
                        // "3", which onSheetItemSelected parses back.
                        builder.addItem(simType.getInfo(), simType.getType() + "");
                    }
                }

                // The label is read from simTypes at the tapped position, which lines up with the
                // order in which items were added above.
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) ->
                        onSheetItemSelected(dialog, itemView, position, simTypes.get(position).getInfo(), tag)).build().show();
                break;
        }
    }

    @Override
    protected void initListeners() {
        // The title is the description looked up for this fragment's class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_sim_manual_fragment;
    }

    @Override
    protected void initData() {
        simInfos = DialServiceProvider.INSTANCE.getPhoneSimInfo();
        // The cached object is cast unchecked to the SIM type list.
        simTypes = (List<SimTypeList>) DataCacheUtil.getInstance().getObject1();
    }

    @Override
    protected void initView() {
        imsi = getArguments().getString("IMSI");
        cardSlot = getArguments().getInt("Card");
        List<PhoneSimInfo> phoneSimInfos = DialServiceProvider.INSTANCE.getPhoneSimInfo();
        // With more than one SIM the hint includes cardSlot plus one, so slot 0 shows as 1; with
        // one SIM or none it uses a hint without a number.
        phone.setHint(phoneSimInfos != null && phoneSimInfos.size() > 1 ? "\u8bf7\u8f93\u5165\u5361\u69fd" + (cardSlot+1) + "\u624b\u673a\u53f7\u7801" : "\u8bf7\u8f93\u5165\u5361\u69fd\u624b\u673a\u53f7\u7801");
    }
}
