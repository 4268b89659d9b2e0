package com.garderen.cms.deployment.epproxy.daproxy;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.msg.deployment.ContentTransferState;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.client.msg.deployment.Slug;
import com.garderen.cms.deployment.epcommon.dacommon.DAResult;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.deployment.epproxy.IEndpointProxy;
import com.garderen.cms.deployment.epproxy.IEndpointProxyContext;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.SimpleChain;
import org.apache.axis.SimpleTargetedChain;
import org.apache.axis.attachments.OctetStream;
import org.apache.axis.attachments.OctetStreamDataSource;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory;
import org.apache.axis.handlers.SimpleSessionHandler;
import org.apache.axis.message.SOAPHeaderElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The DAProxy class implements the IEndpointProxy interface for communicating
 * with an external Deploy Agent (DA) service over SOAP.
 */
public class DAProxy implements IEndpointProxy
{
	// holds DA Proxy initialization parameters
	private Map m_InitParams = null;

	// The dispatcher may provide the Proxy with specific message parameters
	// that are added to the headers of each request.
	private Map m_MessageParams = null;

	// holds Service instance
	private Service m_Service = null;

	private static ContextLogger logger = LoggingManager.getContextLogger( JobEngineConst.JE_LOGGING_CONTEXT + ".DAProxy");

	// Property names for initialization parameters
	private static final String HOST            = "HOST";  
    private static final String PORT            = "PORT";
    private static final String PROTOCOL        = "PROTOCOL";
    private static final String RESPONSETIMEOUT = "RESPONSETIMEOUT";

    // location of the HTTP/HTTPS endpoint of the DA Service	
	private String m_DAHost;
	private int m_DAPort;
	private String m_DAProtocol;
	/**
	 * Until initialize reads RESPONSETIMEOUT, calls wait up to Integer.MAX_VALUE ms.
	 */
	private Integer m_ResponseTimeout = new Integer(Integer.MAX_VALUE);
	/**
	 * One sender per proxy, used as the pivot for both the http and the https transport.
	 */
	private CommonsHTTPSender mHttpSender = new CommonsHTTPSender();
	
	// constant used for msg parameters
	private static final String DAPROXY = "DAPROXY -- ";

	// Global newline that can also be directly used for all platforms.
	public static String NL = System.getProperty("line.separator");

	// ////////////////////////////////////////////////////////////////////////
	//
	// APIs used for connecting to the Deploy Agent
	//
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Get the Client Config required for retrieving an instance of the service
	 * 
	 * @return SimpleProvider
	 */
	private SimpleProvider getClientConfig()
	{
		SimpleProvider clientConfig = new SimpleProvider();

		// The same handler instance sits in the request and the response chain. Session data it
		// records from a response is therefore sent with later requests.
		Handler sessionHandler = new SimpleSessionHandler();

		SimpleChain reqHandler = new SimpleChain();
		SimpleChain respHandler = new SimpleChain();
		reqHandler.addHandler( sessionHandler );
		respHandler.addHandler( sessionHandler );

		// Sets recoverable-error retry on the shared sender; processCall adds its own single retry
		// on top.
		mHttpSender.enableRetryRecoverableErrors( true );
		Handler pivot = mHttpSender;
		Handler transport = new SimpleTargetedChain( reqHandler, pivot, respHandler );

		// Both schemes map to one transport, so either PROTOCOL value uses the same sender and
		// session handler.
		clientConfig.deployTransport( "http", transport );
		clientConfig.deployTransport( "https", transport );

		return clientConfig;
	}

