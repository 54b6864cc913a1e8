/*
 * Shows the course list held in an EvraLinViewModel, shared through the hosting activity, as a
 * one-column grid inside a pull-to-refresh layout. The view model and the adapter are each built
 * by a lazy initializer on first use. The adapter starts with whatever course list the view model
 * holds at that moment. onViewCreated registers an observer that copies each new course list into
 * the adapter, attaches the adapter with its click listener, and then posts an empty list. Item
 * actions open web pages, other apps or routed screens with request codes 1000 and 1006 to 1010,
 * and onActivityResult asks the view model to refresh when one of those returns.
 */
package app.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import account.UserSession;
import learn.list.adapter.CourseListAdapter;
import app.base.BaseFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.info.FastClickGuard;
import app.market.AppLauncher;
import app.proto.ClassInfo;
import app.pulltorefresh.PtrLayout;
import app.recycler.BaseListAdapter;
import app.recycler.ClickableListAdapter;
import kotlin.reflect.KProperty;
import app.resources.HtmlNavigatorKt;
import ce.router.ModuleRouter;
import app.url.H5Url;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import evralin.ui.EvraLinViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.view.ptr.PtrRecyclerView;
import com.velrator.base.view.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered under the route that HomePageFragment loads into its fl_bottom container.
 */
@Route(path = "/mod_course/fragment/course")
public final class CourseListFragment extends BaseFragment {
    /**
     * Property references for the delegated vm, mAdapter and mRecycler properties; getViewModel
     * reads index 0, getAdapter index 1 and getRecycler index 2, so the order set in the static
     * block must stay.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Maps view ids to views found in the current fragment view; it is created on the first lookup
     * and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Each Lazy runs its initializer once, on the first getValue, and keeps the result, including
     * a null from a call made before an activity or context is attached.
     */
    public final Lazy viewModelLazy$delegate = LazyKt.lazy(new ViewModelInitializer());
    public final Lazy adapterLazy$delegate = LazyKt.lazy(new AdapterInitializer());
    public final Lazy recyclerLazy$delegate = LazyKt.lazy(new RecyclerInitializer());

