package com.garderen.config.client.common;

import com.garderen.config.client.ConfigClientMsg;
import com.garderen.config.util.StringMsgObject;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRemoveException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 *  Status for remote Config methods.
 */

public class ConfigStatus implements Serializable, ITranslatableJavaBean
{
    /**
     * Create a new, OK ConfigStatus.  This is just a wrapper around
     * new ConfigStatus(OK).
     */
    public static ConfigStatus getOK()
    {
        return new ConfigStatus(ConfigStatusCode.OK);
    }

    /**
     * Create a new ERROR ConfigStatus with a general error message
     * wrapping the given text.
     */
    public static ConfigStatus createError(String msg)
    {
        // Unlike the String constructors, the text becomes the parameter of the GENERAL_ERROR
        // message rather than the message itself.
        MsgObject mo = ConfigStatusMsg.getMsgObject(ConfigStatusMsg.GENERAL_ERROR, msg);
        return new ConfigStatus(ConfigStatusCode.ERROR, mo);
    }

    /**
     * Create a new ERROR ConfigStatus containing an error message
     * which will be localized with the current locale.
     */
    public static ConfigStatus createError(MsgObject msg)
    {
        return new ConfigStatus(ConfigStatusCode.ERROR, msg);
    }

    /**
     * Create a new ERROR ConfigStatus from an exception
     */
    public static ConfigStatus createError(Throwable ex)
    {
        return new ConfigStatus(ConfigStatusCode.ERROR, ex);
    }

    /**
     * Create a new WARNING ConfigStatus with a general error message
     * wrapping the given text.
     */
    public static ConfigStatus createWarning(String msg)
    {
        // Uses the same GENERAL_ERROR message as createError(String); only the status code
        // differs.
        MsgObject mo = ConfigStatusMsg.getMsgObject(ConfigStatusMsg.GENERAL_ERROR, msg);
        return new ConfigStatus(ConfigStatusCode.WARNING, mo);
    }

    /**
     * Create a new WARNING ConfigStatus containing a warning message
     * which will be localized with the current locale.
     */
    public static ConfigStatus createWarning(MsgObject msg)
    {
        return new ConfigStatus(ConfigStatusCode.WARNING, msg);
    }

    /**
     * Create a new WARNING ConfigStatus from an exception
     */
    public static ConfigStatus createWarning(Throwable ex)
    {
        return new ConfigStatus(ConfigStatusCode.WARNING, ex);
    }

    /**
     * Create a new ConfigStatus containing an error message and
     * an exception
     */
    public static ConfigStatus createError(String msg, Throwable ex)
    {
        // Here the text is stored as given, not wrapped in the GENERAL_ERROR message as
        // createError(String) does.
        return new ConfigStatus(ConfigStatusCode.ERROR, msg, ex);
    }

    public static ConfigStatus createError(MsgObject msg, Throwable ex)
    {
        return new ConfigStatus(ConfigStatusCode.ERROR, msg, ex);
    }

    /**
     * Create a new ConfigStatus with a particular code, message and exception.
     */
    public ConfigStatus(ConfigStatusCode code, String msg, Throwable ex)
    {
        // Every constructor leaves exactly one element in the list, so getTopStatusData can read
        // index 0 without a size check.
        mContainedStatus = new ArrayList();
        mContainedStatus.add(new ConfigStatusData(code, msg, ex));
    }

    /**
     * Produces a List containing one or more ConfigStatusData objects,
     * the first being the top level status.
     */
    public ArrayList getContainedStatus() { return mContainedStatus; }

    /**
     * Create a new ConfigStatus with a particular code, message and exception.
     */
    public ConfigStatus(ConfigStatusCode code, MsgObject msg, Throwable ex)
    {
        mContainedStatus = new ArrayList();
        mContainedStatus.add(new ConfigStatusData(code, msg, ex));
    }

    /**
     * Create a new ConfigStatus with a particular code and message.
     */
    public ConfigStatus(ConfigStatusCode code, String msg)
    {
        // The cast selects the Throwable overload; a bare null would be ambiguous with the (code,
        // String, String) constructor.
        this(code, msg, (Throwable)null);
    }

