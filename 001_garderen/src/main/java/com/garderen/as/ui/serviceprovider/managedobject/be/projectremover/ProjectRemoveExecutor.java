/*
 * Builds a removal job for one or more projects whose ids arrive as strings. initData resolves
 * each id, and walkProjects recurses through that project's subprojects. For each project it
 * creates one step and queues in it a removal action for every managed object whose parent project
 * is that project, then one for the project itself. All actions go into the sequence held by the
 * base executor, and the first found project's name becomes the job title stored under
 * ___formTitle.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.projectremover;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.projectremover.CARemoveProject;
import com.garderen.as.client.common.be.siteremover.CARemoveManagedObject;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProjectRemoveExecutor extends BEExecutor
{
  public ProjectRemoveExecutor(String id) {
    super(id);
  }

  public String getTypeName() {
    return "Delete Project";
  }

  /**
   * The input must be a String[] or the cast fails; a null array queues nothing and sets no title
   * properties. Ids whose project is not found are skipped without error, and chunk size 5 and
   * interval 1 are set on the base executor before any action is added.
   */
  public void initData(Object inputObject)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    super.initData(inputObject);
    setChunkSize(5);
    setChunkInterval(1);
    String[] projectIds = (String[])inputObject;
    String firstProjectName = null;
    if (projectIds != null) {
      for (int i = 0; i < projectIds.length; i++) {
        Project p = Project.findById(new ObjectId(projectIds[i]));
        if (p != null) {
          if (firstProjectName == null) {
            firstProjectName = p.getProjectData().getName();
          }

          walkProjects(p);
        }
      }

      // The choice counts the ids given, not the projects found: ids {A, B} with A missing still
      // pick message 153 with B's name, and if none is found the name passed is null.
      MsgObject formTitle = projectIds.length > 1 ? 
        BEUIMsg.getMsgObject("153", firstProjectName) : 
        BEUIMsg.getMsgObject("152", firstProjectName);
      // Appending the current date's toString to the localized title tells repeated runs on the
      // same projects apart.
      setProperty("beProcessName", formTitle.localize() + " - " + new Date().toString());
      setProperty("___formTitle", formTitle);
    }
  }

  /**
   * Recursion runs as deep as the subproject tree, one call per project, and each call adds its
   * own step to the shared sequence.
   */
  private void walkProjects(Project p) throws ApplicationException, AuthorizationException, ValidationException
  {
    // Subprojects are queued for removal before their parent
    IPagingList ipl = p.getSubprojects();
    List results = ipl.asList();
    Iterator iter = results.iterator();
    while (iter.hasNext()) {
      Project q = (Project)iter.next();
      walkProjects(q);
    }

    // Every action for this project, for its managed objects and for the project itself, is bound
    // to this one step labelled with the project's name.
    VirtualActionStep step = 
      getVirtualActionSequence().createStep("removeProject", BEUIMsg.getMsgObject("118", p.getProjectData().getName()));

    ManagedObjectDBQuery query = new ManagedObjectDBQuery();
    ManagedObjectWhereClause where = new ManagedObjectWhereClause();
    where.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(p.getProjectData().getId().getId()));
    query.addWhereClause(where);
    AsObjectRequestParameters rp = new RequestParameters(true);
    IPagingList jpl = QueryManager.execute(query, rp);
    // Matching managed objects are read 100 per page, each page arriving as a List.
    Iterator jter = jpl.pageIterator(100);
    while (jter.hasNext()) {
      List pageResults = (List)jter.next();
      Iterator kter = pageResults.iterator();
      while (kter.hasNext()) {
        ManagedObject mo = (ManagedObject)kter.next();
        CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(mo.getContentManagementId());
        // Each action is keyed by the managed object's content management id string.
        addVirtualAction(new DefaultVirtualAction(mo.getContentManagementId().getId(), caRemoveManagedObject, step));
      }
    }

    // The project's own removal is added after all its managed objects, so it is last in its step.
    ObjectId projectId = p.getProjectData().getId();
    CARemoveProject caRemoveProject = new CARemoveProject(projectId);
    addVirtualAction(new DefaultVirtualAction(projectId.getId(), caRemoveProject, step));
  }
}
