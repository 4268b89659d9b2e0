package com.garderen.config.util;

import com.garderen.config.client.common.ConfigException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Class ConfigAgentRegistry provides methods to manage the contents
 * of the registry file.
 */
public class ConfigAgentRegistry
{

    /** Path and filename of the registry file */
    private String mFileName;
    /** HashMap of registry entries; the keys are the config file ids */
    private HashMap mEntries;
    /** ArrayList of registry comments */
    private ArrayList mComments;

    /**
     * Construct a new Registry object.
     * @param installDir the full path of the folder where the vignette
     *        applications will be installed
     * @exception ConfigException when an error occurs reading the
     *            registry file
     */
    public ConfigAgentRegistry(String installDir) throws ConfigException
    {

        // The registry always lives at <installDir>/lib/cfgreg.dat. A missing file surfaces as an
        // IOException wrapped in ConfigException.
        mFileName = installDir + File.separatorChar + "lib" +
        File.separatorChar + "cfgreg.dat";
        mEntries = new HashMap();
        mComments = new ArrayList();

        try
        {
            File f = new File(mFileName);
            InputStreamReader fr = new InputStreamReader(new FileInputStream(f), "8859_1");
            BufferedReader br = new BufferedReader(fr);

            String line = br.readLine();

            String cfgFile = null;
            String cfgId = null;

            while(null != line){
                if(line.startsWith("#")){
                    // Comment lines are kept so that save() can write them back.
                    mComments.add(line);
                } else {
                    int i = line.lastIndexOf("#");
                    if(i > 0){
                        cfgId = line.substring(i + 1, line.length());

                        cfgFile = line.substring(0, i);
                    } else {
                        cfgId = line;
                        cfgFile = "";
                    }
                    mEntries.put(cfgId, cfgFile);
                }
                line = br.readLine();
            }
            br.close();
        }
        catch (IOException ex)
        {
            throw new ConfigException(ex);
        }

    }

    /**
     * Obtain the config file ids contained in the registry.
     * @return a String array of file ids contained in the registry
     */
    public String[] getConfigIds()
    {
        String[] cfgIds = new String[mEntries.size()];
        // Ids come back in HashMap order, not file order.
        return (String[])mEntries.keySet().toArray(cfgIds);
    }

    /**
     * Obtain the config file path of a given config file id.
     * @param cfgId a String representing the config file id
     * @return a String representing the config file path
     */
    public String getConfigFile(String cfgId)
    {
        return (String) mEntries.get(cfgId);
    }

    /**
     * Remove an entry from the registry
     * @param cfgId a String representing the config file id
     * @exception ConfigException when an error occurs updating the
     *            registry
     */
    public boolean remove(String cfgId) throws ConfigException
    {
        boolean removed = (mEntries.remove(cfgId) != null);
        // The file is rewritten even when the id was not present.
        save();
        return removed ;
    }

    /**
     * Add an entry to the registry, duplicates will not be added
     * @param cfgFile a String representing the path to the config file
     * @param cfgId a String representing the config file id
     * @exception ConfigException when an error occurs updating the
     *            registry
     */
    public boolean add(String cfgFile, String cfgId) throws ConfigException
    {
        // An existing id is not duplicated, but its path is replaced by cfgFile and false is
        // returned.
        boolean added = (mEntries.put(cfgId, cfgFile) == null);
        save();
        return added;
    }

    /**
     * Write changes to the registry file.
     * @exception ConfigException when an error occurs updating the
     *            registry
     */
    private void save() throws ConfigException
    {

        try
        {

            File f = new File(mFileName);

            FileOutputStream out = new FileOutputStream(f);
            try
            {

            // The file is written as ISO-8859-1.
            OutputStreamWriter writer = new OutputStreamWriter(out, "8859_1");
            BufferedWriter awriter = new BufferedWriter(writer);

            // All comments are written first and the entries after them in HashMap order, so the
            // original line order and the placement of comments among entries are lost. Each entry
            // is written as e.g. "a.cfg#app1".
            Iterator commentIter = mComments.iterator();
            while(commentIter.hasNext()){
                String line = (String)commentIter.next();
                awriter.write(line);
                awriter.newLine();
            }

            Iterator cfgIdIter = mEntries.keySet().iterator();

            while(cfgIdIter.hasNext()){

                String cfgId = (String) cfgIdIter.next();
                String cfgFile = getConfigFile(cfgId);
                awriter.write("".equals(cfgFile) ? cfgId : cfgFile + "#" + cfgId);

                awriter.newLine();
            }
            awriter.flush();
            awriter.close();
            }
            finally
            {
                out.close();
            }

        }
        catch (IOException ex)
        {
            throw new ConfigException(ex);
        }
    }
}
