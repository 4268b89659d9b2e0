/*
 * Request parameters that add a mode choosing which result sets a query returns when it has both
 * sub-container and leaf-item results. The mode starts as ALL and can be changed only while the
 * parameters are mutable. Clones carry the mode, and equals compares it after the inherited
 * fields.
 */
package com.garderen.as.client.common;

public class ContainerItemRequestParameters extends RequestParameters
{
	/**
	Determines which resultsets are returned by queries that have both sub container
	and leaf item results.  The default value is ALL; a null value also means ALL.
	*/
  public enum ContainedResultsMode
  {
    ALL,
    SUB_CONTAINERS_ONLY,
    LEAF_ITEMS_ONLY;
  };
	private ContainedResultsMode _containedResultsMode = ContainedResultsMode.ALL;

  public void setContainedResultsMode(ContainedResultsMode containedResultsMode)
  {
    if (isImmutable())
    {
        throw new RuntimeException(moFailedModifyImmutable.localize());
    }
    // Null is stored as ALL, so the field is never null and equals can call equals on it directly.
    if (containedResultsMode == null)
    {
        containedResultsMode = ContainedResultsMode.ALL;
    }

    _containedResultsMode = containedResultsMode;
  }

	public ContainedResultsMode getContainedResultsMode() { return _containedResultsMode; }

	public ContainerItemRequestParameters clone()
	{
	  ContainerItemRequestParameters obj = new ContainerItemRequestParameters();
	  // Inherited state is copied first, then the mode; subclasses can extend cloneHelper the same
	  // way.
	  cloneHelper(obj);
	  return obj;
	}

	protected void cloneHelper(ContainerItemRequestParameters parms)
	{
	  super.cloneHelper(parms);
	  parms._containedResultsMode = _containedResultsMode;
	}

	public boolean equals(Object o)
	{
	  if(this == o)
	    return true;
	  boolean superEquals = super.equals(o);
	  if(!superEquals)
	    return false;
	  if(o instanceof ContainerItemRequestParameters)
	  {
	    ContainerItemRequestParameters rp = (ContainerItemRequestParameters)o;
	    return rp.getContainedResultsMode().equals(getContainedResultsMode());
	  }
	  return false;
	}
}
