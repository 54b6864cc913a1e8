/*
 * Drives a login screen where the user enters a phone number, may solve an image captcha, requests
 * a verification code and then logs in with that code. A click on the get-code button first
 * fetches a captcha through requestImageCaptcha. If the captcha response has an empty body, the
 * image row is hidden and the button is clicked again, which reaches sendVerifyCodeRequest. A
 * successful send starts a ChannelManager countdown keyed by tag, and countdownListener drives the
 * button text until it reaches zero. Submitting calls loginWithVerifyCode, whose success goes to
 * LoginManager.login with a LoginCallback that posts the outcome on LiveEventHub. The flags
 * imageCodeFetched, imageCodeRequired and countingDown are shared by these steps and decide which
 * branch each click takes.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.AccountManager
import app.account.AgreementHelper
import app.api.ApiCallback
import app.api.ApiCallback2
import app.auth.RealNameAuth
import app.base.BaseFragment
import app.cache.PageDetailResponse
import app.cache.PageRequest
import app.cache.PageSettings
import app.cache.PageResponse
import app.cache.StatusInfo
import app.endpoint.ApiEndpoint
import app.eventbus.LiveEventHub
import app.grade.Address
import app.info.DeviceInfo
import app.info.FastClickGuard
import app.info.KeyboardUtils
import app.info.PhoneValidator as PhoneChecker
import app.keymap.ChannelManager
import app.location.LoginManager
import app.location.TaskRequest
import util.log.Logger
import app.messages.GeoPoint
import app.messages.EmptyReply
import app.resources2.R
import ce.span.LinkSpan
import ce.input.LimitTextWatcher
import app.toast.ToastUtil
import app.url.ApiUrl
import ce.view.util.ViewUtils
import account.BaseData
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrator.base.view.AsyncImageViewV2
import com.velrator.base.view.editor.LimitEditText
import com.velrator.base.view.text.ColorfulTextView

@Route(path = "/mod_login/fragment/register")
open class VerificationLoginFragment : BaseFragment() {

    /**
     * The after-change hook is empty, so no extra work runs on each edit. It is used only on the
     * image-code field, with a limit of 4 and the NO_CHINESE_EMOJI mode.
     */
    class EmojiLimitWatcher(maxLength: Int, mode: LimitTextWatcher.InputMode?) : LimitTextWatcher(maxLength, mode) {
        override fun onAfterTextChanged(editable: Editable?) {
        }
    }

    /**
     * Null until the first image-captcha success, which stores the response url here.
     * buildCaptchaRequest then sends it as summary with the code request.
     */
    open var captchaId: String? = null

    /**
     * Set in onViewCreated from getFragmentTag. It keys the ChannelManager countdown and filters
     * onCountdown calls, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tag: String

    /**
     * Set true once a captcha image is loaded. onViewCreated applies it to the image-code row
     * right after resetState has cleared it.
     */
    private var imageCodeShown = false

    /**
     * While true, updateSubmitState leaves the get-code button alone, so the countdown alone
     * controls that button's enabled state.
     */
    private var countingDown = false

    /**
     * Decides what a get-code click does: false fetches a captcha first, true sends the code
     * request. It is cleared when the countdown ends or a send fails, so each new code needs a
     * fresh captcha fetch.
     */
    private var imageCodeFetched = false

    /**
     * True when the last captcha response carried a non-empty body. In that case the image-code
     * field must be filled before sending, and its text goes into the request link.
     */
    open var imageCodeRequired = false

    /**
     * When true, bindListeners disables the phone field and hides its delete icon, and
     * onViewCreated skips moving the cursor.
     */
    private var phoneEditable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the flag is set before onViewCreated calls bindListeners.
        arguments?.let {
            phoneEditable = it.getBoolean("param_is_phone_editable")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.login_fragment_verification, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, so the title is cleared and loading hidden even
        // after returning from another screen.
        setTitle("")
        showLoading(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the countdown lookup below and before any countdown callback compares
        // keys.
        tag = getFragmentTag()
        bindListeners()
        var phone = ""
        // Prefill happens only on a fresh creation; on restore, phone stays empty and the block
        // below is skipped.
        if (savedInstanceState == null) {
            // With no arguments, the stored user name is used; loginWithVerifyCode saves the phone
            // there. Otherwise the argument is read and then removed, so the bundle prefills only
            // once.
            phone = if (arguments == null || arguments!!.isEmpty) {
                BaseData.getUserName()
            } else {
                arguments?.let {
                    with(it) {
                        phone = getString("login_input_phone_num", "")
                        it.remove("login_input_phone_num")
                        phone
                    }
                } ?: phone
            }
        }
        if (phone.isNotEmpty()) {
            phone?.let {
                requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).setText(phone)
            }
            // Puts the cursor at the end of the prefilled number only when the field stays
            // enabled.
            if (!phoneEditable) {
                requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).setSelection(phone.length)
            }
            requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code)
                ?.requestFocus()
        }
        val editText = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number)
        val einfo = "edit text size = " + editText.textSize
        // Clears all captcha flags, so a recreated view always starts by fetching a new captcha.
        resetState()
        // A countdown may still be running under this tag from an earlier view. Calling start
        // again hands countdownListener to ChannelManager so this view's button receives updates.
        countingDown = ChannelManager.getInstance().isCounting(tag)
        if (countingDown) {
            ChannelManager.getInstance().start(tag, 60, countdownListener)
        }
        ViewUtils.setVisible(requireView().findViewById(R.id.fragment_register_layout_image_code), imageCodeShown)
        showLoginOptions()
        // The phone watcher is added in bindListeners before the prefill, but this call also
        // covers the case where nothing was prefilled.
        updateSubmitState()
        val loginManager = LoginManager.getInstance()
        // Passes the account's city id to LoginManager before any login can run.
        loginManager.setCityId(AccountManager.INSTANCE().cityId)
    }

    /**
     * Builds the agreement text with links coloured by R.color.primary_student. Link clicks go to
     * AgreementClickListener, and LinkMovementMethod is needed for the spans to receive taps.
     */
    fun showAgreement() {
        requireView().findViewById<TextView>(R.id.fragment_register_tv_agreement)?.apply {
            setText(AgreementHelper.INSTANCE.spanAgreementLinks(getString(R.string.login_text_register_agreement), R.color.primary_student, AgreementClickListener), TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Passing false shows both the agreement row and the password-login link, because
     * setAgreementVisible applies the negated value.
     */
    open fun showLoginOptions() {
        setAgreementVisible(false)


    }

    /**
     * On a failed code send, the countdown is always cancelled, but stop is called only when this
     * returns true. Subclasses can override it to return false and skip stop.
     */
    open val shouldStopCountdown: Boolean
        get() = true

    /**
     * The callback only queues work with post on the button, so view changes run on the UI thread.
     * Keys from other tags are ignored. isFragmentActive is checked inside run because the view
     * may be gone by then. For example, seconds = 12 disables the button and shows the formatted
     * remaining count. Zero or below re-enables it, restores the text and clears imageCodeFetched.
     */
    private val countdownListener = object : ChannelManager.ChannelListener {
        override fun onCountdown(key: String?, seconds: Int) {
            if (tag == key) {
                view?.findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code)?.let { tvVerifyCode ->
                    tvVerifyCode.post(object : Runnable {
                        override fun run() {
                            if (isFragmentActive) {
                                if (seconds > 0) {
                                    setVerifyButtonEnabled(false)
                                    requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code).text = getString(R.string.login_during_verify_code, seconds)
                                } else {
                                    countingDown = false
                                    setVerifyButtonEnabled(true)
                                    requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code).setText(R.string.login_text_get_verify_code)
                                    imageCodeFetched = false
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Only posts the trimmed phone on "/module_login"; whoever observes that event opens the
     * password page with it.
     */
    private fun openPasswordLoginPage() {
        LiveEventHub.get("/module_login",String::class.java).setValue(requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString().trim())
    }

    /**
     * The enabled value is sent to the server: true after a tap on the image or after a failure,
     * false on a first fetch. With an empty body, the image row is hidden and the get-code button
     * is clicked, and since imageCodeFetched is now true that click goes straight to
     * sendVerifyCodeRequest.
     */
    private fun requestImageCaptcha(enabled: Boolean) {
        val request = createRequest<Any?>(ApiEndpoint.IMAGE_CAPTCHA.urlConfig)
        val captchaRequest = StatusInfo()
        captchaRequest.label = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString().trim()
        captchaRequest.enabled = enabled
        captchaRequest.hasEnabled = true
        request.setParams(captchaRequest)
        request.setActivity(activity)
        request.setTag("image_code")
        request.setCallback(object : ApiCallback<PageResponse?>(PageResponse::class.java) {
            override fun onSuccess(result: PageResponse?) {
                imageCodeFetched = true
                // The !! throws if the callback delivers a null result.
                captchaId = result!!.url
                if (TextUtils.isEmpty(result.body)) {
                    imageCodeRequired = false
                    ViewUtils.hide(requireView().findViewById(R.id.fragment_register_layout_image_code))
                    requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code).performClick()
                } else {
                    imageCodeRequired = true
                    requireView().findViewById<AsyncImageViewV2>(R.id.fragment_register_image_code).a(result.body, R.drawable.icon_login_loading_s)
                    ViewUtils.show(requireView().findViewById(R.id.fragment_register_layout_image_code))
                    imageCodeShown = true
                }
            }
        })
        request.send()
    }

    private fun createLoginCallback(finishOnSuccess: Boolean): LoginManager.Callback {
        return LoginCallback(finishOnSuccess)
    }

    /**
     * Not an inner class, so it holds no reference to the fragment. Code 0 posts finishOnSuccess
     * on "/login_done"; any other code shows msg as a toast.
     */
    private class LoginCallback internal constructor(finishOnSuccess: Boolean) : LoginManager.Callback {

        private val finishOnSuccess: Boolean

        override fun onStart(code: Int, msg: String) {

        }

        override fun onResult(code: Int, msg: String) {
            if (0 == code) {
                LiveEventHub.get("/login_done", Boolean::class.javaObjectType).setValue(finishOnSuccess)
            } else {
                ToastUtil.show(msg)
            }
        }

        override fun onCancel(code: Int, msg: String) {

        }

        init {
            this.finishOnSuccess = finishOnSuccess
        }
    }

    /**
     * Both views get the negated value, and the agreement text is rebuilt only when visible is
     * false. Example: false shows the agreement row and the password link and fills the text; true
     * hides both.
     */
    open fun setAgreementVisible(visible: Boolean) {
        ViewUtils.setVisible(requireView().findViewById<ConstraintLayout>(R.id.fragment_register_ll_agreement), !visible)
        ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.fragment_register_tv_login_with_password), !visible)
        if (!visible) {
            showAgreement()
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_submit).a(enabled)
    }

    private fun setVerifyButtonEnabled(enabled: Boolean) {
        view?.findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code)?.isEnabled = enabled
    }

    private fun resetState() {
        imageCodeFetched = false
        imageCodeRequired = false
        imageCodeShown = false
    }

    /**
     * Checks the submit button's enabled state, so a call from a subclass or another caller cannot
     * start a login the screen would not allow.
     */
    open fun submit() {
        if (requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_submit).isEnabled) {
            loginWithVerifyCode()
        }
    }

    /**
     * Called from both text watchers and from onViewCreated. The code field is capped at 6
     * characters, so length >= 6 means exactly 6. Example: a phone that isValidPhone accepts plus
     * "123456" enables submit, and five digits disables it.
     */
    private fun updateSubmitState() {
        if (isFragmentActive) {
            val phone = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString()
            if (!countingDown) {
                setVerifyButtonEnabled(PhoneChecker.isValidPhone(phone))
            }

            val phoneValid = PhoneChecker.isValidPhone(phone)
            val captchaValid = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_verify_code).text.toString().length >= 6 && phoneValid
            setSubmitEnabled(captchaValid)

        }
    }

    /**
     * Fills kind 1 with hasKind set, the trimmed phone as title and captchaId as summary. The
     * image-code text is added as link only when imageCodeRequired is true.
     */
    open fun buildCaptchaRequest(): PageSettings {
        val captchaRequest = PageSettings()
        captchaRequest.kind = 1
        captchaRequest.hasKind = true
        captchaRequest.title = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString().trim()
        captchaRequest.summary = this.captchaId
        if (imageCodeRequired) {
            captchaRequest.link = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_image_code).text.toString()
        }

        return captchaRequest
    }

    /**
     * Subclasses can return their own value to keep a separate countdown in ChannelManager.
     */
    open fun getFragmentTag(): String {
        return "VerificationLoginFragment"
    }

    /**
     * Every click handler below drops clicks that FastClickGuard reports within 500 ms, keyed by
     * the listener and view strings.
     */
    private fun bindListeners() {
        requireView().findViewById<TextView>(R.id.fragment_register_tv_login_with_password).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                    return
                }
                openPasswordLoginPage()
            }
        })

        requireView().findViewById<ImageView>(R.id.fragment_register_image_delete)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                            return
                        }
                        requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).setText("")
                    }
                })

        requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_image_code)
                .addTextChangedListener(EmojiLimitWatcher(4, LimitTextWatcher.InputMode.NO_CHINESE_EMOJI))
        requireView().findViewById<AsyncImageViewV2>(R.id.fragment_register_image_code)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                            return
                        }
                        requestImageCaptcha(true)
                    }
                })
        if (phoneEditable) {
            requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).isEnabled = false
            ViewUtils.hide(requireView().findViewById<ImageView>(R.id.fragment_register_image_delete))
        }

        requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).apply {
            // Limits the phone to 11 characters with NUMBER filtering. The delete icon shows only
            // when the field is editable and non-empty, and each change updates both buttons.
            addTextChangedListener((object : LimitTextWatcher(11) {
                override fun onAfterTextChanged(editable: Editable?) {
                    super.onAfterTextChanged(editable)
                    ViewUtils.setVisible(requireView().findViewById(R.id.fragment_register_image_delete), !phoneEditable && null != editable && editable.isNotEmpty())
                    updateSubmitState()
                }
            }).apply { filterMode = LimitTextWatcher.InputMode.NUMBER })
        }

        requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_verify_code).apply {
            addTextChangedListener(object : LimitTextWatcher(6) {
                override fun onAfterTextChanged(editable: Editable?) {
                    updateSubmitState()
                }
            }.apply { filterMode = LimitTextWatcher.InputMode.NUMBER })
        }

        // Four outcomes. Not fetched and not required fetches a captcha with enabled false. Not
        // fetched but required shows an expiry toast and fetches with true. Fetched sends the code
        // if no image code is needed or one is typed; otherwise it shows a toast asking for the
        // image code.
        requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                    return
                }
                if (!imageCodeFetched) {
                    if (imageCodeRequired) {
                        ToastUtil.show("验证码已过期")
                        requestImageCaptcha(true)
                    } else {
                        requestImageCaptcha(false)
                    }
                } else {
                    if (!imageCodeRequired || this@VerificationLoginFragment.requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_image_code).text?.isNotEmpty()==true
                    ) {
                        sendVerifyCodeRequest()
                    }else{
                        ToastUtil.show("请输入图片验证码")
                    }
                }
            }
        })
        // Builds a TaskRequest with page "login" and extra "c_affirm" before calling submit.
        requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                    return
                }
                TaskRequest.Builder(2).apply {
                    setPageId("login")
                    setExtra("c_affirm")
                    build()
                }
                submit()
            }
        })
        // Tapping empty space hides the soft keyboard for the focused view, if it still has a
        // window token.
        requireView().findViewById<ConstraintLayout>(R.id.fragment_register_root_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                        return
                    }
                    val focusedView = activity?.currentFocus
                    if (focusedView != null && focusedView.windowToken != null) {
                        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            })
        // Waits 200 ms before showing the keyboard on the phone field. It checks isFragmentActive
        // because the fragment may be gone when the runnable runs.
        try {
            postDelayed(Runnable {
                if (isFragmentActive) {
                    KeyboardUtils.showKeyboardOnFocus(requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number))
                }
            }, 200)
        }catch (e:Exception){
            Logger.log("login activity board  ： "+e.message)
        }

    }

    /**
     * Sends the trimmed phone as title, the code as description, status 0, the current location as
     * a GeoPoint detail and the device id as url. The phone is stored as the user name before
     * sending, so the next fresh open prefills it.
     */
    private fun loginWithVerifyCode() {
        val request = createRequest<Any>(ApiUrl.STUDENT_CAPTCHA_LOGIN.getService())
        val pageRequest = PageRequest()
        pageRequest.title = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString().trim()
        pageRequest.description = requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_verify_code).text.toString()
        pageRequest.status = 0
        Address.getCurrent()
        GeoPoint().apply {
            longitude = Address.getCurrent().latLng.longitude
            latitude = Address.getCurrent().latLng.latitude
            pageRequest.detail = this
        }
        pageRequest.url = DeviceInfo.getDeviceId()
        BaseData.setUserName(pageRequest.title)
        request.setParams(pageRequest)
        request.setResponseCallback(object : ApiCallback2<PageDetailResponse>() {
            // Returning true marks the error as handled here. Codes 1003, 1501 and 1008 post the
            // phone and code as RegisterInfo on "evt_show_complete_name", 1007 launches
            // RealNameAuth, and every other code goes to the default handling.
            override fun onError(errorCode: Int, errorInfo: Any?): Boolean {
                when (errorCode) {
                    1003, 1501 -> {
                        LiveEventHub.get("evt_show_complete_name", RegisterInfo::class.java).setValue(
                            RegisterInfo(requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString().trim(), requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_verify_code).text.toString())
                        )
                        return true
                    }

                    1007 -> {
                        RealNameAuth.launch(context)
                        return true
                    }

                    1008 -> {
                        LiveEventHub.get("evt_show_complete_name", RegisterInfo::class.java).setValue(
                            RegisterInfo(requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_phone_number).text.toString().trim(), requireView().findViewById<LimitEditText>(R.id.fragment_register_edit_verify_code).text.toString())
                        )
                        return true
                    }

                    else -> {
                        return super.onError(errorCode, errorInfo)
                    }
                }
            }

            // A null result is ignored. Otherwise LoginManager.login gets the response fields and
            // a callback built with false, so "/login_done" carries false.
            override fun onSuccess(result: PageDetailResponse?) {
                if (result != null) {
                    LoginManager.getInstance().login(result.timestamp, result.title, result.author, result.source, result.note, createLoginCallback(false))
                }
            }

        })
        request.send()
    }

    /**
     * Sends the request from buildCaptchaRequest. Success shows a toast and starts a countdown of
     * 60 under tag, with countdownListener updating the button.
     */
    private fun sendVerifyCodeRequest() {
        val request = createRequest<Any>(ApiEndpoint.CAPTCHA.urlConfig)
        request.setParams(buildCaptchaRequest())
        request.setActivity(activity)
        request.setCallback(object : ApiCallback<EmptyReply?>(EmptyReply::class.java) {
            override fun onSuccess(result: EmptyReply?) {
                ToastUtil.showSuccess(R.string.login_send_success)
                countingDown = true
                ChannelManager.getInstance().start(tag, 60, countdownListener)
            }

            // The error result is cast to EmptyReply without a check, so this relies on the
            // error body always having that type. Error code 2004 gets its own toast; every other
            // code shows the generic send failure.
            override fun onError(code: Int, result: Any?): Boolean {
                val verifyCodeResponse = result as EmptyReply
                verifyCodeResponse.response.level.let {
                    if (it == 2004) {
                        ToastUtil.show(R.string.login_captcha_code_error)
                    } else {
                        ToastUtil.show(getString(R.string.login_send_failure))
                    }
                }
                // After the toast, the button and flags are restored so that the user can retry. A
                // new captcha is then requested with enabled true, so the next attempt uses a
                // fresh image.
                ChannelManager.getInstance().cancel(tag)
                if (shouldStopCountdown) {
                    ChannelManager.getInstance().stop(tag)
                }
                countingDown = false
                setVerifyButtonEnabled(true)
                requireView().findViewById<ColorfulTextView>(R.id.fragment_register_tv_get_verify_code).setText(R.string.login_text_get_verify_code)
                imageCodeFetched = false
                requestImageCaptcha(true)
                return true
            }
        })
        request.send()
    }

    /**
     * Posts the clicked link string on "/show_agreement"; the observer of that event decides how
     * to show it.
     */
    object AgreementClickListener : LinkSpan.OnLinkClickListener {
        override fun onLinkClick(view: View, link: String) {
            LiveEventHub.get("/show_agreement",String::class.java).setValue(link)
        }

    }

    companion object
}
