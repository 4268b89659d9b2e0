/*
 * Gives notifier subclasses shared helpers that look up a sender, a recipient, a locale and SMTP
 * settings through WfEngine and CMSLocalData, and that send an HTML message. Failed lookups are
 * logged and return null, or the default port or locale, instead of throwing. sendEmail checks
 * recipient, sender, body and host in that order and returns without sending at the first null, so
 * a failed lookup ends in a logged error rather than an exception. sendEmail reads the SMTP host
 * and port itself, so callers pass only addresses, subject and body.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.MsgObject;

/**
 * This class extracts what appears to be common logic from notifiers.
 */
public abstract class EmailNotifier
{
   /**
    * Static, so every subclass instance shares one logger.
    */
   private static final ContextLogger log =
      LoggingManager.getContextLogger(EmailNotifier.class);

   /**
    * Subclasses supply the message text; nothing in this class calls it.
    */
   public abstract String getEmailBody();

   /**
    * Returns the sender address, prefixed with the display name when one is configured, or null
    * when no address is available.
    */
   protected String getFrom()
   {
      String from = null;
      String displayName = null;

      try
      {
         // The display name is read first inside the same try, so an exception here also skips
         // getMailFrom and leaves from null.
         displayName = CMSLocalData.getCMSComp().getWfEmailDisplayName();
         from = WfEngine.getMailFrom();
      }
      catch (Exception e)
      {
         MsgObject mo = 
            SWfMsg.getMsgObject("31");
         log.error(mo, e);
      }
         
      // A missing or empty address is logged and null is returned, so sendEmail sends nothing.
      if (from == null || from.length() == 0)
      {
         MsgObject mo = 
            SWfMsg.getMsgObject("23");
         log.error(mo);
         return null;
      }
      
      // construct the proper from if the display name is specified
      if (displayName != null && displayName.length() > 0)
      {
         // No space separates the name from the bracketed address, so a display name of Workflow
         // gives Workflow<address>.
         String displayFrom = displayName + "<"+ from + ">";
         return displayFrom;
      }
      else
      {
         return from;
      }
   }

   /**
    * Logs an error when the host cannot be read or is null or empty, but still returns that value;
    * sendEmail stops only on null.
    */
   protected String getSmtpHost()
   {
      String mailHost = null;

      try
      {
         mailHost = WfEngine.getMailHost();
      }
      catch (CMSException e)
      {
         MsgObject mo = 
            SWfMsg.getMsgObject("32");
         log.error(mo, e);
      }

      if (mailHost == null || mailHost.equals(""))
      {
         MsgObject mo = 
            SWfMsg.getMsgObject("24");
         log.error(mo);
      }

      return mailHost;
   }

   /**
    * Falls back to port 25 only when WfEngine throws CMSException; any value that is returned,
    * including zero or a negative number, is used as is.
    */
   protected int getSmtpPort()
   {
      final int MAILPORT_DEFAULT = 25;
      int mailPort;

      try
      {
         mailPort = WfEngine.getMailPort();
      }
      catch (CMSException e)
      {
         if (log.isDebugEnabled())
         {
            log.debug("Unable to obtain SMTP port, defaulting to 25");
         }
         mailPort = MAILPORT_DEFAULT;
      }
      return mailPort;
   }

   /**
    * Reads the user's "mail" attribute; a null result is logged and returned, and sendEmail then
    * sends nothing.
    */
   protected String getTo(String user)
   {
      String to = WfEngine.getUserAttribute(user, "mail");
      if (to == null)
      {
         MsgObject mo =
            SWfMsg.getMsgObject("22", user, "mail");
         log.error(mo);
      }

      return to;
   }

   /**
    * Starts from the JVM default locale and replaces it only when the attribute has exactly 2 or 5
    * characters.
    */
   protected java.util.Locale getLocale(String user)
   {
      java.util.Locale locale = java.util.Locale.getDefault();

      // the locale attribute is expected in the form "ll" or "ll_CC"
      String localeString = WfEngine.getUserAttribute(user, "locale");
      if (localeString != null)
      {
         String languageCode = null;
         String countryCode = "";
         // Any other length leaves languageCode null and keeps the default locale, though the
         // debug line below still runs.
         if (localeString.length() == ("ll").length())
         {
            languageCode = localeString.substring(0,2);
         }
         else if (localeString.length() == ("ll_CC").length())
         {
            languageCode = localeString.substring(0,2);
            // Characters 3 and 4 are taken without checking the separator, so "en_US" gives
            // language "en" and country "US".
            countryCode = localeString.substring(3,5);
         }

         if (languageCode != null)
         {
            locale = new java.util.Locale(languageCode, countryCode);
         }

         if (log.isDebugEnabled())
         {
            log.debug("EmailNotifier: user=" + user + ", locale=" + locale.toString());
         }
      }

      return locale;
   }

   /**
    * Checks to, from, body, then host; subject is not checked. Each failure logs an error and
    * returns without sending.
    */
   protected void sendEmail(String to, String from, String subject, String body)
   {
      if (to == null)
      {
         MsgObject mo =
            SWfMsg.getMsgObject("33");
         log.error(mo);
         return;
      }

      if (from == null)
      {
         MsgObject mo =
            SWfMsg.getMsgObject("34");
         log.error(mo);
         return;
      }

      if (body == null)
      {
         MsgObject mo =
            SWfMsg.getMsgObject("35");
         log.error(mo);
         return;
      }

      String host = getSmtpHost();
      // The port is read before the host null check, so its lookup runs even when sending is then
      // abandoned.
      int port = getSmtpPort();
      if (host == null)
      {
         MsgObject mo =
            SWfMsg.getMsgObject("36");
         log.error(mo);
         return;
      }

      // Create Message
      EmailMsg msg = new EmailMsg(to, from, subject, body);
      msg.setServer(host);
      msg.setPort(port);
      msg.setEncoding("utf-8");

      // Only MessagingException is caught and logged; any other exception from sendHtml reaches
      // the caller.
      try
      {
         // assume we are sending in HTML encoding
         msg.sendHtml();
      }
      catch (javax.mail.MessagingException e)
      {
         // Bodies of 100 characters or more are cut to their first 99 for the log message.
         String bodySnippet = (body.length() < 100) ? body : body.substring(0, 99);
         MsgObject mo =
            SWfMsg.getMsgObject("26",
                                new String[] {from, to, subject, bodySnippet});
         log.error(mo, e);
      }
   }
}
