/*
 * Runs the voice assistant screen: it shows a hint and, on first use, a guide, switches between
 * the start button and a volume line as listening starts and stops, and forwards taps and picks to
 * the presenter. The presenter answers through the view methods, and each answer becomes a
 * VoiceMessage added to a VoiceMainAdapter. showMessage builds the message list and adapter on
 * demand, so the other methods that add to the adapter rely on it having run first. showEmpty
 * discards the list, so the next showMessage rebuilds it.
 */
package com.lorveno.project.ui.voice.main;

import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.VoiceKeyword;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.voice.view.VoiceGuidePopup;
import com.lorveno.project.ui.voice.view.VoiceHelpPopup;
import com.lorveno.project.ui.voice.view.VoiceLineView;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.commonrecyclerview.SpaceItemDecoration;

import java.util.List;

/**
 * 智能语音助理
 */

public class VoiceMainFragment extends BaseFragment implements VoiceMainAdapter.ItemActionListener, VoiceMainContract.MainView {
    private static final String TAG = "VoiceMainFragment";
    @BindView(R.id.voice_main_center)
    RelativeLayout voiceMainCenter;
    @BindView(R.id.voice_main_bottom)
    LinearLayout voiceMainBottom;
    @BindView(R.id.voice_main_line)
    VoiceLineView mVoiceLineView;
    @BindView(R.id.voice_main_ask)
    ImageView voiceMainAsk;
    @BindView(R.id.voice_main_start)
    LinearLayout voiceMainStart;
    @BindView(R.id.voice_main_quick)
    LinearLayout voiceMainQuick;
    @BindView(R.id.voice_main_close)
    ImageView voiceMainClose;
    /**
     * recyclerView stays null until showMessage first builds it, and showEmpty nulls it again;
     * adapter belongs to whichever list is current.
     */
    RecyclerView recyclerView;
    VoiceMainAdapter adapter;
    VoiceMainContract.Presenter presenter;

