/*
 * Replaces the assignment notification with one built from subject and body templates held in the
 * CMS component configuration, and inherits completion and escalation unchanged. substitute and
 * replace expand the ${taskId}, ${taskName} and ${taskAssignmentTime} tokens with event values.
 * The result is sent to the new resource's mail address with no localization.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.IWfNotifier;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class WfNotifierDeprecated extends WfNotifier implements IWfNotifier {
    private static final ContextLogger log = LoggingManager.getContextLogger(WfNotifierDeprecated.class);

    /**
     * Tokens are matched as whole strings, delimiters included, so ${taskId} matches but "${
     * taskId }" does not.
     */
    private static final String TOKEN_PREFIX                = "${";
    private static final String TOKEN_SUFFIX                = "}";
    private static final String TOKEN_TASK_ID               = TOKEN_PREFIX + "taskId" + TOKEN_SUFFIX;
    private static final String TOKEN_TASK_NAME             = TOKEN_PREFIX + "taskName" + TOKEN_SUFFIX;
    private static final String TOKEN_TASK_ASSIGNMENT_TIME  = TOKEN_PREFIX + "taskAssignmentTime" + TOKEN_SUFFIX;

    /** Constructor
     */
    public WfNotifierDeprecated() {
        super();
    }

    /** Send the assignment email notification built from the configured templates.
     * @param event contains the audit information.
     * @param p contains environment information.
     */
    @Override
    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    public void assignment(final WfAssignmentEventAuditBundle event, final Properties p) {
        String to = null;
        String from = null;
        String subject = null;
        String body = null;

        // Here the enable check shares the try with the send, so a failure reading the flag falls
        // into the catch below and no email is sent.
        try {
            String enable = CMSLocalData.getCMSComp().getWfAssignmentEmailEnable();
            if (!new Boolean(true).toString().equalsIgnoreCase(enable)) {
                return;
            }

            subject = CMSLocalData.getCMSComp().getWfAssignEmailSubject();
            body = CMSLocalData.getCMSComp().getWfAssignEmailBody();
            // Templates are expanded before the recipient is checked; a null template throws
            // inside substitute and is reported by the catch below.
            subject = substitute(event, subject);
            body = substitute(event, body);

            to = WfEngine.getUserAttribute(event.getNewResourceName(), "mail");
           if (to == null) {
                MsgObject mo = SWfMsg.getMsgObject(
                        "22", event.getNewResourceName(), "mail");
                log.warn(mo);
                return;
            }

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

            EmailMsg msg = new EmailMsg(to, from, subject, body);
            msg.setServer(mailHost);
            msg.setEncoding("utf-8");
            msg.send();

            if (log.isInfoEnabled()) {
                MsgObject mo = SWfMsg.getMsgObject(
                        "25", new String[] {from, to, subject, body});
                log.info(mo);
            }
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                MsgObject mo = SWfMsg.getMsgObject(
                        "26", new String[] {from, to, subject, body});
                log.warn(mo, e);
            }
        }
    }

    private String substitute(final WfAssignmentEventAuditBundle event, final String template) throws Exception {
        // Finds the first ${ and the first } after it, expands that token, and recurses on the
        // text after the }, so expanded values are never scanned again. Text without a complete
        // token is returned as it is. For example, "Task ${taskName} due ${x}" with activity name
        // Review gives "Task Review due ${x}".
        int i = template.indexOf(TOKEN_PREFIX);
        int j = template.indexOf(TOKEN_SUFFIX, i + TOKEN_PREFIX.length());
        if (i == -1 || j == -1) {
            return template;
        }

        return template.substring(0, i) +
                replace(event, template.substring(i    , j + 1)) +
                substitute(event, template.substring(j + 1));
    }

    private String replace(final WfAssignmentEventAuditBundle event, final String token) throws Exception {
        if (token.equals(TOKEN_TASK_ID)) {
            return event.getActivityId().getId();
        }
        if (token.equals(TOKEN_TASK_NAME)) {
            return event.getActivityName();
        }
        if (token.equals(TOKEN_TASK_ASSIGNMENT_TIME)) {
            return event.getTimestamp().toString();
        }
        // Any other token is returned unchanged, so it stays in the message verbatim.
        return token;
    }
}
