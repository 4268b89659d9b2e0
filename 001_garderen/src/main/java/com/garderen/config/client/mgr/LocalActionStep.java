package com.garderen.config.client.mgr;

import com.garderen.util.MsgObject;

/**
 * This class represents an action step which can be performed on client
 * as part of the action which is to be performed.  
 */
public abstract class LocalActionStep extends ActionStep 
{
  
  /**
   * Constructor to set description (for progress)
   */
   public LocalActionStep(String description)
   {
     super(0,description);
   }
  /**
   * Constructor to set description (for progress)
   */
   public LocalActionStep(MsgObject description)
   {
     super(0, description);
   }
   
  /**
   * Default constructor
   */
  public LocalActionStep( )
  {
    // The default constructor passes a different first value to ActionStep than the description
    // constructors do.
    super(1);   
  }
  
}
