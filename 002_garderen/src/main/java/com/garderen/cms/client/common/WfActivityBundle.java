/*
 * Holds a workflow activity's properties as a sparse bundle. Each of the six activity-specific
 * fields has a presence flag in the inherited _flags: its setter sets the flag, its remover clears
 * it, and its getter throws VgnIllegalStateException while the flag is clear. The generic get, set
 * and remove dispatch on the property's int code, handle codes 10 to 15 here, and pass every other
 * code to WfExecutionObjectBundle. The object type is fixed to the workflow activity type.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfActivityBundle extends WfExecutionObjectBundle implements
	Serializable, ITranslatableBundle
{
    /**
     * Each of these fields is meaningful only while its flag is set. The getters test the flag,
     * not the field, so a null stored through a setter still counts as present.
     */
    private WfActivityCategory category;
    
    private WfId processId;
    
    private String processName;
    
    private String httpUrl;
    
    private boolean payloadReadOnly;
    
    private String assigneeName;
    
    public WfActivityBundle()
    {
        super(new WfActivityBundleFlags());
    }
    
    public WfActivityBundle(WfActivityBundleFlags pPropFlags)
    {
        super(pPropFlags);
    }
    
    /**
     * Always reports the WfActivity type from CMSConstants. setObjectType ignores its argument and
     * hasObjectType returns true, so the type can never be cleared or replaced.
     */
    public CMSObjectType getObjectType()
    {
        return CMSConstants.WfActivity.TYPE;
    }
    
    public void setObjectType(CMSObjectType pObjectType)
    {
        // objectType is read-only
    }
    
    public boolean hasObjectType()
    {
        return true;
    }
    
    public Object get(IObjectProp propId)
    {
        Object value;
        
        // The cast assumes every IObjectProp passed in is an EnumObject; any other implementation
        // fails with ClassCastException. For example, code 12 returns getProcessName(), while code
        // 3 goes to WfExecutionObjectBundle.
        int propertyId = ((EnumObject) propId).getValue();
        
        switch (propertyId)
        {
            case 10: // category
                // Each getter throws VgnIllegalStateException if its property was never set or was
                // removed, so get on an absent property throws rather than returning null.
                value = getCategory();
                break;
            case 11: // processId
                value = getProcessId();
                break;
            case 12: // processName
                value = getProcessName();
                break;
            case 13: // httpUrl
                value = getHttpUrl();
                break;
            case 14: // payloadReadOnly
                // The boolean is boxed so that get can return it as an Object, and set expects a
                // Boolean back for the same code.
                value = new Boolean(getPayloadReadOnly());
                break;
            case 15: // assigneeName
                value = getAssigneeName();
                break;
            default:
                value = super.get(propId);
        }
        
        return value;
    }
    
    public void set(IObjectProp propId, Object val)
    {
        int propertyId = ((EnumObject) propId).getValue();
        
        switch (propertyId)
        {
            case 10: // category
                // Each cast requires val to have the property's type, and a wrong type throws
                // ClassCastException. For code 14, a null val throws NullPointerException during
                // unboxing.
                setCategory((WfActivityCategory) val);
                break;
            case 11: // processId
                setProcessId((WfId) val);
                break;
            case 12: // processName
                setProcessName((String) val);
                break;
            case 13: // httpUrl
                setHttpUrl((String) val);
                break;
            case 14: // payloadReadOnly
                setPayloadReadOnly(((Boolean) val).booleanValue());
                break;
            case 15: // assigneeName
                setAssigneeName((String) val);
                break;
            default:
                super.set(propId, val);
                break;
        }
    }
    
    public void remove(IObjectProp propId)
    {
        int propertyId = ((EnumObject) propId).getValue();
        
        switch (propertyId)
        {
            case 10: // category
                removeCategory();
                break;
            case 11: // processId
                removeProcessId();
                break;
            case 12: // processName
                removeProcessName();
                break;
            case 13: // httpUrl
                removeHttpUrl();
                break;
            case 14: // payloadReadOnly
                removePayloadReadOnly();
                break;
            case 15: // assigneeName
                removeAssigneeName();
                break;
            default:
                super.remove(propId);
                break;
        }
    }
    
    protected IObjectProp getPropInstance(int propertyId)
    {
        return WfActivityProp.getInstance(propertyId);
    }
    
    public boolean hasCategory()
    {
        return has(WfActivityProp.CATEGORY);
    }
    
    public WfActivityCategory getCategory()
    {
        if (!hasCategory())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "category");
            throw new VgnIllegalStateException(mo);
        }
        
        return category;
    }
    
    public void setCategory(WfActivityCategory pCategory)
    {
        category = pCategory;
        // The flag is set after the assignment, so setCategory(null) makes hasCategory() true and
        // getCategory() then returns null.
        _flags.set(WfActivityProp.CATEGORY);
    }
    
    public void removeCategory()
    {
        // Clears both the field and the flag, so a later getCategory throws until setCategory is
        // called again.
        category = null;
        _flags.clear(WfActivityProp.CATEGORY);
    }
    
    public boolean hasProcessId()
    {
        return has(WfActivityProp.PROCESS_ID);
    }
    
    public WfId getProcessId()
    {
        if (!hasProcessId())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "processId");
            throw new VgnIllegalStateException(mo);
        }
        
        return processId;
    }
    
    public void setProcessId(WfId pProcessId)
    {
        processId = pProcessId;
        _flags.set(WfActivityProp.PROCESS_ID);
    }
    
    public void removeProcessId()
    {
        processId = null;
        _flags.clear(WfActivityProp.PROCESS_ID);
    }
    
    public boolean hasProcessName()
    {
        return has(WfActivityProp.PROCESS_NAME);
    }
    
    public String getProcessName()
    {
        if (!hasProcessName())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "processName");
            throw new VgnIllegalStateException(mo);
        }
        
        return processName;
    }
    
    public void setProcessName(String pProcessName)
    {
        processName = pProcessName;
        _flags.set(WfActivityProp.PROCESS_NAME);
    }
    
    public void removeProcessName()
    {
        processName = null;
        _flags.clear(WfActivityProp.PROCESS_NAME);
    }
    
    public boolean hasHttpUrl()
    {
        return has(WfActivityProp.HTTP_URL);
    }
    
    public String getHttpUrl()
    {
        if (!hasHttpUrl())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "httpUrl");
            throw new VgnIllegalStateException(mo);
        }
        
        return httpUrl;
    }
    
    public void setHttpUrl(String pHttpUrl)
    {
        httpUrl = pHttpUrl;
        _flags.set(WfActivityProp.HTTP_URL);
    }
    
    public void removeHttpUrl()
    {
        httpUrl = null;
        _flags.clear(WfActivityProp.HTTP_URL);
    }
    
    public boolean hasPayloadReadOnly()
    {
        return has(WfActivityProp.PAYLOAD_READ_ONLY);
    }
    
    public boolean getPayloadReadOnly()
    {
        if (!hasPayloadReadOnly())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "payloadReadOnly");
            throw new VgnIllegalStateException(mo);
        }
        
        return payloadReadOnly;
    }
    
    public void setPayloadReadOnly(boolean pPayloadReadOnly)
    {
        // payloadReadOnly is a primitive, so its value cannot show whether it was set; presence
        // depends entirely on the PAYLOAD_READ_ONLY flag.
        payloadReadOnly = pPayloadReadOnly;
        _flags.set(WfActivityProp.PAYLOAD_READ_ONLY);
    }
    
    public void removePayloadReadOnly()
    {
        // Only the flag is cleared, so getPayloadReadOnly throws until the property is set again.
        _flags.clear(WfActivityProp.PAYLOAD_READ_ONLY);
    }
    
    public boolean hasAssigneeName()
    {
        return has(WfActivityProp.ASSIGNEE_NAME);
    }
    
    public String getAssigneeName()
    {
        if (!hasAssigneeName())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "assigneeName");
            throw new VgnIllegalStateException(mo);
        }
        
        return assigneeName;
    }
    
    public void setAssigneeName(String pAssigneeName)
    {
        assigneeName = pAssigneeName;
        _flags.set(WfActivityProp.ASSIGNEE_NAME);
    }
    
    public void removeAssigneeName()
    {
        assigneeName = null;
        _flags.clear(WfActivityProp.ASSIGNEE_NAME);
    }
}
