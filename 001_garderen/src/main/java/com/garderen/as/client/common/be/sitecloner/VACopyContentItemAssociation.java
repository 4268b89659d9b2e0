/*
 * Copies content item associations for this action's object id through
 * CACopyContentItemAssociation, giving it the channelIdRegistry and ciCopyRegistry entries from
 * the parameter map.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * Virtual action copying ContentItemAssociation
 * 
 */
public class VACopyContentItemAssociation extends VirtualAction implements
		SiteCloneConstants
{
	private static final long serialVersionUID = 6526445292298188014L;

	public VACopyContentItemAssociation(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("35"));
	}

	public VACopyContentItemAssociation(String objectId,
			VirtualActionController controller)
	{
		super(objectId, controller);
	}

	/**
	 * The result is ca.execute's flag, passed straight through to the caller.
	 */
	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{

		CACopyContentItemAssociation ca = new CACopyContentItemAssociation(
				this.getObjectId());
		// The object id is given both to the constructor and as the source object id.
		ca.setSourceObjectId(this.getObjectId());
		ca.defineParamValue("channelIdRegistry", parameterMap
				.get("channelIdRegistry"));
		ca.defineParamValue("ciCopyRegistry", parameterMap
				.get("ciCopyRegistry"));

		boolean ret = ca.execute(getUser());
		// Only a successful run is recorded with addCAResult; a failed run leaves no entry and
		// just returns false.
		if (ret)
		{
			addCAResult(ca, ret);
		}

		return ret;

	}

}
