package com.garderen.cms.client.ejb;

import javax.ejb.Local;

/**
 * The Local Interface for the TaxonomyOps session Bean.
 * <p>
 */
@Local
public interface ITaxonomyOpsLocal extends ITaxonomyOps
{

}

// END OF FILE
