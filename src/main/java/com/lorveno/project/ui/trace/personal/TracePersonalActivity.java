/*
 * Hosts TracePersonalFragment in the body container and pairs it with a TracePersonalPresenter. On
 * first creation it makes a new fragment and passes the intent extras to it as arguments. After
 * recreation it gets the saved fragment back from the fragment manager, under the class-name tag
 * that onSaveInstanceState stores it with.
 */
package com.lorveno.project.ui.trace.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class TracePersonalActivity extends BasicActivity {

  private TracePersonalFragment fragment;
  private final String fragmentTag = TracePersonalFragment.class.getName();

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a non-zero result code with extras is forwarded to the fragment.
    if (resultCode != 0 && data != null && data.getExtras() != null)
      fragment.onFragmentResult(data.getExtras(), resultCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_body);

    fragment = savedInstanceState == null ? TracePersonalFragment.newInstance() : (TracePersonalFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
    if (fragment != null && !fragment.isAdded()) {
      // Arguments are set only while the fragment is not yet added.
      if (getIntent().getExtras() != null) fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
        .replace(R.id.body_fragment, fragment)
        .commitAllowingStateLoss();
    }

    // A presenter is built on every onCreate, recreation included; its constructor calls
    // setPresenter on the fragment, which holds the only reference to it.
    new TracePersonalPresenter(fragment);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
  }
}
