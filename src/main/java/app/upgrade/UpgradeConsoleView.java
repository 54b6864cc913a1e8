/*
 * A button footer for the upgrade dialog that alternates between its button panel and a download
 * progress area, one visible at a time. The first percentage update switches it to the progress
 * view. Every view lookup is null-checked, so a layout lacking any of these ids still inflates,
 * and the parts it lacks are simply skipped.
 */
package app.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.content.FooterDialog;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UpgradeConsoleView extends FooterDialog {

    public View downloadLayout, btnPanel;
    public TextView percentText;
    public ProgressBar progressBar;

    public UpgradeConsoleView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Inflated without a parent; the progress area starts hidden, so the buttons show first.
        View convertView = LayoutInflater.from(context).inflate(LayoutRes.layout_upgrade_dialog_console, null);
        btnPanel = convertView.findViewById(ViewIds.compat_dlg_btn_panel);
        downloadLayout = convertView.findViewById(ViewIds.layout_download);
        percentText = (TextView) convertView.findViewById(ViewIds.tv_percent);
        progressBar = (ProgressBar) convertView.findViewById(ViewIds.pb_download);
        if(downloadLayout != null) {
            downloadLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void showDownloadProgress(boolean show) {
        if (downloadLayout != null) {
            downloadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (btnPanel != null) {
            btnPanel.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    public void setPercent(int percent) {
        if(downloadLayout !=null){
            // Only the first update while hidden switches views; a layout with no download area
            // ignores percentages entirely.
            if(downloadLayout.getVisibility()!=View.VISIBLE) {
                showDownloadProgress(true);
            }
        }else {
            return;
        }
        if(percentText!=null){
            // A percent of 42, for example, is shown as "42%".
            percentText.setText(String.format("%s%%", String.valueOf(percent)));
        }
        if(progressBar!=null){
            progressBar.setProgress(percent);
        }
    }

}
