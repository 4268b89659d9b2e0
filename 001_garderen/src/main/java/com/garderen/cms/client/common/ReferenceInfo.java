package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.HashMap;

/** 
 * The definition of a reference. 
 */
public class ReferenceInfo implements Serializable, ITranslatableROJavaBean
{

    /**
     * Policy codes are stored per client role. setPolicy accepts only 0 to 4, and getPolicy
     * returns POLICY_NEVER (0) for a role with no entry.
     */
    public static final int POLICY_NEVER = 0;

    public static final int POLICY_ALWAYS = 1;

    public static final int POLICY_STRONG = 2;

    public static final int POLICY_WEAK = 3;

    public static final int POLICY_NONE = 4;

    /**
     * Type codes start at 1, so 0 is not a valid type and setType rejects it.
     */
    public static final int TYPE_RECORD = 1;

    public static final int TYPE_FILE = 2;

    public static final int TYPE_GUID = 3;

    private String name;

    private int type;

    private String[] keyNames;

    private String recordSourceName;
    
    /**
     * Maps a client role to an Integer policy. equals compares this map.
     */
    private HashMap policyMap = new HashMap();

    /**
     * Construct a reference with no keyName.
     */
    public ReferenceInfo()
    {
        // A new reference locates by GUID until setType changes it.
        this.type = TYPE_GUID;
    }

    /**
     * Set the unique name for the reference.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Set the type of object this reference can be used to locate.
     * The values can be:  TYPE_RECORD, TYPE_FILE or TYPE_GUID
     */
    public void setType(int type) throws CMSRuntimeException
    {
        switch (type)
        {
            case TYPE_RECORD : // fall through
            case TYPE_FILE : // fall through
            case TYPE_GUID :
                this.type = type;
                break;
            default :
                MsgObject mo = CComMsg.getMsgObject("5", String.valueOf(type));
                throw CMSRuntimeException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    public int getType()
    {
        return type;
    }

    /**
     * Sets a list of property keys that can locate the object.
     */
    public void setKeyNames(String[] keyNames) throws CMSRuntimeException
    {
        // Only TYPE_RECORD may hold several key names; every other type needs exactly one. The
        // check reads the current type, so call setType first. For example, the default GUID type
        // with {"a","b"} throws. The array is cloned, so later changes to the caller's array have
        // no effect here.
        if (type == TYPE_RECORD || keyNames.length == 1)
            this.keyNames = keyNames.clone();
        else
        {
            MsgObject mo = CComMsg.getMsgObject("6", String.valueOf(type), String
                    .valueOf(keyNames.length));
            throw CMSRuntimeException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * Gets the list of property keys that locate this object. 
     */
    public String[] getKeyNames() throws CMSRuntimeException
    {
        // Key names that were never set read as an empty array, not null.
        return this.keyNames == null ? new String[0] : this.keyNames;
    }

    /**
     * Sets the property key that locate this object.
     */
    public void setKeyName(String keyName)
    {
        // This replaces any earlier list, whatever the type, without the count check in
        // setKeyNames.
        this.keyNames = new String[1];
        this.keyNames[0] = keyName;
    }

    /**
     * Gets the property key that locate this object. 
     */
    public String getKeyName() throws CMSRuntimeException
    {
        // Key names that were never set read as null. With several names, only the first is
        // returned.
        return (this.keyNames == null || this.keyNames.length == 0) ? null : this.keyNames[0];
    }

    /**
     * Set the objectName of the RecordSource that can locate the object.
     */
    public void setRecordSourceName(String recordSourceName)
    {
        this.recordSourceName = recordSourceName;
    }

    /**
     * Gets the objectName of the RecordSource that can locate the object.
     */
    public String getRecordSourceName()
    {
        return recordSourceName;
    }

    public void setPolicy(String clientRole, int policy) throws CMSRuntimeException
    {
        switch (policy)
        {
            case POLICY_NEVER : // fall through
            case POLICY_ALWAYS : // fall through
            case POLICY_STRONG : // fall through
            case POLICY_WEAK : // fall through
            case POLICY_NONE : {
                Integer val = new Integer(policy);
                // A later call for the same role overwrites the earlier policy.
                policyMap.put(clientRole, val);
                break;
            }
            default :
                MsgObject mo = CComMsg.getMsgObject("7", String.valueOf(policy));
                throw CMSRuntimeException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    public int getPolicy(String clientRole)
    {
        Integer val = (Integer) policyMap.get(clientRole);
        return (val == null) ? POLICY_NEVER : val.intValue();
    }

    protected void setPolicyMap(HashMap policyMap)
    {
        // The map is cloned, so later changes to the caller's map do not alter this reference.
        this.policyMap = (HashMap) policyMap.clone();
    }

    protected HashMap getPolicyMap()
    {
        return policyMap;
    }

    private boolean direct;
    
    /**
     * Set the direct flag.
     */
    public void setDirect(boolean direct)
    {
        this.direct = direct;
    }
    
    /**
     * Gets the direct flag.
     */
    public boolean getDirect()
    {
        return direct;
    }
    
        
    public int hashCode()
    {
        return (name == null ? 0 : name.hashCode()) * 31 + policyMap.hashCode();
    }

    public boolean equals(Object obj)
    {
    	if(obj == null || !(obj instanceof ReferenceInfo)) {
    		return false;
    	}
    	if(obj == this) {
    		return true;
    	}
    	ReferenceInfo that = (ReferenceInfo)obj;    	
        // Two references are equal when their names match, with both null counting as a match, and
        // their policy maps are equal. Type, key names, record source and direct flag are not
        // compared.
        if(this.name == null) {
        	if(that.name != null) { 
        		return false;
        	}
        } else if(that.name == null) {
        	return false;
        }
        return (this.name == null || this.name.equals(that.name)) && this.policyMap.equals(that.policyMap);    	
    } 
}
