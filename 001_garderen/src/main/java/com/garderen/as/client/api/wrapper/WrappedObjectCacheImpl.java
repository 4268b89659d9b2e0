/*
 * Answers each WrappedObjectCache lookup by calling the matching static ContentUtil method. Any
 * checked ApplicationException from that call is rethrown as an unchecked ContentBeanException.
 * The class keeps no state of its own, so every call goes straight through to ContentUtil. Lookups
 * by plain id are routed through the VCM-reference lookup so they share its error handling.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.util.ContentUtil;

import java.util.List;

/**
 * The actual implementation for a WrappedObjectCache.
 * 
 */
public class WrappedObjectCacheImpl implements WrappedObjectCache
{

	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#findFileByPath(java.lang.String)
	 */
	public StaticFile findFileByPath(String path)
	{
		try
		{
			// Files are found by placement path; an ApplicationException is wrapped in a
			// ContentBeanException.
			return ContentUtil.findStaticFileByPlacementPath(path);
		}
		catch(ApplicationException ex)
		{
			throw new ContentBeanException(ex);
		}
	}
	
	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#findFileById(java.lang.String)
	 */
	public StaticFile findFileById(String id) 
	{
		// Relies on findObjectById. The cast throws ClassCastException if the id names an object
		// that is not a StaticFile.
		return (StaticFile) findObjectById(id);
	}

	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#findObjectByMORef(ManagedObjectRef)
	 */
	public ManagedObject findObjectByMORef(ManagedObjectRef ref) 
	{
		try
		{
			return ContentUtil.getManagedObject(ref);
		}
		catch(ApplicationException ex)
		{
			throw new ContentBeanException(ex);
		}
	}

	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#findObjectByVCMRef(ManagedObjectVCMRef)
	 */
	public ManagedObject findObjectByVCMRef(ManagedObjectVCMRef ref) 
	{
		try
		{
			// Same ContentUtil method name as the ManagedObjectRef lookup; the overload is picked
			// by the reference type.
			return ContentUtil.getManagedObject(ref);
		}
		catch(ApplicationException ex)
		{
			throw new ContentBeanException(ex);
		}
	}

	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#findObjectById(java.lang.String)
	 */
	public ManagedObject findObjectById(String id) 
	{
		// Builds a VCM reference from the raw id, so errors surface exactly as they do in
		// findObjectByVCMRef.
		return findObjectByVCMRef(new ManagedObjectVCMRef(id));
	}

	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#getTranslation(ManagedObject, AsLocaleRef)
	 */
	public ManagedObject getTranslation(
		ManagedObject mo, AsLocaleRef asLocaleRef) 
	{
		try
		{
			// ContentUtil does the locale lookup; this layer only converts its checked exception.
			return ContentUtil.getTranslation(mo, asLocaleRef);
		}
		catch(ApplicationException aexp)
		{
			throw new ContentBeanException(aexp);
		}
	}

	/** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#getParentChannelId(java.lang.String)
	 */
	public String getParentChannelId(String contentId) 
	{
		try
		{
			return ContentUtil.getParentChannelId(contentId);
		}
		catch(ApplicationException ex)
		{
			throw new ContentBeanException(ex);
		}
	}

  /** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#getSubChannels(java.lang.String)
   */
   public List<String> getSubChannels(String channelId)
   {
     try
     {
       // Returns the child channel ids exactly as ContentUtil provides them, as strings rather
       // than beans.
       return ContentUtil.getSubchannels(channelId);
     }
     catch(ApplicationException ex)
     {
       throw new ContentBeanException(ex);
     }
     
   }

  /** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#getNavigationSubChannels(java.lang.String)
   */
   public List<String> getNavigationSubChannels(String channelId)
   {
     try
     {
       // The navigation variant is likewise a pass-through of ContentUtil's id list.
       return ContentUtil.getNavigationSubchannels(channelId);
     }
     catch(ApplicationException ex)
     {
       throw new ContentBeanException(ex);
     }
   }

  /** @see com.garderen.as.client.api.wrapper.WrappedObjectCache#getObjectLabels(ManagedObjectVCMRef)
   */
  public List<ObjectLabel> getObjectLabels(ManagedObjectVCMRef ref)
  {
    try
    {
      // The label list comes straight from ContentUtil for the given VCM reference.
      return ContentUtil.getManagedObjectLabels(ref);
    }
    catch(ApplicationException aexp)
    {
      throw new ContentBeanException(aexp);
    }
    
  }
	
}
