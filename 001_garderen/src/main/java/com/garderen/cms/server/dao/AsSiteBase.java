/*
 * Stores and loads rows of the vgnAsSite table as AsSiteRow objects through static JDBC methods.
 * The data methods take their connection from the EnvironBase and never commit or close it. Every
 * SQL string here names the same 26 columns in one fixed order, and each method binds or reads
 * values by a running index n that must follow that order exactly. The three CLOB columns
 * templateSpec, wrapperSpec and descriptor take a two-step path when the DBMS object flags a value
 * as special. The statement writes the DBMS's CLOB initializer in that column's slot, and
 * updateClobColumn then writes the value into the row matched by id.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The base class used to create classes that support
 * operations on rows of the vgnAsSite table.
 */
public class AsSiteBase
{
    /**
     * vgnAsSite table name.
     */
    public static final String  TABLE_NAME 		                    = "vgnAsSite";
    /**
     * vgnAsSite .id column name.
     */
    public static final String  COL_ID 			                    = "id";
    /**
     * vgnAsSite .name column name.
     */
    public static final String  COL_NAME 		                    = "name";
    /**
     * vgnAsSite .description column name.
     */
    public static final String  COL_DESCRIPTION 		            = "description";
    /**
     * vgnAsSite .homeChannelId column name.
     */
    public static final String  COL_HOMECHANNELID 		            = "homeChannelId";
    /**
     * vgnAsSite .unassignedContentChannelId column name.
     */
    public static final String  COL_UNASSIGNEDCONTENTCHANNELID 		= "unassignedContentChannelId";
    /**
     * vgnAsSite .archivedContentChannelId column name.
     */
    public static final String  COL_ARCHIVEDCONTENTCHANNELID            = "archivedContentChannelId";
    /**
     * vgnAsSite .applicationAssetsChannelId column name.
     */
    public static final String  COL_APPLICATIONASSETSCHANNELID          = "applicationAssetsChannelId";
    /**
     * vgnAsSite .wfDeployId column name.
     */
    public static final String  COL_WFDEPLOYID 		                    = "wfDeployId";
    /**
     * vgnAsSite .siteUrl column name.
     */
    public static final String  COL_SITEURL 		                    = "siteUrl";
    /**
     * vgnAsSite .isTemplate column name.
     */
    public static final String  COL_ISTEMPLATE 		                    = "isTemplate";
    /**
     * vgnAsSite .appInstanceName column name.
     */
    public static final String  COL_APPINSTANCENAME                     = "appInstanceName";
    /**
     * vgnAsSite .publishPolicy column name.
     */
    public static final String  COL_PUBLISHPOLICY                       = "publishPolicy";
    /**
     * vgnAsSite .ttl column name.
     */
    public static final String  COL_TTL 		                        = "ttl";
    /**
     * vgnAsSite .stalePagePolicy column name.
     */
    public static final String  COL_STALEPAGEPOLICY                     = "stalePagePolicy";
    /**
     * vgnAsSite .defaultTemplate column name.
     */
    public static final String  COL_DEFAULTTEMPLATE                     = "defaultTemplate";
    /**
     * vgnAsSite .defaultTheme column name.
     */
    public static final String  COL_DEFAULTTHEME 		                = "defaultTheme";
    /**
     * vgnAsSite .thumbnail column name.
     */
    public static final String  COL_THUMBNAIL                           = "thumbnail";    
    /**
     * vgnAsSite .templateSpec column name.
     */
    public static final String  COL_TEMPLATESPEC                        = "templateSpec";
    /**
     * vgnAsSite .defaultLayout column name.
     */
    public static final String  COL_DEFAULTLAYOUT                       = "defaultLayout";
    /**
     * vgnAsSite .underConstruction column name.
     */
    public static final String  COL_UNDERCONSTRUCTION                   = "underConstruction";
    /**
     * vgnAsSite .wrapperSpec column name.
     */
    public static final String  COL_WRAPPERSPEC                         = "wrapperSpec";
    /**
     * vgnAsSite .mgmtUrlScheme column name.
     */
    public static final String  COL_MGMTURLSCHEME                       = "mgmtUrlScheme";
    /**
     * vgnAsSite .deliveryUrlScheme column name.
     */
    public static final String  COL_DELIVERYURLSCHEME                   = "deliveryUrlScheme";
    /**
     * vgnAsSite .descriptor column name.
     */
    public static final String  COL_DESCRIPTOR                          = "descriptor";    
    /**
     * vgnAsSite .responsiveOptions column name.
     */
    public static final String	COL_RESPONSIVEOPTIONS                   = "responsiveOptions";
    /**
     * vgnAsSite .regionResponsiveOptions column name.
     */
    public static final String  COL_REGIONRESPONSIVEOPTIONS             = "regionResponsiveOptions";


    /**
     * All members are static, so this constructor has nothing to set up. The constants above name
     * the columns, but the SQL below spells the names out literally, so renaming a constant leaves
     * the SQL unchanged.
     */
    public AsSiteBase()
    {
    }

