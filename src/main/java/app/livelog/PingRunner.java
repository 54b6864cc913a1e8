package app.livelog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings the record's host with the system ping (index = number of packets, kind = seconds to wait
 * for each), appends ping's output to the record's buffer and sets the record's ratio to the share
 * of packets lost (1 when ping cannot run).
 */
public final class PingRunner {
    private static final Pattern LOSS = Pattern.compile("([0-9.]+)% packet loss");

    private PingRunner() {
    }

    public static void execute(LogRecord record) {
        // Starts at 1, so a ping that cannot start or prints no loss line counts as total loss.
        double ratio = 1.0;
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(record.getIndex()),
                    "-W", String.valueOf(record.kind), record.getName()).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                record.buffer.append(line).append('\n');
                Matcher m = LOSS.matcher(line);
                if (m.find()) {
                    // The last matching line wins. For example, "25% packet loss" gives 0.25.
                    ratio = Double.parseDouble(m.group(1)) / 100.0;
                }
            }
            // The exit code is ignored, and the ratio comes from the output alone.
            process.waitFor();
        } catch (Exception e) {
            // A failure after a loss line was read keeps that parsed ratio, not 1.
            record.buffer.append(e.toString()).append('\n');
        } catch (Throwable t) {
            record.buffer.append(t.toString()).append('\n');
        }
        record.setRatio(ratio);
    }
}
