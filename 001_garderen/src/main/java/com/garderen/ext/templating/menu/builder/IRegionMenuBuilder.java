/*
 * Menu builder contract with an initialize overload taking a region scope, a name, region types
 * and the region's asset id; LanaiComponentMenuBuilder obtains its extension builder through this
 * type.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

public interface IRegionMenuBuilder extends IMenuBuilder {
	void initialize(RequestContext requestSession, String regionScope, String name, String regionTypes,
			String regionAssetId) throws ApplicationException, ValidationException, AuthorizationException;
}
