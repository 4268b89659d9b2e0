package com.garderen.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Enables traversal of unix-style path names
 * 
 */
public class Path
{
  /* standard path separator used to find elements */
  public static final String SEPARATOR = "/";

  /**
   * Holds non-empty elements only: StringTokenizer skips consecutive and edge separators, e.g.
   * "/a//b/" gives ["a", "b"].
   */
  private String[] mElement;

  public Path(String path)
  {
    this(path, SEPARATOR);
  }

  public Path(String path, String sepChar)
  {
    List temp = new ArrayList(16);
    // Each character of sepChar is a separate delimiter, not a multi-character separator.
    StringTokenizer tok = new StringTokenizer(path, sepChar);
    while (tok.hasMoreTokens())
    {
      temp.add(tok.nextToken());
    }
    mElement = new String[temp.size()];
    mElement = (String[]) temp.toArray(mElement);
  }

  /**
   * the number of elements
   */
  public int length()
  {
    return mElement.length;
  }

  /**
   * get one element. valid index values are 0 through length() - 1
   */
  public String getElement(int index)
  {
    return mElement[index];
  }

  /**
   * get the path from the root to the specified element
   */
  public String getElementPath(int index)
  {
    StringBuilder buf = new StringBuilder(128);
    // Always joins with "/", whatever sepChar split the path. For elements [a, b, c], index 1
    // gives "/a/b"; index -1 gives "".
    for (int i = 0; i <= index; ++i)
    {
      buf.append(SEPARATOR);
      buf.append(mElement[i]);
    }
    return buf.toString();
  }

  /**
   * get the sub path starting at the first element inclusive and stopping at the second element inclusive
   */
  public String getElementPath(int start, int end)
  {
    StringBuilder buf = new StringBuilder(128);
    for (int i = start; i <= end; ++i)
    {
      buf.append(SEPARATOR);
      buf.append(mElement[i]);
    }
    return buf.toString();
  }

  /**
   * get the path that specifies this resource
   */
  public String getFullPath()
  {
    // An empty path has no elements, so this asks for index -1 and returns "".
    return getElementPath(mElement.length - 1);
  }

  /**
   * get just the terminal element of this resource
   */
  public String getTerminalElement()
  {
    // Throws ArrayIndexOutOfBoundsException when there are no elements.
    return mElement[mElement.length - 1];
  }

  /**
   * get the path that specifies the parent resource or the empty string if there is none
   */
  public String getTerminalPath()
  {
    // With one element this asks for index -1 and returns "".
    return getElementPath(mElement.length - 2);
  }

  /**
   * Normalizes the given path.
   * <p>
   * Normalized paths: 1) have elements separated by '/' '\' is translated to '/'. 2) have no empty
   * elements '//' is collapsed to '/'. 3) have no trailing white space whitespace padding around path
   * elements is trimmed. 4) start with '/' unless they are very short or begin with a drive letter.
   * 
   * @param path
   *          not null.
   * @return the normalized path
   */
  public static String normalize(String path)
  {
    // translate '\' to '/'
    if (path.indexOf('\\') >= 0)
    {
      path = path.replace('\\', '/');
    }

    // only process if the path contains an empty element or whitespace;
    // combine by compressing '//'
    if (path.indexOf("//") >= 0 || path.indexOf(' ') >= 0 || path.indexOf('\t') >= 0)
    {
      StringBuilder buf = new StringBuilder(512);

      // The rebuilt path has no leading '/'; the final step restores it. For example, " a // b "
      // becomes "a/b" and then "/a/b".
      StringTokenizer tok = new StringTokenizer(path, "/");
      while (tok.hasMoreTokens())
      {
        // Trimming drops elements made only of spaces or tabs.
        String token = tok.nextToken().trim();
        if (token.length() > 0)
        {
          if (buf.length() > 0)
          {
            buf.append("/");
          }
          buf.append(token);
        }
      }

      path = buf.toString();
      if (path.length() == 0)
      {
        // Input made only of separators and whitespace, e.g. "//", becomes "/".
        path = "/";
      }
    }

    // remove the trailing "/", if present (also avoids the case where path = "/" -> "" ).
    if (path.length() > 1 && path.charAt(path.length() - 1) == '/')
    {
      // The length check keeps "/" from becoming "".
      path = path.substring(0, path.length() - 1);
    }

    // lastly, prepend the path with '/' unless already present or a drive letter path.
    if (path.length() > 2 && ('/' != path.charAt(0) && ':' != path.charAt(1)))
    {
      // Paths of length 2 or less stay unprefixed, e.g. "ab". A ':' in the second position keeps
      // drive paths such as "c:/x" as they are. "abc" becomes "/abc".
      path = "/" + path;
    }

    return path;
  }
}
