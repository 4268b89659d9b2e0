/*
 * Describes one analysis job as a managed process whose name selects how it is launched. The job
 * name is matched without regard to case against ANALYSIS_JOB_NAMES, and the matching index picks
 * the entry at the same position in the parallel arrays of launch classes, JVM arguments and ids.
 * Related components are reached by walking the configuration tree: up through the parent jobs
 * container to the server and its AE component, or across to components physically associated with
 * this job. Lookups that need one associated component throw ConfigException unless exactly one is
 * found.
 */
package com.garderen.rms.config.component;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.rms.config.message.AEJobMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.util.MsgObject;

public class AEJobComponent extends ManagedProcessComponent
{
    public static final String ROOT_STR = "cajob";

    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{7E6EB64E-BDF0-430c-876E-1C505E2F51EA}";

    public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_cfg.xml";

    public static final String ASSOCIATION_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_assoc.xml";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AEJobCfgVar";    

    public static final int MAX_INSTANCES = 256;

    public static final String ANALYSIS_JOB_NAME_SYSUPDATELONG = "System Update - Long Period";

    public static final String ANALYSIS_JOB_NAME_SYSUPDATESHORT = "System Update - Short Period";

    public static final String ANALYSIS_JOB_NAME_SEGMENTUPDATE = "Segment Update";

    public static final String ANALYSIS_JOB_NAME_BRPANALYSIS = "Process Analysis";

    /**
     * Only these three names are recognised by getBinaryArgs and getClassName; an index here must
     * line up with ANALYSIS_JOB_CLASSNAMES, ANALYSIS_JOB_ARGS and ANALYSIS_JOB_IDS, so the four
     * arrays have to be kept the same length and in the same order.
     */
    public static final String[] ANALYSIS_JOB_NAMES = 
    {
        ANALYSIS_JOB_NAME_SYSUPDATELONG, ANALYSIS_JOB_NAME_SYSUPDATESHORT, ANALYSIS_JOB_NAME_BRPANALYSIS
    };

    public static final String[] ANALYSIS_JOB_CLASSNAMES = 
    {
        "com.garderen.rms.ae.admin.SystemUpdate", "com.garderen.rms.ae.admin.SystemUpdate", "com.garderen.rms.ae.admin.SystemUpdate"
    };

    /**
     * The third entry also carries a heap option, so that job's JVM arguments differ from the
     * delivery jobs in more than the system properties.
     */
    public static final String[] ANALYSIS_JOB_ARGS = 
    {
        "-Dsysupdate.period=long -Dsysupdate.type=delivery", 
        "-Dsysupdate.period=short -Dsysupdate.type=delivery",
        "-Xmx64m -Dsysupdate.period=both -Dsysupdate.type=process"
    };

    public static final String[] ANALYSIS_JOB_IDS =
    {
        "syslong", "sysshort", "process"
    };    
        
    public AEJobComponent(String configId, IConfigSpaceCS cfgSpace)        
    {
        super(configId, TYPE_STR, cfgSpace);        
    }

    public MsgObject getLabelMsgObj() 
        throws ConfigException
    {
        return AEJobMsg.getMsgObject(getClass().getClassLoader(), "2", getName());
    }

    /**
     * Linear search over ANALYSIS_JOB_NAMES; for example a job named "system update - short
     * period" matches index 1 and gets "-Dsysupdate.period=short -Dsysupdate.type=delivery". A
     * name not in the array yields null.
     */
    public String getBinaryArgs() 
        throws ConfigException
    {
        String jobName = getName();
        for (int j = 0; j < ANALYSIS_JOB_NAMES.length; j++)
        {
            if (jobName.equalsIgnoreCase(ANALYSIS_JOB_NAMES[j]))
            {
                return ANALYSIS_JOB_ARGS[j];
            }
        }
        return null;
    }     

    /**
     * Same search as getBinaryArgs, but it returns the class at the matching index, and null when
     * the job name is not one of ANALYSIS_JOB_NAMES.
     */
    public String getClassName() 
        throws ConfigException
    {
        String jobName = getName();
        for (int j = 0; j < ANALYSIS_JOB_NAMES.length; j++)
        {
            if (jobName.equalsIgnoreCase(ANALYSIS_JOB_NAMES[j]))
            {
                return ANALYSIS_JOB_CLASSNAMES[j];
            }
        }
        return null;
    }    
        
    public String[] getClassPathEntries() 
        throws ConfigException 
    {    
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls; the #INSTALL_DIR# tokens are returned unexpanded.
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

    public AEJobsComponent getAEJobsComponent()
        throws ConfigException
    {
        // Relies on this job's parent id being the jobs container; no type check is made here.
        return new AEJobsComponent(getParentId(), getIConfigSpace());
    }

    public JDBCComponent getJDBCComponent()
        throws ConfigException
    {
        // Exactly one associated resource is required; zero or several raise ConfigException. The
        // cast below fails with ClassCastException if that resource is not a JDBCComponent.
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
        try
        {
            // The preferred notifier is the one on the AE component, reached job to jobs container
            // to server to AE component; a ConfigException at any step of that chain sends control
            // to the catch block.
            return getAEJobsComponent().getAEServerComponent().getAEComponent().getErrorNotifyComponent();
        }
        catch (ConfigException ex)
        {
            // fall back to an error notifier associated directly with this job
            String[] ids = getPhysicallyAssociatedComponentIds("errnotify");
            // The fallback has the same exactly-one rule, so a job with no notifier of its own
            // still fails when the server path failed.
            if (ids.length != 1)
            {
                throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "1", "errnotify"));
            }
            return new ErrorNotifyComponent(ids[0], getIConfigSpace());
        }
    }

}
