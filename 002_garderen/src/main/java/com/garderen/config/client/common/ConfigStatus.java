/*
 * Collects the outcome of a configuration operation as an ordered list of ConfigStatusData
 * entries. The first entry is the "top" entry, and setters such as setMessage, setConfigStatusCode
 * and setFormattedTable write to it. Every constructor seeds exactly one entry, and
 * mergeStatusAndCheck appends another status's entries. Readers fold the whole list: the overall
 * code is the entry code with the largest value, and getMessage and getDetailedMessage number and
 * label the entries once there are several. A return code, restart nodes and list items are
 * carried as plain stored values.
 */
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
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.naming.NamingException;

public class ConfigStatus implements Serializable, ITranslatableJavaBean
{

    /**
     * Entries are kept in insertion order, and index 0 is the top entry read by getTopStatusData,
     * so the list must never become empty. Every constructor adds one entry, and a merge removes
     * entries only when it is about to append at least one.
     */
    private ArrayList mContainedStatus;
    private String[] mRestartNodes;
    /**
     * The value -1 marks "not set" for isReturnCodeSet, and every constructor starts it there.
     */
    private int mReturnCode;
    private String[] mListItems;
    boolean bHasListItems;
    boolean bIsListMessage;
    static final long serialVersionUID = 7854961741614322419L;

    public static ConfigStatus getOK()
    {
        return new ConfigStatus(ConfigStatusCode.OK);
    }

    /**
     * Wraps the text in the ConfigStatusMsg object keyed "8". The ConfigStatus(code, String)
     * constructor instead stores plain text as a StringMsgObject.
     */
    public static ConfigStatus createError(String msg)
    {
        MsgObject mo = ConfigStatusMsg.getMsgObject("8", msg);
        return new ConfigStatus(ConfigStatusCode.ERROR, mo);
    }

    public static ConfigStatus createError(MsgObject msg)
    {
        return new ConfigStatus(ConfigStatusCode.ERROR, msg);
    }

    public static ConfigStatus createError(Throwable ex)
    {
        return new ConfigStatus(ConfigStatusCode.ERROR, ex);
    }

    public static ConfigStatus createWarning(String msg)
    {
        MsgObject mo = ConfigStatusMsg.getMsgObject("8", msg);
        return new ConfigStatus(ConfigStatusCode.WARNING, mo);
    }

    public static ConfigStatus createWarning(MsgObject msg)
    {
        return new ConfigStatus(ConfigStatusCode.WARNING, msg);
    }

    public static ConfigStatus createWarning(Throwable ex)
    {
        return new ConfigStatus(ConfigStatusCode.WARNING, ex);
    }

    public static ConfigStatus createError(String msg, Throwable ex)
    {
        // Keeps the text and the exception on one entry. getMessage shows this text only when the
        // exception's cause chain yields no VgnException text.
        return new ConfigStatus(ConfigStatusCode.ERROR, msg, ex);
    }

    public static ConfigStatus createError(MsgObject msg, Throwable ex)
    {
        return new ConfigStatus(ConfigStatusCode.ERROR, msg, ex);
    }

    public ConfigStatus(ConfigStatusCode code, String msg, Throwable ex)
    {
        mReturnCode = -1;
        bHasListItems = false;
        bIsListMessage = false;
        mContainedStatus = new ArrayList();
        mContainedStatus.add(new ConfigStatusData(code, msg, ex));
    }

    public ArrayList getContainedStatus()
    {
        return mContainedStatus;
    }

    public ConfigStatus(ConfigStatusCode code, MsgObject msg, Throwable ex)
    {
        mReturnCode = -1;
        bHasListItems = false;
        bIsListMessage = false;
        mContainedStatus = new ArrayList();
        mContainedStatus.add(new ConfigStatusData(code, msg, ex));
    }

    public ConfigStatus(ConfigStatusCode code, String msg)
    {
        this(code, msg, ((Throwable) (null)));
    }

    public ConfigStatus(ConfigStatusCode code, MsgObject msg)
    {
        this(code, msg, ((Throwable) (null)));
    }

