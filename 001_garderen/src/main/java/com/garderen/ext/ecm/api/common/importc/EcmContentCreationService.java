package com.garderen.ext.ecm.api.common.importc;

import com.garderen.ext.ecm.api.common.EcmException;
import com.garderen.ext.ecm.api.common.ds.ImportNode;

/**
 * Creates content from an import node of an external repository.
 */
public interface EcmContentCreationService {

	/**
	 * @param importType 0 for content instances, 1 for static files
	 * @return the ids of the created or replaced objects
	 */
	String[] createContent(ImportNode node, int importType) throws EcmException;
}
