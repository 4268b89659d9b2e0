package com.garderen.cms.server.objdata;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IFileItemRow;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.dao.WfDefaultRow;
import com.garderen.cms.server.dao.WfDefinitionDao;
import com.garderen.cms.server.dao.WfDefinitionRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>WfDefinitionData</code> extends the <code>FileItemData</code> infrastructure by
 * providing the object data class which enforces the behavior associated with
 * a CMS Workflow Definition Object. The behavior is enforced by overriding the
 * load, store and snapshot methods.
 */
public class WfDefinitionData extends FileItemData
{
    private static final ContextLogger log = LoggingManager.getContextLogger(WfDefinitionData.class);

    /**
     * INPUTITEMS_INDEX is passed both when addDefaultWorkflow writes input items and when
     * loadInputItems reads them. The two must match for a default's items to be found again.
     */
    public static final int INPUTITEMS_INDEX = 0;
    /**
     * The editor style stored on create when the bundle gives none, and whenever null is passed to
     * setEditorStyle.
     */
    public static final String DEFAULT_EDITOR_STYLE = "v8";
    /**
     * Map key reserved for the payload object ids among a default's input items. loadInputItems
     * returns this entry as objectIds and leaves it out of the parameter names and values.
     */
    public static final String VGN_PAYLOAD_OBJECT_IDS = "vgnPayloadObjectIds";

    /**
     * Default constructor for bundle factory create methods.
     */
    public WfDefinitionData()
    {
        if (log.isTraceEnabled()) log.trace("WfDefinitionData()");
    }   // end WfDefinitionData

    /**
     * Associate the object data with the Workflow Definition object row data.
     * @param row the associated row
     */
    public WfDefinitionData(WfDefinitionRow row)
    {
        super(row);
        if (log.isDebugEnabled()) log.debug("WfDefinitionData(row="+row+")");
    }   // end WfDefinitionData

    /**
     * Identifies whether the data has changed since the last load or store.
     * @return true if the object data has been modified, prompting store
     *              operations to update
     */
    public boolean isModified()
    {
        return super.isModified();
    }   // end isModified


    /**
     * This defines the validation that is required for the creation of a 
     * <code>WfDefinition</code> object.
     *  
     * @param env the CMS server operation environment.
     * @param bundle the <code>WfDefinitionBundle</code> to validate 
     *        for a create operation.
     * @exception CMSException if the bundle fails validation.
     * @exception SQLException if any database errors occur.
     */
    protected void validateForCreate(Environ env, CMSObjectBundle bundle)
        throws CMSException, SQLException
    {
      validateForCreate(env, bundle, null);
    }

    /**
     * This defines the validation that is required for the creation of a 
     * <code>WfDefinition</code> object.
     *  
     * @param env the CMS server operation environment.
     * @param bundle the <code>WfDefinitionBundle</code> to validate 
     *        for a create operation.
     * @param flags use to identify required properties that have their associated
     *              <CODE>has<i>() methods return false in the bundle.
     * @exception CMSException if the bundle fails validation.
     * @exception SQLException if any database errors occur.
     */
    protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
        throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("validateForCreate");

