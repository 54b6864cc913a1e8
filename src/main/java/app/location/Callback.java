/*
 * Empty type used only as the element of ListenerRegistry.
 */
package app.location;

public class Callback {

}
