/*
 * ModelBase built with argument 1, plus a timeUs field EventRenderer sets.
 */
package media.render;

import app.decoder.ModelBase;

public final class SampleBuffer extends ModelBase
{
	public long timeUs;
	public SampleBuffer()
	{
		super(1);
	}

}
