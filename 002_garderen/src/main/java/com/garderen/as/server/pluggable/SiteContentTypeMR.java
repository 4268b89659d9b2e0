/*
 * Change record for SiteContentType objects; for any set of changed properties, it reports that
 * referents must be recalculated.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.javabean.SiteContentType;

import java.util.HashSet;

public class SiteContentTypeMR extends ManagedObjectMR
{
  protected SiteContentTypeMR(SiteContentType ot, int action)
  {
    super(ot, action);
  }

  protected boolean bRecalcReferents(HashSet changedPropSet)
  {
    return true;
  }
}
