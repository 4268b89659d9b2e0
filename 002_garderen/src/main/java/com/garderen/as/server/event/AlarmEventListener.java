/*
 * Sends an email for each alarm event it receives, using the inherited EmailNotifier to address
 * and send it. consume stores the event and its alarm in instance fields before building the mail.
 * getEmailSubject and getEmailBody read those fields, so they only work after consume has run. The
 * recipient and locale come from one system user name cached in a static field shared by all
 * instances.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.wf.EmailNotifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class AlarmEventListener extends EmailNotifier
  implements IEventListener
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AlarmEventListener.class);
  private AlarmEvent _event;
  private Alarm _alarm;
  private static final String DEFAULT_USER = "vgnadmin";

  public int getPriority()
  {
    return 1000;
  }

  public void initialize()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((event instanceof AlarmEvent)) {
      this._event = ((AlarmEvent)event);
      this._alarm = this._event.getAlarm();

      log.debug("consume(event=" + event.getType() + ", alarm=" + this._alarm + ")");
      sendEmail(getTo(getUser()), 
        getFrom(), 
        getEmailSubject(), 
        getEmailBody());
    }
  }

  /**
   * The message key and its arguments depend on the type: create and delete pass the localized
   * alarm level, while update also passes the alarm count, e.g. the level and "3" as two
   * arguments.
   */
  public String getEmailSubject()
  {
    String key = null;
    String[] args = null;
    if (this._event.getType().equals("Alarm.Create"))
    {
      key = "5";
      args = new String[] { this._alarm.getLevel().toMsgObject().localize(getLocale(getUser())) };
    } else if (this._event.getType().equals("Alarm.Update"))
    {
      key = "6";
      args = new String[] { this._alarm.getLevel().toMsgObject().localize(getLocale(getUser())), Integer.toString(this._alarm.getCount()) };
    } else if (this._event.getType().equals("Alarm.Delete"))
    {
      key = "7";
      args = new String[] { this._alarm.getLevel().toMsgObject().localize(getLocale(getUser())) };
    }
    MsgObject subject = AlarmMsg.getMsgObject(key, args);
    return subject.localize(getLocale(getUser()));
  }

  public String getEmailBody()
  {
    return this._alarm.getMsgObject().localize(
      getLocale(getUser()));
  }

  private static String user = null;
  /**
   * Looks the system user up once; any failure falls back to vgnadmin, which is then cached like a
   * real result, so no later call retries.
   */
  private String getUser() {
    if (user == null) {
      try {
    	  user = CMSLocalData.getCMSComp().getSystemUser();
      } catch (Exception e) {
        log.debug("getUser exception", e);
        user = "vgnadmin";
      }
    }
	return user;
  }
}
