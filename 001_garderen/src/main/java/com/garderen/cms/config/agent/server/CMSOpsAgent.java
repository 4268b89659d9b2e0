package com.garderen.cms.config.agent.server;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.FileSourceBundleFlags;
import com.garderen.cms.client.common.FileSourceQuery;
import com.garderen.cms.client.common.FileSourceWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.ProjectWhereClause;
import com.garderen.cms.client.common.StaticFileDeploymentType;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSSystem;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.StringQueryOp;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runs the content management operations of the configuration actions on file sources, their
 * scans, projects, object types, deployment types and default deployment type mappings, through
 * the CMS, CMSSystem and QueryOps beans. File sources are named by name. Object types are named
 * by type code and listed by type name (the last part of the JNDI name). Static file mappings
 * belong to a file source and map a file extension to a deployment type; record mappings map a
 * data source to a deployment type and belong to the default file source, which records fall back
 * to. Failures are thrown as ConfigException.
 */
public class CMSOpsAgent implements ICMSOpsAgent
{
    private static final CMSObjectType STATIC_FILE_TYPE = CMSConstantsBase.StaticFile.TYPE;
    private static final CMSObjectType RECORD_TYPE = CMSConstantsBase.Record.TYPE;
    private static final CMSObjectType FILE_SOURCE_TYPE = CMSConstantsBase.FileSource.TYPE;

    private CMS mCMS;

    public CMSOpsAgent()
    {
    }

    private CMS getCMS() throws Exception
    {
        if (mCMS == null)
            mCMS = new CMS();
        return mCMS;
    }

    private static ConfigException toConfigException(Exception ex)
    {
        return (ex instanceof ConfigException) ? (ConfigException) ex : new ConfigException(ex);
    }

    //----------------------------------------------------------
    // Queries

    private int count(CMSObjectQuery query) throws Exception
    {
        return getCMS().getQueryOps().getObjectCount(query);
    }

    private CMSObjectBundle[] run(CMSObjectQuery query) throws Exception
    {
        QueryOps queryOps = getCMS().getQueryOps();
        int count = queryOps.getObjectCount(query);
        if (count <= 0)
            return new CMSObjectBundle[0];
        return queryOps.runObjectQuery(query, count);
    }

    private FileSourceQuery fileSourceQuery(FileSourceWhereClause where, boolean withMappings)
            throws Exception
    {
        FileSourceQuery query = new FileSourceQuery();
        FileSourceBundleFlags flags = new FileSourceBundleFlags();
        flags.setId();
        flags.setName();
        flags.setMountPath();
        flags.setDeletePending();
        flags.setScanId();
        if (withMappings)
            flags.setDefaultDeploymentTypeList();
        query.setReturns(flags);
        if (where != null)
            query.setWhereClause(where);
        return query;
    }

    private FileSourceBundle[] getFileSourceBundles(FileSourceWhereClause where, boolean withMappings)
            throws Exception
    {
        CMSObjectBundle[] found = run(fileSourceQuery(where, withMappings));
        FileSourceBundle[] bundles = new FileSourceBundle[found.length];
        for (int i = 0; i < found.length; i++)
            bundles[i] = (FileSourceBundle) found[i];
        return bundles;
    }

    private static FileSourceWhereClause nameIs(String name)
    {
        FileSourceWhereClause where = new FileSourceWhereClause();
        where.checkName(StringQueryOp.EQUAL, name);
        return where;
    }

    private ObjectId getFileSourceId(String name) throws Exception
    {
        ObjectId id = getCMS().findObjectIdByName(name, FILE_SOURCE_TYPE);
        if (id == null)
            throw new ConfigException("No file source named " + name);
        return id;
    }

    /**
     * The server's object type of the type code.
     */
    private CMSObjectType getObjectType(String typeCode) throws Exception
    {
        CMSObjectType[] types = getCMS().getObjectTypes(false);
        for (int i = 0; i < types.length; i++) {
            if (typeCode.equals(types[i].getTypeCode()))
                return types[i];
        }
        throw new ConfigException("Unknown object type code " + typeCode);
    }

    //----------------------------------------------------------
    // File sources

