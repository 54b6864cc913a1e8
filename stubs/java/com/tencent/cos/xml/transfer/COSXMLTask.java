// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): a transfer that starts on
// resume() and runs on its own thread; the listener is called from that thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlResultListener;

public abstract class COSXMLTask {
    protected CosXmlResultListener resultListener;
    private boolean started;

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public synchronized void resume() {
        if (started) {
            return;
        }
        started = true;
        Thread t = new Thread(this::execute, "cos-transfer");
        t.setDaemon(true);
        t.start();
    }

    protected abstract void execute();
}
