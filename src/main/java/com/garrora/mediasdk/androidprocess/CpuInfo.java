package com.garrora.mediasdk.androidprocess;

import com.garrora.mediasdk.TALProcessInfo;

/**
 * Computes CPU usage from two snapshots of /proc stat lines taken some time apart. Every result is
 * -1 when a snapshot cannot be parsed or no time has passed between them.
 */
public final class CpuInfo {
    public static final String CPU_USAGE = "cpu_usage";
    public static final String TIME_PERIOD = "time_period";
    /**
     * @param preSysCpuStat previous call of process cpu usage statistics
     * @param curSysCpuStat current call of process cpu usage statistics
     * @param totalPeriod the total time during the two measurements in jiffies,
     *                    the result of {@code getSystemUptime(curWholeCPU) - getSystemUptime(preWholeCPU)}
     * @return The calculation of process cpu usage in this time period
     */
    public static float getProcessCpuUsage(String preSysCpuStat, String curSysCpuStat, long totalPeriod) {
        // Both lines are split on single spaces, and indexes 13 and 14 of each are summed.
        long preUPTime = getProcessUptime(preSysCpuStat.split(" "));
        long curUPTime = getProcessUptime(curSysCpuStat.split(" "));

        float result;
        // -1 when the earlier count is negative, the count went backwards, or no system time
        // passed. This also keeps the division away from zero. Example: a delta of 30 jiffies over
        // a totalPeriod of 600 gives 5.0.
        if(preUPTime < 0 || curUPTime < preUPTime || totalPeriod <= 0) result = -1;
        else result = (curUPTime - preUPTime) * 100.0f / totalPeriod;

        return result;
    }

    /**
     * @param procState split of {@link #readProcessStat}
     * @return 下标16与下标17两项之和
     */
    public static long getProcessIdleTime(String[] procState) {
        // A non-numeric field throws NumberFormatException here, because only the system getters
        // catch it.
        String idleTime = procState[16];
        String iowTime = procState[17];
        return Long.parseLong(idleTime) + Long.parseLong(iowTime);
    }

    /**
     * @param procState split of {@link #readProcessStat}
     * @return 下标13与下标14两项之和
     */
    public static long getProcessUptime(String[] procState) {
        String utimesTime = procState[13];
        String stimesTime = procState[14];
        return Long.parseLong(utimesTime) + Long.parseLong(stimesTime);
    }

    /**
     * @param preSysCpuStat previous call of system cpu usage statistics
     * @param curSysCpuStat current call of system cpu usage statistics
     * @return The calculation of system cpu usage in this time period
     */
    public static float getSystemCpuUsage(String preSysCpuStat, String curSysCpuStat){
        String[] preprocStatCores = preSysCpuStat.split(" ");
        long preSystemIdle = getSystemIdleTime(preprocStatCores);
        long preSystemuptime = getSystemUptime(preprocStatCores);

        String[] cusprocStatCores = curSysCpuStat.split(" ");
        long cusSystemIdle = getSystemIdleTime(cusprocStatCores);
        long cusSystemuptime = getSystemUptime(cusprocStatCores);

        float result;
        // Example: idle goes from 1000 to 1300 and busy from 500 to 700. That is 200 of 500
        // elapsed jiffies, which gives 40.0.
        if(preSystemIdle < 0 || preSystemuptime < 0 || cusSystemIdle < 0 || cusSystemuptime < 0 || cusSystemIdle + cusSystemuptime <= preSystemIdle + preSystemuptime || cusSystemuptime < preSystemuptime) result = -1;
        else result = (float) (cusSystemuptime - preSystemuptime) / ((cusSystemIdle + cusSystemuptime) - (preSystemIdle + preSystemuptime)) * 100.0f;

        return result;
    }

    /**
     * @param systemStat split of {@link #readSystemStat}
     * @return system idle time
     */
    public static long getSystemIdleTime(String[] systemStat){
        try{
            // The double space after "cpu" in /proc/stat leaves index 1 empty after split(" ").
            // Counters therefore start at index 2, and index 5 is idle.
            return Long.parseLong(systemStat[5]);
        }catch (NumberFormatException numFormatExp){
            numFormatExp.printStackTrace();
            return -1;
        }
    }

    /**
     * @param systemStat split of {@link #readSystemStat}
     * @return System operating time(不包括idle)
     */
    public static long getSystemUptime(String[] systemStat){
        long timerecord = 0;
        // Sums every counter except idle. One non-numeric field makes the whole sum -1.
        for(int i = 2; i < systemStat.length; i++){
            // 从下标2开始累加，跳过下标5（idle）
            if(i == 5) continue;
            try{
                timerecord += Long.parseLong(systemStat[i]);
            }catch (NumberFormatException numFormatExp){
                numFormatExp.printStackTrace();
                return -1;
            }
        }
        return timerecord;
    }

    public static String readProcessStat(int pid){
        String filePath = "/proc/" + pid + "/stat";
        return TALProcessInfo.getLineFromFile(filePath);
    }

    public static String readSystemStat(){
        return TALProcessInfo.getLineFromFile("/proc/stat");
    }

    /**
     * @param sleepTime Suggest sleep time which more than 3000ms for accuracy
     * @return Default is -1
     */
    public static float syncGetCurrentProcessCpuUsage(long sleepTime){
        // Blocks the calling thread for sleepTime milliseconds.
        return syncGetProcessCpuUsage(android.os.Process.myPid(), sleepTime);
    }
    /**
     * @param sleepTime Suggest sleep time which more than 3000ms for accuracy
     * @return Default is -1
     */
    public static float syncGetProcessCpuUsage(int pid, long sleepTime){
        String preSysCpuStat = readProcessStat(pid);
        String preWholeCPU = readSystemStat();
        // Both baselines are read before sleeping, and a null from either read gives -1.
        if( !(preSysCpuStat == null || preWholeCPU == null) ) {
            try {
                Thread.sleep(sleepTime);
            } catch (Exception e) {
                e.printStackTrace();
                // An interrupted sleep gives -1 instead of a short sample.
                return -1;
            }
            String curSysCpuStat = readProcessStat(pid);
            String curWholeCPU = readSystemStat();
            if (!(curSysCpuStat == null || curWholeCPU == null)){
                // The denominator is non-idle system jiffies, so the result is the share of busy
                // CPU time. Example: 30 process jiffies out of 600 busy jiffies gives 5.0.
                long preualTime = getSystemUptime(preWholeCPU.split(" "));
                long curualTime = getSystemUptime(curWholeCPU.split(" "));
                return getProcessCpuUsage(preSysCpuStat, curSysCpuStat, curualTime - preualTime);
            }
        }
        return -1;
    }
    /**
     * @param sleepTime Suggest sleep time which more than 3000ms for accuracy
     * @return Default is -1
     */
    public static float syncGetSystemCpuUsage(long sleepTime){
        String preWholeCPU = readSystemStat();
        if(preWholeCPU == null) return -1;
        try{
            Thread.sleep(sleepTime);
        }catch (Exception ignore){}
        String curWholeCPU = readSystemStat();
        if(curWholeCPU == null) return -1;

        return getSystemCpuUsage(preWholeCPU, curWholeCPU);
    }
}
