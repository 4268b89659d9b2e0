package com.garderen.util;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Decodes the XML entity references &amp;amp; &amp;lt; &amp;gt; &amp;quot;
 * and &amp;apos; (and, when the version is greater than zero, &amp;#91; and
 * &amp;#93;) from a character stream.
 * <p>
 * 
 * It is a state machine that buffers the characters of a possible entity
 * reference and returns either the decoded character or the buffered
 * characters unchanged.
 */

public class XMLDecoder
{
	// decoder states
	private static final int EMPTY = 0;

	private static final int AMP = 1;

	private static final int AMPA = 2;

	private static final int AMPAM = 3;

	private static final int AMPAMP = 4;

	private static final int AMPL = 5;

	private static final int AMPLT = 6;

	private static final int AMPG = 7;

	private static final int AMPGT = 8;

	private static final int POP = 9;

	private static final int EOF = 10;

	private static final int AMPQ = 11;

	private static final int AMPQU = 12;

	private static final int AMPQUO = 13;

	private static final int AMPQUOT = 14;

	private static final int AMPAP = 15;

	private static final int AMPAPO = 16;

	private static final int AMPAPOS = 17;

	private static final int AMPLB = 18;

	private static final int AMPLB9 = 19;

	private static final int AMPLB91 = 20;

	private static final int AMPLB93 = 21;

	private int mState = EMPTY;

	/**
	 * Holds the characters of a partial reference. At most six are held, e.g. "&quot" plus one
	 * more character.
	 */
	private Deque<Character> mQueue = new ArrayDeque<Character>();

	private Reader mIn;

	private int mVersion = 0;

	/**
	 * Constructs a decoder reading from the given stream.
	 * 
	 * @param in
	 *            the raw escaped character stream
	 * @param version
	 *            when greater than zero, &amp;#91; and &amp;#93; are decoded
	 *            as well
	 */

	public XMLDecoder(Reader in, int version)
	{
		mIn = in;
		mState = EMPTY;
		mQueue.clear();
		mVersion = version;

	} // XMLDecoder()

	private
		int
		getChar()
			throws IOException
	{
		// no source stream
		if (mIn == null)
		{
			return -1; // finished

		} // if

		return(mIn.read());

	} // getChar()

	/**
	 * Returns the next decoded character, or -1 at the end of the stream.
	 */

	public
		int
		getNext()
			throws IOException
	{
		// no source stream
		if (mIn == null)
		{
			return -1; // finished

		} // if
		
		while (true)
		{
			switch (mState)
			{
				// EMPTY and all mid-reference states fall through to read the next character.
				case EMPTY:
				{
					break;

				} // EMPTY

				case POP:
				{
					if (mQueue.isEmpty())
					{
						mState = EMPTY;
						break;

					} // if

					// characters are pushed at the front, so the oldest is at the end
					return (mQueue.removeLast());

				} // POP

				// Once reached, EOF is permanent; later calls return -1 without reading.
				case EOF:
				{
					return -1;

				} // EOF

				default:
				{
					break;

				} // default

			} // switch

			int ic = getChar();

			// At end of input a partial reference such as "&am" is still returned through POP. EOF
			// is set only once nothing is buffered.
			if (ic == -1)
			{
				if (mState == EMPTY)
				{
					mState = EOF;
				} // if
				else
				{
					mState = POP;
				} // else
				continue;

			} // if

			char c = ((char)ic);

			switch (mState)
			{
				case EMPTY:
				{
					// Only '&' starts buffering; any other character is returned at once.
					if (c == '&')
					{
						mQueue.push(c);
						mState = AMP;
						continue;

					} // if

					else
					{
						return(c);

					} // else

				} // case EMPTY

				case AMP:
				{
					// The mismatching character stays in the queue, so "&x" comes back as '&' then
					// 'x'. An '&' that ends a failed match is emitted as a literal, not taken as a
					// new start: "&&amp;" decodes to "&&amp;".
					mQueue.push(c);

					if (c == 'a')
					{
						mState = AMPA;
						continue;

					} // if

					else if (c == 'l')
					{
						mState = AMPL;
						continue;

					} // else-if

					else if (c == 'g')
					{
						mState = AMPG;
						continue;

					} // else-if

					else if (c == 'q')
					{
						mState = AMPQ;
						continue;

					} // else-if

					else if (c == '#')
					{
						mState = AMPLB;
						continue;

					} // else-if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMP

				case AMPA:
				{
					mQueue.push(c);

					if (c == 'm')
					{
						mState = AMPAM;
						continue;

					} // if

					else if (c == 'p')
					{
						mState = AMPAP;
						continue;

					} // else-if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPA

				case AMPAM:
				{
					mQueue.push(c);

					if (c == 'p')
					{
						mState = AMPAMP;
						continue;

					} // if
					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPAM

				case AMPAMP:
				{
					mQueue.push(c);

					if (c == ';')
					{
						// On ';' the buffered characters are replaced by the single decoded
						// character, which POP then returns.
						mQueue.clear();
						mQueue.push('&');

					} // if

					// Without ';' the whole sequence, including the last character read, is
					// returned verbatim, e.g. "&ampx" stays "&ampx".
					mState = POP;
					continue;

				} // case AMPAMP

				case AMPL:
				{
					mQueue.push(c);

					if (c == 't')
					{
						mState = AMPLT;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPL

				case AMPLT:
				{
					mQueue.push(c);

					if (c == ';')
					{
						mQueue.clear();
						mQueue.push('<');

					} // if

					mState = POP;
					continue;

				} // case AMPLT

				case AMPG:
				{
					mQueue.push(c);

					if (c == 't')
					{
						mState = AMPGT;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPG

				case AMPGT:
				{
					mQueue.push(c);

					if (c == ';')
					{
						mQueue.clear();
						mQueue.push('>');

					} // if

					mState = POP;
					continue;

				} // case AMPGT

				case AMPQ:
				{
					mQueue.push(c);

					if (c == 'u')
					{
						mState = AMPQU;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPQ

				case AMPQU:
				{
					mQueue.push(c);

					if (c == 'o')
					{
						mState = AMPQUO;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPQU

				case AMPQUO:
				{
					mQueue.push(c);

					if (c == 't')
					{
						mState = AMPQUOT;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPQUO

				case AMPQUOT:
				{
					mQueue.push(c);

					if (c == ';')
					{
						mQueue.clear();
						mQueue.push('\"');

					} // if

					mState = POP;
					continue;

				} // case AMPQUOT

				case AMPAP:
				{
					mQueue.push(c);

					if (c == 'o')
					{
						mState = AMPAPO;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPAP

				case AMPAPO:
				{
					mQueue.push(c);

					if (c == 's')
					{
						mState = AMPAPOS;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPAPO

				case AMPAPOS:
				{
					mQueue.push(c);

					if (c == ';')
					{
						mQueue.clear();
						mQueue.push('\'');

					} // if

					mState = POP;
					continue;

				} // case AMPAPOS

				case AMPLB:
				{
					mQueue.push(c);

					// With version 0 "&#" never decodes, so "&#91;" passes through as five
					// characters.
					if ((mVersion > 0) && (c == '9'))
					{
						mState = AMPLB9;
						continue;

					} // if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPLB

				case AMPLB9:
				{
					mQueue.push(c);

					// Only 91 and 93 are recognized; "&#92;" passes through unchanged.
					if (c == '1')
					{
						mState = AMPLB91;
						continue;

					} // if

					else if (c == '3')
					{
						mState = AMPLB93;
						continue;

					} // else-if

					else
					{
						mState = POP;
						continue;

					} // else

				} // case AMPLB9

				case AMPLB91:
				{
					mQueue.push(c);

					if (c == ';')
					{
						mQueue.clear();
						mQueue.push('[');

					} // if

					mState = POP;
					continue;

				} // case AMPLB91

				case AMPLB93:
				{
					mQueue.push(c);

					if (c == ';')
					{
						mQueue.clear();
						mQueue.push(']');

					} // if

					mState = POP;
					continue;

				} // case AMPLB93

			} // switch

		} // while

	} // getNext()
}
