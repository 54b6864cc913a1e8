package app.color;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 关于我Provider
 */
@Route(path = "/mod_profile/provider")
public class ProfileRouteProvider extends ProfileProviderImpl {

}
