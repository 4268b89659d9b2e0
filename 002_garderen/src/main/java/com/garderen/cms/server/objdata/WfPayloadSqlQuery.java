/*
 * Builds the SQL query for workflow payload objects on top of the CMS object query. setReturns
 * takes the payload return flags out of the caller's flags, keeps them in mReturns and registers
 * their columns: single-valued ones on the payload table, multi-valued ones on the assets and
 * reference-data tables. setMultiValuedQueryCount records whether assets and reference data are
 * selected, and setJoins reads those two flags to pick multi-valued or plain joins. When neither
 * method has set them, both flags stay false. setBundleFromResults later reads mReturns to copy
 * the result values into a WfPayloadBundle, then lets the superclass fill the common fields.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadProp;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfPayloadAssetsDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.dao.WfPayloadRefDataDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;
import java.util.Map;

public class WfPayloadSqlQuery extends CMSObjectSqlQuery
{
	/**
	 * keeps track of which returns were user requested.
	 * These need to be read after the query has been performed
	 */
	private WfPayloadBundleFlags mReturns;

	/**
	 * keep track of whether or not this query uses any multi-valued joins
	 */
	private boolean mSelectRefData = false;
	/**
	 * Set by setMultiValuedQueryCount; setJoins uses it to choose a multi-valued join for the
	 * assets table.
	 */
	private boolean mSelectAssets = false;

	/**
	 * removes all of the flags that have been set from the original
	 * and remembers them for later processing
	 */
	protected void setReturns(CMSObjectBundleFlags allReturns)
	{
		// The flags must be a WfPayloadBundleFlags, or this cast throws ClassCastException.
		WfPayloadBundleFlags returns =
			(WfPayloadBundleFlags)allReturns;
		mReturns = new WfPayloadBundleFlags();

		if(returns.hasContent())
		{
			// Clearing each payload flag on the caller's object means super.setReturns receives
			// only the flags that remain.
			returns.clearContent();
			mReturns.setContent();
			addMultiValuedColumn("assetId", WfPayloadAssetsDao.getTableName(isSnapshotQuery()));
		}
		if(returns.hasReferenceData())
		{
			returns.clearReferenceData();
			mReturns.setReferenceData();
			// setBundleFromResults pairs the path and refDataValue arrays by index.
			addMultiValuedColumn("path", WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
			addMultiValuedColumn("refDataValue", WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
		}
		if(returns.hasProcessId())
		{
			returns.clearProcessId();
			mReturns.setProcessId();
			addColumn("processId", WfPayloadDao.getTableName(isSnapshotQuery()));
		}
		if(returns.hasDefinitionId())
		{
			returns.clearDefinitionId();
			mReturns.setDefinitionId();
			addColumn("definitionId", WfPayloadDao.getTableName(isSnapshotQuery()));
		}
		if(returns.hasFinalState())
		{
			returns.clearFinalState();
			mReturns.setFinalState();
			addColumn("finalState", WfPayloadDao.getTableName(isSnapshotQuery()));
		}

		super.setReturns(returns);
	}

	/**
	 * We need to add an extra join if any multi-valued properties are to be
	 * retrieved form the database
	 */
	protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns)
	{
		WfPayloadBundleFlags returns =
			(WfPayloadBundleFlags)mvReturns;
		// With both content and reference data requested, this returns 2 plus the superclass
		// count.
		int myCount = 0;

		if(returns.hasContent())
		{
			mSelectAssets = true;
			myCount++;
		}
		else
		{
			// Each call overwrites both flags, so an earlier value never carries over.
			mSelectAssets = false;
		}

		if(returns.hasReferenceData())
		{
			mSelectRefData = true;
			myCount++;
		}
		else
		{
			mSelectRefData = false;
		}

		return myCount + super.setMultiValuedQueryCount(mvReturns);
	}


	
	protected void setPrimaryKey()
	{
		addPrimaryKeyColumn("id", WfPayloadDao.getTableName(isSnapshotQuery()));
	}

	protected void setJoins(PropFlags allFlags, boolean initialized)
	{
		WfPayloadBundleFlags wfDefFlags =
			(WfPayloadBundleFlags)allFlags;


		// Joins the CMS object table on id only when not yet initialized; passing true to
		// super.setJoins marks the setup as initialized.
		if(!initialized)
		{
			addJoin(
				"id",
				CMSObjectDao.getTableName(isSnapshotQuery()));
		}

		if(wfDefFlags.hasContent())
		{
			
			// A multi-valued join is used only when the asset column is selected; otherwise the
			// assets table is joined plainly.
			if(mSelectAssets)
			{
				addMultiValuedJoin(
					"payloadId",
					WfPayloadAssetsDao.getTableName(isSnapshotQuery()));
			}
			else
			{
				addJoin(
					"payloadId",
					WfPayloadAssetsDao.getTableName(isSnapshotQuery()));				
			}
		}

		if(wfDefFlags.hasReferenceData())
		{			
			if(mSelectRefData)
			{
				addMultiValuedJoin(
					"payloadId",
					WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
			}
			else
			{
				addJoin(
					"payloadId",
					WfPayloadRefDataDao.getTableName(isSnapshotQuery()));				
			}
		}
		
		super.setJoins(allFlags, true);
	}

	/**
	 * fills the bundle with the requested values from the query results
	 */
	protected void setBundleFromResults(
		WfPayloadBundle bundle,
		HashMap results)
		throws CMSException
	{

		if(mReturns.hasContent())
		{
			// A multi-valued column comes back as Object[]; for example, two asset rows give a
			// two-element ObjectId array.
			Object[] content = (Object[])results.get("assetId");
			ObjectId[] contentIds = new ObjectId[content.length];
			for(int i=0; i<content.length; i++)
			{
				contentIds[i] = new ObjectId((String)content[i]);
			}

			bundle.setContent(contentIds);
		}

		if(mReturns.hasReferenceData())
		{
			Object[] refValue = (Object[])results.get("path");
			Object[] refData = (Object[])results.get("refDataValue");
			// Each path becomes a key for the refDataValue at the same index; a duplicate path
			// keeps its last value.
			Map ref = new HashMap();
			for(int i=0; i<refValue.length; i++)
			{
				ref.put((String)refValue[i],(String)refData[i]);
			}

			bundle.setReferenceData(ref);
		}

		if(mReturns.hasProcessId())
		{
			bundle.setProcessId(new WfId((String)results.get("processId")));
		}

		if(mReturns.hasFinalState())
		{
			// finalState is read as an Integer and mapped to a WfState through getInstance.
			Integer  stateVal = (Integer)results.get("finalState");
			WfState state = WfState.getInstance(stateVal.intValue());
			bundle.setFinalState(state);
		}

		if(mReturns.hasDefinitionId())
		{
			bundle.setDefinitionId(new ObjectId((String)results.get("definitionId")));
		}
		
		// The superclass fills the common CMS fields after the payload fields.
		super.setBundleFromResults(bundle, results);
	}

	protected CMSObjectBundle getBundleFromResults(HashMap results)
		throws CMSException
	{
		// A payload bundle is created here so that this class and the superclass fill the same
		// object.
		WfPayloadBundle bundle = new WfPayloadBundle();
		setBundleFromResults(bundle, results);
		return bundle;
	}


	/**
	 * maps payload properties to their columns; other properties are
	 * handled by the superclass
	 */
	protected void setWhereTerm(WhereTerm term)
	{
		IObjectProp p = term.getProp();
		// Properties that are not payload properties go to the superclass unchanged.
		if(!(p instanceof WfPayloadProp))
		{
			super.setWhereTerm(term);
			return;
		}
		WfPayloadProp prop = (WfPayloadProp)p;

		// The property value selects the column: definitionId, processId and finalState on the
		// payload table, assetId on the assets table; any other value adds no term.
		switch (prop.getValue())
		{
			case 27:
							addWhereTerm("definitionId", 
											WfPayloadDao.getTableName(isSnapshotQuery()),
											term);
							break;
			case 30:
							addWhereTerm("processId", 
											WfPayloadDao.getTableName(isSnapshotQuery()),
											term);
							break;
			case 28:
							addWhereTerm("finalState", 
											WfPayloadDao.getTableName(isSnapshotQuery()),
											term);
							break;
			case 26:
							addWhereTerm("assetId", 
											WfPayloadAssetsDao.getTableName(isSnapshotQuery()),
											term);
							break;
			default: break;
		}
	}
}
