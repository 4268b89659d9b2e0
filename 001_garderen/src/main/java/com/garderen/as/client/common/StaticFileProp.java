package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * A static file property name.
 */
public class StaticFileProp extends EnumObject implements IObjectProp, ITranslatableConst {
	/** Channel association */
	public static final String CHANNEL_ASSOCIATIONS_STR = "channelAssociations";

	/** Placement path */
	public static final String PLACEMENT_PATH_STR = "PlacementPath";

	/** Deployment type */
	public static final String DEPLOYMENT_TYPE_STR = "DeploymentType";

	/** Category associations */
	public static final String CATEGORY_ASSOCIATIONS_STR = "categoryAssociations";

	/** Modification count */
	public static final String MODCOUNT_STR = "Modcount";

	/** Static file id */
	public static final String ID_STR = "Id";

	/** Description */
	public static final String DESCRIPTION_STR = "Description";

	/** Size of static file in bytes */
	public static final String FILE_SIZE_STR = "FileSize";

	/** Source name of static file */
	public static final String FILE_SOURCE_NAME_STR = "FileSourceName";

	/** Modification time of static file, in milliseconds since 1/1/1970 */
	public static final String FILE_MODIFICATION_TIME_STR = "FileModificationTime";

	/** Channel association */
    public static final int CHANNEL_ASSOCIATIONS_VAL = 0;

    /** Placement path */
    public static final int PLACEMENT_PATH_VAL = 1;

    /** Deployment type */
    public static final int DEPLOYMENT_TYPE_VAL = 2;

    /** Category associations */
    public static final int CATEGORY_ASSOCIATIONS_VAL = 3;

    /** Modification count */
    public static final int MODCOUNT_VAL = 4;

    /** Static file id */
    public static final int ID_VAL = 5;

    /** Description */
    public static final int DESCRIPTION_VAL = 6;

    /** Size of static file in bytes */
    public static final int FILE_SIZE_VAL = 7;

    /** Source name of static file */
    public static final int FILE_SOURCE_NAME_VAL = 8;

    /** Modification time of static file, in milliseconds since 1/1/1970 */
    public static final int FILE_MODIFICATION_TIME_VAL = 9;

	/** Channel association */
    public static final StaticFileProp CHANNEL_ASSOCIATIONS = new StaticFileProp(0);

    /** Placement path */
    public static final StaticFileProp PLACEMENT_PATH = new StaticFileProp(1);

    /** Deployment type */
    public static final StaticFileProp DEPLOYMENT_TYPE = new StaticFileProp(2);

    /** Category associations */
    public static final StaticFileProp CATEGORY_ASSOCIATIONS = new StaticFileProp(3);

    /** Modification count */
    public static final StaticFileProp MODCOUNT = new StaticFileProp(4);

    /** Static file id */
    public static final StaticFileProp ID = new StaticFileProp(5);

    /** Description */
    public static final StaticFileProp DESCRIPTION = new StaticFileProp(6);

    /** Size of static file in bytes */
    public static final StaticFileProp FILE_SIZE = new StaticFileProp(7);

    /** Source name of static file */
    public static final StaticFileProp FILE_SOURCE_NAME = new StaticFileProp(8);

    /** Modification time of static file, in milliseconds since 1/1/1970 */
    public static final StaticFileProp FILE_MODIFICATION_TIME = new StaticFileProp(9);

	/**
	 * MIN_VAL and MAX_VAL bound the int values of the constants above. Every value from 0 to 9 has
	 * an instance, so PROP_COUNT is MAX_VAL - MIN_VAL + 1 = 10.
	 */
	public static final int MIN_VAL = 0;

	public static final int MAX_VAL = 9;

	protected static final int PROP_COUNT = 10;

	/**
	 * @return The count of values for StaticFileProps.
	 */
	public static int getPropCount() {
		return PROP_COUNT;
	}

	/**
	 * An initial capacity of 10 is rounded up to a 16-slot table with a resize threshold of 12 at
	 * the default load factor, so all ten entries fit without rehashing.
	 */
	private static HashMap strObjMap = new HashMap(PROP_COUNT);

	private static HashMap valObjMap = new HashMap(PROP_COUNT);

	private static HashMap valStrMap = new HashMap(PROP_COUNT);

