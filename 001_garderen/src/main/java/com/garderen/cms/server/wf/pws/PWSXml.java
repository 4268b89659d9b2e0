/*
 * Keeps, as string constants, workflow program names, the interface names built from them, the XML
 * fragments describing each program's EJB method, and a record-source description of two tables.
 * getPWSEJBProgramXML assembles a whole EJB service definition from parts. Each of the five
 * programs has three constants: a program name, an interface name made by putting a prefix before
 * that name, and a method fragment. The fragment's methodName and program elements repeat the name
 * as literal text. A caller passes one fragment as methodsXML to getPWSEJBProgramXML, which wraps
 * it between the service header and the closing tag. All fields and the method are static, and no
 * state changes.
 */
package com.garderen.cms.server.wf.pws;

public class PWSXml
{
	/**
	 * Prefix for the purge, email, lock and unlock interface names. For example, this prefix
	 * followed by purge gives Vcm_purge.
	 */
	public static final String CMS_PROG_IMPL_PREFIX =
			"Vcm_";
	public static final String CMS_LOCK_PROG_USER_NAME =
			"userName";
	public static final String CMS_LOCK_PROG_USER_PW =
			"userPassword";
	/**
	 * Used only for the purgeSchedOp interface, which gives VcmSystem_purgeSchedOp.
	 */
	public static final String CMS_SYSTEM_PROG_IMPL_PREFIX =
			"VcmSystem_";
	
	/**
	 * WF PWS program implementation recordsource GUID
	 */
	public static final String WFPWS_RECSRC_PROGIMPL_GUID =
			"4f03130a2a809d132071eb000000d0b01900RCSR";
	/**
	 * Describes two tables. vgnWfPWSServiceDef is the primary table, keyed by xMLId.
	 * vgnWfPWSServiceFiles is joined to it where the two xMLId columns are equal. Both tables have
	 * delete set to true. The XMLFile reference on the primary table is never promoted or demoted
	 * but is always snapshotted, exported and deleted. The ImplObjects reference on the file
	 * table, keyed by id, is always promoted, demoted, snapshotted and exported but never deleted.
	 */
	public static final String WFPWS_RECSRC_PROGIMPL_FOR_XML = 
			"<?xml version=\"1.0\"?>" +
			"<recordSource name='WfPWSProgImpl' " +
			"xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' " +
			"xsi:noNamespaceSchemaLocation='recordSource.xsd'>" +
			"<primaryTable name=\"vgnWfPWSServiceDef\" " +
				"delete=\"true\" >" +
				"<key name=\"xMLId\"/>" +
				"<reference name=\"XMLFile\" >"+
				"<guid><key name=\"xMLId\" /></guid>"+
				"<policy  promotion=\"never\" demotion=\"never\" " +
					"snapshot=\"always\" export=\"always\" " +
					"deletion=\"always\" />"+
				"</reference>"+
			"</primaryTable>"+
			"<table name=\"vgnWfPWSServiceFiles\" " +
				"delete=\"true\" >"+
				"<key name=\"xMLId\"/>"+
				"<relation left=\"vgnWfPWSServiceDef\">"+
				"<key left=\"xMLId\"    right=\"xMLId\"></key>"+
				"<reference name=\"ImplObjects\" >"+
				"<guid><key name=\"id\" /></guid>"+
				"<policy  promotion=\"always\" demotion=\"always\" " +
					"snapshot=\"always\" export=\"always\" " +
					"deletion=\"never\" />"+
				"</reference>"+
			"</relation>"+
			"</table></recordSource>";

