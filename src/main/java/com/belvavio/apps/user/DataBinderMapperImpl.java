/*
 * Resolves data binding classes for this module's 22 layouts. Binding a view first maps its layout
 * resource id to a local index 1–22, then checks that the root view's tag matches the expected
 * "layout/<name>_0" string before constructing that layout's BindingImpl. getLayoutId runs the
 * reverse path from tag to resource id through InnerLayoutIdLookup. Layouts outside the table get
 * null or 0, and collectDependencies supplies the mappers of five other modules. Adding a layout
 * means keeping layoutIds, the switch cases and InnerLayoutIdLookup in step.
 */
package com.belvavio.apps.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.databinding.ActivityAiAnalsisDetailsBindingImpl;
import com.belvavio.apps.user.databinding.ActivityAiAnalsisFailBindingImpl;
import com.belvavio.apps.user.databinding.ActivityAiAnalsisMainBindingImpl;
import com.belvavio.apps.user.databinding.ActivityAiAnalsisSetBindingImpl;
import com.belvavio.apps.user.databinding.ActivityClientImportBindingImpl;
import com.belvavio.apps.user.databinding.ActivityClippicBindingImpl;
import com.belvavio.apps.user.databinding.ActivityCompanySeaBindingImpl;
import com.belvavio.apps.user.databinding.ActivityCompanyTargetBindingImpl;
import com.belvavio.apps.user.databinding.ActivityPhotoDetailsBindingImpl;
import com.belvavio.apps.user.databinding.ActivityPopScreenBindingImpl;
import com.belvavio.apps.user.databinding.ActivityUserInfoBindingImpl;
import com.belvavio.apps.user.databinding.ActivityUserInfoPassBindingImpl;
import com.belvavio.apps.user.databinding.ActivityUserInfoPhoneBindingImpl;
import com.belvavio.apps.user.databinding.ActivityWebBindingImpl;
import com.belvavio.apps.user.databinding.ViewDialogAiContentUpdataBindingImpl;
import com.belvavio.apps.user.databinding.ViewDialogUserInfoUpdateBindingImpl;
import com.belvavio.apps.user.databinding.ViewPopAiCountBindingImpl;
import com.belvavio.apps.user.databinding.ViewPopClientFileSafeBindingImpl;
import com.belvavio.apps.user.databinding.ViewPopPhoneUpdateBindingImpl;
import com.belvavio.apps.user.databinding.ViewPopAiTourBindingImpl;
import com.belvavio.apps.user.databinding.ViewRecordEnclosureBindingImpl;
import com.belvavio.apps.user.databinding.ViewRecordEnclosureItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to local binding indexes
  private static final SparseIntArray layoutIds = new SparseIntArray(22);

  static {
    // Indexes run 1 to 22 without gaps and each one is a case label below; 0 is never used because
    // SparseIntArray.get returns 0 for a key it does not hold.
    layoutIds.put(R.layout.activity_ai_analsis_details, 1);
    layoutIds.put(R.layout.activity_ai_analsis_fail, 2);
    layoutIds.put(R.layout.activity_ai_analsis_main, 3);
    layoutIds.put(R.layout.activity_ai_analsis_set, 4);
    layoutIds.put(R.layout.activity_client_import, 5);
    layoutIds.put(R.layout.activity_clippic, 6);
    layoutIds.put(R.layout.activity_company_sea, 7);
    layoutIds.put(R.layout.activity_company_target, 8);
    layoutIds.put(R.layout.activity_photo_details, 9);
    layoutIds.put(R.layout.activity_pop_screen, 10);
    layoutIds.put(R.layout.activity_user_info, 11);
    layoutIds.put(R.layout.activity_user_info_pass, 12);
    layoutIds.put(R.layout.activity_user_info_phone, 13);
    layoutIds.put(R.layout.activity_web, 14);
    layoutIds.put(R.layout.view_dialog_ai_content_updata, 15);
    layoutIds.put(R.layout.view_dialog_user_info_update, 16);
    layoutIds.put(R.layout.view_pop_ai_count, 17);
    layoutIds.put(R.layout.view_pop_client_file_safe, 18);
    layoutIds.put(R.layout.view_pop_phone_update, 19);
    layoutIds.put(R.layout.view_pop_ai_tour, 20);
    layoutIds.put(R.layout.view_record_enclosure, 21);
    layoutIds.put(R.layout.view_record_enclosure_item, 22);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added; each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.framework.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.glide.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.route.DataBinderMapperImpl());
    result.add(new com.belvavio.module.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent here, so get yields 0 and the method falls through
    // to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails with a
      // RuntimeException regardless of which layout it is.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from activity_web gives index 14, and the case only builds an
      // ActivityWebBindingImpl if the tag equals "layout/activity_web_0".
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/activity_ai_analsis_details_0".equals(tag)) {
            return new ActivityAiAnalsisDetailsBindingImpl(component, view);
          }
          // A mismatched tag throws rather than returning null, and the message includes the tag
          // that was received.
          throw new IllegalArgumentException("The tag for activity_ai_analsis_details is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_ai_analsis_fail_0".equals(tag)) {
            return new ActivityAiAnalsisFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_analsis_fail is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_ai_analsis_main_0".equals(tag)) {
            return new ActivityAiAnalsisMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_analsis_main is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_ai_analsis_set_0".equals(tag)) {
            return new ActivityAiAnalsisSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_analsis_set is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_client_import_0".equals(tag)) {
            return new ActivityClientImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_import is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_clippic_0".equals(tag)) {
            return new ActivityClippicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clippic is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_company_sea_0".equals(tag)) {
            return new ActivityCompanySeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_sea is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_company_target_0".equals(tag)) {
            return new ActivityCompanyTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_target is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_photo_details_0".equals(tag)) {
            return new ActivityPhotoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_details is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_pop_screen_0".equals(tag)) {
            return new ActivityPopScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pop_screen is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_user_info_pass_0".equals(tag)) {
            return new ActivityUserInfoPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_pass is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_user_info_phone_0".equals(tag)) {
            return new ActivityUserInfoPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_phone is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Cases 15 to 22 cover the view_ layouts and follow the same check-then-throw shape as the
        // activity layouts above.
        case 15: {
          if ("layout/view_dialog_ai_content_updata_0".equals(tag)) {
            return new ViewDialogAiContentUpdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_ai_content_updata is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/view_dialog_user_info_update_0".equals(tag)) {
            return new ViewDialogUserInfoUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_user_info_update is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/view_pop_ai_count_0".equals(tag)) {
            return new ViewPopAiCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pop_ai_count is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/view_pop_client_file_safe_0".equals(tag)) {
            return new ViewPopClientFileSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pop_client_file_safe is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/view_pop_phone_update_0".equals(tag)) {
            return new ViewPopPhoneUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pop_phone_update is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/view_pop_ai_tour_0".equals(tag)) {
            return new ViewPopAiTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pop_ai_tour is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/view_record_enclosure_0".equals(tag)) {
            return new ViewRecordEnclosureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_record_enclosure is invalid. Received: " + tag);
        }
        // Case 22 is the highest index, matching the initial capacity of 22 given to both lookup
        // tables.
        case 22: {
          if ("layout/view_record_enclosure_item_0".equals(tag)) {
            return new ViewRecordEnclosureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_record_enclosure_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds; every known layout either returns a
    // binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never builds a binding for any
    // layout of this module.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also yields 0, the same value layoutIds gives for an unknown layout, so 0
    // means the tag is not one of this module's.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so every other id returns null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, and it maps to "_all".
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 22 equals the number of layouts in layoutIds. This map is the
     * reverse of that table, from tag to layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key must be exactly the tag string tested in the matching getDataBinder case, or a
      // tag could resolve here and then be rejected there.
      sKeys.put("layout/activity_ai_analsis_details_0", R.layout.activity_ai_analsis_details);
      sKeys.put("layout/activity_ai_analsis_fail_0", R.layout.activity_ai_analsis_fail);
      sKeys.put("layout/activity_ai_analsis_main_0", R.layout.activity_ai_analsis_main);
      sKeys.put("layout/activity_ai_analsis_set_0", R.layout.activity_ai_analsis_set);
      sKeys.put("layout/activity_client_import_0", R.layout.activity_client_import);
      sKeys.put("layout/activity_clippic_0", R.layout.activity_clippic);
      sKeys.put("layout/activity_company_sea_0", R.layout.activity_company_sea);
      sKeys.put("layout/activity_company_target_0", R.layout.activity_company_target);
      sKeys.put("layout/activity_photo_details_0", R.layout.activity_photo_details);
      sKeys.put("layout/activity_pop_screen_0", R.layout.activity_pop_screen);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_user_info_pass_0", R.layout.activity_user_info_pass);
      sKeys.put("layout/activity_user_info_phone_0", R.layout.activity_user_info_phone);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/view_dialog_ai_content_updata_0", R.layout.view_dialog_ai_content_updata);
      sKeys.put("layout/view_dialog_user_info_update_0", R.layout.view_dialog_user_info_update);
      sKeys.put("layout/view_pop_ai_count_0", R.layout.view_pop_ai_count);
      sKeys.put("layout/view_pop_client_file_safe_0", R.layout.view_pop_client_file_safe);
      sKeys.put("layout/view_pop_phone_update_0", R.layout.view_pop_phone_update);
      sKeys.put("layout/view_pop_ai_tour_0", R.layout.view_pop_ai_tour);
      sKeys.put("layout/view_record_enclosure_0", R.layout.view_record_enclosure);
      sKeys.put("layout/view_record_enclosure_item_0", R.layout.view_record_enclosure_item);
    }
  }
}
