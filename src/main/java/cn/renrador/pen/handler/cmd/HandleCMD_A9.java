/*
 * Handles a frame whose byte 1 is -87 (0xA9 signed) only while a connected device still has a
 * positive offline note count. In that case it zeroes the count and reports state 6 with the
 * device address. Every other frame goes down the chain.
 */
package cn.renrador.pen.handler.cmd;

import cn.renrador.pen.handler.RobotHandler;
import cn.renrador.pen.service.RobotServiceContract;

public class HandleCMD_A9
        extends RobotHandler<byte[]>
{
    public HandleCMD_A9(RobotServiceContract.ServicePresenter servicePresenter)
    {
        super(servicePresenter);
    }

    @Override
    public void handle(byte[] data)
    {
        // nextHandler must not be null here.
        if ((data[1] == -87) && ((this.servicePresenter.getConnectedDevice() != null) && (this.servicePresenter.getConnectedDevice().getOfflineNoteNum() > 0)))
        {
            reportSyncNumber(data);
            return;
        }
        this.nextHandler.handle(data);
    }

    /**
     * Clears the count before reporting, so a repeated frame no longer passes the check in handle
     * and goes to the next handler instead.
     */
    public void reportSyncNumber(final byte[] data)
    {
        this.servicePresenter.getConnectedDevice().setOfflineNoteNum(0);
        this.servicePresenter.reportState(6, this.servicePresenter.getConnectedDevice().getAddress());
    }
}
