package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;

/**
 * Provides operations for Project.
*/
public interface IProjectOps extends IOps {
     /**
      * Implicitly public, static and final; the class name in this string is not checked by the
      * compiler.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ProjectOps";
    /**
     * AS_OPS_JNDI_NAME plus "Home"; a rename of one should be made to the other.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ProjectOpsHome";
/** 
   Inserts, updates or upserts (insert or update) a whole object.  The object
   should be returned by the "findById" or "findByIds" method, updated,
   and then passed to this method for the update to be fully reflected in the
   data object.
 */
    public ProjectData commitObject(ProjectData projData, InheritanceLevelType inheritType)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
    /**
     * Longest form of getManagedObjectsByType. The last argument is a boxed Boolean, so the
     * compiler accepts null there as well as true or false.
     */
    public IPagingList getManagedObjectsByType(ProjectData projData, RequestParameters reqParams, String typeName, String sortCriterion, Boolean sortAscending)throws ApplicationException, ValidationException, RemoteException, AuthorizationException ;
/** Get the count of Subprojects within a Project */
    public int getChildrenCount(ObjectId projId, String typeName)throws ApplicationException, ValidationException, RemoteException, AuthorizationException ;
/** Import a Project XML file given a StreamOps */
    public Project importXML(StreamOps streamOps, IImportXMLControl importControl)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
/** Get the ManagedObjects that are within a Project */
    public IPagingList getManagedObjects(ProjectData projData, RequestParameters reqParams, String sortCriterion, Boolean sortAscending)throws ApplicationException, ValidationException, RemoteException, AuthorizationException ;
    /**
     * No-argument form of getRootProjects. Unlike getSubprojects, neither root overload declares
     * AuthorizationException.
     */
    public IPagingList getRootProjects()throws ApplicationException, ValidationException, RemoteException ;
/** Import a Project XML file given a Reader */
    public Project importXMLLocal(Reader reader, IImportXMLControl importControl)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
    /**
     * getRootProjects with a String and a boxed Boolean, which may be null at compile time.
     */
    public IPagingList getRootProjects(String sortCriterion, Boolean sortAscending)throws ApplicationException, ValidationException, RemoteException ;
    /**
     * getSubprojects with a String and a boxed Boolean. It declares AuthorizationException, which
     * callers must handle, unlike getRootProjects.
     */
    public IPagingList getSubprojects(ObjectId parentId, String sortCriterion, Boolean sortAscending)throws ApplicationException, RemoteException, AuthorizationException ;
    /**
     * Returns an array rather than an IPagingList, so every found project comes back in one result
     * instead of page by page.
     */
    public Project[] findByIds(ObjectId[] projIds)throws ApplicationException, RemoteException ;
/** 
   Inserts, updates or upserts (insert or update) a whole object.  The object
   should be returned by the "findById" or "findByIds" method, updated,
   and then passed to this method for the update to be fully reflected in the
   data object.
 */
    public ProjectData commitObject(ProjectData projData)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
/** Find a Project by Path */
    public Project findProjectByPath(String projPath)throws ApplicationException, RemoteException ;
    /**
     * Three-argument form of getManagedObjectsByType, without the second String and the Boolean of
     * the longer overload.
     */
    public IPagingList getManagedObjectsByType(ProjectData projData, RequestParameters reqParams, String typeName)throws ApplicationException, ValidationException, RemoteException, AuthorizationException ;
/** 
   Deletes the object identified by the Administrative data object.
                The object shall be previously returned by a call to one of the "findBy" 
                methods, or constructed before using the Administrative data object constructor.
 */
    public void delete(ProjectData projData)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
/** Find a Project given a Project ID */
    public Project findById(ObjectId projId)throws ApplicationException, RemoteException ;
/** Export a Project */
    public StreamOps exportXML(Project project, IExportXMLControl exportControl)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
    /**
     * Single-argument form of getSubprojects, without the String and Boolean of the longer
     * overload.
     */
    public IPagingList getSubprojects(ObjectId parentId)throws ApplicationException, RemoteException, AuthorizationException ;
/** Export a Project given a Writer */
    public void exportXMLLocal(Project project, Writer writer, IExportXMLControl exportControl)throws ApplicationException, AuthorizationException, ValidationException, RemoteException ;
    /**
     * Two-argument form of getManagedObjects, without the String and Boolean of the longer
     * overload.
     */
    public IPagingList getManagedObjects(ProjectData projData, RequestParameters reqParams)throws ApplicationException, ValidationException, RemoteException, AuthorizationException ;
}
