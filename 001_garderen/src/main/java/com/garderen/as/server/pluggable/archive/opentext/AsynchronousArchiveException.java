/*
 * An ApplicationException under the ARCHIVE error code reporting a failed background archive
 * attempt, whose factory getOne builds the message from a queued file.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveMsg;
import com.garderen.util.MsgObject;

import java.io.File;

public class AsynchronousArchiveException extends ApplicationException 
{
    public AsynchronousArchiveException(MsgObject msg, Throwable t) 
    {
        super(ASErrorCode.ARCHIVE, AsynchronousArchiveException.class.getName(), msg, t);
    }
    
    /**
     * Names the item from its stored attributes when the file can be read, otherwise uses the
     * file's name; the message also carries the absolute path and the cause's message. Any failure
     * while closing, including when reading failed and no item exists, is ignored.
     */
    public static AsynchronousArchiveException getOne(File file, Throwable t) 
    {
        ArchiveItem item = null;
        String itemName = null;

        try
        {
            item = ArchiveItem.read(file);
            itemName = item.getAttributes().getName();
        }
        catch (Exception ignore)
        {
            itemName = file.getName();
        }
        finally
        {
            try
            {
                item.close();
            }
            catch (Exception ignore)
            {
            }
        }

        String[] args = { itemName, file.getAbsolutePath(), t.getMessage() };
        
        MsgObject msg = ArchiveMsg.getMsgObject("5", args);
        
        return new AsynchronousArchiveException(msg, t);
    }
}
