package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Base component for social components. It overrides getTTL and
 * getRequiredRequestParameterNames so that social content is not cached
 * and the cache key uses the right request parameters.
 * */
public class CommunityComponent extends ContentComponent
{
     /**
      * Subclasses share this logger, so trace output is tagged with CommunityComponent.
      */
     private static ContextLogger LOG = LoggingManager.getContextLogger(CommunityComponent.class);
	 
     @Override
     /**
   	 * Social components are never cached, so the time to live is always 0.
   	 */
      public long getTTL() throws ApplicationException{
          if(LOG.isTraceEnabled()) {
		     LOG.trace("Entry method getTTL() . Returning 0 as social component should not be cached");
	    }
       	  // Returns 0 regardless of configuration, so the inherited TTL settings are ignored.
       	  return 0;
      }

     @Override
     public Collection<String> getRequiredRequestParameterNames(
                     RequestContext rc) throws ApplicationException {

             // The keyword and object id are included alongside the channel. Because this is a
             // HashSet, any of them repeated by the core names is stored once.
             Collection<String> requiredRequestParameterNames =
                             new HashSet<String>(Arrays.asList("vgnextchannel","vgnextkeyword","vgnextoid"));
    // add the parameters from the "core"
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);

		return requiredRequestParameterNames;
	}
 }
