/*
 * Converts SiteDisplayViewAssocData into a SiteDisplayViewAssocRow, and deletes rows by site
 * content type through a connection the caller supplies.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.cms.server.dao.SiteDisplayViewAssocBase;
import com.garderen.cms.server.dao.SiteDisplayViewAssocRow;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SiteDisplayViewAssocDao extends SiteDisplayViewAssocBase
{
    /**
     * A null id, site content type reference or display view reference becomes a null field on the
     * row. The id and the site content type are wrapped in new ObjectIds from their string ids,
     * while the display view references give their ObjectId directly.
     */
    public static SiteDisplayViewAssocRow dataToRow(SiteDisplayViewAssocData data)
    throws ApplicationException
    {
        SiteDisplayViewAssocRow row = new SiteDisplayViewAssocRow();
        AppObjectId id = data.getId();
        row.setId(id == null ? null : new ObjectId(id.getId()));
        SiteContentTypeRef siteContentTypeRef = data.getSiteContentTypeRef();
        row.setSiteContentTypeId(siteContentTypeRef == null ? null : new ObjectId(siteContentTypeRef.getId()));
        row.setProviderName(data.getProviderName());
        row.setProviderContentType(data.getProviderContentType());
        row.setMultiItem(data.getMultiItem());
        ManagedObjectVCMRef singleItemDVId = data.getSingleItemDisplayViewId();
        row.setSingleItemDisplayViewId(singleItemDVId == null ? null : singleItemDVId.getObjectId());
        ManagedObjectVCMRef multiItemDVId = data.getMultiItemDisplayViewId();
        row.setMultiItemDisplayViewId(multiItemDVId == null ? null : multiItemDVId.getObjectId());
        return row;
    }

    /**
     * Deletes every row for the given site content type, and matching no rows is not an error. The
     * table name is resolved per environment. Only the statement is closed here, and the
     * connection stays with the caller's env.
     */
    public static void removeBySiteCtId(EnvironBase env, ObjectId siteCtId)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement
                ("delete from " + getTableName(env) + " where "
                     + "siteContentTypeId" + " = ?"
                );
            int n = 1;
            ServerObjectId.setParameter(pstmt, n++, siteCtId);
            pstmt.executeUpdate();
        }
        finally
        {
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

}
