/*
 * Configuration type for the taxonomy deployer, inheriting all its behaviour from
 * RecordDeployerConfig.
 */
package com.garderen.cms.endpoints.vctd;

public class TaxonomyDeployerConfig extends RecordDeployerConfig implements
    ITaxonomyDeployerConfig {

}
