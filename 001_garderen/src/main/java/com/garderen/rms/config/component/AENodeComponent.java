/*
 * Describes one analysis node process: a managed process with a fixed launch class, fixed
 * security-manager JVM arguments and a MAX_JOBS variable. Its display name is built from the
 * configuration agent that hosts it rather than stored. The status URL is built from the one HTTP
 * component included under the node. The database comes from its one associated resource, and the
 * error notifier comes from the server's AE component, reached through the parent nodes container.
 */
package com.garderen.rms.config.component;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.rms.config.message.AENodeMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

public class AENodeComponent extends ManagedProcessComponent
{
    public static final String ROOT_STR = "caprocess";

    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{B22F4665-3D26-4181-BCF6-F02E301E4A3B}";
    
    public static final String NEW_WIZARD = "/com/garderen/rms/config/wizard/new" + ROOT_STR + ".xml";

    public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_cfg.xml";

    public static final String ASSOCIATION_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_assoc.xml";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AENodeCfgVar";

    public static final String CLASSNAME = "com.garderen.rms.ae.engine.node.AENodeListener";

    /**
     * The policy path keeps the #WORKING_DIR# token and is quoted so it stays one argument if the
     * resolved path contains spaces.
     */
    public static final String BINARYARGS = "-Djava.security.manager \"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"";

    public static final String TOMCAT_ARCHIVE = "vgnrmsanalysisnode.zip";

    public static final String MAX_JOBS = "MAX_JOBS";

    public static final int MAX_INSTANCES = 256;

    public AENodeComponent(String configId, IConfigSpaceCS cfgSpace)        
    {
        super(configId, TYPE_STR, cfgSpace);        
    }

    public MsgObject getLabelMsgObj() 
        throws ConfigException
    {
        return AENodeMsg.getMsgObject(getClass().getClassLoader(), "2", getConfigAgent().getName() + " (" + getConfigAgent().getHost() + ")");
    }

    /**
     * Overrides the stored name: for example an agent named "n1" on host "h1" gives message "2"
     * the argument "n1 (h1)", and the localized result is the name, so it changes if the agent is
     * renamed or moved.
     */
    public String getName()
        throws ConfigException
    {
        return getLabelMsgObj().localize();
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
        // Unlike the server and job entries, this class path also includes #CUSTOMIZATION_DIR#.
        String[] classPathEntries = 
        {
           "#INSTALL_DIR#/lib", "#INSTALL_DIR#/bin", "#INSTALL_DIR#/jdbc", "#CUSTOMIZATION_DIR#"
        };
        return classPathEntries;
    }
    
    public String[] getClassPathEnvEntries() 
        throws ConfigException 
    {    
        return null;
    }    

    public int getMaxJobs()
        throws ConfigException    
    {
        // The second argument, such as "<configId>/MAX_JOBS", names the variable for
        // ConversionHelper when it converts the stored text value.
        return ConversionHelper.toInteger(getVariableValue(MAX_JOBS), getConfigId() + "/" + MAX_JOBS);
    }

    public AENodesComponent getAENodesComponent()
        throws ConfigException
    {
        return new AENodesComponent(getParentId(), getIConfigSpace());
    }

    public String getStatusURL()
        throws ConfigException    
    {
        HTTPComponent hcomp = getHTTPComponent();
        return "http://" + hcomp.getHost() + ":" + hcomp.getPort() + "/aenode/aeprocess";        
    }
    
    public HTTPComponent getHTTPComponent()
        throws ConfigException
    {
        // Exactly one included common.http component is required; none or several throw
        // ConfigException, which getStatusURL passes on.
        String[] ids = getPhysicallyIncludedComponentIds("common.http");
        
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", "common.http"));
        }
            
        return new HTTPComponent(ids[0], getIConfigSpace());
    }

    public JDBCComponent getJDBCComponent()
        throws ConfigException
    {
        // Same exactly-one rule as for the HTTP component; the resource is cast to JDBCComponent,
        // so any other resource type raises ClassCastException.
        String[] ids = getPhysicallyAssociatedComponentIds(ResourceComponent.TYPE_STR);
        if (ids.length != 1)
        {
            throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", ResourceComponent.TYPE_STR));
        }
        return (JDBCComponent) new ResourceComponent(ids[0], getIConfigSpace()).getResource();
    }    

    public ErrorNotifyComponent getErrorNotifyComponent()
        throws ConfigException
    {
        // No fallback: any ConfigException on the nodes container, server or AE component path
        // reaches the caller, unlike AEJobComponent.
        return getAENodesComponent().getAEServerComponent().getAEComponent().getErrorNotifyComponent();
    }
}
