/*
 * Base for actions that create an object. They tag themselves CREATE and hold the new object's id,
 * which becomes the default message argument.
 */
package com.garderen.as.client.common.be;

import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ConcreteCreateAction extends ConcreteAction implements INewObject {
	public ConcreteCreateAction() {
		super();
		this.setType(ConcreteActionType.CREATE);
	}

	String newObjectId = null;

	public String getNewObjectId() {
		return newObjectId;
	}

	public void setNewObjectId(String newObjectId) {
		this.newObjectId = newObjectId;
	}
	
    public MsgObject getMsgObject() {		
        // Falls back to the BEMsg key "70" until a message is set.
        if (this.msgObject == null) {
            return (BEMsg.getMsgObject("70"));
        }
        else {
        	return this.msgObject;
        }
    }	
        	
    public List<String> getMsgArgs() {	
        // Only when neither a message nor arguments are set does this return a fresh list holding
        // the new id; that list is not stored, so additions to it are lost.
        if (this.msgObject == null && this.msgArgs == null) {
            List<String> args = new ArrayList<String>();
            args.add(this.getNewObjectId());
            return args;
        }
        else {
        	return super.getMsgArgs();
        }
    }	
    
    private static final long serialVersionUID = -263812327831855775L;
	
}
