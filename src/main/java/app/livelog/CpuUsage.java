/*
 * Estimates overall CPU usage as a whole-number percentage in one of two ways. On API level 24 and
 * above, getCpuUsageCompat runs a single pass of top and averages the CPU column across all cores.
 * Below that level it takes two /proc/stat snapshots 360 ms apart and compares their busy and idle
 * ticks. Both paths return 0 when reading fails. Nothing is kept between calls, so each call
 * starts a new process or new file reads.
 */
package app.livelog;

import android.os.Build;
import android.text.TextUtils;

import app.info.IntParser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CpuUsage {

    /**
     * Sums the per-row CPU column of one top snapshot and divides by the core count, so two rows
     * at 12% and 8% on 4 cores give (12+8)/4 = 5.
     */
    public static int getCpuUsage() {

        Process process = null;
        try {
            // Runs top as a child process and reads its standard output line by line; the finally
            // block destroys the process whether parsing succeeds or not.
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader raf = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            float cpuUsage = 0.f;
            int cpuIndex = -1;
            while ((line = raf.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                // A line with a token containing "CPU" is taken as a header; it sets the column
                // index and is not itself summed, and a later header replaces the index.
                int tempIndex = findCpuColumn(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }
                // Rows seen before any header are skipped because there is no column to read yet.
                if (cpuIndex == -1) {
                    continue;
                }

                String[] param = line.split("\\s+");
                // Short rows without the CPU column are ignored rather than read out of bounds.
                if (param.length <= cpuIndex) {
                    continue;
                }
                String cpu = param[cpuIndex];
                // Values such as "12%" lose their percent sign so the number can be parsed.
                if (cpu.endsWith("%")) {
                    cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                }
                cpuUsage += IntParser.parseFloat(cpu);
            }
            int m = Runtime.getRuntime().availableProcessors();
            // The float total is divided by availableProcessors and the cast drops the fraction,
            // so 7.9 becomes 7.
            return ((int) (cpuUsage / m));

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        // Reached only after an IOException, so a failed top run reports 0.
        return 0;
    }

    /**
     * Returns the index of the first whitespace-separated token containing "CPU", or -1 when the
     * line has none; a token like "%CPU" also matches.
     */
    public static int findCpuColumn(String line) {
        if (line.contains("CPU")) {
            String[] args = line.split("\\s+");
            for (int i = 0; i < args.length; i = i + 1) {
                String info = args[i];
                if (info.contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 读取cpu总的使用时间，即第一行的cpu
    public static Map<String, String> readCpuStat() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/stat")));
            String load = reader.readLine();
            reader.close();
            // The first line of /proc/stat has two spaces after "cpu", so split(" ") leaves an
            // empty token at index 1 and the user ticks land at index 2.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();

        map.put("user", cpuInfos[2]);
        map.put("nice", cpuInfos[3]);
        map.put("system", cpuInfos[4]);
        map.put("idle", cpuInfos[5]);
        map.put("iowait", cpuInfos[6]);
        map.put("irq", cpuInfos[7]);
        map.put("softirq", cpuInfos[8]);
        return map;
    }


    public static int getCpuUsageCompat() {
        // Below API level 24 the /proc/stat sampler is used; otherwise the top-based reading.
        if (Build.VERSION.SDK_INT < 24) {
            return calculateCpuRate();
        }
        return getCpuUsage();
    }

    /**
     * Blocks the caller for about 360 ms between the two snapshots, so it should not run on the
     * main thread.
     */
    public static int calculateCpuRate() {
        long totalCpuTime1 = 0;
        long idleCpuTime1 = 0;
        long totalCpuTime2 = 0;
        long idleCpuTime2 = 0;
        try {
            // 取樣1
            Map<String, String> cpuInfos = readCpuStat();
            totalCpuTime1 = IntParser.parseLong(cpuInfos.get("user"))
                    + IntParser.parseLong(cpuInfos.get("nice")) + IntParser.parseLong(cpuInfos.get("system"))
                    + IntParser.parseLong(cpuInfos.get("idle")) + IntParser.parseLong(cpuInfos.get("iowait"))
                    + IntParser.parseLong(cpuInfos.get("irq")) + IntParser.parseLong(cpuInfos.get("softirq"));
            idleCpuTime1 = IntParser.parseLong(cpuInfos.get("idle"));
            // 取樣2
            Thread.sleep(360);
            cpuInfos = readCpuStat();
            totalCpuTime2 = IntParser.parseLong(cpuInfos.get("user"))
                    + IntParser.parseLong(cpuInfos.get("nice")) + IntParser.parseLong(cpuInfos.get("system"))
                    + IntParser.parseLong(cpuInfos.get("idle")) + IntParser.parseLong(cpuInfos.get("iowait"))
                    + IntParser.parseLong(cpuInfos.get("irq")) + IntParser.parseLong(cpuInfos.get("softirq"));
            idleCpuTime2 = IntParser.parseLong(cpuInfos.get("idle"));
            // Busy share of the ticks that passed between samples: a total delta of 1000 with an
            // idle delta of 750 gives 100*(1000-750)/1000 = 25; the catch returns 0 on any
            // exception, including a zero delta.
            int cpuRate = (int) (100 * ((totalCpuTime2 - totalCpuTime1) - (idleCpuTime2 - idleCpuTime1)) / (totalCpuTime2 - totalCpuTime1));
            String rateLog = "rate -> " + cpuRate + " rate o -> " + getCpuUsage();
            return cpuRate;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
}
