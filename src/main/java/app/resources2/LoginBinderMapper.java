/*
 * Supplies this module's data-binding lookups. It has no layouts of its own, so both binder
 * lookups return null after a tag check. BR ids map to property names through a fixed table, and
 * layout tags map through an empty table. The other modules' mappers are returned as dependencies
 * so the data-binding framework can search them as well.
 */
package app.resources2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginBinderMapper extends DataBinderMapper {

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 is only an initial size; five mappers are added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ce.binding.ModuleBinderMapper());
    result.add(new app.databinding.AppDataBinderMapper());
    result.add(new app.resources.AddressDataBinderMapper());
    result.add(new app.res2.BindingMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdHolder.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // check tag enable
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    //check that tag enable
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, meaning no layout; because the table is empty,
    // any tag currently gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  private static class BrIdHolder {
    /**
     * Indexed by BR id: for example, convertBrIdToString(13) returns "viewModel", and any id
     * outside 0 to 14 makes SparseArray.get return null.
     */
    public static final SparseArray<String> brIds = new SparseArray<String>(16);
    static {
      brIds.put(0, "_all");
      brIds.put(1, "supportPageIndex");
      brIds.put(2, "supportBack");
      brIds.put(3, "content");
      brIds.put(4, "supportSaveImage");
      brIds.put(5, "selectedIndex");
      brIds.put(6, "selectedGroupIdx");
      brIds.put(7, "signalCloseUI");
      brIds.put(8, "selectedIdxInGroup");
      brIds.put(9, "showDialog");
      brIds.put(10, "shouldClose");
      brIds.put(11, "supportDelete");
      brIds.put(12, "isSelected");
      brIds.put(13, "viewModel");
      brIds.put(14, "pageList");
    }
  }
}
