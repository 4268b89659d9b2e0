package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;

import org.apache.commons.logging.Log;

/**
 * A lightweight implementation of the Jakarta Commons Logging interface.
 */
public final class CommonsLogger implements Log {
  
  /**
   * This flag is static, so one setting covers every CommonsLogger. It starts false, so nothing is
   * logged until setEnabled(true) is called.
   */
  private static boolean mEnabled = false;
  
  private ContextLogger mCat;

  public CommonsLogger(final String name) {
    // The ContextLogger is resolved once, at construction, from the name Commons Logging supplies.
    mCat = LoggingManager.getContextLogger(name);
  } //constructor
  
  /**
   * Every level except trace goes through here, so the global enabled flag is checked in one
   * place.
   */
  private void log(Priority priority, Object message, Throwable throwable) {
	  if (mEnabled) {
	   mCat.log(priority == null ? null : priority.toLog4J(), message, throwable);
	  }
  }
  
  /**
   * trace calls the ContextLogger's trace method directly instead of going through log, but it
   * still honours the enabled flag.
   */
  public void trace(Object message) {
	  if (mEnabled) {
	    mCat.trace(message);
	  }
  }

  public void trace(Object message, Throwable throwable) {
	  if (mEnabled) {
	    mCat.trace(message, throwable);
	  }
  }

  public void debug(Object message) {
    log(Priority.DEBUG, message, null);
  }

  public void debug(Object message, Throwable throwable) {
    log(Priority.DEBUG, message, throwable);
  }

  public void info(Object message) {
    log(Priority.INFO, message, null);
  }

  public void info(Object message, Throwable throwable) {
	log(Priority.INFO, message, throwable);
  }
  
  public void warn(Object message) {
	log(Priority.WARN, message, null);
  }

  public void warn(Object message, Throwable throwable) {
	log(Priority.WARN, message, throwable);
  }

  public void error(Object message) {
	log(Priority.ERROR, message, null);
  }

  public void error(Object message, Throwable throwable) {
	log(Priority.ERROR, message, throwable);
  }

  public void fatal(Object message) {
	log(Priority.FATAL, message, null);
  }

  public void fatal(Object message, Throwable throwable) {
	log(Priority.FATAL, message, throwable);
  }

  /**
   * Logging can be turned off by not enabling
   * 
   * @param enabled set enabled or disabled
   */
  public static void setEnabled(final boolean enabled) {
	  // Takes effect at once for all instances, including ones already created.
	  mEnabled = enabled;
  } //setEnabled
 
  /**

   *  Check whether this category is enabled for the given priority.
   *
   *  <p> This function is intended to lessen the computational cost of
   *  disabled log debug statements.
   * 
   *  <p> For some Category Category, when you write,
   * <pre>
   *     Category.debug("This is entry number: " + i );
   * </pre>
   * 
   *  You incur the cost constructing the message, concatenation in
   *  this case, regardless of whether the message is logged or not.
   * 
   * <p>If are worried about speed, then you should write
   * <pre>
   *     if( Category.isDebugEnabled() )
   *     { 
   *       Category.debug("This is entry number: " + i );
   *     }
   * </pre>
   * 
   *  <p>This way you will not incur the cost of parameter
   *  construction if debugging is disabled for <code>Category</code>. On
   *  the other hand, if the Category is debug enabled, you
   *  will incur the cost of evaluating whether the Category is debug
   *  enabled twice. Once in <code>isDebugEnabled</code> and once in
   *  the <code>debug</code>.  This is an insignificant overhead
   *  since evaluating a Category takes about 1% of the time it
   *  takes to actually log.</p>
   * @param priority the priority to check for
   * @return boolean - <code>true</code> if logging is enabled and this Category is enabled for the given priority
   */
  private boolean isEnabledFor(Priority priority) {
	  if (mEnabled) {
		  return mCat.isEnabledFor(priority == null ? null : priority.toLog4J());
	  } else {
		  return false;
	  }
  }

  /**
   * The enabled flag is tested first, so the ContextLogger is not consulted while logging is off.
   */
  public boolean isTraceEnabled() {
	  return mEnabled && mCat.isTraceEnabled();
  }

  public boolean isDebugEnabled() {
	  return mEnabled && mCat.isDebugEnabled();
  }

  public boolean isInfoEnabled() {
	  return mEnabled && mCat.isInfoEnabled();
  }

  public boolean isWarnEnabled() {
	  return mEnabled && mCat.isWarnEnabled();
  }

  public boolean isErrorEnabled() {
	  return mEnabled && mCat.isErrorEnabled();
  }

  public boolean isFatalEnabled() {
    // ContextLogger has no fatal-specific check, so this goes through the general priority test.
    return isEnabledFor(Priority.FATAL);
  }

} //class CommonsLogger
