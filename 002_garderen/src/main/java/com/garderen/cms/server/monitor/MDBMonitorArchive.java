/*
 * Checks the health of each configured archive. It walks the CMS configuration from its stages to
 * their CDS entries and keeps those that are app services with an archive configured. For each
 * kept component it asks the component's config agent for a diagnostic and passes the diagnostic
 * to logDiagnostic. Of the alarms returned for the WARNING level, only the most severe is issued
 * and the rest are logged. A failure on one archive raises an error alarm for it, and the loop
 * moves on to the next. The config space is looked up on first use and then kept by the instance.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.agent.IArchiveOps;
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
import java.util.List;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MDBMonitorArchive
	extends MDBMonitor
{
	private static final String NAME = "MDBMonitorArchive";
	/**
	 * This is static because getInstance returns a new object on every call, so the id is computed
	 * once and shared by all instances.
	 */
	private static ObjectId ID = null;
    private IConfigSpaceCS configSpace;

	protected MDBMonitorArchive(String name)
	{
		super(name);
	}
	/**
	 * Returns a new object on each call rather than a shared one, so per-instance state such as
	 * configSpace is not kept between calls.
	 */
	public static MDBMonitorArchive getInstance()
	{
		return new MDBMonitorArchive(NAME);
	}

	public ObjectId getId()
	{
		if (ID == null)
		{
			ID = super.getId();
		}
		return ID;
	}
	
	/**
	 * Reads the interval from the CMS configuration on every call and wraps any failure as a
	 * MONITOR_ERROR.
	 */
	public int getInterval() throws CMSException
	{
		try
		{
			return CMSLocalData.getCMSComp().getMonitorArchiveInterval();
		}
		catch (Exception ex)
		{
			MsgObject mo = SMonMsg.getMsgObject("31", getName());
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, ex);
		}
	}
	
	/**
	 * Using ARCHIVE as the source means run expires only archive alarms.
	 */
	public AlarmSource getAlarmSource()
	{
		return AlarmSource.ARCHIVE;
	}
 
	public void monitor(Environ env, Date startTime) throws Exception
	{
		List<AppSvcsComponent> components = this.getArchiveConfiguredComponents();
        for (AppSvcsComponent component : components)
        {
            // Declared outside the try so the catch can name the failing archive once properties
            // were read. Before that point, the monitor's own name is used.
            ArchiveProperties archiveProperties = null;
            try
            {
                CSAgentComponent ca = component.getConfigAgent();
                Properties properties = component.getPluggableComponent().getArchiveComponent().getProperties();
                archiveProperties = new ArchiveProperties(properties);
                IArchiveOps archive = (IArchiveOps)ca.getAgentContext().getArchiveOps();

                IDiagnostic diagnostic = archive.getDiagnostic(archiveProperties);
                logDiagnostic(archiveProperties.getArchiveName(), diagnostic);

                // Issue only the most severe alarm; log the rest
                Alarm report = null;
                for (Alarm alarm : diagnostic.getAlarms(AlarmLevel.WARNING))
                {
                    // For example, with alarms WARNING, ERROR, WARNING: the first becomes report.
                    // ERROR exceeds it, so that WARNING is logged and ERROR takes its place. The
                    // last WARNING does not exceed ERROR and is logged. ERROR is issued. At equal
                    // levels the earlier alarm is kept.
                    if ((report == null) || (alarm.getLevel().exceeds(report.getLevel())))
                    {
                        if (report != null)
                        {
                            report.log();
                        }
                        report = alarm;
                    }
                    else
                    {
                        alarm.log();
                    }
                }
                if (report != null)
                {
                    report.issue();
                }
            }
            catch(Exception ex)
            {
                this.diagnosticUndetermined(
                        archiveProperties != null ? archiveProperties.getArchiveName() : getName(), ex);
            }
        }
	}

	/**
	 * A configuration error here is not caught per component. It leaves monitor, and run turns it
	 * into a single undetermined alarm for the whole monitor.
	 */
	protected List<AppSvcsComponent> getArchiveConfiguredComponents() throws Exception
    {
        List<AppSvcsComponent> components = new ArrayList<AppSvcsComponent>();
        CSComponent csComp = CSComponent.getCSComponent(this.getConfigSpace());
        CMSProduct prod = csComp.getCMSProduct();
        CMSComponent cmsc = prod.getCMSComponent();
        String[] stageNames = cmsc.getStageIds();
        for (String stageName : stageNames)
        {
            StageComponent stage = new StageComponent(stageName, this.getConfigSpace());
            String[] cdsNames = stage.getCDSIds();
            for (String cdsName : cdsNames)
            {
                CDSComponent cds = new CDSComponent(cdsName, this.getConfigSpace());
                boolean ifAppsvcsConfigured = cds.isAppSvcs();
                if (ifAppsvcsConfigured)
                {
                    AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
                    if (as.isArchiveConfigured())
                    {
                        components.add(as);
                    }
                }
            }
        }
        return components;
    }

    /**
     * The value is fetched on first use and kept. A failure is wrapped in ConfigException and
     * leaves the field null, so the next call tries again.
     */
    protected IConfigSpaceCS getConfigSpace() throws VgnException
    {
		if (this.configSpace == null)
		{
			try
			{
                this.configSpace = new ConfigSpaceCSBeanHelper().getBean();
			}
			catch (Exception ex)
			{
                throw new ConfigException(ex);
			}
		}
		return this.configSpace;
	}

    /**
     * Returns the local interface when _opsLocal is set. Otherwise it looks up the remote
     * interface by its JNDI name with a new InitialContext.
     */
    private static class ConfigSpaceCSBeanHelper
    {
        @EJB
        private IConfigSpaceCSLocal _opsLocal;

        public IConfigSpaceCS getBean() throws NamingException
        {
            if (this._opsLocal != null)
            {
                return this._opsLocal;
            }
            else
            {
				return (IConfigSpaceCSRemote) new InitialContext().lookup(IConfigSpaceCSRemote.JNDI);
            }
        }
    }
}