	static {
		strObjMap.put(PLACEMENT_PATH_STR, PLACEMENT_PATH);
		strObjMap.put(DEPLOYMENT_TYPE_STR, DEPLOYMENT_TYPE);
		strObjMap.put(CHANNEL_ASSOCIATIONS_STR, CHANNEL_ASSOCIATIONS);
		strObjMap.put(CATEGORY_ASSOCIATIONS_STR, CATEGORY_ASSOCIATIONS);
		strObjMap.put(MODCOUNT_STR, MODCOUNT);
		strObjMap.put(ID_STR, ID);
		strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
		strObjMap.put(FILE_SIZE_STR, FILE_SIZE);
		strObjMap.put(FILE_SOURCE_NAME_STR, FILE_SOURCE_NAME);
		strObjMap.put(FILE_MODIFICATION_TIME_STR, FILE_MODIFICATION_TIME);

		valObjMap.put(new Integer(PLACEMENT_PATH_VAL), PLACEMENT_PATH);
		valObjMap.put(new Integer(DEPLOYMENT_TYPE_VAL), DEPLOYMENT_TYPE);
		valObjMap.put(new Integer(CHANNEL_ASSOCIATIONS_VAL), CHANNEL_ASSOCIATIONS);
		valObjMap.put(new Integer(CATEGORY_ASSOCIATIONS_VAL), CATEGORY_ASSOCIATIONS);
		valObjMap.put(new Integer(MODCOUNT_VAL), MODCOUNT);
		valObjMap.put(new Integer(ID_VAL), ID);
		valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
		valObjMap.put(new Integer(FILE_SIZE_VAL), FILE_SIZE);
		valObjMap.put(new Integer(FILE_SOURCE_NAME_VAL), FILE_SOURCE_NAME);
		valObjMap.put(new Integer(FILE_MODIFICATION_TIME_VAL), FILE_MODIFICATION_TIME);

		valStrMap.put(new Integer(PLACEMENT_PATH_VAL), PLACEMENT_PATH_STR);
		valStrMap.put(new Integer(DEPLOYMENT_TYPE_VAL), DEPLOYMENT_TYPE_STR);
		valStrMap.put(new Integer(CHANNEL_ASSOCIATIONS_VAL), CHANNEL_ASSOCIATIONS_STR);
		valStrMap.put(new Integer(CATEGORY_ASSOCIATIONS_VAL), CATEGORY_ASSOCIATIONS_STR);
		valStrMap.put(new Integer(MODCOUNT_VAL), MODCOUNT_STR);
		valStrMap.put(new Integer(ID_VAL), ID_STR);
		valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
		valStrMap.put(new Integer(FILE_SIZE_VAL), FILE_SIZE_STR);
		valStrMap.put(new Integer(FILE_SOURCE_NAME_VAL), FILE_SOURCE_NAME_STR);
		valStrMap.put(new Integer(FILE_MODIFICATION_TIME_VAL), FILE_MODIFICATION_TIME_STR);
	}

	/**
	 * Instances come only from the constants above or from subclasses. A subclass value that is
	 * missing from the maps gets null from toString.
	 */
	protected StaticFileProp(int value) {
		super(value);
	}

	/** {@inheritDoc} */
	public int getValue() {
		return super.getValue();
	}

	/** Returns the instance for the given value, or null if there is none. */
	public static StaticFileProp getInstance(int value) {
		StaticFileProp returnVal;
		// Keys are boxed Integers, so a value outside 0..9 returns null.
		returnVal = (StaticFileProp)valObjMap.get(new Integer(value));
		return returnVal;
	}

	/** Returns the instance for the given name, or null if there is none. */
	public static StaticFileProp getInstance(String name) {
		StaticFileProp returnVal;
		// Lookup is exact and case sensitive: "channelAssociations" matches but
		// "ChannelAssociations" does not. A null name returns null, since no null key is stored.
		returnVal = (StaticFileProp)strObjMap.get(name);
		return returnVal;
	}

	/** Is this instance PLACEMENT_PATH? */
	public boolean isPlacementPath() {
		// This compares int values rather than identity, so it also holds for an instance that was
		// not resolved to its constant.
		return getValue() == PLACEMENT_PATH_VAL;
	}

	/** Is this instance DEPLOYMENT_TYPE? */
	public boolean isDeploymentType() {
		return getValue() == DEPLOYMENT_TYPE_VAL;
	}

	/** Returns name for this instance. */
	public String toString() {
		String returnVal;
		returnVal = (String)valStrMap.get(new Integer(getValue()));
		return returnVal;
	}

	/** Resolve serialized instance to singleton. */
	public Object readResolve() throws ObjectStreamException {
		// A deserialized copy is replaced by the matching constant, so == comparisons keep working
		// across serialization. A value with no constant resolves to null.
		return getInstance(getValue());
	}
}
