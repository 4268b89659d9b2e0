package com.garderen.ext.ecm.api.livelink;

import com.garderen.ext.ecm.api.common.query.EcmAppTypeConfigService;

import java.util.Map;

/**
 * The application-type configuration of a Content Server repository, with its MIME types.
 */
public interface LiveLinkAppTypesConfigService extends EcmAppTypeConfigService {

	/**
	 * @return per content type, the MIME types (as one string) it takes
	 */
	Map<String, String> getMimeTypes();
}
