/*
 * Wraps a taxonomy data object and exposes its category tree: lookups by id or path, counts, and
 * changes such as add, rename, reparent and delete. Most changes follow one order: build an update
 * deployment op from getIDeployable(), apply the change to the data, record the same change on the
 * op, queue it with AutoJobOps, then store the data. On failure the code marks the environment
 * rollback-only (the remove methods do so only when asked) and rethrows a CMSException carrying a
 * numbered SBmMsg message. The later methods serve deployment, handing out create, update and
 * delete ops and promotion snapshots.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.TaxonomyData;
import com.garderen.cms.server.objdata.TaxonomyDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;

/**
 * Business Object for the CMS taxonomy
 */
public class TaxonomyBm extends ProjectItemBm implements IDeployable
{
/**
 * Each debug message below is guarded by isDebugEnabled, so the string concatenation is skipped
 * when debug logging is off.
 */
private final static ContextLogger logger =
	LoggingManager.getContextLogger(TaxonomyBm.class);

/** @return new instance */
public static TaxonomyBm getInstance()
	{
	// Returns a fresh object on every call; nothing is cached or shared between callers.
	return new TaxonomyBm();
	}

/** ctor */
public TaxonomyBm()
	{
	// myData() casts the superclass data to TaxonomyData, so every data call here depends on this
	// data object being of that type.
	super(TaxonomyDb.newDataObject());
	}

public ObjectId create(Environ env, CMSObjectBundle bundle)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("create(bundle=" + bundle + ")");
	// The capability check runs before super.create, so a caller without CREATE_TAXONOMY writes
	// nothing; this call and super.create sit outside the try, so their exceptions pass through
	// unwrapped.
	AuthUtil.checkCapability(this, env, CMSCapabilities.CREATE_TAXONOMY);
	super.create(env, bundle);
	try
		{
		// The create op is built only after super.create has written the object; if building or
		// queuing it fails, the environment is marked rollback-only after that write and the id is
		// never returned.
		IDeploymentOp op = new TaxonomyCreateDepOp(env, getIDeployable());
		AutoJobOps.create(env, op);
		return myData().getId();
		}
	catch (Exception ex)
		{
		env.setRollbackOnly();
		MsgObject mo = SBmMsg.getMsgObject("264");
		throw CmsEx(mo, ex);
		}
	}

protected boolean existsInDb(Environ env, ObjectId id)
		throws SQLException
	{
	return TaxonomyDb.exists(env, id);
	}

public ObjectId findIdByProjectPathInDb(Environ env, String path)
		throws SQLException, CMSException
	{
	return TaxonomyDb.findIdByProjectPath(env, path);
	}

