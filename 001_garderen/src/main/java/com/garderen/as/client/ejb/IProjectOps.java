/*
 * Declares operations on projects: commit and delete of ProjectData, lookup by ObjectId, id array
 * or path, paged listing of root projects, subprojects and managed objects, child counts, a
 * default ACL, and XML export and import. Paged results come back as IPagingList, and most list
 * methods have overloads that add a sort criterion and a boxed sortAscending flag. XML transfer
 * has two forms, one passing a StreamOps and the other using a java.io Reader or Writer directly.
 */
package com.garderen.as.client.ejb;

/**
 * This ProjectOps ejbClient interface definition.
 */
public interface IProjectOps extends IOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "ProjectOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ProjectOpsLogic";

    /**
     * Returns a ProjectData, the same type it takes.
     */
    public com.garderen.as.client.common.ProjectData commitObject(
        com.garderen.as.client.common.ProjectData projData)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Overload that adds an InheritanceLevelType; otherwise it has the same parameter, return type
     * and exceptions as the one-argument form.
     */
    public com.garderen.as.client.common.ProjectData commitObject(
        com.garderen.as.client.common.ProjectData projData,
        com.garderen.as.client.sdo.InheritanceLevelType inheritType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Returns nothing and declares all three checked exceptions, as the commit forms do.
     */
    public void delete(com.garderen.as.client.common.ProjectData projData)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Returns the export as a StreamOps rather than writing to a caller's stream, which is the
     * form exportXMLLocal offers.
     */
    public com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.Project project,
        com.garderen.as.client.javabean.IExportXMLControl exportControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * The declared Writer type does not implement Serializable, so this form fits callers in the
     * same JVM rather than remote views, which pass arguments by value.
     */
    public void exportXMLLocal(com.garderen.as.client.javabean.Project project, java.io.Writer writer,
        com.garderen.as.client.javabean.IExportXMLControl exportControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Declares only ApplicationException, as findByIds and findProjectByPath do, so none of the
     * three signals authorization or validation failures through checked exceptions.
     */
    public com.garderen.as.client.javabean.Project findById(com.garderen.cms.client.common.ObjectId projId)
        throws com.garderen.as.client.exception.ApplicationException;

    public com.garderen.as.client.javabean.Project[] findByIds(
        com.garderen.cms.client.common.ObjectId[] projIds)
        throws com.garderen.as.client.exception.ApplicationException;

    public com.garderen.as.client.javabean.Project findProjectByPath(java.lang.String projPath)
        throws com.garderen.as.client.exception.ApplicationException;

    /**
     * Takes a project id and a type name and returns a primitive int count.
     */
    public int getChildrenCount(com.garderen.cms.client.common.ObjectId projId, java.lang.String typeName)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException;

    /**
     * Takes ProjectData rather than an ObjectId and declares only ApplicationException.
     */
    public com.garderen.authz.client.AccessControlList getDefaultACL(
        com.garderen.as.client.common.ProjectData projData)
        throws com.garderen.as.client.exception.ApplicationException;

    /**
     * Takes ProjectData and RequestParameters; the overload below adds sorting.
     */
    public com.garderen.as.client.javabean.IPagingList getManagedObjects(
        com.garderen.as.client.common.ProjectData projData,
        com.garderen.as.client.common.RequestParameters reqParams)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException;

    /**
     * sortAscending is a boxed Boolean, so null is a legal argument at compile time.
     */
    public com.garderen.as.client.javabean.IPagingList getManagedObjects(
        com.garderen.as.client.common.ProjectData projData,
        com.garderen.as.client.common.RequestParameters reqParams, java.lang.String sortCriterion,
        java.lang.Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException;

    /**
     * Like getManagedObjects with an added type name String; the overload below also takes the
     * sort arguments.
     */
    public com.garderen.as.client.javabean.IPagingList getManagedObjectsByType(
        com.garderen.as.client.common.ProjectData projData,
        com.garderen.as.client.common.RequestParameters reqParams, java.lang.String typeName)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException;

    public com.garderen.as.client.javabean.IPagingList getManagedObjectsByType(
        com.garderen.as.client.common.ProjectData projData,
        com.garderen.as.client.common.RequestParameters reqParams, java.lang.String typeName,
        java.lang.String sortCriterion, java.lang.Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException;

    /**
     * Four overloads cover each mix of sort arguments and the getSystemProject flag; this one
     * takes neither.
     */
    public com.garderen.as.client.javabean.IPagingList getRootProjects()
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.javabean.IPagingList getRootProjects(boolean getSystemProject)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.javabean.IPagingList getRootProjects(java.lang.String sortCriterion,
        java.lang.Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.javabean.IPagingList getRootProjects(java.lang.String sortCriterion,
        java.lang.Boolean sortAscending, boolean getSystemProject)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Takes the parent project's ObjectId and declares AuthorizationException but not
     * ValidationException, the reverse of getRootProjects.
     */
    public com.garderen.as.client.javabean.IPagingList getSubprojects(
        com.garderen.cms.client.common.ObjectId parentId)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException;

    public com.garderen.as.client.javabean.IPagingList getSubprojects(
        com.garderen.cms.client.common.ObjectId parentId, java.lang.String sortCriterion,
        java.lang.Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException;

    /**
     * Counterpart of exportXML: reads from a StreamOps and returns a Project.
     */
    public com.garderen.as.client.javabean.Project importXML(com.garderen.as.client.javabean.StreamOps streamOps,
        com.garderen.as.client.javabean.IImportXMLControl importControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Reads from a java.io.Reader, which like the Writer in exportXMLLocal does not implement
     * Serializable, so it suits same-JVM callers.
     */
    public com.garderen.as.client.javabean.Project importXMLLocal(java.io.Reader reader,
        com.garderen.as.client.javabean.IImportXMLControl importControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

}
