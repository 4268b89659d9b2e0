/*
 * Extends FileItemBundle with three more properties. Each property is held in its own field and
 * paired with a flag in the inherited _flags that records whether it is present. Generic get, set
 * and remove switch on the key's int value: they handle 32, 33 and 34 here and pass every other
 * key to the superclass. The typed getters refuse to return a value whose flag is clear. The
 * object type is fixed.
 */
package com.garderen.cms.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

public class WfDefinitionBundle extends FileItemBundle implements java.io.Serializable, com.garderen.translate.ITranslatableBundle {
    private boolean markedForDelete;
    private WfId processMgrId;
    private String editorStyle;

    public WfDefinitionBundle() {
        super (new WfDefinitionBundleFlags());
    }

    public WfDefinitionBundle(WfDefinitionBundleFlags flags) {
        super (flags);
    }

    public CMSObjectType getObjectType() {
        return CMSConstants.WfDefinition.TYPE;
    }

    /**
     * Ignores its argument, because getObjectType always answers CMSConstants.WfDefinition.TYPE.
     */
    public void setObjectType(CMSObjectType objectType) {
    }

    public boolean hasObjectType() {
        return true;
    }

    // 32 = markedForDelete, 33 = processMgrId, 34 = editorStyle
    public Object get(IObjectProp key) {
        // The key is cast to EnumObject, so a key whose class is not an EnumObject throws
        // ClassCastException. markedForDelete is boxed into a Boolean on the way out.
        switch(((EnumObject)key).getValue()) {
          case 32: return new Boolean(getMarkedForDelete()); 
          case 33: return getProcessMgrId(); 
          case 34: return getEditorStyle(); 
        }
        return super.get(key);
    }

    public void set(IObjectProp key, Object val) {
        switch(((EnumObject)key).getValue()) {
          // val must have the type each case casts to: a null for 32 throws NullPointerException
          // on unboxing, and a wrong type throws ClassCastException.
          case 32: setMarkedForDelete(((Boolean)val).booleanValue()); break;
          case 33: setProcessMgrId((WfId)val); break;
          case 34: setEditorStyle((String)val); break;
          default: super.set (key, val);
        }
    }

    public void remove(IObjectProp key) {
        switch(((EnumObject)key).getValue()) {
          case 32: removeMarkedForDelete(); break;
          case 33: removeProcessMgrId(); break;
          case 34: removeEditorStyle(); break;
          default: super.remove (key);
        }
    }

    /**
     * Resolves int codes to WfDefinitionProp keys rather than to keys of a parent's property type.
     */
    protected IObjectProp getPropInstance(int val) {
         return WfDefinitionProp.getInstance(val);
    }

	public boolean hasMarkedForDelete() {
		return has(WfDefinitionProp.MARKED_FOR_DELETE);
	}

	/**
	 * Checks the flag first, so a read before any set, or after a remove, throws
	 * VgnIllegalStateException with key "41" and the property name instead of returning false.
	 */
	public boolean getMarkedForDelete() {
		if (!hasMarkedForDelete()) {
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
					"41", "markedForDelete");
			throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return markedForDelete;
	}

	public void setMarkedForDelete(boolean val) {
		markedForDelete = val;
		_flags.set(WfDefinitionProp.MARKED_FOR_DELETE);
	}

	public void removeMarkedForDelete() {
		// Only the flag is cleared: the boolean keeps its last value, but getMarkedForDelete
		// refuses it until the property is set again.
		_flags.clear(WfDefinitionProp.MARKED_FOR_DELETE);
	}

	public boolean hasProcessMgrId() {
		return has(WfDefinitionProp.PROCESS_MGR_ID);
	}

	public WfId getProcessMgrId() {
		if (!hasProcessMgrId()) {
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
					"41", "processMgrId");
			throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return processMgrId;
	}

	public void setProcessMgrId(WfId val) {
		processMgrId = val;
		_flags.set(WfDefinitionProp.PROCESS_MGR_ID);
	}

	public void removeProcessMgrId() {
		// Unlike removeMarkedForDelete, this clears the stored value to null as well as the flag.
		processMgrId = null;
		_flags.clear(WfDefinitionProp.PROCESS_MGR_ID);
	}

	public boolean hasEditorStyle() {
		return has(WfDefinitionProp.EDITOR_STYLE);
	}

	public String getEditorStyle() {
		if (!hasEditorStyle()) {
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
					"41", "editorStyle");
			throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return editorStyle;
	}

	public void setEditorStyle(String val) {
		editorStyle = val;
		_flags.set(WfDefinitionProp.EDITOR_STYLE);
	}

	public void removeEditorStyle() {
		editorStyle = null;
		_flags.clear(WfDefinitionProp.EDITOR_STYLE);
	}

}
