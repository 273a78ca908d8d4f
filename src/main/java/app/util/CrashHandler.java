/*
 * An uncaught-exception handler that passes each crash on to the previous default handler, except
 * crashes whose top one or two stack frames mention the Google Play services package. Those
 * crashes are dropped. With no previous handler, every crash is dropped.
 */
package app.util;

import app.util.text.StringUtils;

public final class CrashHandler implements Thread.UncaughtExceptionHandler{

    public static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Read during class initialization, before INSTANCE can be installed, so it holds the earlier
     * default handler, which may be null.
     */
    public static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean googlePlayError = false;
        StackTraceElement[] stackTrace = e.getStackTrace();
        if(stackTrace != null && stackTrace.length > 0){
            String msg = stackTrace[0].toString();
            if (stackTrace.length > 1) {
                // The two frames are joined with no separator before the package search.
                msg = StringUtils.newBuilder(msg).append(stackTrace[1].toString()).toString();
            }
            googlePlayError = msg.contains("com.google.android.gms");
        }

        // Crashes thrown from Google Play services code are swallowed instead of passed on
        if(!googlePlayError){
            if(defaultHandler != null){
                defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
