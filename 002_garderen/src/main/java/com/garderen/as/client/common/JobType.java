/*
 * Defines the two job kinds, publish and unpublish, each tied to an int value, a display name, a
 * short id code and a job manager class name through five static lookup maps. The static block
 * fills those maps after the constants exist. getInstance goes from an int or either string form
 * to the shared instance. toString, getIdCode and getJobManagerClassName go from the instance's
 * int value back to a string. Every lookup that finds nothing throws VgnIllegalArgumentException.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Defines the types of jobs: publish and unpublish.
 */
public class JobType extends EnumObject {

    /**
     * Only the starting capacity of each map; strObjMap holds four entries and simply grows past
     * it.
     */
    protected static final int PROP_COUNT = 2;

    /**
     * Keyed by both display name and id code, so "Publish" and "PJOB" both resolve to PUBLISH.
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    private static HashMap valStrMap = new HashMap(PROP_COUNT);
    private static HashMap valCodeMap = new HashMap(PROP_COUNT);
    private static HashMap valClassMap = new HashMap(PROP_COUNT);

    /**
     * Private, so PUBLISH and UNPUBLISH are the only instances.
     */
    private JobType(int val) {
        super(val);
    }

    /**
     * Replaces a deserialized copy with the registered instance, so identity comparison against
     * the constants still holds.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * Boxes val for the map lookup: 5002 yields UNPUBLISH, while 5003 finds nothing and throws.
     */
    public static JobType getInstance(int val) throws VgnIllegalArgumentException {
        JobType returnVal = (JobType) valObjMap.get(new Integer(val));
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg .getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    /**
     * Exact, case-sensitive match: "publish" or null finds nothing and throws.
     */
    public static JobType getInstance(String code) throws VgnIllegalArgumentException {
        JobType returnVal = (JobType) strObjMap.get(code);
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg
                .getMsgObject("42", code);
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    public String getIdCode() {
        String returnVal = (String) valCodeMap.get(new Integer(getValue()));
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "42", String
                    .valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }


    /**
     * Both types currently map to the same class name.
     */
    public String getJobManagerClassName() {
		String returnVal = (String) valClassMap.get(new Integer(getValue()));
		if (returnVal == null) {
			MsgObject mo = VgnUtilMsg.getMsgObject(
					"42", String
							.valueOf(getValue()));
			throw new VgnIllegalArgumentException(mo);
		}
		return returnVal;
	}


    public String toString() {
        String returnVal = (String) valStrMap.get(new Integer(getValue()));
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }


    /**
     * A new type needs an entry in every map below, or its lookups throw.
     */
    public final static int PUBLISH_VAL = 5001;
    public final static String PUBLISH_STR = "Publish";
    public final static String PUBLISH_ID_CODE = "PJOB";
    public final static String PUBLISH_JOB_MANAGER_CLASSNAME = "DeploymentJobManager";
    public final static JobType PUBLISH = new JobType(PUBLISH_VAL);

    public final static int UNPUBLISH_VAL = 5002;
    public final static String UNPUBLISH_STR = "Unpublish";
    public final static String UNPUBLISH_ID_CODE = "UJOB";
    public final static String UNPUBLISH_JOB_MANAGER_CLASSNAME = "DeploymentJobManager";
    public final static JobType UNPUBLISH = new JobType(UNPUBLISH_VAL);

    static {
        strObjMap.put(PUBLISH_STR, JobType.PUBLISH);
        strObjMap.put(UNPUBLISH_STR, JobType.UNPUBLISH);
        strObjMap.put(PUBLISH_ID_CODE, JobType.PUBLISH);
        strObjMap.put(UNPUBLISH_ID_CODE, JobType.UNPUBLISH);

        valObjMap.put(new Integer(PUBLISH_VAL), JobType.PUBLISH);
        valObjMap.put(new Integer(UNPUBLISH_VAL), JobType.UNPUBLISH);

        valStrMap.put(new Integer(PUBLISH_VAL), PUBLISH_STR);
        valStrMap.put(new Integer(UNPUBLISH_VAL), UNPUBLISH_STR);

        valCodeMap.put(new Integer(PUBLISH_VAL), PUBLISH_ID_CODE);
        valCodeMap.put(new Integer(UNPUBLISH_VAL), UNPUBLISH_ID_CODE);
        
        //JOB MANAGER
        valClassMap.put(new Integer(PUBLISH_VAL), PUBLISH_JOB_MANAGER_CLASSNAME);
        valClassMap.put(new Integer(UNPUBLISH_VAL), UNPUBLISH_JOB_MANAGER_CLASSNAME);
    }
}
