package media;

import app.base.BaseActivity2;

/**
 * A page that opens the voice recording sheet. The app opens it from its web page bridge (JsBridgeFragment's
 * startAudioRecord), which does not compile yet, so the tests open it from this page the way that handler builds it.
 */
public class RecordPageActivity extends BaseActivity2 {
}
