/*
 * Turns report tasks into updates of one ContentScanReport held in a static field. init stores the
 * report, each handled task bumps the counter matching its type and status and may print its
 * message, and shutdown finishes the report and drops it. Tasks arriving before init or after
 * shutdown are ignored.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.http.client.ITaskHandler;
import com.garderen.util.MsgObject;

public class ContentScanReportTaskHandler implements ITaskHandler {
	private static ContentScanReport mReport = null;

	/**
	 * Initialize the report task handler.
	 * 
	 * @param report
	 *            The report object.
	 */
	public void init(final ContentScanReport report) {
		mReport = report;
	}

	/**
	 * @param task
	 *            The ContentScanReportTask object.
	 */
	public void handleTask(final Object task) {
		if (mReport == null) {
			return;
		}

		final ContentScanReportTask rTask = (ContentScanReportTask) task;
		final ContentScanTaskType taskType = rTask.getTaskType();

		String msg = rTask.getMessage();

		// A failed UNCHANGE task has no failure counter and changes no count.
		if (rTask.getStatus() == false) {
			if (taskType == ContentScanTaskType.ATTACH) {
				mReport.incrementAttachFailedCICount();
			} else if (taskType == ContentScanTaskType.UPDATE) {
				mReport.incrementUpdateFailedCICount();
			} else if (taskType == ContentScanTaskType.DETACH) {
				mReport.incrementDetachFailedCICount();
			} else if (taskType == ContentScanTaskType.APPROVE) {
				mReport.incrementApprovalFailedCICount();
			} else if (taskType == ContentScanTaskType.PUBLISH) {
				// PUBLISH tasks carry their batch size as message text, so "3" adds 3; non-numeric
				// text throws NumberFormatException.
				final int count = new Integer(msg).intValue();
				mReport.incrementPublishFailedCICount(count);
			}
		} else {
			if (taskType == ContentScanTaskType.ATTACH) {
				mReport.incrementAttachCICount();
			} else if (taskType == ContentScanTaskType.UPDATE) {
				mReport.incrementUpdateCICount();
			} else if (taskType == ContentScanTaskType.DETACH) {
				mReport.incrementDetachCICount();
			} else if (taskType == ContentScanTaskType.UNCHANGE) {
				mReport.incrementUnchangCICount();
			} else if (taskType == ContentScanTaskType.APPROVE) {
				mReport.incrementApproveCICount();
			} else if (taskType == ContentScanTaskType.PUBLISH) {
				final int count = new Integer(msg).intValue();
				mReport.incrementPublishCICount(count);
			}
		}

		if (taskType == ContentScanTaskType.PUBLISH) {
			// For PUBLISH the raw count is replaced by a localized message, code 83 on success or
			// 84 on failure, built from the count and the fixed text "Exception occurred".
			final String code = (rTask.getStatus() ? "83" : "84");
			final MsgObject mo = ContentScanMsg.getMsgObject(code, msg,
					"Exception occurred");
			msg = mo.localize();
		}

		// Null or empty messages are skipped, so such tasks only update counts.
		if (msg != null && msg.length() > 0) {
			mReport.println(msg);
		}
	}

	public void shutdown() {
		if (mReport != null) {
			mReport.finishUp();
		}
		// Clearing the field makes later tasks and a repeated shutdown return early.
		mReport = null;
	}
}
