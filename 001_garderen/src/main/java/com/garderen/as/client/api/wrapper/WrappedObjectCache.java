package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.StaticFile;

import java.util.List;

/**
 * Interface for WrappedObjectCache replacements.
 * 
 */
public interface WrappedObjectCache
{
	
	/**
	 * Returns the static file that fits the given path.
	 */
	public StaticFile findFileByPath(String path);	
	
	/**
	 * Returns the static file that fits the given id.
	 */
	public StaticFile findFileById(String id);
	
	/**
	 * Find a managed object by its reference.
	 */
	public ManagedObject findObjectByMORef(ManagedObjectRef ref);
	
	/**
	 * Find a managed object by its reference.
	 */
	public ManagedObject findObjectByVCMRef(ManagedObjectVCMRef ref);
	
	/**
	 * Find a managed object by its ID.
	 */
	public ManagedObject findObjectById(String id);

	/**
	 * Get a translated version of a ManagedObject.
	 */
	public ManagedObject getTranslation(
		ManagedObject mo,
		AsLocaleRef asLocaleRef);
	
  /**
   * Find the id of the parent channel.
   */
	public String getParentChannelId(String contentId);
  
  /**
   * Find the ids for the sub channels of the specified parent.
   */
	public List<String> getSubChannels(String channelId);
  
  /**
   * Find the ids for the navigation sub channels of the specified parent
   */
	public List<String> getNavigationSubChannels(String channelId);

  /**
   * Obtain list of all labels associated with this object.
   */
	public List<ObjectLabel> getObjectLabels(ManagedObjectVCMRef ref);
}
