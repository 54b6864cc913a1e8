/*
 * Lets the user edit their nickname. The edit box is filled from the nick route parameter and
 * limited to 14 characters. A clear icon shows only while there is text. The save menu item trims
 * and checks the text, then sends it with a STUDENT_SET_BASE_INFO request. On success it updates
 * the account name, posts the name on the "profile_e_nick" event channel and closes the screen. On
 * failure it shows a toast and keeps the screen open for another try.
 */
package com.velrator.livestudent.mod_profile.ui.info

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.account.AccountManager
import app.base.BaseActivity
import app.color.ColorRes2
import app.color.LayoutRes
import app.color.ProfileMenuIds
import app.color.StringIds
import app.color.ViewIds
import app.eventbus.LiveEventHub
import app.info.FastClickGuard
import app.info.InfoValidator
import app.messages.EmptyReply
import app.messages.ViewInfo
import app.api.ApiCallback
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.toast.ToastUtil
import app.url.ApiUrl
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrator.base.view.editor.LimitEditText

@Route(path = "/mod_profile/activity/edit/nickname")
class EditNickNameActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled from the "nick" string extra when onCreate calls inject. It stays null when the extra
     * is missing.
     */
    @Autowired
    @JvmField
    var nick: String? = null

    override fun onClick(view: View) {
        // A second click on the same view within 500 ms is ignored. The key joins the activity's
        // and the view's toString.
        if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500)) {
            return
        }
        if (view.id == ViewIds.iv_clear_input) {
            // Clearing the text also triggers onTextChanged, which hides the clear icon.
            findViewById<LimitEditText>(ViewIds.nick_name).setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before fillNickName, otherwise nick is still null.
        Router.getInstance().inject(this)
        setContentView(LayoutRes.profile_activty_edit_nick_name)
        findViewById<ImageView>(ViewIds.iv_clear_input).setOnClickListener(this)
        findViewById<LimitEditText>(ViewIds.nick_name).setMaxLength(14)
        setStatusBarColor(
            ContextCompat.getColor(
                this,
                ColorRes2.blue_00aafa
            )
        )
        findViewById<LimitEditText>(ViewIds.nick_name).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(ViewIds.iv_clear_input).visibility =
                    if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Called after the watcher is attached, so setting a filled-in name also shows the clear
        // icon.
        fillNickName()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ProfileMenuIds.profile_menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun saveNickName() {
        val et = findViewById<LimitEditText>(ViewIds.nick_name).text
        val charSequence = et.toString()
        val len = charSequence.length
        // The loop trims leading and then trailing characters with code <= space. For "  Tom \n"
        // it ends with st 2 and en 4, giving "Tom". Input that is all blank ends with st past en
        // and gives an empty string.
        var st = 0
        var startTrimming = false
        var en = len - 1

        while (st <= en) {
            val checkedChar = if (startTrimming) charSequence[en] else charSequence[st]
            val isFlagged = checkedChar.code <= ' '.code
            if (startTrimming) {
                if (!isFlagged) break
                en--
            } else {
                if (!isFlagged) startTrimming = true else st++
            }
        }

        val nick = charSequence.subSequence(st, en + 1).toString()
        // A blank entry is rejected with a toast and no request is sent.
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(StringIds.profile_nick_name_can_not_be_empty)
            return
        }
        // Text that InfoValidator rejects shows a toast and is not sent.
        if (!InfoValidator.isValidText(nick)) {
            ToastUtil.show(StringIds.profile_you_can_only_enter_chinese_english_digital)
            return
        }

        val info = ViewInfo()
        // The request body carries the trimmed nickname in the title field.
        info.title = nick

        val setBaseInfoRequest = createRequest(ApiUrl.STUDENT_SET_BASE_INFO.service)
        setBaseInfoRequest.setBody(info)
        setBaseInfoRequest.setActivity(this)
        setBaseInfoRequest.setCallback(object : ApiCallback<EmptyReply>(EmptyReply::class.java) {
            // The account name, the keyboard and the event post are all handled before finish
            // closes the screen.
            override fun onSuccess(ret: EmptyReply?) {
                ToastUtil.show(StringIds.profile_modify_success)
                AccountManager.INSTANCE().setUserName(nick)
                hideSoftInput()
                LiveEventHub.get("profile_e_nick", String::class.java).post(nick)
                finish()
            }

            // Only a toast is shown. The activity stays open with the text kept, so the user can
            // save again.
            override fun onError(errCode: Int, req: Any?): Boolean {
                ToastUtil.show(getString(StringIds.profile_modify_failure))
                return true
            }

        })
        setBaseInfoRequest.send()

    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventHub.get("nick", String::class.java).post("哈哈哈测试昵称")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The save runs, and super's result is still returned.
            ViewIds.menu_save_item -> saveNickName()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun fillNickName() {
        // Leaves the field empty when nick is null or empty.
        if (!TextUtils.isEmpty(nick)) {
            findViewById<LimitEditText>(ViewIds.nick_name).setText(nick)
        }
    }

    private fun hideSoftInput() {
        if (getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            // The keyboard is hidden only when a view has focus, because its window token is
            // needed.
            if (currentFocus != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
