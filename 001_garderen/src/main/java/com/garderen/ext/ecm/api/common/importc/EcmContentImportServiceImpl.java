package com.garderen.ext.ecm.api.common.importc;

import java.util.ArrayList;
import java.util.List;

/**
 * The import service, holding the names of the import listeners fired after each import.
 */
public class EcmContentImportServiceImpl implements EcmContentImportService {

	private List<String> ecmImportListeners = new ArrayList<String>();

	public List<String> getEcmImportListeners() {
		return ecmImportListeners;
	}

	public void setEcmImportListeners(List<String> ecmImportListeners) {
		this.ecmImportListeners = ecmImportListeners;
	}
}
