/*
 * Writes each generated entry as a file under a root directory, creating missing parent
 * directories and marking each finished file read-only. A directory that cannot be created
 * surfaces as an IOException with a localized message. handleException logs and rethrows every
 * exception unchecked, so no failure is consumed.
 */
package com.garderen.as.apps.beangen;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FilePersistenceAdapter implements PersistenceAdapter
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(FilePersistenceAdapter.class);
    
    private File root;
    
    public FilePersistenceAdapter(File dir)
    {
        this.root = dir;
    }
    
    public void addEntry(String name, byte[] bytes) throws IOException
    {
        // A name with separators, such as "com/x/A.class", lands in root/com/x.
        File classFile = new File(root, name);

        File parent = classFile.getParentFile();
        if (!parent.exists() && !parent.mkdirs())
        {
            MsgObject mo = ClientApiMsg.getMsgObject(
                            "5", parent.getAbsolutePath());
            throw new IOException(mo.localize());
        }
        // A copy left read-only by an earlier run is removed before reopening it for writing.
        classFile.delete();
        OutputStream os = new BufferedOutputStream(new FileOutputStream(classFile));
        try
        {
            os.write(bytes);
        }
        finally
        {
            os.close();
            // Runs even when the write fails, so a partial file is also left read-only.
            classFile.setReadOnly();
        }
    }
    
    public void close()
    {
        //Nothing
    }
    
    public void handleException(Exception ex)
    {
        MsgObject mo = ClientApiMsg.getMsgObject(
                        "13");
        logger.warn(mo, ex);
        throw new RuntimeException(ex);
    }

}
