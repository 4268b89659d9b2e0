/*
 * Defines a closed set of 32 record-source property keys as shared instances, each tied to an int
 * code and a string name. Callers get a key from the public constants or by code through
 * getInstance, and toString maps a key back to its name. Both lookups are switches over the same
 * codes and throw VgnIllegalArgumentException for any code they do not list. The int codes are
 * compile-time constants, so other classes can use them as case labels, as
 * RecordSourceQuery.isMultiValued does, while the instances are passed where a property object is
 * expected, as in its addOrderBy calls. Deserialized keys are routed back to the shared instances
 * through readResolve.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 *  This class represents the different RecordSource properties that can be
 *  set or retrieved.
 */
public final class RecordSourceProp extends EnumObject implements IObjectProp, ITranslatableConst {
    /**
     * Every property follows the same three-line pattern: an int code, the name that toString
     * returns for that code, and the single shared instance built from it. Codes are assigned 0,
     * 1, 2 and so on in declaration order with no gaps, which is what allows PROP_COUNT to be
     * computed from MIN_VAL and MAX_VAL alone.
     */
    public static final int CREATION_TIME_VAL = 0;
    public static final String CREATION_TIME_STR = "creationTime";
    /**
     * The constructor is private, so these static fields are the only instances created through
     * it, and callers can compare keys against them by identity as long as readResolve keeps
     * deserialized copies mapped back to them.
     */
    public final static RecordSourceProp CREATION_TIME = new RecordSourceProp(CREATION_TIME_VAL);
    
    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public final static RecordSourceProp CREATOR = new RecordSourceProp(CREATOR_VAL);
   
    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public final static RecordSourceProp LAST_MOD_COMMENT = new RecordSourceProp(LAST_MOD_COMMENT_VAL);
        
    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public final static RecordSourceProp HISTORY_LIST = new RecordSourceProp(HISTORY_LIST_VAL);
        
    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public final static RecordSourceProp LAST_MODIFIER = new RecordSourceProp(LAST_MODIFIER_VAL);
        
    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public final static RecordSourceProp LAST_MOD_TIME = new RecordSourceProp(LAST_MOD_TIME_VAL);
    
    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public final static RecordSourceProp LOCK_COUNT = new RecordSourceProp(LOCK_COUNT_VAL);
        
    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public final static RecordSourceProp LOCK_OWNER = new RecordSourceProp(LOCK_OWNER_VAL);
      
    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public final static RecordSourceProp LOCK_TIME = new RecordSourceProp(LOCK_TIME_VAL);
    
    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public final static RecordSourceProp MOD_COUNT = new RecordSourceProp(MOD_COUNT_VAL);
    
    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public final static RecordSourceProp PUB_MOD_COUNT1 = new RecordSourceProp(PUB_MOD_COUNT1_VAL);
	
    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public final static RecordSourceProp PUB_MOD_COUNT2 = new RecordSourceProp(PUB_MOD_COUNT2_VAL);
    
    public static final int NAME_VAL = 12;
    public static final String NAME_STR = "name";
    public final static RecordSourceProp NAME = new RecordSourceProp(NAME_VAL);
    
    public static final int NOTE_LIST_VAL = 13;
    public static final String NOTE_LIST_STR = "noteList";
    public final static RecordSourceProp NOTE_LIST = new RecordSourceProp(NOTE_LIST_VAL);

    public static final int ID_VAL = 14;
    public static final String ID_STR = "id";
    public final static RecordSourceProp ID = new RecordSourceProp(ID_VAL);

    public static final int OBJECT_TYPE_VAL = 15;
    public static final String OBJECT_TYPE_STR = "objectType";
    public final static RecordSourceProp OBJECT_TYPE = new RecordSourceProp(OBJECT_TYPE_VAL);

    public static final int DEPLOYMENT_TYPE_VAL = 16;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public final static RecordSourceProp DEPLOYMENT_TYPE = new RecordSourceProp(DEPLOYMENT_TYPE_VAL);

