package com.garderen.ext.ecm.api.batchimport;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller of a batch import: hands out, chunk by chunk, the import actions for the assets a
 * saved query of an external repository finds (asset data: repositoryId, repositoryType,
 * queryName). Stand-in: running the query needs the ECM connector's query service on the
 * external server, which is not part of this program, so getChunk fails with "not available".
 */
public class VAImportAssetController extends VirtualActionController {

	private static final long serialVersionUID = 1L;

	private final HashMap<String, Object> assetData;

	public VAImportAssetController(String objectId, Map<String, Object> assetData, VirtualActionStep step) {
		super(objectId, step);
		this.assetData = new HashMap<String, Object>(assetData);
	}

	@Override
	public List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize) throws ApplicationException {
		throw new ApplicationException(this, new BatchImportException("ECM query service not available: query "
				+ assetData.get("queryName") + " of repository " + assetData.get("repositoryId")));
	}
}
