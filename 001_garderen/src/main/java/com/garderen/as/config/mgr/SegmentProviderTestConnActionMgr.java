/*
 * Runs the test-connection action for one segment provider node. One action step builds the
 * provider's properties from the node and asks the content-server agent to validate that provider
 * instance. Parent id caching and the app-services id derivation follow the same rules as in the
 * import action. Both success and failure are reported as a localized summary naming the provider
 * type and label.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.client.agent.ISegmentOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class SegmentProviderTestConnActionMgr extends ConfigureSegmentActionMgr {
	// Logger to use
	protected static ContextLogger log = LoggingManager.getContextLogger(SegmentProviderTestConnActionMgr.class.getName());
	private String mParentId = null;
	
	public String getWizardName() {
		return null;
	}
	
	/**
	 * Reads and caches the config component id once; later calls reuse it but still log it.
	 */
	private String getParentId(){
		 if(mParentId== null)
			 mParentId = getConfigComponent().getConfigId();
		 log.debug("Configure Segment parent node id " +mParentId);
		 return mParentId;
	   }
	 
	@Override
    protected AppSvcsComponent getAppSvcsComponent() throws ConfigException
    {
	   return new AppSvcsComponent(getASCfgId(), this.getIConfigSpace());
	}

	/**
	 * Cuts the parent id just before the separator ahead of "pluggable", or ahead of "Preview"
	 * otherwise, so "as1/Preview/x" gives "as1". An id holding neither marker makes substring
	 * throw.
	 */
	public String getASCfgId() throws ConfigException 
	{
		String asCfgId = getParentId();
		// Always happens to be the first index.	
		 if(asCfgId.indexOf("pluggable")!=-1)
            asCfgId = asCfgId.substring(0, asCfgId.indexOf("pluggable") - 1);
		 else
        	asCfgId = asCfgId.substring(0, asCfgId.indexOf("Preview") - 1);
		return asCfgId;
	}

	public ActionStepMgr getActionStepMgr()
    {
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new TestConnection());
			return mgr;
	}
		
	class TestConnection extends CSActionStep
	{
		public TestConnection() 
		{
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),"468"));
		}
		
		public ConfigStatus doStep() 
		{
			return testConnection();
			
		}
	}
	
  
    public ConfigStatus testConnection() 
    {
		try 
		{
			CSAgentComponent csAgent = this.getAgent();
			ISegmentOps segmentOps = csAgent.getAgentContext().getSegmentOps();
			SegmentComponent component = new SegmentComponent(getConfigComponent().getConfigId(), this.getIConfigSpace());
			// The node's label, not its segment provider name, is used as the provider name in the
			// summary.
			String providerName = component.getLabel();
			String providerType = ConfigMsg.getMsgObject("479").localize();
			if(component.getPluggableClass().equals("com.garderen.as.server.pluggable.segment.device.OpenTextDeviceFactory"))
			{
				 providerType = ConfigMsg.getMsgObject("477").localize();
			}
			else if(component.getPluggableClass().equals("com.garderen.as.server.pluggable.segment.portal.OpenTextPortalFactory"))
			{
				 providerType = ConfigMsg.getMsgObject("478").localize();
			}
			else if(component.getPluggableClass().equals("com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsFactory"))
			{
				 providerType = ConfigMsg.getMsgObject("513").localize();
			}
       		SegmentProperties segmentProps = new SegmentProperties(component.getProperties());
       		String scsMsg = "";
       		
       		// Any exception from validation is logged and replaced by the failure text. A failed
       		// connection therefore returns the same warning status as a success and differs only
       		// in its message.
       		try
       		{
       		   segmentOps.validateInstance(segmentProps);
       		  scsMsg = ConfigMsg.getMsgObject("485").localize();
       		}
       		catch(Exception e)
       		{
       			log.error(e);
       			scsMsg = ConfigMsg.getMsgObject("486").localize();
       		}
			MsgObject msg = ConfigMsg.getMsgObject("476", providerType, providerName,scsMsg);
			return ConfigStatus.createWarning(msg);
		}
		catch(Exception ex) 
		{
			return ConfigStatus.createError(ex);
		}
    }
}
