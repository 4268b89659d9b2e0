package com.garderen.cms.server.objdata;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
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

/**
 * ProjectData
 *
 * @see AnyObjectData
 * @see AnyTypeData
 * @see ProjectBundle
 * @see com.garderen.cms.server.dao.ProjectRow
 */
public class ProjectData extends ProjectItemData 
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(ProjectData.class);

	/**
	 * Creates an empty, unsaved project object.
	 */
	public ProjectData()
	{
	}
	
	/**
	 * Called by <tt>newDataObject()</tt>, which must instantiate the <tt>ProjectData</tt>.class.
	 * @param row a <tt>ProjectRow</tt>.
	 */
	public ProjectData( ProjectRow row )
	{	
		super( row );
	}

		// ========== validate

	/**
	 * Validations for creating a project.
	 */
	protected void validateForCreate( Environ env, CMSObjectBundle bundle )
		throws CMSException, SQLException
	{
		validateForCreate( env, bundle, null );
	}

	/**
	 * Runs the inherited checks first. A capability mask is validated only when the bundle is a
	 * ProjectBundle that carries one; otherwise updateDbForCreate supplies the mask.
	 */
	protected void validateForCreate( Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
		throws CMSException, SQLException
	{
		super.validateForCreate( env, bundle, flags );
		if (bundle instanceof ProjectBundle)
		{
			ProjectBundle pbundle = (ProjectBundle)bundle;
			if (pbundle.hasCapabilityMask())
			{
				validateCapabilityMask(env, pbundle.getCapabilityMask());
			}

		}

	}

	/**
	 * @see #normalizeBundle_pre
	 */
	protected void initRowForCreate( Environ env, CMSObjectBundle bundle )
		throws CMSException, SQLException
	{
		super.initRowForCreate( env, bundle );
		if (logger.isDebugEnabled()) logger.debug( "initRowForCreate(bundle=" + bundle + ")" );
		// The bundle must be a ProjectItemBundle, or this cast throws. The row's path is taken as
		// given from the bundle's project path.
		ProjectItemBundle myBundle = (ProjectItemBundle)bundle;
		((ProjectRow)mRow).setPath( myBundle.getProjectPath() );
	}

	/**
	 * @see #normalizeBundle_post
	 */
	protected void updateDbForCreate( Environ env, CMSObjectBundle bundle )
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())	logger.debug( "updateDbForCreate(bundle=" + bundle + ")" );
		// Unlike validateForCreate, this cast is unguarded, so creation needs a ProjectBundle.
		ProjectBundle myBundle = (ProjectBundle)bundle;
		// An explicit mask is stored as given. Without one, the default or inherited mask from
		// mParentCapMask is used. The mask bytes are set on the row before the superclass step
		// runs.
		if (myBundle.hasCapabilityMask())
		{
			insertCapabilityMask(env, myBundle.getCapabilityMask());
		}
		else
		{
			insertCapabilityMask(env, myBundle, mParentCapMask);
		}
		super.updateDbForCreate( env, bundle );
	}

	// ========== CMSObjectData abstract methods ==========

	/**
	 * Not implemented.
	 */
	public boolean hasNamedObject( CMSObjectType type, String name )
		throws CMSException
	{
		throw new NotImplementedException(this);
	}

	/**
	 * Not implemented.
	 */
	public int getChildCount( ProjectQuery query )
		throws CMSException
	{
		throw new NotImplementedException(this);
	}

	
	
	/**
	 * @see ProjectData
	 */
	public ObjectId getParentProjectId( Environ env )
	{
		return mRow.getParentProjectId();
	}

	/**
	 * Returns all the IDs of objects that are in this Project.
	 */
	public ObjectId[] getProjectObjectIds( Environ env )
		throws SQLException
	{
		return CMSObjectDao.getProjectObjects( env, mRow.getId() );
	}

	
	/**
	 * Overrides method in <tt>CMSObjectData</tt>;
	 * loads the capability mask into a <tt>ProjectBundle</tt>, then the rest via the superclass.
	 * @param bundle a <tt>CMSObjectBundle</tt> instance.
	 * @see CMSObjectData#getBundle
	 */
	protected void loadBundle( Environ env, ICMSObjectRow row,
		CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow )
		throws CMSException, SQLException
	{
		// The mask is loaded only when both flags and bundle are project types and the flags ask
		// for it. Every other combination goes straight to the superclass.
		if (flags instanceof ProjectBundleFlags && bundle instanceof ProjectBundle)
		{
			ProjectBundleFlags pbflags = (ProjectBundleFlags)flags;
			ProjectBundle pbundle = (ProjectBundle)bundle;
			if (pbflags.hasCapabilityMask())
				pbundle.setCapabilityMask(getCapabilityMask());
		}
		super.loadBundle( env, row, flags, bundle, bSnapRow );
	}

	/**
	 * Should only be usable with ProjectBundle.
	 */
	private CapabilityMask getCapabilityMask()
		throws CMSException
	{
		byte[] bytes = ((ProjectRow)mRow).getCapMask();
		// The mask is stored on the row as bytes and decoded by ProjectDao on each call.
		return ProjectDao.getCapMaskFromBytes(bytes);
	}

	// ========== CMSObjectData methods ==========

	/**
	 * @see com.garderen.cms.server.objdata.ProjectData#physicalRemove
	 */
	public void remove( Environ env )
		throws CMSException, SQLException
	{
		// A plain remove always drops both references and content.
		physicalRemove( env, true, true );
	}

	/**
	 * Overrides {@link com.garderen.cms.server.objdata.CMSObjectData#physicalRemove CMSObjectData.physicalRemove(Environ,boolean,boolean)}.
	 * Fails if the project still contains items.
	 */
	public void physicalRemove( Environ env, boolean removeReferences, boolean removeContent )
		throws CMSException, SQLException
	{
		// 1. make sure theres no children.
		if (com.garderen.cms.server.dao.CMSObjectDao.getItemCount( env, mRow.getId() ) > 0)
		{
			// Removal is refused while any item is still in the project. This check runs before
			// anything is deleted, so a non-empty project is left intact.
			MsgObject mo = SObjDMsg.getMsgObject( "172", mRow.getId() );
			throw CMSException.getOne( CMSErrorCode.INVALID_STATE, this, mo );
		}

		// 2. always remove references; remove content as requested.
		super.physicalRemove( env, true, removeContent );

		// 3. remove type-specific data. 
		ProjectDao.removeByPrimaryKey( env, mRow.getId() );

		// 4. remove default workflows.
		WfDefaultDao.removeDefaultRows( env, null, null, mRow.getId(), null, null );
	}

	// ========== ProjectData

	/**
	 * Override of multi-type CMSObjectData.setBundle().<br>
	 * @param env a CMS <tt>Environ</tt>
	 * @param bundle the CMSObjectBundle to use
	 */
	public void setBundle( Environ env, CMSObjectBundle bundle )
		throws CMSException, SQLException
	{
		// A ProjectBundle may carry a mask, which is applied before the superclass update. A
		// bundle whose class is a supertype of ProjectBundle passes with no mask handling. Any
		// other bundle class is rejected with INVALID_PARAMETER.
		if (bundle instanceof ProjectBundle)
		{
			ProjectBundle pbundle = (ProjectBundle)bundle;
			if (pbundle.hasCapabilityMask())
			{
				setCapabilityMask(env, pbundle.getCapabilityMask());
			}
		}
		else if (bundle.getClass().isAssignableFrom(ProjectBundle.class))
		{
			// do nothing
		}
		else
		{
			MsgObject mo = SObjDMsg.getMsgObject( "150", bundle.getClass(), getClass() );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this, mo );
		}
		super.setBundle( env, bundle );
	}

		// ========== properties == setBundle calls these
	/**
	 * Does validations first, throws exception if needed.
	 * Then sets the cap mask bytes.
	 * Note: setCapabilityMask is the 'modify method';
	 * daoUpdateByPrimaryKey is just the dao-wrapper method.
	 * Modifies row and flags only if there is a change.<br>
	 * @see com.garderen.cms.client.common.ProjectBundle#setCapabilityMask
	 */
	private void setCapabilityMask( Environ env, CapabilityMask mask )
		throws CMSException, SQLException
	{
		byte[] newBytes = ProjectDao.getBytesFromCapMask(mask); 
		byte[] oldBytes = ((ProjectRow)mRow).getCapMask();
		
		// Byte comparison makes an unchanged mask a no-op: no validation is run and the modified
		// flag is not set.
		if (!areEqual(oldBytes, newBytes))
		{
			validateCapabilityMask(env, mask);
			((ProjectRow)mRow).setCapMask(newBytes);

			((ProjectBundleFlags)modFlags).setCapabilityMask();
		}
	}


	/**
	 * @see ProjectTypeData#getProjectPath
	 */
	public String getProjectPath( Environ env )
		throws SQLException
	{
		return ((ProjectRow)mRow).getPath();
	}

	/**
	 * @see AnyObjectData#moveToProject_preModifyValidation
	 */
	protected void moveToProject( Environ env, ObjectId newParentId, String newParentPath, String newName )
		throws SQLException, CMSException
	{
		if (logger.isDebugEnabled()) logger.debug( "moveToProject(newParentId=" + newParentId
			+ ", newParentPath=" + newParentPath + ", newName=" + newName );
		ObjectId myId = getId();
		try
		{
			// The caller needs MODIFY on this project itself. PERMISSION_DENIED gets a specific
			// message; other authz errors are wrapped as they are.
			AuthUtil.ensureCapability( env, myId, Capabilities.MODIFY );
		}
		catch (AuthzException e)
		{
			if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
			{
				MsgObject mo = SObjDMsg.getMsgObject( "56", env.getUser(), myId );
				throw CMSException.getOne( this, mo, e );
			}
			else throw CMSException.getOne( this, e );
		}
		// A non-null parent means moving under another project. Either MODIFY or ADD on that
		// parent is enough.
		if (newParentId != null && !newParentId.isNull())
		{
			Capability[] requiredCaps = {Capabilities.MODIFY, Capabilities.ADD};
			try {
				AuthUtil.ensureAnyCapability(env, newParentId, requiredCaps);			
			}
			catch (AuthzException e)
			{
				if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
				{
					MsgObject mo = SObjDMsg.getMsgObject( "57", new Object[]{env.getUser(), myId, newParentId, newParentPath} );
					throw CMSException.getOne( this, mo, e );
				}
				else throw CMSException.getOne( this, e );
			}
			// A project cannot become its own parent.
			if (areEqual(newParentId, myId)) {
				MsgObject mo = SObjDMsg.getMsgObject( "105", myId );
				throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this, mo );
			}
			ProjectData thatData = new ProjectData();
			thatData.load( env, newParentId );
			// Moving under one of its own descendants would create a cycle in the hierarchy, so it
			// is rejected.
			if (thatData.hasAncestor( env, this ))
			{
				MsgObject mo = SObjDMsg.getMsgObject( "106", myId, newParentId );
				throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this, mo );
			}
		}
		else
		{
			// A null parent makes this a root project, which needs the system-wide
			// CREATE_ROOT_PROJECT capability. Any non-authz failure is wrapped as well.
			Authz authz = null;
			try
			{
				authz = CMSServerHomeFactory.getAuthz();
				authz.checkCapability( Capabilities.CREATE_ROOT_PROJECT );
			}
			catch (AuthzException e)
			{
				if (e.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
				{
					MsgObject mo = SObjDMsg.getMsgObject( "59", env.getUser() );
					throw CMSException.getOne( this, mo, e );
				}
				else throw CMSException.getOne( this, e );
			}
			catch (Throwable t)
			{
				throw CMSException.getOne( this, t );
			}
		}

		// Allow the new parent project to be set.
		mRow.setParentProjectPath(newParentPath);
		mRow.setParentProjectId(newParentId);

		// For example, parent "/a/b" and name "c" give "/a/b/c". A null parent with name "c" gives
		// "/c".
		String myNewPath = (newParentPath == null ? "" : newParentPath) + "/" + newName;
		if (logger.isTraceEnabled()) logger.trace( "   oldParentId=" + getParentProjectId(env) + " ; myNewPath=" + myNewPath );

		// A name change goes through moveAndRename and marks the name modified. Otherwise only the
		// path is moved, from the row's current path to the new one.
		if (!newName.equals(getName()))	
		{
			ProjectDao.moveAndRename(env, (ProjectRow)mRow, myNewPath, newName);
			((ProjectBundleFlags)modFlags).setName();
		}
		else
		{
			// ProjectDao.reparent called to avoid renaming a project
			// in a hierarchical folder when moving
			ProjectDao.reparent(env, ((ProjectRow)mRow).getPath(), myNewPath);
		}

		//  update the row.
		((ProjectRow)mRow).setName(newName);
		((ProjectRow)mRow).setPath(myNewPath);
		((ProjectBundleFlags)modFlags).setParentProjectId();
		((ProjectBundleFlags)modFlags).setProjectPath();
		// The row's name, path and flags are updated before the row is written.
		ProjectDao.updateByPrimaryKey(env, (ProjectRow)mRow);
	}

	
	/**
	 * Validates the new name, marks the name and project path as modified,
	 * and renames the project.
	 * Does nothing if the name is unchanged.
	 * @see ProjectTypeBundle#setName()
	 * @see com.garderen.cms.server.dao.ProjectDao#rename
	 */
	public void setName( Environ env, String name )
		throws CMSException, SQLException
	{
		// Nothing is validated or flagged when the name is unchanged. A new name also changes the
		// project path, so both are marked modified.
		if (!areEqual( name, getName() ))
		{
			validateName( env, name );
			modFlags.setName();
			((ProjectItemBundleFlags)modFlags).setProjectPath();
			ProjectDao.rename( env, (ProjectRow)mRow, name );
		}
	}


	/**
	 * @see com.garderen.cms.server.dao.ProjectRow#validatePath
	 */
	protected void validateProjectPathFormat( String path )
		throws CMSException
	{
		// Paths must be absolute: "/a/b" passes this check, "a/b" does not.
		if (!path.startsWith( "/" ))
		{
			MsgObject mo = SObjDMsg.getMsgObject( "54", path, "/" );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this, mo );
		}
		else {
		try
		{
			((ProjectRow)mRow).validatePath( path );
		}
		catch (Exception e) { throw CMSException.getOne( this, e ); }
		}
	}

	protected void validateProjectPath( Environ env, String path, ObjectId parentProjectId )
		throws CMSException
	{
		validateProjectPathFormat( path );

		try
		{
			if (parentProjectId == null || parentProjectId.isNull())
			{
				// The format check guarantees a leading "/", so index is never negative. For
				// example, "/a/b" requires "/a" to exist, while "/blah" yields "" and needs no
				// parent.
				int index = path.lastIndexOf( "/" );
				String parPath = path.substring( 0, index );	// OK even if path="/blah", index=0.
				if (parPath.length() > 0 && !ProjectDao.existsByProjectPath( env, parPath ))
				{
					MsgObject mo = SObjDMsg.getMsgObject( "37", parPath );
					throw CMSException.getOne( CMSErrorCode.NOT_FOUND, this, mo );
				}
			}
			// The full path itself must not be taken yet, whether or not a parent id was given.
			if (ProjectDao.existsByProjectPath( env, path ))
			{
				MsgObject mo = SObjDMsg.getMsgObject( "29", path );
				throw CMSException.getOne( CMSErrorCode.IN_USE, this, mo );
			}
		}
		catch (Exception e) { throw CMSException.getOne( this, e ); }
	}

	protected void validateParentProjectId( Environ env, ObjectId parentProjectId, String name )
		throws CMSException
	{
		try
		{
			String projPath;
			// The candidate path is "/name" for a root project, otherwise the parent's path plus
			// "/name": parent "/a" and name "x" give "/a/x".
			if (parentProjectId.isNull())
				projPath = "/" + name;
			else
			{
				String parPath = ProjectDao.getProjectPath( env, parentProjectId );
				// A parent whose path is null or empty is reported as NOT_FOUND.
				if (parPath == null || parPath.length() == 0)
				{
					MsgObject mo = SObjDMsg.getMsgObject( "35", parentProjectId );
					throw CMSException.getOne( CMSErrorCode.NOT_FOUND, this, mo );
				}
				projPath = parPath + "/" + name;
			}
			if (ProjectDao.existsByProjectPath( env, projPath ))
			{
				MsgObject mo = SObjDMsg.getMsgObject( "29", projPath );
				throw CMSException.getOne( CMSErrorCode.IN_USE, this, mo );
			}
		}
		catch (Exception ex) { throw CMSException.getOne( this, ex ); }
	}



	/**
	 * Sets the parent project id on the row, without validation.
	 * @see com.garderen.cms.server.dao.ProjectRow#setParentProjectId
	 */
	public void setParentProjectId( Environ env, ObjectId x )
		throws CMSException
	{
		mRow.setParentProjectId( x );
	}

	// *****************************************************
	/**
	 * Does nothing.  Cannot version a project.
	 * @param snapId the ID of the OLD snapshot.
	 * @see com.garderen.cms.server.objdata.CMSObjectData#restoreSnapshot_internal
	 */
	protected void restoreSnapshot( Environ env, ObjectId snapId, boolean exists )
	throws CMSException, SQLException
	{
	}

	/**
	 * @see com.garderen.cms.server.objdata.ProjectTypeData#newRow
	 */
	protected ICMSObjectRow newRow()
	{
		return new ProjectRow();
	}

	// *****************************************************
	
	/**
	 * This method instantiates a ProjectBundle for use with a ProjectData instance.
	 * Overrides method in CMSObjectData<br>
	 * @see CMSObjectData#newBundle
	 * @see ProjectData
	 */
	public CMSObjectBundle newBundle()
	{
		return new ProjectBundle();
	}
	
	/**
	 * This method instantiates a ProjectBundleFlags for use in getBundle().
	 * @see ProjectData
	 */
	public CMSObjectBundleFlags newBundleFlags() 
	{
		return new ProjectBundleFlags();
	}

	// ========== static Dao methods that operate on appropriate Rows ==========

	/**
	 * Updates the given row, cast to a ProjectRow, by primary key.
	 * @see com.garderen.cms.server.dao.ProjectDao#updateByPrimaryKey
	 */
	protected void daoUpdateByPrimaryKey( Environ env, ICMSObjectRow row )
		throws SQLException
	{
		ProjectDao.updateByPrimaryKey( env, (ProjectRow)row );
	}

	/**
	 * This overrides the method in CMSObjectData.
	 * Finds the row by primary key, locking it if requested.
	 * @see com.garderen.cms.server.dao.ProjectDao#findByPrimaryKey
	 * @see com.garderen.cms.server.dao.ProjectDao#findByPrimaryKeyWithLock
	 */
	protected boolean daoFindByPrimaryKey( Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock )
		throws SQLException
	{
		// The locking variant is used when the caller needs the row held for update.
		if (needsLock)
			return ProjectDao.findByPrimaryKeyWithLock( env, (ProjectRow)row, argId );
		else
			return ProjectDao.findByPrimaryKey( env, (ProjectRow)row, argId );

	}

	/**
	 * Locks the project row for update.
	 */
	public boolean lockObjectForUpdate( Environ env, ObjectId argId )
		throws SQLException
	{
		return ProjectDao.lockRowForUpdate( env, argId );
	}


	/**
	 * Inserts the given row, cast to a ProjectRow, without further checks.
	 * @see com.garderen.cms.server.dao.ProjectDao#insert
	 */
	protected void daoInsert( Environ env, ICMSObjectRow row )
		throws SQLException
	{
		ProjectDao.insert( env, (ProjectRow)row );
	}
	
	
	/**
	 * Sets the Default Capability Mask. Called during Creation.
	 */
	private void insertCapabilityMask( Environ env, ProjectBundle bundle, CapabilityMask capabilityMask )
		throws SQLException, CMSException
	{
		CapabilityMask mask = null;

		getId();

		ObjectId parentId = bundle.getParentProjectId();
		// A root project gets a fixed default mask. A child project stores the mask passed in,
		// which the create path supplies from the parent.
		if (parentId.isNull())
		{
			// Default mask for root projects.
			// Note that these are only a subset of the capabilities available to a ObjectCreator.
			mask = new CapabilityMask();

		Capability[] creator = 			new Capability[]
			{
				Capabilities.READ,
				Capabilities.MODIFY,
				Capabilities.DELETE,
				Capabilities.MODIFY_ACL,
				Capabilities.MODIFY_TAX_ASSOCS,
				Capabilities.PROMOTE_AND_DEMOTE,
				Capabilities.DEPLOY_AND_UNDEPLOY,
				Capabilities.IMPORT_WF_DEFINITION,
				Capabilities.MANAGE_WF_PROCESS
			};

			CapabilityMaskEntry entry = new CapabilityMaskEntry();
			// The listed capabilities are granted to the agent created from "ObjectCreator";
			// nothing is revoked.
			entry.setAgent( AuthzAgent.createAsUser( "ObjectCreator" ) );
			entry.setGrantedCapabilities( creator );
			mask.addEntry( entry );

			if (logger.isDebugEnabled()) logger.debug( "insertCapabilityMask() default " + getId() + " " + mask );
		}
		else
		{
			// not a root project, inherit parentProject's cap mask
			mask = capabilityMask;

			if (logger.isDebugEnabled()) logger.debug( "insertCapabilityMask() " + getId() + " " + mask );
		}
		((ProjectRow)mRow).setCapMask(ProjectDao.getBytesFromCapMask(mask));
	}

	/**
	 * Sets the given Capability Mask. Called during Creation.
	 */
	private void insertCapabilityMask(Environ env, CapabilityMask cm)
		throws SQLException, CMSException
	{
			((ProjectRow)mRow).setCapMask(ProjectDao.getBytesFromCapMask(cm));	
	}
	

	// ========== config ==========
	
	/**
	 * Overrides the method inherited from CMSObjectData.
	 * Projects do not require a parent project.
	 * @return <tt>false</tt>
	 * @see com.garderen.cms.server.objdata.CMSObjectData#requiresParentProject()
	 */
	protected boolean requiresParentProject()
	{
		return false;
	}

	/**
	 * Projects cannot be versioned.
	 */
	public boolean supportsSnapshots()
	{
		return false;
	}
	
	protected void validateCapabilityMask(Environ env, CapabilityMask cm)
		throws CMSException
	{
		// The full capability list is fetched once. Each entry's agent and both its granted and
		// revoked capabilities are then checked against it.
		ArrayList allcaps = getAllCapabilities(env);
		CapabilityMaskEntry entries[] = cm.getCapabilities();
		for (int i = 0 ; i < entries.length; i++)
		{
			validateAgent(env, entries[i].getAgent(), true);
			validateCapabilities(env, allcaps, entries[i].getGrantedCapabilities());
			validateCapabilities(env, allcaps, entries[i].getRevokedCapabilities());
		}
	}
	
	

	public boolean doesCapabilityApply(Capability capability)
	{
		// Projects also accept ADD, on top of what the superclass allows.
		if (super.doesCapabilityApply(capability)) return true;
		if (capability.equals(Capabilities.ADD)) return true;
		return false;
	}
	
}
