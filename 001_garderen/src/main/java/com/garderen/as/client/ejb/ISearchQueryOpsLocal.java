package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This SearchQueryOps ejbClient interface definition.
 */
@Local
public interface ISearchQueryOpsLocal extends ISearchQueryOps {
}
