/*
 * On initialization, sets up the friendly URL mappers with an empty configuration map.
 */
package com.garderen.ext.furl.initializer;

import com.garderen.ext.furl.util.FurlUtil;

import java.util.Collections;

public class MapperInitializer implements Initializer {	

	public void initialize() {
		FurlUtil.initFURLMappers(Collections.emptyMap());
	}
}
