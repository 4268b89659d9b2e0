package com.garderen.rms.common.mailer;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 *
 * This is a simple class that will send e-mail with SMTP, optionally
 * authenticating with a user name and password.
 *
 */
public class Emailer {
   private String m_Host;
   private String m_Username;
   private String m_FromAddress;
   private String m_ToAddress;
   private String m_Password;
   private boolean m_Authenticate;


   /**
    * Sends without authentication, so the username and password stay null.
    */
   public Emailer(String host, String to, String from) {
      m_Host = host;
      m_ToAddress = to;
      m_FromAddress = from;
      m_Authenticate = false;
   }


   /**
    * The credentials are kept in fields and supplied by MyAuthenticator when the session asks for
    * them.
    */
   public Emailer(String host, String to, String from, String user, String password) {
      m_Host = host;
      m_ToAddress = to;
      m_FromAddress = from;
      m_Authenticate = true;
      m_Username = user;
      m_Password = password;
   }
   

   /**
    * Does nothing if host, recipient or sender is null. Send failures go to stderr and are never
    * thrown, so the caller cannot tell whether mail went out.
    */
   public void sendEmail(String subject, String message) {
      if (m_Host == null) {
         return;
      }

      if (m_ToAddress == null) {
         return;
      }

      if (m_FromAddress == null) {
         return;
      }
      
      try {
         // Set the host.
         Properties p = System.getProperties();
         // This writes into the JVM-wide system properties object, so mail.smtp.host stays set for
         // the whole process.
         p.put("mail.smtp.host", m_Host);
         p.put("mail.smtp.auth", String.valueOf(m_Authenticate));

         Session s = null;

         if (m_Authenticate) {
            // Create the default authenticator.
            Authenticator auth = new MyAuthenticator();
            
            // Get a new mail session (with authentication).
            s = Session.getInstance(p, auth);
         } else {
            // Get a new mail session.
            s = Session.getInstance(p, null);
         }         

         // Create a message.
         MimeMessage m = new MimeMessage(s);

         // Set the from address.
         m.setFrom(new InternetAddress(m_FromAddress));

         // Add the recipient.
         m.addRecipient(
            Message.RecipientType.TO,
            new InternetAddress(m_ToAddress)
         );

         // Set the subject.
         m.setSubject(subject);

         // Set the text.
         m.setText(message);

         // Finally, send the e-mail.
         Transport.send(m);
      } catch (AddressException x) {
         // Both exception types are reported and swallowed.
         System.err.println("Error sending e-mail:");
         x.printStackTrace();
      } catch (MessagingException x) {
         System.err.println("Error sending e-mail:");
         x.printStackTrace();
      }
   }


   /**
    * An inner class, so it reads the enclosing Emailer's current username and password each time
    * authentication is requested.
    */
   private class MyAuthenticator extends Authenticator {
      public PasswordAuthentication getPasswordAuthentication() {
         return new PasswordAuthentication(m_Username, m_Password);
      }
   }
}
