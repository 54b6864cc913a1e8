/*
 * Drives a device-pairing screen through one module object obtained in initPresenter: the module
 * reports scan, connection and battery events through RenraDorViewCallback, and each callback
 * rewrites the shared header views (icon, title, tip, action button, divider) and the devices
 * list. The devices list is the same list DeviceAdapter was built with, so callbacks mutate it in
 * place and then call notifyDataSetChanged. Row clicks in DeviceViewHolder feed requests back to
 * the module, and connectingDevice and pendingRefresh carry state between a user action and a
 * later callback or resume. onCreate must build the adapter before wiring the module, and
 * onDestroy detaches the callback again.
 */
package com.velrator.livestudent.mod_renrador

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.res.ColorRes2
import app.res.DeviceItemViewModel
import app.res.DimenRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringIds
import app.res.ViewIds

import app.exit.ViewModelBinder
import app.info.DeviceInfo
import app.info.FastClickGuard
import app.recycler.DataBindingAdapter
import app.resources.AutoConnectSettings
import app.renrador.RenraDorModule
import app.renrador.RenraDorModule.RenraDorViewCallback
import app.renrador.RenraDorModule.ScannedDevice
import ce.view.util.ViewUtils
import account.PrefManager

import app.divider.builder.DividerBuilder
import app.base.BaseActivity2

import com.alibaba.android.arouter.facade.annotation.Route
import com.velrator.base.activity.HtmlActivity
import com.velrator.base.view.AsyncGifView
import com.velrator.base.view.recycler.RecyclerView
import com.velrator.base.view.text.ColorfulTextView

@Route(path = "/mod_renrador/main")
class MainActivity : BaseActivity2(), RenraDorViewCallback {

    /**
     * Null until initPresenter runs; every use goes through ?. so calls made before that point, or
     * after a null instance, are silently skipped.
     */
    var presenter: RenraDorModule? = null
    /**
     * Set in initDeviceList; any callback that reaches notifyDataSetChanged before then throws
     * because the property is lateinit.
     */
    lateinit var adapter: DeviceAdapter
    /**
     * Set when the settings screen is opened from the onReady button and consumed once in
     * onResume, so the module's requestConnect runs only on the return from that screen.
     */
    var pendingRefresh = false
    /**
     * Holds the row the user chose while another device was still connected; while non-null, a
     * connect state of 4 does not reset the list, and state 2 clears it.
     */
    var connectingDevice: ScannedDevice? = null

    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current rows.
     */
    val devices = ArrayList<ScannedDevice>()

    fun initPresenter() {
        presenter = RenraDorModule.companion.getInstance()
        presenter?.setViewCallback(this)
        presenter?.setScanOnce(true)

        // The stored auto-connect flag is passed as the first argument of updateConnection, with
        // false as the second.
        val autoRun = PrefManager.getBoolean2(AutoConnectSettings.getAutoConnectKey())
        presenter?.updateConnection(autoRun, false)
    }

    fun initDeviceList() {
        adapter = DeviceAdapter(this, devices)
        val rvDevices = findViewById<View>(ViewIds.rvDevices) as RecyclerView
        rvDevices.setLayoutManager(LinearLayoutManager(this))
        rvDevices.setAdapter(adapter)

        val builder = DividerBuilder(this)
        // Divider is 1-dimen thick with a 13-dimen left margin and no right margin, drawn in the
        // light gray color.
        builder.setColor(ContextCompat.getColor(rvDevices.context, ColorRes2.gray_F3F3F3))
        builder.setSize(rvDevices.resources.getDimensionPixelSize(DimenRes.dimen_1))
        builder.setMargin(rvDevices.resources.getDimensionPixelSize(DimenRes.dimen_13), 0)
        rvDevices.addItemDecoration(builder.build())
    }

