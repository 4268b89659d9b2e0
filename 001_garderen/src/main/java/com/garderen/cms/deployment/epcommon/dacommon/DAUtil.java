package com.garderen.cms.deployment.epcommon.dacommon;

import com.garderen.cms.client.msg.deployment.Slug;
import com.garderen.cms.deployment.epagent.dagent.DAMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPHeaderElement;

import org.apache.axis.Constants;
import org.apache.axis.Message;

/**
 * Utility class for the Deployment Agent application.
 *
 * <P>This class provides various utilities needed for processing
 * the SOAP headers and attachments etc. that are shared by the
 * various deployment modules.
 */
public class DAUtil {

    /**
     * getHeaderValue looks up DA system headers only in this namespace.
     */
    private static final String SYSTEM_HEADER_NS =
            "http://www.garderen.com/VCM/DA/SystemHeaders";

    private static final String MSG_PARAMS_HEADER_NS =
            "http://www.garderen.com/VCM/DA/MsgParams";
    // Give the relative path to the properties file
    private static final String DAPROXY_WSDD_FILE =
        "com/garderen/cms/deployment/epproxy/daproxy/VgnDAProxyWSDD.properties";

    // For '-agent' implementation  -- EPA endpoint
    // Give the relative path to the properties file
    private static final String DAGENT_WSDD_FILE =
        "com/garderen/cms/deployment/epagent/dagent/VgnDAgentWSDD.properties";

    private static final String SERVICE_NAME = "urn:VgnDeploymentService";

    private static final String DEPLOYMENT_URI = "/vgndeployment";

    private static final QName ATTACHMENT_QNAME =
           new QName(SERVICE_NAME,"DataHandler");

    private static final QName DARESULT_QNAME =
           new QName(SERVICE_NAME,"DAResult");

    private static final QName DAHEADERS_QNAME =
           new QName(SERVICE_NAME,"Headers");

    private static final QName EPSUBSCRIPTION_QNAME =
           new QName(SERVICE_NAME,"EpSubscription");

    private static final QName STRING_QNAME =
           Constants.SOAP_STRING;

    private static ContextLogger logger =
        LoggingManager.getContextLogger( DAUtil.class );

    public static QName getStringQName() {
        return STRING_QNAME;
    }
    public static QName getAttachmentQName() {
        return ATTACHMENT_QNAME;
    }
    public static QName getDAResultQName() {
        return DARESULT_QNAME;
    }
    public static QName getDAHeadersQName() {
        return DAHEADERS_QNAME;
    }

    public static QName getDAEPSubscriptionQName() {
        return EPSUBSCRIPTION_QNAME;
    }

    public static String getDASOAPHeaderNamespace() {
        return SYSTEM_HEADER_NS;
    }

    // Give the relative path to the properties file
    // For '-proxy' implementation   -- For EPI  stub
    public static String getDAProxyWSDDFile() {
        return DAPROXY_WSDD_FILE;
    }

    // For '-agent' implementation  -- EPA endpoint
    public static String getDAgentWSDDFile() {
        return DAGENT_WSDD_FILE;
    }

    public static String getDAServiceName() {
        return SERVICE_NAME;
    }

    public static String getDAURI() {
        return DEPLOYMENT_URI;
    }

    /**
     * Returns the value of the specified SOAP header element as a string.
     *
     * @param soapMsg SOAP message that contains the headers element
     * @param hdrName SOAP header name
     * @return String representation of the header element if found;
     *  otherwise, <code>null</code>
     */
    public static String getHeaderValue(Message soapMsg, String hdrName)
    {
        String value = null;
        try {
            // Any failure, including a message with no envelope, is swallowed and yields null.
            // Callers therefore cannot tell a missing header from an error.
            SOAPHeaderElement hdrElement = soapMsg.getSOAPEnvelope().getHeaderByName(getDASOAPHeaderNamespace(), hdrName);
            if (hdrElement != null) {
                value = hdrElement.getValue();
            }
        } catch (Throwable t) {
        }
        return value;
    }

    /**
     * Platform line separator, read once when the class loads.
     */
    public static String NL = System.getProperty("line.separator");

    /**
     * This utility method should be called to ensure a
     * directory exists. If the directory does not exist,
     * an attempt to create the directory is made, retrying
     * a few times on failure.
     *
     * @param pathName Specifies the directory path
     * @return true if the directory exists or was created; otherwise, false
     */
    public static boolean mkdirp(String pathName) {
        // returns true if directory exists or was created, otherwise false

        boolean result = false;
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("mkdirp (" + pathName + ")");
            }

