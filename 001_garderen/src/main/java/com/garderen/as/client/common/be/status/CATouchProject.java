/*
 * Commits a project so that it counts as touched, adding its path as a message argument.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

/**
 * Concrete action that touches a project by committing it.
 *
 */
public class CATouchProject extends ConcreteUpdateAction {

   private static final long serialVersionUID = 419985111271324255L;

   public CATouchProject(String sourceObjectId) {
      super(sourceObjectId);
   }

   /**
    * Takes no parameters.
    */
   public void defineParamTypes() {
   }

   protected boolean execute(String user, Map<String, Object> parameterMap)
      throws ApplicationException, ValidationException, AuthorizationException {
      // When no project has this id, nothing is committed and no argument is added, but the method
      // still reports success.
      Project p = Project.findById(new ObjectId(getSourceObjectId()));
      if (p != null) {
         p.commitObject();
         addToMsgArgs(p.getProjectData().getProjectPath());
      }
      // Always true, so a missing project never counts as a failure.
      return true;
   }
   
}
