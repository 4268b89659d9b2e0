package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.dbms.EnvironBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Queries on the content instance pages (the pages of the site's content types) and their formats.
 */
public class ExtCIPageDao
{
    private static final String SQL_EXISTS_WITH_FORMAT = "select count(*) from "
            + "vgnAsSiteContentType sct, vgnAsSiteContentTypeAssoc a, "
            + ExtCIPageFormatDao.TABLE_NAME + " f, vgnAsMoMetaData m "
            + "where sct.siteId = ? and a.siteContentTypeId = sct.id and f."
            + ExtCIPageFormatDao.COL_CIPAGEID + " = a.pageId and f."
            + ExtCIPageFormatDao.COL_FORMATNAME + " = m.name and m.contentMgmtId = ?";

    /**
     * True when a content instance page of the site uses the format. Like the channel page format
     * check, false without a query when either argument is null; the connection stays open.
     */
    public static boolean existsWithCIPageFormat(EnvironBase env, SiteRef siteRef,
            ManagedObjectVCMRef formatId) throws SQLException
    {
        if (siteRef == null || formatId == null)
        {
            return false;
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = env.getConnection().prepareStatement(SQL_EXISTS_WITH_FORMAT);
            stmt.setString(1, siteRef.getId());
            stmt.setString(2, formatId.getId());
            rs = stmt.executeQuery();
            return rs.next() && rs.getInt(1) > 0;
        }
        finally
        {
            try { if (rs != null) rs.close(); } catch (SQLException ignore) { }
            try { if (stmt != null) stmt.close(); } catch (SQLException ignore) { }
        }
    }
}
