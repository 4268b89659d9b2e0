package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.apache.log4j.NDC;

/**
 * <P>The VGN Category class provides convenience methods for
 * logging at all levels, to any destination, including ones other
 * than log files.  Instantiations of Category should be
 * retrieved through the {@link #getInstance} methods.
 * <p>
 * The log method covers the two most commonly needed cases:
 * <ul>
 *   <li>
 *     log a one-line message at a given level 
 *   </li>
 *   <li>
 *     log a one-line message and an exception, if any, at a
 *     given level
 *   </li>
 * </ul> 
 * In addition to these level-oriented methods, direct access
 * to the underlying log4J Category is available through
 * a number of <code>getter</code> methods which are provided
 * for this purpose:
 * <ul>
 *   <li>
 *     getThreshold
 *   </li>
 *   <li>
 *     getName
 *   </li>
 *   <li>
 *     isEnabledFor 
 *   </li>
 * </ul>
 */
public class Category {
  
  //
  // member variables
  //
  private org.apache.log4j.Category log;
  
  
  //
  // private constructor
  // 
  
  /**
   * Private constructor to force creation of a new
   * log.
   * 
   * @see #getRoot
   * @see #getInstance(java.lang.String)
   * @see #getInstance(java.lang.String, java.lang.String)
   */
  private Category() {
    
  } //constructor
  

  //
  // factory methods to obtain Category instances
  //
  
  /**
   * Get a new Category instance that represents
   * the LoggingManager default root log.
   * 
   * @return a new Category instance that represents
   *         the LoggingManager default root log
   */
  public static Category getRoot() {
    
    // Every call builds a new wrapper around the log4j root logger. Callers that log often should
    // keep the instance in a field rather than call this each time.
    Category c = new Category();
    
    c.log = ContextLogger.getRootLogger();
    
    return c;
    
  } //getRoot

  /**
   * Get a new Category instance that represents
   * the given log name.
   * 
   * @param  name the full name of the log to obtain
   * 
   * @return a new Category instance that represents
   *         the given log name
   */
  public static Category getInstance(String name) {

    Category c = new Category();
    
    // Get or create a new ContextLogger
    ContextLogger ctxLogger = ContextLogger.getLogger(name);
    
    // Get the Log4J logger
    c.log = ctxLogger.getLogger();

    // The wrapper holds only the log4j reference. Two instances for the same name therefore log
    // through the same logger and share its level.
    return c;
    
  } //getInstance(name)
  

  /**
   * Get a new Category instance that represents
   * the given log under the specified context name.
   * 
   * @param  name the full name of the log to obtain
   * @param  context the context name in which the log
   *         will be accessed; can be <code>null</code>
   * 
   * @return a new Category instance that represents
   *         the given log name
   */
  public static Category getInstance(String name, String context) {

    Category c = new Category();
    
    // Get or create the ContextLogger
    ContextLogger ctxLogger = ContextLogger.getLogger(name);

    // Get the Log4J instance
    c.log = ctxLogger.getLogger();

    // A null context is skipped here rather than passed on, because setContext(null) pops an entry
    // from the thread's NDC that this call never pushed.
    if (context != null) {
      // The context goes onto the calling thread's NDC stack and stays there after this method
      // returns. It is not tied to the returned instance, so every logger used on this thread
      // shows it until it is popped.
      c.setContext(context);
    } //if
    
    return c;

  } //getInstance(name,context)
  
  /**
   * Get a new Category instance that represents
   * the name of the given class.
   * 
   * @param  c the object to get the name from
   * 
   * @return a new Category instance that represents
   *         the name of the given class
   */
  public static Category getInstance(Class c) {

    // The log name is the fully qualified class name, e.g. com.garderen.logging.Category. c must
    // not be null.
    return getInstance(c.getName());
    
  } //getInstance(Class)

  /**
   * Get a new Category instance that represents
   * the name of the given class and specified context.
   * 
   * @param  c the object to get the name from
   * @param  context the context name in which the log
   *         will be accessed; can be <code>null</code>
   * 
   * @return a new Category instance that represents
   *         the name of the given class
   */
  public static Category getInstance(Class c, String context) {

    // Same naming as getInstance(Class). A null context leaves the thread's NDC unchanged.
    return getInstance(c.getName(), context);
    
  } //getInstance(Class,String)
  
  
  /**
   * Sets this Category context.
   * @param context the new context
   */
  public void setContext(String context) {
    
    // A non-null value pushes one NDC entry and null pops one, on the calling thread only. Calls
    // are meant to be paired: setContext(x) before the work and setContext(null) after it.
    if (context != null) {
      // set the new NDC context
      NDC.push(context);
    } else {
      // remove the current NDC context
      NDC.pop();
    } //if
    
  } //setContext

  /**
   * Returns this category name (log name)
   * @return the logger name;
   */
  public String getName() {
    // The name is the one given to getInstance, or the root logger's name for getRoot.
    return log.getName();
  } //getName

