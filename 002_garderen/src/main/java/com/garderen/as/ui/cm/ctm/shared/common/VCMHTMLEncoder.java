package com.garderen.as.ui.cm.ctm.shared.common;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;

/**
 * HTML encoding of <code>java.lang.String</code> formatted values stored
 * in Vignette Content Manager.<br><br>
 *
 */
public class VCMHTMLEncoder {
    // add all the ISO 8859.1 characters here
    private static final Hashtable entityMap = new Hashtable(96);

    static {
        // turn the ISO 8859.1 characters to a HTML compatible characer // hex
        // oct
        // dec
        entityMap.put(new Integer(160), "&nbsp;"); // 00A0 0240 0160
        // Entries cover every code from 160 through 255 without gaps. encode looks up each of
        // these codes here, so removing one would make the lookup return null and append the text
        // "null".
        entityMap.put(new Integer(161), "&iexcl;"); // 00A1 0241 0161
        entityMap.put(new Integer(162), "&cent;"); // 00A2 0242 0162
        entityMap.put(new Integer(163), "&pound;"); // 00A3 0243 0163
        entityMap.put(new Integer(164), "&curren;"); // 00A4 0244 0164
        entityMap.put(new Integer(165), "&yen;"); // 00A5 0245 0165
        entityMap.put(new Integer(166), "&brvbar;"); // 00A6 0246 0166
        entityMap.put(new Integer(167), "&sect;"); // 00A7 0247 0167
        entityMap.put(new Integer(168), "&uml;"); // 00A8 0250 0168
        entityMap.put(new Integer(169), "&copy;"); // 00A9 0251 0169
        entityMap.put(new Integer(170), "&ordf;"); // 00AA 0252 0170
        entityMap.put(new Integer(171), "&laquo;"); // 00AB 0253 0171
        entityMap.put(new Integer(172), "&not;"); // 00AC 0254 0172
        entityMap.put(new Integer(173), "&shy;"); // 00AD 0255 0173
        entityMap.put(new Integer(174), "&reg;"); // 00AE 0256 0174
        entityMap.put(new Integer(175), "&macr;"); // 00AF 0257 0175
        entityMap.put(new Integer(176), "&deg;"); // 00B0 0260 0176
        entityMap.put(new Integer(177), "&plusmn;"); // 00B1 0261 0177
        entityMap.put(new Integer(178), "&sup2;"); // 00B2 0262 0178
        entityMap.put(new Integer(179), "&sup3;"); // 00B3 0263 0179
        entityMap.put(new Integer(180), "&acute;"); // 00B4 0264 0180
        entityMap.put(new Integer(181), "&micro;"); // 00B5 0265 0181
        entityMap.put(new Integer(182), "&para;"); // 00B6 0266 0182
        entityMap.put(new Integer(183), "&middot;"); // 00B7 0267 0183
        entityMap.put(new Integer(184), "&cedil;"); // 00B8 0270 0184
        entityMap.put(new Integer(185), "&sup1;"); // 00B9 0271 0185
        entityMap.put(new Integer(186), "&ordm;"); // 00BA 0272 0186
        entityMap.put(new Integer(187), "&raquo;"); // 00BB 0273 0187
        entityMap.put(new Integer(188), "&frac14;"); // 00BC 0274 0188
        entityMap.put(new Integer(189), "&frac12;"); // 00BD 0275 0189
        entityMap.put(new Integer(190), "&frac34;"); // 00BE 0276 0190
        entityMap.put(new Integer(191), "&iquest;"); // 00BF 0277 0191
        entityMap.put(new Integer(192), "&Agrave;"); // 00C0 0300 0192
        entityMap.put(new Integer(193), "&Aacute;"); // 00C1 0301 0193
        entityMap.put(new Integer(194), "&Acirc;"); // 00C2 0302 0194
        entityMap.put(new Integer(195), "&Atilde;"); // 00C3 0303 0195
        entityMap.put(new Integer(196), "&Auml;"); // 00C4 0304 0196
        entityMap.put(new Integer(197), "&Aring;"); // 00C5 0305 0197
        entityMap.put(new Integer(198), "&AElig;"); // 00C6 0306 0198
        entityMap.put(new Integer(199), "&Ccedil;"); // 00C7 0307 0199
        entityMap.put(new Integer(200), "&Egrave;"); // 00C8 0310 0200
        entityMap.put(new Integer(201), "&Eacute;"); // 00C9 0311 0201
        entityMap.put(new Integer(202), "&Ecirc;"); // 00CA 0312 0202
        entityMap.put(new Integer(203), "&Euml;"); // 00CB 0313 0203
        entityMap.put(new Integer(204), "&Igrave;"); // 00CC 0314 0204
        entityMap.put(new Integer(205), "&Iacute;"); // 00CD 0315 0205
        entityMap.put(new Integer(206), "&Icirc;"); // 00CE 0316 0206
        entityMap.put(new Integer(207), "&Iuml;"); // 00CF 0317 0207
        entityMap.put(new Integer(208), "&ETH;"); // 00D0 0320 0208
        entityMap.put(new Integer(209), "&Ntilde;"); // 00D1 0321 0209
        entityMap.put(new Integer(210), "&Ograve;"); // 00D2 0322 0210
        entityMap.put(new Integer(211), "&Oacute;"); // 00D3 0323 0211
        entityMap.put(new Integer(212), "&Ocirc;"); // 00D4 0324 0212
        entityMap.put(new Integer(213), "&Otilde;"); // 00D5 0325 0213
        entityMap.put(new Integer(214), "&Ouml;"); // 00D6 0326 0214
        entityMap.put(new Integer(215), "&times;"); // 00D7 0327 0215
        entityMap.put(new Integer(216), "&Oslash;"); // 00D8 0330 0216
        entityMap.put(new Integer(217), "&Ugrave;"); // 00D9 0331 0217
        entityMap.put(new Integer(218), "&Uacute;"); // 00DA 0332 0218
        entityMap.put(new Integer(219), "&Ucirc;"); // 00DB 0333 0219
        entityMap.put(new Integer(220), "&Uuml;"); // 00DC 0334 0220
        entityMap.put(new Integer(221), "&Yacute;"); // 00DD 0335 0221
        entityMap.put(new Integer(222), "&THORN;"); // 00DE 0336 0222
        entityMap.put(new Integer(223), "&szlig;"); // 00DF 0337 0223
        entityMap.put(new Integer(224), "&agrave;"); // 00E0 0340 0224
        entityMap.put(new Integer(225), "&aacute;"); // 00E1 0341 0225
        entityMap.put(new Integer(226), "&acirc;"); // 00E2 0342 0226
        entityMap.put(new Integer(227), "&atilde;"); // 00E3 0343 0227
        entityMap.put(new Integer(228), "&auml;"); // 00E4 0344 0228
        entityMap.put(new Integer(229), "&aring;"); // 00E5 0345 0229
        entityMap.put(new Integer(230), "&aelig;"); // 00E6 0346 0230
        entityMap.put(new Integer(231), "&ccedil;"); // 00E7 0347 0231
        entityMap.put(new Integer(232), "&egrave;"); // 00E8 0350 0232
        entityMap.put(new Integer(233), "&eacute;"); // 00E9 0351 0233
        entityMap.put(new Integer(234), "&ecirc;"); // 00EA 0352 0234
        entityMap.put(new Integer(235), "&euml;"); // 00EB 0353 0235
        entityMap.put(new Integer(236), "&igrave;"); // 00EC 0354 0236
        entityMap.put(new Integer(237), "&iacute;"); // 00ED 0355 0237
        entityMap.put(new Integer(238), "&icirc;"); // 00EE 0356 0238
        entityMap.put(new Integer(239), "&iuml;"); // 00EF 0357 0239
        entityMap.put(new Integer(240), "&eth;"); // 00F0 0360 0240
        entityMap.put(new Integer(241), "&ntilde;"); // 00F1 0361 0241
        entityMap.put(new Integer(242), "&ograve;"); // 00F2 0362 0242
        entityMap.put(new Integer(243), "&oacute;"); // 00F3 0363 0243
        entityMap.put(new Integer(244), "&ocirc;"); // 00F4 0364 0244
        entityMap.put(new Integer(245), "&otilde;"); // 00F5 0365 0245
        entityMap.put(new Integer(246), "&ouml;"); // 00F6 0366 0246
        entityMap.put(new Integer(247), "&divide;"); // 00F7 0367 0247
        entityMap.put(new Integer(248), "&oslash;"); // 00F8 0370 0248
        entityMap.put(new Integer(249), "&ugrave;"); // 00F9 0371 0249
        entityMap.put(new Integer(250), "&uacute;"); // 00FA 0372 0250
        entityMap.put(new Integer(251), "&ucirc;"); // 00FB 0373 0251
        entityMap.put(new Integer(252), "&uuml;"); // 00FC 0374 0252
        entityMap.put(new Integer(253), "&yacute;"); // 00FD 0375 0253
        entityMap.put(new Integer(254), "&thorn;"); // 00FE 0376 0254
        entityMap.put(new Integer(255), "&yuml;"); // 00FF 0377 0255
    }

