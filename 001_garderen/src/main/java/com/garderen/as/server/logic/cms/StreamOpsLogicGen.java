/*
 * Wraps each stream operation inherited from StreamOpsLogic with debug logging, a duration timer
 * and a failure counter, then delegates the real work to the superclass. Every wrapper follows one
 * path: log the entry and its parameter if debug is on, start a timer, call super, count and
 * rethrow or wrap any exception, stop the timer in finally, then log the exit. Monitors are looked
 * up by a fully qualified signature string, so one string names both the duration monitor and the
 * failure counter for a method. The class keeps no per-call state of its own, so any state linking
 * start, transfer and finish calls lives in the superclass.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IStreamOps;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;


/**
 * Exposes the superclass operations through IStreamOps while keeping the behaviour unchanged. Only
 * monitoring, logging and the exception shape differ from the superclass.
 */
public class StreamOpsLogicGen extends StreamOpsLogic implements IStreamOps
{
  /**
   * Runs before the cached Class field below gets a value, so at this point that field is still
   * null and class$ resolves the class by name and stores it. The logger is then shared by all
   * instances.
   */
  private static final ContextLogger __logger = 
    LoggingManager.getContextLogger(
      (com.garderen.as.server.logic.cms.StreamOpsLogicGen.class$com$vignette$as$server$logic$cms$StreamOpsLogicGen == null) 
      ? (class$com$vignette$as$server$logic$cms$StreamOpsLogicGen = class$("com.garderen.as.server.logic.cms.StreamOpsLogicGen")) 
      : com.garderen.as.server.logic.cms.StreamOpsLogicGen.class$com$vignette$as$server$logic$cms$StreamOpsLogicGen);

  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
  /**
   * Each capability pairs the "VCM" domain with one action name and is built once when the class
   * loads.
   */
  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
  /**
   * Cache for the resolved Class object, filled during static initialization by the logger
   * expression above.
   */
  static Class class$com$vignette$as$server$logic$cms$StreamOpsLogicGen;

