/*
 * Adapts an Apache Commons Logging Log to Netty's internal logger API by forwarding every call to
 * the wrapped Log. Level checks, plain messages and message-with-throwable calls pass straight
 * through. Calls that carry format arguments first test whether their level is enabled, so
 * formatting costs nothing when the message would be dropped. ByteBufNioHelper.format then turns
 * the format and arguments into a FormattedLogMessage, and its message and throwable are passed
 * together to the Log method of the same level.
 */
package unnamed;

import io.netty.util.internal.logging.AbstractInternalLogger;

import org.apache.commons.logging.Log;

@Deprecated
public class CommonsLoggerAdapter extends AbstractInternalLogger {

  public static final long serialVersionUID = 8647838678388394885L;

  /**
   * Marked transient, so the Log is left out when the adapter is serialized.
   */
  public final transient Log logger;

  public CommonsLoggerAdapter(Log logger, String name) {
    super(name);
    // A null Log is rejected at construction, so every later call can use logger without a null
    // check.
    if (logger == null) {
      throw new NullPointerException("logger");
    }
    this.logger = logger;
  }

  /**
   * Each level check asks the wrapped Log directly, so what the Commons Logging configuration
   * enables is what this adapter reports.
   */
  @Override
  public boolean isTraceEnabled() {
    return logger.isTraceEnabled();
  }

  @Override
  public boolean isDebugEnabled() {
    return logger.isDebugEnabled();
  }

  @Override
  public boolean isInfoEnabled() {
    return logger.isInfoEnabled();
  }

  @Override
  public boolean isWarnEnabled() {
    return logger.isWarnEnabled();
  }

  @Override
  public boolean isErrorEnabled() {
    return logger.isErrorEnabled();
  }

  @Override
  public void trace(String msg) {
    // Plain messages are forwarded without a level check; the wrapped Log decides whether to write
    // them.
    logger.trace(msg);
  }

  @Override
  public void debug(String msg) {
    logger.debug(msg);
  }

  @Override
  public void info(String msg) {
    logger.info(msg);
  }

  @Override
  public void warn(String msg) {
    logger.warn(msg);
  }

  @Override
  public void error(String msg) {
    logger.error(msg);
  }

  @Override
  public void trace(String format, Object arg) {
    // The level test comes first so a disabled trace level skips formatting entirely; the
    // throwable from the tuple is passed along with the message.
    if (logger.isTraceEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arg);
      logger.trace(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void debug(String format, Object arg) {
    if (logger.isDebugEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arg);
      logger.debug(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void info(String format, Object arg) {
    if (logger.isInfoEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arg);
      logger.info(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void warn(String format, Object arg) {
    if (logger.isWarnEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arg);
      logger.warn(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void error(String format, Object arg) {
    if (logger.isErrorEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arg);
      logger.error(tuple.message, tuple.throwable);
    }
  }

  /**
   * Two-argument variant: the same level test, then both arguments go to one format call.
   */
  @Override
  public void trace(String format, Object argA, Object argB) {
    if (logger.isTraceEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, argA, argB);
      logger.trace(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void debug(String format, Object argA, Object argB) {
    if (logger.isDebugEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, argA, argB);
      logger.debug(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void info(String format, Object argA, Object argB) {
    if (logger.isInfoEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, argA, argB);
      logger.info(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void warn(String format, Object argA, Object argB) {
    if (logger.isWarnEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, argA, argB);
      logger.warn(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void error(String format, Object argA, Object argB) {
    if (logger.isErrorEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, argA, argB);
      logger.error(tuple.message, tuple.throwable);
    }
  }

  /**
   * Varargs variant for any number of arguments, again formatted only when the level is enabled.
   */
  @Override
  public void trace(String format, Object... arguments) {
    if (logger.isTraceEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arguments);
      logger.trace(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void debug(String format, Object... arguments) {
    if (logger.isDebugEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arguments);
      logger.debug(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void info(String format, Object... arguments) {
    if (logger.isInfoEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arguments);
      logger.info(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void warn(String format, Object... arguments) {
    if (logger.isWarnEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arguments);
      logger.warn(tuple.message, tuple.throwable);
    }
  }

  @Override
  public void error(String format, Object... arguments) {
    if (logger.isErrorEnabled()) {
      FormattedLogMessage tuple = ByteBufNioHelper.format(format, arguments);
      logger.error(tuple.message, tuple.throwable);
    }
  }

  /**
   * Throwable overloads forward the message and throwable unchanged, with no formatting and no
   * level check.
   */
  @Override
  public void trace(String msg, Throwable t) {
    logger.trace(msg, t);
  }

  @Override
  public void debug(String msg, Throwable t) {
    logger.debug(msg, t);
  }

  @Override
  public void info(String msg, Throwable t) {
    logger.info(msg, t);
  }

  @Override
  public void warn(String msg, Throwable t) {
    logger.warn(msg, t);
  }

  @Override
  public void error(String msg, Throwable t) {
    logger.error(msg, t);
  }
}
