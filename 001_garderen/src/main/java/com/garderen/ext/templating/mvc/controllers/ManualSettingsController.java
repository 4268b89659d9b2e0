package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.common.ProjectDBQuery;
import com.garderen.as.client.common.ProjectWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.SegmentResolver;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringQueryOp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * A configurable Spring controller which is responsible to update and get the manual settings for tracking from the session.
 * 
 */
public class ManualSettingsController extends AbstractController
{
	/**
	 * CSV list separator used to separate different values
	 */
	private static final String SEPARATOR_COMMA = ",";

	/**
	 * Path separator for the segment id
	 */
	private static final String SEPARATOR_PATH = "/";

	/**
	 * Request parameter name defining the action
	 */
	private static final String REQ_ATTR_ACTION = "vgnExtManualSettingsAction";

	/**
	 * Request parameter name defining the segments list sent while storing the manual settings
	 */
	private static final String REQ_ATTR_SEGMENTS = "vgnExtSegments";

	/**
	 * Segment content selector attribute
	 */
	private static final String SEGMENT_ID = "segmentId";

	/**
	 * Root Id of the segment
	 */
	private static final String SEGMENT_ROOT_ID = "segmentRootId";

	/**
	 * Status of the action taken - error
	 */
	private static final String STATUS_ERROR = "ERROR";

	/**
	 * Status of the action taken - success
	 */
	private static final String STATUS_SUCCESS = "SUCCESS";

	/**
	 * Model attribute field to specify the status of the operation
	 */
	public static final String ATTR_STATUS = "status";

	/**
	 * Model attribute field to specify the action taken
	 */
	public static final String ATTR_ACTION = "action";

	/**
	 * Model attribute field to specify the applied segments
	 */
	public static final String ATTR_APPLIED_SEGMENTS = "appliedSegments";

	/**
	 * Value for the action attribute - store
	 */
	public static final String VAL_ACTION_STORE = "store";

	/**
	 * Value for the action attribute - retrieve
	 */
	public static final String VAL_ACTION_RETRIEVE = "retrieve";

