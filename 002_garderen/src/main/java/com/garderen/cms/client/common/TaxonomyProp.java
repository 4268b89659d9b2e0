/*
 * Defines a closed set of property identifiers for a taxonomy object, each a singleton that pairs
 * an int code with a string name. The codes run without gaps from 0 to 28, so MIN_VAL, MAX_VAL and
 * PROP_COUNT describe the whole set. getInstance maps a code to its singleton and toString maps a
 * singleton to its name. readResolve sends deserialization through getInstance so that each code
 * stays one object. The constant list and both switch statements must be kept in step: a code
 * missing from either switch makes that method throw VgnIllegalArgumentException.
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
 * Properties for the Taxonomy JavaBean
 */
public final class TaxonomyProp extends EnumObject
    implements IObjectProp, ITranslatableConst
{
    /**
     * Each property is declared as a triple: an int code used as the stored value and as a case
     * label, a string name that toString returns, and the singleton built from that code. The int
     * codes are compile-time constants, which is what lets them appear as case labels below, and
     * they must stay unique or the switches will not compile.
     */
    public static final int                  CREATION_TIME_VAL                  = 0;
    /**
     * toString returns these strings, not the Java field names, so CREATION_TIME.toString() gives
     * "creationTime" and renaming the field leaves the result unchanged.
     */
    public static final String               CREATION_TIME_STR                  = "creationTime";
    /**
     * getInstance(0) returns this exact object, so callers can compare properties with == rather
     * than by code.
     */
    public static final TaxonomyProp        CREATION_TIME                      = new TaxonomyProp(
                                                                                                CREATION_TIME_VAL);
    public static final int                  CREATOR_VAL                        = 1;
    public static final String               CREATOR_STR                        = "creator";
    public static final TaxonomyProp        CREATOR                            = new TaxonomyProp(
                                                                                                CREATOR_VAL);
    public static final int                  LAST_MOD_COMMENT_VAL               = 2;
    public static final String               LAST_MOD_COMMENT_STR               = "lastModComment";
    public static final TaxonomyProp        LAST_MOD_COMMENT                   = new TaxonomyProp(
                                                                                                LAST_MOD_COMMENT_VAL);
    public static final int                  HISTORY_LIST_VAL                   = 3;
    public static final String               HISTORY_LIST_STR                   = "historyList";
    public static final TaxonomyProp        HISTORY_LIST                       = new TaxonomyProp(
                                                                                                HISTORY_LIST_VAL);
    public static final int                  LAST_MODIFIER_VAL                  = 4;
    public static final String               LAST_MODIFIER_STR                  = "lastModifier";
    public static final TaxonomyProp        LAST_MODIFIER                      = new TaxonomyProp(
                                                                                                LAST_MODIFIER_VAL);
    public static final int                  LAST_MOD_TIME_VAL                  = 5;
    public static final String               LAST_MOD_TIME_STR                  = "lastModTime";
    public static final TaxonomyProp        LAST_MOD_TIME                      = new TaxonomyProp(
                                                                                                LAST_MOD_TIME_VAL);
    /**
     * The three lock properties take codes 6, 7 and 8. The code, not the order of declaration,
     * decides which singleton getInstance returns.
     */
    public static final int                  LOCK_COUNT_VAL                     = 6;
    public static final String               LOCK_COUNT_STR                     = "lockCount";
    public static final TaxonomyProp        LOCK_COUNT                         = new TaxonomyProp(
                                                                                                LOCK_COUNT_VAL);
    public static final int                  LOCK_OWNER_VAL                     = 7;
    public static final String               LOCK_OWNER_STR                     = "lockOwner";
    public static final TaxonomyProp        LOCK_OWNER                         = new TaxonomyProp(
                                                                                                LOCK_OWNER_VAL);
    public static final int                  LOCK_TIME_VAL                      = 8;
    public static final String               LOCK_TIME_STR                      = "lockTime";
    public static final TaxonomyProp        LOCK_TIME                          = new TaxonomyProp(
                                                                                                LOCK_TIME_VAL);
    public static final int                  MOD_COUNT_VAL                      = 9;
    public static final String               MOD_COUNT_STR                      = "modCount";
    public static final TaxonomyProp        MOD_COUNT                          = new TaxonomyProp(
                                                                                                MOD_COUNT_VAL);
    /**
     * PUB_MOD_COUNT1 and PUB_MOD_COUNT2 are separate properties with codes 10 and 11, and each has
     * its own case in both switches.
     */
    public static final int                  PUB_MOD_COUNT1_VAL                 = 10;
    public static final String               PUB_MOD_COUNT1_STR                 = "pubModCount1";
    public static final TaxonomyProp        PUB_MOD_COUNT1                     = new TaxonomyProp(
                                                                                                PUB_MOD_COUNT1_VAL);
    public static final int                  PUB_MOD_COUNT2_VAL                 = 11;
    public static final String               PUB_MOD_COUNT2_STR                 = "pubModCount2";
    public static final TaxonomyProp        PUB_MOD_COUNT2                     = new TaxonomyProp(
                                                                                                PUB_MOD_COUNT2_VAL);
    public static final int                  NAME_VAL                           = 12;
    public static final String               NAME_STR                           = "name";
    public static final TaxonomyProp        NAME                               = new TaxonomyProp(
                                                                                                NAME_VAL);
    public static final int                  NOTE_LIST_VAL                      = 13;
    public static final String               NOTE_LIST_STR                      = "noteList";
    public static final TaxonomyProp        NOTE_LIST                          = new TaxonomyProp(
                                                                                                NOTE_LIST_VAL);
    public static final int                  ID_VAL                             = 14;
    public static final String               ID_STR                             = "id";
    public static final TaxonomyProp        ID                                 = new TaxonomyProp(
                                                                                                ID_VAL);
    public static final int                  OBJECT_TYPE_VAL                    = 15;
    public static final String               OBJECT_TYPE_STR                    = "objectType";
    public static final TaxonomyProp        OBJECT_TYPE                        = new TaxonomyProp(
                                                                                                OBJECT_TYPE_VAL);
    public static final int                  DEPLOYMENT_TYPE_VAL                = 16;
    public static final String               DEPLOYMENT_TYPE_STR                = "deploymentType";
    public static final TaxonomyProp        DEPLOYMENT_TYPE                    = new TaxonomyProp(
                                                                                                DEPLOYMENT_TYPE_VAL);
    public static final int                  SNAPSHOT_LIST_VAL                  = 17;
    public static final String               SNAPSHOT_LIST_STR                  = "snapshotList";
    public static final TaxonomyProp        SNAPSHOT_LIST                      = new TaxonomyProp(
                                                                                                SNAPSHOT_LIST_VAL);
    public static final int                  DEPLOYMENT_GROUP_LIST_VAL          = 18;
    public static final String               DEPLOYMENT_GROUP_LIST_STR          = "deploymentGroupList";
    public static final TaxonomyProp        DEPLOYMENT_GROUP_LIST              = new TaxonomyProp(
                                                                                                DEPLOYMENT_GROUP_LIST_VAL);
    public static final int                  ACL_VAL                            = 19;
    public static final String               ACL_STR                            = "acl";
    public static final TaxonomyProp        ACL                                = new TaxonomyProp(
                                                                                                ACL_VAL);
    public static final int                  ASSOCIATION_LIST_VAL               = 20;
    public static final String               ASSOCIATION_LIST_STR               = "associationList";
    public static final TaxonomyProp        ASSOCIATION_LIST                   = new TaxonomyProp(
                                                                                                ASSOCIATION_LIST_VAL);
    public static final int                  AUTO_CHANGE_HISTORY_TRACKING_VAL   = 21;
    public static final String               AUTO_CHANGE_HISTORY_TRACKING_STR   = "autoChangeHistoryTracking";
    public static final TaxonomyProp        AUTO_CHANGE_HISTORY_TRACKING       = new TaxonomyProp(
                                                                                                AUTO_CHANGE_HISTORY_TRACKING_VAL);
    public static final int                  DEPLOYMENT_DATA_VAL                = 22;
    public static final String               DEPLOYMENT_DATA_STR                = "deploymentData";
    public static final TaxonomyProp        DEPLOYMENT_DATA                    = new TaxonomyProp(
                                                                                                DEPLOYMENT_DATA_VAL);
    /**
     * The three reference-list properties take codes 23, 24 and 25 in that order, and both
     * switches list them in the same order, though the order of cases has no effect on the result.
     */
    public static final int                  HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String               HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public static final TaxonomyProp        HIDDEN_COMPUTED_REFERENCE_LIST     = new TaxonomyProp(
                                                                                                HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
    public static final int                  COMPUTED_REFERENCE_LIST_VAL        = 24;
    public static final String               COMPUTED_REFERENCE_LIST_STR        = "computedReferenceList";
    public static final TaxonomyProp        COMPUTED_REFERENCE_LIST            = new TaxonomyProp(
                                                                                                COMPUTED_REFERENCE_LIST_VAL);
    public static final int                  ADHOC_REFERENCE_LIST_VAL           = 25;
    public static final String               ADHOC_REFERENCE_LIST_STR           = "adhocReferenceList";
    public static final TaxonomyProp        ADHOC_REFERENCE_LIST               = new TaxonomyProp(
                                                                                                ADHOC_REFERENCE_LIST_VAL);
    public static final int                  PARENT_PROJECT_ID_VAL              = 26;
    public static final String               PARENT_PROJECT_ID_STR              = "parentProjectId";
    public static final TaxonomyProp        PARENT_PROJECT_ID                  = new TaxonomyProp(
                                                                                                PARENT_PROJECT_ID_VAL);
    public static final int                  PROJECT_PATH_VAL                   = 27;
    public static final String               PROJECT_PATH_STR                   = "projectPath";
    public static final TaxonomyProp        PROJECT_PATH                       = new TaxonomyProp(
                                                                                                PROJECT_PATH_VAL);
    /**
     * SINGLE_ASSOC_MODE has the highest code, so MAX_VAL is tied to it. A property appended after
     * it needs MAX_VAL moved to the new code, or PROP_COUNT will undercount. TaxonomyQuery treats
     * this code as single-valued.
     */
    public static final int                  SINGLE_ASSOC_MODE_VAL              = 28;
    public static final String               SINGLE_ASSOC_MODE_STR              = "singleAssocMode";
    public static final TaxonomyProp        SINGLE_ASSOC_MODE                  = new TaxonomyProp(
                                                                                                SINGLE_ASSOC_MODE_VAL);
    /**
     * MIN_VAL and MAX_VAL refer to the first and last constants instead of repeating literals, so
     * they follow those constants if their codes change.
     */
    public static final int                  MIN_VAL                            = CREATION_TIME_VAL;
    public static final int                  MAX_VAL                            = SINGLE_ASSOC_MODE_VAL;
    /**
     * PROP_COUNT assumes the codes form a range with no gaps: (28 - 0) + 1 = 29, which matches the
     * 29 constants declared above. A gap, or a code outside MIN_VAL..MAX_VAL, would make the count
     * wrong.
     */
    protected static final int               PROP_COUNT                         = (MAX_VAL - MIN_VAL)
                                                                                    + 1;
    
    /**
     * Exposes PROP_COUNT, which is protected, as a public static call. The class is final, so the
     * protected field itself is reachable only within this package.
     */
    public static int getPropCount()
    {
        return PROP_COUNT;
    }
    
    /**
     * Private, so no code outside this class can create further instances and the 29 static
     * constants are the only ones. That is what makes identity comparison between properties
     * valid.
     */
    private TaxonomyProp(int pValue)
    {
        super(pValue);
    }
    
    /**
     * Java serialization calls readResolve on a freshly read object and uses its return value in
     * its place. Looking the code up through getInstance replaces the copy with the existing
     * singleton, so == still holds after a round trip. A stream that carries a code outside 0..28
     * makes getInstance throw during deserialization.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(getValue());
    }
    
    /**
     * Maps an int code to its singleton through the switch. For example, getInstance(12) returns
     * NAME and getInstance(28) returns SINGLE_ASSOC_MODE. Any other code, such as -1 or 29, falls
     * to the default branch and throws; it never returns null.
     */
    public static TaxonomyProp getInstance(int pValue)
        throws VgnIllegalArgumentException
    {
        switch (pValue)
        {
            // Each case returns the static field directly, so repeated calls with the same code
            // return the same object.
            case CREATION_TIME_VAL:
                return CREATION_TIME;
                
            case CREATOR_VAL:
                return CREATOR;
                
            case LAST_MOD_COMMENT_VAL:
                return LAST_MOD_COMMENT;
                
            case HISTORY_LIST_VAL:
                return HISTORY_LIST;
                
            case LAST_MODIFIER_VAL:
                return LAST_MODIFIER;
                
            case LAST_MOD_TIME_VAL:
                return LAST_MOD_TIME;
                
            case LOCK_COUNT_VAL:
                return LOCK_COUNT;
                
            case LOCK_OWNER_VAL:
                return LOCK_OWNER;
                
            case LOCK_TIME_VAL:
                return LOCK_TIME;
                
            case MOD_COUNT_VAL:
                return MOD_COUNT;
                
            case PUB_MOD_COUNT1_VAL:
                return PUB_MOD_COUNT1;
                
            case PUB_MOD_COUNT2_VAL:
                return PUB_MOD_COUNT2;
                
            case NAME_VAL:
                return NAME;
                
            case NOTE_LIST_VAL:
                return NOTE_LIST;
                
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
            
            case PARENT_PROJECT_ID_VAL:
            	return PARENT_PROJECT_ID;
            
            case PROJECT_PATH_VAL:
                return PROJECT_PATH;
            
            // A property added to the constant list also needs a case here, or getInstance rejects
            // its code even though the constant exists.
            case SINGLE_ASSOC_MODE_VAL:
            	return SINGLE_ASSOC_MODE;
            	
            default:
            {
                // Builds a message from VgnUtilMsg with a fixed key and the rejected code as text,
                // so a call with 29 reports "29", then throws it inside
                // VgnIllegalArgumentException.
                MsgObject mo = VgnUtilMsg.getMsgObject("42", String
                    .valueOf(pValue));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
    
    /**
     * The inverse of getInstance as far as names go: LOCK_OWNER, code 7, gives "lockOwner", and
     * getInstance(7).toString() gives the same string.
     */
    public String toString()
    {
        // Switches on the stored code rather than on object identity, so any instance carrying a
        // listed code maps to its name, including a copy that readResolve has not yet replaced.
        switch (getValue())
        {
            case CREATION_TIME_VAL:
                return CREATION_TIME_STR;
                
            case CREATOR_VAL:
                return CREATOR_STR;
                
            case LAST_MOD_COMMENT_VAL:
                return LAST_MOD_COMMENT_STR;
                
            case HISTORY_LIST_VAL:
                return HISTORY_LIST_STR;
                
            case LAST_MODIFIER_VAL:
                return LAST_MODIFIER_STR;
                
            case LAST_MOD_TIME_VAL:
                return LAST_MOD_TIME_STR;
                
            case LOCK_COUNT_VAL:
                return LOCK_COUNT_STR;
                
            case LOCK_OWNER_VAL:
                return LOCK_OWNER_STR;
                
            case LOCK_TIME_VAL:
                return LOCK_TIME_STR;
                
            case MOD_COUNT_VAL:
                return MOD_COUNT_STR;
                
            case PUB_MOD_COUNT1_VAL:
                return PUB_MOD_COUNT1_STR;
                
            case PUB_MOD_COUNT2_VAL:
                return PUB_MOD_COUNT2_STR;
                
            case NAME_VAL:
                return NAME_STR;
                
            case NOTE_LIST_VAL:
                return NOTE_LIST_STR;
                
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
            
            case PARENT_PROJECT_ID_VAL:
            	return PARENT_PROJECT_ID_STR;
            
            case PROJECT_PATH_VAL:
                return PROJECT_PATH_STR;
            
            // A property added after SINGLE_ASSOC_MODE needs a matching case here as well, or
            // toString on the new constant will throw.
            case SINGLE_ASSOC_MODE_VAL:
                return SINGLE_ASSOC_MODE_STR;
            
            // Reached only for a code outside the cases above. Every declared constant uses a
            // listed code, so none of them land here.
            default:
            {
                // Reports the offending code in the same way as getInstance, with the same message
                // key and the same exception type.
                MsgObject mo = VgnUtilMsg.getMsgObject("42", String
                    .valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
