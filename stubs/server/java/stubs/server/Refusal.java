package stubs.server;

/**
 * An answer that says no: the error code and message the server puts into the StatusInfo at field 1 of its reply
 * (StatusInfo.level carries the code, StatusInfo.message the text), as the client's callers read them (1002 unknown
 * account, 1003 wrong password, 1501 not registered yet, 2004 wrong image code ...).
 */
final class Refusal extends RuntimeException {
    final int code;

    Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