    /**
     * Install method to create the table, add a unique constraint
     * on id and apply the DBMS specific volatile setting, if any.
     * @throws java.sql.SQLException
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        // Declared outside the try so the finally block can close whichever statement is still
        // open when a step fails. Each step that succeeds closes its own statement and resets this
        // to null, so no statement is closed twice.
        PreparedStatement stmt = null;
        try
        {
            // The connection comes from the environment and is neither committed nor closed here;
            // its lifetime belongs to the caller.
            Connection conn = env.getConnection();

            // Column types come from the DBMS object, so one definition serves every database it
            // supports. Object-id columns are 40-character CHAR, text columns use ASCII or general
            // string types with fixed widths, the two flags use the bit type, and templateSpec,
            // wrapperSpec and descriptor use the CLOB type. Optional columns take the DBMS's
            // nullable() text; required ones are written as not null.
            stmt = conn.prepareStatement(
			    "create table " + TABLE_NAME + " ("
			    + "id " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			    + "name " + env.getDbms().getAsciiStringType(75) + " " + "not null" + ", "
			    + "description " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", "
			    + "homeChannelId " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			    + "unassignedContentChannelId " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			    + "archivedContentChannelId " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			    + "applicationAssetsChannelId " + env.getDbms().getCharType(40) + " " + "not null" + ", "
			    + "wfDeployId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "siteUrl " + env.getDbms().getAsciiStringType(255) + " " + "not null" + ", "
			    + "isTemplate " + env.getDbms().getBitType() + " " + "not null" + ", "
			    + "appInstanceName " + env.getDbms().getAsciiStringType(75) + " " + env.getDbms().nullable() + ", "
			    + "publishPolicy " + env.getDbms().getAsciiStringType(32) + " " + "not null" + ", "
			    + "ttl " + env.getDbms().getAsciiStringType(400) + " " + env.getDbms().nullable() + ", "
			    + "stalePagePolicy " + env.getDbms().getAsciiStringType(10) + " " + env.getDbms().nullable() + ", "
			    + "defaultTemplate " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "defaultTheme " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "thumbnail " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "templateSpec " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", "
			    + "defaultLayout " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "underConstruction " + env.getDbms().getBitType() + " " + "not null" + ", "
			    + "wrapperSpec " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", "
			    + "mgmtUrlScheme " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "deliveryUrlScheme " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "descriptor " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", "
			    + "responsiveOptions " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
			    + "regionResponsiveOptions " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");
            stmt.executeUpdate();
            // An error while closing is ignored so that it cannot mask the fact that the create
            // succeeded.
            try { stmt.close(); } catch (SQLException ignore) { }
            stmt = null;

            // The unique constraint on id is added by a separate statement after the create. If it
            // fails, the table created above stays in place, because nothing here drops it.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (id)");
            stmt.executeUpdate();
            try { stmt.close(); } catch (SQLException ignore) { }
            stmt = null;

		    // An empty string from getVolatile means the DBMS has no such setting, and no third
		    // statement runs.
		    String volatileSql = env.getDbms().getVolatile(TABLE_NAME);
		    if ( volatileSql.length() > 0 )
		    {
                stmt = conn.prepareStatement(volatileSql);
                stmt.executeUpdate();
                try { stmt.close(); } catch (SQLException ignore) { }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            // The exception is rethrown unchanged. The finally block still closes any open
            // statement before the exception leaves the method.
            throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Uninstall method to drop the table.
     * Note that no SQLException is raised if the drop operation fails.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();

            // The drop is a single statement with no existence check, so running uninstall where
            // the table is absent only prints the error.
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            // Any SQLException is printed to standard error and swallowed, whether it comes from
            // getting the connection, preparing the drop or running it. A caller therefore cannot
            // tell a dropped table from one that was never there.
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Returns the TABLE_NAME string for the current table name.
     */
    public static String getTableName(boolean isSnapshot)
    {
        // The isSnapshot flag is ignored; both overloads return the same fixed name, so every
        // statement here works on vgnAsSite.
        return TABLE_NAME;
    }

