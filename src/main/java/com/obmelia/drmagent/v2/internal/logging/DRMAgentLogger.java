/*
 * Routes SDK log calls to one of two sinks. When a DRMLogManager has been installed through
 * setDRMLogCallback, every message goes to it regardless of the configured level. Otherwise
 * messages are gated by mLogLevel and written to android.util.Log, with System.out as the fallback
 * when the Log call throws. Installing or removing a callback also switches native logging on or
 * off through DRMAgentNativeBridge, and native events come back in through storeNativeLogEvent.
 * The variants that take arguments build their text with String.format and send format failures to
 * logFormatError. All state is static, so settings apply to the whole process.
 */
package com.obmelia.drmagent.v2.internal.logging;

import android.util.Log;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.DRMLogCallback;
import com.obmelia.drmagent.v2.DRMLogLevel;
import com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge;

import java.util.IllegalFormatException;
import java.util.MissingFormatArgumentException;

/**
 * This class is SDK-internal only, do not use directly
 * 
 */
public class DRMAgentLogger
{
    private static final String TAG = "DRMAgentLogger";

    /**
     * Stored as an ordinal and consulted only when no DRMLogManager is installed. DETAIL is the
     * only value that lets d and v output through, and NONE is the only one that blocks e.
     */
    private static int mLogLevel = DRMLogLevel.DETAIL.ordinal();

    /**
     * When true, getLogTagWithMethod appends the caller's method name and source line to tags
     * passed to v.
     */
    private static boolean mLogClassMethodNames = false;

    public static void setLogClassMethodNames(boolean logClassMethodNames)
    {
        mLogClassMethodNames = logClassMethodNames;
    }

    public static void setDRMLogCallback(DRMLogCallback drmLogCallback)
    {
        // Any existing manager is stopped and native logging switched off first, so at most one
        // manager exists at a time; passing null leaves logging on the android.util.Log path.
        shutdownAndReleaseDRMLogManager();

        if (drmLogCallback != null)
        {
            mDRMLogManager = new DRMLogManager(drmLogCallback);
            mDRMLogManager.start();
            // Native logging is enabled only after the new manager has been started.
            DRMAgentNativeBridge.enableNativeLogging(true);
        }
    }

    public static void setLogLevel(DRMLogLevel logLevel)
    {
        mLogLevel = logLevel.ordinal();
    }

    /**
     * Null when no callback is installed; while it is non-null, every log method forwards to it
     * and skips the level check.
     */
    private static DRMLogManager mDRMLogManager;

    public static void shutdownAndReleaseDRMLogManager()
    {
        // Native logging is disabled even when no manager currently exists.
        DRMAgentNativeBridge.enableNativeLogging(false);

        if (mDRMLogManager != null)
        {
            mDRMLogManager.stop();
            mDRMLogManager = null;
        }
    }

    public static void storeNativeLogEvent(int level, String origin, String text)
    {
        if (mDRMLogManager != null)
        {
            // level is used as an index into DRMLogLevel.values(), so a value outside that range
            // throws ArrayIndexOutOfBoundsException; events are dropped while no manager is
            // installed.
            mDRMLogManager.log(DRMLogLevel.values()[level], origin, text);
        }
    }

