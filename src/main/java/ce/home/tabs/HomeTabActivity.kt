/*
 * Serves as the base for a home screen whose bottom tabs arrive as TabDesc arrays through the
 * event hub. onCreate runs loadTabs, then registerEvents, which creates the tab controller and
 * subscribes to tab, badge and completion events, then initViews. Click, selection and badge
 * handling all read a tab's TabDesc from its tag. Clicks use that descriptor to open a link or
 * show a toast. Only SWITCH tabs are selected, and selecting one swaps in the fragment routed by
 * its router path.
 */
package ce.home.tabs

/**
 * 主界面入口Activity，需要自定义实现类继承此类
 * 实现createTabHost，loadTabs，openLink，registerTab
 * 另外，tab index与fragment的对应关系可根据具体业务来定义。
 */
abstract class HomeTabActivity:app.base.BaseActivity2(), app.tabs.Tab.TabListener, app.tabs.TabController.TabInterceptor, app.tabs.TabController.TabClickListener{
    /**
     * Set by registerEvents from createTabHost; every badge lookup, index search and tab
     * registration goes through it.
     */
    lateinit var mainTabHost:app.tabs.TabController

    abstract fun createTabHost(): app.tabs.TabController

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initAll()
    }

    /**
     * 注册相关事件处理
     */
    fun registerEvents(){
        mainTabHost = createTabHost()
        mainTabHost.setTabInterceptor(this)
        mainTabHost.setOnTabClickListener(this)

        app.eventbus.LiveEventHub.get(
            "evt_home_register_tab",
            Array<com.velrator.lib_common.home.IHomeService.TabDesc>::class.java
        )
            .observe(this) { evt ->
                for (tab in evt) {
                    // Each descriptor in the posted array goes to the subclass in array order; an
                    // empty array registers nothing but still posts the done event.
                    registerTab(mainTabHost, tab)
                }
                // Completion travels through the hub, so onTabsRegistered runs via the done
                // observer once per posted batch, and also whenever anything else posts that
                // event.
                app.eventbus.LiveEventHub.get(
                    "evt_home_tab_register_done",
                    Int::class.javaObjectType
                ).post(0)
            }

        app.eventbus.LiveEventHub.get("evt_home_tab_badge_string", EvtTabStringBadge::class.java)
            .observe(this) { evt ->
                val tab = mainTabHost.getTab(indexOfTab(evt.path))
                setTabBadgeText(tab, evt.text)
            }
        app.eventbus.LiveEventHub.get("evt_home_tab_badge", EvtTabBadge::class.java)
            .observe(this) { evt ->
                val tab = mainTabHost.getTab(indexOfTab(evt.path))
                setTabBadge(tab, evt.badgeCount)
            }
        app.eventbus.LiveEventHub.get("evt_home_tab_register_done", Int::class.javaObjectType)
            .observe(this) {
                onTabsRegistered()
            }
    }

    fun initViews(){
    }

    /**
     * 触发初始化
     */
    fun initAll(){
        // Order matters: loadTabs runs before mainTabHost is assigned, so as a lateinit it throws
        // if loadTabs reads it; registerEvents must precede anything that uses the controller.
        loadTabs()
        registerEvents()
        initViews()
    }

    /**
     * 加载底部tab
     */
    abstract fun loadTabs()

    override fun onTabReselected(tab: app.tabs.Tab?) {
    }

    override fun onTabUnselected(tab: app.tabs.Tab?) {
    }

    /**
     * 打开链接
     *
     * @param link
     */
    abstract fun openLink(link: String)

    /**
     * Reacts by trigger type: LINK opens the router path, and TOAST shows the router path as toast
     * text in the style picked by the toast status. Any other type, or a tab without a TabDesc
     * tag, does nothing here.
     */
    override fun onTabClick(tab: app.tabs.Tab?) {
        val desc = getTabDesc(tab)
        if (null != desc) {
            when (desc.getTrigType()) {
                com.velrator.lib_common.home.IHomeService.TrigType.LINK -> {
                    openLink(desc.getRouterPath())
                }
                com.velrator.lib_common.home.IHomeService.TrigType.TOAST -> when (desc.getToastStatus()) {
                    com.velrator.lib_common.home.IHomeService.ToastStatus.SUCCESS -> {
                        app.toast.ToastUtil.showSuccess( desc.getRouterPath())
                    }
                    com.velrator.lib_common.home.IHomeService.ToastStatus.FAIL -> {
                        app.toast.ToastUtil.showFail( desc.getRouterPath())
                    }
                    com.velrator.lib_common.home.IHomeService.ToastStatus.NONE -> {
                        app.toast.ToastUtil.show( desc.getRouterPath())
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 配置tab信息
     *
     * @param bottomTab
     * @param desc
     */
    abstract fun registerTab( bottomTab: app.tabs.TabController, desc: com.velrator.lib_common.home.IHomeService.TabDesc)

    /**
     * A null tab, or a tag of another type, yields null.
     */
    fun getTabDesc(tab: app.tabs.Tab?): com.velrator.lib_common.home.IHomeService.TabDesc? {
        return if (tab?.tag is com.velrator.lib_common.home.IHomeService.TabDesc) {
            tab.tag as com.velrator.lib_common.home.IHomeService.TabDesc
        } else null
    }

    fun getTabTag(tab: app.tabs.Tab?): String {
        val desc = getTabDesc(tab)
        // Gives an empty string when the tab has no descriptor or no router path, so such tabs
        // never match a non-empty path in indexOfTab.
        return desc?.getRouterPath() ?: ""
    }


    override fun refreshTabs() {
        load()
    }

    private fun getFragment( tab: app.tabs.Tab?): app.base.BaseFragment?{
        // Reuses a fragment the switcher already holds under the tab's router path. Only when none
        // is found is a new one built through ModuleRouter, which returns null for an empty path
        // or a route that is not a BaseFragment.
        var fragment = fragmentSwitcher.findFragment(getTabDesc(tab)?.getRouterPath()) as app.base.BaseFragment?
        if (null == fragment) {
            fragment =
                getTabDesc(tab)?.getRouterPath()?.let { ce.router.ModuleRouter.getFragment(it) }
        }
        return fragment
    }

    override fun onTabSelected(tab: app.tabs.Tab?) {
        val fragment = getFragment(tab)
        // With no resolvable fragment, no page switch happens.
        if(null != fragment) {
            fragmentSwitcher.switchFragment(fragment, getTabDesc(tab)?.getRouterPath())
            // the tab's page is the one shown now (0): its observers refresh what they show
            fragment.setPageSelected(0)
        }
    }


    /**
     * 根据tab来确认是否选中 默认：跳转链接的时候不选中
     */
    override fun shouldSelect(tab: app.tabs.Tab?): Boolean {
        // Only SWITCH tabs become selected, so LINK and TOAST tabs act only through onTabClick.
        return tab != null && when ((tab.tag as com.velrator.lib_common.home.IHomeService.TabDesc).getTrigType()) {
            com.velrator.lib_common.home.IHomeService.TrigType.SWITCH -> {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * Scans the tabs in order and returns the first index whose router path equals str; a null str
     * never matches because getTabTag never returns null.
     */
    fun indexOfTab(str: String?): Int {
        val size = mainTabHost.getTabCount()
        for (i in 0..size) {
            if (str == getTabTag(mainTabHost.getTab(i))) {
                return i
            }
        }
        return -1
    }

    /**
     * 对指定tab设置红点
     *
     */
    fun setTabBadge(tab: app.tabs.Tab?, count: Int) {
        if (null != tab && tab.customView is com.velrator.base.view.tab.TabRemainView) {
            // Zero hides the badge and a positive count shows the number. A negative count fails 1
            // <= count and falls to setBadgeVisible(true), which shows the badge without a number.
            if (0 == count) {
                (tab.customView as com.velrator.base.view.tab.TabRemainView).setBadgeVisible(false)
            } else {
                if (1 <= count && Int.MAX_VALUE >= count) {
                    (tab.customView as com.velrator.base.view.tab.TabRemainView).setUnreadCount(count)
                } else {
                    (tab.customView as com.velrator.base.view.tab.TabRemainView).setBadgeVisible(true)
                }
            }
        }
    }

    /**
     * 对指定tab设置红点 展示文字
     *
     */
    fun setTabBadgeText(tab: app.tabs.Tab?, text: String ) {
        if (null != tab && tab.customView is com.velrator.base.view.tab.TabRemainView) {
            // Empty text is ignored, so this method cannot clear text already shown.
            if (!android.text.TextUtils.isEmpty(text)) {
                (tab.customView as com.velrator.base.view.tab.TabRemainView).setUnreadText(text)
            }
        }
    }

    /**
     * 所有tab注册完成
     */
    open fun onTabsRegistered() {
    }
}