    /**
     * Returns the TABLE_NAME string for the current table name.
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        // The environment is not consulted and nothing here throws, despite the declared
        // SQLException; callers always get TABLE_NAME.
        return TABLE_NAME;
    }

    /**
     * Inserts 1 row into the database.
     * @throws java.sql.SQLException
     */
    public static void insert(EnvironBase env, AsSiteRow row)
        throws SQLException
    {
	    // Each CLOB value is checked once, up front. When the DBMS flags a value as special, it is
	    // not bound as a parameter but written after the insert. These three flags therefore steer
	    // both the SQL text and the parameter numbering below.
	    boolean special_TemplateSpec = env.getDbms().isClobSpecial(row.getTemplateSpec());
	    boolean special_WrapperSpec  = env.getDbms().isClobSpecial(row.getWrapperSpec());
	    boolean special_Descriptor   = env.getDbms().isClobSpecial(row.getDescriptor());

	    // The insert and the follow-up CLOB updates use this same connection, so the second step
	    // can find the row written by the first.
	    Connection conn = env.getConnection();

	    PreparedStatement stmt = null;
	    try
	    {
		 	// The values list has 17 plain placeholders, then the templateSpec slot at position
		 	// 18, two more, the wrapperSpec slot at 21, two more, the descriptor slot at 24 and
		 	// the last two, for 26 columns in all. A special CLOB's slot holds the DBMS
		 	// initializer text instead of a ?, leaving one parameter fewer for each special CLOB.
		 	stmt = conn.prepareStatement(
                "insert into " + AsSiteBase.getTableName(env) + " "
			    + "(id, name, description, homeChannelId, unassignedContentChannelId, archivedContentChannelId, applicationAssetsChannelId, wfDeployId, siteUrl, isTemplate, appInstanceName, publishPolicy, ttl, stalePagePolicy, defaultTemplate, defaultTheme, thumbnail, templateSpec, defaultLayout, underConstruction, wrapperSpec, mgmtUrlScheme, deliveryUrlScheme, descriptor, responsiveOptions, regionResponsiveOptions) "
			    + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			    + (special_TemplateSpec ? env.getDbms().getClobInitializer() + "" : "?") + ", ?, ?, "
			    + (special_WrapperSpec ? env.getDbms().getClobInitializer() + "" : "?") + ", ?, ?, "
			    + (special_Descriptor ? env.getDbms().getClobInitializer() + "" : "?") + ", ?, ?)");

		    // n is the next parameter index and advances only for slots that emitted a ?. Example:
		    // if templateSpec is special, its setString is skipped. defaultLayout then binds at 18
		    // instead of 19, and regionResponsiveOptions at 25 instead of 26.
		    int n = 1;
		    // The five object-id columns declared not null are bound with the two-argument
		    // setParameter. The object-id columns declared nullable in install pass true as a
		    // third argument.
		    ServerObjectId.setParameter(stmt, n++, row.getId());
		    stmt.setString(n++, row.getName());
		    stmt.setString(n++, row.getDescription());
		    ServerObjectId.setParameter(stmt, n++, row.getHomeChannelId());
		    ServerObjectId.setParameter(stmt, n++, row.getUnassignedContentChannelId());
		    ServerObjectId.setParameter(stmt, n++, row.getArchivedContentChannelId());
		    ServerObjectId.setParameter(stmt, n++, row.getApplicationAssetsChannelId());
		    ServerObjectId.setParameter(stmt, n++, row.getWfDeployId(), true);
		    stmt.setString(n++, row.getSiteUrl());
		    // The flag is stored as 1 or 0 in the bit column; the readers below turn it back into
		    // a boolean with getBoolean.
		    stmt.setInt(n++, row.getIsTemplate() ? 1 : 0);
		    stmt.setString(n++, row.getAppInstanceName());
		    stmt.setString(n++, row.getPublishPolicy());
		    stmt.setString(n++, row.getTtl());
		    stmt.setString(n++, row.getStalePagePolicy());
		    ServerObjectId.setParameter(stmt, n++, row.getDefaultTemplate(), true);
		    ServerObjectId.setParameter(stmt, n++, row.getDefaultTheme(), true);
		    ServerObjectId.setParameter(stmt, n++, row.getThumbnail(), true);
		    if(!special_TemplateSpec)
		        stmt.setString(n++, row.getTemplateSpec());
		    ServerObjectId.setParameter(stmt, n++, row.getDefaultLayout(), true);
		    stmt.setInt(n++, row.getUnderConstruction() ? 1 : 0);
		    if(!special_WrapperSpec)
		        stmt.setString(n++, row.getWrapperSpec());
		    ServerObjectId.setParameter(stmt, n++, row.getMgmtUrlScheme(), true);
		    ServerObjectId.setParameter(stmt, n++, row.getDeliveryUrlScheme(), true);
		    if(!special_Descriptor)
		        stmt.setString(n++, row.getDescriptor());
		    ServerObjectId.setParameter(stmt, n++, row.getResponsiveOptions(), true);
		    ServerObjectId.setParameter(stmt, n++, row.getRegionResponsiveOptions(), true);

		    // A duplicate id fails here against the unique constraint from install. The exception
		    // then leaves the method after the finally block, and the CLOB updates below never
		    // run.
		    stmt.executeUpdate();
	    }
	    finally
	    {
		if (stmt != null)
		    {
		        try { stmt.close(); } catch (SQLException ignore) { }
		    }
	    }

	    // don't do updateClob if Clobs can be initialized at insert
	    if(special_TemplateSpec)
	    {
	        // The CLOB update finds the row by the string form of its id. This step needs the
	        // insert above to have succeeded and row.getId() to be non-null.
	        Object args[] = { row.getId().toString() };
	        env.getDbms().updateClobColumn(
	            conn,
			    AsSiteBase.getTableName(env),
			    "templateSpec",
			    "where id = ?",
			    args,
			    row.getTemplateSpec());
	    }

	    // don't do updateClob if Clobs can be initialized at insert
	    if(special_WrapperSpec)
	    {
	        // Same two-step write as for templateSpec, run only when wrapperSpec was flagged
	        // special; each CLOB column gets its own update call.
	        Object args[] = { row.getId().toString() };
	        env.getDbms().updateClobColumn(
	            conn,
			    AsSiteBase.getTableName(env),
			    "wrapperSpec",
			    "where id = ?",
			    args,
			    row.getWrapperSpec());
	    }

	    // don't do updateClob if Clobs can be initialized at insert
	    if(special_Descriptor)
	    {
	        // Last of the deferred CLOB writes. If an earlier one throws, this one is skipped, and
	        // the column keeps whatever the initializer put there during the insert.
	        Object args[] = { row.getId().toString() };
	        env.getDbms().updateClobColumn(
	            conn,
			    AsSiteBase.getTableName(env),
			    "descriptor",
			    "where id = ?",
			    args,
			    row.getDescriptor());
	    }
    }

