package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ParamTypeCode;

/**
 * In-memory copy of one vgnSchedOpParams row with a modified flag per column. updateByPrimaryKey
 * writes only value and paramType, and only when their flags are set.
 */
public class SchedOpParamsRow 
{

	/*******************/
	/*** Column  opId  ***/
	/*******************/
	private boolean  mModOpId = false;
	private ObjectId  mOpId;

	/**
	 * Sets the column value.  This method marks the 
	 * associated field as modified.
	 */
	public void setOpId(ObjectId argOpId)
	{
		mOpId = argOpId;
		mModOpId = true;
	}
	/**
	 * Tells whether the associated column has been 
	 * modified.
	 */
	public boolean modOpId()
	{
		return mModOpId;
	}
	/**
	 * Gets the column value.  The modification
	 * flag is unaffected by this method.
	 */
	public ObjectId getOpId()
	{
		return mOpId;
	}

	/*********************/
	/*** Column  name  ***/
	/*********************/
	private boolean  mModName = false;
	private String  mName;

	/**
	 * Sets the column value.  This method marks the 
	 * associated field as modified.
	 */
	public void setName(String argName)
	{
		mName = argName;
		mModName = true;
	}
	/**
	 * Tells whether the associated column has been 
	 * modified.
	 */
	public boolean modName()
	{
		return mModName;
	}
	/**
	 * Gets the column value.  The modification
	 * flag is unaffected by this method.
	 */
	public String getName()
	{
		return mName;
	}
    
    /**
     * Name is validated with false and value with true. The table declares name not null and value
     * nullable.
     */
    public static void validateName( String argName )
    {
        SmallStringValidator.validate( argName, false );
    }

	/**********************/
	/*** Column  value  ***/
	/**********************/
	private boolean  mModValue = false;
	private String  mValue;

	/**
	 * Sets the column value.  This method marks the 
	 * associated field as modified.
	 */
	public void setValue(String argValue)
	{
		mValue = argValue;
		mModValue = true;
	}
	/**
	 * Tells whether the associated column has been 
	 * modified.
	 */
	public boolean modValue()
	{
		return mModValue;
	}
	/**
	 * Gets the column value.  The modification
	 * flag is unaffected by this method.
	 */
	public String getValue()
	{
		return mValue;
	}
    
    public static void validateValue( String argValue )
    {
        SmallStringValidator.validate( argValue, true );
    }


	/**************************/
	/*** Column  paramType  ***/
	/**************************/
	private boolean  mModParamType = false;
	private ParamTypeCode  mParamType;

	/**
	 * Sets the column value.  This method marks the 
	 * associated field as modified.
	 */
	public void setParamType(ParamTypeCode argParamType)
	{
		mParamType = argParamType;
		mModParamType = true;
	}
	/**
	 * Tells whether the associated column has been 
	 * modified.
	 */
	public boolean modParamType()
	{
		return mModParamType;
	}
	/**
	 * Gets the column value.  The modification
	 * flag is unaffected by this method.
	 */
	public ParamTypeCode getParamType()
	{
		return mParamType;
	}
	/**
	 * Determines whether any columns are marked as modified.
	 */
	public boolean modified()
	{
		// True when any of the four columns has been set since the last clean().
		boolean result = false;
		if
		(
				mModOpId
				||
				mModName
				||
				mModValue
				||
				mModParamType
		)
		{
			result = true;
		}
		return result;
	}
	/**
	 * Cleans out the modification flags.
	 */
	public void clean()
	{
		// Called by every find and extract method after loading, so loaded rows start with all
		// flags false.
		mModOpId = false;
		mModName = false;
		mModValue = false;
		mModParamType = false;
	}
   

} /* class SchedOpParamsRow */
