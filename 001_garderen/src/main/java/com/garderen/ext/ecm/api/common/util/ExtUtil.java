package com.garderen.ext.ecm.api.common.util;

import com.garderen.ext.ecm.api.common.EcmException;
import com.garderen.ext.ecm.api.common.ds.ImportNode;
import com.garderen.ext.ecm.api.common.importc.EcmContentCreationService;
import com.garderen.ext.ecm.api.common.importc.EcmContentImportService;
import com.garderen.ext.ecm.api.common.importc.EcmContentImportServiceImpl;
import com.garderen.ext.ecm.api.common.query.EcmAppTypeConfigService;
import com.garderen.ext.ecm.api.common.service.EcmBeanManager;
import com.garderen.ext.ecm.api.common.service.EcmImportListener;
import com.garderen.ext.ecm.api.common.service.ServiceNotAvailableException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.net.URL;

import javax.activation.DataHandler;

/**
 * Finds the services of a repository through EcmBeanManager, fires import listeners and builds
 * URLs. Services are named by the repository id followed by the service kind.
 */
public final class ExtUtil {

	private static final ContextLogger log = LoggingManager.getContextLogger(ExtUtil.class);

	private ExtUtil() {
	}

	/**
	 * @throws IllegalStateException when the repository's configuration service is not available
	 */
	public static EcmAppTypeConfigService getAppTypeConfigService(String repoId) {
		return (EcmAppTypeConfigService) getRepositoryService(repoId, "AppTypeConfigService");
	}

	/**
	 * @throws IllegalStateException when the repository's content creation service is not available
	 */
	public static EcmContentCreationService getContentCreationService(String repoId) {
		return (EcmContentCreationService) getRepositoryService(repoId, "ContentCreationService");
	}

	private static Object getRepositoryService(String repoId, String kind) {
		try {
			return EcmBeanManager.getInstance().getService(repoId + kind);
		} catch (ServiceNotAvailableException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Runs the post-create import listeners of the import service on the created object. A
	 * listener that fails is logged and the others still run.
	 */
	public static void fireImportListeners(String vcmId, ImportNode node) throws ServiceNotAvailableException {
		EcmBeanManager beanManager = EcmBeanManager.getInstance();
		EcmContentImportService importService = (EcmContentImportService) beanManager.getService("ecmContentImportService");
		if (!(importService instanceof EcmContentImportServiceImpl)) {
			return;
		}
		for (String listener : ((EcmContentImportServiceImpl) importService).getEcmImportListeners()) {
			try {
				EcmImportListener importListener = beanManager.getImportListener(listener);
				importListener.handlePostCreate(vcmId, node);
			} catch (EcmException e) {
				if (log.isErrorEnabled()) {
					log.error("Error firing post create import listener " + listener + " for vcm id " + vcmId, e);
				}
			}
		}
	}

	/**
	 * The protocol as a URL prefix, "https" giving "https://"; an empty one gives "http://".
	 */
	public static String getFormattedProtocol(String protocol) {
		return (Helpers.isNullOrEmpty(protocol) ? "http" : protocol.trim().toLowerCase()) + "://";
	}

	public static DataHandler getDataHandlerForURL(String url) throws IOException {
		return new DataHandler(new URL(url));
	}
}
