/*
 * Creates, loads, moves, renames and removes project objects, and adds to the project-item
 * behaviour a capability mask kept as bytes on the project row and a full path column. Creation
 * runs validateForCreate, which checks any supplied mask, then initRowForCreate, which copies the
 * path onto the row, then updateDbForCreate, which puts a mask on the row before the superclass
 * step runs. Every method shares the inherited mRow, cast to ProjectRow because newRow creates
 * one, and records changed fields in modFlags, cast to ProjectBundleFlags. Moves check
 * capabilities, reject cycles, then rewrite paths through ProjectDao.
 */
package com.garderen.cms.server.objdata;

import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.CapabilityMaskEntry;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.cms.server.dao.ProjectRow;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;

public class ProjectData extends ProjectItemData
{
  /**
   * Debug messages are built only inside isDebugEnabled checks, so the string concatenation costs
   * nothing when debug logging is off.
   */
  private static final ContextLogger        logger             = LoggingManager.getContextLogger(ProjectData.class);

  /**
   * Empty instance that is filled later through load, as moveToProject does for the destination
   * project.
   */
  public ProjectData()
  {
    super();
  }

  public ProjectData(ProjectRow row)
  {
    super(row);
  }

  @Override
  protected void validateForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
  {
    // Passes null flags, so creation without flags still gets the capability mask check.
    validateForCreate(env, bundle, null);
  }

  @Override
  protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
      throws CMSException, SQLException
  {
    // Superclass checks run first; the mask is checked only when the bundle is a ProjectBundle
    // that carries one, because a default or inherited mask is used otherwise.
    super.validateForCreate(env, bundle, flags);
    if (bundle instanceof ProjectBundle)
    {
      ProjectBundle pbundle = (ProjectBundle) bundle;
      if (pbundle.hasCapabilityMask())
      {
        validateCapabilityMask(env, pbundle.getCapabilityMask());
      }
    }
  }

  @Override
  protected void initRowForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
  {
    super.initRowForCreate(env, bundle);
    if (logger.isDebugEnabled())
    {
      logger.debug("initRowForCreate(bundle=" + bundle + ")");
    }
    // Any project item bundle works here; the row cast relies on newRow having produced a
    // ProjectRow.
    ProjectItemBundle myBundle = (ProjectItemBundle) bundle;
    ((ProjectRow) mRow).setPath(myBundle.getProjectPath());
  }

