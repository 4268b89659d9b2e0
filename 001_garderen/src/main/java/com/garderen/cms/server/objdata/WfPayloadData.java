/*
 * Stores and loads workflow payload objects. The payload row holds the process id, definition id
 * and final state, while content asset ids, reference data and iterators live in separate tables
 * keyed by the payload id. getBundle and loadBundle copy the requested fields out, setBundle and
 * initRowForCreate write the supplied ones in, and physicalRemove deletes the row and all three
 * side tables. Row fields change only in mRow and reach the database through daoInsert or
 * daoUpdateByPrimaryKey. The content, reference data and iterator methods instead call their DAOs
 * directly. Snapshots are not supported.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.WfPayloadAssetsDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.dao.WfPayloadIteratorDao;
import com.garderen.cms.server.dao.WfPayloadRefDataDao;
import com.garderen.cms.server.dao.WfPayloadRefDataRow;
import com.garderen.cms.server.dao.WfPayloadRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WfPayloadData
  extends CMSObjectData
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(WfPayloadData.class);
  
  private static final String CLASS_NAME = "WfPayloadData";
  
  public WfPayloadData()
  {
    if (logger.isTraceEnabled()) {
      logger.trace("WfPayloadData()");
    }
  }
  
  public WfPayloadData(WfPayloadRow row)
  {
    super(row);
    if (logger.isDebugEnabled()) {
      logger.debug("WfPayloadData(row=" + row + ")");
    }
  }
  
  public CMSObjectBundle getBundle(Environ env, CMSObjectBundleFlags flags)
    throws CMSException, SQLException
  {
    WfPayloadBundle bundle = new WfPayloadBundle();
    // mRow is this object's own row, and false marks it as not being a snapshot row.
    loadBundle(env, mRow, flags, bundle, false);
    return bundle;
  }
  
  protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow)
    throws CMSException, SQLException
  {
    // Payload fields are filled only when both the flags and the bundle are payload types. In
    // every case super.loadBundle then fills the common fields.
    if ((flags instanceof WfPayloadBundleFlags)) {
      if ((bundle instanceof WfPayloadBundle))
      {
        if (logger.isDebugEnabled()) {
          logger.debug("loading WfPayloadBundle");
        }
        WfPayloadBundleFlags myFlags = (WfPayloadBundleFlags)flags;
        WfPayloadBundle myBundle = (WfPayloadBundle)bundle;
        // Content and reference data are queried from their own tables on each call, while the
        // process id, definition id and final state come from the loaded row.
        if (myFlags.hasContent()) {
          myBundle.setContent(getContent(env));
        }
        if (myFlags.hasReferenceData()) {
          myBundle.setReferenceData(getReferenceData(env));
        }
        if (myFlags.hasProcessId()) {
          myBundle.setProcessId(getProcessId(env));
        }
        if (myFlags.hasDefinitionId()) {
          myBundle.setDefinitionId(getDefinitionId());
        }
        if (myFlags.hasFinalState()) {
          myBundle.setFinalState(getFinalState());
        }
      }
    }
    super.loadBundle(env, row, flags, bundle, bSnapRow);
  }
  
  public WfId getProcessId(Environ env)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("getProcessId");
    }
    return new WfId(((WfPayloadRow)mRow).getProcessId());
  }
  
  public ObjectId getDefinitionId()
    throws CMSException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("getDefinitionId");
    }
    return ((WfPayloadRow)mRow).getDefinitionId();
  }
  
  public WfState getFinalState()
    throws CMSException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("getFinalState");
    }
    return ((WfPayloadRow)mRow).getFinalState();
  }
  
  public void setBundle(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    // Each field is written only when the bundle reports it as set, so fields that are absent keep
    // their current values.
    if ((bundle instanceof WfPayloadBundle))
    {
      WfPayloadBundle myBundle = (WfPayloadBundle)bundle;
      if (myBundle.hasContent()) {
        setContent(env, myBundle.getContent());
      }
      if (myBundle.hasReferenceData()) {
        setReferenceData(env, myBundle.getReferenceData());
      }
      if (myBundle.hasProcessId()) {
        setProcessId(myBundle.getProcessId());
      }
      if (myBundle.hasDefinitionId()) {
        setDefinitionId(myBundle.getDefinitionId());
      }
      if (myBundle.hasFinalState()) {
        setFinalState(myBundle.getFinalState());
      }
    }
    else if (!bundle.getClass().isAssignableFrom(WfPayloadBundle.class))
    {
      MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(), getClass());
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    super.setBundle(env, bundle);
  }
  
  public void validate(Environ env, WfPayloadBundle bundle)
    throws CMSException
  {}
  
  protected void validatePath(String path)
    throws CMSException
  {
    // A path must be non-null and start with "/". For example, "/order/id" passes, while
    // "order/id" and null fail, and a null path is reported as an empty string in the message.
    if ((path == null) || (!path.startsWith("/")))
    {
      MsgObject mo = SObjDMsg.getMsgObject("135", path == null ? "" : path, "/");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
  }
  
  protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    super.initRowForCreate(env, bundle);
    // The generated id is used only as the definition id when the bundle has none.
    ObjectId tempId = ObjectId.generateNew();
    WfPayloadBundle plBundle = (WfPayloadBundle)bundle;
    if (plBundle.hasContent()) {
      setContent(env, plBundle.getContent());
    }
    if (plBundle.hasReferenceData()) {
      setReferenceData(env, plBundle.getReferenceData());
    }
    if (plBundle.hasDefinitionId()) {
      setDefinitionId(plBundle.getDefinitionId());
    } else {
      setDefinitionId(tempId);
    }
    if (plBundle.hasProcessId()) {
      setProcessId(plBundle.getProcessId());
    } else if (logger.isDebugEnabled()) {
      logger.debug("processId not found in bundle");
    }
    if ((plBundle.hasFinalState()) && 
      (logger.isDebugEnabled())) {
      logger.debug("Ignoring finalState value in bundle. Set to undefined.");
    }
    // The final state always starts as UNDEFINED on create, whatever value the bundle held.
    setFinalState(WfState.UNDEFINED);
  }
  
  protected void setProcessId(WfId procId)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("processId: " + procId);
    }
    ((WfPayloadRow)mRow).setProcessId(procId);
  }
  
  protected void setDefinitionId(ObjectId definitionId)
    throws CMSException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("setDefinitionId( definitionId = " + definitionId + ")");
    }
    ((WfPayloadRow)mRow).setDefinitionId(definitionId);
  }
  
  public void setFinalState(WfState finalState)
    throws CMSException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("setFinalState( finalState=" + finalState.toString() + ")");
    }
    ((WfPayloadRow)mRow).setFinalState(finalState);
  }
  
  protected void setContent(Environ env, ObjectId[] content)
    throws CMSException, SQLException
  {
    // All asset ids are deleted before inserting, so the array replaces the whole content set. An
    // empty array leaves no content, and every id is stored under the root path "/".
    WfPayloadAssetsDao.deleteAssetIds(env, getId());
    for (int i = 0; i < content.length; i++) {
      WfPayloadAssetsDao.insert(env, getId(), "/", content[i]);
    }
  }
  
  protected void setReferenceData(Environ env, Map refData)
    throws CMSException, SQLException
  {
    // Every key is checked before replaceRefData runs, so one bad key throws and leaves the stored
    // reference data unchanged. Keys are cast to String.
    Iterator it = refData.keySet().iterator();
    while (it.hasNext())
    {
      String path = (String)it.next();
      validatePath(path);
    }
    WfPayloadRefDataDao.replaceRefData(env, getId(), refData);
  }
  
  protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
    throws SQLException
  {
    WfPayloadDao.updateByPrimaryKey(env, (WfPayloadRow)row);
  }
  
  protected void daoInsert(Environ env, ICMSObjectRow row)
    throws SQLException
  {
    WfPayloadDao.insert(env, (WfPayloadRow)row);
  }
  
  public boolean supportsSnapshots()
  {
    return false;
  }
  
  public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("deleting wfpayload from db");
    }
    // The superclass removal runs first, then the payload row and its asset, reference data and
    // iterator rows are deleted by payload id.
    super.physicalRemove(env, true, removeContent);
    WfPayloadDao.removeByPrimaryKey(env, getId());
    WfPayloadAssetsDao.deleteAssetIds(env, getId());
    WfPayloadRefDataDao.removeRefData(env, getId());
    WfPayloadIteratorDao.removeByPayloadId(env, getId());
  }
  
  /**
   * Reads a HashMap from Java-serialized bytes. Any failure, including a stored object of another
   * type, returns null and is logged only at debug level, and both streams are closed in finally
   * with close errors ignored.
   */
  private HashMap restoreReferenceData(byte[] buf)
  {
    ByteArrayInputStream bin = null;
    ObjectInputStream oin = null;
    HashMap refData = null;
    try
    {
      bin = new ByteArrayInputStream(buf);
      oin = new ObjectInputStream(bin);
      refData = (HashMap)oin.readObject();
    }
    catch (Exception ex)
    {
      if (logger.isDebugEnabled()) {
        logger.debug("Could not restore HashMap of reference data", ex);
      }
    }
    finally
    {
      if (oin != null) {
        try
        {
          oin.close();
        }
        catch (IOException ex) {}
      }
      if (bin != null) {
        try
        {
          bin.close();
        }
        catch (IOException ex) {}
      }
    }
    return refData;
  }
  
  protected ObjectId[] getContent(Environ env)
    throws CMSException, SQLException
  {
    return WfPayloadAssetsDao.findAssetIds(env, getId());
  }
  
  protected Map getReferenceData(Environ env)
    throws SQLException
  {
    return WfPayloadRefDataDao.findRefData(env, getId());
  }
  
  public void addReferenceData(Environ env, String path, String value)
    throws CMSException, SQLException
  {
    if ((path == null) || (!path.startsWith("/")))
    {
      MsgObject mo = SObjDMsg.getMsgObject("135", path == null ? "" : path, "/");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    // Duplicate paths are rejected, so changing the value at an existing path needs a
    // removeReferenceData call first.
    if (WfPayloadRefDataDao.existsByPath(env, getId(), path))
    {
      MsgObject mo = SObjDMsg.getMsgObject("136", path);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    WfPayloadRefDataRow row = new WfPayloadRefDataRow();
    row.setPath(path);
    row.setPayloadId(getId());
    row.setRefDataValue(value);
    WfPayloadRefDataDao.insert(env, row);
  }
  
  public void setIterator(Environ env, WfIterator iterator)
    throws CMSException, SQLException
  {
    if (iterator == null)
    {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "iterator");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    WfPayloadIteratorDao.setIterator(env, getId(), iterator);
  }
  
  protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock)
    throws SQLException
  {
    if (needsLock) {
      return WfPayloadDao.findByPrimaryKeyWithLock(env, (WfPayloadRow)row, argId);
    }
    return WfPayloadDao.findByPrimaryKey(env, (WfPayloadRow)row, argId);
  }
  
  public boolean lockObjectForUpdate(Environ env, ObjectId argId)
    throws SQLException
  {
    return WfPayloadDao.lockRowForUpdate(env, argId);
  }
  
  protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists)
    throws CMSException, SQLException
  {
    // Snapshots are unsupported for payloads (supportsSnapshots returns false), so restoring one
    // always throws NotImplementedException.
    throw new NotImplementedException(this);
  }
  
  protected ICMSObjectRow newRow()
  {
    return new WfPayloadRow();
  }
  
  protected void updateDbForCreate(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    super.updateDbForCreate(env, bundle);
  }
  
  protected void validateForCreate(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    // Delegates with null flags to the three-argument form, which runs the superclass checks and
    // then validate on the payload bundle.
    validateForCreate(env, bundle, null);
  }
  
  protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
    throws CMSException, SQLException
  {
    super.validateForCreate(env, bundle, flags);
    
    validate(env, (WfPayloadBundle)bundle);
  }
  
  public void addContent(Environ env, String path, ObjectId id)
    throws CMSException, SQLException
  {
    if ((path == null) || (!path.startsWith("/")))
    {
      MsgObject mo = SObjDMsg.getMsgObject("137", path == null ? "" : path, "/");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    // The root path "/" may hold several assets, which matches setContent storing every id there.
    // Any longer path is refused once it already exists, so a second add at "/doc" fails with
    // INVALID_STATE.
    if ((path.length() != 1) && (WfPayloadAssetsDao.existsByPath(env, getId(), path)))
    {
      MsgObject mo = SObjDMsg.getMsgObject("243", id, path, getId());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }
    WfPayloadAssetsDao.insert(env, getId(), path, id);
  }
  
  public Map getContent(Environ env, String path)
    throws SQLException
  {
    // Unlike getContent(env), which returns every asset id as an array, this returns the DAO's map
    // for a single path.
    return WfPayloadAssetsDao.findAssetsByPath(env, path, getId());
  }
  
  public Map getReferenceData(Environ env, String path)
    throws SQLException
  {
    return WfPayloadRefDataDao.findRefDataByPath(env, path, getId());
  }
  
  public WfIterator getIterator(Environ env, String name)
    throws SQLException
  {
    return WfPayloadIteratorDao.findByName(env, getId(), name);
  }
  
  public void removeContent(Environ env, ObjectId id)
    throws SQLException
  {
    WfPayloadAssetsDao.removeByAssetId(env, getId(), id);
  }
  
  public void removeReferenceData(Environ env, String key)
    throws SQLException
  {
    WfPayloadRefDataDao.removeByPath(env, getId(), key);
  }
  
  public void removeIterator(Environ env, String name)
    throws SQLException
  {
    WfPayloadIteratorDao.delete(env, getId(), name);
  }
  
  public CMSObjectBundle newBundle()
  {
    return new WfPayloadBundle();
  }
  
  public CMSObjectBundleFlags newBundleFlags()
  {
    return new WfPayloadBundleFlags();
  }
}
