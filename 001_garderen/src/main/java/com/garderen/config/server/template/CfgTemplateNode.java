/*
 * Holds one template node's type, cache file name, id and two boolean flags, with child nodes kept
 * in the inherited component list.
 */
package com.garderen.config.server.template;

public class CfgTemplateNode extends CfgTemplateComponent {

    String mConfigNodeType;
	String mCacheFile;
	/**
	 * Both flags stay false until their setters are called, since boolean fields default to false.
	 */
	boolean mIsProductNode;
    boolean mIsProcessNode;
	String mId;

	/**
	 * Constructor.
	 */
	public CfgTemplateNode ()
	{
		super();
	}
	
	public void setType (String type)
	{
		mConfigNodeType = type;
	}
	
	public String getType ()
	{
		return mConfigNodeType;
	}
	
	public void setCacheFile (String name)
	{
		mCacheFile = name;
	}
	
	public String getCacheFile ()
	{
		return mCacheFile;
	}
	
    public void setIsProcessNode(boolean val)
    {
        mIsProcessNode = val;
    }
    
    public boolean getIsProcessNode()
    {
        return mIsProcessNode;
    }

	public void setIsProductNode (boolean val)
	{
		mIsProductNode = val;
	}
	
	public boolean getIsProductNode()
	{
		return mIsProductNode;
	}
	
	public void setId (String val)
	{
		mId = val;
	}
	
	public String getId ()
	{
		return mId;
	}
}
