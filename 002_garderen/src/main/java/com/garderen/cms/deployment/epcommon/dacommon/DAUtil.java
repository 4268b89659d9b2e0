/*
 * Gathers shared helpers for SOAP messaging and local files. Getters return fixed QNames, a header
 * namespace, resource paths, a service name and a URI. Other routines read a SOAP header, create
 * directories with retries and serialize objects to and from files. These routines report failure
 * by returning null or false and logging through DAMsg message keys rather than throwing.
 * unexpectedException is the common sink that logs a throwable with its stack trace.
 */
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

import org.apache.axis.Message;

public class DAUtil {

	private static final String SYSTEM_HEADER_NS = "http://www.vendor.example/VCM/DA/SystemHeaders";
	private static final String MSG_PARAMS_HEADER_NS = "http://www.vendor.example/VCM/DA/MsgParams";

	private static final String DAPROXY_WSDD_FILE = "/com/garderen/cms/deployment/epproxy/daproxy/VgnDAProxyWSDD.properties";
	private static final String DAGENT_WSDD_FILE = "/com/garderen/cms/deployment/epagent/dagent/VgnDAgentWSDD.properties";
	
	private static final String SERVICE_NAME = "urn:VgnDeploymentService";
	private static final String DEPLOYMENT_URI = "/vgndeployment";

	// Various Qualified Names
	private static final QName ATTACHMENT_QNAME = new QName("urn:VgnDeploymentService", "DataHandler");
	private static final QName DARESULT_QNAME = new QName("urn:VgnDeploymentService", "DAResult");
	private static final QName DAHEADERS_QNAME = new QName("urn:VgnDeploymentService", "Headers");
    private static final QName EPSUBSCRIPTION_QNAME = new QName("urn:VgnDeploymentService", "EpSubscription");
    /**
     * The SOAP string type QName supplied by Axis.
     */
    private static final QName STRING_QNAME = org.apache.axis.Constants.SOAP_STRING;
	
	/**
	 * The default logger; unexpectedException falls back to it when passed null.
	 */
	private static ContextLogger logger =  LoggingManager.getContextLogger(DAUtil.class);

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
	
    public static QName getDAEPSubscriptionQName(){
        return EPSUBSCRIPTION_QNAME;
    }

	public static String getDASOAPHeaderNamespace() {
		return SYSTEM_HEADER_NS;
	}
	
    public static String getDAProxyWSDDFile(){
        return DAPROXY_WSDD_FILE;
    }

    public static String getDAgentWSDDFile() {
        return DAGENT_WSDD_FILE;
    }

    public static String getDAServiceName(){
		return SERVICE_NAME;
	}	

	public static String getDAURI(){
		return DEPLOYMENT_URI;
	}	

    /**
     * Looks up hdrName only in the namespace from getDASOAPHeaderNamespace. Null means the header
     * was absent, or that the lookup threw, because every Throwable is swallowed.
     */
    public static String getHeaderValue(Message soapMsg, String hdrName) {
        String value = null;

        try {
            SOAPHeaderElement hdrElement = soapMsg.getSOAPEnvelope().getHeaderByName(getDASOAPHeaderNamespace(), hdrName);
            if (hdrElement != null) {
                value = hdrElement.getValue();
            }
        } catch (Throwable t) {
        }

        return value;
    }
    
    /**
     * Returns true when pathName exists at the end, whether it existed before or was created here.
     * exists() is tested, not isDirectory(), so an existing regular file at that path also counts
     * as success.
     */
    public static boolean mkdirp(String pathName) {
    	boolean result = false;
    	
    	try {
            if (logger.isDebugEnabled()) {
                logger.debug("mkdirp (" + pathName + ")");
            }
            
            File dirFile = new File(pathName);
            if (!dirFile.exists()) {
            	// Makes up to five mkdirs attempts with a 50 ms pause after each miss, so a path
            	// that never appears costs about 250 ms of sleeping. A throwable in one try is
            	// logged, and the loop goes on.
            	for (int nTries = 0; nTries < 5; nTries++) {
                	try {
                		dirFile.mkdirs();
                		if (dirFile.exists()) {
                			result = true;
                			break;
                		}
                		Thread.sleep(50);
                	} catch (Throwable t) {
                		unexpectedException(logger, t);
                	}           		
            	}
        		// Re-checks after the loop so the result matches the path's state after the last
        		// attempt.
        		if (!dirFile.exists()) {
        			result = false;        			
        		}    
            } else {
            	result = true;
            }
            
    	} finally {
            if (logger.isDebugEnabled()) {
	              if (!result) {
	            	  logger.debug("mkdirp failed");
	              }
            }   		
    	}
    	
    	return result;
    }

