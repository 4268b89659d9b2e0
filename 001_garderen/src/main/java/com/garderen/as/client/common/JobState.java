package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * JobState describes the current state of a job it is represented by a trio
 * of values an integer form, a string form and a corresponding object.
 * 
 */
public class JobState
extends EnumObject {
	/**
	 * Used only to log the conversion of the "closed" synonym.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(JobState.class);
	/**
	 * Defines the open prop value integer.
	 */
	public static final int OPEN_VAL = 6001;
	/**
	 * Defines the open prop value string.
	 */
	public static final String OPEN_STR = "open";
	/**
	 * Defines the open property object.  Indicates that this Job has been created but not
	 * yet processed.
	 */
	public static final JobState OPEN = new JobState( OPEN_VAL );
	/**
	 * Defines the invalid value integer.
	 */
	public static final int INVALID_VAL = 6002;
	/**
	 * Defines the invalid prop value string.
	 */
	public static final String INVALID_STR = "invalid";
	/**
	 * Defines the invalid job property object.  Indicates that this Job suffered
	 * a fatal exception while initializing and is invalid.
	 */
	public static final JobState INVALID = new JobState( INVALID_VAL );
	/**
	 * Defines the intialized prop value integer.
	 */
	public static final int INITIALIZED_VAL = 6003;
	/**
	 * Defines the initialized prop value string.
	 */
	public static final String INITIALIZED_STR = "initialized";
	/**
	 * Defines the initialized job property object.  Indicates that this Job has parsed
	 * input arguments but is ready for processing.
	 */
	public static final JobState INITIALIZED = new JobState( INITIALIZED_VAL );
	/**
	 * Defines the inprocess prop value integer.
	 */
	public static final int INPROCESS_VAL = 6004;
	/**
	 * Defines the inprocess prop value string.
	 */
	public static final String INPROCESS_STR = "inprocess";
	/**
	 * Defines the inprocess job property object.  Indicates that workflow has been kicked off
	 * for this Job.
	 */
	public static final JobState INPROCESS = new JobState( INPROCESS_VAL );
	/**
	 * Defines the completed prop value integer.
	 */
	public static final int COMPLETED_VAL = 6005;
	/**
	 * Defines the completed prop value string.
	 */
	public static final String COMPLETED_STR = "completed";
	/**
	 * Defines the completed job property object.  Indicates that workflow has completed
	 * for this Job.
	 */
	public static final JobState COMPLETED = new JobState( COMPLETED_VAL );
	/**
	 * Defines the wfcompleted prop value integer.
	 */
	public static final int WFCOMPLETED_VAL = 6005;
	/**
	 * Defines the wfcompleted prop value string.
	 */
	public static final String WFCOMPLETED_STR = "WfCompleted";
	/**
	 * Defines the wf completed job property object.  Indicates that workflow has completed
	 * for this Job.
	 */
	public static final JobState WFCOMPLETED = new JobState( WFCOMPLETED_VAL );
	/**
	 * Defines the cancelled prop value integer.
	 */
	public static final int CANCELLED_VAL = 6006;
	/**
	 * Defines the cancelled prop value string.
	 */
	public static final String CANCELLED_STR = "cancelled";
	/**
	 * Defines the cancelled job property object.
	 */
	public static final JobState CANCELLED = new JobState( CANCELLED_VAL );
	/**
	 * Defines the wf cancelled prop value integer, a duplicate of the cancelled one.
	 */
	public static final int WFCANCELLED_VAL = 6006;
	/**
	 * Defines the wf cancelled prop value string.
	 */
	public static final String WFCANCELLED_STR = "WfCancelled";
	/**
	 * Defines the wf cancelled job property object, a duplicate of the cancelled one.
	 */
	public static final JobState WFCANCELLED = new JobState( WFCANCELLED_VAL );
	/**
	 * Defines the DpCompleted prop value integer.
	 */
	public static final int DPCOMPLETED_VAL = 6007;
	/**
	 * Defines the DpCompleted prop value string.
	 */
	public static final String DPCOMPLETED_STR = "DpCompleted";
	/**
	 * Defines the DpCompleted job property object.
	 */
	public static final JobState DPCOMPLETED = new JobState( DPCOMPLETED_VAL );
	/**
	 * Defines the DpSucceeded prop value integer.
	 */
	public static final int DPSUCCEEDED_VAL = 6008;
	/**
	 * Defines the DpSucceeded prop value string.
	 */
	public static final String DPSUCCEEDED_STR = "DpSucceeded";
	/**
	 * Defines the Succeeded job property object.
	 */
	public static final JobState DPSUCCEEDED = new JobState( DPSUCCEEDED_VAL );
	/**
	 * Defines the DpFailed prop value integer.
	 */
	public static final int DPFAILED_VAL = 6009;
	/**
	 * Defines the DpFailed prop value string.
	 */
	public static final String DPFAILED_STR = "DpFailed";
	/**
	 * Defines the DpFailed job property object.
	 */
	public static final JobState DPFAILED = new JobState( DPFAILED_VAL );
	/**
	 * The property count.
	 */
	protected static final int PROP_COUNT = 11;
	/**
	 * Maps string values to object values.
	 */
	private static Map<String, JobState> strObjMap 
		= new HashMap<>(PROP_COUNT);
	/**
	 * Maps integer values to object values.
	 */
	private static Map<Integer, JobState> valObjMap 
		= new HashMap<>( PROP_COUNT );
	/**
	 * Maps integer values to string values.
	 */
	private static Map<Integer, String> valStrMap 
		= new HashMap<>( PROP_COUNT );

	static {
		// string to object mapping
		strObjMap.put( OPEN_STR, OPEN );
		strObjMap.put( INVALID_STR, INVALID );
		strObjMap.put( INITIALIZED_STR, INITIALIZED );
		strObjMap.put( INPROCESS_STR, INPROCESS );
		// Both names are kept, so "completed" and "WfCompleted" each resolve to their own constant
		// even though the two share an integer value.
		strObjMap.put( WFCOMPLETED_STR, WFCOMPLETED );
		strObjMap.put( COMPLETED_STR, COMPLETED );
		strObjMap.put( WFCANCELLED_STR, WFCANCELLED );
		strObjMap.put( CANCELLED_STR, CANCELLED );
		strObjMap.put( DPCOMPLETED_STR, DPCOMPLETED );
		strObjMap.put( DPSUCCEEDED_STR, DPSUCCEEDED );
		strObjMap.put( DPFAILED_STR, DPFAILED );
		// integer to object mapping
		valObjMap.put( OPEN_VAL, OPEN );
		valObjMap.put( INVALID_VAL, INVALID );
		valObjMap.put( INITIALIZED_VAL, INITIALIZED );
		valObjMap.put( INPROCESS_VAL, INPROCESS );
		// COMPLETED and WFCOMPLETED share 6005, as CANCELLED and WFCANCELLED share 6006. Only the
		// WF constants are registered by value. As a result, getInstance(int), readResolve and
		// toString turn 6005 into WFCOMPLETED and "WfCompleted", and 6006 into WFCANCELLED and
		// "WfCancelled".
		valObjMap.put( WFCOMPLETED_VAL, WFCOMPLETED );
		valObjMap.put( WFCANCELLED_VAL, WFCANCELLED );
		valObjMap.put( DPCOMPLETED_VAL, DPCOMPLETED );
		valObjMap.put( DPSUCCEEDED_VAL, DPSUCCEEDED );
		valObjMap.put( DPFAILED_VAL, DPFAILED );
		// integer to string mapping
		valStrMap.put( OPEN_VAL, OPEN_STR );
		valStrMap.put( INVALID_VAL, INVALID_STR );
		valStrMap.put( INITIALIZED_VAL, INITIALIZED_STR );
		valStrMap.put( INPROCESS_VAL, INPROCESS_STR );
		valStrMap.put( WFCOMPLETED_VAL, WFCOMPLETED_STR );
		valStrMap.put( WFCANCELLED_VAL, WFCANCELLED_STR );
		valStrMap.put( DPCOMPLETED_VAL, DPCOMPLETED_STR );
		valStrMap.put( DPSUCCEEDED_VAL, DPSUCCEEDED_STR );
		valStrMap.put( DPFAILED_VAL, DPFAILED_STR );
	}


	/**
	 * Private constructor.
	 *
	 * @param val  int property value
	 */
	private JobState ( final int val )
	{
		// Being private, only the constants declared here exist, apart from deserialized copies
		// that readResolve replaces.
		super (val);
	}


	/**
	 * During serialization the object value loses its primitive identity.
	 * During deserialization, this method is called to resolve a newly instantiated
	 * object into it's primitive value.
	 *
	 * @return instance of the object as a primitive.
	 * @exception java.io.ObjectStreamException thrown
	 */
	@Override
	public Object readResolve ()
			throws ObjectStreamException
	{
		// Swaps the deserialized copy for the constant registered under its value. For 6005 and
		// 6006 that is the WF constant, whichever constant was written out. An unregistered value
		// throws.
		return getInstance (getValue());
	}


	/**
	 * Get the instance of this property based on representative int value.
	 * @param val the Integer value representing the property.
	 * @return The JobState prop as a Java object.
	 * @throws VgnIllegalArgumentException on bad value
	 */
	public static JobState getInstance ( final int val) throws VgnIllegalArgumentException
	{
		// An unknown value throws rather than returning null, so callers need not check for null.
		JobState returnVal = valObjMap.get( val );
		if ( returnVal == null )
		{
			MsgObject mo = VgnUtilMsg.getMsgObject( "42",
					String.valueOf( val ) );
			throw new VgnIllegalArgumentException (mo);
		}
		return returnVal;
	} // getInstance()

	/**
	 * Get the instance of this property based on representative String value.
	 * @param val the String value representing the property
	 * @return The JobState prop as a Java object.
	 * @throws VgnIllegalArgumentException on bad value
	 */
	public static JobState getInstance ( final String val) throws VgnIllegalArgumentException
	{
		// Lookup is exact and case-sensitive. A null name finds nothing and throws below.
		JobState returnVal = strObjMap.get( val );
		if ( returnVal == null )
		{
			// try to pick a synonym
			if ("closed".equals(val)){
				// closed from the kernel
				if (logger.isDebugEnabled()) logger.debug("Converting kernel state " + val + " to appsvcs state " + INVALID_STR);
				// "closed" is accepted only on this lookup and becomes INVALID. INVALID.toString()
				// still gives "invalid", so that name does not round-trip.
				returnVal = INVALID;
			}
			if (returnVal == null){
				MsgObject mo = VgnUtilMsg.getMsgObject( "42",
					val );
				throw new VgnIllegalArgumentException (mo);
			}
		}
		return returnVal;
	} // getInstance()

	/**
	 * Get the string representation of the JobState property.
	 * @return The string representation of the property.
	 * @throws VgnIllegalArgumentException on bad value
	 */
	@Override
	public String toString ()
	{
		// A value with no registered name throws here instead of falling back to a default string.
		String returnVal = valStrMap.get( getValue() );
		if ( returnVal == null )
		{
			MsgObject mo = VgnUtilMsg.getMsgObject( "42",
					String.valueOf( getValue() ) );
			throw new VgnIllegalArgumentException ( mo );
		}
		return returnVal;
	} // toString()
}//JobState
