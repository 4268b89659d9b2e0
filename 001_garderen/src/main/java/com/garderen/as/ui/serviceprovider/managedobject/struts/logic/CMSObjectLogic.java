/*
 * Deletes and moves repository objects selected in the UI. Each call chooses between two kinds of
 * object by looking at the first selected id. Static files go through ManagedObject lookups, and
 * anything else is treated as a project item fetched through a CMS query. Deletion either removes
 * each found ManagedObject or deletes each queried item through CRProjectItem. Moving either hands
 * off to ManagedObjectLogic or rewrites each item bundle's parent or path and writes it back
 * through the CMS, while whole projects have their own delete and move methods built on Project
 * lookups. Caught failures are rewrapped as ValidationException or ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.repository.CMSObjectQueryPagingList;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRProjectItem;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.ProjectItemQuery;
import com.garderen.cms.client.common.ProjectItemWhereClause;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class CMSObjectLogic { 

  private static ContextLogger logger = LoggingManager.getContextLogger(CMSObjectLogic.class.getName());

  /**
   * The branch is chosen once for the whole array from its first id, so a mixed selection is
   * handled entirely one way. An empty array makes that check false and reaches the project item
   * branch, which returns without doing anything because no id was added to the query.
   */
  public static void deleteSelectedObjects(ObjectId[] objectIds) throws ApplicationException, AuthorizationException,
      ValidationException {
    logger.debug(" deleteSelectedObjects ");
    if (bWorkingOnSFs(objectIds)) {
      ManagedObjectVCMRef[] movrArray = new ManagedObjectVCMRef[objectIds.length];
      for (int i = 0; i < objectIds.length; i++) {
        logger.debug(" objectId=" + objectIds[i].toString());
        movrArray[i] = new ManagedObjectVCMRef(objectIds[i]);
      }
      List moList = ManagedObject.findByContentManagementIds(movrArray).asList();
      Iterator iterator = moList.iterator();
      while (iterator.hasNext()) {
        ManagedObject mo = (ManagedObject) iterator.next();
        // An unmatched id leaves a null in the result list; it is skipped so the remaining objects
        // are still removed.
        if (null != mo) {
          mo.remove();
        } else {
          logger.debug("one of the selected MOs mo was not found, so NOOP");
        }
      }
    } else {
      try {
        ProjectItemWhereClause whereClause = new ProjectItemWhereClause();
        boolean haveAtLeastOne = false;
        for (int i = 0; i < objectIds.length; i++) {
          ObjectId objectId = objectIds[i];
          // Null ids are left out of the query, and if every id is null the method returns before
          // any query runs.
          if (objectId != null) {
            whereClause.checkId(ObjectQueryOp.EQUAL, objectId);
            haveAtLeastOne = true;
          }
        }
        if (!haveAtLeastOne) {
          return;
        }
        // Each id adds its own equality check, so any-match lets a query over several ids return
        // every listed item rather than only items equal to all ids at once.
        whereClause.setMatchAny(true);

        ProjectItemQuery query = new ProjectItemQuery();
        query.setReturns(CRProjectItem.BUNDLE_FLAGS);
        query.setWhereClause(whereClause);

        CMSObjectQueryPagingList bundleList = new CMSObjectQueryPagingList(query);
        List list = bundleList.asList();
        for (int i = 0; i < list.size(); i++) {
          CRProjectItem projectItem = new CRProjectItem((ProjectItemBundle) list.get(i));
          projectItem.delete();
        }

      } catch (CMSException e) {
        // Only CMSException is caught here; the other declared exceptions pass through unchanged.
        throw ValidationException.getOne(ASErrorCode.CMS_ERROR, CMSObjectLogic.class, e);
      }
    }
  }

  
    
  
  /**
   * Looks up all given projects in one call and deletes each one through its CRProject wrapper, in
   * the order the lookup returns them.
   */
  public static void recursiveDeleteSelectedProjects(ObjectId[] objectIds) throws ApplicationException,
      AuthorizationException, ValidationException {
    logger.debug("CLICK: recursiveDeleteSelectedProjects");
    Project[] projs = Project.findByIds(objectIds);
    for (int i = 0; i < projs.length; i++) {
      CRProject project = new CRProject(projs[i]);
      project.delete();
    }
  }

  /**
   * Static files are moved by ManagedObjectLogic, while other items have their bundle rewritten in
   * place. A null destination moves items to the top level by giving each a path made of a slash
   * and its name, so an item named reports gets /reports.
   */
  public static void moveSelectedProjectItems(ObjectId[] sourceIds, ObjectId destinationId) throws ApplicationException,
	  ValidationException {
		logger.debug(" moveSelectedProjectItems ");
			try {
				if (bWorkingOnSFs(sourceIds)) {
					ManagedObjectVCMRef[] movrArray = new ManagedObjectVCMRef[sourceIds.length];
					for (int i = 0; i < sourceIds.length; i++) {
						logger.debug(" objectId=" + sourceIds[i].toString());
						movrArray[i] = new ManagedObjectVCMRef(sourceIds[i]);
					}
					ManagedObjectLogic.moveSelectedManagedObjects(movrArray, destinationId);
				} else {

					ProjectItemWhereClause whereClause = new ProjectItemWhereClause();

					boolean haveAtLeastOne = false;
					for (int i = 0; i < sourceIds.length; i++) {
						ObjectId sourceId = sourceIds[i];
						if (sourceId != null) {
							whereClause.checkId(ObjectQueryOp.EQUAL, sourceId);
							haveAtLeastOne = true;
						}
					}
					if (!haveAtLeastOne) {
						return;
					}

					whereClause.setMatchAny(true);

					// Only name, ACL and id are fetched: the name builds the top-level path, the
					// ACL is adjusted by inheritParentDAEntry, and the id addresses setBundle.
					ProjectItemBundleFlags pibf = new ProjectItemBundleFlags();
					pibf.setName();
					pibf.setAcl();
					pibf.setId();
					ProjectItemQuery query = new ProjectItemQuery();
					query.setReturns(pibf);
					query.setWhereClause(whereClause);

					CMSObjectQueryPagingList bundleList = new CMSObjectQueryPagingList(query);
					List list = bundleList.asList();
					for (int i = 0; i < list.size(); i++) {
						ProjectItemBundle pib = (ProjectItemBundle) list.get(i);
						if (destinationId != null) {
							pib.setParentProjectId(destinationId);
							// Runs before setBundle so the adjusted ACL is written in the same
							// update as the new parent.
							inheritParentDAEntry(pib, destinationId);
						} else {
							pib.setProjectPath("/" + pib.getName());
						}
						logger.debug("SFR: about to call setBundle for " + pib.getId());
						ConfigUtil.getCMS().setBundle(pib.getId(), pib);
					}
				}
			} catch (ConfigException e) {
				throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, CMSObjectLogic.class, e);
			} catch (CMSException e) {
				// IN_USE and INVALID_PARAMETER are reported as ValidationException; every other
				// CMS error code becomes an ApplicationException.
				if (e.getErrorCode().equals(CMSErrorCode.IN_USE) || e
						.getErrorCode().equals(CMSErrorCode.INVALID_PARAMETER)) {
					throw ValidationException.getOne(ASErrorCode.CMS_ERROR, CMSObjectLogic.class, e);
				} else {
					throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, CMSObjectLogic.class, e);
				}
			} catch (AuthorizationException e) {
				throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, CMSObjectLogic.class, e);
			} catch (RemoteException e) {
				MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("99");
				throw ApplicationException.getOne(CMSObjectLogic.class, mo, e);
			}
  }
  
  /**
   * Each project is committed through a fresh Project holding only its id and new path. With a
   * destination whose path is /a/b, a source named c gets /a/b/c; with no destination, or one the
   * lookup did not find, it gets /c.
   */
  public static void moveSelectedProjects(ObjectId[] sourceIds, ObjectId destinationId) throws ApplicationException, ValidationException {
	  try {
		Project destination = null;
		Project source[] = Project.findByIds(sourceIds);
		if (destinationId != null) {
			destination = Project.findById(destinationId);
		}
		for (int i=0; i<source.length; i++) {
			Project proj = new Project();
	        ProjectData projData=proj.getProjectData();
	        projData.setId(source[i].getProjectData().getId());
	        if (destinationId!=null&&destination!=null) {
				projData.setProjectPath(destination.getProjectData().getProjectPath() + "/" + source[i].getProjectData().getName());	        	
	        } else {
				projData.setProjectPath("/" + source[i].getProjectData().getName());
	        }
	        proj.commit();
	        
		}
	} catch (AuthorizationException e) {
		MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("104");
		throw ApplicationException.getOne(CMSObjectLogic.class, mo, e);
	}
  }
  
  /**
   * If the child bundle has no ACL, an empty one is set and nothing is taken from the parent.
   * Otherwise the parent's ACL is fetched from the CMS, and its authorized groups are written into
   * the child's existing ACL, which is then set back on the bundle.
   */
  private static void inheritParentDAEntry(ProjectItemBundle childBundle, ObjectId newParentProjectId)
      throws RemoteException, ConfigException, CMSException {
    logger.debug(" inheritParentDAEntry on object= " + childBundle.getId());
	  
    AccessControlList acl = childBundle.getAcl();
    if (null == acl) {
      acl = new AccessControlList();
    }
    else {
      // take over the parent project's authorized groups
      CMSObjectBundleFlags cobf = new CMSObjectBundleFlags();
      cobf.setAcl();
      CMSObjectBundle cob = ConfigUtil.getCMS().getBundle(newParentProjectId, cobf);
      DelegateToRoleUtil.setAuthorizedGroups(acl, DelegateToRoleUtil.getAuthorizedGroups(cob.getAcl()));
    }
    childBundle.setAcl(acl);
  }

  /**
   * Looks only at the first id. An empty array, a null first id or any exception from the check
   * gives false, which sends callers to the project item branch.
   */
  private static boolean bWorkingOnSFs(ObjectId[] vcmIds) {
    boolean b = false;
    try {
      b = ObjectIdUtil.isStaticFile(vcmIds[0]);
    } catch (Exception ex) {
      b = false;
    }
    return b;
  }

}
