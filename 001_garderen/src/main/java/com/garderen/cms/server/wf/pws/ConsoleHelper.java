package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.utils.HomeLocatorFactory;
import com.garderen.pws.utils.wrap.WrapDataValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.Context;
import javax.servlet.http.HttpSession;

public class ConsoleHelper
{

	
	///
	// return the initial context to use.
	//
	protected static Context getInitialContext()
	{
		return HomeLocatorFactory.getServerInitialContext();
	}

	
	//
	// Get a process engine, or null if it cannot be created.
	//
	public static IProcessEngine getEngine(HttpSession p_session) throws RemoteException
	{
		IProcessEngine l_e = null;
		try
		{
			// Any failure while creating the engine is logged only at debug level and yields null,
			// so callers must check for null rather than catch an exception.
			l_e = (IProcessEngine) OpsFactory.create( IProcessEngine.class, true );

		}
		catch (Exception ex)
		{
			s_logCat.debug("Got Exception:", ex);
		}
		return l_e;
	}


	//
	// attempt to get the folder (path) component of this name
	//
	public static String getFolder(String p_name)
	{
		// A null name throws. "/a/b/c" gives "/a/b", "/x" gives "", and a name with no slash also
		// gives "".
		int nLastSlash = p_name.lastIndexOf('/');
		if (nLastSlash >= 0)
			p_name = p_name.substring(0, nLastSlash);
		else
			p_name = "";

		return p_name;
	}


	//
	// attempt to get the shortname (last) component of this name
	//
	public static String getShortName(String p_name)
	{
		// "/a/b/c" gives "c", "a/b/" gives "", and a name with no slash is returned unchanged.
		int nLastSlash = p_name.lastIndexOf('/');
		if (nLastSlash >= 0)
			p_name = p_name.substring(nLastSlash + 1);

		return p_name;
	}


	//
	// get a task type descriptor with nice HTML entity if not simple string
	//
	public static String getTaskType(int p_taskType)
	{
		// Codes not listed return &nbsp; rather than an empty string.
		String l_taskTypeAsString = "&nbsp;";
		switch (p_taskType)
		{
			case 1 : // TASK_PROCESS
				l_taskTypeAsString = "Process";
				break;
			case 2 : // TASK_PROGRAM
				l_taskTypeAsString = "Program";
				break;
			case 3 : // TASK_CONTAINER
				l_taskTypeAsString = "Container";
				break;
			case 4 : // TASK_ITERATION_LOOP
				l_taskTypeAsString = "Loop";
				break;
			case 5 : // TASK_PLACEHOLDER
				l_taskTypeAsString = "Empty";
				break;
			case 6 : // TASK_ITERATION_INSTANCE
				l_taskTypeAsString = "Loop Iteration";
				break;
			case 7 : // TASK_ACTIVITY
				l_taskTypeAsString = "Process activity";
				break;
		}
		return l_taskTypeAsString;
	}


	//
	// get a task state descriptor with nice HTML entity if not simple string
	//
	public static String getTaskState(int p_taskState)
	{
		// State codes are not contiguous, so values such as 3, 5 or 7 fall through to &nbsp;.
		String l_taskStateAsString = "&nbsp;";
		switch (p_taskState)
		{
			case 1 : // TASK_INACTIVE
				l_taskStateAsString = "Inactive";
				break;
			case 2 : // TASK_ACTIVE
				l_taskStateAsString = "Ready to Run";
				break;
			case 4 : // TASK_RUNNING
				l_taskStateAsString = "Running";
				break;
			case 6 : // TASK_COMPLETED
				l_taskStateAsString = "Completed";
				break;
			case 10 : // TASK_PAUSED_ERROR
				l_taskStateAsString = "Paused with Error";
				break;
			case 11 : // TASK_PAUSED
				l_taskStateAsString = "Paused";
				break;
			case 12 :
				l_taskStateAsString = "Dead";
				break;
		}
		return l_taskStateAsString;
	}


	//
	// get a version state descriptor with nice HTML entity if not simple string
	//
	public static String getVersionState(int p_versionState)
	{
		String l_versionStateAsString = "&nbsp;";
		switch (p_versionState)
		{
			// States are single bit values, so a combined value such as 3 matches no case and
			// gives &nbsp;.
			case 1 : // INF_DEF_VERSION_ACTIVE = 0x01;
				l_versionStateAsString = "Active";
				break;
			case 2 : // INF_DEF_VERSION_INACTIVE = 0x02;
				l_versionStateAsString = "Inactive";
				break;
			case 4 : // INF_DEF_VERSION_RETIRED = 0x04;
				l_versionStateAsString = "Retired";
				break;
		}
		return l_versionStateAsString;
	}
	
	
	//
	// get a data type descriptor with nice HTML entity if not simple string
	//
	public static String getDataType(int p_dataType)
	{
		String l_dataTypeAsString = "&nbsp;";
		switch (p_dataType)
		{
			case 0 : // SCALAR
				l_dataTypeAsString = "Scalar";
				break;
			case 1 : // LIST
				l_dataTypeAsString = "List of Data Values";
				break;
			case 2 : // DOCUMENT
				l_dataTypeAsString = "Document";
				break;
		}
		return l_dataTypeAsString;
	}
	

