package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ImportExportConst;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * Attributes that control various aspects of import/export.
 * This is the base class for the import and export control classes.
 */
@SuppressWarnings("serial")
public abstract class ImportExportPkgControl
implements Serializable
{
	/**
	 * Results levels. ImportExportResult records an entry only when its status is below this
	 * level. write uses the level as an index into ImportExportConst.RESLEVEL_NAME.
	 */
	public static final int RL_NONE = 0;
	public static final int RL_ERROR = 1;
	public static final int RL_INFO = 2;
	public static final int RL_ALL = 3;

	/**
	 * Error policies. Each value indexes EP_NAME, so the array order must follow these constants.
	 */
	public static final int EP_STOP = 0;
	public static final int EP_CONTINUE = 1;
	public static final int EP_ROLLBACK = 2;
	public static final String[] EP_NAME = new String[] {
		"STOP", "CONTINUE", "ROLLBACK" };

	/**
	 * differentiate between results that only show errors, or those that
	 * include errors and information (creates, updates, deletes) or all
	 * (includes both errors and information and also includes STDDATA and STDACL).
	 */
	protected int resultsLevel_ = RL_INFO;

	/**
	 * controls if import/export process will stop or continue if an error occurs.
	 */
	protected int errorPolicy_ = EP_STOP;

	/**
	 * controls if ACLs are set on imported objects.
	 */
	protected boolean processACLs_ = true;

	/**
	 * controls if Scheduling Dates are set on imported objects.
	 */
	protected boolean processSchedulingDates_ = true;

	/**
	 * controls if Classifications are set on imported objects.
	 */
	protected boolean processClassifications_ = true;

	/**
	 * controls if Content Types will be created on import.
	 */
	protected boolean processContentTypes_ = true;

	/**
	 * controls if Site Segment Profiles are set on imported objects.
	 */
	private boolean processSiteSegmentProfiles_ = true;



	/**
	 * Defaults are results level RL_INFO and error policy EP_STOP, with every process flag true.
	 */
	public ImportExportPkgControl() {}

	/**
	 * get method for resultLevel
	 * @return int
	 */
	public int getResultsLevel()
	{
		return resultsLevel_;
	}

	/**
	 * set method for resultLevel
	 * @param resultsLevel int
	 */
	public void setResultsLevel(int resultsLevel)
	{
		// Stored without a range check. A value outside the name table makes write throw
		// ArrayIndexOutOfBoundsException.
		resultsLevel_ = resultsLevel;
	}

	/**
	 * get method for errorPolicy
	 * @return int
	 */
	public int getErrorPolicy()
	{
		return errorPolicy_;
	}

	/**
	 * set method for errorPolicy
	 * @param errorPolicy int
	 */
	public void setErrorPolicy(int errorPolicy)
	{
		// Stored without a range check. write needs a value from 0 to 2 to index EP_NAME.
		errorPolicy_ = errorPolicy;
	}

	/**
	 * get method for Process ACLs
	 * @return boolean
	 */
	public boolean getProcessACLs()
	{
		return processACLs_;
	}

	/**
	 * set method for Process ACLs
	 * @param processACLs boolean
	 */
	public void setProcessACLs(boolean processACLs)
	{
		processACLs_ = processACLs;
	}

	/**
	 * get method for Process Scheduling Dates
	 * @return boolean
	 */
	public boolean getProcessSchedulingDates()
	{
		return processSchedulingDates_;
	}

	/**
	 * set method for Process Scheduling Dates
	 * @param processSchedulingDates boolean
	 */
	public void setProcessSchedulingDates(boolean processSchedulingDates)
	{
		processSchedulingDates_ = processSchedulingDates;
	}

	/**
	 * get method for Process Classifications
	 * @return boolean
	 */
	public boolean getProcessClassifications()
	{
		return processClassifications_;
	}

	/**
	 * set method for Process Classifications
	 * @param processClassifications boolean
	 */
	public void setProcessClassifications(boolean processClassifications)
	{
		processClassifications_ = processClassifications;
	}

	/**
	 * get method for Process Content Types
	 * @return boolean
	 */
	public boolean getProcessContentTypes()
	{
		return processContentTypes_;
	}

	/**
	 * set method for Process Content Types
	 * @param processContentTypes boolean
	 */
	public void setProcessContentTypes(boolean processContentTypes)
	{
		processContentTypes_ = processContentTypes;
	}

	/**
	 * get method for Process Site Segment Profiles
	 * @return boolean
	 */
	public boolean getProcessSiteSegmentProfiles()
	{
		return processSiteSegmentProfiles_;
	}

	/**
	 * set method for Process Site Segment Profiles
	 * @param processSiteSegmentProfiles boolean
	 */
	public void setProcessSiteSegmentProfiles(boolean processSiteSegmentProfiles)
	{
		processSiteSegmentProfiles_ = processSiteSegmentProfiles;
	}

	/**
	 * Writes this package control instance to the given writer.
	 * @param writer
	 * @throws java.io.IOException
	 */
	public void write(Writer writer) throws IOException
	{
		// Emits attribute fragments, each with a leading space, for placing inside an element
		// start tag. With the defaults the output includes errorPolicy="STOP" acls="true".
		writer.write(" resultsLevel=\"" + ImportExportConst.RESLEVEL_NAME[resultsLevel_] + "\"");
		writer.write(" errorPolicy=\"" + EP_NAME[errorPolicy_] + "\"");
		writer.write(" acls=\"" + processACLs_ + "\"");
		writer.write(" schedulingDates=\"" + processSchedulingDates_ + "\"");
		writer.write(" classifications=\"" + processClassifications_ + "\"");
		writer.write(" contentTypes=\"" + processContentTypes_ + "\"");
		writer.write(" siteSegmentProfiles=\"" + processSiteSegmentProfiles_ + "\"");
	}

}

/* Local Variables: */
/* tab-width:2 */
/* c-basic-offset:2 */
/* End: */
