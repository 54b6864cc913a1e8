/*
 * Data binding mapper that owns no layouts of its own and forwards everything else to the base
 * adapters mapper returned by collectDependencies. The tag table and the layout-name map are both
 * empty, so neither getDataBinder ever throws and both return null, and getLayoutId resolves every
 * tag to 0. convertBrIdToString is the only lookup with content: it turns a binding-variable id
 * into its name from the fixed BR table.
 */
package app.resources;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>DataBinder mapper class implementation of a Library.
 * This class keeps track of which layouts that it can create DataBinders for.</p>
 */
public class AddressDataBinderMapper extends DataBinderMapper {

  /**
   * Keyed by layout id; a positive value means the root view must carry a tag. The array is empty,
   * so get returns the default 0 and the tag check is skipped.
   */
  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 is only an initial size; just the base adapters mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
    if(tagRequiredIds.get(localizedLayoutId) > 0) {
      Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedLayoutId) {
    // The guard must come before views[0] is read, or an empty array would throw an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(localizedLayoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any name absent from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.LAYOUT_IDS_BY_NAME.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Ids outside 0 to 14, for example 15, are not in the table, so SparseArray returns null.
    return BrNames.BR_NAMES.get(localizedLayoutId);
  }

  private static class LayoutIds {
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME;
    static {
      LAYOUT_IDS_BY_NAME = new HashMap<String, Integer>(0);
    }
  }
  private static class BrNames {
    /**
     * Binding variable names indexed by id, with 0 reserved for "_all".
     */
    public static final SparseArray<String> BR_NAMES;
    static {
      BR_NAMES = new SparseArray<String>(16);
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "supportPageIndex");
      BR_NAMES.put(2, "supportBack");
      BR_NAMES.put(3, "content");
      BR_NAMES.put(4, "supportSaveImage");
      BR_NAMES.put(5, "selectedIndex");
      BR_NAMES.put(6, "selectedGroupIdx");
      BR_NAMES.put(7, "signalCloseUI");
      BR_NAMES.put(8, "selectedIdxInGroup");
      BR_NAMES.put(9, "showDialog");
      BR_NAMES.put(10, "shouldClose");
      BR_NAMES.put(11, "supportDelete");
      BR_NAMES.put(12, "isSelected");
      BR_NAMES.put(13, "viewModel");
      BR_NAMES.put(14, "pageList");
    }
  }
}
