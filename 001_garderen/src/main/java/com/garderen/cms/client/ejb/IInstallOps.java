package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * Functions to install and configure the CMS.
 */
public interface IInstallOps
{
    /**
     * Also the prefix of IInstallOpsRemote.JNDI. Check isInstalled first, since install sets up a
     * new CMS and init is for one that is already installed.
     */
    String MAPPED_NAME         = "InstallOps";
    
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL  = "com.garderen.cms.server.ejb.InstallOpsBean";
    
    /**
     * Check if the CMS is installed.
     * @return true if the database is installed.
     */
    boolean isInstalled()
    throws CMSException;

    /**
     * Install the CMS.
     */
    void install(String name)
    throws CMSException;

     /**
     * Init an already installed CMS.
     */
    void init(String name)
    throws CMSException;

    /**
     * Uninstall the CMS.
     */
    void uninstall()
    throws CMSException;

    /**
     * Uninstall the CMS.
     */
    void uninstall(boolean fullInstall)
    throws CMSException;

     /**
     * Import workflow defs. These will either be imported,
     * or updated to be current if they exist
     */
    void importWf()
    throws CMSException;

    /**
     * Update a given record source's base schema description.  This method should
     * only be used in extreem cases of ammending a base schema definition.
     *
     * @param recordSourceId The id of the record source.
     * @param schema The schema to be used as the data sources new base schema.
     */
    void updateRecordSourceSchema(ObjectId recordSourceId, String schema)
    throws CMSException;

    /**
     * Force a local recovery of the CMS.
     */
    void recover()
    throws CMSException;
}