    fun showConnectSuccess() {
        val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
        ivIcon.setImageResource(DrawableRes.renrador_icon_connect_success)

        val ivTitle = findViewById<View>(ViewIds.tvTitle) as TextView
        ivTitle.setText(getString(StringIds.renrador_connect_success))

        val llFirstTip = findViewById<View>(ViewIds.llFirstTip) as LinearLayout
        ViewUtils.hide(llFirstTip)

        val tvNotFond = findViewById<View>(ViewIds.unFindTip) as TextView
        ViewUtils.hide(tvNotFond)

        val tvAction = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
        ViewUtils.hide(tvAction)

        // Marks only the first row whose address matches the connected device's; if nothing is
        // connected the comparison is against null, and if no row matches, no state changes but
        // the list is still redrawn.
        devices.firstOrNull {
            val deviceAddress = it.getAddress()
            val connectedAddress = presenter?.getConnectedDevice()?.getAddress()
            deviceAddress == connectedAddress
        }?.setState(2)
        adapter.notifyDataSetChanged()
    }

    fun showSearchComplete() {
        val ivTitle = findViewById<View>(ViewIds.tvTitle) as TextView
        ivTitle.setText(getString(StringIds.renrador_connect_renrador_tip))

        val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
        ivIcon.setImageResource(DrawableRes.renrador_icon_search_complete)

        // Resets every row to state 4, including any row left in state 1 or 2.
        devices.forEach { it.setState(4) }
        adapter.notifyDataSetChanged()
    }

