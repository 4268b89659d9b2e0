package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.IWfNotifier;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;
import java.util.Properties;

/**
 * Default implementation for notifying workflow events.
 */
public class WfNotifier
  implements IWfNotifier
{
  /**
   * Shared by all notifier calls; the class keeps no other state.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(WfNotifier.class);

//////////// WORKFLOW NOTIFIER INTERFACE METHODS ////////////
//-----------------------------------------------------------------------------
// assignment methods
//-----------------------------------------------------------------------------

  /**
   * Called by the Workflow Engine to inform the worklist plug-in that a
   * work item has been assigned.
   *
   * @param event the assignment event.
   * @param userAttribs the user attributes of the assignee.
   */
public void assignment(WfAssignmentEventAuditBundle event, Properties userAttribs)
  {
    // Email is sent only when the setting equals "true", ignoring case. Null or any other value
    // returns here. If reading the setting throws, the exception is logged at debug level and the
    // email is still sent.
    try {
      // check if assignment email is enabled
      String enable = CMSLocalData.getCMSComp().getWfAssignmentEmailEnable();
      if (!(new Boolean(true).toString()).equalsIgnoreCase(enable))
        return;
    }
    catch (Exception ex) {
      if (log.isDebugEnabled())
        log.debug("assignment exception", ex);
    }

    // The new assignee is the recipient. Completion and escalation mail the requester instead.
    String user = event.getNewResourceName();
    MsgObject subjectMsg = SWfMsg.getMsgObject("18");
    MsgObject bodyMsg =
      SWfMsg.getMsgObject("19",
                          event.getActivityId().getId(),
                          event.getActivityName(),
                          event.getTimestamp());
    sendEmail(user, subjectMsg, bodyMsg);
  }

//-----------------------------------------------------------------------------
// completion methods
//-----------------------------------------------------------------------------

  /**
   * Called by the Workflow Engine to inform the worklist plug-in that workflow
   * work has completed.
   *
   * @param event the completion event.
   * @param userAttribs the user attributes of the user.
   */
public void completion(WfStateEventAuditBundle event, Properties userAttribs)
  {
    // Same enable rule as assignment: only "true", ignoring case, proceeds, and an exception while
    // reading falls through to sending.
    try {
      // check if completion email is enabled
      String enable = CMSLocalData.getCMSComp().getWfCompletionEmailEnable();
      if (!(new Boolean(true).toString()).equalsIgnoreCase(enable))
        return;
    }
    catch (Exception ex) {
      if (log.isDebugEnabled())
        log.debug("completion exception", ex);
    }

    String user = event.getRequesterName();
    MsgObject subjectMsg = SWfMsg.getMsgObject("20");
    MsgObject bodyMsg =
      SWfMsg.getMsgObject("21",
                          new String[] {event.getProcessId().getId(),
                                        event.getProcessName(),
                                        event.getTimestamp().toString(),
                                        event.getNewState().toString()});
    sendEmail(user, subjectMsg, bodyMsg);
  }

//-----------------------------------------------------------------------------
// escalation methods
//-----------------------------------------------------------------------------

  /**
   * Called by the Workflow Engine to inform the worklist plug-in that workflow
   * work has been escalated.
   *
   * @param event the escalation event.
   * @param userAttribs the user attributes of the user.
   */
public void escalation(WfEscalationEventAuditBundle event, Properties userAttribs)
  {
    // Same enable rule as assignment: only "true", ignoring case, proceeds, and an exception while
    // reading falls through to sending.
    try {
      // check if escalation email is enabled
      String enable = CMSLocalData.getCMSComp().getWfEscalationEmailEnable();
      if (!(new Boolean(true).toString()).equalsIgnoreCase(enable))
        return;
    }
    catch (Exception ex) {
      if (log.isDebugEnabled())
        log.debug("escalation exception", ex);
    }

    String user = event.getRequesterName();
    MsgObject subjectMsg = SWfMsg.getMsgObject("1");
    // Message "2" is the body for any event type not matched below.
    String bodyMsgBundle = "2";
    if (event.getEventType().equals(WfEventType.PROCESS_TIMEOUT_ESCALATION))
      bodyMsgBundle = "3";
    else if (event.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION))
      bodyMsgBundle = "4";
    else if (event.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION))
      bodyMsgBundle = "5";
    else if (event.getEventType().equals(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION))
      bodyMsgBundle = "6";
    // Process-level escalations have no activity, so a fixed placeholder fills the message
    // argument.
    String activityId = null;
    if (event.hasActivityId())
      activityId = event.getActivityId().toString();
    else
      activityId = "(not applicable)";
    String activityName = null;
    if (event.hasActivityName())
      activityName = event.getActivityName();
    else
      activityName = "(not applicable)";
    MsgObject bodyMsg =
      SWfMsg.getMsgObject(bodyMsgBundle,
                          new String[] {event.getProcessId().getId(),
                                        event.getProcessName(),
                                        activityId,
                                        activityName});
    sendEmail(user, subjectMsg, bodyMsg);
  }

  /**
   * Never throws. A missing address, sender or host logs a warning and returns, and send failures
   * are logged, so a notification problem does not reach the workflow engine.
   */
  private void sendEmail(String user, MsgObject subjectMsg,
                         MsgObject bodyMsg)
  {
    String to = null;
    String from = null;
    String subject = null;
    String body = null;
    try {
      // get email address and validate
      to = WfEngine.getUserAttribute(user, "mail");
      if (to == null) {
        MsgObject mo = SWfMsg.getMsgObject("22", user, "mail");
        log.warn(mo);  // no exception generated
        return;
      }

      // get email from
      from = WfEngine.getMailFrom();
      if (from == null || from.equals("")) {
        MsgObject mo = SWfMsg.getMsgObject("23");
        log.warn(mo);  // no exception generated
        return;
      }

      // get mail host
      String mailHost = WfEngine.getMailHost();
      if (mailHost == null || mailHost.equals("")) {
        MsgObject mo = SWfMsg.getMsgObject("24");
        log.warn(mo);  // no exception generated
        return;
      }

      // localize email based on user's locale
      Locale locale = Locale.getDefault();
      String localeString = WfEngine.getUserAttribute(user, "locale");
      if (localeString != null) {
        String languageCode = null;
        String countryCode = "";
        if (localeString.length() == "ll".length())  // format is ll
          languageCode = localeString.substring(0, 2);
        else if (localeString.length() == "ll_CC".length()) {  // format is ll_CC
          // For "de_AT" this gives language "de" and country "AT". The character at index 2 is not
          // checked.
          languageCode = localeString.substring(0, 2);
          countryCode = localeString.substring(3, 5);
        }
        if (languageCode != null)
          locale = new Locale(languageCode, countryCode);
        if (log.isDebugEnabled())
          log.debug("sendEmail: user=" + user + ", locale=" + locale.toString());
      }

      // Both messages use the recipient's locale, or the JVM default when the user has no locale
      // attribute.
      subject = subjectMsg.localize(locale);
      body = bodyMsg.localize(locale);

      // send email
      EmailMsg msg = new EmailMsg(to, from, subject, body);
      msg.setServer(mailHost);
      msg.setEncoding("utf-8");
      msg.send();
      if (log.isInfoEnabled()) {
        // The full subject and body go into the info log.
        MsgObject mo = SWfMsg.getMsgObject("25", new String[] { from, to, subject, body });
        log.info(mo);
      }
    }
    catch (Exception ex) {
      if (log.isWarnEnabled()) {
        // Any of these may still be null if the failure happened before they were set.
        MsgObject mo = SWfMsg.getMsgObject("26", new String[] { from, to, subject, body });
        log.warn(mo, ex);
      }
    }
  }
}
