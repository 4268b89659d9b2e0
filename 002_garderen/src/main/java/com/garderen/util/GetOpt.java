package com.garderen.util;

/**
 *
 * The GetOpt class allows the user to read "command-line" arguments,
 * which are given as an array of strings such as: -a 1 -b -c 2 -d -e
 * <p>
 * The arguments must be specified by a single dash (-) or forward
 * slash (/) followed by a letter. The arguments may be followed by
 * an optional argument, which must be separated by a space:
 * -a 1 -b -c 2.
 * <p>
 * Invoke the constructor, and then call nextArg() followed by
 * optArg() for each argument. nextArg() gets the specified argument.
 * If the current argument specified by the user is an argument that
 * is not expected, then it returns a '\0' character; otherwise it returns
 * the character name of the expected argument. optArg() gets
 * that argument's optional argument. If there is no optional
 * argument, then it returns null.
 * <p>
 * The expected arguments are specified in one String,
 * containing certain characters and a colon (:). If there is
 * a character in this expected argument string, then it will be
 * expected in the arguments. If there is a colon after that character,
 * then that argument is expected to have an optional argument.
 * <p>
 * The following example is one possible implementation:
 * <br><br>
 * void main(String strArgs[])
 * {
 * <br>&nbsp;&nbsp;&nbsp;:
 * <br>&nbsp;&nbsp;&nbsp;GetOpt theGetOpt = new GetOpt(strArgs,"ab:c:de");
 * <br>&nbsp;&nbsp;&nbsp;char cArg;
 * <br>&nbsp;&nbsp;&nbsp;String strOptArg;
 * <br>&nbsp;&nbsp;&nbsp;:
 * <br>&nbsp;&nbsp;&nbsp;while (cArg = theGetOpt.nextArg())
 * <br>&nbsp;&nbsp;&nbsp;{
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;strOptArg = theGetOpt.optArg();
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;if (!cArg)
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Invalid argument found. Print the commandline parameters and exit the application.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Print the valid arguments for this application.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Exit the Application
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;}
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;switch (cArg)
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;case 'a':
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Do this processing (argument "-a" )
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;break;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;case 'b':
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Do this processing (argument "-b" )
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Use strOptArg to get the optional argument
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;break;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;case 'c':
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Do this processing (argument "-c" )
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Use strOptArg to get the optional argument
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;break;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;case 'd':
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Do this processing (argument "-d" )
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;break;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;case 'e':
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// Do this processing (argument "-e" )
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;break;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;}
 * <br>&nbsp;&nbsp;&nbsp;}
 * <p>
 * }
 *
 */
public class GetOpt
{
  /**
   * The arguments received by the Java application, put into
   * an array and passed to the GetOpt object.
   */  
  private String[] m_vectStrArgs = new String[0];
  /**
   * The current argument (number in the m_vectStrArgs array
   * being processed by the user.
   */
  private int      m_nCurrentArg = 0;
  /**
   * A String containing allowable Flags, with a ':' character 
   * after each flag that is allowed its own argument.
   */
  private String   m_strExpectedArgs;
  /**
   * The current character expected in the arguments list.
   */
  private char     m_cArg;       
  /**
   * The optional argument for the current argument. If the
   * argument has no optional argument then this string
   * will be null.
   */
  private String   m_strOptionalArg;
  /**
   * True once an argument has been read that was not
   * a part of the expected arguments list.
   */
  private boolean  m_bInvalidArgFound = false;
  /**
   * This String contains the invalid arguments the class
   * read from the arguments list, concatenated together.
   * It is empty if no invalid argument has been read.
   */
  private String   m_strInvalidArg = "";