    public static final int SNAPSHOT_LIST_VAL = 17;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public final static RecordSourceProp SNAPSHOT_LIST = new RecordSourceProp(SNAPSHOT_LIST_VAL);

    public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
    public final static RecordSourceProp DEPLOYMENT_GROUP_LIST = new RecordSourceProp(DEPLOYMENT_GROUP_LIST_VAL);

    public static final int ACL_VAL = 19;
    public static final String ACL_STR = "acl";
    public final static RecordSourceProp ACL = new RecordSourceProp(ACL_VAL);

    public static final int ASSOCIATION_LIST_VAL = 20;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public final static RecordSourceProp ASSOCIATION_LIST = new RecordSourceProp(ASSOCIATION_LIST_VAL);

    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
    public final static RecordSourceProp AUTO_CHANGE_HISTORY_TRACKING = new RecordSourceProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

    public static final int DEPLOYMENT_DATA_VAL = 22;
    public static final String DEPLOYMENT_DATA_STR = "deploymentData";
    public final static RecordSourceProp DEPLOYMENT_DATA = new RecordSourceProp(DEPLOYMENT_DATA_VAL);

    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public final static RecordSourceProp HIDDEN_COMPUTED_REFERENCE_LIST = new RecordSourceProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
    public final static RecordSourceProp COMPUTED_REFERENCE_LIST = new RecordSourceProp(COMPUTED_REFERENCE_LIST_VAL);

    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
    public final static RecordSourceProp ADHOC_REFERENCE_LIST = new RecordSourceProp(ADHOC_REFERENCE_LIST_VAL);

    /**
     * Codes 26 to 31 are declared in a different order from the case lists in getInstance and
     * toString. That does not matter, because an int switch matches by value rather than by
     * position.
     */
    public static final int DATA_SOURCE_VAL = 26;  
    public static final String DATA_SOURCE_STR = "dataSource";
    public final static RecordSourceProp DATA_SOURCE = new RecordSourceProp(DATA_SOURCE_VAL);
    
    public static final int CHANGE_DATE_VAL = 27;  
    public static final String CHANGE_DATE_STR = "changeDate";  
    public final static RecordSourceProp CHANGE_DATE = new RecordSourceProp(CHANGE_DATE_VAL);
    
    public static final int CHANGE_PENDING_VAL = 28;  
    public static final String CHANGE_PENDING_STR = "changePending";      
    public final static RecordSourceProp CHANGE_PENDING = new RecordSourceProp(CHANGE_PENDING_VAL);
    
    public static final int SCHEMA_VAL = 29;  
    public static final String SCHEMA_STR = "schema";    
    public final static RecordSourceProp SCHEMA = new RecordSourceProp(SCHEMA_VAL);
    
    public static final int REFERENCE_LIST_VAL = 30;  
    public static final String REFERENCE_LIST_STR = "referenceList";    
    public final static RecordSourceProp REFERENCE_LIST = new RecordSourceProp(REFERENCE_LIST_VAL);
    
    /**
     * This is currently the last code. A property added after it must take code 32, MAX_VAL must
     * be moved to it, and a case must be added to both getInstance and toString. If any of these
     * steps is skipped, getInstance rejects the new code, or toString throws for the new instance.
     */
    public static final int DEFAULT_DEPLOYMENT_TYPE_LIST_VAL = 31;  
    public static final String DEFAULT_DEPLOYMENT_TYPE_LIST_STR = "defaultDeploymentTypeList";    
    public final static RecordSourceProp DEFAULT_DEPLOYMENT_TYPE_LIST = new RecordSourceProp(DEFAULT_DEPLOYMENT_TYPE_LIST_VAL);
    
