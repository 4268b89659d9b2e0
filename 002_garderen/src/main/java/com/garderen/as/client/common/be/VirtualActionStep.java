/*
 * Describes one named, displayable stage of a virtual action sequence: a generated id, a name, a
 * start message, an end message that defaults to a shared constant, and an enabled flag. Its undo
 * counterpart is built lazily and shares its id.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;

public class VirtualActionStep implements Serializable{

  private static final MsgObject defaultEndMsg = BEMsg.getMsgObject("46");
  private String stepId;
  private String name;
  private MsgObject msg;
  private MsgObject endMsg = defaultEndMsg;
  private boolean enabled = true;

  protected VirtualActionStep(String name, MsgObject msg) throws ApplicationException{
    generateStepId();
    setName(name);
    setMsg(msg);
  }
  
  public String getStepId()
  {
    return stepId;
  }

  /**
   * A failure to generate the id becomes an unchecked IllegalStateException that carries the
   * original cause.
   */
  protected void generateStepId() { 
    try
    {
      stepId = AppObjectId.generateString("STEP");
    }
    catch (VgnException e)
    {
      IllegalStateException ex =  new IllegalStateException();
      ex.initCause(e);
      throw ex;
    }  
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public MsgObject getMsg()
  {
    return msg;
  }

  public void setMsg(MsgObject msg)
  {
    this.msg = msg;
  }

  public MsgObject getEndMsg()
  {
    return endMsg;
  }

  public void setEndMsg(MsgObject endMsg)
  {
    this.endMsg = endMsg;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  private VirtualActionStep undoStep = null;
  
  /**
   * Created once, on the first call. The name gets an "undo" prefix with no separator (Save
   * becomes undoSave), and the message is reused. The undo step's freshly generated id is replaced
   * by this step's id, so lookups and step-sequence deduplication treat both as one step.
   */
  public VirtualActionStep getUndoStep() throws ApplicationException{
    if(undoStep == null){
      undoStep = new VirtualActionStep("undo"+this.getName(), this.getMsg());
      undoStep.stepId = this.getStepId();
    }
    return undoStep;
  }
  
  public void setUndoStep(VirtualActionStep undoStep) {
    this.undoStep = undoStep;

  }
  
}
