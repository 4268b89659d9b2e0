package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.TouchAction;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the Touch management action.
 */
@SuppressWarnings("serial")
public class TouchForm extends ActionForm
{
  /**
   * Form key for the Touch action form bean with the servlet context.
   */
  public static final String FORM_KEY = "touchForm";
  
  /**
   * The request parameter key that indicates a Touch form reload request.
   */
  public static final String RELOAD_PARAM = "touchReload";
  
  /**
   * Indicates the number of objects in a chunk to process.
   */
  private String chunkSize = OmnibusRegistry.getOpHandlerInfo("ContentScrubber").getChunkSize();
  
  /**
   * Indicates the amount of time between chunks.
   */
  private String chunkInterval = OmnibusRegistry.getOpHandlerInfo("ContentScrubber").getChunkInterval();
  
  /**
   * The name to give the Touch job.
   */
  private String displayName = defaultDisplayName();
  
  /**
   * The option for force syncing changes that are marked centrally as affecting
   * the delegated start and/or end date.
   */
  private String forceOption = TouchAction.FORCE_OPTION_CHANGEDATE;
  
  /**
   * Indicates whether or not centrally-marked changes that are affecting
   * delegated publishing start and/or end date should be forced.
   */
  private boolean forceTouch = false;
  
  /**
   * The Content Template Content Management ID.
   */
  private String ctCmId = null;
  
  /**
   * The Content Template ID.
   */
  private String ctId = null;
  
  /**
   * The Content Template name.
   */
  private String ctName = null;
  
  /**
   * The Content Template delegated Replication Status ID.
   */
  private String rsId = null;
  
  /**
   * The option for setting delegated publishing.
   */
  private String publishOption = null;
  
  /**
   * The option for setting delegated status.
   */
  private String statusOption = null;
  
  /**
   * The option for setting delegated workflow.
   */
  private String workflowOption = null;
  
  /**
   * The option for synchronizing Touch objects with the CT.
   */
  private String syncOption = TouchAction.SYNC_OPTION_NONE;
  
  /**
   * The Touch form reload request value.
   */
  private String touchReload = null;
  
  /**
   * @return the touchReload
   */
  public String getTouchReload()
  {
    return touchReload;
  }

  /**
   * @param touchReload the touchReload to set
   */
  public void setTouchReload(String touchReload)
  {
    this.touchReload = touchReload;
  }

  /**
   * @return the ctCmId
   */
  public String getCtCmId()
  {
    return ctCmId;
  }

  /**
   * @param ctCmId the ctCmId to set
   */
  public void setCtCmId(String ctCmId)
  {
    this.ctCmId = ctCmId;
  }

  /**
   * @return the ctId
   */
  public String getCtId()
  {
    return ctId;
  }

  /**
   * @param ctId the ctId to set
   */
  public void setCtId(String ctId)
  {
    this.ctId = ctId;
  }

  /**
   * @return the ctName
   */
  public String getCtName()
  {
    return ctName;
  }

  /**
   * @param ctName the ctName to set
   */
  public void setCtName(String ctName)
  {
    this.ctName = ctName;
  }

  /**
   * @return the rsId
   */
  public String getRsId()
  {
    return rsId;
  }

  /**
   * @param rsId the rsId to set
   */
  public void setRsId(String rsId)
  {
    this.rsId = rsId;
  }
 
  /**
   * @return the syncOption
   */
  public String getSyncOption()
  {
    return syncOption;
  }
  
  /**
   * @param syncOption the syncOption to set
   */
  public void setSyncOption(String syncOption)
  {
    this.syncOption = syncOption;
  }
  
  /**
   * @return boolean is the sync option "NONE"?
   */
  public boolean isNoSyncOption()
  {
    // Comparing from the constant side makes a null syncOption give false rather than an
    // exception.
    return TouchAction.SYNC_OPTION_NONE.equals(syncOption);
  }
  
  /**
   * @return boolean is the sync option "QUICK"?
   */
  public boolean isQuickSyncOption()
  {
    return TouchAction.SYNC_OPTION_QUICK.equals(syncOption);
  }
  
  /**
   * @return boolean is the sync option "FULL"?
   */
  public boolean isFullSyncOption()
  {
    return TouchAction.SYNC_OPTION_FULL.equals(syncOption);
  }
  
  /**
   * @return the chunkSize
   */
  public String getChunkSize()
  {
    return chunkSize;
  }

