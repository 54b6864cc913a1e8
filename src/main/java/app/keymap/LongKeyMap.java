/*
 * Declares a long-keyed KeyedMap of ValueHolder values, adding no members.
 */
package app.keymap;

import app.holder.ValueHolder;
import app.mapping.KeyedMap;

public class LongKeyMap implements KeyedMap<Long, ValueHolder<?>> {
}
