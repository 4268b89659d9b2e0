// Stand-in for JAI's com.sun.media.jai.codec.TIFFEncodeParam: TIFF settings (the defaults).
package com.sun.media.jai.codec;

public class TIFFEncodeParam implements ImageEncodeParam
{
}