	/**
	 * Returns the service instance
	 * 
	 * @return Service
	 */
	private Service getService()
	{
		// Created on first use and reused, so every Call shares one transport chain and its
		// session handler.
		if ( m_Service == null )
		{
			m_Service = new Service( getClientConfig() );

			if ( logger.isDebugEnabled() )
			{
				logger.debug( "DAPROXY --  Succesfully created Service Object" );
			}
		}
		return m_Service;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Misc
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Adds a header to a SOAP Call
	 * 
	 * @param call The SOAP call this header is being added to
	 * @param hdrName the header name
	 * @param hdrValue the header value
	 */
	private void addStringHeader( Call call, String hdrName, String hdrValue )
	{
		SOAPHeaderElement hdr = new SOAPHeaderElement( DAUtil.getDASOAPHeaderNamespace(),
				hdrName, hdrValue );
		call.addHeader( hdr );
	}

	/**
	 * Registers type mappings for primitive types, and custom serialization
	 * types used by this Proxy
	 * 
	 * @param call The SOAP call this type mapping is being registered to
	 */
	private void registerTypeMapping( Call call )
	{
		// register each mapping only if it is not registered yet
		if ( !call.getTypeMapping().isRegistered( DataHandler.class, DAUtil.getAttachmentQName() ) )
		{
			call.registerTypeMapping( DataHandler.class, DAUtil.getAttachmentQName(),
					JAFDataHandlerSerializerFactory.class,
					JAFDataHandlerDeserializerFactory.class );
		}

		if ( !call.getTypeMapping().isRegistered( DAResult.class, DAUtil.getDAResultQName() ) )
		{
			call.registerTypeMapping( DAResult.class, DAUtil.getDAResultQName(),
					BeanSerializerFactory.class, BeanDeserializerFactory.class );
		}

		if ( !call.getTypeMapping().isRegistered( EpSubscription.class, DAUtil.getDAResultQName() ) )
		{
            call.registerTypeMapping(
                    EpSubscription.class,
                    new QName(DAUtil.getDAServiceName(),
                            "EpSubscription"),
                    BeanSerializerFactory.class,
                    BeanDeserializerFactory.class);
		}		
	}

	private DataHandler getFileDataHandler( Map headers, File file, DeploymentMsgBody body )
	{
		DataHandler handler = null;
		if ( file != null )
		{
			boolean exists = file.exists();
			// A readable regular file is attached as it is. For an asset bundle whose file is
			// missing, a blank placeholder file is attached instead. An existing directory or
			// unreadable file logs a warning and yields null.
			if ( exists && file.canRead() && file.isFile() )
			{
				FileDataSource fs = new FileDataSource( file.getAbsolutePath() );
				fs.setFileTypeMap( new VgnFileTypeMap() );
				handler = new DataHandler( fs );
			}
			else if ( !exists && body != null && body.getNewBundle() != null )
			{
				try
				{
					// only send blank file if item is asset
					if ( body.getNewBundle() instanceof FileItemBundle )
					{
						FileDataSource fs = new FileDataSource( CMSLocalData.getDAProxyBlankFile().getAbsolutePath() );
						fs.setFileTypeMap( new VgnFileTypeMap() );
						handler = new DataHandler( fs );

						if ( logger.isDebugEnabled() )
                        {
                            logger.debug("Sending Blankfile: "
                                    + fs.getFile().getAbsolutePath());
                        }
					}

				}
				catch ( Throwable t )
				{
					// A failure while getting the blank file is passed to CMSException.getOne and
					// leaves the handler null, so the item is skipped.
					CMSException.getOne( this, t );
				}
			}
			else if ( logger.isWarnEnabled() )
			{
				String contentId = (String) headers.get( "vgnContentSnapId" );
				if ( contentId == null )
				{
					contentId = (String) headers.get( "vgnContentId" );
				}
				if ( contentId == null )
				{
					contentId = "Unknown";
				}
				String msgObjStr[] = new String[3];
				msgObjStr[0] = file.getAbsolutePath();
				msgObjStr[1] = contentId;
				String epName = "Unknown";
				if ( headers != null )
				{
					epName = (String) headers.get( "VgnEpName" );
				}
				msgObjStr[2] = epName;
				MsgObject mo = DAProxyMsg.getMsgObject( "2", msgObjStr );
				logger.warn( mo );
			}
		}
		return handler;
	}

	private DataHandler getBundleDataHandler( Serializable bundle ) throws IOException
	{
		DataHandler handler = null;
		if ( bundle != null )
		{
			// The bundle is Java-serialized in memory and sent as an octet-stream attachment named
			// "bundle". Every object it reaches must be serializable.
			ByteArrayOutputStream bAOs = new ByteArrayOutputStream();
			ObjectOutputStream objOs = new ObjectOutputStream( bAOs );
			objOs.writeObject( bundle );
			byte theObjectBytes[] = bAOs.toByteArray();

			OctetStream octetStream = new OctetStream( theObjectBytes );
			OctetStreamDataSource OsDataSource = new OctetStreamDataSource( "bundle", octetStream );
			handler = new DataHandler( OsDataSource );
		}
		return handler;
	}
	
	private DataHandler getCmdDataHandler( byte[] data ) throws IOException
	{
		DataHandler handler = null;
		// Null data means no attachment; the command is still sent.
		if ( data != null )
		{
			OctetStream octetStream = new OctetStream( data );
			OctetStreamDataSource OsDataSource = new OctetStreamDataSource( "cmdData", octetStream );
			handler = new DataHandler( OsDataSource );
		}
		return handler;
	}
	
	private DataHandler getChunkDataHandler( File file, ContentTransferState cts ) throws IOException
	{
		// file and cts must both be non-null; both are dereferenced before any check.
		logger.debugInfo( "BFD: " + cts.toString() );
		logger.debugInfo( "BFD: content file path: " + file.getAbsolutePath() );
		
		if ( file.exists() && file.canRead() && file.isFile() )
		{
			DataHandler handler = null;
			
			long contentSize = file.length();
			// The file shrank below the offset already sent. Returning null makes invokeMethod
			// skip the item and report SUCCESS.
			if ( cts.contentOffset > contentSize )
			{
				logger.debugInfo( "ALERT: file's size changed and now appears smaller than the contentOffset." );
				return null;
			}
			
			int chunkSize = cts.chunkSize;
			// The chunk is cut down to the bytes left and never grows. Example: size 10000, offset
			// 8192, chunkSize 4096 gives remaining 1808, so a 1808-byte buffer is used.
			int bytesRemaining = new Long ( contentSize - cts.contentOffset ).intValue();
			if ( bytesRemaining >= 0 && bytesRemaining < chunkSize )
			{
				chunkSize = bytesRemaining;
			}
			logger.debugInfo( "BFD: contentSize=" + contentSize + ", contentOffset="
					+ cts.contentOffset + ", bytesRemaining=" + bytesRemaining + ", chunkSize="
					+ chunkSize );

			byte buf[] = new byte[chunkSize ];
			BufferedInputStream in = null;
			try
			{
				FileInputStream fis = new FileInputStream( file );
				in = new BufferedInputStream( fis );
				if ( cts.contentOffset > 0 )
				{
					// Positions the stream at the resume offset before reading the chunk.
					in.skip( cts.contentOffset );
				}
				// read may fill less than the buffer and returns -1 at end of stream. The count is
				// passed to cts as it is, while the whole buffer is still attached below.
				cts.updateBytesTransferred( in.read( buf ) );
			}
			finally
			{
				if ( in != null )
				{
					try
					{
						in.close();
					}
					catch ( IOException e )
					{
						logger.debugInfo( "couldn't close inputStream: " + e.getMessage() );
					}
				}
			}

			if ( buf != null )
			{
				OctetStream octetStream = new OctetStream( buf );
				OctetStreamDataSource OsDataSource = new OctetStreamDataSource( "vcmChunkData",
						octetStream );
				handler = new DataHandler( OsDataSource );
			}
			return handler;
			
		}
		else
		{
			logger.debugInfo( "ALERT: file doesn't exist, can't be read or isn't a file." );
			return null;
		}
	}

	private void cleanupInternal()
	{
	}

	/**
	 * Determine if all required init params are present.
	 * 
	 * @param initParams The initialization Parameters
	 * @return true if all required initialization parameters are present
	 */
	public boolean hasRequiredInitParams( Map initParams )
	{
		// first check if host parameter exists
		if (!initParams.containsKey(HOST))
		{
			// Only the key is checked; a HOST mapped to null still passes.
			return false;
		}

		// check if port parameter exists
		String portStr = (String) initParams.get( PORT );
		if ( portStr == null )
		{
			return false;
		}

		// check if protocol parameter exists
		String protocol = (String) initParams.get( PROTOCOL );
		// The protocol must be http or https, in any case. PORT is only checked for presence, so a
		// non-numeric value passes here and fails later in initialize.
		if ( ( protocol != null )
				&& ( protocol.equalsIgnoreCase("http")
					|| protocol.equalsIgnoreCase("https")) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private Call getCall( String methodName ) throws ServiceException, MalformedURLException
	{
		Call call = (Call) getService().createCall();

		registerTypeMapping( call );

		// Together with the shared session handler, this keeps the DA session across calls made
		// through this proxy.
		call.setMaintainSession( true );

		URL endpointURL = new URL( m_DAProtocol, m_DAHost, m_DAPort, DAUtil.getDAURI() + "/"
				+ DAUtil.getDAServiceName() );

		String dAURL = endpointURL.toString();
		call.setTargetEndpointAddress( dAURL );

		call.setTimeout( m_ResponseTimeout );

		call.setOperationName( methodName );
		// processCall casts the invoke result to DAResult.
		call.setReturnClass( DAResult.class );

		return call;
	}

	private DAResult setupErrorDetails( Throwable t )
	{
		// For an AxisFault, the message is the fault reason. The details are the text of the first
		// child of the first detail element when present, otherwise the reason again. Any other
		// throwable is wrapped by DAResult(Throwable).
		if ( t instanceof AxisFault )
		{
			AxisFault af = (AxisFault) t;
			String details = af.getFaultReason();
			Element[] elements = af.getFaultDetails();
			if ( elements != null )
			{
				if ( elements[0] != null )
				{
					Element e = elements[0];
					Node c = e.getFirstChild();
					if ( c != null )
					{
						details = c.getNodeValue();
					}
				}
			}
			return new DAResult( -1, af.getFaultReason(), details );
		}
		return new DAResult( t );
	}

	/**
	 * Obtain the recordsource schema and recordsource name for the item.
	 * 
	 * @param proxyContext the Endpoint proxy context
	 * @param headers the request headers
	 * @param body the message body holding the item bundle
	 */
	private DAResult setupRecordSourceInfo(IEndpointProxyContext proxyContext,
			Map headers, DeploymentMsgBody body)
	{
		// Stays a failure when the bundle is neither a RecordItemBundle nor a StaticFileBundle,
		// when it has no record source id, or when no schema is found.
		DAResult daResult = new DAResult( -1, "Unable to get Record Source Information" );
		ObjectId rsId = null;

		CMSObjectBundle bundle = body.getNewBundle();
		if (bundle instanceof RecordItemBundle)
		{
			rsId = ((RecordItemBundle)bundle).getRecordSourceId();
		}
		else if(bundle instanceof StaticFileBundle)
		{
			rsId = ((StaticFileBundle)bundle).getRecordSourceId();
		}
		
		if ( rsId != null )
		{
			try
			{
                String rsSchema = proxyContext.getRecordSourceSchema(rsId);
                String rsName = null;
                if(rsSchema !=null)
                {
                    // The name is looked up only when a schema exists; with no schema nothing is
                    // written into body.
                    rsName = proxyContext.getRecordSourceName(rsId);
                }

				if ( logger.isDebugEnabled() )
				{
                    StringBuffer strBuf = new StringBuffer();
					strBuf.append(NL +
                            "------------- Adding Record Source Info to Bundle ------------------");
                    strBuf.append(NL + "\t\tRecordBundleClass: " +
                            bundle.getClass().getName());
                    strBuf.append(NL + "\t\tRecordSourceId: " + rsId);

                    if(rsSchema == null)
                    {
                        strBuf.append(NL + "Unable to find recordsource.");
                    }
                    else
                    {
                        strBuf.append(NL + "\t\tRecordSourceName: " + rsName);
                        strBuf.append(NL + "\t\tRecordSourceSchema: " + NL + rsSchema);
                    }
                    strBuf.append(NL +
                            "---------------------------------------------------");

                    logger.debug( DAPROXY + strBuf.toString());
				}

				if ( rsSchema != null )
				{
					// Writes into the caller's body, so the record source info stays on it for
					// later calls.
					body.setRecordSourceSchema( rsSchema );
						 body.setRecordSourceName( rsName );
					body.setRecordSourceId( rsId);

					daResult = new DAResult( 0 );
				}
			}
			catch ( Throwable t )
			{
				// An exception from the context lookups becomes a failure result and is logged as
				// a missing record source below.
				daResult = new DAResult( t );
			}
		}

		// Report error if recordsource not found
		if ( daResult.isFailure() && logger.isWarnEnabled() )
		{
			String contentId = (String) headers.get( "vgnContentSnapId" );
			if ( contentId == null )
			{
				contentId = (String) headers.get( "vgnContentId" );
			}
			if ( contentId == null )
			{
				contentId = "Unknown";
			}
			String msgObjStr[] = new String[3];
			msgObjStr[0] = rsId != null ? rsId.toString() : "Unknown";
			msgObjStr[1] = contentId;
			msgObjStr[2] = proxyContext.getEpName() != null ? proxyContext.getEpName()
					: "Unknown";
			MsgObject mo = DAProxyMsg.getMsgObject( "1", msgObjStr );
			logger.warn( mo );
		}

		return daResult;
	}

    /**
     * Method to send subscription information to the DA Service
     *
     * @param proxyContext POJO object with current context of the proxy initialized
     * @return the status of the method call
     */
	private DAResult sendSubscriptionInfo(IEndpointProxyContext proxyContext)
	{
		DAResult daResult = new DAResult( -1 );
        try
        {
        	Map map = proxyContext.getSystemHeaders();
            // Sent with the system headers only; message params are merged in by invokeMethod.
            EpSubscription[] subs = proxyContext.getSubscriptions();
            daResult = invokeMethod("initializeSubscriptionInfo", map, subs);
        }
        catch ( Throwable t )
        {
            // Errors are mapped the same way as call failures, so the caller sees a failure result
            // instead of an exception.
            daResult = setupErrorDetails(t);
            if (logger.isDebugEnabled())
            {
                logger.debug(DAPROXY
                        + "Error Sending Subscription Information" +
                        daResult.toString());
            }
        }
        return daResult;
    }

	private EPResult mapDAResultToEPResult( DAResult daResult )
	{
		if ( daResult.isSuccess() )
		{
			return EPResult.SUCCESS;
		}
        else if(daResult.isRetry()  )
        {
            return EPResult.RETRY;
        }
		return mapDAResultFailureToEPResult( daResult );
	}

	private EPResult mapDAResultToEPResult( DAResult daResult, ContentTransferState cts )
	{
		if ( daResult.isSuccess() )
		{
			if ( cts == null )
			{
				return EPResult.SUCCESS;
			}
			// With cts present, success carries the next offset taken from cts, so the dispatcher
			// can send the following chunk.
			EPResult result = EPResult.getInstance( 0 );
			result.setContentOffset( cts.getNextContentOffset() );
			return result;
		}
        else if(daResult.isRetry()  )
        {
            return EPResult.RETRY;
        }

		return mapDAResultFailureToEPResult( daResult );
	}

	/**
	 * Reason, details and item are copied only when non-null. An item id that cannot be parsed or
	 * is not valid is dropped silently. The next offset is always copied, so a failed chunked
	 * transfer carries the DA's resume point.
	 */
	private EPResult mapDAResultFailureToEPResult( DAResult daResult )
	{
		EPResult failure = EPResult.getInstance( 1 );
		if ( daResult.getDetails() != null )
		{
			failure.setErrorDetails( daResult.getDetails() );
		}
		if ( daResult.getMessage() != null )
		{
			failure.setReasonString( daResult.getMessage() );
		}
		if ( daResult.getItem() != null )
		{
			ObjectId oid = null;
			try
			{
				oid = new ObjectId( daResult.getItem() );
				if ( oid.isValid() )
				{
					failure.setItem( oid );
				}
			}
			catch ( Exception ignore )
			{
			}
		}

		failure.setContentOffset( daResult.getNextContentOffset() );

		return failure;
	}

	private static void logDAResponseStatus( Call call, String deployOp, String methodName,
			DAResult result, GUID jobId, File file[], long startTime, long endTime )
	{
		StringBuffer strBuf = new StringBuffer( 1024 );
		strBuf.append( NL +
                "\t------------------------------ DA RESPONSE STATUS -----------------------------" );
		strBuf.append( NL + "\tMethod       : " + methodName );
		if ( call != null )
		{
			strBuf.append( NL + "\tTargetUrl    : " + call.getTargetEndpointAddress() );
		}

		if ( jobId != null )
		{
			strBuf.append( NL + "\tJobId        : " + jobId.getId() );
		}

		if ( deployOp != null )
		{
			strBuf.append( NL + "\tDeploy Op    : " + deployOp );
		}

		if ( file != null && file.length > 0 )
		{
			if ( file[0] != null )
			{
				strBuf.append( NL + "\tContentFile0  : " + file[0].getAbsolutePath() );
			}
			if ( file.length > 1 )
			{
				if ( file[1] != null )
				{
					strBuf.append( NL + "\tContentFile1  : " + file[1].getAbsolutePath() );
				}
			}
		}

		strBuf.append( NL + "\tTimeTaken    : " + ( endTime - startTime ) + " mSecs" );
		strBuf.append( NL + "\tResult       : " + result.toString() );
		strBuf.append( NL +
                "\t------------------------------------------------------------------------------------" );
		logger.debug( DAPROXY + strBuf.toString() );
	}

    private static void logDAResponseStatus(Call call, String methodName,
                                            DAResult result, GUID cmdId,
                                            long startTime, long endTime)
    {
        StringBuffer strBuf = new StringBuffer(1024);
        strBuf.append(NL +
                "\t------------------------------ DA RESPONSE STATUS -----------------------------");
        strBuf.append(NL + "\tMethod       : " + methodName);
        if (call != null)
        {
            strBuf.append(NL + "\tTargetUrl    : " +
                    call.getTargetEndpointAddress());
        }

        if (cmdId != null)
        {
            strBuf.append(NL + "\tCmdId        : " + cmdId.getId());
        }

        strBuf.append(NL + "\tTimeTaken    : " + (endTime - startTime) +
                " mSecs");
        strBuf.append(NL + "\tResult       : " + result.toString());
        strBuf.append(NL +
                "\t------------------------------------------------------------------------------------");
        logger.debug(DAPROXY + strBuf.toString());
    }

	// ////////////////////////////////////////////////////////////////////////
	//
	// SOAP Call Methods
	//
	// ////////////////////////////////////////////////////////////////////////
	private DAResult invokeMethod( String methodName, GUID jobId, Map requestHdrs,
			DeploymentMsgBody body, File contentFile[], ContentTransferState cts )
	{
		DataHandler bundleDataHandler = null;
		DataHandler fileDataHandler1 = null;
		DataHandler fileDataHandler2 = null;
		DAResult result = new DAResult( 0 );
		long startTime = 0, endTime = 0;
		Call call = null;

		try
		{
			if ( logger.isDebugEnabled() )
			{
				startTime = System.currentTimeMillis();
			}
			call = getCall( methodName );
			HashMap headers = new HashMap();
			if ( requestHdrs != null )
			{
				headers.putAll( requestHdrs );
			}
			if ( m_MessageParams != null )
			{
				// Message params are added after the request headers, so for a duplicate key the
				// dispatcher's message param wins.
				headers.putAll( m_MessageParams );
			}

			call.addParameter( "jobID", DAUtil.getStringQName(), ParameterMode.IN );
			call.addParameter( "headers", DAUtil.getDAHeadersQName(), ParameterMode.IN );
			call.addParameter( "bundle", DAUtil.getAttachmentQName(), ParameterMode.IN );
			call.addParameter( "content", DAUtil.getAttachmentQName(), ParameterMode.IN );
			call.addParameter( "content2", DAUtil.getAttachmentQName(), ParameterMode.IN );

			// The serialized bundle goes only with the first chunk (offset 0) or with a whole-file
			// transfer. Later chunks send a null bundle attachment, so changes made to body after
			// the first chunk never reach the DA.
			if ( ( cts == null ) || cts.contentOffset == 0 )
			{
				bundleDataHandler = getBundleDataHandler( body );
			}
			if ( contentFile != null )
			{
				if ( contentFile.length > 0 && contentFile[0] != null )
				{
					// Without cts the whole file is attached; with cts only the next chunk is.
					// Both files are read with the same cts, so they use the same offset and both
					// reads call updateBytesTransferred on it.
					fileDataHandler1 = cts == null ? getFileDataHandler( headers, contentFile[0], body )
							: getChunkDataHandler( contentFile[0], cts );

					if ( fileDataHandler1 == null )
					{
						if( logger.isDebugEnabled() )
						{
							logger.debug( DAPROXY
									+ " Ignoring dispatch of item. Content file not found for " + 
									contentFile[0].getAbsolutePath() );
						}
						// A missing or unreadable content file ends the dispatch as SUCCESS
						// without contacting the DA. The item is skipped, not failed. The log in
						// finally still shows the initial DAResult(0).
						return DAResult.SUCCESS;
					}
				}
				if ( contentFile.length > 1 && contentFile[1] != null )
				{
					fileDataHandler2 = cts == null ? getFileDataHandler( headers, contentFile[1], body )
							: getChunkDataHandler( contentFile[1], cts );
					if ( fileDataHandler2 == null )
					{
						if ( logger.isDebugEnabled() )
						{
							logger.debug(DAPROXY
									+ " Ignoring dispatch of item. Content file not found for " + 
									contentFile[1].getAbsolutePath());
						}
						return DAResult.SUCCESS;
					}
				}
			}
			Object[] args =
			{ jobId.getId(), headers, bundleDataHandler, fileDataHandler1, fileDataHandler2 };
			result = processCall( call, args );
			return result;
		}
		catch ( Throwable t )
		{
			result = setupErrorDetails( t );
			return result;
		}
		finally
		{
			if ( logger.isDebugEnabled() )
			{
				endTime = System.currentTimeMillis();
				String deployOp = null;
				if ( requestHdrs != null )
				{
					deployOp = (String) requestHdrs.get( "vgnDeploymentOperation" );
				}
				logDAResponseStatus( call, deployOp, methodName, result, jobId, contentFile,
						startTime, endTime );
			}
			cleanupInternal();
		}
	}

	private DAResult invokeMethod( String methodName, GUID jobId, Map requestHdrs,
			DeploymentMsgBody body, File file )
	{
		DataHandler bundleDataHandler = null;
		DataHandler fileDataHandler = null;
		DAResult result = new DAResult( 0 );
		long startTime = 0, endTime = 0;
		Call call = null;

		try
		{
			if ( logger.isDebugEnabled() )
			{
				startTime = System.currentTimeMillis();
			}
			call = getCall( methodName );
			HashMap headers = new HashMap();
			if ( requestHdrs != null )
			{
				headers.putAll( requestHdrs );
			}
			if ( m_MessageParams != null )
			{
				headers.putAll( m_MessageParams );
			}

			call.addParameter( "jobID", DAUtil.getStringQName(), ParameterMode.IN );
			call.addParameter( "headers", DAUtil.getDAHeadersQName(), ParameterMode.IN );
			call.addParameter( "content", DAUtil.getAttachmentQName(), ParameterMode.IN );
			call.addParameter( "bundle", DAUtil.getAttachmentQName(), ParameterMode.IN );

			bundleDataHandler = getBundleDataHandler( body );
			if ( file != null )
			{
				fileDataHandler = getFileDataHandler( headers, file, body );
				if( fileDataHandler == null)
				{
					if ( logger.isDebugEnabled() )
					{
						logger.debug(DAPROXY
								+ " Ignoring dispatch of item. Content file not found for " + 
								file.getAbsolutePath());
						
					}
					return DAResult.SUCCESS;
				}
			}
			Object[] args = { jobId.getId(), headers, bundleDataHandler, fileDataHandler };
			result = processCall( call, args );
			return result;
		}
		catch ( Throwable t )
		{
			result = setupErrorDetails( t );
			return result;
		}
		finally
		{
			if ( logger.isDebugEnabled() )
			{
				endTime = System.currentTimeMillis();
				String deployOp = null;
				if ( requestHdrs != null )
				{
					deployOp = (String) requestHdrs.get( "vgnDeploymentOperation" );
				}
				logDAResponseStatus( call, deployOp, methodName, result, jobId, new File[]
                { file }, startTime, endTime );
			}
			cleanupInternal();
		}
	}

    private DAResult invokeMethod(String methodName, GUID cmdId,
                                  Map requestHdrs, byte[] data)
    {
        DataHandler cmdDataHandler = null;
        DAResult result = new DAResult(0);
        long startTime = 0, endTime = 0;
        Call call = null;

        try
        {
            if (logger.isDebugEnabled())
            {
                startTime = System.currentTimeMillis();
            }
            call = getCall(methodName);

            call.addParameter("cmdId", DAUtil.getStringQName(),
                    ParameterMode.IN);
            call.addParameter("headers", DAUtil.getDAHeadersQName(),
                    ParameterMode.IN);
            call.addParameter("cmdData", DAUtil.getAttachmentQName(),
                    ParameterMode.IN);

            cmdDataHandler = getCmdDataHandler(data);
            Object[] args =
               {cmdId.getId(), requestHdrs, cmdDataHandler};
            result = processCall(call, args);
			return result;
        }
        catch (Throwable t)
        {
            result = setupErrorDetails(t);
			return result;
        }
        finally
        {
            if (logger.isDebugEnabled())
            {
                endTime = System.currentTimeMillis();
                logDAResponseStatus(call, methodName, result, cmdId,
                        startTime, endTime);
            }
            cleanupInternal();
        }
    }
	
	private DAResult invokeMethod( String methodName, GUID jobId, Map requestHdrs )
	{
		DAResult result = new DAResult( 0 );
		Call call = null;
		long startTime = 0, endTime = 0;

		try
		{
			if ( logger.isDebugEnabled() )
			{
				startTime = System.currentTimeMillis();
			}
			call = getCall( methodName );
			HashMap headers = new HashMap();
			if ( requestHdrs != null )
			{
				headers.putAll( requestHdrs );
			}
			if ( m_MessageParams != null )
			{
				headers.putAll( m_MessageParams );
			}

			call.addParameter( "jobID", DAUtil.getStringQName(), ParameterMode.IN );
			call.addParameter( "headers", DAUtil.getDAHeadersQName(), ParameterMode.IN );
		
			Object[] args = { jobId.getId(), headers };
			result = processCall( call, args );
			return result;
		}
		catch ( Throwable t )
		{
			result = setupErrorDetails( t );
			return result;
		}
		finally
		{
			if ( logger.isDebugEnabled() )
			{
				endTime = System.currentTimeMillis();

				String deployOp = null;
				if ( requestHdrs != null )
				{
					deployOp = (String) requestHdrs.get( "vgnDeploymentOperation" );
				}
				logDAResponseStatus( call, deployOp, methodName, result, jobId, null, startTime,
						endTime );
			}
			cleanupInternal();
		}
	}

	private DAResult invokeMethod(String methodName, Map requestHdrs, EpSubscription[] subs)
    {
        DAResult result = new DAResult(0);
        Call call = null;
        long startTime = 0, endTime = 0;

        try
        {
            if (logger.isDebugEnabled())
            {
                startTime = System.currentTimeMillis();
            }
            call = getCall(methodName);
            HashMap headers = new HashMap();
            if (requestHdrs != null)
            {
                headers.putAll(requestHdrs);
            }
            if (m_MessageParams != null)
            {
                headers.putAll(m_MessageParams);
            }

            call.addParameter("headers", DAUtil.getDAHeadersQName(),
                    ParameterMode.IN);
            call.addParameter("epSubscriptions", DAUtil.getDAEPSubscriptionQName(),
                    ParameterMode.IN);

            // The subscription call carries only headers and the subscription array, with no jobID
            // parameter.
            Object[] args = {headers, subs};
            result = processCall(call, args);
            return result;
        }
        catch (Throwable t)
        {
            result = setupErrorDetails(t);
            return result;
        }
        finally
        {
            if (logger.isDebugEnabled())
            {
                endTime = System.currentTimeMillis();

                String deployOp = null;
                if (requestHdrs != null)
                {
                    deployOp = (String) requestHdrs.get("vgnDeploymentOperation");
                }
                logDAResponseStatus(call, deployOp, methodName, result, null,
                        null, startTime, endTime);
            }
            cleanupInternal();
        }
    }
    
	private DAResult invokeMethod( String methodName )
	{
		DAResult result = new DAResult( 0 );
		Call call = null;
		long startTime = 0, endTime = 0;

		try
		{
			if ( logger.isDebugEnabled() )
			{
				startTime = System.currentTimeMillis();
			}
			call = getCall( methodName );
		
			// Used by ping and getVersion, which send no parameters and no headers.
			Object[] args = new Object[0];
			result = processCall( call, args );
			return result;
		}
		catch ( Throwable t )
		{
			result = setupErrorDetails( t );
			return result;
		}
		finally
		{
			if ( logger.isDebugEnabled() )
			{
				endTime = System.currentTimeMillis();
				logDAResponseStatus( call, null, methodName, result, null, null, startTime,
						endTime );
			}
			cleanupInternal();
		}
	}

	// delay in seconds before a recoverable failure is retried
	static int retryInterval = 1;
	/**
	 * Boolean.getBoolean is true only when this system property is set to "true", ignoring case.
	 * It is read once, when the instance is built, so changing the property later has no effect on
	 * this proxy.
	 */
	boolean n_Retry = Boolean.getBoolean( "151512.DAProxy.RetryAfterSocketException" );
	
	/**
	 * Handles the result of a call, including the socket exceptions
	 * recovery logic.
	 * 
	 * @return DAResult
	 * @throws RemoteException
	 */
	private DAResult processCall( Call call, Object[] args ) throws RemoteException
	{
		DAResult result = null;
		try
		{
			result = (DAResult)call.invoke( args );
		}
		catch ( Throwable t )
		{
			result = setupErrorDetails( t );
		}

		if ( result.isFailure() )
		{
			String reason = result.getMessage( );
			if ( reason != null )
			{
				// Only a failure whose message contains one of these exception texts is retried.
				// The connection-aborted text counts only when n_Retry is on. There is exactly one
				// retry, made after waiting retryInterval seconds; any other failure is returned
				// at once.
				if ( reason.indexOf("java.net.SocketTimeoutException") != -1 || 
					 reason.indexOf("java.net.ConnectException") != -1  || 
					 reason.indexOf("java.io.IOException: End of stream") != -1 ||
					 ( n_Retry  &&
					 reason.indexOf("java.net.SocketException: recv failed: Connection aborted by peer") != -1 ) )
				{
					logger.debugInfo( "A recoverable failure detected: "
							+ reason + ", retrying..." );
					// Sleep for retryInterval secs
					try
					{
						// Waits 1000 * retryInterval ms, which is one second with the default of
						// 1. An interrupt during the wait is swallowed and the retry still runs.
						Thread.sleep( 1000 * retryInterval );
					}
					catch ( Exception e )
					{
					}				
					// The retry's result is returned without further checks, so a second failure
					// goes back to the caller as it is. An exception from this invoke is not
					// caught here; it leaves processCall and is turned into a DAResult by the
					// calling invokeMethod.
					result = (DAResult)call.invoke( args ); // retry 
					
				}
			}		
		}
		
		return result;
	}
	
	// ////////////////////////////////////////////////////////////////////////
	//
	// APIs used by CMS Dispatcher
	//
	// ////////////////////////////////////////////////////////////////////////
	
	/**
	 * Reads the HOST, PORT and PROTOCOL initialization parameters and the
	 * optional RESPONSETIMEOUT.
	 * 
	 * @param configParams configuration parameters
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean initialize( Map configParams )
	{
		try
		{
			m_InitParams = configParams;

			m_DAHost = (String)m_InitParams.get( HOST );
			// A missing or non-numeric PORT throws here. Initialization then returns false after
			// CMSException.getOne, leaving any fields already set in place.
			m_DAPort = new Integer( (String)m_InitParams.get( PORT ) ).intValue();
			m_DAProtocol = (String)m_InitParams.get( PROTOCOL );
			if ( m_InitParams.containsKey( RESPONSETIMEOUT ) )
			{
				String timeoutStr = (String)m_InitParams.get( RESPONSETIMEOUT );
				try
				{
					m_ResponseTimeout = new Integer( timeoutStr );
				}
				catch( Throwable t )
				{
					m_ResponseTimeout = new Integer( Integer.MAX_VALUE );
				}
				// Non-numeric, negative or sub-second timeouts all fall back to Integer.MAX_VALUE;
				// Call.setTimeout takes milliseconds. If RESPONSETIMEOUT is absent, the previous
				// value stays.
				if ( m_ResponseTimeout.intValue() < 1000 )
				{
					m_ResponseTimeout = new Integer( Integer.MAX_VALUE );
				}
			}
		}
		catch ( Throwable t )
		{
			CMSException.getOne( this, t );
			return false;
		}
		finally
		{
			cleanupInternal();
		}

		return true;
	}

	/**
	 * Set dispatcher generated message parameters that are to be supplied back
	 * to the dispatcher as parameters identifying the operation being
	 * performed.
	 * 
	 * @param msgParams The message parameters found
	 */
	public synchronized void setMsgParams( Map msgParams )
	{
		m_MessageParams = msgParams;
	}

	/**
	 * Begin a job transaction. The required header parameters are passed in
	 * via the requestHdrs parameter
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID the CMS assigned Job ID
	 * @param requestHdrs the request headers
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult begin( IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs )
	{
		String methodName = "begin";
		DAResult daResult = invokeMethod( methodName, jobID, requestHdrs );

		// The subscription info is resent at most once, followed by one repeat of the call. If the
		// resend fails, its failure replaces the original result. If the repeat asks for
		// subscriptions again, that result is mapped as it is.
		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, requestHdrs );
			}
		}

		return mapDAResultToEPResult( daResult );
	}


	/**
	 * Dispatch CMS content for processing at the given job
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID the CMS assigned Job ID
	 * @param requestHdrs the request headers
	 * @param body the message body class which contains the data to be transferred
	 * @param contentFile content files of the item
	 * @param cts  information about the ongoing VCM content data transfer
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult handleItem(IEndpointProxyContext proxyContext, GUID jobID,
			Map requestHdrs, DeploymentMsgBody body, File[] contentFile, ContentTransferState cts )
	{
		String methodName = "handleItem";
		// requestHdrs must be non-null here. The test hook may sleep or throw a RuntimeException,
		// which is not caught in this method.
		checkForTestEpoch( methodName, (String)requestHdrs.get( "vgnContentId" ) );
		
		DAResult daResult = invokeMethod( methodName, jobID, requestHdrs, body, contentFile, cts );

		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, requestHdrs, body, contentFile, cts );
			}
		}

        // supply recordsource information if required and retry the call
        if(daResult.isNeedRecordSource())
        {
            // Checked after the subscription step, so it applies to the result of any repeated
            // call. Success means body now holds the record source id, name and schema, and the
            // repeat serializes them into the bundle.
            daResult = setupRecordSourceInfo(proxyContext, requestHdrs, body);
            if(daResult.isSuccess())
            {
                daResult = invokeMethod(methodName, jobID, requestHdrs, body,
                        contentFile, cts);
            }
            else if(daResult.isFailure())
            {
                // a missing recordsource is reported but not treated as a failure
                daResult = DAResult.SUCCESS;
            }
        }

		return mapDAResultToEPResult( daResult, cts );
	}

	/**
	 * Notifies the endpoint service to synchronizes the target.
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID the CMS assigned Job ID 
	 * @param requestHdrs containing list of header values
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult synchronize( IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs )
	{
		String methodName = "synchronize";
		DAResult daResult = invokeMethod( methodName, jobID, requestHdrs );

		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, requestHdrs );
			}
		}

		return mapDAResultToEPResult( daResult );
	}

	/**
	 * Determines if the given job has been processed.
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID the CMS assigned Job ID
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public EPResult isJobProcessed( IEndpointProxyContext proxyContext, GUID jobID )
	{
		String methodName = "isJobProcessed";
		// An empty map is passed here, where commit passes null. Both become a map holding only
		// the message params.
		DAResult daResult = invokeMethod( methodName, jobID, new HashMap() );

		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, new HashMap() );
			}
		}

		return mapDAResultToEPResult( daResult );
	}

	/**
	 * Commit a job transaction
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID the CMS assigned Job ID
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult commit( IEndpointProxyContext proxyContext, GUID jobID )
	{
		String methodName = "commit";
		DAResult daResult = invokeMethod( methodName, jobID, null );

		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, null );
			}
		}

		return mapDAResultToEPResult( daResult );
	}

	/**
	 * Abort a job transaction
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID the CMS assigned Job ID
	 * @return the result of the abort call
	 */
	public synchronized EPResult abort( IEndpointProxyContext proxyContext, GUID jobID )
	{
		String methodName = "abort";

		DAResult daResult = invokeMethod( methodName, jobID, null );

		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, null );
			}
		}

		return mapDAResultToEPResult( daResult );
	}