    /**
     * Create a new ConfigStatus with a particular code and message.
     */
    public ConfigStatus(ConfigStatusCode code, MsgObject msg)
    {
        this(code, msg, (Throwable)null);
    }

    /**
     * Create a new ConfigStatus from a Throwable.  This code puts
     * additional information into an exception message if it's a SQLException.
     */
    public ConfigStatus(ConfigStatusCode code, Throwable ex)
    {
        // ex must not be null, since getMessage is called on it. For a SQLException with state
        // 42000 and error code 942, the message starts with "java.sql.SQLException:
        // [SQLState=42000][ErrorCode=942]", followed directly by the exception's own message.
        this(code, (ex instanceof SQLException ?
                    "java.sql.SQLException: [SQLState=" + ((SQLException)ex).getSQLState() + "][ErrorCode=" + ((SQLException)ex).getErrorCode() + "]" : "")
             + ex.getMessage(), ex);
    }

    /**
     * Create a new ConfigStatus with a particular code, message, and detailedMessage.
     */
    public ConfigStatus(ConfigStatusCode code, String message, String detailedMessage)
    {
        mContainedStatus = new ArrayList();
        mContainedStatus.add(new ConfigStatusData(code, message, detailedMessage));
    }

    /**
     * Create a new ConfigStatus of the given status type.
     */
    public ConfigStatus(ConfigStatusCode code)
    {
        // Both casts are needed; an untyped null would also match the MsgObject and the
        // String/String constructors.
        this(code, (String)null, (Throwable)null);
    }

    /**
     * Create a new ConfigStatus with a status of Ok.
     */
    public ConfigStatus()
    {
        this(ConfigStatusCode.OK);
    }

    /**
     * Return the status code.  This is the highest code among the contained
     * ConfigStatusData elements.
     */
    public ConfigStatusCode getConfigStatusCode()
    {
        // Severity follows getValue: ERROR 4, WARNING 3, INFO 2, OK 1. On a tie the earlier entry
        // wins. For entries OK, WARNING and ERROR the result is ERROR, even though the top entry
        // is OK.
        ConfigStatusCode code = getTopStatusData().getConfigStatusCode();
        Iterator iter = mContainedStatus.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData d = (ConfigStatusData)iter.next();
            ConfigStatusCode otherCode = d.getConfigStatusCode();
            if (otherCode.getValue() > code.getValue())
                code = otherCode;
        }

