/*
 * Runs the password login screen, with phone and password kept in two fields fed by LiveData from
 * the custom phone and password views. Each change re-runs validateInput, which enables submit
 * only for a phone that PhoneValidator accepts and a password of at least six characters. A
 * debounced submit calls login, which sends the credentials inside a PageUpdate body. On success
 * it passes the response fields to LocationHelper.loginWithResult. Both the login result and
 * request errors end as a Triple(code, message, phone) on "/module_login/callback", so one
 * subscriber handles every outcome. The forget and register links post the current phone on their
 * own events, and tapping the root layout hides the keyboard.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import account.UserSession
import app.api.ApiCallback2
import app.api.ApiRequest2
import app.base.BaseFragment
import app.cache.PageDetailResponse
import app.cache.PageUpdate
import ce.error.AppException
import app.eventbus.LiveEventHub
import app.info.DeviceInfo
import app.info.FastClickGuard
import app.info.PhoneValidator
import app.location.LocationHelper
import app.login2.PasswordTextSource
import app.login2.PhoneNumTextSource
import app.resources2.LayoutResources
import app.resources2.ResourceIds
import app.url.ApiUrl
import util.log.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrator.base.view.editor.LimitEditText
import com.velrator.base.view.text.ColorfulTextView
import com.velrator.livestudent.mod_login.view.LoginPassWordView
import com.velrator.livestudent.mod_login.view.LoginPhoneNumView

@Route(path = "/mod_login/fragment/password")
class PasswordLoginFragment : BaseFragment() {
    /**
     * Public and kept current by the phone view's observer; the forget, register and callback
     * events all read it at the time they fire.
     */
    var phone: String = ""
    private var password: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.login_fragment_login, container, false)
    }

    override fun onStart() {
        super.onStart()
        setPageName("")
        setBackEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        validateInput()
    }

    fun initViews() {
        // Both a null arguments bundle and a missing key give "", so the phone view starts empty.
        val phoneNum = arguments?.getString("login_input_phone_num", "") ?: ""
        requireView().findViewById<LoginPhoneNumView>(ResourceIds.fragment_login_layout_phone_number).setPhoneNumText(phoneNum)
        (requireView().findViewById<LoginPhoneNumView>(ResourceIds.fragment_login_layout_phone_number) as? PhoneNumTextSource)?.phoneNumText?.observe(
            viewLifecycleOwner,
            Observer<String> { t ->
                phone = t
                // Each phone change re-validates, so the button state tracks the latest phone and
                // password pair.
                validateInput()
            })

        (requireView().findViewById<LoginPassWordView>(ResourceIds.fragment_login_layout_edit_password) as? PasswordTextSource)?.passwordText?.observe(
            viewLifecycleOwner,
            Observer<String> { t ->
                password = t
                validateInput()
            })
        requireView().findViewById<ColorfulTextView>(ResourceIds.fragment_login_tv_submit)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (FastClickGuard.isFastClick(
                            this.toString() + v.toString(),
                            500L
                        )
                    ) {
                        return
                    }
                    login()
                }
            })
        requireView().findViewById<TextView>(ResourceIds.tv_forget).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500L)) {
                    return
                }
                // Posts whatever phone was last observed, which is "" if nothing has been entered
                // yet.
                LiveEventHub.getInstance().getEvent("/module_reset_password_start", String::class.java).setValue(phone)
            }
        })
        requireView().findViewById<TextView>(ResourceIds.tv_register).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500L)) {
                    return
                }
                // The register link works like the forget link, but publishes the phone on
                // "/module_register".
                val register = LiveEventHub.getInstance().getEvent("/module_register", String::class.java)
                register.setValue(phone)
            }
        })
        requireView().findViewById<ConstraintLayout>(ResourceIds.fragment_password_root_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (FastClickGuard.isFastClick(
                            this.toString() + v.toString(),
                            500L
                        )
                    ) {
                        return
                    }
                    // With no focused view there is no window token, and the tap does nothing
                    // beyond the debounce.
                    val windowToken = activity?.currentFocus?.windowToken
                    if (windowToken != null) {
                        val manager =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                        manager?.hideSoftInputFromWindow(
                            windowToken,
                            2
                        )
                    }
                }
            })

        try {
            // After 500 ms the phone field gets focus, but only if the view still exists by then.
            postDelayed(Runnable {
                if (isViewAlive()) {
                    requireView().findViewById<LoginPhoneNumView>(ResourceIds.fragment_login_layout_phone_number)
                        .requestInputFocus()
                    val phoneNumEdit: LimitEditText =
                        requireView().findViewById<LoginPhoneNumView>(ResourceIds.fragment_login_layout_phone_number)
                            .findViewById<LimitEditText>(ResourceIds.login_with_phone_num)
                    val textSizeInfo = "fragment_login_layout_phone_number = " + phoneNumEdit.getTextSize()
                }
            }, 500)
        } catch (e: Exception) {
            Logger.log("login activity board  ： " + e.message)
        }
    }

    private fun validateInput() {
        // Skips the update when the view is gone, because setSubmitEnabled calls requireView,
        // which would throw.
        if (!isViewAlive()) {
            return
        }
        // Example: a valid phone with "12345" (5 characters) stays disabled, while "123456" (6
        // characters) enables submit.
        val enable = PhoneValidator.isValid(phone) && password.length >= 6
        setSubmitEnabled(enable)
    }

    /**
     * Disabling also dims the button to half opacity, so the enabled state can be seen.
     */
    fun setSubmitEnabled(enable: Boolean) {
        if (enable) {
            requireView().findViewById<ColorfulTextView>(ResourceIds.fragment_login_tv_submit)
                .setEnabled(true)
            requireView().findViewById<ColorfulTextView>(ResourceIds.fragment_login_tv_submit).alpha =
                1.0f
        } else {
            requireView().findViewById<ColorfulTextView>(ResourceIds.fragment_login_tv_submit)
                .setEnabled(false)
            requireView().findViewById<ColorfulTextView>(ResourceIds.fragment_login_tv_submit).alpha =
                0.5f
        }
    }

    fun createResultCallback(): LocationHelper.Callback {
        return object : LocationHelper.Callback {
            override fun onProgress(code: Int, message: String?) {
            }

            override fun onCancel(code: Int, message: String?) {
            }

            /**
             * Any code is forwarded unchanged, with a null message turned into "" so subscribers
             * always get a non-null string.
             */
            override fun onResult(code: Int, message: String?) {
                LiveEventHub.getInstance().getEvent(
                    "/module_login/callback",
                    Triple::class.java
                ).setValue(Triple(code, message ?: "", phone))
            }
        }
    }

    private fun login() {
        val request: ApiRequest2<PageDetailResponse> =
            createRequest<PageDetailResponse>(ApiUrl.STUDENT_LOGIN_WITH_PASSWORD.getService())
        // The login fields go into PageUpdate slots: the phone into title, the password into
        // description, and the device id into url.
        val param = PageUpdate()
        param.title = phone
        param.description = password
        param.status = 0
        param.url = DeviceInfo.deviceId()
        param.priority = 0
        // The phone is saved before sending, so it stays stored even when the login fails.
        UserSession.saveLoginPhone(phone)
        request.setRequestBody(param)
        request.bindContext(getActivity())
        request.setCallback(object : ApiCallback2<PageDetailResponse>() {
            override fun onSuccess(result: PageDetailResponse) {
                super.onSuccess(result)

                // The response fields sit in the same positions where CompleteNameFragment passes
                // userId, token, sessionId, refreshToken and accountId.
                LocationHelper.get().loginWithResult(
                    result.timestamp,
                    result.title,
                    result.author,
                    result.source,
                    result.note,
                    createResultCallback()
                )
            }

            override fun onError(e: AppException?, removeDialog: Boolean, errorCode: Int, caller: Any?) {

                // Errors reuse the callback event, with errorCode as the code and
                // getErrorMessage("") as the message, so a request failure looks like a failed
                // result to subscribers.
                LiveEventHub.getInstance().getEvent("/module_login/callback", Triple::class.java)
                    .setValue(Triple(errorCode, getErrorMessage(""), phone))
            }
        })
        request.send()
    }
}
