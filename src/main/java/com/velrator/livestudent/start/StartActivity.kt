/*
 * Start screen that, once the base class starts loading, fetches a startup advertisement and shows
 * it only if its image is already in the disk cache. Control runs through Handler messages:
 * startLoading posts the request message, the request's success callback stores the ad in advData
 * and posts the image check, and a cached image leads to the show message 50 ms later. Accepting
 * the privacy agreement leads to the runtime permission request. onStartReady routes to the login
 * module and closes this screen, and isSkipped closes it early while an auto repair is pending.
 */
package com.velrator.livestudent.start

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import app.account.AccountManager
import ce.advertisement.AdvertisementFragment
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.start.StartActivity as SStartActivity
import app.endpoint.ApiEndpoint
import ce.error.AppException
import app.info.BitmapUtils
import app.info.ImagePathUtils
import app.info.VersionConfig
import app.keymap.TimeUtils
import util.log.Logger
import ce.router.ModuleRouter
import app.privacy.PrivacyManager
import app.proto4.Record
import ce.patch.RepairManager as AutoRepair
import app.api.ApiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.velrator.livestudent.MainApplication
import com.velrator.livestudent.mod_home.ext.ITstEntry

@Route(path = "/APP/pagestart")
class StartActivity : SStartActivity() {

    /**
     * Filled by the request's success callback and read later by the image-check and show
     * messages: second comes from record.count and redirectUrl from record.label.
     */
    private class AdvData {
        var imageUrl: String? = null
        var second: Int = 0
        var redirectUrl: String? = null
    }

    private val xLog = "StartActivity"

    /**
     * The codes run in order 12, then 11, then 13; handleMessage dispatches each, and any other
     * code goes straight to the base class.
     */
    private val msgAdvRequest = 12
    private val msgShowAdv = 13
    private val msgImageCheck = 11

    private val advData = AdvData()
    private var advFinished = false


    private var imageCachedCheck: DataSource<Boolean>? = null

    override fun onStartReady() {
        // The test popup opens only in local test builds, and login navigation follows either way.
        if (VersionConfig.isLocalTest()) {
            showPopWindow()
        }
        // 跳转登录页面
        navigateToLogin()
    }

