/*
 * Server-side data object for items that live in a project tree, addressed by a slash-separated
 * project path and a parent project id kept on the row. During creation, validateForCreate fills
 * in whichever of parent id, name and path the bundle lacks and checks path uniqueness unless the
 * flags vouch for the path. It then checks that the caller may create a root item or add to the
 * parent. initRowForCreate records a capability mask, which createAcl later turns into the new
 * item's ACL, so createAcl depends on running after it. setBundle compares incoming parent id,
 * name and path with the row and routes real changes into moveToProject or name validation before
 * handing off to the superclass; restoring a deleted item recreates missing ancestor projects
 * first.
 */
package com.garderen.cms.server.objdata;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.CapabilityMaskEntry;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.AssociationDao;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.DeletedDao;
import com.garderen.cms.server.dao.DeletedRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;
import java.util.HashSet;

/**
 * Abstract base for project-held objects; subclasses can override requiresParentProject and
 * doesCapabilityApply to change creation and ACL-copy rules.
 */
public abstract class ProjectItemData extends CMSObjectData {
    private static final ContextLogger logger = LoggingManager.getContextLogger(ProjectItemData.class);
    /**
     * Set only by initRowForCreate and read by createAcl; while it is still null, createAcl gives
     * a parented item an empty ACL.
     */
    CapabilityMask mParentCapMask = null;
    /**
     * Shared by all instances and filled once by the static initializer at class load.
     */
    static HashSet mCapabilitiesThatApply = new HashSet();
    /**
     * True from validateForCreate until setBundle clears it; while true, validateName skips its
     * lookup based on the row's parent path, which may not be on the row yet during creation.
     */
    private boolean mValidatingCreate = false;

    public ProjectItemData() {
    }

    public ProjectItemData(ICMSObjectRow row) {
        super(row);
    }