	/**
	 * Dispatch an item for automatic deployment at the endpoint.
	 *
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID The CMS Job ID
	 * @param requestHdrs containing list of header values
	 * @param body the message body class which contains the data to be transferred
	 * @param contentFile content files of the item
	 * @param cts  information about the ongoing VCM content data transfer
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult autoDeploy( IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs,
			DeploymentMsgBody body, File[] contentFile, ContentTransferState cts )
	{
		String methodName = "autoDeploy";
		checkForTestEpoch( methodName, (String)requestHdrs.get( "vgnContentId" ) );
		DAResult daResult = invokeMethod( methodName, jobID, requestHdrs, body, contentFile, cts );
		
		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, requestHdrs, body, contentFile, cts );
			}
		}

        // supply recordsource information if required and retry the call
        if(daResult.isNeedRecordSource())
        {
            daResult = setupRecordSourceInfo(proxyContext, requestHdrs, body);
            if(daResult.isSuccess())
            {
                daResult = invokeMethod(methodName, jobID, requestHdrs, body,
                        contentFile, cts);
            }
            else if(daResult.isFailure())
            {
                // a missing recordsource is reported but not treated as a failure
                daResult = DAResult.SUCCESS;
            }
        }

        return mapDAResultToEPResult(daResult, cts);
	}

	/**
	 * Dispatch an item for processing at the endpoint during a resync.
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @param jobID The CMS Job ID
	 * @param requestHdrs containing list of header values
	 * @param body the message body class which contains the data to be transferred
	 * @param contentFile content files of the item
	 * @param cts  information about the ongoing VCM content data transfer
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult resyncDeploy( IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs,
		DeploymentMsgBody body, File[] contentFile, ContentTransferState cts )
	{
		String methodName = "resyncDeploy";

		DAResult daResult = invokeMethod( methodName, jobID, requestHdrs, body, contentFile, cts );

		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, requestHdrs, body, contentFile, cts );
			}
		}

        // supply recordsource information if required and retry the call
        if(daResult.isNeedRecordSource())
        {
            daResult = setupRecordSourceInfo(proxyContext, requestHdrs, body);
            if(daResult.isSuccess())
            {
                daResult = invokeMethod(methodName, jobID, requestHdrs, body,
                        contentFile, cts);
            }
            else if(daResult.isFailure())
            {
                // a missing recordsource is reported but not treated as a failure
                daResult = DAResult.SUCCESS;
            }
        }

        return mapDAResultToEPResult(daResult, cts);
	}

	/**
	 * Performs a Ping on the endpoint service.
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @return EPResult one of SUCCESS, FAILURE OR RETRY
	 */
	public synchronized EPResult ping( IEndpointProxyContext proxyContext )
	{
		String methodName = "ping";

		DAResult daResult = invokeMethod( methodName );

		return mapDAResultToEPResult( daResult );
	}

