package com.velrator.livestudent.mod_renrador;

import app.res.RenraDorFragment;
import app.web.JsEnvironment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;

/**
 * Web activity whose content fragment is a RenraDorFragment instead of the default one.
 */
@Route(path = "/mod_renrador/test_fragment")
public final class TestHtmlActivity extends LogicHtmlActivity {
    @Override
    public JsEnvironment createContentFragment() {
        return new RenraDorFragment();
    }
}
