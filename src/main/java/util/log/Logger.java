/*
 * Static logging facade: every level writes to Logcat and, through file, to LogFiles, but only
 * while the static level is low enough for that call. The short, Object and Throwable overloads
 * all funnel into debug, info, warn or error, turning their argument into text first.
 */
package util.log;

import android.util.Log;

public class Logger {

    /**
     * Thresholds: verbose needs level 0, debug at most 1, info at most 2, warn at most 3 and error
     * at most 4. For example, level 2 drops verbose and debug but keeps info, warn and error; the
     * default 0 lets everything through.
     */
    public static int level = 0;

    public static void debug(String tag,String msg){
        if(level>1) return;
        Log.d(tag,msg);
        file("D",tag,msg);
    }

    public static void debugFormat(String tag, String format,Object... args){
        if (level>1) return;
        // Formats only when arguments are given, so a message containing a percent sign and no
        // arguments is logged as is.
        Log.d(tag,args.length>0?String.format(format,args):format);
        file("D",tag,args.length>0?String.format(format,args):format);
    }

    public static void verboseFormat(String tag, String format,Object... args){
        if (level>0) return;
        Log.v(tag,args.length>0?String.format(format,args):format);
        file("V",tag,args.length>0?String.format(format,args):format);
    }

    public static void error(String tag,String msg){
        if (level >4)   return;
        Log.e(tag,msg);
        file("E",tag,msg);
    }

    public static void info(String tag,String msg){
        if(level>2) return;
        Log.i(tag,msg);
        file("I",tag,msg);
    }

    public static void infoFormat(String tag, String format,Object... args){
        if(level>2) return;
        Log.i(tag,args.length>0 ?String.format(format,args):format);
        file("I",tag,args.length>0 ?String.format(format,args):format);
    }

    /** Each line logged also goes to the app's log file, the one a feedback upload sends (LogFiles). */
    private static void file(String levelName,String tag,String msg){
        app.logupload.LogFiles.getInstance().writeLine(levelName+"/"+tag+": "+msg);
    }

    /** Whether debug logging is on (level at 1 or below). */
    public static boolean isDebug(){
        return level<=1;
    }

    /**
     * A Throwable becomes its full stack trace; anything else goes through String.valueOf, so null
     * becomes the text null.
     */
    private static String text(Object msg){
        if (msg instanceof Throwable) return Log.getStackTraceString((Throwable) msg);
        return String.valueOf(msg);
    }

    /**
     * Tag used by every overload that takes no tag.
     */
    private static final String TAG = "Logger";

    public static void debug(Object msg){ debug(TAG,text(msg)); }
    /**
     * The throwable's stack trace follows the message on a new line.
     */
    public static void debug(String tag,String msg,Throwable th){ debug(tag,msg+"\n"+text(th)); }
    public static void d(Object msg){ debug(TAG,text(msg)); }
    public static void d(String tag,String msg){ debug(tag,msg); }
    public static void d(String tag,String msg,Throwable th){ debug(tag,msg,th); }

    public static void info(Object msg){ info(TAG,text(msg)); }
    public static void i(Object msg){ info(TAG,text(msg)); }
    public static void i(String tag,String msg){ info(tag,msg); }

    public static void warn(Object msg){ warn(TAG,text(msg)); }
    public static void warn(String tag,String msg){
        if (level>3) return;
        Log.w(tag,msg);
        file("W",tag,msg);
    }
    public static void warn(String tag,String msg,Throwable th){ warn(tag,msg+"\n"+text(th)); }
    public static void warn(String msg,Throwable th){ warn(TAG,msg+"\n"+text(th)); }
    public static void w(Object msg){ warn(TAG,text(msg)); }
    public static void w(String tag,String msg){ warn(tag,msg); }
    public static void w(String tag,String msg,Throwable th){ warn(tag,msg,th); }
    /**
     * Routed to error, so it obeys the error threshold and does not call Log.wtf.
     */
    public static void wtf(String tag,String msg){ error(tag,msg); }

    public static void error(Object msg){ error(TAG,text(msg)); }
    public static void error(String msg,Throwable th){ error(TAG,msg+"\n"+text(th)); }
    public static void error(String tag,String msg,Throwable th){ error(tag,msg+"\n"+text(th)); }
    public static void e(Object msg){ error(TAG,text(msg)); }
    public static void e(String tag,String msg){ error(tag,msg); }
    public static void e(String tag,String msg,Throwable th){ error(tag,msg,th); }

    /** Plain log lines (info level). */
    public static void log(Object msg){ info(TAG,text(msg)); }
    public static void log(String tag,String msg){ info(tag,msg); }
    public static void log(String msg,Throwable th){ info(TAG,msg+"\n"+text(th)); }
    /**
     * Logs only the stack trace of th, at error level.
     */
    public static void logError(String tag,Throwable th){ error(tag,text(th)); }
    public static void logException(Throwable th){ error(TAG,text(th)); }
    public static void logThrowable(Throwable th){ error(TAG,text(th)); }

}
