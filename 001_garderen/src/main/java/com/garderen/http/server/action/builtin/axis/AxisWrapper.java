package com.garderen.http.server.action.builtin.axis;

import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Hashtable;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.apache.axis.utils.Messages;
import org.w3c.dom.Element;

/**
 * A simple wrapper around the axis server, exposing it as an HttpAction.
 * <p>
 */
public class AxisWrapper extends HttpAction
{
	/**
	 * Created on first use by getEngine and set back to null by cleanup.
	 */
	protected AxisServer mAxisServer = null;

	protected static ContextLogger logger = LoggingManager.getContextLogger(AxisWrapper.class.getName());
	String NL = System.getProperty("line.separator");
	/**
	 * The transport name given to every MessageContext this action creates.
	 */
	private String transportName = "Robin";

	private String mWSDDFile = null;
	private String mAttachmentsDir = null;

	public AxisWrapper()
	{
	}

	/**
	 * Builds the engine now rather than on the first request. Any Throwable is logged only at
	 * debug level and reported as false.
	 */
	public boolean initialize()
	{
		if (logger.isDebugEnabled())
			logger.debug("Initialize");

		try {
			getEngine();
			return true;
		} catch (Throwable t) {
			if (logger.isDebugEnabled())
				logger.debug(t, t);
			return false;
		}
	}

	/**
	 * this function added for compatibility, it invoke initialize in the base class
	 * 
	 * @param configId
	 * @param configFile
	 * @return boolean
	 */
	public boolean initialize(String configId, String configFile)
	{
		return initialize();
	}
	/**
	 * Read only when getEngine builds the engine, so set it before initialize or the first
	 * request.
	 */
	public void setWSDDFile(String mWSDDFile)
	{
		this.mWSDDFile = mWSDDFile;
	}

	/**
	 * Applied only when the engine is built, and only if its options table exists.
	 */
	public void setAttachmentsDir(String attachmentsDir)
	{
		this.mAttachmentsDir = attachmentsDir;
	}

    /**
	 * process fault message : code hacking
	 * 		remove runtime fault detail from the fault
	 * <p>
	 * @param   fault :		AxisFault
	 */
    protected void processAxisFault(AxisFault fault)
    {
        Element runtimeException = fault.lookupFaultDetail(Constants.QNAME_FAULTDETAIL_RUNTIMEEXCEPTION);
        if (runtimeException != null)
        {
            // Log it to the debug log for diagnostic purposes
            logger.debug(Messages.getMessage("axisFault00"), fault);

            // Squash the runtime exception detail.
            fault.removeFaultDetail(Constants.QNAME_FAULTDETAIL_RUNTIMEEXCEPTION);
        }
        // The stack trace detail is squashed from every fault.
        fault.removeFaultDetail(Constants.QNAME_FAULTDETAIL_STACKTRACE);
    }

    /**
     * "/services/EchoService" gives "EchoService" (10 is the length of "/services/"). "/Echo"
     * gives "Echo". A null path info stays null.
     */
    private String getTargetService(HttpActionRequest req)
	{
        // From http://<host>:<port>/axis/services/<service> we want
        // to extract <service> (e.g. EchoService)

        // always get the targetService from path info
		String targetService = req.getPathInfo();

        if ((targetService != null) && (targetService.startsWith("/services/")))
            targetService = targetService.substring(10);
        else
        {
            if ((targetService != null) && targetService.startsWith("/"))
                targetService = targetService.substring(1);
        }
		return targetService;
	}

