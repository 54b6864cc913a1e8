/*
 * Gathers device and process figures: CPU cores and frequency range from sysfs, process and system
 * CPU usage from /proc, memory, build strings, network state, random ids and preference strings.
 * The two CPU-usage methods keep state: each stores the previous native timestamp and tick total
 * in static fields. The first call records a baseline and returns 0, and a call under 0.9 after
 * the last returns the cached result. Timing and tick frequency come from native methods, so the
 * native library must be loaded before those methods run.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.garrora.mediasdk.androidprocess.MemoryInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class TALProcessInfo {

    public static double m_last_sys_cpu_usage = 0;
    public static float m_last_cpu_usage = 0f;
    /**
     * -1 means no baseline yet; m_startTime serves getCpuUsage and m_startSysTime serves
     * getSysCpuUsage.
     */
    public static long m_startSysTime = -1, m_startTime = -1;
    public static double m_lastSysCpuTime = 0;
    public static float m_lastCpuTime = 0f;

    /**
     * Accepts "cpu" followed only by digits, e.g. cpu0 or cpu12, and rejects cpufreq or cpuidle; a
     * bare "cpu" passes because the digit loop runs zero times.
     */
    public final static FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathName) {
            String path = pathName.getName();

            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    public static native void initJni();

    public static native long PlatformGetUTime();

    public static native long getCpuTickFre();

    public static final String TAG = "TALProcessInfo";


    public static int m_cores = -1;
    /**
     * On a security error or a null listing it returns 1 without caching, so the next call tries
     * again.
     */
    public static int getCPuCores() {
        if (m_cores != -1)
            return m_cores;
        try {
            m_cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException e) {
            return 1;
        } catch (NullPointerException e) {
            return 1;
        }
        return m_cores;
    }

    public static String getCpuDetailInfo() {
        int cores = 0;

        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;

        } catch (SecurityException e) {
        } catch (NullPointerException e) {
        }


        String curRate = getCpuRateFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        String minRate = getCpuRateFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");

        return "cores:" + cores + "|maxRate:" + curRate + "|minRate:" + minRate;
    }

    public static String getCpuRateFromFile(String filePath) {
        String rate = getLineFromFile(filePath);
        if (rate == null) {
            return "0";
        }
        // sysfs reports kHz, so this gives MHz with one decimal, e.g. 1804800 becomes 1804.8; a
        // non-numeric line throws NumberFormatException.
        return String.format("%.1f", Integer.parseInt(rate) / 1000d);
    }

    public static float getCpuUsage() {
        float cpu_usage = 0;
        long lCurSysTime = 0;
        lCurSysTime = PlatformGetUTime();
        float deltaTime = 0f;
        if (m_startTime != -1) {
            // deltaTime is the native time difference divided by 1,000,000, and the formula below
            // multiplies it by ticks per second.
            deltaTime = (lCurSysTime - m_startTime) / 1000000.0f;
            if (deltaTime < 0.9f) {
                return m_last_cpu_usage;
            }
        }
        String path = String.format("/proc/%d/stat", android.os.Process.myPid());
        String value = readFileData(path);
        String[] strMyStats = value.split(" ");
        if (strMyStats.length < 22)
        {
            Log.e(TAG, "strMyStats length=" + strMyStats.length);
            return 0;
        }
        float curCpuTime = 0;
        // Fields 13 to 16 are utime, stime, cutime and cstime: CPU ticks for this process and its
        // waited-for children.
        for (int i = 13; i < 17; i++)
        {
            curCpuTime += Float.parseFloat(strMyStats[i]);
        }
        float deltaMyCpuTime = curCpuTime - m_lastCpuTime;
        float numPro = Float.parseFloat(strMyStats[21]);
        long tickFre = getCpuTickFre();
        if (m_startTime == -1) {
            m_startTime = lCurSysTime;
            m_lastCpuTime = curCpuTime;
            return 0;
        }

        // Percent of all cores: 50 ticks over deltaTime 1.0 at 100 ticks per second on 4 cores
        // gives 100*50/(1.0*100*4) = 12.5.
        cpu_usage = 100.0f * deltaMyCpuTime / (deltaTime * tickFre * getCPuCores());

        m_startTime = lCurSysTime;
        m_lastCpuTime = curCpuTime;
        m_last_cpu_usage = cpu_usage;
        return cpu_usage;
    }


    public static String getCpuInfo() {
        String cpu = Build.HARDWARE + "|" + Build.CPU_ABI + "|" + getCpuDetailInfo();
        Log.d(TAG, "CPU：" + cpu);
        return cpu;
    }


    public static String getSystemVersion() {
        String version = "android|" + Build.VERSION.RELEASE;
        Log.d(TAG, "系统-版本：" + version);
        return version;
    }

    public static String getSystemManufacturer() {
        String manufatorer = Build.BRAND + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        Log.d(TAG, "品牌-制造商-型号：" + manufatorer);
        return manufatorer;
    }

    public static int getSystemMemoryTotalSize() {
        int memSize = 0;
        String info = getLineFromFile("/proc/meminfo");
        if (info == null) {
            return memSize;
        }
        // Only the first meminfo line is read, e.g. "MemTotal: 3844512 kB" keeps its digits,
        // giving 3844512 (kB).
        String memStr = info.substring(info.indexOf("MemTotal:")).replaceAll("\\D+", "");
        memSize = Integer.parseInt(memStr);
        return memSize;
    }

    public static double getSystemMemoryUsed() {
        double memUsedRate = MemoryInfo.getSystemMemUsage();
        Log.d(TAG, "system memory usage rate：" + memUsedRate);
        return memUsedRate;
    }

    public static double getProcessMemoryUsed() {
        double proMemUsedRate = MemoryInfo.getCurrentProcessMemUsage(APP.getContext());
        Log.d(TAG, "process memory usage rate：" + proMemUsedRate);
        return proMemUsedRate;
    }

    //返回CPU占用率%
    public static double getSystemCpuUsageRate()
    {
        double fSysUsage = 0.0;
        // System CPU usage is computed only up to API level 25; higher levels get 0.0.
        if (Build.VERSION.SDK_INT <= 25) {
            fSysUsage = getSysCpuUsage();
            Log.d(TAG, "system cpu usage rate：" + fSysUsage);
        }
        return fSysUsage;
    }

    public static double getSysCpuUsage() {
        double cpu_usage = 0;
        long lCurSysTime = 0;
        lCurSysTime = PlatformGetUTime();
        double deltaTime = 0.0;
        if (m_startSysTime != -1) {
            deltaTime = (lCurSysTime - m_startSysTime) / 1000000.0;
            if (deltaTime < 0.9f) {
                return m_last_sys_cpu_usage;
            }
        }

        String value = TALProcessInfo.getLineFromFile("/proc/stat");
        if (value == null) {
            return 0;
        }
        // The aggregate "cpu" line has two spaces after its label, so split(" ") leaves an empty
        // element at index 1 and the numbers start at 2. The loop thus sums user, nice, system,
        // iowait, irq, softirq, steal and guest, and i == 5 skips idle.
        String[] strMyStats = value.split(" ");
        if (strMyStats.length < 11) {
            Log.e(TAG, "strMyStats length=" + strMyStats.length);
            return 0;
        }
//        0  "cpu"
//        1  user            普通时间
//        2  nice            nice时间
//        3  system          系统时间
//        4  idle            空闲时间
//        5  iowait          IO等待时间
//        6  irq             处理硬中断时间
//        7  softirq         处理软中断时间
//        8  steal           处理器挂载在一个虚拟操作系统上的一个非自愿等待时间
//        9  guest           用于运行与Linux内核控制下的vcpu
//        10 guest_nice      控制分配权值Linux内核调整低nice时间

        double curSysCpuTime = 0;

        for (int i = 2; i < 11; i++) {
            if (i != 5) {
                curSysCpuTime += Float.parseFloat(strMyStats[i]);
            }
        }

        double deltaSysCpuTime = curSysCpuTime - m_lastSysCpuTime;
        long tickFre = getCpuTickFre();

        if (m_startSysTime == -1) {
            m_startSysTime = lCurSysTime;
            m_lastSysCpuTime = curSysCpuTime;
            return 0;
        }

        cpu_usage = 100 * deltaSysCpuTime / (deltaTime * tickFre * getCPuCores());
        m_startSysTime = lCurSysTime;
        m_lastSysCpuTime = curSysCpuTime;
        m_last_sys_cpu_usage = cpu_usage;
        return cpu_usage;
    }

    public static double getProcessCpuUsageRate() {
        double cpu = getCpuUsage();
        Log.d(TAG, "process cpu usage rate：" + cpu);
        return cpu;
    }

    public static int getNetworkState() {
        int network = APP.getInstance().getNetworkState();
        Log.d(TAG, "network interface：" + (network == 2 ? "wifi" : "4G"));
        return network;
    }

    public static String getUUID() {
        // 32 hex digits: a fresh random UUID with its hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 判断文件是否存在，存在时读出文件数据
     */
    public static String readFileData(String strFile){
            // Returns "" if the file is missing or reading fails; only the first read, up to 4096
            // bytes, is kept. An empty file makes read return -1, whose String constructor throws
            // and is caught, so getCpuUsage then sees one field and returns 0.
            String value = "";
            File file = new File(strFile);
            if (!file.exists()) {
                Log.d(TAG, "readFileData file is not exists ");
            } else {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    byte[] buf = new byte[4*1024] ;
                    int len = fis.read(buf);
                    value = new String(buf, 0, len, "UTF-8");
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return value;
    }

    /**
     * Returns the first line, or null when the file can't be opened or read; closing br also
     * closes fr.
     */
    public static String getLineFromFile(String path) {
        String result = null;
        FileReader fr = null;
        BufferedReader br = null;

        try {
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            result = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    public static String getSharedPreferences(String name, String key) {
        SharedPreferences sp = APP.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void setSharedPreferences(String name, String key, String value) {
        SharedPreferences.Editor editor = APP.getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

}
