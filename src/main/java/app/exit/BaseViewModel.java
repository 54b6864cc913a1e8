/*
 * Base for data-binding view models: holds the SystemUiHost given by attach until detach clears
 * it, and offers event hooks whose base versions do nothing and return false, leaving handling to
 * subclasses.
 */
package app.exit;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.MenuItem;

import androidx.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable {
  public SystemUiHost host;

  public BaseViewModel(Context ctx) {}

  public void attach(Context ctx, SystemUiHost host) {
    setHost(host);
  }

  public void detach() {
    host = null;
  }

  public boolean handleMessage(Message msg) {
    return false;
  }

  public boolean onMenuItemSelected(MenuItem item) {
    return false;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {}

  public void setHost(SystemUiHost host) {
    this.host = host;
  }

  public SystemUiHost getHost() {
    return host;
  }
}
