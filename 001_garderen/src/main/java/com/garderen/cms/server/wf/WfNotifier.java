/*
 * Sends workflow notification emails for task assignment, process completion and escalation
 * events, each gated by its own enable flag in the CMS component configuration. Each handler takes
 * a recipient user name from the event, builds subject and body message objects from SWfMsg with
 * event values as arguments, and passes them to sendEmail. sendEmail resolves the user's mail
 * address and locale through WfEngine and checks that a sender and mail host are configured. It
 * then localizes both messages and sends them as a UTF-8 email, logging any failure of its own
 * instead of throwing it.
 */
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

@SuppressWarnings("PMD.AvoidCatchingGenericException")
public class WfNotifier implements IWfNotifier {

    private static final ContextLogger log = LoggingManager.getContextLogger(WfNotifier.class);

    /** Constructor
     */
    public WfNotifier() {

    }

    @Override
    public void assignment(WfAssignmentEventAuditBundle event, Properties context) {
        try {
            String enable = CMSLocalData.getCMSComp().getWfAssignmentEmailEnable();
            // Only a flag equal to "true", in any letter case, enables the email; null or any
            // other value returns without sending. If reading the flag throws, the catch below
            // only logs it, and the email is still built and sent.
            if (!new Boolean(true).toString().equalsIgnoreCase(enable)) {
                return;
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("assignment exception", e);
            }
        }
        //
        // Build subject and body
        //
        String user = event.getNewResourceName();
        MsgObject subjectMsg = SWfMsg.getMsgObject("18");

        // The new resource name from the event is the recipient, and the body gets the activity id
        // string, the activity name and the event timestamp as arguments.
        MsgObject bodyMsg = SWfMsg.getMsgObject(
                "19",
                event.getActivityId().getId(),
                event.getActivityName(),
                event.getTimestamp());

        sendEmail(user, subjectMsg, bodyMsg);
    }

	@Override
	public void completion(WfStateEventAuditBundle event, Properties context) {
        try {
            String enable = CMSLocalData.getCMSComp().getWfCompletionEmailEnable();
            if (!new Boolean(true).toString().equalsIgnoreCase(enable)) {
                return;
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("completion exception", e);
            }
        }
        //
        // Build subject and body
        //
        String user = event.getRequesterName();
        MsgObject subjectMsg = SWfMsg.getMsgObject("20");

        // Completion goes to the requester, and all its body arguments are passed as strings, so
        // the timestamp and new state are converted with toString() here.
        MsgObject bodyMsg = SWfMsg.getMsgObject(
                "21",
                new String[] {
                        // processId, processName, timestamp, newState
                        event.getProcessId().getId(), event.getProcessName(), event.getTimestamp().toString(),
                        event.getNewState().toString()
        });

        sendEmail(user, subjectMsg, bodyMsg);
	}

