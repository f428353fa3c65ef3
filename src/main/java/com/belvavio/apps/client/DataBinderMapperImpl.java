/*
 * Turns Android layout resource ids and root-view tags into binding objects for the twenty-eight
 * layouts of this module. A lookup starts in INTERNAL_LAYOUT_ID_LOOKUP, which maps a resource id
 * to a local key from 1 to 28. getDataBinder switches on that key, checks the root view's tag
 * against the one exact string for that layout, and constructs the matching binding class.
 * getLayoutId goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * For that reason the two tables and the switch must list the same layouts with the same tag
 * strings. convertBrIdToString and collectDependencies supply the variable-name table and the
 * mappers of the modules this one builds on.
 */
package com.belvavio.apps.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.databinding.ActivityClientAddBindingImpl;
import com.belvavio.apps.client.databinding.ActivityClientListBindingImpl;
import com.belvavio.apps.client.databinding.ActivityClientSeaBindingImpl;
import com.belvavio.apps.client.databinding.ActivityClientShareBindingImpl;
import com.belvavio.apps.client.databinding.ActivityClientTargetBindingImpl;
import com.belvavio.apps.client.databinding.DialogCallCountBindingImpl;
import com.belvavio.apps.client.databinding.DialogClientLabelBindingImpl;
import com.belvavio.apps.client.databinding.DialogClientSeaLabelBindingImpl;
import com.belvavio.apps.client.databinding.DialogCompanySearchBindingImpl;
import com.belvavio.apps.client.databinding.DialogManageExternalBindingImpl;
import com.belvavio.apps.client.databinding.DialogPickerCalendarBindingImpl;
import com.belvavio.apps.client.databinding.FragmentBottomClientLabelBindingImpl;
import com.belvavio.apps.client.databinding.FragmentClientListBindingImpl;
import com.belvavio.apps.client.databinding.FragmentClientSeaBindingImpl;
import com.belvavio.apps.client.databinding.FragmentPopClientCheckSizeBindingImpl;
import com.belvavio.apps.client.databinding.FragmentPopClientLabelBatchBindingImpl;
import com.belvavio.apps.client.databinding.FragmentPopClientLabelBindingImpl;
import com.belvavio.apps.client.databinding.FragmentPopClientSeaBindingImpl;
import com.belvavio.apps.client.databinding.FragmentPopScreenBindingImpl;
import com.belvavio.apps.client.databinding.ViewDialogClientListDelBindingImpl;
import com.belvavio.apps.client.databinding.LayoutClientListItemBindingImpl;
import com.belvavio.apps.client.databinding.LayoutClientSeaItemBindingImpl;
import com.belvavio.apps.client.databinding.LayoutClientShareItemBindingImpl;
import com.belvavio.apps.client.databinding.LayoutTextItemBindingImpl;
import com.belvavio.apps.client.databinding.ViewClientAddItemBindingImpl;
import com.belvavio.apps.client.databinding.ViewClientListCenterBindingImpl;
import com.belvavio.apps.client.databinding.ViewClientTargetHeaderBindingImpl;
import com.belvavio.apps.client.databinding.ViewClientTargetItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static, so any number of instances of this mapper answer
 * the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 28 without gaps. Key 0 is kept free because SparseIntArray.get
   * returns 0 for a missing entry, so a new layout must take the next unused positive number.
   */
  private static final int LAYOUT_ACTIVITYCLIENTADD = 1;

  private static final int LAYOUT_ACTIVITYCLIENTLIST = 2;

  private static final int LAYOUT_ACTIVITYCLIENTSEA = 3;

  private static final int LAYOUT_ACTIVITYCLIENTSHARE = 4;

  private static final int LAYOUT_ACTIVITYCLIENTTARGET = 5;

  private static final int LAYOUT_DIALOGCALLCOUNT = 6;

  private static final int LAYOUT_DIALOGCLIENTLABEL = 7;

  private static final int LAYOUT_DIALOGCLIENTSEALABEL = 8;

  private static final int LAYOUT_DIALOGCOMPANYSEARCH = 9;

  private static final int LAYOUT_DIALOGMANAGEEXTERNAL = 10;

  private static final int LAYOUT_DIALOGPICKERCALENDAR = 11;

  private static final int LAYOUT_FRAGMENTBOTTOMCLIENTLABEL = 12;

  private static final int LAYOUT_FRAGMENTCLIENTLIST = 13;

  private static final int LAYOUT_FRAGMENTCLIENTSEA = 14;

  private static final int LAYOUT_FRAGMENTPOPCLIENTCHECKSIZE = 15;

  private static final int LAYOUT_FRAGMENTPOPCLIENTLABEL = 16;

  private static final int LAYOUT_FRAGMENTPOPCLIENTLABELBATCH = 17;

  private static final int LAYOUT_FRAGMENTPOPCLIENTSEA = 18;

  private static final int LAYOUT_FRAGMENTPOPSCREEN = 19;

  private static final int LAYOUT_VIEWDIALOGCLIENTLISTDEL = 20;

  private static final int LAYOUT_LAYOUTCLIENTLISTITEM = 21;

  private static final int LAYOUT_LAYOUTCLIENTSEAITEM = 22;

  private static final int LAYOUT_LAYOUTCLIENTSHAREITEM = 23;

  private static final int LAYOUT_LAYOUTTEXTITEM = 24;

  private static final int LAYOUT_VIEWCLIENTADDITEM = 25;

  private static final int LAYOUT_VIEWCLIENTLISTCENTER = 26;

  private static final int LAYOUT_VIEWCLIENTTARGETHEADER = 27;

  private static final int LAYOUT_VIEWCLIENTTARGETITEM = 28;

  /**
   * The initial capacity of 28 matches the number of layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs a resource id with its local key, and order does not matter to
    // SparseIntArray. A key registered here without a matching case would leave the switch and
    // return null. A layout left out here is never reached by the switch at all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_add, LAYOUT_ACTIVITYCLIENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_list, LAYOUT_ACTIVITYCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_sea, LAYOUT_ACTIVITYCLIENTSEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_share, LAYOUT_ACTIVITYCLIENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_target, LAYOUT_ACTIVITYCLIENTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call_count, LAYOUT_DIALOGCALLCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_client_label, LAYOUT_DIALOGCLIENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_client_sea_label, LAYOUT_DIALOGCLIENTSEALABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_company_search, LAYOUT_DIALOGCOMPANYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manage_external, LAYOUT_DIALOGMANAGEEXTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_calendar, LAYOUT_DIALOGPICKERCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_client_label, LAYOUT_FRAGMENTBOTTOMCLIENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_list, LAYOUT_FRAGMENTCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_sea, LAYOUT_FRAGMENTCLIENTSEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_client_check_size, LAYOUT_FRAGMENTPOPCLIENTCHECKSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_client_label, LAYOUT_FRAGMENTPOPCLIENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_client_label_batch, LAYOUT_FRAGMENTPOPCLIENTLABELBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_client_sea, LAYOUT_FRAGMENTPOPCLIENTSEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_screen, LAYOUT_FRAGMENTPOPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_client_list_del, LAYOUT_VIEWDIALOGCLIENTLISTDEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_client_list_item, LAYOUT_LAYOUTCLIENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_client_sea_item, LAYOUT_LAYOUTCLIENTSEAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_client_share_item, LAYOUT_LAYOUTCLIENTSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_item, LAYOUT_LAYOUTTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_client_add_item, LAYOUT_VIEWCLIENTADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_client_list_center, LAYOUT_VIEWCLIENTLISTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_client_target_header, LAYOUT_VIEWCLIENTTARGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_client_target_item, LAYOUT_VIEWCLIENTTARGETITEM);
  }

  /**
   * Resolves a single-root layout. Example: R.layout.activity_client_sea gives key 3, so case 3
   * requires the tag "layout/activity_client_sea_0" and returns a new
   * ActivityClientSeaBindingImpl. A resource id missing from the table makes the lookup give 0 and
   * ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converting the resource id to a small local key lets the switch dispatch on the constants 1
    // to 28 rather than on resource id values.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A failed lookup skips straight to the final return null, without touching the view or
    // reading its tag.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, because every case compares against it.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched, so this throws instead of
      // returning null. The null result is left for layouts this mapper does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is a case for each key from 1 to 28, and every case either returns a binding or
      // throws. Control therefore never falls out of the switch for a key found in the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLIENTADD: {
          // The tag must equal the full string, layout name and _0 suffix included. Calling equals
          // on the literal also copes with a tag that is not a String, since that comparison gives
          // false.
          if ("layout/activity_client_add_0".equals(tag)) {
            // For key 1 the constructor of ActivityClientAddBindingImpl walks this view with
            // mapBindings and fills the fifteen typed view fields of ActivityClientAddBinding.
            return new ActivityClientAddBindingImpl(component, view);
          }
          // A tag that names another layout or another suffix ends here. The message includes the
          // received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_client_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTLIST: {
          if ("layout/activity_client_list_0".equals(tag)) {
            return new ActivityClientListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTSEA: {
          if ("layout/activity_client_sea_0".equals(tag)) {
            return new ActivityClientSeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_sea is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTSHARE: {
          if ("layout/activity_client_share_0".equals(tag)) {
            return new ActivityClientShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTTARGET: {
          if ("layout/activity_client_target_0".equals(tag)) {
            return new ActivityClientTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_target is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALLCOUNT: {
          if ("layout/dialog_call_count_0".equals(tag)) {
            return new DialogCallCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_call_count is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLIENTLABEL: {
          if ("layout/dialog_client_label_0".equals(tag)) {
            return new DialogClientLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_client_label is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLIENTSEALABEL: {
          if ("layout/dialog_client_sea_label_0".equals(tag)) {
            return new DialogClientSeaLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_client_sea_label is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMPANYSEARCH: {
          if ("layout/dialog_company_search_0".equals(tag)) {
            return new DialogCompanySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_company_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMANAGEEXTERNAL: {
          if ("layout/dialog_manage_external_0".equals(tag)) {
            return new DialogManageExternalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_manage_external is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKERCALENDAR: {
          if ("layout/dialog_picker_calendar_0".equals(tag)) {
            return new DialogPickerCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMCLIENTLABEL: {
          if ("layout/fragment_bottom_client_label_0".equals(tag)) {
            return new FragmentBottomClientLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_client_label is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTLIST: {
          if ("layout/fragment_client_list_0".equals(tag)) {
            return new FragmentClientListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTSEA: {
          if ("layout/fragment_client_sea_0".equals(tag)) {
            return new FragmentClientSeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_sea is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPCLIENTCHECKSIZE: {
          if ("layout/fragment_pop_client_check_size_0".equals(tag)) {
            return new FragmentPopClientCheckSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop_client_check_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPCLIENTLABEL: {
          if ("layout/fragment_pop_client_label_0".equals(tag)) {
            return new FragmentPopClientLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop_client_label is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPCLIENTLABELBATCH: {
          if ("layout/fragment_pop_client_label_batch_0".equals(tag)) {
            return new FragmentPopClientLabelBatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop_client_label_batch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPCLIENTSEA: {
          if ("layout/fragment_pop_client_sea_0".equals(tag)) {
            return new FragmentPopClientSeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop_client_sea is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPSCREEN: {
          if ("layout/fragment_pop_screen_0".equals(tag)) {
            return new FragmentPopScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop_screen is invalid. Received: " + tag);
        }
        // Key 20 sits before the layout_ entries because keys follow the order of the put calls
        // above, not the alphabetical order of the resource names.
        case  LAYOUT_VIEWDIALOGCLIENTLISTDEL: {
          if ("layout/view_dialog_client_list_del_0".equals(tag)) {
            return new ViewDialogClientListDelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_client_list_del is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTLISTITEM: {
          if ("layout/layout_client_list_item_0".equals(tag)) {
            return new LayoutClientListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTSEAITEM: {
          if ("layout/layout_client_sea_item_0".equals(tag)) {
            return new LayoutClientSeaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_sea_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTSHAREITEM: {
          if ("layout/layout_client_share_item_0".equals(tag)) {
            return new LayoutClientShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTITEM: {
          if ("layout/layout_text_item_0".equals(tag)) {
            return new LayoutTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLIENTADDITEM: {
          if ("layout/view_client_add_item_0".equals(tag)) {
            return new ViewClientAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_client_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLIENTLISTCENTER: {
          if ("layout/view_client_list_center_0".equals(tag)) {
            return new ViewClientListCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_client_list_center is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLIENTTARGETHEADER: {
          if ("layout/view_client_target_header_0".equals(tag)) {
            return new ViewClientTargetHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_client_target_header is invalid. Received: " + tag);
        }
        // Key 28 is the highest. A new layout needs the next key, a put in both lookup tables and
        // a case built like this one, or one of the three will disagree with the others.
        case  LAYOUT_VIEWCLIENTTARGETITEM: {
          if ("layout/view_client_target_item_0".equals(tag)) {
            return new ViewClientTargetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_client_target_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id has no local key, since every case in the switch returns
    // or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null before any lookup. For a registered
   * layout it requires a tag on the first view and throws without one. Nothing after that check
   * builds a binding, so each call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-key lookup as the single-view method; 0 means the layout is not listed
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the remaining roots in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its resource id. Null and unknown tags both give 0, so a caller tests
   * for 0 rather than catching an exception. Example: "layout/dialog_call_count_0" gives
   * R.layout.dialog_call_count, which getDataBinder then turns into key 6.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null into an int would throw
    // NullPointerException. The Integer is therefore checked before it is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id, and that
   * null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on each call. The initial size of 4 matches
    // the four mappers added: the base adapters library mapper and one per module this one depends
    // on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.framework.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.route.DataBinderMapperImpl());
    result.add(new com.belvavio.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is filled only when convertBrIdToString first
   * touches it, because Java initializes a nested class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry is id 0, which is why the array is created with room for one.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled lazily on the first getLayoutId call, like InnerBrLookup. Its keys must be the same
   * strings getDataBinder compares against. Otherwise a tag found here would map to a layout whose
   * case then rejects that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 28 only sizes the map. HashMap rounds it up to a table of 32 with a threshold of 24 at
     * the default 0.75 load factor, so the 28 puts below make it grow once.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key is the tag a root view must carry, mapped to the same resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP uses for that layout.
      sKeys.put("layout/activity_client_add_0", R.layout.activity_client_add);
      sKeys.put("layout/activity_client_list_0", R.layout.activity_client_list);
      sKeys.put("layout/activity_client_sea_0", R.layout.activity_client_sea);
      sKeys.put("layout/activity_client_share_0", R.layout.activity_client_share);
      sKeys.put("layout/activity_client_target_0", R.layout.activity_client_target);
      sKeys.put("layout/dialog_call_count_0", R.layout.dialog_call_count);
      sKeys.put("layout/dialog_client_label_0", R.layout.dialog_client_label);
      sKeys.put("layout/dialog_client_sea_label_0", R.layout.dialog_client_sea_label);
      sKeys.put("layout/dialog_company_search_0", R.layout.dialog_company_search);
      sKeys.put("layout/dialog_manage_external_0", R.layout.dialog_manage_external);
      sKeys.put("layout/dialog_picker_calendar_0", R.layout.dialog_picker_calendar);
      sKeys.put("layout/fragment_bottom_client_label_0", R.layout.fragment_bottom_client_label);
      sKeys.put("layout/fragment_client_list_0", R.layout.fragment_client_list);
      sKeys.put("layout/fragment_client_sea_0", R.layout.fragment_client_sea);
      sKeys.put("layout/fragment_pop_client_check_size_0", R.layout.fragment_pop_client_check_size);
      sKeys.put("layout/fragment_pop_client_label_0", R.layout.fragment_pop_client_label);
      sKeys.put("layout/fragment_pop_client_label_batch_0", R.layout.fragment_pop_client_label_batch);
      sKeys.put("layout/fragment_pop_client_sea_0", R.layout.fragment_pop_client_sea);
      sKeys.put("layout/fragment_pop_screen_0", R.layout.fragment_pop_screen);
      sKeys.put("layout/view_dialog_client_list_del_0", R.layout.view_dialog_client_list_del);
      sKeys.put("layout/layout_client_list_item_0", R.layout.layout_client_list_item);
      sKeys.put("layout/layout_client_sea_item_0", R.layout.layout_client_sea_item);
      sKeys.put("layout/layout_client_share_item_0", R.layout.layout_client_share_item);
      sKeys.put("layout/layout_text_item_0", R.layout.layout_text_item);
      sKeys.put("layout/view_client_add_item_0", R.layout.view_client_add_item);
      sKeys.put("layout/view_client_list_center_0", R.layout.view_client_list_center);
      sKeys.put("layout/view_client_target_header_0", R.layout.view_client_target_header);
      sKeys.put("layout/view_client_target_item_0", R.layout.view_client_target_item);
    }
  }
}
