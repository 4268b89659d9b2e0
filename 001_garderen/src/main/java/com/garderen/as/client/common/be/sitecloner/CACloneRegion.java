/*
 * Clones a region through the builder that BuilderFactory returns for the source reference.
 * Channel associations and publish and unpublish dates are cleared on the builder, and
 * setCloneContentComponents(false) is applied before build. The built region receives a newly
 * generated GUID as its Id. Its RegionComponents are kept only when their ContentComponentId maps
 * through ccRegistry, and their option associations are repointed at the new region id and target
 * site. Channel associations are rebuilt from channelIdRegistry. After commit, regionIdRegistry
 * and, when there is a targeting rule, targetingRuleRegistry receive source-to-target id pairs.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.ext.templating.client.builder.VgnExtRegionBuilder;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CACloneRegion extends ConcreteCloneAction implements
		SiteCloneConstants{

	private static final long serialVersionUID = 4945226753676748194L;

	public CACloneRegion(String sourceObjectId) {
		super(sourceObjectId);
	}
	
	@Override
	public void defineParamTypes() {
		defineParamType("regionIdRegistry", Map.class, true);
		defineParamType("ccRegistry", Map.class, true);
		defineParamType("targetingRuleRegistry", Map.class, true);
		defineParamType("channelIdRegistry", Map.class, true);
		defineParamType("targetSiteId", String.class, true);
	}
	
	@Override
	protected boolean execute(String user, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		
		boolean ret = false;
		
		String sourceRegionId = getSourceObjectId();
		ManagedObjectVCMRef sourceRegionRef = new ManagedObjectVCMRef(sourceRegionId);
		// A source reference whose exists() is false returns false before any builder work.
		if(sourceRegionRef.exists()){
			VgnExtRegionBuilder builder = (VgnExtRegionBuilder) BuilderFactory
					.getInstance(sourceRegionRef);
			// The builder's channel associations are cleared here; the clone gets only the
			// translated associations set further down.
			builder.setChannelAssociations(null);
			builder.setPublishDate(null);
			builder.setUnpublishDate(null);
			builder.setCloneContentComponents(false);
			Region targetRegion = builder.build();

            String targetRegionId = null;
            // A GUID failure is wrapped in an ApplicationException, which aborts execute before
            // anything is committed.
            try {
            	targetRegionId = GUID.generateString();
            } catch (VgnException e) {
            	throw ApplicationException.getOne(this, e);
            }
			// The Id is set first because each component option association below takes
			// targetRegionId as its optionRegionId.
			targetRegion.setAttributeValue("Id", targetRegionId);
			
			AttributedObject[] aoArray = targetRegion
					.getRelations("RegionComponents");
			if (aoArray != null) {
				Map<ManagedObjectVCMRef, ManagedObjectVCMRef> ccRegistry = (Map) params
						.get("ccRegistry");
				List<AttributedObject> aoList = new ArrayList<AttributedObject>();
				// Unlike the page clones, this loop edits the relation objects of the built region
				// in place and reuses them, instead of creating new ContentRelationInstance
				// objects.
				for (AttributedObject ao : aoArray) {
					String sourceComponentId = (String) ao
							.getAttributeValue("ContentComponentId");
					// A component with an invalid GUID or no ccRegistry entry is left out of
					// aoList.
					if(GUID.isValid(sourceComponentId)) {										
						ManagedObjectVCMRef targetComponentRef = ccRegistry
								.get(new ManagedObjectVCMRef(sourceComponentId));
						if (targetComponentRef != null) {
							String targetComponentId = targetComponentRef.getId();
							ao.setAttributeValue("ContentComponentId",
									targetComponentId);
							aoList.add(ao);
							
							
							AttributedObject[] roaoArray = ao.getRelations("RegionComponentOptionAssoc");
							if(roaoArray != null && roaoArray.length > 0) {
								List<AttributedObject> roaoList = new ArrayList<AttributedObject>();
								// Every option association keeps its other attributes; only
								// optionRegionId and optionSiteId are overwritten.
								String targetSiteId = (String) params.get("targetSiteId");
								for(AttributedObject roao : roaoArray) {	
									roao.setAttributeValue("optionRegionId", targetRegionId);
									roao.setAttributeValue("optionSiteId", targetSiteId);
									roaoList.add(roao);
								}
								ao.setRelations("RegionComponentOptionAssoc", roaoList.toArray(new AttributedObject[roaoList.size()]));
							}							
						} 
					}
				}
				// When no component survives, setRelations is skipped and the region keeps the
				// relation array produced by the builder.
				if(aoList.size() > 0) {
					targetRegion.setRelations("RegionComponents", aoList
							.toArray(new AttributedObject[aoList.size()]));
				}
			}
			
			// The builder's source region supplies the original channel associations and targeting
			// rule, since the built region's associations were cleared.
			Region sourceRegion = builder.getSourceManagedObject();
			ChannelRef[] sourceAssociations = sourceRegion.getChannelAssociations();
			List<ChannelRef> targetAssociations = new ArrayList<ChannelRef>(); 
			if(sourceAssociations != null) {
				Map<String, String> channelIdRegistry = (Map)params.get("channelIdRegistry");
				for(ChannelRef sourceAssociation : sourceAssociations) {
					// channelIdRegistry is keyed by String channel id; unmapped channels are
					// skipped.
					String targetAssociation = channelIdRegistry.get(sourceAssociation.getId());
					if(targetAssociation != null) {
						targetAssociations.add(new ChannelRef(targetAssociation));
					}
				}
			}
			// With no translated associations, setChannelAssociations is not called on the region.
			if(targetAssociations.size() > 0) {
				targetRegion.setChannelAssociations(targetAssociations.toArray(new ChannelRef[targetAssociations.size()]));
			}
			
			// The name and content-management id are read after commit. An exception from commit
			// leaves both registries unchanged.
			targetRegion.commit();
			addToMsgArgs(targetRegion.getName());
						
			String newRegionId = targetRegion
					.getContentManagementId().getId();
			setNewObjectId(newRegionId);
			Map regionIdRegistry = (Map) params.get("regionIdRegistry");
			regionIdRegistry.put(sourceRegionId, newRegionId);
			
			// register the targeting rule id of the clone under the source rule id
			ManagedObjectVCMRef targetTargetingRuleRef = targetRegion.getTargetingRuleId();
			// The rule id is read from the committed clone and registered under the source
			// region's rule id, e.g. source R1 with clone R7 puts R1->R7.
			if(targetTargetingRuleRef != null) {
				Map<String, String> targetingRuleRegistry = (Map)  params.get("targetingRuleRegistry");
				ManagedObjectVCMRef sourceTargetingRuleRef = sourceRegion.getTargetingRuleId();
				targetingRuleRegistry.put(sourceTargetingRuleRef.getId(), targetTargetingRuleRef.getId());	
			}			
			ret = true;
		}		
		return ret;
	}

	@Override
	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("23");
	}

}
