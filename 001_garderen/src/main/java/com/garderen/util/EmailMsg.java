package com.garderen.util;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Simple Class that encapsulates the process of sending an eMail Message
 * to a SMTP Server.
 */
public class EmailMsg 
{
     /**
      * These properties are handed to Session.getInstance when a message is built. The
      * server, port and protocol must be set here before send() or sendHtml() is called.
      */
     Properties mailProps = new Properties();
     private String[] toAddress = null;
     private String[] ccAddress = null;
     private String[] bccAddress = null;
     String from;
     private String subject;
     public final static String DEFAULT_ENCODING = "utf-8";
     private String encoding = DEFAULT_ENCODING;
     private String message;
    /**
     * Setter for the hostname or IP address of the SMTP server
     * @param strServer the hostname or IP of the server
    */
    public void setServer(String strServer)
    {
        mailProps.put("mail.smtp.host", strServer);
    } 

    /**
     * @return the hostname or IP of the SMTP server
     */
    public String getServer()
    {
        return mailProps.getProperty("mail.smtp.host");
    }

    /**
     * Set the port that should be used to connect to the SMTP server
     * @param nPort the port number to use
     */
    public void setPort(int nPort)
    {
        // The port is stored as a String because Properties.getProperty returns null for
        // non-String values. getPort casts the stored value back to String.
        mailProps.put("mail.smtp.port", String.valueOf(nPort));
    } 

    /**
     * @return the port used to connect to the SMTP server
     */
    public int getPort()
    {
        int port;
        Object obj = mailProps.get("mail.smtp.port");
        String portStr = (String)obj;
        // Throws NumberFormatException when no port has been set, because the stored value is then
        // null.
        port = Integer.valueOf(portStr).intValue();
        return port;
    }

    /**
     * Class constructor
     * @param strTo the destination email
     * @param strFrom the originating email
     * @param strMsg the message details
     * @param strSubj the message subject
     */
    public EmailMsg(
        String strTo,
        String strFrom,
        String strSubj,
        String strMsg)
    {
        toAddress = new String[1];
        toAddress[0] = strTo;
        from        = strFrom;
        subject     = strSubj;
        message     = strMsg;
        mailProps.put("mail.transport.protocol", "smtp");
    }

    /**
     * Class constructor
     * @param strTo the destination email
     * @param strFrom the originating email
     * @param strMsg the message details
     * @param strSubj the message subject
     * @param strCC the cc address
     * @param strBCC the bcc address
     */
    public EmailMsg(
        String[] strTo,
        String strFrom,
        String strSubj,
        String strMsg,
        String[] strCC,
        String[] strBCC)
    {
        // A null or empty array leaves the field null, so getPopulatedMimeMessage adds no
        // recipients of that type.
        if (strTo != null && strTo.length >0)
            toAddress = strTo;
        if (strCC != null && strCC.length >0)
            ccAddress = strCC;
        if (strBCC != null && strBCC.length >0)
            bccAddress = strBCC;
        from        = strFrom;
        subject     = strSubj;
        message     = strMsg;
        mailProps.put("mail.transport.protocol", "smtp");
    }

    /**
     * Class constructor
     * @param strTo the destination email
     * @param strFrom the originating email
     * @param strMsg the message details
     * @param strSubj the message subject
     */
    public EmailMsg(
        String[] strTo,
        String strFrom,
        String strSubj,
        String strMsg)
    {
        // The array reference is kept as given. A null array adds no TO recipients; an empty array
        // adds none either.
        toAddress = strTo;
        from        = strFrom;
        subject     = strSubj;
        message     = strMsg;
        mailProps.put("mail.transport.protocol", "smtp");
    }

    /**
	 * @return encoding type used in email
	 */
	public String getEncoding() {
		return encoding;
	}
	
	/**
	 * Set the encoding type used in email
	 * @param encodingType
	 */
	public void setEncoding(String encodingType) {
		this.encoding = encodingType;
	}

	/**
     * Send the message as HTML
     */
    public void sendHtml() throws MessagingException
    {
        MimeMessage msg = getPopulatedMimeMessage();
        msg.setHeader("X-Mailer", "sendHtml");
        msg.setSentDate(new Date());
        // The subject and the HTML charset both use getEncoding(). As in send(), a null encoding
        // lets JavaMail choose its default charset.
        if (getEncoding() == null) {
            msg.setSubject(subject);
            msg.setDataHandler(new DataHandler(message, "text/html"));
        } else {
            msg.setSubject(subject, getEncoding());
            msg.setDataHandler(new DataHandler(message, "text/html;charset=" + getEncoding()));
        }
        
        Transport.send(msg);
    }

    /**
     * Send the message as plain text
     */
    public void send() throws MessagingException
    {
    	MimeMessage msg = getPopulatedMimeMessage();

        // A null encoding lets JavaMail choose its default charset for the subject and body.
        // Otherwise both are encoded with the given charset.
        if (encoding == null) {
	       	msg.setSubject(subject);
	        msg.setText(message);
        } else {
	       	msg.setSubject(subject, encoding);
	        msg.setText(message, encoding);
        }
        
        Transport.send(msg);
    }
    
    /**
     * Gets the populated mime message.
     * 
     * @return MimeMessage the mime message
     * @throws  MessagingException when fails to get mime message
     */
    private MimeMessage getPopulatedMimeMessage() throws MessagingException
    {
        // getInstance returns a new session built from this message's properties, so each
        // instance uses its own server and port.
        Session session = Session.getInstance(mailProps, null);
        MimeMessage msg = new MimeMessage(session);
        // set the message's from
        msg.setFrom(new InternetAddress(from));
        // split apart multiple recipients
        if (toAddress != null) {
            for(int toCount=0;toCount<toAddress.length;toCount++) {
            	// InternetAddress.parse with strict set to false splits comma-separated lists, so
            	// one array entry may add several addresses. A malformed entry throws
            	// AddressException, and no message is sent.
            	msg.addRecipients(Message.RecipientType.TO, InternetAddress.parse(toAddress[toCount], false));
            }
        }

        // split apart multiple cc's
        if (ccAddress != null) {
            for(int ccCount=0;ccCount<ccAddress.length;ccCount++) {
            	msg.addRecipients(Message.RecipientType.CC, InternetAddress.parse(ccAddress[ccCount], false));
            }
        }

        // split apart multiple bcc's
        if (bccAddress != null) {
            for(int bccCount=0;bccCount<bccAddress.length;bccCount++) {
            	msg.addRecipients(Message.RecipientType.BCC, InternetAddress.parse(bccAddress[bccCount], false));
            }
        }
		return msg;
	}
}
