/*
 * Specializes the VCM object SQL query for project objects: it adds a join from the CMS object
 * table to a project table alias, and turns each result row into either a Project bean or, in
 * mapped-data mode, a property map for the PROJECT type. Instances come from newInstance, which
 * constructs the query and then calls initialize, so the parent's setup runs after construction
 * completes. Each setter hook casts its target to Project and writes one value into its project
 * data or into that data's bundle.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.AccessControlList;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ProjectSqlQuery extends VCMObjectSqlQuery {
  /**
   * Fixed alias under which the project table is registered; in this class only
   * getProjectTableAlias registers it.
   */
  private static final String mProjectTableAlias = "projectTableAlias";
  
  /**
   * Becomes true once the alias is added, so repeated calls to getProjectTableAlias do not
   * register the same table alias a second time.
   */
  private boolean mProjectTableAliasAdded = false;

  /**
   * Construction and initialization are split: the constructor only hands the arguments to the
   * parent, and initialize is called afterwards on the new object.
   */
  protected static ProjectSqlQuery newInstance(Query query, AsObjectRequestParameters params)
      throws ApplicationException, ValidationException {
    ProjectSqlQuery q = new ProjectSqlQuery(query, params);
    q.initialize(query, params);
    return q;
  }
  
  protected ProjectSqlQuery(Query query, AsObjectRequestParameters params) {
    super(query, params);
  }

  /**
   * Mapped-data mode yields HashMap rows, matching the property map built in
   * getInstanceFromResults; otherwise each row is a Project.
   */
  protected Class getResultObjectClass() {
    if (isMappedDataReturnMode()) {
      return HashMap.class;
    }
    
    return Project.class;
  }
  
  protected String getProjectTableAlias() {
    if (!mProjectTableAliasAdded) {
      addTableAlias(getProjectTable(), mProjectTableAlias);
      mProjectTableAliasAdded = true;
    }
    
    return mProjectTableAlias;
  }
  
  protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
      throws ApplicationException, ValidationException {
    super.setJoins(allAttrs, scalarJoin, initialized);

    // Only scalar joins link the CMS object table to the project table by id; asking for the alias
    // here also registers the project table on first use.
    if (scalarJoin) {
      addJoin("id", getCMSObjectTable(), "id", getProjectTableAlias());
    }
  }
  
  protected Object getInstanceFromResults(HashMap results)
      throws ApplicationException, ValidationException {
    Object returnVal = null;
    
    if (isMappedDataReturnMode()) {
      // Starts from the empty property map for the PROJECT type, so the map has that type's keys
      // before the row values are copied in.
      Map<String, Object> projectProperties = 
          AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.PROJECT);
      setInstanceFromResults(projectProperties, results);
      returnVal = projectProperties;
    } else {
      Project project = new Project();
      setInstanceFromResults(project, results);
      returnVal = project;
    }
    
    return returnVal;
  }
  
  /**
   * Throws ClassCastException if vcmObject is not a Project, as does every setter below; only the
   * object id of the reference is stored, and a null reference fails with NullPointerException.
   */
  protected void setContentManagementId(Object vcmObject, ManagedObjectVCMRef id) {
    Project project = (Project)vcmObject;
    project.getProjectData().setId(id.getObjectId());
  }
  
  protected void setVCMObjectName(Object vcmObject, String name) {
    Project project = (Project)vcmObject;
    project.getProjectData().setName(name);
  }
  
  protected void setAcl(Object vcmObject, AccessControlList acl) {
    Project project = (Project)vcmObject;
    project.getProjectData().setAcl(acl);
  }
  
  /**
   * Creator, creation time, modification and lock details go to the bundle of the project data
   * rather than to the project data itself.
   */
  protected void setCreator(Object vcmObject, String creator) {
    Project project = (Project) vcmObject;
    project.getProjectData().getBundle().setCreator(creator);
  }
  
  protected void setCreationTime(Object vcmObject, Date creationTime) {
    Project project = (Project)vcmObject;
    project.getProjectData().getBundle().setCreationTime(creationTime);
  }

  protected void setLastModifier(Object vcmObject, String lastModifier) {
    Project project = (Project)vcmObject;
    project.getProjectData().getBundle().setLastModifier(lastModifier);
  }
  
  protected void setLastModTime(Object vcmObject, Date lastModTime) {
    Project project = (Project)vcmObject;
    project.getProjectData().getBundle().setLastModTime(lastModTime);
  }
  
  /**
   * The last modification comment is stored as the project description.
   */
  protected void setLastModComment(Object vcmObject, String lastModComment) {
    Project project = (Project)vcmObject;
    project.getProjectData().setDescription(lastModComment);
  }

  protected void setLockCount(Object vcmObject, int lockCount) {
    Project project = (Project)vcmObject;
    project.getProjectData().getBundle().setLockCount(lockCount);
  }
  
  protected void setLockOwner(Object vcmObject, String lockOwner) {
    Project project = (Project)vcmObject;
    project.getProjectData().getBundle().setLockOwner(lockOwner);
  }
  
  protected void setLockTime(Object vcmObject, Date lockTime) {
    Project project = (Project)vcmObject;
    project.getProjectData().getBundle().setLockTime(lockTime);
  }
  
  protected void setProjectPath(Object vcmObject, String projectPath) {
    Project project = (Project)vcmObject;
    project.getProjectData().setProjectPath(projectPath);
  }
  
  /**
   * As with the content management id, only the object id of the reference is kept, and a null
   * reference fails with NullPointerException.
   */
  protected void setParentProjectId(Object vcmObject, ManagedObjectVCMRef parentProjectId) {
    Project project = (Project)vcmObject;
    project.getProjectData().setParentProjectId(parentProjectId.getObjectId());
  }
}
