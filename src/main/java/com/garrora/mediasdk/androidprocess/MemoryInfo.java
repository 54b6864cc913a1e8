/*
 * Neither method throws when its source is missing or unreadable; both return -1. The system
 * figure comes from parsing text lines, the process figure from ActivityManager, and the two share
 * no state.
 */
package com.garrora.mediasdk.androidprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory usage rates in percent: of the whole system (from /proc/meminfo) and of this process
 * (its total PSS against the device's total memory). -1 when they cannot be read.
 */
public final class MemoryInfo {

    public static double getSystemMemUsage() {
        long total = -1;
        long available = -1;
        long free = -1, buffers = -1, cached = -1;
        // Each matching line overwrites its value, so a repeated key keeps the last one. One line
        // that fails to parse turns the whole result into -1.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) total = parseKb(line);
                else if (line.startsWith("MemAvailable:")) available = parseKb(line);
                else if (line.startsWith("MemFree:")) free = parseKb(line);
                else if (line.startsWith("Buffers:")) buffers = parseKb(line);
                else if (line.startsWith("Cached:")) cached = parseKb(line);
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        if (total <= 0) return -1;
        if (available < 0) {
            if (free < 0) return -1;
            // When MemAvailable is absent, free plus buffers plus cached is used instead, with a
            // missing buffers or cached counting as 0; e.g. total 4000000, free 1000000, buffers
            // 100000, cached 900000 gives available 2000000 and 50.0.
            available = free + Math.max(buffers, 0) + Math.max(cached, 0);
        }
        return (total - available) * 100.0 / total;
    }

    public static double getCurrentProcessMemUsage(Context context) {
        if (context == null) return -1;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return -1;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        if (mi.totalMem <= 0) return -1;
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{Process.myPid()});
        if (infos == null || infos.length == 0 || infos[0] == null) return -1;
        long pssKb = infos[0].getTotalPss();
        // PSS is in kB, so times 1024 gives bytes to compare with totalMem; e.g. 204800 kB against
        // 4294967296 bytes gives about 4.88.
        return pssKb * 1024 * 100.0 / mi.totalMem;
    }

    private static long parseKb(String line) {
        // Keeps only the digits, so "MemTotal:  3891012 kB" becomes 3891012; a line with no digits
        // throws NumberFormatException.
        return Long.parseLong(line.replaceAll("\\D+", ""));
    }
}
