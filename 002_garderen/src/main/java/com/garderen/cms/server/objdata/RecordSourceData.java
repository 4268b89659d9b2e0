/*
 * Manages record source objects, each binding an XML schema to an external JDBC data source named
 * through JNDI. The schema text is kept in the big-string store under the object id at
 * SCHEMA_INDEX. It is parsed into an XMLTableSet, checked against the external connection, and
 * cached both in XMLTableSetCache and in mXMLTableSet. The names of other sources the schema
 * references go into reference map rows on create and on every schema change. Removal is refused
 * while records use the source, and snapshots copy the row fields and clone the schema string.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.common.ReferenceInfo;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.CMSBigString;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordSourceDao;
import com.garderen.cms.server.dao.RecordSourceRefMapDao;
import com.garderen.cms.server.dao.RecordSourceRow;
import com.garderen.cms.server.dao.XMLPath;
import com.garderen.cms.server.dao.XMLPathSet;
import com.garderen.cms.server.dao.XMLReference;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.dao.XMLTableSetCache;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 *  Implementation class for CMS RecordSource objects.<br/>
 *   
 *  <p> RecordSourceData - class for RecordSource object operations, built on
 *  CMSObjectData.  </p>
 *   
 *  <ul>  RecordSourceData class extends CMSObjectData :
 *    <li>setBundle() method - store object attributes from a bundle to an object.</li>
 *    <li>getCurrentBundle() method - retrieve object attributes from an object into a bundle for returning to client.</li>
 *    <li>logicalRemove() method - logically delete object attributes in CMS Core.</li>
 *    <li>physicalRemove() method - physically delete object attributes from CMS Core.</li>
 *    <li>saveSnapshot() method - save object attributes as a snapshot row.</li>
 *    <li>restoreSnapshot() method - restore object attributes from a snapshot row.</li>
 *    <li>removeSnapshot() method - remove snapshot row for an object.</li> 
 *  </ul> 
 *
 * @see com.garderen.cms.server.objdata.CMSObjectData
 */

public class RecordSourceData extends CMSObjectData
{

    // Inner variables
    private static final ContextLogger logger =
    LoggingManager.getContextLogger(RecordSourceData.class);
    /**
     * Schema text read lazily by getSchema; null means not read yet, and load resets it so a
     * reused instance never returns another object's schema.
     */
    private String mSchema = null;
    /**
     * Parsed table set for this object, taken from the shared cache or built on first use by
     * getXMLTableSet.
     */
    private XMLTableSet mXMLTableSet = null;

    /**
     * Marker written into the reference map whenever the schema contains file references;
     * validateName rejects it as a source name so it cannot collide with a real record source.
     */
    private static final String FILE_REFERENCE_INDICATOR = "_F_I_L_E_";
    /**
     * Slot under the object id in the big-string store that holds the schema text; create, update,
     * snapshot clone, select and remove all use this same index.
     */
    public static final int  SCHEMA_INDEX = 0;

    // Constructor
    public RecordSourceData()
	{
		super();
	}

    /**
     * Wraps an already loaded row; schema and table set stay null until first requested.
     */
    public RecordSourceData(RecordSourceRow theRecordSourceRow) {
		super(theRecordSourceRow);
    }

	/**
	 * Resolves in three steps: the instance field, then the shared cache keyed by id, then a fresh
	 * build from the stored schema that is added to the cache.
	 */
	public XMLTableSet getXMLTableSet(Environ env) throws CMSException, SQLException
    {
		if (mXMLTableSet == null) {
			mXMLTableSet = XMLTableSetCache.get(this.getId());
			if (mXMLTableSet == null) {
		        if (logger.isDebugEnabled())
				{
        	        logger.debug("XMLTableSet for " + getId() + " not found in the cache.");
				}
				// Building needs the schema text (read through getSchema), the data source name
				// and the object name, so the row must already be loaded.
				XMLTableSet xts = (XMLTableSet) RecordUtil.instance().setupXMLTableSet(getId(), getSchema(env),
					getDataSourceName(), getName());
				XMLTableSetCache.add(this.getId(), xts);
				mXMLTableSet = xts;
				// A null result from the builder is reported as INVALID_STATE instead of being
				// handed to callers.
				if (mXMLTableSet == null) {
					MsgObject mo = SObjDMsg.getMsgObject("218");
		            throw CMSException.getOne(CMSErrorCode.INVALID_STATE,
					    this,mo);
				}
			}
		}
        return mXMLTableSet;
    }

