/*
 * Checks the health of each configured search service on a schedule. It walks the configuration
 * space from the CMS component through each stage and each CDS entry to the application-services
 * components that have search configured. For each component it asks the config agent for a
 * diagnostic, logs it, and issues the most severe alarm reported. A failure on one component is
 * recorded as an undetermined diagnostic, and the loop moves on to the next component. The
 * configuration-space bean is fetched lazily and kept per instance, while the monitor id is cached
 * in a static field shared by all instances.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSLocal;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MDBMonitorSearch
    extends MDBMonitor
{
    private static final String NAME = "MDBMonitorSearch";
    /**
     * Shared by all instances; it is filled from the base class on the first getId call and
     * returned unchanged afterwards.
     */
    private static ObjectId ID = null;
    /**
     * Resolved on first use by getConfigSpace and reused for the life of this instance.
     */
    private IConfigSpaceCS configSpace;

    protected MDBMonitorSearch(String name)
    {
        super(name);
    }

    public static MDBMonitorSearch getInstance()
    {
        return new MDBMonitorSearch("MDBMonitorSearch");
    }

    public ObjectId getId()
    {
        if (ID == null)
            ID = super.getId();

        return ID;
    }

    public int getInterval()
        throws CMSException
    {
        // Wraps any failure reading the configured period in a monitor error whose message names
        // this monitor.
        try
        {
            return CMSLocalData.getCMSComp().getMonitorSearchInterval();
        }
        catch (Exception e) // Configuration
        {
            MsgObject mo = SMonMsg.getMsgObject(SMonMsg.MONITOR_CONFIGURATION, getName());
            throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, e);
        }
    }

    public AlarmSource getAlarmSource()
    {
        return AlarmSource.SEARCH;
    }

    public void monitor(Environ env, Date startTime)
        throws Exception
    {
        Iterator componentsIter = getSearchConfiguredComponents().iterator();

        while (componentsIter.hasNext())
        {
            AppSvcsComponent component = (AppSvcsComponent)componentsIter.next();
            // Reset for each component, so a failure reports this component's index and not the
            // previous one's.
            SearchProperties searchProperties = null;

            try
            {
                CSAgentComponent ca = component.getConfigAgent();
                Properties properties = component.getPluggableComponent().getSearchComponent().getProperties();
                searchProperties = new SearchProperties(properties);
                ISearchOps search = ca.getAgentContext().getSearchOps();
                IDiagnostic diagnostic = search.getDiagnostic(searchProperties);

                logDiagnostic(searchProperties.getIndex(), diagnostic);

                // Siphon off the most egregious alarm and file it

                Alarm report = null;
                // Keeps the first alarm and replaces it only with one whose level strictly exceeds
                // it; alarms that do not replace it are logged instead of issued. For levels
                // WARNING, ERROR, WARNING, the ERROR is issued and the last WARNING is logged.
                for (Alarm alarm : diagnostic.getAlarms(AlarmLevel.WARNING))
                {
                    if ((report == null) || (alarm.getLevel().exceeds(report.getLevel())))
                    {
                        report = alarm;
                        continue;
                    }
                    alarm.log();
                }

                if (report != null)
                    report.issue();
            }
            catch (Exception e)
            {
                // Falls back to the monitor name when the failure came before the search
                // properties were built, such as while reading the agent or the properties.
                diagnosticUndetermined((searchProperties != null) ? searchProperties.getIndex() : getName(), e);
            }
        }
    }

    protected List<AppSvcsComponent> getSearchConfiguredComponents()
        throws Exception
    {
        // Stays empty when no stage, CDS entry or search-enabled component is found; the order
        // follows the stage and CDS id arrays.
        List<AppSvcsComponent> components = new ArrayList<AppSvcsComponent>();

        CSComponent csComp = CSComponent.getCSComponent(getConfigSpace());
        CMSProduct prod = csComp.getCMSProduct();
        CMSComponent cmsc = prod.getCMSComponent();
        String[] stageNames = cmsc.getStageIds();

        for (String stageName : stageNames)
        {
            StageComponent stage = new StageComponent(stageName, getConfigSpace());
            String[] cdsNames = stage.getCDSIds();
            for (String cdsName : cdsNames)
            {
                CDSComponent cds = new CDSComponent(cdsName, getConfigSpace());
                // Only entries with application services are checked for search, since the
                // services component is built from the CDS component.
                boolean ifAppsvcsConfigured = cds.isAppSvcs();
                if (ifAppsvcsConfigured)
                {
                    AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
                    if (as.isSearchConfigured())
                    {
                        components.add(as);
                    }

                }
            }
        }
        return components;
    }

    protected IConfigSpaceCS getConfigSpace()
        throws VgnException
    {
        // A failed lookup leaves the field null, so the next call tries again; the cause is
        // wrapped in a ConfigException.
        if (configSpace == null)
        {
            try
            {
                configSpace = new ConfigSpaceCSBeanHelper().getBean();
            }
            catch (Exception ex)
            {
                throw new ConfigException(ex);
            }
        }
        return configSpace;
    }

    private static class ConfigSpaceCSBeanHelper
    {
        @EJB
        private IConfigSpaceCSLocal _opsLocal;

        public IConfigSpaceCS getBean()
            throws NamingException
        {
            // An injected local reference wins; otherwise the remote interface is looked up
            // through a new default JNDI InitialContext.
            if (_opsLocal != null)
            {
                return _opsLocal;
            }
            return (IConfigSpaceCSRemote)new InitialContext().lookup(IConfigSpaceCSRemote.JNDI);
        }
    }
}
