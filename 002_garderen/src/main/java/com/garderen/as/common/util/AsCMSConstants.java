package com.garderen.as.common.util;

/**
 * This is a miscellaneous class that holds some path string constants.
 * 
 */
public abstract class AsCMSConstants{

	/**
	 * Delimeter for project path names.
	 */
	public static final String PROJECT_PATH_DELIMITER = "/";
	/**
	 * Delimeter for placement path names.
	 */
	public static final String PLACEMENT_PATH_DELIMITER = "/";

	/**
	 * Delimiter for filename extensions.
	 */
	public static final String FILENAME_EXTENSION_DELIMITER = ".";

	/**
	 * The name of the System project, which is the initial "root" of the asset hierarchy.
	 */
	public static final String SYSTEM_PROJECT_NAME = "System";

	/**
	 * The name of the root of all workflow definitions.
	 */
	public static final String VGN_WF_PROJECT_NAME = "vgnworkflow";

	/**
	 * The name of the root of Process dir that contains all workflow definitions.
	 */
	public static final String DEFINITIONS_WF_PROJECT_NAME = "definitions";

	/**
	 * The name of the programs directory under vgnworkflow where all PT definitions go.
	 */
	public static final String PROGRAMS_WF_PROJECT_NAME = "programs";

	/**
	 * Looks like "/System/AppSvcs/ObjectTypes"
	 */
	public static final String BASE_DEFAULT_PATH ="/"+ AsCMSConstants.SYSTEM_PROJECT_NAME + AsCMSConstants.PROJECT_PATH_DELIMITER + "AppSvcs"
			+ AsCMSConstants.PROJECT_PATH_DELIMITER + "ObjectTypes";

	/**
	 * Used only to build OBJECT_TYPE_ROOT_PATH. Every field here is a compile-time constant, so
	 * other classes inline the values and must be recompiled when one changes.
	 */
	private static final String OBJECT_TYPE 
			= "ObjectType";

	/**
	 * Looks like "/System/AppSvcs/ObjectTypes/ObjectType"
	 */
	public static final String OBJECT_TYPE_ROOT_PATH = AsCMSConstants.BASE_DEFAULT_PATH + AsCMSConstants.PROJECT_PATH_DELIMITER + AsCMSConstants.OBJECT_TYPE;
	/**
	 * = "/System/vgnworkflow"
	 */
	public static final String WORKFLOW_ROOT = PROJECT_PATH_DELIMITER + SYSTEM_PROJECT_NAME + PROJECT_PATH_DELIMITER + VGN_WF_PROJECT_NAME;

	/**
	 * This is the root of workflow definition project.
	 * "/System/vgnworkflow/definitions"
	 */
	public static final String WORKFLOW_DEF_ROOT = WORKFLOW_ROOT + PROJECT_PATH_DELIMITER + DEFINITIONS_WF_PROJECT_NAME;

	/**
	 * for all Program task definition
	 * "/System/vgnworkflow/programs"
	 */
	public static final String WORKFLOW_PROGRAM_TASK_DEF_ROOT = WORKFLOW_ROOT + PROJECT_PATH_DELIMITER + PROGRAMS_WF_PROJECT_NAME;

	/**
	 * Used as a separator between taxonomy names. e.g. "/System/States"
	 */
	public static final String TAXONOMY_DELIMITER = "/";
	
}