  /**
   * Returns nothing, so on success the method simply finishes after the end log. An exception
   * skips the end log but still reaches the finally block.
   */
  public void clean(String key)
    throws ApplicationException, ValidationException
  {
    // The isDebugEnabled check keeps parameter formatting out of the normal path when debug
    // logging is off.
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- clean(String key)");
      DebugUtil.logParam(__logger, "clean", "key", key);
    }
    // Starts as null so finally can stop it safely even if the monitor lookup itself throws before
    // a timer exists.
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.clean(String key)";
    try
    {
      // The timer starts inside try, so a failing monitor lookup is also counted as a failure and
      // wrapped like any other exception.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.clean(String key)");
      super.clean(key);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.clean(String key)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.clean(String key)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.clean(String key)");
      // getClass() gives the runtime class, so a subclass instance reports its own class in the
      // wrapped exception rather than this one.
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      // Runs on both success and failure, so the recorded duration covers failed calls too.
      __reportStopToMonitor(__timer);
    }
    // Reached only when super returned normally, which is why no end log appears for failed calls.
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_END -- clean(String key)");
    }
  }

  /**
   * Passes chunksize through unchanged; any limit on its range is enforced by the superclass, not
   * here.
   */
  public byte[] downloadBytes(int chunksize)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- downloadBytes(int chunksize)");
      DebugUtil.logParam(__logger, "downloadBytes", "chunksize", chunksize);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadBytes(int chunksize)";
    byte[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadBytes(int chunksize)");

      // For example, if super.downloadBytes(4096) throws an IOException, the counter for the
      // downloadBytes signature string goes up by one, the timer stops, and the caller receives an
      // ApplicationException holding the IOException.
      __retValue = super.downloadBytes(chunksize);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadBytes(int chunksize)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadBytes(int chunksize)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadBytes(int chunksize)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- downloadBytes(int chunksize)");
    }
    // Returns the superclass array as received; no copy or length check happens here.
    return __retValue;
  }

  public char[] downloadChars(int chunksize)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- downloadChars(int chunksize)");
      DebugUtil.logParam(__logger, "downloadChars", "chunksize", chunksize);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadChars(int chunksize)";
    char[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadChars(int chunksize)");

      __retValue = super.downloadChars(chunksize);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadChars(int chunksize)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadChars(int chunksize)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.downloadChars(int chunksize)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- downloadChars(int chunksize)");
    }
    return __retValue;
  }

  /**
   * Like clean, this has no result, and since it takes no parameter the entry log carries no
   * parameter line.
   */
  public void finishDownload()
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- finishDownload()");
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishDownload()";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishDownload()");
      super.finishDownload();
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishDownload()");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishDownload()");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishDownload()");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- finishDownload()");
    }
  }

  /**
   * Returns the string produced by the superclass upload completion, or propagates its failure in
   * the usual wrapped form.
   */
  public String finishUpload()
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- finishUpload()");
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishUpload()";
    // The null start value is never returned, because every catch branch leaves the method by
    // throwing.
    String __retValue = (String)null;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishUpload()");

      __retValue = super.finishUpload();
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishUpload()");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishUpload()");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.finishUpload()");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- finishUpload()");
    }
    return __retValue;
  }

  /**
   * Returns whatever count the superclass reports for skip; negative or oversized values are
   * passed on without a check here.
   */
  public int skipBytes(int skip)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- skipBytes(int skip)");
      DebugUtil.logParam(__logger, "skipBytes", "skip", skip);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.skipBytes(int skip)";
    // As with the other results, the zero start value can only reach the caller if super returns
    // it.
    int __retValue = 0;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.skipBytes(int skip)");

      __retValue = super.skipBytes(skip);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.skipBytes(int skip)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.skipBytes(int skip)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.skipBytes(int skip)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- skipBytes(int skip)");
    }
    return __retValue;
  }

  /**
   * Logs the whole StreamOps argument through DebugUtil.logParam when debug is on, then returns
   * the superclass string result.
   */
  public String startDownloadBytes(StreamOps streamOps)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- startDownloadBytes(StreamOps streamOps)");
      DebugUtil.logParam(__logger, "startDownloadBytes", "streamOps", streamOps);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadBytes(StreamOps streamOps)";
    String __retValue = (String)null;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadBytes(StreamOps streamOps)");

      __retValue = super.startDownloadBytes(streamOps);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadBytes(StreamOps streamOps)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadBytes(StreamOps streamOps)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadBytes(StreamOps streamOps)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- startDownloadBytes(StreamOps streamOps)");
    }
    return __retValue;
  }

  /**
   * Mirrors startDownloadBytes, differing only in the superclass method called and in the
   * signature string used for its monitors.
   */
  public String startDownloadChars(StreamOps streamOps)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- startDownloadChars(StreamOps streamOps)");
      DebugUtil.logParam(__logger, "startDownloadChars", "streamOps", streamOps);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadChars(StreamOps streamOps)";
    String __retValue = (String)null;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadChars(StreamOps streamOps)");

      __retValue = super.startDownloadChars(streamOps);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadChars(StreamOps streamOps)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadChars(StreamOps streamOps)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startDownloadChars(StreamOps streamOps)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- startDownloadChars(StreamOps streamOps)");
    }
    return __retValue;
  }

  /**
   * This signature declares no ValidationException, so this wrapper has no catch for it. Any
   * exception other than ApplicationException is wrapped as an
   * ApplicationException.
   */
  public void startUploadBytes(StreamOps ops)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- startUploadBytes(StreamOps ops)");
      DebugUtil.logParam(__logger, "startUploadBytes", "ops", ops);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadBytes(StreamOps ops)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadBytes(StreamOps ops)");
      super.startUploadBytes(ops);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadBytes(StreamOps ops)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadBytes(StreamOps ops)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- startUploadBytes(StreamOps ops)");
  }

  /**
   * Same exception handling as startUploadBytes: only ApplicationException
   * passes through unchanged.
   */
  public void startUploadChars(StreamOps streamOps)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- startUploadChars(StreamOps streamOps)");
      DebugUtil.logParam(__logger, "startUploadChars", "streamOps", streamOps);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadChars(StreamOps streamOps)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadChars(StreamOps streamOps)");
      super.startUploadChars(streamOps);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadChars(StreamOps streamOps)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.startUploadChars(StreamOps streamOps)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- startUploadChars(StreamOps streamOps)");
  }

  /**
   * Does timing and failure counting only, with no entry or exit debug logs, so a chunk's contents
   * never pass through the logger.
   */
  public void uploadBytes(byte[] chunk)
    throws ApplicationException, ValidationException
  {
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadBytes(byte[] chunk)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadBytes(byte[] chunk)");
      // The chunk array is handed to super as is; a null or empty chunk is whatever the superclass
      // makes of it.
      super.uploadBytes(chunk);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadBytes(byte[] chunk)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadBytes(byte[] chunk)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadBytes(byte[] chunk)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
  }

  /**
   * Same shape as uploadBytes for char chunks: monitored and exception-wrapped, but not logged.
   */
  public void uploadChars(char[] chunk)
    throws ApplicationException, ValidationException
  {
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadChars(char[] chunk)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadChars(char[] chunk)");
      super.uploadChars(chunk);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadChars(char[] chunk)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadChars(char[] chunk)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.cms.StreamOpsLogicGen.uploadChars(char[] chunk)");
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
  }

  /**
   * Returns null when no duration monitor is registered for the key or when it is disabled, so
   * monitoring can be switched off without changing the wrappers.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key) {
    VgnDurationTimer __timer = null;
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    // The null check comes first so a missing monitor never causes a NullPointerException on the
    // enabled flag.
    if ((__duration != null) && (__duration.enabled)) {
      __timer = __duration.start();
    }
    return __timer;
  }

  /**
   * Looks up the counter with the same key string the duration monitor uses, so failures and
   * timings for a method line up under one name.
   */
  private static final void __reportFailureToMonitor(String __key)
  {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    // A missing or disabled counter means the failure is simply not counted; the caller still gets
    // the exception.
    if ((__count != null) && (__count.enabled))
      __count.increment();
  }

  /**
   * Accepts the possibly null result of the start helper, which keeps every finally block free of
   * its own null check.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null)
      __timer.stop(); 
  }

  // Resolves a class by name, rethrowing a missing class as NoClassDefFoundError
  static Class class$(String className)
  {
    try
    {
      // Class.forName uses the caller's class loader here and runs static initialization of the
      // named class if it has not yet run.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
