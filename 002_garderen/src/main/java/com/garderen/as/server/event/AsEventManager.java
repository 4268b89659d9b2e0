/*
 * Fires AsEvents to listener classes that configuration names for each event type, through a
 * lazily created singleton. fireEvent records the event when recording is on, resolves the
 * listener names on every call, and takes instances from a static cache or creates them. It then
 * runs the listeners in configured order. After the first failure, only fault-tolerant listeners
 * that accept the fault list still run, and the first fault is rethrown once the loop ends. The
 * cache and the recording clock are static state shared by all callers. initialize and cleanup
 * both empty the cache.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IFaultTolerant;
import com.garderen.util.ITransactional;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class AsEventManager
  implements Serializable
{
  private static AsEventManager eventMgr = null;
  /**
   * Keyed by the configured class name exactly as given, untrimmed. Only listeners that implement
   * IEventListener are stored, which the cast in cleanup depends on.
   */
  private static Hashtable mCachedListeners = new Hashtable(64);
  private static final ContextLogger logger = LoggingManager.getContextLogger(AsEventManager.class);
  private static boolean mRecording = false;
  /**
   * Last timestamp handed to the recorder, kept strictly increasing by record.
   */
  private static long mLastRecordedTime = 0L;

  private AsEventManager()
  {
  }

  public static void fireEvent(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException
  {
    getInstance().fireAsEvent(event);
  }

  /**
   * Synchronized so that concurrent first calls share one instance.
   */
  private static synchronized AsEventManager getInstance() {
    if (eventMgr == null) {
      eventMgr = new AsEventManager();
    }
    return eventMgr;
  }

  private void fireAsEvent(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Recording happens before the listener lookup, so an event is recorded even when it has no
    // listeners.
    record(event);

    List listeners = getListenersForEventType(event.getType());

    if ((listeners == null) || (listeners.isEmpty())) return;

    // Built only when debug is on. Type "Deployment.JobStart" at millis 255 gives the id
    // "Deployment.JobStart.ff", which ties the start and finish lines of one firing together.
    String logId = logger.isDebugEnabled() ? event.getType() + "." + Long.toHexString(System.currentTimeMillis()) : new String();

    if (logger.isDebugEnabled()) {
      logger.debug("Firing " + event.getQualifiedName());
      StringBuilder sb = new StringBuilder(1024);
      sb.append(logId).append(" Listener(s) for event ").append(event.getType()).append(" : [ ");
      for (Iterator ii = listeners.iterator(); ii.hasNext(); ) {
        IAsEventListener listener = (IAsEventListener)ii.next();
        sb.append(listener.getClass().getName()).append(' ');
      }
      sb.append(']');
      logger.debug(sb.toString());
    }

    List faults = new ArrayList();
    Iterator ii = listeners.iterator();
    while (ii.hasNext()) {
      IAsEventListener listener = (IAsEventListener)ii.next();

      // once a listener has failed, only fault-tolerant listeners that accept the faults still run
      if ((faults.isEmpty()) || (((listener instanceof IFaultTolerant)) && (((IFaultTolerant)listener).runAfter(faults))))
      {
        try
        {
          long time1 = 0L; long time2 = 0L;

          if (logger.isDebugEnabled()) {
            time1 = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder(256);
            sb.append(logId).append(" starting ").append(listener.getClass().getName());
            logger.debug(sb.toString());
          }

          // A transactional listener on an event that is not auto-commit is enlisted in the
          // event's transaction, and consume is not called here.
          if ((listener instanceof ITransactional) && (!event.isAutoCommit()))
            event.enlist((ITransactional)listener);
          else {
            listener.consume(event);
          }

          if (logger.isDebugEnabled()) {
            time2 = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder(256);
            sb.append(logId).append(" finished ").append(listener.getClass().getName());
            sb.append(" [duration: ").append(time2 - time1).append("ms]");
            logger.debug(sb.toString());
          }
        }
        catch (Exception e) {
          // Wraps any exception that is not an ASException in an ApplicationException whose
          // message carries the listener class, event type and original message. This keeps the
          // throw checks below meaningful.
          if (!(e instanceof ASException)) {
            String[] args = { listener.getClass().getName(), event.getType(), e.getMessage() };
            MsgObject msg = ServerEventMsg.getMsgObject("12", args);
            e = ApplicationException.getOne(ASErrorCode.UNKNOWN, listener, msg, e);
          }

          faults.add(e);
        }
      }
    }
    // Only the first fault is thrown and later ones are dropped. Authorization is checked before
    // Validation and Application, and anything else is wrapped.
    if (!faults.isEmpty()) {
      Exception e = (Exception)faults.get(0);
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * A configuration failure is logged and treated as having no listeners, so the firing becomes a
   * no-op rather than an error. Names that fail to load are skipped.
   */
  private List<IAsEventListener> getListenersForEventType(String eventType)
  {
    String[] listenersNames;
    try
    {
      listenersNames = ConfigUtil.getASEventListeners(eventType);
    }
    catch (ConfigException e) {
      logger.error(ServerEventMsg.getMsgObject("1", eventType));
      listenersNames = new String[0];
    }

    List listeners = new ArrayList(listenersNames.length);
    for (String listenerName : listenersNames) {
      IAsEventListener listener = getListener(listenerName);
      if (listener != null) {
        listeners.add(listener);
      }
    }

    return listeners;
  }

  /**
   * Synchronized so that each name is created and cached only once. A null or blank name, or a
   * lone comma after trimming, yields null. A listener that does not implement IEventListener is
   * created fresh on every call, and is never initialized or cached. Any failure, such as a
   * missing class, no usable no-arg constructor, the wrong type or initialize throwing, is logged
   * and yields null without caching, so it is retried on the next firing.
   */
  private static synchronized IAsEventListener getListener(String listenerName)
  {
    Class newListenerClass = null;
    IAsEventListener newListener = null;

    if ((null == listenerName) || (listenerName.trim().length() <= 0) || (listenerName.trim().equals(","))) {
      return null;
    }

    try
    {
      if (mCachedListeners.containsKey(listenerName)) {
        newListener = (IAsEventListener)mCachedListeners.get(listenerName);
      }
      else {
        newListenerClass = Class.forName(listenerName);
        newListener = (IAsEventListener)newListenerClass.newInstance();
        if ((newListener instanceof IEventListener)) {
          ((IEventListener)newListener).initialize();
          mCachedListeners.put(listenerName, newListener);
        }
      }
    } catch (Exception e) {
      MsgObject mo = ServerEventMsg.getMsgObject("2", listenerName);
      logger.error(mo, e);
      newListener = null;
    }

    return newListener;
  }

  public static void initialize()
  {
    // Drops cached listeners without calling their cleanup.
    mCachedListeners.clear();
  }

  /**
   * A listener whose cleanup throws is logged and the loop continues, so each cached listener gets
   * its cleanup call before the cache is emptied.
   */
  public static void cleanup()
  {
    Collection c = mCachedListeners.values();
    Iterator ii = c.iterator();
    while (ii.hasNext()) {
      IEventListener ael = (IEventListener)ii.next();
      try {
        ael.cleanup();
      } catch (Exception e) {
        MsgObject mo = ServerEventMsg.getMsgObject("8");
        logger.error(mo, e);
      }
    }
    mCachedListeners.clear();
  }

  public static boolean bEventRecordingSupported()
  {
    return true;
  }

  public static void enableRecording(boolean bOn)
  {
    mRecording = bOn;
  }

  public static String stripPackage(String fullClassName) {
    // "a.b.Event" gives "Event", since the last dot is at 3 and the substring starts at 4. With no
    // dot, lastIndexOf returns -1, so the substring starts at 0 and the whole name is kept.
    return fullClassName.substring(fullClassName.lastIndexOf(".") + 1, fullClassName.length());
  }

  private void record(AsEvent event)
  {
    if (mRecording)
    {
      long time = System.currentTimeMillis();
      long recordedTime;
      synchronized (this) {
        // If the clock has not advanced, the last value plus one is used: two events at millis
        // 1000 are recorded at 1000 and 1001. The lock is on the singleton.
        mLastRecordedTime = time > mLastRecordedTime ? time : mLastRecordedTime + 1L;
        recordedTime = mLastRecordedTime;
      }
      // A failed insert is only logged at debug level and never stops the event from being fired.
      try {
        EventRecorderDao.insert(event.getType(), stripPackage(event.getClass().getName()), event.getTarget(), new Date(recordedTime));
      }
      catch (Exception ex)
      {
        logger.debug("An attempt to record event failed: " + ex.getMessage());
      }
    }
  }
}