    /**
     * Updates 1 row related to the primary key columns in the
     * database.  If row is not modified then do nothing.
     * @throws java.sql.SQLException
     */
    public static void updateByPrimaryKey(EnvironBase env,
        AsSiteRow row)
        throws SQLException
    {
        // A row with no recorded changes sends no SQL at all, not even a check that the id exists.
        if(!row.modified())
            return; // if no columns are changing then no op.

        // The special check is made only for CLOB columns that are changing. A CLOB that is not
        // modified stays false and is left out of the statement entirely.
        boolean special_TemplateSpec = row.modTemplateSpec() ? env.getDbms().isClobSpecial(row.getTemplateSpec()) : false;
	    boolean special_WrapperSpec  = row.modWrapperSpec() ? env.getDbms().isClobSpecial(row.getWrapperSpec()) : false;
	    boolean special_Descriptor   = row.modDescriptor() ? env.getDbms().isClobSpecial(row.getDescriptor()) : false;

        Connection conn = env.getConnection();
        // The SET list is built in the fixed column order, and sep keeps the comma off the first
        // entry. Example: with only name and ttl modified, the text is update vgnAsSite set name =
        // ?,ttl = ? where id = ?. That binds name at 1, ttl at 2 and id at 3.
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update " + AsSiteBase.getTableName(env) + " set ");

        // id is never added to the SET list and appears only in the where clause, so this method
        // cannot change a row's key.
        if(row.modName())
        {
            buf.append(sep + "name = ?");
            sep = ",";
        }
        if(row.modDescription())
        {
            buf.append(sep + "description = ?");
            sep = ",";
        }
        if(row.modHomeChannelId())
        {
            buf.append(sep + "homeChannelId = ?");
            sep = ",";
        }
        if(row.modUnassignedContentChannelId())
        {
            buf.append(sep + "unassignedContentChannelId = ?");
            sep = ",";
        }
        if(row.modArchivedContentChannelId())
        {
            buf.append(sep + "archivedContentChannelId = ?");
            sep = ",";
        }
        if(row.modApplicationAssetsChannelId())
        {
            buf.append(sep + "applicationAssetsChannelId = ?");
            sep = ",";
        }
        if(row.modWfDeployId())
        {
            buf.append(sep + "wfDeployId = ?");
            sep = ",";
        }
        if(row.modSiteUrl())
        {
            buf.append(sep + "siteUrl = ?");
            sep = ",";
        }
        if(row.modIsTemplate())
        {
            buf.append(sep + "isTemplate = ?");
            sep = ",";
        }
        if(row.modAppInstanceName())
        {
            buf.append(sep + "appInstanceName = ?");
            sep = ",";
        }
        if(row.modPublishPolicy())
        {
            buf.append(sep + "publishPolicy = ?");
            sep = ",";
        }
        if(row.modTtl())
        {
            buf.append(sep + "ttl = ?");
            sep = ",";
        }
        if(row.modStalePagePolicy())
        {
            buf.append(sep + "stalePagePolicy = ?");
            sep = ",";
        }
        if(row.modDefaultTemplate())
        {
            buf.append(sep + "defaultTemplate = ?");
            sep = ",";
        }
        if(row.modDefaultTheme())
        {
            buf.append(sep + "defaultTheme = ?");
            sep = ",";
        }
        if(row.modThumbnail())
        {
            buf.append(sep + "thumbnail = ?");
            sep = ",";
        }
        if(row.modTemplateSpec())
        {
            // A special CLOB is set to the DBMS initializer here and gets its value later through
            // updateClobColumn; any other modified CLOB gets an ordinary placeholder.
            buf.append(sep + "templateSpec = " + (special_TemplateSpec ? env.getDbms().getClobInitializer() + "" : "?"));
            sep = ",";
        }
        if(row.modDefaultLayout())
        {
            buf.append(sep + "defaultLayout = ?");
            sep = ",";
        }
        if(row.modUnderConstruction())
        {
            buf.append(sep + "underConstruction = ?");
            sep = ",";
        }
        if(row.modWrapperSpec())
        {
            // Same choice as for templateSpec: either the initializer text or a placeholder,
            // depending on the special flag computed at the top.
            buf.append(sep + "wrapperSpec = " + (special_WrapperSpec ? env.getDbms().getClobInitializer() + "" : "?"));
            sep = ",";
        }
        if(row.modMgmtUrlScheme())
        {
            buf.append(sep + "mgmtUrlScheme = ?");
            sep = ",";
        }
        if(row.modDeliveryUrlScheme())
        {
            buf.append(sep + "deliveryUrlScheme = ?");
            sep = ",";
        }
        if(row.modDescriptor())
        {
            buf.append(sep + "descriptor = " + (special_Descriptor ? env.getDbms().getClobInitializer() + "" : "?"));
            sep = ",";
        }
        if(row.modResponsiveOptions())
        {
            buf.append(sep + "responsiveOptions = ?");
            sep = ",";
        }
        if(row.modRegionResponsiveOptions())
        {
            buf.append(sep + "regionResponsiveOptions = ?");
            sep = ",";
        }

        // The key goes last in the text, so it is also bound last, after every changed column.
        buf.append(" where id = ?");

        PreparedStatement stmt = null;
        try
        {
            // The binds below repeat the mod checks in exactly the order used to build the text.
            // Adding a column means changing both sequences in step; otherwise values land in the
            // wrong columns.
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;

            if(row.modName())
            	stmt.setString(n++, row.getName());

            if(row.modDescription())
            	stmt.setString(n++, row.getDescription());

            if(row.modHomeChannelId())
            	ServerObjectId.setParameter(stmt, n++, row.getHomeChannelId());

            if(row.modUnassignedContentChannelId())
            	ServerObjectId.setParameter(stmt, n++, row.getUnassignedContentChannelId());

            if(row.modArchivedContentChannelId())
            	ServerObjectId.setParameter(stmt, n++, row.getArchivedContentChannelId());

            if(row.modApplicationAssetsChannelId())
            	ServerObjectId.setParameter(stmt, n++, row.getApplicationAssetsChannelId());

            // Nullable object-id columns pass true here, as in insert; the four required channel
            // ids above do not.
            if(row.modWfDeployId())
            	ServerObjectId.setParameter(stmt, n++, row.getWfDeployId(), true);

            if(row.modSiteUrl())
            	stmt.setString(n++, row.getSiteUrl());

            if(row.modIsTemplate())
            	stmt.setInt(n++, row.getIsTemplate() ? 1 : 0);

            if(row.modAppInstanceName())
            	stmt.setString(n++, row.getAppInstanceName());

            if(row.modPublishPolicy())
            	stmt.setString(n++, row.getPublishPolicy());

            if(row.modTtl())
            	stmt.setString(n++, row.getTtl());

            if(row.modStalePagePolicy())
            	stmt.setString(n++, row.getStalePagePolicy());

            if(row.modDefaultTemplate())
            	ServerObjectId.setParameter(stmt, n++, row.getDefaultTemplate(), true);

            if(row.modDefaultTheme())
            	ServerObjectId.setParameter(stmt, n++, row.getDefaultTheme(), true);

            if(row.modThumbnail())
            	ServerObjectId.setParameter(stmt, n++, row.getThumbnail(), true);

            // don't do set parameter if Clobs can take large strings
            if(row.modTemplateSpec() && !special_TemplateSpec)
	            stmt.setString(n++, row.getTemplateSpec());

            if(row.modDefaultLayout())
            	ServerObjectId.setParameter(stmt, n++, row.getDefaultLayout(), true);

            if(row.modUnderConstruction())
            	stmt.setInt(n++, row.getUnderConstruction() ? 1 : 0);

            // don't do set parameter if Clobs can take large strings
            if(row.modWrapperSpec() && !special_WrapperSpec)
                stmt.setString(n++, row.getWrapperSpec());

            if(row.modMgmtUrlScheme())
            	ServerObjectId.setParameter(stmt, n++, row.getMgmtUrlScheme(), true);

            if(row.modDeliveryUrlScheme())
            	ServerObjectId.setParameter(stmt, n++, row.getDeliveryUrlScheme(), true);

            // don't do set parameter if Clobs can take large strings
            if(row.modDescriptor() && !special_Descriptor)
	            stmt.setString(n++, row.getDescriptor());

            if(row.modResponsiveOptions())
            	ServerObjectId.setParameter(stmt, n++, row.getResponsiveOptions(), true);

            if(row.modRegionResponsiveOptions())
            	ServerObjectId.setParameter(stmt, n++, row.getRegionResponsiveOptions(), true);

            // With k changed columns bound, the id takes index k+1; in the name and ttl example
            // that is 3. The update count is not checked, so an id with no matching row updates
            // nothing and raises no error.
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        }
        finally
        {
            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }

        // don't do updateClob if Clobs can take large strings
        if(row.modTemplateSpec() && special_TemplateSpec)
        {
	        // The deferred CLOB write runs only after the main update's statement is closed, and
	        // only for a CLOB that is both modified and special.
	        Object args[] = { row.getId().toString() };
            env.getDbms().updateClobColumn(
                conn,
	    	    AsSiteBase.getTableName(env),
	    	    "templateSpec",
	    	    "where id = ?",
	    	    args,
	    	    row.getTemplateSpec());
        }

        // don't do updateClob if Clobs can take large strings
        if(row.modWrapperSpec() && special_WrapperSpec)
        {
	        // Runs only when wrapperSpec is both modified and special, with the same where id = ?
	        // match as above.
	        Object args[] = { row.getId().toString() };
            env.getDbms().updateClobColumn(
                conn,
	    	    AsSiteBase.getTableName(env),
	    	    "wrapperSpec",
	    	    "where id = ?",
	    	    args,
	    	    row.getWrapperSpec());
        }

        // don't do updateClob if Clobs can take large strings
        if(row.modDescriptor() && special_Descriptor)
        {
	        // Runs only when descriptor is both modified and special. If an earlier CLOB update
	        // throws, this one does not run.
	        Object args[] = { row.getId().toString() };
            env.getDbms().updateClobColumn(
                conn,
	    	    AsSiteBase.getTableName(env),
	    	    "descriptor",
	    	    "where id = ?",
	    	    args,
	    	    row.getDescriptor());
        }
    }