  @Override
  protected void updateDbForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("updateDbForCreate(bundle=" + bundle + ")");
    }
    ProjectBundle myBundle = (ProjectBundle) bundle;
    // The mask is set on the row before the superclass step, so the row already holds it when that
    // step runs.
    if (myBundle.hasCapabilityMask())
    {
      insertCapabilityMask(env, myBundle.getCapabilityMask());
    }
    else
    {
      // With no explicit mask, the parent's mask held in mParentCapMask is passed on; the callee
      // replaces it with a default for root projects.
      insertCapabilityMask(env, myBundle, mParentCapMask);
    }
    super.updateDbForCreate(env, bundle);
  }

  public boolean hasNamedObject(CMSObjectType type, String name) throws CMSException
  {
    throw new NotImplementedException(this);
  }

  public int getChildCount(ProjectQuery query) throws CMSException
  {
    throw new NotImplementedException(this);
  }

  public ObjectId getParentProjectId(Environ env)
  {
    return mRow.getParentProjectId();
  }

  public ObjectId[] getProjectObjectIds(Environ env) throws SQLException
  {
    return CMSObjectDao.getProjectObjects(env, mRow.getId());
  }

  @Override
  protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags, CMSObjectBundle bundle,
      boolean bSnapRow) throws CMSException, SQLException
  {
    // The mask is decoded only when both flags and bundle are project-specific and the caller
    // asked for it; the superclass then fills in the remaining fields.
    if ((flags instanceof ProjectBundleFlags) && (bundle instanceof ProjectBundle))
    {
      ProjectBundleFlags pbflags = (ProjectBundleFlags) flags;
      ProjectBundle pbundle = (ProjectBundle) bundle;
      if (pbflags.hasCapabilityMask())
      {
        pbundle.setCapabilityMask(getCapabilityMask());
      }
    }
    super.loadBundle(env, row, flags, bundle, bSnapRow);
  }

  private CapabilityMask getCapabilityMask() throws CMSException
  {
    byte[] bytes = ((ProjectRow) mRow).getCapMask();
    // The row keeps the mask as bytes, and ProjectDao turns them back into a CapabilityMask.
    return ProjectDao.getCapMaskFromBytes(bytes);
  }

  public void remove(Environ env) throws CMSException, SQLException
  {
    // Removal is always physical and removes references and content.
    physicalRemove(env, true, true);
  }

  @Override
  public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent) throws CMSException,
      SQLException
  {
    // The project must be empty. If there are any items in the project, this
    // is an error.
    if (CMSObjectDao.getItemCount(env, mRow.getId()) > 0)
    {
      // Checked before anything is deleted, so a project that still holds items is left untouched.
      MsgObject mo = SObjDMsg.getMsgObject("172", mRow.getId());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }
    // The superclass always receives true for removeReferences, whatever the caller passed; the
    // Project table row and the workflow default rows keyed by this project id are removed
    // afterwards.
    super.physicalRemove(env, true, removeContent);
    // Remove the row in the Project table.
    ProjectDao.removeByPrimaryKey(env, mRow.getId());
    // remove any wf default rows for this project, if there are any
    WfDefaultDao.removeDefaultRows(env, null, null, mRow.getId(), null, null);
  }

  @Override
  public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
  {
    // The mask is applied before super.setBundle so its change is already recorded in modFlags
    // when the shared fields are processed.
    if (bundle instanceof ProjectBundle)
    {
      ProjectBundle pbundle = (ProjectBundle) bundle;
      if (pbundle.hasCapabilityMask())
      {
        setCapabilityMask(env, pbundle.getCapabilityMask());
      }
    }
    else if (!(bundle.getClass().isAssignableFrom(ProjectBundle.class)))
    {
      MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(),
          this.getClass());
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    super.setBundle(env, bundle);
  }

  private void setCapabilityMask(Environ env, CapabilityMask mask) throws CMSException, SQLException
  {
    // Determine if it has changed
    byte[] newBytes = ProjectDao.getBytesFromCapMask(mask);
    // The masks are compared in their encoded byte form, so sending the same mask again neither
    // re-validates it nor marks it as modified.
    byte[] oldBytes = ((ProjectRow) mRow).getCapMask();
    if (!areEqual(oldBytes, newBytes))
    {
      // It has changed. So validate it.
      validateCapabilityMask(env, mask);
      // And update the value
      ((ProjectRow) mRow).setCapMask(newBytes);
      ((ProjectBundleFlags) modFlags).setCapabilityMask();
    }
  }

  @Override
  public String getProjectPath(Environ env) throws SQLException
  {
    return ((ProjectRow) mRow).getPath();
  }

  @Override
  protected void moveToProject(Environ env, ObjectId newParentId, String newParentPath, String newName)
      throws SQLException, CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("moveToProject(newParentId=" + newParentId + ", newParentPath=" + newParentPath + ", newName="
          + newName);
    }
    // Checks run in this order: MODIFY on the project itself, then either CREATE_ROOT_PROJECT for
    // a move to the root or MODIFY or ADD on the destination plus a cycle check; the row and paths
    // change only after every check passes.
    ObjectId myId = getId();

    // The project being moved needs MODIFY.
    try
    {
      AuthUtil.ensureCapability(env, myId, CMSCapabilities.MODIFY);
    }
    catch (AuthzException e)
    {
      // Only a permission denial gets a message naming the user and project; any other
      // authorization error is wrapped as it is.
      if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
      {
        MsgObject mo = SObjDMsg.getMsgObject("56", env.getUser(), myId);
        throw CMSException.getOne(this, mo, e);
      }
      else
      {
        throw CMSException.getOne(this, e);
      }
    }

    // Moving to the root requires the create-root-project capability
    if (newParentId == null || newParentId.isNull())
    {
      Authz authz = null;
      try
      {
        // A move to the root is checked against the CREATE_ROOT_PROJECT capability through Authz
        // rather than against a parent object, since there is none.
        authz = CMSServerHomeFactory.getAuthz();
        authz.checkCapability(CMSCapabilities.CREATE_ROOT_PROJECT);
      }
      catch (AuthzException e)
      {
        if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
        {
          MsgObject mo = SObjDMsg.getMsgObject("59", env.getUser());
          throw CMSException.getOne(this, mo, e);
        }
        else
        {
          throw CMSException.getOne(this, e);
        }
      }
      catch (Throwable t)
      {
        // Failures other than AuthzException, such as failing to obtain Authz, are wrapped in a
        // CMSException as well.
        throw CMSException.getOne(this, t);
      }
    }
    else
    {
      // check MODIFY or ADD on the destination
      Capability caps[] = new Capability[]
      { CMSCapabilities.MODIFY, CMSCapabilities.ADD };
      try
      {
        // Holding either capability on the destination is enough.
        AuthUtil.ensureAnyCapability(env, newParentId, caps);
      }
      catch (AuthzException e)
      {
        if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
        {
          // Arguments for the denial message in order: user, moved project id, destination id,
          // destination path.
          Object[] args = new Object[4];
          args[0] = env.getUser();
          args[1] = myId;
          args[2] = newParentId;
          args[3] = newParentPath;
          MsgObject mo = SObjDMsg.getMsgObject("57", args);
          throw CMSException.getOne(this, mo, e);
        }
        else
        {
          throw CMSException.getOne(this, e);
        }
      }

      // Do not allow moving the project into itself or one of its descendents.
      if (areEqual(newParentId, myId))
      {
        MsgObject mo = SObjDMsg.getMsgObject("105", myId);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      // be careful not to use this maybe long running function unless
      // we have to
      ProjectData thatData = new ProjectData();
      // Loading the destination is needed only for the ancestor check; the cheaper self-check
      // above runs first.
      thatData.load(env, newParentId);
      // Rejects moving into a descendant: moving /a under /a/b fails because /a is an ancestor of
      // /a/b.
      if (thatData.hasAncestor(env, this))
      {
        MsgObject mo = SObjDMsg.getMsgObject("106", myId, newParentId);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("   oldParentId=" + getParentProjectId(env));
    }

    mRow.setParentProjectPath(newParentPath);
    mRow.setParentProjectId(newParentId);
    // Example: parent path /docs and name specs give /docs/specs; with a null parent path (a move
    // to the root) the result is /specs.
    String myNewPath = (newParentPath == null ? "" : newParentPath) + "/" + newName;
    if (logger.isDebugEnabled())
    {
      logger.debug("   myNewPath=" + myNewPath);
    }

    // UPDATE: updates path
    if (!newName.equals(getName()))
    {
      // name and parent both change, so update both at once
      ProjectDao.moveAndRename(env, (ProjectRow) mRow, myNewPath, newName);
      ((ProjectBundleFlags) modFlags).setName();
    }
    else
    {
      // The row's path is still the old one here, since setPath runs below, so reparent receives
      // the old and the new path.
      ProjectDao.reparent(env, ((ProjectRow) mRow).getPath(), myNewPath);
    }
    ((ProjectRow) mRow).setName(newName);
    ((ProjectRow) mRow).setPath(myNewPath);
    ((ProjectBundleFlags) modFlags).setParentProjectId();
    ((ProjectBundleFlags) modFlags).setProjectPath();
    // The row, with its new name, path and parent, is written after the path update has been done.
    ProjectDao.updateByPrimaryKey(env, (ProjectRow) mRow);
  }

  /**
   * rename
   */
  @Override
  public void setName(Environ env, String name) throws CMSException, SQLException
  {
    // Nothing happens when the name is unchanged; otherwise both the name and the project path are
    // flagged as modified, because a project's path ends with its name.
    if (!areEqual(name, getName()))
    {
      validateName(env, name);
      modFlags.setName();
      ((ProjectItemBundleFlags) modFlags).setProjectPath();
      // UPDATE: updates path
      ProjectDao.rename(env, (ProjectRow) mRow, name);
    }
  }

  @Override
  protected void validateProjectPathFormat(String path) throws CMSException
  {
    // Example: docs/a is rejected because it lacks the leading slash, while /docs/a goes on to the
    // row's own format check.
    if (!path.startsWith("/"))
    {
      MsgObject mo = SObjDMsg.getMsgObject("54", path, "/");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    try
    {
      ProjectRow mRow = (ProjectRow) this.mRow;
      mRow.validatePath(path);
    }
    catch (Exception e)
    {
      // Any failure from the row's path check is wrapped in a CMSException.
      throw CMSException.getOne(this, e);
    }
  }

  @Override
  protected void validateProjectPath(Environ env, String path, ObjectId parentProjectId) throws CMSException
  {
    validateProjectPathFormat(path);
    try
    {
      // The parent is derived from the path only when no parent id is given. Example: /a/b gives
      // index 2 and parent /a, which must exist; /a gives index 0 and an empty parent, so the
      // check is skipped.
      if ((parentProjectId == null) || parentProjectId.isNull())
      {
        // see if the parent path exists
        int index = path.lastIndexOf("/");
        String parPath = path.substring(0, index);
        if (parPath.length() > 0 && !ProjectDao.existsByProjectPath(env, parPath))
        {
          MsgObject mo = SObjDMsg.getMsgObject("37", parPath);
          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
      }

      // The path itself must not be in use yet.
      if (ProjectDao.existsByProjectPath(env, path))
      {
        MsgObject mo = SObjDMsg.getMsgObject("29", path);
        throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo);
      }
    }
    catch (Exception e)
    {
      // This also catches the CMSExceptions thrown above and passes them to CMSException.getOne.
      throw CMSException.getOne(this, e);
    }
  }

  @Override
  protected void validateParentProjectId(Environ env, ObjectId parentProjectId, String name) throws CMSException
  {
    try
    {
      String projPath;
      // Requires a non-null parentProjectId. Example: a null id with the name x gives /x; a parent
      // at /docs gives /docs/x, which must not already exist.
      if (parentProjectId.isNull())
      {
        projPath = "/" + name;
      }
      else
      {
        String parPath = ProjectDao.getProjectPath(env, parentProjectId);
        // A parent id with no path, or an empty path, counts as not found.
        if (parPath == null || parPath.length() == 0)
        {
          MsgObject mo = SObjDMsg.getMsgObject("35", parentProjectId);
          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        projPath = parPath + "/" + name;
      }

      if (ProjectDao.existsByProjectPath(env, projPath))
      {
        MsgObject mo = SObjDMsg.getMsgObject("29", projPath);
        throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo);
      }
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(this, ex);
    }
  }

  public void setParentProjectId(Environ env, ObjectId x) throws CMSException
  {
    // Only changes the row: no validation, and modFlags is not touched.
    mRow.setParentProjectId(x);
  }

  @Override
  protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException
  {
    // projects do not support snapshots, so there is nothing to restore
  }

  @Override
  protected ICMSObjectRow newRow()
  {
    // The ProjectRow, ProjectBundle and ProjectBundleFlags casts elsewhere in this class rely on
    // these factories.
    return new ProjectRow();
  }

  @Override
  public CMSObjectBundle newBundle()
  {
    return new ProjectBundle();
  }

  @Override
  public CMSObjectBundleFlags newBundleFlags()
  {
    return new ProjectBundleFlags();
  }

  @Override
  protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row) throws SQLException
  {
    ProjectDao.updateByPrimaryKey(env, (ProjectRow) row);
  }

  @Override
  protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock)
      throws SQLException
  {
    // The locking lookup is chosen only when the caller asks for a lock.
    if (needsLock)
    {
      return ProjectDao.findByPrimaryKeyWithLock(env, (ProjectRow) row, argId);
    }
    else
    {
      return ProjectDao.findByPrimaryKey(env, (ProjectRow) row, argId);
    }
  }

  @Override
  public boolean lockObjectForUpdate(Environ env, ObjectId argId) throws SQLException
  {
    return ProjectDao.lockRowForUpdate(env, argId);
  }

  @Override
  protected void daoInsert(Environ env, ICMSObjectRow row) throws SQLException
  {
    ProjectDao.insert(env, (ProjectRow) row);
  }

  // copy the parents
  private void insertCapabilityMask(Environ env, ProjectBundle bundle, CapabilityMask capabilityMask)
      throws SQLException, CMSException
  {
    // A root project, meaning its bundle's parent id is null, gets a fresh default mask; any other
    // project stores the mask it was given, which updateDbForCreate takes from the parent.
    CapabilityMask mask = null;
    getId();
    ObjectId parentId = bundle.getParentProjectId();
    // Requires the bundle's parent project id to be non-null, since isNull is called on it.
    if (parentId.isNull())
    {
      // Root projects get a default mask granting these capabilities to
      // the "ObjectCreator" user.
      mask = new CapabilityMask();
      // Nine capabilities are granted to the user agent ObjectCreator; ADD and CREATE_ROOT_PROJECT
      // are not among them.
      Capability creator[] = new Capability[]
      { CMSCapabilities.READ, CMSCapabilities.MODIFY, CMSCapabilities.DELETE, CMSCapabilities.MODIFY_ACL,
          CMSCapabilities.MODIFY_TAX_ASSOCS, CMSCapabilities.PROMOTE_AND_DEMOTE, CMSCapabilities.DEPLOY_AND_UNDEPLOY,
          CMSCapabilities.IMPORT_WF_DEFINITION, CMSCapabilities.MANAGE_WF_PROCESS, };
      CapabilityMaskEntry entry = new CapabilityMaskEntry();
      entry.setAgent(AuthzAgent.createAsUser("ObjectCreator"));
      entry.setGrantedCapabilities(creator);
      mask.addEntry(entry);
      if (logger.isDebugEnabled())
      {
        logger.debug("insertCapabilityMask() default " + getId() + " " + mask);
      }
    }
    else
    {
      mask = capabilityMask;
      if (logger.isDebugEnabled())
      {
        logger.debug("insertCapabilityMask() " + getId() + " " + mask);
      }
    }

    ((ProjectRow) mRow).setCapMask(ProjectDao.getBytesFromCapMask(mask));
  }

  // here item IS project
  private void insertCapabilityMask(Environ env, CapabilityMask cm) throws SQLException, CMSException
  {
    ((ProjectRow) mRow).setCapMask(ProjectDao.getBytesFromCapMask(cm));
  }

  // projects can be the root
  @Override
  protected boolean requiresParentProject()
  {
    // Returning false lets a project be created with no parent, that is, as a root project.
    return false;
  }

  @Override
  public boolean supportsSnapshots()
  {
    // Consistent with restoreSnapshot doing nothing.
    return false;
  }

  /** validates agents and caps */
  protected void validateCapabilityMask(Environ env, CapabilityMask cm) throws CMSException
  {
    // All capabilities are fetched once and reused for every entry; a mask with no entries passes
    // without any check.
    ArrayList allcaps = getAllCapabilities(env);
    CapabilityMaskEntry[] entries = cm.getCapabilities();
    for (int i = 0; i < entries.length; i++)
    {
      // Each entry's agent is validated, and both its granted and its revoked capabilities must be
      // among the known capabilities.
      validateAgent(env, entries[i].getAgent(), true);
      validateCapabilities(env, allcaps, entries[i].getGrantedCapabilities());
      validateCapabilities(env, allcaps, entries[i].getRevokedCapabilities());
    }
  }

  @Override
  public boolean doesCapabilityApply(Capability capability)
  {
    // Projects accept every capability the superclass applies, plus ADD.
    if (super.doesCapabilityApply(capability))
    {
      return true;
    }
    else
    {
      if (capability.equals(CMSCapabilities.ADD))
      {
        return true;
      }
    }
    return false;
  }

}
