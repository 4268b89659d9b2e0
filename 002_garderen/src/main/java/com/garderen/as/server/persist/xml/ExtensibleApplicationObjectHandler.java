/*
 * Imports extensible application objects and handles the mgmtId attribute written by
 * ExtensibleApplicationObjectSerializer. populateInstance copies that attribute into the object's
 * base data as an AppObjectId, after the superclass has filled in the rest. findInstance first
 * uses the superclass's matching. Only when that finds nothing does it query for a managed object
 * whose id equals the mgmtId, and then reload the first hit by its content management id.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;

import java.util.List;

public class ExtensibleApplicationObjectHandler extends ExtensibleObjectHandler
{
	public ExtensibleApplicationObjectHandler (ObjectTypeRef otr, IImportXMLControl importControl)
	{
		super (otr, importControl);
	}

	/**
	 * Populate the instance with data stored in the XML file, after the
	 * superclass version has run.
	 */
	public void populateInstance (Object obj) throws VgnException
	{
		super.populateInstance (obj);

		// This check runs after super.populateInstance has already handled obj. Any object that is
		// not a ManagedObject ends with an IllegalArgumentException.
		if (!(obj instanceof ManagedObject))
		{
			throw new IllegalArgumentException ("Object is not an ExtensibleApplicationObject");
		}
		
		// If there is no mgmtId attribute, the object's id keeps whatever value it already had.
		if (hasAttributeValue (ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE))
		{
			AppObjectId id = new AppObjectId
				((String) getAttributeValue (ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE));

			((ExtensibleApplicationObject)obj).getBaseData().setId(id);
		}
	}

	/**
	 * The handlers should define how a database object is matched against
	 * the object found in the xml file.
	 */
	public Object findInstance() throws VgnException
	{
		ExtensibleApplicationObject eaoObject = (ExtensibleApplicationObject) super.findInstance();
		
		// A match from the superclass always wins, and the mgmtId lookup is only a fallback.
		if (eaoObject != null)
		{
			return eaoObject;
		}
		
		if (hasAttributeValue (ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE))
		{
			String mgmtId = (String) getAttributeValue (ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE);
			
			// look the object up by its management ID
			ExtensibleApplicationObjectRef extensibleApplicationObjectRef = new ExtensibleApplicationObjectRef (
				getObjectTypeRef(), mgmtId);
			ManagedObjectDBQuery moQuery = new ManagedObjectDBQuery ();
			ManagedObjectWhereClause moClause = new ManagedObjectWhereClause ();
			// The where clause matches an id equal to a reference built from this handler's object
			// type and the mgmtId string.
			moClause.checkId (ObjectQueryOp.EQUAL, extensibleApplicationObjectRef);
			moQuery.setWhereClause (moClause);
			IPagingList results = QueryManager.execute (moQuery);
			int size = results.size();			
			// With zero results, eaoObject stays null. With several results, only the first is
			// used.
			if (size > 0)
			{
				List list = results.asList();
				// The query hit is not returned directly; it is fetched again through
				// findByContentManagementId.
				ExtensibleApplicationObject foundExtensibleApplicationObject = (ExtensibleApplicationObject) list.get(0);
				
				// reload the found object by its content management ID
				eaoObject = (ExtensibleApplicationObject) ExtensibleApplicationObject.findByContentManagementId (foundExtensibleApplicationObject.getContentManagementId());
			}
		}

		// Returns null when neither the superclass nor the query found a match, which includes the
		// case where there is no mgmtId attribute.
		return eaoObject;
	}
	
}
