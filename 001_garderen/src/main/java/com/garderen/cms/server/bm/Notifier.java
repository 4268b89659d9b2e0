/*
 * Publishes notifications to the notifications topic, reached through the JNDI names supplied by
 * CMSProduct. Generic notices are sent at once. Object notices are instead queued in a NoticeBatch
 * held per current transaction in mTransLocalMap. The NotifierTransactionLocal that owns each
 * batch is registered as a transaction callback. When the transaction ends without rollback it
 * publishes the whole batch, then removes itself from the map. Each publish method returns at once
 * when bNotificationsEnabled is false, and logs failures from the send or the queuing step instead
 * of throwing them to the caller.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.IMsgBody;
import com.garderen.cms.client.msg.MsgBody;
import com.garderen.cms.client.msg.notification.NoticeBatch;
import com.garderen.cms.client.msg.notification.NotifyUtil;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.as.AS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.transaction.Synchronization;

public class Notifier
{
  // Notifications turned on or off?
  public static boolean bNotificationsEnabled =
    Boolean.getBoolean("vgn.notifications");

  /**
   * Cached JVM id, filled in by getJvmId on its first call.
   */
  private static String sJvmID = null;

  /**
   * Sends immediately, outside any transaction batch. The three values become message properties,
   * and any Throwable from the factory lookup or the send is logged with its stack trace and
   * swallowed.
   */
  public static void publish(String format,
                             IMsgBody body,
                             String action,
                             String scope)
  {
    // return right away if notifications are disabled.
    if (!bNotificationsEnabled)
    {
      return;
    }

    HashMap props = new HashMap();
    props.put("vgnNotificationFormat", format);
    props.put("vgnNotificationAction", action);
    props.put("vgnNotificationScope",  scope);
    logDebug(body, props);

    try
    {
      NotifyUtil.publish(CMSProduct.getNonXATopicConnectionFactory().getJNDIName(),
                         CMSProduct.getCMSNotificationsTopic().getJNDIName(),
                         body, props);
    } catch (Throwable t)
    {
      // This is publish method, should log unthrowable Throwable.
      // The prod/channel that are doing notifications should not be
      // interrupted.
      logUnthrowableException(t);
    }
  }

  /**
   * Queues instead of sending: the notice joins the current transaction's batch and goes out only
   * after that transaction completes without rollback. If getting the transaction or the holder
   * fails, the notice is dropped and message 276 is logged.
   */
  public static void publish(String action,
                             ObjectId memId,
                             String memName,
                             ObjectId conId,
                             CMSObjectBundleFlags flags,
                             String depType,
                             boolean bSuppressWf)
  {
    // return right away if notifications are disabled.
    if (bNotificationsEnabled == false)
    {
      return;
    }

    try
    {
      NotifierTransactionLocal ntl = getTransactionLocal();
      ntl.getNoticeBatch().addNotice(action,
                                      memId, memName,
                                      conId,
                                      flags,
                                      depType,
                                      bSuppressWf);
    } catch (Throwable t)
    {
        // This is publish method, should log unthrowable Throwable.
        // The prod/channel that are doing notifications should not be
        // interrupted.
        MsgObject mo = SBmMsg.getMsgObject("276",t.toString());
        logError(mo);
    }
  }

  /**
   * Short form with no member name, flags or dependency type, and with bSuppressWf set to true.
   */
  public static void publish(String action,
                             ObjectId memId,
                             ObjectId conId)
  {
    // return right away if notifications are disabled.
    if (!bNotificationsEnabled)
    {
      return;
    }

    try
    {
      NotifierTransactionLocal ntl = getTransactionLocal();
      ntl.getNoticeBatch().addNotice(action, memId, null, conId, null, null, true);
    }
    catch (Throwable t)
    {
        // This is publish method, should log unthrowable Throwable.
        // The prod/channel that are doing notifications should not be
        // interrupted.
        MsgObject mo = SBmMsg.getMsgObject("276",t.toString());
        logError(mo); 
    }
  }

  /**
   * Called from afterCompletion with a transaction's batch. The whole batch goes in as a single
   * body element, with the host address and JVM id added as properties.
   */
  public static void publish(NoticeBatch nb)
  {
    // return right away if notifications are disabled.
    if (!bNotificationsEnabled)
    {
      return;
    }

    // set the message body
    IMsgBody body = new MsgBody();
    body.putElement("vgn.notification.body.noticeBatch", nb);

    // set the message properties
    HashMap props = new HashMap();
    props.put("vgnNotificationFormat", "CMSObjectBatch");
    props.put("vgnNotificationHostAddres", getHostAddress());
    props.put("vgnNotificationJvmId", getJvmId());

    logDebug(body, props);

    try
    {
      NotifyUtil.publish(CMSProduct.getNonXATopicConnectionFactory().getJNDIName(),
                         CMSProduct.getCMSNotificationsTopic().getJNDIName(),
                         body, props);
    }
    catch (Throwable t)
    {
      // This is publish method, should log unthrowable Throwable.
      // The prod/channel that are doing notifications should not be
      // interrupted.
      logUnthrowableException(t);
    }
  }

  private static String getHostAddress()
  {
    String hostAddr = null;
    try
    {
      // If the local host lookup fails, "unknown" is returned and no exception leaves this method.
      hostAddr = InetAddress.getLocalHost().getHostAddress();
    } catch (Exception e)
    {
      // This will only be called for notifications, so we can catch
      // exception here and log it.
      logDebug("Notifier could not get local host address: " + e.toString());
      hostAddr = "unknown";
    }
    return hostAddr;
  }

  private static String getJvmId()
  {
    if (sJvmID == null)
    {
      // The first result is cached, so later changes to the property are ignored.
      sJvmID = System.getProperty("com.garderen.jvmid", "");
    }
    return sJvmID;
  }

  /**
   * Holds one transaction's batch: getTransactionLocal creates one per key, notices accumulate in
   * mNb, and the transaction manager calls back when the transaction ends.
   */
  protected static class NotifierTransactionLocal implements Synchronization
  {
    private String mKey = null;
    private NoticeBatch mNb = new NoticeBatch();

    protected NotifierTransactionLocal(String key)
    {
      mKey = key;
    }

    protected NoticeBatch getNoticeBatch()
    {
      return mNb;
    }

    public void beforeCompletion()
    {
      // do nothing;
    }

    /**
     * Any status other than STATUS_ROLLEDBACK publishes, so a committed or an unknown outcome both
     * send the batch. The entry is then removed, so a later transaction with the same key starts a
     * fresh batch.
     */
    public void afterCompletion(int status)
    {
      Notifier.logDebug(" NoticeBatch-"+mKey+" complete.");
      if (status != javax.transaction.Status.STATUS_ROLLEDBACK)
      {
        Notifier.publish(mNb);
      }

      // Remove the NotifierTransactionLocal instance from the Map
      Notifier.logger.debug("Removing NotifierTransactionLocal instance: "+mKey);
      Notifier.releaseTransactionLocal(mKey);
    }
  }

  /**
   * Maps the transaction key string to its holder. It is read and changed only inside the
   * synchronized get and release methods.
   */
  protected static HashMap mTransLocalMap = new HashMap();

  protected static synchronized NotifierTransactionLocal getTransactionLocal()
    throws CMSException
  {
    // The key is the current transaction's hash code in decimal, so hashCode 12345 gives "12345".
    // A CMSException from getTransaction is logged by the calling publish method.
    int hc = AS.getTransaction().hashCode();
    String key = hc+"";
    Notifier.logDebug("Notifier getting NotifierTransactionLocal instance: "+key);
    NotifierTransactionLocal ntl = (NotifierTransactionLocal)mTransLocalMap.get(key);
    // The first call in a transaction registers the new holder as a callback and stores it. Later
    // calls in the same transaction find it and add to the same batch.
    if (ntl == null)
    {
      Notifier.logDebug("NotifierTransactionLocal: "+key+" not found, creating...");
      ntl = new NotifierTransactionLocal(key);
      AS.addTransactionCallback(ntl);
      mTransLocalMap.put(key, ntl);
    }
    return ntl;
  }

  /**
   * Called from afterCompletion; removing a key that is not present changes nothing.
   */
  protected static synchronized void releaseTransactionLocal(String key)
  {
    mTransLocalMap.remove(key);
  }

  // =====================================================================
  // Logging methods
  // =====================================================================

  private static final ContextLogger logger = LoggingManager.getContextLogger(Notifier.class);

  private static void logDebug(String msg)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug(msg);
    }
  }

  /**
   * Formatting is skipped unless debug is on. Each header property and body element goes on its
   * own line, with nulls shown as "null-key" or "null-value".
   */
  private static void logDebug(IMsgBody body, HashMap props)
  {
    if (!logger.isDebugEnabled())
    {
      return;
    }

    StringBuffer sb = new StringBuffer("Notification published: ");
    String nl = System.getProperty("line.separator");
    sb.append(nl);
    sb.append("header: ");
    Iterator it = props.entrySet().iterator();
    while (it.hasNext())
    {
      Map.Entry entry = (Map.Entry)it.next();
      if (entry != null)
      {
        sb.append(nl);
        sb.append(" " + (entry.getKey() != null?
                         entry.getKey().toString() : "null-key"));
        sb.append("=" + (entry.getValue() != null?
                         entry.getValue().toString() : "null-value"));
      }
    }
    sb.append(nl);
    sb.append("body: ");
    it = body.getElementSet().iterator();
    while (it.hasNext())
    {
      Map.Entry entry = (Map.Entry)it.next();
      if (entry != null)
      {
        sb.append(nl);
        sb.append(" " + (entry.getKey() != null?
                         entry.getKey().toString() : "null-key"));
        sb.append("=" + (entry.getValue() != null?
                         entry.getValue().toString() : "null-value"));
      }
    }
    logger.debug(sb.toString());
  }

  private static void logError(MsgObject mo)
  {
    logger.error(mo);
  }

  /**
   * The full stack trace is written into a string and logged at error level as message 277.
   */
  private static void logUnthrowableException(Throwable t)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    String s = sw.toString();
    MsgObject mo = SBmMsg.getMsgObject("277",s);
    logError(mo);
  }
}
