/*
 * Creates, renames or touches one segment record so that it matches a given id, name and type.
 * execute first requires WRITE capability on the VgnSegment type, then looks the segment up by
 * type and id. A miss creates an APPROVED segment, a different name renames it and sets it back to
 * APPROVED, and a matching name only touches it. Any ASException resets the result fields and
 * turns into a false return.
 */
package com.garderen.as.client.common.be.segmentimport;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Segment;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class CASegmentImport extends ConcreteCloneAction
{
	private static ContextLogger m_logger = LoggingManager.getContextLogger(CASegmentImport.class);
	private String segmentType;
	private String segmentName;

	public CASegmentImport(String segmentId, String segmentName, String segmentType)
	{
		super(segmentId);
		setSegmentName(segmentName);
		setSegmentType(segmentType);
	}

	@Override
	public void defineParamTypes()
	{
	}

	@Override
	protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException
	{
		boolean ret = false;
		try
		{
			Capability writeCapability = getTypeCapability("VgnSegment", "WRITE");
			checkCapabilities(user, new Capability[] { writeCapability });

			// attempt to lookup the segment by id and type
			Segment segment = Segment.findBySegmentTypeAndId(getSegmentType(), getSourceObjectId());
			if (segment == null)
			{
				// if the segment does not exist, create a new one
				if (m_logger.isDebugEnabled())
				{
					m_logger.debug("Create segment type=" + getSegmentType() + ", id=" + getSegmentId() + ", name=" + getSegmentName());
				}
				segment = Segment.newInstance();
				segment.setSegmentType(getSegmentType());
				segment.setSegmentId(getSegmentId());
				segment.setSegmentName(getSegmentName());
				segment.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
				segment.commit();
				ret = true;
				// The new object id is the content-management id, read from the segment after
				// commit.
				setNewObjectId(segment.getContentManagementId().getId());
				setMsgObject(BEMsg.getMsgObject("160"));
				addToMsgArgs(segment.getSegmentId());
				addToMsgArgs(getSegmentType());
			}
			else if (!segment.getName().equals(getSegmentName())) 
			{
				// if the segment name changes, update the name
				if (m_logger.isDebugEnabled())
				{
					m_logger.debug("Rename segment type=" + getSegmentType() + ", id=" + getSegmentId() + ", name=" + getSegmentName());
				}
				segment.setSegmentName(getSegmentName());
				segment.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
				segment.commit();
				ret = true;
				setNewObjectId(segment.getContentManagementId().getId());
				setMsgObject(BEMsg.getMsgObject("161"));
				addToMsgArgs(segment.getSegmentId());
				addToMsgArgs(getSegmentType());
			}
			else
			{
				// otherwise just update the segment
				if (m_logger.isDebugEnabled())
				{
					m_logger.debug("Update segment type=" + getSegmentType() + ", id=" + getSegmentId() + ", name=" + getSegmentName());
				}
				// Unlike the other two branches, this one sets no new object id; its message
				// argument is the stored name, which in this branch equals the requested one.
				segment.touch();
				ret = true;
				setMsgObject(BEMsg.getMsgObject("161"));
				addToMsgArgs(segment.getName());
				addToMsgArgs(getSegmentType());
			}
		}
		catch (ASException e)
		{
			// Clears any id or arguments an earlier step may have set before the failure, so
			// callers see only the exception's message.
			setNewObjectId("");
			setMsgObject(e.getMsgObject());
			setMsgArgs(null);
			ret = false;
		}

		return ret;
	}

	public String getSegmentType()
	{
		return segmentType;
	}

	public void setSegmentType(String segmentType)
	{
		this.segmentType = segmentType;
	}

	public String getSegmentId()
	{
		// The segment id is the source object id passed to the superclass constructor, not a
		// separate field.
		return getSourceObjectId();
	}

	public String getSegmentName()
	{
		return segmentName;
	}

	public void setSegmentName(String segmentName)
	{
		this.segmentName = segmentName;
	}

}