    override fun onReady() {
        val tvTitle = findViewById<View>(ViewIds.tvTitle) as TextView
        tvTitle.setText(getString(StringIds.renrador_init_fail_tip))

        val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
        ivIcon.setImageResource(DrawableRes.renrador_icon_no_readwrite)

        val llFirstTip = findViewById<View>(ViewIds.llFirstTip) as LinearLayout
        ViewUtils.show(llFirstTip)

        val tvAction = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
        ViewUtils.show(tvAction)

        val tvNotFond = findViewById<View>(ViewIds.unFindTip) as TextView
        ViewUtils.hide(tvNotFond)

        // tvAction is looked up again under a new name; the label and click handler set here
        // replace whatever onDevicesFound or onRetry installed on the same view.
        val tvGoSetting = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
        tvGoSetting.setText(getString(StringIds.renrador_go_setting))

        (findViewById<View>(ViewIds.tvAction) as ColorfulTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The guard key combines the listener object and the view, so this debounce is per
                // button; a second click within 500 ms returns early.
                if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500)) {
                    return
                }
                DeviceInfo.openSettings(this@MainActivity)
                pendingRefresh = true
            }
        })
    }

    /**
     * The parameter shadows the devices field, which is why the non-empty branch writes through
     * this.devices.
     */
    override fun onDevicesFound(devices: ArrayList<ScannedDevice>) {
        if (devices.isEmpty()) {
            val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
            ivIcon.setImageResource(DrawableRes.renrador_icon_no_readwrite)

            val ivTitle = findViewById<View>(ViewIds.tvTitle) as TextView
            ivTitle.setText(getString(StringIds.renrador_no_renrador_tip))

            val llFirstTip = findViewById<View>(ViewIds.llFirstTip) as LinearLayout
            ViewUtils.hide(llFirstTip)

            val tvNotFond = findViewById<View>(ViewIds.unFindTip) as TextView
            ViewUtils.show(tvNotFond)

            val tvAction = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
            ViewUtils.show(tvAction)

            val tvGoSetting = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
            // On an empty result the action button becomes a retry: it switches the header to the
            // searching layout first, then starts a new scan.
            tvGoSetting.setText(getString(StringIds.renrador_research))

            val vLine = findViewById<View>(ViewIds.vLine)
            ViewUtils.hide(vLine)

            (findViewById<View>(ViewIds.tvAction) as ColorfulTextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500)) {
                        return
                    }
                    onConnecting()
                    presenter?.startScan(true)
                }
            })
        } else {
            val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
            ivIcon.setImageResource(DrawableRes.renrador_icon_search_complete)

            val ivTitle = findViewById<View>(ViewIds.tvTitle) as TextView
            ivTitle.setText(getString(StringIds.renrador_connect_renrador_tip))

            val llFirstTip = findViewById<View>(ViewIds.llFirstTip) as LinearLayout
            ViewUtils.hide(llFirstTip)

            val tvNotFond = findViewById<View>(ViewIds.unFindTip) as TextView
            ViewUtils.hide(tvNotFond)

            val tvAction = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
            ViewUtils.hide(tvAction)

            val vLine = findViewById<View>(ViewIds.vLine)
            ViewUtils.show(vLine)

            val rvDevices = findViewById<View>(ViewIds.rvDevices) as RecyclerView
            ViewUtils.show(rvDevices)

            // Copying into the existing list rather than assigning keeps the adapter's reference
            // valid; with a connected device present, showConnectSuccess both marks its row and
            // redraws, so only one notify happens either way.
            this.devices.clear()
            this.devices.addAll(devices)

            if (presenter?.getConnectedDevice() == null) {
                adapter.notifyDataSetChanged()
            } else {
                showConnectSuccess()
            }

            val scanAddress = devices[0].getAddress()
        }
    }

    /**
     * Shows the Bluetooth tip and rewires the shared action button to call requestBluetooth; the
     * row list and divider are left as they were.
     */
    override fun onRetry() {
        val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
        ivIcon.setImageResource(DrawableRes.renrador_icon_no_bluetooth)

        val ivTitle = findViewById<View>(ViewIds.tvTitle) as TextView
        ivTitle.setText(getString(StringIds.renrador_open_bluetooth_tip))

        val llFirstTip = findViewById<View>(ViewIds.llFirstTip) as LinearLayout
        ViewUtils.hide(llFirstTip)

        val tvNotFond = findViewById<View>(ViewIds.unFindTip) as TextView
        ViewUtils.hide(tvNotFond)

        val tvAction = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
        ViewUtils.show(tvAction)

        val tvGoSetting = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
        tvGoSetting.setText(getString(StringIds.renrador_open_bluetooth_retry_tip))

        (findViewById<View>(ViewIds.tvAction) as ColorfulTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500)) {
                    return
                }
                presenter?.requestBluetooth()
            }
        })
    }

    /**
     * The value is stored as the battery of the row matching the connected device's address; if no
     * row matches, nothing is stored but the list is still redrawn.
     */
    override fun onStateChanged(batteryStat: Int) {
        var currentDevice: ScannedDevice? = null
        loop@ for (device in devices) {
            val deviceAddress = device.getAddress()
            val connectedAddress = presenter?.getConnectedDevice()?.getAddress()
            if (deviceAddress == connectedAddress) {
                currentDevice = device
                break@loop
            }
        }

        currentDevice?.setBattery(batteryStat)
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the list, divider, not-found tip and action button and shows the first-time tip, so a
     * later onDevicesFound must show the list again.
     */
    override fun onConnecting() {
        val ivIcon = findViewById<View>(ViewIds.ivIcon) as ImageView
        ivIcon.setImageResource(DrawableRes.renrador_icon_searching)

        val ivTitle = findViewById<View>(ViewIds.tvTitle) as TextView
        ivTitle.setText(getString(StringIds.renrador_searching_wait_tip))

        val llFirstTip = findViewById<View>(ViewIds.llFirstTip) as LinearLayout
        ViewUtils.show(llFirstTip)

        val tvNotFond = findViewById<View>(ViewIds.unFindTip) as TextView
        ViewUtils.hide(tvNotFond)

        val tvAction = findViewById<View>(ViewIds.tvAction) as ColorfulTextView
        ViewUtils.hide(tvAction)

        val rvDevices = findViewById<View>(ViewIds.rvDevices) as RecyclerView
        ViewUtils.hide(rvDevices)

        val vLine = findViewById<View>(ViewIds.vLine)
        ViewUtils.hide(vLine)
    }

    /**
     * Only states 2, 3 and 4 are handled; any other value changes nothing. State 4 is ignored
     * while a row switch is pending, so the disconnect sent in the connect click does not wipe the
     * row just set to state 1.
     */
    override fun onConnectStateChanged(connectStat: Int) {
        when (connectStat) {
            2 -> {
                showConnectSuccess()
                connectingDevice = null
            }
            3 -> showSearchComplete()
            4 -> {
                if (connectingDevice == null) {
                    showSearchComplete()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 11 is acted on, by asking the module to reconnect; other results
            // fall through with no effect.
            11 -> presenter?.reconnect()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.renrador_activity_main)

        // The adapter has to exist before the module is wired up, since module callbacks read it
        // and it is lateinit.
        initDeviceList()
        initPresenter()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_use_guide, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the module and clears the scan-once flag that initPresenter
        // set.
        presenter?.setViewCallback(null)
        presenter?.setScanOnce(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // Opens HtmlActivity with the guide address in the param_url extra; the method still
            // returns the superclass result rather than true.
            ViewIds.menu_use_guide -> {
                val intent = Intent(this@MainActivity, HtmlActivity::class.java)
                intent.putExtra("param_url", "https://app.penhelp.example/app/AppPropaganda/helps/public/ppwrite/index.html")
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag right after the request keeps later resumes from requesting again.
        if (pendingRefresh) {
            presenter?.requestConnect()
            pendingRefresh = false
        }
    }


    /**
     * Builds every row from one layout whatever the position; binding is done by DeviceViewHolder.
     */
    inner class DeviceAdapter(context: Context, list: List<ScannedDevice>) :
            DataBindingAdapter<ScannedDevice>(context, list) {


        override fun getLayoutRes(position: Int): Int {
            return LayoutRes.renrador_item_device
        }

        override fun createViewHolder(itemView: View, position: Int): DeviceViewHolder {
            val holder = DeviceViewHolder(itemView)
            // The loading image is set once per holder here; bindItem only restarts it for rows in
            // state 1.
            val gifViewLoading = itemView.findViewById<View>(ViewIds.gifViewLoading) as AsyncGifView
            gifViewLoading.setImageRes(DrawableRes.renrador_connecting_loading)
            return holder
        }
    }


    inner class DeviceViewHolder(view: View) :
            DataBindingAdapter.DataBindingViewHolder<ScannedDevice>(view) {

        /**
         * With a null binder nothing is bound and no click listeners are set, so the row keeps its
         * previous listeners if it has any.
         */
        override fun bindItem(context: Context?, binder: ViewModelBinder?, item: ScannedDevice?) {
            if (binder != null) {
                val vm = binder.getViewModel() as DeviceItemViewModel
                vm.setDevice(item)

                if (item?.getState() == 1) {
                    val gifViewLoading = itemView.findViewById<View>(ViewIds.gifViewLoading) as AsyncGifView
                    gifViewLoading.reloadImage()
                }

                (itemView.findViewById<View>(ViewIds.tvConnect) as ColorfulTextView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500)) {
                            return
                        }

                        // Only when a device is already connected is the target remembered in
                        // connectingDevice before disconnecting, so a state-4 event from that
                        // disconnect is ignored.
                        if (presenter?.getConnectedDevice() != null) {
                            connectingDevice = item
                            presenter?.disconnect()
                        }

                        // All rows go to state 4, then only the tapped row to state 1, so at most
                        // one row shows the loading image after the redraw.
                        devices.forEach {
                            it.setState(4)
                        }

                        item?.setState(1)
                        // The connect request waits 1000 ms, giving the disconnect above time to
                        // run first; the row object captured here is used even if the list is
                        // refilled meanwhile.
                        runDelayed(1000, object : Runnable {
                            override fun run() {
                                presenter?.connectDevice(item?.getAddress())
                            }
                        })
                        adapter.notifyDataSetChanged()
                    }
                })

                (itemView.findViewById<View>(ViewIds.tvBreak) as ColorfulTextView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500)) {
                            return
                        }
                        // Disconnects without setting connectingDevice, so the resulting state-4
                        // event resets the list through showSearchComplete.
                        presenter?.disconnect()
                    }
                })
            }
        }
    }

}
