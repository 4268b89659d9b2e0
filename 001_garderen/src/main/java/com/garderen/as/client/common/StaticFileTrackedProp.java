package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Identifies properties that can be tracked for StaticFile objects.
 */

public class StaticFileTrackedProp extends EnumObject implements ITrackedProp {
    /**
     * A property naming constant.
     */
    public static final String STATIC_FILE_ID_STR = "StaticFileId";

    /**
     * A property naming constant.
     */
    public static final String STATIC_FILE_DATA_STR = "StaticFileData";

    /**
     * A property naming constant.
     */
    public static final String PLACEMENT_PATH_STR = "PlacementPath";

    /**
     * A property naming constant.
     */
    public static final String DEPLOYMENT_TYPE_STR = "DeploymentType";

    /**
     * A property naming constant.
     */
    public static final String STATIC_FILE_MOD_COUNT_STR = "StaticFileModCount";

    /**
     * A property naming constant.
     */
    public static final String DESCRIPTION_STR = "Description";

    /**
     * A property naming constant.
     */
    public static final String FILE_SOURCE_NAME_STR = "FileSourceName";

    /**
     * A property naming constant.
     */
    public static final String FILE_CONTENTS_STR = "FileContents";

    /**
     * A property value naming constant.
     */
    public static final int STATIC_FILE_ID_VAL = 1;

    /**
     * A property value naming constant.
     */
    public static final int STATIC_FILE_DATA_VAL = 2;

    /**
     * A property value naming constant.
     */
    public static final int PLACEMENT_PATH_VAL = 3;

    /**
     * A property value naming constant.
     */
    public static final int DEPLOYMENT_TYPE_VAL = 4;

    /**
     * A property value naming constant.
     */
    public static final int STATIC_FILE_MOD_COUNT_VAL = 5;

    /**
     * A property value naming constant.
     */
    public static final int DESCRIPTION_VAL = 6;

    /**
     * A property value naming constant.
     */
    public static final int FILE_SOURCE_NAME_VAL = 7;

