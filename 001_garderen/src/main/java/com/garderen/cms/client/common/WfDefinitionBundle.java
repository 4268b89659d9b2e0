/*
 * Holds workflow-definition data on top of the file-item bundle: a marked-for-delete flag, a
 * process manager id and an editor style, each paired with a presence bit in the inherited _flags.
 * Each setter stores its value and sets the bit, each remover clears the bit, and each getter
 * throws VgnIllegalStateException when its has method reports the value absent. The generic get,
 * set and remove dispatch on the numeric property value, handling 34, 35 and 36 here and passing
 * every other value to FileItemBundle.
 */
package com.garderen.cms.client.common;

public class WfDefinitionBundle extends FileItemBundle implements java.io.Serializable, com.garderen.translate.ITranslatableBundle
{
    private boolean markedForDelete;
    private WfProcessMgrId processMgrId;
    private String editorStyle;
    
    /**
     * Starts with a new WfDefinitionBundleFlags, which is created with 37 as its count and 0 as
     * its bits.
     */
    public WfDefinitionBundle()
    {
        super(new WfDefinitionBundleFlags());
    }
    
    public WfDefinitionBundle(WfDefinitionBundleFlags flags)
    {
        super(flags);
    }
    
    public CMSObjectType getObjectType()
    {
        return CMSConstantsBase.WfDefinition.TYPE;
    }
    
    /**
     * Does nothing: the object type is fixed, so getObjectType keeps returning the
     * workflow-definition type whatever is passed.
     */
    public void setObjectType(CMSObjectType type)
    {
    }
    
    public boolean hasObjectType()
    {
        return true;
    }
    
    public Object get(com.garderen.util.IObjectProp prop)
    {
        // The cast requires prop to be an EnumObject; case 36 has no body and just leaves the
        // switch, so control reaches the getEditorStyle return below. set and remove use the same
        // shape.
        switch (((com.garderen.util.EnumObject) prop).getValue())
        {
            default:
                return super.get(prop);
            case 34:
                // Boxes the flag; this throws when the value is absent, since getMarkedForDelete
                // checks presence first.
                return new Boolean(getMarkedForDelete());
            case 35:
                return getProcessMgrId();
            case 36:
        }
        return getEditorStyle();
    }
    
    public void set(com.garderen.util.IObjectProp prop, Object val)
    {
        switch (((com.garderen.util.EnumObject) prop).getValue())
        {
            default:
                super.set(prop, val);
                return;
            case 34:
                // val must be a non-null Boolean: null makes booleanValue throw
                // NullPointerException, and any other type gives a ClassCastException.
                setMarkedForDelete(((Boolean) val).booleanValue());
                return;
            case 35:
                // val must be a WfId; it is converted with WfProcessMgrId.getOne before being
                // handed to the setter.
                setProcessMgrId(WfProcessMgrId.getOne((WfId) val));
                return;
            case 36:
        }
        setEditorStyle((String) val);
    
    }
    
    public void remove(com.garderen.util.IObjectProp prop)
    {
        switch (((com.garderen.util.EnumObject) prop).getValue())
        {
            default:
                super.remove(prop);
                return;
            case 34:
                removeMarkedForDelete();
                return;
            case 35:
                removeProcessMgrId();
                return;
            case 36:
        }
        removeEditorStyle();
    }
    
    protected com.garderen.util.IObjectProp getPropInstance(int val)
    {
        return WfDefinitionProp.getInstance(val);
    }
    
    public boolean hasMarkedForDelete()
    {
        return has(WfDefinitionProp.MARKED_FOR_DELETE);
    }
    
    public boolean getMarkedForDelete()
    {
        if (!hasMarkedForDelete())
        {
            com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "markedForDelete");
            throw new com.garderen.util.VgnIllegalStateException(mo);
        }
        return markedForDelete;
    }
    
    public void setMarkedForDelete(boolean val)
    {
        markedForDelete = val;
        _flags.set(WfDefinitionProp.MARKED_FOR_DELETE);
    }
    
    public void removeMarkedForDelete()
    {
        // Unlike the other removers, only the bit is cleared and the field keeps its last value.
        _flags.clear(WfDefinitionProp.MARKED_FOR_DELETE);
    }
    
    public boolean hasProcessMgrId()
    {
        return has(WfDefinitionProp.PROCESS_MGR_ID);
    }
    
    public WfProcessMgrId getProcessMgrId()
    {
        if (!hasProcessMgrId())
        {
            com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "processMgrId");
            throw new com.garderen.util.VgnIllegalStateException(mo);
        }
        return processMgrId;
    }
    
    public void setProcessMgrId(WfId val)
    {
        processMgrId = WfProcessMgrId.getOne(val);
        _flags.set(WfDefinitionProp.PROCESS_MGR_ID);
    }
    
    public void removeProcessMgrId()
    {
        processMgrId = null;
        _flags.clear(WfDefinitionProp.PROCESS_MGR_ID);
    }
    
    public boolean hasEditorStyle()
    {
        return has(WfDefinitionProp.EDITOR_STYLE);
    }
    
    public String getEditorStyle()
    {
        if (!hasEditorStyle())
        {
            com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "editorStyle");
            throw new com.garderen.util.VgnIllegalStateException(mo);
        }
        return editorStyle;
    }
    
    public void setEditorStyle(String val)
    {
        editorStyle = val;
        _flags.set(WfDefinitionProp.EDITOR_STYLE);
    }
    
    public void removeEditorStyle()
    {
        editorStyle = null;
        _flags.clear(WfDefinitionProp.EDITOR_STYLE);
    }
}
