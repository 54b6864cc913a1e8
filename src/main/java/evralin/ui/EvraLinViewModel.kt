/*
 * Holds the course list and module list as LiveData and runs the network calls that fill them.
 * loadCourseList and loadCourseDotCount each post a request whose success callback writes the
 * LiveData, then reassigns the value to itself so observers are told again. Entering a class goes
 * through enterRoom, then checkConnectionAndEnter, then either straight to the online-class route
 * or through a confirmation dialog first. buildModuleList yields a module list without the
 * test-course entry, which updateTestCourse later adds or removes based on the dot-count response.
 */
package evralin.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.UserSession
import app.api.ApiCallback
import app.api.ApiCallback2
import app.api.ApiRequest2
import app.course.status.CourseDotProcessor
import app.dialog2.DialogBuilder
import ce.error.AppException
import app.eventbus.LiveEventHub
import app.me.StringRes2
import app.messages.CourseDotCountRequest
import app.messages.CourseDotCountResponse
import app.messages.FlagResponse
import app.parcel.StringParcel
import app.proto.ClassInfo
import app.proto.ResponseBundle
import app.proto.TitledRange
import app.proto2.MessageReply
import ce.router.ModuleRouter
import app.url.ApiUrl
import learn.center.LearnCenterModule as EvraLinModule
import app.vm.CourseItemType as ClassType

class EvraLinViewModel : ViewModel() {
    val courses = MutableLiveData<List<ClassInfo>>()

    /**
     * The out projection lets modules with different type arguments share one list, which
     * updateTestCourse changes in place.
     */
    val modules = MutableLiveData<MutableList<EvraLinModule<out Any>>>()

    fun loadCourseList(startTime: Long, endTime: Long) {
        // The user id travels in the title field of the range body.
        val array = TitledRange().apply {
            title = UserSession.getUserId()
            this.startTime = startTime
            this.endTime = endTime
        }
        val request = ApiRequest2<Any?>(ApiUrl.GET_COURSE_LIST.service)
        request.setBody(array)
        request.setCallback(object : ApiCallback2<ResponseBundle>() {
            override fun onSuccess(response: ResponseBundle?) {
                super.onSuccess(response)
                // A null response or null items sets courses to null, and observers receive that
                // null.
                courses.value = response?.items?.toList()
                notifyCourseChanged()
            }
        })
        request.execute()
    }

