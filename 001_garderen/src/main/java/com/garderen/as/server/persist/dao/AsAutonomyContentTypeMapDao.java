package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAutonomyContentTypeMapBase;
import com.garderen.cms.server.dao.AsAutonomyContentTypeMapRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @see com.garderen.as.client.common.AutonomyContentTypeMapData
 * @see com.garderen.cms.server.dao.AsAutonomyContentTypeMapBase
 */
public class AsAutonomyContentTypeMapDao extends AsAutonomyContentTypeMapBase {

	/**
	 * Copy of Data instance data into Row instance data.
	 * @param data AutonomyContentTypeMapData for which table rows should be generated.
	 * @return AsAutonomyContentTypeMapRow mapped from the data.
	 */
	public static AsAutonomyContentTypeMapRow dataToRow(AutonomyContentTypeMapData data) {
		// A null id, content type ref or content management ref maps to a null column.
		AsAutonomyContentTypeMapRow row = new AsAutonomyContentTypeMapRow();
		
		AppObjectId id = data.getId();
		row.setId((id==null)?null:new ObjectId(id.getId()));
		
		ObjectTypeRef otr = data.getObjectTypeId();
		row.setContentTypeId((otr==null)?null:new ObjectId(otr.getId()));
		// The content management ref is stored through getObjectId() rather than rebuilt from a
		// string id.
		ManagedObjectVCMRef cmi = data.getContentManagementId();		
		row.setContentManagementId((cmi==null)?null:cmi.getObjectId());
		
		row.setDisplayName(data.getDisplayName());
		row.setIgnoreType(data.getIgnoreType());
		row.setCustomMapping(data.getCustomMapping());

		return row;
	}

	/**
	 *  Copy table row data into data instance.
	 * @param row AsAutonomyContentTypeMapRow to be mapped into data representation.
	 * @return AutonomyContentTypeMapData mapped from the row.
	 */
	public static AutonomyContentTypeMapData rowToData(AsAutonomyContentTypeMapRow row) {
		// Each reference is created only when its column is non-null, so absent columns leave the
		// data's defaults.
		AutonomyContentTypeMapData data = new AutonomyContentTypeMapData();
		ObjectId id = row.getId();
		if (id != null) {
			data.setId(new AppObjectId(id.getId()));
		}
		ObjectId otr = row.getContentTypeId();
		if (otr != null) {
			data.setObjectTypeId(new ObjectTypeRef(otr.getId()));
		}
		ObjectId cmi = row.getContentManagementId();		
		if (cmi != null) {
			data.setContentManagementId(new ManagedObjectVCMRef(cmi));
		}
		
		data.setDisplayName(row.getDisplayName());
		data.setIgnoreType(row.getIgnoreType());
		data.setCustomMapping(row.getCustomMapping());
		
		return data;
	}
	
	/**
	 * Retrieve the autonomy mapping which matches the vcmId
	 * 
	 * @param env EnvironBase to be used in completing the operation.
	 * @param row AsAutonomyContentTypeMapRow to be restored.   
	 * @param vcmId ObjectID of the VCM Content Management Instance for which information is to be returned.   
	 * @param searchableFieldsOnly boolean true if only mappings with a searchable field are to be matched.
	 * @return boolean true if found
	 */
	public static boolean findByContentManagementId(
		EnvironBase env, AsAutonomyContentTypeMapRow row, ObjectId vcmId, boolean searchableFieldsOnly
	)
		throws SQLException
	{

		// Fills the caller's row in place and returns true. On false the row is left untouched. If
		// several mappings share the vcmId, only the first result row is used.
		Connection conn = env.getConnection();
		StringBuilder query = new StringBuilder(
			"select distinct ctm.id, ctm.contentTypeId, ctm.contentManagementId, ctm.displayName, ctm.ignoreType, ctm.customMapping from ");
		query.append(getTableName(env));
		query.append(" ctm");
		
		// With searchableFieldsOnly, the attribute map table is joined so that only type maps with
		// at least one searchable attribute match. Distinct collapses the duplicate rows the join
		// yields when several attributes are searchable.
		if ( searchableFieldsOnly ) {
			
			query.append(", ");
			query.append(AsAutonomyAttrDefMapDao.getTableName(env));
			query.append(" adm");
			
		}
		
		// Placeholder order is fixed: the id comes first, then the "T" flag when filtering. The
		// binding below must follow this order.
		query.append(" where ctm.contentManagementId = ?");
		
		if ( searchableFieldsOnly ) {

			query.append(" and ctm.id = adm.");
			query.append("contentTypeMapId");
			query.append(" and adm.");
			query.append("searchableField");
			query.append(" = ?");
		}
		
		PreparedStatement stmt = conn.prepareStatement(query.toString());

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, vcmId);
			if ( searchableFieldsOnly ) {
				// Flags are stored as "T", so this selects searchable attributes.
				stmt.setString(n++, "T");				
			}

