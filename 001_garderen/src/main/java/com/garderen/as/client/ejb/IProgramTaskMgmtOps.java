/*
 * Declares operations on program task definitions held as XML: creating one from an XML string,
 * deleting several by id, exporting and importing XML, and reading a task's body or the list of
 * task names. Every id and XML payload crosses the interface as a plain String.
 */
package com.garderen.as.client.ejb;

/**
 * This ProgramTaskMgmtOps ejbClient interface definition.
 */
public interface IProgramTaskMgmtOps extends IOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "ProgramTaskMgmtOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic";

    /**
     * Takes the XML text, a ProjectItemBundle and a systemTask flag, and returns a String.
     */
    public String createProgramTaskDefinition(java.lang.String xmlDefinition, com.garderen.cms.client.common.ProjectItemBundle bundle,
        boolean systemTask) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException;

    /**
     * Takes an array so several definitions go in one call, and declares no ValidationException.
     */
    public void deleteProgramTaskDefinitions(java.lang.String[] programTaskDefinitionIds)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException;

    public String exportXML(java.lang.String programTaskId,
        com.garderen.as.client.javabean.IExportXMLControl exportControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    public String getProgramTaskBody(java.lang.String programTaskId)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    public String[] getProgramTaskNames()
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException;

    /**
     * Takes a body String apart from the XML, the same kind of value getProgramTaskBody returns.
     */
    public String importXML(String xml, com.garderen.as.client.javabean.IImportXMLControl importControl, java.lang.String body)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

}