  /**
   * @param chunkSize the chunkSize to set
   */
  public void setChunkSize(String chunkSize)
  {
    this.chunkSize = chunkSize;
  }

  /**
   * @return the chunkInterval
   */
  public String getChunkInterval()
  {
    return chunkInterval;
  }

  /**
   * @param chunkInterval the chunkInterval to set
   */
  public void setChunkInterval(String chunkInterval)
  {
    this.chunkInterval = chunkInterval;
  }

  /**
   * @return the displayName
   */
  public String getDisplayName()
  {
    return displayName;
  }

  /**
   * @param displayName the displayName to set
   */
  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  /**
   * @return the forceTouch
   */
  public boolean getForceTouch()
  {
    // Boolean getter named get rather than is. Property access by the name forceTouch relies on
    // this pair with setForceTouch.
    return forceTouch;
  }
  
  /**
   * @param forceTouch the forceTouch to set
   */
  public void setForceTouch(boolean forceTouch)
  {
    this.forceTouch = forceTouch;
  }
  
  /**
   * @return the forceOption
   */
  public String getForceOption()
  {
    return forceOption;
  }
  
  /**
   * @param forceOption the forceOption to set
   */
  public void setForceOption(String forceOption)
  {
    this.forceOption = forceOption;
  }  
  
  /**
   * @return the publishOption
   */
  public String getPublishOption()
  {
    return publishOption;
  }

  /**
   * @param publishOption the publishOption to set
   */
  public void setPublishOption(String publishOption)
  {
    this.publishOption = publishOption;
  }
  
  /**
   * @return the statusOption
   */
  public String getStatusOption()
  {
    return statusOption;
  }

  /**
   * @param statusOption the statusOption to set
   */
  public void setStatusOption(String statusOption)
  {
    this.statusOption = statusOption;
  }
  
  /**
   * @return the workflowOption
   */
  public String getWorkflowOption()
  {
    return workflowOption;
  }

  /**
   * @param workflowOption the workflowOption to set
   */
  public void setWorkflowOption(String workflowOption)
  {
    this.workflowOption = workflowOption;
  }

  /**
   * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping,
   *      javax.servlet.http.HttpServletRequest)
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    // rsId and touchReload are not cleared here and keep values from earlier requests.
    ctCmId = null;
    ctId = null;
    ctName = null;
    // Re-read from the ContentScrubber handler registration on each reset, so registry changes
    // show up on the next request. The values stay strings exactly as registered.
    chunkSize = OmnibusRegistry.getOpHandlerInfo("ContentScrubber").getChunkSize();
    chunkInterval = OmnibusRegistry.getOpHandlerInfo("ContentScrubber").getChunkInterval();
    // A fresh default carrying the current time, so each reset yields a new job name.
    displayName = defaultDisplayName();
    // Null here, unlike the SYNC_OPTION_NONE field default. After a reset all three
    // is...SyncOption checks return false until a value is posted.
    syncOption = null;
    publishOption = null;
    statusOption = null;
    workflowOption = null;
    forceTouch = false;
    // Null here, unlike the FORCE_OPTION_CHANGEDATE field default applied at construction.
    forceOption = null;
  }  
  
  /**
   * Returns a default display name for a new Touch job name.
   * 
   * @return String the default display name.
   */
  private String defaultDisplayName()
  {
    // The handler display name, a hyphen, then Date.toString() of the current time.
    return OmnibusRegistry.getOpHandlerInfo("ContentScrubber").getDisplayName() + "-" + new Date();
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Null fields print as "(null)". rsId, displayName, forceTouch and touchReload are not
    // included.
    StringBuilder sb = new StringBuilder("TouchForm");
    sb.append("(");
    
    String value = getCtCmId();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("ctCmId=").append(value).append(", ");    

    value = getCtId();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("ctId=").append(value).append(", ");  
    
    value = getCtName();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("ctName=").append(value).append(", ");
    
    value = getSyncOption();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("syncOption=").append(value).append(", ");
    
    value = getPublishOption();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("publishOption=").append(value).append(", ");
    
    value = getStatusOption();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("statusOption=").append(value).append(", ");
    
    value = getWorkflowOption();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("workflowOption=").append(value).append(", ");
    
    value = getForceOption();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("forceOption=").append(value).append(", ");
    
    value = getChunkSize();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("chunkSize=").append(value).append(", ");
    
    value = getChunkInterval();
    if (value == null)
    {
      value = "(null)";
    }
    sb.append("chunkInterval=").append(value);

    sb.append(")");
    
    return sb.toString();
  }
}
