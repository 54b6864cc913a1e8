/*
 * Turns one filled SampleBuffer into an ItemArray, or throws DecodeException.
 */
package media.render;

public interface Decoder
{
	ItemArray decode(SampleBuffer buffer) throws DecodeException;
}
