package com.garderen.as.server.pluggable.archive.opentext.handler;

import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

/**
 * HandlerResolver implementation provides client-side handler chains.
 */
public class ClientHandlerResolver implements HandlerResolver {

	// handlers in the chain
	private ArrayList<Handler> _handlers = new ArrayList<Handler>();

	/** Map used to store the ClientHandlerResolver Singletons*/
	private static Map<OpenTextProperties, ClientHandlerResolver> instances = new HashMap<OpenTextProperties, ClientHandlerResolver>();

	/** Returns the resolver for the given properties, creating it on first use. */
	public static ClientHandlerResolver getInstance(OpenTextProperties properties) {
		// One resolver is kept per properties key. Equal properties share a resolver, and so share
		// its security handler and stored token.
		if (!instances.containsKey(properties)) {
			instances.put(properties, new ClientHandlerResolver(properties));
		}
		return instances.get(properties);
	}
	/** Constructor fills the handler chain with our handlers. */
	private ClientHandlerResolver(OpenTextProperties properties) {
		super();
		// The security handler must stay at index 0, because getSecurityHandler casts that entry.
		_handlers.add(SecurityHandler.getInstance(properties));
	}

	/**
	 * Returns the handler chain.
	 * @param portInfo port to be used
	 * @return List of handlers
	 */
	public List<Handler> getHandlerChain(PortInfo portInfo) {
		// The same list instance is returned for every port, so all ports share one chain and one
		// token.
		return _handlers;
	}

     /**
      * Returns the security handler, the first handler in the chain.
      */
     public SecurityHandler getSecurityHandler() {
    	 // This relies on the constructor adding the SecurityHandler first.
    	 return (SecurityHandler)_handlers.get(0);
	}
}