  /**
   * This private inner method checks to see if the next argument
   * is found in the set of expected args.
   * If so, it stores the switch in m_cArg and its optional argument
   * in m_strOptionalArg, moves to the next argument and returns true.
   * Else, it returns false.
   * @return true if argument is found
   *
   */
  private boolean isNextArgExpected()
  {
        // End of input returns false without marking anything invalid. nextArg() reports both this
        // and a rejected argument as '\0', and getInvalidArgFound() tells them apart.
        if ((m_vectStrArgs == null) || (m_nCurrentArg >= m_vectStrArgs.length))
        {
            return false;
        }

        String strArg = m_vectStrArgs[m_nCurrentArg];
        // An argument too short to carry a switch, such as "-" or "x", returns false without
        // advancing and without marking anything invalid.
        if ((strArg == null) || (strArg.length() < 2))
        {
            return false;
        }

        //  Check to see that the first character is a dash or slash.
        if ((strArg.charAt(0) == '-') || (strArg.charAt(0) == '/'))
        {
             // Check to see if the argument is an argument that was 
             //  expected by the user (if not then return value)
             boolean bExpected = false;
             // Only the second character is the switch and the rest is ignored, so "-abc" is read
             // as -a and "/b" as -b.
             char    cSwitch   = strArg.charAt(1);
             
             // If the user passed in no expected Args then there is              
             //  no reason to continue. Return an invalid arg.
             if ((m_strExpectedArgs == null) || (m_strExpectedArgs.length() == 0))
             {
                 m_bInvalidArgFound = true;

                 m_strInvalidArg = m_strInvalidArg + strArg;

                 return false;
             }

             int ix = 0;
             for (ix = 0; ix < m_strExpectedArgs.length(); ix++)
             {
                  if (cSwitch == m_strExpectedArgs.charAt(ix))
                  {
                      bExpected = true;

                      break;
                  }
             }
             
             if (!bExpected)
             {
                 // If the expected Arg was not found, then return false
                 //   and set the invalid arg flag. Append the unexpected
                 //   argument to strInvalidArg. (This means that
                 //   multiple unexpected arguments will be concatenated.
                 m_bInvalidArgFound = true;

                 // Invalid arguments are joined with no separator, so "-x" followed by "-y" gives
                 // "-x-y". The index is not advanced.
                 m_strInvalidArg = m_strInvalidArg + strArg;

                return false;
             }
            
             // If a switch that takes a value is the last argument, the check below returns false
             // without advancing or marking it invalid. nextArg() then gives '\0', and optArg()
             // keeps the value from the previous switch.
             m_cArg = cSwitch;

             // If the argument that was found is the last argument in the
             //   m_strExpectedArgs then it does not have an optional argument
             if (m_strExpectedArgs.length() <= ix+1)
             {
                 // Since this argument is not expected an optional argument,
                 //   incremement the count to the next argument            
                 m_strOptionalArg = null;
                 m_nCurrentArg++;

                 return true;
             }

             // If the next character after the required argument is a ':'
             //   then the argument is looking for an optional argument
             if (m_strExpectedArgs.charAt(ix+1) == ':')
             {
                 // Check to see if there are more arguments left.
                 if (m_nCurrentArg + 1 >= m_vectStrArgs.length)
                     return false;
            
                 // Now set the strOptionalArg to the next argument. 
                 m_strOptionalArg = m_vectStrArgs[m_nCurrentArg+1];

                 // Since this argument is looking for an optional argument,
                 //   incremement the count to the next argument by 2.
                 m_nCurrentArg += 2;
             }
             else
             {
                 // Since this argument is not expected an optional argument,
                 //   incremement the count to the next argument            
                 m_strOptionalArg = null;
                 m_nCurrentArg++;
             }

             return true;
    }
    else
    {
        // An argument not starting with '-' or '/' is marked invalid but not consumed, so parsing
        // stops there and getRemainingArgs() starts with it. Each further nextArg() call appends
        // the same argument to m_strInvalidArg again.
        m_bInvalidArgFound = true;

        m_strInvalidArg = m_strInvalidArg + strArg;

        return false;
    }
  }

  /**
   * The only constructor that can be in this object. If nothing
   *  is passed in then the arguments will be a zero-length String[].
   *
   * @param args The candidate arguments to be parsed.
   * @param argUsed The expected switch characters, each followed by
   *   ':' if it takes an optional argument.
   */
  public GetOpt(String[] args, String argUsed)
  {
    m_nCurrentArg = 0;

    m_strExpectedArgs = argUsed;

    // The arguments are copied, so later changes to the caller's array do not affect parsing. Null
    // becomes an empty array.
    if (args == null || args.length == 0)
    {
      m_vectStrArgs = new String[0];
    }
    else
    {
      m_vectStrArgs = new String[args.length];
      System.arraycopy(args, 0, m_vectStrArgs, 0, args.length);
    }
  }

  /**
   * Reads the next argument and moves past it if it is expected.
   *
   * @return The switch character, or '\0' if there is no valid next argument.
   */
  public char nextArg() { return isNextArgExpected() ? m_cArg : '\0'; }

  /**
   * If nextArg() was called before this method was 
   *   then return the m_strOptionalArg. 
   *
   * @return The optional argument.
   */ 
  public String optArg() { return m_strOptionalArg; }
  
  /**
   * Returns the index of the next argument to be read.
   *
   * @return the index of the current argument
   */
  public int getCurrentArgIndex()
  {
      // A switch and its value count together, so after "-b 5" the index has moved by 2.
      return m_nCurrentArg;
  }

  /**
   * Returns an array of arguments that remain unprocessed.
   *   As expected, if there are no more "remaining" then the
   *   returned array will be of length 0.
   *
   * @return A nice array of all arguments that remain unprocessed.
   */
  public String[] getRemainingArgs()
  {
      // Example: five arguments at index 3 give the last two. The index only moves over arguments
      // that exist, so n is never negative.
      int n = m_vectStrArgs.length - m_nCurrentArg;
      String[] remainingArgs = new String[n];
      System.arraycopy(m_vectStrArgs, m_nCurrentArg, remainingArgs, 0, n);
      return remainingArgs;
  }

  /**
   * This method will return true if this object found any
   * invalid argument options. If there are any, they can be
   * read in from the method getInvalidArg().
   *
   * @return True if an invalid argument option was found.
   */
  public boolean getInvalidArgFound() { return m_bInvalidArgFound; }

  /**
   * Returns the invalid arguments read so far.
   *
   * @return The invalid arguments specified by the user, concatenated together.
   */
  public String getInvalidArg() { return m_strInvalidArg; }
}
