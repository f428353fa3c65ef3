package com.lorveno.project.ui.contacts.company;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 通讯录主页中的公司
 */
public class ContactsCompanyActivity extends BasicActivity {

  private ContactsCompanyFragment companyFragment;

  @Override
  protected void onCreate( Bundle savedInstanceState ){
    super.onCreate(savedInstanceState );

    setContentView(R.layout.activity_main_body );

    // On first creation a new fragment is made; after recreation the instance stored under
    // "fragment" by onSaveInstanceState is read back instead.
    if( savedInstanceState == null ) {
      companyFragment = new ContactsCompanyFragment();
    }
    else {
      companyFragment = (ContactsCompanyFragment) getSupportFragmentManager().getFragment(
              savedInstanceState,
              "fragment" );
    }

    //防止重复调用
    if( null != companyFragment && !companyFragment.isAdded() ) {
      // Only an unattached fragment is placed here; every fragment, restored or new, is given a
      // presenter, whose constructor hands itself to the fragment through setPresenter.
      getSupportFragmentManager().beginTransaction()
              .replace( R.id.body_fragment, companyFragment )
              .commitAllowingStateLoss();
    }
    if( null != companyFragment ) {
      // Create the presenter
      new ContactsCompanyPresenter( companyFragment );
    }
  }

  @Override
  protected void onSaveInstanceState( Bundle outState ){
    super.onSaveInstanceState( outState );
    // Uses the same "fragment" key that onCreate reads back.
    getSupportFragmentManager().putFragment( outState, "fragment", companyFragment );
  }

}
