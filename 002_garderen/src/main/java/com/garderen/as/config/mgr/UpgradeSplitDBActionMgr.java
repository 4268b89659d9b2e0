/*
 * Creates or updates the WebLogic data source for the split content database by building a WLST
 * (Jython) script as text and running it in an embedded interpreter. The JNDI alias property
 * defaults to the data source name. The single action step connects with the admin credentials and
 * opens an edit session. If the data source already exists, it appends the alias to its JNDI
 * names. Otherwise it creates an XA data source from the JDBC settings of the management CDS and
 * targets it to a cluster. The JDBC settings are found by walking from the first non-production
 * stage to the CDS that has that stage's name.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.python.util.InteractiveInterpreter;

import weblogic.management.scripting.utils.WLSTInterpreter;

/**
 * Creates the split content database runtime services resources in WebLogic
 * through a WLST script, adding the JNDI alias to an existing data source
 * or creating the data source when it does not exist yet.
 */
public class UpgradeSplitDBActionMgr extends InstallSplitDBActionMgr {
	private static final ContextLogger logger = LoggingManager.getContextLogger(UpgradeSplitDBActionMgr.class.getName());
	
	/**
	 * Property key for the JNDI alias. When it is unset or empty, getJNDIName fills it with the
	 * data source name.
	 */
	public static final String JNDI_NAME = "JNDIName";

	@Override
	public ConfigProperty [] getProperties() {
		// The map is keyed by property name, so the alias property added below replaces any
		// inherited property with the same name. The returned order follows HashMap iteration, not
		// the order of the parent array.
		HashMap map = new HashMap();
		ConfigProperty props[] = super.getProperties();
		for (int i = 0; i < props.length; i++) {
			map.put(props[i].getName(), props[i]);
		}
		ConfigProperty prop = new ConfigProperty(JNDI_NAME, "JNDI alias");
		map.put(prop.getName(), prop);

		Collection col = map.values();
		ConfigProperty [] propArray = new ConfigProperty[col.size()];
		propArray = (ConfigProperty[])col.toArray(propArray);

		return propArray;
	}

	/**
	 * An empty or null alias is replaced by getDataSourceName() and written back, so later reads
	 * of the property return that same value instead of recomputing it.
	 */
	protected String getJNDIName() throws ConfigException {
		String jndiName =  getPropertyValue(JNDI_NAME);
		
		if (null == jndiName || jndiName.length() == 0) {
			jndiName = getDataSourceName();
			setPropertyValue(JNDI_NAME, jndiName);
		}
		return jndiName;
	}
	
