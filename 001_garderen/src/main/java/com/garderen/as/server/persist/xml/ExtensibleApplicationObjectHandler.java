package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;

import java.util.List;

/**
 * Handler for Extensible Application Objects
 */
public class ExtensibleApplicationObjectHandler extends ExtensibleObjectHandler {

	/**
	 * Construct an ExtensibleApplicationObjectHandler
	 * 
	 * @param otr the object type definition for this object
	 * @param importControl the import control to be used for this import
	 */
	public ExtensibleApplicationObjectHandler(ObjectTypeRef otr,
			IImportXMLControl importControl) {
		super(otr, importControl);
	}

	/**
	 * Base fields are populated first. When the mgmtId attribute is present it replaces the base
	 * data id; when it is absent the existing id is kept. Any object other than an
	 * ExtensibleApplicationObject is rejected with IllegalArgumentException.
	 */
	public void populateInstance(Object obj) throws VgnException {

		super.populateInstance(obj);

		if (!(obj instanceof ExtensibleApplicationObject)) {
			throw new IllegalArgumentException(
					"Object is not an ExtensibleApplicationObject");
		}
		String str = null;
		if (hasAttributeValue(ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE)) {
			str = (String) getAttributeValue(ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE);
			AppObjectId id = new AppObjectId(str);
			((ExtensibleApplicationObject) obj).getBaseData().setId(id);
		}
	}

	/**
	 * Falls back to a lookup by mgmtId only when the base lookup finds nothing. Returns null if
	 * neither lookup matches.
	 */
	public Object findInstance() throws VgnException {

		ExtensibleApplicationObject eaoObject = (ExtensibleApplicationObject) super.findInstance();
		if (eaoObject != null) {
			return eaoObject;
		}
		//if the object does not exist try by the mgmtid
		if (hasAttributeValue(ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE)) {
			String mgmtId = (String) getAttributeValue(ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE);
			// compute an extensible application object ref
			ExtensibleApplicationObjectRef extensibleApplicationObjectRef = new ExtensibleApplicationObjectRef(this.getObjectTypeRef(),
					mgmtId);
			// query the database
			ManagedObjectDBQuery moQuery = new ManagedObjectDBQuery();
			// The query matches an id equal to the ref built from this handler's object type and
			// the mgmtId.
			ManagedObjectWhereClause moClause = new ManagedObjectWhereClause();
			moClause.checkId(ObjectQueryOp.EQUAL,
					extensibleApplicationObjectRef);
			moQuery.setWhereClause(moClause);
			IPagingList results = QueryManager.execute(moQuery);

			int size = results.size();
			// Only the first match is used. It is reloaded by content management id, so the caller
			// gets that instance rather than the query row.
			if (size > 0) {
				List list = results.asList();
				// get the first object found
				ExtensibleApplicationObject foundExtensibleApplicationObject = (ExtensibleApplicationObject) list.get(0);

				// reload the object by content management id
				eaoObject = ExtensibleApplicationObject.findByContentManagementId(foundExtensibleApplicationObject.getContentManagementId());
			} 
			
		}

		return eaoObject;
	}
}
