/*
 * Registers the JSHandlerSet methods as named bridge handlers on a page controller. Each of the 29
 * anonymous handlers reports a fixed name through getName. When called, it passes the raw data
 * string to one method of the JSHandlerSet given in, or calls it with no arguments. The callbackId
 * argument is never read; replies come from the handler methods through a callbackName inside the
 * data, where they send one. The registered names are what pages call, and they often differ from
 * the Java method names.
 */
package com.velrator.base.html;

import app.share.jsapi.BridgeHandler;
import app.jsapi.JSGenerator;
import app.share.jsapi.PageController;

/**
 * Generator code for the methods defined in the host class.<br/>
 * DO NOT modify this file!
 */
public class JSHandlerSet_JSGenerator implements JSGenerator<JSHandlerSet> {

    /**
     * Every handler keeps the same JSHandlerSet, so all calls from one page share its environment
     * field.
     */
    @Override
    public void addJSHandlers(final JSHandlerSet host, PageController pc) {
        // "operate" goes to operateRet, which may mark the host activity's result OK.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.operateRet(data);
            }

            @Override
            public String getName() {
                return "operate";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.setTitle(data);
            }

            @Override
            public String getName() {
                return "setTitle";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.copyLink(data);
            }

            @Override
            public String getName() {
                return "copyLink";
            }
        });
        // The page-facing name "download" goes to doenload.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.doenload(data);
            }

            @Override
            public String getName() {
                return "download";
            }
        });
        // "getBack" ignores its data and goes to goBack.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.goBack();
            }

            @Override
            public String getName() {
                return "getBack";
            }
        });
        // "unregistRightBar" clears the right menu, the opposite of "registRightBar".
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.hideMenu();
            }

            @Override
            public String getName() {
                return "unregistRightBar";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.hideBack();
            }

            @Override
            public String getName() {
                return "hideNavBackButton";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.hideNaviText();
            }

            @Override
            public String getName() {
                return "hideNavBackText";
            }
        });
        // "getV" reads back what "setV" stored, through the shared "h5_data_" preference prefix.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.loadLocalData(data);
            }

            @Override
            public String getName() {
                return "getV";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.log(data);
            }

            @Override
            public String getName() {
                return "log";
            }
        });
        // "call" only shows the number as a toast, through makeCall.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.makeCall(data);
            }

            @Override
            public String getName() {
                return "call";
            }
        });
        // "popAll" backs out of the current host, while "popAllWeb" finishes every web screen on
        // top of the stack.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.popAll();
            }

            @Override
            public String getName() {
                return "popAll";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.popAllWeb();
            }

            @Override
            public String getName() {
                return "popAllWeb";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.registerBackListener(data);
            }

            @Override
            public String getName() {
                return "registerBackListener";
            }
        });
        // "hostUse" reports a host's success or failure through reportHost.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.reportHost(data);
            }

            @Override
            public String getName() {
                return "hostUse";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.saveH5Data(data);
            }

            @Override
            public String getName() {
                return "setV";
            }
        });
        // "set_hardware" enables hardware only for an enable value of "1".
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.setHardware(data);
            }

            @Override
            public String getName() {
                return "set_hardware";
            }
        });
        // "registMiddleIcon" goes to setTitleIcon.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.setTitleIcon(data);
            }

            @Override
            public String getName() {
                return "registMiddleIcon";
            }
        });
        // "registRightBar" passes its whole data string through as the menu text.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.showMenuText(data);
            }

            @Override
            public String getName() {
                return "registRightBar";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.showBack();
            }

            @Override
            public String getName() {
                return "showNavBackButton";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.showNaviText();
            }

            @Override
            public String getName() {
                return "showNavBackText";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.syncUserInfo(data);
            }

            @Override
            public String getName() {
                return "syncUserInfo";
            }
        });
        // "popToRoot" goes to returnToMain.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.returnToMain();
            }

            @Override
            public String getName() {
                return "popToRoot";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.keepScreenOn();
            }

            @Override
            public String getName() {
                return "keep_screen_on";
            }
        });
        // "openapp" goes to openApp, which reads a numeric type from the data.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.openApp(data);
            }

            @Override
            public String getName() {
                return "openapp";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.showPicker(data);
            }

            @Override
            public String getName() {
                return "showPicker";
            }
        });
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.showTextToast(data);
            }

            @Override
            public String getName() {
                return "showTextToast";
            }
        });
        // The name "save-image" matches the parameter key that saveImage sends back in its reply.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.saveImage(data);
            }

            @Override
            public String getName() {
                return "save-image";
            }
        });
        // "uploadFeedbackStu" matches the parameter key that uploadFeedback sends back on both
        // success and failure.
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                host.uploadFeedback(data);
            }

            @Override
            public String getName() {
                return "uploadFeedbackStu";
            }
        });
    }
}
