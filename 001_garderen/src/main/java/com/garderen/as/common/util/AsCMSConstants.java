/*
 * Holds the delimiters and project names from which absolute CMS paths for object types, workflow
 * definitions and workflow programs are built by string concatenation.
 */
package com.garderen.as.common.util;

/**
 * <p>
 * Contains a set of AsCMS constants.
 * </p>
 */
public abstract class AsCMSConstants {

    /**
     * All three delimiters hold "/", but among them only PROJECT_PATH_DELIMITER is used in the
     * paths below.
     */
    public static final String PROJECT_PATH_DELIMITER = "/";
    public static final String PLACEMENT_PATH_DELIMITER = "/";
    public static final String FILENAME_EXTENSION_DELIMITER = ".";

    public static final String TRANSIENT_TABLE_PREFIX = "$T_";

    //
    // AS related CMS paths
    //
    public static final String SYSTEM_PROJECT_NAME = "System";
    public static final String VGN_WF_PROJECT_NAME = "vgnworkflow";
    public static final String DEFINITIONS_WF_PROJECT_NAME = "definitions";
    public static final String PROGRAMS_WF_PROJECT_NAME = "programs";

    /**
     * Resolves to "/System/AppSvcs/ObjectTypes", the parent of OBJECT_TYPE_ROOT_PATH, which is
     * "/System/AppSvcs/ObjectTypes/ObjectType".
     */
    public static final String BASE_DEFAULT_PATH = "/" + SYSTEM_PROJECT_NAME + "/" + "AppSvcs/ObjectTypes";

    private static final String OBJECT_TYPE = "ObjectType";

    public static final String OBJECT_TYPE_ROOT_PATH = BASE_DEFAULT_PATH + "/" + OBJECT_TYPE;

    /**
     * Resolves to "/System/vgnworkflow", and the two roots below each append one more element,
     * giving "/System/vgnworkflow/definitions" and "/System/vgnworkflow/programs".
     */
    public static final String WORKFLOW_ROOT = PROJECT_PATH_DELIMITER + SYSTEM_PROJECT_NAME + PROJECT_PATH_DELIMITER + VGN_WF_PROJECT_NAME;

    public static final String WORKFLOW_DEF_ROOT = WORKFLOW_ROOT + PROJECT_PATH_DELIMITER + DEFINITIONS_WF_PROJECT_NAME;
    public static final String WORKFLOW_PROGRAM_TASK_DEF_ROOT = WORKFLOW_ROOT + PROJECT_PATH_DELIMITER + PROGRAMS_WF_PROJECT_NAME;

    // Taxonomy Constants
    public static final String TAXONOMY_DELIMITER = "/";

}