    /**
     * Removes 1 row related to the primary key columns from the
     * database.
     * @throws java.sql.SQLException
     */
    public static void removeByPrimaryKey(EnvironBase env,
        ObjectId id)
        throws SQLException
    {
        // Deletes the rows whose id matches; the unique constraint from install keeps that to at
        // most one. The deleted count is not returned, so removing an id that is absent is silent.
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
	        stmt = conn.prepareStatement(
                "delete from " + AsSiteBase.getTableName(env) + " "
			    + "where id = ?");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Tests if any row related to the primary key columns
     * exists in the database.
     * @throws java.sql.SQLException
     */
    public static boolean existsByPrimaryKey(EnvironBase env,
        ObjectId id)
        throws SQLException
    {
        // rc stays false unless the count query returns a row with a non-zero count.
        boolean rc = false;

        Connection conn = env.getConnection();
        // A count query returns one row, so the result is true exactly when the count is not zero.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + AsSiteBase.getTableName(env) + " "
            + "where id = ?");
        ResultSet rs = null;
        try
        {
    	    int n = 1;
    	    ServerObjectId.setParameter(stmt, n++, id);
    	    rs = stmt.executeQuery();

    	    // Returning here still runs the finally block, which closes the result set and the
    	    // statement.
    	    if(!rs.next())
    	        return false;

    	    rc = rs.getInt(1) != 0;
    	}
        finally
        {
            // The result set is closed before its statement, and each close swallows its own error
            // so one failure does not stop the other.
            if(rs != null)
            {
                try { rs.close(); } catch(SQLException ignore) { }
            }
            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }
        return rc;
    }

