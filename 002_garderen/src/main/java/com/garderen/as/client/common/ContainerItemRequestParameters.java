package com.garderen.as.client.common;

/**
 * Request parameters that also select which kind of contained object a container lookup returns.
 */
public class ContainerItemRequestParameters extends RequestParameters 
{
  /**
   * This enumeration defines the possible modes supported when retrieving
   * contained objects within a specified container
   */
  public enum ContainedResultsMode
  {
    ALL, SUB_CONTAINERS_ONLY, LEAF_ITEMS_ONLY;
  }
   
  /**
   * holds the ContainedResultsMode
   */
  private ContainedResultsMode _containedResultsMode = ContainedResultsMode.ALL;

  /**
   * set the ContainerItemRequestParameters ContainedResultsMode.
   * @param containedResultsMode the mode; null selects ALL
   */
  public void setContainedResultsMode(ContainedResultsMode containedResultsMode){
    // An immutable instance rejects the change before anything is assigned.
    if ( isImmutable() ) throw new RuntimeException(moFailedModifyImmutable.localize());
    // Null is mapped to ALL, so the field is never null, and equals can call it without a check.
    _containedResultsMode = (containedResultsMode == null ? ContainedResultsMode.ALL : containedResultsMode);
  }

  /**
   * get the ContainerItemRequestParameters ContainedResultsMode.
   * @return ContainedResultsMode
   */
  public ContainedResultsMode getContainedResultsMode(){
    return _containedResultsMode;
  }
  
  @Override
  public Object clone(){
    // Builds the copy with new rather than super.clone, so a subclass that does not override clone
    // gets a ContainerItemRequestParameters back.
    ContainerItemRequestParameters obj = new ContainerItemRequestParameters();
    cloneHelper(obj);
    return obj;
  }
  /**
   * @param parms the copy that receives this object's settings
   */
  protected void cloneHelper(ContainerItemRequestParameters parms) {
    super.cloneHelper(parms);
    // Enum constants are singletons, so copying the reference copies the mode completely.
    parms._containedResultsMode = this._containedResultsMode;
  }
  
  @Override
  public boolean equals( Object o )
  {
   if ( this == o ) return true;
   // Superclass fields are compared first, so two instances are equal only if both those fields
   // and the mode match.
   if ( !super.equals( o ) ) return false;
   if ( o instanceof ContainerItemRequestParameters )
   {
    ContainerItemRequestParameters rp = (ContainerItemRequestParameters) o;
    return rp.getContainedResultsMode().equals(getContainedResultsMode());
   }
   return false;
  }

}
