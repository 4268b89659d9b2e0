/*
 * Supplies the JAX-WS client handler chain for one set of archive connection properties, keeping
 * one resolver per properties key. Each resolver's chain holds only the SecurityHandler cached for
 * the same key, so getSecurityHandler returns the handler that actually runs on messages.
 */
package com.garderen.as.server.pluggable.archive.opentext.handler;

import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

public class ClientHandlerResolver implements HandlerResolver {
	
	private ArrayList<Handler> _handlers = new ArrayList<Handler>();

	
	private static Map<OpenTextProperties,ClientHandlerResolver> instances = new HashMap<OpenTextProperties,ClientHandlerResolver>();

   public static ClientHandlerResolver getInstance( OpenTextProperties properties )
   {
      // The first call with given properties creates and stores a resolver; later calls with equal
      // properties get that same one.
      if (false == instances.containsKey( properties )) {
         instances.put( properties, new ClientHandlerResolver( properties ) );
      }
      return instances.get( properties );
   }

   private ClientHandlerResolver(OpenTextProperties properties)
   {
       _handlers.add( SecurityHandler.getInstance( properties ) );
	}
	
	@Override
	public List<Handler> getHandlerChain(PortInfo portInfo) {
		return _handlers;
	}
	
    public SecurityHandler getSecurityHandler() {
        // Index 0 is the only entry, the SecurityHandler added in the constructor, so the cast
        // holds.
        return ( SecurityHandler )_handlers.get( 0 );
    }

}
