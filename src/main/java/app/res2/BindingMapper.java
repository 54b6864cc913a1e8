/*
 * Data-binding mapper for three layouts. It turns a layout resource id into its binding after
 * checking the root view's tag, turns a tag back into a layout id, and gives names for binding
 * property ids. layoutIds maps each layout id to a local case number from 1 to 3 for the switch.
 * LayoutIdMap and BrIdNames are lookup tables loaded on first use, and collectDependencies adds
 * the base-adapters mapper alongside this one.
 */
package app.res2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ce.databinding.FragmentDefImageShowBinding;
import ce.databinding.FragmentParamSelectBinding;
import ce.databinding.ItemParamSelectBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
  private static class BrIdNames {
    /**
     * The index is the property id and the value is its name; the 15 entries fit the initial
     * capacity of 16.
     */
    public static final SparseArray<String> namesById = new SparseArray<>(16);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "supportPageIndex");
      namesById.put(2, "supportBack");
      namesById.put(3, "content");
      namesById.put(4, "supportSaveImage");
      namesById.put(5, "selectedIndex");
      namesById.put(6, "selectedGroupIdx");
      namesById.put(7, "signalCloseUI");
      namesById.put(8, "selectedIdxInGroup");
      namesById.put(9, "showDialog");
      namesById.put(10, "shouldClose");
      namesById.put(11, "supportDelete");
      namesById.put(12, "isSelected");
      namesById.put(13, "viewModel");
      namesById.put(14, "pageList");
    }
  }

  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(LayoutRes.fragment_def_image_show, 1);
    layoutIds.put(LayoutRes.fragment_param_select, 2);
    layoutIds.put(LayoutRes.item_param_select, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown layout id, so unknown layouts skip the switch
    // and get null, meaning this mapper has no binding for them.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag has to match exactly. A view inflated from another layout, or one whose tag
          // has been replaced, fails here with IllegalArgumentException instead of being bound
          // wrongly.
          if ("layout/fragment_def_image_show_0".equals(tag)) {
            return new FragmentDefImageShowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_def_image_show is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_param_select_0".equals(tag)) {
            return new FragmentParamSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_param_select is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_param_select_0".equals(tag)) {
            return new ItemParamSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_param_select is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout is bound from several root views here. After the tag check, which can still throw
    // on a null tag, every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // This is the reverse of the tag check above: for example, "layout/item_param_select_0" gives
    // LayoutRes.item_param_select. Unknown tags give 0 instead of unboxing null.
    Integer tmpVal = LayoutIdMap.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 14.
    String tmpVal = BrIdNames.namesById.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised only on first access, so the map is built on the first
   * getLayoutId call with a non-null tag.
   */
  private static class LayoutIdMap {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(3);
    static {
      idsByName.put("layout/fragment_def_image_show_0", LayoutRes.fragment_def_image_show);
      idsByName.put("layout/fragment_param_select_0", LayoutRes.fragment_param_select);
      idsByName.put("layout/item_param_select_0", LayoutRes.item_param_select);
    }
  }
}
