/*
 * Reuses VerificationLoginFragment's phone-and-code screen as the first step of a password reset.
 * It retitles the page, enables back navigation, keeps the countdown running, labels the button
 * "next" and shows the agreement. Instead of logging in, submit posts the phone and code on
 * "/module_reset_password_step_1_end". buildCaptchaRequest fills a PageSettings with the phone
 * and, when required, the image code.
 */
package app.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.cache.PageSettings
import app.eventbus.LiveEventHub
import app.resources2.ResourceIds
import app.resources2.StringResources
import com.velrator.base.view.editor.LimitEditText
import com.velrator.base.view.text.ColorfulTextView

class SetNewPasswordFragment : VerificationLoginFragment() {
    override fun getFragmentTag(): String {
        return "VERI_VerificationLoginFragment"
    }

    override fun onStart() {
        super.onStart()
        setBackEnabled(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ResourceIds.tv_title).setText(StringResources.login_set_new_password)
    }

    /**
     * Always false, so the inherited countdown keeps running in this flow.
     */
    override val shouldStopCountdown: Boolean
        get() = false

    override fun submit() {
        val event =
            LiveEventHub.getInstance().getEvent(
                "/module_reset_password_step_1_end",
                Triple::class.java
            )
        val phone = requireView().findViewById<LimitEditText>(ResourceIds.fragment_register_edit_phone_number).text.toString().trim()
        val code = requireView().findViewById<LimitEditText>(ResourceIds.fragment_register_edit_verify_code).text.toString()
        // The third element is a constant 0L; receivers get the phone trimmed but the code as
        // typed.
        event.setValue(Triple(phone, code, 0L))
    }

    override fun buildCaptchaRequest(): PageSettings {
        val settings = PageSettings()
        settings.mode = 0
        settings.hasMode = true
        settings.kind = 4
        settings.hasKind = true
        settings.title = requireView().findViewById<LimitEditText>(ResourceIds.fragment_register_edit_phone_number).text.toString().trim()
        // The image code is read only when imageCodeRequired is set; otherwise link keeps its
        // default value.
        if (imageCodeRequired) {
            settings.link = requireView().findViewById<LimitEditText>(
                    ResourceIds.fragment_register_edit_image_code
            ).text.toString()
        }
        settings.title = requireView().findViewById<LimitEditText>(
                ResourceIds.fragment_register_edit_phone_number
        ).text.toString()
        return settings
    }

    /**
     * Shows the agreement and relabels the submit button "next", since this screen leads to
     * another step.
     */
    override fun showLoginOptions() {
        setAgreementVisible(true)
        requireView().findViewById<ColorfulTextView>(ResourceIds.fragment_register_tv_submit).setText(StringResources.login_text_next)
    }

}