    /**
     * A property value naming constant.
     */
    public static final int FILE_CONTENTS_VAL = 8;

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp STATIC_FILE_ID = new StaticFileTrackedProp(STATIC_FILE_ID_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp STATIC_FILE_DATA = new StaticFileTrackedProp(STATIC_FILE_DATA_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp PLACEMENT_PATH = new StaticFileTrackedProp(PLACEMENT_PATH_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp DEPLOYMENT_TYPE = new StaticFileTrackedProp(DEPLOYMENT_TYPE_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp STATIC_FILE_MOD_COUNT = new StaticFileTrackedProp(STATIC_FILE_MOD_COUNT_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp DESCRIPTION = new StaticFileTrackedProp(DESCRIPTION_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp FILE_SOURCE_NAME = new StaticFileTrackedProp(FILE_SOURCE_NAME_VAL);

    /**
     * A property naming constant.
     */
    public static final StaticFileTrackedProp FILE_CONTENTS = new StaticFileTrackedProp(FILE_CONTENTS_VAL);

    /**
     * There are eight constants, numbered 1 to 8. There is no value 0, so getInstance(0) returns
     * null. A capacity of 8 rounds up to a 16-slot table with a threshold of 12, so no rehash
     * occurs.
     */
    protected static final int PROP_COUNT = 8;

    private static HashMap  strObjMap = new HashMap(PROP_COUNT);

    private static HashMap  valObjMap = new HashMap(PROP_COUNT);

    private static HashMap  valStrMap = new HashMap(PROP_COUNT);

    static {
        // Static initializers run in text order, so this block must follow the constants and maps
        // it uses. Every constant must be added to all three maps to keep getInstance, toString
        // and readResolve consistent.
        strObjMap.put(STATIC_FILE_ID_STR, STATIC_FILE_ID);
        strObjMap.put(STATIC_FILE_DATA_STR, STATIC_FILE_DATA);
        strObjMap.put(PLACEMENT_PATH_STR, PLACEMENT_PATH);
        strObjMap.put(DEPLOYMENT_TYPE_STR, DEPLOYMENT_TYPE);
        strObjMap.put(STATIC_FILE_MOD_COUNT_STR, STATIC_FILE_MOD_COUNT);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(FILE_SOURCE_NAME_STR, FILE_SOURCE_NAME);
        strObjMap.put(FILE_CONTENTS_STR, FILE_CONTENTS);

        // Several names match StaticFileProp names ("PlacementPath", "DeploymentType",
        // "Description", "FileSourceName"), but the ints differ. For example, PLACEMENT_PATH is 3
        // here and 1 there, so int values must not be passed between the two classes.
        valObjMap.put(new Integer(STATIC_FILE_ID_VAL), STATIC_FILE_ID);
        valObjMap.put(new Integer(STATIC_FILE_DATA_VAL), STATIC_FILE_DATA);
        valObjMap.put(new Integer(PLACEMENT_PATH_VAL), PLACEMENT_PATH);
        valObjMap.put(new Integer(DEPLOYMENT_TYPE_VAL), DEPLOYMENT_TYPE);
        valObjMap.put(new Integer(STATIC_FILE_MOD_COUNT_VAL), STATIC_FILE_MOD_COUNT);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(FILE_SOURCE_NAME_VAL), FILE_SOURCE_NAME);
        valObjMap.put(new Integer(FILE_CONTENTS_VAL), FILE_CONTENTS);

        valStrMap.put(new Integer(STATIC_FILE_ID_VAL), STATIC_FILE_ID_STR);
        valStrMap.put(new Integer(STATIC_FILE_DATA_VAL), STATIC_FILE_DATA_STR);
        valStrMap.put(new Integer(PLACEMENT_PATH_VAL), PLACEMENT_PATH_STR);
        valStrMap.put(new Integer(DEPLOYMENT_TYPE_VAL), DEPLOYMENT_TYPE_STR);
        valStrMap.put(new Integer(STATIC_FILE_MOD_COUNT_VAL), STATIC_FILE_MOD_COUNT_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(FILE_SOURCE_NAME_VAL), FILE_SOURCE_NAME_STR);
        valStrMap.put(new Integer(FILE_CONTENTS_VAL), FILE_CONTENTS_STR);
    }

    /**
     * Constructor.
     * 
     * @param value Property value indicator.
     */
    protected StaticFileTrackedProp(final int value) {
        // Instances come only from the constants above or from subclasses. A value that is not in
        // the maps gets null from toString and readResolve.
        super(value);
    }

    /**
     * (Re)implements getValue method of superclass.
     */
    public int getValue() {
        return super.getValue();
    }

    /**
     * Returns the instance for the value indicator specified.
     * 
     * @param value Property value indicator.
     * 
     * @return An instance of StaticFileTrackedProp, or null if there is none.
     */
    public static StaticFileTrackedProp getInstance(final int value) {
        // A value outside 1..8 returns null.
        return (StaticFileTrackedProp) valObjMap.get(new Integer(value));
    }

    /**
     * Returns the instance for the name specified.
     * 
     * @param name Property name.
     * 
     * @return An instance of StaticFileTrackedProp, or null if there is none.
     */
    public static StaticFileTrackedProp getInstance(final String name) {
        // Lookup is exact and case sensitive. An unknown or null name returns null.
        return (StaticFileTrackedProp) strObjMap.get(name);
    }

    /**
     * Returns the name representing this instance.
     * 
     * @return A String representing this instance.
     */
    public String toString() {
        return (String) valStrMap.get(new Integer(getValue()));
    }

    /**
     * @exception ObjectStreamException
     * 
     * @return An object resolved for this object, following deserialization.
     */
    public Object readResolve() throws ObjectStreamException {
        // A deserialized copy is replaced by the matching constant so == comparisons keep working.
        // A value with no constant resolves to null.
        return getInstance(getValue());
    }

}