        return code;
    }

    /**
     * Set the status code.  This will set the status code only for the top level ConfigStatusData element.
     */
    public void setConfigStatusCode(ConfigStatusCode code)
    {
        // Other entries keep their codes, so setting OK here does not hide an ERROR that
        // getConfigStatusCode still finds in a later entry.
        getTopStatusData().setConfigStatusCode(code);
    }

    /**
     * Return a localized message built from the contained ConfigStatusData
     * elements in order.  If there is more than one element, each message is
     * numbered and prefixed with its status code.
     */
    public String getMessage()
    {
        StringBuilder finalMessage = new StringBuilder();

        boolean showCode = false;
        // Codes and numbers are shown only when there is more than one entry; a single entry
        // yields its plain message.
        if (mContainedStatus.size() > 1)
            showCode = true;

        int msgNum = 1;
        Iterator iter = mContainedStatus.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData data = (ConfigStatusData)iter.next();
            if (finalMessage.length() > 0)
                finalMessage.append ("\n");
            String msg = data.getMessage(showCode);
            // Entries with an empty message are neither numbered nor counted, so the numbering
            // stays consecutive.
            if (showCode && msg != null && msg.length() > 0)
            {
                finalMessage.append (msgNum);
                finalMessage.append(". ");
                msgNum++;
            }

            String message = new String();
            ArrayList list = new ArrayList();
            Throwable t = data.getException();
            // Messages from the exception chain take the place of the entry's own message. The
            // list holds only non-empty strings, so the entry text is appended below only when the
            // chain gave none.
            getMessages(t, list);

            Iterator iter1 = list.iterator();
            while (iter1.hasNext())
            {
                message = (String)iter1.next();
                finalMessage.append(message);
                finalMessage.append("\n");
            }

            if (message == null || message.length() == 0)
                finalMessage.append (msg);
        }

        return finalMessage.toString();
    }


    /**
     * Collects, outermost first, the non-empty messages of each VgnException in the cause chain.
     * Other listed types add no text but are followed to their cause. A null throwable adds
     * nothing.
     */
    public static void getMessages(Throwable t, List list)
    {
        String msg = null;
        if (t instanceof VgnException)
        {
            // The localized message object is preferred; the raw exception message is used only
            // when that yields null.
            MsgObject mo = ((VgnException)t).getMsgObject();
            if (mo != null)
                msg = mo.localize();

            if (msg == null && t != null)
                msg = t.getMessage();
            if (msg != null && msg.length() > 0)
                list.add(msg);
        }

        Throwable t2 = null;

        if (t instanceof VgnException)
            t2 = ((VgnException)t).getCausedByException();
        else if (t instanceof RemoteException)
            t2 = ((RemoteException)t).detail;
        else if (t instanceof EJBException)
            t2 = ((EJBException)t).getCausedByException();
        else if (t instanceof NamingException)
            t2 = ((NamingException)t).getRootCause();
        else if (t instanceof VgnRemoveException)
            t2 = ((VgnRemoveException)t).getCausedByException();

        if (t2 != null)
            getMessages(t2, list);
    }

    public MsgObject getMessageObject()
    {
        // With one entry the message object is returned unlocalized and may be null. With more
        // entries, the combined text is already localized when it is wrapped.
        if (mContainedStatus.size() == 1)
            return getTopStatusData().getMessageObject();

        String finalMessage = getMessage();
        return new StringMsgObject(finalMessage);
    }

    /**
     * Return a localized detailed message.  If there is more than one
     * ConfigStatusData element, a summary of the messages is listed first,
     * followed by the numbered detailed messages in order.
     */
    public String getDetailedMessage()
    {
        StringBuilder finalMessage = new StringBuilder();

        boolean showCode = false;
        if (mContainedStatus.size() > 1)
            showCode = true;

        // The summary block repeats the getMessage output ahead of the per-entry details.
        if (mContainedStatus.size() > 1)
        {
            finalMessage.append(ConfigStatusMsg.getMsgObject(ConfigStatusMsg.SUMMARY).localize());
            finalMessage.append("\n");
            String summary = getMessage();
            finalMessage.append(summary);
            finalMessage.append("\n\n");
            finalMessage.append(ConfigStatusMsg.getMsgObject(ConfigStatusMsg.DETAILS).localize());
            finalMessage.append("\n");
        }

        int msgNum = 1;
        Iterator iter = mContainedStatus.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData data = (ConfigStatusData)iter.next();
            // msgNum advances only on numbered entries, so with a single entry no separator is
            // ever added.
            if (msgNum > 1)
                finalMessage.append("\n");
            String msg = data.getDetailedMessage(showCode);
            if (showCode && msg != null && msg.length() > 0)
            {
                finalMessage.append(msgNum);
                finalMessage.append(". ");
                msgNum++;
            }
            finalMessage.append(msg);
        }

        return finalMessage.toString();
    }

    /**
     * Set the status message directly
     */
    public void setMessage(String message)
    {
        // Only the top entry's message is replaced; other entries keep theirs.
        getTopStatusData().setMessageObject(ConfigClientMsg.getMsgObject("1", message));
    }

    /**
     * Return the complete localized message; same as getDetailedMessage().
     */
    public String getFullMessage()
    {
        String detailedMessage = getDetailedMessage();
        return detailedMessage;
    }

    /**
     * Is there a non-empty message?
     */
    public boolean hasMessage()
    {
        String msg = getMessage();
        if (msg != null && msg.length() > 0)
            return true;
        return false;
    }

    public boolean hasDetailedMessage()
    {
        String msg = getDetailedMessage();
        if (msg != null && msg.length() > 0)
            return true;
        return false;
    }

    /**
     * Just print out the full message detail
     */
    public String toString()
    {
        return getDetailedMessage();
    }

    /**
     * Return the first (top level) ConfigStatusData element.
     */
    public ConfigStatusData getTopStatusData()
    {
        // Throws IndexOutOfBoundsException on an empty list; the constructors and the merge never
        // leave it empty.
        return (ConfigStatusData)mContainedStatus.get(0);
    }

    /**
     * Return the first ConfigStatusData with a non-null FormattedTable, if
     * it exists.  If it doesn't exist then return the top row.
     */
    public ConfigStatusData getFirstTableData()
    {
        // Falls back to the top entry, so callers always get a non-null element even when no table
        // exists.
        ConfigStatusData data = getTopStatusData();
        Iterator iter = mContainedStatus.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData d = (ConfigStatusData)iter.next();
            if (d.getFormattedTable() != null)
            {
                data = d;
                break;
            }
        }

        return data;
    }

    /**
     * Merge a given status object with this one.  Note that this merging
     * function does not change the current settings for FormattedMessage
     * and FormattedTable.
     */
    public void mergeStatus(ConfigStatus status)
    {
        mergeStatusAndCheck(status);
    }

    /**
     * Merge a given status object with this one, returning the resulting
     * status code.  Note that this merging function does not change the current
     * settings for FormattedMessage and FormattedTable.
     */
    public ConfigStatusCode mergeStatusAndCheck(ConfigStatus status)
    {
        // First we get the contained list of status.  If it is not empty, we go through our own list and remove
        // any ConfigStatusData that contain a status of OK and no message or detailed message.  That way we won't
        // get any empty entries in the final ConfigStatus object.  We then append the other list.
        ArrayList list = status.getContainedStatus();
        // Pruning happens only when entries will be appended, so the list never becomes empty. The
        // top entry may itself be pruned, and then the first merged entry becomes the new top.
        // Removal runs backwards so that deleting index i does not shift entries not yet visited.
        if (list.size() > 0)
        {
            ConfigStatusData d;
            for (int i = mContainedStatus.size()-1; i >= 0; i--)
            {
                d = ((ConfigStatusData) mContainedStatus.get(i));
                ConfigStatusCode code = d.getConfigStatusCode();

                if (code == ConfigStatusCode.OK && d.isEmpty())
                    mContainedStatus.remove(i);
            }
        }

        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData otherStatus = ((ConfigStatusData)iter.next());
            // Entries are added by reference, so both statuses share them afterwards.
            mContainedStatus.add(otherStatus);
        }

        // Copy of list
        if (status.getHasListItems())
        {
            // Append the new list array to the current one
            String[] newListItems = status.getListItems();

            if (getHasListItems())
            {
                // Existing items come first. Two existing plus three new give a five-element array
                // with the new items at indices 2 to 4.
                String[] combinedListItems = Arrays.copyOf(mListItems, mListItems.length + newListItems.length);
                System.arraycopy(newListItems, 0, combinedListItems, mListItems.length, newListItems.length);
                setListItems(combinedListItems);
            }
            else
            {
                // The other status's array is taken as is, not copied.
                setListItems(newListItems);
                setHasListItems(true);
            }
        }

        // Copy of return code
        if (status.isReturnCodeSet())
            setReturnCode(status.getReturnCode());

        // The return code has already been replaced by the merged status's when that one was
        // set. The code returned is the highest over all entries after the merge.
        return getConfigStatusCode();
    }

    /**
     * Is this an ERROR status?
     */
    public boolean isError()
    {
        ConfigStatusCode code = getConfigStatusCode();
        // Codes are shared constants, restored by readResolve after deserialization, so identity
        // comparison is enough. An INFO status makes isError, isOK and isWarning all false.
        if (code != null && code == ConfigStatusCode.ERROR)
            return true;
        return false;
    }

    /**
     * Is this an OK status?
     */
    public boolean isOK()
    {
        ConfigStatusCode code = getConfigStatusCode();
        if (code != null && code == ConfigStatusCode.OK)
            return true;
        return false;
    }

    /**
     * Is this an WARNING status?
     */
    public boolean isWarning()
    {
        ConfigStatusCode code = getConfigStatusCode();
        if (code != null && code == ConfigStatusCode.WARNING)
            return true;
        return false;
    }

    /**
     * Sets the formatted message flag on the top level ConfigStatusData.
     */
    public void setFormattedMessage(boolean val)
    {
        ConfigStatusData data = getTopStatusData();
        data.setFormattedMessage(val);
    }

    /**
     * Returns a boolean to indicate whether this ConfigStatus contains a formatted message.
     */
    public boolean isFormattedMessage()
    {
        // Look for at least one entry which is a formatted message.
        boolean isFormatted = false;

        Iterator iter = mContainedStatus.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData d = (ConfigStatusData)iter.next();
            if (d.isFormattedMessage())
            {
                isFormatted = true;
                break;
            }
        }

        return isFormatted;
    }

    /**
     * Returns a boolean to indicate whether any contained ConfigStatusData has a formatted table.
     */
    public boolean hasFormattedTable()
    {
        ConfigStatusData data = getFirstTableData();
        if (data.getFormattedTable() != null) return true;
        else return false;
    }

    /**
     * Set the formatted table on the top level ConfigStatusData.
     */
    public void setFormattedTable(ConfigInfoBundle bundle)
    {
        ConfigStatusData data = getTopStatusData();
        data.setFormattedTable(bundle);
    }

    /**
     * Get the first formatted table.  Null means it doesn't exist.
     */
    public ConfigInfoBundle getFormattedTable()
    {
        ConfigStatusData data = getFirstTableData();
        return data.getFormattedTable();
    }

    /**
     * @param restartNodes the nodes that need to be restarted
     */
    public void setRestartNodes(String[] restartNodes) { mRestartNodes = restartNodes; }

    public String[] getRestartNodes() { return mRestartNodes; }

    public int getReturnCode()
    {
        return mReturnCode;
    }

    public void setReturnCode(int returnCode)
    {
        mReturnCode = returnCode;
    }

    /**
     * Is the return code set yet?
     * @return true if the return code has been set
     */
    public boolean isReturnCodeSet()
    {
        // -1 is the unset marker; explicitly setting -1 reads as unset again.
        if (mReturnCode == -1)
        {
            return false;
        }

        return true;
    }

    public String[] getListItems() { return mListItems; }

    public void setListItems(String[] listItems)
    {
        mListItems = listItems;
    }

    public void setHasListItems(boolean setList)
    {
        bHasListItems = setList;
    }

    public boolean getHasListItems() { return bHasListItems; }

    public boolean getIsListMessage() { return bIsListMessage; }

    public void setIsListMessage(boolean  isListMessage) { bIsListMessage = isListMessage; }

    /**
     * Return the exception of the highest level status.
     * @return the original exception
     */
    public Throwable getCause()
    {
        // Picks the exception of the most severe entry that has one, with the top entry's
        // exception as the fallback even when it is null. With a top ERROR without an exception
        // and a WARNING entry with one, the result is null, since WARNING does not exceed ERROR.
        ConfigStatusCode code = getTopStatusData().getConfigStatusCode();
        Throwable cause = getTopStatusData().getException();

        Iterator iter = mContainedStatus.iterator();
        while (iter.hasNext())
        {
            ConfigStatusData d = (ConfigStatusData)iter.next();
            Throwable t = d.getException();

            if (t != null)
            {
                ConfigStatusCode otherCode = d.getConfigStatusCode();
                if (otherCode.getValue() > code.getValue())
                {
                    code = otherCode;
                    cause = t;
                }
            }
        }

        return cause;
    }

    /**
     * Return code; -1 when not set.
     */
    private int mReturnCode = -1;

    /**
     * List of the nodes that need to be restarted
     */
    private String[] mRestartNodes;


    private ArrayList mContainedStatus; //ConfigStatusData

    private String[] mListItems;
    /**
     * This flag, not a null check on mListItems, decides whether merging appends or replaces.
     */
    boolean bHasListItems = false;
    boolean bIsListMessage = false;

    /**
     * Changing this breaks reading instances serialized with the current value.
     */
    static final long serialVersionUID = 7854961741614322419L;

}
