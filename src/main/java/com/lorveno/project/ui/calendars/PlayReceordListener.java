/*
 * Opens a popup audio player when its view is clicked and plays the recording at the given url. A
 * copy cached under the external storage audio folder is played when present; otherwise the url is
 * streamed and, if the derived file name stays inside that folder, downloaded there in the
 * background for the next time. A Handler message with what = 1 repeats every second to move the
 * seek bar and elapsed-time text while playing. Dismissing the popup stops and releases the player
 * and drops the handler; playRecord rebuilds both, so the same listener can be clicked again.
 */
package com.lorveno.project.ui.calendars;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.utils.UtilTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class PlayReceordListener implements View.OnClickListener {

	private MediaPlayer mp;
	private ImageView play_iv;
	private SeekBar play_process_sb;
	private TextView play_duration;
	private TextView play_process;

	private Handler handler;
	private PopupWindow popupWindow;
	private String url;
	private Context context;
	/**
	 * Cache file for the url; its name comes from the url in playRecord, and the download thread
	 * writes to it.
	 */
	private File localRecordFile = null;

	private void initVariables() {
		// Message 1 re-posts itself every 1000 ms, so the updates go on until onDismiss removes
		// it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					play_process_sb.setProgress(mp.getCurrentPosition());
					play_process.setText(getDuration(mp.getCurrentPosition()));
					handler.sendEmptyMessageDelayed(1, 1000);
					break;
				}
			}
		};
		mp = new MediaPlayer();
	}

	public PlayReceordListener(Context mContext, String url) {
		this.context = mContext;
		this.url = url;

		initVariables();
	}

	private String getDuration(int duration) {
		// Milliseconds to mm:ss: 75000 gives 75 seconds, 1 minute and 15 seconds, so 01:15; under
		// a minute the minutes part is a fixed 00.
		int second = duration / 1000;
		String s = null;
		if (second < 60) {
			s = "00:" + initTime(second);
		} else if (second >= 60) {
			int min = second / 60;
			s = initTime(min) + ":" + initTime(second % 60);
		}
		return s;
	}

	private String initTime(int second) {
		// Pads values below 10 with a leading zero (5 gives 05); values of 10 and up are returned
		// as they are, so 61 minutes shows as 61.
		if (second < 10) {
			return "0" + second;
		} else if (second > 10 && second < 60) {
			return "" + second;
		} else if (second == 10) {
			return "10";
		} else if (second >= 60) {
			return "" + second;
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_record_window, null);
		// Passing true makes the popup focusable, so it takes key events such as back.
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		play_iv = (ImageView) contentView.findViewById(R.id.play_iv);
		play_process_sb = (SeekBar) contentView.findViewById(R.id.play_process_sb);
		play_duration = (TextView) contentView.findViewById(R.id.play_duration);
		play_process = (TextView) contentView.findViewById(R.id.play_process);
		// 单新控制播放或暂停播放
		play_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果正在播放 就暂停
				if (mp != null && mp.isPlaying()) {
					play_iv.setImageResource(R.drawable.bofang);
					mp.pause();
				}
				// 如果是暂停状态 就启动播放
				else if (mp != null && !mp.isPlaying()) {
					play_iv.setImageResource(R.drawable.zanting);
					mp.start();
				}
			}
		});

		play_process_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// 根据拖动的跳转播放
				int process = play_process_sb.getProgress();
				// Seeks once, when the thumb is released; progress is in milliseconds because
				// onPrepared sets the bar's maximum to the duration.
				if (mp != null) {
					mp.seekTo(process);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch go on to the popup's own handling.
				return false;
			}
		});

		// A background lets the popup close on outside touches, which runs the dismiss listener
		// below.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				// Dismissal is the one place playback is torn down; it runs on completion, on a
				// missing network and when the user closes the popup.
				if (mp != null) {
					handler.removeMessages(1);
					handler = null;
					mp.stop();
					mp.release();
					mp = null;
				}
			}
		});
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		// Playback starts only after the popup's views are bound, because the prepared and tick
		// code writes to them.
		playRecord();
	}

	/**
	 * 播放录音
	 */

	private void playRecord() {
		try {
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/CIO/Audio/");
			if (!file.exists()) {
				file.mkdirs();
			}
			// A url with "=" after its first character names the file by the text after the first
			// "=" (id=clip.amr gives clip.amr); any other url uses its last path segment.
			if (url.indexOf("=") > 0) {
				String[] urls = url.split("=");
				localRecordFile = new File(file, urls[1]);
			} else {
				localRecordFile = new File(file, url.substring(url.lastIndexOf("/") + 1, url.length()));
			}
			// A previous dismissal nulls the player and handler, so they are rebuilt here before
			// use.
			if (handler == null || mp == null) {
				initVariables();
			}
			// A name that resolves outside the audio folder, such as one with "..", is never read
			// from or written to the cache and is just streamed.
			boolean cacheable = isInsideFolder(file, localRecordFile);
			if (cacheable && localRecordFile.exists()) {
				mp.setDataSource(localRecordFile.getAbsolutePath());
			} else {
				// With no cached copy and no connection, a toast is shown and the popup closed,
				// which tears the player down.
				if (!UtilTool.isConnectInternet(context)) {
					Toast.makeText(context,context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
					return;
				}
				mp.setDataSource(url);
				if (cacheable) {
					new DownRecordThread().start();
				}
			}
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Preparation runs in the background; the duration is read and playback started only
			// in onPrepared.
			mp.prepareAsync();
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Seek bar maximum and total time text both come from the duration in
					// milliseconds.
					play_process_sb.setMax(mp.getDuration());
					play_duration.setText(getDuration(mp.getDuration()));
					mp.start();
					handler.sendEmptyMessage(1);
				}
			});
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Closing the popup at the end releases the player through the dismiss
					// listener.
					popupWindow.dismiss();
				}
			});
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Toast.makeText(context,
							context.getString(R.string.record_missed),Toast.LENGTH_LONG).show();
					// Returning false lets MediaPlayer go on to call the completion listener,
					// which closes the popup.
					return false;
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static boolean isInsideFolder(File folder, File target) throws IOException {
		// The trailing separator keeps a sibling folder whose name starts with the same letters
		// from counting as inside.
		String folderPath = folder.getCanonicalPath() + File.separator;
		return target.getCanonicalPath().startsWith(folderPath);
	}

	private class DownRecordThread extends Thread {
		public void run() {
			try {
				URL downUrl = new URL(url);
				URLConnection conn = downUrl.openConnection();
				// Bytes go to a .cache file that is renamed to the final name only after the whole
				// stream is read, so the existence check in playRecord never finds a partial file.
				File partFile = new File(localRecordFile.getPath() + ".cache");
				try (InputStream in = conn.getInputStream();
					 OutputStream out = new FileOutputStream(partFile)) {
					byte[] buf = new byte[1024];
					while (true) {
						int len = in.read(buf);
						if (len == -1) {
							break;
						}
						out.write(buf, 0, len);
					}
				}
				partFile.renameTo(localRecordFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