            File dirFile = new File(pathName);
            // Only existence is checked, so an existing path counts as success even if it is a
            // regular file.
            if (!dirFile.exists()) {
                // Up to 5 attempts, with a 50 ms pause after each failed check, so at most 250 ms
                // is spent sleeping. An exception in an attempt is logged and the loop moves on
                // without pausing.
                for (int tries = 0; tries < 5; tries++) {
                    try {
                        // Create the directory now...
                        dirFile.mkdirs();

                        // Check if the directory exists now...
                        if (dirFile.exists()) {
                            result = true; // Success!
                            break; // Done!
                        } else {
                            // fail... just try again later..
                            // sleep for "awhile" before we try again
                            Thread.sleep(50);
                        }

                    } catch (Throwable t) {
                        unexpectedException(logger, t);
                    }
                }

                // The directory was *not* created...
                if (!dirFile.exists()) {
                    result = false;
                }

            } else {
                // It already exists...
                result = true;
            }
            return result;

        } finally {
            if (logger.isDebugEnabled()) {
                if (!result) {
                    logger.debug("mkdirp failed");
                }
            }
        }
    }


    /**
    * Returns the stack trace for a throwable as a string.
    *
    * @param e throwable that contains a stack trace
    * @return String representation of the stack trace
    */
    public static String stackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter spw = new PrintWriter(sw);
        e.printStackTrace(spw);
        // Closing a StringWriter does not discard its buffer, so toString still returns the trace
        // afterwards.
        try {
            spw.close();
            sw.close();
        } catch (IOException x) {
        }
        return sw.toString();
    }



    /**
    * Reads an object from a file and returns the object.
    *
    * @param filename[in] Name of the file that contains
    * the serialized object.
    * @return object that has been read from the file or
    * null if there is a read failure.
    */

    public static Object readObjectFromFile(String filename)
    {
        // Returns null on any failure, such as a missing file, a corrupt stream or an unknown
        // class, after logging message 64 with the file name and the exception. A file holding a
        // serialized null also yields null, and the caller cannot tell the two cases apart.
        Object obj = null;

        ObjectInputStream objectStream = null;
        FileInputStream fileStream = null;

        try {

            fileStream = new FileInputStream(filename);
            objectStream = new ObjectInputStream(fileStream);
            obj = objectStream.readObject();

        } catch (Throwable t) {

            MsgObject mo = DAMsg.getMsgObject("64", filename);
            logger.error(mo);

            unexpectedException( logger, t);

        } finally {

            try {
                // Closing the object stream also closes the file stream beneath it. The separate
                // file-stream close covers the case where the ObjectInputStream constructor failed
                // and only the file is open.
                if (objectStream != null) {
                    objectStream.close();
                }
                objectStream = null;
                if (fileStream != null) {
                    fileStream.close();
                }
                fileStream = null;
            } catch (Throwable t) {
                unexpectedException( logger, t);
            }

        }
        return obj;
    }

    /**
     * Same behaviour as the String overload; the absolute path goes into the log message.
     */
    public static Object readObjectFromFile(File filename)
    {
        Object obj = null;

        ObjectInputStream objectStream = null;
        FileInputStream fileStream = null;

        try {

            fileStream = new FileInputStream(filename);
            objectStream = new ObjectInputStream(fileStream);
            obj = objectStream.readObject();

        } catch (Throwable t) {

            MsgObject mo = DAMsg.getMsgObject("64", filename.getAbsolutePath());
            logger.error(mo);

            unexpectedException( logger, t);

        } finally {

            try {
                if (objectStream != null) {
                    objectStream.close();
                }
                objectStream = null;
                if (fileStream != null) {
                    fileStream.close();
                }
                fileStream = null;
            } catch (Throwable t) {
                unexpectedException( logger, t);
            }

        }
        return obj;
    }

    /**
     * Opening the file truncates any existing content, so a failed write can leave a partial or
     * empty file behind. Returns false if opening, serializing or closing fails.
     */
    public static boolean writeObjectToFile( File filename, Object object )
    {
        boolean bSuccess = false;

        ObjectOutputStream oos = null;
        FileOutputStream file = null;

        try {

            file = new FileOutputStream( filename );
            oos = new ObjectOutputStream( file );
            oos.writeObject(object);
            bSuccess = true;

        } catch (Throwable t) {

            unexpectedException(logger, t);

        } finally {

            try {
                if (oos != null) {
                    oos.close();
                }
                oos = null;
            } catch (Throwable t) {
                bSuccess = false;
                unexpectedException(logger, t);
            }
            try {
                if (file != null) {
                    file.close();
                }
                file = null;
            } catch (Throwable t) {
                bSuccess = false;
                unexpectedException(logger, t);
            }
        }

        return bSuccess;
    }

    /**
    * Extracts the exception message and the exception stack trace
    * and logs a DA exception message as an ERROR.
    *
    * @param localLogger Context Logger instance; the class logger is used if null
    * @param t Throwable instance
    */
    public static void unexpectedException( ContextLogger localLogger, Throwable t )
    {
        // A null logger falls back to this class's logger.
        if (localLogger == null)
            localLogger = logger;

        // The stack trace string is built only when error logging is enabled.
        if (localLogger.isErrorEnabled()) {
            MsgObject mo = DAMsg.getMsgObject("29", t.getMessage(), stackTrace(t) );
            localLogger.error(mo);
        }
    }


    /**
    * Returns the slug expiration flag. If the check fails, the error
    * is logged at debug level and the slug is treated as expired.
    *
    * @param slug
    * @return The slug expiration flag
    */
    public static boolean bSlugExpired(Slug slug) {
        // Defaults to expired, so any error while checking, including a null slug, makes the slug
        // count as expired.
        boolean bExpired = true;
        try {
            bExpired = slug.isExpired();
        } catch (Throwable t) {
            logger.debug("Slug expiration cache file error while checking expirattion: " + t.getMessage());
        }
        return bExpired;
    }

    public static void recordSlugUsage(Slug slug) {
        // Failures while recording usage are logged at debug level only and never reach the
        // caller.
        try {
            slug.recordUsage();
        } catch (Throwable t) {
            logger.debug("Slug expiration cache file error while recording Slug usage: " + t.getMessage());
        }
    }
}
