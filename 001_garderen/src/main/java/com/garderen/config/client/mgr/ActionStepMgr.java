package com.garderen.config.client.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * This class represents a configuration change to be performed.  An action set
 * contains a list of steps that in itself generates a single unit of a change.
 * Each step can be processed as executing or un-executing (undoing).
 * Depending on the type, processing stops, continues, or rolls back the
 * completed steps when a step fails.
 */
public class ActionStepMgr 
{
  /**
   * CREATE behaves like ROLLBACK_ON_FAILURE and DELETE like CONTINUE_ON_FAILURE in doAction and
   * doRollback. Any value other than 1, 2, 4 or 5 falls through to stop-on-failure.
   */
  public static final int CREATE = 1;
  
  public static final int DELETE = 2;
  
  public static final int STOP_ON_FAILURE = 3;
  
  public static final int ROLLBACK_ON_FAILURE = 4;
  
  public static final int CONTINUE_ON_FAILURE = 5;
  
  private int mType;
  
  private ArrayList<ActionStep> mActionStepList;
  
  private IActionMgrEnv mActionMgrEnv;
  
  private boolean mAutoRollback;
  
  /**
   * Filled only by doRollbackOnFailure and emptied by doRollback, which pops newest first so steps
   * are undone in reverse order.
   */
  private Deque<ActionStep> mCompletedSteps;
  
  /**
   * Constructor, sets the failure handling type. Auto rollback is on by default.
   */
  public ActionStepMgr( int type )
  {
    mType =type;
    mActionStepList = new ArrayList<>();
    mCompletedSteps = new ArrayDeque<ActionStep>();
    mAutoRollback = true;
  }
  
  /**
   * Set Action Manager environment class
   */
  public void setActionMgrEnv( IActionMgrEnv env )
  {
    mActionMgrEnv = env;
  }
  
  /**
   * Set AutoRollback property ie. Should failure results
   * in auto rollback or not.
   */
  public void setAutoRollback( boolean val )
  {
    mAutoRollback = val;
  }
  
  /**
   * Add an ActionStep to the list
   */
  public void addStep( ActionStep step )
  {
    mActionStepList.add(step);
  }
  
  /**
   * Revert changes on config change failure
   */
  private void revertChanges() throws ConfigException
  {
    if (mActionMgrEnv != null)
    {
      IConfigSpaceCS cs = mActionMgrEnv.getIConfigSpace();
      if (cs!=null)
      {
        cs.revert() ;
      }
    }     
  }
  
   /**
   * Execute the doStep method of all the steps added in this object.
   * 
   * @return ConfigStatus
   */
  public ConfigStatus doAction() throws ConfigException
  {
     try
    {
      ConfigStatus status;
      // The type chooses how failures are handled. An unrecognised type gets stop-on-failure.
      if (mType==CREATE || mType==ROLLBACK_ON_FAILURE)
      {
        status = doRollbackOnFailure( );
      }
      else if (mType==DELETE || mType==CONTINUE_ON_FAILURE)
      {
        status = doContinueOnFailure( );
      }
      else
      {
        status = doStopOnFailure( );
      }
      
      return status;
    }
    catch (Exception ex)
    {
      // Any exception from processing, including one from rollback or revert, is returned as an
      // error status instead of being thrown.
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
    }
     
  }
  
  /**
   * doStep - for the current step.  If failure, rollback
   */
  private  ConfigStatus doRollbackOnFailure( )
    throws ConfigException
  {
      ConfigStatus status = ConfigStatus.getOK( );
      ConfigStatus tempStatus = null;
     
      int stepNum = 0;
      for (ActionStep step : mActionStepList )
      {
        // Always push to undo stack - in case you want to undo,
        // even if update fails.
        mCompletedSteps.push(step);
        // The step is already on the undo stack, so a rollback also undoes the step that failed.
        tempStatus = doStep(stepNum, step);
        
        status.mergeStatus(tempStatus);
        // The check uses the merged status, so the loop stops at the first step whose result makes
        // the whole status an error.
        if (status.getConfigStatusCode() != ConfigStatusCode.ERROR)
        {
          stepNum++;
        }
        else
        {
          // rollback the changes since an error has occurred and AutoRollback is on
          if (mAutoRollback)
          {
            // With auto rollback off, the stack keeps its steps so the caller can call doRollback
            // later.
            doRollback();
          }
          break;
        }
      }
      return status;
  }
  