    static {
        KProperty[] kPropertyArr = new KProperty[3];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CourseListFragment.class), "vm", "getVm()Lcom/velrator/livestudent/mod_course/vm/EvraLinVM;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CourseListFragment.class), "mAdapter", "getMAdapter()Lcom/velrator/livestudent/mod_course/view/adapter/EvraLinCourseListAdapter;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[1] = propertyReference1Impl;
        propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CourseListFragment.class), "mRecycler", "getMRecycler()Lcom/velrator/base/view/recycler/RecyclerView;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[2] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArr;
    }

    final class ViewModelInitializer extends Lambda<EvraLinViewModel> implements Function0<EvraLinViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final EvraLinViewModel invoke() {
            FragmentActivity activity = CourseListFragment.this.getActivity();
            // Uses the activity as the owner, so this fragment shares one EvraLinViewModel
            // with other fragments of the same activity; it is null while no activity is attached.
            return activity != null ? new ViewModelProvider(activity).get(EvraLinViewModel.class) : null;
        }
    }

    /**
     * Builds the adapter from the fragment's context on the first getAdapter call; with no context
     * it yields null, which the observer in observeData and the listener setup in setupRecycler
     * check for.
     */
    final class AdapterInitializer extends Lambda<CourseListAdapter> implements Function0<CourseListAdapter> {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public final CourseListAdapter invoke() {
            Context context = CourseListFragment.this.getContext();
            CourseListAdapter adapter;
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                EvraLinViewModel viewModel = CourseListFragment.access$getViewModel(CourseListFragment.this);
                LiveData courses;
                List value;
                // Any missing link, whether no view model, no LiveData or no value yet, falls back
                // to a new empty list, so the adapter never starts with null data.
                if (viewModel == null || (courses = viewModel.getCourses()) == null || (value = (List) courses.getValue()) == null) {
                    value = new ArrayList<>();
                }
                adapter = new CourseListAdapter(context, value);
            } else {
                adapter = null;
            }
            return adapter;
        }
    }

    final class RecyclerInitializer extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        RecyclerInitializer() {
            super(0);
        }

        @Override
        public final RecyclerView invoke() {
            // Finds the pull-to-refresh layout through the view cache;
            // checkExpressionValueIsNotNull throws IllegalStateException when the fragment has no
            // view yet or the layout lacks this id, so this must run after onCreateView.
            PtrLayout ptrLayout = (PtrRecyclerView) CourseListFragment.this._$_findCachedViewById(ResourceIds.ptr_recyclerview);
            Intrinsics.checkExpressionValueIsNotNull(ptrLayout, "ptr_recyclerview");
            return (RecyclerView) ptrLayout.getRefreshableView();
        }
    }

    /**
     * Static bridges through which the inner initializers and listeners reach the fragment's
     * getters.
     */
    public static final CourseListAdapter access$getAdapter(CourseListFragment fragment) {
        return fragment.getAdapter();
    }

    public static final EvraLinViewModel access$getViewModel(CourseListFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Returns the adapter kept by adapterLazy$delegate, which may be null as described for
     * AdapterInitializer.
     */
    public final CourseListAdapter getAdapter() {
        Lazy lazy = this.adapterLazy$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (CourseListAdapter) lazy.getValue();
    }

    /**
     * Each call runs a new RecyclerInitializer, so the recycler is fetched through the view cache
     * every time rather than taken from recyclerLazy$delegate, and it follows the current fragment
     * view.
     */
    public final RecyclerView getRecycler() {
        Lazy lazy = this.recyclerLazy$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return new RecyclerInitializer().invoke();
    }

    /**
     * Returns the activity-scoped view model, or null if it was first requested without an
     * activity.
     */
    public final EvraLinViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EvraLinViewModel) lazy.getValue();
    }

    /**
     * Registers with the view lifecycle owner, so the observer ends with the view and a recreated
     * view registers a fresh one; getViewLifecycleOwner throws when there is no view, so this must
     * run between onCreateView and onDestroyView.
     */
    public final void observeData() {
        EvraLinViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData courses = viewModel.getCourses();
            if (courses != null) {
                courses.observe(getViewLifecycleOwner(), new Observer<List<ClassInfo>>() {
                    @Override
                    public void onChanged(List<ClassInfo> list) {
                        BaseListAdapter adapter = CourseListFragment.access$getAdapter(CourseListFragment.this);
                        if (adapter != null) {
                            adapter.setData(list);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts an empty list to the shared courses LiveData; setValue must run on the main thread,
     * and the observer from observeData forwards the list to the adapter once the view lifecycle
     * is started.
     */
    public final void resetData() {
        EvraLinViewModel viewModel = getViewModel();
        if (viewModel != null) {
            MutableLiveData courses = viewModel.getCourses();
            if (courses != null) {
                courses.setValue(new ArrayList());
            }
        }
    }

    public final void setupRecycler() {
        RecyclerView recyclerView = getRecycler();
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "mRecycler");
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView = getRecycler();
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "mRecycler");
        recyclerView.setAdapter(getAdapter());
        ClickableListAdapter adapter = getAdapter();
        if (adapter != null) {
            // Each action either opens a routed screen or web page for a result under its own
            // request code, or launches another app; only the request codes lead onActivityResult
            // to refresh.
            adapter.setClickListener(new CourseListAdapter.OnItemActionListener() {
                @Override
                public void onHomeworkReview(long homeworkId) {
                    // Opens the review/detail route with request code 1010, and
                    // HomeworkReviewExtras adds the id under homework_id; onHomeworkDetail uses
                    // the same route and key but code 1009.
                    ModuleRouter.Companion.routeForResult((Fragment) CourseListFragment.this, "/mod_course/activity/review/detail", 1010,
                            (Function1) new HomeworkReviewExtras(homeworkId));
                }

                @Override
                public void onItemClick(ClickableListAdapter.ClickableViewHolder holder, int position) {
                    FastClickGuard.isFastClick(this + holder.toString() + position, 500L);
                }

                @Override
                public void onEnterCourse(String courseId) {
                    Intrinsics.checkParameterIsNotNull(courseId, "courseId");
                    EvraLinViewModel viewModel = CourseListFragment.access$getViewModel(CourseListFragment.this);
                    if (viewModel != null) {
                        // Request code 1000 is one of the codes after which onActivityResult
                        // refreshes the list.
                        viewModel.enterRoom(CourseListFragment.this, courseId, 1000);
                    }
                }

                @Override
                public void onAppraiseClick(String courseId, String appraiseId) {
                    Intrinsics.checkParameterIsNotNull(courseId, "courseId");
                    Intrinsics.checkParameterIsNotNull(appraiseId, "appraiseId");
                    CourseListFragment fragment = CourseListFragment.this;
                    // The COURSE_APPRAISE template receives courseId, then appraiseId, in that
                    // order; the page opens with request code 1008.
                    String url = String.format(H5Url.COURSE_APPRAISE.getService().getUrl(), courseId, appraiseId);
                    Intrinsics.checkExpressionValueIsNotNull((Object) url, "java.lang.String.format(\u2026eId\n                    )");
                    HtmlNavigatorKt.showHtml(fragment, url, 1008);
                }

                @Override
                public void onCourseClick(String app, String courseId, View view) {
                    Intrinsics.checkParameterIsNotNull(app, "app");
                    Intrinsics.checkParameterIsNotNull(courseId, "courseId");
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // Matches the app value exactly; the two cases handled here launch another app
                    // when a context exists and then return without opening the course page, and
                    // with no context they do nothing.
                    switch (app) {
                        case "HF": {
                            Context context = CourseListFragment.this.getContext();
                            if (context != null) {
                                AppLauncher launcher = AppLauncher.INSTANCE;
                                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                                launcher.launchApp(context, "com.example.learningcenter", "\u793a\u4f8b\u5b66\u4e60\u4e2d\u5fc3", view);
                            }
                            return;
                        }
                        case "QQ": {
                            Context context = CourseListFragment.this.getContext();
                            if (context != null) {
                                AppLauncher launcher = AppLauncher.INSTANCE;
                                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                                launcher.launchAppOrH5(context, "com.example.student", "\u793a\u4f8b\u6559\u80b2", view);
                            }
                            return;
                        }
                        default:
                            break;
                    }
                    // "COURSE" and every other app value open the course detail page
                    CourseListFragment fragment = CourseListFragment.this;
                    // The COURSE_DETAIL template takes the current user id, then the course id;
                    // for example, the app value COURSE opens this page with request code 1006.
                    String url = String.format(H5Url.COURSE_DETAIL.getService().getUrl(), UserSession.getUserId(), courseId);
                    Intrinsics.checkExpressionValueIsNotNull((Object) url, "java.lang.String.format(\u2026                        )");
                    HtmlNavigatorKt.showHtml(fragment, url, 1006);
                }

                @Override
                public void onHomeworkDetail(long homeworkId) {
                    ModuleRouter.Companion.routeForResult((Fragment) CourseListFragment.this, "/mod_course/activity/review/detail", 1009,
                            (Function1) new HomeworkDetailExtras(homeworkId));
                }

                @Override
                public void onReportClick(String reportId) {
                    Intrinsics.checkParameterIsNotNull(reportId, "reportId");
                    CourseListFragment fragment = CourseListFragment.this;
                    // The COURSE_REPORT template takes only the report id; the page opens with
                    // request code 1007.
                    String url = String.format(H5Url.COURSE_REPORT.getService().getUrl(), reportId);
                    Intrinsics.checkExpressionValueIsNotNull((Object) url, "java.lang.String.format(\u2026tId\n                    )");
                    HtmlNavigatorKt.showHtml(fragment, url, 1007);
                }
            });
        }
    }

    /**
     * Returns the cached view for an id, or looks it up in the current fragment view and stores
     * it. Returns null while the fragment has no view. A null lookup result is stored, but it
     * reads as absent, so the next call queries again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages opened from the course list (request codes 1000 and 1006..1010) may change the data
        if ((1006 <= requestCode && 1010 >= requestCode) || requestCode == 1000) {
            EvraLinViewModel viewModel = getViewModel();
            if (viewModel != null) {
                viewModel.refresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(CourseLayoutRes.lc_fragment_course_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the destroyed hierarchy, so lookups after a new
        // onCreateView find the new views.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Order matters: the observer is registered before resetData posts the empty list, and
        // setupRecycler attaches the adapter that setData fills; the observer delivers once the
        // view lifecycle starts.
        observeData();
        setupRecycler();
        resetData();
    }
}