    /**
     * This is written as a literal 0 rather than as a reference to CREATION_TIME_VAL. The two
     * agree only because CREATION_TIME holds the lowest code.
     */
    public static final int MIN_VAL = 0;
    /**
     * Because this is tied to the last code, the valid range is 0 to 31.
     */
    public static final int MAX_VAL = DEFAULT_DEPLOYMENT_TYPE_LIST_VAL;    
    /**
     * Worked example: 31 - 0 + 1 = 32, which matches the 32 constants declared above. The formula
     * is correct only while the codes stay contiguous.
     */
    protected static final int PROP_COUNT = MAX_VAL-MIN_VAL+1;
    /**
     * Returns the number of codes, so an array of this length has one slot for each code from
     * MIN_VAL to MAX_VAL.
     */
    public static int getPropCount() {
        return PROP_COUNT;
    }
    
    /**
     * Being private, this stops any other class from creating extra keys. The code is passed to
     * EnumObject, and the switches below read it back through the inherited getValue().
     */
    private RecordSourceProp(int val) {
        super(val);
    }
    /**
     * Java serialization uses the object returned from readResolve in place of the one it has just
     * read. As a result, a deserialized key is swapped for the shared constant with the same code,
     * and a code unknown to getInstance makes deserialization fail with its exception.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        return RecordSourceProp.getInstance(getValue());
    }
    /**
     * Maps an int code to its shared instance. For example, getInstance(9) returns MOD_COUNT and
     * getInstance(0) returns CREATION_TIME, while any value outside 0 to 31, such as -1 or 32,
     * falls to the default branch and throws.
     */
    public static RecordSourceProp getInstance(int val) throws VgnIllegalArgumentException
    {
        switch(val)
        {
            case CREATOR_VAL:
                return CREATOR;
            case NAME_VAL:
                return NAME;
            case LAST_MOD_COMMENT_VAL:
                return LAST_MOD_COMMENT;
            case NOTE_LIST_VAL:
                return NOTE_LIST;
            case CREATION_TIME_VAL:
                return CREATION_TIME;
            case LAST_MODIFIER_VAL:
                return LAST_MODIFIER;
            case LAST_MOD_TIME_VAL:
                return LAST_MOD_TIME;
            case LOCK_OWNER_VAL:
                return LOCK_OWNER;
            case LOCK_TIME_VAL:
                return LOCK_TIME;
            case LOCK_COUNT_VAL:
                return LOCK_COUNT;
            case ID_VAL:
                return ID;
            case OBJECT_TYPE_VAL:
                return OBJECT_TYPE;
            case DEPLOYMENT_TYPE_VAL:
                return DEPLOYMENT_TYPE;
            case SNAPSHOT_LIST_VAL:
                return SNAPSHOT_LIST;
            case DEPLOYMENT_GROUP_LIST_VAL:
                return DEPLOYMENT_GROUP_LIST;
            case ACL_VAL:
                return ACL;
            case ASSOCIATION_LIST_VAL:
                return ASSOCIATION_LIST;
            case AUTO_CHANGE_HISTORY_TRACKING_VAL:
                return AUTO_CHANGE_HISTORY_TRACKING;
            case DEPLOYMENT_DATA_VAL:
                return DEPLOYMENT_DATA;
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
                return HIDDEN_COMPUTED_REFERENCE_LIST;
            case COMPUTED_REFERENCE_LIST_VAL:
                return COMPUTED_REFERENCE_LIST;
            case ADHOC_REFERENCE_LIST_VAL:
                return ADHOC_REFERENCE_LIST;
            case CHANGE_DATE_VAL:
                return CHANGE_DATE;  
            case CHANGE_PENDING_VAL:
                return CHANGE_PENDING;  
            case SCHEMA_VAL:
                return SCHEMA;
            case DATA_SOURCE_VAL:
                return DATA_SOURCE;
            case REFERENCE_LIST_VAL:
                return REFERENCE_LIST;    
            case DEFAULT_DEPLOYMENT_TYPE_LIST_VAL:
                return DEFAULT_DEPLOYMENT_TYPE_LIST;
            // The last four cases handle codes 3, 10, 11 and 9. Listing them out of numeric order
            // has no effect, but each code may appear only once, because a duplicate case label
            // does not compile.
            case HISTORY_LIST_VAL:    
                return HISTORY_LIST;
            case PUB_MOD_COUNT1_VAL:
                return PUB_MOD_COUNT1;
            case PUB_MOD_COUNT2_VAL:
                return PUB_MOD_COUNT2;
            case MOD_COUNT_VAL:
                return MOD_COUNT;
            default:
                // The message is looked up through VgnUtilMsg with the rejected value as its text
                // argument (for example "32") and carried by the thrown exception.
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(val));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }
    