    /**
     * Only POST is handled; GET keeps the inherited error reply. The timestamps are taken only
     * when debug logging is on and stay 0 otherwise.
     */
    public void doPost(HttpActionRequest req, HttpActionResponse res)
		throws IOException
    {
        long t0 = 0;
        long t1 = 0;
        long t2 = 0;
        long t3 = 0;
        long t4 = 0;

        String soapAction = null;

        MessageContext msgContext = null;

        if (logger.isDebugEnabled())
			t0 = System.currentTimeMillis();

        // Response Message
        Message responseMsg = null;
        String contentType = null;

        try
        {
			if (logger.isDebugEnabled())
			{
				logger.debug(NL + "\t------------------------------- RECEIVED REQUEST -------------------------------");
			}

			AxisServer engine = getEngine();
            // This IOException is not caught below, so it leaves doPost and no SOAP response is
            // written.
            if (null == engine)
            {
                IOException e = new IOException(Messages.getMessage("noEngine00"));

				if (logger.isDebugEnabled())
	                logger.debug("No Axis Engine!", e);

                throw e;
            }

            // Set up the MessageContext
            msgContext = createMessageContext(engine, req, res);
			// Create the request Message from the inputsource
			Message requestMsg = new Message(req.getInputStream(), false,
												req.getContentType(),
												req.getHeader("Content-Location"));
			msgContext.setRequestMessage(requestMsg);
			logger.debug("req uri=" +req.getRequestURI());
			msgContext.setProperty("transport.url", req.getRequestURI());

			// Grab the character encoding off the incoming SOAP (if there is one)
            // and keep it for output.
            try
            {
                String requestEncoding = (String)
                    requestMsg.getProperty(SOAPMessage.CHARACTER_SET_ENCODING);
                if (requestEncoding != null)
                    msgContext.setProperty(SOAPMessage.CHARACTER_SET_ENCODING,
                                           requestEncoding);
            }
            catch (javax.xml.soap.SOAPException e)
            {
                // Not a SOAPMessage, ignore
            }

            String targetSvc = getTargetService(req);
			// With no path info, no target is set here and the engine picks the service.
			if (targetSvc!=null)
			{
				msgContext.setTargetService(targetSvc);
			}

            try
            {
                // Get the SOAPAction, if any.
                soapAction = getSoapAction(req);
                // The header value is passed through unchanged, quotes included.
                if (null != soapAction)
                {
                    msgContext.setUseSOAPAction(true);
                    msgContext.setSOAPActionURI(soapAction);
                }
                if (logger.isDebugEnabled())
					t1 = System.currentTimeMillis();

                // Invoke the Axis server
                engine.invoke(msgContext);
                if (logger.isDebugEnabled())
					t2 = System.currentTimeMillis();

                // Grab the response Message
                responseMsg = msgContext.getResponseMessage();
            }
            catch (AxisFault fault)
            {
                // Sets the status to 401 or 500 from the fault code. A response message the engine
                // already built takes precedence over one made from the fault.
                processAxisFault(fault);

                // Grab the response Message
                configureResponseFromAxisFault(res, fault);

				responseMsg = msgContext.getResponseMessage();

                if (responseMsg == null)
                    // Create a new Message for the fault, using the specified
                    // SOAP fault level.
                    responseMsg = new Message(fault);
            }
            catch (Exception e)
            {
                // Grab the response Message
                responseMsg = msgContext.getResponseMessage();

                // set HTTP Status
                res.setStatus(HttpURLConnection.HTTP_INTERNAL_ERROR);

                responseMsg = convertExceptionToAxisFault(e, responseMsg);
            }
        }
		// any exception during engine setup will be collected in doPost
		// process fault code and firewall
		catch (AxisFault fault)
		{
			processAxisFault(fault);

			// Grab the response Message
			configureResponseFromAxisFault(res, fault);

			// The context is null when the engine setup failed.
			responseMsg = (msgContext == null) ? null : msgContext.getResponseMessage();

			if (responseMsg == null)
				// Create a new Message for the fault, using the specified
				// SOAP fault level.
				responseMsg = new Message(fault);
		}

        if (logger.isDebugEnabled())
			t3 = System.currentTimeMillis();

        // With no response message nothing is written, and the status set earlier stands.
        if (responseMsg != null)
        {
            // Send the SOAP response back
            contentType = responseMsg.getContentType((msgContext == null) ? Constants.DEFAULT_SOAP_VERSION : msgContext.getSOAPConstants());

			sendResponse(contentType, res, responseMsg);
        }

        if (logger.isDebugEnabled())
		{
			t4 = System.currentTimeMillis();

			StringBuilder strBuf = new StringBuilder(1024);

			String operation = (msgContext == null) ? "" : msgContext.getTargetService() + "." + ((msgContext.getOperation()==null)?"":msgContext.getOperation().getName());
			long   totalTime = (t4-t0);

			strBuf.append(NL + "\t------------------ FINISHED PROCESSING REQUEST ( in "+totalTime+" msecs) ------------------");
			strBuf.append(NL + "\t\t\tRequested Sevice             : " + operation);
			strBuf.append(NL + "\t\t\tRequest Setup Time (msecs)   : " + (t1-t0));
			strBuf.append(NL + "\t\t\tRequest Process Time (msecs) : " + (t2-t1));
			strBuf.append(NL + "\t\t\tResponse Setup Time (msecs)  : " + (t3-t2));
			strBuf.append(NL + "\t\t\tResponse Send Time (msecs)   : " + (t4-t3));
			strBuf.append(NL + "\t\t\tResponse Content-Type        : " + contentType);

			strBuf.append(NL + "\t--------------------------------------------------------------------------------");
			logger.debug(strBuf.toString());
		}
    }