	/**
	 * Makes a value fit inside a single-quoted script literal. Backslashes are doubled first so
	 * the escapes added afterwards are not doubled again. For example, it's becomes it\'s and a
	 * newline becomes the two characters \n.
	 */
	private static String escapeScriptLiteral(String s) {
		if (s == null)
			return null;
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new CreateRuntimeServicesResources());
		return mgr;
	}

	/**
	 * Get the StageComponent that represents the CMS stage under
	 * which the application server components will be installed.
	 * Returns the first non-production stage found, or null if
	 * there is none.
	 */
	public StageComponent getMgmtStageComponent() throws ConfigException {
		// Stage ids come from the CMS component of the config space. They are checked in array
		// order and the first stage that is not a production stage wins.
		String[] stageIds = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent().getStageIds();
		StageComponent stageComp;

		if ((stageIds!=null)&&(stageIds.length>0))
		{
			for (int i=0; i<stageIds.length; i++)
			{
				stageComp = new StageComponent(stageIds[i], getIConfigSpace());
				if (!stageComp.isProductionStage())
					return stageComp;				
			}
		}
		return null; // No management stage
	}
	/**
	 * Get the CDSComponent that represents the CMS CDS used as
	 * the management repo for WebGUI management and ACTIVE configuration
	 * of application server components. Generally, the logic for this
	 * is described as follows:
	 * 1.) Find the management stage
	 * 2.) Enumerate all CDSes under the stage looking for a CDS name matching the stage name
	 * 3.) If CDS name matching stage name is found return that CDS, else return null
	 *
	 */
	public CDSComponent getMgmtCDSComponent( ) throws ConfigException
	{
		StageComponent stageComp = getMgmtStageComponent();
		if (stageComp == null)
			return null;
		String mgmtName = stageComp.getName();
		
		// The management CDS is the CDS under that stage whose name equals the stage name,
		// compared exactly and case-sensitively.
		String[] cdsIds = stageComp.getCDSIds();
		CDSComponent cdsComp;
		if ((cdsIds!=null)&&(cdsIds.length>0))
		{
			for (int i=0; i<cdsIds.length; i++)
			{
				cdsComp = new CDSComponent(cdsIds[i], getIConfigSpace());
				if ((cdsComp.getName()).equals(mgmtName))
					return cdsComp;
			}
		}
		return null;
	} // end method getMgmtCDSComponent
	
	
	/**
	 * Get the management AppSvcsComponent, that is the single AppSvcs
	 * component logically included under the mgmt CDS, or null otherwise.
	 * 
	 */
	public AppSvcsComponent getMgmtAppSvcsComponent() throws ConfigException 
	{
		// The lookup follows logical-inclusion relations from the management CDS to nodes of type
		// "as".
		CDSComponent cdsComp = getMgmtCDSComponent();
		String [] asIds = 
			getIConfigSpace().getNodePathsRelatedTo(
				cdsComp.getConfigId(),
				"as",
				ConfigRelation.LOGICAL_INCLUSION,
				true);
		
		// No match or more than one match both give null; a component is built only when exactly
		// one id is found.
		if ((asIds!=null)&&(asIds.length==1))
		{
			return new AppSvcsComponent(asIds[0], getIConfigSpace());
		}
		return null;
	} // end method getMgmtAppSvcsComponent

	@Override
	protected AppSvcsComponent getAppSvcsComponent() {
		try {
			return getMgmtAppSvcsComponent();
		} catch (Exception e) {
			return null;
		}
	}
	
	public NewJDBCActionMgr getNewJDBCActionMgr() throws ConfigException {
		// The JDBC component is the DB resource named getResourceName() under the management CDS.
		// populateOldValues() runs before the manager is returned; doStep then reads the driver
		// class, password, URL, data source properties and test table from it.
		JDBCComponent jdbcComp = (JDBCComponent) getMgmtCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE, this.getResourceName());
		NewJDBCActionMgr newJDBCActionMgr = new NewJDBCActionMgr(getActionMgrEnv(), this.getAgentComponent().getAgentContext(),
				"/some/bogus/id/since/it/is/not/used",
				false,true,false,false, jdbcComp);
		newJDBCActionMgr.populateOldValues();		
		return newJDBCActionMgr;
	}
	
	class CreateRuntimeServicesResources extends LocalActionStep {

		public CreateRuntimeServicesResources() {
			super("Creating Split Content Database Runtime Services Resources");
		}
		
		private String wlst_connect() throws ConfigException
		{
			StringBuilder buf1 = new StringBuilder(128);
			StringBuilder buf2 = new StringBuilder(64);
			StringBuilder logBuf = new StringBuilder(100);
			CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());

			buf1.append("connect('").append(csComp.getWebLogicAdminName()).append("','");
			logBuf.append(buf1);	// Output with admin ID only
			buf1.append(csComp.getWebLogicAdminPass());			// Admin password
			logBuf.append("****");	// Hide the admin password!!!
			buf2.append("','").append(csComp.getWLASComponent().getJNDIComponent().getProtocol());
			buf2.append("://").append(csComp.getWLASComponent().getJNDIComponent().getHost());
			buf2.append(":").append(csComp.getWLASComponent().getJNDIComponent().getPort()).append("')");
			logBuf.append(buf2);
			logger.debug(logBuf);		// Command output hiding admin password
			return buf1.append(buf2).toString();	// Actual WLST command with admin pass
		}
		
		/*
		 * Runs a WLST script that adds the JNDI alias to an existing data source,
		 * or creates and targets a new XA data source when none exists.
		 */
		@Override
		public ConfigStatus doStep() {
			// Collects the interpreter's error output. It is written to the debug log only when
			// the step fails.
			ByteArrayOutputStream errOutputStream = new ByteArrayOutputStream(10240);
			try {
				InteractiveInterpreter interpreter = new WLSTInterpreter();
				NewJDBCActionMgr jdbcMgr = getNewJDBCActionMgr();
				String dsName = getDataSourceName();
				String dsJNDIName = getJNDIName();
				// Check if existing CDS Datasource
				if (logger.isDebugEnabled())
					logger.debug( "Checking for existing Runtime Services Data Source: " + dsName );
				
				// The script connects, opens an edit session, and probes for the data source with
				// cd(). A failed cd raises WLSTException, which records that the data source is
				// missing instead of stopping the script.
				StringBuilder buf = new StringBuilder(4096);
				buf.append(wlst_connect()).append("\n");
				buf.append("edit()\n");
				buf.append("startEdit()\n");
				buf.append("try:\n");
				buf.append("\tcd('/JDBCSystemResources/").append(dsName).append("')\n");
				buf.append("\t_dsExists=true\n");
				
				buf.append("except WLSTException:\n");
				buf.append("\t_dsExists=false\n");
				
				// Every change below, including save and activate, sits inside one try so that a
				// WLSTException can undo the whole edit session.
				buf.append("try:\n");
				buf.append("\tif _dsExists:\n");
				buf.append("\t\tcd('/JDBCSystemResources/").append(dsName).append("/JDBCResource/").append(dsName).append("/JDBCDataSourceParams/").append(dsName).append("')\n");
				buf.append("\t\t_jndiNamesOld=get('JNDINames')\n");
				buf.append("\t\t_jndiNameIsNew=true\n");
				// The alias is looked for by exact string comparison against the existing JNDI
				// names, and a match stops the scan.
				buf.append("\t\tfor _jndiName in _jndiNamesOld:\n");
				buf.append("\t\t\tif _jndiName=='").append(escapeScriptLiteral(dsJNDIName)).append("':\n");
				buf.append("\t\t\t\t_jndiNameIsNew=false\n");
				buf.append("\t\t\t\tbreak\n");
				buf.append("\t\tif _jndiNameIsNew:\n");
				// A Java String array cannot grow, so a new array one longer is filled with the
				// old names and the alias goes in the last slot. For example, two names become a
				// three-element array with the alias at index 2.
				buf.append("\t\t\t_jndiNamesNew=jarray.zeros(len(_jndiNamesOld)+1, String)\n");
				buf.append("\t\t\tfor _i in range(len(_jndiNamesOld)):\n");
				buf.append("\t\t\t\t_jndiNamesNew[_i]=_jndiNamesOld[_i]\n");
				buf.append("\t\t\t_jndiNamesNew[len(_jndiNamesOld)]='").append(escapeScriptLiteral(dsJNDIName)).append("'\n");
				buf.append("\t\t\tset('JNDINames', _jndiNamesNew)\n");
				buf.append("\telse:\n");
				// The create branch builds the system resource and sets two-phase commit. It
				// registers dsName as the new data source's only JNDI name.
				buf.append("\t\tcd('/')\n");
				buf.append("\t\t_jdbcSystemResource = create('").append(dsName).append("','JDBCSystemResource')\n");
		        buf.append("\t\t_jdbcResource = _jdbcSystemResource.getJDBCResource()\n");
		        buf.append("\t\t_jdbcResource.setName('").append(dsName).append("')\n");
		        buf.append("\t\t_dpBean = _jdbcResource.getJDBCDataSourceParams()\n");
		        buf.append("\t\t_dpBean.setGlobalTransactionsProtocol('TwoPhaseCommit')\n");
		        buf.append("\t\t_dpBean.setJNDINames(['").append(dsName).append("'])\n");
		        buf.append("\t\t_drBean = _jdbcResource.getJDBCDriverParams()\n");
		        buf.append("\t\t_drBean.setDriverName('").append(jdbcMgr.getDriverClassXA()).append("')\n");
		        buf.append("\t\t_drBean.setPassword('").append(escapeScriptLiteral(jdbcMgr.getPropertyValue("DatabasePassword"))).append("')\n");
		        buf.append("\t\t_drBean.setUrl('").append(jdbcMgr.getDriverURLNoSubstitionVariable()).append("')\n");
		        buf.append("\t\t_propBean = _drBean.getProperties()\n");
		        
		        // Each driver property becomes its own property bean. Keys and values are escaped
		        // because they are written into quoted literals.
		        Properties props = jdbcMgr.getDataSourcePropsObjectNoSubstitionVariable();
		        Iterator keyIter = props.keySet().iterator();
		        while (keyIter.hasNext()) {
		        	String key = (String)keyIter.next();
		        	String val = props.getProperty(key);
		        	buf.append("\t\t_prop = _propBean.createProperty('").append(escapeScriptLiteral(key)).append("')\n");
		        	buf.append("\t\t_prop.setValue('").append(escapeScriptLiteral(val)).append("')\n");
		        }
		        
		        buf.append("\t\t_ppBean = _jdbcResource.getJDBCConnectionPoolParams()\n");
		        buf.append("\t\t_ppBean.setCapacityIncrement(5)\n");
		        buf.append("\t\t_ppBean.setInitialCapacity(5)\n");
		        buf.append("\t\t_ppBean.setMaxCapacity(50)\n");
		        buf.append("\t\t_ppBean.setShrinkFrequencySeconds(0)\n");
		        // The statement cache size is 0 when DB2 is selected and 100 otherwise.
		        buf.append("\t\t_ppBean.setStatementCacheSize(").append(jdbcMgr.ifDB2Selected() ? 0 : 100).append(")\n");
		        buf.append("\t\t_ppBean.setTestConnectionsOnReserve(true)\n");
				buf.append("\t\t_ppBean.setTestTableName('").append(jdbcMgr.getTestTable()).append("')\n");
				buf.append("\t\t_xaParams = _jdbcResource.getJDBCXAParams()\n");
				buf.append("\t\t_xaParams.setKeepXaConnTillTxComplete(true)\n");
				buf.append("\t\t_xaParams.setXaSetTransactionTimeout(true)\n");
				buf.append("\t\t_xaParams.setXaTransactionTimeout(0)\n");
		        // The new resource is targeted to the cluster MBean named VgnCluster.
		        buf.append("\t\t_jdbcSystemResource.addTarget(getMBean('Clusters/").append("VgnCluster").append("'))\n");
		        buf.append("\tsave()\n");
		        buf.append("\tactivate(block='true')\n");
		        // stopEdit('y') discards the pending edits. The re-raise then makes
		        // interpreter.exec throw, so the step reports an error instead of OK.
		        buf.append("except WLSTException:\n");  // rollback edits
		        buf.append("\tstopEdit('y')\n");
		        buf.append("\traise\n");
		        interpreter.setErr(errOutputStream);
		        interpreter.exec(buf.toString());
		        return ConfigStatus.getOK();
			} catch (Exception ex) {
   				// The captured WLST error text is logged only at debug level and only when some
   				// was written. The returned status wraps the exception.
   				if (logger.isDebugEnabled())
   					if (errOutputStream.size() > 0)
   						logger.debug( errOutputStream.toString() );
   				return ConfigStatus.createError(ConfigException.getOne(this,ex));
			}			
		}

		@Override
		public ConfigStatus undoStep() {
			// Undo delegates to the inherited removal and reports OK without checking its outcome.
			removeRuntimeServicesResources();
			return ConfigStatus.getOK();
		}
		
	}
}