	/**
	 * The same name is written again as literal text inside the method fragment below, so renaming
	 * the program means editing both places.
	 */
	public static final String WF_PWS_WFOPS_PURGE_PROGRAM_NAME = 
			"purge";
	/**
	 * Both parts are compile-time constants, so the joined value, Vcm_purge, is fixed when the
	 * class is compiled.
	 */
	public static final String WF_PWS_WFOPS_PURGE_INTERFACE = 
			CMS_PROG_IMPL_PREFIX + WF_PWS_WFOPS_PURGE_PROGRAM_NAME;
	/**
	 * Purge declares no arguments and no return value. The fragment holds only the method name and
	 * the program it runs.
	 */
	public static final String WF_PWS_WFOPS_PURGE_METHOD_XML = 
			"<EJBMethod>" +
				"\t<methodName>purge</methodName>" +
				"\t<MethodInfo>" +
					"\t\t<program>purge</program>" +
				"\t</MethodInfo>" +
			"</EJBMethod>";
	public static final String WF_PWS_WFOPS_EMAIL_PROGRAM_NAME = 
			"email";
	/**
	 * Concatenates to Vcm_email.
	 */
	public static final String WF_PWS_WFOPS_EMAIL_INTERFACE = 
			CMS_PROG_IMPL_PREFIX + WF_PWS_WFOPS_EMAIL_PROGRAM_NAME;
	/**
	 * Six String arguments, each tagged with the STRING datatype property. Their orderNum values
	 * run 0 to 5 in the order written: to, from, subject, body, cc, bcc. Each ArgumentInfo name
	 * repeats its argumentName, so renaming an argument means changing both.
	 */
	public static final String WF_PWS_WFOPS_EMAIL_METHOD_XML = 
			"<EJBMethod>" +
				"\t<methodName>email</methodName>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>to</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>0</orderNum>" +
                    "       <ArgumentInfo name=\"to\" >" +
                        "           <description>The recipient of the email message.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>from</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>1</orderNum>" +
                    "       <ArgumentInfo name=\"from\" >" +
                        "           <description>The sender of the email message.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>subject</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>2</orderNum>" +
                    "       <ArgumentInfo name=\"subject\" >" +
                        "           <description>The subject of the email message.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>body</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>3</orderNum>" +
                    "       <ArgumentInfo name=\"body\" >" +
                        "           <description>The text of the email message.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>cc</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>4</orderNum>" +
                    "       <ArgumentInfo name=\"cc\" >" +
                        "           <description>Carbon copy list of other recipients for this email message.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>bcc</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>5</orderNum>" +
                    "       <ArgumentInfo name=\"bcc\" >" +
                        "           <description>Blind carbon copy list of other recipients for this email message.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<MethodInfo>" +
					"\t\t<program>email</program>" +
				"\t</MethodInfo>" +
			"</EJBMethod>";
	public static final String WF_PWS_WFOPS_LOCK_PROGRAM_NAME = 
			"lock";
	/**
	 * Concatenates to Vcm_lock.
	 */
	public static final String WF_PWS_WFOPS_LOCK_INTERFACE = 
			CMS_PROG_IMPL_PREFIX + WF_PWS_WFOPS_LOCK_PROGRAM_NAME;
	/**
	 * Declares an int return argument, count, tagged INTEGER. It then declares two String
	 * arguments: vgnPayloadId with orderNum 0 and ids with orderNum 1. Return values are described
	 * in their own EJBReturnArgument element, separate from the inputs.
	 */
	public static final String WF_PWS_WFOPS_LOCK_METHOD_XML = 
			"<EJBMethod>" +
				"\t<methodName>lock</methodName>" +
				"\t<EJBReturnArgument>" +
					"\t\t<argumentName>count</argumentName>" +
					"\t\t<argumentType>int</argumentType>" +
					"\t\t<orderNum>1</orderNum>" +
                    "       <ArgumentInfo name=\"count\" >" +
                        "           <description>The number of objects that were locked.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "INTEGER" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBReturnArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>vgnPayloadId</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>0</orderNum>" +
                    "       <ArgumentInfo name=\"vgnPayloadId\" >" +
                        "           <description>The id of the WfPayload containing the objects to be locked.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>ids</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>1</orderNum>" +
                    "       <ArgumentInfo name=\"ids\" >" +
                        "           <description>A comma separated list of objects in the WfPayload " +
                            "that are to be locked.  If blank or null, all objects in " +
                            "the WfPayload will be locked.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<MethodInfo>" +
					"\t\t<program>lock</program>" +
				"\t</MethodInfo>" +
			"</EJBMethod>";
	
