// Stand-in for the WeWork (WeCom) SDK (com.tencent.wework.api), which is not served: WeWork's answer.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void handleResp(BaseMessage message);
}
