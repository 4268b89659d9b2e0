package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * CMSObjectNote is an object that type can be a property of an CMSObject.
 */
public class CMSObjectNote implements Serializable
  , ITranslatableJavaBean
{

    /**
     * The class version identifier for this Serializable class.
     */
    static final long serialVersionUID = 1047650006320677399L;

    /**
     * Version byte written ahead of the serialized fields.
     */
    static final int VERSION0 = 0;
    
    /**
     * Create an CMSObjectNote
     *
     * @param userId The id of the user who made the note
     * @param lastMod The last modified date of the note
     * @param note The note
     */
    public CMSObjectNote( String userId, Date lastMod, String note )
    {
        // The Date is stored as given, not copied, so later changes to the caller's Date show up
        // in this note.
        mUserId = userId;
        mLastModifiedDate = lastMod;
        mNote = note;
    }

    /**
     * Create an CMSObjectNote
     */
    public CMSObjectNote()
    { }

    /**
     * Get's the user id associated with a note
     */
    public String getUserId()
    {
        // A null user id reads as "", and equals relies on that.
        if (null ==mUserId)
        {
            return "";
        }
        return ( mUserId );
    }

    /**
     * Sets the user id associated with a note
     *
     * @param userId The user id associated with the note
     */
    public void setUserId( String userId )
    {
        mUserId = userId;
    }

    /**
     * Get's the last modified date associated with a note
     */
    public Date getLastModifiedDate()
    {
        // This returns the stored Date itself and may return null; the field is not replaced with
        // an empty value.
        return ( mLastModifiedDate );
    }

    /**
     * Sets the last modified date associated with a note
     *
     * @param date The last modified date
     */
    public void setLastModifiedDate( Date date )
    {
        mLastModifiedDate = date;
    }

    /**
     * Get's the text of the note
     */
    public String getNote()
    {
        // A null note reads as "", so a null note and an empty note compare equal.
        if (null == mNote)
        {
            return "";
        }
        return ( mNote );
    }

    /**
     * Set's the note
     *
     * @param note The note
     */
    public void setNote( String note )
    {
        mNote = note;
    }

    ////
    // SERIALIZATION SUPPORT

    /**
     * Write this object to the stream: a version byte first, then the
     * default serialized fields.
     */
     private void writeObject(ObjectOutputStream out) throws IOException
       {
         // The version byte must come before the default fields, because readObject consumes
         // exactly one byte at this position. Reordering the writes would break reading of streams
         // already written. write(int) keeps only the low 8 bits, so VERSION0 must stay within
         // 0..255.
         out.write(VERSION0);
         out.defaultWriteObject();
       }

    /**
     * Read in a previously written object: the version byte is read and
     * skipped, then the default serialized fields are read.
     */
     private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
       {
         // The byte is read and discarded, so no version is compared. It must still be read before
         // defaultReadObject so the fields line up.
         in.read();
         in.defaultReadObject();
       }
    
    /////
    // OVERRIDES java.lang.Object
    //
    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        
        if (!(obj instanceof CMSObjectNote))
        {
            return false;
        }
        
        CMSObjectNote that = (CMSObjectNote)obj;
        
        if( false == that.getUserId().equals(getUserId()) )
        {
            return false;
        }
        Date thatDate = that.getLastModifiedDate();
        // A null date equals only another null date.
        if( thatDate == null ? getLastModifiedDate() != null : false == thatDate.equals(getLastModifiedDate()) )
        {
            return false;
        }
        if( false == that.getNote().equals(getNote()) )
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result = getUserId().hashCode();
        Date date = getLastModifiedDate();
        result = 31 * result + ( date == null ? 0 : date.hashCode() );
        result = 31 * result + getNote().hashCode();
        return result;
    }

    public String toString()
    {
        // This uses the raw fields, so nulls print as null while the getters would return "".
        return "userid='" + mUserId + "' last mod date='" + mLastModifiedDate +
               "' note='" + mNote + "'";
    }

    /**
     * The id of the user who made the note
     */
    private String mUserId;
    /**
     * The date the note was last modified
     */
    private Date mLastModifiedDate;
    /**
     * The note
     */
    private String mNote;
}