	/**
	 * Retrieve the client version
	 * 
	 * @param proxyContext the Endpoint Proxy Context
	 * @return String the endpoint client version
	 */
	public synchronized String getVersion(IEndpointProxyContext proxyContext )
	{
		String methodName = "getVersion";

		DAResult daResult = invokeMethod( methodName );
		// The DA returns the version as the result message. Any failure, including a transport
		// error, yields null.
		if ( daResult.isSuccess() )
		{
			return daResult.getMessage();
		}
		else
		{
			return null;
		}
	}

	public EPResult resyncAbort( IEndpointProxyContext proxyContext, GUID jobID )
	{
		String methodName = "resyncAbort";

		DAResult daResult = invokeMethod( methodName, jobID, null );
		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, null );
			}
		}
		return mapDAResultToEPResult( daResult );
	}

	public EPResult resyncBegin( IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs )
	{
		String methodName = "resyncBegin";

		DAResult daResult = invokeMethod( methodName, jobID, requestHdrs );
		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, requestHdrs );
			}
		}
		return mapDAResultToEPResult( daResult );
	}

	public EPResult resyncCommit( IEndpointProxyContext proxyContext, GUID jobID )
	{
		String methodName = "resyncCommit";

		DAResult daResult = invokeMethod( methodName, jobID, null );
		if ( daResult.isNeedSubscriptionInfo() )
		{
			// send Subscription information; if that is successful retry call
			daResult = sendSubscriptionInfo( proxyContext );
			if ( daResult.isSuccess() )
			{
				daResult = invokeMethod( methodName, jobID, null );
			}
		}
		return mapDAResultToEPResult( daResult );
	}

    /**
     * Invoked when a management command is to be delivered to the endpoint 
     * 
     * @param proxyContext the Endpoint Proxy Context
     * @param cmdId the command id
     * @param requestHdrs messages headers
     * @param data binary data that was sent as body of request 
     * @return EPResult associated with the invoke call
     */
    public EPResult handleCommand(IEndpointProxyContext proxyContext, ObjectId cmdId, Map requestHdrs, byte[] data)
    {
        String methodName = "handleCommand";
        DAResult daResult = invokeMethod(methodName, cmdId, requestHdrs, data);

        if (daResult.isNeedSubscriptionInfo())
        {
            // send Subscription information; if that is successful retry call
            daResult = sendSubscriptionInfo(proxyContext);
            if (daResult.isSuccess())
            {
                daResult = invokeMethod(methodName, cmdId, requestHdrs, data);
            }
        }

        if (daResult.isRetry())
        {
            return EPResult.RETRY;
        }

        // Unlike the shared mapping, reason and details are set even when they are null.
        EPResult epResult = daResult.isSuccess() ?  EPResult.getSuccessInstance() :
                                                    EPResult.getFailureInstance();
        epResult.setReasonString(daResult.getMessage());
        epResult.setErrorDetails(daResult.getDetails());

        return epResult;
    }
    
	/**
	 * Release resources held by the endpoint
	 */
	public synchronized void cleanup()
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "DAPROXY --  Cleanup()" );
		}
	}

    // Test hook: a content id starting with Slug.NAME may delay the operation
    // or make it fail on purpose.
    private void checkForTestEpoch( String methodName, String idStr )
    {
        // Test hook. Only content ids that start with Slug.NAME are considered; all others return
        // at once.
        if ( idStr == null )
        {
            return;
        }
        if ( !idStr.startsWith( Slug.NAME) )
        {
            return;
        }
        Slug slug = new Slug( idStr );
        try
        {
            // An error while checking expiry is ignored and the slug is treated as active.
            if ( slug.isExpired() )
            {
                return;
            }
        }
        catch ( Throwable t ) {}
        // Reaching this line requires setMsgParams to have been given a non-null map; the endpoint
        // name is read from it.
        if ( ! slug.isEpTarget( (String) m_MessageParams.get( "VgnEpName" ) ) )
        {
            return;
        }
        if ( ! slug.isOpTarget( methodName ) )
        {
            return;
        }
        try
        {
            slug.recordUsage();
        }
        catch ( Throwable t ) {}
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Activated: " + slug.toString());
        }
        int numSecs = slug.getDelay();
        if ( numSecs > 0 )
        {
            try
            {
                // The delay is in seconds; the dispatch thread sleeps while holding this proxy's
                // lock.
                Thread.sleep( numSecs * 1000 );
            }
            catch ( Exception e ) {}
        }
        if( slug.isErrorException() )
        {
            // This exception escapes handleItem or autoDeploy to the dispatcher; it is not turned
            // into a DAResult.
            throw new RuntimeException( Slug.NAME +  ":" +
                    " intentionally threw this exception to inflict an error for testing purposes." );
        }
    }
}
