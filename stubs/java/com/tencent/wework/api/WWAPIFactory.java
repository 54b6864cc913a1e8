// Stand-in for the WeWork (WeCom) SDK (com.tencent.wework.api), which is not served. The API it makes
// records every message it is handed (SENT) and, when WeWork counts as installed, answers with the
// message back; otherwise sendMessage returns false. Whether WeWork is installed is a setting:
// setWWAppInstalled(boolean), default from the system property standin.wework.installed (false).
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

import java.util.ArrayList;
import java.util.List;

public final class WWAPIFactory {

    public static final List<BaseMessage> SENT = new ArrayList<>();
    private static boolean wwInstalled = Boolean.getBoolean("standin.wework.installed");

    public static void setWWAppInstalled(boolean installed) {
        wwInstalled = installed;
    }

    private WWAPIFactory() {
    }

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return schema != null;
            }

            @Override
            public boolean isWWAppInstalled() {
                return wwInstalled;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                if (!wwInstalled || schema == null || message == null) {
                    return false;
                }
                message.schema = schema;
                synchronized (SENT) {
                    SENT.add(message);
                }
                if (handler != null) {
                    handler.handleResp(message);
                }
                return true;
            }
        };
    }
}