    public ConfigStatus(ConfigStatusCode code, Throwable ex)
    {
        // An SQLException gets a prefix holding its SQL state and vendor code. For example, state
        // 42000, code 1064 and message "bad" give "java.sql.SQLException:
        // [SQLState=42000][ErrorCode=1064]bad". Other exceptions contribute just getMessage(), and
        // string concatenation turns a null message into "null".
        this(code, ((ex instanceof SQLException) ? (new StringBuilder()).append("java.sql.SQLException: [SQLState=").append(((SQLException) (ex)).getSQLState()).append("][ErrorCode=").append(((SQLException) (ex)).getErrorCode()).append("]").toString() : "") + ex.getMessage(), ex);
    }

    public ConfigStatus(ConfigStatusCode code, String message, String detailedMessage)
    {
        mReturnCode = -1;
        bHasListItems = false;
        bIsListMessage = false;
        mContainedStatus = new ArrayList();
        mContainedStatus.add(new ConfigStatusData(code, message, detailedMessage));
    }

    public ConfigStatus(ConfigStatusCode code)
    {
        this(code, ((String) (null)), ((Throwable) (null)));
    }

    /**
     * Builds an OK status with no message. Its entry counts as empty, so the first merge into this
     * status drops it.
     */
    public ConfigStatus()
    {
        this(ConfigStatusCode.OK);
    }

    /**
     * Folds the entry codes to the one with the largest getValue(), starting from the top entry.
     * Only a strictly greater value replaces the current one, so on ties the earlier entry wins;
     * for values 0, 2, 2 the first 2-valued code is returned.
     */
    public ConfigStatusCode getConfigStatusCode()
    {
        ConfigStatusCode code = getTopStatusData().getConfigStatusCode();
        for (Iterator iter = mContainedStatus.iterator(); iter.hasNext();)
        {
            ConfigStatusData d = (ConfigStatusData) iter.next();
            ConfigStatusCode otherCode = d.getConfigStatusCode();
            if (otherCode.getValue() > code.getValue())
            {
                code = otherCode;
            }
        }

        return code;
    }

    /**
     * Changes only the top entry, so getConfigStatusCode can still report a higher code held by a
     * later entry.
     */
    public void setConfigStatusCode(ConfigStatusCode code)
    {
        getTopStatusData().setConfigStatusCode(code);
    }

    /**
     * Writes one block per entry, with newlines between blocks. With two or more entries, each
     * non-empty entry text gets a running number and its localized code, as in "1. <code>: first";
     * the number advances only for non-empty text. Messages from the entry's exception chain, each
     * followed by a newline, replace the entry text.
     */
    public String getMessage()
    {
        StringBuffer finalMessage = new StringBuffer();
        boolean showCode = false;
        if (mContainedStatus.size() > 1)
        {
            showCode = true;
        }
        int msgNum = 1;
        for (Iterator iter = mContainedStatus.iterator(); iter.hasNext();)
        {
            ConfigStatusData data = (ConfigStatusData) iter.next();

            if (finalMessage.length() > 0)
            {
                finalMessage.append("\n");
            }
            String msg = data.getMessage(showCode);
            if (showCode && msg != null && msg.length() > 0)
            {
                finalMessage.append(msgNum);
                finalMessage.append(". ");
                msgNum++;
            }

            // Ends up holding the last chain message, and stays empty when getMessages adds
            // nothing. An empty value is the condition for falling back to the entry's own text
            // below.
            String message = new String();
            ArrayList list = new ArrayList();
            Throwable t = data.getException();
            getMessages(t, list);
            for (Iterator iter1 = list.iterator(); iter1.hasNext(); finalMessage.append("\n"))
            {
                message = (String) iter1.next();
                finalMessage.append(message);
            }

            if (message == null || message.length() == 0)
            {
                finalMessage.append(msg);
            }
        }

        return finalMessage.toString();
    }

