/*
 * Runs the import-segments action for one segment provider node. A single action step asks the
 * content-server agent for every segment id and name the provider knows. It then creates a segment
 * record for each id not yet stored and touches each one already stored. The parent node id is
 * read once and cached, and the app-services config id is cut from it to locate the app-services
 * component. The result is a localized summary naming the provider type, the provider name and the
 * counts.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.Segment;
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

import java.util.Map;

public class SegmentProviderImportActionMgr extends ConfigureSegmentActionMgr {
	// Logger to use
	protected static ContextLogger log = LoggingManager.getContextLogger(SegmentProviderImportActionMgr.class.getName());
	private String mParentId = null;
    
	public String getWizardName() {
		return null;
	}
	
	/**
	 * Caches the config component's id on the first call and logs it on every call.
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
	 * Returns the part of the parent id before the separator that precedes "pluggable", or
	 * "Preview" when "pluggable" is absent. For example, "as1/pluggable/seg" gives "as1", because
	 * indexOf is 4 and the cut ends at 3. The id must hold one of the two markers; otherwise the
	 * end index is -2 and substring throws.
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
		mgr.addStep(new ImportSegments());
			return mgr;
	}
	
    
	class ImportSegments extends CSActionStep
	{
		public ImportSegments() 
		{
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),"469"));
		}
		
		public ConfigStatus doStep() 
		{
			return importSegments();
			
		}
	}
	
	public ConfigStatus importSegments() 
	{
		try {
			CSAgentComponent csAgent = this.getAgent();
			ISegmentOps segmentOps = csAgent.getAgentContext().getSegmentOps();
			SegmentComponent component = new SegmentComponent(getConfigComponent().getConfigId(), this.getIConfigSpace());
			String segmentType = component.getDefinitionType();
			String providerName = component.getSegmentProviderName();
			// The generic provider-type label is the default, and it is overridden when the
			// pluggable class matches one of the three factory class names checked below.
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
       		// The node's provider properties are handed to the agent, which returns a map from
       		// segment id to display name.
       		SegmentProperties segmentProps = new SegmentProperties(component.getProperties());
			Map<String, String> segmentIdsAndNames = segmentOps.getAllSegmentIdsAndNames(segmentProps);
			int segmentsCreated = 0;
			int segmentsUpdated = 0;
			for (String segmentId : segmentIdsAndNames.keySet()) {
				String segmentName = segmentIdsAndNames.get(segmentId);

				// Lookup uses the node's definition type plus the id, so the same id under another
				// type is treated as new.
				Segment segment = Segment.findBySegmentTypeAndId(segmentType,
						segmentId);
				if (segment == null) {
					if (log.isDebugEnabled()) {
						log.debug("Create segment for provider=" + providerName
								+ ", type=" + segmentType + ", id=" + segmentId
								+ ", name=" + segmentName);
					}

					ContentTypeRef segmentCTRef = Segment.getContentTypeRef();
					Segment segmentInstance = (Segment) segmentCTRef
							.getContentType().newInstance();

					segmentInstance.setSegmentType(segmentType);
					segmentInstance.setSegmentId(segmentId);
					segmentInstance.setSegmentName(segmentName);
					segmentInstance
							.setManagedObjectStatus(ManagedObjectStatus.APPROVED);

					// Each new segment is committed on its own as APPROVED, so an exception later
					// in the loop leaves the earlier ones stored.
					segmentInstance.commit();

					segmentsCreated++;
				} else {
					if (log.isDebugEnabled()) {
						log.debug("Update segment for provider=" + providerName
								+ ", type=" + segmentType + ", id=" + segmentId
								+ ", name=" + segmentName);
					}
					// An existing segment keeps its stored name, and only touch is called even if
					// the provider now reports a different name.
					segment.touch();
					segmentsUpdated++;
				}
			}

			// For example, 3 ids with 1 already stored gives "2 are successfully created and 1 are
			// updated.". The summary is returned as a warning status carrying this message, while
			// any exception becomes an error status instead.
			String scsMsg = segmentsCreated
					+ " are successfully created and " +  segmentsUpdated +" are updated.";
			MsgObject msg = ConfigMsg.getMsgObject("476", providerType, providerName,scsMsg);
			return ConfigStatus.createWarning(msg);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
    }
}