    /**
     * Returns the specified <code>java.lang.String</code> value with HTML reserved characters,
     * ISO-8859-1 Latin characters and ECMAScript non-printable characters encoded.<br><br>
     *
     * @param val_ <code>java.lang.String</code> to encode
     *
     * @return <code>java.lang.String</code> with HTML reserved characters,
     *         ISO-8859-1 Latin characters and ECMAScript non-printable
     *         characters encoded
     */
    public static String encode(String val_) {
        // null or empty input yields an empty string
        if (val_ == null || val_.length() == 0)
            return (new String());

        // allocate a buffer a little bigger than the string being encoded
        StringBuffer encodedValue = new StringBuffer(val_.length() + 8);

        // declare a reader that can read one character at a time
        StringReader in = new StringReader(val_);

        // "old school" but effective
        int ch;
        // StringReader.read throws IOException only after the reader is closed, and this reader is
        // never closed, so the catch below is not reached in practice.
        try {
            // loop until we run out of characters to read
            while ((ch = in.read()) != -1) {
                // Each input character is read once and yields exactly one output piece, and the
                // output is never rescanned. So "&lt;" in the input becomes "&amp;lt;", not "<".
                switch (ch) {
                // (quotation mark) // hex oct dec
                case '\"':
                    // Only the double quote is encoded; a single quote falls through to the
                    // default branch and is kept as is.
                    encodedValue.append("&quot;"); // 0022 0042 0034
                    break;
                // & (ampersand) hex oct dec
                case '&':
                    encodedValue.append("&amp;"); // 0026 0046 0038
                    break;

                // < (less-than sign) hex oct dec
                // also useful in escaping statements for ECMAScript
                case '<':
                    encodedValue.append("&lt;"); // 003C 0074 0060
                    break;

                // > (greater-than sign) hex oct dec
                case '>':
                    encodedValue.append("&gt;"); // 003E 0076 0062
                    break;

                // ECMAScript JavaScript escaping
                // [TAB] hex oct dec
                case '\011':
                    // Control characters become decimal references padded to two digits, e.g. TAB
                    // gives "&#09;" and LF gives "&#10;".
                    encodedValue.append("&#09;"); // 0009 0011 0009
                    break;

                // [LF] hex oct dec
                case '\012':
                    encodedValue.append("&#10;"); // 000A 0012 0010
                    break;

                // [CR] hex oct dec
                case '\015':
                    encodedValue.append("&#13;"); // 000D 0015 0013
                    break;

                // [FF] hex oct dec
                case '\014':
                    encodedValue.append("&#12;"); // 000C 0014 0012
                    break;

                // [BS] hex oct dec
                case '\010':
                    encodedValue.append("&#08;"); // 0008 0010 0008
                    break;

                // Characters not listed above land here. Which branch applies depends only on the
                // numeric code.
                default:
                    // Codes below 160 are copied unchanged, including control characters not
                    // handled above and codes 127 to 159, e.g. 'A' (65) stays "A".
                    if (ch < 160) { // ASCII
                        encodedValue.append((char) ch);
                    } else if (ch >= 160 && ch <= 255) { // ISO-8859-1 Latin
                        // characters
                        encodedValue.append(entityMap.get(new Integer(ch)));
                    } else { // numeric character reference
                        if (Character.isHighSurrogate((char) ch)) {
                            in.mark(1);
                            int low = in.read();
                            if (low != -1 && Character.isLowSurrogate((char) low))
                                ch = Character.toCodePoint((char) ch, (char) low);
                            else
                                in.reset();
                        }
                        // Codes above 255 become decimal references, e.g. the euro sign (8364)
                        // gives "&#8364;".
                        encodedValue.append("&#");
                        // append(int) writes the decimal digits of the code, not the character
                        // itself.
                        encodedValue.append(ch);
                        encodedValue.append(";");
                    }
                }
            }
        } catch (IOException ignored) {
            // we at least met the minimum requirement to handle the HTML
            // reserved characters
        }

        // return the HTML special characters encoded string
        return encodedValue.toString();
    }
    
