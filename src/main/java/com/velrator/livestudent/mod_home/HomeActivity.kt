/*
 * Runs the app's home screen: a bottom tab bar with a learning tab and a user center tab, and a
 * fragment area that shows the tab's page. loadTabs sets the layout, sets up fragmentSwitcher and
 * gives the two TabDesc entries to IHomeService. registerTab turns a TabDesc into a tab on the
 * TabController it is given. onTabsRegistered then waits until the tabs are ready and selects
 * defaultTab. The lifecycle methods start helpers: the pen service and forced upgrade check in
 * onCreate, the remote service on every resume, and a config reload on every start.
 */
package com.velrator.livestudent.mod_home

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.account.AccountManager
import app.account.RemoteServiceManager
import app.binder.ContextBinder
import account.DataCache
import account.PrefManager
import app.exit.FragmentSwitcher
import ce.home.tabs.HomeTabActivity
import ce.router.ModuleRouter
import app.res.ColorRes2
import app.res.DrawableResources
import app.res.LayoutResources
import app.res.strings.StringResources
import app.res.strings.ViewIds
import app.resources.AutoConnectSettings
import app.resources.HtmlNavigatorKt.showHtml
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.tabs.TabController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrator.base.BaseApplication
import com.velrator.base.view.tab.TabLayout
import com.velrator.base.view.tab.TabRemainView
import com.velrator.lib_common.home.IHomeService
import com.velrator.lib_common.home.IHomeService.TabDesc
import com.velrator.livestudent.mod_renrador.ext.IRenrador

@Route(path = "/mod_home/main")
class HomeActivity : HomeTabActivity() {

    /**
     * Index of the tab to select first. The injector in HomeActivityAutowired.kt reads it from the
     * intent extra of the same name and keeps 0 when the extra is missing. A negative value skips
     * the selection in onTabsRegistered.
     */
    @Autowired(name = "/mod_home/default_tab")
    @JvmField
    var defaultTab = 0

    /**
     * super is not called, so the activity is not finished here. BaseApplication.quitUI handles
     * the back press with the back_exit_desktop string.
     */
    override fun onBackPressed() {
        BaseApplication.quitUI(StringResources.back_exit_desktop)
    }

    /**
     * Builds one tab from a TabDesc with text, icon, a custom item layout, the descriptor as tag
     * and this activity as listener, then adds it to tabHost.
     */
    override fun registerTab(tabHost: TabController, description: TabDesc) {
        val tab = tabHost.createTab()
        tab.setText(description.getTextResId())
        tab.setIcon(description.getTabIndex())
        tab.setCustomView(LayoutResources.home_bottom_tab_item)
        // The color state list is applied only when the custom view inflated from
        // home_bottom_tab_item is a TabRemainView.
        if (tab.getCustomView() is TabRemainView) {
            val textView = tab.getCustomView() as TabRemainView
            textView.setTextColor(
                ContextCompat.getColorStateList(this, description.getIconResId()))
        }
        // The descriptor stays reachable from the tab through its tag.
        tab.setTag(description)
        tab.setTabListener(this)
        tabHost.addTab(tab)

    }

    override fun openLink(link: String) {
        showHtml(this, link)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRenrador()
        app.upgrade.UpgradeChecker(this).setForceUpdate(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        RemoteServiceManager.getInstance(this).startRemoteService()
    }

    override fun onTabsRegistered() {
        super.onTabsRegistered()
        // The selection goes through runOnTabsReady so that selectTabAt does not run before the
        // tabs exist.
        if (defaultTab >= 0) {
            runOnTabsReady(object : Runnable {
                override fun run() {
                    createTabHost().selectTabAt(defaultTab)
                }
            })
        }
    }

    /**
     * Looks up the TabLayout again on every call. It needs the content view from loadTabs: before
     * that, findViewById returns null and getTabHost throws.
     */
    override fun createTabHost(): TabController {
        val layout = findViewById<TabLayout>(ViewIds.tab_bottom)
        return layout.getTabHost()
    }

    override fun loadTabs() {
        // The layout is set here and not in onCreate, so fl_main_content and tab_bottom exist only
        // after loadTabs has run.
        setContentView(LayoutResources.home_activity)
        fragmentSwitcher.setContainer(ViewIds.fl_main_content)
        fragmentSwitcher.setMode(FragmentSwitcher.Mode.MODE_SWITCH)
        // The cast throws if the route gives null or an object that is not an IHomeService.
        val homeService = ModuleRouter.getService("/mod_home/home_service") as IHomeService
        val message = "prepareHome 1  homeService=" + homeService
        // Each TabDesc holds a drawable, a title string, a text color selector and the route path
        // of the fragment for that tab.
        homeService.updateTabs(
            TabDesc(
                DrawableResources.home_bottom_tab_learning_bg,
                StringResources.home_bottom_tab_learning,
                ColorRes2.home_bottom_tab_text_color_selector,
                "/mod_course/fragment/main"),
            TabDesc(
                DrawableResources.home_bottom_tab_user_center_bg,
                StringResources.home_bottom_tab_user_center,
                ColorRes2.home_bottom_tab_text_color_selector,
                "/mod_profile/user_center"))

        // Runs each time the tabs load.
        AccountManager.INSTANCE().showLoginReward()

        val binder = ContextBinder(this)
        binder.bind(true)
    }

    override fun onStart() {
        super.onStart()
        DataCache.getInstance().reloadConfigIfNeeded()

    }

    fun initRenrador() {
        // The route may resolve to something other than IRenrador, or to null. The type check
        // below covers both cases.
        val renradorService = Router.getInstance().build("/mod_renrador/interface").navigation()
        // The pen is only ever enabled here, never disabled. A false or missing auto-connect
        // preference leaves it untouched.
        if (renradorService is IRenrador && PrefManager.getBoolean2(AutoConnectSettings.getAutoConnectKey())) {
            renradorService.setPenEnabled(true)
        }
    }
}
