/*
 * Immutable pair of an int message type and its content; the int constructor autoboxes the content
 * to an Integer.
 */
package com.garrora.mediasdk;

public class JniMessage {

	public final int type;
	public final Object content;
	public JniMessage(int _type, Object _content){
		type = _type;
		content = _content;
	}
	public JniMessage(int _type, int _content){
		type = _type;
		content = _content;
	}
}
