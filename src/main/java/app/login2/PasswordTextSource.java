/*
 * Supplies the password text as MutableLiveData that callers observe and update.
 */
package app.login2;

import androidx.lifecycle.MutableLiveData;

public interface PasswordTextSource {
    MutableLiveData<String> getPasswordText();
}
