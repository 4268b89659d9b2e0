package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface ITaxonomyOpsLocal extends ITaxonomyOps
{
  /**
   * Evaluates to "TaxonomyOps#com.garderen.cms.client.ejb.ITaxonomyOpsLocal", differing from the
   * remote name only after "#".
   */
  String JNDI = "TaxonomyOps#" + ITaxonomyOpsLocal.class.getName();
}
