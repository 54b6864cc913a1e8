/*
 * Supplies this module's data binding lookups. collectDependencies returns seven further mappers
 * as its dependencies, while the class's own tables resolve tags, layouts and binding id names.
 * Its layout table has no entries, so getLayoutId returns 0 for every tag. getDataBinder returns
 * null in every path that does not throw, and it throws only when a layout marked in emptyBindIds
 * reaches it with an untagged view. convertBrIdToString turns binding ids 0 to 14 into their
 * names.
 */
package app.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.AppDataBinderMapper;
import app.feature.FeatureDataBinderMapper;
import app.module.ModuleDataBinderMapper;
import app.res2.BindingMapper;
import app.resources.AddressDataBinderMapper;
import app.shared.SharedDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout id to a positive marker; it is created empty here, and missing ids read as 0, so
   * getDataBinder checks tags only for ids whose entry is above 0.
   */
  public static final SparseIntArray emptyBindIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(7);
      mappers.add(new DataBinderMapperImpl());
      mappers.add(new SharedDataBinderMapper());
      mappers.add(new AppDataBinderMapper());
      mappers.add(new AddressDataBinderMapper());
      mappers.add(new ModuleDataBinderMapper());
      mappers.add(new FeatureDataBinderMapper());
      mappers.add(new BindingMapper());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id not in bindIdNames; for example, 13 gives viewModel
    // and 15 gives null.
    return BindIdNames.bindIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
                                       int layoutId) {
    // A missing layout id reads 0 and returns null at once; a marked id with an untagged view
    // throws RuntimeException.
    if (emptyBindIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read; only the first view's tag is
    // checked.
    if (views == null || views.length == 0) {
      return null;
    }
    if (emptyBindIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup, as does any tag missing from layoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BindIdNames {
    public static final SparseArray<String> bindIdNames = new SparseArray<String>(16);
    static {
      // Id 0 is _all and ids 1 to 14 name bindable properties: 15 entries in an array created with
      // capacity 16.
      bindIdNames.put(1, "supportPageIndex");
      bindIdNames.put(2, "supportBack");
      bindIdNames.put(3, "content");
      bindIdNames.put(4, "supportSaveImage");
      bindIdNames.put(5, "selectedIndex");
      bindIdNames.put(6, "selectedGroupIdx");
      bindIdNames.put(7, "signalCloseUI");
      bindIdNames.put(8, "selectedIdxInGroup");
      bindIdNames.put(9, "showDialog");
      bindIdNames.put(10, "shouldClose");
      bindIdNames.put(11, "supportDelete");
      bindIdNames.put(12, "isSelected");
      bindIdNames.put(13, "viewModel");
      bindIdNames.put(14, "pageList");
      bindIdNames.put(0, "_all");
    }
  }
}
