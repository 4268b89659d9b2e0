package com.garderen.ext.ecm.api.common.query;

import com.garderen.ext.ecm.api.common.CAPMappingType;

import java.util.Map;

/**
 * The application-type configuration of one external repository.
 */
public interface EcmAppTypeConfigService {

	/**
	 * @return the CAP mappings keyed by their imported-as name
	 */
	Map<String, CAPMappingType> getCAPMappings();
}
