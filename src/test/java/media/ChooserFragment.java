package media;

import android.content.Intent;

import app.base.BaseFragment;

import ce.filechooser.FileChooser;

/**
 * A web page's fragment as it hosts the page's file chooser: the chooser's results (request 7) go back to it. The
 * app's web fragments do not compile yet, so the tests host the chooser on this one.
 */
public class ChooserFragment extends BaseFragment {
    final FileChooser chooser = new FileChooser(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            chooser.onActivityResult(resultCode, data);
        }
    }
}
