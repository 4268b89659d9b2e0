/*
 * Removes or relocates managed objects found by their content management references. Deletion
 * stops with an error at the first reference that has no object. Moving sets each object's logical
 * path from the destination project's path and commits it.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class ManagedObjectLogic {	

	  private static ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectLogic.class.getName());	  
	  
	  public static void deleteSelectedObjects(ManagedObjectVCMRef[] selectedObjectVCMRefs) throws ApplicationException, AuthorizationException, ValidationException {		  
	    logger.debug(" deleteSelectedObjects ");
	    ManagedObject mo = null;
	    List managedObjects = ManagedObject.findByContentManagementIds(selectedObjectVCMRefs).asList();
	    for (Iterator iterator = managedObjects.iterator(); iterator.hasNext(); ) {
	      mo = (ManagedObject) iterator.next();
	      // Objects earlier in the list have already been removed when this throws, so a failure
	      // midway leaves a partial deletion.
	      if (null == mo) {
	        MsgObject msg = ServerLogicCommonMsg.getMsgObject("14");
	        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, null, msg);
	      }
	      mo.remove();
	    }
	  }
	  


	  /**
	   * A null destination moves objects to /. Otherwise the destination project's path is used,
	   * shortened for each object by its type's root path. With root /docs and destination
	   * /docs/guides the logical path is /guides, and a destination equal to /docs gives an empty
	   * string.
	   */
	  public static void moveSelectedManagedObjects(ManagedObjectVCMRef[] sourceRefs, ObjectId destinationID) throws ApplicationException, ValidationException, ConfigException, CMSException, RemoteException, AuthorizationException {
		 logger.debug(" moveManagedObjects ");
		 String absolutePath = "/";
		 if (destinationID != null) {
			 Project proj = Project.findById(destinationID);
			 absolutePath = proj.getProjectData().getProjectPath();
		 }
		 IPagingList managedObjects = ManagedObject.findByContentManagementIds(sourceRefs, null);
		 Iterator it = managedObjects.asList().iterator();
		 while (it.hasNext()) {
			 ManagedObject managedObject = (ManagedObject)it.next();
			 ObjectType objectType = managedObject.getObjectType();
			 String rootPath = objectType.getData().getRootPath();
			 String logicalPath = absolutePath;
			 // the logical path is relative to the object type's root path
			 if (rootPath.length() > 1 && absolutePath.startsWith(rootPath)) {
				 logicalPath = absolutePath.substring(rootPath.length());
			 }
			 managedObject.setLogicalPath(logicalPath);
			 managedObject.commit();
		 }
	  }	

}
