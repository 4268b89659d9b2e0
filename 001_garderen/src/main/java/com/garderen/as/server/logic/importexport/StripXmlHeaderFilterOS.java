package com.garderen.as.server.logic.importexport;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A stream filter that removes the XML declaration and doctype
 * header information from an OutputStream.
 * <p>
 * <em>Limitations:</em> The doctype must start with '<!DOCTYPE'
 * without any whitespace. Nothing is passed through until the
 * doctype has been seen.
 * <p>
 * Thread-Hostile
 */
public class StripXmlHeaderFilterOS extends FilterOutputStream
{
   private static final String DOCTYPE_START = "<!DOCTYPE";
   private static final char DOCTYPE_END = '>';

   /**
    * Modes: 3 buffers input until "<!DOCTYPE" is seen, 2 drops bytes through the first '>', 1
    * drops the whitespace after it, and 0 passes everything through.
    */
   private int writeMode_ = 3;

   /**
    * Holds everything before the doctype, none of which is written. If no doctype ever appears,
    * nothing reaches the wrapped stream.
    */
   private StringBuilder buf_ = new StringBuilder();

   /**
    * Creates an filter output stream with the underlying stream.
    *
    * @param out the underlying stream where the data will be
    * written
    */
   public StripXmlHeaderFilterOS(OutputStream out)
   {
      super(out);
   }

   /**
    * Writes to the underlying stream, skipping everything up to the
    * end of the doctype and the whitespace following it.
    *
    * @param b the byte as an int to write.
    * @throws IOException
    */
   @Override
   public void write(int b)
      throws IOException
   {
      switch (writeMode_) {
         case 0:
            out.write((char)b);
            break;
         case 1:
            // 10, 9 and 13 are LF, tab and CR. The first other byte is written and switches to
            // pass-through.
            if ((b != ' ') && (b != 10) && (b != 9) && (b != 13)) {
               out.write((char)b);
               writeMode_ = 0;
            }
            break;
         case 2:
            if (DOCTYPE_END == b) {
               writeMode_ = 1;
            }
            break;
         case 3:
            buf_.append((char)b);
            if (buf_.toString().endsWith(DOCTYPE_START)) {
               writeMode_ = 2;
            }
            break;
      }
   }
}
