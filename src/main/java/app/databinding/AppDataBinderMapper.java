/*
 * Implements a data-binding mapper that binds no layouts itself: both getDataBinder overloads only
 * run a tag check and then return null, and getLayoutId looks tags up in an empty map.
 * convertBrIdToString reads names from a fixed table of ids 0 to 14. collectDependencies lists two
 * other mappers for the data-binding library to consult as well.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    	result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    	result.add(new app.res2.BindingMapper());
    	return result;
    }

    /**
     * The array is empty, so get returns 0 for every layout id and neither tag check below can
     * throw; an entry above 0 would require the view to carry a tag.
     */
    public static final SparseIntArray tagRequired = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            if (tagRequired.get(layoutId) > 0) {
                if (view.getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This returns before views[0] is read, which would throw on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        if (tagRequired.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public int getLayoutId(String tag) {
        // A null tag gives 0, the value this mapper uses for no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The map is empty, so every tag ends here as 0.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 14, such as 15, yield null.
    String tmpVal = BrIdNames.brIdNames.get(id);
    return tmpVal;
  }

    private static class LayoutIdMap {

        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdNames {

        public static final SparseArray<String> brIdNames = new SparseArray<String>(16);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "supportPageIndex");
            brIdNames.put(2, "supportBack");
            brIdNames.put(3, "content");
            brIdNames.put(4, "supportSaveImage");
            brIdNames.put(5, "selectedIndex");
            brIdNames.put(6, "selectedGroupIdx");
            brIdNames.put(7, "signalCloseUI");
            brIdNames.put(8, "selectedIdxInGroup");
            brIdNames.put(9, "showDialog");
            brIdNames.put(10, "shouldClose");
            brIdNames.put(11, "supportDelete");
            brIdNames.put(12, "isSelected");
            brIdNames.put(13, "viewModel");
            brIdNames.put(14, "pageList");
        }
    }
}
