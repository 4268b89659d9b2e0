package com.garderen.ext.ecm.api.common.service;

import com.garderen.ext.ecm.api.common.EcmException;
import com.garderen.ext.ecm.api.common.ds.ImportNode;

/**
 * Called after an import created content from a node.
 */
public interface EcmImportListener {

	void handlePostCreate(String vcmId, ImportNode node) throws EcmException;
}
