/*
 * Static passes over char buffers. Each pass reads the first inputLen chars of input, writes the
 * chars it keeps into output and returns how many it wrote, so one pass's output and count can
 * feed the next. Two dispatchers choose a pass by integer code: whitespace treatment uses codes 0
 * to 3, and linefeed treatment uses 0, 1 or any other value. Output must hold at least inputLen
 * chars, since a pass may keep every char. splitIntoStrings instead breaks text into line pieces
 * held in a list.
 */
package xslfo.xml;

import xslfo.collections.GenericList;
import xslfo.utils.helpers.CharHelper;

// Helpers for control code, whitespace and linefeed handling of character data
public class ControlCodeUtils
  {
  private static byte[] NEWLINE = new byte[]{10};

  // The goal here is to split input up into sequential list of strings
  // each being either a single newline character or a run of other characters
  public static void splitIntoStrings(system.StringBuilder tmpBuffer, 
    char[] input, int inputLen, GenericList results/*<string>*/)
    {
    // The scratch buffer and the result list are both cleared first, so nothing from an earlier
    // call leaks into this result.
    tmpBuffer.setLength(0);
    results.clear();
    // For "ab\ncd" the results are "ab", "\n", "cd". Consecutive newlines give one item each and
    // never an empty string.
    for (int i=0; i<inputLen; i++)
      {
      char ch = input[i];
      switch (ch)
        {
        case '\n':
        // A Unicode line separator is split off the same way as a newline and keeps its own
        // character.
        case '\u2028':
          if (tmpBuffer.length() > 0)
            {
            results.add(tmpBuffer.toString());
            tmpBuffer.setLength(0);
            }
          // pass the newline on as an independant item
          String str = new String(input, i, 1);
          results.add(str);
          break;
        default:
          tmpBuffer.append(ch);
          break;
        }
      }
    if (tmpBuffer.length() > 0)
      {
      // add trailer (if any)
      results.add(tmpBuffer.toString());
      }
    }

  /**
   * Keeps every char at or above space, turns tab into a space, keeps newline and drops all other
   * control chars such as carriage return. For example, "a\tb\r\n" becomes "a b\n" and returns 4.
   */
  public static int removeControlCodes(char[] input, int inputLen, 
    char[] output)
    {
    int accepted=0;
    for (int i=0; i<inputLen; i++)
       {
       char ch = input[i];
       if (ch >= ' ')
          {
          output[accepted++] =  ch;
          }
       else if (ch == '\t')
				  {
           output[accepted++] = ' ';
				  }
			 else if (ch == '\n')
				  {
           output[accepted++] = ch;
          }
      }
    return accepted;
    }

  /**
   * Drops each char that CharHelper.IsWhiteSpace flags; the remaining chars keep their order.
   */
  public static int applyWhitespaceTreatment_ignore(char[] input, 
    int inputLen, char[] output)
    {
    int accepted=0;
    for (int i=0; i<inputLen; i++)
       {
       char ch = input[i];
       if (!CharHelper.IsWhiteSpace(ch))
          {
          output[accepted++] =  ch;
          }
       }
    return accepted;
    }

  /**
   * Once a newline is written, following whitespace is dropped until a non-whitespace char or
   * another newline arrives. For example, "a\n  b" gives "a\nb".
   */
  public static int applyWhitespaceTreatment_ignore_if_after_linefeed(
    char[] input, int inputLen, char[] output)
    {
    boolean afterLinefeed = false;
    int accepted=0;
    for (int i=0; i<inputLen; i++)
       {
       char ch = input[i];
       if (!afterLinefeed)
          {
          output[accepted++] =  ch;
          afterLinefeed = '\n' == ch;
          }
       else if (ch == '\n')
          {
          output[accepted++] =  ch;
          afterLinefeed = false;
          }
       else if (!CharHelper.IsWhiteSpace(ch))
          {
          output[accepted++] =  ch;
          afterLinefeed = false;
          }
       }
    return accepted;
    }

  /**
   * Scans right to left and fills output from its end, so whitespace just before a newline is
   * dropped. For example, "a  \nb" gives "a\nb". The kept run is then moved to the front of
   * output.
   */
  public static int applyWhitespaceTreatment_ignore_if_before_linefeed(
    char[] input, int inputLen, char[] output)
    {
    boolean beforeLinefeed = false;
    int accepted=0;
    
    // Because writing starts at the array end, output.length and not inputLen decides where the
    // kept chars sit before the final copy.
    int outputPos = output.length-1;
    for (int i=inputLen-1; i>=0; i--)
       {
       char ch = input[i];
       if (!beforeLinefeed)
          {
          output[outputPos--] =  ch;
          accepted++;
          beforeLinefeed = '\n' == ch;
          }
       else if (ch == '\n')
          {
          output[outputPos--] =  ch;
          accepted++;
          }
       else if (!CharHelper.IsWhiteSpace(ch))
          {
          output[outputPos--] =  ch;
          accepted++;
          beforeLinefeed = false;
          }
       }
    // Now copy the output to the start of the buffer
    if (accepted > 0)
      System.arraycopy(output, output.length-accepted, output, 0, accepted); 
    return accepted;
    }

  /**
   * Copies unchanged; output needs room for inputLen chars.
   */
  public static int applyWhitespaceTreatment_preserve(char[] input, 
    int inputLen, char[] output)
    {
    System.arraycopy(input, 0, output, 0, inputLen);
    return inputLen;
    }

  /**
   * Codes are 0 ignore, 1 preserve, 2 ignore before linefeed and 3 ignore after linefeed.
   */
  public static int applyWhitespaceTreatment(char[] input, int inputLen, 
    char[] output, int whitespaceTreatment)
    {
    switch (whitespaceTreatment)
      {
      case 0: return applyWhitespaceTreatment_ignore(
        input, inputLen, output);
      case 1: return
        applyWhitespaceTreatment_preserve(
          input, inputLen, output);
      case 2: return
        applyWhitespaceTreatment_ignore_if_before_linefeed(
          input, inputLen, output);
      case 3: return
        applyWhitespaceTreatment_ignore_if_after_linefeed(
          input, inputLen, output);
      default:
        {
        // Any other treatment is handled as ignore-if-after-linefeed
        char[] save = new char[inputLen];
        System.arraycopy(input, 0, save, 0, inputLen); 
        int accepted = applyWhitespaceTreatment_ignore_if_after_linefeed(
          input, inputLen, output);
        if (accepted == 0)
          return 0;
        return accepted;
        }
      }
    }

  /**
   * Removes newlines only, so "a\nb" gives "ab".
   */
  public static int applyLinefeedTreatment_ignore(char[] input, int inputLen, char[] output)
    {
    int accepted=0;
    for (int i=0; i<inputLen; i++)
       {
       char ch = input[i];
       if (ch != '\n')
          {
          output[accepted++] =  ch;
          }
       }
    return accepted;
    }

  /**
   * This is a one-for-one replacement, so the count returned is always inputLen.
   */
  public static int applyLinefeedTreatment_treat_as_space(char[] input, int inputLen, char[] output)
    {
    int accepted=0;
    for (int i=0; i<inputLen; i++)
       {
       char ch = input[i];
       if (ch == '\n')
          {
          output[accepted++] =  ' ';
          }
       else
         output[accepted++] =  ch;
       }
    return accepted;
    }

  public static int applyLinefeedTreatment_preserve(char[] input, int inputLen, char[] output)
    {
    System.arraycopy(input, 0, output, 0, inputLen);
    return inputLen;
    }

  /**
   * Code 0 ignores newlines and code 1 preserves them. Any other value, including a negative one,
   * turns each newline into a space.
   */
  public static int applyLinefeedTreatment(char[] input, int inputLen, char[] output, int treatment)
    {
    switch (treatment)
      {
      case 0: return applyLinefeedTreatment_ignore(input, inputLen, output);
      case 1: return applyLinefeedTreatment_preserve(input, inputLen, output);
      }
    return applyLinefeedTreatment_treat_as_space(input, inputLen, output);
    }

  public static int applyWhitespaceCollapse(char[] input, int inputLen, char[] output, boolean collapse)
    {
    int accepted = 0;
    // With collapse false the input is copied as is and inputLen is returned.
    if (!collapse)
      {
      accepted = inputLen;
      System.arraycopy(input, 0, output, 0, accepted);
      }
    else
      {
			// if character to the left is white space
			// discard the character
			//
      // Note: a newline is never discarded as collapsible whitespace
			boolean previousIsWhitespace = false;
      for (int i=0; i<inputLen; i++)
        {
        char ch = input[i];
        if (!previousIsWhitespace)
          {
          output[accepted++] =  ch;
          continue;
          }
        boolean whitespace = CharHelper.IsWhiteSpace(ch) && ch != '\n';
        if (whitespace)
          {
          continue;
          }
        output[accepted++] =  ch;
        previousIsWhitespace = whitespace;				
        }
      }
    return accepted;
    }
  }
