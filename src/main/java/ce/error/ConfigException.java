/*
 * AppException subtype with no added state, built through its implicit no-argument constructor.
 */
package ce.error;

public class ConfigException extends AppException {

}