    /**
     * Renders the full trace into a String. The catch exists because StringWriter.close declares
     * IOException.
     */
    public static String stackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter spw = new PrintWriter(sw);
        e.printStackTrace(spw);

        try {
            spw.close();
            sw.close();
        } catch (IOException x) {
        }

        return sw.toString();
    }
    
	/**
	 * Yields null, after logging key 64 with the filename and then the stack trace, on any failure
	 * to open, read or resolve the class. A file holding a serialized null also yields null, so
	 * callers cannot tell the two cases apart.
	 */
	public static Object readObjectFromFile(String filename) {
		Object obj = null;
        ObjectInputStream objOs = null;            
        FileInputStream fsIs = null;

        try {
            fsIs = new FileInputStream(filename);
            objOs = new ObjectInputStream(fsIs);

            obj = objOs.readObject();

        } catch (Throwable t) {
            MsgObject mo = DAMsg.getMsgObject("64", filename);
            logger.error(mo);
            DAUtil.unexpectedException(logger, t);
        } finally {
            // Closing objOs also closes fsIs. The separate fsIs close covers the case where the
            // ObjectInputStream constructor threw, which leaves objOs null.
            try {
                if (objOs != null) {
                    objOs.close();
                    objOs = null;
                }

                if (fsIs != null) {
                    fsIs.close();
                    fsIs = null;
                }

            } catch (Throwable t) {
                DAUtil.unexpectedException(logger, t);
            }
        }

		return obj;
	}		
	
	/**
	 * Same as the String overload, but logs the file's absolute path.
	 */
	public static Object readObjectFromFile(File filename) {
		Object obj = null;
        ObjectInputStream objOs = null;            
        FileInputStream fsIs = null;

        try {
            fsIs = new FileInputStream(filename);
            objOs = new ObjectInputStream(fsIs);

            obj = objOs.readObject();

        } catch (Throwable t) {
            MsgObject mo = DAMsg.getMsgObject("64", filename.getAbsolutePath());
            logger.error(mo);
            DAUtil.unexpectedException(logger, t);
        } finally {
            try {
                if (objOs != null) {
                    objOs.close();
                    objOs = null;
                }

                if (fsIs != null) {
                    fsIs.close();
                    fsIs = null;
                }

            } catch (Throwable t) {
                DAUtil.unexpectedException(logger, t);
            }
        }

		return obj;
	}
	
	/**
	 * Returns true once writeObject has returned and the streams have closed. Failures are logged, never thrown.
	 */
	public static boolean writeObjectToFile(File filename, Object object) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        boolean bSuccess = false;

        try {
            // Opening replaces any existing content, so a later failure can leave the file empty
            // or partly written.
            fos = new FileOutputStream(filename);
            oos = new ObjectOutputStream(fos);

            oos.writeObject(object);
            bSuccess = true;

        } catch (Throwable t) {
            DAUtil.unexpectedException(logger, t);
        } finally {
            try {
                // The two closes sit in separate try blocks so fos is still closed when oos.close
                // throws. Either failing makes the result false, since closing oos flushes
                // buffered bytes.
                if (oos != null) {
                    oos.close();
                    oos = null;
                }
            } catch (Throwable t) {
                bSuccess = false;
                DAUtil.unexpectedException(logger, t);
            }
            try {
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
            } catch (Throwable t) {
                bSuccess = false;
                DAUtil.unexpectedException(logger, t);
            }
        }

        return bSuccess;		
	}

    /**
     * The parameter shadows the static field, hence the DAUtil.logger fallback. Only when error
     * logging is enabled is key 29 logged, with the message, which may be null, and the stack
     * trace.
     */
    public static void unexpectedException(ContextLogger logger, Throwable t) {
        if (logger == null) {
            logger = DAUtil.logger;
        }

        if (logger.isErrorEnabled()) {
            MsgObject mo = DAMsg.getMsgObject("29", t.getMessage(), stackTrace(t));
            logger.error(mo);
        }
    }

    public static boolean bSlugExpired(Slug slug) {
        // Starts at true, so a slug whose isExpired throws is treated as expired. The error is
        // logged only at debug level.
        boolean bExpired = true;

        try {
            bExpired = slug.isExpired();
        } catch (Throwable t) {
            logger.debug("Slug expiration cache file error while checking expirattion: "+t.getMessage());
        }

        return bExpired;
    }

    /**
     * A failure to record usage is logged at debug level and never reaches the caller.
     */
    public static void recordSlugUsage(Slug slug) {
        try {
            slug.recordUsage();
        } catch (Throwable t) {
            logger.debug("Slug expiration cache file error while recording Slug usage: "+t.getMessage());
        }
    }


    /**
     * The platform line separator, read once at class load. The field is public and not final, so
     * any code can reassign it.
     */
    public static String NL = System.getProperty("line.separator");

}
