/*
 * Profile module provider whose init hands off to the default body supplied by
 * IProfileProvider.DefaultImpls.
 */
package app.color;

import android.content.Context;

import com.velrator.livestudent.mod_profile.ext.IProfileProvider;

/**
 * 关于我provider
 *
 */
public class ProfileProviderImpl implements IProfileProvider {

    @Override
    public void init(Context context) {
        IProfileProvider.DefaultImpls.init(this,context);
    }
}
