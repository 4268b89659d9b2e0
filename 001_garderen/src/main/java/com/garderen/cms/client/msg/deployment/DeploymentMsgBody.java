package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.MsgBody;

import java.util.HashMap;

/**
 * DeploymentMsgBody is the body of a deployment message.<br><br>
 * User can build different body structure as long as they can get body parts
 * (key/value) when they receive the message.
 */
public class DeploymentMsgBody extends MsgBody
{
	/**
     * Constructor, takes in the content item id and the new and old bundle.
     */
	public DeploymentMsgBody(ObjectId id, CMSObjectBundle nb, CMSObjectBundle ob)
	{
		// The three parts go in under fixed keys that the getters below read back. Content data,
		// flags and record source details are added later through the setters.
		putElement("vgn.deployment.body.contentItemId", id);
		putElement("vgn.deployment.body.newbundle", nb);
		putElement("vgn.deployment.body.oldbundle", ob);
	}

    /**
     * Obtains body HashMap for this message.
     */
    public HashMap getBodyMap()
    {
        return getPartMap();
    }

	/*
	 * Gets new bundle of type CMSObjectBundle
	 */
	public CMSObjectBundle getNewBundle()
	{
		return (CMSObjectBundle) getElement("vgn.deployment.body.newbundle");
	}

	/*
	 * Gets old bundle of type CMSObjectBundle
	 */
	public CMSObjectBundle getOldBundle()
	{
		return (CMSObjectBundle) getElement("vgn.deployment.body.oldbundle");
	}

	/*
	 * Gets content item id
	 */
	public ObjectId getContentItemId()
	{
		return (ObjectId) getElement("vgn.deployment.body.contentItemId");
	}

	/*
	 * Gets content data as byte array
	 */
	public byte[] getContentData()
	{
		return (byte[]) getElement("vgn.deployment.body.content");
	}

	public void setContentData(byte[] data)
	{
		putElement("vgn.deployment.body.content", data);
	}

	public void setTransferContent(boolean b)
	{
		// Flags are stored as the strings "true" and "false", not as Boolean objects; the readers
		// below parse them back.
		putElement("vgn.deployment.body.transferContentFlag", (b == true) ? "true" : "false");
	}

	public boolean bTransferContent()
	{
		String bool = (String) getElement("vgn.deployment.body.transferContentFlag");
		// Boolean.valueOf returns true only for "true", ignoring case, so a null or any other
		// value reads as false.
		boolean result = Boolean.valueOf(bool).booleanValue();
		return result;
	}

	public void setSnapshotUsed(boolean b)
	{
		putElement("vgn.deployment.body.snapshotUsedFlag", (b == true) ? "true" : "false");
	}

	public boolean bSnapshotUsed()
	{
		String bool = (String) getElement("vgn.deployment.body.snapshotUsedFlag");
		boolean result = Boolean.valueOf(bool).booleanValue();
		return result;
	}

	public String getRecordSourceSchema()
	{
		return (String) getElement("vgn.deployment.body.recordsource.schema");
	}

	public void setRecordSourceSchema(String schema)
	{
		putElement("vgn.deployment.body.recordsource.schema", schema);
	}

	public String getRecordSourceName()
	{
		return (String) getElement("vgn.deployment.body.recordsource.name");
	}

	public void setRecordSourceName(String rsName)
	{
		putElement("vgn.deployment.body.recordsource.name", rsName);
	}

	public ObjectId getRecordSourceId()
	{
		return (ObjectId) getElement("vgn.deployment.body.recordsource.id");
	}

	public void setRecordSourceId(ObjectId rsId)
	{
		putElement("vgn.deployment.body.recordsource.id", rsId);
	}

}
