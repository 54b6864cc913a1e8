/*
 * Bridges a pen device, reached through an ARouter service route, to a JavaScript page hosted by
 * JsBridgeFragment. The JS calls "openPenTouchPoint" and "closePenTouchPoint" switch the device's
 * flags, and pen events from LiveEventHub are pushed back to JS. registerJsHandlers adds both
 * handlers and then subscribes to the events, so the subscriptions come after the handlers are
 * registered.
 */
package app.res

import com.alibaba.android.arouter.launcher.ARouter as Router
import app.eventbus.EventObserver
import app.eventbus.LiveEventHub
import app.share.jsapi.BridgeHandler
import app.share.jsapi.JsResultBuilder
import app.web.JsBridgeFragment
import com.velrator.livestudent.mod_renrador.ext.IRenrador

class RenraDorFragment : JsBridgeFragment() {
    private var cache: kotlin.collections.HashMap<Any, Any>? = null

    companion object {
        /**
         * Each call does a fresh ARouter lookup, and nothing is kept between calls.
         */
        fun getRenraDorOf(renraDorFragment: RenraDorFragment): IRenrador? = renraDorFragment.findRenraDor()
    }

    private fun clearCache() {
        cache?.clear()
    }

    /**
     * Builds the route "/mod_renrador/interface" and casts whatever navigation() returns to
     * IRenrador.
     */
    private fun findRenraDor(): IRenrador = Router.getInstance().build("/mod_renrador/interface").navigation() as IRenrador


    /**
     * Every "/point_info" or "/robot_pen_link_status" event is sent to JS, under
     * "renraDorTouchPoint" or "renraDorLinkState", while the page's view lives.
     */
    fun registerTouchListeners(){
        LiveEventHub.get("/point_info",String::class.java).observe(viewLifecycleOwner, object :EventObserver<String>(){
            override fun onValue(evt: String) {
                // A new builder is made for each event, so each point or link-state string goes to
                // JS as its own message.
                val resultBuilder = JsResultBuilder(this@RenraDorFragment)
                resultBuilder.addParam("renraDorTouchPoint",evt)
                resultBuilder.send()
            }
        })
        LiveEventHub.get("/robot_pen_link_status",String::class.java).observe(viewLifecycleOwner, object :EventObserver<String>(){
            override fun onValue(evt: String) {
                val resultBuilder = JsResultBuilder(this@RenraDorFragment)
                resultBuilder.addParam("renraDorLinkState",evt)
                resultBuilder.send()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the cache map each time the view is torn down, and skips this when the cache is
        // null.
        clearCache()
    }

    override fun registerJsHandlers() {
        super.registerJsHandlers()
        addJsHandler(object : BridgeHandler() {
            override fun name(): String = "openPenTouchPoint"

            override fun handle(methodName: String, params: String) {
                // Opening enables the pen and then touch points, and each step does its own
                // lookup.
                getRenraDorOf(this@RenraDorFragment)?.setPenEnabled(true)
                getRenraDorOf(this@RenraDorFragment)?.setTouchPointEnabled(true)
            }
        })
        addJsHandler(object : BridgeHandler() {
            override fun name(): String = "closePenTouchPoint"

            override fun handle(methodName: String, params: String) {
                // Closing turns off only touch points, so the pen flag set on open stays on.
                getRenraDorOf(this@RenraDorFragment)?.setTouchPointEnabled(false)
            }
        })

        // Subscribing reads viewLifecycleOwner, so this registration must run while the fragment's
        // view exists.
        registerTouchListeners()
    }

}
