/*
 * Describes the analysis server process, which owns three child containers: jobs, types and nodes.
 * It holds a fixed launch class, fixed security-manager JVM arguments and five integer tuning
 * variables read through ConversionHelper. Each child container, the HTTP component and the error
 * notifier is found by type among included or associated components and must occur exactly once or
 * a ConfigException is thrown. Job and node components reach this class through getParentId, and
 * it reaches the AE component the same way. delete removes the three child containers before the
 * server itself.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.rms.config.message.AEServerMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

public class AEServerComponent extends ManagedProcessComponent
{
    public static final String ROOT_STR = "cadispatch";

    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{95314A92-1EC4-4928-8B9C-D2F6454245F9}";
    
    public static final String NEW_WIZARD = "/com/garderen/rms/config/wizard/new" + ROOT_STR + ".xml";

    public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_cfg.xml";

    public static final String ASSOCIATION_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_assoc.xml";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AEServerCfgVar";

    public static final String CLASSNAME = "com.garderen.rms.ae.engine.server.AEServerListener";

    public static final String BINARYARGS = "-Djava.security.manager \"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"";

    public static final String TOMCAT_ARCHIVE = "vgnrmsanalysisserver.zip";

    public static final String SESSION_LAG_TIME = "SESSION_LAG_TIME";

    public static final String SESSION_OUTLIER = "SESSION_OUTLIER";

    public static final String FETCH_SIZE = "FETCH_SIZE";

    public static final String PRUNE_SIZE = "PRUNE_SIZE";

    public static final String INSERT_SIZE = "INSERT_SIZE";

    public AEServerComponent(String configId, IConfigSpaceCS cfgSpace)        
    {
        super(configId, TYPE_STR, cfgSpace);        
    }

    /**
     * Each child container is deleted in its own try block, so a missing container (the getters
     * throw when the count is not one) or a failed delete does not stop the others or the server's
     * own delete. Jobs are handled first, then types, then nodes.
     */
    public void delete()
        throws ConfigException
    {
        // delete contained jobs, types and nodes; failures are ignored
        try
        {
            getAEJobsComponent().delete();        
        }
        catch (ConfigException cex)
        {            
        }
        try
        {
            getAETypesComponent().delete();
        }
        catch (ConfigException cex)
        {            
        }
        try
        {
            getAENodesComponent().delete();
        }
        catch (ConfigException cex)
        {            
        }
        // Runs even when every child delete failed, so the server can be removed while children
        // remain.
        super.delete();
    }

    public MsgObject getLabelMsgObj() 
        throws ConfigException
    {
        return AEServerMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    public String getBinaryArgs() 
        throws ConfigException
    {
        return BINARYARGS;
    }
    
    public String getClassName() 
        throws ConfigException
    {
        return CLASSNAME;
    }
        
    public String[] getClassPathEntries() 
        throws ConfigException 
    {    
        // A fresh array on each call; the #INSTALL_DIR# tokens are left unexpanded.
        String[] classPathEntries = 
        {
           "#INSTALL_DIR#/lib", "#INSTALL_DIR#/bin", "#INSTALL_DIR#/jdbc"
        };
        return classPathEntries;
    }
    
    public String[] getClassPathEnvEntries() 
        throws ConfigException 
    {    
        return null;
    }
    
    public int getSessionLagTime()
        throws ConfigException    
    {
        // Each tuning getter reads the named variable and passes ConversionHelper a context string
        // such as "<configId>/SESSION_LAG_TIME" to identify the value being converted; the four
        // getters below work the same way.
        return ConversionHelper.toInteger(getVariableValue(SESSION_LAG_TIME), getConfigId() + "/" + SESSION_LAG_TIME);
    }

    public int getSessionOutlier()
        throws ConfigException    
    {
        return ConversionHelper.toInteger(getVariableValue(SESSION_OUTLIER), getConfigId() + "/" + SESSION_OUTLIER);
    }

    public int getFetchSize()
        throws ConfigException    
    {
        return ConversionHelper.toInteger(getVariableValue(FETCH_SIZE), getConfigId() + "/" + FETCH_SIZE);
    }

    public int getPruneSize()
        throws ConfigException    
    {
        return ConversionHelper.toInteger(getVariableValue(PRUNE_SIZE), getConfigId() + "/" + PRUNE_SIZE);
    }

    public int getInsertSize()
        throws ConfigException    
    {
        return ConversionHelper.toInteger(getVariableValue(INSERT_SIZE), getConfigId() + "/" + INSERT_SIZE);
    }

    public AEComponent getAEComponent()
        throws ConfigException
    {
        // Relies on this server's parent id being the AE component; no check is made here.
        return new AEComponent(getParentId(), getIConfigSpace());
    }

    public String getStatusURL()
        throws ConfigException    
    {
        HTTPComponent hcomp = getHTTPComponent();
        return "http://" + hcomp.getHost() + ":" + hcomp.getPort() + "/aeserver/status";        
    }
    
    public HTTPComponent getHTTPComponent()
        throws ConfigException
    {
        String[] ids = getPhysicallyIncludedComponentIds("common.http");
        
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", "common.http"));
        }
            
        return new HTTPComponent(ids[0], getIConfigSpace());
    }

    public ErrorNotifyComponent getErrorNotifyComponent()
        throws ConfigException
    {
        // Node and job components reach this method through the AE component rather than directly.
        // It needs exactly one associated errnotify component; none or several throw
        // ConfigException, which the job catches to try its own notifier.
        String[] ids = getPhysicallyAssociatedComponentIds("errnotify");
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", "errnotify"));
        }
        return new ErrorNotifyComponent(ids[0], getIConfigSpace());
    }

    public AEJobsComponent getAEJobsComponent()
        throws ConfigException
    {
        // Included, not associated: the jobs container is a child of this server, and a server
        // with no container or several throws, which delete quietly skips.
        String[] ids = getPhysicallyIncludedComponentIds(AEJobsComponent.TYPE_STR);
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", AEJobsComponent.TYPE_STR));
        }
        return new AEJobsComponent(ids[0], getIConfigSpace());        
    }

    public AENodesComponent getAENodesComponent()
        throws ConfigException
    {
        String[] ids = getPhysicallyIncludedComponentIds(AENodesComponent.TYPE_STR);
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", AENodesComponent.TYPE_STR));
        }

        return new AENodesComponent(ids[0], getIConfigSpace());
    }

    public AETypesComponent getAETypesComponent()
        throws ConfigException
    {
        // The type string is written out here rather than taken from a TYPE_STR constant as the
        // jobs and nodes lookups do; it still has to match what the types container is stored
        // under.
        String[] ids = getPhysicallyIncludedComponentIds("caservices.catypes");
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", "caservices.catypes"));
        }

        return new AETypesComponent(ids[0], getIConfigSpace());
    }    
}
