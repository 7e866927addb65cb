/*
 * Writes and reads comma separated text one field at a time, keeping per-instance state between
 * calls. On output, write prints a delimiter before every field after the first on a line and
 * quotes or escapes the field as needed. writeln ends the line and resets that state, and the
 * typed writeX methods format a value and pass it to write. On input, read runs a small state
 * machine over the Reader and returns either one trimmed field or the newLineString value as a
 * marker at each line end. The typed readX methods, skip, readln and the row and column counters
 * are all built on read. A field that ends at a newline or at end of stream leaves a pending
 * marker for the next read, so one CSV object should read one stream from start to end.
 */
package com.altavia.chart2djava;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

//*****************************************************************************
public class CSV extends ChartObj  // Comma separated value
   {
    /**
     * Used as the delimiter on output; on input read maps it to a comma outside quotes, so a
     * literal comma also still ends a field.
     */
    char columnDelimiterChar = ',';
    /**
     * Written by writeln and also returned by read as the end-of-line marker, so callers compare
     * read results against it; a field whose trimmed text equals it can't be told apart from a
     * line end.
     */
    String newLineString ="\r\n";
    /**
     * Used both to format writeTime output and to parse readTime input, so text written by one can
     * be read back by the other.
     */
    SimpleDateFormat timeDateFormat = new SimpleDateFormat("M/dd/yy");
    int orientation = 1;
    boolean forceQuotes = false;
    /**
     * True once a field has been written on the current line; write checks it to print the
     * delimiter first, and writeln clears it.
     */
    boolean wasPreviousField = false;
    /**
     * Set when read ends a field at a newline or at end of stream, so the next read returns the
     * newLineString marker before reading more characters.
     */
    private boolean pendingNewLine = false;

    /**
     * States of the read parser: before a field, inside an unquoted field, inside a quoted field,
     * and just after a quote inside a quoted field.
     */
    private static final int SEEKING = 0;
    private static final int INPLAIN = 1;
    private static final int INQUOTED = 2;
    private static final int SEENQUOTE = 3;

    public CSV()
       {
       }

      //---------------------------------------------------------------------------
      public CSV(int orient)
       {
       orientation = orient;
       }

      //---------------------------------------------------------------------------
      public Object clone()
      {
        // The clone refers to the same SimpleDateFormat instance, and its pendingNewLine starts at
        // false.
        CSV result = new CSV();

        result.columnDelimiterChar = columnDelimiterChar;
        result.newLineString = newLineString;
        result.timeDateFormat = timeDateFormat;
        result.orientation = orientation;
        result.forceQuotes = forceQuotes;
        result.wasPreviousField = wasPreviousField;
        return (Object )result;
      }

      //---------------------------------------------------------------------------
      public int getFileNumRows(Reader pReader)
      {
          int count = 0;
          try
          {
              // Consumes the whole Reader: each readln call eats one line up to its marker, and
              // the EOFException that read throws when nothing is pending ends the count; "a\nb"
              // with no final newline counts 2, because end of stream after b still produces a
              // marker.
              while(true)
              {
                  readln(pReader);
                  count++;
              }
          }
          catch(EOFException e)
          {
              return count;
          }
          catch(IOException e)
          {
              // On other I/O errors this reports code 803 through errorCheck and falls through to
              // return the rows counted so far.
              errorCheck(803);
          }
          return count;
      }

      //---------------------------------------------------------------------------
      public int getFileNumColumns(Reader pReader)
      {
          int count = 0;
          try
          {
              // Counts fields of the first line only: for "x,y,z\r\n" the comma ends x and y, the
              // \r ends z, and the \n then yields the marker, giving 3; the Reader is left just
              // after that line.
              while(true)
              {
                  String item = read(pReader);
                  if(item.compareTo(newLineString) == 0)
                      return count;
                  count++;
              }
          }
          catch(EOFException e)
          {
              return count;
          }
          catch(IOException e)
          {
              errorCheck(803);
          }
          return count;
      }

      //---------------------------------------------------------------------------
      public void writeTime(PrintWriter pWriter, GregorianCalendar gregdate)
       {
       Date d = gregdate.getTime();
       // Formats with timeDateFormat so that readTime can parse the text back with the same
       // pattern.
       String s = timeDateFormat.format(d);
       write(pWriter,s);
       }

      //---------------------------------------------------------------------------
      public void writeElapsedTime(PrintWriter pWriter, ChartTimeSpan tspan)
       {
       String s = tspan.toString();
       write(pWriter,s);
       }

      //---------------------------------------------------------------------------
      public void writeElapsedTime(PrintWriter pWriter, double msecs)
       {
       ChartTimeSpan tspan = ChartTimeSpan.fromMilliseconds(msecs);
       String s = tspan.toString();
       write(pWriter,s);
       }

      //---------------------------------------------------------------------------
      public void writeDouble(PrintWriter pWriter, double r)
       {
       // Values that ChartSupport.bGoodValue rejects are written as an empty field, so the line
       // keeps its column count.
       if (ChartSupport.bGoodValue(r))
           {
           String s = Double.toString(r);
           write(pWriter,s);
           }
       else
       write(pWriter,"");
       }

      //---------------------------------------------------------------------------
      public void writeLong(PrintWriter pWriter, long l)
       {
       String s = Long.toString(l);
       write(pWriter,s);
       }

      //---------------------------------------------------------------------------
      public void write(PrintWriter pWriter, String s)
       {
       // The delimiter goes before a field rather than after it, so a line never ends with a
       // trailing delimiter.
       if (wasPreviousField)
           pWriter.print(columnDelimiterChar);

       // Leading and trailing blanks are dropped here, matching read, which also trims each field.
       s = s.trim();

       // A field containing a quote is always quoted and each inner quote doubled: say "hi"
       // becomes "say ""hi""", which read's SEENQUOTE state turns back into single quotes.
       if (s.indexOf('"') >= 0)
           {
           pWriter.print('"');
           for(int i=0;i<s.length();i++)
               {
               char c = s.charAt(i);
               if (c == '"')
                   pWriter.print("\"\"");
               else
                   pWriter.print(c);
               }
           pWriter.print('"');
           }
       else if ((!forceQuotes) && (s.indexOf(columnDelimiterChar) < 0))
            pWriter.print(s);
       else
            {
            // Reached when forceQuotes is set or the field contains the delimiter; the text is
            // wrapped without escaping, since this branch only runs when it holds no quote.
            pWriter.print('"');
            pWriter.print(s);
            pWriter.print('"');
            }
       wasPreviousField = true;
       }

    //---------------------------------------------------------------------------
    public void writeln(PrintWriter pWriter)
    {
        pWriter.print(newLineString);
        wasPreviousField = false;
    }

    //---------------------------------------------------------------------------
    public double readDouble(Reader pReader) throws EOFException, IOException
       {
       // Double.MAX_VALUE is returned both for an empty field and for text Double.parseDouble
       // rejects; a line end read here is consumed and, with the default marker, also gives
       // MAX_VALUE.
       double r = Double.MAX_VALUE;
       String s = read(pReader);
       if (s.compareTo("") != 0)
           try
               {
               r = Double.parseDouble(s);
               }
           catch( NumberFormatException e )
            {
            r = Double.MAX_VALUE;
            }
       return r;
       }

     //---------------------------------------------------------------------------
     public long readLong(Reader pReader) throws EOFException, IOException
        {
        String s = read(pReader);
        // Empty or unparsable fields both give 0.
        long l = 0;
        if (s.compareTo("") != 0)
            try
                {
                l = Long.parseLong(s);
                }
            catch( NumberFormatException e )
                 {
                 l = 0;
                 }
        return l;
        }

      //---------------------------------------------------------------------------
      public GregorianCalendar readTime(Reader pReader) throws EOFException, IOException
       {
       // An empty field leaves this calendar at the current time it was created with; text that
       // timeDateFormat can't parse passes it to ChartCalendar.setCalendarMsecs with 0 instead.
       GregorianCalendar gregdate = new GregorianCalendar();
       String s = read(pReader);

       if(s.compareTo("") != 0)
          {
          try
             {
             Date d = timeDateFormat.parse(s);
             gregdate.setTime(d);
             }
           catch(ParseException e)
             {
             ChartCalendar.setCalendarMsecs(gregdate,0);
             }
          }
        return gregdate;
       }

      //---------------------------------------------------------------------------
      public ChartTimeSpan readElapsedTime(Reader pReader) throws EOFException, IOException
       {
       String s = read(pReader);
       // An empty field returns this default-constructed span; otherwise ChartTimeSpan.parse
       // decides the result.
       ChartTimeSpan result = new ChartTimeSpan();

       if(s.compareTo("") != 0)
           {
           result = ChartTimeSpan.parse(s);
           }
        return result;
        }

    //---------------------------------------------------------------------------
    public String read(Reader pReader) throws EOFException, IOException
       {
       StringBuffer field = new StringBuffer(50);
       int state = SEEKING;
       int theChar;

       // Delivers the marker owed by the previous call before touching the Reader: for "a,b\n"
       // successive calls return a, then b (setting the flag), then the marker.
       if (pendingNewLine)
           {
           pendingNewLine = false;
           return newLineString;
           }

       while( true)
           {
           theChar = pReader.read();

           // End of stream ends a partly built unquoted or closed quoted field and its line, as a
           // newline would; otherwise it throws EOFException.
           if (theChar < 0)
               {
               if (state == INPLAIN || state == SEENQUOTE)
                   {
                   pendingNewLine = true;
                   return field.toString().trim();
                   }
               EOFException eofex = new EOFException("End-of-file");
               throw eofex;
               }
           char c = (char)theChar;
           // Outside quotes the configured column delimiter separates fields as a comma does.
           if (c == columnDelimiterChar && state != INQUOTED)
               c = ',';

           // For "a,b\r\n" the comma ends a, the \r ends b without setting the flag, and the \n,
           // met in SEEKING, returns the marker.
           switch(state)
               {
               case SEEKING:
                   switch(c)
                       {
                       // Blanks and carriage returns before a field are skipped; a tab or comma
                       // here means the field is empty and returns "".
                       case ' ':
                            break;
                       case '\r':
                            break;
                       case '\t':
                            return "";
                       case ',':
                            return "";
                       case '\n':
                            return newLineString;
                       // An opening quote is recognised only as the first non-blank character of a
                       // field; a quote inside an unquoted field is an error.
                       case '"':
                            state = INQUOTED;
                            break;
                       default:
                            field.append(c);
                            state = INPLAIN;
                       } //switch
                   break;

               case INPLAIN:
                   switch(c)
                       {
                       // Tab, comma or carriage return end the field; a newline also ends it and
                       // leaves the marker pending.
                       case '\t':
                       case ',':
                       case '\r':
                            return field.toString().trim();
                       case '\n':
                            pendingNewLine = true;
                            return field.toString().trim();
                       case '"':
                            throw new IOException("Malformed CSV steam. Missing quote at start of field.");
                       default:
                            field.append(c);
                       } //switch
                   break;

               case INQUOTED:
                   switch(c)
                       {
                       // A quoted field can't span lines or contain tabs; end of stream inside
                       // quotes takes the EOFException path above.
                       case '\n':
                       case '\r':
                       case '\t':
                            throw new IOException("Malformed CSV stream. Missing quote after field.");
                       case '"':
                            state = SEENQUOTE;
                            break;
                       default:
                            field.append(c);
                       } //switch
                   break;

               // After a quote, a second quote is an escaped quote and re-enters the quoted field,
               // while a comma or line end closes the field.
               case SEENQUOTE:
                   switch(c)
                        {
                        case ',':
                             return field.toString().trim();
                        case '"':
                             field.append('"');
                             state = INQUOTED;
                             break;
                        case '\n':
                             pendingNewLine = true;
                             return field.toString().trim();
                        case '\r':
                             return field.toString().trim();
                        // A blank after the closing quote switches to INPLAIN without being kept,
                        // so later characters join the field: "ab" c, reads as abc.
                        case ' ':
                             state = INPLAIN;
                             break;
                        // Any other character right after the closing quote, a tab included, is
                        // rejected.
                        default:
                             throw new IOException("Malformed CSV stream, missing comma after field.");
                        } //switch
               } //switch
            } // while
        }

      //---------------------------------------------------------------------------
      public void skip(Reader pReader,int fields) throws EOFException, IOException
         {
         // Each read counts as one field, so a line end's marker uses up one of the fields
         // skipped.
         if (fields <= 0) return;
         for(int i=0;i<fields;i++)
              read(pReader);
         }

      //---------------------------------------------------------------------------
      public void readln(Reader pReader) throws EOFException, IOException
         {
         // Discards fields until the marker, leaving the Reader at the start of the next line; at
         // end of stream with nothing pending, read's EOFException propagates out of here.
         while( newLineString.compareTo(read(pReader)) != 0)
           ;
         }

      //---------------------------------------------------------------------------
      // Access Methods
      //---------------------------------------------------------------------------
      public void setColumnDelimiterChar(char c)
       {
       columnDelimiterChar = c;
       }

      //---------------------------------------------------------------------------
      public char getColumnDelimiterChar()
       {
       return columnDelimiterChar;
       }

      //---------------------------------------------------------------------------
      public void setNewLineString(String s)
       {
       newLineString = s;
       }

      //---------------------------------------------------------------------------
      public String getNewLineString()
       {
       return newLineString;
       }

      //---------------------------------------------------------------------------
      public void setTimeDateFormat(SimpleDateFormat format)
       {
       timeDateFormat = format;
       }

      //---------------------------------------------------------------------------
      public SimpleDateFormat getTimeDateFormat()
       {
       return timeDateFormat;
       }

      //---------------------------------------------------------------------------
      public void setOrientation(int orient)
       {
       orientation = orient;
       }

      //---------------------------------------------------------------------------
      public int getOrientation()
       {
       return orientation;
       }
}