public ObjectId getParent(Environ env, ObjectId categoryId)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getParent(categoryId=" + categoryId + ")");
	try
		{
		return myData().getParent(env, categoryId);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		// Building the message looks up category and taxonomy strings, and that lookup can itself
		// fail, for example for an unknown id. The finally still sets rollback, but then the
		// lookup's exception propagates in place of the wrapped one. The catch blocks below repeat
		// this pattern.
		try
			{
			mo = SBmMsg.getMsgObject("175",
						myData().getCatStr(env, categoryId),
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public void setParent(Environ env, ObjectId categoryId, ObjectId parentId)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("setParent(categoryId=" + categoryId 
						+ ", parentId=" + parentId + ")");
	try
		{
		// The op is created before the data changes; the data is then reparented and the same id
		// pair is recorded on the op, so the queued job describes exactly the change that was
		// applied.
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		myData().setParent(env, categoryId, parentId);
		op.addCatSetParentOp(categoryId, parentId);
		AutoJobOps.update(env, op);
		// Storing comes last, after the job is queued; if queuing fails, the store is skipped and
		// the catch sets rollback.
		myData().store(env);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("176",
						myData().getCatStr(env, categoryId),
						myData().getCatStr(env, parentId),
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public void setCategoryName(Environ env, ObjectId categoryId, String name)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("setCategoryName(categoryId=" + categoryId 
						+ ", name=" + name + ")");
	try
		{
		// Same order as setParent: create the op, change the data, add the matching op entry,
		// queue the job, then store.
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		myData().setCategoryName(env, categoryId, name);
		op.addCatSetNameOp(categoryId, name);
		AutoJobOps.update(env, op);
		myData().store(env);
		}	
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("270",
						myData().getCatStr(env, categoryId),
						name,
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public void setCategoryDescription(Environ env, 
									ObjectId categoryId, String desc)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("setCategoryDescription(categoryId=" + categoryId 
						+ ", desc=" + desc + ")");
	try
		{
		// Unlike the name and parent setters, a description change is stored without building or
		// queuing a deployment op.
		myData().setCategoryDescription(env, categoryId, desc);
		myData().store(env);
		}	
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("326",
						myData().getCatStr(env, categoryId),
						desc,
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public int getCategoryCount(Environ env)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getCategoryCount()");
	try
		{
		return myData().getCategoryCount(env);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("177",
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public int getChildCount(Environ env, 
						 ObjectId categoryId, boolean recursive)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getChildCount(categoryId=" + categoryId 
						+ ", recursive=" + recursive + ")");
	try
		{
		// The recursive flag passes straight to the data object; message 178 reports it boxed as a
		// Boolean alongside the category and taxonomy strings.
		return myData().getChildCount(env, categoryId, recursive);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("178",
						myData().getCatStr(env, categoryId),
						new Boolean(recursive),
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public int getChildCount(Environ env, String path, boolean recursive)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getChildCount(path=" + path 
						+ ", recursive=" + recursive + ")");
	try
		{
		// This overload addresses the category by path, so the failure message uses the raw path
		// string instead of resolving a category string.
		return myData().getChildCount(env, path, recursive);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("179",
						path, 
						new Boolean(recursive), 
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public TaxonomyCategory getCategory(Environ env, ObjectId categoryId)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getCategory(categoryId=" + categoryId + ")");
	try
		{
		return myData().getCategory(env, categoryId);
		}			
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("180",
						myData().getCatStr(env, categoryId),
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public TaxonomyCategory getCategory(Environ env, String path)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getCategory(path=" + path + ")");
	try
		{
		return myData().getCategory(env, path);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("181", 
						path, myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public ObjectId[] getCategoryIds(Environ env, String[] paths)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getCategoryIds()");
	try
		{
		// All paths are resolved in one call to the data object; the failure message names only
		// the taxonomy, not which path failed.
		return myData().getCategoryIds(env, paths);
		}			
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("358",
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public TaxonomyCategory [] getChildren(Environ env, ObjectId parentId, 
										boolean recursive)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getChildren(parentId=" + parentId
						+ ",recursive=" + recursive + ")");
	try
		{
		return myData().getChildren(env, parentId, recursive);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("182",
						myData().getCatStr(env, parentId), 
						new Boolean(recursive), 
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public TaxonomyCategory [] getChildren(Environ env, String parentPath, 
											boolean recursive)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("getChildren(parentPath=" + parentPath
						+ ",recursive=" + recursive + ")");
	try
		{
		return myData().getChildren(env, parentPath, recursive);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{	
			mo = SBmMsg.getMsgObject("183",
						parentPath,
						new Boolean(recursive),
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public ObjectId addCategory(Environ env, 
							ObjectId parentId, String name, String desc)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("addCategory(parentId=" + parentId 
						+ ", name=" + name + ")");
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		// The data object creates the category and returns it. It is wrapped in a one-element
		// array because addCatCreateOp takes an array, the same call that addCategories uses for
		// many categories.
		TaxonomyCategory cat = myData().addCategory(env, parentId, name, desc);
		TaxonomyCategory[] cats = { cat };
		op.addCatCreateOp(cats);
		AutoJobOps.update(env, op);
		myData().store(env);
		return cat.getId();
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("184", 
						myData().getCatStr(env, parentId),
						name,
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public ObjectId addCategory(Environ env, String categoryPath, String desc)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("addCategory(categoryPath=" + categoryPath + ")");
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		// Here the parent is implied by categoryPath rather than passed as an id; the rest follows
		// the id overload.
		TaxonomyCategory cat = myData().addCategory(env, categoryPath, desc);
		TaxonomyCategory[] cats = { cat };
		op.addCatCreateOp(cats);	
		AutoJobOps.update(env, op);
		myData().store(env);
		return cat.getId();
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("185",
							categoryPath, 
							myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public ObjectId[] addCategories(Environ env, String[] paths, String[] descs)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		{
		// The null checks only keep the debug line from failing; null arrays are still passed on
		// to the data object unchanged.
		int plen = (paths == null ? 0 : paths.length);
		int dlen = (descs == null ? 0 : descs.length);
		logger.debug("addCategories(): " + plen + " paths, " 
						+ dlen + " descs");
		}
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		TaxonomyCategory[] cats = myData().addCategories(env, paths, descs);
		op.addCatCreateOp(cats);
		AutoJobOps.update(env, op);
		myData().store(env);
		// Ids come back in the same order as the categories the data object returned.
		return extractIds(cats);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("325",
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

private ObjectId[] extractIds(TaxonomyCategory[] cats)
	{
	// Builds a parallel array: cats of length 3 gives ids[0..2] taken from cats[0..2]. A null
	// array or element throws, and addCategories catches and wraps that exception.
	ObjectId[] ids = new ObjectId[cats.length];
	for (int i = 0; i < cats.length; i++)
		ids[i] = cats[i].getId();
	return ids;
	}

public void deleteCategory(Environ env, 
						   ObjectId categoryId)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("deleteCategory(categoryId=" + categoryId + ")");			
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		// The category is deleted from the data before the delete entry is recorded, then the job
		// is queued and the data stored in the usual order.
		myData().deleteCategory(env, categoryId);
		op.addCatDeleteOp(categoryId);	
		AutoJobOps.update(env, op);
		myData().store(env);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("186", 
						myData().getCatStr(env, categoryId),
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}

public void deleteCategory(Environ env, 
						   String categoryPath)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("deleteCategory(categoryPath=" + categoryPath + ")");
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		// Deleting by path returns the removed category's id, which the op needs because its
		// delete entry is keyed by id.
		ObjectId catId = myData().deleteCategory(env, categoryPath);
		op.addCatDeleteOp(catId);
		AutoJobOps.update(env, op);
		myData().store(env);
		}
	catch (Exception ex)
		{
		MsgObject mo = null;
		try
			{
			mo = SBmMsg.getMsgObject("187",
						categoryPath,
						myData().getTaxStr(env, null));
			}
		finally
			{
			env.setRollbackOnly();
			}
		throw CmsEx(mo, ex);
		}
	}		

/** override from ProjectItemBm: also queues a category resync op
	@see ProjectItemBm#restoreSnapshot
*/
public void restoreSnapshot(Environ env, ObjectId snapshotId)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("restoreSnapshot(snapshotId=" + snapshotId + ")");
	try
		{
		// Restores the data from the snapshot and queues a single resync entry instead of
		// per-category entries; no store call follows here.
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		myData().restoreSnapshotById(env, snapshotId);
		op.addCatResyncOp();
		AutoJobOps.update(env, op);
		}
	catch (Exception ex)
		{
		// Unlike the category methods, rollback is set first and the exception is built with
		// CMSException.getOne; message 108 names the snapshot id and this object's id.
		env.setRollbackOnly();
		MsgObject mo = 
			SBmMsg.getMsgObject("108", 
								snapshotId, myData().getId());
		throw CMSException.getOne(this, mo, ex);
		}
	}

public void restoreSnapshot(Environ env, String labelName)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("restoreSnapshot(labelName=" + labelName + ")");
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());
		// Same flow as the id overload, with the snapshot chosen by label; message 108 then
		// carries the label.
		myData().restoreSnapshotByLabel(env, labelName);
		op.addCatResyncOp();
		AutoJobOps.update(env, op);
		}
	catch (Exception ex)
		{
		env.setRollbackOnly();
		MsgObject mo = 
			SBmMsg.getMsgObject("108",
								labelName, myData().getId());
		throw CMSException.getOne(this, mo, ex);
		}
	}

public void logicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("logicalRemove()");
	try
		{
		// The delete op is built first because its constructor reads the current bundle from the
		// data, so that bundle is captured before the removal below.
		IDeploymentOp op = new TaxonomyDeleteDepOp(env, getIDeployable());
		AutoJobOps.delete(env, op);
		myData().logicalRemove(env, removeContent);
		}
	catch (Exception ex)
		{
		// Rollback is left to the caller: it is set only when setRollbackOnEx is true, but the
		// exception is wrapped and thrown either way.
		if (setRollbackOnEx)
			{
			env.setRollbackOnly();
			}
		MsgObject mo = SBmMsg.getMsgObject("4", myData().getId());
		throw CmsEx(mo, ex);
	 	}
	}

public void physicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent)
		throws CMSException
	{
	if (logger.isDebugEnabled())
		logger.debug("physicalRemove()");
	try
		{
		IDeploymentOp op = new TaxonomyDeleteDepOp(env, getIDeployable());
		AutoJobOps.delete(env, op);
		// Same order as logicalRemove, with the data removed physically; removeContent is passed
		// through unchanged.
		myData().physicalRemove(env, true, removeContent);
		}
	catch (Exception ex)
		{
		if (setRollbackOnEx)
			{
			env.setRollbackOnly();
			}
		MsgObject mo = SBmMsg.getMsgObject("4", myData().getId());
		throw CmsEx(mo, ex);
	 	}
	}	
	
public void setBundle(Environ env, CMSObjectBundle bundle)
		throws CMSException
	{
	try
		{
		// The op is built from the incoming bundle's flags before super.setBundle applies the
		// bundle, and it is queued afterwards.
		TaxonomyUpdateDepOp op = 
					new TaxonomyUpdateDepOp(env, getIDeployable(), bundle.getFlags());
		super.setBundle(env, bundle);
		AutoJobOps.update(env, op);
		}
	catch (Exception ex)
		{
		env.setRollbackOnly();
		MsgObject mo = SBmMsg.getMsgObject("16", myData().getId());
		throw CmsEx(mo, ex);
		}
	}	

/**
 * add TaxonomyAssociations to this object, optionally modifying the
 * tax label.
 */
public void addTaxonomyAssociations(Environ env, ObjectId[] catIds, String label)
		throws CMSException
	{
	try
		{
		// The update op is built before the associations change and queued after; message 209
		// names this object's id and name.
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());	  
		super.addTaxonomyAssociations(env, catIds, label);	 
		AutoJobOps.update(env, op);
		}
	catch (Exception ex)
		{
		env.setRollbackOnly();
		MsgObject mo = SBmMsg.getMsgObject("209",
											myData().getId(), myData().getName());
		throw CMSException.getOne(this, mo, ex);
		}
	}

/**
 * remove selected TaxonomyAssociations from this object, optionally
 * modifying the tax label.
 */
public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds, String label)
		throws CMSException
	{
	try
		{
		TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable());	  
		// remove the taxonomy associations
		super.removeTaxonomyAssociations(env, catIds, label);
		AutoJobOps.update(env, op);
		}
	catch (Exception ex)
		{
		env.setRollbackOnly();
		MsgObject mo = SBmMsg.getMsgObject("209",
											myData().getId(), myData().getName());
		throw CMSException.getOne(this, mo, ex);
		}
	}

public IDeployable getIDeployable()
	{
	// Ops receive this business object itself as their deployable.
	return this;
	}

//------------------------------------------------------------------------------
//Methods to support IDeployable interface.
//------------------------------------------------------------------------------
		
/*
 * Create a snapshot of type PROMOTE for promotion use.
 * 
 * @return ObjectId The ID of the newly created promotion snapshot
 * @throws SQLException 
 * @throws CMSException 
 */
public ObjectId createPromotionSnapshot(Environ env) throws SQLException, CMSException
	{
	// Saves a PROMOTE-type snapshot with a fixed comment and returns its id for a later
	// deletePromotionSnapshot.
	return myData().saveSnapshot(env, SnapshotType.PROMOTE,
						"promotion snapshot created by system");
	}
	
/*
 * Delete a snapshot previously saved via createPromotionSnapshot().
 */
public void deletePromotionSnapshot(Environ env, ObjectId snapId) 
		throws SQLException, CMSException
	{
	// Passes PROMOTE as the type, matching the type used when the snapshot was created.
	myData().removeSnapshot(env, snapId, SnapshotType.PROMOTE);
	}
	
public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id , CMSObjectBundleFlags flags)
		throws SQLException, CMSException
	{
	return myData().getSnapshotBundle(env, id, flags);
	}
		
public CMSObjectType getContentType()
	{
	return getType();
	}

public Date getLastModTime()
	{
	return myData().getLastModTime();
	}
	
public int getModCount()
	{
	return myData().getModCount();
	}	

public IDeploymentOp getPromoteUpdateOp( Environ env, ObjectId prevSnapId ) 
			throws CMSException, SQLException
	{

	// The promotion update is built against the previous snapshot id and given the Explicit
	// policy, like the promote-create and demote ops below.
	TaxonomyUpdateDepOp op = 
			new TaxonomyUpdateDepOp(env, getIDeployable(), prevSnapId);
	op.setDeploymentPolicy("Explicit");
	return op;
	}
	
public IDeploymentOp getPromoteCreateOp( Environ env ) 
			throws CMSException, SQLException
	{

	TaxonomyCreateDepOp op = new TaxonomyCreateDepOp(env, getIDeployable());
	op.setDeploymentPolicy("Explicit");
	return op;
	}
	
public IDeploymentOp getDemoteOp(Environ env, ObjectId prevSnapId)
			throws CMSException, SQLException
	{
	
	// The demote op takes its bundle from prevSnapId rather than the live data, through the
	// snapshot constructor of TaxonomyDeleteDepOp.
	TaxonomyDeleteDepOp op = new TaxonomyDeleteDepOp(env, getIDeployable(), prevSnapId);
	op.setDeploymentPolicy("Explicit");
	return op;
	}
	
public IDeploymentOp getRedeployOp(Environ env)
		throws CMSException, SQLException
	{

	TaxonomyCreateDepOp op = new TaxonomyCreateDepOp(env, getIDeployable());
	// Redeploy reuses a create op, but with the Resync policy instead of Explicit.
	op.setDeploymentPolicy("Resync");
	return op;
	}
	
public IDeploymentOp getAutomaticUpdateOp(Environ env)
		throws SQLException, CMSException
	{
	// The automatic ops set no policy and keep whatever the op classes use by default.
	return new TaxonomyUpdateDepOp( env, getIDeployable());
	}
	
public IDeploymentOp getAutomaticCreateOp(Environ env)
		throws SQLException, CMSException
	{
	return new TaxonomyCreateDepOp(env, getIDeployable());
	}
	
public IDeploymentOp getAutomaticDeleteOp(Environ env)
		throws SQLException, CMSException
	{
	return new TaxonomyDeleteDepOp(env, getIDeployable());
	}
	
public String getDeploymentTypeName(Environ env) throws SQLException, CMSException
	{

	return getDeploymentTypeString( env );
	}
	
public int getDeploymentTypeId(Environ env) throws SQLException, CMSException
	{

	return myData().getDeploymentTypeId();
	}
	
private TaxonomyData myData()
	{
	return (TaxonomyData) mData;
	}
}
