/*
 * Decides what a tap on an audio item shows: a bottom-sheet lyric dialog when timed lyric lines
 * exist, otherwise a popup player. The constructor normalizes the audio url and builds one
 * PopupAudioPlayer. onClick first reuses lyrics already held in lrcList. It falls back to the
 * popup when the item has no id or url, the device is offline, or a request has already started.
 * Otherwise it calls fetchLrc, which tries lyrics stored through CalendarLabelManager before
 * asking the server through HttpRetrofitHelper.
 */
package com.lorveno.project.ui.calendars;

import android.content.Context;
import android.view.View;

import com.lorveno.project.logic.bean.Lrc;
import com.lorveno.project.logic.bean.analysis.AudioLrc;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NetworkUtil;
import com.google.gson.Gson;

import java.util.List;

public class AudioLrcClickListener implements View.OnClickListener {
    private Context context;
    private PopupAudioPlayer player;
    /**
     * Set when fetchLrc starts; from then on, clicks that find no lyrics in lrcList go to the
     * popup player rather than fetching again.
     */
    private boolean requesting = false;
    private int audioId, type;
    private String url;
    /**
     * Lyrics kept across clicks; filled from the local store or a successful response, so the next
     * click opens the dialog without another lookup.
     */
    private List<Lrc> lrcList;

    public AudioLrcClickListener(Context context, int audioId, String url, int sourceType,
                                 int type) {
        this.context = context;
        this.audioId = audioId;
        this.type = type;
        // With an empty url the constructor stops here, leaving url and player null; the null
        // checks before each play() then make such clicks do nothing.
        if (AppStringUtils.isEmpty(url)) {
            return;
        }
        // Relative .mp3 paths from any source type other than 36 are routed through the fixed
        // server prefix unless FileAccessor reports them as local storage; the lowercase check
        // means "rec/a.MP3" qualifies as well as "rec/a.mp3".
        if (sourceType != 36 && !url.contains("http://") && !url.contains("https://") && url.toLowerCase()
                .endsWith(".mp3")) {
            if (!FileAccessor.isLocalStorage(context, url)) {
                url = "http://203.0.113.10:8081/play_files_ec.php?f_path=" + url;
            }
        }
        if (sourceType == 36 && !url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        this.url = url;
        player = new PopupAudioPlayer(context, url, sourceType);
    }

    private void fetchLrc(Context context, final int audioId, int type, View view) {
        requesting = true;
        // Lyrics stored locally for this audio id are used first, so the server is only asked when
        // none are found.
        lrcList = CalendarLabelManager.getInstance().getLrcList(audioId);
        if (lrcList != null && lrcList.size() > 0) {
            new BottomSheetDialog.LrcDialog(this.context, url, lrcList).buildDialog().show();
        } else {
            BaseObserver<AudioLrc> observer = new BaseObserver<AudioLrc>() {
                @Override
                public void onHandleError(int code, String message) {
                    // A failed request still plays the audio, just without lyrics.
                    Logger.error("Tag", message);
                    if (player != null) {
                        player.play(view);
                    }
                }

                @Override
                public void onHandleSuccess(BaseEntity<AudioLrc> entity) {
                    if (entity.getData() == null || entity.getData().getSentences() == null ||
                            entity.getData().getSentences().size() <= 0) {
                        if (player != null) {
                            player.play(view);
                        }
                        return;
                    }

                    lrcList = entity.getData().getSentences();
                    if (lrcList != null && lrcList.size() > 0) {
                        new BottomSheetDialog.LrcDialog(AudioLrcClickListener.this
                                .context, AudioLrcClickListener.this.url, AudioLrcClickListener
                                .this.lrcList).buildDialog().show();
                    } else {
                        if (player != null) {
                            player.play(view);
                        }
                    }
                    // The fetched lines are saved through CalendarLabelManager as JSON against the
                    // audio id.
                    CalendarLabelManager.getInstance().setDiscernText
                            (audioId, new Gson().toJson(lrcList));
                }
            };

            HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getAudioData
                    (context, audioId, type, observer);

        }

    }

    @Override
    public void onClick(View v) {
        if (lrcList != null && lrcList.size() > 0) {
            new BottomSheetDialog.LrcDialog(context, url, lrcList).buildDialog().show();
        } else {
            // Any of these skips the lyric request: id 0, no url, no network, or a request already
            // started; the popup player plays instead when one exists.
            if (audioId == 0 || AppStringUtils.isEmpty(url) || !NetworkUtil.isNetworkConnected
                    (context)
                    || requesting) {
                if (player != null) {
                    player.play(v);
                }
                return;
            }
            fetchLrc(context, audioId, type, v);
        }

    }
}
