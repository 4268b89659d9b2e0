package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteNameSiteUrlData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteRow;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for vgnAsSite: the row operations of AsSiteBase, the lookups of SiteDao, and the
 * site queries the site logic and persistors use.
 */
public class AsSiteDao extends SiteDao
{
    private static final String SQL_SITES_BY_CONTENT_TYPE = "select distinct sct.siteId from "
            + "vgnAsSiteContentType sct, vgnAsSiteContentTypeAssoc a "
            + "where a.siteContentTypeId = sct.id and a.contentTypeId = ?";

    private static final String SQL_SITES_BY_DESCRIPTOR = "select siteId from vgnAsSiteContentType "
            + "where siteDescriptorId = ?";

    private static final String SQL_CUSTOM_ELIGIBLE = "select count(*) from "
            + "vgnAsSiteContentType sct, vgnAsSiteContentTypeAssoc a, vgnAsObjectType t "
            + "where sct.siteId = ? and a.siteContentTypeId = sct.id and t.id = a.contentTypeId "
            + "and t.eligibilitiesClassName is not null";

    private static final String SQL_LOCALE_IN_USE = "select count(*) from vgnSiteLocalizationInfo "
            + "where locale = ?";

    private static final String SQL_COUNT = "select count(*) from " + TABLE_NAME;

    private static final String SQL_DUP = "select " + COL_NAME + ", " + COL_SITEURL + " from "
            + TABLE_NAME + " where (upper(" + COL_NAME + ") = upper(?) or upper(" + COL_SITEURL
            + ") = upper(?))";

    /**
     * Copies every column of the site data into a new row, as for an insert.
     */
    public static AsSiteRow dataToRow(SiteData siteData)
    {
        AsSiteRow row = new AsSiteRow();
        AppObjectId cid = siteData.getId();
        row.setId(cid == null || cid.getId() == null ? null : new ObjectId(cid.getId()));
        row.setName(siteData.getName());
        row.setDescription(siteData.getDescription());
        row.setHomeChannelId(toObjectId(siteData.getHomeChannelId()));
        row.setUnassignedContentChannelId(toObjectId(siteData.getUnassignedContentChannelId()));
        row.setArchivedContentChannelId(toObjectId(siteData.getArchivedContentChannelId()));
        row.setApplicationAssetsChannelId(toObjectId(siteData.getApplicationAssetsChannelId()));
        VCMGUID dwf = siteData.getWfDeployId();
        row.setWfDeployId(dwf == null || dwf.getId() == null ? null : new ObjectId(dwf.getId()));
        row.setSiteUrl(siteData.getSiteUrl());
        row.setIsTemplate(siteData.getTemplate());
        row.setAppInstanceName(siteData.getAppInstanceName());
        PublishPolicy pp = siteData.getPublishPolicy();
        row.setPublishPolicy(pp == null ? null : pp.toString());
        row.setTtl(siteData.getTtl());
        row.setStalePagePolicy(siteData.getStalePagePolicy());
        row.setDefaultTemplate(toObjectId(siteData.getDefaultTemplate()));
        row.setDefaultTheme(toObjectId(siteData.getDefaultTheme()));
        row.setThumbnail(toObjectId(siteData.getThumbnail()));
        row.setTemplateSpec(siteData.getTemplateSpec());
        row.setDefaultLayout(toObjectId(siteData.getDefaultLayout()));
        row.setUnderConstruction(siteData.getUnderConstruction());
        row.setWrapperSpec(siteData.getWrapperSpec());
        row.setMgmtUrlScheme(toObjectId(siteData.getMgmtUrlScheme()));
        row.setDeliveryUrlScheme(toObjectId(siteData.getDeliveryUrlScheme()));
        row.setDescriptor(siteData.getDescriptorXml());
        row.setResponsiveOptions(toObjectId(siteData.getResponsiveOptions()));
        row.setRegionResponsiveOptions(toObjectId(siteData.getRegionResponsiveOptions()));
        return row;
    }

    private static ObjectId toObjectId(ChannelRef cr)
    {
        return cr == null || cr.getId() == null ? null : new ObjectId(cr.getId());
    }

    private static ObjectId toObjectId(ManagedObjectVCMRef ref)
    {
        return ref == null ? null : ref.getObjectId();
    }

    /** The name of the site, null when no site has this id. */
    public static String getSiteNameFromSiteRef(SiteRef siteRef) throws SQLException
    {
        return getNameFromId(siteRef);
    }

    /** The number of sites. */
    public static int countSite() throws SQLException
    {
        return count(SQL_COUNT, null);
    }

