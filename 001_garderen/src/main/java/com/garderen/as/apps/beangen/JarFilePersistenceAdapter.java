package com.garderen.as.apps.beangen;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Writes each generated class as an entry of the jar file set with setFile. The jar is created
 * (replacing any earlier one) on the first entry and completed by close().
 */
public class JarFilePersistenceAdapter implements PersistenceAdapter
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(JarFilePersistenceAdapter.class);

    private File file;

    private JarOutputStream jar;

    public void setFile(File file)
    {
        this.file = file;
    }

    public void addEntry(String name, byte[] bytes) throws IOException
    {
        if (jar == null)
        {
            jar = new JarOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        }
        jar.putNextEntry(new JarEntry(name));
        jar.write(bytes);
        jar.closeEntry();
    }

    public void close()
    {
        if (jar != null)
        {
            try
            {
                jar.close();
            }
            catch (IOException e)
            {
                MsgObject mo = ClientApiMsg.getMsgObject("13");
                logger.warn(mo, e);
                jar = null;
                throw new RuntimeException(e);
            }
            jar = null;
        }
    }

    public void handleException(Exception ex)
    {
        MsgObject mo = ClientApiMsg.getMsgObject("13");
        logger.warn(mo, ex);
        throw new RuntimeException(ex);
    }
}