  /**
   * Rollback steps
   */
  public ConfigStatus doRollback( )
     throws ConfigException
  {
    ConfigStatus status = ConfigStatus.getOK( );
    // Progress counts down from the stack size. With three completed steps it posts 3 of 3, then 2
    // of 3, then 1 of 3.
    int totalSteps = mCompletedSteps.size();
    int stepNum = totalSteps - 1;
    // For other types nothing is undone or reverted, OK is returned and the stack is left as it
    // is.
    if ((mType == CREATE) ||(mType == ROLLBACK_ON_FAILURE))
    {         
      while (!mCompletedSteps.isEmpty())
      {
        ActionStep step = mCompletedSteps.pop();
        ConfigStatus tempStatus = undoStep(stepNum, totalSteps, step);
        status.mergeStatus(tempStatus);  
        stepNum--;
      } 
      
      // The config space is reverted only after every completed step has been undone.
      revertChanges(); // Revert any changes made
    }
    return status;
    
  }
  
  /**
   * DoStep - continue processing steps if some fail
   * 
   */
  private ConfigStatus doContinueOnFailure( )
  {   
    Deque<ActionStep> completedSteps = new ArrayDeque<ActionStep>();
    ConfigStatus status = ConfigStatus.getOK( );
    ConfigStatus tempStatus = null;
    int stepNum = 0;
      
    for (Object object : mActionStepList)
    {
      ActionStep step = (ActionStep) object;
      // Always push to undo stack - in case you want to undo,
      // even if update fails.
      completedSteps.push(step);
      // Every step runs. Failures are merged into the result but never end the loop.
      tempStatus = doStep(stepNum, step);
      status.mergeStatus(tempStatus);
      stepNum++;
    }
    return status;
  }
  
  /**
   * Post step change progress and execute step doStep method
   */
  private  ConfigStatus doStep(int stepNum, ActionStep step)
  {
    // preStep runs before progress is posted and before doStep.
    step.preStep();
    if (mActionMgrEnv != null)
    {
      IProgressPoster poster = mActionMgrEnv.getProgressPoster();
      if (poster != null)
      {
        MsgObject stepMsg = step.getDescription();
        if (stepMsg == null)
        {
          stepMsg = new StringMsgObject("");
        }
        // hashCode() ties all posts to this manager. Numbering is 1-based over the whole list, so
        // the third of five steps posts 3 of 5.
        ProgressInfo info =
            new ProgressInfo(stepMsg,hashCode(),stepNum+1,mActionStepList.size());
        
        poster.postProgress( info );
      }
    }
    
    return step.doStep( );
  }
  
   /**
   * Post step change progress and execute step undoStep method
   */
  private  ConfigStatus undoStep(int stepNum, int totalSteps, ActionStep step)
  {
    if (mActionMgrEnv != null)
    {
      IProgressPoster poster = mActionMgrEnv.getProgressPoster();
      if (poster != null)
      {
        MsgObject desc = step.getDescription();
        String descStr = "";
        if (desc != null)
        {
          descStr = desc.localize();
        }
        // Undo progress reuses the step description with an "Undo: " prefix. An empty text is used
        // when there is no description.
        String stepMsgStr = "Undo: " + descStr;
        MsgObject stepMsg = new StringMsgObject(stepMsgStr);
        ProgressInfo info =
            new ProgressInfo(stepMsg,hashCode(),stepNum+1,totalSteps);
        
        poster.postProgress( info );
      }
    }
    return step.undoStep( );
  }
  /**
   * Stop on failure
   */
  private ConfigStatus doStopOnFailure( )
{   
    Deque<ActionStep> completedSteps = new ArrayDeque<ActionStep>();
    ConfigStatus status = ConfigStatus.getOK( );
    ConfigStatus tempStatus = null;
      
    int stepNum = 0;
    for (Object object : mActionStepList)
    {
      ActionStep step = (ActionStep) object;
      // Always push to undo stack - in case you want to undo,
      // even if update fails.
      completedSteps.push(step);
      tempStatus = doStep(stepNum, step);
      status.mergeStatus(tempStatus);
      // Later steps are not run and nothing already done is undone.
      if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
      {
        // exit on error
        break;
      }
      else
      {
        stepNum++;
      }
    }
    return status;
}
  
  /**
   * Get step list
   */
  public ArrayList getActionSteps()
  {
    // Returns the internal list itself, so changes made through it affect this manager.
    return mActionStepList;
  }
  
  /**
   * Merge Action Step Manager
   */
  public void mergeActionStepMgr(ActionStepMgr stepMgr)
  {
    // The other manager's steps are appended after this manager's own steps. The same step objects
    // are shared by both managers.
    ArrayList steps = stepMgr.getActionSteps();
    for (Object object : steps)
    {
      ActionStep step = (ActionStep) object;
      addStep(step);
    }
  }
}
