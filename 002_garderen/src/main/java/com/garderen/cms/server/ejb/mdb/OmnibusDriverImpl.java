package com.garderen.cms.server.ejb.mdb;

import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.OmnibusDriverBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * The MessageDriven bean for OmnibusDriver.
 */
public class OmnibusDriverImpl
{
    // logger for this class, determined using the class name
    private static final ContextLogger logger = LoggingManager.getContextLogger(OmnibusDriverImpl.class);

    /**
     * The BM that this bean delegates to.
     */
    private OmnibusDriverBm mBm = null;

    /**
     * Constructor for OmnibusDriverImpl.
     */
    public OmnibusDriverImpl()
    {
        // The business object is fetched once per instance, and every operation is delegated to
        // it.
        mBm = OmnibusDriverBm.getInstance();
    }

    /**
     * The <code>onMessage</code> delivery method for an asynchronous container.
     * 
     * @param env
     *          The current environment object.
     * @param msgObj
     *          The message object.
     */
    public void onMessage(Environ env, Message msgObj)
    {
        // startTime is set again after the redelivery check, so the debug timing covers only the
        // work from that point on.
        long startTime = 0;
        String jmsMsgId = null;
        //must be first call in any session EJB method!!!!!
        env.setTransactionRequired();
          
        try
        {
            jmsMsgId = msgObj.getJMSMessageID();
        }
        catch (JMSException jex)
        {
            // getJMSMessageID always succeed per spec, unless serious internal jms
            // error occurs. logging here is useless in that case.
        } // try..catch

        if (logger.isDebugEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.debug(" -------- Received omnibus message: " + jmsMsgId  + " --- ");
        } // if logDebug
        try
        {
            // Check for redelivery of the message. A redelivered message may already
            // have been processed; all we know is that the delivery header on the
            // message was marked. It is simply processed again, which may incur some
            // redundant processing.
            //
            if (msgObj.getJMSRedelivered()) // reads the JMSRedelivered header
            {
                // the message must be considered for reporcessing since the JMS provider
                // failed to dispatch it successfully.
                if (logger.isDebugEnabled())
                    logger.debug(msgObj.getStringProperty("omnibusOp") + " Processing redelivered message.");
            } // if redelivered

            // This is set whether or not debug logging is on, unlike the arrival check above.
            startTime = System.currentTimeMillis();

            String omnibusOp = msgObj.getStringProperty("omnibusOp");
            // A missing or empty omnibusOp or opId ends the method normally, without
            // setRollbackOnly, and nothing is handed to the business object.
            if (omnibusOp == null || omnibusOp.length() == 0)
            {
                if (logger.isDebugEnabled())
                    logger.debug("omnibusOp not found in Omnibus message");
                return;
            }

            String opIdStr = msgObj.getStringProperty("opId");
            if (opIdStr == null || opIdStr.length() == 0)
            {
                if (logger.isDebugEnabled())
                    logger.debug("opId not found in omnibus message");
                return;
            }

            ObjectId opId = new ObjectId(opIdStr);
            Properties props = new Properties();
            // Every JMS property, including omnibusOp and opId, is copied as a string into props
            // for the business object.
            Enumeration e = msgObj.getPropertyNames();
            while (e.hasMoreElements())
            {
                String pName = (String) e.nextElement();
                String pVal  = msgObj.getStringProperty(pName);
                props.setProperty(pName, pVal);
            } // while

            if (logger.isDebugEnabled()) logProperties(jmsMsgId, props);

            // The context must be set before handleOmnibusOp, which receives only the operation
            // name.
            mBm.setContext(env, opId, props);

            mBm.handleOmnibusOp(omnibusOp);
        } // try
        catch (Throwable t)
        {
            // we have a problem log it and roll back.
            MsgObject msgO = SMDBMsg.getMsgObject("35");
            if (logger.isErrorEnabled()) logger.error(msgO, t);

            // set backout bit on context and process it as failed message.
            env.setRollbackOnly();
        } // catch
        finally
        {
            // This runs on every path, including the early returns for a missing omnibusOp or
            // opId.
            env.closeConnection();
            env.setTransactionUnknown();

            if (logger.isDebugEnabled())
            {
                long endTime = System.currentTimeMillis();
                logger.debug(" -------- Omnibus message processed in (" +
                                   (endTime - startTime) + ") msecs.");
            } // if logDebug
        } // finally
    } // onMessage

    /**
     * An absent "chunkSize" gives 30. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getChunkSize(Properties props)
    {
        String s = props.getProperty("chunkSize", "30");
        return Integer.parseInt(s);
    } // getChunkSize()

    /**
     * An absent "failureThreshold" gives 3, with the same parsing rule as getChunkSize.
     */
    private int getFailureThreshold(Properties props)
    {
        String s = props.getProperty("failureThreshold", "3");
        return Integer.parseInt(s);
    } // getFailureThreshold()

    /**
     * This builds one multi-line debug entry: a header line with the JMS id, one tab-indented
     * "name: value" line per property, and a closing rule.
     */
    private void logProperties(String jmsMsgId, Properties props)
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(OmnibusRegistry.NL + "\t\t-------------------    Omnibus Message: " + jmsMsgId + " --- ");

        Enumeration enu = props.propertyNames();
        while (enu.hasMoreElements())
        {
            String propName = (String) enu.nextElement();
            String propValue  = (String) props.get(propName);
            strBuf.append(OmnibusRegistry.NL + "\t\t\t" + propName + ": " + propValue);
        } // while enum hascontents.
        strBuf.append(OmnibusRegistry.NL + "\t\t----------------------------------------------------------------- ");

        logger.debug(OmnibusRegistry.NL + strBuf.toString());
    }

} // class OmnibusDriverImpl
