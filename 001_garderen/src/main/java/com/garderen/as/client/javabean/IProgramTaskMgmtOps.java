package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ProjectItemBundle;

import java.rmi.RemoteException;

/**
 * Provides operations for ProgramTaskMgmt.
*/
public interface IProgramTaskMgmtOps extends IOps {
     /**
      * Program task definitions are addressed by String names, as the String[] taken by
      * deleteProgramTaskDefinitions and returned by getProgramTaskNames show. Every method
      * declares AuthorizationException. The field is implicitly public, static and final.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ProgramTaskMgmtOps";
    /**
     * AS_OPS_JNDI_NAME with "Home" appended; keep them in step.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ProgramTaskMgmtOpsHome";
/** Create a program task definition */
    public String createProgramTaskDefinition(String xmlDefinition, ProjectItemBundle bundle, boolean systemTask)throws AuthorizationException, ApplicationException, RemoteException ;
/** Import the XML content */
    public String importXML(String xml, IImportXMLControl importControl, String body)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
/** Delete program task definitions */
    public void deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)throws AuthorizationException, ApplicationException, RemoteException ;
/** Get names of existing program task definitions */
    public String[] getProgramTaskNames()throws AuthorizationException, ApplicationException, RemoteException ;
/** Export the XML content */
    public String exportXML(String programTaskId, IExportXMLControl exportControl)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
/** Get program task definition body */
    public String getProgramTaskBody(String programTaskId)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
}
