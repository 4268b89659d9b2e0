package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsContentTypeBase;
import com.garderen.cms.server.dao.AsContentTypeRow;

/**
 * @see com.garderen.as.client.common.ContentTypeData
 * @see com.garderen.cms.server.dao.AsContentTypeBase
 */
public class AsContentTypeDao extends AsContentTypeBase {

	/**
	 * Copy of Data instance data into Row instance data.
	 * @param data ContentTypeData for which table rows should be generated.
	 * @return AsContentTypeRow mapped from the data.
	 */
	public static AsContentTypeRow dataToRow(ContentTypeData data)
		throws ApplicationException
	{
		// A null id or XSD ref leaves the matching column null. The page ref goes through
		// ObjectId.asObjectId instead of a null check.
		AsContentTypeRow row = new AsContentTypeRow();
		AppObjectId id = data.getId();
		row.setId((id==null)?null:new ObjectId(id.getId()));
		row.setPageId(ObjectId.asObjectId(data.getPageRef()));
		
		// The XSD ref's id is stored as an ObjectId in vcmFileXSDGuid.
		StaticFileRef staticFileRef = data.getFileXSDRef();
		row.setVcmFileXSDGuid((staticFileRef==null)?null:new ObjectId(staticFileRef.getId()));
		
		row.setBeanClassName(data.getBeanClassName());
		return row;
	}
}
