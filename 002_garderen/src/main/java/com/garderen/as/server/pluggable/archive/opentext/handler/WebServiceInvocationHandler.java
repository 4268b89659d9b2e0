/*
 * Wraps calls to a JAX-WS port so each carries and then refreshes the OpenText authentication
 * token held by the resolver's SecurityHandler. Before the call it builds an OTAuthentication
 * header from the stored token and sets it as the port's outbound header; after a successful call
 * it reads OTAuthentication from the response headers and stores the returned token back in the
 * same handler.
 */
package com.garderen.as.server.pluggable.archive.opentext.handler;

import com.opentext.ecm.api.OTAuthentication;
import com.opentext.ecm.api.ObjectFactory;
import com.sun.xml.bind.api.JAXBRIContext;
import com.sun.xml.ws.api.message.Header;
import com.sun.xml.ws.api.message.HeaderList;
import com.sun.xml.ws.api.message.Headers;
import com.sun.xml.ws.developer.WSBindingProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.ws.WebServiceException;

@SuppressWarnings( "restriction" )
public class WebServiceInvocationHandler implements InvocationHandler 
{
   /**
    * Built once for the whole com.opentext.ecm.api package and used to unmarshal response headers;
    * a failure here stops class initialization.
    */
   private static JAXBContext jaxbCtx;
   static {
      try {
         jaxbCtx = JAXBContext.newInstance( "com.opentext.ecm.api" );
      }
      catch ( Exception e ) {
         throw new WebServiceException("Initialization of OTAuthentication JAXBContext failed!", e);
      }
   }

   private WSBindingProvider _service;
   private ClientHandlerResolver _resolver;

	public WebServiceInvocationHandler( WSBindingProvider service, ClientHandlerResolver resolver )
	{
		_service = service;
		_resolver = resolver;
	}

	public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable 
	{
		// Runs before the reflected call so the request carries the current token.
		setAuthenticationToken();

		Object ret = null;
		try {
			ret = method.invoke( _service, args );
		} 
		catch ( InvocationTargetException  e) {
			// Rethrows the port's own exception instead of the reflection wrapper; in that case
			// the token is not refreshed.
			throw e.getTargetException();
		}
		updateAuthenticationToken();

		return ret;
	}
	
	@SuppressWarnings("unchecked")
   private void setAuthenticationToken() throws JAXBException
	{		
		// set the authentication token before sending out a request to server
		SecurityHandler secHandler = _resolver.getSecurityHandler();
		String authToken = secHandler.getAuthenticationToken();
		
   	ObjectFactory objFactory = new ObjectFactory();
   	OTAuthentication ota = objFactory.createOTAuthentication();
      // The token may be null when none is held yet.
      ota.setAuthenticationToken(authToken);
   	
      JAXBElement< OTAuthentication > jaxbo = objFactory.createOTAuthentication( ota );
      // A separate context bound only to OTAuthentication is created on every call for marshalling
      // this header.
      JAXBContext jaxbCtx = JAXBContext.newInstance( OTAuthentication.class );
      
		// The cast requires the JAXB reference implementation's context type.
		Header otAuthHeader = Headers.create( ( JAXBRIContext ) jaxbCtx, jaxbo );
		
		_service.setOutboundHeaders(otAuthHeader);
	}
	
   @SuppressWarnings("unchecked")
   private void updateAuthenticationToken() throws JAXBException
	{	
		String token = null;
		
		// read the authentication token from the response headers
		Map<String,Object> ctxt = _service.getResponseContext();
      String headerListKey = "com.sun.xml.ws.api.message.HeaderList";      
      // The JAX-WS runtime keeps the received headers in the response context under this key.
      HeaderList headerList = ( HeaderList ) ctxt.get ( headerListKey );    
		
		// The true argument marks the header as understood when it is found.
		Header header = headerList.get( SecurityHandler.NAME_OT_AUTH, true );
		// When the response lacks the header, the stored token keeps its previous value.
		if ( header != null ) {
			Unmarshaller  u = jaxbCtx.createUnmarshaller();
			JAXBElement<OTAuthentication> otJaxbAuth = ( JAXBElement<OTAuthentication> ) header.readAsJAXB( u );
			if ( otJaxbAuth != null ) 
			{
				OTAuthentication otAuth = otJaxbAuth.getValue();
				token = otAuth.getAuthenticationToken();
				
				// refresh authentication token
   			SecurityHandler secHandler = _resolver.getSecurityHandler();
   			secHandler.setAuthenticationToken( token );
			}
		}
		
		return;
	}
}
