package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;

import java.io.Serializable;
import java.util.Date;

/**
 * This class encapsulates information about the modification of an object.
 */
public class CMSObjectHistoryEntry implements Serializable
    , ITranslatableROJavaBean
{
    /**
     * Constructor, used to set initial values of the object.<p>
     * <code>inUserId</code> is the id of the user who did the modification.<br>
     * <code>inOperation</code> indicates the operation which was performed.<br>
     * <code>inTimestamp</code> is the date and time of the modfication.<br>
     * <code>inModCount</code> is modification counter for the object.
     */
    public CMSObjectHistoryEntry( String inUserId,
        String inOperation,
        Date inTimestamp,
        int inModCount )
    {
        // Values are stored as given, and nulls are allowed. The String getters turn a null into
        // "", and the timestamp is kept as is, even when null.
        userId_ = inUserId;
        operation_ = inOperation;
        timestamp_ = inTimestamp;
        modCount_ = inModCount;
    }

    /**
     * Returns the id of the user who did the modification.
     */
    public String getUserId()
    {
        // Because a null id reads as "", equals treats a null id and an empty id as the same.
        if (null == userId_)
        {
            return "";
        }
        return userId_;
    }

    /**
     * Indicates the operation which was performed.
     */
    public String getOperation()
    {
        if (null == operation_)
        {
            return "";
        }
        return operation_;
    }

    /**
     * Returns the date and time of the modfication.
     */
    public Date getTimestamp()
    {
        // This returns the stored Date itself, which may be null if null was passed in.
        return timestamp_;
    }

    /**
     * Returns the modification counter for the object.
     */
    public int getModCount()
    {
        return modCount_;
    }


    /**
     * Protected, default constructor.
     */
    protected CMSObjectHistoryEntry()
    {}


    /**
     * Protected, Sets the userId field of the object.
     *
     * @param inUserId User ID
     */
    protected void setUserId( String inUserId )
    {
        userId_ = inUserId;
    }


    /**
     * Protected, Sets the operation field of the object.
     *
     * @param inOperation Operation
     */
    protected void setOperation( String inOperation )
    {
        operation_ = inOperation;
    }


    /**
     * Protected, Sets the timestamp field of the object.
     *
     * @param inTimestamp Timestamp
     */
    protected void setTimestamp( Date inTimestamp )
    {
        timestamp_ = inTimestamp;
    }


    /**
     * Protected, Sets the modCount field of the object.
     *
     * @param inModCount Modification Counter
     */
    protected void setModCount( int inModCount )
    {
        modCount_ = inModCount;
    }


    /////
    // OVERRIDES java.lang.Object
    //
    public String toString()
    {
        // This prints the raw fields, so a null shows as null here while the getters return "".
        return "userid='" + userId_ + "' operation='" + operation_ +
            "' timestamp='" + timestamp_ + "' modCount='" + modCount_ + "'";
    }

    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        
        if (!(obj instanceof CMSObjectHistoryEntry))
        {
            return false;
        }
        
        CMSObjectHistoryEntry that = (CMSObjectHistoryEntry)obj;
        
        // Comparing through the getters makes null and "" match for user id and operation.
        if( false == that.getUserId().equals(getUserId()) )
        {
            return false;
        }
        if( false == that.getOperation().equals(getOperation()) )
        {
            return false;
        }
        Date thatTimestamp = that.getTimestamp();
        // A null timestamp equals only another null timestamp.
        if( thatTimestamp == null ? getTimestamp() != null : false == thatTimestamp.equals(getTimestamp()) )
        {
            return false;
        }
        if( that.getModCount() != getModCount() )
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result = getUserId().hashCode();
        result = 31 * result + getOperation().hashCode();
        Date timestamp = getTimestamp();
        result = 31 * result + (timestamp == null ? 0 : timestamp.hashCode());
        result = 31 * result + getModCount();
        return result;
    }

    ///
    // Fields
    //
    private String userId_ = null;
    private String operation_ = null;
    /**
     * An entry made with the default constructor starts with the time it was built. The
     * four-argument constructor replaces that, even with null.
     */
    private Date timestamp_ = new Date();
    private int modCount_ = 0;

}