	public static final String WF_PWS_WFOPS_UNLOCK_PROGRAM_NAME = 
			"unlock";
	/**
	 * Concatenates to Vcm_unlock.
	 */
	public static final String WF_PWS_WFOPS_UNLOCK_INTERFACE = 
			CMS_PROG_IMPL_PREFIX + WF_PWS_WFOPS_UNLOCK_PROGRAM_NAME;
	/**
	 * Same structure as the lock fragment, differing only in the method and program names and in
	 * the description wording. The two fragments are separate literals, so a structural change to
	 * one must be copied by hand to the other.
	 */
	public static final String WF_PWS_WFOPS_UNLOCK_METHOD_XML = 
			"<EJBMethod>" +
				"\t<methodName>unlock</methodName>" +
				"\t<EJBReturnArgument>" +
					"\t\t<argumentName>count</argumentName>" +
					"\t\t<argumentType>int</argumentType>" +
					"\t\t<orderNum>1</orderNum>" +
                    "       <ArgumentInfo name=\"count\" >" +
                        "           <description>The number of objects that were unlocked.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "INTEGER" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBReturnArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>vgnPayloadId</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>0</orderNum>" +
                    "       <ArgumentInfo name=\"vgnPayloadId\" >" +
                        "           <description>The id of the WfPayload containing the objects to be unlocked.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>ids</argumentName>" +
					"\t\t<argumentType>java.lang.String</argumentType>" +
					"\t\t<orderNum>1</orderNum>" +
                    "       <ArgumentInfo name=\"ids\" >" +
                        "           <description>A comma separated list of objects in the WfPayload " +
                            "that are to be unlocked.  If blank or null, all objects in " +
                            "the WfPayload will be unlocked.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "STRING" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<MethodInfo>" +
					"\t\t<program>unlock</program>" +
				"\t</MethodInfo>" +
			"</EJBMethod>";	

	public static final String WF_PWS_CMSSYSTEMOPS_PURGESCHEDOP_PROGRAM_NAME = 
			"purgeSchedOp";
	/**
	 * Uses the system prefix instead of Vcm_, giving VcmSystem_purgeSchedOp.
	 */
	public static final String WF_PWS_CMSSYSTEMOPS_PURGESCHEDOP_INTERFACE = 
			CMS_SYSTEM_PROG_IMPL_PREFIX + 
			WF_PWS_CMSSYSTEMOPS_PURGESCHEDOP_PROGRAM_NAME;
	/**
	 * Declares two int arguments tagged INTEGER, interval with orderNum 0 and intervalType with
	 * orderNum 1, and no return argument. The descriptions tell the caller that intervalType holds
	 * a java.util.Calendar field constant and that interval must be positive. Nothing in this
	 * string enforces either rule.
	 */
	public static final String WF_PWS_CMSSYSTEMOPS_PURGESCHEDOP_METHOD_XML = 
			"<EJBMethod>" +
				"\t<methodName>purgeSchedOp</methodName>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>interval</argumentName>" +
					"\t\t<argumentType>int</argumentType>" +
					"\t\t<orderNum>0</orderNum>" +
                    "       <ArgumentInfo name=\"interval\" >" +
                        "               <description>The time interval.  " +
                            "This is used to compute  a reference date/time " +
                            "by subtracting the specified interval " +
                            "from the current system date/time.  " +
                            "The interval must be a positive integer value.</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "INTEGER" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<EJBArgument>" +
					"\t\t<argumentName>intervalType</argumentName>" +
					"\t\t<argumentType>int</argumentType>" +
					"\t\t<orderNum>1</orderNum>" +
                    "       <ArgumentInfo name=\"intervalType\" >" +
                        "               <description>The type of time period for the interval.  " +
                            "Must be an integer value corresponding to one of the following " +
                            "java.util.Calendar types: " +
                            "(SECOND, MINUTE, HOUR, DATE, MONTH).</description>" +
                        "           <user-properties>" +
                            "               <property name=\"com.garderen.cms.wf.datatype\" value=\"" +
                                "INTEGER" + "\" />" +
                        "           </user-properties>" +
                    "       </ArgumentInfo>" +
				"\t</EJBArgument>" +
				"\t<MethodInfo>" +
					"\t\t<program>purgeSchedOp</program>" +
				"\t</MethodInfo>" +
			"</EJBMethod>";
	
