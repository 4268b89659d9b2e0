/*
 * Performs one ACL update on a single object named by its source id, replacing both its access
 * control list and its authorized groups with the values in the data map. A project id is updated
 * through its project data and then committed. The two other handled id kinds have the list
 * serialized and written straight into the object's table row, after which the managed object is
 * touched. The caller is checked against the current list first; a refused caller still gets the
 * commit or touch, and false is returned.
 */
package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.sql.SQLException;
import java.util.Map;

public class CAUpdateACL extends ConcreteUpdateAction
        implements
            UpdateAuthzConstants {

    private static final long serialVersionUID = 3991963518742614710L;
    private static ContextLogger logger = LoggingManager.getContextLogger(CAUpdateACL.class);

    public CAUpdateACL(String sourceObjectId) {
        super(sourceObjectId);
    }

    @Override
    public void defineParamTypes() {
        // Declares the two map entries execute casts: key_Acl as an AccessControlList and
        // key_Groups as a String array.
        defineParamType(key_Acl, AccessControlList.class, true);
        defineParamType(key_Groups, String[].class, true);
    }

    @Override
    protected boolean execute(String user, Map<String, Object> dataMap)
            throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;

        // An id that fails GUID validation, or ends in none of the three handled suffixes, falls
        // through and returns false with no change.
        if (GUID.isValid(getSourceObjectId())) {
            AccessControlList acl = (AccessControlList) dataMap.get(key_Acl);
            String[] groups = (String[]) dataMap.get(key_Groups);
            if (getSourceObjectId().endsWith("PROJ")) {

                Project p = Project.findById(new ObjectId(getSourceObjectId()));

                if (p != null) {
                    ProjectData pd = p.getProjectData();
                    String path = pd.getProjectPath();
                    // The path is added before the authorization check, so the message carries it
                    // whether the update succeeds or not.
                    addToMsgArgs(path);
                    try {
                        // Permission is judged against the project's existing ACL, before the new
                        // one is set.
                        checkAuthorization(user, pd.getAcl(), pd.getName());

                        pd.setAuthorizedGroups(groups);
                        pd.setAcl(acl);

                        p.commitObject();

                        ret = true;
                    } catch (AuthorizationException ignore) {
                        // Not authorized: commit anyway so the last modification date is updated.
                        p.commitObject();
                        if (logger.isDebugEnabled()) {
                            logger.debug("User " + user
                                    + " unauthorized to change security settings on project "
                                    + path + ". Last modification date has been updated.");
                        }
                    }
                }
            } else if (getSourceObjectId().endsWith("RCRD")
                    || getSourceObjectId().endsWith("STFL")) {
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getSourceObjectId());

                ManagedObject managedObject;
                try {
                    // This check uses the stored ACL fetched through ContentManagementOps, and the
                    // class's simple name as the label rather than the object's name.
                    checkAuthorization(user, ContentManagementOps.getAcl(vcmRef),
                            getClass().getSimpleName());

                    // Delegate to Role
                    DelegateToRoleUtil.setAuthorizedGroups(acl, groups);

                    // Created inside the try so the finally block closes a connection only when
                    // creation succeeded.
                    Environ environ = null;
                    ObjectId cmsObjectId = vcmRef.getObjectId();

                    try {
                        environ = DaoUtil.createASEnviron();

                        // The incoming ACL, with the groups merged in above, is turned into bytes
                        // and written as a blob to the access-control column of the row matching
                        // the object's id, not through a managed-object save.
                        byte[] aclBytes = CMSObjectDao.getBytesFromACL(acl);

                        environ.getDbms().updateBlobColumn(environ.getConnection(),
                                vgnCMSObject_table, acl_column, where_sz,
                                new Object[]{cmsObjectId.getId()}, aclBytes);

                        managedObject = ManagedObject.findByContentManagementId(vcmRef);

                        managedObject.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);

                        ret = true;
                    } catch (CMSException e) {
                        // CMS and SQL failures are both rethrown as ApplicationException, so the
                        // display name and the logging below are not reached on those paths.
                        throw ApplicationException.getOne(CAUpdateACL.class, e);
                    } catch (SQLException e) {
                        throw ApplicationException.getOne(CAUpdateACL.class, e);
                    } finally {
                        if (environ != null) {
                            environ.closeConnection();
                        }
                    }

                } catch (AuthorizationException e) {
                    // Not authorized: touch the object so the last modification date is updated.
                    managedObject = ManagedObject.findByContentManagementId(vcmRef);

                    managedObject.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);

                }

                // For a channel the name is built from its breadcrumb path, e.g. crumbs
                // {"Home","News"} give "/Home/News"; any other object uses its plain name.
                String displayName;
                if (Channel.class.isInstance(managedObject)) {
                    displayName = "";
                    String[] crumbs = ((Channel) managedObject).getBreadcrumbNamePath(true);
                    for (String crumb : crumbs) {
                        displayName += ("/" + crumb);
                    }
                } else {
                    displayName = managedObject.getName();
                }
                addToMsgArgs(displayName);

                // ret is false here only after the authorization failure path, since every error
                // in the authorized branch throws.
                if (!ret && logger.isDebugEnabled()) {
                    // Fallback label used when the object has no type.
                    String otName = "ObjectType";
                    ObjectType ot = managedObject.getObjectType();
                    if (ot != null) {
                        otName = ot.getName();
                    }
                    logger.debug("User " + user
                            + " unauthorized to change security settings on " + otName + " '"
                            + displayName + "'. Last modification date has been updated.");
                }
            }
        }

        return ret;
    }

    @Override
    protected Capability[] getRequiredCapabilities() {
        // Lists the single capability this action declares as required.
        return new Capability[]{VCM_SECURITY_WRITE};
    }

}