    @Override
    protected void validateForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
        // Null flags make the full path resolve and validate the path, since no field counts as
        // guaranteed.
        validateForCreate(env, bundle, null);
    }

    @Override
    protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException, SQLException {
        // Set before anything else so that validateName calls made during this validation skip the
        // row-based duplicate check.
        mValidatingCreate = true;
        ProjectItemBundle myBundle = (ProjectItemBundle) bundle;
        ProjectItemBundleFlags myFlags = (ProjectItemBundleFlags) flags;
        // A null flags object, or any of the three fields not flagged, makes
        // loadParentProjectIdNameAndPath derive the missing values and write them back into the
        // bundle. The lines below read parent id and path from the bundle, so this must run first.
        if (myFlags == null || !myFlags.hasName() || !myFlags.hasProjectPath() || !myFlags.hasParentProjectId()) {
            loadParentProjectIdNameAndPath(env, myBundle);
        }
        // Superclass validation runs only after the bundle has been completed above.
        super.validateForCreate(env, bundle, flags);
        if (logger.isTraceEnabled()) {
            logger.trace("validateForCreate(bundle=" + bundle + ")");
        }
        String projPath = myBundle.getProjectPath();
        ObjectId parentId = myBundle.getParentProjectId();
        // Checks format, the parent's existence and uniqueness unless the flags mark the path as
        // already valid; see validateProjectPathFormat for which shapes pass.
        if (myFlags == null || !myFlags.hasProjectPath()) {
            validateProjectPath(env, projPath, parentId);
        } else if (logger.isTraceEnabled()) {
            logger.trace("ProjectPath was guaranteed to be valid. skipping validation.");
        }
        // A missing or null-valued parent id means a root-level item, which needs
        // CREATE_ROOT_PROJECT. On success the method returns here without the parent check. A
        // denial becomes message 59, any other AuthzException is wrapped, and any other Throwable
        // from the lookup is wrapped as well.
        if (parentId == null || parentId.isNull()) {
            // no parent project: creating a root project needs its own capability
            try {
                Authz authz = CMSServerHomeFactory.getAuthz();
                authz.checkCapability(CMSCapabilities.CREATE_ROOT_PROJECT);
                return;
            } catch (AuthzException e) {
                if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED) {
                    MsgObject mo = SObjDMsg.getMsgObject("59", env.getUser());
                    throw CMSException.getOne(this, mo, e);
                }
                throw CMSException.getOne(this, e);
            } catch (Throwable t) {
                throw CMSException.getOne(this, t);
            }
        }
        // For a parented item the caller is checked against the parent project for MODIFY or ADD
        // through ensureAnyCapability.
        Capability[] requiredCaps2 = {CMSCapabilities.MODIFY, CMSCapabilities.ADD};
        try {
            AuthUtil.ensureAnyCapability(env, parentId, requiredCaps2);
        } catch (AuthzException e2) {
            // A denial becomes message 58, which names both the user and the parent; other authz
            // errors are wrapped without a message.
            if (e2.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED) {
                MsgObject mo2 = SObjDMsg.getMsgObject("58", env.getUser(), parentId);
                throw CMSException.getOne(this, mo2, e2);
            }
            throw CMSException.getOne(this, e2);
        }
    }

    @Override
    protected void initRowForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
        // Superclass row setup runs first; this method then adds the capability mask and the
        // parent fields.
        super.initRowForCreate(env, bundle);
        if (logger.isTraceEnabled()) {
            logger.trace("initRowForCreate(bundle=" + bundle + ")");
        }
        ProjectItemBundle myBundle = (ProjectItemBundle) bundle;
        ObjectId parentId = myBundle.getParentProjectId();
        // The condition reduces to "is a ProjectBundle, or has no ACL". Projects always take the
        // mask from the parent project's row, even when they carry an explicit ACL. Only a
        // non-project bundle with an ACL builds the mask from its own entries.
        if ((bundle instanceof ProjectBundle) || (!(bundle instanceof ProjectBundle) && !bundle.hasAcl())) {
            if (logger.isTraceEnabled()) {
                logger.trace("initRowForCreate: we do not have an ACL. fetch the cap mask from the db.");
            }
            mParentCapMask = ProjectDao.findCapMaskByPrimaryKey(env, parentId);
        } else {
            if (logger.isTraceEnabled()) {
                logger.trace("initRowForCreate: we have an ACL already. map the acl to the capability mask");
            }
            // Each ACL entry maps one-to-one to a mask entry with the same agent and the same
            // granted and revoked capabilities.
            AccessControlEntry[] myAclEntries = bundle.getAcl().getEntries();
            this.mParentCapMask = new CapabilityMask();
            for (int i = 0; i < myAclEntries.length; i++) {
                AccessControlEntry myAclEntry = myAclEntries[i];
                CapabilityMaskEntry newMaskEntry = new CapabilityMaskEntry(myAclEntry.getAgent(), myAclEntry.getGrantedCapabilities(), myAclEntry.getRevokedCapabilities());
                this.mParentCapMask.addEntry(newMaskEntry);
            }
        }
        // Only the parent path is stored, not the full path; getProjectPath later rebuilds the
        // full path as parent path + "/" + name.
        this.mRow.setParentProjectId(parentId);
        // For a single-element path getParentPathPart returns null. getProjectPath treats that
        // null as empty, so a top-level item reads back as "/name".
        this.mRow.setParentProjectPath(getParentPathPart(myBundle.getProjectPath()));
        if (logger.isTraceEnabled()) {
            logger.trace("initRowForCreate: parentId = " + parentId + ", bundle proj path = " + myBundle.getProjectPath() + ", row parent proj id = " + this.mRow.getParentProjectId() + ", row parent proj path = " + this.mRow.getParentProjectPath());
        }
        if (logger.isTraceEnabled()) {
            logger.trace("initRowForCreate init " + getId() + " from " + parentId + " with cap mask " + this.mParentCapMask);
        }
    }

    /**
     * Builds a Path and returns the element path at index length-2, the next-to-last element.
     * Paths of zero or one element give null.
     */
    private String getParentPathPart(String strPath) {
        if (logger.isTraceEnabled()) {
            logger.trace("getParentPathPart(strPath=" + strPath + ")");
        }
        String prPath = null;
        Path path = new Path(strPath);
        if (path.length() > 1) {
            prPath = path.getElementPath(path.length() - 2);
        }
        if (logger.isTraceEnabled()) {
            logger.trace("getParentPathPart returns= " + prPath);
        }
        return prPath;
    }

    @Override
    protected void updateDbForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
        // Adds only tracing around the superclass insert.
        super.updateDbForCreate(env, bundle);
        if (logger.isTraceEnabled()) {
            logger.trace("udpateDbForCreate(bundle=" + bundle + ")");
        }
    }

    public ObjectId getParentProjectId() {
        return getParentProjectId(this.mRow);
    }

    /**
     * Reads straight from the given row, so loadBundle can use it on snapshot rows as well as the
     * live one.
     */
    public ObjectId getParentProjectId(ICMSObjectRow row) {
        return row.getParentProjectId();
    }

    @Override
    public void restoreDeletedObject(Environ env) throws CMSException, SQLException {
        // The parent fields are put back on the row before the superclass restore runs.
        restoreDeletedProjectPath(env);
        super.restoreDeletedObject(env);
    }

    /**
     * Needs a DeletedRow for this id, otherwise NOT_FOUND with message 31. The path stored there
     * is treated as the parent project's path and is written to the row's parent path at the end.
     */
    public void restoreDeletedProjectPath(Environ env) throws CMSException, SQLException {
        ObjectId parentProjId;
        ObjectId thisId = getId();
        DeletedRow dr = new DeletedRow();
        if (!DeletedDao.findByPrimaryKey(env, dr, thisId)) {
            MsgObject mo = SObjDMsg.getMsgObject("31", thisId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        String drPath = dr.getPath();
        if (logger.isTraceEnabled()) {
            logger.trace("deletedProjectPath " + drPath);
        }
        Path pathObj = new Path(drPath);
        ObjectId projId = ProjectDb.getIdFromProjectPath(env, drPath);
        ObjectId parentProjId3 = null;
        // When no project exists at the stored path, each element path of the stored path is
        // visited in index order, starting at 0. Each one is either found or created, and the id
        // from the last step becomes the parent. An empty path leaves the parent id null.
        if (projId == null) {
            if (logger.isTraceEnabled()) {
                logger.trace("project doesn't exist for deleted object. Attempting to find it.");
            }
            // walk the ancestors of the deleted path, recreating any that are missing
            for (int i = 0; i < pathObj.length(); i++) {
                String path = pathObj.getElementPath(i);
                if (logger.isTraceEnabled()) {
                    logger.trace("path: " + path);
                }
                projId = ProjectDb.getIdFromProjectPath(env, path);
                if (projId != null) {
                    parentProjId3 = projId;
                } else {
                    ProjectBundle bundle = new ProjectBundle();
                    // Flags are cleared so that the new bundle reports only the project path set
                    // next; create then derives parent id and name from that path.
                    bundle.clearFlags();
                    bundle.setProjectPath(path);
                    ProjectData projData = new ProjectData();
                    projData.create(env, bundle);
                    projId = projData.getId();
                    parentProjId3 = projId;
                }
            }
            parentProjId = parentProjId3;
        } else {
            // The project at the stored path still exists, so it becomes the parent directly.
            parentProjId = projId;
        }
        if (logger.isTraceEnabled()) {
            logger.trace("parent proj id is: " + parentProjId);
        }
        this.mRow.setParentProjectId(parentProjId);
        this.mRow.setParentProjectPath(drPath);
    }

    public String getProjectPath(Environ env) throws CMSException, SQLException {
        return getProjectPath(env, this.mRow);
    }

    public String getProjectPath(Environ env, ICMSObjectRow row) throws CMSException, SQLException {
        // A null parent path counts as empty. Example: parent "/docs" and name "a.txt" give
        // "/docs/a.txt", and a null parent gives "/a.txt".
        String parentPath = row.getParentProjectPath();
        if (parentPath == null) {
            parentPath = "";
        }
        return parentPath + "/" + row.getName();
    }

    /**
     * Unlike the row-based overload, this one asks the database for the parent's path; a null or
     * null-valued id gives "/name".
     */
    public String getProjectPath(Environ env, ObjectId parentId, ICMSObjectRow row) throws CMSException, SQLException {
        if (parentId == null || parentId.isNull()) {
            return "/" + row.getName();
        }
        return ProjectDao.getProjectPath(env, parentId) + "/" + row.getName();
    }

    @Override
    protected String getLogicalDeletePath(Environ env) throws CMSException, SQLException {
        // Uses the project the database currently records for this object. A null path for it is
        // NOT_FOUND with message 30.
        ObjectId parentId = CMSObjectDao.getObjectProject(env, getId());
        String path = ProjectDao.getProjectPath(env, parentId);
        if (path == null) {
            MsgObject mo = SObjDMsg.getMsgObject("30", getId());
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        return path;
    }

    public void moveToProject(Environ env, String newParentPath, String newName) throws CMSException, SQLException {
        // The path is resolved to an id first; an unknown path yields no id, which moveToProject
        // rejects as not found.
        ObjectId newParentId = ProjectDao.findIdByProjectPath(env, newParentPath);
        moveToProject(env, newParentId, newParentPath, newName);
    }

    public void moveToProject(Environ env, ObjectId newParentId, String newName) throws CMSException, SQLException {
        // The id is resolved to a path so the row can store both.
        String newParentPath = ProjectDao.getProjectPath(env, newParentId);
        moveToProject(env, newParentId, newParentPath, newName);
    }

    /**
     * Both the target and the current parent must be present; a root-level item gets message 25
     * here. The caller needs MODIFY on the item itself and then MODIFY or ADD on the target. The
     * row changes only after both checks pass, and modFlags then marks parent id and project path
     * as changed.
     */
    protected void moveToProject(Environ env, ObjectId newParentId, String newParentPath, String newName) throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("moveToProject(newParentId=" + newParentId + ", newParentPath=" + newParentPath + ", newName=" + newName);
        }
        if (newParentId == null || newParentId.isNull()) {
            MsgObject mo = SObjDMsg.getMsgObject("25", newParentId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        ObjectId oldParentId = getParentProjectId();
        if (oldParentId == null || oldParentId.isNull()) {
            MsgObject mo2 = SObjDMsg.getMsgObject("25", oldParentId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo2);
        }
        ObjectId myId = getId();
        try {
            AuthUtil.ensureCapability(env, myId, CMSCapabilities.MODIFY);
            Capability[] requiredCaps = {CMSCapabilities.MODIFY, CMSCapabilities.ADD};
            try {
                AuthUtil.ensureAnyCapability(env, newParentId, requiredCaps);
                this.mRow.setParentProjectPath(newParentPath);
                this.mRow.setParentProjectId(newParentId);
                ((ProjectItemBundleFlags) this.modFlags).setParentProjectId();
                ((ProjectItemBundleFlags) this.modFlags).setProjectPath();
            } catch (AuthzException e) {
                // A denial on the target becomes message 57 with user, item, target id and target
                // path.
                if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED) {
                    Object[] args = {env.getUser(), myId, newParentId, newParentPath};
                    MsgObject mo3 = SObjDMsg.getMsgObject("57", args);
                    throw CMSException.getOne(this, mo3, e);
                }
                throw CMSException.getOne(this, e);
            }
        } catch (AuthzException e2) {
            // A denial of MODIFY on the item itself becomes message 56.
            if (e2.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED) {
                MsgObject mo4 = SObjDMsg.getMsgObject("56", env.getUser(), myId);
                throw CMSException.getOne(this, mo4, e2);
            }
            throw CMSException.getOne(this, e2);
        }
    }

    /**
     * Only project ids are accepted; any other type is INVALID_PARAMETER with message 104. A
     * direct-parent match answers at once without loading anything; otherwise the project is
     * loaded and the paths are compared.
     */
    public boolean hasAncestor(Environ env, ObjectId projId) throws CMSException, SQLException {
        if (projId.getObjectType() != CMSConstants.Project.TYPE) {
            MsgObject mo = SObjDMsg.getMsgObject("104", projId);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (projId.equals(getParentProjectId())) {
            return true;
        }
        ProjectData thatData = new ProjectData();
        thatData.load(env, projId);
        return hasAncestor(env, thatData);
    }

    protected boolean hasAncestor(Environ env, ProjectData that) throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("hasAncestor(that=" + that + ")");
        }
        String thisPath = getProjectPath(env);
        String thatPath = that.getProjectPath(env);
        if (logger.isTraceEnabled()) {
            logger.debug("   thisPath: " + thisPath + " ; thatPath: " + thatPath);
        }
        // The prefix must end at a "/" boundary. Example: "/a/b/x" under "/a/b" is true, but
        // "/a/bc/x" under "/a/b" is false because the character at index 4 is 'c'. Equal paths
        // give false.
        return thisPath.startsWith(thatPath) && thisPath.startsWith("/", thatPath.length());
    }

    /**
     * Accepts exactly two bundle shapes: parent id plus name with no path, or path with no name.
     * The first builds the path and the second splits parent and name out of the normalized path.
     * Every other mix fails: parent id without name is 32, empty name is 27, parent id with path
     * is 33, path with name is 36, and neither parent nor path is 38 if a name is present, else
     * 39.
     */
    protected void loadParentProjectIdNameAndPath(Environ env, ProjectItemBundle bundle) throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("loadParentProjectidNameAndPath(bundle=" + bundle + ")");
        }
        ObjectId parProjId = null;
        String name = null;
        String projPath = null;
        if (bundle.hasParentProjectId()) {
            if (!bundle.hasName()) {
                MsgObject mo = SObjDMsg.getMsgObject("32");
                throw CMSException.getOne(CMSErrorCode.MISSING_DATA, this, mo);
            }
            name = bundle.getName();
            if (name == null || name.length() == 0) {
                MsgObject mo2 = SObjDMsg.getMsgObject("27");
                throw CMSException.getOne(CMSErrorCode.MISSING_DATA, this, mo2);
            } else if (bundle.hasProjectPath()) {
                MsgObject mo3 = SObjDMsg.getMsgObject("33");
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo3);
            } else {
                parProjId = bundle.getParentProjectId();
                // A null parent id is allowed only when requiresParentProject returns false,
                // giving path "/name"; the default true raises message 34.
                if (parProjId == null || parProjId.isNull()) {
                    if (requiresParentProject()) {
                        MsgObject mo4 = SObjDMsg.getMsgObject("34");
                        throw CMSException.getOne(CMSErrorCode.MISSING_DATA, this, mo4);
                    }
                    projPath = "/" + name;
                } else {
                    // The parent must resolve to a non-empty path, otherwise NOT_FOUND 35.
                    // Example: parent path "/a" and name "b" give "/a/b".
                    String parPath = ProjectDao.getProjectPath(env, parProjId);
                    if (parPath == null || parPath.length() == 0) {
                        MsgObject mo5 = SObjDMsg.getMsgObject("35", parProjId);
                        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo5);
                    }
                    projPath = parPath + "/" + name;
                }
            }
        } else if (!bundle.hasProjectPath()) {
            if (bundle.hasName()) {
                MsgObject mo6 = SObjDMsg.getMsgObject("38");
                throw CMSException.getOne(CMSErrorCode.MISSING_DATA, this, mo6);
            }
            MsgObject mo7 = SObjDMsg.getMsgObject("39");
            throw CMSException.getOne(CMSErrorCode.MISSING_DATA, this, mo7);
        } else if (bundle.hasName()) {
            MsgObject mo8 = SObjDMsg.getMsgObject("36");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo8);
        } else {
            projPath = Path.normalize(bundle.getProjectPath());
            Path pathObj = new Path(projPath);
            String parPath2 = pathObj.getTerminalPath();
            name = pathObj.getTerminalElement();
            // A parent part that is null, empty or "/" means top level. It gets a freshly
            // constructed ObjectId instead of a database lookup.
            if (parPath2 == null || parPath2.length() == 0 || parPath2.equals("/")) {
                parProjId = new ObjectId();
            } else {
                // Any deeper parent must exist as a project, otherwise NOT_FOUND with message 37
                // naming the parent path.
                parProjId = ProjectDao.findIdByProjectPath(env, parPath2);
                if (parProjId == null || parProjId.isNull()) {
                    MsgObject mo9 = SObjDMsg.getMsgObject("37", parPath2);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo9);
                }
            }
        }
        // All three values are written back, so validateForCreate reads parent id and path from
        // the bundle regardless of which shape came in.
        bundle.setParentProjectId(parProjId);
        bundle.setName(name);
        bundle.setProjectPath(projPath);
        if (logger.isTraceEnabled()) {
            logger.trace("   parProjId=" + parProjId + ", name=" + name + ", projPath=" + projPath);
        }
    }

    @Override
    protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow) throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("loadBundle(row=" + row + ", flags=" + flags + ", bundle=" + bundle + ", snapshot version=" + bSnapRow + ")");
        }
        // Path and parent id are filled only when both flags and bundle are project-item types,
        // and only for the fields requested. They come from the given row, which may be a
        // snapshot. The superclass then fills the remaining fields.
        if ((flags instanceof ProjectItemBundleFlags) && (bundle instanceof ProjectItemBundle)) {
            ProjectItemBundleFlags myFlags = (ProjectItemBundleFlags) flags;
            ProjectItemBundle myBundle = (ProjectItemBundle) bundle;
            if (myFlags.hasProjectPath()) {
                myBundle.setProjectPath(getProjectPath(env, row));
            }
            if (myFlags.hasParentProjectId()) {
                myBundle.setParentProjectId(getParentProjectId(row));
            }
        }
        super.loadBundle(env, row, flags, bundle, bSnapRow);
        if (logger.isTraceEnabled()) {
            logger.trace("loadBundle returns bundle=" + bundle);
        }
    }

    @Override
    public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("setBundle(bundle=" + bundle + ")");
        }
        // Cleared so that validateName performs its uniqueness lookup for updates made after
        // creation.
        this.mValidatingCreate = false;
        if (bundle instanceof ProjectItemBundle) {
            ProjectItemBundle myBundle = (ProjectItemBundle) bundle;
            ObjectId newId = null;
            String newPath = null;
            String newParentPath = null;
            String newName = null;
            boolean parentIdChanging = false;
            boolean pathChanging = false;
            boolean parentPathChanging = false;
            boolean nameChanging = false;
            if (myBundle.hasParentProjectId()) {
                newId = myBundle.getParentProjectId();
                ObjectId oldId = getParentProjectId();
                // Change flags compare the new value with the current row value. A field repeated
                // with its existing value does not count as a change.
                parentIdChanging = !areEqual(newId, oldId);
                if (parentIdChanging && logger.isTraceEnabled()) {
                    logger.trace("   parent id changing from " + oldId + " to " + newId);
                }
            }
            if (myBundle.hasName()) {
                newName = myBundle.getName();
                String oldName = getName();
                nameChanging = !areEqual(newName, oldName);
                if (nameChanging && logger.isTraceEnabled()) {
                    logger.trace("   name changing from " + oldName + " to " + newName);
                }
            }
            if (myBundle.hasProjectPath()) {
                // The normalized path is written back into the bundle, so the superclass also
                // receives the normalized form.
                newPath = Path.normalize(myBundle.getProjectPath());
                myBundle.setProjectPath(newPath);
                String oldPath = getProjectPath(env);
                pathChanging = !areEqual(newPath, oldPath);
                if (pathChanging) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("   path changing from " + oldPath + " to " + newPath);
                    }
                    // A real path change cannot come together with a real parent id change (33) or
                    // a real name change (36) in the same bundle.
                    if (parentIdChanging) {
                        MsgObject mo = SObjDMsg.getMsgObject("33");
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                    }
                    if (nameChanging) {
                        MsgObject mo2 = SObjDMsg.getMsgObject("36");
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo2);
                    }
                    // The parent part is everything before the last slash. Example: new
                    // "/a/c/item" against old "/a/b/item" compares "/a/c" with "/a/b", so the
                    // parent path is changing. New "/a/b/new" against the same old path changes
                    // only the name.
                    int index = newPath.lastIndexOf("/");
                    newParentPath = newPath.substring(0, index);
                    int index2 = oldPath.lastIndexOf("/");
                    String oldParentPath = oldPath.substring(0, index2);
                    parentPathChanging = !areEqual(newParentPath, oldParentPath);
                    if (parentPathChanging && logger.isTraceEnabled()) {
                        logger.trace("   path changing from " + oldPath + " to " + newPath);
                    }
                }
            }
            // When the parent id changes, the current name is kept unless the bundle renames. The
            // target is checked for a free path before the move.
            if (parentIdChanging) {
                if (!nameChanging) {
                    newName = getName();
                }
                validateParentProjectId(env, newId, newName);
                moveToProject(env, newId, newName);
            } else if (pathChanging) {
                // The name is the text after the last slash, and a differing name is copied into
                // the bundle. Name validation runs only when the parent stays, because
                // validateName checks against the current parent path. Example: "/a/b/new" from
                // "/a/b/item" validates "new" under "/a/b" and moves nothing.
                int index3 = newPath.lastIndexOf("/");
                String nameFromPath = newPath.substring(index3 + 1);
                String oldName2 = getName();
                nameChanging = !areEqual(nameFromPath, oldName2);
                if (nameChanging) {
                    myBundle.setName(nameFromPath);
                    if (!parentPathChanging) {
                        validateName(env, nameFromPath);
                    }
                }
                if (parentPathChanging) {
                    // When the parent path changes, the whole new path is validated, with its
                    // parent looked up from the path, before moving by path.
                    validateProjectPath(env, newPath, null);
                    moveToProject(env, newParentPath, nameFromPath);
                }
            } else if (nameChanging) {
                // A plain rename is checked for a clash under the current parent.
                validateName(env, newName);
            }
        } else if (!bundle.getClass().isAssignableFrom(ProjectItemBundle.class)) {
            MsgObject mo3 = SObjDMsg.getMsgObject("150", bundle.getClass(), getClass());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo3);
        }
        // The superclass update runs last, after all the moves and checks above.
        super.setBundle(env, bundle);
    }

    @Override
    public void setName(Environ env, String name) throws CMSException, SQLException {
        // An unchanged name returns early, so no modification flags are set. Otherwise the project
        // path is also marked as modified, because it is derived from the name.
        if (areEqual(name, getName())) {
            return;
        }
        super.setName(env, name);
        ((ProjectItemBundleFlags) this.modFlags).setProjectPath();
    }

    /**
     * The path must start with "/" and have a non-empty part before its last slash, so it needs at
     * least two segments. Example: "/a/x" passes, "/x" fails with 55 and "x" fails with 54.
     */
    protected void validateProjectPathFormat(String path) throws CMSException {
        if (!path.startsWith("/")) {
            MsgObject mo = SObjDMsg.getMsgObject("54", path, "/");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        int index = path.lastIndexOf("/");
        String projPath = path.substring(0, index);
        if (projPath.length() == 0) {
            MsgObject mo2 = SObjDMsg.getMsgObject("55", path);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo2);
        }
    }

    /**
     * Applies the same rule as validateProjectPathFormat, but returns false instead of throwing.
     */
    public static boolean projectPathFormatValid(String path) {
        if (!path.startsWith("/")) {
            return false;
        }
        int index = path.lastIndexOf("/");
        String projPath = path.substring(0, index);
        if (projPath.length() == 0) {
            return false;
        }
        return true;
    }

    protected void validateProjectPath(Environ env, String path, ObjectId parentProjectId) throws CMSException {
        // Format errors are raised outside the try, so they propagate without passing through
        // CMSException.getOne.
        validateProjectPathFormat(path);
        try {
            // Without a parent id, the parent is found from the part before the last slash and
            // must exist, otherwise message 37.
            if (parentProjectId == null || parentProjectId.isNull()) {
                int index = path.lastIndexOf("/");
                String projPath = path.substring(0, index);
                parentProjectId = ProjectDao.findIdByProjectPath(env, projPath);
                if (parentProjectId == null || parentProjectId.isNull()) {
                    MsgObject mo = SObjDMsg.getMsgObject("37", projPath);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                }
            }
            // An existing object at this path under the parent is IN_USE with message 29. Every
            // exception inside the try, including these CMSExceptions, is passed to
            // CMSException.getOne.
            if (CMSObjectDao.existsByProjectPath(env, path, parentProjectId)) {
                MsgObject mo2 = SObjDMsg.getMsgObject("29", path);
                throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo2);
            }
        } catch (Exception ex) {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Requires the parent to resolve to a non-empty path (35) and parent path + "/" + name to be
     * free under it (29).
     */
    protected void validateParentProjectId(Environ env, ObjectId parentProjectId, String name) throws CMSException {
        try {
            String parPath = ProjectDao.getProjectPath(env, parentProjectId);
            if (parPath == null || parPath.length() == 0) {
                MsgObject mo = SObjDMsg.getMsgObject("35", parentProjectId);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            String projPath = parPath + "/" + name;
            if (CMSObjectDao.existsByProjectPath(env, projPath, parentProjectId)) {
                MsgObject mo2 = SObjDMsg.getMsgObject("29", projPath);
                throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo2);
            }
        } catch (Exception ex) {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns true for every capability, so createAcl copies all granted and revoked capabilities
     * from the mask.
     */
    public boolean doesCapabilityApply(Capability capability) {
        if (logger.isTraceEnabled()) {
            logger.trace("ProjectItemData.doesCapabilityApply " + capability.toString());
        }
        return true;
    }

    @Override
    public AccessControlList createAcl(Environ env, CMSObjectBundle bundle) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("createAcl( " + getId() + " )");
        }
        if (bundle.hasAcl()) {
            return bundle.getAcl();
        }
        ProjectItemBundle myBundle = (ProjectItemBundle) bundle;
        ObjectId parentId = myBundle.hasParentProjectId() ? myBundle.getParentProjectId() : null;
        if (parentId == null || parentId.isNull()) {
            return super.createAcl(env, bundle);
        }
        if (this.mParentCapMask == null) {
            return new AccessControlList();
        }
        // build the ACL from the parent's capability mask, resolving the object creator to the current user
        AccessControlList acl = new AccessControlList();
        CapabilityMaskEntry[] entries = this.mParentCapMask.getCapabilities();
        Authz authz = null;
        for (int i = 0; i < entries.length; i++) {
            AccessControlEntry next = entries[i];
            AccessControlEntry append = new AccessControlEntry();
            // The "ObjectCreator" agent is replaced by the current user. Authz is looked up
            // lazily, at most once per call, and any failure is wrapped.
            if (next.getAgent().getName().equals("ObjectCreator")) {
                try {
                    if (authz == null) {
                        authz = CMSServerHomeFactory.getAuthz();
                    }
                    append.setAgent(AuthzAgent.createAsUser(authz.getCurrentUser()));
                } catch (Throwable ae) {
                    throw CMSException.getOne(this, ae);
                }
            } else {
                append.setAgent(next.getAgent());
            }
            Capability[] granted = next.getGrantedCapabilities();
            // Granted and revoked capabilities are each filtered through doesCapabilityApply, so a
            // subclass override narrows what the item inherits.
            for (int ii = 0; ii < granted.length; ii++) {
                if (doesCapabilityApply(granted[ii])) {
                    append.addGrantedCapability(granted[ii]);
                }
            }
            Capability[] revoked = next.getRevokedCapabilities();
            for (int ii2 = 0; ii2 < revoked.length; ii2++) {
                if (doesCapabilityApply(revoked[ii2])) {
                    append.addRevokedCapability(revoked[ii2]);
                }
            }
            acl.addEntry(append);
        }
        if (logger.isTraceEnabled()) {
            logger.trace("createAcl() " + getId() + " " + acl.toString());
        }
        return acl;
    }

    @Override
    protected void validateName(Environ env, String name) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("validateName(name=" + name + ")");
        }
        // Superclass checks run first. A "/" in the name would split it into path segments, so it
        // is rejected with message 40.
        super.validateName(env, name);
        if (name.indexOf("/") != -1) {
            MsgObject mo = SObjDMsg.getMsgObject("40", name, "/");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        try {
            // Outside creation, the parent path comes from the row, or "" when there is no parent.
            // Example: parent "/docs" and name "b" check "/docs/b", and a root item checks "/b".
            // This lookup is by path alone, without a parent id.
            if (!this.mValidatingCreate) {
                String parPath = "";
                ObjectId parId = getParentProjectId();
                if (logger.isTraceEnabled()) {
                    logger.trace("   parent id: " + parId);
                }
                if (parId != null && !parId.isNull()) {
                    parPath = this.mRow.getParentProjectPath();
                }
                if (logger.isTraceEnabled()) {
                    logger.trace("   parent path: " + parPath);
                }
                String newPath = parPath + "/" + name;
                if (logger.isTraceEnabled()) {
                    logger.trace("   new path: " + newPath);
                }
                if (CMSObjectDao.existsByProjectPath(env, newPath)) {
                    MsgObject mo2 = SObjDMsg.getMsgObject("29", newPath);
                    throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo2);
                }
            }
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * The default requires a parent; a subclass returning false lets parent id plus name create a
     * top-level "/name" item.
     */
    protected boolean requiresParentProject() {
        return true;
    }

    @Override
    public CMSObjectBundle newBundle() {
        return new ProjectItemBundle();
    }

    @Override
    public CMSObjectBundleFlags newBundleFlags() {
        return new ProjectItemBundleFlags();
    }

    /**
     * Copies the parent project's association rows onto this object only when the parent has any,
     * and nothing happens otherwise. After the copy, verifySingleAssoc must pass, otherwise
     * INVALID_PARAMETER with message 99.
     */
    public void inheritTaxonomyAssociations(Environ env) throws CMSException, SQLException {
        if (logger.isTraceEnabled()) {
            logger.trace("inheritTaxonomyAssociations()");
        }
        ObjectId objId = getId();
        ObjectId prId = getParentProjectId();
        if (AssociationDao.exists(env, prId)) {
            AssociationDao.copyRows(env, prId, objId);
            if (!AssociationDao.verifySingleAssoc(env, objId)) {
                MsgObject mo = SObjDMsg.getMsgObject("99", objId, getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
    }

    static {
        // Runs once at class load and adds five capabilities; the last is built from a domain and
        // a name rather than taken from CMSCapabilities.
        mCapabilitiesThatApply.add(CMSCapabilities.MODIFY);
        mCapabilitiesThatApply.add(CMSCapabilities.MODIFY_ACL);
        mCapabilitiesThatApply.add(CMSCapabilities.DELETE);
        mCapabilitiesThatApply.add(CMSCapabilities.MODIFY_TAX_ASSOCS);
        mCapabilitiesThatApply.add(new Capability("VCM", "DELEGATE_TO_ROLE"));
    }
}
