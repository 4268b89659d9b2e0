/*
 * Reads active reference-data rows (media classes, device classes, media formats, statuses, media
 * types, locales) from the WMM database and returns them as lists of string maps. list opens a
 * non-transactional connection and passes it to getMetadata. getMetadata picks a table and key
 * column for the requested type through getRefDataTableName and getRefDataPKColumnName, queries
 * the active rows and turns each row into a map keyed by the DATA_MAP_ constants.
 * isValidFormatType builds on list to check a format id against a category. Each call goes to the
 * database again, since nothing is cached and the class holds no state besides its logger.
 */
package com.garderen.wmm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.wmm.util.WMMUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used for getting metadata.
 */
public class ReferenceDataUtil {

    /* ref data columns */
    public static final String COLUMN_REF_DATA_REFNAME =  "REFNAME";
    /**
     * These column names, with REFNAME above, are read from every reference table by getMetadata;
     * STATUS also drives its where clause and REFNAME its sort order.
     */
    public static final String COLUMN_REF_DATA_REFCATEGORY =  "REFCATEGORY";
    public static final String COLUMN_REF_DATA_STATUS =  "STATUS";
    public static final String COLUMN_REF_DATA_REFKEY =  "REFKEY";

    /**
     * Keys of each row map built by getMetadata; callers such as isValidFormatType read entries
     * back through these same keys, so renaming one changes what every caller must look up.
     */
    public static final String DATA_MAP_ID =  "id";
    public static final String DATA_MAP_REFNAME =  "refname";
    public static final String DATA_MAP_REFCATEGORY =  "refcategory";
    /**
     * A REFCATEGORY value rather than a map key; it fits the refCategory argument of
     * isValidFormatType.
     */
    public static final String IMAGE_REFCATEGORY = "image";
    public static final String DATA_MAP_STATUS =  "status";
    public static final String DATA_MAP_REFKEY =  "refkey";

    /* logger */
    private static ContextLogger LOG = LoggingManager.getContextLogger(ReferenceDataUtil.class);

    /**
     * returns connection to WMM database.
     *
     * @return Conncetion object
     * @throws ConfigException
     */
    private static Connection getConnection()
        throws ConfigException {
        // A ConfigException from either call here propagates to list, which turns it into an
        // ApplicationException.
        String resourceName = WMMUtil.getConfiguredDBResourceName();
        if (LOG.isDebugEnabled()) {
            LOG.debug("WMM Resource name: " + resourceName);
        }
        // The caller owns the returned connection and must close it; list does so in its finally
        // block.
        return ConfigUtil.getNonTxConnection(resourceName);
    }

    /**
     * This method is used to check if format Type is valid.
     * @param formatType Format Type
     * @param refCategory  Ref Category
     * @return  true if formatType is valid
     * @throws ApplicationException  Exception
     */
    public static boolean isValidFormatType(String formatType, String refCategory)
        throws ApplicationException {

        // Loads every active media-format row; the result holds one list under the
        // REF_DATA_MEDIAFORMATS key.
        Map<String, List<Map<String, String>>> formatTypeData =
            list(WMMConstant.REF_DATA_MEDIAFORMATS);

        if (formatTypeData.containsKey(WMMConstant.REF_DATA_MEDIAFORMATS)) {
            List<Map<String, String>> valuesList =
                formatTypeData.get(WMMConstant.REF_DATA_MEDIAFORMATS);

            // A match needs the row id (read from the MEDIAFORMATTYPE column) to equal formatType
            // exactly, case included, and the row's REFCATEGORY to equal refCategory; a row with
            // id "A" and category "image" matches ("A", "image") but not ("A", "video") or ("a",
            // "image").
            for (Map<String, String> valueMap : valuesList) {
                String id = valueMap.get(DATA_MAP_ID);
                String category = valueMap.get(DATA_MAP_REFCATEGORY);
                if (id.equals(formatType) && refCategory.equals(category)) {
                    return true;
                }
            }
        }

        // Reached when no active row matches both values, including when the table has no active
        // rows at all.
        return false;
    }

