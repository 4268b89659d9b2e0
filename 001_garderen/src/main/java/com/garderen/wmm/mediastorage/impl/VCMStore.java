package com.garderen.wmm.mediastorage.impl;

import com.garderen.wmm.mediastorage.BaseMediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * VCM Media Store implementation
 * 
 */
public class VCMStore extends BaseMediaStore
{
   
	private String VCM_STORE_ID = "vcmstore";

	/**
	 * Only local stores are supported.
	 */
	private boolean remote = false;

	/**
	 * @see com.garderen.wmm.mediastorage.MediaStore#getConfiguration()
	 */
	@Override
	public Map getConfiguration()
	{

		Map<String,String> configMap = new HashMap<String,String>();
		configMap.put("name", "Internal");
		configMap.put("description", "Internal");
		return configMap;
	}

	/**
	 * @see com.garderen.wmm.mediastorage.MediaStore#getId()
	 */
	public String getId()
	{
		return VCM_STORE_ID;
	}

	/**
	 * @see com.garderen.wmm.mediastorage.MediaStore#setId(String)
	 */
	public void setId(String id)
	{
		VCM_STORE_ID = id;
	}

	/**
	 * @see com.garderen.wmm.mediastorage.MediaStore#getName()
	 */
	public String getName()
	{
		return (String) getConfiguration().get("name");
	}

	/**
	 * @see com.garderen.wmm.mediastorage.MediaStore#getDescription()
	 */
	public String getDescription()
	{
		return (String) getConfiguration().get("description");
	}
   
	/**
	 * @see com.garderen.wmm.mediastorage.MediaStore#isRemote()
	 */
	public boolean isRemote()
	{
		return remote;
	}

	/**
	 * This store has no prefix.
	 * @see com.garderen.wmm.mediastorage.MediaStore#getPrefix()
	 */
	public String getPrefix()
	{
		return null;
	}
	
	
}
