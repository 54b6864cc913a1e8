/*
 * Shared status values: integer codes and string outcome labels. They are public static and not
 * final, so any code can reassign them.
 */
package account;

public class ResultCodes {
    public static int defaultValue = 0;

    public static int successCode = 1;

    public static String successResult = "success";

    public static String timeoutResult = "timeout";
    public static String clientErrorResult = "clienterror";
    public static String serverErrorResult = "servererror";

    public static String networkErrorResult = "networkerror";
    public static String dnsErrorResult = "dnserror";
}
