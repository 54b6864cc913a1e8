/*
 * Serves as a data-binding mapper that builds no bindings itself. collectDependencies names six
 * other mappers, convertBrIdToString turns the ids 0 to 14 into property names from the BrIdNames
 * table, and getLayoutId looks a layout name up in LayoutIdMap, which starts empty. Both
 * getDataBinder overloads return null, but first reject an untagged view for a layout listed in
 * emptyTagIds.
 */
package app.resource;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppBinderMapper extends androidx.databinding.DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Six mappers are added in this order; the capacity of 8 only presizes the list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ce.binding.ModuleBinderMapper());
        result.add(new app.databinding.AppDataBinderMapper());
        result.add(new app.resources.AddressDataBinderMapper());
        result.add(new ce.databinding2.AppDataBinderMapper());
        result.add(new app.res2.BindingMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id outside the table, such as 15, while 0 maps to
        // "_all".
        String localVal= BrIdNames.brNames.get(localId);
        return localVal;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so the tag is required only for layout
        // ids stored in emptyTagIds with a positive value.
        if(emptyTagIds.get(layoutId)>0 && view.getTag()==null){
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before views[0] is read, which would throw on an empty
        // array.
        if (views == null || views.length == 0) {
            return null;
        }
        if(emptyTagIds.get(layoutId)>0 && views[0].getTag()==null){
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String s) {
        // A null name and a name absent from LayoutIdMap both give 0, and a missing entry is never
        // unboxed.
        if (s == null) {
            return 0;
        }
        Integer layoutId = LayoutIdMap.layoutIds.get(s);
        return layoutId == null ? 0 : layoutId;
    }

    public static final SparseIntArray emptyTagIds = new SparseIntArray(0);

    private static class BrIdNames {
        public static final SparseArray<String> brNames = new SparseArray<>(16);
        static{
            brNames.put(0, "_all");
            brNames.put(1, "supportPageIndex");
            brNames.put(2, "supportBack");
            brNames.put(3, "content");
            brNames.put(4, "supportSaveImage");
            brNames.put(5, "selectedIndex");
            brNames.put(6, "selectedGroupIdx");
            brNames.put(7, "signalCloseUI");
            brNames.put(8, "selectedIdxInGroup");
            brNames.put(9, "showDialog");
            brNames.put(10, "shouldClose");
            brNames.put(11, "supportDelete");
            brNames.put(12, "isSelected");
            brNames.put(13, "viewModel");
            brNames.put(14, "pageList");
        }
    }

    private static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