    fun enterRoom(fragment: Fragment?, courseId: String, requestCode: Int) {
        val body = StringParcel().apply {
            text = courseId
        }
        val request = ApiRequest2<Any?>(ApiUrl.PRE_STUDENT_ENTER_ROOM.service)
        request.setBody(body)
        // Success arrives untyped and is cast to MessageReply; a null reply or message stops here
        // without entering.
        request.setCallback(object : ApiCallback<Any?>(MessageReply::class.java) {
            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                (response as MessageReply?)?.message?.let { checkConnectionAndEnter(fragment, it, requestCode) }
            }

            // On any error the user still reaches the online class, using the plain order key and
            // the course id given to this method.
            override fun onError(error: AppException?, flag: Boolean, code: Int, data: Any?) {
                super.onError(error, flag, code, data)
                openOnlineClass(velraTorLive = false, courseId = courseId, fragment = fragment, requestCode = requestCode)
            }
        })
        request.execute()
    }

    fun updateTestCourse(visible: Boolean) {
        if (visible) {
            val modules = this.modules.value
            // The comparison with false adds nothing when modules is null, and add changes the
            // list in place without notifying observers.
            if (modules?.any { (it.type == ClassType.TESTCOURSE) } == false) {
                this.modules.value?.add(EvraLinModule(ClassType.TESTCOURSE))
            }
        } else {
            // Removal assigns a filtered copy, which notifies observers at once; a null value
            // stays null.
            this.modules.value = modules.value?.filter { (it.type != ClassType.TESTCOURSE) } as MutableList<EvraLinModule<out Any>>?
        }
    }

    /**
     * The flag only picks the extra key for the course id: the default true uses the live key,
     * false the plain order key.
     */
    private fun openOnlineClass(velraTorLive: Boolean = true, courseId: String, fragment: Fragment?, requestCode: Int) {
        ModuleRouter.getRouter().navigate(fragment, "/mod_class/online_class", requestCode) {
            withString(if (velraTorLive) "qing_qing_live_order_course_id" else "order_course_id", courseId)
        }
    }

    private fun checkConnectionAndEnter(fragment: Fragment?, courseId: String, requestCode: Int) {
        val body = StringParcel().apply {
            text = courseId
        }
        val request = ApiRequest2<Any?>(ApiUrl.USER_CONNECTION_INFOS.service)
        request.setBody(body)
        request.setCallback(object : ApiCallback2<FlagResponse>() {
            override fun onSuccess(response: FlagResponse?) {
                super.onSuccess(response)
                // a set flag asks the user to confirm before entering the class
                val enterError = response?.enabled ?: false
                // Example: enabled true opens the confirmation dialog, while false or a null
                // response opens the class directly.
                if (enterError) showEnterClassDialog(fragment, courseId, requestCode)
                else openOnlineClass(courseId = courseId, fragment = fragment, requestCode = requestCode)
            }
        })
        request.execute()
    }


    fun buildModuleList(): MutableList<EvraLinModule<out Any>> {
        // Each item type except TESTCOURSE gets one module, in enum declaration order.
        return ClassType.values().filter { it != ClassType.TESTCOURSE }
                .map { EvraLinModule<Any>(it) }
                .toMutableList()
    }


    /**
     * The neutral button dismisses and proceeds to the class; the positive button only dismisses,
     * so nothing opens.
     */
    fun showEnterClassDialog(fragment: Fragment?, courseId: String, requestCode: Int) {
        val dialog = DialogBuilder(fragment?.activity)
        dialog.setTitle(StringRes2.lc_ensure_enter_class_title)
        dialog.setMessage(fragment?.getString(StringRes2.lc_enter_class_content))
        dialog.setNeutralButton(StringRes2.lc_enter_class, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                dialogInterface.dismiss()
                openOnlineClass(courseId = courseId, fragment = fragment, requestCode = requestCode)
            }
        })
        dialog.setPositiveButton(StringRes2.cancel, DismissClickListener)
        dialog.show()
    }

    fun loadCourseDotCount() {
        val request = CourseDotCountRequest().apply {
            name = UserSession.getUserId()
        }
        val apiRequest2 = ApiRequest2<Any?>(ApiUrl.COURSE_DOT_COUNT.service)
        apiRequest2.setBody(request)
        apiRequest2.setCallback(object : ApiCallback2<CourseDotCountResponse>() {
            override fun onSuccess(response: CourseDotCountResponse?) {
                super.onSuccess(response)
                // Example: retryCount 2 adds the test-course module if absent; 0 or a null
                // response removes it.
                updateTestCourse((response?.retryCount ?: 0) > 0)
                // map is used only for its side effects, and the test course is settled first, so
                // a newly added module also gets its dot.
                modules.value?.map {
                    response?.let { response ->
                        CourseDotProcessor.process(it, response).let { dot ->
                            it.setCourseDot(dot)
                        }
                    }
                }
                // This single reassignment publishes the in-place add and all dot changes to
                // observers.
                notifyModulesChanged()
            }
        })
        apiRequest2.execute()
    }

    fun refresh() {
        loadCourseDotCount()
        requestDataRoute()
    }

    fun notifyCourseChanged() {
        // Assigning the current value makes LiveData dispatch it again even though nothing
        // changed; setting value needs the main thread.
        this.courses.value = this.courses.value
    }

    fun requestDataRoute() {
        // Posts an empty string on the data channel as a bare signal to its listeners.
        LiveEventHub.getInstance().getEvent("/mod_evralin/data", String::class.java).post("")
    }

    fun notifyModulesChanged() {
        this.modules.value = this.modules.value
    }
}
