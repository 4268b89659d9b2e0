/*
 * Resets the authorized groups on one object named by its source id and keeps the rest of its
 * access control. For a project id, the groups are set on the project data, the data is flagged as
 * modified by the authorization tool, and the project is committed. For the two other handled id
 * kinds, the stored ACL is read from the database, its authorized groups are cleared, the new ones
 * are applied, and the list is written back as a blob before the managed object is touched.
 * Authorization is checked against the current ACL first, and a refused caller still gets the
 * commit or touch, with false returned.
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

public class CAUpdateAG extends ConcreteUpdateAction
        implements
            UpdateAuthzConstants {

    private static final long serialVersionUID = -4762600083434348739L;
    private static ContextLogger logger = LoggingManager.getContextLogger(CAUpdateAG.class);

    public CAUpdateAG(String sourceObjectId) {
        super(sourceObjectId);
    }

    @Override
    public void defineParamTypes() {
        // Only the group array is passed in; the ACL to change is read from storage, not taken
        // from the map.
        defineParamType(key_Groups, String[].class, true);
    }

    @Override
    protected boolean execute(String user, Map<String, Object> params)
            throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;

        // Ids failing GUID validation or lacking a handled suffix return false untouched.
        if (GUID.isValid(getSourceObjectId())) {
            String[] groups = (String[]) params.get(key_Groups);
            if (getSourceObjectId().endsWith("PROJ")) {

                Project p = Project.findById(new ObjectId(getSourceObjectId()));

                if (p != null) {
                    ProjectData pd = p.getProjectData();
                    // Set before the authorization check, so the flag goes into the commit on both
                    // the authorized and the refused path.
                    pd.setModifiedByAuthzTool(true);
                    String path = pd.getProjectPath();
                    addToMsgArgs(path);
                    try {
                        checkAuthorization(user, pd.getAcl(), pd.getName());

                        // Reset authorized groups
                        pd.setAuthorizedGroups(groups);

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
                // Load object, if authorized, grab its ACL, and
                // clear the Authorized groups key
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getSourceObjectId());

                ManagedObject managedObject;
                try {
                    // The label passed to the check here is the fully qualified class name.
                    checkAuthorization(user, ContentManagementOps.getAcl(vcmRef), getClass()
                            .getName());

                    Environ environ = null;

                    ObjectId cmsObjectId = vcmRef.getObjectId();

                    try {
                        // The environ is opened first because the current ACL is read through it;
                        // the same connection then performs the update.
                        environ = DaoUtil.createASEnviron();

                        // Get CurrentAcl
                        AccessControlList currentAcl = CMSObjectDao.findACLByPrimaryKey(environ,
                                cmsObjectId);

                        // Clear auth gr's
                        DelegateToRoleUtil.clearAuthorizedGroups(currentAcl);

                        // Set auth groups with new settings
                        DelegateToRoleUtil.setAuthorizedGroups(currentAcl, groups);

                        // Serializes the ACL as changed by the clear-then-set calls above and
                        // writes it to the row whose id fills the single placeholder of where_sz.
                        byte[] aclBytes = CMSObjectDao.getBytesFromACL(currentAcl);

                        environ
                                .getDbms()
                                .updateBlobColumn(environ.getConnection(), vgnCMSObject_table,
                                        acl_column, where_sz,
                                        new Object[]{cmsObjectId.getId()}, aclBytes);

                        managedObject = ManagedObject.findByContentManagementId(vcmRef);

                        managedObject.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);

                        ret = true;
                    } catch (CMSException e) {
                        // Both CMS and SQL failures are rethrown as ApplicationException, and the
                        // finally block still closes the connection.
                        throw ApplicationException.getOne(CAUpdateACL.class, e);
                    } catch (SQLException e) {
                        throw ApplicationException.getOne(CAUpdateACL.class, e);
                    } finally {
                        // environ is null only if createASEnviron threw, in which case there is no
                        // connection to close.
                        if (environ != null) {
                            environ.closeConnection();
                        }
                    }

                } catch (AuthorizationException e) {
                    // Not authorized: touch the object so the last modification date is updated.
                    managedObject = ManagedObject.findByContentManagementId(vcmRef);

                    managedObject.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);

                }

                // A channel shows its breadcrumb path with a leading slash before each part, e.g.
                // {"Root","Sports"} becomes "/Root/Sports"; other objects show their name.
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

                // Reached with ret false only after a refused authorization, because every failure
                // in the authorized branch throws instead.
                if (!ret && logger.isDebugEnabled()) {
                    // Fallback label used when getObjectType returns null.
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
        // Declares the same single required capability as the ACL action.
        return new Capability[]{VCM_SECURITY_WRITE};
    }
}
