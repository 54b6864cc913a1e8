/*
 * Process-wide crash hook: install makes INSTANCE the default uncaught-exception handler. Each
 * crash is logged and marks the session inactive, then the handler that was default when INSTANCE
 * was created still runs.
 */
package crash;

import app.location.UblManager;
import account.UserSession;
import util.log.Logger;

/**
 * 捕获异常
 */
public enum  CrashHandler implements Thread.UncaughtExceptionHandler {

     INSTANCE;


    public Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(){
         this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void install(){
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final boolean handleCrash(Throwable ex){
        if(null == ex)  return false;
        Logger.logError("GlobalCrashHandler",ex);
        UserSession.active = false;
        UblManager.getInstance().logEvent("o_quit_app");
        // Always false, so uncaughtException hands every crash on to defaultHandler.
        return false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean handle = handleCrash(e);
        if(!handle){
            defaultHandler.uncaughtException(t, e);
        }
    }
}