			rs = stmt.executeQuery();

			if (!rs.next()) return false;

			// Indexes follow the select list: id, contentTypeId, contentManagementId, displayName,
			// ignoreType, customMapping.
			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
			row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
			row.setDisplayName(env.getDbms().getString(rs, n++));
			// Any value other than "T", including SQL NULL, reads as false.
			row.setIgnoreType("T".equals(env.getDbms().getString(rs, n++)));
			row.setCustomMapping("T".equals(env.getDbms().getString(rs, n++)));
			row.clean();
			
			return true;
		}
		finally {
			if (rs != null) {try {rs.close();} catch (SQLException t) {}}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}

	}
	
	/**
	 * Fill in the row with autonomy mapping information for the specified content type object id.
	 * 
	 * @param env EnvironBase to be used in completing the operation.
	 * @param row AsAutonomyContentTypeMapRow to be restored.   
	 * @param otId ObjectID of the Content Type for which information is to be returned.   
	 * @param searchableFieldsOnly boolean true if only mappings with a searchable field are to be matched.
	 * @return boolean true if found
	 */
	public static boolean findByContentTypeId(
		EnvironBase env, AsAutonomyContentTypeMapRow row, ObjectId otId, boolean searchableFieldsOnly
	)
		throws SQLException
	{

		// Same as findByContentManagementId but keyed on contentTypeId. The row is filled only
		// when a match is found, and only the first match is used.
		Connection conn = env.getConnection();
		StringBuilder query = new StringBuilder(
			"select distinct ctm.id, ctm.contentTypeId, ctm.contentManagementId, ctm.displayName, ctm.ignoreType, ctm.customMapping from ");
		query.append(getTableName(env));
		query.append(" ctm");
		
		if ( searchableFieldsOnly ) {
			
			query.append(", ");
			query.append(AsAutonomyAttrDefMapDao.getTableName(env));
			query.append(" adm");
			
		}
		
		// With the join, the id binds first and "T" second.
		query.append(" where ctm.contentTypeId = ?");
		
		if ( searchableFieldsOnly ) {

			query.append(" and ctm.id = adm.");
			query.append("contentTypeMapId");
			query.append(" and adm.");
			query.append("searchableField");
			query.append(" = ?");
		}
		
		PreparedStatement stmt = conn.prepareStatement(query.toString());

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, otId);
			if ( searchableFieldsOnly ) {
				stmt.setString(n++, "T");				
			}

			rs = stmt.executeQuery();

			if (!rs.next()) return false;

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setContentTypeId(ServerObjectId.fromResultSet(rs, n++));
			row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
			row.setDisplayName(env.getDbms().getString(rs, n++));
			row.setIgnoreType("T".equals(env.getDbms().getString(rs, n++)));
			row.setCustomMapping("T".equals(env.getDbms().getString(rs, n++)));
			row.clean();
			
			return true;
		}
		finally {
			// Close failures are swallowed so they do not hide an exception from the query.
			if (rs != null) {try {rs.close();} catch (SQLException t) {}}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}

	}
}
