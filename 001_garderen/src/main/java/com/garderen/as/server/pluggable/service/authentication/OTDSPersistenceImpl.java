package com.garderen.as.server.pluggable.service.authentication;

import com.opentext.cem.otds.OtdsRestApiPersistence;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;

/**
 * This class is used to save and load values from properties to OTDSPersistence interface with which we can store and retrieve Secret Key
 *
 *
 */

public class OTDSPersistenceImpl implements OtdsRestApiPersistence {

	/**
	 * The secret lives only in this properties object. saveSecret and loadSecret both go through
	 * its secret key property, so they always see the same value.
	 */
	private OTDSClient.Properties otdsProperties;

	public OTDSPersistenceImpl(final OTDSClient.Properties otdsProperties) {
		this.otdsProperties = otdsProperties;
	}

	/**
	 * Method used to save Secret Key to the properties
	 */
	@Override
	public void saveSecret(final String secret) {

		otdsProperties.setSecretKey(secret);

	}

	/**
	 * Method used to fetch Secret Key from the properties
	 */
	@Override
	public String loadSecret() {

		return otdsProperties.getSecretKey();

	}

}