    /**
     * static method to return the Hash Map of "mediatypevalues", "mediaclassvalues", "deviceclassvalues", "whichever is passed in"
     *         list of Hash Map of refKey, refCategory, refName, id
     * Returns a list of reference data entries based on the reference data type.
     *
     * @param refDataType
     *            "mediaformatvalues", "mediaclassvalues",
     *            "mediatypevalues", "whichever is passed in"
     * @return HashMap  list object
     * @throws ApplicationException ApplicationException
     */
    public static Map<String, List<Map<String, String>>> list(String refDataType)
        throws ApplicationException {

        // On a normal return the map has exactly one entry, keyed by refDataType as passed in,
        // while table selection ignores case: list("MEDIAFORMATVALUES") reads the media-format
        // table but stores the rows under "MEDIAFORMATVALUES", so a get with REF_DATA_MEDIAFORMATS
        // would return null.
        Map<String, List<Map<String, String>>> refData =
            new HashMap<String, List<Map<String, String>>>();

        Connection conn = null;
        try {
            conn = getConnection();
            // An ApplicationException from getMetadata is not caught here and reaches the caller,
            // but the finally block still closes the connection first.
            refData.put(refDataType, getMetadata(conn, refDataType));
        } catch (ConfigException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Error while getting Reference data", e);
            }
            // Only configuration failures are mapped here; SQL failures are mapped inside
            // getMetadata with a different message object.
            MsgObject msg = WMMMsg.getMsgObject("31");
            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
                WmmAssetUtil.class,
                msg);
        } finally {
            // A failure to close is logged and swallowed so it cannot replace the result or an
            // exception already in flight.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("Error while getting Reference data", e);
                }
            }
        }
        return refData;
    }

    /**
     * Gets the meta data.
     *
     * @param conn
     *            the conn
     * @param refDataType
     *            the ref data type
     *
     * @return the meta data
     *
     * @throws ApplicationException
     *             the application exception
     */
    private static List<Map<String, String>> getMetadata(
        Connection conn,
        String refDataType)
        throws ApplicationException {

        List<Map<String, String>> refDataList = null;
        Statement statement = null;
        ResultSet resultSet = null;

        try {
            // Table and key column are chosen by the same case-insensitive match on refDataType,
            // so both helper methods must list the same types.
            String tableName = getRefDataTableName(refDataType);
            statement =
                conn.createStatement(
                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            // Only rows whose STATUS is 'active' come back, sorted by REFNAME ascending, so
            // callers receive entries in name order.
            resultSet =
                statement.executeQuery(
                    "select * from "
                        + tableName
                        + " where "
                        + COLUMN_REF_DATA_STATUS
                        + " = 'active' "
                        + " order by "
                        + COLUMN_REF_DATA_REFNAME
                        + " asc ");
            // Created only after the query succeeds, so a normal return always gives a list, empty
            // when no row is active.
            refDataList = new ArrayList<Map<String, String>>();
            while (resultSet.next()) {
                Map<String, String> refDataItem =
                    new HashMap<String, String>();

                // The id comes from the type's own key column, for example MEDIAFORMATTYPE for
                // media formats, so every entry uses the same id key whatever its table.
                String id = resultSet.getString(
                    getRefDataPKColumnName(refDataType));
                String refName = resultSet.getString(COLUMN_REF_DATA_REFNAME);
                String refCategory = resultSet.getString(COLUMN_REF_DATA_REFCATEGORY);
                String status = resultSet.getString(COLUMN_REF_DATA_STATUS);
                String refKey;

                // For the locale type REFKEY is not read and the entry stores null under the
                // refkey key; every other type reads the REFKEY column.
                if (!WMMConstant.REF_DATA_LOCALE.equalsIgnoreCase(refDataType))
                {
                    refKey = resultSet.getString(COLUMN_REF_DATA_REFKEY);
                }
                else
                {
                    refKey = null;
                }

                refDataItem.put(DATA_MAP_ID, id);
                refDataItem.put(DATA_MAP_REFNAME, refName);
                refDataItem.put(DATA_MAP_REFCATEGORY, refCategory);
                refDataItem.put(DATA_MAP_STATUS, status);
                refDataItem.put(DATA_MAP_REFKEY, refKey);

                refDataList.add(refDataItem);
            }
        } catch (SQLException sqlExp) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Error while getting Reference data for " + refDataType,
                    sqlExp);
            }
            // Any SQL failure while querying or reading columns becomes an ApplicationException;
            // the connection itself is left for list to close.
            MsgObject msg = WMMMsg.getMsgObject("32");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
                WmmAssetUtil.class,
                msg);
        } finally {
            // The result set is closed before its statement; the connection stays open because
            // list owns it.
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqlE) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("Error while getting Reference data", sqlE);
                }
            }
        }
        return refDataList;
    }

    /**
     * static method to return the table name based upon type
     *
     * @param refDataType
     *            "mediaformatvalues", "mediaclassvalues", "mediaformatvalues",
     *            "mediatypevalues", "localevalues"
     *
     * @return table name based upon type
     */
    private static String getRefDataTableName(String refDataType) {
        // Returns the empty string when refDataType matches none of the six REF_DATA_ constants;
        // each comparison ignores case.
        String tableName = "";
        if (WMMConstant.REF_DATA_MEDIACLASS.equalsIgnoreCase(refDataType))
        {
            tableName = "DSX_MEDIA_TYPE_MEDIACLASS";
        }
        else if (WMMConstant.REF_DATA_DEVICECLASS.equalsIgnoreCase(refDataType))
        {
            tableName = "DSX_COMMON_TYPE_DEVICECLASS";
        }
        else if (WMMConstant.REF_DATA_MEDIAFORMATS.equalsIgnoreCase(refDataType))
        {
            tableName = "DSX_MEDIA_TYPE_MEDIAFORMAT";
        }
        else if (WMMConstant.REF_DATA_MEDIASTATUS.equalsIgnoreCase(refDataType))
        {
            tableName = "DSX_COMMON_STATUS";
        }
        else if (WMMConstant.REF_DATA_MEDIATYPE.equalsIgnoreCase(refDataType))
        {
            tableName = "DSX_MEDIA_TYPE_MEDIA";
        }
        else if (WMMConstant.REF_DATA_LOCALE.equalsIgnoreCase(refDataType))
        {
            tableName = "DSX_COMMON_TYPE_LOCALE";
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Ref Data Type: " + refDataType + " Table is " + tableName);
        }
        return tableName;
    }

    /**
     * static method to return the PK (primary key column name) of the reference
     * data type table
     *
     * @param refDataType
     *            "mediaformatvalues", "mediaclassvalues", "mediaformatvalues",
     *            "mediatypevalues", "localevalues"
     *
     * @return column name
     */
    private static String getRefDataPKColumnName(String refDataType) {
        // Follows the same types and order as getRefDataTableName, so a type added to one must be
        // added to the other; an unmatched type gives the empty string.
        String columnName = "";
        if (WMMConstant.REF_DATA_MEDIACLASS.equalsIgnoreCase(refDataType))
        {
            columnName = "MEDIACLASSTYPE";
        }
        else if (WMMConstant.REF_DATA_DEVICECLASS.equalsIgnoreCase(refDataType))
        {
            columnName = "DEVICECLASSTYPE";
        }
        else if (WMMConstant.REF_DATA_MEDIAFORMATS.equalsIgnoreCase(refDataType))
        {
            columnName = "MEDIAFORMATTYPE";
        }
        else if (WMMConstant.REF_DATA_MEDIASTATUS.equalsIgnoreCase(refDataType))
        {
            columnName = "STATUSID";
        }
        else if (WMMConstant.REF_DATA_MEDIATYPE.equalsIgnoreCase(refDataType))
        {
            columnName = "MEDIATYPE";
        }
        else if (WMMConstant.REF_DATA_LOCALE.equalsIgnoreCase(refDataType))
        {
            columnName = "LOCALETYPE";
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Ref Data Type: " + refDataType + " Table getRefDataPKColumnName is " + columnName);
        }
        return columnName;
    }

}