    /**
     * Returns the specified <code>java.lang.String</code> value with XML reserved characters xlated.<br><br>
     * &  =>  &amp;
     * <  =>  &lt;
     * >  =>  &gt;
     *
     * @param val_ <code>java.lang.String</code> to encode
     *
     * @return <code>java.lang.String</code> with XML reserved characters encoded
     */
    public static String encodeXML(String val_) {
        // null or empty input yields an empty string
        if (val_ == null || val_.length() == 0)
            return (new String());

        // allocate a buffer a little bigger than the string being encoded
        StringBuffer encodedValue = new StringBuffer(val_.length() + 8);

        // declare a reader that can read one character at a time
        StringReader in = new StringReader(val_);

        // "old school" but effective
        int ch;
        // As in encode, the reader is never closed, so the IOException catch is not reached in
        // practice.
        try {
            // loop until we run out of characters to read
            while ((ch = in.read()) != -1) {
                // Only &, < and > are replaced, e.g. "a<b & c" gives "a&lt;b &amp; c". Quotes,
                // control characters and non-ASCII text pass through unchanged.
                switch (ch) {

                // & (ampersand) hex oct dec
                case '&':
                    encodedValue.append("&amp;"); // 0026 0046 0038
                    break;

                // < (less-than sign) hex oct dec
                case '<':
                    encodedValue.append("&lt;"); // 003C 0074 0060
                    break;

                // > (greater-than sign) hex oct dec
                case '>':
                    encodedValue.append("&gt;"); // 003E 0076 0062
                    break;

                default:
                    // Everything else, including quotes and characters above 127, is copied
                    // unchanged.
                    encodedValue.append((char) ch);
                    
                }
            }
        } catch (IOException ignored) {
        }

        // return the XML special characters encoded string
        return encodedValue.toString();    
    }