	/**
	 * May build and validate the table set as a side effect if it is not cached yet.
	 */
	public String[] getPrimaryKeys(Environ env) throws CMSException, SQLException
    {
        return getXMLTableSet(env).getPrimaryTable().getPrimaryKeyNames();
    }

    public void addDefaultDeploymentType(Environ env, CMSObjectType objectType,
	   String deploymentType, String dataSource)
	   throws CMSException, SQLException
	{
	     // The default entry is keyed by this object's id together with the object type and data
	     // source.
	     CMSObjectDeploymentTypeMap.addDefaultEntry(env, this.getId(), objectType,
		     dataSource, deploymentType);
	}

    public void removeDefaultDeploymentType(Environ env, CMSObjectType objectType,
		String dataSource)
		   throws CMSException, SQLException
	{
		CMSObjectDeploymentTypeMap.removeDefaultEntry(env, this.getId(), objectType,
			dataSource);
	}

	public void load(Environ env, ObjectId theId) throws CMSException, SQLException {
		// Both lazy fields are cleared after the new row loads, so the next access reads the
		// schema and table set for the new id.
		super.load(env, theId);
		mSchema = null;
		mXMLTableSet = null;
	}

	protected void validateForCreate(Environ env, CMSObjectBundle cmsObjectBundle)
		throws CMSException, SQLException
	{
		// Passes null flags on to the three-argument overload.
		validateForCreate(env, cmsObjectBundle,null);
	}