    /** True when a site other than siteId (any site, when siteId is null) has this name. */
    public static boolean exists(EnvironBase env, ObjectId siteId, String name) throws SQLException
    {
        String sql = "select count(*) from " + TABLE_NAME + " where " + COL_NAME + " = ?"
                + (siteId == null ? "" : " and " + COL_ID + " != ?");
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = env.getConnection().prepareStatement(sql);
            stmt.setString(1, name);
            if (siteId != null)
            {
                AsServerObjectId.setParameter(stmt, 2, siteId);
            }
            rs = stmt.executeQuery();
            return rs.next() && rs.getInt(1) > 0;
        }
        finally
        {
            close(rs, stmt, null);
        }
    }

    /** True when a site is localized in this locale. */
    public static boolean exists(AsLocaleRef localeRef) throws SQLException
    {
        return count(SQL_LOCALE_IN_USE, localeRef.getId()) > 0;
    }

    /**
     * A site, other than siteRef, whose name or URL equals the given one ignoring case; null when
     * there is none.
     */
    public static SiteNameSiteUrlData getDupSiteByNameOrUrl(String name, String siteUrl,
            SiteRef siteRef) throws SQLException
    {
        String sql = SQL_DUP + (siteRef == null ? "" : " and " + COL_ID + " != ?");
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, name);
            stmt.setString(2, siteUrl);
            if (siteRef != null)
            {
                stmt.setString(3, siteRef.getId());
            }
            rs = stmt.executeQuery();
            return rs.next() ? new SiteNameSiteUrlData(rs.getString(1), rs.getString(2)) : null;
        }
        finally
        {
            close(rs, stmt, conn);
        }
    }

    /** The sites whose content type set holds this content type. */
    public static SiteRef[] getSiteIdsByContentTypeId(ContentTypeRef contentTypeRef)
            throws SQLException
    {
        return siteRefs(SQL_SITES_BY_CONTENT_TYPE, contentTypeRef.getId());
    }

    /** The sites that use this content type as their site descriptor. */
    public static SiteRef[] getSiteIdsByDescriptorContentTypeId(ContentTypeRef contentTypeRef)
            throws SQLException
    {
        return siteRefs(SQL_SITES_BY_DESCRIPTOR, contentTypeRef.getId());
    }

    /** True when a content type of the site names its own eligibilities class. */
    public static boolean hasCustomEligibleContentTypes(SiteRef siteRef) throws SQLException
    {
        return count(SQL_CUSTOM_ELIGIBLE, siteRef.getId()) > 0;
    }

    /** The stored responsive options of the site, null when none. */
    public static ManagedObjectVCMRef getResponsiveOptionsFromSiteRef(EnvironBase env,
            SiteRef siteRef) throws SQLException
    {
        return objectRef(env, COL_RESPONSIVEOPTIONS, siteRef);
    }

    /** The stored region responsive options of the site, null when none. */
    public static ManagedObjectVCMRef getRegionResponsiveOptionsFromSiteRef(EnvironBase env,
            SiteRef siteRef) throws SQLException
    {
        return objectRef(env, COL_REGIONRESPONSIVEOPTIONS, siteRef);
    }

    private static ManagedObjectVCMRef objectRef(EnvironBase env, String column, SiteRef siteRef)
            throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = env.getConnection().prepareStatement("select " + column + " from "
                    + TABLE_NAME + " where " + COL_ID + " = ?");
            stmt.setString(1, siteRef.getId());
            rs = stmt.executeQuery();
            ObjectId id = rs.next() ? AsServerObjectId.fromResultSet(rs, 1) : null;
            return id == null ? null : new ManagedObjectVCMRef(id);
        }
        finally
        {
            close(rs, stmt, null);
        }
    }

    private static SiteRef[] siteRefs(String sql, String param) throws SQLException
    {
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        List<SiteRef> result = new ArrayList<SiteRef>();
        try
        {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, param);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                result.add(new SiteRef(rs.getString(1)));
            }
        }
        finally
        {
            close(rs, stmt, conn);
        }
        return result.toArray(new SiteRef[result.size()]);
    }

    private static int count(String sql, String param) throws SQLException
    {
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(sql);
            if (param != null)
            {
                stmt.setString(1, param);
            }
            rs = stmt.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
        }
        finally
        {
            close(rs, stmt, conn);
        }
    }

    private static void close(ResultSet rs, PreparedStatement stmt, Connection conn)
    {
        try { if (rs != null) rs.close(); } catch (SQLException ignore) { }
        try { if (stmt != null) stmt.close(); } catch (SQLException ignore) { }
        try { if (conn != null) conn.close(); } catch (SQLException ignore) { }
    }
}