    public static void e(String tag, String msg)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.ERROR, tag, msg);
        }
        else if (mLogLevel != DRMLogLevel.NONE.ordinal())
        {
            try
            {
                Log.e(tag, msg);
            }
            catch (IllegalFormatException efe)
            {
                Log.e(TAG, "Log format error: " + efe.getMessage(), efe);
            }
            catch (Exception ignore)
            {
                // Any other exception from the Log call falls back to printing the tag and message
                // on standard output.
                System.out.println(String.format("[ERROR][%s] %s", tag, msg));
            }
        }
    }

    public static void e(String tag, String msg, Throwable tr)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.ERROR, tag, msg);
        }
        else if (mLogLevel != DRMLogLevel.NONE.ordinal())
        {
            try
            {
                Log.e(tag, msg, tr);
            }
            catch (IllegalFormatException efe)
            {
                Log.e(TAG, "Log format error: " + efe.getMessage(), efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[ERROR][%s] %s", tag, msg));
                tr.printStackTrace();
            }
        }
    }

    public static void w(String tag, String msg, Object... args)
    {
        if (mDRMLogManager != null)
        {
            // On this path the text is formatted outside any try, so a format string that does not
            // match its arguments throws to the caller here.
            mDRMLogManager.log(DRMLogLevel.WARNING, tag, String.format(msg, args));
        }
        else if (mLogLevel >= DRMLogLevel.WARNING.ordinal())
        {
            try
            {
                // String.format runs inside the try, so a format string that does not match its
                // arguments is caught below and handed to logFormatError instead of failing the
                // call.
                Log.w(tag, String.format(msg, args));
            }
            catch (IllegalFormatException efe)
            {
                // A MissingFormatArgumentException still leaves this method, rethrown by
                // logFormatError as a DRMAgentException.
                logFormatError(TAG, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[WARN][%s] %s", tag, String.format(msg, args)));
                ignore.printStackTrace();
            }
        }
    }

    public static void i(String tag, String msg, Object... args)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.INFO, tag, String.format(msg, args));
        }
        else if (mLogLevel >= DRMLogLevel.INFO.ordinal())
        {
            try
            {
                Log.i(tag, String.format(msg, args));
            }
            catch (IllegalFormatException efe)
            {
                logFormatError(TAG, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[INFO][%s] %s", tag, String.format(msg, args)));
            }
        }
    }

    public static void i(String tag, String msg)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.INFO, tag, msg);
        }
        else if (mLogLevel >= DRMLogLevel.INFO.ordinal())
        {
            try
            {
                Log.i(tag, msg);
            }
            catch (IllegalFormatException efe)
            {
                logFormatError(TAG, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[INFO][%s] %s", tag, msg));
            }
        }
    }

    public static void d(String tag, String msg)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.DETAIL, tag, msg);
        }
        else if (mLogLevel == DRMLogLevel.DETAIL.ordinal())
        {
            try
            {
                Log.d(tag, msg);
            }
            catch (IllegalFormatException efe)
            {
                logFormatError(TAG, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[DEBUG][%s] %s", tag, msg));
            }
        }
    }

    public static void d(String tag, String msg, Throwable tr)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.DETAIL, tag, msg);
        }
        else if (mLogLevel == DRMLogLevel.DETAIL.ordinal())
        {
            try
            {
                Log.d(tag, msg);
            }
            catch (IllegalFormatException efe)
            {
                logFormatError(TAG, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[DEBUG][%s] %s", tag, msg));
            }
        }
    }

    public static void d(String tag, String msg, Object... args)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.DETAIL, tag, String.format(msg, args));
        }
        else if (mLogLevel == DRMLogLevel.DETAIL.ordinal())
        {
            try
            {
                Log.d(tag, String.format(msg, args));
            }
            catch (IllegalFormatException efe)
            {
                // Unlike the w and i variants, the format error is reported under the caller's tag
                // rather than this class's TAG.
                logFormatError(tag, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[DEBUG][%s] %s", tag, String.format(msg, args)));
            }
        }
    }

    public static void v(String tag, String msg, Object... args)
    {
        if (mDRMLogManager != null)
        {
            // The tag is expanded directly inside a v method, which getLogTagWithMethod relies on
            // when it reads stack index 2.
            mDRMLogManager.log(DRMLogLevel.DETAIL, getLogTagWithMethod(tag), String.format(msg, args));
        }
        else if (mLogLevel == DRMLogLevel.DETAIL.ordinal())
        {
            try
            {
                Log.v(getLogTagWithMethod(tag), String.format(msg, args));
            }
            catch (IllegalFormatException efe)
            {
                logFormatError(tag, efe);
            }
            catch (Exception ignore)
            {
                // The fallback prints the plain tag without the method suffix.
                System.out.println(String.format("[VERBOSE][%s] %s", tag, String.format(msg, args)));
            }
        }
    }

    /**
     * Frame 0 of the fresh Throwable's trace is this method, frame 1 is the v overload that called
     * it, and frame 2 is that overload's caller. With mLogClassMethodNames set, a call from a
     * method named parse under tag "MP4Manifest" yields "MP4Manifest:parse:" followed by that
     * caller's source line. The index is only correct when this method is called directly from a v
     * method.
     */
    private static String getLogTagWithMethod(String tag)
    {
        String tagOut = tag;

        if (mLogClassMethodNames)
        {
            // Append the caller's method name and line number
            StackTraceElement[] stk = new Throwable().fillInStackTrace().getStackTrace();
            tagOut = tag + ":" + stk[2].getMethodName() + ":" + stk[2].getLineNumber();
        }

        return tagOut;
    }

    public static void v(String tag, String msg)
    {
        if (mDRMLogManager != null)
        {
            mDRMLogManager.log(DRMLogLevel.DETAIL, getLogTagWithMethod(tag), msg);
        }
        else if (mLogLevel == DRMLogLevel.DETAIL.ordinal())
        {
            try
            {
                Log.v(getLogTagWithMethod(tag), msg);
            }
            catch (IllegalFormatException efe)
            {
                logFormatError(tag, efe);
            }
            catch (Exception ignore)
            {
                System.out.println(String.format("[VERBOSE][%s] %s", tag, msg));
            }
        }
    }

    /**
     * Turns a formatting failure into an error log entry. The exception is a
     * MissingFormatArgumentException, it is rethrown as a DRMAgentException with INVALID_STATE and
     * nothing is logged.
     */
    private static void logFormatError(String tag, Exception e)
    {
        String errorMsg = "Logging format error: " + e.getMessage();

        if (e instanceof MissingFormatArgumentException)
        {
            throw new DRMAgentException("Missing format argument exception: " + e.getMessage(),
                DRMError.INVALID_STATE, e);
        }

        // e takes no format arguments, so reporting the error cannot fail formatting again and
        // re-enter this method.
        e(tag, errorMsg, e);
    }

    /**
     * Test if the error tag is loggable
     * 
     * @return true if the tag is loggable, false otherwise
     */
    public static boolean isLoggableE()
    {
        // These checks read only mLogLevel. While a DRMLogManager is installed the log methods
        // forward regardless of level, so a false result does not mean a message would be dropped.
        return (mLogLevel != DRMLogLevel.NONE.ordinal());
    }

    /**
     * Test if the warning tag is loggable
     * 
     * @return true if the tag is loggable, false otherwise
     */
    public static boolean isLoggableW()
    {
        return (mLogLevel >= DRMLogLevel.WARNING.ordinal());
    }

    /**
     * Test if the info tag is loggable
     * 
     * @return true if the tag is loggable, false otherwise
     */
    public static boolean isLoggableI()
    {
        return (mLogLevel >= DRMLogLevel.INFO.ordinal());
    }

    /**
     * Test if the debug tag is loggable
     * 
     * @return true if the tag is loggable, false otherwise
     */
    public static boolean isLoggableD()
    {
        return (mLogLevel == DRMLogLevel.DETAIL.ordinal());
    }

    /**
     * Test if the detail tag is loggable
     * 
     * @return true if the tag is loggable, false otherwise
     */
    public static boolean isLoggableV()
    {
        // Same test as isLoggableD. Callers use it to avoid building costly arguments, such as hex
        // dumps, that v would then discard.
        return (mLogLevel == DRMLogLevel.DETAIL.ordinal());
    }
}
