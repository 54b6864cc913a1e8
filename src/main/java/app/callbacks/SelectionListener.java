/*
 * Callback receiving a media item and whether it is now checked.
 */
package app.callbacks;

import app.media.MediaData;

public interface SelectionListener
{
    
    void onItemSelected(boolean isChecked, MediaData mediaData);
}
