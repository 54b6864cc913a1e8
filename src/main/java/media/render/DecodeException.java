/*
 * Checked exception declared by Decoder.decode; EventRenderer wraps it in RenderException.
 */
package media.render;

public class DecodeException extends Exception
{
}
