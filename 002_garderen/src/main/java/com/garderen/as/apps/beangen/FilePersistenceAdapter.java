/*
 * Writes each entry's bytes to a file under a root directory, using the entry name as a relative
 * path, and marks the file read-only afterwards. close has nothing to release, and handleException
 * logs a warning and then rethrows the exception as unchecked.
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

/**
 * A {@link PersistenceAdapter} that stores the entries as regular files.
 * 
 */
public class FilePersistenceAdapter
    implements PersistenceAdapter
{
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(FilePersistenceAdapter.class);

    private File root;

    public FilePersistenceAdapter(File dir)
    {
        root = dir;
    }

    public void addEntry(String name, byte[] bytes) throws IOException
    {
        // With root 'classes' and name 'com/a/B.class', the file is classes/com/a/B.class, and
        // classes/com/a is created if missing; if it cannot be created, an IOException is thrown.
        File classFile = new File(root, name);
        File parent = classFile.getParentFile();

        if (!parent.exists() && !parent.mkdirs())
        {
            MsgObject mo = ClientApiMsg.getMsgObject("5", parent
                    .getAbsolutePath());
            throw new IOException(mo.localize());
        }

        // Deleted first because a read-only file left by an earlier write cannot be reopened for
        // writing.
        classFile.delete();

        OutputStream os = new BufferedOutputStream(new FileOutputStream(
                classFile));

        try
        {
            os.write(bytes);
        }
        finally
        {
            os.close();
            // Runs even when the write fails, after the stream has been closed.
            classFile.setReadOnly();
        }
    }

    public void close()
    {
    }

    public void handleException(Exception ex)
    {
        MsgObject mo = ClientApiMsg.getMsgObject("13");
        logger.warn(mo, ex);
        throw new RuntimeException(ex);
    }
}
