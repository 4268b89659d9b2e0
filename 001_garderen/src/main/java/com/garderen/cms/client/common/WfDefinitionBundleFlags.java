/*
 * Tracks which workflow-definition properties are present as a set of 37 bits, adding named has,
 * set and clear helpers for three of them on top of FileItemBundleFlags. The public constructors
 * fix the count at 37, while the protected ones let a subclass pass its own count. toNames lists
 * the set bits as property names.
 */
package com.garderen.cms.client.common;

public class WfDefinitionBundleFlags extends FileItemBundleFlags implements com.garderen.translate.ITranslatableJavaBean
{
    public WfDefinitionBundleFlags()
    {
        super(37, 0);
    }
    
    /**
     * bits gives the initial flag values; the superclass may reject it with
     * VgnIllegalArgumentException.
     */
    public WfDefinitionBundleFlags(int bits)
            throws com.garderen.util.VgnIllegalArgumentException
    {
        super(37, bits);
    }
    
    public WfDefinitionBundleFlags(int[] bits)
            throws com.garderen.util.VgnIllegalArgumentException
    {
        super(37, bits);
    }
    
    protected WfDefinitionBundleFlags(int count, int bits)
            throws com.garderen.util.VgnIllegalArgumentException
    {
        super(count, bits);
    }
    
    protected WfDefinitionBundleFlags(int count, int[] bits)
            throws com.garderen.util.VgnIllegalArgumentException
    {
        super(count, bits);
    }
    
    public boolean hasMarkedForDelete()
    {
        return isSet(WfDefinitionProp.MARKED_FOR_DELETE);
    }
    
    public void setMarkedForDelete()
    {
        set(WfDefinitionProp.MARKED_FOR_DELETE);
    }
    
    public void clearMarkedForDelete()
    {
        clear(WfDefinitionProp.MARKED_FOR_DELETE);
    }
    
    public boolean hasProcessMgrId()
    {
        return isSet(WfDefinitionProp.PROCESS_MGR_ID);
    }
    
    public void setProcessMgrId()
    {
        set(WfDefinitionProp.PROCESS_MGR_ID);
    }
    
    public void clearProcessMgrId()
    {
        clear(WfDefinitionProp.PROCESS_MGR_ID);
    }
    
    public boolean hasEditorStyle()
    {
        return isSet(WfDefinitionProp.EDITOR_STYLE);
    }
    
    public void setEditorStyle()
    {
        set(WfDefinitionProp.EDITOR_STYLE);
    }
    
    public void clearEditorStyle()
    {
        clear(WfDefinitionProp.EDITOR_STYLE);
    }
    
    /**
     * Walks bits 0 through 36 in order and joins the name of each set bit with commas, with none
     * before the first; e.g. bits 2 and 5 set gives two names with one comma between them, and no
     * bits set gives an empty string.
     */
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        for (int i = 0; i <= 36; i++)
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');
                buf.append(WfDefinitionProp.getInstance(i).toString());
            }
        
        return buf.toString();
    }
}
