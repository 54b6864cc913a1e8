/*
 * Service contract exposed as an ARouter provider; ProfileActivity looks it up by path and calls
 * release and onAutoConnectChanged on it.
 */
package com.velrator.livestudent.mod_renrador.ext;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRenrador extends IProvider {

    boolean isConnected();

    void release();

    void setAutoConnect(boolean autoConnect);

    void setPenEnabled(boolean enabled);

    public void onAutoConnectChanged();

    public void setDebugMode(boolean debug);

    void setTouchPointEnabled(boolean enabled);

    void setActive(boolean active);
}