    @Override
    public void escalation(WfEscalationEventAuditBundle event, Properties context) {
        try {
            String enable = CMSLocalData.getCMSComp().getWfEscalationEmailEnable();
            if (!new Boolean(true).toString().equalsIgnoreCase(enable)) {
                return;
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("escalation exception", e);
            }
        }
        //
        // Build subject and body
        //
        String user = event.getRequesterName();
        MsgObject subjectMsg = SWfMsg.getMsgObject("1");

        // Body key "2" is the fallback for any event type not matched below; each of the four
        // listed escalation types selects its own body, while the subject stays the same.
        String bodyMsgBundle = "2";

        if (event.getEventType().equals(WfEventType.PROCESS_TIMEOUT_ESCALATION)) {
            bodyMsgBundle = "3";
        } else if (event.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION)) {
            bodyMsgBundle = "4";
        } else if (event.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION)) {
            bodyMsgBundle = "5";
        } else if (event.getEventType().equals(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION)) {
            bodyMsgBundle = "6";
        }

        // An escalation may carry no activity, so the activity id and name fall back to a literal
        // placeholder rather than a null message argument.
        String activityId = null;
        if (event.hasActivityId()) {
            activityId = event.getActivityId().toString();
        } else {
            activityId = "(not applicable)";
        }

        String activityName = null;
        if (event.hasActivityName()) {
            activityName = event.getActivityName();
        } else {
            activityName = "(not applicable)";
        }

        MsgObject bodyMsg = SWfMsg.getMsgObject(
                bodyMsgBundle,
                new String[] {
                        // processId, processName, activityId, activityName
                        event.getProcessId().getId(), event.getProcessName(), activityId, activityName
        });

        sendEmail(user, subjectMsg, bodyMsg);
    }

    /** Send email
     * @param user
     * @param subjectMsg
     * @param bodyMsg
     */
    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    private void sendEmail(
            final String user,
            final MsgObject subjectMsg,
            final MsgObject bodyMsg) {

        // These are declared outside the try so that the failure log in the catch can report
        // whichever values were set before the exception; the rest are logged as null.
        String to = null;
        String from = null;
        String subject = null;
        String body = null;

        try {
            to = WfEngine.getUserAttribute(user, "mail");
          // A user with no mail attribute gets no email, only a warning that names the user and
          // the attribute.
          if (to == null) {
              MsgObject mo = SWfMsg.getMsgObject(
                      "22", user, "mail");
                log.warn(mo);
                return;
            }

            // Sender and mail host are global settings; a null or empty value ends the send with a
            // warning before any locale lookup.
            from = WfEngine.getMailFrom();
            if (from == null || from.equals("")) {
                MsgObject mo = SWfMsg.getMsgObject("23");
                log.warn(mo);
                return;
            }

            String mailHost = WfEngine.getMailHost();
            if (mailHost == null || mailHost.equals("")) {
                MsgObject mo = SWfMsg.getMsgObject("24");
                log.warn(mo);
                return;
            }

            /* set the locale to the user-specified locale */
            Locale locale = Locale.getDefault();
            // The user's locale attribute replaces the JVM default only at two lengths. Two
            // characters give a language-only locale, and five give language plus country from
            // characters 0-1 and 3-4, skipping index 2. For example "fr_CA" yields fr/CA, "de"
            // yields de with an empty country, and a seven-character value keeps the default.
            String localeString = WfEngine.getUserAttribute(user, "locale");
            if (localeString != null) {
                String languageCode = null;
                String countryCode = "";
                /* this assumes that it is a two-letter lower case language code
                 * and optionally a two-letter upper case country code with an underscore
                 * between the two
                 */
                if (localeString.length() == "ll".length()) {
                    languageCode = localeString.substring(0, 2);
                } else if (localeString.length() == "ll_CC".length()) {
                    languageCode = localeString.substring(0, 2);
                    countryCode = localeString.substring(3, 5);
                }
                /* an unrecognized format keeps the default locale */
                if (languageCode != null) {
                    locale = new Locale(languageCode, countryCode);
                }
                if (log.isDebugEnabled()) {
                    log.debug("sendEmail: user=" + user + ", locale=" + locale.toString());
                }
            }

            /* localize the subject and body */
            subject = subjectMsg.localize(locale);
            // Subject and body are rendered only here, once the recipient's locale is known.
            body = bodyMsg.localize(locale);

            // The mail host is set on each message, and the encoding is fixed at UTF-8 so
            // localized non-ASCII text is carried through.
            EmailMsg msg = new EmailMsg(to, from, subject, body);
            msg.setServer(mailHost);
            msg.setEncoding("utf-8");
            msg.send();

            if (log.isInfoEnabled()) {
                MsgObject mo = SWfMsg.getMsgObject("25", new String[] {from, to, subject, body});
                log.info(mo);
            }
        } catch (Exception e) {
            // Any exception from attribute lookup, localization or sending stops here and is
            // logged as a warning, so it does not reach the workflow caller.
            if (log.isWarnEnabled()) {
                MsgObject mo = SWfMsg.getMsgObject("26", new String[] {from, to, subject, body});
                log.warn(mo, e);
            }
        }
    }
}
