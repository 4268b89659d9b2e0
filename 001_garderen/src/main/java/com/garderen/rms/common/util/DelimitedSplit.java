package com.garderen.rms.common.util;

/**
 * Similar to a Split object except that it takes a start and end string
 * and will not split a delimited field into several values.
 */
public class DelimitedSplit extends Split {

	/**
	 * The start delimiter to use.
	 */
	protected String m_start;

	/**
	 * The end delimiter to use.
	 */
	protected String m_end;

	/**
	 * Constructor. 
	 * @param item Reference to string that we will split into substrings.
	 * @param pattern Pattern that indicates where boundaries between items are.
	 * @param start Pattern that indicates the start of an enclosed string.
	 * @param end Pattern that indicates the end of an enclosed string.
	 */
	public DelimitedSplit(String item,String pattern,String start,String end) {
		super(item,pattern);
		m_start = start;
		m_end = end;
	}

	/**
	 * Constructor. 
	 * @param item Reference to string that we will split into substrings.
	 * @param start Pattern that indicates the start of an enclosed string.
	 * @param end Pattern that indicates the end of an enclosed string.
	 */
	public DelimitedSplit(String item, String start, String end) {
		super(item);
		m_start = start;
		m_end = end;
	}

	/**
	 * Looks for the next boundary pattern, skipping over any that lie
	 * inside an enclosed string.
	 * @param item Item to look thru.
	 * @param pattern Pattern to seek out.
	 * @return The integer position of the first character of the next
	 * boundary pattern, or -1 if there is none.
	 */
	protected int getStartNextToken(String item, String pattern) {
		// Searches from m_Pos. Each enclosed string starting at or before the found pattern is
		// skipped whole, and the pattern is sought again after it. For item "a,(b,c),d" with
		// pattern ",", start "(", end ")" and m_Pos 2, the comma at 4 lies inside "(b,c)", so 7 is
		// returned.
		int pos = item.indexOf(pattern,m_Pos);
		if(pos != -1) {
			int substr;
			substr = item.indexOf(m_start,m_Pos);
			String sub;
			while( (substr != -1 ) && (substr <= pos) ) {
				sub = extractEnclosedString(item.substring(substr),m_start,m_end);
				// sub begins at substr, so substr + sub.length() is the first index past the
				// enclosed string.
				pos = item.indexOf(pattern,substr+sub.length());
				substr =item.indexOf(m_start,substr+sub.length());
			} 
		}
		return pos;
	}

	/**
	 * Extracts text from a string that is between some enclosing string
	 * @param val String to pull start and end string from.
	 * @param start The start string.
	 * @param end The end string. 
	 * @return The part of val from the first start string through its
	 * matching end string, or through the end of val if no end string matches.
	 */
	static public String extractEnclosedString(String val,String start,String end) {
		int firstStart = val.indexOf(start);
		int pos = firstStart + start.length();
		int sNext = val.indexOf(start,pos);
		int eNext = val.indexOf(end,pos);
		int len = val.length();
		// Nesting is counted: each start met before the next end pushes that end one match
		// further. "(a(b)c)d" with "(" and ")" returns "(a(b)c)".
		while( (pos < eNext) && (pos < len) ) {
			if(sNext != -1) {
				if(sNext < eNext) {
					sNext = val.indexOf(start,sNext + start.length());
					eNext = val.indexOf(end,eNext + end.length());
				} else {
					pos = eNext;
				}
			} else {
				pos = eNext;
			}
		} 
		// When no matching end exists, the rest of val from the first start is returned.
		if(eNext == -1) {
			return val.substring(firstStart);
		} else {
			pos = eNext+end.length();
		}

		return val.substring(firstStart,pos);

	}

}
