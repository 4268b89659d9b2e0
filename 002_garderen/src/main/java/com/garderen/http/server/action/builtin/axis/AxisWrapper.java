package com.garderen.http.server.action.builtin.axis;

import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.xml.soap.SOAPException;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.apache.axis.utils.Messages;
import org.w3c.dom.Element;

/**
 * HTTP action that hands SOAP POST requests to an embedded Axis server and writes the Axis
 * response back. The server is built lazily on first use and released by cleanup().
 */
public class AxisWrapper extends HttpAction {

	protected AxisServer mAxisServer = null;
	protected static ContextLogger logger = LoggingManager.getContextLogger(AxisWrapper.class.getName());

	String NL = System.getProperty("line.separator");
	private String transportName = "SampleTransport";

	// Configuration File Values
	private String mWSDDFile = null;
	private String mAttachmentsDir = null;

	/**
	 * Initializes the action by creating the Axis engine.
	 * 
	 * @return Whether initialization succeeded.
	 */
	@Override
	public boolean initialize() {
		if (logger.isDebugEnabled()) {
			logger.debug("Initialize");
		}
		// Builds the engine now so configuration errors show up at initialization. Any Throwable
		// becomes a false return and is logged only at debug level.
		try {
			this.getEngine();
			return true;
		} catch (Throwable t) {

			if (logger.isDebugEnabled()) {
				logger.debug(t, t);
			}

			return false;
		}

	}

	/**
	 * Both arguments are ignored. The settings come from setWSDDFile and setAttachmentsDir, which
	 * are read only when the engine is built.
	 */
	public boolean initialize(String configId, String configFile) {
		return initialize();
	}

	/**
	 * @param wsddFile
	 *            The mWSDDFile to set.
	 */
	public void setWSDDFile(String wsddFile) {
		mWSDDFile = wsddFile;
	}

	/**
	 * @param attachmentsDir
	 *            The mAttachmentsDir to set.
	 */
	public void setAttachmentsDir(String attachmentsDir) {
		mAttachmentsDir = attachmentsDir;
	}

	protected void processAxisFault(AxisFault fault) {
		Element runtimeException = fault
				.lookupFaultDetail(Constants.QNAME_FAULTDETAIL_RUNTIMEEXCEPTION);

		// Faults carrying a runtime-exception detail have that detail stripped. The stack trace
		// detail is stripped from every fault before it can be serialized into a response.
		if (runtimeException != null) {
			logger.debug(Messages.getMessage("axisFault00"), fault);
			// remove the stack trace to avoid divulging java info
			fault
					.removeFaultDetail(Constants.QNAME_FAULTDETAIL_RUNTIMEEXCEPTION);
		}
		fault.removeFaultDetail(Constants.QNAME_FAULTDETAIL_STACKTRACE);
	}

	/**
	 * Returns args specified in the url
	 * 
	 * @param req
	 *            request
	 * @return target service
	 */
	private String getTargetService(HttpActionRequest req) {
		String targetService = req.getPathInfo();

		// 10 is the length of "/services/". For example, "/services/Foo" gives "Foo" and "/Foo"
		// gives "Foo". A null path info stays null, so no target service is set.
		if (targetService != null && targetService.startsWith("/services/")) {
			targetService = targetService.substring(10);
		} else if (targetService != null && targetService.startsWith("/")) {
			targetService = targetService.substring(1);
		}
		return targetService;
	}