    /**
     * Returns the specified <code>java.lang.String</code> value with HTML reserved characters,
     * ISO-8859-1 Latin characters and ECMAScript non-printable characters encoded.<br><br>
     *
     * @param val_ <code>java.lang.String</code> to encode
     *
     * @return <code>java.lang.String</code> with HTML reserved characters,
     *         ISO-8859-1 Latin characters and ECMAScript non-printable
     *         characters encoded
     */
    public static String encodeJavaScript(String val_) {
        // null or empty input yields an empty string
        if (val_ == null || val_.length() == 0)
            return (new String());

        // allocate a buffer a little bigger than the string being encoded
        StringBuffer encodedValue = new StringBuffer(val_.length() + 8);

        // declare a reader that can read one character at a time
        StringReader in = new StringReader(val_);

        // "old school" but effective
        int ch; // character
        // Two passes: this loop turns TAB, LF, CR, backslash and single quote into backslash
        // escapes, then encode runs over the result. The order matters. If encode ran first, LF
        // would already be "&#10;" and never become "\n".
        try {
            // loop until we run out of characters to read
            while ((ch = in.read()) != -1) {
                // Backslashes from the first pass survive the second pass, since encode does not
                // touch '\\'. For example, a, LF, ", b becomes the text a\n&quot;b.
                switch (ch) {

                // ECMAScript JavaScript escaping
                // [TAB] hex oct dec
                case '\011':
                    encodedValue.append("\\t"); // 0009 0011 0009
                    break;

                // [LF] hex oct dec
                case '\012':
                    encodedValue.append("\\n"); // 000A 0012 0010
                    break;

                // [CR] hex oct dec
                case '\015':
                    encodedValue.append("\\r"); // 000D 0015 0013
                    break;

                case '\\':
                    encodedValue.append("\\\\");
                    break;

                case '\'':
                    encodedValue.append("\\'");
                    break;

                default:
                    // Other control characters such as FF and BS pass through this loop. encode
                    // then turns them into numeric references, e.g. FF gives "&#12;".
                    encodedValue.append((char) ch);
                }
            }
        } catch (IOException ignored) {
            // we at least met the minimum requirement to handle the HTML
            // reserved characters
        }

        // return the HTML special and ECMAScript non-printable characters
        // encoded string
        return encode(encodedValue.toString());
    }
}
