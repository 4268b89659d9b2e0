/*
 * Endpoint handler that defines no behavior of its own and works entirely through what it inherits
 * from StaticFileDBHandler.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/** Helper endpoint plugin **/
public class PathMappingHandler  extends StaticFileDBHandler
{
   private static ContextLogger logger
      = LoggingManager.getContextLogger(PathMappingHandler.class);

}
