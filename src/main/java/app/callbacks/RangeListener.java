/*
 * Callback reporting new min and max values and whether the user caused the change.
 */
package app.callbacks;

public interface RangeListener
{
    
    void onRangeChanged(int min, int max, boolean fromUser);
}
