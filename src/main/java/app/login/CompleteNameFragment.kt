/*
 * Collects a real name after the phone number and captcha code arrive in the fragment's bundle,
 * then registers with them and logs the user in. onViewCreated reads both bundle values into the
 * lateinit fields, wires a length-limited name field whose edits re-run refreshSubmitButton, and
 * routes debounced submit clicks to updateRequest. updateRequest sends a RegisterRequest, hands
 * the returned session values to LocationHelper.loginWithResult, and maps two error codes to the
 * captcha dialog. LoginResultCallback finishes the flow: it posts the response's newUser flag on
 * "/login_done" when the code is 0, and shows a toast otherwise.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.UserSession
import app.api.ApiCallback2
import app.base.BaseFragment
import app.captcha.CaptchaDialogHelper
import ce.error.AppException
import app.eventbus.LiveEventHub
import app.info.DeviceInfo
import app.info.FastClickGuard
import app.info.KeyboardUtils
import app.location.LocationHelper
import app.messages.RegisterRequest
import app.messages.RegisterResponse
import app.resources2.LayoutResources
import app.resources2.ResourceIds
import ce.input.LimitTextWatcher
import app.toast.ToastUtil
import app.url.ApiUrl
import util.log.Logger
import com.velrator.base.view.editor.LimitEditText
import com.velrator.base.view.text.ColorfulTextView

class CompleteNameFragment : BaseFragment() {
    /**
     * Set only in onViewCreated, so updateRequest must not run before the view is created or the
     * lateinit read throws.
     */
    private lateinit var phone: String
    private lateinit var captchaCode: String
    companion object {}

    /**
     * Answers true on every back press, which matches setBackEnabled(false) in onStart.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.login_fragment_complete_name, container, false)
    }

    override fun onStart() {
        super.onStart()
        setPageName("")
        setBackEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key yields an empty string, so the request would then go out with an empty
        // phone number.
        phone = getBundle().getString("login_input_phone_num", "")
        captchaCode = getBundle().getString("login_input_captcha_code", "")
        val editName = requireView().findViewById<LimitEditText>(ResourceIds.let_real_name)
        // The watcher is built with a limit of 10, and each edit re-checks whether submit may be
        // enabled.
        val limitWatcher = object : LimitTextWatcher(10) {
            override fun onAfterTextChanged(s: Editable) {
                refreshSubmitButton()
            }
        }
        limitWatcher.setFilterMode(LimitTextWatcher.InputMode.CHINESE_ENGLISH_NUMBER)
        editName.addTextChangedListener(limitWatcher)
        requireView().findViewById<ColorfulTextView>(ResourceIds.ctv_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The guard key joins the listener and view identities, so each button is
                // debounced on its own; a click the guard reports within 500 ms is dropped.
                if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500L)) {
                    return
                }
                updateRequest()
            }
        })
        // Sets the starting state before any typing: an empty field leaves submit disabled.
        refreshSubmitButton()

        try {
            // The 200 ms delay runs after this method returns, so isViewAlive guards against a
            // view destroyed in the meantime.
            postDelayed({
                if (isViewAlive()) {
                    KeyboardUtils.showKeyboardOnFocus(
                            requireView().findViewById<LimitEditText>(
                                    ResourceIds.let_real_name
                            )
                    )
                }
            }, 200)
        } catch (e: Exception) {
            Logger.log("login activity board  ： " + e.message)
        }
    }

    private fun refreshSubmitButton() {
        if (!isViewAlive()) return
        // Trimming makes "   " count as empty, so whitespace alone never enables submit.
        val hasName = requireView().findViewById<LimitEditText>(ResourceIds.let_real_name).text.toString().trim().isNotEmpty()
        requireView().findViewById<ColorfulTextView>(ResourceIds.ctv_submit)
                .updateEnableState(hasName)
    }

    private fun updateRequest() {
        val request = createRequest<RegisterResponse>(ApiUrl.STUDENT_REGISTER.getService())
        val settings = RegisterRequest()
        settings.phoneNumber = phone
        settings.userType = 0
        settings.deviceId = DeviceInfo.deviceId()
        settings.captchaCode = captchaCode
        settings.channelCode = "1014323"
        settings.realName = requireView().findViewById<LimitEditText>(ResourceIds.let_real_name).text.toString().trim()
        // The phone is stored before the request is sent, so it is kept even when registration
        // fails.
        UserSession.saveLoginPhone(settings.phoneNumber)
        request.setRequestBody(settings)
        request.setCallback(object : ApiCallback2<RegisterResponse>() {
            override fun onSuccess(result: RegisterResponse?) {
                super.onSuccess(result)
                // A null result ends the flow silently, with no login attempt and no message.
                if (result != null) {
                    LocationHelper.get().loginWithResult(
                            result.userId,
                            result.token,
                            result.sessionId,
                            result.refreshToken,
                            result.accountId,
                            createCallback(result.newUser)
                    )
                }
            }

            override fun onError(e: AppException?, removeDialog: Boolean, errorCode: Int, caller: Any?) {
                when (errorCode) {
                    // 1002 opens the captcha dialog with the current phone, 1007 opens it without
                    // one, and any other code goes to the default handling.
                    1002 -> {
                        CaptchaDialogHelper.getInstance().show(getContext(), phone)
                    }
                    1007 -> {
                        CaptchaDialogHelper.getInstance().show(getContext())
                    }
                    else -> {
                        super.onError(e, removeDialog, errorCode, caller)
                    }
                }
            }
        })
        request.send()
    }

    /**
     * Passes the response's newUser flag through, so subscribers to "/login_done" can tell a new
     * account from an existing one.
     */
    fun createCallback(update: Boolean): LocationHelper.Callback {
        return LoginResultCallback(update)
    }

    internal class LoginResultCallback(private val updateMode: Boolean): LocationHelper.Callback {
        override fun onProgress(code: Int, message: String?) {
        }

        override fun onCancel(code: Int, message: String?) {
        }

        /**
         * Code 0 counts as success; any other code only shows its message, which may be null.
         */
        override fun onResult(code: Int, message: String?) {
            if (code == 0) {
                LiveEventHub.getInstance().getEvent<Boolean>("/login_done", Boolean::class.javaObjectType).setValue(updateMode)
            } else {
                ToastUtil.show(message)
            }
        }
    }
}
