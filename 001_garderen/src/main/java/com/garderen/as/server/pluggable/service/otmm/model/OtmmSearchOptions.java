/*
 * Adds nothing to the common provider search options.
 */
package com.garderen.as.server.pluggable.service.otmm.model;

import com.garderen.as.server.pluggable.service.common.ProviderSearchOptions;

public class OtmmSearchOptions extends ProviderSearchOptions {

}
