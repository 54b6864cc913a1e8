/*
 * Gives the data-binding library a mapper that binds none of its own layouts. It lists two other
 * mappers as dependencies, resolves layout tags through an empty map and names binding ids 0 to 14
 * through a fixed table. Each getDataBinder overload returns null on every path that returns a
 * value. The only other outcome is a RuntimeException when a layout id is flagged in
 * tagRequiredIds and the view has no tag.
 */
package ce.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.res2.BindingMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleBinderMapper extends DataBinderMapper {

  /**
   * Maps a layout id to a tag-required flag; it is created with no entries and nothing here fills
   * it, so get returns the default 0 and both binder methods fall through to null.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public ModuleBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding the library's base-adapter mapper and then
    // BindingMapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new BindingMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int expected = tagRequiredIds.get(layoutId);
    if (expected > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Handles null or empty input first, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int expected = tagRequiredIds.get(layoutId);
    if (expected > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key yields null, and unboxing null would throw, so it is mapped to 0, the same
    // result as a null tag.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0x0 to 0xe.
    return BrNames.names.get(id);
  }

  private static class BrNames {
    public static final SparseArray<String> names = new SparseArray<String>(16);
    static {
      names.put(0x0, "_all");
      names.put(0x1, "supportPageIndex");
      names.put(0x2, "supportBack");
      names.put(0x3, "content");
      names.put(0x4, "supportSaveImage");
      names.put(0x5, "selectedIndex");
      names.put(0x6, "selectedGroupIdx");
      names.put(0x7, "signalCloseUI");
      names.put(0x8, "selectedIdxInGroup");
      names.put(0x9, "showDialog");
      names.put(0xa, "shouldClose");
      names.put(0xb, "supportDelete");
      names.put(0xc, "isSelected");
      names.put(0xd, "viewModel");
      names.put(0xe, "pageList");
    }
  }

  private static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