	/**
	 * Performs all the work for receiving an axis SOAP request and returning an axis SOAP response.
	 * 
	 * @param req
	 *            HttpActionRequest
	 * @param res
	 *            HttpActionResponse
	 * 
	 */
	@Override
	public void doPost(HttpActionRequest req, HttpActionResponse res)
			throws IOException {
		// These are set only when debug is enabled; otherwise they stay 0 and are never read.
		long t0 = 0; // init time
		long t1 = 0; // setup request time
		long t2 = 0; // process request time
		long t3 = 0; // setup response time
		long t4 = 0; // send response time

		String soapAction = null;

		// Message Context
		MessageContext msgContext = null;

		if (logger.isDebugEnabled()) {
			t0 = System.currentTimeMillis();
		}

		Message responseMsg = null;
		String contentType = null;

		try {
			if (logger.isDebugEnabled()) {
				logger
						.debug(NL
								+ "\t------------------------------- RECEIVED REQUEST -------------------------------");
			}

			// Create an Engine.  This guy will hold deploy/undeploy
			// handlers and take care of any global configuration
			// we might have.
			AxisEngine engine = this.getEngine();

			if (engine == null) {
				IOException e = new IOException(Messages
						.getMessage("noEngine00"));

				if (logger.isDebugEnabled()) {
					logger.debug("No Axis Engine!", e);
				}

				throw e;
			}

			// Setup Message Context
			msgContext = createMessageContext(engine, req, res);

			// Set up a message to pass to the Axis engine
			Message requestMsg = new Message(req.getInputStream(), false, req
					.getContentType(), req.getHeader("Content-Location"));

			msgContext.setRequestMessage(requestMsg);

			logger.debug("req uri=" + req.getRequestURI());
			msgContext.setProperty(MessageContext.TRANS_URL, req
					.getRequestURI());

			// If the encoding cannot be read, the context keeps its default encoding.
			try {
				// set character set encoding and invoke
				String requestEncoding = (String) requestMsg
						.getProperty("javax.xml.soap.character-set-encoding");

				if (requestEncoding != null) {
					msgContext
							.setProperty("javax.xml.soap.character-set-encoding",
									requestEncoding);
				}
			} catch (javax.xml.soap.SOAPException e) {
				// Ignore
			}

			// Check the http headers for a target service
			String targetSvc = getTargetService(req);

			if (targetSvc != null) {
				msgContext.setTargetService(targetSvc);
			}

			// Check the http headers for a SOAP action
			try {

				soapAction = getSoapAction(req);

				// SOAPAction dispatch is turned on only when the header is present.
				if (soapAction != null) {
					msgContext.setUseSOAPAction(true);
					msgContext.setSOAPActionURI(soapAction);
				}

				if (logger.isDebugEnabled()) {
					t1 = System.currentTimeMillis();
				}

				// Process the message	
				engine.invoke(msgContext);

				if (logger.isDebugEnabled()) {
					t2 = System.currentTimeMillis();
				}

				responseMsg = msgContext.getResponseMessage();

			} catch (AxisFault fault) {

				// The status is 401 or 500, chosen from the fault code. A response message the
				// engine already built is kept; otherwise the fault itself is sent.
				processAxisFault(fault);
				configureResponseFromAxisFault(res, fault);
				responseMsg = msgContext.getResponseMessage();
				if (responseMsg == null) {
					responseMsg = new Message(fault);
				}

			} catch (Exception e) {
				// Any other failure forces status 500. A fault message is built only when the
				// engine produced no response.
				responseMsg = msgContext.getResponseMessage();
				res.setStatus(500);
				responseMsg = convertExceptionToAxisFault(e, responseMsg);
			}
		} catch (AxisFault fault) {
			// Faults raised before invoke, such as while building the engine, get the same
			// handling as faults from invoke.
			processAxisFault(fault);
			configureResponseFromAxisFault(res, fault);
			responseMsg = (msgContext == null) ? null : msgContext.getResponseMessage();
			if (responseMsg == null) {
				responseMsg = new Message(fault);
			}
		}

		if (logger.isDebugEnabled()) {
			t3 = System.currentTimeMillis();
		}

		// Only send Response if there is something
		if (responseMsg != null) {
			contentType = responseMsg.getContentType((msgContext == null) ? Constants.DEFAULT_SOAP_VERSION
					: msgContext.getSOAPConstants());
			sendResponse(contentType, res, responseMsg);
		}

		if (logger.isDebugEnabled()) {
			t4 = System.currentTimeMillis();

			StringBuilder strBuf = new StringBuilder(1024);

			// The operation is null when dispatch never happened, so the name part is left empty.
			String operation = (msgContext == null) ? "" : msgContext.getTargetService()
					+ "."
					+ ((msgContext.getOperation() == null) ? ""
							: msgContext.getOperation().getName());

			// Example: t0 = 1000 and t4 = 1250 give 250 msecs.
			long totalTime = t4 - t0;

			strBuf
					.append(NL
							+ "\t------------------ FINISHED PROCESSING REQUEST ( in "
							+ totalTime + " msecs) ------------------");

			strBuf.append(NL + "\t\t\tRequested Sevice             : "
					+ operation);
			strBuf.append(NL + "\t\t\tRequest Setup Time (msecs)   : "
					+ (t1 - t0));
			strBuf.append(NL + "\t\t\tRequest Process Time (msecs) : "
					+ (t2 - t1));
			strBuf.append(NL + "\t\t\tResponse Setup Time (msecs)  : "
					+ (t3 - t2));
			strBuf.append(NL + "\t\t\tResponse Send Time (msecs)   : "
					+ (t4 - t3));
			strBuf.append(NL + "\t\t\tResponse Content-Type        : "
					+ contentType);
			strBuf
					.append(NL
							+ "\t--------------------------------------------------------------------------------");
			logger.debug(strBuf.toString());
		}
	}