    override fun requestPermissions() {
        PrivacyManager.INSTANCE.checkAgreement(this, object : PrivacyManager.AgreementCallback {
            override fun onAgreed() {
                val context = application
                (context as MainApplication).doAfterAgreePrivacy()
                // onPermissionsGranted is called right after this request call returns, inside the
                // same agreement callback.
                requestRuntimePermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                    )
                )
                this@StartActivity.onPermissionsGranted()
            }
        })
    }

    override fun initLayout() {
        super.initLayout()
    }

    override fun startLoading() {
        super.startLoading()
        // The base class's loading work runs before the advertisement request is queued.
        sendMessage(msgAdvRequest)
    }

    private fun onAdvStepComplete() {
    }

    private fun navigateToLogin() {
        ModuleRouter.navigate(this@StartActivity, "/mod_login/main", 0) { this }
        // Finishing removes the start screen, so pressing back from login does not come back here.
        finish()
    }

    private fun showPopWindow() {
        (Router.getInstance().build("/mod_tst/POPWINDOW").navigation() as? ITstEntry)?.start(this)
    }


    private fun requestAdvertisement() {
        val request = createRequest(ApiEndpoint.STARTUP_ADVERTISEMENT_URL.urlConfig)
        request.addParam("city_id", AccountManager.getInstance().getCityId().toString())
        request.setMode(0)
        request.setCallback(object : ApiCallback<Any?>(Record::class.java) {
            // A failed request ends the advertisement step with no retry.
            override fun onError(ex: AppException?, what: Boolean, netErrno: Int, data: Any?) {
                advFinished = true
            }

            override fun onSuccess(data: Any?) {
                val record = data as Record?

                var count = 0
                var imageUrl: String? = null
                val items = record!!.items
                count = items.size
                // An image path is resolved only when at least one item came back and
                // pickAdvertisement returned one.
                if (count > 0) {
                    val info = pickAdvertisement(items)
                    info?.let {
                        imageUrl = ImagePathUtils.resolvePath(info.key)
                    }
                }
                val debugMsg =
                    "reqAdvertisement  DONE,count=" + count + "，url=" + imageUrl + "curTime=" + TimeUtils.currentTime() + "  expireTime=" + record.timestamp

                // The ad is dropped when there is no URL or it has expired; for example, a current
                // time of 1000 against a timestamp of 900 skips it, while 800 against 900 keeps
                // it.
                if (TextUtils.isEmpty(imageUrl) || TimeUtils.currentTime() >= record.timestamp) {
                    advFinished = true
                    onAdvStepComplete()
                } else {

                    advData.imageUrl = imageUrl
                    advData.second = record.count
                    advData.redirectUrl = record.label
                    sendMessage(msgImageCheck)
                }
            }
        })
        request.send()
    }


    private fun showAdvFragment(url: String, second: Int, redirectUrl: String?) {
        val advFragment = AdvertisementFragment()
        advFragment.setListener(object : AdvertisementFragment.AdvertisementListener {
            override fun onStop() {
            }

            override fun onStart() {
            }

            // Skipping, closing the landing page or a finished countdown all end the step; a
            // countdown reporting false changes nothing.
            override fun onSkipClicked() {
                advFinished = true
                onAdvStepComplete()
            }

            override fun onLandingPageClosed() {
                advFinished = true
                onAdvStepComplete()
            }

            override fun onCountDownFinished(finished: Boolean) {
                if (finished) {
                    advFinished = true
                    onAdvStepComplete()
                }
            }
        })
        val bundle = Bundle()
        bundle.putString("adv_url", url)
        bundle.putInt("adv_second", second)
        bundle.putString("adv_redirect_url", redirectUrl)
        // The fragment receives the URL, display seconds and redirect through these argument keys.
        advFragment.arguments = bundle
        fragmentHost.addFragment(advFragment)
    }

    override fun handleMessage(msg: Message): Boolean {
        return if (msg.what == msgAdvRequest) {
            requestAdvertisement()
            super.handleMessage(msg)
        } else if (msg.what == msgShowAdv) {
            // A null redirect, meaning record.label was null, means nothing is shown even though
            // the image was cached.
            if (advData.redirectUrl != null) {
                // The same WebP transform as in the cache check is applied, so the shown URL
                // matches the one that was checked.
                val advImgUrl = ImagePathUtils.transformWebp(advData.imageUrl)
                showAdvFragment(advImgUrl, advData.second, advData.redirectUrl)
            }
            super.handleMessage(msg)
        } else if (msg.what == msgImageCheck) {
            val advImgUrl = ImagePathUtils.transformWebp(advData.imageUrl)
            // The Fresco disk-cache query is created only on the first image check and then kept.
            if (imageCachedCheck == null) {
                imageCachedCheck =
                    Fresco.getImagePipelineFactory().getImagePipeline().isInDiskCache(
                        Uri.parse(advImgUrl)
                    )
            }
            BitmapUtils.checkDiskCache(advImgUrl, object : BitmapUtils.DiskCheckCallback {
                override fun onResult(isInDisk: Boolean) {
                    // A cached image clears advFinished and posts the show message after 50 ms. An
                    // image that is not cached is only downloaded through preloadImage.
                    if (isInDisk) {
                        advFinished = false
                        sendMessageDelayed(msgShowAdv, 50L)
                    } else {
                        preloadImage(advImgUrl)
                        onAdvStepComplete()
                    }
                }

                // Completion without a result also starts the download.
                override fun onCompleted() {
                    preloadImage(advImgUrl)
                    onAdvStepComplete()
                }
            })
            super.handleMessage(msg)
        } else {
            super.handleMessage(msg)
        }
    }

    private fun preloadImage(url: String) {
        // Both callbacks are empty, so the loaded bitmap and any failure are ignored.
        BitmapUtils.load(url, object : BitmapUtils.ImageCallback {
            override fun onSuccess(bitmap: Bitmap) {
            }

            override fun onFailure() {
            }
        })
    }

    override fun isSkipped(): Boolean {
        // While a repair is pending, the repair state is cleared, the screen finishes and true is
        // returned. Otherwise the base class decides.
        if (AutoRepair.getInstance().isRepairing) {
            Logger.i(xLog, "!!autoFinish  because of auto repair!!")
            AutoRepair.getInstance().clearRepair()
            finish()
            return true
        }
        return super.isSkipped()
    }


}
