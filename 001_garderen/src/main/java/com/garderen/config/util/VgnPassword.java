package com.garderen.config.util;

/**
 * This class is used to store passwords and retrieve the passwords from the
 * filelet.
 *
 * If the second character is a backspace, the password is made of the first
 * character followed by every second character starting at index 2, up to a
 * terminating '\0'. Otherwise the first half of the array is used.
 */

public class VgnPassword
{

  static private char passwordChars[] = {

      };

  static private String password = null;


  /**
   * GetP1 returns the password
   *
   * @return the password
   */
  static public String GetP1()
  {
    if (password == null)
    {

      int outLength = passwordChars.length / 2;
      if (passwordChars[1] == 8 /* \b */)
      {
        // We have a backspace marker in spot 1, strip out the filler chars
        int outSpot = 1;

        // The real characters are in every second spot starting at 2
        int spot = 2;
        while (passwordChars[spot] != 0)
        {
          passwordChars[outSpot] = passwordChars[spot];
          outSpot++;
          spot = spot + 2;
        }
        // 0 out the end of the chars
        passwordChars[outSpot] = 0;

        // Set the new length of the password
        outLength = outSpot;

      }
      password = new String(passwordChars, 0,  outLength);
    }

    return password;
  }
}
