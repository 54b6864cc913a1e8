package com.velrator.base.test

import android.os.Bundle
import app.base.BaseActivity
import app.exit.ContainerFragment
import app.res2.LayoutRes

class TestContainerActivity:BaseActivity() {

    fun createFragment(clazz:String): ContainerFragment {
        // The class name must name a ContainerFragment with a no-argument constructor. An empty or
        // unknown name throws at launch.
        return Class.forName(clazz).newInstance() as ContainerFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_full_screen_fragment)
        val fragClazzName = getExtras().getString("fragmentClazz","")
        val title = getExtras().getString("showTitle","")
        // Falls back to a fixed title when no "showTitle" extra is given.
        this.title = if(title.isEmpty()){"test container"}else{title}
        val fragment = createFragment(fragClazzName)
            .apply {
                // The activity extras, including the class name, are passed on as the fragment's
                // arguments.
                this.arguments = getExtras()
            }
        fragmentHost.show(fragment)
    }

}
