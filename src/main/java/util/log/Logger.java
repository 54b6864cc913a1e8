package util.log;

import android.util.Log;

public class Logger {

    /**
     * Higher values silence more: verbose logs only at 0, debug at 1 or below, info at 2 or below,
     * error at 4 or below. At 5 and above nothing is logged.
     */
    public static int level = 0;

    public static void debug(String tag,String msg){
        if(level>1) return;
        Log.d(tag,msg);
    }

    public static void debugFormat(String tag, String format,Object... args){
        if (level>1) return;
        // Formatting runs only when args are given, so a literal '%' in a plain message is never
        // parsed.
        Log.d(tag,args.length>0?String.format(format,args):format);
    }

    public static void verboseFormat(String tag, String format,Object... args){
        if (level>0) return;
        Log.v(tag,args.length>0?String.format(format,args):format);
    }

    public static void error(String tag,String msg){
        if (level >4)   return;
        Log.e(tag,msg);
    }

    public static void info(String tag,String msg){
        if(level>2) return;
        Log.i(tag,msg);
    }

    public static void infoFormat(String tag, String format,Object... args){
        if(level>2) return;
        Log.i(tag,args.length>0 ?String.format(format,args):format);
    }

}
