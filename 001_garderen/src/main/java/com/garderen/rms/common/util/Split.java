package com.garderen.rms.common.util;

import java.util.LinkedList;

/**
 * The <code>Split</code> class allows you to break up a string into its component tokens.
 */

public class Split
{
	protected String m_String;
	protected String m_upperString = null;
	protected String m_Pattern;
	/**
	 * Index in m_String where the next token starts. It is length() + 1 once the string is used
	 * up; length() itself still leaves one empty token.
	 */
	protected int m_Pos;
	
	/**
	* Constructs a Split with the given tokenizing pattern
	*  @param item	String to be tokenized
	*  @param pattern String with which to tokenize
	* 
	*/
	public Split(String item, String pattern)
	{
		m_String = item;
		m_Pattern = pattern;
		m_Pos = 0;
	}

	/**
	* Constructs a Split with the default tokenizer of space
	*  @param item	String to be tokenized
	* 
	*/
	public Split(String item)
	{
		m_String = item;
		m_Pattern = " ";
		m_Pos = 0;
	}

	/**
	 * Return the string on which Split was constructed.
	 * @return	The original string
	 */
	public String getOriginalString()
	{
		return m_String;
	}
	
	/**
	* Returns the next token in the string.
	* @return	The next token.
	* @exception SplitException	Thrown when there are no more tokens.
	*/
	public String nextToken()
	throws SplitException
	{
		return nextToken(this.m_Pattern);
	}

	/**
	* Return the next token in the string (tokenizing on pattern).
	* @param pattern	String to break the text apart at.
	* @return	The next token in the string.
	* @throws SplitException	Thrown when there are no more tokens left.
	* 
	*/
	public String nextToken(String pattern)
	throws SplitException
	{
		if ( this.hasMoreTokens() )
		{
			String val;
			int pos = getStartNextToken(m_String, pattern);
			if ( pos != -1 )
			{
				val = m_String.substring( m_Pos, pos );
				// Skips past the delimiter. Splitting "a,b," on "," yields "a", "b" and a trailing
				// ""; an empty string yields one empty token.
				m_Pos = pos + pattern.length();
			}
			else
			{
				val = m_String.substring( m_Pos );
				// No delimiter is left, so the rest is the last token, and length() + 1 marks the
				// string as used up.
				m_Pos = m_String.length() + 1;
			}
			return val;
		}		
		else
		{
			throw new SplitException( "No More Tokens in string (pattern is '" + pattern + "')." );
		}
	}

	/**
	* Returns the next token in the string. Tokens are delimited based on the original trigger, but the case of the pattern
	* itself does not matter.
	* @return	The next token.
	* @exception SplitException	Thrown when there are no more tokens.
	*/
	public String nextTokenIgnoreCase()
	throws SplitException
	{
		return nextTokenIgnoreCase(this.m_Pattern);
	}

	/**
	* Returns the next token in the string. Tokens are delimited based on the pattern param, but the case of the pattern
	* itself does not matter.
	* @param pattern	The pattern to use to begin the next token.
	* @return	The next token.
	* @exception SplitException	Thrown when there are no more tokens.
	*/
	public String nextTokenIgnoreCase(String pattern)
	throws SplitException
	{
		// The upper-case copy is made once and reused; m_String never changes after construction.
		if ( m_upperString == null )
			m_upperString = m_String.toUpperCase();
		
		if ( hasMoreTokens() )
		{
			String val;
			// The match is found in the upper-case copy, but the token is cut from m_String and
			// keeps its original case.
			int pos = getStartNextToken(m_upperString, pattern.toUpperCase());
			if ( pos != -1 )
			{
				val = m_String.substring( m_Pos, pos );
				m_Pos = pos + pattern.length();
			}
			else
			{
				val = m_String.substring( m_Pos );
				m_Pos = m_String.length() + 1;
			}
			return val;
		}
		else
		{
			throw new SplitException( "No More Tokens in string (pattern is '" + pattern + "')." );	
		}
	}

	/**
	* Get the next token.
	* Prev token is tokenized but not incremented.
	* @return	The next token.
	*/
	public String getToken()
	throws SplitException
	{
		return getToken(this.m_Pattern);
	}

	/**
	* Get the next token.
	* Prev token is tokenized but not incremented.
	* @return	The next token.
	*/
	public String getToken( String pattern )
	throws SplitException
	{
		// Same search as nextToken, but m_Pos is left alone, so the next nextToken returns this
		// token again.
		if ( this.hasMoreTokens() )
		{
			int pos = getStartNextToken(m_String, pattern);
			if ( pos != -1 )
				return m_String.substring( m_Pos, pos );
			else
				return m_String.substring(m_Pos);
		}
		else
			throw new SplitException( "No More Tokens in string (pattern is '" + pattern + "')." );
	}

	protected int getStartNextToken(String item, String pattern)
	{
		// The search starts at m_Pos, so delimiters already passed are not found again.
		return item.indexOf( pattern, m_Pos );
	}

