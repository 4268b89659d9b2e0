/*
 * Collects per-operation success and failure counts for one content scan run and writes them, with
 * free-form lines, to a timestamped text file in a working directory. init must be called first:
 * it records content type, project path and start time, zeroes every counter and opens the file.
 * The increment methods, println, checkStatus, finishUp and getSummary are synchronized on the
 * instance, so several threads can update counts while lines are written. finishUp stamps the
 * finish time, appends the summary and closes the file; after that println writes nothing.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

import org.apache.log4j.Level;

public class ContentScanReport {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ContentScanReport.class);

	private String mContentType = null;

	private String mProjectPath = null;

	private Calendar mStartTime = null;

	private Calendar mFinishTime = null;

	private int mAttachCICount = 0;

	private int mDetachCICount = 0;

	private int mUnchangeCICount = 0;

	private int mUpdateCICount = 0;

	private int mApprovalCICount = 0;

	private int mPublishCICount = 0;

	private int mAttachFailedCICount = 0;

	private int mUpdateFailedCICount = 0;

	private int mDetachFailedCICount = 0;

	private int mApproveFailedCICount = 0;

	private int mPublishFailedCICount = 0;

	private PrintWriter writer = null;

	/**
	 * Returns false when the report file cannot be created; counting still works, but println and
	 * finishUp then write nothing.
	 */
	public boolean init(final String contentType, final String projectPath,
			final String workDir) {
		mContentType = contentType;
		mProjectPath = projectPath;

		// The start time both names the report file and begins the duration shown in the summary.
		mStartTime = Calendar.getInstance();
		mFinishTime = null;
		mAttachCICount = 0;
		mDetachCICount = 0;
		mUnchangeCICount = 0;
		mUpdateCICount = 0;
		mApprovalCICount = 0;
		mPublishCICount = 0;
		mAttachFailedCICount = 0;
		mDetachFailedCICount = 0;
		mUpdateFailedCICount = 0;
		mApproveFailedCICount = 0;
		mPublishFailedCICount = 0;

		return createReportWriter(workDir);
	}

	public synchronized void incrementAttachCICount() {
		mAttachCICount++;
	}

	public synchronized void incrementDetachCICount() {
		mDetachCICount++;
	}

	public synchronized void incrementUnchangCICount() {
		mUnchangeCICount++;
	}

	public synchronized void incrementUpdateCICount() {
		mUpdateCICount++;
	}

	public synchronized void incrementApproveCICount() {
		mApprovalCICount++;
	}

	/**
	 * Publish counters take a batch size rather than adding one, because each publish report
	 * covers a whole batch.
	 */
	public synchronized void incrementPublishCICount(final int count) {
		mPublishCICount += count;
	}

	public synchronized void incrementAttachFailedCICount() {
		mAttachFailedCICount++;
	}

	public synchronized void incrementUpdateFailedCICount() {
		mUpdateFailedCICount++;
	}

	public synchronized void incrementDetachFailedCICount() {
		mDetachFailedCICount++;
	}

	public synchronized void incrementApprovalFailedCICount() {
		mApproveFailedCICount++;
	}

	public synchronized void incrementPublishFailedCICount(final int count) {
		mPublishFailedCICount += count;
	}

	/**
	 * Only the five failure counters are summed; unchanged items have no failure counter, so a run
	 * with no failures of any kind reports true.
	 */
	public synchronized boolean checkStatus() {
		final int failureCount = (mAttachFailedCICount + mUpdateFailedCICount
				+ mDetachFailedCICount + mPublishFailedCICount + mApproveFailedCICount);
		return (failureCount == 0);
	}

	private boolean createReportWriter(final String workDir) {
		// workDir must be non-null; a slash is added when it lacks a trailing one.
		final StringBuffer buf = new StringBuffer(workDir);
		if (!workDir.endsWith("/")) {
			buf.append("/");
		}
		buf.append("ContentScanReport_");
		buf.append(mContentType);
		buf.append("_");
		buf.append(mStartTime.get(Calendar.YEAR));

		// we want the month number to start at 1 rather than 0
		int num = mStartTime.get(Calendar.MONTH) + 1;
		// Each date and time field is zero-padded to two digits; Calendar months start at 0, so
		// month index 2 becomes 3 and is written "03".
		buf.append(num < 10 ? "0" : ""); // it's nice to have the numbers be
		// 2 digits!
		buf.append(num);

		num = mStartTime.get(Calendar.DAY_OF_MONTH);
		buf.append(num < 10 ? "0" : "");
		buf.append(num);

		buf.append(".");

		num = mStartTime.get(Calendar.HOUR_OF_DAY);
		buf.append(num < 10 ? "0" : "");
		buf.append(num);

		buf.append(".");

		num = mStartTime.get(Calendar.MINUTE);
		buf.append(num < 10 ? "0" : "");
		buf.append(num);

		buf.append(".");

		num = mStartTime.get(Calendar.SECOND);
		buf.append(num < 10 ? "0" : "");
		buf.append(num);

		buf.append(".");

		num = mStartTime.get(Calendar.MILLISECOND);
		// Milliseconds are padded to three digits: 7 becomes "007", 45 becomes "045", 123 stays
		// "123". For content type X the name is ContentScanReport_X_ followed by year, month and
		// day, then hour, minute, second and millisecond separated by dots, then .txt.
		buf.append(num < 10 ? "00" : (num < 100 ? "0" : ""));
		buf.append(num);

		buf.append(".txt");

		final String fileName = buf.toString();

		if (logger.isDebugEnabled()) {
			logger.debug("Report file name: [" + fileName + "].");
		}

		try {
			// FileWriter creates or truncates the file; the buffered output is flushed line by
			// line in println.
			writer = new PrintWriter(new BufferedWriter(
					new FileWriter(fileName)));
			return true;
		} catch (final Exception ex) {
			if (logger.isEnabledFor(Level.ERROR)) {
				final MsgObject mo = ContentScanMsg.getMsgObject("70",
						"Report file name = " + fileName + "\r\n"
								+ ContentScan.getStackTrace(ex));
				logger.error(mo);
			}

			// A null writer is what println and finishUp check, so a failed open leaves the report
			// silent instead of throwing later.
			writer = null;

			return false;
		}
	}

	public synchronized void println(final String line) {
		if (writer != null) {
			writer.println(line);
			// Flushing after every line puts each entry in the file at once rather than only when
			// the writer closes.
			writer.flush();
		}
	}

	public synchronized void finishUp() {
		// The finish time must be set before getSummary runs, because the summary dereferences it.
		mFinishTime = Calendar.getInstance();

		if (writer != null) {
			writer.println(getSummary());

			writer.close();
			// Clearing the writer makes later println and finishUp calls skip the closed stream.
			writer = null;
		}
	}

	/**
	 * Requires init and finishUp to have run, since both start and finish times are dereferenced;
	 * the text is localized labels and tab-separated values on CRLF-separated lines.
	 */
	public synchronized String getSummary() {
		final StringBuffer buf = new StringBuffer("\r\n");

		buf.append(ContentScanMsg.getMsgObject("30").localize());
		buf.append("\r\n");
		buf.append("\r\n");

		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("23").localize());
		buf.append("\t\t");
		buf.append(mStartTime.getTime().toString());
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("24").localize());
		buf.append("\t\t");
		buf.append(mFinishTime.getTime().toString());
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("25").localize());
		buf.append("\t");
		// Duration is in whole seconds, truncated by integer division: 2500 ms gives 2.
		buf.append((mFinishTime.getTime().getTime() - mStartTime.getTime()
				.getTime()) / 1000);
		buf.append("\r\n");
		buf.append("\r\n");

		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("20").localize());
		buf.append("\t");
		buf.append(mContentType);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("21").localize());
		buf.append("\t");
		buf.append(mProjectPath);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("22").localize());
		buf.append("\t");
		if (checkStatus()) {
			buf.append(ContentScanMsg.getMsgObject("42").localize());
		} else {
			buf.append(ContentScanMsg.getMsgObject("43").localize());
		}
		buf.append("\r\n");

		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("31").localize());
		buf.append("\t");
		buf.append(mAttachCICount);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("35").localize());
		buf.append("\t");
		buf.append(mDetachCICount);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("33").localize());
		buf.append("\t");
		buf.append(mUpdateCICount);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("41").localize());
		buf.append("\t");
		buf.append(mUnchangeCICount);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("37").localize());
		buf.append("\t");
		buf.append(mApprovalCICount);
		buf.append("\r\n");
		buf.append("\t");
		buf.append(ContentScanMsg.getMsgObject("39").localize());
		buf.append("\t");
		buf.append(mPublishCICount);

		// The failure block appears only when at least one failure counter is nonzero.
		if (!checkStatus()) {
			buf.append("\r\n");
			buf.append("\r\n");

			buf.append("\t");
			buf.append(ContentScanMsg.getMsgObject("32").localize());
			buf.append("\t");
			buf.append(mAttachFailedCICount);
			buf.append("\r\n");
			buf.append("\t");
			buf.append(ContentScanMsg.getMsgObject("36").localize());
			buf.append("\t");
			buf.append(mDetachFailedCICount);
			buf.append("\r\n");
			buf.append("\t");
			buf.append(ContentScanMsg.getMsgObject("34").localize());
			buf.append("\t");
			buf.append(mUpdateFailedCICount);
			buf.append("\r\n");
			buf.append("\t");
			buf.append(ContentScanMsg.getMsgObject("38").localize());
			buf.append("\t");
			buf.append(mApproveFailedCICount);
			buf.append("\r\n");
			buf.append("\t");
			buf.append(ContentScanMsg.getMsgObject("40").localize());
			buf.append("\t");
			buf.append(mPublishFailedCICount);
		}

		return buf.toString();
	}

}
