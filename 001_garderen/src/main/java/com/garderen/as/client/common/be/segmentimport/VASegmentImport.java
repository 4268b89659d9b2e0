package com.garderen.as.client.common.be.segmentimport;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * VASegmentImport - concrete vas used to import segments as proxy markers
 */
public class VASegmentImport extends VirtualAction {
    
	private static final long serialVersionUID = -5924063740932652455L;
	private String segmentType;
	private String segmentName;

	/**
     * @param segmentId the segment id
     * @param segmentName the segment name
     * @param segmentType the segment type
     * @param step       the virtual action sequence step
     */
    public VASegmentImport(String segmentId, String segmentName, String segmentType, VirtualActionStep step) {
		super(segmentId, step);
		setSegmentType(segmentType);
		setSegmentName(segmentName);
        setDisplayName(BEMsg.getMsgObject("162"));
    }

    /**
     * This method executes the action.
     *
     * @return whether the operation was successful or not
     */
    @Override
    protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
        CASegmentImport ca;
        boolean ret;
        // Type and name are the values captured when the sequence was built. The object id is the
        // segment id.
        ca = new CASegmentImport(getObjectId(), getSegmentName(), getSegmentType());
        ret = ca.execute(getUser());
        // Only successful imports are recorded. A failure returns false with no result added here,
        // and its message stays on the unrecorded action.
        if (ret)
        {
            addCAResult(ca, ret);
        }
        return ret;
    }

	public void setSegmentType(String segmentType)
	{
		this.segmentType = segmentType;
	}

	public String getSegmentType()
	{
		return segmentType;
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
