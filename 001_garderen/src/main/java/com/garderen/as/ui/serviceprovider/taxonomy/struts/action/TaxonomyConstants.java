/*
 * Holds two fully qualified class names, one for the taxonomy category asset and one for the
 * taxonomy service provider, as shared string constants.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

public class TaxonomyConstants
{
    // constants
    public static final String TAXONOMY_ASSET = 
        "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset";
    public static final String TAXONOMY_SP_PATH = 
        "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyServiceProvider";
}
