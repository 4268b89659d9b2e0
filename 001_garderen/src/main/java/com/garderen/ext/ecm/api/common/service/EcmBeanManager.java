package com.garderen.ext.ecm.api.common.service;

/**
 * Looks up the named services of the ECM connectors. Stand-in: the connectors' service
 * configuration is not part of this program, so every look-up fails with
 * ServiceNotAvailableException.
 */
public final class EcmBeanManager {

	private static final EcmBeanManager INSTANCE = new EcmBeanManager();

	private EcmBeanManager() {
	}

	public static EcmBeanManager getInstance() {
		return INSTANCE;
	}

	public Object getService(String name) throws ServiceNotAvailableException {
		throw new ServiceNotAvailableException("ECM service not available: " + name);
	}

	public EcmImportListener getImportListener(String name) throws ServiceNotAvailableException {
		return (EcmImportListener) getService(name);
	}
}
