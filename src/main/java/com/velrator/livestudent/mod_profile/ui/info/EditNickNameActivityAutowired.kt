/*
 * Copies the "nick" string extra of the launching intent into EditNickNameActivity.nick. ARouter's
 * inject, called in onCreate, finds this class by its name. A missing extra makes nick null.
 */
package com.velrator.livestudent.mod_profile.ui.info

import com.alibaba.android.arouter.launcher.ARouter as Router
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `EditNickNameActivity$$ARouter$$Autowired`: ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val rootTarget = `object` as EditNickNameActivity
        rootTarget.nick = rootTarget.getIntent().getStringExtra("nick")
    }

}
