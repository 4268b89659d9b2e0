package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EpSubscriptionsDao extends EpSubscriptionsBase
{
	/**
	 * Matches every dtId for the given epId and ctId, unlike remove, which needs the full triple.
	 */
	static final String SQL_RemoveAllSubsForContentType = 
		"delete from vgnEpSubscriptions where "
	    + " epId = ? AND ctId = ? ";
	
	/**
	 * Removes all subscriptions for the specified content type, for the 
	 * specified EP.
	 * 
	 * @param argEpId - EP whose subscriptions will be removed
	 * @param argCtId - content type to remove subscriptions for
	 * @throws SQLException
	 */
	public static void removeAllSubscriptionsForContentType(EnvironBase env, ObjectId argEpId, int argCtId) 
	    	throws SQLException
	{
	  Connection conn = env.getConnection();
	  // Prepared outside the try; if prepare fails, there is no statement to close.
	  PreparedStatement stmt = conn.prepareStatement( SQL_RemoveAllSubsForContentType );
		
	  try
	  { 
		int n = 1;
		ServerObjectId.setParameter( stmt, n++, argEpId );
		
		stmt.setInt( n++, argCtId );

		stmt.executeUpdate();
		
	  }
	  finally
	  {
	    if ( stmt != null )
	    {
		  try { stmt.close(); } catch (SQLException ignore) {}
	    }
	  }
	}
	
}
