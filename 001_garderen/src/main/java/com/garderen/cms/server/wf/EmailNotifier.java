/*
 * Base class for workflow notification emails: a subclass supplies the HTML body through
 * getEmailBody, and the protected helpers look up the sender, the SMTP host and port, and the
 * recipient's "mail" and "locale" user attributes through WfEngine. sendEmail checks its inputs,
 * resolves host and port itself, and sends the message as UTF-8 HTML. Every failure path logs a
 * SWfMsg message and returns instead of throwing, so callers get no signal beyond the log that
 * nothing was sent.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.mail.MessagingException;

public abstract class EmailNotifier {
	private static final ContextLogger log;

	public EmailNotifier() {
	}

	/**
	 * sendEmail takes the body as a parameter and does not call this method, so a subclass must
	 * pass the result in itself.
	 */
	public abstract String getEmailBody();

	/**
	 * Returns null when no sender address is configured, and sendEmail then logs and drops the
	 * message. A lookup exception is logged but does not stop the empty-address check.
	 */
	protected String getFrom() {
		String from = null;
		String displayName = null;

		try {
			displayName = CMSLocalData.getCMSComp().getWfEmailDisplayName();
			from = WfEngine.getMailFrom();
		} catch (Exception e) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_FROM_CONFIG_ERROR);
			log.error(mo, e);
		}

		if (from == null || from.length() == 0) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.MAIL_FROM_NOT_FOUND);
			log.error(mo);
			return null;
		}

		if (displayName != null && displayName.length() > 0) {
			// No space goes before the angle bracket, so display name "Workflow" and address value
			// "x" give "Workflow<x>".
			String displayFrom = displayName + "<" + from + ">";
			return displayFrom;
		} else {
			return from;
		}
	}

	/**
	 * A lookup failure or an empty host is only logged, so the result may be null or "". sendEmail
	 * checks for both.
	 */
	protected String getSmtpHost() {
		String mailHost = null;

		try {
			mailHost = WfEngine.getMailHost();
		} catch (CMSException e) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_HOST_CONFIG_ERROR);
			log.error(mo, e);
		}

		if (mailHost == null || mailHost.equals("")) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.MAIL_HOST_NOT_FOUND);
			log.error(mo);
		}

		return mailHost;
	}

	/**
	 * Any CMSException from the lookup silently yields port 25, logged only at debug level.
	 */
	protected int getSmtpPort() {
		int MAILPORT_DEFAULT = 25;
		int mailPort;
		try {
			mailPort = WfEngine.getMailPort();
		} catch (CMSException e) {
			if (log.isDebugEnabled()) {
				log.debug("Unable to obtain SMTP port, defaulting to 25");
			}
			mailPort = MAILPORT_DEFAULT;
		}

		return mailPort;
	}

	/**
	 * Returns null when the user has no "mail" attribute, and sendEmail turns that into a logged
	 * EMAIL_TO_NOTFOUND.
	 */
	protected String getTo(String user) {
		String to = WfEngine.getUserAttribute(user, "mail");
		if (to == null) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.USER_ATTRIBUTE_NOT_FOUND, user, "mail");
			log.error(mo);
		}

		return to;
	}

	/**
	 * Starts from the JVM default locale and overrides it only from a well-formed "locale" user
	 * attribute. The debug line is written only when the attribute exists.
	 */
	protected Locale getLocale(String user) {
		Locale locale = Locale.getDefault();
		String localeString = WfEngine.getUserAttribute(user, "locale");
		if (localeString != null) {
			String languageCode = null;
			String countryCode = null;
			// Only the length is checked, not the characters. "de" becomes language "de"; "de_CH"
			// (5 chars) becomes language "de" from chars 0–1 and country "CH" from chars 3–4,
			// whatever char 2 is.
			if (localeString.length() == "ll".length()) {
				languageCode = localeString.substring(0, 2);
			} else if (localeString.length() == "ll_CC".length()) {
				languageCode = localeString.substring(0, 2);
				countryCode = localeString.substring(3, 5);
			}

			// Unrecognized formats keep the default locale
			if (languageCode != null) {
				if (countryCode != null) {
					locale = new Locale(languageCode, countryCode);
				} else {
					locale = new Locale(languageCode);
				}
			}

			if (log.isDebugEnabled()) {
				log.debug("EmailNotifier: user=" + user + ", locale=" + locale.toString());
			}
		}

		return locale;
	}

	/**
	 * Checks to, from and body in that order and logs only the first one missing; subject is not
	 * checked. Host and port are resolved here on each call, not passed in.
	 */
	protected void sendEmail(String to, String from, String subject, String body) {
		if (to == null) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_TO_NOTFOUND);
			log.error(mo);
		} else if (from == null) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_FROM_NOTFOUND);
			log.error(mo);
		} else if (body == null) {
			MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_BODY_NOTFOUND);
			log.error(mo);
		} else {
			String host = this.getSmtpHost();
			int port = this.getSmtpPort();
			// The port is fetched before this check but is used only if a host is present.
			if (host == null || host.length() == 0) {
				MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_HOST_NOTFOUND);
				log.error(mo);
			} else {
				EmailMsg msg = new EmailMsg(to, from, subject, body);
				msg.setServer(host);
				msg.setPort(port);
				msg.setEncoding("utf-8");

				try {
					msg.sendHtml();
				} catch (MessagingException e) {
					// The fourth message argument is a body excerpt: a 250-char body logs its
					// first 99 chars, and a body of exactly 100 chars is also cut to 99.
					MsgObject mo = SWfMsg.getMsgObject(SWfMsg.EMAIL_FAILED, new String[] { from, to, subject,
							body.length() < 100 ? body : body.substring(0, 99) });
					log.error(mo, e);
				}
			}
		}
	}

	static {
		// Runs when the class initializes, before any instance method can use log.
		log = LoggingManager.getContextLogger(EmailNotifier.class);
	}
}
