/*
 * Pushes the authorized groups derived from a project's ACL down to the content the project holds,
 * and in recursive mode through every subproject beneath it. Both public entry points read the
 * project bundle and hand it to propagateAuthorizedGroupForProject. That method fetches the
 * project's managed objects, static files and workflow-definition bundles, and passes each
 * non-empty list with the group names to a helper for that kind, which writes and commits the
 * change. For subprojects the helper first stores the new ACL on the subproject bundle and then
 * calls back into propagateAuthorizedGroupForProject, so the walk descends one level per call.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class ProjectDALogic extends CMSProjectItemDALogic {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ProjectDALogic.class);

	/**
	 * Hides the superclass field of the same name and extends it with the VCM add, project read,
	 * project write and project delete capabilities; getCreatorCapabilities hands out this one
	 * shared array.
	 */
	protected static final Capability[] CREATOR_CAPABILITIES = CapabilityLogic
			.concatenateCapabilities(
					CMSProjectItemDALogic.CREATOR_CAPABILITIES,
					new Capability[] { CapabilityLogic.VCM_ADD_CAPABILITY,
							CapabilityLogic.VCM_PROJECT_READ_CAPABILITY,
							CapabilityLogic.VCM_PROJECT_WRITE_CAPABILITY,
							CapabilityLogic.VCM_PROJECT_DELETE_CAPABILITY });

	public ProjectDALogic(ProjectBundle bundle) {
		super(bundle);
	}

	protected ProjectBundle getProjectBundle() throws ApplicationException {
		return (ProjectBundle) getProjectItemBundle();
	}

	/**
	 * Returns true for every project and consults no instance state.
	 */
	protected boolean isFullAclInherited() {
		return true;
	}

	public synchronized Capability[] getCreatorCapabilities()
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return CREATOR_CAPABILITIES;
	}

	public void propagateAuthorizedGroup(InheritanceLevelType type)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ProjectBundle projectBundle = getProjectBundle();

		propagateAuthorizedGroupForProject(projectBundle, type);
	}

	/**
	 * Takes the same path as propagateAuthorizedGroup; type decides only whether subprojects are
	 * walked.
	 */
	public void propagateAuthorizedGroups(InheritanceLevelType type)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ProjectBundle projectBundle = getProjectBundle();

		propagateAuthorizedGroupForProject(projectBundle, type);
	}

	private void propagateAuthorizedGroupForProject(
			ProjectBundle projectBundle, InheritanceLevelType type)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		logger.debug("propagateAuthorizedGroupForProject: begin");

		// Group names come from the ACL on the bundle passed in, so a subproject reached by
		// recursion uses the ACL just written to its own bundle.
		String[] groupNames = DelegateToRoleUtil.getAuthorizedGroups(projectBundle
				.getAcl());

		CRProject project = new CRProject(projectBundle);

		RequestParameters params = new RequestParameters(false);

		List managedObjectList = project.getManagedObjects(params).asList();
		// The size checks only skip the helper calls and their debug lines; each helper would loop
		// zero times on an empty list anyway.
		if (managedObjectList.size() > 0) {
			propagateAuthorizedGroupsToManagedObjects(managedObjectList,
					groupNames);
		}
		List staticFileList = project.getStaticFiles(params).asList();
		if (staticFileList.size() > 0) {
			propagateAuthorizedGroupsToStaticFiles(staticFileList, groupNames);
		}

		// Workflow definitions arrive as CMSObjectBundle instances, so they are not committed one
		// by one; each gets its ACL updated and is written back with setBundle.
		List cmsObjectBundleList = project.getWfDefinitions().asList();
		if (cmsObjectBundleList.size() > 0) {
			propagateAuthorizedGroupsToCMSObjects(cmsObjectBundleList,
					groupNames);
		}

		// Any other type stops at this project's direct content; with one nested subproject
		// holding two files, only INHERIT_ALL_RECURSIVELY reaches those two files.
		if (type.equals(InheritanceLevelType.INHERIT_ALL_RECURSIVELY)) {
			List projectList = project.getSubprojects().asList();
			if (projectList.size() > 0) {
				propagateAuthorizedGroupsToSubprojects(projectList, groupNames,
						type);
			}
		}

		logger.debug("propagateAuthorizedGroupForProject: end");
	}

	private static void propagateAuthorizedGroupsToManagedObjects(
			List managedObjectList, String[] groupNames)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		logger.debug("propagateAuthorizedGroupsToManagedObjects: begin");

		Iterator moIter = managedObjectList.iterator();
		while (moIter.hasNext()) {
			// Every element must be a CRManagedObject, or the cast throws ClassCastException
			// partway through, after commit has already run on the earlier objects.
			CRManagedObject crMo = (CRManagedObject) moIter.next();
			ManagedObject mo = crMo.getManagedObject();
			mo.setAuthorizedGroups(groupNames);
			mo.commit();
		}

		logger.debug("propagateAuthorizedGroupsToManagedObjects: end");
	}

	private static void propagateAuthorizedGroupsToStaticFiles(
			List staticFileList, String[] groupNames)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		logger.debug("propagateAuthorizedGroupsToStaticFiles: begin");

		Iterator sfIter = staticFileList.iterator();
		while (sfIter.hasNext()) {
			CRStaticFile crSf = (CRStaticFile) sfIter.next();
			StaticFile sf = crSf.getStaticFile();
			sf.setAuthorizedGroups(groupNames);
			sf.commit();
		}

		logger.debug("propagateAuthorizedGroupsToStaticFiles: end");
	}

	private void propagateAuthorizedGroupsToCMSObjects(
			List cmsObjectBundleList, String[] groupNames)
			throws ApplicationException {
		logger.debug("propagateAuthorizedGroupsToCMSObjects: begin");
		try {
			// toArray into a CMSObjectBundle array throws ArrayStoreException if any element is of
			// another type.
			CMSObjectBundle[] bundles = (CMSObjectBundle[]) cmsObjectBundleList
					.toArray(new CMSObjectBundle[cmsObjectBundleList.size()]);
			for (int i = 0; i < bundles.length; i++) {
				AccessControlList acl = bundles[i].getAcl();
				// The ACL is changed in place and then set back on the bundle, so the bundle
				// passed to setBundle carries the new groups whatever getAcl returned.
				DelegateToRoleUtil.setAuthorizedGroups(acl, groupNames);

				bundles[i].setAcl(acl);
				ConfigUtil.getCMS().setBundle(bundles[i].getId(), bundles[i]);
			}
		} catch (ConfigException e) {
			throw ApplicationException.getOne(this, e);
		} catch (CMSException e) {
			throw ApplicationException.getOne(this, e);
		} catch (RemoteException e) {
			// RemoteException is wrapped with a message object looked up by key, while config and
			// CMS failures are wrapped directly; all three stop the loop at the failing bundle.
			MsgObject key = ServerLogicCmsMsg
					.getMsgObject("20");
			throw ApplicationException.getOne(ProjectDALogic.class, key, e);
		}
		logger.debug("propagateAuthorizedGroupsToCMSObjects: end");
	}

	private void propagateAuthorizedGroupsToSubprojects(List projectList,
			String[] groupNames, InheritanceLevelType type)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		try {
			// Subprojects are expected as Project elements, and each bundle is reached through
			// getProjectData().getBundle().
			Project[] projects = (Project[]) projectList
					.toArray(new Project[projectList.size()]);
			for (int i = 0; i < projects.length; i++) {
				ProjectBundle bundle = projects[i].getProjectData().getBundle();

				AccessControlList acl = bundle.getAcl();
				DelegateToRoleUtil.setAuthorizedGroups(acl, groupNames);

				// The ACL must be on the bundle before the recursive call below, because
				// propagateAuthorizedGroupForProject reads the group names and builds its
				// CRProject from this same bundle.
				bundle.setAcl(acl);
				ConfigUtil.getCMS().setBundle(bundle.getId(), bundle);

				// type is passed unchanged, so it stays INHERIT_ALL_RECURSIVELY and recursion
				// continues until a level has no subprojects; exceptions from deeper levels leave
				// this loop and skip the remaining siblings.
				propagateAuthorizedGroupForProject(bundle, type);
			}
		} catch (ConfigException e) {
			throw ApplicationException.getOne(this, e);
		} catch (CMSException e) {
			throw ApplicationException.getOne(this, e);
		} catch (RemoteException e) {
			MsgObject key = ServerLogicCmsMsg
					.getMsgObject("20");
			throw ApplicationException.getOne(ProjectDALogic.class, key, e);
		}
	}
}
