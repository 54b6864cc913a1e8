/*
 * Postcard transform that puts the profile edit web page URL into the postcard as the param_url
 * string extra.
 */
package app.profile

import app.url.H5Url
import com.alibaba.android.arouter.facade.Postcard

internal object EditProfileRoute : (Postcard) -> Postcard {
    override fun invoke(param: Postcard): Postcard {
        return param
            .withString(
                "param_url",
                H5Url.PROFILE_EDIT_INFO.service.url
            )
    }
}
