/*
 * Base for delete actions. They tag themselves DELETE and keep the id of the object to remove,
 * which becomes the default message argument.
 */
package com.garderen.as.client.common.be;

import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ConcreteRemoveAction extends ConcreteAction implements ISourceObject {
	private String sourceObjectId = null;

	public ConcreteRemoveAction(String sourceObjectId) {
		this.sourceObjectId = sourceObjectId;
		this.setType(ConcreteActionType.DELETE);
	}

	public String getSourceObjectId() {
		return sourceObjectId;
	}

	public void setSourceObjectId(String sourceObjectId) {
		this.sourceObjectId = sourceObjectId;
	}

	public MsgObject getMsgObject() {
		if (this.msgObject == null) {
			return (BEMsg.getMsgObject("70"));
		}
		return this.msgObject;
	}

    public List<String> getMsgArgs() {	
        // With neither a message nor arguments set, a new, unstored list holding the source id is
        // returned, e.g. ["abc"] for id "abc"; otherwise the stored list is returned.
        if (this.msgObject == null && this.msgArgs == null) {
            List<String> args = new ArrayList<String>();
            args.add(this.getSourceObjectId());
            return args;
        }
        else {
        	return super.getMsgArgs();
        }
    }	
	
    private static final long serialVersionUID = -4694388180472740289L;	
    
}
