/*
 * Hosts the course home page. It loads the title, course list and calendar screens into three
 * containers by route, and it enlarges the top bar by the status bar height. It listens for the
 * /mod_evralin/time event and, for each time received, asks the activity-scoped EvraLinViewModel,
 * the same one CourseListFragment reads, to load the courses of that calendar day. When shown
 * again after being hidden it logs its route name, and when the observed selectedPageIndex becomes
 * 0 it marks itself selected.
 */
package app.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.exit.ContainerLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.info.PlatformInfo;
import app.location.UblManager;
import kotlin.reflect.KProperty;
import ce.router.ModuleRouter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import evralin.ui.EvraLinViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Calendar;
import java.util.HashMap;

@Route(path = "/mod_course/fragment/main")
public final class HomePageFragment extends BaseFragment {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Exposes the route name through getRoute, which returns evraLinName.
     */
    public static final EvraLinCompanion Companion = new EvraLinCompanion(null);
    /**
     * Set to learning_center in the static initializer and also passed to the logger in
     * onHiddenStateChanged.
     */
    public static String evraLinName;
    public HashMap _$_findViewCache;
    /**
     * Uses the same activity-scoped lookup as CourseListFragment, so both fragments of one
     * activity get the same EvraLinViewModel instance; if first used without an activity it yields
     * null, which the Lazy keeps.
     */
    public final Lazy viewModelLazy$delegate = LazyKt.lazy(new ViewModelInitializer());

    public static final class EvraLinCompanion {
        public EvraLinCompanion() {
        }

        public EvraLinCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getRoute() {
            return HomePageFragment.getEvraLinName();
        }
    }

    static {
        evraLinName = "learning_center";
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePageFragment.class), "vm", "getVm()Lcom/velrator/livestudent/mod_course/vm/EvraLinVM;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArr;
        evraLinName = "learning_center";
    }

    final class ViewModelInitializer extends Lambda<EvraLinViewModel> implements Function0<EvraLinViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final EvraLinViewModel invoke() {
            FragmentActivity activity = HomePageFragment.this.getActivity();
            return activity != null ? new ViewModelProvider(activity).get(EvraLinViewModel.class) : null;
        }
    }

    /**
     * Static bridge used by TimeEventHandler to reach queryDay.
     */
    public static final void access$queryDay(HomePageFragment fragment, long time) {
        fragment.queryDay(time);
    }

    public static final String getEvraLinName() {
        return evraLinName;
    }

    // Loads the courses from 00:00:00 to 23:59:59 of the day containing the given time
    public final void queryDay(long time) {
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTimeInMillis(time);
        // Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE and 13 is SECOND. MILLISECOND is left as
        // it was, so for 14:30:15.250 the start is 00:00:00.250 and the end 23:59:59.250 of that
        // day, in the device's default time zone.
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        long start = cal.getTimeInMillis();
        cal.set(11, 23);
        cal.set(12, 59);
        cal.set(13, 59);
        long end = cal.getTimeInMillis();
        EvraLinViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // Nothing is loaded when no view model could be created.
            viewModel.loadCourseList(start, end);
        }
    }

    @Override
    public void onHiddenStateChanged(boolean hidden) {
        super.onHiddenStateChanged(hidden);
        // Logs only when the page becomes visible; hiding it logs nothing.
        if (!hidden) {
            UblManager.getInstance().logCachedOnly(evraLinName);
        }
    }

    /**
     * Works the same way as the view cache in CourseListFragment and is cleared in onDestroyView.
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(CourseLayoutRes.lc_fragment_home_page, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // These steps need view lookups and getViewLifecycleOwner, so they run here, once the view
        // exists.
        setupTopBar();
        openChildFragments();
        observeTimeEvents();
    }

    public final EvraLinViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EvraLinViewModel) lazy.getValue();
    }

    public final void observeTimeEvents() {
        // Adapts the generic Function2 call to the typed invoke: it unboxes the time to a long,
        // forwards it to queryDay and returns Unit.
        final class TimeEventHandler extends Lambda implements Function2 {
            TimeEventHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object receiver, Object time) {
                invoke((EventObserver) receiver, ((Number) time).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(EventObserver<Long> $receiver, long time) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                HomePageFragment.access$queryDay(HomePageFragment.this, time);
            }
        }
        // Observed with the view lifecycle as owner, so each view gets a single observer that
        // ends with it; queryDay needs only the view model.
        LiveEventHub.instance.getEvent("/mod_evralin/time", Long.class).observe(getViewLifecycleOwner(), new TimeEventHandler());
    }

    public final void openChildFragments() {
        // The route /mod_course/fragment/course is CourseListFragment, placed in fl_bottom; the
        // title and calendar screens fill the other two containers.
        new ContainerLoader(this, ResourceIds.cl_top_container).load(ModuleRouter.Companion.route("/mod_course/fragment/title"));
        new ContainerLoader(this, ResourceIds.fl_bottom).load(ModuleRouter.Companion.route("/mod_course/fragment/course"));
        new ContainerLoader(this, ResourceIds.bottom).load(ModuleRouter.Companion.route("/mod_course/fragment/calendar"));
    }

    public final void setupTopBar() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ResourceIds.cl_top_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "cl_top_bar");
        android.view.ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        // Adds the status bar height to the bar's layout height, for example 56 px plus a 24 px
        // status bar gives 80 px; the bar needs a fixed pixel height for this sum.
        layoutParams.height = layoutParams.height + PlatformInfo.getStatusBarHeight();
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) _$_findCachedViewById(ResourceIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull((Object) collapsingToolbarLayout, "toolbar");
        // Keeping the collapsed toolbar at least this tall leaves the enlarged bar visible when it
        // collapses.
        collapsingToolbarLayout.setMinimumHeight(layoutParams.height);
        ((TextView) _$_findCachedViewById(ResourceIds.tv_title)).setPadding(0, PlatformInfo.getStatusBarHeight(), 0, 0);
        // Only index 0 selects this page; null and other values leave the selected state
        // unchanged.
        selectedPageIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer integer) {
                if (integer != null && integer.intValue() == 0) {
                    HomePageFragment.this.setPageSelected(true);
                }
            }
        });
    }
}
