package com.garderen.util;

import java.io.Serializable;

/**
 * A fixed number of boolean flags, numbered from 0. The flags are kept as bits in an int array,
 * least significant first: flag n is bit (n % 32) of word (n / 32).
 */
public class FlagSet implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private final int mCount;
	private int[] mBits;

	/**
	 * @param count number of flags
	 * @param bits initial flags, flag n in bit n
	 * @throws VgnIllegalArgumentException if count is not positive or bits holds a flag at or beyond count
	 */
	public FlagSet(int count, int bits)
	{
		this(count, new int[] { bits });
	}

	/**
	 * @param count number of flags
	 * @param bits initial flags, least significant word first; null for none set
	 * @throws VgnIllegalArgumentException if count is not positive or bits holds a flag at or beyond count
	 */
	public FlagSet(int count, int[] bits)
	{
		if (count <= 0) {
			throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(VgnUtilMsg.COUNT_LESS_OR_EQUAL_ZERO, Integer.valueOf(count)));
		}
		mCount = count;
		mBits = new int[(count + 31) / 32];
		setFlagBits(bits);
	}

	public int getFlagCount()
	{
		return mCount;
	}

	public boolean getFlagBit(int flag)
	{
		checkIndex(flag);
		return (mBits[flag / 32] & (1 << (flag % 32))) != 0;
	}

	public void setFlagBit(int flag, boolean val)
	{
		checkIndex(flag);
		if (val) {
			mBits[flag / 32] |= 1 << (flag % 32);
		}
		else {
			mBits[flag / 32] &= ~(1 << (flag % 32));
		}
	}

	public boolean getFlag(EnumObject flag)
	{
		return getFlagBit(flag.getValue());
	}

	public void setFlag(EnumObject flag, boolean val)
	{
		setFlagBit(flag.getValue(), val);
	}

	/** A copy of the flag words, least significant first. */
	public int[] getFlagBits()
	{
		return mBits.clone();
	}

	/**
	 * Replaces all flags; null clears them.
	 * @throws VgnIllegalArgumentException if bits holds a flag at or beyond the flag count
	 */
	public void setFlagBits(int[] bits)
	{
		int[] words = new int[mBits.length];
		if (bits != null) {
			for (int i = 0; i < bits.length; i++) {
				int allowed = (i < words.length) ? mask(i) : 0;
				if ((bits[i] & ~allowed) != 0) {
					throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(VgnUtilMsg.FLAG_OUT_OF_BOUNDS, Integer.toHexString(bits[i]), Integer.valueOf(i), Integer.valueOf(mCount)));
				}
				if (i < words.length) {
					words[i] = bits[i];
				}
			}
		}
		mBits = words;
	}

	public void setAll()
	{
		for (int i = 0; i < mBits.length; i++) {
			mBits[i] = mask(i);
		}
	}

	public void clearAll()
	{
		for (int i = 0; i < mBits.length; i++) {
			mBits[i] = 0;
		}
	}

	/** The number of flags that are set. */
	public int getSetFlagCount()
	{
		int n = 0;
		for (int i = 0; i < mBits.length; i++) {
			n += Integer.bitCount(mBits[i]);
		}
		return n;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		FlagSet copy = (FlagSet) super.clone();
		copy.mBits = mBits.clone();
		return copy;
	}

	/** The bits of word i that stand for flags. */
	private int mask(int i)
	{
		int n = mCount - i * 32;
		return (n >= 32) ? -1 : (1 << n) - 1;
	}

	private void checkIndex(int flag)
	{
		if (flag < 0 || flag >= mCount) {
			throw new VgnArrayIndexOutOfBoundsException(VgnUtilMsg.getMsgObject(VgnUtilMsg.INDEX_OUT_OF_BOUNDS, Integer.valueOf(flag), Integer.valueOf(mCount)));
		}
	}
}
