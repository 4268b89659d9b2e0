/*
 * Parses and checks the command-line arguments of a category migration tool. Each setting sits in
 * a field paired with a "set" flag, so any option given twice is rejected. processArgs walks the
 * GetOpt options and hands each one to its setter. It holds every -c key=value control until the
 * other options are read, then runs validateArgs. validateArgs checks the host/port and action,
 * checks that each control fits the chosen action, and finally prompts on standard input for a
 * user name and password that were not given. Argument problems surface as
 * IllegalArgumentException with a localized message; other failures are wrapped in
 * ApplicationException.
 */
package com.garderen.as.apps.categorymigration;

import com.garderen.as.apps.common.AppsMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.config.apps.cfgedit.CfgEditMsg;
import com.garderen.config.util.PasswordMaskingThread;
import com.garderen.util.GetOpt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Options
{
	public enum Action
	{
		create,
		assign;
	}

	public enum Control
	{
		createParentLabel,
		createMissingLabels,
		forceAction;
	}

    /**
     * Builds the form used in error messages, e.g. 'h' gives "-h".
     */
    public static String getOptionSpecifier(char option)
    {
        return "-" + option;
    }

    public static final char OPT_HOST_PORT = 'h';
    public static final char OPT_USER_NAME = 'u';
    public static final char OPT_PASSWORD = 'p';
    public static final char OPT_ACTION = 'a';
    public static final char OPT_PARENT_LABEL = 'l';
	public static final char OPT_CONTROL = 'c';
    public static final char OPT_USAGE = '?';

    /**
     * Used by getPort when the host/port value carries no port part.
     */
    public static final int defaultPort = 27110;
	
    public void processArgs(String[] args) throws ApplicationException
    {
        try
        {
            // Every option except the usage flag takes an argument, because reqOptArg appends ':'
            // to its letter.
            GetOpt opt = new GetOpt(args,
                reqOptArg(OPT_HOST_PORT) +
                reqOptArg(OPT_USER_NAME) +
                reqOptArg(OPT_PASSWORD) +
                reqOptArg(OPT_ACTION) +
                reqOptArg(OPT_PARENT_LABEL) +
                reqOptArg(OPT_CONTROL) +
                OPT_USAGE);

            // Unknown option letters are reported before any option is applied.
            if (opt.getInvalidArgFound())
            {
                throw new IllegalArgumentException(
                    AppsMsg.getMsgObject("42", opt.getInvalidArg()).localize());
            }

            // -c may be given many times; each value is kept here in command-line order.
            List<String> cmdLineCtrl = new ArrayList<>();
            char optSpecifier = opt.nextArg();
            // nextArg returns 0 once the options are exhausted.
            while (optSpecifier != 0)
            {
                switch (optSpecifier)
                {
                    case OPT_HOST_PORT:
                        setHostPort(opt.optArg());
                        break;
                    case OPT_USER_NAME:
                        setUserName(opt.optArg());
                        break;
                    case OPT_PASSWORD:
                        setPassword(opt.optArg());
                        break;
                    case OPT_ACTION:
                        setAction(opt.optArg());
                        break;
                    case OPT_PARENT_LABEL:
                        setParentLabel(opt.optArg());
                        break;
					case OPT_CONTROL:
						// process these later
						cmdLineCtrl.add(opt.optArg());
						break;
                    default:
                        // Any other letter, including '?', only requests usage, and validateArgs
                        // then skips every check and prompt.
                        setPrintUsage(true);
                        break;
                }
                optSpecifier = opt.nextArg();
            }

			// process any given command line parameters now
			for (int i=0; i<cmdLineCtrl.size(); i++)
			{
				setControl(cmdLineCtrl.get(i));
			}

            validateArgs();
        }
        catch (IllegalArgumentException iae)
        {
            // Rethrown unchanged so the catch-all below does not wrap argument errors in an
            // ApplicationException.
            throw iae;
        }
        catch (ArrayIndexOutOfBoundsException aiob)
        {
            // An ArrayIndexOutOfBoundsException raised while parsing becomes an argument error
            // with its own message.
            throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject("4").localize());
        }
        catch (Exception ex)
        {
            throw ApplicationException.getOne(
                    ASErrorCode.UNKNOWN, this, CategoryMigrationMsg.getMsgObject("5"), ex);
        }
    }

    private boolean printUsage_ = false;
    public boolean getPrintUsage()
    {
        return printUsage_;
    }
    public void setPrintUsage(boolean printUsage)
    {
        printUsage_ = printUsage;
    }

    private String hostPort_ = null;
    private boolean hostPortSet_ = false;
    public String getHostPort()
    {
        return hostPort_;
    }
    /**
     * Returns the text before the first colon, or null when there is no colon or it is the first
     * character: "srv:9000" gives "srv", while ":9000" and "srv" both give null.
     */
    public String getHost()
    {
        String hostPort = getHostPort();
        int i = hostPort == null ? -1 : hostPort.indexOf(":");
        return (i <= 0) ? null : hostPort.substring(0, i);
    }
    /**
     * "srv:9000" gives 9000; "srv:" and "srv" give 27110; a non-numeric part such as "srv:x" makes
     * parseInt throw NumberFormatException.
     */
    public int getPort()
    {
        String hostPort = getHostPort();
        int i = hostPort == null ? -1 : hostPort.indexOf(":");
        return (i > 0 && hostPort.length() > (i + 1)) ?
                Integer.parseInt(hostPort.substring(i + 1)) : defaultPort;
    }
    public void setHostPort(String hostPort)
    {
        // Repeats are detected by the set flag rather than by a null check, so a second -h fails
        // whatever the first value was.
        if (hostPortSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("6", getOptionSpecifier(OPT_HOST_PORT)).localize());
        }
        hostPort_ = hostPort;
        hostPortSet_ = true;
    }

    private String userName_;
    private boolean userNameSet_ = false;
    public String getUserName()
    {
        return userName_;
    }
    public void setUserName(String userName)
    {
        if (userNameSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("6", getOptionSpecifier(OPT_USER_NAME)).localize());
        }
        userName_ = userName;
        userNameSet_ = true;
    }

    private String password_;
    private boolean passwordSet_ = false;
    public String getPassword()
    {
        return password_;
    }
    public void setPassword(String password)
    {
        if (passwordSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("6", getOptionSpecifier(OPT_PASSWORD)).localize());
        }
        password_ = password;
        passwordSet_ = true;
    }

	private Action action_ = null;
	private boolean actionSet_ = false;
    public Action getAction()
    {
        return action_;
    }
    /**
     * Action.valueOf is case-sensitive, so only "create" or "assign" is accepted, and any other
     * text is reported with message 3.
     */
    public void setAction(String action)
    {
        if (actionSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("6", getOptionSpecifier(OPT_ACTION)).localize());
        }
		try
		{
			action_ = Action.valueOf(action);
			actionSet_ = true;
		}
		catch (IllegalArgumentException iae)
		{
			throw new IllegalArgumentException(
		        CategoryMigrationMsg.getMsgObject("3", action).localize());
		}
    }
	
	private String parentLabel_ = null;
	private boolean parentLabelSet_ = false;
	public String getParentLabel()
	{
		return parentLabel_;
	}
	public void setParentLabel(String parentLabel)
	{
        if (parentLabelSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("6", getOptionSpecifier(OPT_PARENT_LABEL)).localize());
        }
        parentLabel_ = parentLabel;
        parentLabelSet_ = true;
    }
	
	private boolean createParentLabel_ = false;
	private boolean createParentLabelSet_ = false;
    public boolean getCreateParentLabel()
    {
        return createParentLabel_;
    }
    public void setCreateParentLabel(String createParentLabel)
    {
        if (createParentLabelSet_)
        {
            throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject("7",
            	Control.createParentLabel.name()).localize());
        }
        // parseBoolean gives true only for "true", ignoring case; any other value, such as "yes",
        // silently sets false.
        createParentLabel_ = Boolean.parseBoolean(createParentLabel);
		createParentLabelSet_ = true;
    }
	
	/**
	 * Unlike the other two controls, this one defaults to true.
	 */
	private boolean createMissingLabels_ = true;
	private boolean createMissingLabelsSet_ = false;
    public boolean getCreateMissingLabels()
    {
        return createMissingLabels_;
    }
    public void setCreateMissingLabels(String createMissingLabels)
    {
        if (createMissingLabelsSet_)
        {
            throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject("7",
            	Control.createMissingLabels.name()).localize());
        }
        createMissingLabels_ = Boolean.parseBoolean(createMissingLabels);
		createMissingLabelsSet_ = true;
    }
	
	private boolean forceAction_ = false;
	private boolean forceActionSet_ = false;
    public boolean getForceAction()
    {
        return forceAction_;
    }
    public void setForceAction(String forceAction)
    {
        if (forceActionSet_)
        {
            throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject("7",
            	Control.forceAction.name()).localize());
        }
        forceAction_ = Boolean.parseBoolean(forceAction);
		forceActionSet_ = true;
    }
	
	/**
	 * Splits at the first '=', so "forceAction=a=b" gives the value "a=b". Without '=' the method
	 * never returns normally: a known key is reported as missing its value and an unknown key as
	 * invalid.
	 */
	public void setControl(String keyValue)
	{
		int eq = keyValue.indexOf("=");
		if (eq < 0)
		{
			// invalid format or missing option value
			
			Control control = null;
			try
			{
				control = Control.valueOf(keyValue);
			}
			catch (IllegalArgumentException iae)
			{
				// option key is not valid
				throw new IllegalArgumentException(
					CategoryMigrationMsg.getMsgObject("10", keyValue).localize());
			}
		
			// must be missing option value
			throw new IllegalArgumentException(
				CategoryMigrationMsg.getMsgObject("9", control.name()).localize());
		}
		
		setControl(keyValue.substring(0, eq), keyValue.substring(eq + 1));
	}
	
	/**
	 * Checks the key, then the value, then strips one leading and one trailing quote. "\"true\""
	 * thus becomes true, while a value of "\"" or "\"\"" is rejected as empty after stripping.
	 */
	public void setControl(String key, String value)
	{
		if (key == null || key.isEmpty())
		{
			// missing option key
			throw new IllegalArgumentException(
				CategoryMigrationMsg.getMsgObject("8", getOptionSpecifier(OPT_CONTROL)).localize());
		}
		
		Control control = null;
		try
		{
            control = Control.valueOf(key);
		}
		catch (IllegalArgumentException iae)
		{
			// option key is not valid
			throw new IllegalArgumentException(
				CategoryMigrationMsg.getMsgObject("10", key).localize());
		}
		
		if (value == null || value.isEmpty())
		{
			// missing option value
			throw new IllegalArgumentException(
				CategoryMigrationMsg.getMsgObject("9", key).localize());
		}
		
		if (value.startsWith("\""))
		{
			value = value.substring(1);
		}
		if (value.endsWith("\""))
		{
			value = value.substring(0, value.length() - 1);
		}
		if (value.isEmpty())
		{
			// missing option value
			throw new IllegalArgumentException(
				CategoryMigrationMsg.getMsgObject("9", key).localize());
		}
		
		// Each setter rejects a second occurrence of the same control with message 7.
		switch (control)
		{
			case createParentLabel:
				setCreateParentLabel(value);
				break;

			case createMissingLabels:
				setCreateMissingLabels(value);
				break;

			case forceAction:
				setForceAction(value);
				break;

		}
	}

	/**
	 * Only presence is checked here; the host/port text is parsed later by getHost and getPort.
	 */
	private void validateHostPort()
	{
        if (!hostPortSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("12", getOptionSpecifier(OPT_HOST_PORT)).localize());
        }
    }
	
    /**
     * Reads one line from standard input and stores it through setUserName.
     */
    private void validateUserName() throws IOException
    {
        if (!userNameSet_)
        {
        	//From stdin input user name
            System.out.print(CfgEditMsg.getMsgObject("6").localize());
            BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
            setUserName(r.readLine());
        }
    }

    private void validatePassword() throws IOException
    {
        if (!passwordSet_)
        {
        	//From stdin input password
            PasswordMaskingThread pmt = new PasswordMaskingThread(CfgEditMsg.getMsgObject("8").localize());
            pmt.start();
            setPassword(pmt.getPassword());
        }
    }

	/**
	 * An action is required; both current actions, create and assign, accept a parent label.
	 */
	private void validateActionParameters()
	{
        if (!actionSet_)
        {
            throw new IllegalArgumentException(
                CategoryMigrationMsg.getMsgObject("13", getOptionSpecifier(OPT_ACTION)).localize());
        }
		
        switch (action_)
        {
            case create:
			case assign:
                break;
			default:
				if (parentLabelSet_)
				{
					throw new IllegalArgumentException(
						CategoryMigrationMsg.getMsgObject("14", action_.name()).localize());
				}
				break;
        }
	}

	/**
	 * The check is skipped when the control was not given or no action is set; both actions accept
	 * it.
	 */
	private void validateCreateParentLabel()
	{
        if (!createParentLabelSet_) return;

		if (!actionSet_) return;

        switch (action_)
        {
            case create:
			case assign:
				break;
			default:
				throw new IllegalArgumentException(
					CategoryMigrationMsg.getMsgObject("15",
						Control.createParentLabel.name(), action_.name()).localize());
        }
	}

	/**
	 * Accepted only with assign, e.g. "-a create -c createMissingLabels=false" fails with message
	 * 15 even though it names a value.
	 */
	private void validateCreateMissingLabels()
	{
        if (!createMissingLabelsSet_) return;

		if (!actionSet_) return;

        switch (action_)
        {
			case assign:
				break;
			default:
				throw new IllegalArgumentException(
					CategoryMigrationMsg.getMsgObject("15",
						Control.createMissingLabels.name(), action_.name()).localize());
        }
	}

	/**
	 * Same rule as createMissingLabels: forceAction is accepted only with assign.
	 */
	private void validateForceAction()
	{
        if (!forceActionSet_) return;

		if (!actionSet_) return;

        switch (action_)
        {
			case assign:
				break;
			default:
				throw new IllegalArgumentException(
					CategoryMigrationMsg.getMsgObject("15",
						Control.forceAction.name(), action_.name()).localize());
        }
	}

    /**
     * Argument checks run before the prompts, so a bad command line fails without asking for
     * credentials.
     */
    private void validateArgs() throws IOException
    {
        if (printUsage_)
        {
            return;
        }
		
        validateHostPort();
		validateActionParameters();

		// control parameters validation
		validateCreateParentLabel();
		validateCreateMissingLabels();
		validateForceAction();

        validateUserName();
        validatePassword();
    }

    /**
     * 'h' gives "h:", marking in the GetOpt specifier an option that takes an argument.
     */
    private String reqOptArg(char c)
    {
        return Character.toString(c) + ":";
    }

}
