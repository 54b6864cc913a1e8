/*
 * Shows the user center screen by inflating a data-bound layout and giving it the view model and
 * this fragment as listener. Once the view exists, hub events for avatar, nickname and grade
 * changes feed the view model, and the top bar is set up. The bar starts transparent and fades in
 * with scrolling over the header image. A one-shot layout pass pads short content so the bar can
 * still become fully opaque, and the open methods lead to web pages or routed screens.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.eventbus.EventObserver
import app.eventbus.LiveEventHub
import app.info.PlatformInfo
import app.exit.SystemUiHost
import app.resources.HtmlNavigatorKt
import ce.router.ModuleRouter
import app.settings.binding.BaseSettingBinding
import app.url.H5Url
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrator.base.view.ImageView
import com.velrator.base.view.NestedScrollView
import com.velrator.base.view.text.TextView

@Route(path = "/mod_profile/user_center")
class UserCenterFragment : BaseFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var binding: BaseSettingBinding

    /**
     * Created on first access and scoped to this fragment, so every read returns the same
     * instance.
     */
    val vm: UserCenterViewModel by lazy {
        ViewModelProvider(this).get(UserCenterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate<BaseSettingBinding>(
                inflater,
                R.layout.profile_fragment_user_center,
                container, false
            )
            .also {
                // With the fragment as lifecycle owner, bound LiveData values refresh the views
                // while the fragment is active.
                it.viewModel = vm
                it.setListener(this)
                it.lifecycleOwner = this
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after the scroll view is laid out and unregisters itself first, so the padding is added
     * once. When the content scrolls a little but less than scrollThreshold, a 1-pixel-wide view
     * below v_patch makes up the gap. For example, a threshold of 200 and a range of 50 give a
     * 150-tall view.
     */
    override fun onGlobalLayout() {
        requireView()
            .findViewById<NestedScrollView>(R.id.nsv_content).apply {
                this.viewTreeObserver.removeOnGlobalLayoutListener(this@UserCenterFragment)
            }
        // 可滚动距离不足阈值时，补一个占位View，使标题栏能完全显示
        if (requireView().findViewById<NestedScrollView>(R.id.nsv_content).scrollRange > 0 &&
            requireView().findViewById<NestedScrollView>(R.id.nsv_content).scrollRange < scrollThreshold
        ) {
            // Assumes the scroll view's first child is a ConstraintLayout; any other type makes
            // this cast throw.
            val previousView = requireView()
                .findViewById<NestedScrollView>(R.id.nsv_content)
                .getChildAt(0) as ConstraintLayout
            val patchView = View(context)
            previousView.addView(patchView,
                ConstraintLayout.LayoutParams(
                    1,
                    (scrollThreshold - (requireView().findViewById<NestedScrollView>(
                        R.id.nsv_content
                    )
                        .scrollRange.toFloat())).toInt()
                ).apply {
                    this.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    this.topToBottom = R.id.v_patch
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 绑定事件
        bindEvents()

        // 初始化顶部标题栏
        initTopBar()
    }

    /**
     * Forty percent of the header image height, read again on each access; an image 500 tall gives
     * 200.
     */
    private val scrollThreshold: Float
        get() = requireView().findViewById<ImageView>(R.id.iv_top_bg).height * 0.4F

    /**
     * The hub observers follow the fragment lifecycle, while the page index observer follows the
     * view lifecycle.
     */
    private fun bindEvents() {
        // 头像修改成功，更新修改结果
        LiveEventHub.get("profile_e_avatar_suc", String::class.java)
            .observe(this, object : EventObserver<String>() {
                override fun onValue(event: String) {
                    vm.setAvatar(event)
                }
            })

        // 昵称修改成功，更新修改结果
        LiveEventHub.get("profile_e_nick", String::class.java)
            .observe(this, object : EventObserver<String>() {
                override fun onValue(event: String) {
                    vm.setNickName(event)
                }
            })

        // 年级修改成功，更新修改结果
        LiveEventHub.get("profile_e_grade", String::class.java)
            .observe(this, object : EventObserver<String>() {
                // The grade value itself is ignored; the whole account is reloaded instead.
                override fun onValue(event: String) {
                    vm.refreshAccount()
                }
            })

        // 值变为0时，更新标题栏状态并通知ViewModel
        selectedPageIndex.observe(viewLifecycleOwner, Observer {
            if (it == 0) {
                updateBarState()
                vm.logout()
            }
        })
    }

    /**
     * Grows the bar by the status bar height and pads the title by the same amount so it sits
     * below the status bar. The bar stays hidden until scrolling, and the layout listener added
     * here is removed in onGlobalLayout.
     */
    private fun initTopBar() {
        requireView().findViewById<FrameLayout>(R.id.fl_bar).let {
            it.layoutParams.height += PlatformInfo.getStatusBarHeight()
        }
        requireView().findViewById<TextView>(R.id.tv_bar_nick_name).let {
            it.setPadding(0, PlatformInfo.getStatusBarHeight(), 0, 0)
        }
        requireView().findViewById<FrameLayout>(R.id.fl_bar).alpha = 0F
        requireView().findViewById<NestedScrollView>(R.id.nsv_content)
            .viewTreeObserver.addOnGlobalLayoutListener(this)
        requireView().findViewById<NestedScrollView>(R.id.nsv_content)
            .setScrollListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                (if (scrollY < requireView().findViewById<ImageView>(R.id.iv_top_bg).height) {
                    // For a 500-tall image with threshold 200, scrollY 100 gives alpha 0.5, and
                    // from scrollY 500 on the alpha stays at 1.
                    scrollY / scrollThreshold
                } else {
                    1F
                }).run {
                    requireView().findViewById<FrameLayout>(R.id.fl_bar).alpha = this
                    updateBarState()
                }
            }
    }


    /**
     * Passes true to setBarState once the bar is more than half opaque, which in the example above
     * means a scroll past 100.
     */
    private fun updateBarState() {
        requireView().findViewById<FrameLayout>(R.id.fl_bar).let {
            setBarState(it.alpha > 0.5F)
        }
    }

    fun openAboutUs() {
        // The host activity must implement SystemUiHost, or this cast throws.
        HtmlNavigatorKt.showHtml(requireActivity() as SystemUiHost, H5Url.ABOUT_US.service.url, 0)
    }

    fun openProfileEdit() {
        ModuleRouter.instance.navigate(this, "/mod_profile/activity/edit", 0, EditProfileRoute)
    }

    fun openAppraiseList() {
        ModuleRouter.instance.navigate(this, "/mod_course/appraise_list", 0,AppraiseListRoute)
    }

    fun openRenraDor() {
        ModuleRouter.instance.navigate(this, "/mod_renrador/main", 0, RenraDorRoute)
    }

    fun openProfileMain() {
        ModuleRouter.instance.navigate(this, "/mod_profile/activity/main", 0,ProfileMainRoute)
    }

    fun openQingShop() {
        HtmlNavigatorKt.showHtml(requireActivity() as SystemUiHost, H5Url.QING_SHOP.service.url, 0)
    }
}
