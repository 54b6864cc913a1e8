/*
 * Checked exception with no fields or constructors of its own.
 */
package app.recorder.audio;

public class RecordException extends Exception {

}
