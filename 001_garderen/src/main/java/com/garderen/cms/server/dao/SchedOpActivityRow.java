/*
 * Holds one activity record's five column values, each with a flag raised by its setter, so the
 * table helpers can tell which fields a caller changed. modified() reports whether any flag is
 * set, and clean() clears them all. The readers call clean() right after loading, and
 * updateByPrimaryKey consults only the startTime, finishTime and serverId flags to build its set
 * clause.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class SchedOpActivityRow{
  private ObjectId mOpId ;
  private boolean mModOpId = false ;
  public void setOpId( ObjectId x)
  {
    mOpId = x;
    mModOpId = true;
  }
  public boolean modOpId()
  {
    return mModOpId ;
  }
  public ObjectId getOpId()
  {
    return mOpId;
  }


  private int mIteration ;
  private boolean mModIteration = false ;
  public void setIteration( int x)
  {
    mIteration = x;
    mModIteration = true;
  }
  public boolean modIteration()
  {
    return mModIteration ;
  }
  public int getIteration()
  {
    return mIteration;
  }


  private Date mStartTime ;
  private boolean mModStartTime = false ;
  public void setStartTime( Date x)
  {
    mStartTime = x;
    mModStartTime = true;
  }
  public boolean modStartTime()
  {
    return mModStartTime ;
  }
  public Date getStartTime()
  {
    return mStartTime;
  }


  private Date mFinishTime ;
  private boolean mModFinishTime = false ;
  public void setFinishTime( Date x)
  {
    mFinishTime = x;
    mModFinishTime = true;
  }
  public boolean modFinishTime()
  {
    return mModFinishTime ;
  }
  public Date getFinishTime()
  {
    return mFinishTime;
  }


  private String mServerId ;
  private boolean mModServerId = false ;
  public void setServerId( String x)
  {
    mServerId = x;
    mModServerId = true;
  }
  public boolean modServerId()
  {
    return mModServerId ;
  }
  public String getServerId()
  {
    return mServerId;
  }


  /**
   * A static check that passes the value to SmallStringValidator with false; setServerId does not
   * call it, so a value is checked only where a caller invokes this.
   */
  static public void validateServerId( String x)
  {
    SmallStringValidator.validate( x, false );
  }


  public boolean modified(){
      boolean result = false ;
      if (mModOpId
			|| mModIteration
			|| mModStartTime
			|| mModFinishTime
			|| mModServerId) {
          result = true ;
      }
      return result ;
  }
  /**
   * Clears the flags but keeps the values, so the getters still return what was loaded or set.
   */
  public void clean(){
    mModOpId = false ;
    mModIteration = false ;
    mModStartTime = false ;
    mModFinishTime = false ;
    mModServerId = false ;
  }
}
