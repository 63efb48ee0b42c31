/*
 * Filters log calls through a replaceable LogHandler and forwards formatted messages to its log
 * method. Each level has two overloads. The one without a Throwable formats the message and
 * delegates to the Throwable overload, which checks isLoggable and the handler's level, adds an
 * optional thread tag and calls dispatch. The default handler writes nothing, so until setLogger
 * installs another one, only info output reaches logcat, through its direct Log.i call.
 */
package us.zoom.contactscenter.util;

import android.util.Log;

public class LogUtil
{
    /**
     * In the default handler, level 1 is at or below every threshold used here, so every level
     * passes its check, but log discards the message. isErrorEnabled returning false keeps thread
     * tags off.
     */
    private static LogHandler logger = new LogHandler()
    {
        @Override
        public boolean isLoggable()
        {
            return true;
        }

        @Override
        public boolean isErrorEnabled()
        {
            return false;
        }

        @Override
        public void log(int i, String tag, String s, Throwable e)
        {

        }

        @Override
        public int level()
        {
            return 1;
        }
    };

    /**
     * Passing null makes every logging method return without output, because each one checks for a
     * null handler first.
     */
    public static void setLogger(LogHandler newLogger)
    {
        LogUtil.logger = newLogger;
    }

    public static boolean isLoggable()
    {
        if (logger != null)
            return logger.isLoggable();
        else return false;
    }

    /**
     * The message is formatted here and passed on with an empty argument array, so the Throwable
     * overload's format call returns it unchanged and any '%' produced by the arguments is not
     * reinterpreted. The null second argument selects the Throwable overload, not this method.
     */
    public static void debug(String tag, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= Log.DEBUG)
            {
                debug(tag, null, format(s, args), new Object[0]);
            }
        }
    }

    public static void verbose(String tag, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 5)
            {
                verbose(tag, null, format(s, args), new Object[0]);
            }
        }
    }

    public static void info(String tag, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 1)
            {
                info(tag, null, format(s, args), new Object[0]);
            }
        }
    }

    public static void warn(String tag, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 2)
            {
                warn(tag, null, format(s, args), new Object[0]);
            }
        }
    }

    /**
     * Alias for info, at the same threshold.
     */
    public static void log(String tag, String s, Object... args)
    {
        info(tag, s, args);
    }

    public static void log(String tag, Throwable e, String s, Object... args)
    {
        info(tag, e, s, args);
    }

    public static void error(String tag, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 4)
            {
                error(tag, null, format(s, args), new Object[0]);
            }
        }
    }

    /**
     * Returns the given "template" with the given printf-like
     * format args replaced, or if there aren't any args to be
     * replaced, returns the template itself. A null template
     * gives an empty string.
     *
     * @param template - String containing printf-style templates
     * @param args The printf-style args to use with the template.
     * @return the formatted message
     */
    private static String format(String template, Object... args)
    {
        if (template == null)
        {
            return "";
        }

        // With no arguments the template is returned untouched, so a literal '%' in a plain
        // message does not reach String.format. With arguments, format("%d items", 3) gives "3
        // items".
        if (args != null && args.length > 0)
        {
            return String.format(template, args);
        }

        return template;
    }

    public static void debug(String tag, Throwable e, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= Log.DEBUG)
            {
                dispatch(Log.DEBUG, tag, threadTag() + format(s, args), e);
            }
        }
    }

    public static void verbose(String tag, Throwable e, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 5)
            {
                dispatch(5, tag, threadTag() + format(s, args), e);
            }
        }
    }

    /**
     * Unlike the other levels, info writes to logcat with Log.i before dispatching, so each
     * accepted info message appears there even when the handler's log does nothing.
     */
    public static void info(String tag, Throwable e, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 1)
            {
                String message = threadTag() + format(s, args);
                Log.i(tag, message, e);
                dispatch(1, tag, message, e);
            }
        }
    }

    public static void warn(String tag, Throwable e, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 2)
            {
                dispatch(2, tag, threadTag() + format(s, args), e);
            }
        }
    }

    /**
     * Returns a prefix such as "[T:12]", holding the current thread's id, when the handler enables
     * it, and an empty string otherwise.
     */
    private static String threadTag()
    {
        if (logger == null)
        {
            return null;
        }
        if (logger.isErrorEnabled())
        {
            return String.format("[T:%d]", currentThreadId());
        }
        return "";
    }

    public static void error(String tag, Throwable e, String s, Object... args)
    {
        if (logger != null && logger.isLoggable())
        {
            if (logger.level() <= 4)
            {
                dispatch(4, tag, threadTag() + format(s, args), e);
            }
        }
    }

    private static long currentThreadId()
    {
        return Thread.currentThread().getId();
    }

    /**
     * Checks for a null handler again, because setLogger can replace the static field after the
     * caller's own check.
     */
    private static void dispatch(int a_level, String a_tag, String a_message, Throwable a_exception)
    {
        if (logger == null)
            return;
        logger.log(a_level, a_tag, a_message, a_exception);
    }

    public static void reset(String tag)
    {
    }
}
