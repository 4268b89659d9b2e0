/*
 * Collects name/value pairs in memory and writes them as an environment script with one assignment
 * per line. The constructor fixes the target as path/env plus ".bat" on Windows or ".sh"
 * elsewhere, and getPropertySetting uses the same OS check to choose between "SET name=value" and
 * "name=value". save() writes that file, while getBytes() renders the same text into memory.
 */
package com.garderen.config.util;

import com.garderen.util.OSInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Environment script (env.bat or env.sh) holding name=value settings.
 */
public class EnvFile implements Serializable {
    /**
     * Get the file name
     */ 
    public String getFileName ()
    {
        return mFileName;
    }
    
    public EnvFile(String path)
    {
        super();

        // For example, path "/opt/app" on a non-Windows system gives "/opt/app/env.sh".
        mFileName = path + File.separatorChar + ENV_FILENAME;

        OSInfo info = OSInfo.getOSInfo();                      
        if( info.isWin())
        {
            mFileName += ".bat";
        }
        else
        {
            mFileName += ".sh";
        }
        
        mMap = new HashMap();
    }
    
    public void addProperty( String name, String value )
    {
        // Adding a name again replaces its earlier value; since the map is a HashMap, output order
        // does not follow insertion order.
        mMap.put(name,value);
    }
    
    private String getPropertySetting( String name, String value)
    {
        OSInfo info = OSInfo.getOSInfo();
        if( info.isWin())
        {
            // Name and value are concatenated as given, with no quoting or escaping.
            return "SET "+name+"="+value;
        }
        else
        {
            return name+"="+value;
        }
    }
    
    public byte[] getBytes()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Uses the same rendering as save(), but collects the output in a byte array instead of a
        // file.
        save(bos);
        byte[] bytes = bos.toByteArray();
        return bytes;
    }
    
    public void save() throws FileNotFoundException
    {
        File f = new File(mFileName);
        // The file is created or truncated; FileNotFoundException is thrown if its directory does
        // not exist.
        save(new FileOutputStream(f));
    }
    
    public void save(OutputStream os)
    {
        PrintWriter pw = new PrintWriter( new BufferedOutputStream(os));
        Iterator iter = mMap.keySet().iterator();
        while( iter.hasNext() )
        {
            String key = (String) iter.next();
            String value = (String) mMap.get(key);
            String propString = getPropertySetting(key,value);
            
            pw.println(propString);
        }
        pw.flush();
        // Closing the PrintWriter also closes the passed stream, so a caller's stream cannot be
        // written to afterwards.
        pw.close();
    }
    
    public static final String ENV_FILENAME = "env";
    
    private HashMap mMap;
    private String  mFileName;

}
