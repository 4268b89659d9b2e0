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
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

/**
 * Routes web service calls through the service stub, setting the stored
 * authentication token as an outbound JAXB header before each call and
 * storing any token returned in the response headers afterwards.
 *
 **/

public class WebServiceInvocationHandler implements InvocationHandler {
	
	// The mapping for the MessageFormats
	private static JAXBContext jaxbCtx;
	/**
	 * This context is bound only to OTAuthentication and marshals the outbound header. jaxbCtx
	 * covers the whole package and is used for unmarshalling responses.
	 */
	private static JAXBContext jaxbCtxAuth;
	
	// Route all calls through this service stub
	private BindingProvider _service;
	private ClientHandlerResolver _resolver;

	/**
	 * Initializes the JAXB contexts; a failure is rethrown as a WebServiceException.
	 */
	static {
		try {
			jaxbCtx = JAXBContext.newInstance("com.opentext.ecm.api");
			jaxbCtxAuth = JAXBContext.newInstance(OTAuthentication.class);
		} catch(Exception e) {
			// Thrown from a static initializer, this makes the class fail to load, so no handler
			// can be created.
			throw new WebServiceException("Initialization of OTAuthentication JAXBContext failed!", e);
		}
	}

	/**
	 * Constructor simply requires a service stub reference and a SOAP handler resolver
	 * @param service
	 * @param resolver
	 */
	public WebServiceInvocationHandler(BindingProvider service, ClientHandlerResolver resolver) {
		_service = service;
		_resolver = resolver;
	}

	/**
	 * This method overrides all web service calls to ensure user credentials
	 * are passed along with the request.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object ret;

		// The header is set before every call, so the stub always sends the currently stored
		// token, even when it is null.
		setAuthenticationToken();

		try {
			// If the stub throws, the exception is rethrown unwrapped and the token update below
			// is skipped.
			ret = method.invoke(_service, args);
		} catch(InvocationTargetException e){
			// Clean out confusing projected proxy call stack
			throw e.getTargetException();
		}

		// This runs only after a successful call.
		updateAuthenticationToken();

		return ret;
	}

	/**
	 * Updates the SOAP header <-- JAXB element with the stored user token.
	 */
	private void setAuthenticationToken() throws JAXBException {
		SecurityHandler secHandler = _resolver.getSecurityHandler();
		String authToken = secHandler.getAuthenticationToken();
		
		ObjectFactory objFactory = new ObjectFactory();
		OTAuthentication ota = objFactory.createOTAuthentication();
		ota.setAuthenticationToken(authToken);
		JAXBElement<OTAuthentication> jaxbo = objFactory.createOTAuthentication(ota);
		// The cast requires the JAXB reference implementation context.
		Header otAuthHeader = Headers.create((JAXBRIContext) jaxbCtxAuth, jaxbo);

		((WSBindingProvider) _service).setOutboundHeaders(otAuthHeader);
	}

	/**
	 * This is the response-context key under which the inbound HeaderList is stored.
	 */
	private static final String headerListKey = "com.sun.xml.ws.api.message.HeaderList";

	/**
	 * Gets the response headers and updates the stored user key with any changes
	 */
	private void updateAuthenticationToken() throws JAXBException {
        String token = null;

		Map<String, Object> ctxt = _service.getResponseContext();

		// Get headers
		HeaderList headerList = (HeaderList)ctxt.get(headerListKey);
		// Get the OTAuthentication header and mark it as understood
		Header header = headerList.get(SecurityHandler.NAME_OT_AUTH, true);

		// A response without the header keeps the stored token. This differs from SecurityHandler,
		// which clears the token in that case.
		if (header != null) {
			Unmarshaller u = jaxbCtx.createUnmarshaller();
			JAXBElement<OTAuthentication> otJaxbAuth = (JAXBElement<OTAuthentication>) header.readAsJAXB(u);
            if (otJaxbAuth != null) {
            	OTAuthentication otAuth = otJaxbAuth.getValue();
                // A header whose token is null clears the stored token.
                token = otAuth.getAuthenticationToken();
        		SecurityHandler secHandler = _resolver.getSecurityHandler();
                secHandler.setAuthenticationToken(token);
           	}
		}

	}
}
