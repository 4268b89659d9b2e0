package com.garderen.config.client.mgr;

import com.garderen.util.MsgObject;

/**
 * This class represents an action step which can be performed on the
 * client-server side as part of the action which is to be performed.  
 */
public abstract class CSActionStep extends ActionStep 
{
  /**
   * Constructor to set description (for progress)
   */
   public CSActionStep(String description)
   {
     // Both description constructors pass the same first argument to ActionStep. Only the form of
     // the description differs.
     super(0,description);
   }
   
   /**
   * Constructor to set description (for progress)
   */
   public CSActionStep(MsgObject description)
   {
     super(0, description);
   }
   
  /**
   * Default constructor
   */
  public CSActionStep() 
  {
   super(0);   
  }
  
}