	protected void validateForCreate(Environ env, CMSObjectBundle cmsObjectBundle,
		CMSObjectBundleFlags flags)
		 throws CMSException, SQLException
	{
		// Base checks run first, then the data source and schema must both be present, and finally
		// the name must be unused.
		super.validateForCreate( env, cmsObjectBundle, flags);
		RecordSourceBundle myBundle = (RecordSourceBundle) cmsObjectBundle;
		if (!myBundle.hasDataSource()) {
			MsgObject mo = SObjDMsg.getMsgObject("219");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR,this,mo);
		}
		if (!myBundle.hasSchema()) {
			MsgObject mo = SObjDMsg.getMsgObject("220");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR,this,mo);
		}
		String name = myBundle.getName();
		// Any id found for the name means it is taken, which fails with IN_USE.
		ObjectId existingId = RecordSourceDb.findIdByName(env, name);
		if (existingId != null)
		{
		      MsgObject mo = SObjDMsg.getMsgObject("221", name);
		      throw CMSException.getOne(CMSErrorCode.IN_USE,this,mo);
		}
	}

	protected void validateName(Environ env, String inputname)
	  throws CMSException
	{
		super.validateName(env, inputname);
		// should disallow the reserved name
		if (inputname.equals(FILE_REFERENCE_INDICATOR))
	   {
			MsgObject mo = SObjDMsg.getMsgObject("133", inputname);
		  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
	   }

	}

	protected void
	initRowForCreate(Environ env, CMSObjectBundle cmsObjectBundle)
		throws CMSException, SQLException
	{
		// The data source name is format-checked and resolved through JNDI before it is stored.
		// The change date starts at the row's creation time and the pending change starts as NONE.
		super.initRowForCreate(env, cmsObjectBundle);
		RecordSourceBundle myBundle = (RecordSourceBundle) cmsObjectBundle;
		setDataSourceName(env, myBundle.getDataSource());
		setChangeDate(env, mRow.getCreationTime());
		setChangePending(env, RecordSourceChange.NONE);
	}

	protected void updateDbForCreate(Environ env, CMSObjectBundle cmsObjectBundle)
		throws CMSException, SQLException
	{
		// Order matters: insertSchema builds mXMLTableSet, which getReferenceSourceNameList then
		// reads through getXMLTableSet without another build.
		super.updateDbForCreate(env, cmsObjectBundle);
		RecordSourceBundle myBundle = (RecordSourceBundle) cmsObjectBundle;
		insertSchema(env, myBundle.getSchema());

		// No reference map rows are written when the schema references nothing.
		ArrayList nameList = getReferenceSourceNameList(env);
		if (nameList.size() > 0)
		{
			RecordSourceRefMapDao.insertRows(env, getName(), nameList);
		}
	}

	/**
	 * Visits each path set, each access path and each reference in turn. A record reference adds
	 * its source name and a file reference adds the marker once. Duplicates are skipped and
	 * first-seen order is kept, so references to A, a file, A and then B give [A, _F_I_L_E_, B].
	 * Null path or reference lists count as empty.
	 */
	private ArrayList getReferenceSourceNameList(Environ env) throws CMSException, SQLException
	{
		ArrayList nameList = new ArrayList();

		ArrayList pathSetList = getXMLTableSet(env).getPathSetList();
		int pathSetCount = pathSetList.size();
		for (int ix=0; ix<pathSetCount; ix++)
		{
			XMLPathSet pathSet = (XMLPathSet)pathSetList.get(ix);
			ArrayList pathList = pathSet.getAccessPathList();
			int pathCount = (pathList == null) ? 0 : pathList.size();
			for (int jx=0; jx<pathCount; jx++)
			{
				XMLPath path = (XMLPath)pathList.get(jx);
				ArrayList refList = path.getReferenceList();
				int refCount = (refList == null) ? 0 : refList.size();
				for (int kx=0; kx<refCount; kx++)
				{
					XMLReference ref = (XMLReference)refList.get(kx);
					if (ref.isRecord())
					{
						String name = ref.getRecordSourceName();
						if (! nameList.contains(name))
						{
							nameList.add(name);
						}
					}
					else if (ref.isFile())
					{
						if (! nameList.contains(FILE_REFERENCE_INDICATOR))
						{
							nameList.add(FILE_REFERENCE_INDICATOR);
						}
					}
				}
			}
		}
		return nameList;
	}

	public String getDataSourceName() {
		return ((RecordSourceRow) mRow).getDataSource();
	}

	public void setDataSourceName(Environ env, String datasource) throws CMSException, SQLException
	{
		try
		{
			// Checks the name format, then requires a JNDI binding; a null lookup raises
			// NOT_FOUND.
			RecordSourceRow.validateName(datasource);
			Object obj = Environ.lookupInInitialContext(datasource);
			if (obj == null) {
			     MsgObject mo = SObjDMsg.getMsgObject("222", datasource);
		    	throw CMSException.getOne(CMSErrorCode.NOT_FOUND,this,mo);
		    }
		    ((RecordSourceRow) mRow).setDataSource(datasource);
		}
		catch (Exception ex)
		{
			// Every exception from the block, including the NOT_FOUND raised above, leaves through
			// CMSException.getOne(mRow, ex).
			throw CMSException.getOne(mRow,ex);
		}
	}

	public Date getChangeDate()
	{
    	return  ((RecordSourceRow) mRow).getChangeDate();
	}

	/**
	 * Writes the row value and sets the change-date bit in modFlags, which is cast to
	 * RecordSourceBundleFlags.
	 */
	public void setChangeDate(Environ env, Date theChangeDate)
	{
		logger.debug("setChangeDate(date=" + theChangeDate + ")");

    	((RecordSourceRow) mRow).setChangeDate(theChangeDate);
	    ((RecordSourceBundleFlags)modFlags).setChangeDate();
	}

	public RecordSourceChange getChangePending()
	{
    	return  ((RecordSourceRow) mRow).getChangePending();
	}

	public void setChangePending(Environ env, RecordSourceChange theChangePending)
	throws CMSException
	{
	    // Null is normalised to NONE, so this setter never stores a null pending change.
	    if (theChangePending == null)
	    {
	       theChangePending = RecordSourceChange.NONE;
	    }
		if (logger.isDebugEnabled())
        {
        	logger.debug("setChangePending(change=" + theChangePending + ")");
        }

    	((RecordSourceRow) mRow).setChangePending(theChangePending);
	    ((RecordSourceBundleFlags)modFlags).setChangePending();
	}

	public String getSchema(Environ env) throws CMSException, SQLException {
		// Only a non-null result is cached; if the store returns null, each call queries it again.
		if (mSchema == null) {
			mSchema = CMSBigString.getInstance().select(env, getId(), SCHEMA_INDEX);
		}
        return mSchema;
    }

	/**
	 * The data source must already be set. The table set is built and validated before the text is
	 * inserted, so an invalid schema throws before anything is stored.
	 */
	protected void insertSchema(Environ env, String theSchema) throws CMSException, SQLException {
        checkDataSourceName();
		setupXMLTableSet(env, theSchema);
        CMSBigString.getInstance().insert(env, getId(), SCHEMA_INDEX, theSchema);
    	XMLTableSetCache.add(this.getId(), mXMLTableSet);
		mSchema = theSchema;
    }

	/**
	 * Follows the same sequence as insertSchema but updates the existing slot. The reference map
	 * is then rebuilt by deleting all rows for this name and inserting the current list.
	 */
	public void setSchema(Environ env, String theSchema) throws CMSException, SQLException {
        checkDataSourceName();
		setupXMLTableSet(env, theSchema);
        CMSBigString.getInstance().update(env, getId(), SCHEMA_INDEX, theSchema);
    	XMLTableSetCache.add(this.getId(), mXMLTableSet);
		mSchema = theSchema;

		RecordSourceRefMapDao.removeRows(env, getName());
		ArrayList nameList = getReferenceSourceNameList(env);
		if (nameList.size() > 0)
		{
			RecordSourceRefMapDao.insertRows(env, getName(), nameList);
		}
    }

	public ReferenceInfo [] getReferenceList(Environ env)
	throws CMSException, SQLException 
	{
		// A null list gives an empty array; otherwise each XMLReference is converted in list
		// order.
		ArrayList list = getXMLTableSet(env).getReferenceList();
		if (list == null)
		{
			return new ReferenceInfo[0];
		}
		ReferenceInfo [] refs = new ReferenceInfo[list.size()];
		int i=0;
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			XMLReference xmlRef = (XMLReference)iter.next();
			refs[i++] = xmlRef.toReferenceInfo();
		}
		return refs;
	}

	private void checkDataSourceName()
	throws CMSException
	{
		if (getDataSourceName() == null) {
			MsgObject mo = SObjDMsg.getMsgObject("223");
		    throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
		}
	}

	private void setupXMLTableSet(Environ env, String theSchema)
	    throws CMSException, SQLException
	{
        // Keeps the validated set in the instance field; callers add it to the shared cache
        // themselves.
        mXMLTableSet = setupXMLTableSet(env, getId(),
			theSchema, getDataSourceName(), getName());
	}

	// Builds the table set for the schema and validates it against the external data source.
	public static XMLTableSet setupXMLTableSet(Environ env, ObjectId rsId, String schema,
		String dataSource, String name)
	    throws CMSException, SQLException
	{
		// Only a set that passes validate against the external connection and the CMS connection
		// is returned.
		XMLTableSet xts = new XMLTableSet(rsId, schema);
		Connection conn = Environ.getExternalDataSourceConnection(dataSource);
		try
		{
			xts.validate(conn, env.getConnection(), name);
			return xts;
		}
		finally
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("close jdbc connection=" + conn);
			}
			// Runs whether validate succeeds or throws, so the external connection is released on
			// both paths.
			conn.close();
			conn = null;
		}
	}

	public Connection getExternalConnection(Environ env)
	    throws CMSException, SQLException
	{
		return getExternalConnection(env, getDataSourceName());
	}

	protected Connection getExternalConnection(Environ env, String theDataSourceName)
	    throws CMSException, SQLException
	{
		Connection conn = Environ.getExternalDataSourceConnection(theDataSourceName);
		// A null connection means the data source name did not resolve, which is reported as
		// NAMING_ERROR.
		if (conn == null) {
			MsgObject mo = SObjDMsg.getMsgObject("224", theDataSourceName);
		    throw CMSException.getOne(CMSErrorCode.NAMING_ERROR,this,mo);
	    }
		return conn;
	}

	public CMSObjectBundle getCurrentBundle(Environ env)
		throws SQLException, CMSException
	{
	    RecordSourceBundleFlags rsbflags = new RecordSourceBundleFlags();
	    // All flags are set so every field is filled; false marks the bundle as coming from the
	    // current row rather than a snapshot row.
	    rsbflags.setAll();
		RecordSourceBundle bundle = new RecordSourceBundle();
		loadBundle(env, mRow, rsbflags, bundle, false);
		return bundle;
	}

	protected void loadBundle(Environ env, ICMSObjectRow row,
		CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow)
		throws CMSException, SQLException
	{
    	// Source-specific fields are filled only when both the flags and the bundle are record
    	// source types, while the base fields are always filled afterwards.
    	if (flags instanceof RecordSourceBundleFlags &&
        	bundle instanceof RecordSourceBundle)
		{
        	RecordSourceBundleFlags myFlags = (RecordSourceBundleFlags) flags;
       		RecordSourceBundle myBundle = (RecordSourceBundle) bundle;
       		RecordSourceRow myRow = (RecordSourceRow) row;

            if (myFlags.hasDataSource())
            {
                myBundle.setDataSource( myRow.getDataSource() );
            }
            if (myFlags.hasSchema())
            {
                // Schema and reference list come from this object's getters, not from the row
                // argument.
                myBundle.setSchema( getSchema( env ) );
            }
			if (myFlags.hasReferenceList())
			{
                myBundle.setReferenceList( getReferenceList( env ) );
			}

        	if ( myFlags.hasDefaultDeploymentTypeList() )
        	{
            	// Looks up entries by the row's id, then resolves each object type id to a
            	// CMSObjectType and the deployment type id to its name for that type, copying the
            	// object key unchanged.
            	DefaultDeploymentTypeSetRow[] defTypes = DefaultDeploymentTypeSetDao.getContentSourceEntries
                       (env, myRow.getId() );
            	DefaultDeploymentType[] defDeploymentTypes = new DefaultDeploymentType [defTypes.length];
            	for (int i = 0; i < defTypes.length; i++)
            	{
                	defDeploymentTypes[i] = new DefaultDeploymentType();
                	// get object type
                	CMSObjectType objType = CMSObjectTypeMapDao.getInstance (env,
                	    defTypes[i].getObjectTypeId());
                	defDeploymentTypes[i].setObjectType( objType );
                	//get deployment type
					String depType = CMSObjectDeploymentTypeMap.getDeploymentType(env,
						objType, defTypes[i].getDeploymentTypeId());

                	defDeploymentTypes[i].setDeploymentType( depType );
                	defDeploymentTypes[i].setObjectKey( defTypes[i].getObjectKey() );
            	}
            	myBundle.setDefaultDeploymentTypeList (defDeploymentTypes);
        	}

            if (myFlags.hasChangeDate())
            {
                myBundle.setChangeDate( myRow.getChangeDate() );
            }
            if (myFlags.hasChangePending())
            {
		        myBundle.setChangePending(myRow.getChangePending());
            }
		}

		super.loadBundle(env, row, flags, bundle, bSnapRow);
	}

    /**
     * Only fields that differ from the stored values are written. resetRSCache records a change
     * that needs the RecordSourceDb cache cleared, and resetXMLTableSetCache is set whenever a
     * schema is supplied.
     */
    public void setBundle(Environ env, CMSObjectBundle bundle)
        throws CMSException, SQLException 
	{
       	boolean resetRSCache = false;
       	boolean resetXMLTableSetCache = false;

		try
		{
       		// A supplied name that differs from the current one raises NAMING_ERROR, so a record
       		// source cannot be renamed through this call.
       		if (bundle.hasName() && !areEqual(bundle.getName(), getName()))
			{
				MsgObject mo = SObjDMsg.getMsgObject("234");
		    	throw CMSException.getOne(CMSErrorCode.NAMING_ERROR, this,mo);
		    }

        	if (bundle instanceof RecordSourceBundle)
        	{
          		RecordSourceBundle myBundle = (RecordSourceBundle) bundle;
				if (myBundle.hasDataSource())
					setDataSourceName(env, myBundle.getDataSource());
				if (myBundle.hasSchema()) {
					if (logger.isInfoEnabled()) {
						// The count query runs only when info logging is enabled, though the
						// message is written at debug level.
						int count = RecordDao.getCountRecordsUsingSource(env, getId());
						if (count>0)
							logger.debug("RS Schema changing with " + count + " effected records");
					}
					String schema = myBundle.getSchema();
					// setSchema, which rebuilds the table set and the reference map, runs only
					// when the text actually differs.
					if (!areEqual(schema, getSchema(env))) {
						setSchema(env, schema);
						resetRSCache = true;
			    	}
					// Set even for an unchanged schema, so the cached table set is refreshed
					// whenever a schema is supplied.
					resetXMLTableSetCache = true;
				}
				if (myBundle.hasChangeDate())
				{
					Date changeDate = myBundle.getChangeDate();
					if (!areEqual(changeDate, getChangeDate()))
					{
						setChangeDate(env, changeDate);
				    	resetRSCache = true;
					}
				}
				if (myBundle.hasChangePending())
				{
					RecordSourceChange change = myBundle.getChangePending();
		            // Normalising null before the comparison means a null request matches a stored
		            // NONE and counts as unchanged.
		            if (change == null)
		            {
		               change = RecordSourceChange.NONE;
		            }				
					if (!areEqual(change, getChangePending()))
					{
						setChangePending(env, change);
				    	resetRSCache = true;
					}
				}
       		}
			// Base fields are applied after the source-specific ones.
			super.setBundle(env, bundle);
		} // end try
		finally
		{
	    	// The finally block clears the caches even when a later step throws, covering changes
	    	// already written.
	    	if (resetRSCache)
	    	{
	        	RecordSourceDb.resetCache();
	    	}
	    	if (resetXMLTableSetCache)
	    	{
				// The cache entry is refreshed first and then rebuilt, so the field points to the
				// fresh set.
				XMLTableSetCache.refresh(getId());
				mXMLTableSet = getXMLTableSet(env);
	    	}
		}
    }

	private void verifyNoRecordsForSource(Environ env) throws CMSException, SQLException
	{
		// Any record using this source id blocks removal with INVALID_STATE; both removal paths
		// call this first.
		int count = RecordDao.getCountRecordsUsingSource(env, getId());
		if (count>0)
		{
	        MsgObject mo = SObjDMsg.getMsgObject("129","",getId());
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
		}
	}


	public void logicalRemove(Environ env, boolean removeContent)
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
        {
        	logger.debug("RecordSourceData:logicalRemove. Removing records owned by RecordSource.");
        }

		// Logical removal adds only this guard before the base behaviour.
		verifyNoRecordsForSource(env);

    	super.logicalRemove(env, removeContent);
	}

	public void physicalRemove(Environ env, boolean removeReferences,
	    boolean removeContent) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
        {
        	logger.debug("RecordSourceData:physicalRemove. Removing records owned by RecordSource.");
        }

		verifyNoRecordsForSource(env);

        // Removes in this order: schema text, cached table set, reference map rows by name, the
        // record source row, then the base cleanup.
        CMSBigString.getInstance().remove(env, getId(), SCHEMA_INDEX);
		XMLTableSetCache.remove(this.getId());
		RecordSourceRefMapDao.removeRows(env, getName());
		RecordSourceDb.removeByPrimaryKey(env, getId());
        super.physicalRemove(env, removeReferences, removeContent);
	}

    public void removeSnapshot(Environ env, ObjectId theId, SnapshotType type)
         throws CMSException, SQLException
	{
         // Deletes the snapshot row and the schema string stored under the snapshot id before the
         // base cleanup.
         RecordSourceDao.removeSnapshot(env, theId);
         CMSBigString.getInstance().remove(env, theId, SCHEMA_INDEX);
         super.removeSnapshot(env, theId, type);
	}

    protected ObjectId saveSnapshot(Environ env, SnapshotType theType, String label, String comment, boolean purge)
        throws CMSException, SQLException
	{
        // The base creates the snapshot and returns its id. The schema string is then cloned
        // between this object's id and snapId at the same index, which restoreSnapshot reads back
        // by snapshot id.
        ObjectId snapId = super.saveSnapshot(env, theType, label, comment, purge); 
		CMSBigString.getInstance().clone(env, snapId, getId(), SCHEMA_INDEX);
		return snapId;
	}

	protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow)
		throws CMSException, SQLException
	{
		// The type is set before the base copies common fields, and then the source-specific
		// values are taken from the current object.
		snapRow.setType(CMSConstants.RecordSource.TYPE);
	    super.loadSnapshotRow(env, snapRow);
        ((RecordSourceRow) snapRow).setDataSource(getDataSourceName()); 
        ((RecordSourceRow) snapRow).setChangeDate(getChangeDate()); 
        ((RecordSourceRow) snapRow).setChangePending(getChangePending()); 
	}

    protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType type,
		String label, String comment)
		throws SQLException
	{
		if (logger.isDebugEnabled())
        {
        	logger.debug("insertSnapshot(snapRow=" + snapRow + " type=" + type +
			   " label=" + label + " comment=" + comment + ")");
        }

		// The source-specific snapshot row is inserted before the base snapshot insert.
		RecordSourceDao.insertSnapshot(env, (RecordSourceRow) snapRow);
		super.insertSnapshot(env, snapRow, type, label, comment);
	}

	protected void restoreSnapshot(Environ env,  ObjectId theId, boolean replace)
	  throws CMSException, SQLException {
        validateSnapshot(env, theId); 

		RecordSourceRow snapRow = new RecordSourceRow();
		// A missing snapshot row raises NOT_FOUND with the snapshot id.
		boolean found = RecordSourceDao.findSnapshot(env, snapRow, theId);
		if (!found) {
			MsgObject mo = SObjDMsg.getMsgObject("226", theId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND,this,mo);
		}

	    restoreFromSnapshotRow(env, snapRow, replace);
        // The restored data source is checked again through JNDI, so a data source no longer bound
        // makes the restore fail.
        setDataSourceName(env, snapRow.getDataSource());
        setChangeDate(env, snapRow.getChangeDate());
        setChangePending(env, snapRow.getChangePending());
        // replace writes over the existing object with store, while otherwise restore re-creates
        // it.
        if (replace) {
            store(env);
		} else {
            restore(env);
        }
        // The schema text is read from the snapshot's own slot. setSchema updates the live slot
        // and reference map for a replace, and insertSchema creates the slot otherwise.
        String schema = CMSBigString.getInstance().select(env, theId, SCHEMA_INDEX);
        if (replace) {
            setSchema(env, schema);
		} else {
            insertSchema(env, schema);
        }
	}

	protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow sRow, boolean exists)
        throws CMSException, SQLException
	{
		// Sets the type before the base copies the snapshot fields.
		setType(CMSConstants.RecordSource.TYPE);
     	super.restoreFromSnapshotRow(env, sRow, exists);
	}

	protected ICMSObjectRow newRow() {
		return new RecordSourceRow();
	}

    public CMSObjectBundle newBundle() {
        return new RecordSourceBundle();
    }

    public CMSObjectBundleFlags newBundleFlags() {
        return new RecordSourceBundleFlags();
    }

	public void refresh(Environ env) throws CMSException, SQLException {
		// Clears the RecordSourceDb cache and this id's table set cache entry, then rebuilds the
		// table set from the stored schema.
		RecordSourceDb.resetCache();
		XMLTableSetCache.refresh(getId());
		mXMLTableSet = getXMLTableSet(env);
	}


	protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId theId, boolean lockMutex)
		throws SQLException
	{
	    // Lookup, insert and update go through RecordSourceDb, while row locking below goes
	    // through RecordSourceDao.
	    return RecordSourceDb.findByPrimaryKey(env, (RecordSourceRow) row, theId, lockMutex);
	}

	public boolean lockObjectForUpdate(Environ env, ObjectId theId)
		throws SQLException
	{
		return RecordSourceDao.lockRowForUpdate(env, theId);
    }


	protected void daoInsert(Environ env, ICMSObjectRow row)
		throws SQLException
	{
	    RecordSourceDb.insert(env, (RecordSourceRow) row);
	}

	protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
		throws SQLException
	{
		RecordSourceDb.updateByPrimaryKey(env, (RecordSourceRow) row);
	}

	public ObjectId[] getRecords(Environ env)
		throws SQLException
	{
		// Returns the ids of live records that reference this source id.
		return RecordDao.getRecordsUsingSource(env, getId());
	}

	public ObjectId[] getRecordSnapshots(Environ env)
		throws SQLException
	{
		// Returns the ids of record snapshots that reference this source id.
		return RecordDao.getRecordSnapshotsUsingSource(env, getId());
	}
}
