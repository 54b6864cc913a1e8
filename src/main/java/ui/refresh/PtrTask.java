/*
 * Abstract Runnable that also leaves post, release and cancel to subclasses.
 */
package ui.refresh;

public abstract class PtrTask implements Runnable
{
	public abstract void post(Runnable r);

    public abstract void release() ;

    public abstract void cancel();

}
