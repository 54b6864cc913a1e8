/*
 * Postcard transform that returns the postcard unchanged, adding no extras.
 */
package app.profile

import com.alibaba.android.arouter.facade.Postcard

internal object ProfileMainRoute : (Postcard) -> Postcard {
    override fun invoke(param: Postcard): Postcard {
        return param
    }
}
