/*
 * Walks a content project tree and hands each project, managed object and static file it reaches
 * to an IProjectItemProcessor, with prepare and finish calls around each walk. The instance
 * recurse goes down through subprojects, and the constructor flag decides whether a project is
 * passed to processProject before or after its subprojects; the project's own items always come in
 * between. The static recurse takes a mixed array of ids and sorts them into projects, static
 * files and records. It looks each group up in one query, then walks each project and processes
 * each file or record alone inside its own prepare/finish pair.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.ProjectWhereClause;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileQuery;
import com.garderen.cms.client.common.StaticFileWhereClause;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectRecursor
{
	IProjectItemProcessor itemProcessor;
	/**
	 * When true, a project's subprojects are walked before its own items and the project itself
	 * goes to processProject last; when false, the project goes first and its subprojects are
	 * walked last.
	 */
	boolean depthFirst;
	CRProject project;

	public ProjectRecursor(CRProject proj, IProjectItemProcessor objprocessor, boolean projectsFirst)
	{
		this.itemProcessor = objprocessor;
		this.project = proj;
		this.depthFirst = projectsFirst;
	}

	/**
	 * Starts a full walk from the constructor's project; marking it as top level makes prepare run
	 * once before anything else and finish once after everything.
	 */
	public void recurse(Object data) throws ApplicationException, AuthorizationException, ValidationException
	{
		recurse(this.project, data, true);
	}

	/**
	 * Take project P with one subproject Q. With depthFirst true the calls run Q's items, then Q,
	 * then P's items, then P. With depthFirst false they run P, then P's items, then Q, then Q's
	 * items.
	 */
	public void recurse(CRProject proj, Object data, boolean isTopLevel) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Nested calls pass false, so prepare and finish bracket the whole tree rather than each
		// subproject.
		if (isTopLevel)
		{
			itemProcessor.prepare(data);
		}
		// Both subproject loops read this one iterator, but only one loop runs for a given
		// setting, so the list is read through once.
		Iterator subprojects = proj.getSubprojects().asList().iterator();
		if (depthFirst) 
		{
			while (subprojects.hasNext()) 
			{
				CRProject subproject = new CRProject((Project) subprojects.next());
				this.recurse(subproject, data, false);
			}
		}
		else
		{
			this.itemProcessor.processProject(proj, data);
		}

		RequestParameters reqParams = new RequestParameters(false);
		// All managed objects are handled before any static file, and both lists are fetched with
		// the same request parameters.
		Iterator managedObjects = proj.getManagedObjects(reqParams).asList().iterator();
		CRManagedObject managedObject;
		while (managedObjects.hasNext())
		{
			managedObject = (CRManagedObject)managedObjects.next();
			this.itemProcessor.processManagedObject(managedObject, data);
		}
	
		Iterator staticFiles = proj.getStaticFiles(reqParams).asList().iterator();
		CRStaticFile staticFile;
		while (staticFiles.hasNext())
		{
			staticFile = (CRStaticFile)staticFiles.next();
			this.itemProcessor.processStaticFile(staticFile, data);
		}
		
		if (!depthFirst)
		{
			while (subprojects.hasNext()) 
			{
				CRProject subproject = new CRProject((Project) subprojects.next());
				this.recurse(subproject, data, false);
			}
		}
		else
		{
			this.itemProcessor.processProject(proj, data);
		}
		if (isTopLevel)
		{
			this.itemProcessor.finish(data);
		}
	}
	
	/**
	 * Input order is not kept: all projects are walked first, then static files, then records. For
	 * ids [record R, project P, file F] the processor sees P's whole walk, then F, then R. A null
	 * or empty array does nothing, and ids of none of the three kinds are dropped.
	 */
	public static void recurse(IProjectItemProcessor objprocessor, ObjectId[] objectIDs, boolean projectsFirst, Object data) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (objectIDs == null || objectIDs.length == 0)
		{
			return;
		}
		try
		{
			ArrayList projectIds = new ArrayList(objectIDs.length);
			ArrayList staticFileIds = new ArrayList(objectIDs.length);
			ArrayList staticFileRefs = new ArrayList(objectIDs.length);
			ArrayList recordRefs = new ArrayList(objectIDs.length);
	
			int i;
			for (i = 0; i < objectIDs.length; i++)
			{
				if (ObjectIdUtil.isProject(objectIDs[i]))
				{
					projectIds.add(objectIDs[i]);
				}
				else if (ObjectIdUtil.isStaticFile(objectIDs[i]))
				{
					staticFileIds.add(objectIDs[i]);
					staticFileRefs.add(new com.garderen.as.client.common.ref.ManagedObjectVCMRef(objectIDs[i]));
				}
				else if (ObjectIdUtil.isRecord(objectIDs[i]))
				{
					recordRefs.add(new com.garderen.as.client.common.ref.ManagedObjectVCMRef(objectIDs[i]));
				}
			}
	
			if (projectIds.size() > 0)
			{
				ProjectWhereClause whereClause = new ProjectWhereClause();
				// Match-any with one equality test per id turns the clause into an OR over the
				// ids, so one query fetches every requested project.
				whereClause.setMatchAny(true);
				for (i = 0; i < projectIds.size(); i++)
				{
					whereClause.checkId(ObjectQueryOp.EQUAL, (ObjectId)projectIds.get(i));
				}
	
				ProjectQuery query = new ProjectQuery();
				query.setReturns(CRProject.BUNDLE_FLAGS);
				query.setWhereClause(whereClause);
	
				CMSObjectQueryPagingList bundleList = new CMSObjectQueryPagingList(query);
				List list = bundleList.asList();
				for (i = 0; i < list.size(); i++)
				{
					CRProject project = new CRProject((ProjectBundle)list.get(i));
					ProjectRecursor recursor = new ProjectRecursor(project, objprocessor, projectsFirst);
					recursor.recurse(data);
				}
			}
	
			if (staticFileIds.size() > 0)
			{
				StaticFileWhereClause whereClause = new StaticFileWhereClause();
				whereClause.setMatchAny(true);
				for (i = 0; i < staticFileIds.size(); i++)
				{
					whereClause.checkId(ObjectQueryOp.EQUAL, (ObjectId)staticFileIds.get(i));
				}
	
				StaticFileQuery query = new StaticFileQuery();
				query.setReturns(CRStaticFile.BUNDLE_FLAGS);
				query.setWhereClause(whereClause);
	
				CMSObjectQueryPagingList bundleList = new CMSObjectQueryPagingList(query);
				List list = bundleList.asList();
				for (i = 0; i < list.size(); i++)
				{
					StaticFileBundle sfBundle = (StaticFileBundle)list.get(i);
					CRStaticFile staticFile = new CRStaticFile(sfBundle);
					// Each static file gets its own prepare/finish pair, unlike the items reached
					// through a project walk.
					objprocessor.prepare(data);
					objprocessor.processStaticFile(staticFile, data);
					objprocessor.finish(data);
				}
			}
	
			if (recordRefs.size() > 0)
			{
				List moList = ManagedObject.findByContentManagementIds((com.garderen.as.client.common.ref.ManagedObjectVCMRef[])recordRefs.toArray(
					new com.garderen.as.client.common.ref.ManagedObjectVCMRef[recordRefs.size()])).asList();
	
				for (i = 0; i < moList.size(); i++)
				{
					ManagedObject mo = (ManagedObject)moList.get(i);
	
					// A null entry means a reference found no object. The exception stops the
					// loop, and objects earlier in the list have already been processed by then.
					if (mo == null)
					{
						MsgObject msg = ServerLogicRepositoryMsg.getMsgObject(ServerLogicRepositoryMsg.ERR_CMS_OBJECT_NOT_FOUND);
						throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,ProjectRecursor.class,msg);
					}
	
					CRManagedObject managedObject = new CRManagedObject(mo);
	
					objprocessor.prepare(data);
					objprocessor.processManagedObject(managedObject, data);
					objprocessor.finish(data);
				}
			}
		}
		catch (CMSException e)
		{
			// CMS lookup failures are rethrown as a ValidationException with the CMS error code,
			// so callers only see the declared exception types.
			throw ValidationException.getOne(ASErrorCode.CMS_ERROR,ProjectRecursor.class,e);
		}
	}
}