      super.validateForCreate(env, bundle, flags);
    }

    /**
     * Initialize the <code>WfDefinitionRow</code>for database creation by 
     * using the associated <code>WfDefinitionBundle</code> information.
     * 
     * @param env the CMS server operation environment.
     * @param bundle the <code>WfDefinitionBundle</code> to convert to the
     *        <code>WfDefinitionRow</code> format.
     * @exception CMSException if the bundle properties fail validation.
     * @exception SQLException if any database errors occur.
     */
    protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
        throws CMSException, SQLException
    {
        if (log.isDebugEnabled()) log.debug("initRowForCreate");

        super.initRowForCreate(env, bundle);

        WfDefinitionBundle myBundle = (WfDefinitionBundle)bundle;

        // super runs first so the base row is initialised. A missing editor style is stored as
        // DEFAULT_EDITOR_STYLE rather than left unset.
        if ( myBundle.hasEditorStyle() )
            setEditorStyle(env, myBundle.getEditorStyle());
        else
            setEditorStyle(env, DEFAULT_EDITOR_STYLE);
    }

    // the set of capabilities pertinent to this object data
    private static final Capability[] VALID_CAPABILITIES = { 
      CMSCapabilities.IMPORT_WF_DEFINITION, CMSCapabilities.MANAGE_WF_PROCESS
    };


    /**
     * Identify whether a specified capability can be applied to this data.
     * 
     * @param capability the capability to check.
     * @return true if the capability applies, otherwise false.
     */
    public boolean doesCapabilityApply(Capability capability)
    {
        if (log.isTraceEnabled()) log.trace("doesCapabilityApply " + capability.toString());

        // check if parent handles it
        if (super.doesCapabilityApply(capability)) return true;

        // short-circuit to valid capabilities, and return true if applies is true
        for ( int i=0, cnt=VALID_CAPABILITIES.length; i < cnt; ++i )
            if (capability.equals(VALID_CAPABILITIES[i])) return true;

        // otherwise return false
        return false;
    }


    /**
     * The ID of the <code>ProcessMgr</code> from which this workflow was 
     * imported or <code>WfId.NULL</code> if not imported.
     * 
     * @param env the CMS server operation environment.
     *        
     * @return the <code>WfId</code> of the process manager
     *         or <code>WfId.NULL</code> if not imported.
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public WfId getProcessMgrId(Environ env)
      throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("getProcessMgr");

      return ((WfDefinitionRow)mRow).getProcessMgrId();
    }

    /**
     * Set the id of the process manager from which the workflow
     * has been imported or <code>WfId.NULL</code> if not imported.
     * 
     * @param env the CMS server operation environment.
     * @param id 
     *        the <code>WfId</code> of the process manager 
     *        or <code>WfId.NULL</code> if not imported.
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public void setProcessMgrId(Environ env, WfId id)
      throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("setProcessMgr(id="+id+")");

      ((WfDefinitionRow)mRow).setProcessMgrId(id);
    }


    /**
     * Get the editor style for this Wf Definition.
     * @param env the CMS server operation environment.
     * 
     * @return this Wf Definition's editor style.
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public String getEditorStyle(Environ env)
      throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("getEditorStyle");

      return ((WfDefinitionRow)mRow).getEditorStyle();
    }

    /**
     * Set the editor style for this Wf Definition.
     * 
     * @param env the CMS server operation environment.
     * @param editorStyle specifies which editor style to use.
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public void setEditorStyle(Environ env, String editorStyle)
      throws CMSException, SQLException
    {
      // Default null to "v8"
      if (editorStyle == null)
        editorStyle = DEFAULT_EDITOR_STYLE;

      if (log.isDebugEnabled()) log.debug("setEditorStyle(editorStyle="+editorStyle+")");

      ((WfDefinitionRow)mRow).setEditorStyle(editorStyle);
    }

    /**
     * Load the base data of this <code>WfDefinitionData</code> object 
     * from the specified <code>ICMSObjectRow</code> into the 
     * specified <code>CMSObjectBundle</code> using the properties 
     * specified by <code>CMSObjectBundleFlags</code>.
     * @param env the CMS server operation environment.
     * @param row 
     *        the row from which to retrieve the property values.
     * @param flags 
     *        the <code>CMSObjectBundleFlags</code> identifying 
     *        which properties to return with the object.
     * @param bundle the <code>CMSObjectBundle</code> to set the 
     *        properties into.
     * @param bSnapRow true if the row is a snapshot row.
     * @exception CMSException if any CMS specific operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags,
      CMSObjectBundle bundle, boolean bSnapRow)
        throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("loadBundle() flags="+flags);

      // Workflow definition properties are filled only when both flags and bundle are the workflow
      // definition types. Otherwise super loads only the base properties.
      if ( (flags instanceof WfDefinitionBundleFlags) &&
        (bundle instanceof WfDefinitionBundle) )
      {
        WfDefinitionBundleFlags myFlags = (WfDefinitionBundleFlags)flags;
        WfDefinitionBundle myBundle = (WfDefinitionBundle)bundle;

        if (myFlags.hasMarkedForDelete())
          myBundle.setMarkedForDelete(getMarkedForDelete());
        if (myFlags.hasProcessMgrId())
          myBundle.setProcessMgrId(getProcessMgrId(env));
        if (myFlags.hasEditorStyle())
          myBundle.setEditorStyle(getEditorStyle(env));
      }

      super.loadBundle(env, row, flags, bundle, bSnapRow);
    }

    /**
     * Sets the <code>WfDefinitionBundle</code> properties into the 
     * underlying <code>WfDefinitionRow</code>.
     * 
     * @param env the CMS server operation environment.
     * @param bundle the <code>WfDefinitionBundle</code> containing
     *        the properties to set.
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public void setBundle(Environ env, CMSObjectBundle bundle)
        throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("setBundle() bundle="+bundle);

      if (bundle instanceof WfDefinitionBundle)
      {
        WfDefinitionBundle myBundle = (WfDefinitionBundle)bundle;

        if (myBundle.hasMarkedForDelete())
          setMarkedForDelete(myBundle.getMarkedForDelete());
        if (myBundle.hasProcessMgrId())
        {
          // A bundle may carry a process manager id only if it equals the stored one, so setBundle
          // can never change it. When this throws, a marked-for-delete value from the same bundle
          // has already been written to the row. The editor style and the base properties have
          // not.
          if (!getProcessMgrId(env).equals(myBundle.getProcessMgrId()))
          {
            MsgObject mo = SObjDMsg.getMsgObject("240");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
          }
        }
        if (myBundle.hasEditorStyle())
          setEditorStyle(env, myBundle.getEditorStyle());
      }
      else if (!bundle.getClass().isAssignableFrom(WfDefinitionBundle.class))
      {
        // This branch is reached only when the bundle is not a WfDefinitionBundle. A bundle whose
        // class is a superclass of WfDefinitionBundle does not get here and goes on to
        // super.setBundle, which updates only the base properties. A bundle of any unrelated or
        // sibling class is rejected here with INVALID_PARAMETER.
        MsgObject mo = SObjDMsg.getMsgObject("150", 
          bundle.getClass(), getClass());
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      super.setBundle(env, bundle);
    }

    /**
     * Set the marked for delete state.
     * @param markedForDelete true if the data is signaled for delete.
     */
    public void setMarkedForDelete(boolean markedForDelete)
    {
        ((WfDefinitionRow)mRow).setMarkedForDelete(markedForDelete);
    }

    /**
     * Determine whether the object is marked for delete.
     * @return true if the object is signaled for delete.
     */
    public boolean getMarkedForDelete()
    {
        return ((WfDefinitionRow)mRow).getMarkedForDelete();
    }

    /**
     * This <code>WfDefinitionData</code> object is physically removed from the
     * database, together with the workflow defaults associated with it.
     * 
     * @param env the CMS server operation environment.
     * @param removeReferences If true, also removes changesets,
     *  active child references, workflow history, etc.
     * @param removeContent If true, physically removes the blobs
     *  associated with the objects.
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public void physicalRemove(Environ env, boolean removeReferences,
                               boolean removeContent)
                                 throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("physicalRemove id = "+getId());

      // The definition row and the defaults tied to this id are removed before
      // super.physicalRemove runs.
      WfDefinitionDao.removeByPrimaryKey(env, getId());

      // remove the workflow defaults that are associated with this workflow
      WfDefaultDao.removeDefaultRows(env, null, getId(), null, null, null);

      super.physicalRemove(env, removeReferences, removeContent);
    }

    /**
     * Remove the snapshot identified by the specified <code>rsId</code>
     * of the specified snapshot type.
     * @param env the CMS server operation environment.
     * @param rsId the <code>ObjectId</code> representing the snapshot of 
     * interest.
     * @param type the <code>SnapshotType</code> to remove. 
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    public void removeSnapshot(Environ env, ObjectId rsId, SnapshotType type)
        throws CMSException, SQLException
    {
        if (log.isDebugEnabled()) log.debug("removeSnapshot(rsId="+rsId+" type="+type+")");

        // The base snapshot is removed first, then the definition's snapshot row. insertSnapshot
        // writes them in the opposite order.
        super.removeSnapshot(env, rsId, type);
        WfDefinitionDao.removeSnapshot(env, rsId);
    }

    /**
     * Loads the associated snapshot row with the data of this object,
     * including the process manager id and the editor style.
     * @param env the CMS server operation environment.
     * @param snapRow the <code>ICMSObjectRow</code> to load 
     * the snapshot properties into.
     * @exception CMSException if the row cannot be loaded
     * successfully.
     * @exception SQLException if any database errors occur.
     */
    protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow)
        throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("loadSnapshotRow( snapRow = "+snapRow+")");

      // Base properties are copied first, then the two columns only a workflow definition has.
      // Both come from this object's current row, so the snapshot records the process manager id
      // and editor style as they are now. snapRow must be a WfDefinitionRow.
      super.loadSnapshotRow(env, snapRow);
      
      ((WfDefinitionRow)snapRow).setProcessMgrId(((WfDefinitionRow)mRow).getProcessMgrId());
      ((WfDefinitionRow)snapRow).setEditorStyle(getEditorStyle(env));
    }


    /**
     * Inserts an ICMSObjectRow into a snapshot of the specified 
     * SnapshotType type, labeled by the specified label.
     * @param env the CMS server operation environment.
     * @param snapRow the row to persist into the snapshot table.
     * @param type the <code>SnapshotType</code> to use.
     * @param label the <code>String</code> label under which to save 
     * the snapshot.
     * @param comment used to associate a comment with the 
     * snapshot.
     * @exception SQLException if error inserting into snapshot table 
     * @see SnapshotType
     */
    protected void insertSnapshot(Environ env, ICMSObjectRow snapRow,
      SnapshotType type, String label, String comment)
        throws SQLException
    {
        if (log.isDebugEnabled()) log.debug("insertSnapshot(snapRow="+snapRow+" type="+type+" label="+label+" comment="+comment+")");

        WfDefinitionDao.insertSnapshot(env, (WfDefinitionRow)snapRow);
        super.insertSnapshot(env, snapRow, type, label, comment);
    }

    /**
     * Restores the object from the snapshot defined by the specified 
     * <code>ObjectId</code>.
     * 
     * @param env the CMS server operation environment.
     * @param snapId the <code>ObjectId</code> representing the snapshot of
     * interest.
     * @param exists if true indicates that the base object
     *               exists and is being overwritten
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    protected void restoreSnapshot(Environ env, ObjectId snapId,
      boolean exists)
        throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("restoreSnapshot(snapId="+snapId+", exists="+exists+")");

      super.restoreSnapshot(env, snapId, exists);
    }

    /**
     * Sets the appropriate snapshot row properties into the base level
     * object's row.
     * @param env the CMS server operation environment.
     * @param row the typed <code>ICMSObjectRow</code> 
     *            associated with the specified object type
     * @param exists if true indicates that the base object
     *               exists and is being overwritten
     * @exception CMSException if any CMS operation errors occur.
     * @exception SQLException if any database errors occur.
     */
    protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow row, boolean exists)
      throws CMSException, SQLException
    {
      // The type is forced before delegating, so it is already set when
      // super.restoreFromSnapshotRow runs, whatever row type was passed.
      setType(CMSConstants.WfDefinition.TYPE);

      if (row instanceof WfDefinitionRow)
      {
        // The restored definition does not take its process manager id from the snapshot row; the
        // current row gets a newly constructed WfId instead. The editor style is copied from the
        // snapshot, and setEditorStyle maps null to DEFAULT_EDITOR_STYLE. If the row is not a
        // WfDefinitionRow, both properties keep their current values.
        WfDefinitionRow wfDefRow = (WfDefinitionRow)row;
        
        ((WfDefinitionRow)mRow).setProcessMgrId(new WfId());
        setEditorStyle(env, wfDefRow.getEditorStyle());
      }

      super.restoreFromSnapshotRow(env, row, exists);
    }
    
    /**
     * Gets the <code>CMSObjectType</code> that indicates the object 
     * as of type <code>CMSConstants.WfDefinition.TYPE</code>. 
     * @return the <code>CMSObjectType</code> of this object.
     * @see CMSObjectType
     */
    public CMSObjectType getType()
    {
        return CMSConstants.WfDefinition.TYPE;
    }

    /**
     * Get a new <code>ICMSObjectRow</code> of type 
     * <code>WfDefinitionRow</code>.
     * @return the newly created <code>WfDefinitionRow</code>
     */
    protected ICMSObjectRow newRow()
    {
        // Supplies WfDefinitionRow, the row type that every cast of a row in this class expects.
        return new WfDefinitionRow();
    }

    /**
     * Get a new <code>CMSObjectBundle</code> of type 
     * <code>WfDefinitionBundle</code>.
     * @return the newly created <code>WfDefinitionBundle</code>
     */
    public CMSObjectBundle newBundle()
    {
        return new WfDefinitionBundle();
    }

    /**
     * Get a new <code>CMSObjectBundleFlags</code> of type 
     * <code>WfDefinitionBundleFlags</code>.
     * @return the newly created <code>WfDefinitionBundleFlags</code>
     */
    public CMSObjectBundleFlags newBundleFlags()
    {
        return new WfDefinitionBundleFlags();
    }

    /**
     * Updates the workflow row properties in the database that match 
     * the primary key.
     * @param env the CMS server operation environment.
     * @param row the workflow <code>WfDefinitionRow</code> object with row
     * attributes populated.
     * @exception SQLException if any database errors occur.
     */
    protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
        throws SQLException
    {
        WfDefinitionDao.updateByPrimaryKey(env, (WfDefinitionRow)row);
    }

    /**
     * This defines the default workflow operation to perform a DAO 
     * operation as: 
     * <code>WfDefinitionDao.findByPrimaryKey(env, row, argId)</code>, 
     * or its locking variant when a lock is needed.
     * 
     * @param env the CMS server operation environment.
     * @param row the base level <code>ICMSObjectRow</code> to update 
     *        for any object instance.
     * @param argId the <code>ObjectId</code> for which to check.
     * @param needsLock to lock the row after the find operation.
     * @return true if the object exists in the database.
     * @exception SQLException if any database errors occur.
     */
    protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row,
        ObjectId argId, boolean needsLock)
            throws SQLException
    {
        if (needsLock)
            return WfDefinitionDao.findByPrimaryKeyWithLock(env, (WfDefinitionRow)row, argId);
        else
            return WfDefinitionDao.findByPrimaryKey(env, (WfDefinitionRow)row, argId);
    }

    /**
     * Inserts workflow properties from the row attributes into the workflow 
     * meta data table.
     * @param env the CMS server operation environment.
     * @param row the workflow row object with row attributes populated.
     * @exception SQLException if any database errors occur.
     */
    protected void daoInsert(Environ env, ICMSObjectRow row)
        throws SQLException
    {
        WfDefinitionDao.insert(env, (WfDefinitionRow)row);
    }

    /**
     * Find the snapshot that matches the <code>ObjectId</code>
     * instance.
     * @param env the CMS server operation environment.
     * @param row the type of row to populate with the 
     *            row attribute values.
     * @param id the <code>ObjectId</code> of the object to 
     *           locate the corresponding snapshot.
     * @exception CMSException when the snapshot is not found
     * @exception SQLException if any database errors occur.
     */
    protected void findSnapshot(Environ env, IFileItemRow row, ObjectId id)
        throws CMSException, SQLException
    {
        // A missing snapshot is reported as NOT_FOUND instead of being ignored.
        if (!WfDefinitionDao.findSnapshot(env, (WfDefinitionRow)row, id))
        {
            MsgObject mo = SObjDMsg.getMsgObject("149", id);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
    }

    /**
     * Loads the WfDefinitionData with the properties found in the 
     * workflow meta data record.
     * @param env the CMS server operation environment.
     * @param id the <code>ObjectId</code> associated with 
     *        the <code>WfDefinitionData</code> instance to load.
     * @exception CMSException if the row cannot be loaded successfully.
     * @exception SQLException if any database errors occur.
     */
    public void load(Environ env, ObjectId id) 
      throws CMSException, SQLException
    {
      if (log.isDebugEnabled()) log.debug("load(id="+id+")");

      super.load(env, id);
    }

    /**
     * Persist the modification made to a workflow.
     *  
     * <p>Persisting the the <code>WfDefinitionData</code> first persists
     * the properties that are found in the workflow meta data table by 
     * using the <code>FileItemData.store</code>.
     * 
     * @param env the CMS server operation environment.
     * @exception SQLException if any database errors occur.
     */
    public void store(Environ env) 
      throws SQLException, CMSException
    {
      if (log.isDebugEnabled()) log.debug("store()");

      super.store(env);
    }

    /**
     * Add a default workflow definition based on the specified criteria.
     *  
     * <p>A Default workflow defines the workflow to associate with a
     * CMS object on checkin or escalation or on a specific state using 
     * the <code>WfDefaultDefinitionBundle</code> object. Once associated 
     * the workflow will be added to CMS object on checkin or execute.
     * 
     * @param env the CMS server operation environment.
     * @param defBundle the <code>WfDefaultDefinitionBundle</code> object 
     *        that defines which workflow to add when specific CMS Objects 
     *        are checked-in.
     * @param inputItemsMap a hash map of WFInputDataItems associated with
     *        the Default Wf association.
     * @return the <code>ObjectId</code> that identifies the
     *         default association. This ID can be used when updating or
     *         removing default associations.
     * @exception CMSException if workflow could not be added as a default.
     */
    public ObjectId addDefaultWorkflow( Environ env,
                                        WfDefaultDefinitionBundle defBundle,
                                        HashMap inputItemsMap)
        throws CMSException
    {
      // validateDefault runs first, so an invalid bundle throws before an association id is
      // generated or anything is written.
      if (log.isDebugEnabled()) log.debug("addDefaultWorkflow( defBundle = "+defBundle+")");
        
        // validate the bundle so that attempts to create invalid defaults
        // prior to the loading a definition will be prevented
        validateDefault(env, defBundle);

        // generate a new unique id for the table entry
        ObjectId assocId = ObjectId.generateNew();

        // create the database row for insertion
        WfDefaultRow row = new WfDefaultRow();
        // The category stored with the row comes from getCategory, so the CATEGORY values are
        // persisted. Renumbering them would change the meaning of rows already stored. The row's
        // default id is set to this definition's id, the id that getAllDefaults and physicalRemove
        // look rows up by.
        row.setDefaultAssocId(assocId);
        row.setOpCode(defBundle.getOpCode());
        
        // When absent, the project and definition ids stay as the new row holds them.
        // loadDefaultBundle copies them back only when isValid() is true.
        if (defBundle.hasProjId())
        {
          row.setProjectId(defBundle.getProjId());
        }
        
        // -1 marks "no object type" in the row. loadDefaultBundle checks for -1 and then leaves
        // objType unset instead of mapping it back through CMSObjectTypeMapDao.
        if (defBundle.hasObjType())
          row.setObjectTypeInt(CMSObjectTypeMapDao.getValue(env, defBundle.getObjType()));
        else
          row.setObjectTypeInt(-1);
        
        // A single space marks "no deployment type". loadDefaultBundle trims the stored value and
        // sets deployType only when something remains, so " " reads back as absent.
        if (defBundle.hasDeployType()) 
          row.setDeploymentType(defBundle.getDeployType());
        else 
          row.setDeploymentType( " ");

        if (defBundle.hasDefId())
        {
          row.setDefId(defBundle.getDefId());
        }

        // determine the category
        row.setCategory(getCategory(defBundle));

        // set the current definition as the identifier for the default
        row.setDefaultId(getId());
        
        // The default row is inserted before its input items, and both are keyed by the assocId
        // that is returned. A null inputItemsMap writes no input items. An SQLException from
        // either write is rethrown as a CMSException; if the input item write fails, the row
        // insert has already been issued.
        try
        {
          // insert the row for the default
            WfDefaultDao.insert(env, row);

            // add the input items
            if ( inputItemsMap != null )
                WfDefinitionDb.setInputDataItems(env, inputItemsMap, assocId, INPUTITEMS_INDEX);

            return assocId;
        }
        catch (SQLException ex)
        {
            CMSException ce = CMSException.getOne(this, ex);
            throw ce;
        }
    }


    /**
     * Determine which category classification applies to the default.
     * @param defBundle the default definition bundle to evalutate
     * @return the category enumeration within this class defines.
     */
    protected int getCategory( WfDefaultDefinitionBundle defBundle )
    {
        // -1 means no category applies. addDefaultWorkflow never stores it, because
        // validateDefault rejects a non-escalation default that has neither a project nor an
        // object type (message 116).
        int category = -1;

        WfDefaultCode opCode = defBundle.getOpCode();

        // Escalation is checked before every other criterion, so an escalation default with a
        // project and a type still gets CATEGORY_ESCALATE (0). Otherwise the project decides
        // first. Project, type and deploy type give CATEGORY_PROJ_TYPE_DEPLOY (1). Project and
        // deploy type with no type give CATEGORY_PROJ (3), a combination validateDefault rejects
        // with message 115. Type and deploy type with no project give CATEGORY_TYPE_DEPLOY (4).
        if (opCode.isEscalationOp())
        {
            category = CATEGORY_ESCALATE;
        }
        else if ( defBundle.hasProjId() )
        {
            if ( defBundle.hasObjType() )
            {
                if ( defBundle.hasDeployType() )
                    category = CATEGORY_PROJ_TYPE_DEPLOY;
                else
                    category = CATEGORY_PROJ_TYPE;
            }
            else
            {
                category = CATEGORY_PROJ;
            }
        }
        else if ( defBundle.hasObjType() )
        {
            if ( defBundle.hasDeployType() )
                category = CATEGORY_TYPE_DEPLOY;
            else
                category = CATEGORY_TYPE;
        }
        
        return category;
    }

    /**
     * Validate the default definition.
     * @param env the CMS server operation environment.
     * @param defBundle the definition to validate.
     * @exception CMSException if the definition is invalid.
     */
    protected void validateDefault( Environ env,
                                    WfDefaultDefinitionBundle defBundle )
        throws CMSException
    {
        if (log.isDebugEnabled()) log.debug("validateDefault("+defBundle+")");

        WfDefaultCode code = null;

        // the operation code must be specified
        if (!defBundle.hasOpCode())
        {
          MsgObject mo = SObjDMsg.getMsgObject("107");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        code = defBundle.getOpCode();
        
        // Escalation defaults are validated only through their target definition id; project,
        // object type and deployment type are not checked on this path. For other operation codes
        // the definition id is not checked at all.
        if (code.isEscalationOp())
        {
            // defId must be present but may be a null id. A null id skips the type and existence
            // checks below.
            if ( !defBundle.hasDefId() )
            {
              MsgObject mo = SObjDMsg.getMsgObject("111");
              throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            
            ObjectId defId = defBundle.getDefId();

            // ensure that the id represents a valid workflow definition
            if (!defId.isNull())
            {
              CMSObjectType type = defId.getObjectType();
                if ( !type.equals(CMSConstants.WfDefinition.TYPE) )
                {
                  MsgObject mo = SObjDMsg.getMsgObject("108", defId.toString());
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
            
            // ensure that there is no recursion (Wf Definition Default associates itself on escalation)
            if (defId.equals(getId()))
            {
              MsgObject mo = SObjDMsg.getMsgObject("109", defId.toString());
              throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            // check to ensure that the workflow definition exists
            if (!defId.isNull())
            {
                boolean defExists = false;
                try
                {
                    defExists = WfDefinitionDb.exists(env, defId);
                }
                catch (SQLException se)
                {
                  throw CMSException.getOne(this, se);
                }

                if (!defExists)
                {
                  MsgObject mo = SObjDMsg.getMsgObject("110", defId.toString());
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
        }
        else
        {
            if ( defBundle.hasProjId() )
            {
                ObjectId projId = defBundle.getProjId();

                // A project id must be valid, of Project type and present in the database. Invalid
                // ids and wrong-type ids share message 112.
                if (!projId.isValid())
                {
                  MsgObject mo = SObjDMsg.getMsgObject("112", projId.toString());
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }

                CMSObjectType type = projId.getObjectType();

                if( !type.equals(CMSConstants.Project.TYPE) )
                {
                  MsgObject mo = SObjDMsg.getMsgObject("112", projId.toString());
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }

                // check to ensure that the project exists
                try
                {
                    if (!ProjectDb.exists(env, projId))
                    {
                      MsgObject mo = SObjDMsg.getMsgObject("113", projId.toString());
                      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                    }
                }
                catch (SQLException se)
                {
                  throw CMSException.getOne(this, se);
                }
            }

            if ( defBundle.hasObjType() )
            {
                CMSObjectType objType = defBundle.getObjType();

                // hasObjType can be true while the value is null. That case is reported with
                // message 117 and an empty type name.
                if (objType == null)
                {
                  MsgObject mo = SObjDMsg.getMsgObject("117", "");
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                
                //check for required JNDI
                String jndiName  = objType.getJNDIName();
                // The type must have a non-blank JNDI name, and that name must map to a type id of
                // 0 or more; a negative id is rejected.
                if ( (jndiName == null) || (jndiName.trim().length() == 0) || (CMSObjectTypeMap.getTypeId (env, objType.getJNDIName())< 0) )
                {
                  MsgObject mo = SObjDMsg.getMsgObject("117", objType.toString());
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }

                // if the deployment type is specified, ensure that it is valid for the specified object
                //  type
                if ( defBundle.hasDeployType() )
                {
                    String deployType = defBundle.getDeployType();
                    
                    // A deployment type is accepted only when it maps to an id of 0 or more for
                    // this object type.
                    if ( 0 > CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, objType, deployType))
                    {
                      MsgObject mo = SObjDMsg.getMsgObject("114", objType.toString(), deployType);
                      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                    }
                }
            }
            else
            {
                // if an object type was not specified, then the deploy type is not valid
                if ( defBundle.hasDeployType() )
                {
                  // A deployment type without an object type is rejected with 115. With neither an
                  // object type nor a project, the default is rejected with 116.
                  MsgObject mo = SObjDMsg.getMsgObject("115", defBundle.getDeployType());
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                else if ( !defBundle.hasProjId() )
                {
                  MsgObject mo = SObjDMsg.getMsgObject("116");
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
        }
    }

    /**
     * Remove a default workflow definition based on the specified criteria
     * that identifies the workflow definition to a specific CMS object
     * during check-in or escalation or on a specific state using the
     * <code>WfDefaultDefinitionBundle</code> object. Workflow
     * defaults will no longer be associated with a CMS object on check-in
     * or escalation or trigger.
     * 
     * @param env  the CMS server operation environment.
     * @param assocId the internal workflow definition
     * id as obtained from the workflow defaults table.
     * @exception CMSException if workflow could not be removed as a default.
     */
    public void clearDefaultWorkflow(Environ env, ObjectId assocId)
        throws CMSException
    {
        if (log.isDebugEnabled()) log.debug("clearDefaultWorkflow( assocId = "+assocId+")");

        try
        {
            WfDefaultDao.removeByPrimaryKey(env, assocId);
        }
        catch (SQLException ex)
        {
          throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns an array of WfDefaultDefinition bundles with the data properties
     * specified by the flags object.
     * 
     * @param env  the CMS server operation environment.
     * @param flags the flags indicating which properties
     *        to load into the bundle.
     * @return WfDefaultDefinitionBundle[] array of WfDefault Bundles this definition is associated with,
     *         or null if there are none.
     * @exception CMSException if internal errors occur.
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(Environ env, WfDefaultDefinitionBundleFlags flags)
        throws CMSException
    {
        if (log.isDebugEnabled()) log.debug("getAllDefaults( )");

        WfDefaultRow[] rows = null;
        try
        {
            rows = WfDefaultDao.findAll (env, getId ());
        }
        catch(SQLException ex)
        {
          throw CMSException.getOne(this, ex);
        }
        WfDefaultDefinitionBundle[] bundles = null;
        // When no rows are found, the result is null, not an empty array.
        if (rows != null && rows.length > 0)
        {
            bundles = new WfDefaultDefinitionBundle[rows.length];
            for (int i = 0; i < rows.length; i++)
            {
                bundles[i] = new WfDefaultDefinitionBundle ();
                loadDefaultBundle (env, bundles[i], rows[i], flags);
            }
        }
        return bundles;
    }

    /**
     * Returns the WfDefaultDefinition bundle for the specified association
     * with the data properties specified by the flags object.
     * 
     * @param env  the CMS server operation environment.
     * @param flags the flags indicating which properties
     *        to load into the bundle.
     * @param assocId the ID to lookup in the default table.
     * @return WfDefaultDefinitionBundle the default based on the assocId, or null if not found.
     * @exception CMSException if internal errors occur.
     */
    public WfDefaultDefinitionBundle getDefault (Environ env, WfDefaultDefinitionBundleFlags flags, ObjectId assocId)
        throws CMSException
    {
        if (log.isDebugEnabled()) log.debug("loadDefaultBundle(flags="+flags+", assocId="+assocId+")");
        
        WfDefaultDefinitionBundle bundle = null;
        try 
        {
            WfDefaultRow row = new WfDefaultRow ();
            // A missing association gives null rather than an exception.
            if (WfDefaultDao.findByPrimaryKey (env, row, assocId))
            {
                bundle = new WfDefaultDefinitionBundle ();
                loadDefaultBundle (env, bundle, row, flags);
            }    
        }
        catch(SQLException ex)
        {
          throw CMSException.getOne(this, ex);
        }
        return bundle;
    }

    /**
     * Set the associated properties from the row into the
     * <code>WfDefaultDefinitionBundle</code>.
     * @param env  the CMS server operation environment.
     * @param bundle the default definition bundle to load into.
     * @param row the row to pull properties from.
     * @param flags the flags indicating which properties
     *              to load into the bundle.
     * @exception CMSException if an object cannot be created from 
     *            the row objType attribute
     */
    protected void loadDefaultBundle( Environ env,
                                      WfDefaultDefinitionBundle bundle,
                                      WfDefaultRow row,
                                      WfDefaultDefinitionBundleFlags flags )
        throws CMSException
    {
        if (flags.hasDefaultId()) 
            bundle.setDefaultId(row.getDefaultId());

        if (flags.hasDefaultAssocId()) 
            bundle.setDefaultAssocId(row.getDefaultAssocId());
        
        if (flags.hasDeployType())
        {
            String deployType = row.getDeploymentType();
    
            // addDefaultWorkflow stores " " for a missing deployment type; it trims to empty and
            // is left unset here.
            if (deployType.trim().length()>0)
                bundle.setDeployType(deployType);
        }
    
        if (flags.hasObjType())
        {
            int objTypeInt = row.getObjectTypeInt();
    
            // -1 is the "no object type" marker written by addDefaultWorkflow.
            if (objTypeInt != -1)
            {
                CMSObjectType objType = null;
                try {
                    objType = CMSObjectTypeMapDao.getInstance(env,objTypeInt);
                }
                catch(SQLException se) {
                  throw CMSException.getOne(this, se);
                }
                bundle.setObjType(objType);
            }
        }
    
        if (flags.hasOpCode())
            bundle.setOpCode(row.getOpCode());

        if (flags.hasProjId())
        {
            ObjectId projId = row.getProjectId();
            // An id that is not valid is left unset in the bundle rather than returned.
            if (projId.isValid())
                bundle.setProjId(projId);
        }

        if (flags.hasDefId())
        {
            ObjectId defId = row.getDefId();
            if (defId.isValid())
                bundle.setDefId(defId);
        }
    
        // if params or objectids are requested, load them from the params table
        loadInputItems(env, bundle, row.getDefaultAssocId(), flags);
    }

    /**
     * Load the input items (paramNames, paramValues, objectIds) of a
     * default association into the bundle.
     * 
     * @param env  the CMS server operation environment.
     * @param bundle the default definition bundle to load into.
     * @param assocId the default association whose input items are loaded.
     * @param flags the flags indicating which properties
     *              to load into the bundle.
     * @exception CMSException if the input items could not 
     *            be retrieved.
     */
    protected void loadInputItems(Environ env,
                                  WfDefaultDefinitionBundle bundle,
                                  ObjectId assocId, 
                                  WfDefaultDefinitionBundleFlags flags )
        throws CMSException
    {
        // The input items are read from the database only when at least one of the three flags
        // asks for them.
        if (flags.hasParamNames() || flags.hasParamValues() || flags.hasObjectIds() )
        {
            HashMap itemsMap = null;
            
            // get the input items from the database
            try
            {
                itemsMap = WfDefinitionDb.getInputDataItems(env, assocId, INPUTITEMS_INDEX);
            }
            catch (SQLException se)
            {
              throw CMSException.getOne(this, se);
            }

            if (itemsMap != null)
            {
                boolean hasObjIds = itemsMap.containsKey (VGN_PAYLOAD_OBJECT_IDS);

                // If a map comes back without an object ids entry, objectIds is set to null. If no
                // map comes back at all, the branch below sets empty arrays instead.
                if (flags.hasObjectIds())
                {
                    if (hasObjIds)
                    {
                        // The value under this key must be an ObjectId[]; any other type fails the
                        // cast.
                        ObjectId[] ids = (ObjectId[])itemsMap.get (VGN_PAYLOAD_OBJECT_IDS);
                        bundle.setObjectIds (ids);
                    }
                    else
                        bundle.setObjectIds (null);
                }
    
                if (flags.hasParamNames() || flags.hasParamValues ())
                {
                    // Adjust the length to account for the "objectIds"
                    // param name.
                    int length = itemsMap.size ();
                    // The payload object ids share the map under VGN_PAYLOAD_OBJECT_IDS but are
                    // not a parameter, so that entry is left out of the arrays. Example: a map of
                    // three entries, one of them the object ids, gives names and values arrays of
                    // length 2.
                    if (hasObjIds)
                        -- length;
                    
                    String[] names = null;
                    Object[] values = null;

                    if (flags.hasParamNames())
                        names = new String[length];
                    if (flags.hasParamValues ())
                        values = new Object[length];

                    int i = 0;
                    // names[i] and values[i] come from the same entry, so the two arrays stay
                    // aligned by index. Their order is the map's iteration order, which a HashMap
                    // does not fix.
                    for (Iterator it = itemsMap.entrySet().iterator (); it.hasNext ();)
                    {
                        Map.Entry entry = (Map.Entry)it.next ();
                        String key = (String)entry.getKey ();
                        if (key.equals (VGN_PAYLOAD_OBJECT_IDS))
                            continue;
                        
                        if (names != null)
                            names[i] = key;
                        if (values != null)
                            values[i] = entry.getValue ();
                        ++ i;
                    }
                    if (names != null)
                        bundle.setParamNames (names);
                    if (values != null) 
                        bundle.setParamValues (values);
                }
            }
            else // no rows were returned
            {
                if (flags.hasParamNames())
                    bundle.setParamNames(new String[0]);
                if (flags.hasParamValues())
                    bundle.setParamValues(new Object[0]);
                if (flags.hasObjectIds())
                    bundle.setObjectIds(new ObjectId[0]);
            }
      } // end if (has Param)
   }


   // CATEGORY enumeration is provided to define a key mapping for a default definition

    // This enumeration represents the following categories:
    //   if action is escalate                                    -> CATEGORY_ESCALATE
    //   if project and object_type and deployment_type           -> CATEGORY_PROJ_TYPE_DEPLOY
    //   if project and no deployment_type and object_type        -> CATEGORY_PROJ_TYPE
    //   if project and not object_type                           -> CATEGORY_PROJ
    //   if objecttype and deployment type and not project        -> CATEGORY_TYPE_DEPLOY
    //   if objectype and not deployment type and not project     -> CATEGORY_TYPE
    protected static final int CATEGORY_ESCALATE        = 0;
    protected static final int CATEGORY_PROJ_TYPE_DEPLOY   = 1;
    protected static final int CATEGORY_PROJ_TYPE          = 2;
    protected static final int CATEGORY_PROJ               = 3;
    protected static final int CATEGORY_TYPE_DEPLOY        = 4;
    protected static final int CATEGORY_TYPE               = 5;
}   // end class WfDefinitionData