    /**
     * Creates the file source on the mount path; the last argument (description or configuration
     * id) has no file source property to go to and is not stored.
     */
    public void createStaticFileSource(String name, String path, Boolean cachePublic, String fsCfgId)
            throws ConfigException
    {
        try
        {
            FileSourceBundle bundle = new FileSourceBundle();
            bundle.setName(name);
            bundle.setMountPath(path);
            bundle.setCMSWritable(cachePublic.booleanValue());
            getCMS().createObject(bundle);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    /**
     * Marks the file source for delete, which the server requires first, then deletes it.
     */
    public void removeStaticFileSource(String name) throws ConfigException
    {
        try
        {
            ObjectId id = getFileSourceId(name);
            new CMSSystem().markFileSourceForDelete(id);
            getCMS().deleteObject(id);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    /**
     * True if no file source is mounted on the path yet (mount paths are kept canonical).
     */
    public Boolean isValidMountPath(String path) throws ConfigException
    {
        try
        {
            FileSourceWhereClause where = new FileSourceWhereClause();
            where.checkMountPath(StringQueryOp.EQUAL, new File(path).getCanonicalPath());
            return Boolean.valueOf(count(fileSourceQuery(where, false)) == 0);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public String[] getSFList() throws ConfigException
    {
        return getFileSourceNames();
    }

    public String[] getFileSourceNames() throws ConfigException
    {
        try
        {
            FileSourceBundle[] bundles = getFileSourceBundles(null, false);
            String[] names = new String[bundles.length];
            for (int i = 0; i < bundles.length; i++)
                names[i] = bundles[i].getName();
            return names;
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public Boolean verifyFileSource(String name) throws ConfigException
    {
        try
        {
            return Boolean.valueOf(count(fileSourceQuery(nameIs(name), false)) > 0);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    /**
     * Maps each file source name to its row: name, mount path, delete pending, scan id (empty
     * without a scan).
     */
    public Hashtable getFSBundles() throws ConfigException
    {
        try
        {
            Hashtable result = new Hashtable();
            FileSourceBundle[] bundles = getFileSourceBundles(null, false);
            for (int i = 0; i < bundles.length; i++) {
                ObjectId scanId = bundles[i].getScanId();
                ArrayList row = new ArrayList();
                row.add(bundles[i].getName());
                row.add(bundles[i].getMountPath());
                row.add(String.valueOf(bundles[i].getDeletePending()));
                row.add((scanId == null || scanId.isNull()) ? "" : scanId.toString());
                result.put(bundles[i].getName(), row);
            }
            return result;
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    //----------------------------------------------------------
    // Scans (named by their file source)

    public void createStaticFileSourceScan(String fileSourceName, Integer period, Integer periodType,
            Long delay, String projectPath, Boolean isActive, Integer filesPerTask,
            String[] excludePaths, String excludeExts) throws ConfigException
    {
        try
        {
            getCMS().createScan(getFileSourceId(fileSourceName), period.intValue(),
                                periodType.intValue(), delay.longValue(), projectPath,
                                isActive.booleanValue(), filesPerTask.intValue(), excludePaths,
                                excludeExts);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public void removeStaticFileSourceScan(String fileSourceName) throws ConfigException
    {
        try
        {
            getCMS().removeScan(getFileSourceId(fileSourceName));
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public Boolean scanExists(String fileSourceName) throws ConfigException
    {
        try
        {
            FileSourceBundle[] bundles = getFileSourceBundles(nameIs(fileSourceName), false);
            if (bundles.length == 0)
                throw new ConfigException("No file source named " + fileSourceName);
            ObjectId scanId = bundles[0].getScanId();
            return Boolean.valueOf(scanId != null && !scanId.isNull());
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    //----------------------------------------------------------
    // Projects

    public String[] getProjectPathList() throws ConfigException
    {
        try
        {
            ProjectQuery query = new ProjectQuery();
            ProjectBundleFlags flags = new ProjectBundleFlags();
            flags.setProjectPath();
            query.setReturns(flags);
            CMSObjectBundle[] found = run(query);
            String[] paths = new String[found.length];
            for (int i = 0; i < found.length; i++)
                paths[i] = ((ProjectBundle) found[i]).getProjectPath();
            return paths;
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public int getProjectPathCount() throws ConfigException
    {
        try
        {
            return count(new ProjectQuery());
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public boolean projectPathExists(String path) throws ConfigException
    {
        try
        {
            ProjectQuery query = new ProjectQuery();
            ProjectWhereClause where = new ProjectWhereClause();
            where.checkProjectPath(StringQueryOp.EQUAL, path);
            query.setWhereClause(where);
            return count(query) > 0;
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    //----------------------------------------------------------
    // Data sources

    public String[] getDataSourceNames() throws ConfigException
    {
        return ConfigUtil.getDataSourceNames();
    }

    //----------------------------------------------------------
    // Object and deployment types

    /**
     * Asset types: type name to JNDI name; deployment type ids: type name to a table of
     * deployment type name to id.
     */
    public VCTDInfoBundle getAlltypes() throws ConfigException
    {
        try
        {
            CMSObjectType[] types = getCMS().getObjectTypes(false);
            CMSSystem system = new CMSSystem();
            Hashtable assets = new Hashtable();
            Hashtable ids = new Hashtable();
            for (int i = 0; i < types.length; i++) {
                String name = types[i].getTypeName();
                if (name == null)
                    continue;
                assets.put(name, types[i].getJNDIName());
                Hashtable dtIds = new Hashtable();
                DeploymentTypeInfo[] infos = system.getDeploymentTypeInfo(types[i]);
                for (int j = 0; j < infos.length; j++)
                    dtIds.put(infos[j].getName(), infos[j].getId());
                ids.put(name, dtIds);
            }
            VCTDInfoBundle bundle = new VCTDInfoBundle();
            bundle.setAssetType(assets);
            bundle.setDeploymentTypeIds(ids);
            return bundle;
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    /**
     * Type code to type name of the server's object types; the flag is passed on as the server's
     * entity-beans-only filter (callers pass "deployable only").
     */
    public Hashtable getObjectTypes(Boolean inclInactive) throws ConfigException
    {
        try
        {
            CMSObjectType[] types = getCMS().getObjectTypes(inclInactive.booleanValue());
            Hashtable result = new Hashtable();
            for (int i = 0; i < types.length; i++) {
                if (types[i].getTypeCode() != null && types[i].getTypeName() != null)
                    result.put(types[i].getTypeCode(), types[i].getTypeName());
            }
            return result;
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public String getStaticFileTypeName() throws ConfigException
    {
        return STATIC_FILE_TYPE.getTypeName();
    }

    public String getRecordTypeName() throws ConfigException
    {
        return RECORD_TYPE.getTypeName();
    }

    /**
     * Without built-ins, the system deployment types of static files (CMSNative, VgnScript) are
     * left out.
     */
    public String[] getDeploymentTypes(String ot, Boolean inclBuiltin) throws ConfigException
    {
        try
        {
            CMSObjectType type = getObjectType(ot);
            String[] names = getCMS().getDeploymentTypes(type);
            if (inclBuiltin.booleanValue() || !type.equals(STATIC_FILE_TYPE))
                return names;
            ArrayList list = new ArrayList();
            for (int i = 0; i < names.length; i++) {
                if (!StaticFileDeploymentType.CMS_NATIVE_STR.equals(names[i])
                        && !StaticFileDeploymentType.VGN_SCRIPT_STR.equals(names[i]))
                    list.add(names[i]);
            }
            return (String[]) list.toArray(new String[list.size()]);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public void createDeploymentType(String objectType, String depType) throws ConfigException
    {
        try
        {
            getCMS().createDeploymentType(getObjectType(objectType), depType);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public void removeDeploymentType(String objectType, String depType) throws ConfigException
    {
        try
        {
            getCMS().removeDeploymentType(getObjectType(objectType), depType);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    //----------------------------------------------------------
    // Default deployment type mappings

    /**
     * The mapping key to deployment type entries of the type in the file source's list.
     */
    private static Hashtable mappingsOf(FileSourceBundle bundle, CMSObjectType type)
    {
        Hashtable result = new Hashtable();
        DefaultDeploymentType[] ddts = bundle.getDefaultDeploymentTypeList();
        for (int i = 0; ddts != null && i < ddts.length; i++) {
            if (type.equals(ddts[i].getObjectType()))
                result.put(ddts[i].getObjectKey(), ddts[i].getDeploymentType());
        }
        return result;
    }

    /**
     * For static files: file source name to a table of file extension to deployment type (file
     * sources with mappings only). For other types (records): data source to deployment type, as
     * set on the default file source.
     */
    public Hashtable getDefaultDeploymentTypeMappings(String ot) throws ConfigException
    {
        try
        {
            CMSObjectType type = getObjectType(ot);
            if (type.equals(STATIC_FILE_TYPE)) {
                Hashtable result = new Hashtable();
                FileSourceBundle[] bundles = getFileSourceBundles(null, true);
                for (int i = 0; i < bundles.length; i++) {
                    Hashtable mappings = mappingsOf(bundles[i], type);
                    if (!mappings.isEmpty())
                        result.put(bundles[i].getName(), mappings);
                }
                return result;
            }
            FileSourceBundleFlags flags = new FileSourceBundleFlags();
            flags.setDefaultDeploymentTypeList();
            CMS cms = getCMS();
            FileSourceBundle bundle = (FileSourceBundle) cms.getBundle(cms.getDefaultFileSourceId(), flags);
            return mappingsOf(bundle, type);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    /**
     * Maps the file extension to the deployment type for static files of the file source.
     */
    public void createStaticFileDDTMapping(String fileSource, String depType, String extension)
            throws ConfigException
    {
        try
        {
            getCMS().addDefaultDeploymentType(getFileSourceId(fileSource), STATIC_FILE_TYPE,
                                              depType, extension);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public void removeStaticFileDDTMapping(String fileSource, String mapId) throws ConfigException
    {
        try
        {
            getCMS().removeDefaultDeploymentType(getFileSourceId(fileSource), STATIC_FILE_TYPE, mapId);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    /**
     * Maps the data source to the deployment type for records, on the default file source.
     */
    public void createRecordDDTMapping(String dataSource, String dDestType) throws ConfigException
    {
        try
        {
            CMS cms = getCMS();
            cms.addDefaultDeploymentType(cms.getDefaultFileSourceId(), RECORD_TYPE, dDestType, dataSource);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }

    public void removeRecordDDTMapping(String dataSource) throws ConfigException
    {
        try
        {
            CMS cms = getCMS();
            cms.removeDefaultDeploymentType(cms.getDefaultFileSourceId(), RECORD_TYPE, dataSource);
        }
        catch (Exception ex)
        {
            throw toConfigException(ex);
        }
    }
}