    public VoiceMainFragment() {

    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((VoiceMainContract.Presenter) presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_main;
    }

    @Override
    protected void initViews() {
        setTitleVisible(false);
        setStatusBarColor(Color.parseColor("#a0333333"));
        setContentBackgroundColor(Color.parseColor("#FFFFFF"));
        // The hint is inflated with no parent and added by hand, because showMessage and showEmpty
        // later swap out the center area's content.
        View hint = LayoutInflater.from(getActivity()).inflate(R.layout.activity_voice_main_hint, null);
        voiceMainCenter.addView(hint);
        // Show the guide once, then clear the first-use flag
        if (AppSettings.getInstance(getActivity().getApplicationContext()).isVoiceFirst()) {
            // The first-use flag is cleared inside the delayed task, after the guide is shown, not
            // when the task is queued.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VoiceGuidePopup guide = new VoiceGuidePopup(VoiceMainFragment.this);
                    guide.showAt(voiceMainStart);
                    AppSettings.getInstance(getActivity().getApplicationContext()).setVoiceFirst(false);
                }
            }, 500);
        }
    }

    @Override
    protected void initData() {
        // presenter is null here unless setPresenter or attachPresenter ran first, and then this
        // call throws.
        presenter.subscribe();
    }

    public void attachPresenter(VoiceMainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.voice_main_ask, R.id.voice_main_start, R.id.voice_main_close})
    void onVoiceClick(View view) {
        switch (view.getId()) {
            case R.id.voice_main_ask:
                VoiceHelpPopup popup = new VoiceHelpPopup(this);
                popup.showAsDropDown(getRootView(), 0, 0, 0);
                break;
            case R.id.voice_main_start:
                // The volume line's visibility is the listening state: hidden means idle, so a tap
                // starts listening and hides the start and quick-action rows.
                if (mVoiceLineView.getVisibility() == View.GONE) {
                    presenter.startListening();
                    voiceMainStart.setVisibility(View.GONE);
                    mVoiceLineView.setVisibility(View.VISIBLE);
                    voiceMainQuick.setVisibility(View.GONE);
                } else {
                    voiceMainStart.setVisibility(View.VISIBLE);
                    mVoiceLineView.setVisibility(View.GONE);
                }
                break;
            case R.id.voice_main_close:
                // A close tap while idle leaves the screen; while listening, it only stops
                // listening and restores the start button.
                if (mVoiceLineView.getVisibility() == View.GONE) {
                    finish();
                } else {
                    voiceMainStart.setVisibility(View.VISIBLE);
                    mVoiceLineView.setVisibility(View.GONE);
                    presenter.stopListening();
                }
                break;
        }
    }

    @OnClick({R.id.voice_main_dial, R.id.voice_main_message, R.id.voice_main_search})
    void onQuickClick(View view) {
        switch (view.getId()) {
            case R.id.voice_main_dial:
                presenter.onQuickAction("打电话");
                break;
            case R.id.voice_main_message:
                presenter.onQuickAction("发短信");
                break;
            case R.id.voice_main_search:
                presenter.onQuickAction("搜索");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // presenter may be null if the screen is destroyed before one was ever attached.
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void updateVolume(int volume) {
        // The null check covers calls that arrive after unbind has cleared the view field.
        if (mVoiceLineView != null) {
            mVoiceLineView.setVolume(volume);
        }
    }

    // Drives the volume line with a random level
    @Override
    protected void handleMessage(Message msg) {
        // Every message gives one update whatever its contents, with a level from 0 to 99.
        updateVolume((int) (Math.random() * 100));
    }

    @Override
    public void resetVoiceUi() {
        voiceMainStart.setVisibility(View.VISIBLE);
        voiceMainQuick.setVisibility(View.VISIBLE);
        mVoiceLineView.setVisibility(View.GONE);
    }

    @Override
    public void showReply(String reply) {
        // Sender 2 marks assistant messages; onTextSelected echoes user text as sender 1.
        VoiceMessage reply1 = new VoiceMessage(2, reply);
        adapter.addMessage(reply1);
    }

    @Override
    public void showWaiting() {
        VoiceMessage reply1 = new VoiceMessage(2, "好的,请稍候");
        adapter.addMessage(reply1);
    }

    @Override
    public void showMessage(int sender, boolean nukkSent, String text) {
        // The list is built when none exists or it is hidden, which replaces the hint or empty
        // view in the center area. adapter is reset so that the new list gets its own. On the
        // first call, for example, recyclerView is null, so the list is built, the check below
        // creates an adapter, and the message becomes its first item.
        if (recyclerView == null || recyclerView.getVisibility() == View.GONE) {
            voiceMainQuick.setVisibility(View.VISIBLE);
            voiceMainCenter.removeAllViews();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_public_recycler, null);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new SpaceItemDecoration(50));
            voiceMainCenter.addView(view);
            adapter = null;
        }
        // A true nukkSent puts an empty adapter on the existing list, so the message starts a
        // fresh conversation; false appends it to the current one.
        if (nukkSent || adapter == null) {
            adapter = new VoiceMainAdapter(getActivity(), this, presenter);
            recyclerView.setAdapter(adapter);
        }
        VoiceMessage message = new VoiceMessage(sender, text);
        adapter.addMessage(message);
    }

    @Override
    public void onUserSelected(UserInfoBean userInfoBean) {
        presenter.onUserSelected(userInfoBean);
    }

    @Override
    public void showUserInfo(int contentType, UserInfoBean userInfoBean) {
        // The header names the one user found, and the caller's contentType is stored on the
        // message along with that single user.
        String text = String.format("为您找到%s的信息如下", userInfoBean.getUserName());
        VoiceMessage message = new VoiceMessage(2, text);
        message.setContentType(contentType);
        message.addUserInfo(userInfoBean);
        adapter.addMessage(message);
    }

    @Override
    public void showEmpty(String title, String content) {
        // Dropping recyclerView here makes the next showMessage build a new list and adapter
        // instead of adding to a detached one.
        voiceMainCenter.removeAllViews();
        recyclerView = null;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_voice_main_nothing, null);
        // When the title or content is empty, that TextView keeps the text the layout defines.
        if (!StringUtil.isEmpty(title)) {
            TextView textView = (TextView) view.findViewById(R.id.voice_main_nothing_title);
            textView.setText(title);
        }
        if (!StringUtil.isEmpty(content)) {
            TextView textView = (TextView) view.findViewById(R.id.voice_main_nothing_content);
            textView.setText(content);
        }
        voiceMainCenter.addView(view);
    }

    @Override
    public void showUserList(String userName, List<UserInfoBean> infos) {
        String text = String.format("为您找到%s的信息如下", userName);
        VoiceMessage message = new VoiceMessage(2, text);
        // Unlike showUserInfo, the type is fixed at 1, and the caller's whole list is attached by
        // reference.
        message.setContentType(1);
        message.setUserInfos(infos);
        adapter.addMessage(message);
    }

    @Override
    public void showKeywords(List<VoiceKeyword> keywords) {
        String text = "为您找到以下文章:";
        VoiceMessage message = new VoiceMessage(2, text);
        message.setContentType(6);
        message.setKeywords(keywords);
        adapter.addMessage(message);
    }

    @Override
    public void onTextSelected(String text) {
        // The search is sent before the text is echoed; the echo uses sender 1 and false, so it
        // joins the current conversation rather than starting a new one.
        presenter.searchText(text);
        showMessage(1, false, text);
    }

    @Override
    public void showSearchPrompt(String prompt) {
        String text = "请点击您要搜索的内容:";
        VoiceMessage message = new VoiceMessage(2, text);
        message.setContentType(5);
        message.setPrompt(prompt);
        adapter.addMessage(message);
    }
}
