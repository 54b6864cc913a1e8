package com.velrator.livestudent;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.LinkedHashMap;
import java.util.Map;

import util.log.Logger;

/**
 * The routes of the app's @Route classes, registered with ARouter at start. ARouter fills its own table
 * only from the APK's dex files or its Gradle plugin; here the table is this list. A class that is not
 * in the build is skipped. The type (activity, fragment, provider) is taken from the class.
 */
public final class RouteTable {

    private static final String[][] ROUTES = {
            {"/APP/pagestart", "com.velrator.livestudent.start.StartActivity"},
            {"/html/main", "com.velrator.livestudent.logic.webview.LogicHtmlActivity"},
            {"/mod_login/application", "app.resources2.LoginAppInit"},
            {"/mod_login/main", "com.velrator.livestudent.mod_login.login.LoginActivity"},
            {"/mod_login/TST", "com.velrator.livestudent.mod_login.MainActivity"},
            {"/mod_login/reset_password", "com.velrator.livestudent.mod_login.login.RestPasswordActivity"},
            {"/mod_login/activity/guide", "com.velrator.livestudent.mod_login.login.GuideActivity"},
            {"/mod_login/fragment/password", "app.login.PasswordLoginFragment"},
            {"/mod_login/fragment/register", "app.login.VerificationLoginFragment"},
            {"/mod_home/main", "com.velrator.livestudent.mod_home.HomeActivity"},
            // HomeActivity reads this service; its class carries no @Route.
            {"/mod_home/home_service", "ce.home.tabs.HomeServiceImpl"},
            {"/mod_class/application", "app.resource.ModuleAppInit"},
            {"/mod_class/camera", "com.velrator.livestudent.mod_class.ui.camera.CameraActivity"},
            {"/mod_course/fragment/main", "app.me.HomePageFragment"},
            {"/mod_course/fragment/course", "app.me.CourseListFragment"},
            {"/mod_course/fragment/calendar", "app.me.CourseCalendarFragment"},
            {"/mod_course/appraise_list", "com.velrator.livestudent.mod_course.appraise.AppraiseListActivity"},
            {"/mod_course/activity/review/detail", "com.velrator.livestudent.mod_course.homework.StudentReviewHomeworkDetailActivity"},
            {"/mod_course/activity/homework", "com.velrator.livestudent.mod_course.homework.HomeWorkActivity"},
            {"/mod_profile/application", "app.color.ProfileAppInit"},
            {"/mod_profile/provider", "app.color.ProfileRouteProvider"},
            {"/mod_profile/user_center", "app.profile.UserCenterFragment"},
            {"/mod_profile/fragment/edit", "app.profile2.ProfileEditFragment"},
            {"/mod_profile/activity/main", "com.velrator.livestudent.mod_profile.ui.profile.ProfileActivity"},
            {"/mod_profile/activity/edit", "com.velrator.livestudent.mod_profile.ui.EditInfoActivity"},
            {"/mod_profile/activity/edit/city", "com.velrator.livestudent.mod_profile.ui.city.SelectCityActivity"},
            {"/mod_profile/activity/edit/address", "com.velrator.livestudent.mod_profile.ui.address.MyAddressActivity"},
            {"/mod_profile/activity/edit/nickname", "com.velrator.livestudent.mod_profile.ui.info.EditNickNameActivity"},
            {"/mod_profile/activity/edit/grade", "com.velrator.livestudent.mod_profile.ui.grade.SelectGradeActivity"},
            {"/mod_renrador/main", "com.velrator.livestudent.mod_renrador.MainActivity"},
            {"/mod_renrador/test_fragment", "com.velrator.livestudent.mod_renrador.TestHtmlActivity"},
            {"/service/router_service", "app.router.RouterServiceImpl"},
    };

    private RouteTable() {
    }

    /** Registers ARouter's own services and the app's routes; runs before ARouter.init. */
    public static void register() {
        Map<String, Map<String, RouteMeta>> groups = new LinkedHashMap<>();
        for (String[] route : ROUTES) {
            Class<?> cls;
            try {
                cls = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                Logger.log("RouteTable", "not in the build: " + route[1]);
                continue;
            }
            String path = route[0];
            String group = path.substring(1, path.indexOf('/', 1));
            Map<String, RouteMeta> atlas = groups.get(group);
            if (atlas == null) {
                atlas = new LinkedHashMap<>();
                groups.put(group, atlas);
            }
            atlas.put(path, RouteMeta.build(typeOf(cls), cls, path, group, -1, Integer.MIN_VALUE));
        }
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            for (final Map.Entry<String, Map<String, RouteMeta>> entry : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(entry.getKey(), new IRouteGroup() {
                    @Override
                    public void loadInto(Map<String, RouteMeta> atlas) {
                        atlas.putAll(entry.getValue());
                    }
                });
            }
        } catch (Exception e) {
            throw new IllegalStateException("route registration failed", e);
        }
    }

    private static RouteType typeOf(Class<?> cls) {
        if (Activity.class.isAssignableFrom(cls)) {
            return RouteType.ACTIVITY;
        }
        if (IProvider.class.isAssignableFrom(cls)) {
            return RouteType.PROVIDER;
        }
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(cls)) {
            return RouteType.FRAGMENT;
        }
        if (android.app.Fragment.class.isAssignableFrom(cls)) {
            return RouteType.FRAGMENT;
        }
        return RouteType.UNKNOWN;
    }
}