	// 
	// Convert IDataValue to a string for DISPLAY purposes.
	//  The throwable objects found are filed into the p_errors collection.
	//
	public static String getDataValueAsHTML(IDataValue p_value, Collection p_errors)
	{
		String l_str;
		// Checks run in order: null, then error, then implementation type. A null or empty string
		// becomes &nbsp;. Document values (type 2) get the same raw string as every other type.
		if (p_value == null)
			l_str = "&nbsp;";
		else 
			if (p_value.isError()) 
				l_str = getErrorAsHTML("ERROR", p_value.getException(), p_errors);
			else
			{
				if (p_value instanceof WrapDataValue)
				{
					WrapDataValue l_wv = (WrapDataValue)p_value;
					l_str = l_wv.getString();
					if ((l_str == null) || (l_str.length() == 0))
						l_str = "&nbsp;";
					else if (p_value.getDataType() == 2)
						; // encode as HTML document
				}
				else
					l_str = "Unknown value implementation";
			}
		return l_str;
	}
	
	
	// 
	// Convert a Throwable to a string for DISPLAY purposes.
	//  The stack trace is filed into the p_errors collection.
	//
	public static String getErrorThrowableAsHTML(Throwable p_v, Collection p_errors)
	{
		// A null throwable adds nothing to p_errors, so later error ids keep their numbering.
		if (p_v == null)
			return "&nbsp;";

		return getErrorAsHTML("THROWABLE", p_v, p_errors);
	}
	
	
	//
	// generate a clickable error link for a throwable
	//
	private static String getErrorAsHTML(String p_visibleText, Throwable p_exception, Collection p_errors) 
	{
		String l_retVal;
		
		// links for opening and closing exception stacktrace
		l_retVal = "";
		// The sequence number is the current size of p_errors, and each call adds exactly one
		// entry, so ids stay unique only while one collection collects every error on a page. The
		// first error gets ErrPlus0, ErrMinus0 and Error0, the second ErrPlus1, ErrMinus1 and
		// Error1.
		int l_seq = p_errors.size();
		String l_plusName = "ErrPlus"+l_seq;
		String l_minusName = "ErrMinus"+l_seq;
		String l_preName = "Error"+l_seq;
		// The "+" link starts visible and the "-" link starts hidden. Each passes its own id first
		// and the other link's id second, so switchErr always receives (clicked link, opposite
		// link, stack trace block).
		l_retVal += getPlusMinus(l_plusName, l_minusName, l_preName, "+", false);
		l_retVal += getPlusMinus(l_minusName, l_plusName, l_preName, "-", true);
		l_retVal += " " + p_visibleText;
		
		// store non-visible stack trace for later display
		p_errors.add(getStackTraceAsHTML(p_exception, l_preName));
		
		
		return l_retVal;
	}
	
	
	//
	// util -- for getErrorAsHTML()
	//
	private static String getPlusMinus(String l_plusName, String l_minusName, String l_preName, String p_sign, boolean p_hide) 
	{
		String l_retVal;
		l_retVal = "<a id=\"" + l_plusName + "\"" + "style=\"font-family: courier; color: red; border-style: solid; border-width: 1px 1px 1px 1px; ";
		if (p_hide)
			l_retVal +=	"display: none ";
		l_retVal +=	"\" onClick=\"switchErr("+l_plusName+","+l_minusName+","+l_preName+")\">"+p_sign+"</a>";
		return l_retVal;
	}
	
	
	//
	// util -- for getErrorAsHTML()
	//
	private static String getStackTraceAsHTML(Throwable p_exception, String l_preName) {
		String l_retVal;
		// The trace starts hidden, and only the +/- links reveal it.
		l_retVal = "<pre id=\"" + l_preName + "\" style=\"display: none; font-size: 60%; color: red\">";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		p_exception.printStackTrace(pw);
		l_retVal += sw.toString();
		// Auto-flush is on and printStackTrace writes whole lines, so sw already holds the full
		// trace when it is read.
		pw.close();
		l_retVal += "</pre>";
		
		return l_retVal;
	}
	
	
	//
	// Given a Collection of parameter defs, return the one that matches the name, or null
	//
	public static IParameterDef getParamDefByName(Collection p_coll, String p_name)
	{
		Iterator l_iter = p_coll.iterator();
		while (l_iter.hasNext())
		{
			IParameterDef l_paramDef = (IParameterDef)l_iter.next();
			// The first match in iteration order wins, and a null p_name throws.
			if (p_name.equals(l_paramDef.getName()))
				return l_paramDef;
		}
		return null;  // not found
	}


	static ContextLogger s_logCat = LoggingManager.getContextLogger(ConsoleHelper.class.getName());
	
	public static String s_url = null;

	/**
	 * Encodes entities for XML
	 */
	public static String encodeEntities(String s) {
		int len = s.length();
		// The capacity guess is twice the input length. Every '&' is escaped, so text that is
		// already encoded gets encoded again: "&lt;" becomes "&amp;lt;".
		StringBuilder sb = new StringBuilder(len<<1);
		for (int i=0; i<len; i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			default:
				sb.append(c);
				break;
			}
		}
		return sb.toString();
	}
	
	//
	// get a date descriptor with nice HTML entity if not simple string
	//
	public static String getDateTimeAsHTML(Date date) {
		if(date == null) {
			return "&nbsp;";
		}
		// A new formatter is built per call because DateFormat is not thread-safe. Output follows
		// the default locale and time zone.
		DateFormat df =DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		return df.format(date);
	}


	/**
	 * Null or blank input returns null, not an empty vector. Only ';' separates entries, and blank
	 * entries are dropped: " a.jar;;b.jar " gives ["a.jar", "b.jar"].
	 */
	public static Vector<String> tokenizeClasspath(String cp) {
		if(cp == null || cp.trim().isEmpty()) {
			return null;
		}
		
		final Vector<String> result = new Vector<String>();
		String[] paths = cp.split(";");
		for(String pathCandidate : paths) {
			String path = pathCandidate.trim();
			if(!path.isEmpty()) {
				result.add(path);
			}
		}
		
		return result;
	}
}
