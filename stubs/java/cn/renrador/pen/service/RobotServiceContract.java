// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): what packet handlers may ask of the service.
package cn.renrador.pen.service;

import cn.renrador.pen.model.RobotDevice;

public interface RobotServiceContract {
    interface ServicePresenter {
        void reportKeyEvent(int keyEvent);

        void memorySizeCallBack(int size);

        RobotDevice getConnectedDevice();

        void reportState(int state, String address);
    }
}
