/*
 * Records rendering dependencies for the attribute rules of one content item. When SysUtil reports
 * HPD installed, it loads the managed object by oid and asks ContentComponent for its contextual
 * dependency ids in the request's locale. It then adds each id to the request context. Without HPD
 * it only logs at debug level. An ApplicationException is logged and rethrown as it is; any other
 * failure is wrapped with message key 835.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.List;

public class  MlcAttrContextualDependenciesTagSupport{

		 // Logger
	      private static final ContextLogger logger = LoggingManager.getContextLogger(MlcAttrContextualDependenciesTagSupport.class);
	      
	     public static void mlcAttrRulesContextualDependencies(RequestContext requestContext,
	              String oid) throws ApplicationException {
	          
	          // Stores the list of ContextualDependencies
	          List depList = null;
	          try {
	              /** Check if HPD is installed before using the MLC specific API */
	              if (SysUtil.isHPDInstalled(requestContext)) {
	                  // Retrieve the Managed Object to generate dependencies for
	                  ManagedObject managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(
	                          oid));
	                  // A null object is only logged; it is still passed to
	                  // generateMLCContextualDependencies, so null handling rests with that
	                  // method.
	                  if (managedObject == null && logger.isDebugEnabled()) {
	                      logger.debug(SysUtil.getMessage(requestContext
	                              .getLocale(), "831"));
	                  }
	                  // Generate MLC specific attribute rule dependencies.
	                  depList = ContentComponent.generateMLCContextualDependencies(managedObject, requestContext.getLocaleRef());
	                   
	                  // Loop through the generated dependencies.
	                  if (depList != null && depList.size() > 0)
	                  {
	                      // A null or empty list adds nothing. The list is raw, so an element that
	                      // is not a String fails the cast below and is wrapped by the Throwable
	                      // catch.
	                      Iterator it = depList.iterator();
	                      // For each dependency
	                      while(it.hasNext())
	                      {
	                         String dependencyId = (String)it.next();
	                         // Add the dependency.
	                         requestContext.addRenderingDependency(dependencyId);
	                         if (logger.isDebugEnabled()) {
	                             logger.debug(SysUtil.getMessage(requestContext.getLocale(),
	                                      "832", dependencyId));
	                          }
	                      }
	                  }
	              } else if (logger.isDebugEnabled()) {
	                  /**
	                   *  Here HPD is not being used, so MLC specific APIs are not called
	                   */
	                  logger.debug(SysUtil.getMessage(requestContext.getLocale(),
	                          "833"));
	              }
	            }catch(ApplicationException ae){
	                // The ApplicationException is rethrown unchanged, but this log entry leaves
	                // out the exception itself; the Throwable branch logs its cause.
	                if(logger.isErrorEnabled()){
	                    logger.error(SysUtil.getMessage(requestContext.getLocale(), "835"));
	                }
	                throw ae;
	            }catch(Throwable e){
	                if(logger.isErrorEnabled()){
	                    logger.error(SysUtil.getMessage(requestContext.getLocale(), "835"), e);
	                }
	                throw ApplicationException.getOne(SysUtil.getMessage(requestContext.getLocale(), "835"), e);
	          } 
	      }
	}
