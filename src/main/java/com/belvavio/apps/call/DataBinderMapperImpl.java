/*
 * Maps this module's layout resource IDs to their generated data-binding classes for the androidx
 * data-binding framework. The static layoutIds table turns a resource ID into a local number from
 * 1 to 20, and getDataBinder switches on that number, checks that the root view's tag equals the
 * expected string, and builds the matching binding. getLayoutId goes the other way, turning such a
 * tag string into the resource ID through InnerLayoutIdLookup, so the tag strings in that table
 * and in the switch must stay identical. collectDependencies names the mappers of four other
 * libraries and modules, and convertBrIdToString knows only BR ID 0.
 */
package com.belvavio.apps.call;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.databinding.ActivityOnlineDetailBindingImpl;
import com.belvavio.apps.call.databinding.ActivityOnlineMainBindingImpl;
import com.belvavio.apps.call.databinding.ActivitySmsAddBindingImpl;
import com.belvavio.apps.call.databinding.ActivitySmsDetailBindingImpl;
import com.belvavio.apps.call.databinding.ActivitySmsMainBindingImpl;
import com.belvavio.apps.call.databinding.ViewAssistantFilterDialogBindingImpl;
import com.belvavio.apps.call.databinding.ViewDatePickerBindingImpl;
import com.belvavio.apps.call.databinding.ViewDialIntervalBindingImpl;
import com.belvavio.apps.call.databinding.ViewDialogBatchSmsSendBindingImpl;
import com.belvavio.apps.call.databinding.ViewDialogOcTaskBindingImpl;
import com.belvavio.apps.call.databinding.ViewOnlineScreenTimeBindingImpl;
import com.belvavio.apps.call.databinding.ViewPopScreenBindingImpl;
import com.belvavio.apps.call.databinding.ViewBatchSmsAddItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewBatchSmsAssignItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewBatchSmsDetailItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewBatchSmsWaitItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewDialogItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewOnlineCallDetailItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewOnlineCallMainItemBindingImpl;
import com.belvavio.apps.call.databinding.ViewPhoneAssistantItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * APP数据绑定映射实现类，用于DataBinding使用。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 布局ID的健值对
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(20);

  /**
   * 静态初始化布局ID的健值对信息
   */
  static {
    // The local numbers are the case labels of the switch in getDataBinder, so each entry here
    // needs a matching case there. Numbering starts at 1 because SparseIntArray.get returns 0 for
    // a missing key, and getDataBinder treats 0 as a layout this mapper does not own.
    layoutIds.put(R.layout.activity_online_detail, 1);
    layoutIds.put(R.layout.activity_online_main, 2);
    layoutIds.put(R.layout.activity_sms_add, 3);
    layoutIds.put(R.layout.activity_sms_detail, 4);
    layoutIds.put(R.layout.activity_sms_main, 5);
    layoutIds.put(R.layout.view_assistant_filter_dialog, 6);
    layoutIds.put(R.layout.view_date_picker, 7);
    layoutIds.put(R.layout.view_dial_interval, 8);
    layoutIds.put(R.layout.view_dialog_batch_sms_send, 9);
    layoutIds.put(R.layout.view_dialog_oc_task, 10);
    layoutIds.put(R.layout.view_online_screen_time, 11);
    layoutIds.put(R.layout.view_pop_screen, 12);
    layoutIds.put(R.layout.view_batch_sms_add_item, 13);
    layoutIds.put(R.layout.view_batch_sms_assign_item, 14);
    layoutIds.put(R.layout.view_batch_sms_detail_item, 15);
    layoutIds.put(R.layout.view_batch_sms_wait_item, 16);
    layoutIds.put(R.layout.view_dialog_item, 17);
    layoutIds.put(R.layout.view_online_call_detail_item, 18);
    layoutIds.put(R.layout.view_online_call_main_item, 19);
    // Twenty entries, matching the initial capacity of 20 and the twenty cases of the switch; a
    // new layout needs a line here, a case there and a key in InnerLayoutIdLookup.
    layoutIds.put(R.layout.view_phone_assistant_item, 20);
  }

  /**
   * Nested holder class, so its static table is built only when convertBrIdToString first touches
   * it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only BR entry; SparseArray.get returns null for every other ID, so convertBrIdToString
      // yields null for any ID but 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag string to layout resource ID; like InnerBrLookup it is initialised on
   * the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is the exact string the matching switch case in getDataBinder compares with the
      // view tag, so renaming a key without changing that case breaks one of the two lookups.
      sKeys.put("layout/activity_online_detail_0", R.layout.activity_online_detail);
      sKeys.put("layout/activity_online_main_0", R.layout.activity_online_main);
      sKeys.put("layout/activity_sms_add_0", R.layout.activity_sms_add);
      sKeys.put("layout/activity_sms_detail_0", R.layout.activity_sms_detail);
      sKeys.put("layout/activity_sms_main_0", R.layout.activity_sms_main);
      sKeys.put("layout/view_assistant_filter_dialog_0", R.layout.view_assistant_filter_dialog);
      sKeys.put("layout/view_date_picker_0", R.layout.view_date_picker);
      sKeys.put("layout/view_dial_interval_0", R.layout.view_dial_interval);
      sKeys.put("layout/view_dialog_batch_sms_send_0", R.layout.view_dialog_batch_sms_send);
      sKeys.put("layout/view_dialog_oc_task_0", R.layout.view_dialog_oc_task);
      sKeys.put("layout/view_online_screen_time_0", R.layout.view_online_screen_time);
      sKeys.put("layout/view_pop_screen_0", R.layout.view_pop_screen);
      sKeys.put("layout/view_batch_sms_add_item_0", R.layout.view_batch_sms_add_item);
      sKeys.put("layout/view_batch_sms_assign_item_0", R.layout.view_batch_sms_assign_item);
      sKeys.put("layout/view_batch_sms_detail_item_0", R.layout.view_batch_sms_detail_item);
      sKeys.put("layout/view_batch_sms_wait_item_0", R.layout.view_batch_sms_wait_item);
      sKeys.put("layout/view_dialog_item_0", R.layout.view_dialog_item);
      sKeys.put("layout/view_online_call_detail_item_0", R.layout.view_online_call_detail_item);
      sKeys.put("layout/view_online_call_main_item_0", R.layout.view_online_call_main_item);
      sKeys.put("layout/view_phone_assistant_item_0", R.layout.view_phone_assistant_item);
    }
  }

  /**
   * 方法搜集Dependencies信息
   *
   * @return 返回搜集到的Dependencies信息
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the base adapters library and the other app modules. This mapper itself only
    // knows the twenty layouts listed above.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.framework.DataBinderMapperImpl());
    result.add(new com.belvavio.apps.route.DataBinderMapperImpl());
    result.add(new com.belvavio.module.common.DataBinderMapperImpl());
    // A new list with new mapper instances is built on every call, so callers share no list
    // between calls.
    return result;
  }

  /**
   * 通过ID获取BR对象的名称
   *
   * @param localId 局部ID
   * @return 返回ID对应的名称
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for every other ID.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * 根据绑定组件、视图对象和布局ID创建对应的数据绑定对象
   *
   * @param bindingComponent 绑定组件
   * @param view             视图对象
   * @param layoutId         布局的ID
   * @return 返回绑定的数据对象信息
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.view_dialog_item gives 17, so case 17 runs; an ID not in the table gives
    // 0, skips the block and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read from the given root view only; a layout owned by this mapper with no tag
      // is treated as an error rather than as an unknown layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed, because layoutIds only yields 1 to 20 or 0, and 0 never
      // reaches the switch.
      switch (localizedLayoutId) {
        case 1: {
          // The literal is on the left of equals, so a tag that is not a String, or a different
          // String, simply fails the test and reaches the throw below.
          if ("layout/activity_online_detail_0".equals(tag)) {
            return new ActivityOnlineDetailBindingImpl(bindingComponent, view);
          }
          // A known layout with a wrong tag throws instead of returning null, so a mismatch shows
          // up at once rather than as a missing binding.
          throw new IllegalArgumentException("The tag for activity_online_detail is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_online_main_0".equals(tag)) {
            return new ActivityOnlineMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_main is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_sms_add_0".equals(tag)) {
            return new ActivitySmsAddBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_add is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_sms_detail_0".equals(tag)) {
            return new ActivitySmsDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_detail is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_sms_main_0".equals(tag)) {
            return new ActivitySmsMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_main is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/view_assistant_filter_dialog_0".equals(tag)) {
            return new ViewAssistantFilterDialogBindingImpl(bindingComponent, view);
          }
          // Same pattern as the cases above: one exact tag string per local number, and any other
          // tag throws with the received value in the message.
          throw new IllegalArgumentException("The tag for view_assistant_filter_dialog is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/view_date_picker_0".equals(tag)) {
            return new ViewDatePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_date_picker is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/view_dial_interval_0".equals(tag)) {
            return new ViewDialIntervalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_dial_interval is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/view_dialog_batch_sms_send_0".equals(tag)) {
            return new ViewDialogBatchSmsSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_batch_sms_send is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/view_dialog_oc_task_0".equals(tag)) {
            return new ViewDialogOcTaskBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_oc_task is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/view_online_screen_time_0".equals(tag)) {
            return new ViewOnlineScreenTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_online_screen_time is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/view_pop_screen_0".equals(tag)) {
            return new ViewPopScreenBindingImpl(bindingComponent, view);
          }
          // Example: R.layout.view_pop_screen maps to 12, and only the tag
          // "layout/view_pop_screen_0" builds a ViewPopScreenBindingImpl.
          throw new IllegalArgumentException("The tag for view_pop_screen is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/view_batch_sms_add_item_0".equals(tag)) {
            return new ViewBatchSmsAddItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_batch_sms_add_item is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/view_batch_sms_assign_item_0".equals(tag)) {
            return new ViewBatchSmsAssignItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_batch_sms_assign_item is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/view_batch_sms_detail_item_0".equals(tag)) {
            return new ViewBatchSmsDetailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_batch_sms_detail_item is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/view_batch_sms_wait_item_0".equals(tag)) {
            return new ViewBatchSmsWaitItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_batch_sms_wait_item is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/view_dialog_item_0".equals(tag)) {
            return new ViewDialogItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_item is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/view_online_call_detail_item_0".equals(tag)) {
            return new ViewOnlineCallDetailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_online_call_detail_item is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/view_online_call_main_item_0".equals(tag)) {
            return new ViewOnlineCallMainItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_online_call_main_item is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/view_phone_assistant_item_0".equals(tag)) {
            return new ViewPhoneAssistantItemBindingImpl(bindingComponent, view);
          }
          // Last of the twenty cases; a twenty-first layout needs its number added to layoutIds
          // and a case added here.
          throw new IllegalArgumentException("The tag for view_phone_assistant_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource ID missing from layoutIds, since every case 1 to 20 either
    // returns or throws.
    return null;
  }

  /**
   * 根据绑定组件、视图数组和布局ID获取数据绑定对象，本模块无此类布局
   *
   * @param bindingComponent 绑定组件
   * @param views            视图对象数组
   * @param layoutId         布局的ID
   * @return 返回绑定的数据对象信息
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag still throws for a layout this mapper
      // owns.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels, so any owned layout with a tagged first view falls through to the null
      // below.
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * 通过tag对ID进行管理
   *
   * @param tag 传入的tag信息
   * @return 通过构建好的健值对内容返回匹配结果
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, and the map is never queried with
    // null.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_pop_screen_0" gives R.layout.view_pop_screen, while
    // "layout/view_pop_screen" is not a key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops unboxing a null Integer, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }
}
