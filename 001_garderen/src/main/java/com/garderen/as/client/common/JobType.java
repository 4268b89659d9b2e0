package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * JobType is "typesafe enum" pattern implmenter.  It represents the job type
 * meaning whether this job represents a Publish, UnPublish, or Republish job.  Each job type
 * has associated string, integer, and class name representations.
 *
 */
public class JobType
extends EnumObject 
{
	/**
	 * Holds the property constant integer value.
	 */
	public static final int PUBLISH_VAL = 5001;
	/**
	 * Holds the property constant string representation.
	 */
	public static final String PUBLISH_STR = "Publish";
	/**
	 * Holds the published job identifier prefix.
	 */
	public static final String PUBLISH_ID_CODE = "PJOB";
	/**
	 * Holds the job manager class name.
	 */
	public static final String PUBLISH_JOB_MANAGER_CLASSNAME = 
		"DeploymentJobManager";
	/**
	 * Represents the the publish job type.
	 */
	public static final JobType PUBLISH = 
		new JobType( PUBLISH_VAL );
	
	/**
	 * Holds the property constant integer value.
	 */
	public static final int UNPUBLISH_VAL = 5002;
	/**
	 * Holds the property constant string representation.
	 */
	public static final String UNPUBLISH_STR = "Unpublish";
	/**
	 * Holds the unpublish job identifier prefix.
	 */
	public static final String UNPUBLISH_ID_CODE = "UJOB";
	/**
	 * Holds the job manager class name.
	 */
	public static final String UNPUBLISH_JOB_MANAGER_CLASSNAME = 
		"DeploymentJobManager";
	/**
	 * Represents the the unpublish job type.
	 */
	public static final JobType UNPUBLISH = 
		new JobType( UNPUBLISH_VAL );

	/**
	 * Holds the property constant integer value.
	 */
	public static final int REPUBLISH_VAL = 5003;
	/**
	 * Holds the property constant string representation.
	 */
	public static final String REPUBLISH_STR = "Republish";
	/**
	 * Holds the republish job identifier prefix.
	 */
	public static final String REPUBLISH_ID_CODE = "RJOB";
	/**
	 * Holds the job manager class name.
	 */
	public static final String REPUBLISH_JOB_MANAGER_CLASSNAME = 
		"DeploymentJobManager";
	/**
	 * Represents the the republish job type.
	 */
	public static final JobType REPUBLISH = 
		new JobType( REPUBLISH_VAL );


	// Class Attributes
	/**
	 * Holds the number of property constants.
	 */
	protected static final int PROP_COUNT = 3;
	/**
	 * Map of String property constants and identifier codes to objects.
	 */
	private static HashMap strObjMap = new HashMap( PROP_COUNT );
	/**
	 * Map of Integer property constants.
	 */
	private static HashMap valObjMap = new HashMap( PROP_COUNT );
	/**
	 * Map of Integer values to String property constants.
	 */
	private static HashMap valStrMap = new HashMap( PROP_COUNT );
	/**
	 * Map of identifier code constants.
	 */
	private static HashMap valCodeMap = new HashMap( PROP_COUNT );
	/**
	 * Map of Integer values to job manager class names.
	 */
	private static HashMap valClassMap = new HashMap( PROP_COUNT );

	static 
	{
		// String to Object mappings
		strObjMap.put( PUBLISH_STR, PUBLISH );
		strObjMap.put( UNPUBLISH_STR, UNPUBLISH );
		strObjMap.put( REPUBLISH_STR, REPUBLISH );
		// Identifier codes share the string map with the names, so getInstance(String) accepts
		// either "Publish" or "PJOB". A new name or code must not equal any existing key, or it
		// silently replaces that mapping.
		strObjMap.put( PUBLISH_ID_CODE, PUBLISH );
		strObjMap.put( UNPUBLISH_ID_CODE, UNPUBLISH );
		strObjMap.put( REPUBLISH_ID_CODE, REPUBLISH );

		// Integer to Object mappings
		valObjMap.put( new Integer( PUBLISH_VAL ), PUBLISH );
		valObjMap.put( new Integer( UNPUBLISH_VAL ), UNPUBLISH );
		valObjMap.put( new Integer( REPUBLISH_VAL ), REPUBLISH );

		// Integer to String mappings
		valStrMap.put( new Integer( PUBLISH_VAL ), PUBLISH_STR );
		valStrMap.put( new Integer( UNPUBLISH_VAL ), UNPUBLISH_STR );
		valStrMap.put( new Integer( REPUBLISH_VAL ), REPUBLISH_STR );

		// Integer To Prefix mappings
		valCodeMap.put( new Integer( PUBLISH_VAL ), PUBLISH_ID_CODE );
		valCodeMap.put( new Integer( UNPUBLISH_VAL ), UNPUBLISH_ID_CODE );
		valCodeMap.put( new Integer( REPUBLISH_VAL ), REPUBLISH_ID_CODE );
		
		// Integer To Class Name mappings
		valClassMap.put( new Integer( PUBLISH_VAL ), PUBLISH_JOB_MANAGER_CLASSNAME );
		// All three types map to the same manager class name, so the class name alone does not
		// tell them apart.
		valClassMap.put( new Integer( UNPUBLISH_VAL ), UNPUBLISH_JOB_MANAGER_CLASSNAME );
		valClassMap.put( new Integer( REPUBLISH_VAL ), REPUBLISH_JOB_MANAGER_CLASSNAME );		
	}


	/**
	 * Constructor is private to enforce "type-safe enum".
	 *
	 * @param val property value.
	 */
	private JobType( int val )
	{
		// Being private, only PUBLISH, UNPUBLISH and REPUBLISH exist, apart from deserialized
		// copies that readResolve replaces.
		super (val);
	}


	/**
	 * Reconstructs the object as an enum when de-serialized.
	 * @return static enum represented by this object.
	 * @exception java.io.ObjectStreamException if it goes wrong
	 */
	@Override
	public Object readResolve() throws ObjectStreamException
	{
		// Swaps a deserialized copy for the registered constant, so isPublish() and the other
		// checks behave the same for it. A value with no registered constant throws.
		return getInstance( getValue() );
	}


	/**
	 * Get the instance of this property based on representative int value.
	 * @param val Integer value representing the property.
	 * @return The JobType property as a Java object.
	 * @throws VgnIllegalArgumentException on bad value
	 */
	public static JobType getInstance( int val ) throws VgnIllegalArgumentException
	{
		// An unknown value throws rather than returning null.
		JobType returnVal = (JobType) valObjMap.get( new Integer( val ) );
		if ( returnVal == null )
		{
			MsgObject mo = VgnUtilMsg.getMsgObject( "42", 
				String.valueOf( val ) );
				throw new VgnIllegalArgumentException (mo);
		}
		return returnVal;
	}


	/**
	 * Get the instance of this property based on its string name or identifier code.
	 * @param code string name or identifier code representing the property.
	 * @return The JobType property as a Java object.
	 * @throws VgnIllegalArgumentException on bad code
	 */
	public static JobType getInstance( String code ) throws VgnIllegalArgumentException
	{
		// Lookup is exact and case-sensitive, so "publish" or "pjob" throws.
		JobType returnVal = (JobType) strObjMap.get( code );
		if ( returnVal == null )
		{
			MsgObject mo = VgnUtilMsg.getMsgObject( "42", code );
			throw new VgnIllegalArgumentException (mo);
		}
		return returnVal;
	}


	/**
	 * Return the unique string code for the 
	 * JobType as a property.
	 * @return The unique string code for the property.
	 * @throws VgnIllegalArgumentException on bad value
	 */
	public String getIdCode()
	{
		// Every constant has a registered code, so this throws only for a value outside the three
		// constants.
		String returnVal = (String) valCodeMap.get( new Integer( getValue() ) );
		if ( returnVal == null )
		{
			MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( getValue() ) );
				throw new VgnIllegalArgumentException (mo);
		}
		return returnVal;
	}
	
	/**
	 * Return the class name of the job class to which to delegate control.
	 * @return the job controller class name
	 */
	public String getJobManagerClassName() 
	{
		String returnVal = (String) valClassMap.get(new Integer(getValue()));
		if( returnVal==null ) {
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
			throw new VgnIllegalArgumentException(mo);
		}
		return returnVal;
	}


	/**
	 * Returns the String form of the JobType.
	 * @return The string representation of the JobType property.
	 * @throws VgnIllegalArgumentException on bad value
	 */
	@Override
	public String toString()
	{
		String returnVal = (String) valStrMap.get( new Integer( getValue() ) );
		if ( returnVal == null )
		{
			MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( getValue() ) );
			throw new VgnIllegalArgumentException (mo);
		}
		return returnVal;
	}


	/**
	 * Returns true if the JobType is simply a publish job
	 * @return true if the JobType is a Publish job, false otherwise
	 */
	public boolean isPublish()
	{
		return equals( PUBLISH );
	}


	/**
	 * Returns true if the JobType is simply an unpublish job
	 * @return true if the JobType is a Unpublish job, false otherwise
	 */
	public boolean isUnpublish()
	{
		return equals( UNPUBLISH );
	}


	/**
	 * Returns true if the JobType is simply a republish job
	 * @return true if the JobType is a Republish job, false otherwise
	 */
	public boolean isRepublish()
	{
		return equals( REPUBLISH );
	}


}//JobType
