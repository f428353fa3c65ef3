/*
 * Assigns the fragment's refreshable search list, search box and choice list from its layout and
 * nulls all three on unbind; no listeners are attached.
 */
package com.lorveno.project.fragment.other.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class EnterpriseSmsChoiseFragment_ViewBinding extends BasicFragment_ViewBinding {
  private EnterpriseSmsChoiseFragment target;

  public EnterpriseSmsChoiseFragment_ViewBinding(EnterpriseSmsChoiseFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // searchListView must be a RefreshListView and choiseListview a plain ListView; a different
    // view class at either id makes the cast throw during construction.
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.db_listview, "field 'searchListView'", RefreshListView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.db_search, "field 'searchBox'", EditText.class);
    target.choiseListview = Utils.findRequiredViewAsType(source, R.id.list_choise_fragment, "field 'choiseListview'", ListView.class);
  }

  @Override
  public void unbind() {
    EnterpriseSmsChoiseFragment target = this.target;
    // A second unbind throws here because the stored target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchListView = null;
    target.searchBox = null;
    target.choiseListview = null;

    super.unbind();
  }
}
