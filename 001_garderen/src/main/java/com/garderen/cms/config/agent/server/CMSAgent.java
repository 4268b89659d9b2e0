package com.garderen.cms.config.agent.server;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.EpOps;
import com.garderen.cms.client.javabean.InstallOps;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.util.GUID;

/**
 * Runs the content management operations of the configuration actions on stages, content
 * distribution servers (CDS) and endpoints (delivery agents). The EPInfoBundle names the object by
 * its configuration id (stage by name); the work is done through the EpOps and InstallOps beans
 * (and the install's first step through the ConfigOps bean).
 * Operations returning a ConfigStatus report a failure as an error status; the others throw
 * ConfigException.
 */
public class CMSAgent
{
    public CMSAgent()
    {
    }

    private EpOps getEpOps() throws Exception
    {
        return new CMS().getEpOps();
    }

    //----------------------------------------------------------
    // Install

    /**
     * Installs the configuration server's tables and space first (step 1's CreateTables through
     * the ConfigOps bean), then the content management tables and data for the given system
     * user, then initializes them with the default file source directory.
     */
    public ConfigStatus install(String systemUser, String fileSourceDir)
    {
        try
        {
            IConfigOps configOps = (IConfigOps) OpsFactory.create(IConfigOps.class);
            ConfigStatus status;
            try
            {
                status = configOps.installTables(false);
            }
            finally
            {
                configOps.remove();
            }
            if (!status.isOK())
            {
                return status;
            }
            InstallOps installOps = new CMS().getInstallOps();
            installOps.install(systemUser);
            installOps.init(fileSourceDir);
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus uninstall(boolean deleteAuth)
    {
        try
        {
            new CMS().getInstallOps().uninstall(deleteAuth);
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    //----------------------------------------------------------
    // Ids

    public GUID getStageId(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().getStageId(epInfo.getStageName());
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    public GUID getCDSIdFromConfigId(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().getCDSIdFromConfigId(epInfo.getCDSCfgId());
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    public GUID getEPIdFromConfigId(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().getEPIdFromConfigId(epInfo.getEPCfgId());
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    //----------------------------------------------------------
    // Stage

    public ConfigStatus registerStage(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().registerStage(epInfo.getStageCfgId(), epInfo.getStageName());
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus unregisterStage(EPInfoBundle epInfo)
    {
        return unregisterStage(epInfo, false);
    }

    /**
     * With force true the stage is removed even where a normal unregister would refuse.
     */
    public ConfigStatus unregisterStage(EPInfoBundle epInfo, boolean force)
    {
        try
        {
            GUID stageId = getStageId(epInfo);
            if (force)
                getEpOps().forceUnregisterStage(stageId);
            else
                getEpOps().unregisterStage(stageId);
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus restartStage(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().restartStage(getStageId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    //----------------------------------------------------------
    // CDS

    /**
     * Registers the CDS under the stage named in the bundle.
     */
    public ConfigStatus registerCDS(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().registerCDS(epInfo.getCDSCfgId(), epInfo.getCDSName(), getStageId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus unregisterCDS(EPInfoBundle epInfo)
    {
        return unregisterCDS(epInfo, false);
    }

    public ConfigStatus unregisterCDS(EPInfoBundle epInfo, boolean force)
    {
        try
        {
            GUID cdsId = getCDSIdFromConfigId(epInfo);
            if (force)
                getEpOps().forceUnregisterCDS(cdsId);
            else
                getEpOps().unregisterCDS(cdsId);
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus restartCDS(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().restartCDS(getCDSIdFromConfigId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    //----------------------------------------------------------
    // Endpoint

    /**
     * Registers the endpoint under the CDS of the bundle (with the server's default chunk size)
     * and stores the bundle's parameters as its init parameters.
     */
    public ConfigStatus registerEP(EPInfoBundle epInfo)
    {
        try
        {
            EpOps epOps = getEpOps();
            GUID epId = epOps.registerEP(epInfo.getEPCfgId(), epInfo.getEPName(),
                                         getCDSIdFromConfigId(epInfo), 0);
            if (epInfo.getParams() != null)
                epOps.setEPInitParams(epId, epInfo.getParams());
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus unregisterEP(EPInfoBundle epInfo)
    {
        return unregisterEP(epInfo, false);
    }

    public ConfigStatus unregisterEP(EPInfoBundle epInfo, boolean force)
    {
        try
        {
            GUID epId = getEPIdFromConfigId(epInfo);
            if (force)
                getEpOps().forceUnregisterEP(epId);
            else
                getEpOps().unregisterEP(epId);
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus setEPInitParams(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().setEPInitParams(getEPIdFromConfigId(epInfo), epInfo.getParams());
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus restartEP(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().restartEP(getEPIdFromConfigId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus takeEPOffline(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().takeEPOffline(getEPIdFromConfigId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus resumeEP(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().resumeEP(getEPIdFromConfigId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus resyncEP(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().resyncEP(getEPIdFromConfigId(epInfo));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Abandons the job the endpoint is suspended on, at the CDS too if the bundle says so, and
     * marks the endpoint to go offline if the bundle says so.
     */
    public ConfigStatus abandonJobAtEP(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().abandonJobAtEP(getEPIdFromConfigId(epInfo), null,
                                      epInfo.getAbandonAtCds(), epInfo.getTakeEPOffline());
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Aborts the job the endpoint is suspended on, like abandonJobAtEP.
     */
    public ConfigStatus abortJobAtEP(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().abortJobAtEP(getEPIdFromConfigId(epInfo), null,
                                    epInfo.getAbandonAtCds(), epInfo.getTakeEPOffline());
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public boolean pingEP(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().pingEP(getEPIdFromConfigId(epInfo));
        }
        catch (ConfigException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    public boolean isEPOffline(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().isEPOffline(getEPIdFromConfigId(epInfo));
        }
        catch (ConfigException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    public boolean isEPSuspended(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().isEPSuspended(getEPIdFromConfigId(epInfo));
        }
        catch (ConfigException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    public boolean isEPCoordinated(EPInfoBundle epInfo) throws ConfigException
    {
        try
        {
            return getEpOps().isCoordinatedEP(getEPIdFromConfigId(epInfo));
        }
        catch (ConfigException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    //----------------------------------------------------------
    // Subscriptions

    /**
     * Subscribes the endpoint to the content type (JNDI name) for the deployment type id of the
     * bundle; "-1" is passed on as is and means every deployment type.
     */
    public ConfigStatus addSubscription(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().addSubscription(getEPIdFromConfigId(epInfo),
                                       CMSObjectType.getInstance(epInfo.getContentType()),
                                       Integer.parseInt(epInfo.getDepType()));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus removeSubscription(EPInfoBundle epInfo)
    {
        try
        {
            getEpOps().removeSubscription(getEPIdFromConfigId(epInfo),
                                          CMSObjectType.getInstance(epInfo.getContentType()),
                                          Integer.parseInt(epInfo.getDepType()));
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }
}
