package com.velrator.base.test

import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseFragment
import app.res2.LayoutRes

class TestContainerActivity:BaseActivity() {

    fun createFragment(clazz:String): BaseFragment {
        // The class name must name a BaseFragment with a no-argument constructor. An empty or
        // unknown name throws at launch.
        return Class.forName(clazz).newInstance() as BaseFragment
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