    /**
     * Returns the key's name by switching on getValue() over the same codes as getInstance, so
     * MOD_COUNT gives "modCount" and ACL gives "acl". The two switches must be kept in step: a
     * code handled by getInstance but missing here yields an instance whose toString throws.
     */
    @Override
    public String toString()
    {
        switch(getValue())
        {
            case CREATOR_VAL:                
                return CREATOR_STR;
            case NAME_VAL:
                return NAME_STR;                
            case LAST_MOD_COMMENT_VAL:                
                return LAST_MOD_COMMENT_STR;
            case NOTE_LIST_VAL:                
                return NOTE_LIST_STR;
            case CREATION_TIME_VAL:                
                return CREATION_TIME_STR;
            case LAST_MODIFIER_VAL:                
                return LAST_MODIFIER_STR;
            case LAST_MOD_TIME_VAL:                
                return LAST_MOD_TIME_STR;
            case LOCK_OWNER_VAL:                
                return LOCK_OWNER_STR;
            case LOCK_TIME_VAL:                
                return LOCK_TIME_STR;
            case LOCK_COUNT_VAL:                
                return LOCK_COUNT_STR;
            case ID_VAL:                
                return ID_STR;
            case OBJECT_TYPE_VAL:                
                return OBJECT_TYPE_STR;
            case DEPLOYMENT_TYPE_VAL:
                return DEPLOYMENT_TYPE_STR;
            case SNAPSHOT_LIST_VAL:
                return SNAPSHOT_LIST_STR;
            case DEPLOYMENT_GROUP_LIST_VAL:
                return DEPLOYMENT_GROUP_LIST_STR;
            case ACL_VAL:
                return ACL_STR;
            case ASSOCIATION_LIST_VAL:
                return ASSOCIATION_LIST_STR;
            case AUTO_CHANGE_HISTORY_TRACKING_VAL:            
                return AUTO_CHANGE_HISTORY_TRACKING_STR;
            case DEPLOYMENT_DATA_VAL:            
                return DEPLOYMENT_DATA_STR;
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:            
                return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
            case COMPUTED_REFERENCE_LIST_VAL:            
                return COMPUTED_REFERENCE_LIST_STR;
            case ADHOC_REFERENCE_LIST_VAL:            
                return ADHOC_REFERENCE_LIST_STR;                
            case CHANGE_DATE_VAL:    
                return CHANGE_DATE_STR;  
            case CHANGE_PENDING_VAL:
                return CHANGE_PENDING_STR;
            case SCHEMA_VAL:
                return SCHEMA_STR; 
            case DATA_SOURCE_VAL:
                return DATA_SOURCE_STR;
            case REFERENCE_LIST_VAL:
                return REFERENCE_LIST_STR;
            case DEFAULT_DEPLOYMENT_TYPE_LIST_VAL:
                return DEFAULT_DEPLOYMENT_TYPE_LIST_STR;
            case HISTORY_LIST_VAL:
                return HISTORY_LIST_STR;
            case PUB_MOD_COUNT1_VAL:
                return PUB_MOD_COUNT1_STR;
            case PUB_MOD_COUNT2_VAL:
                return PUB_MOD_COUNT2_STR;
            case MOD_COUNT_VAL:
                return MOD_COUNT_STR;
            // This branch is reached only if getValue() holds a code with no case above. The
            // exception is built the same way as in getInstance, with that code as the message
            // argument.
            default:
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }    
}
