/*
 * Collects the outcome of one virtual action: an overall flag, a result code starting at NONE, an
 * optional message with arguments, and one ConcreteActionResult per recorded concrete action. Each
 * ConcreteActionResult copies its action's message, arguments and, when the action implements
 * ISourceObject or INewObject, the matching object ids. While no own message is set, the message
 * and argument getters fall back to the first recorded concrete result.
 */
package com.garderen.as.client.common.be;

import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VirtualActionResult implements Serializable{
	private List<ConcreteActionResult> caResults = new ArrayList<ConcreteActionResult>();
	private MsgObject msgObject = null;
	private List<String> msgArgs = null;
	private boolean result = false;
	private VirtualActionResultCode resultCode = VirtualActionResultCode.NONE;
	
	private static final long serialVersionUID = -7438530405530358740L;
	
	public VirtualActionResultCode getResultCode() {
		return resultCode;
	}
	public void setResultCode(VirtualActionResultCode resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * Gets the MsgObject associated with this VA result. If this.msgObject is null and
	 * the CA results exist then the message object of the first CA result is returned.
	 * @return MsgObject
	 */
	public MsgObject getResultMsg() {
		// The fallback applies only when msgObject is null and at least one CA result exists; with
		// two CA results and no own message the first one's message is returned, and with none
		// recorded null is returned.
		if (msgObject == null && this.caResults.size() > 0){
			return caResults.get(0).getResultMsg();
		} else {
			return msgObject;
		}
	}
	public void setResultMsg(MsgObject msgObject) {
		this.msgObject = msgObject;
	}
	/**
	 * Gets the List<String> of msg args associated with this VA result. If this.msgObject is null and
	 * the CA results exist then the msg arg list of the first CA result is returned.
	 * Otherwise, this.msgArgs is returned, created empty if needed.
	 * @return List<String>
	 */
	public List<String> getResultMsgArgs() {
		// The test is on msgObject, not msgArgs, so arguments set here are hidden while the
		// message is unset and CA results exist, keeping message and arguments from the same
		// source.
		if (this.msgObject == null && this.caResults.size() > 0){
			return caResults.get(0).getResultMsgArgs();
		} else {
			// Created lazily so callers always get a list they can add to, the same one
			// addToResultMsgArgs fills.
			if (msgArgs == null){
				msgArgs = new ArrayList<String>();
			}
			return msgArgs;
		}
	}
	public void setResultMsgArgs(List<String> msgArgs) {
		this.msgArgs = msgArgs;
	}
	public void addToResultMsgArgs(String msgArg) {
		if (msgArgs == null){
			msgArgs = new ArrayList<String>();
		}
		msgArgs.add(msgArg);
	}
	public boolean getResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public List<ConcreteActionResult> getCAResults() {
		return caResults;
	}
	public void setCAResults(List<ConcreteActionResult> list) {
		// A null list is replaced with an empty one, so the getters and addCAResult can use
		// caResults without a null check.
		list = list == null ? new ArrayList<ConcreteActionResult>() : list;
		caResults = list;
	}
	public void addCAResult(ConcreteAction ca, boolean result) {
        ConcreteActionResult subresult = new ConcreteActionResult(ca, result);
		caResults.add(subresult); 
	}
    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing
     * VirtualActionResult, which is serialized along with it.
     */
    public class ConcreteActionResult implements Serializable{            
        private static final long serialVersionUID = 4371502945339689588L;
        private boolean result;
        MsgObject resultMsg;
        List<String> resultMsgArgs;
        String newObjectId = null;
        String sourceObjectId = null;
        /**
         * The constructor never sets type; it stays null until setType is called.
         */
        ConcreteActionType type = null;
        public ConcreteActionResult(ConcreteAction ca, boolean result){
            this.setResult(result);
            this.setResultMsg(ca.getMsgObject());
            this.setResultMsgArgs(ca.getMsgArgs());
            // The ids are read once here, so later changes to the concrete action are not
            // reflected in this result.
            if (ISourceObject.class.isInstance(ca)){
                this.sourceObjectId = ((ISourceObject)ca).getSourceObjectId();
            }
            if (INewObject.class.isInstance(ca)){
                this.newObjectId = ((INewObject)ca).getNewObjectId();
            }
        }
        public ConcreteActionType getType() {
            return type;
        }
        public void setType(ConcreteActionType type) {
            this.type = type;
        }
        public boolean getResult() {
                return result;
        }
        public void setResult(boolean result) {
            this.result = result;
        }
        public MsgObject getResultMsg() {
            return resultMsg;
        }
        public void setResultMsg(MsgObject resultMsg) {
            this.resultMsg = resultMsg;
        }
        public List<String> getResultMsgArgs() {
            return resultMsgArgs;
        }
        public void setResultMsgArgs(List<String> msgArgs) {
            this.resultMsgArgs = msgArgs;
        }
        public void setNewObjectId(String newObjectId) {
            this.newObjectId = newObjectId;
        }
        public void setSourceObjectId(String sourceObjectId) {
            this.sourceObjectId = sourceObjectId;
        }
        public String getSourceObjectId() {
            return sourceObjectId;
        }
        public String getNewObjectId() {
            return newObjectId;
        }
    }
}
