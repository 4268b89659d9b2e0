package com.garderen.ext.ecm.api.common.importc;

/**
 * The import service of the ECM connectors.
 */
public interface EcmContentImportService {
}
