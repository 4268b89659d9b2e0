package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface ITaxonomyOpsRemote extends ITaxonomyOps
{
  /**
   * Evaluates to "TaxonomyOps#com.garderen.cms.client.ejb.ITaxonomyOpsRemote"; the class-name part
   * keeps it distinct from the local name.
   */
  String JNDI = "TaxonomyOps#" + 
    ITaxonomyOpsRemote.class.getName();
}