	/**
	 * Builds the definition by string concatenation in a fixed element order: interface name,
	 * program type EJB, instance counts, JNDI path, server URL, credentials, home class, remote
	 * class, then the methods. Every argument is inserted as it is, with no XML escaping, so
	 * values must not contain characters such as < or &. A null String argument is written as the
	 * text null. The instance counts are written in decimal with no range check.
	 */
	public static String getPWSEJBProgramXML(String interfaceName, 
		String jndiName, String homeClassName, String remoteClassName, 
		String methodsXML, int minInstances, int maxInstances, 
		String userNameVar, String userPwVar )
	{
		// The buffer starts with the XML declaration and every element that comes before the
		// credentials. No element is closed until the final append, so later appends land inside
		// EJBServiceDef.
		StringBuffer buf = new StringBuffer(
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<EJBServiceDef " +
		"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
		" xsi:noNamespaceSchemaLocation=\"" +
		"http://localhost:%PORT%/vgnpwsschema/schema/pws-prog-ejb-1.0.xsd\">" +
		"<interfaceName>" + interfaceName + "</interfaceName>" +
		"<programType>EJB</programType>" +
		"<minInstances>" + Integer.toString(minInstances) + 
		"</minInstances>" +
		"<maxInstances>" +	Integer.toString(maxInstances) + 
		"</maxInstances>" +
		"<EJBHomeJNDIPath>" + jndiName + "</EJBHomeJNDIPath>" +
		"<EJBServerURL>http://localhost:7031</EJBServerURL>");
		// With a user variable name given, the definition names input variables for the
		// credentials instead of fixed values. The username reference is tagged STRING and the
		// password reference USERCRED. userPwVar is read only in this branch.
		if (userNameVar != null)
		{
			buf.append("<EJBServerUsernameInputRef name=\"");
			buf.append(userNameVar);
			buf.append("\">");
	        buf.append("    <description>The name of the user that is " +
	        	"performing the operation.</description>");
	        buf.append("    <user-properties>");
	        buf.append("        <property name=\"com.garderen.cms.wf.datatype\" value=\"");
	        buf.append("STRING" + "\" />");
	        buf.append("    </user-properties>");
			buf.append("</EJBServerUsernameInputRef>");

			buf.append("<EJBServerPasswordInputRef name=\"");
			// A null userPwVar here is written as the text null, because it is not checked
			// separately from userNameVar.
			buf.append(userPwVar);
			buf.append("\">");
	        buf.append("    <description>The password of the user that is " +
	        	"performing the operation.</description>");
	        buf.append("    <user-properties>");
	        buf.append("        <property name=\"com.garderen.cms.wf.datatype\" value=\"");
	        buf.append("USERCRED" + "\" />");
	        buf.append("    </user-properties>");
			buf.append("</EJBServerPasswordInputRef>");		
		}
		else
		{
			// With no user variable name, fixed EJBServerUsername and EJBServerPassword elements
			// are written instead of input references, and userPwVar is ignored.
			buf.append("<EJBServerUsername>system</EJBServerUsername>");
			buf.append("<EJBServerPassword>xxxxxx</EJBServerPassword>");
		}
		// The class names must come after the credentials to keep the element order that the
		// header began.
		buf.append("<EJBHomeClass>" + homeClassName + 
				"</EJBHomeClass>");
		buf.append("<EJBRemoteClass>" + remoteClassName + 
				"</EJBRemoteClass>");
		// The methods fragment is appended unchanged just before the closing tag. Nothing checks
		// that it is well formed.
		buf.append(methodsXML);
		buf.append("</EJBServiceDef>");
		return(buf.toString());
	}
}
