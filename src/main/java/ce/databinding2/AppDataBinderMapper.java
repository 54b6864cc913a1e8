/*
 * Serves as the data binding mapper for this package. It maps layout tags to layout ids and
 * binding resource ids to property names, and it leaves real binding creation to the mappers
 * returned by collectDependencies. Both tables a binding could come from are empty. So each
 * getDataBinder call ends in null, and getLayoutId yields 0.
 */
package ce.databinding2;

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

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and the tag checks below never throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    int tagId = tagRequiredIds.get(layoutId);
    if (tagId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                       int layoutId) {
    // A null or empty array returns before views[0] is read, and only the first view's tag is ever
    // checked.
    if (views == null || views.length == 0) {
      return null;
    }
    int tagId = tagRequiredIds.get(layoutId);
    if (tagId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The lookup map is empty, so every tag gives 0, as a null tag does.
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 14 map to property names, and SparseArray returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new app.res2.BindingMapper());
    return result;
  }

  /**
   * Holder class, so the table is filled only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "supportPageIndex");
      sKeys.put(2, "supportBack");
      sKeys.put(3, "content");
      sKeys.put(4, "supportSaveImage");
      sKeys.put(5, "selectedIndex");
      sKeys.put(6, "selectedGroupIdx");
      sKeys.put(7, "signalCloseUI");
      sKeys.put(8, "selectedIdxInGroup");
      sKeys.put(9, "showDialog");
      sKeys.put(10, "shouldClose");
      sKeys.put(11, "supportDelete");
      sKeys.put(12, "isSelected");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "pageList");
    }
  }

  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
