/*
 * Splits a slash-separated node path into components and cumulative prefixes, and derives the
 * parent path and all ancestor paths from them. setPath fills both lists; appendPathComponent
 * later extends only the full path and component list, and getBasePath caches its first result,
 * while clone reparses the full path into fresh lists.
 */
package com.garderen.config.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.StringTokenizer;

public class ConfigNodePath {
    private StringBuffer mFullPath;
    private StringBuffer mBasePath;
    private ArrayList mPathComponents;
    private ArrayList mPathSubComponents;

    public ConfigNodePath(String path) {
        setPath(path);
    }

    /**
     * Leaves both lists empty with no "/" root, so getLastPathComponent throws
     * IndexOutOfBoundsException until setPath is called.
     */
    public ConfigNodePath() {
        mFullPath = new StringBuffer();
        mBasePath = new StringBuffer();
        mPathComponents = new ArrayList();
        mPathSubComponents = new ArrayList();
    }

    public void setPath(String path) {
        mFullPath = new StringBuffer(path);
        mBasePath = new StringBuffer();
        mPathComponents = new ArrayList();
        mPathComponents.add("/");
        mPathSubComponents = new ArrayList();
        mPathSubComponents.add("/");

        StringBuffer subPath = new StringBuffer();

        // Empty tokens are skipped, so "/root//foo/" gives the components ["/", "root", "foo"] and
        // sub-components ["/", "/root", "/root/foo"].
        StringTokenizer st = new StringTokenizer(path,"/");
        while (st.hasMoreTokens()) {
            String pathComponent = st.nextToken();
            mPathComponents.add(pathComponent);

            subPath.append('/');
            subPath.append(pathComponent);
            mPathSubComponents.add(subPath.toString());
        }
    }

    public String getFullPath() {
        return mFullPath.toString();
    }

    public Iterator getPathComponents() {
        return mPathComponents.iterator();
    }

    public Iterator getPathSubcomponents() {
        return mPathSubComponents.iterator();
    }

    /**
     * For /root/foo/bar the loop builds "/root/foo/" and drops the trailing slash, giving
     * /root/foo; for /root only "/" is built and kept. The path "/" yields an empty string,
     * recomputed on each call because the cache test is on length.
     */
    public String getBasePath() {
        if (mBasePath.length()==0) {
            for (int pathIdx=0; pathIdx < mPathComponents.size()-1; pathIdx++) {
                mBasePath.append((String)mPathComponents.get(pathIdx));
                if (pathIdx > 0) {
                    mBasePath.append('/');
                }
            }
            if (mBasePath.length() > 1) {
                mBasePath.setLength(mBasePath.length()-1);
            }
        }

        return mBasePath.toString();
    }

    public String getLastPathComponent() {
        return (String)mPathComponents.get(mPathComponents.size()-1);
    }

    public String getLastSubPathComponent() {
        return (String)mPathSubComponents.get(mPathSubComponents.size()-1);
    }

    /**
     * For the path "/" the list holds only "/", so that entry is returned instead of indexing at
     * -1.
     */
    public String getPrevSubPathComponent() {
        if (mPathSubComponents.size()-2 < 0) {
            return (String)mPathSubComponents.get(0);
        }
        return (String)mPathSubComponents.get(mPathSubComponents.size()-2);
    }

    public String[] getAllNodePaths() {
        /* 
           examine:
                /root/foo/bar 

           return:
                String[0] = /root/foo/bar 
                String[1] = /root/foo 
                String[2] = /root 
                String[3] = /
        */

        ArrayList nodePaths = new ArrayList();
        StringBuffer currentPath = new StringBuffer();

        Iterator iter = getPathComponents();
        int n = 0;
        while (iter.hasNext()) {
            String component = (String)iter.next();
            currentPath.append(component);
            nodePaths.add(currentPath.toString());
            // No slash follows the first component because it is already "/".
            if (n > 0) {
                if (iter.hasNext()) {
                    currentPath.append('/');
                }
            }
            n++;
        }

        Collections.reverse(nodePaths);

        String[] paths = new String[nodePaths.size()];
        paths = (String[])nodePaths.toArray(paths);
        return paths;
    }

    /**
     * Appending "bar" to "/" gives "/bar", not "//bar".
     */
    public void appendPathComponent(String path) {
        if (mFullPath.length() == 0 || mFullPath.charAt(mFullPath.length()-1) != '/') {
            mFullPath.append('/');
        }
        mFullPath.append(path);
        mPathComponents.add(path);
    }

    @Override
    public Object clone() {
        ConfigNodePath nodePath = new ConfigNodePath(mFullPath.toString());

        return nodePath;
    }
}
