/*
 * Maps the profile module's two layouts to their data binding classes. A layout resource id
 * becomes a local constant through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked
 * against the expected layout tag, and the matching binding is built. getLayoutId goes the other
 * way, from tag to resource id, and convertBrIdToString names binding variable ids.
 * collectDependencies lists the other modules' mappers so that lookups this class does not handle
 * can be served by them.
 */
package app.color;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.settings.binding.ProfileActivityBindingImpl;
import app.settings.binding.SettingsFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileDataBinderMapper extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown id, and
     * getDataBinder treats 0 as a layout that does not belong to this module.
     */
    private static final int LAYOUT_PROFILEACTIVITYMAIN = 1;

    private static final int LAYOUT_PROFILEFRAGMENTUSERCENTER = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.profile_activity_main, LAYOUT_PROFILEACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.profile_fragment_user_center, LAYOUT_PROFILEFRAGMENTUSERCENTER);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 is only an initial size; six mappers are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new DataBinderMapperImpl());
        result.add(new app.databinding.AppDataBinderMapper());
        result.add(new app.resources.AddressDataBinderMapper());
        result.add(new ce.databinding2.AppDataBinderMapper());
        result.add(new ce.binding.ModuleBinderMapper());
        result.add(new app.res2.BindingMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0 here, so the method skips the switch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A binding is built only when the root view's tag equals the expected tag. A missing
            // tag throws RuntimeException, and a different tag throws IllegalArgumentException in
            // the matching case.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_PROFILEACTIVITYMAIN: {
                    // For profile_activity_main the tag must be exactly
                    // layout/profile_activity_main_0; any other string is rejected.
                    if ("layout/profile_activity_main_0".equals(tag)) {
                        return new ProfileActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_PROFILEFRAGMENTUSERCENTER: {
                    if ("layout/profile_fragment_user_center_0".equals(tag)) {
                        return new SettingsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_fragment_user_center is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null. Otherwise only the presence of the first view's tag is
        // checked, and no multi-view binding is built for either layout, so the result is null
        // unless that tag is missing, which throws.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
        // Null and unknown tags both map to 0, the same "no layout" value the sparse lookup uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Gives null for any id outside 0 to 17.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Binding variable ids 0 to 17 mapped to their names; id 0 is the "_all" entry.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(19);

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
            sKeys.put(15, "ui");
            sKeys.put(16, "v");
            sKeys.put(17, "vm");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: tag string to layout resource id, read by
         * getLayoutId.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/profile_activity_main_0", ProfileLayoutIds.profile_activity_main);
            sKeys.put("layout/profile_fragment_user_center_0", ProfileLayoutIds.profile_fragment_user_center);
        }
    }
}
