/*
 * Handles frames whose byte 1 is -113 (0x8F signed) by reporting a memory size combined from bytes
 * 4 and 3. Other frames go to the next handler, or are dropped when there is none.
 */
package cn.renrador.pen.handler.cmd;

import cn.renrador.pen.handler.RobotHandler;
import cn.renrador.pen.service.RobotServiceContract;

public class HandleCMD_8F
        extends RobotHandler<byte[]>
{
    public HandleCMD_8F(RobotServiceContract.ServicePresenter servicePresenter)
    {
        super(servicePresenter);
    }

    @Override
    public void handle(byte[] data)
    {
        if (data[1] == -113)
        {
            this.servicePresenter.memorySizeCallBack(this.bytesHelper.bytesToInteger(data[4], data[3]));
            return;
        }
        if (this.nextHandler != null) {
            this.nextHandler.handle(data);
        }
    }
}
