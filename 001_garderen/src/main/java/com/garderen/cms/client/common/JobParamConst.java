package com.garderen.cms.client.common;

/* Contains the name of the valid job parameters recognized by the Java API.
 * The names may not be recognized by the c-impl layer and may have no side-effect.
 */
public class JobParamConst
{
	// Controls the behavior of <code>JobService.deployItems</code>.
	public static final String PARAM_NAME_FORCE_DEPLOY = "FORCE_DEPLOY";
	public static final String PARAM_VALUE_FORCE_DEPLOY_TRUE = "_FT";
	public static final String PARAM_VALUE_FORCE_DEPLOY_FALSE = "_FF";
	
	// Controls the behavior of <code>JobService.deployItems</code>.
	public static final String PARAM_NAME_AUTO_PRUNE = "AUTO_PRUNE";
	public static final String PARAM_VALUE_AUTO_PRUNE_TRUE = "_AT";
	public static final String PARAM_VALUE_AUTO_PRUNE_FALSE = "_AF";
	
	// Controls the behavior of <code>JobService.deployItems</code>.
	public static final String PARAM_NAME_EXPEDITE = "EXPEDITE";
	public static final String PARAM_VALUE_EXPEDITE_TRUE = "_ET";
	public static final String PARAM_VALUE_EXPEDITE_FALSE = "_EF";
	
	// Controls the behavior of <code>JobService.deployItems</code>.
	public static final String PARAM_NAME_ALLOW_OVERWRITES = "ALLOW_OVERWRITES";
	public static final String PARAM_VALUE_ALLOW_OVERWRITES = "_OT";	// default value.
	public static final String PARAM_VALUE_DISALLOW_OVERWRITES = "_OF";
	
	/**
	 * Each test looks for a value marker anywhere in the string, so markers can be combined, e.g.
	 * "_FT_AF". The string must not be null. If the marker is absent, the result is false.
	 */
	public static boolean bAutoPrune(String parameters)
	{
		return parameters.indexOf(JobParamConst.PARAM_VALUE_AUTO_PRUNE_TRUE) != -1;
	}
	
	public static boolean bForceDeploy(String parameters)
	{
		return parameters.indexOf(JobParamConst.PARAM_VALUE_FORCE_DEPLOY_TRUE) != -1;
	}
	
	public static boolean bExpedite(String parameters)
	{
		return parameters.indexOf(JobParamConst.PARAM_VALUE_EXPEDITE_TRUE) != -1;
	}

	/**
	 * The default is reversed here: overwrites are allowed unless "_OF" is present, so an empty
	 * string yields true.
	 */
	public static boolean bAllowOverwrites(String parameters)
	{
		return parameters.indexOf(JobParamConst.PARAM_VALUE_DISALLOW_OVERWRITES) == -1;
	}
}
