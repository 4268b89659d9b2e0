/*
 * Parses and checks the command-line options of the disaster-recovery tool. processArgs passes
 * each flag from GetOpt to a setter, collects every -c key=value entry and applies them only after
 * all flags are read, then runs validateArgs. validateArgs checks the working directory, what each
 * action needs or forbids, and where each control may appear. Every setter raises a companion
 * *Set_ flag, so a repeated option fails at once and the validators can tell an explicit value
 * from a default. Errors surface as IllegalArgumentException with a localized message, and other
 * failures are wrapped in ApplicationException.
 */
package com.garderen.as.apps.disasterrecovery;

import com.garderen.as.apps.common.AppsMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.GetOpt;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Options {
	/**
	 * Values of -a. setAction matches them exactly with Action.valueOf, so the option text must
	 * use this lower-case spelling.
	 */
	public static enum Action { 
		restore, 
		backup, 
		remove, 
		register, 
		unregister, 
		list, 
		preview
	}
	
	/**
	 * Values of -t. validateActionParameters accepts managedObjects, workflowObjects,
	 * externalFiles and all for restore, backup and remove, and accepts externalFiles plus the
	 * three file* values for list.
	 */
	public static enum DataType	{
											managedObjects,
											workflowObjects,
											externalFiles,
											all,
											filePaths,
											filePatterns,
											filePatternMatches;
	}
	
	/**
	 * Keys allowed before the '=' in a -c key=value argument; setControl(String, String)
	 * dispatches on them.
	 */
	public static enum Control { 
								domain, 
								replacePlaceholders,
								removeBackups,
								after,
								before
							}
	
	/**
	 * Value set for the domain control; user is the default when no domain control is given.
	 */
	public static enum Domain { 
									user, 
									system, 
									all; 
	}
	
	/**
	 * Renders an option letter as it appears in messages, e.g. 'w' becomes "-w".
	 */
	public static String getOptionSpecifier(final char option) {
		return "-" + option;
	}

	public static final char OPT_WORKING_DIR = 'w';	
	public static final char OPT_ACTION = 'a';	
	public static final char OPT_DATA_TYPE = 't';	
	public static final char OPT_FILE_PATH = 'f';	
	public static final char OPT_START_PATH = 's';	
	public static final char OPT_FILE_PATTERN = 'p';	
	public static final char OPT_CONTROL = 'c';	
	public static final char OPT_USAGE = '?';
	
	/**
	 * Set by -? or by any letter GetOpt returns that has no case in processArgs. When it is true,
	 * validateArgs skips every check.
	 */
	private boolean printUsage_ = false;

	/**
	 * Each value field is paired with a *Set_ flag that its setter raises. The flag blocks a
	 * second occurrence and tells the validators whether the option was given, which matters
	 * because several fields start with non-null defaults.
	 */
	private String workingDir_ = null;
	private boolean workingDirSet_ = false;
	private Action action_ = null;
	private boolean actionSet_ = false;
	private DataType dataType_ = null;
	private boolean dataTypeSet_ = false;
	private String filePath_ = null;
	private boolean filePathSet_ = false;
	private String startPath_ = null;
	private boolean startPathSet_ = false;
	private String filePattern_ = null;
	private boolean filePatternSet_ = false;
	private Domain domain_ = Domain.user;
	private boolean domainSet_ = false;
	private boolean replacePlaceholders_ = false;
	private boolean replacePlaceholdersSet_ = false;
	private boolean removeBackups_ = false;
	private boolean removeBackupsSet_ = false;
	/**
	 * Open bounds by default: the epoch and the largest Date, so an unset after or before excludes
	 * nothing.
	 */
	private Date after_ = new Date(0l);
	private boolean afterSet_ = false;
	private Date before_ = new Date(Long.MAX_VALUE);
	private boolean beforeSet_ = false;
	
	public void processArgs(String[] args) throws ApplicationException
	{
		// The catch order matters: IllegalArgumentException is rethrown unchanged before the
		// general Exception handler can wrap it in an ApplicationException.
		try
		{
			// Every option except -? goes through requiredOption, which appends ':' in the
			// getopt-style specifier, so each of them takes a value.
			GetOpt opt = new GetOpt(args, requiredOption(OPT_WORKING_DIR) + requiredOption(OPT_ACTION) + requiredOption(OPT_DATA_TYPE)
					+ requiredOption(OPT_FILE_PATH) + requiredOption(OPT_START_PATH) + requiredOption(OPT_FILE_PATTERN) + requiredOption(OPT_CONTROL) + OPT_USAGE);
			
			// Unknown options reported by GetOpt are rejected before any option is applied.
			if(opt.getInvalidArgFound())
			{
				throw new IllegalArgumentException(AppsMsg.getMsgObject("42", opt.getInvalidArg()).localize());
			}
			
			// Control arguments are only collected here and are applied after the loop, so every
			// plain flag is stored first. -c may be repeated, with one key=value per occurrence.
			List<String> cmdLineCtrl = new ArrayList<String>();
			// nextArg returns 0 when the arguments are exhausted.
			for (char c = opt.nextArg(); c != 0; c = opt.nextArg())
			{
				switch (c)
				{
					case OPT_WORKING_DIR:
						setWorkingDir(opt.optArg());
						break;
					case OPT_ACTION:
						setAction(opt.optArg());
						break;
					case OPT_DATA_TYPE:
						setDataType(opt.optArg());
						break;
					case OPT_FILE_PATH:
						setFilePath(opt.optArg());
						break;
					case OPT_START_PATH:
						setStartPath(opt.optArg());
						break;
					case OPT_FILE_PATTERN:
						setFilePattern(opt.optArg());
						break;
					case OPT_CONTROL:
						cmdLineCtrl.add(opt.optArg());
						break;
					case OPT_USAGE:
					// Any letter not matched above falls into the usage branch rather than raising
					// an error.
					default:
						setPrintUsage(true);
						break;
				}
			}
			
			// parse control options
			for(int ii=0;ii<cmdLineCtrl.size();ii++)
			{
				// Each entry goes through the key=value splitter; a repeated key throws from the
				// matching setter.
				setControl(cmdLineCtrl.get(ii));
			}	
			
			validateArgs();	
		}
		catch (IllegalArgumentException e)
		{
			// rethrow
			throw e;
		}
		catch ( ArrayIndexOutOfBoundsException aioobe )
		{
			// An index error during parsing becomes an IllegalArgumentException with message 6,
			// the same type the other parse errors use.
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("6").localize());
		}
		catch ( Exception ex )
		{
			// Any other failure is wrapped with ASErrorCode.UNKNOWN and this Options instance as
			// the source.
			throw ApplicationException.getOne( ASErrorCode.UNKNOWN, this, DisasterRecoveryAdminMsg.getMsgObject("7"), ex );
		}		
	}
	
	public boolean getPrintUsage() {
		return printUsage_;
	}

	public void setPrintUsage(boolean printUsage) {
		this.printUsage_ = printUsage;
	}
	
	public String getWorkingDir() {
		return workingDir_;
	}

	/**
	 * Stores the -w value as given; a second -w fails with message 16.
	 */
	public void setWorkingDir(String workingDir) {
		if (workingDirSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("16", getOptionSpecifier(OPT_WORKING_DIR)).localize());
		}

		this.workingDir_ = workingDir;
		this.workingDirSet_ = true;
	}

	public Action getAction() {
		return action_;
	}

	/**
	 * Converts the -a text with Action.valueOf, which is case-sensitive: "backup" is accepted, and
	 * "Backup" fails with message 4. The flag is raised only after a successful conversion.
	 */
	public void setAction(String action) {

		if (this.actionSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("16", getOptionSpecifier(OPT_ACTION)).localize());
		}

		try
		{
			this.action_ = Action.valueOf(action);
			this.actionSet_ = true;
		}
		catch (IllegalArgumentException ex)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("4", action).localize());
		}

	}

	public DataType getDataType() {
		return dataType_;
	}

	/**
	 * Same pattern as setAction, for -t; an unknown name fails with message 5.
	 */
	public void setDataType(String dataType) {

		if (this.dataTypeSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("16", getOptionSpecifier(OPT_DATA_TYPE)).localize());
		}

		try
		{
			this.dataType_ = DataType.valueOf(dataType);
			this.dataTypeSet_ = true;
		}
		catch (IllegalArgumentException ex)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("5", dataType).localize());
		}

	}

	public String getFilePath() {
		return filePath_;
	}

	/**
	 * Like the other plain setters, this stores the text unchecked; validateActionParameters later
	 * decides which path options may be combined.
	 */
	public void setFilePath(String filePath) {

		if (this.filePathSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("16", getOptionSpecifier(OPT_FILE_PATH)).localize());
		}

		this.filePath_ = filePath;
		this.filePathSet_ = true;

	}

	public String getStartPath() {
		return startPath_;
	}

	public void setStartPath(String startPath) {

		if (this.startPathSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("16", getOptionSpecifier(OPT_START_PATH)).localize());
		}

		this.startPath_ = startPath;
		this.startPathSet_ = true;

	}

	public String getFilePattern() {
		return filePattern_;
	}

	public void setFilePattern(String filePattern) {

		if (this.filePatternSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("16", getOptionSpecifier(OPT_FILE_PATTERN)).localize());
		}

		this.filePattern_ = filePattern;
		this.filePatternSet_ = true;

	}
	
	public Domain getDomain() {
		return domain_;
	}

	/**
	 * Reached only through the domain control. A duplicate is reported with message 17, which
	 * names the control rather than an option letter.
	 */
	public void setDomain(String domain) {

		if (this.domainSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("17", Control.domain.name()).localize());
		}

		try
		{
			this.domain_ = Domain.valueOf(domain);
			this.domainSet_ = true;
		}
		catch (IllegalArgumentException ex)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("21", domain, Control.domain.name()).localize());
		}

	}
	
	public boolean getReplacePlaceholders() {
		return replacePlaceholders_;
	}

	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case; "yes" or "1" become
	 * false without an error.
	 */
	public void setReplacePlaceholders(String replacePlaceholders) {

		if (this.replacePlaceholdersSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("17", Control.replacePlaceholders.name()).localize());
		}

		this.replacePlaceholders_ = Boolean.parseBoolean(replacePlaceholders);
		this.replacePlaceholdersSet_ = true;

	}
	
	public boolean getRemoveBackups() {
		return removeBackups_;
	}

	/**
	 * Parsed the same way as replacePlaceholders; only validateRemoveBackups restricts where it is
	 * allowed.
	 */
	public void setRemoveBackups(String removeBackups) {

		if (this.removeBackupsSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("17", Control.removeBackups.name()).localize());
		}

		this.removeBackups_ = Boolean.parseBoolean(removeBackups);
		this.removeBackupsSet_ = true;

	}
	
	public Date getAfter() {
		return after_;
	}

	/**
	 * Tries the default-locale date-and-time format first and falls back to the date-only format.
	 * Message 21 is raised only if both fail. A value read by the date-only format is midnight at
	 * the start of that day.
	 */
	public void setAfter(String after) {

		if (this.afterSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("17", Control.after.name()).localize());
		}

		try {
			this.after_ = DateFormat.getDateTimeInstance().parse(after);
			this.afterSet_ = true;
		} catch (ParseException e) {
			try {
				this.after_ = DateFormat.getDateInstance().parse(after);
				this.afterSet_ = true;
			} catch (ParseException e2) {
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("21", after, Control.after.name()).localize());
			}
		}
	}
	
	/**
	 * Lets callers tell an explicit bound from the epoch default.
	 */
	public boolean getAfterSet() {
		return afterSet_;
	}
	
	public Date getBefore() {
		return before_;
	}

	/**
	 * Mirror of setAfter for the upper bound, with the same two-step parse.
	 */
	public void setBefore(String before) {

		if (this.beforeSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("17", Control.before.name()).localize());
		}

		try {
			this.before_ = DateFormat.getDateTimeInstance().parse(before);
			this.beforeSet_ = true;
		} catch (ParseException e) {
			try {
				this.before_ = DateFormat.getDateInstance().parse(before);
				this.beforeSet_ = true;
			} catch (ParseException e2) {
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("21", before, Control.before.name()).localize());
			}
		}
	}
	
	public boolean getBeforeSet() {
		return beforeSet_;
	}
	
	/**
	 * Splits at the first '=': "domain=system" gives key "domain" and value "system", while
	 * "after=a=b" keeps "a=b" as the value. Without '=', a known key fails with message 19 (value
	 * missing) and an unknown one with message 20.
	 */
	public void setControl(String keyValue) {
		int keyValueSeperatorIndex = keyValue.indexOf("=");
		
		if(keyValueSeperatorIndex < 0) {
			Control control = null;
			
			try {
				control = Control.valueOf(keyValue);
			} catch (IllegalArgumentException ex) {
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("20",keyValue).localize());
			}
			
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("19",control.name()).localize());
		} 
		
		// A leading '=' gives an empty key, which the two-argument overload rejects with message
		// 18.
		setControl(keyValue.substring(0,keyValueSeperatorIndex),keyValue.substring(keyValueSeperatorIndex+1));
	}
	
	/**
	 * Checks the key and value, strips quotes, then hands the value to the setter for that
	 * control; the switch covers all five Control constants.
	 */
	public void setControl(String key,String value) {
		Control control = null;

		if((key == null) || (key.isEmpty())) {
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("18", getOptionSpecifier(OPT_CONTROL)).localize());
		}
		
		// check key
		try {
			control = Control.valueOf(key);
		} catch (IllegalArgumentException ex) {
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("20",key).localize());
		}
				
		// check value
		
		if((value == null) || (value.isEmpty())) {
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("19",key).localize());
		}
		
		// One leading and one trailing double quote are removed, so "\"user\"" becomes user. A
		// lone '"' is stripped to an empty string and rejected below.
		if(value.startsWith("\"")) {
			value = value.substring(1);
		}
		if(value.endsWith("\"")) {
			value = value.substring(0,value.length()-1);
		}
		
		// Checked again because quote stripping can empty a value that passed the first test.
		if(value.isEmpty()) {
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("19",key).localize());
		}
		
		switch(control) {
			case domain:
				this.setDomain(value);
				break;
			case replacePlaceholders:
				this.setReplacePlaceholders(value);
				break;
			case removeBackups:
				this.setRemoveBackups(value);
				break;
			case after:
				this.setAfter(value);
				break;
			case before:
				this.setBefore(value);
				break;
		}
	}
	
	/**
	 * Only checks that -w was given; the directory itself is not examined here.
	 */
	private void validateWorkingDir() {
		if (!this.workingDirSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("22", getOptionSpecifier(OPT_WORKING_DIR)).localize());
		}
	}
	
	/**
	 * Enforces which of -t, -f, -s and -p each action needs or forbids; the action itself is
	 * required.
	 */
	private void validateActionParameters() {
		
		if (!this.actionSet_)
		{
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("23", getOptionSpecifier(OPT_ACTION)).localize());
		}

		switch (this.action_)
		{
		case restore:
		case backup:
		case remove:
		{
			// restore, backup and remove accept either a data type or path options, but not both
			// (message 25).
			if (!this.dataTypeSet_ && !this.filePathSet_ && !this.startPathSet_ && !this.filePatternSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("24", new Object[]
				{ this.action_.name(), getOptionSpecifier(OPT_DATA_TYPE), getOptionSpecifier(OPT_FILE_PATH), getOptionSpecifier(OPT_START_PATH), getOptionSpecifier(OPT_FILE_PATTERN) }).localize());
			}

			if (this.dataTypeSet_)
			{
				if (this.filePathSet_ || this.startPathSet_ || this.filePatternSet_)
				{
					throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("25").localize());
				}
				else
				{
					// Verify that the DataType is valid for the action
					switch (this.dataType_)
					{
					case managedObjects:
					case workflowObjects:
					case externalFiles:
					case all:
						// OK
						break;

					default:
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("27", this.dataType_.name(), this.action_.name()).localize());
					}
				}
			}
			else
			{
				// data type has not been set. Either filePath- or startPath- must be set
				if (this.filePathSet_)
				{
					// Allowed path options are -f alone, or -s together with -p. -f with -s gives
					// 33, -f with -p gives 34, -s without -p gives 36, and -p alone falls through
					// to 35.
					if (this.startPathSet_)
					{
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("33").localize());
					}
					else if (this.filePatternSet_)
					{
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("34").localize());
					}
				
				} 
				else if (this.startPathSet_)
				{
					if (!this.filePatternSet_)
					{
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("36").localize());
					}
				}
				else
				{
					throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("35").localize());
				}
				
 
			}
			break;

		}

		case preview:
		case register:
		case unregister:
		{
			// preview, register and unregister take path options only. The same -f or -s plus -p
			// combinations are checked below, and any -t is rejected with message 28.
			if (!this.filePathSet_ && !this.startPathSet_ && !this.filePatternSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("32", this.action_.name()).localize());
			}

			if (this.dataTypeSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("28", this.action_.name()).localize());
			}
			else
			{
				// data type has not been set. Either filePath- or startPath- must be set
				if (this.filePathSet_)
				{
					if (this.startPathSet_)
					{
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("33").localize());
					}
					else if (this.filePatternSet_)
					{
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("34").localize());
					}
				
				} 
				else if (this.startPathSet_)
				{
					if (!this.filePatternSet_)
					{
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("36").localize());
					}
				}
				else
				{
					throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("35").localize());
				}
				
 
			}
			break;
		}

		// list is the reverse: -t is required, and each path option is forbidden with its own
		// message.
		case list:
			if (!this.dataTypeSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("26", this.action_.name(), getOptionSpecifier(OPT_DATA_TYPE)).localize());
			}

			if (this.filePathSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("29", this.action_.name()).localize());
			}

			if (this.startPathSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("30", this.action_.name()).localize());
			}
			
			if (this.filePatternSet_)
			{
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("31", this.action_.name()).localize());
			}

			// Verify that the DataType is valid for the action
			switch (this.dataType_)
			{
			// Only these data types may be listed; managedObjects, workflowObjects and all fail
			// with message 27.
			case externalFiles:
			case filePaths:
			case filePatterns:
			case filePatternMatches:
				// OK
				break;

			default:
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("27", this.dataType_.name(), this.action_.name()).localize());
			}
			break;
		}

	}
	
	/**
	 * domain is valid only for list with filePaths, filePatterns or filePatternMatches. It fails
	 * with message 38 when list has another data type and with message 37 for any other action.
	 */
	private void validateDomain() {
		if(!this.domainSet_) {
			// -domain param isn't set at all
			return;
		}
		
		if(!this.actionSet_) {
			// dealt with elsewhere
			return;
		}
		
		switch(this.action_) {
			case list:
				if(!this.dataTypeSet_) {
					// dealt with elsewhere
					return;
				}
				
				// Matching cases return; any other data type leaves the switch and reaches the
				// throw below.
				switch(this.dataType_) {
					case filePaths:
					case filePatterns:
					case filePatternMatches:
						// nothing to do as -domain is valid in this case
						return;
				}
				// i.e. -list with valid -domain, but incompatible datatype	
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("38", Control.domain.name(), this.dataType_.name()).localize());
		}
		
		// i.e. -domain can only be used with action list
		throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("37", Control.domain.name(), this.action_.name()).localize());
	}
	
	/**
	 * Same rule and messages as validateDomain, applied to the replacePlaceholders control.
	 */
	private void validateReplacePlaceholders() {
		if(!this.replacePlaceholdersSet_) {
			// replacePlaceholder param isn't set at all
			return;
		}
		
		if(!this.actionSet_) {
			// dealt with in validateActionParameters with error message asking for action
			return;
		}
		
		switch(this.action_) {
			case list:
				if(!this.dataTypeSet_) {
					// dealt with in validateActionParameters with error message asking for data type
					return;
				}
				
				switch(this.dataType_) {
					case filePaths:
					case filePatterns:
					case filePatternMatches:
						// nothing to do as -replacePlaceholders is valid in this case
						return;
				}
				// i.e. -list with valid -replacePlaceholders, but incompatible datatype	
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("38", Control.replacePlaceholders.name(), this.dataType_.name()).localize());
		}
		
		// i.e. -replacePlaceholders can only be used with action list
		throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("37", Control.replacePlaceholders.name(), this.action_.name()).localize());
	}
	
	/**
	 * removeBackups is accepted only with unregister; every other action fails with message 37.
	 */
	private void validateRemoveBackups() {
		if(!this.removeBackupsSet_) {
			// removeBackups param isn't set at all
			return;
		}
		
		if(!this.actionSet_) {
			// dealt with in validateActionParameters with error message asking for action
			return;
		}
		
		switch(this.action_) {
			case unregister:
				// nothing to do as -removeBackups is valid with -unregister action
				return;
		}
		
		// i.e. -removeBackups can only be used with action unregister
		throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("37", Control.removeBackups.name(), this.action_.name()).localize());
	}
	
	/**
	 * after and before are allowed for restore and remove without path options, and for list only
	 * with the externalFiles data type; any other action fails with message 37. The message names
	 * after when it is set, otherwise before.
	 */
	private void validateBackupDates() {
		if(!this.afterSet_ && !this.beforeSet_) {
			// neither after nor before param is set
			return;
		}
		
		if(!this.actionSet_) {
			// dealt with in validateActionParameters with error message asking for action
			return;
		}
		
		switch(this.action_) {
			case restore:
			case remove:
				// backup dates can't be combined with file path, start path or file pattern
				if(this.filePathSet_ || this.startPathSet_ || this.filePatternSet_) {
					throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("39", this.action_.name()).localize());
				}
				break;
			case list:
				if(this.action_ == Action.list) {
					if(this.dataTypeSet_ && this.dataType_ != DataType.externalFiles) {
						// i.e. -list with valid -after or -before, but incompatible datatype	
						throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("38", this.afterSet_ ? Control.after.name() : Control.before.name(), this.dataType_.name()).localize());
					}
				}
				break;
			default:
				throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("37", this.afterSet_ ? Control.after.name() : Control.before.name(), this.action_.name()).localize());
		}
		
		// Equal bounds pass; only a before bound strictly earlier than the after bound fails, with
		// message 40.
		if(this.afterSet_ && this.beforeSet_ && this.before_.before(this.after_)) {
			throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("40", Control.before.name(),Control.after.name()).localize());
		}
	}
	
	
	/**
	 * The validators run in a fixed order, so a missing -w is reported before any action error.
	 * The control checks run after the action and data type have passed validateActionParameters.
	 */
	private void validateArgs()
	{
		if(this.printUsage_) 
		{
			// no further checks required
			return;
		}
		
		validateWorkingDir();
		validateActionParameters();
		validateDomain();
		validateReplacePlaceholders();
		validateRemoveBackups();
		validateBackupDates();
	}	

	/**
	 * Appends ':' so the letter is declared as taking a value, e.g. 'a' becomes "a:".
	 */
	private String requiredOption(final char option)
	{
		return Character.toString(option) + ":";
	}	
}
