/*
 * Builds a sequence of removal actions for a set of projects and all of their subprojects.
 * initData resolves each selected id to a Project and walks the subproject tree depth-first. For
 * each project it creates one step holding a removal action for every managed object whose parent
 * project is that project, then an action removing the project itself. Because subprojects are
 * walked before their parent's step is created, a child's step and actions are always added ahead
 * of its parent's. It also sets a process name and form title built from the first project that
 * resolves.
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

    public ProjectRemoveExecutor(String id)
    {
        super(id);
    }

    public String getTypeName()
    {
        return "Bulk Delete Content";
    }

    public void initData(Object input) throws ApplicationException, ValidationException, AuthorizationException
    {
        super.initData(input);
        // Chunk size 5 and interval 1 are set before any action is added by the walk below.
        setChunkSize(5);
        setChunkInterval(1);

        String[] projectIds=(String[])input;
        String firstProjectName = null;

        // A null input adds no actions and sets neither the process name nor the form title.
        if(projectIds!=null)
        {
            for(int i=0; i<projectIds.length; i++)
            {
                Project p=Project.findById(new ObjectId(projectIds[i]));
                // Ids that match no project are skipped without error; if none resolve,
                // firstProjectName stays null and is still passed to the message.
                if(p!=null)
                {
                    if(firstProjectName == null)
                        firstProjectName = p.getProjectData().getName();
                    walkProjects(p);
                }
            }

            MsgObject formTitle;
            // The message is chosen by the number of ids selected, not the number resolved: two
            // ids where one is unknown still use message "153".
            if(projectIds.length > 1)
                formTitle = BEUIMsg.getMsgObject("153",firstProjectName);
            else
                formTitle = BEUIMsg.getMsgObject("152",firstProjectName);
            // The process name is the localized title, then " - ", then the current
            // Date.toString() value.
            setProperty("beProcessName", formTitle.localize() + " - " + new Date().toString());
            setProperty("___formTitle", formTitle);

        }
    }


    /**
     * Post-order recursion: every subproject is handled in full before this project's own step is
     * created, so children are removed before their parent.
     */
    private void walkProjects(Project p) throws ApplicationException, AuthorizationException, ValidationException
    {
        IPagingList ipl=p.getSubprojects();
        List results=ipl.asList();
        for(Iterator iter=results.iterator(); iter.hasNext();)
        {
            Project q=(Project)iter.next();
            walkProjects(q);
        }


        // The step is created only after the recursion returns, so each project's actions sit in
        // their own step after all of their descendants' steps.
        VirtualActionStep step = getVirtualActionSequence().createStep("removeProject", BEUIMsg.getMsgObject("118",p.getProjectData().getName()));

        // Get all the managed objects that are in the project
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        ManagedObjectWhereClause where = new ManagedObjectWhereClause();
        where.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(p.getProjectData().getId().getId()));
        query.addWhereClause(where);
        AsObjectRequestParameters rp = new RequestParameters(true);
        IPagingList jpl = QueryManager.execute(query, rp);
        // Results are read in pages of 100; each managed object becomes one removal action keyed
        // by its content management id.
        for(Iterator jter = jpl.pageIterator(100); jter.hasNext();)
        {
            List pageResults = (List)jter.next();
            for(Iterator kter = pageResults.iterator(); kter.hasNext();)
            {
                ManagedObject mo = (ManagedObject)kter.next();
                CARemoveManagedObject caRemoveManagedObject=new CARemoveManagedObject(mo.getContentManagementId());
                addVirtualAction(new DefaultVirtualAction(mo.getContentManagementId().getId(),caRemoveManagedObject,step));
            }
        }


        // The project removal is added last within its step, after every managed object found in
        // that project.
        ObjectId projectId=p.getProjectData().getId();
        CARemoveProject caRemoveProject=new CARemoveProject(projectId);
        addVirtualAction(new DefaultVirtualAction(projectId.getId(),caRemoveProject,step));

    }
}
