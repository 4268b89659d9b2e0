package com.garderen.as.client.common.be.segmentimport;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.SegmentProvider;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.ISegmentAdmin;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.List;

/**
 * Builds one background operation that imports every segment from the named providers, one step
 * and one VASegmentImport per segment.
 */
public class SegmentImportVASBuilder
{
	public static final String TYPE_NAME = "Import Segment";
	private static ContextLogger m_logger = LoggingManager.getContextLogger(SegmentImportVASBuilder.class);

    /**
	 * Starts a background operation to scan the specified ISegmentAdmins and create proxy markers for each segment.
	 * See also: SegmentProvider, VgnSegment
	 *
	 * @param providerNames The ISegmentAdmins to query for segments
	 * @param chunkSize the chunk size of the background operation
	 * @param chunkInterval the chunk interval of the background operation
	 * @return the ID of the started operation.
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws ConfigException
	 */
    public static String importSegments(String[] providerNames, int chunkSize, int chunkInterval) throws ApplicationException, ValidationException, AuthorizationException, ConfigException
    {
		// The same id names the sequence and is returned to the caller.
		String opId = VirtualActionSequence.generateId();
		VirtualActionSequence vas = new VirtualActionSequence(opId, TYPE_NAME);

		// query the ISegmentAdmins for segments and add them to the virtual action sequence
		for (String providerName : providerNames)
		{
			ISegmentAdmin segmentAdmin = SegmentProvider.getSegmentAdmin(providerName);
			// An unknown provider, or one that returns null or no segment ids, is only logged as a
			// warning. The other providers still run, and the operation starts even if it has no
			// steps.
			if (segmentAdmin != null)
			{
	        	String segmentType = segmentAdmin.getDefinitionType();
	        	List<String> segmentIds = segmentAdmin.getAllSegments();
				if (segmentIds != null && segmentIds.size() > 0)
				{
					// we have segments to process, create a virtual action for each
		        	for (String segmentId : segmentIds)
		        	{
						// The step label is provider name and segment id joined by a colon, for
						// example "crm:42".
						VirtualActionStep step = vas.createStep("segmentimport", CustomerMsg.getMsgObject(providerName + ":" + segmentId));
			        	// The name is read now, at build time, so later renames at the provider
			        	// are not seen by this run.
			        	String segmentName = segmentAdmin.getSegmentName(segmentId);
						vas.add(new VASegmentImport(segmentId, segmentName, segmentType, step));
		        	}
				}
				else
				{
					if (m_logger.isWarnEnabled())
					{
						m_logger.warn(CustomerMsg.getMsgObject("Unable to import segments because there are no segments found for provider " + providerName));
					}
				}
			}
			else
			{
				if (m_logger.isWarnEnabled())
				{
					m_logger.warn(CustomerMsg.getMsgObject("Unable to import segments because there is no segment admin found for provider " + providerName));
				}
			}
		}

		// schedule the virtual action sequence as a background operation
		vas.setProperty("beVerbose", true);
		// chunkSize and chunkInterval are passed through unchanged.
		vas.runBackgroundOperation(OmnibusOpDef.getDefaultDisplayName(TYPE_NAME), chunkSize, chunkInterval);

		// return the id of the started operation
		return opId;
    }
}