    /**
     * Fetch 0 or 1 row from the database based on the primary key
     * columns, filling the given AsSiteRow object.
     * Returns false if no row was found.
     * @throws java.sql.SQLException
     */
    public static boolean findByPrimaryKey(EnvironBase env,
        AsSiteRow row,
        ObjectId id)
        throws SQLException
    {
        // The select lists the same 26 columns in the same order as insert, and the reads below
        // depend on that order by position, not by name.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + "id, "
		    + "name, "
		    + "description, "
		    + "homeChannelId, "
		    + "unassignedContentChannelId, "
		    + "archivedContentChannelId, "
		    + "applicationAssetsChannelId, "
		    + "wfDeployId, "
		    + "siteUrl, "
		    + "isTemplate, "
		    + "appInstanceName, "
		    + "publishPolicy, "
		    + "ttl, "
		    + "stalePagePolicy, "
		    + "defaultTemplate, "
		    + "defaultTheme, "
		    + "thumbnail, "
		    + "templateSpec, "
		    + "defaultLayout, "
		    + "underConstruction, "
		    + "wrapperSpec, "
		    + "mgmtUrlScheme, "
		    + "deliveryUrlScheme, "
		    + "descriptor, "
		    + "responsiveOptions, "
		    + "regionResponsiveOptions from " + AsSiteBase.getTableName(env) + " "
		    + "where id = ?");
        ResultSet rs = null;
        int n;
        try
        {
	        n = 1;
	        ServerObjectId.setParameter(stmt, n++, id);
	        rs = stmt.executeQuery();

	        // On a miss, the row object is not touched and false is returned, so the caller must
	        // check the result before using the row.
	        if(!rs.next())
	            return false;

	        // n restarts at 1 because result-set columns are numbered apart from the single bind
	        // parameter used above.
	        n = 1;
	        row.setId(ServerObjectId.fromResultSet(rs, n++));
	        // Text columns are read through the DBMS object's getString, CLOB columns through
	        // getClobParameter and the two flags through getBoolean, matching how insert stored
	        // them.
	        row.setName(env.getDbms().getString(rs, n++));
	        row.setDescription(env.getDbms().getString(rs, n++));
	        row.setHomeChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setUnassignedContentChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setArchivedContentChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setApplicationAssetsChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setWfDeployId(ServerObjectId.fromResultSet(rs, n++));
	        row.setSiteUrl(env.getDbms().getString(rs, n++));
	        row.setIsTemplate(rs.getBoolean(n++));
	        row.setAppInstanceName(env.getDbms().getString(rs, n++));
	        row.setPublishPolicy(env.getDbms().getString(rs, n++));
	        row.setTtl(env.getDbms().getString(rs, n++));
	        row.setStalePagePolicy(env.getDbms().getString(rs, n++));
	        row.setDefaultTemplate(ServerObjectId.fromResultSet(rs, n++));
	        row.setDefaultTheme(ServerObjectId.fromResultSet(rs, n++));
	        row.setThumbnail(ServerObjectId.fromResultSet(rs, n++));
	        // templateSpec is the 18th column. Its position here must match the select list; a
	        // shift would pass each later value to the wrong setter.
	        row.setTemplateSpec(env.getDbms().getClobParameter(rs, n++));
	        row.setDefaultLayout(ServerObjectId.fromResultSet(rs, n++));
	        row.setUnderConstruction(rs.getBoolean(n++));
	        row.setWrapperSpec(env.getDbms().getClobParameter(rs, n++));
	        row.setMgmtUrlScheme(ServerObjectId.fromResultSet(rs, n++));
	        row.setDeliveryUrlScheme(ServerObjectId.fromResultSet(rs, n++));
	        row.setDescriptor(env.getDbms().getClobParameter(rs, n++));
	        row.setResponsiveOptions(ServerObjectId.fromResultSet(rs, n++));
	        row.setRegionResponsiveOptions(ServerObjectId.fromResultSet(rs, n++));

	        // clean() is called only when a row was found, and only after all 26 setters have run.
	        row.clean();
	    }
        finally
        {
            if(rs != null)
            {
                try { rs.close(); } catch(SQLException ignore) { }
            }
            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }
        return true;
    }

    /**
     * Fetch 0 or 1 row from the database based on the primary key
     * columns, locking it when not in auto-commit mode, and filling
     * the given AsSiteRow object.
     * Returns false if no row was found.
     * @throws java.sql.SQLException
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env,
        AsSiteRow row,
        ObjectId id) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        // Both lock fragments start empty. In auto-commit mode the query matches
        // findByPrimaryKey's apart from spacing, and no lock text is sent.
        String withRowLockSql = new String();
        String forRowLockSql  = new String();

        // The DBMS object supplies lock text only when auto-commit is off, so any lock it requests
        // belongs to the caller's open transaction.
        if( !conn.getAutoCommit() )
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql  = env.getDbms().getForRowLock();
        }

        // withRowLockSql goes right after the table name and forRowLockSql after the where clause,
        // giving the DBMS object two places for its locking syntax. Either fragment may be empty.
        PreparedStatement stmt = conn.prepareStatement( "select "
            + "id, "
		    + "name, "
		    + "description, "
		    + "homeChannelId, "
		    + "unassignedContentChannelId, "
		    + "archivedContentChannelId, "
		    + "applicationAssetsChannelId, "
		    + "wfDeployId, "
		    + "siteUrl, "
		    + "isTemplate, "
		    + "appInstanceName, "
		    + "publishPolicy, "
		    + "ttl, "
		    + "stalePagePolicy, "
		    + "defaultTemplate, "
		    + "defaultTheme, "
		    + "thumbnail, "
		    + "templateSpec, "
		    + "defaultLayout, "
		    + "underConstruction, "
		    + "wrapperSpec, "
		    + "mgmtUrlScheme, "
		    + "deliveryUrlScheme, "
		    + "descriptor, "
		    + "responsiveOptions, "
		    + "regionResponsiveOptions from " + AsSiteBase.getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql );
        ResultSet rs = null;
        int n;
        try
        {
	        n = 1;
	        ServerObjectId.setParameter(stmt, n++, id);
	        rs = stmt.executeQuery();

	        // As in findByPrimaryKey, a miss returns false without touching the row.
	        if(!rs.next())
	            return false;

	        // This extraction is the same as in findByPrimaryKey and extractRow. A column added to
	        // the table must be added to all three, at the same position.
	        n = 1;
	        row.setId(ServerObjectId.fromResultSet(rs, n++));
	        row.setName(env.getDbms().getString(rs, n++));
	        row.setDescription(env.getDbms().getString(rs, n++));
	        row.setHomeChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setUnassignedContentChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setArchivedContentChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setApplicationAssetsChannelId(ServerObjectId.fromResultSet(rs, n++));
	        row.setWfDeployId(ServerObjectId.fromResultSet(rs, n++));
	        row.setSiteUrl(env.getDbms().getString(rs, n++));
	        row.setIsTemplate(rs.getBoolean(n++));
	        row.setAppInstanceName(env.getDbms().getString(rs, n++));
	        row.setPublishPolicy(env.getDbms().getString(rs, n++));
	        row.setTtl(env.getDbms().getString(rs, n++));
	        row.setStalePagePolicy(env.getDbms().getString(rs, n++));
	        row.setDefaultTemplate(ServerObjectId.fromResultSet(rs, n++));
	        row.setDefaultTheme(ServerObjectId.fromResultSet(rs, n++));
	        row.setThumbnail(ServerObjectId.fromResultSet(rs, n++));
	        row.setTemplateSpec(env.getDbms().getClobParameter(rs, n++));
	        row.setDefaultLayout(ServerObjectId.fromResultSet(rs, n++));
	        row.setUnderConstruction(rs.getBoolean(n++));
	        row.setWrapperSpec(env.getDbms().getClobParameter(rs, n++));
	        row.setMgmtUrlScheme(ServerObjectId.fromResultSet(rs, n++));
	        row.setDeliveryUrlScheme(ServerObjectId.fromResultSet(rs, n++));
	        row.setDescriptor(env.getDbms().getClobParameter(rs, n++));
	        row.setResponsiveOptions(ServerObjectId.fromResultSet(rs, n++));
	        row.setRegionResponsiveOptions(ServerObjectId.fromResultSet(rs, n++));
	        // clean() ends the fill here exactly as in findByPrimaryKey.
	        row.clean();
	    }
        finally
        {
            if(rs != null)
            {
                try { rs.close(); } catch(SQLException ignore) { }
            }
            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }
        return true;
    }

    /**
     * Fills an AsSiteRow object from the current row of a ResultSet.
     * @throws java.sql.SQLException
     */
    public static void extractRow(EnvironBase env,
        AsSiteRow row,
        ResultSet rs)
        throws SQLException
    {
        // The result set must already be positioned on a row and must carry the 26 columns in the
        // select order used above, starting at column 1. Any columns after the 26th are not read.
        int n;
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setDescription(env.getDbms().getString(rs, n++));
        row.setHomeChannelId(ServerObjectId.fromResultSet(rs, n++));
        row.setUnassignedContentChannelId(ServerObjectId.fromResultSet(rs, n++));
        row.setArchivedContentChannelId(ServerObjectId.fromResultSet(rs, n++));
        row.setApplicationAssetsChannelId(ServerObjectId.fromResultSet(rs, n++));
        row.setWfDeployId(ServerObjectId.fromResultSet(rs, n++));
        row.setSiteUrl(env.getDbms().getString(rs, n++));
        row.setIsTemplate(rs.getBoolean(n++));
        row.setAppInstanceName(env.getDbms().getString(rs, n++));
        row.setPublishPolicy(env.getDbms().getString(rs, n++));
        row.setTtl(env.getDbms().getString(rs, n++));
        row.setStalePagePolicy(env.getDbms().getString(rs, n++));
        row.setDefaultTemplate(ServerObjectId.fromResultSet(rs, n++));
        row.setDefaultTheme(ServerObjectId.fromResultSet(rs, n++));
        row.setThumbnail(ServerObjectId.fromResultSet(rs, n++));
        // CLOB columns go through getClobParameter here as in the find methods, so a caller's own
        // query must return templateSpec, wrapperSpec and descriptor at positions 18, 21 and 24.
        row.setTemplateSpec(env.getDbms().getClobParameter(rs, n++));
        row.setDefaultLayout(ServerObjectId.fromResultSet(rs, n++));
        row.setUnderConstruction(rs.getBoolean(n++));
        row.setWrapperSpec(env.getDbms().getClobParameter(rs, n++));
        row.setMgmtUrlScheme(ServerObjectId.fromResultSet(rs, n++));
        row.setDeliveryUrlScheme(ServerObjectId.fromResultSet(rs, n++));
        row.setDescriptor(env.getDbms().getClobParameter(rs, n++));
        row.setResponsiveOptions(ServerObjectId.fromResultSet(rs, n++));
        row.setRegionResponsiveOptions(ServerObjectId.fromResultSet(rs, n++));
        // Like the find methods, this ends with clean(), so a row filled from a caller's query
        // gets the same final call as one fetched by key.
        row.clean();
    }
}
