/*
 * Supplies the phone-number text as MutableLiveData that callers observe and update.
 */
package app.login2;

import androidx.lifecycle.MutableLiveData;

public interface PhoneNumTextSource {
    MutableLiveData<String> getPhoneNumText();
}
