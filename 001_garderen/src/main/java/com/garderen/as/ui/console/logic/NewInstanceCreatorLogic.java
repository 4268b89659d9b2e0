/*
 * Translates between content project paths and project ids. getProjectIdFromPath resolves a path
 * to its project's id and fails with a validation error when no project matches it.
 * getLogicalPathFromProjectId rebuilds a slash-separated chain of ids by walking parent links up
 * to the root.
 */
package com.garderen.as.ui.console.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

public class NewInstanceCreatorLogic
{
  public static String getProjectIdFromPath(String projectPath)
    throws ApplicationException, ValidationException
  {
    Project proj = Project.findProjectByPath(projectPath);
    
    if (proj == null)
    {
      MsgObject msg = 
        CoeActionMsg.getMsgObject("23",
                                   projectPath);
      
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg);
    }
    
    String               projId       = proj.getProjectData().getId().toString();
    
    return projId;
  }
  
  
  
  public static String getLogicalPathFromProjectId(String projectId)
    throws ApplicationException
  {
    String ret = "";
    ObjectId pId    = new ObjectId(projectId);
    
    // Loop through project ids until the 
    // parent project id is NULL, prepending
    // each id with a forward slash '/'.
    while (!pId.getId().endsWith("NULL"))
    {
      Project p = Project.findById(pId);
      
      // Prepending builds the path from the root down: for a project B whose parent A has a parent
      // id ending in NULL, the loop yields "/B" and then "/A/B".
      ret = "/" + pId + ret;
      
      pId = p.getProjectData().getParentProjectId();      
    }
    
    return ret;
  }
  
  
  
}
