/*
 * Callback that receives an updated media list together with a position.
 */
package app.callbacks;

import java.util.ArrayList;

import app.media.MediaData;

public interface ListUpdateListener
{
    
    void onListUpdated(ArrayList<MediaData> list, int position);
}
