package com.garderen.as.ui.console;

/**
 * String keys for property-sheet values. All start with "consoleProperty" except
 * PARENT_PROJECT_PATH, which starts with "consoleParent". Changing a value breaks any code that
 * uses the literal key. OBJECT_IDS holds comma-separated IDs, so an ID containing a comma cannot
 * be passed that way.
 */
public class ConsolePropertyBeans {

    /**
     * Object provider
     */
    public static final String OBJECT_PROVIDER_ID = "consolePropertyObjectProviderId";

    /**
     * Single object path
     */
    public static final String OBJECT_PATH = "consolePropertyObjectPath";

    /**
     * Object path in tokenized form
     */
    public static final String OBJECT_PATH_TOKENS = "consolePropertyObjectPathTokens";

    /**
     * Comma seperated list of IDs
     */
    public static final String OBJECT_IDS = "consolePropertyObjectIds";

    /**
     * Single object ID
     */
    public static final String OBJECT_ID = "consolePropertyObjectId";

    /**
     * Token associated with object being validated
     */
    public static final String OBJECT_TOKEN = "consolePropertyObjectToken";

    /**
     * Object provides information for a new object
     */
    public static final String OBJECT_IS_NEW = "consolePropertyObjectIsNew";

    /**
     * The asset for the current property sheet
     */
    public static final String OBJECT_ASSET = "consolePropertyObjectAsset";

    /**
     * Path to parent project
     */
    public static final String PARENT_PROJECT_PATH = "consoleParentProjectPath";
    
}
