package com.garderen.as.server.event;

import com.garderen.event.EventDataCollector;

import java.util.Map;

/**
 * Events reach a collector by double dispatch: each event's getData(AsEventDataCollector) calls
 * collector.getData(this), and Java picks the overload from the static type of this at compile
 * time. An event class that does not override that method therefore reaches the collector through
 * whatever overload its inherited method selects, never its own. Adding an event type with its own
 * data means adding an overload here, implementing it in every collector, and overriding getData
 * in the new event class.
 */
public interface AsEventDataCollector extends EventDataCollector {

	/**
	 * Returns the data associated with an AlarmEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
	public Map<String,Object> getData(AlarmEvent event);
		
	/**
	 * Returns the data associated with an ApprovalEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
	public Map<String,Object> getData(ApprovalEvent event);

	/**
	 * Returns the data associated with an AsCategoryAssociationEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
 	public Map<String,Object> getData(AsCategoryAssociationEvent event);
 	
 	/**
	 * Returns the data associated with an AsChannelEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
 	public Map<String,Object> getData(AsChannelEvent event);

 	/**
	 * Returns the data associated with an AsContentTypeEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
  	public Map<String,Object> getData(AsContentTypeEvent event);
  	 		
 	/**
	 * Returns the data associated with an AsEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
  	public Map<String,Object> getData(AsEvent event);
  	 		
 	/**
	 * Returns the data associated with an AsFileDeploymentEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
  	public Map<String,Object> getData(AsFileDeploymentEvent event);
  	 		
 	/**
	 * Returns the data associated with an AsJobDeploymentEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
  	public Map<String,Object> getData(AsJobDeploymentEvent event);
  	 		
 	/**
	 * Returns the data associated with an AsManagedObjDeploymentEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(AsManagedObjDeploymentEvent event);
   	 		
 	/**
	 * Returns the data associated with an AsObjectTypeEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(AsObjectTypeEvent event);
	
 	/**
	 * Returns the data associated with an AsPostPersistenceEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(AsPostPersistenceEvent event);
   	 		
 	/**
	 * Returns the data associated with an AsPrePersistenceEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(AsPrePersistenceEvent event);
   	 		
 	/**
	 * Returns the data associated with an AsTaxonomyDeploymentEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(AsTaxonomyDeploymentEvent event);
 	
 	/**
	 * Returns the data associated with a CMSObjectEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(CMSObjectEvent event);
   	 		
 	/**
	 * Returns the data associated with an FileDispatchEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(FileDispatchEvent event);
   	 		
 	/**
	 * Returns the data associated with an ManagedObjDispatchEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(ManagedObjDispatchEvent event);
   	 	
 	/**
	 * Returns the data associated with an SearchQueryEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(SearchQueryEvent event);
   	 		
 	/**
	 * Returns the data associated with an TaxonomyDispatchEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(TaxonomyDispatchEvent event);
	
 	/**
	 * Returns the data associated with an VersionEvent, if any. 
	 *
	 * @param event The Event
	 * @return The data for the given event.
	 */	
   	public Map<String,Object> getData(VersionEvent event);

}
