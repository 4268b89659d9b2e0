package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;

/**
 * Holds one vgnConfigNode row. Each column has a modified flag that its setter sets and clean()
 * resets.
 */
public class ConfigNodeRow
{
  // ConfigNodeId column
  private ObjectId mId;
  private boolean mModId = false;
  /**
   * Set the value of the ConfigNodeId column
   */
  public void setId(ObjectId x) 
  { 
    mId = x; 
    // Every setter marks its column modified, even when the value is unchanged or null.
    mModId = true;
  }
  /**
   * @return true if setId has been called
   */
  public boolean modId() {return mModId;}
  /**
   * @return the value of the ConfigNodeId column
   */
  public ObjectId getId() {return mId;}
  
  // ParentId column
  private ObjectId mParentId;
  private boolean mModParentId = false;
  /**
   * Set the value of the ParentId column
   */
  public void setParentId(ObjectId x) 
  { 
    mParentId = x; 
    mModParentId = true;
  }
  /**
   * @return true if setParentId has been called
   */
  public boolean modParentId() {return mModParentId;}
  /**
   * @return the value of the ParentId column
   */
  public ObjectId getParentId() {return mParentId;}
  
  // ConfigNodeName column
  private String mName;
  private boolean mModName = false;
  /**
   * Set the value of the ConfigNodeName column
   */
  public void setName(String x) 
  { 
    mName = x; 
    mModName = true;
  }
  /**
   * @return true if setName has been called
   */
  public boolean modName() {return mModName;}
  /**
   * @return the value of the ConfigNodeName column
   */
  public String getName() {return mName;}
  /**
   * Validate a value for the ConfigNodeName column.
   */
  public static void validateName(String x)
  { 
    // Names are validated as not nullable, so a null name fails in the validator.
    ConfigNodeNameValidator.validate(x, false);
  }
  
  // ConfigNodeType column
  private String mNodeType;
  private boolean mModNodeType = false;
  /**
   * Set the value of the ConfigNodeType column
   */
  public void setNodeType(String x) 
  { 
    mNodeType = x; 
    mModNodeType = true;
  }
  /**
   * @return true if setNodeType has been called
   */
  public boolean modNodeType() {return mModNodeType;}
  /**
   * @return the value of the ConfigNodeType column
   */
  public String getNodeType() {return mNodeType;}
  /**
   * Validate a value for the ConfigNodeType column.
   */
  public static void validateNodeType(String x)
  { 
    // The node type is validated as nullable, so null passes unchecked.
    ConfigNodeTypeValidator.validate(x, true);
  }
  
  // LockedBy column
  private String mLockedBy;
  private boolean mModLockedBy = false;
  /**
   * Set the value of the LockedBy column
   */
  public void setLockedBy(String x) 
  { 
    mLockedBy = x; 
    mModLockedBy = true;
  }
  /**
   * @return true if setLockedBy has been called
   */
  public boolean modLockedBy() {return mModLockedBy;}
  /**
   * @return the value of the LockedBy column
   */
  public String getLockedBy() {return mLockedBy;}
  /**
   * Validate a value for the LockedBy column.
   */
  public static void validateLockedBy(String x)
  { 
    ConfigLockedByValidator.validate(x, true);
  }
  
  // State column
  private ConfigNodeState mState;
  private boolean mModState = false;
  /**
   * Set the value of the State column
   */
  public void setState(ConfigNodeState x) 
  { 
    mState = x; 
    mModState = true;
  }
  /**
   * @return true if setState has been called
   */
  public boolean modState() {return mModState;}
  /**
   * @return the value of the State column
   */
  public ConfigNodeState getState() {return mState;}
  
  // IsProcess column
  private boolean mIsProcess;
  /**
   * The primitive defaults to false, so an unset isProcess reads false. Only modIsProcess() shows
   * whether it was set.
   */
  private boolean mModIsProcess = false;
  /**
   * Set the value of the IsProcess column
   */
  public void setIsProcess(boolean x) 
  { 
    mIsProcess = x; 
    mModIsProcess = true;
  }
  /**
   * @return true if setIsProcess has been called
   */
  public boolean modIsProcess() {return mModIsProcess;}
  /**
   * @return the value of the IsProcess column
   */
  public boolean getIsProcess() {return mIsProcess;}
  
  // IsProduct column
  private boolean mIsProduct;
  private boolean mModIsProduct = false;
  /**
   * Set the value of the IsProduct column
   */
  public void setIsProduct(boolean x) 
  { 
    mIsProduct = x; 
    mModIsProduct = true;
  }
  /**
   * @return true if setIsProduct has been called
   */
  public boolean modIsProduct() {return mModIsProduct;}
  /**
   * @return the value of the IsProduct column
   */
  public boolean getIsProduct() {return mIsProduct;}
  
  // ProductState column
  private ConfigNodeState mProductState;
  private boolean mModProductState = false;
  /**
   * Set the value of the ProductState column
   */
  public void setProductState(ConfigNodeState x) 
  { 
    mProductState = x; 
    mModProductState = true;
  }
  /**
   * @return true if setProductState has been called
   */
  public boolean modProductState() {return mModProductState;}
  /**
   * @return the value of the ProductState column
   */
  public ConfigNodeState getProductState() {return mProductState;}
  
  /**
   * @return true if any of the columns have been modified.
   */
  public boolean modified()
  {
    // This is true if any setter has run since construction or the last clean().
    boolean bResult = false;
    if(
       mModId ||
       mModParentId ||
       mModName ||
       mModNodeType ||
       mModLockedBy ||
       mModState ||
       mModIsProcess ||
       mModIsProduct ||
       mModProductState)
    {
      bResult = true;
    }
    return bResult;
  }
  /**
   * Reset the modified flags for all the columns.
   */
  public void clean()
  {
    // Only the flags are reset; the column values are kept.
    mModId = false;
    mModParentId = false;
    mModName = false;
    mModNodeType = false;
    mModLockedBy = false;
    mModState = false;
    mModIsProcess = false;
    mModIsProduct = false;
    mModProductState = false;
  }
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // Only the id and parent id are printed, as in "id,parentId". A null field prints as "null".
    sb.append(mId);
    sb.append(',');
    sb.append(mParentId);
    return sb.toString();
  }
}
