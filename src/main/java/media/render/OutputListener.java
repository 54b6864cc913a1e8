/*
 * Receives each ItemArray that EventRenderer dispatches once its timestamp is reached.
 */
package media.render;

public interface OutputListener
{
	void onOutput(ItemArray items);
}
