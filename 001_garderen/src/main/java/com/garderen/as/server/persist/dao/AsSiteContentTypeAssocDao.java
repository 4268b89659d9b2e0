/*
 * Extends AsSiteContentTypeAssocBase with a conversion from client SiteContentTypeAssocData into
 * an AsSiteContentTypeAssocRow and a delete of every association under one site content type. The
 * conversion wraps each client id string in a new ObjectId, keeping absent ones null, while the
 * page id goes through ObjectId.asObjectId. The delete uses the inherited getTableName, binds
 * through ServerObjectId and leaves the connection to the caller.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteContentTypeAssocBase;
import com.garderen.cms.server.dao.AsSiteContentTypeAssocRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AsSiteContentTypeAssocDao extends AsSiteContentTypeAssocBase {

    public static AsSiteContentTypeAssocRow dataToRow(SiteContentTypeAssocData data) throws ApplicationException {
        AsSiteContentTypeAssocRow row = new AsSiteContentTypeAssocRow();
        AppObjectId cid = data.getId();
        row.setId(cid == null ? null : new ObjectId(cid.getId()));
        // The parent id is read from getParentData(), so data without parent data throws a
        // NullPointerException here.
        AppObjectId siteCtId = data.getParentData().getId();
        row.setSiteContentTypeId(siteCtId == null ? null : new ObjectId(siteCtId.getId()));
        ContentTypeRef ctr = data.getContentTypeId();
        row.setContentTypeId(ctr == null ? null : new ObjectId(ctr.getId()));
        // Unlike the other ids, pageId is not null-checked here and is handed straight to
        // ObjectId.asObjectId.
        row.setPageId(ObjectId.asObjectId(data.getPageId()));
        return row;
    }

    public static void removeBySiteCtId(EnvironBase env, ObjectId id) throws java.sql.SQLException {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try {
            // Deletes all associations for the given site content type in one statement; zero
            // matches raises no error.
            String sql = "delete from " + getTableName(env) + " " + "where siteContentTypeId = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

}
