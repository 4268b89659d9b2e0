package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A virtual action controller is a {@link VirtualAction virtual action} that knows how to execute other
 * virtual actions. 
 * 
 * <p>
 * The controller does not execute itself; it hands out chunks of virtual actions through
 * {@link #getChunk(java.util.Map, int)}.
 * </p>
 * 
 * @see com.garderen.as.client.common.be.VirtualAction
 */
public abstract class VirtualActionController extends VirtualAction {
    
    private static final long serialVersionUID = 1516820478440593154L;
    
    /**
     * Default result message. Its arguments are collected in resultMsgArgs.
     */
    private MsgObject resultMsg = BEMsg.getMsgObject("70");

    /**
     * Starts empty and mutable; TreeController adds the root name only while this list is empty.
     */
    private List<String> resultMsgArgs = new ArrayList<String>(); 
    
    /**
	 * Creates a new instance of this class with the specified parameters. 
     * @param objectId  id of the object the controller works on.
     * @param step indicates the processing step in the validation cycle during which to process the controller.
     */
    public VirtualActionController(String objectId, VirtualActionStep step) {
        // For top-level controllers created for a processing step.
        super(objectId, step);
    }
    
    /**
	 * Creates a new instance of this class with the specified parameters. 
     * @param objectId  id of the object the controller works on.
     * @param controller  the controller that creates this virtual action.
     */
    public VirtualActionController(String objectId, VirtualActionController controller) {
        // For controllers spawned by another controller.
        super(objectId, controller);
    }
    
    
    /**
     * The virtual action controller does not execute itself. 
     */
    protected final boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
        // Final, and always successful: controllers do their work only by handing out chunks from
        // getChunk.
        return true;
    }
    
    
    /**
     * The method used to process a virtual action controller. Returns a chunk of VirtualAction objects based on the <code>chunksize</code>
     * passed in by the framework during execution, or by the chunk size set by the controller itself.
     * 
     * @param parameterMap the common parameters passed into the virtual action controller
     * @param chunkSize the number of nodes to build the virtual action chunk.
     * @return an array of virtual actions for the specified parameterMap
     * @exception ValidationException if a problem occurred while creating the virtual actions that will be executed
     * @exception ApplicationException if an application error occurred
     * @exception AuthorizationException if the end user isn't authorized to execute the virtual action 
     * @see com.garderen.as.client.common.be.VirtualAction#getOpContinueProps()
     */
    public abstract List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize) throws ApplicationException, ValidationException, AuthorizationException;


    /**
     * @return the resultMsg
     */
    public MsgObject getResultMsg() {
        return resultMsg;
    }


    /**
     * @param resultMsg the resultMsg to set
     */
    public void setResultMsg(MsgObject resultMsg) {
        this.resultMsg = resultMsg;
    }


    /**
     * @return the resultMsgArgs
     */
    public List<String> getResultMsgArgs() {
        return resultMsgArgs;
    }


    /**
     * @param resultMsgArgs the resultMsgArgs to set
     */
    public void setResultMsgArgs(List<String> resultMsgArgs) {
        // addToResultMsgArgs appends to whatever list is set here, so the list must be non-null
        // and modifiable.
        this.resultMsgArgs = resultMsgArgs;
    }
    
    public void addToResultMsgArgs(String arg) {
        // Goes through the getter, so an overriding getResultMsgArgs decides which list receives
        // the argument.
        getResultMsgArgs().add(arg);
    }

}
