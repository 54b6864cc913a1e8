package com.garrora.mediasdk;

/**
 * <p>description：音频log库</p>
 *
 */

public class TALLog {
    /**
     * 打印debug log 信息
     * @param logData 信息
     */
    public static native void debug(String logData);

    /**
     * 打印error log 信息
     * @param logData 信息
     */
    public static native void error(String logData);
}
