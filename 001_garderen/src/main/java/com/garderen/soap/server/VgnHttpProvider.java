/*
 * Acts as an Apache SOAP Provider that resolves the service object for a call and installs a
 * per-request ISOAPContext on it. locate must run before invoke, because invoke relies on the
 * targetObject_ that locate sets. Errors surface as server-fault SOAPExceptions whose text is
 * localized to the HTTP request's locale.
 */
package com.garderen.soap.server;

import com.garderen.util.MsgObject;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.RPCRouter;
import org.apache.soap.server.ServiceManager;
import org.apache.soap.server.http.ServerHTTPUtils;
import org.apache.soap.util.Provider;

/**
 * <code>VgnHttpProvider</code> is a customized Provider class that handles Vignette-specific initialization
 * associated with ISOAPContext, scoped attributes, etc.
 *
 * @see ISOAPService
 */
public class VgnHttpProvider implements Provider
{
	/**
	 * Per-call state written by locate, so an instance holds only the most recent call's values.
	 */
	protected DeploymentDescriptor dd_;
	protected Envelope envelope_;
	protected Call call_;
	protected String methodName_;
	protected String targetObjectURI_;

	protected HttpServlet servlet_;
	protected HttpSession session_;

	protected Object targetObject_;

	//----------------------------------------------------------------------

	public void locate(DeploymentDescriptor dd,Envelope env,Call call,String methodName,String targetObjectURI,SOAPContext reqContext) throws SOAPException
	{
		dd_ = dd;
		envelope_ = env;
		call_ = call;
		methodName_ = methodName;
		targetObjectURI_ = targetObjectURI;
		servlet_ = (HttpServlet)reqContext.getProperty( Constants.BAG_HTTPSERVLET );
		session_ = (HttpSession)reqContext.getProperty( Constants.BAG_HTTPSESSION );

		// The servlet context is needed both to fetch the ServiceManager and to resolve the target
		// object.
		ServletContext context = servlet_.getServletConfig().getServletContext();
		ServiceManager serviceManager = ServerHTTPUtils.getServiceManagerFromContext( context );

		// This check runs before getTargetObject, so a method not valid for the service never
		// causes the target object to be looked up or created.
		if( !RPCRouter.validCall( dd,call ) )
		{
			MsgObject mo = SVgnSOAPMsg.getMsgObject( SVgnSOAPMsg.ERR_METHOD_NOT_ON_SERVICE,call.getMethodName(),dd.getID() );
			throw new SOAPException( Constants.FAULT_CODE_SERVER,mo.localize( getUserLocale( reqContext ) ) );
		}

		targetObject_ = ServerHTTPUtils.getTargetObject( serviceManager,dd,targetObjectURI,servlet_,session_,reqContext,context );
	}

	//----------------------------------------------------------------------

	public void invoke(SOAPContext reqContext,SOAPContext resContext) throws SOAPException
	{
		// The context is installed before the response part is set, so a target that is not an
		// ISOAPService fails here.
		setSOAPContext( reqContext );

		try
		{
			StringWriter sw = new StringWriter();
			resContext.setRootPart( sw.toString(),"text/xml;charset=utf-8" );
		}
		catch( Exception exc )
		{
			// SOAPExceptions pass through unchanged; any other exception is wrapped as a server
			// fault carrying its toString text.
			if( exc instanceof SOAPException )
				throw (SOAPException)exc;
			else
				throw new SOAPException( Constants.FAULT_CODE_SERVER,exc.toString() );
		}
	}

	/**
	 * Set the remote service's thread-local context from the incoming request.
	 */
	protected void setSOAPContext(SOAPContext context) throws SOAPException
	{
		try
		{
			// fails with a ClassCastException when the target object isn't an ISOAPService.
			((ISOAPService)targetObject_).setSoapContext( makeHttpSOAPContext( context ) );
		}
		catch( ClassCastException exc )
		{
			// The servlet log gets the text from localize() with no locale argument, while the
			// client fault uses the request's locale.
			MsgObject mo = SVgnSOAPMsg.getMsgObject( SVgnSOAPMsg.ERR_INVALID_SERVICE_TYPE,targetObject_.getClass().getName() );
			log( "ERROR" + mo.localize() );
			throw new SOAPException( Constants.FAULT_CODE_SERVER,mo.localize( getUserLocale( context ) ),exc );
		}
	}

	protected ISOAPContext makeHttpSOAPContext(SOAPContext reqContext)
	{
		// Each request gets a fresh map, so these attributes are not shared between calls; the two
		// keys hold the servlet request and the servlet context.
		HashMap scopedAttrs = new HashMap( 64 );

		ISOAPContext sc = new HttpSOAPContext( scopedAttrs );
		scopedAttrs.put( "soap.transport.http.request",reqContext.getProperty( Constants.BAG_HTTPSERVLETREQUEST ) );
		HttpServlet servlet = (HttpServlet)reqContext.getProperty( Constants.BAG_HTTPSERVLET );
		scopedAttrs.put( "soap.transport.http.application",servlet.getServletConfig().getServletContext() );

		return sc;
	}

	//---------------- utilities ----------------------------------------------------------------------------------------------------------------------------------------------
	private void log(String message)
	{servlet_.getServletConfig().getServletContext().log( message );		}

	/**
	 * Requires the request bag to hold an HttpServletRequest; a missing entry leads to a
	 * NullPointerException.
	 */
	protected Locale getUserLocale(SOAPContext reqContext)
	{return ((HttpServletRequest)reqContext.getProperty( Constants.BAG_HTTPSERVLETREQUEST )).getLocale();}
}
