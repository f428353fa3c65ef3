/*
 * Runs on the main thread once the track points are built, marking the track as loaded in the
 * presenter and starting reverse geocoding of its points.
 */
package com.lorveno.project.ui.trace.personal;

import io.reactivex.functions.Consumer;

class ReadyConsumer implements Consumer<Boolean> {

  final HistoryTrackListener listener;

  ReadyConsumer(HistoryTrackListener listener) {
    this.listener = listener;
  }

  @Override public void accept(Boolean aBoolean) throws Exception {
    listener.presenter.trackLoaded = true;
    listener.presenter.startGeocoding();
  }

}
