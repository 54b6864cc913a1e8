/*
 * AppException subtype that adds nothing and has only the implicit no-argument constructor.
 */
package ce.error;

public class CancelException extends AppException {}
