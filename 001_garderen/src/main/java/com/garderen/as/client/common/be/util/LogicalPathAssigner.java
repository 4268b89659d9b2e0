/*
 * Default logical path strategy plus a factory for named implementations. getLogicalPath returns
 * the given default path only when a project exists at that path, and otherwise the source item's
 * own logical path; it does not use the two site references. getInstance loads a named class
 * reflectively. It falls back to this default when the name is null, when the class does not
 * implement ILogicalPathAssigner, or when anything is thrown.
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

public class LogicalPathAssigner implements ILogicalPathAssigner {

    private static ContextLogger logger = LoggingManager.getContextLogger(LogicalPathAssigner.class);

    public LogicalPathAssigner() {
    }

    public String getLogicalPath(String defaultLogicalPath,
                                 ManagedObjectVCMRef sourceSiteId,
                                 ManagedObjectVCMRef targetSiteId,
                                 ContentItem sourceContentItem) throws ApplicationException, ValidationException, AuthorizationException {
        // If defaultLogicalPath is specified and the project exists, return it.
        if (defaultLogicalPath != null) {
            // A default path that names no project, or a null one, falls through to the source's
            // path.
            if (Project.findProjectByPath(defaultLogicalPath) != null) {
                return defaultLogicalPath;
            }
        }
        // Otherwise mimic the logical path of the source.
        return sourceContentItem.getLogicalPath();
    }

    public static ILogicalPathAssigner getInstance(String className) {

        ILogicalPathAssigner lpa = new LogicalPathAssigner();

        try {
            if (className != null) {
                Class lpaClass = Class.forName(className);
                // A class that does not implement the interface is ignored without logging,
                // leaving the default in place.
                if (ILogicalPathAssigner.class.isAssignableFrom(lpaClass)) {
                    lpa = (ILogicalPathAssigner)lpaClass.newInstance();
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including class-not-found and construction errors, is only logged,
            // and the default assigner is returned.
            logger.error(CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        return lpa;
    }
}
