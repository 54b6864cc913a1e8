/*
 * Lists eleven kinds of extra value, with UNKNOWN last.
 */
package app.extra;

public enum ExtraType {
    STRING,
    INTEGER,
    BOOLEAN,
    LONG,
    FLOAT,
    DOUBLE,
    PARCELABLE,
    SERIALIZABLE,
    BUNDLE,
    JSON,
    UNKNOWN;
}
