/*
 * Copies HomeActivity's route parameter from the launching intent. inject casts its argument to
 * HomeActivity, which throws for any other type. It then reads the int extra
 * "/mod_home/default_tab" and falls back to the current defaultTab.
 */
package com.velrator.livestudent.mod_home

import com.alibaba.android.arouter.launcher.ARouter as Router
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `HomeActivity$$ARouter$$Autowired`: ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val rootTarget = `object` as HomeActivity
        rootTarget.defaultTab = rootTarget.getIntent().getIntExtra("/mod_home/default_tab",
            rootTarget.defaultTab)
    }

}