	/**
	* Tests if there are more tokens available from this tokenizer's string.
	* @return	<code>true</code> if there are more tokens; <code>false</code> if there are no more tokens.
	*/
	public boolean hasMoreTokens()
	{
		// m_Pos equal to length() still counts, which gives the trailing empty token after a final
		// delimiter.
		if ( m_Pos > m_String.length() )
			return false;
		else
			return true;
	}

	/**
	* Tests if more instance are available of the pattern.
    * @return	<code>true</code> if more pattern are available; <code>false</code> otherwise
	*/
	public boolean hasMorePattern()
	{
		return this.hasMorePattern(this.m_Pattern);
	}

	/**
	* Tests if more instance are available of the pattern.
	* @param pattern	Pattern to search for
	* @return	<code>true</code> if more pattern are available; <code>false</code> otherwise
	*/
	public boolean hasMorePattern(String pattern)
	{
		return hasMorePattern(m_String, pattern);
	}
	
	/**
	* Tests if more instance are available of the pattern delimited token (case does not matter).
    * @return	<code>true</code> if more pattern are available; <code>false</code> otherwise
	*/
	public boolean hasMorePatternIgnoreCase()
	{
		return this.hasMorePatternIgnoreCase(this.m_Pattern);
	}
	
	/**
	* Tests if more instance are available of the pattern (case does not matter).
	* @param pattern	Pattern to search for
	* @return	<code>true</code> if more pattern are available; <code>false</code> otherwise
	*/	
	public boolean hasMorePatternIgnoreCase(String pattern)
	{
		if ( m_upperString == null )
			m_upperString = m_String.toUpperCase();
		return hasMorePattern(m_upperString, pattern.toUpperCase());
	}
	
	/**
	 * True only if the pattern occurs at or after m_Pos; always false once the string is used up.
	 */
	private boolean hasMorePattern(String orig, String pattern)
	{
		if ( hasMoreTokens() )
		{
			int pos = getStartNextToken(orig, pattern);
			if ( pos != -1 )
				return true;
		}
		return false;
	}
	
	/**
	* Gets the remainder of the string, plus sets seek to end of string.
	* @return	The remainder of the string
	* @throws SplitException Thrown when there are no more tokens left.
	*/
	public String remainder()
	throws SplitException
	{
		// The substring is taken before finally moves m_Pos past the end, so the caller gets the
		// rest and later reads throw.
		if ( this.hasMoreTokens() )	
		try
		{
			return m_String.substring(m_Pos);
		}
		finally
		{
			m_Pos = m_String.length() + 1;
		}
		else
			throw new SplitException("No More Tokens in string - no remainder exists.");
	}

	/**
	* Gets the remainder of the string (does not affect the seek pointer.).
	* @return	The remainder of the string
	* @throws SplitException Thrown when there are no more tokens left.
	*/
	public String getRemainder()
	throws SplitException
	{
		// Unlike remainder, this leaves m_Pos where it is.
		if ( this.hasMoreTokens() )
			return m_String.substring(m_Pos);
		else
			throw new SplitException("No More Tokens in string - no remainder exists.");
	}


	// ---------------- Static convenience functions----------------
	
	/**
	* Static convenience function for tokenizing a string.
	* @param item The string to tokenize
	* @param pattern A specific deliminator string
	* @param pieces Maximum number of tokens to retrieve.
	* @return	Token List (not null)
	*/
	public static LinkedList tokenize(String item, String pattern, int pieces)
	{
		LinkedList results = new LinkedList();
		Split text = new Split(item, pattern);

		// A negative count parses the whole string; the hasMoreTokens check means nextToken does
		// not throw here.
		if (pieces < 0)  // full parse
		{
			while ( text.hasMoreTokens() )
			try
			{
				results.addLast( text.nextToken() );
			}
			catch(Exception e) {}
		}
		else
		{
			// Runs pieces + 1 times, so up to pieces + 1 tokens are taken: tokenize("a b c", " ",
			// 1) returns "a" and "b".
			for (int i = 0; i <= pieces; i++)
			{
				// just get x number of tokens..
				if ( text.hasMoreTokens() )
				try
				{
					results.addLast(text.nextToken());
				}
				catch(Exception e) {}
			}
			if (!text.hasMoreTokens())
				try
				{
					results.addLast(text.remainder());
				}
				catch(Exception e) {}
		}

		return results;
	}

	/**
	* Static convenience function for tokenizing a string.
	* Entire string is tokenized.
	* @param item The string to tokenize
	* @param pattern A specific deliminator string
	* @return	Token List (not null)
	*/
	public static LinkedList tokenize(String item, String pattern)
	{
		// -1 selects the full parse.
		return tokenize(item, pattern, -1);
	}

	/**
	* Static convenience function for tokenizing a string.
	* Entire string is tokenized.
	* @param item The string to tokenize
	* @return	Token List (not null)
	*/
	public static LinkedList tokenize(String item)
	{
		return tokenize(item, " ");
	}
}

// Split
