/*
 * Handles frames whose byte 1 is -122 (0x86 as a signed byte), turning byte 3 into a key event.
 * Any other frame goes to the next handler, if there is one.
 */
package cn.renrador.pen.handler.cmd;

import cn.renrador.pen.handler.RobotHandler;
import cn.renrador.pen.service.RobotServiceContract;

public class HandleCMD_86
        extends RobotHandler<byte[]>
{
    public HandleCMD_86(RobotServiceContract.ServicePresenter servicePresenter)
    {
        super(servicePresenter);
    }

    @Override
    public void handle(byte[] data)
    {
        if (data[1] == -122) {
            if (data[3] == 1) {
                this.servicePresenter.reportKeyEvent(98);
            }
        }
        else
        {
            if (this.nextHandler != null) {
                this.nextHandler.handle(data);
            }
            return;
        }
        // Acts as an if: byte 3 of 1 has already reported 98 and stops here, 2 reports 99, and any
        // other value reports nothing.
        while (data[3] != 2) {
            return;
        }
        this.servicePresenter.reportKeyEvent(99);
    }
}
