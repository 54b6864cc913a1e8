/*
 * Registers the route table, starts ARouter on the test application and checks that the router
 * service path resolves to a RouterServiceImpl. The plain Application in @Config replaces the
 * app's own application class for this run.
 */
package start;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.livestudent.RouteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.router.RouterServiceImpl;

/** The routes registered at start resolve: the page router service is found by its @Route path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class RouteTableTest {

    @Test
    public void routerServiceResolves() {
        RouteTable.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        Object service = ARouter.getInstance().build("/service/router_service").navigation();
        // The assertion message is the returned object as text, so a null or a wrong type shows in
        // the failure.
        assertTrue(String.valueOf(service), service instanceof RouterServiceImpl);
    }
}
