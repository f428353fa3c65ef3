package com.belvavio.apps.framework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.databinding.ActivityCrashBindingImpl;
import com.belvavio.apps.framework.databinding.ActivityPermissionDialogBindingImpl;
import com.belvavio.apps.framework.databinding.BottomPermissionBindingImpl;
import com.belvavio.apps.framework.databinding.FragmentPopPermissionBindingImpl;
import com.belvavio.apps.framework.databinding.LayoutNormalRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * framework 模块的数据绑定映射
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.activity_crash, 1);
    layoutIds.put(R.layout.activity_permission_dialog, 2);
    layoutIds.put(R.layout.bottom_permission, 3);
    layoutIds.put(R.layout.fragment_pop_permission, 4);
    layoutIds.put(R.layout.layout_normal_recyclerview, 5);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_crash_0", R.layout.activity_crash);
      sKeys.put("layout/activity_permission_dialog_0", R.layout.activity_permission_dialog);
      sKeys.put("layout/bottom_permission_0", R.layout.bottom_permission);
      sKeys.put("layout/fragment_pop_permission_0", R.layout.fragment_pop_permission);
      sKeys.put("layout/layout_normal_recyclerview_0", R.layout.layout_normal_recyclerview);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvavio.module.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/activity_crash_0".equals(tag)) {
            return new ActivityCrashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_crash is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_permission_dialog_0".equals(tag)) {
            return new ActivityPermissionDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_dialog is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/bottom_permission_0".equals(tag)) {
            return new BottomPermissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_permission is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_pop_permission_0".equals(tag)) {
            return new FragmentPopPermissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pop_permission is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/layout_normal_recyclerview_0".equals(tag)) {
            return new LayoutNormalRecyclerviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