    /**
     * Appends the messages of an exception cause chain to the list, outermost first. Only
     * VgnException links add text: the localized MsgObject, or getMessage() when that is absent,
     * and empty text is skipped. The other listed types only pass on to their nested cause. A null
     * argument, or a link of an unlisted type, ends the walk.
     */
    public static void getMessages(Throwable t, List list)
    {
        String msg = null;
        if (t instanceof VgnException)
        {
            MsgObject mo = ((VgnException) t).getMsgObject();
            if (mo != null)
            {
                msg = mo.localize();
            }
            if (msg == null && t != null)
            {
                msg = t.getMessage();
            }
            if (msg != null && msg.length() > 0)
            {
                list.add(msg);
            }
        }
        Throwable t2 = null;
        // The else-if order decides which accessor supplies the cause when a throwable matches
        // more than one test.
        if (t instanceof VgnException)
        {
            t2 = ((VgnException) t).getCausedByException();
        }
        else if (t instanceof RemoteException)
        {
            t2 = ((RemoteException) t).detail;
        }
        else if (t instanceof EJBException)
        {
            t2 = ((EJBException) t).getCausedByException();
        }
        else if (t instanceof NamingException)
        {
            t2 = ((NamingException) t).getRootCause();
        }
        else if (t instanceof VgnRemoveException)
        {
            t2 = ((VgnRemoveException) t).getCausedByException();
        }
        if (t2 != null)
        {
            getMessages(t2, list);
        }
    }

    /**
     * With one entry, returns that entry's MsgObject unchanged, which may be null. With several
     * entries, wraps the combined getMessage text in a StringMsgObject.
     */
    public MsgObject getMessageObject()
    {
        if (mContainedStatus.size() == 1)
        {
            return getTopStatusData().getMessageObject();
        }
        else
        {
            String finalMessage = getMessage();
            return new StringMsgObject(finalMessage);
        }
    }