	/**
	 * Logger object for this class
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(ManualSettingsController.class);

	/**
	 * This method is the default handler responsible for processing request.
	 * <p>
	 * This controller is responsible to read request parameters and then add them to the session, or to read the stored settings from the session.
	 * <p>
	 * Request param structure: <br>
	 * <h2>STORE</h2> vgnExtManualSettingsAction=store <br>
	 * vgnExtSegments=82165942600921266,82165942600921274 <br>
	 * <br>
	 * <h2>RETRIEVE</h2> vgnExtManualSettingsAction=retrieve
	 * <p>
	 * 
	 * @param request Request to handler
	 * @param response Response to send to client
	 * @throws Exception
	 * @return ModelAndView
	 */
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("ManualSegmentsController: Storing manual segments to session");
		}
		ModelAndView modelView = new ModelAndView("vgnExtManualSettingsStView");
		// SUCCESS is the default, so a missing or unknown action does nothing and still reports
		// SUCCESS.
		String status = STATUS_SUCCESS;
		try
		{
			HttpSession session = request.getSession();
			String action = request.getParameter(REQ_ATTR_ACTION);
			// A set collapses duplicate ids in the request to one entry.
			Set<ManagedObjectVCMRef> segmentList = new HashSet<ManagedObjectVCMRef>();
			modelView.addObject(ATTR_ACTION, action);

			if (VAL_ACTION_STORE.equals(action))
			{
				String segments = request.getParameter(REQ_ATTR_SEGMENTS);
				// A missing or empty parameter stores an empty set, which clears the manual
				// segments.
				if (!StringUtil.isEmpty(segments))
				{
					// Ids are used exactly as split. Spaces around commas are kept as part of the
					// id.
					String[] segmentIds = segments.split(SEPARATOR_COMMA);
					for (String segmentId : segmentIds)
					{
						segmentList.add(new ManagedObjectVCMRef(segmentId));
					}
				}

				session.setAttribute(SegmentResolver.MANUAL_SEGMENTS_KEY, segmentList);
				// Cached targeting rule results are dropped so that rules are evaluated again
				// against the new segments.
				session.setAttribute(SegmentResolver.TARGETING_RULE_EVAL_RESULT_CACHE_KEY, null);
				status = STATUS_SUCCESS;
			}
			else if (VAL_ACTION_RETRIEVE.equals(action))
			{
				// Unchecked cast. A session value of another type throws ClassCastException, which
				// the catch below turns into ERROR.
				segmentList = (Set<ManagedObjectVCMRef>) session.getAttribute(SegmentResolver.MANUAL_SEGMENTS_KEY);
				if (segmentList == null)
				{
					segmentList = new HashSet<ManagedObjectVCMRef>();
				}
				Set<Map<String, String>> segmentDetailsList = new HashSet<Map<String, String>>();

				Map<String, String> segmentDetails = null;
				for (ManagedObjectVCMRef segment : segmentList)
				{
					segmentDetails = new HashMap<String, String>();
					segmentDetails.put(SEGMENT_ID, segment.getId());
					// This may retrieve the segment and run a project query, once per stored
					// segment.
					segmentDetails.put(SEGMENT_ROOT_ID, getSegmentRootProjectId(segment));
					segmentDetailsList.add(segmentDetails);
				}
				modelView.addObject(ATTR_APPLIED_SEGMENTS, segmentDetailsList);
			}
		}
		catch (Exception ex)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("Unable to store manual segments in to session", ex);
			}
			// Any failure in either action yields ERROR. The model still carries the action, and
			// for retrieve it lacks appliedSegments.
			status = STATUS_ERROR;
		}
		modelView.addObject(ATTR_STATUS, status);
		return modelView;
	}

	private String getSegmentRootProjectId(ManagedObjectVCMRef segmentRef) throws Exception
	{
		if (segmentRef == null)
		{
			return null;
		}
		String segmentRootId = segmentRef.getId();
		ManagedObject segment = segmentRef.retrieveManagedObject();
		String segmentPath = segment.getLogicalPath();

		// Only segments below the segment root are mapped. The root itself, or a path outside it,
		// returns the segment's own id.
		if (segmentPath.startsWith("/System/AppSvcs/ObjectTypes/Segment") && !segmentPath.equals("/System/AppSvcs/ObjectTypes/Segment"))
		{
			// Drops the root and the following slash. For example,
			// ".../ObjectTypes/Segment/Gold/Sub" gives "Gold/Sub", which the next step cuts to
			// "Gold".
			String parentSegmentName = segmentPath.substring("/System/AppSvcs/ObjectTypes/Segment".length() + 1);

			// Keep only the first path element below the segment root
			int sepIdx = parentSegmentName.indexOf(SEPARATOR_PATH);
			if (sepIdx != -1)
			{
				parentSegmentName = parentSegmentName.substring(0, sepIdx);
			}
			ProjectWhereClause whereClause = new ProjectWhereClause();
			whereClause.checkParentProjectPath(StringQueryOp.EQUAL, "/System/AppSvcs/ObjectTypes/Segment");
			whereClause.checkName(StringQueryOp.EQUAL, parentSegmentName);

			ProjectDBQuery prjDBQuery = new ProjectDBQuery();
			prjDBQuery.setWhereClause(whereClause);

			List<Project> list = QueryManager.execute(prjDBQuery).asList();
			// The first project with that name directly under the segment root is used. If none is
			// found, the segment's own id is returned.
			Project project = list.size() > 0 ? list.get(0) : null;

			if (null != project)
			{
				segmentRootId = project.getProjectData().getId().getId();
			}
			return segmentRootId;
		}
		else
		{
			return segmentRef.getId();
		}
	}
}
