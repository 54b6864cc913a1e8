/*
 * Shows the learning centre's module grid and opens the page behind a tapped module. onViewCreated
 * takes the view model shared by the host activity, seeds its module list once, and binds a
 * five-column grid. The grid's adapter is refilled each time that list changes, and every fill
 * goes through named, which gives each module its icon and title from its type. A tap looks up the
 * module at that position and passes its type to open. onResume posts the view model's refresh, so
 * it runs after the current resume pass has finished.
 */
package app.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import app.base.BaseFragment;
import app.recycler.ClickableListAdapter;
import app.resources.HtmlNavigatorKt;
import app.url.H5Url;
import app.vm.CourseItemType;
import ce.router.ModuleRouter;
import evralin.ui.EvraLinViewModel;
import learn.center.LearnCenterModule;
import learn.list.adapter.ModuleListAdapter;

/**
 * The learning centre's title part (/mod_course/fragment/title, above the calendar): the grid of modules with
 * their dot counts. Each time it shows (once the page's other parts show too) it refreshes the learning centre (the dots, and the calendar and list
 * through "/mod_evralin/data"). A module opens its page: the homework screen, or the web page of diagnosis,
 * reports, feedback or the test courses.
 */
@Route(path = "/mod_course/fragment/title")
public class CourseTitleFragment extends BaseFragment {

    /**
     * Taken from the activity's ViewModelProvider, so the same instance is shared with the other
     * fragments of that activity, and its state outlives this fragment's view.
     */
    private EvraLinViewModel viewModel;
    /**
     * Starts with an empty list; its data comes only from the observer on the view model's module
     * list.
     */
    private ModuleListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lc_fragment_course_title, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(EvraLinViewModel.class);
        // Seeds the list only when the activity-scoped view model has none yet, so a recreated
        // view reuses the list already built instead of building a new one.
        if (viewModel.getModules().getValue() == null) {
            viewModel.getModules().setValue(named(viewModel.buildModuleList()));
        }
        RecyclerView grid = view.findViewById(R.id.rv_course_modules);
        // Five modules per row.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new ModuleListAdapter(requireContext(), new ArrayList<>());
        adapter.setClickListener(new ClickableListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClickableListAdapter.ClickableViewHolder holder, int position) {
                // getItem may give null for a position it holds no module for; such a tap is
                // ignored.
                LearnCenterModule<?> module = adapter.getItem(position);
                if (module != null) {
                    open(module.getType());
                }
            }
        });
        grid.setAdapter(adapter);
        // The observer gets the current list as soon as the view's lifecycle is started, and then
        // each later list; named runs again each time, setting the module info anew on the same
        // module objects.
        viewModel.getModules().observe(getViewLifecycleOwner(), modules -> adapter.setData(named(modules)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // after the page's other parts (calendar, list) have resumed too: they follow the refresh only when shown
        requireView().post(viewModel::refresh);
    }

    /** Gives each module its icon and title (the test course, added by the view model, included). */
    private List<LearnCenterModule<?>> named(List<? extends LearnCenterModule<?>> modules) {
        // Builds a new list but sets the info on the given module objects themselves; a null input
        // gives an empty list rather than failing.
        List<LearnCenterModule<?>> list = new ArrayList<>();
        if (modules != null) {
            for (LearnCenterModule<?> module : modules) {
                module.setModuleInfo(new LearnCenterModule.ModuleInfo(iconOf(module.getType()), getString(titleOf(module.getType()))));
                list.add(module);
            }
        }
        return list;
    }

    private static int titleOf(CourseItemType type) {
        // The case numbers come from CourseItemTypeSwitchMap's table, indexed by the type's
        // ordinal; any type the table does not map to 1 to 4 falls to the test-course title.
        switch (CourseItemTypeSwitchMap.$SwitchMap$app$vm$CourseItemType[type.ordinal()]) {
            case 1:
                return R.string.lc_module_diagnosis;
            case 2:
                return R.string.lc_module_report;
            case 3:
                return R.string.lc_module_work;
            case 4:
                return R.string.lc_module_feedback;
            default:
                return R.string.lc_module_testcourse;
        }
    }

    private static int iconOf(CourseItemType type) {
        // Uses the same numbering as titleOf, so a module's icon and title always match.
        switch (CourseItemTypeSwitchMap.$SwitchMap$app$vm$CourseItemType[type.ordinal()]) {
            case 1:
                return R.drawable.lc_module_diagnosis;
            case 2:
                return R.drawable.lc_module_report;
            case 3:
                return R.drawable.lc_module_work;
            case 4:
                return R.drawable.lc_module_feedback;
            default:
                return R.drawable.lc_module_testcourse;
        }
    }

    private void open(CourseItemType type) {
        // Filled into the diagnosis, report and feedback URL templates through String.format; the
        // test-course URL is used as it stands, without it.
        String userId = UserSession.getUserId();
        switch (CourseItemTypeSwitchMap.$SwitchMap$app$vm$CourseItemType[type.ordinal()]) {
            case 1:
                HtmlNavigatorKt.showHtml(this, String.format(H5Url.LEARNING_DIAGNOSIS.getService().getUrl(), userId), -1);
                break;
            case 2:
                HtmlNavigatorKt.showHtml(this, String.format(H5Url.STUDENT_CLASSREPORT_LIST.getService().getUrl(), userId), -1);
                break;
            case 3:
                // Homework is a native screen opened by router path; the other four modules open
                // as web pages.
                ModuleRouter.INSTANCE.navigate(getActivity(), "/mod_course/activity/homework");
                break;
            case 4:
                HtmlNavigatorKt.showHtml(this, String.format(H5Url.STUDENT_FEEDBACK_LIST.getService().getUrl(), userId), -1);
                break;
            case 5:
                HtmlNavigatorKt.showHtml(this, H5Url.TEST_COURSE_LIST.getService().getUrl(), -1);
                break;
            // A type mapped to none of the five cases opens nothing.
            default:
                break;
        }
    }
}
