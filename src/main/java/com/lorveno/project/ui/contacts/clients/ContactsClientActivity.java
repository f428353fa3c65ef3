/*
 * Hosts the client contacts fragment in the body container and attaches a ContactsClientPresenter
 * to it. onCreate either builds a new fragment or recovers the one that onSaveInstanceState stored
 * under the fragment's class name, so saving and restoring must use the same tag. Activity results
 * that carry data are passed on to the fragment with their request code.
 */
package com.lorveno.project.ui.contacts.clients;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsClientActivity extends BasicActivity {

  /**
   * Page size shared with the fragment, which uses it both to compute the next page number and to
   * decide whether more users can be loaded.
   */
  public static final int PAGESIZE = 20;
  private final String fragmentTag = ContactsClientFragment.class.getName();
  private ContactsClientFragment fragment;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 0) {//如果是取消返回
      return;
    }
    if (data == null) {//没有数据返回
      return;
    }
    fragment.onFragmentResult(requestCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_body);

    // 有保存的状态时取回已保存的Fragment，否则新建
    fragment = savedInstanceState == null ? new ContactsClientFragment() :
            (ContactsClientFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

    // A fragment restored from saved state is already added, so it skips the replace.
    if (fragment != null && !fragment.isAdded()) {
      if (getIntent().getExtras() != null) {
        fragment.setArguments(getIntent().getExtras());//设置bundle
      }
      getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
    }
    if (fragment != null) {
      // The presenter instance is not kept here; only the fragment is handed to its constructor.
      new ContactsClientPresenter(fragment);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
  }

}