    /**
     * A single entry yields only its own detailed text, with no number or code. With several
     * entries, the output starts with the localized "6" header, the getMessage summary, a blank
     * line and the "7" header, followed by each entry numbered and labelled.
     */
    public String getDetailedMessage()
    {
        StringBuffer finalMessage = new StringBuffer();
        boolean showCode = false;
        if (mContainedStatus.size() > 1)
        {
            showCode = true;
        }
        if (mContainedStatus.size() > 1)
        {
            finalMessage.append(ConfigStatusMsg.getMsgObject("6").localize());
            finalMessage.append("\n");
            String summary = getMessage();
            finalMessage.append(summary);
            finalMessage.append("\n\n");
            finalMessage.append(ConfigStatusMsg.getMsgObject("7").localize());
            finalMessage.append("\n");
        }
        int msgNum = 1;
        for (Iterator iter = mContainedStatus.iterator(); iter.hasNext();)
        {
            ConfigStatusData data = (ConfigStatusData) iter.next();

            // A newline is written only after at least one numbered entry has been emitted.
            if (msgNum > 1)
            {
                finalMessage.append("\n");
            }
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

    public void setMessage(String message)
    {
        // Replaces only the top entry's message, wrapping the text in the ConfigClientMsg object
        // keyed "1".
        getTopStatusData().setMessageObject(ConfigClientMsg.getMsgObject("1", message));
    }

    public String getFullMessage()
    {
        return getDetailedMessage();
    }

    public boolean hasMessage()
    {
        String msg = getMessage();
        if (msg != null && msg.length() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean hasDetailedMessage()
    {
        String msg = getDetailedMessage();
        if (msg != null && msg.length() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public String toString()
    {
        return getDetailedMessage();
    }

    public ConfigStatusData getTopStatusData()
    {
        return (ConfigStatusData) mContainedStatus.get(0);
    }

    /**
     * Returns the first entry that carries a formatted table, or the top entry when none does, so
     * callers always receive an entry.
     */
    public ConfigStatusData getFirstTableData()
    {
        ConfigStatusData data = getTopStatusData();
        for (Iterator iter = mContainedStatus.iterator(); iter.hasNext();)
        {
            ConfigStatusData d = (ConfigStatusData) iter.next();
            if (d.getFormattedTable() != null)
            {
                data = d;
                break;
            }
        }

        return data;
    }

    public void mergeStatus(ConfigStatus status)
    {
        mergeStatusAndCheck(status);
    }

    public ConfigStatusCode mergeStatusAndCheck(ConfigStatus status)
    {
        // Appends the other status's entry objects themselves, so both statuses then share them.
        // First it drops OK entries here that have neither a message nor a detailed message,
        // walking backwards so removals don't shift unvisited indexes. The other status's return
        // code always replaces this one, even when it is -1.
        ArrayList list = status.getContainedStatus();
        if (list.size() > 0)
        {
            for (int i = mContainedStatus.size() - 1; i >= 0; i--)
            {
                ConfigStatusData d = (ConfigStatusData) mContainedStatus.get(i);
                ConfigStatusCode code = d.getConfigStatusCode();
                if (code == ConfigStatusCode.OK && d.isEmpty())
                {
                    mContainedStatus.remove(i);
                }
            }

        }
        for (Iterator iter = list.iterator(); iter.hasNext();)
        {
            ConfigStatusData otherStatus = (ConfigStatusData) iter.next();
            mContainedStatus.add(otherStatus);
        }

        setReturnCode(status.getReturnCode());

        return getConfigStatusCode();
    }

    public boolean isError()
    {
        ConfigStatusCode code = getConfigStatusCode();
        // Compares the folded code from getConfigStatusCode by reference. The result therefore
        // depends on which entry has the largest value, not only on the top entry; isOK and
        // isWarning work the same way.
        if (code != null && code == ConfigStatusCode.ERROR)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isOK()
    {
        ConfigStatusCode code = getConfigStatusCode();
        if (code != null && code == ConfigStatusCode.OK)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isWarning()
    {
        ConfigStatusCode code = getConfigStatusCode();
        if (code != null && code == ConfigStatusCode.WARNING)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Writes the flag on the top entry only, while isFormattedMessage reports true when any entry
     * has it set.
     */
    public void setFormattedMessage(boolean val)
    {
        ConfigStatusData data = getTopStatusData();
        data.setFormattedMessage(val);
    }

    public boolean isFormattedMessage()
    {
        boolean isFormatted = false;
        for (Iterator iter = mContainedStatus.iterator(); iter.hasNext();)
        {
            ConfigStatusData d = (ConfigStatusData) iter.next();
            if (d.isFormattedMessage())
            {
                isFormatted = true;
                break;
            }
        }

        return isFormatted;
    }

    public boolean hasFormattedTable()
    {
        ConfigStatusData data = getFirstTableData();
        if (data.getFormattedTable() != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Writes to the top entry, but the readers return the first entry that has a table.
     */
    public void setFormattedTable(ConfigInfoBundle bundle)
    {
        ConfigStatusData data = getTopStatusData();
        data.setFormattedTable(bundle);
    }

    public ConfigInfoBundle getFormattedTable()
    {
        ConfigStatusData data = getFirstTableData();
        return data.getFormattedTable();
    }

    public void setRestartNodes(String restartNodes[])
    {
        // Stores the caller's array reference without copying it; setListItems does the same.
        mRestartNodes = restartNodes;
    }

    public String[] getRestartNodes()
    {
        return mRestartNodes;
    }

    public int getReturnCode()
    {
        return mReturnCode;
    }

    public void setReturnCode(int returnCode)
    {
        mReturnCode = returnCode;
    }

    public boolean isReturnCodeSet()
    {
        // The value -1 is the constructors' unset marker, and any other value, including one
        // copied in by a merge, counts as set.
        if (mReturnCode == -1)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public String[] getListItems()
    {
        return mListItems;
    }

    public void setListItems(String listItems[])
    {
        mListItems = listItems;
    }

    public void setHasListItems(boolean setList)
    {
        bHasListItems = setList;
    }

    public boolean getHasListItems()
    {
        return bHasListItems;
    }

    public boolean getIsListMessage()
    {
        return bIsListMessage;
    }

    public void setIsListMessage(boolean isListMessage)
    {
        bIsListMessage = isListMessage;
    }

    /**
     * Starts from the top entry's exception and code, then takes the exception of any entry with a
     * strictly higher code value; entries without an exception are skipped. If no such entry
     * exists, the top entry's exception is returned, which may be null.
     */
    public Throwable getCause()
    {
        ConfigStatusCode code = getTopStatusData().getConfigStatusCode();
        Throwable cause = getTopStatusData().getException();
        for (Iterator iter = mContainedStatus.iterator(); iter.hasNext();)
        {
            ConfigStatusData d = (ConfigStatusData) iter.next();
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
}
