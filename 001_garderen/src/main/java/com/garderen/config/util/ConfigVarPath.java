package com.garderen.config.util;

/**
 * Build a ConfigVarPath from a string representation of a path.
 */
public class ConfigVarPath {
    private ConfigNodePath mNodePath;
    private String mVarName;

    /**
     * Construct a <code>ConfigVarPath</code> from a properly constructed file-system style string.
     * @param path The constructed path separated by '/' chars.
     */
    public ConfigVarPath(String path) {
        
        // Parse out a path and variable name
        //
        int lastSlash = path.lastIndexOf('/');
        // A path with no '/' sets neither field, so both stay null.
        if (lastSlash > 0) {
            String nodePath = path.substring(0,lastSlash);
            mNodePath = new ConfigNodePath(nodePath);
            // A trailing '/' gives an empty variable name.
            mVarName = path.substring(lastSlash+1, path.length());
        } else if (lastSlash == 0) {
            mNodePath = new ConfigNodePath("/");
            mVarName = path.substring(lastSlash+1, path.length());
        }
    }

    /**
     * Construct a <code>ConfigVarPath</code> from a <code>ConfigNodePath</code> and a Variable Name
     */
    public ConfigVarPath(ConfigNodePath nodePath, String varName) {
        // The node path is kept by reference, so later changes to it show up here.
        mNodePath = nodePath;
        mVarName = varName;
    }


    /**
     * Returns a String[] containing every part of the node path, longest first.
     * An example:
     * <pre>
     *     examine:
     *          /root/foo/bar/baz
     *
     *          return:
     *              String[0] = /root/foo/bar/baz
     *              String[1] = /root/foo/bar
     *              String[2] = /root/foo
     *              String[3] = /root
     *              String[4] = /
     * </pre>
     */
    public String[] getAllNodePaths() {

        return mNodePath.getAllNodePaths();
    }

    /**
     * Get the Node Path as a ConfigNodePath
     * @return ConfigNodePath
     */
    public ConfigNodePath getNodePath() {
        return mNodePath;
    }


    /**
     * Get the VarName as a String
     * @return String
     */
    public String getVarName() {
        return mVarName;
    }

    /**
     * Return back the full path separated by '/' characters.
     * @return Path of the node followed by the variable name.
     */
    public String getFullPath() {
        StringBuffer nodePath = new StringBuffer(mNodePath.getFullPath());
        // Avoids a double slash when the node path is "/": "/" with "var" gives "/var".
        if (!mNodePath.getFullPath().endsWith("/")) {
            nodePath.append('/');
        }
        nodePath.append(mVarName);
        return nodePath.toString();
    }

}
