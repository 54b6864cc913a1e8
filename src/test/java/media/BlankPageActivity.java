package media;

import app.base.BaseActivity2;

/**
 * A plain page of the app's kind (BaseActivity2), for the parts no screen of the app's sources holds yet: the file
 * chooser's fragment is hosted on it, and the picture pager is opened from it as the chat's picture message would.
 */
public class BlankPageActivity extends BaseActivity2 {
}
