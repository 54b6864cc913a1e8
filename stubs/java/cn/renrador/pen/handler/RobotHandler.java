// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): one link of the chain that handles packets
// from the pen (data[1] is the command byte); a handler passes what it does not take to nextHandler.
package cn.renrador.pen.handler;

import cn.renrador.pen.service.RobotServiceContract;

public abstract class RobotHandler<T> {
    protected final RobotServiceContract.ServicePresenter servicePresenter;
    protected RobotHandler<T> nextHandler;
    protected final BytesHelper bytesHelper = new BytesHelper();

    public RobotHandler(RobotServiceContract.ServicePresenter servicePresenter) {
        this.servicePresenter = servicePresenter;
    }

    public RobotHandler<T> setNextHandler(RobotHandler<T> nextHandler) {
        this.nextHandler = nextHandler;
        return nextHandler;
    }

    public abstract void handle(T data);

    public static class BytesHelper {
        /** Big-endian unsigned value of two bytes: high first. */
        public int bytesToInteger(byte high, byte low) {
            return ((high & 0xFF) << 8) | (low & 0xFF);
        }
    }
}
