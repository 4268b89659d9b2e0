/*
 * Decodes XML character entities in a pull fashion: each getNext call reads from the Reader one
 * character at a time and walks a state machine through the known entity spellings. Characters of
 * a possible entity are held in a CharQueue. When the closing ';' matches, the held characters are
 * replaced by the one decoded character. On a mismatch or at end of input, the state becomes POP
 * and the held characters are returned in read order before reading resumes. mState and the queue
 * carry a partial match from one call to the next.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads characters from a Reader and decodes the entities &amp;amp; &amp;lt; &amp;gt;
 * &amp;quot; &amp;apos; and, for a version above 0, &amp;#91; and &amp;#93;.
 * Unrecognized sequences are passed through unchanged.
 */
public
class XMLDecoder {
	/**
	 * Each state after EMPTY names the prefix matched so far, e.g. AMPQU means "&qu" is held; POP
	 * means the queue is being drained, and EOF is final.
	 */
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
	
	/**
	 * Kept between getNext calls, so a match can span several calls.
	 */
	private int mState = EMPTY;
	private CharQueue mQueue = new CharQueue();
	private Reader mIn;
	private int mVersion = 0;

/**
 * Starts in EMPTY with an empty queue; a version above 0 also enables "&#91;" and "&#93;".
 */
public
XMLDecoder(Reader in, int version) {
	mIn = in;
	mState = EMPTY;
	mQueue.clear();
	mVersion = version;
}

/**
 * A null Reader reads as end of input.
 */
private
int getChar() throws IOException {
	if (null == mIn) {
		return -1;
	}
	return mIn.read();
}

public
int getNext() throws IOException {
	if (null == mIn) {
		return -1;
	}

	// Each pass first drains the queue or stops at EOF, then reads one character and advances the
	// match.
	while (true) {
		switch (mState) {
			case POP:
				// Once drained, clear resets both indexes to zero so the next match starts at the
				// front of the array.
				if (mQueue.empty()) {
					mQueue.clear();
					mState = EMPTY;
				} else {
					return mQueue.pop();
				}
				break;

			case EOF:
				return -1;

			default:
				break;
		}

		int ic = getChar();

		// Input ending mid-entity flushes the partial prefix, e.g. a trailing "&am" yields '&',
		// 'a', 'm'; the state then returns to EMPTY, and the next read of -1 moves it to EOF.
		if (ic == -1) {
			if (mState == EMPTY) {
				mState = EOF;
			} else {
				mState = POP;
			}
			continue;
		}

		char c = (char)ic;

		switch (mState) {
			case EMPTY:
				// The '&' is held rather than returned until it is known whether an entity
				// follows.
				if (c == '&') {
					mQueue.push(c);
					mState = AMP;
				} else {
					return c;
				}
				break;

			case AMP:
				mQueue.push(c);

				if (c == 'a') {
					mState = AMPA;
				} else if (c == 'l') {
					mState = AMPL;
				} else if (c == 'g') {
					mState = AMPG;
				} else if (c == 'q') {
					mState = AMPQ;
				} else if (c == '#') {
					mState = AMPLB;
				} else {
					// The breaking character is flushed as a literal, even a second '&', so
					// "&&amp;" comes out unchanged: "&&" is flushed, then "amp;" is read in EMPTY.
					mState = POP;
				}
				break;

			case AMPA:
				mQueue.push(c);

				if (c == 'm') {
					mState = AMPAM;
				} else if (c == 'p') {
					mState = AMPAP;
				} else {
					mState = POP;
				}
				break;

			case AMPAM:
				mQueue.push(c);

				if (c == 'p') {
					mState = AMPAMP;
				} else {
					mState = POP;
				}
				break;

			case AMPAMP:
				mQueue.push(c);

				// On ';' the five raw characters become one '&'. Otherwise they are flushed as
				// read, so "&ampx" is left unchanged.
				if (c == ';') {
					mQueue.clear();
					mQueue.push('&');
				}

				mState = POP;
				break;

			case AMPL:
				mQueue.push(c);

				if (c == 't') {
					mState = AMPLT;
				} else {
					mState = POP;
				}
				break;

			case AMPLT:
				mQueue.push(c);

				if (c == ';') {
					mQueue.clear();
					mQueue.push('<');
				}

				mState = POP;
				break;

			case AMPG:
				mQueue.push(c);

				if (c == 't') {
					mState = AMPGT;
				} else {
					mState = POP;
				}
				break;

			case AMPGT:
				mQueue.push(c);

				if (c == ';') {
					mQueue.clear();
					mQueue.push('>');
				}

				mState = POP;
				break;

			case AMPQ:
				mQueue.push(c);

				if (c == 'u') {
					mState = AMPQU;
				} else {
					mState = POP;
				}
				break;

			case AMPQU:
				mQueue.push(c);

				if (c == 'o') {
					mState = AMPQUO;
				} else {
					mState = POP;
				}
				break;

			case AMPQUO:
				mQueue.push(c);

				if (c == 't') {
					mState = AMPQUOT;
				} else {
					mState = POP;
				}
				break;

			case AMPQUOT:
				mQueue.push(c);

				if (c == ';') {
					mQueue.clear();
					mQueue.push('"');
				}

				mState = POP;
				break;

			case AMPAP:
				mQueue.push(c);

				if (c == 'o') {
					mState = AMPAPO;
				} else {
					mState = POP;
				}
				break;

			case AMPAPO:
				mQueue.push(c);

				if (c == 's') {
					mState = AMPAPOS;
				} else {
					mState = POP;
				}
				break;

			case AMPAPOS:
				mQueue.push(c);

				if (c == ';') {
					mQueue.clear();
					mQueue.push('\'');
				}

				mState = POP;
				break;

			case AMPLB:
				mQueue.push(c);

				// "&#91;" and "&#93;" are decoded only when version is above 0; otherwise "&#" and
				// the next character are flushed as is.
				if ((mVersion > 0) && (c == '9')) {
					mState = AMPLB9;
				} else {
					mState = POP;
				}
				break;

			case AMPLB9:
				mQueue.push(c);

				// '1' leads to '[' and '3' to ']'.
				if (c == '1') {
					mState = AMPLB91;
				} else if (c == '3') {
					mState = AMPLB93;
				} else {
					mState = POP;
				}
				break;

			case AMPLB91:
				mQueue.push(c);

				if (c == ';') {
					mQueue.clear();
					mQueue.push('[');
				}

				mState = POP;
				break;

			case AMPLB93:
				mQueue.push(c);

				if (c == ';') {
					mQueue.clear();
					mQueue.push(']');
				}

				mState = POP;
				break;
		}
	}
}

/**
 * Works as a first-in first-out queue over a fixed array: push writes at the put index, pop reads
 * at the get index, and only clear rewinds them.
 */
private static
class CharQueue {
	/**
	 * The longest run pushed between clears is six characters, e.g. "&quot;", so ten slots are
	 * enough.
	 */
	private char[] mStack = new char[10];
	private int mStackGet = 0;
	private int mStackPut = 0;
	
	public
	void push(char c) {
		mStack[mStackPut++] = c;
	}
	
	public
	char pop() {
		return mStack[mStackGet++];
	}
	
	public
	void clear() {
		mStackPut = 0;
		mStackGet = 0;
	}
	
	public
	boolean empty() {
		// Empty when every pushed character has been popped.
		return (mStackGet == mStackPut);
	}
}

}
