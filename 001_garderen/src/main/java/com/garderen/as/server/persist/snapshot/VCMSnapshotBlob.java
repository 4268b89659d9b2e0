/*
 * Holds one ordinal-numbered chunk of snapshot data as text, and decodes that text back into bytes
 * on request through XMLBlobInputStream.
 */
package com.garderen.as.server.persist.snapshot;

import com.garderen.util.XMLBlobInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

public class VCMSnapshotBlob
{
    /**
     * Starts at -1 until setOrdinal is called.
     */
    private int    _ordinal = -1;
    private String _blobData;

    public int getOrdinal()
    {
        return _ordinal;
    }

    public void setOrdinal( int ordinal)
    {
        _ordinal = ordinal;
    }

    public String getBlobData()
    {
        return _blobData;
    }

    public void setBlobData( String blobData)
    {
        _blobData = blobData;
    }

    /**
     * Reads the decoded stream one byte at a time into a new array on each call; the blob text
     * must be set first, because a null string makes StringReader throw NullPointerException,
     * which is not caught.
     */
    public byte[] retrieveBlobData() 
    {
        byte[] content = null;        
        try
        {
            ByteArrayOutputStream   bytesOut = new ByteArrayOutputStream();
            XMLBlobInputStream is = new XMLBlobInputStream( new StringReader(this.getBlobData()));
            
            int iByte = 0;
            while( -1 != (iByte = is.read()))
            {
                bytesOut.write( iByte);
            }

            content = bytesOut.toByteArray();

        }
        catch( IOException e)
        {
            // unreadable blob data yields null
        }

        return content;
    }
}