  /**
   * Returns the lowest effective priority level of this category.
   * This method returns the log4j category priority, and
   * converts it to the equivalent VGN priority.
   * 
   * @return priority the lowest active priority level for this
   *         category
   */
  public Priority getThreshold() {
    // log4j's getEffectiveLevel gives the level assigned to this logger, or the one inherited from
    // the nearest ancestor that has a level.
    return Priority.toPriority(log.getEffectiveLevel());
  } //getThreshold
    
  /**
   * Add a message log entry to this log.
   * 
   * @param priority the severity-level of this log entry
   * @param message the one-line message to add to the log
   * @param context the optional caller context data
   * @param throwable the optional throwable object to add to the log
   */
  public void log(Priority priority, Object message, Object context,
  		Throwable throwable) {
    
    // The level check comes first, so a disabled entry costs no NDC push and no transaction
    // lookup. priority must not be null, since it is dereferenced here.
    if (!log.isEnabledFor(priority.toLog4J())) {
      return;
    } //if
    
    // The try/finally pops the per-entry context even when an appender throws, so the thread's NDC
    // does not grow from one call to the next.
    try {

      if (context != null) {
        // context is turned into text with toString and shown for this single entry only.
        NDC.push(context.toString());
      }
      
      // The transaction id goes into the MDC before the event is logged, so layouts that read the
      // TXID key can include it in this entry.
      if (LoggingManager.TRANSACTION_ENABLED) {
        TransactionLogging.setTransactionId();
      }
      
      // A null throwable selects the two-argument log4j call, so no stack trace is appended.
      if (throwable != null) {
        log.log(priority.toLog4J(), message, throwable);
      } else {
        log.log(priority.toLog4J(), message);
      } //if
      
    } finally {
      // The pop runs under the same condition as the push. Entries pushed through setContext are
      // therefore never removed here. Any failure is swallowed so that logging never throws out of
      // this finally block.
      try {
        if (context != null) {
          NDC.pop();
        }
      } catch (Exception ignore) { }
    }
    
  } //log

  
  /**
   * Log a new message at TRACE level
   * 
   * @param message the message to log
   */
  public void trace(Object message) {
    
    // The trace overloads check the level before calling log, which checks it again. The debug
    // overloads rely on the check inside log alone.
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, null, null);
    }
    
  } //trace
  
  /**
   * Log a new message at TRACE level with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void trace(Object message, Throwable throwable) {
    
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, null, throwable);
    }
    
  } //trace
  
  
  /**
   * Log a new message at TRACE level with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void trace(Object message, Object context) {
    
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, context, null);
    }
    
  } //trace
  
  /**
   * Log a new message at TRACE level with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void trace(Object message, Object context, Throwable throwable) {
    
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, context, throwable);
    }
    
  } //trace

  
  /**
   * Log a new message at DEBUG level
   * 
   * @param message the message to log
   */
  public void debug(Object message) {
    
    // No pre-check is needed here: log returns early when DEBUG is disabled.
    log(Priority.DEBUG, message, null, null);
    
  } //debug


  /**
   * Log a new message at DEBUG level with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void debug(Object message, Throwable throwable) {
    
    log(Priority.DEBUG, message, null, throwable);
    
  } //debug


  /**
   * Log a new message at DEBUG level with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void debug(Object message, Object context) {
    
    log(Priority.DEBUG, message, context, null);
    
  } //debug


  /**
   * Log a new message at DEBUG level with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void debug(Object message, Object context, Throwable throwable) {
    
    log(Priority.DEBUG, message, context, throwable);
    
  } //debug

  
  /**
   * Log a new message at TRACE level
   * 
   * @param message the message to log
   */
  public void trace(MsgObject message) {
    
    // The MsgObject overloads behave exactly like the Object ones. Overload resolution picks them
    // when the argument's static type is MsgObject.
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, null, null);
    }
    
  } //trace
  

  /**
   * Log a new message at TRACE level with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void trace(MsgObject message, Throwable throwable) {
    
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, null, throwable);
    }
    
  } //trace
  

  /**
   * Log a new message at TRACE level with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void trace(MsgObject message, Object context) {
    
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, context, null);
    }
    
  } //trace
  

  /**
   * Log a new message at TRACE level with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void trace(MsgObject message, Object context, Throwable throwable) {
    
    if (isTraceEnabled()) {
      log(Priority.TRACE, message, context, throwable);
    }
    
  } //trace

  
  /**
   * Log a new message at DEBUG level
   * 
   * @param message the message to log
   */
  public void debug(MsgObject message) {
    
    log(Priority.DEBUG, message, null, null);
    
  } //debug


  /**
   * Log a new message at DEBUG level with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void debug(MsgObject message, Throwable throwable) {
    
    log(Priority.DEBUG, message, null, throwable);
    
  } //debug


  /**
   * Log a new message at DEBUG level with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void debug(MsgObject message, Object context) {
    
    log(Priority.DEBUG, message, context, null);
    
  } //debug


  /**
   * Log a new message at DEBUG level with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void debug(MsgObject message, Object context, Throwable throwable) {
    
    log(Priority.DEBUG, message, context, throwable);
    
  } //debug


  /**
   * Log a new object at INFO level, generally reserved to VGN internal use.
   * 
   * @param message the message to log
   */
  public void debugInfo(Object message) {
    
    // Despite its name this logs at INFO. Unlike info, it accepts any Object, not just a
    // MsgObject.
    log(Priority.INFO, message, null, null);
    
  } //debugInfo
  
  
  /**
   * Log a new informational message.
   * 
   * @param message the message to log
   */
  public void info(MsgObject message) {
    
    // info, warn and error accept only MsgObject messages. There are no Object overloads for these
    // levels.
    log(Priority.INFO, message, null, null);
  } //info
  
  
  /**
   * Log a new informational message with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void info(MsgObject message, Throwable throwable) {
    
    log(Priority.INFO, message, null, throwable);
    
  } //info
  
  
  /**
   * Log a new informational message with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void info(MsgObject message, Object context) {
    
    log(Priority.INFO, message, context, null);
    
  } //info
  

  /**
   * Log a new informational message with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void info(MsgObject message, Object context, Throwable throwable) {
    
    log(Priority.INFO, message, context, throwable);
    
  } //info
  
  
  /**
   * Log a new warning message.
   * 
   * @param message the message to log
   */
  public void warn(MsgObject message) {
    
    log(Priority.WARN, message, null, null);
    
  } //warn
  
  
  /**
   * Log a new warning message with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void warn(MsgObject message, Throwable throwable) {
    
    log(Priority.WARN, message, null, throwable);
    
  } //warn
  
  
  /**
   * Log a new warning message with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void warn(MsgObject message, Object context) {
    
    log(Priority.WARN, message, context, null);
    
  } //warn
  
  
  /**
   * Log a new warning message with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void warn(MsgObject message, Object context, Throwable throwable) {
    
    log(Priority.WARN, message, context, throwable);
    
  } //warn
  
  
  /**
   * Log a new error message.
   * 
   * @param message the message to log
   */
  public void error(MsgObject message) {
    
    log(Priority.ERROR, message, null, null);
    
  } //error
  
  
  /**
   * Log a new error message with an associated throwable.
   * 
   * @param message the message to log
   * @param throwable the exception to log
   */
  public void error(MsgObject message, Throwable throwable) {
    
    log(Priority.ERROR, message, null, throwable);
    
  } //error
  
  
  /**
   * Log a new error message with the given context data.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   */
  public void error(MsgObject message, Object context) {
    
    log(Priority.ERROR, message, context, null);
    
  } //error
  

  /**
   * Log a new error message with the given context data and
   * an associated throwable.
   * 
   * @param message the message to log
   * @param context the optional context identifier
   * @param throwable the exception to log
   */
  public void error(MsgObject message, Object context, Throwable throwable) {
    
    log(Priority.ERROR, message, context, throwable);
    
  } //error

  /**
   *  Check whether this category is enabled for the given VGN
   *  priority.
   *
   * @param p the priority level to check
   * @return <code>true</code> if this category is enabled 
   *         for the given priority level
   */
  public boolean isEnabledFor(Priority p) {
    // p must not be null. Its log4j level is compared against this logger's effective threshold.
    return log.isEnabledFor(p.toLog4J());
  } //isEnabledFor

  /**
   *  Check whether this category is enabled for the TRACE priority.
   *
   * @return <code>true</code> if this category is enabled for 
   *         the TRACE priority
   */
  public boolean isTraceEnabled() {
    // All the is*Enabled helpers go through isEnabledFor, so they apply the same threshold as log.
    return isEnabledFor(Priority.TRACE);
  } //isTraceEnabled

  /**
   *  Check whether this category is enabled for the DEBUG priority.
   *
   * @return <code>true</code> if this category is enabled for 
   *         the DEBUG priority
   */
  public boolean isDebugEnabled() {
    return isEnabledFor(Priority.DEBUG);
  } //isDebugEnabled

  /**
   *  Check whether this category is enabled for the INFO priority.
   *
   * @return <code>true</code> if this category is enabled for
   *         the INFO priority
   */
  public boolean isInfoEnabled() {
    return isEnabledFor(Priority.INFO);
  } //isInfoEnabled

  /**
   *  Check whether this category is enabled for the WARN priority.
   *
   * @return <code>true</code> if this category is enabled for 
   *         the WARN priority
   */
  public boolean isWarnEnabled() {
    return isEnabledFor(Priority.WARN);
  } //isWarnEnabled

  /**
   *  Check whether this category is enabled for the ERROR priority.
   *
   * @return <code>true</code> if this category is enabled for 
   *         the ERROR priority
   */
  public boolean isErrorEnabled() {
    return isEnabledFor(Priority.ERROR);
  } //isErrorEnabled

} //Category
