// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): helpers.
package cn.renrador.pen.utils;

public class Utils {
    /** "AA:BB:CC:DD:EE:FF" -> "FF:EE:DD:CC:BB:AA" */
    public static String reverseMac(String mac) {
        if (mac == null) return null;
        String[] parts = mac.split(":");
        StringBuilder sb = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i]);
            if (i > 0) sb.append(':');
        }
        return sb.toString();
    }
}