	/**
	 * Configures a <code>HttpActionResponse</code>'s headers and status code acording to the contents of the passed <code>AxisFault</code>
	 * 
	 * @param response
	 *            HttpActionResponse
	 * @param fault
	 *            AxisFault
	 */
	private void configureResponseFromAxisFault(HttpActionResponse response,
			AxisFault fault) {
		int status = getHttpActionResponseStatus(fault);
		// A 401 carries a Basic challenge so the client can retry with credentials.
		if (status == 401) {
			response.setHeader("WWW-Authenticate", "Basic realm=\"AXIS\"");
		}
		response.setStatus(status);
	}

	private Message convertExceptionToAxisFault(Exception exception,
			Message responseMsg) {

		logger.debug(exception, exception);

		// A response message that already exists takes precedence over the exception.
		if (responseMsg == null) { // convert exception to AxisFault
			AxisFault fault = AxisFault.makeFault(exception);
			processAxisFault(fault);
			responseMsg = new Message(fault);
		}
		return responseMsg;
	}

	/**
	 * @param af
	 * @return Returns the http status code that should be delivered with the response associated with this AxisFault.
	 */
	protected int getHttpActionResponseStatus(AxisFault af) {
		// Fault codes whose local part starts with "Server.Unauth" map to 401; every other fault
		// maps to 500.
		return af.getFaultCode().getLocalPart().startsWith("Server.Unauth") ? 401
				: 500;
	}

	/**
	 * Send an Axis response
	 * 
	 * <PRE>
	 * The response outputstream is not closed after the message is written to it.
	 * If there is no message, the status is set to 204.
	 * </PRE>
	 * 
	 * @param contentType
	 * @param res
	 * @param responseMsg
	 * @throws AxisFault
	 * @throws IOException
	 */

	private void sendResponse(String contentType, HttpActionResponse res,
			Message responseMsg) throws AxisFault, IOException {
		if (responseMsg == null) {
			res.setStatus(204);

			if (logger.isDebugEnabled()) {
				logger.debug("NO AXIS MESSAGE TO RETURN!");
			}

		} else {
			// set content type
			try {
				res.setContentType(contentType);

				// Render the SOAP part as a string before writing.
				responseMsg.getSOAPPartAsString();

				OutputStream outStream = res.getOutputStream();

				responseMsg.writeTo(outStream);

			} catch (javax.xml.soap.SOAPException e) {				
				logger.debug(e, e);
				throw AxisFault.makeFault(e);
			}
		}

		// Flushes only while nothing has been committed, so headers and status still reach the
		// client.
		if (!res.isCommitted()) {
			res.flushBuffer();
		}
	}

	/**
	 * Creates the message context for a request.
	 */
	private MessageContext createMessageContext(AxisEngine engine,
			HttpActionRequest req, HttpActionResponse res) {
		MessageContext msgContext = new MessageContext(engine);

		msgContext.setTransportName(transportName);

		// set up to find security credentials
		msgContext.setProperty("Authorization", req.getHeader("Authorization"));

		// set path to find *local* wsdl
		msgContext.setProperty("realpath", req
				.getRequestURI());
		msgContext.setProperty("path", req.getRequestURI());

		return msgContext;
	}

	/**
	 * @param req
	 * @return the SOAPAction header, or null
	 */
	private String getSoapAction(HttpActionRequest req) {
		String soapAction = null;
		// Check the http headers for a SOAP action
		soapAction = req.getHeader("SOAPAction");
		return soapAction;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.server.action.HttpAction#cleanup()
	 */
	@Override
	public void cleanup() {
		super.cleanup();
		// The inner check means a caller that waited for the lock skips a cleanup another caller
		// already finished.
		if (mAxisServer != null) {
			synchronized (this) {
				if (mAxisServer != null) {
					mAxisServer.cleanup();
					mAxisServer = null;
				}
			}
		}
	}

	public AxisServer getEngine() throws AxisFault {

		// Built once per instance. Later calls return the same server until cleanup() clears it,
		// so setter changes after that point are not seen.
		if (mAxisServer == null) {

			AxisEngineConfigurationFactory af = new AxisEngineConfigurationFactory();

			if (mWSDDFile == null) {
				af.setServerConfigFile("VgnDefaultWSDD.properties");
			} else {
				af.setServerConfigFile(mWSDDFile);
			}

			mAxisServer = new AxisServer(af.getServerEngineConfig());

			// Configuration changes made by the engine are not written back.
			mAxisServer.setShouldSaveConfig(false);

			Hashtable opts = mAxisServer.getOptions();

			// The attachment directory is set only when one was configured and the engine exposes
			// options.
			if (opts != null && mAttachmentsDir != null) {
				mAxisServer.setOption("attachments.Directory",
						mAttachmentsDir);
				if (logger.isDebugEnabled()) {
					logger.debug("AttachmentDir set to " + mAttachmentsDir);
				}
			}
		}
		return mAxisServer;
	}

}
