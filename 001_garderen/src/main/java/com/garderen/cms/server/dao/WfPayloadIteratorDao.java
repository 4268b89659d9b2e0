/*
 * Stores workflow iterators as Java-serialized blobs in the payload iterator table, keyed by
 * payload id and the iterator's own property name. setIterator serializes with toBlob, deletes any
 * row with that key and inserts the new one through the base class. findByName reads the blob back
 * and turns it into an iterator with fromBlob.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class WfPayloadIteratorDao extends WfPayloadIteratorBase {

	  /**
	   * Returns an WfIterator with a specific name attached to a given payloadId.
	   */
	public static WfIterator  findByName( EnvironBase env, ObjectId argPayloadId, String name ) throws SQLException {
		String SQL = "select "+COL_DATA+" from "+TABLE_NAME+" where "+COL_PAYLOADID+"=? and "+COL_NAME+"=?";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = env.getConnection();
			stmt = conn.prepareStatement(SQL);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argPayloadId);
			stmt.setString(n++, name);
			rs = stmt.executeQuery();
		// null means no iterator of that name is stored for the payload.
		if(!rs.next()) return null;
		byte[] data = env.getDbms().getBlobParameter(rs, 1);			
		WfIterator iterator = fromBlob(data);
		return iterator;
		}
	finally
	{
		if(rs != null) {
			try { rs.close(); } catch (SQLException ignore) {}
		}
	if(stmt != null) {
	try { stmt.close(); } catch (SQLException ignore) {}
		}
	}
}
	  
    /**
     * Stores an iterator for the payload, replacing any with the same name.
     */
    public static void setIterator(
            EnvironBase						env,
            ObjectId								payloadId,
            WfIterator<WfIterator.Properties, ?>	iterator)
    		throws SQLException {
    	WfPayloadIteratorRow row = new WfPayloadIteratorRow();
    	row.setPayloadId(payloadId);
    	row.setName(iterator.getProperties().getName());
    	row.setData(toBlob(iterator));
    	// Deleting first keeps the (payloadId, name) uniqueness constraint from rejecting the
    	// insert when an iterator of that name already exists. Delete and insert are separate
    	// statements on the env connection, so whether they act as one unit depends on the
    	// caller's transaction.
    	delete(env, payloadId, iterator.getProperties().getName());
    	insert(env, row);
    }
    
    public static byte[] toBlob(WfIterator iterator) {
    	ObjectOutputStream oos = null;
    	try {
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	oos = new ObjectOutputStream(baos);
			// Closing before toByteArray flushes buffered serialization data into baos; the second
			// close in finally then has nothing left to do.
			oos.writeObject(iterator);
			oos.close();
			return baos.toByteArray();
		}
		catch (Exception e) {
			// Any failure, such as a NotSerializableException, is wrapped in VgnRuntimeException,
			// so callers do not handle checked exceptions.
			throw new VgnRuntimeException(e);
		}
		finally {
    		try { oos.close(); } catch (Exception ignore) { }
		}
    }
    
    public static WfIterator fromBlob(byte[] blob) {
    	ObjectInputStream ois = null;
    	try {
    		ois = new ObjectInputStream(new ByteArrayInputStream(blob));
			// The blob must hold an object written by toBlob. Any other content, or a class change
			// that breaks deserialization, surfaces as VgnRuntimeException.
			return (WfIterator)ois.readObject();
		}
		catch (Exception e) {
			throw new VgnRuntimeException(e);
		}
		finally {
    		try { ois.close(); } catch (Exception ignore) { }
		}
    }

}
