/*
 * Pairs a voice assistant view, which shows volume, chat messages, user results, keywords and
 * prompts, with a presenter that takes user picks, quick actions, listening start and stop, and
 * text searches.
 */
package com.lorveno.project.ui.voice.main;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.VoiceKeyword;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface VoiceMainContract {
    interface MainView extends BaseView<Presenter> {
        void updateVolume(int volume);

        void resetVoiceUi();

        void showReply(String reply);

        void showWaiting();

        /**
         * In the fragment's implementation, type is the sender id, and a true flag starts a fresh
         * message list.
         */
        void showMessage(int type, boolean nukkSent, String text);

        void showUserInfo(int contentType, UserInfoBean userInfo);

        void showEmpty(String name, String message);

        void showUserList(String name, List<UserInfoBean> infos);

        void showKeywords(List<VoiceKeyword> keywords);

        void showSearchPrompt(String prompt);
    }

    interface Presenter extends BasePresenter {
        void onUserSelected(UserInfoBean userInfo);

        void onQuickAction(String action);

        boolean startListening();

        void stopListening();

        void searchText(String prompt);
    }
}