    /**
     * A 401 carries a Basic challenge so the client can retry with credentials.
     */
    private void configureResponseFromAxisFault(HttpActionResponse response ,AxisFault fault)
	{
		int status = getHttpActionResponseStatus(fault);

        if (status == HttpURLConnection.HTTP_UNAUTHORIZED )
            response.setHeader("WWW-Authenticate", "Basic realm=\"AXIS\"");

		response.setStatus(status);
	}

    private Message convertExceptionToAxisFault(Exception exception, Message responseMsg)
    {
        logger.debug(exception, exception);

        if (responseMsg == null)
        {
            AxisFault fault = AxisFault.makeFault(exception);

            // Strip RuntimeException fault details from the fault.
            processAxisFault(fault);

            // Create a new Message for the fault, using the specified
            // SOAP fault level.
            responseMsg = new Message(fault);
        }

        return responseMsg;
    }

    /**
     * A fault code whose local part starts with "Server.Unauth", e.g. "Server.Unauthorized", gives
     * 401; every other code gives 500.
     */
    protected int getHttpActionResponseStatus(AxisFault af)
	{
		return (af.getFaultCode().getLocalPart().startsWith("Server.Unauth"))? HttpURLConnection.HTTP_UNAUTHORIZED: HttpURLConnection.HTTP_INTERNAL_ERROR;
	}
    /**
     * The content type is set before the body is written. A SOAPException is rethrown as an
     * AxisFault.
     */
    private void sendResponse(String contentType, HttpActionResponse res, Message responseMsg)
		throws AxisFault, IOException
	{
		if ( responseMsg == null )
		{
			res.setStatus(HttpURLConnection.HTTP_NO_CONTENT );

			if (logger.isDebugEnabled())
			{
				logger.debug("NO AXIS MESSAGE TO RETURN!");
			}
		}
		else
		{
			try
			{
				res.setContentType(contentType);
				// serialize the SOAP part before writing the message
				responseMsg.getSOAPPartAsString();
				responseMsg.writeTo(res.getOutputStream());
			}
			catch (SOAPException e)
			{
				logger.debug(e, e);
				throw AxisFault.makeFault(e);
			}
		}

		// Flushing sends the status and headers even when no body was written.
		if (!res.isCommitted())
			res.flushBuffer();
	}

	 /**
		* This method creates a basic Axis messageContext and loads it up with essential information about the request and callback.
		*
		* @param engine - The Axis Server
		* @param req - The request from the browser
		* @return The message context that gets populated, evaluated and passed through the Axis core as
		* it is routed to the destination service endpoint.
		*
		* <p>
		*/
	private MessageContext createMessageContext(AxisEngine engine, HttpActionRequest req, HttpActionResponse res)
	{
		MessageContext msgContext = new MessageContext(engine);

		msgContext.setTransportName(transportName);

		// redirect BasicAuth Info to soap server implementations
		msgContext.setProperty("Authorization", req.getHeader("Authorization"));
		msgContext.setProperty ("realpath",   req.getRequestURI());
		msgContext.setProperty ("path",   req.getRequestURI());

		return msgContext;
	}

	private String getSoapAction(HttpActionRequest req)
	{
		String soapAction = req.getHeader("SOAPAction");

		return soapAction;
	}

	/**
	 * Checks again inside the lock so the engine is cleaned up only once. A later getEngine builds
	 * a fresh one.
	 */
	public void cleanup()
	{
		super.cleanup();
		// release the Axis server this action holds
        if (mAxisServer != null)
        {
            synchronized(this)
            {
                if (mAxisServer != null)
                {
                    mAxisServer.cleanup();
                    mAxisServer = null;
                }
            }
        }
	}

	/**
	 * <p>
	 * Return the Axis server, creating and configuring it on first use.
	 * <p>
	 */
	public AxisServer getEngine() throws AxisFault
	{
		if (mAxisServer == null)
		{
			AxisEngineConfigurationFactory af = new AxisEngineConfigurationFactory();

			// This is where you can set the server configuration file
			if (mWSDDFile == null )
				af.setServerConfigFile("VgnDefaultWSDD.properties");
			else
				af.setServerConfigFile(mWSDDFile);

			mAxisServer = new AxisServer(af.getServerEngineConfig());
			// Keeps configuration changes made at run time from being written back to the WSDD
			// file.
			mAxisServer.setShouldSaveConfig(false);

			Hashtable opts = mAxisServer.getOptions();
			if (opts != null && mAttachmentsDir != null)
			{
				mAxisServer.setOption("attachments.Directory", mAttachmentsDir);
				if (logger.isDebugEnabled()) {
					logger.debug("AttachmentDir set to " + mAttachmentsDir);
				}
			}
		}
		return mAxisServer;
	}
}
