package com.lorveno.project.logic.belong;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares the number-region database in the background: on first run the gecode.db shipped in
 * the assets (if any) is copied to the databases folder, then the listener is told it is ready.
 * Without shipped data the database starts empty and lookups find nothing.
 */
class BelongLoadDatabase implements BelongHandler {
	private final Context context;
	private final OnLoadComplete listener;

	BelongLoadDatabase(Context context, OnLoadComplete listener) {
		this.context = context;
		this.listener = listener;
	}

	void excute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handle(context);
			}
		}, "belong-load").start();
	}

	@Override
	public void handle(Context context) {
		File target = context.getDatabasePath(BelongContract.Gecode.DATABASE_NAME);
		if (!target.exists()) {
			target.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open(BelongContract.Gecode.DATABASE_NAME);
				 OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				Log.d("BelongLoadDatabase", "no number-region data shipped: " + e);
				target.delete();
			}
		}
		listener.onLoadComplete(context);
	}
}
