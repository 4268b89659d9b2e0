/*
 * Chooses the logical path for an item being copied and builds assigners by class name, falling
 * back to this default implementation when the named class cannot be used.
 */
package com.garderen.as.client.common.be.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.Project;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

public class LogicalPathAssigner
    implements ILogicalPathAssigner
{
  private static ContextLogger logger = LoggingManager.getContextLogger(LogicalPathAssigner.class);

  /**
   * Returns defaultLogicalPath only when it is non-null and a project exists at that path.
   * Otherwise it returns the source item's own logical path.
   */
  public String getLogicalPath(String defaultLogicalPath, ManagedObjectVCMRef sourceSiteId, ManagedObjectVCMRef targetSiteId, ContentItem sourceContentItem) throws ApplicationException, ValidationException, AuthorizationException
  {
    if ((defaultLogicalPath != null) && (Project.findProjectByPath(defaultLogicalPath) != null))
    {
      return defaultLogicalPath;
    }

    return sourceContentItem.getLogicalPath();
  }
  
  /**
   * Returns the default assigner when className is null, when the class does not implement
   * ILogicalPathAssigner, or when loading or instantiating it throws. Every Throwable is logged
   * rather than propagated.
   */
  public static ILogicalPathAssigner getInstance(String className)
  {
	// create default
	ILogicalPathAssigner assigner = new LogicalPathAssigner();
	try
	{
		// attempt to create the class...
		if (className != null)
		{
			Class assignerClass = Class.forName(className);
			if (ILogicalPathAssigner.class.isAssignableFrom(assignerClass))
			{
				assigner = (ILogicalPathAssigner)assignerClass.newInstance();
			}
		}
	}
	catch(Throwable e)
	{
	      logger.error(CustomerMsg.getMsgObject(e.getMessage()),e);
	}
	return assigner;
  }
 }
