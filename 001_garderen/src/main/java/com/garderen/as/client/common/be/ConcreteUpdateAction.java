/*
 * Base for update actions. They tag themselves UPDATE and keep the id of the object being changed,
 * which becomes the default message argument.
 */
package com.garderen.as.client.common.be;

import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ConcreteUpdateAction extends ConcreteAction implements ISourceObject {
	public ConcreteUpdateAction(String sourceObjectId) {
		super();
		this.sourceObjectId = sourceObjectId;
		this.setType(ConcreteActionType.UPDATE);
	}

	/**
	 * This null initializer runs before the constructor body, so the constructor's assignment is
	 * kept.
	 */
	private String sourceObjectId = null;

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
        else {
        	return this.msgObject;
        }
    }		
        
    public List<String> getMsgArgs() {	
        // While no message or arguments are set, the result defaults to a one-element list of the
        // source id, built fresh on each call.
        if (this.msgObject == null && this.msgArgs == null) {
            List<String> args = new ArrayList<String>();
            args.add(this.getSourceObjectId());
            return args;
        }
        else {
        	return super.getMsgArgs();
        }
    }	
	
	private static final long serialVersionUID = -1740143110676205815L;
}
