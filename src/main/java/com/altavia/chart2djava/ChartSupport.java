package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.GregorianCalendar;
import java.util.Vector;

public class ChartSupport extends ChartObj
  {
	  /**
	   * A fixed palette of the standard AWT named colors.
	   */
	  static Color [] simpleColorArray = 
		  { 
		    Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green, Color.lightGray, Color.magenta,
		    Color.orange,
		    Color.pink, Color.red, Color.white, Color.yellow  			
		  };


	  /**
	   * Returned by numToString in place of a number whenever the value is the Double.MAX_VALUE
	   * invalid marker.
	   */
	  static String invalidNumberString = "---";
	    
   public ChartSupport()
     {
     }
   
   /**
    * Argument order is alpha first, but java.awt.Color takes alpha last. Each component must be in
    * 0..255 or the Color constructor throws IllegalArgumentException.
    */
   public static Color fromArgb(
		   int alpha,     // alpha value
		   int r,     // red value
		   int g,        // green value
		   int b     // blue value
		   )
   {
	   Color result = new Color (r,g,b, alpha);
	   return (result);
   }
   
  /**
   * Keeps the RGB of c and replaces only its alpha.
   */
  public static Color fromArgb(
		   int alpha,     // alpha value
		   Color c        // color object value
		   )
 {
	   Color result = new Color (c.getRed(),c.getGreen(),c.getBlue(), alpha);
	   return (result);
  }



// these routines are used to determine the size of a 2-D array
public static int getNumColumns(double [] [] y1)
  {
    int columns = 0;
    int rows = y1.length;
    if (rows>0)
       columns = y1[0].length;
    return (columns);
  }

   public static int getNumColumns(GregorianCalendar [] [] y1)
     {
       int columns = 0;
       int rows = y1.length;
       if (rows>0)
          columns = y1[0].length;
       return (columns);
     }

   public static int getNumColumns(ChartTimeSpan [] [] y1)
     {
       int columns = 0;
       int rows = y1.length;
       if (rows>0)
          columns = y1[0].length;
       return (columns);
     }


// returns a random value in the range [0, 1)
   public static double getRandomDouble()
     {
       return (Math.random());
     }


   public Object clone()
     {
       ChartSupport result = new ChartSupport();
       return((Object)result);
     } // end clone


  /**
   * The result is written into dest through setLocation. A new object made for a null dest is not
   * returned to the caller.
   */
  public static void swapCoords (ChartPoint2D dest, ChartPoint2D source)
//swap x,y coordinates of value pairs
//this is used to allow the valuestodevice function to correctly map
//horizontal plots
    {
       if (dest==null)
          dest = new ChartPoint2D();
       double temp = source.getX();
       dest.setLocation(source.getY(), temp);
    }

  /**
   * Swaps the coordinates in place. Calling it twice restores the original point, which the
   * nearest-point search relies on when coordswap is set.
   */
  public static void swapCoords (ChartPoint2D source)
//swap x,y coordinates of value pairs
//this is used to allow the valuestodevice function to correctly map
//horizontal plots
    {
       if (source == null)
          return;

       double temp = source.getX();
       source.setLocation(source.getY(), temp);
    }

  /**
   * Only an exact match with Double.MAX_VALUE counts as invalid. NaN and infinities pass this
   * test.
   */
  public static boolean bGoodValue (double x)
//Checks to see if a value is valid or not, a value of MAX_VALUE is considered invalid
    {
       boolean result = true;
       if (x==Double.MAX_VALUE)
         result = false;
       return (result);
    }

  public static boolean bGoodValue (double x, double y)
//Checks to see if a pair value is valid or not, a pair is invalid if either
//the x or the y value is MAX_VALUE
    {
       boolean result = true;
       if (x==Double.MAX_VALUE)
         result = false;
       if (y==Double.MAX_VALUE)
         result = false;
       return (result);
    }

  public static boolean bGoodValue (ChartPoint2D p)
//Checks to see if a point object value is valid or not, a point is invalid if either
//the x or the y coordinate is MAX_VALUE
  {
    boolean result = true;

    if ((p.getX()) == Double.MAX_VALUE)
       result = false;

    if ((p.getY()) == Double.MAX_VALUE)
       result = false;

    return (result);
  }

/**
  Checks to see if all values in two separate sets of values are valid or not. If any are not valid, false will be returned.
  @param x1 One set of values.
  @param y1 One set of values.
  @param x2 One set of values.
  @param y2 One set of values.

  @return The result of the test.
*/
  public static boolean bGoodValue (double x1, double y1, double x2, double y2)
    {
       boolean result = true;
       if (bGoodValue (x1,y1) == false)
         result = false;
       if (bGoodValue (x2,y2) == false)
         result = false;
       return (result);
    }

  public static boolean bGoodValue (double x1, double y1, double z1)
//Check x & y values and single test for z1
  {
     boolean result = true;

     if (bGoodValue(x1, y1) == false)
         result = false;

     if (bGoodValue(z1) == false)
         result = false;

     return (result);
  }

 /**
 Function to test two values against the limit passed in; it will return whether they are 'near' enough to be considered equal in value.
 @param a1 One set of values.
 @param a2 One set of values.
 @param threshold Delta to compare the two values to see if they are 'close enough' to be deemed the same.

 @return The result of the test.
*/
   public static boolean nearTest(double a1, double a2, double threshold)
     {
       if (Math.abs(a2 - a1) > threshold)
          return false;
       else
          return true;
     }

/**
 * Zero and negative inputs are replaced by 1.0, so they return 0 rather than NaN or -Infinity. The
 * divisor is ln(10), so the result is log base 10.
 */
public static double log10Ex (double r)
//Calculates the base 10 logarithm of a floating point number, does some amount of
//validation of the input value. This routine is used to keep an infinity or Nan value
//from coming up on a plotted graph.
  {
    double result = 1.0;
    if (r <= 0)
      r = 1.0;
    else
      if (r < 1e-30)
        r = 1e-30;
      else
        if (result > 1e30)
          r = 1e30;
    result=Math.log(r)/2.302585093;
    return (result);
  }

public static double antilog10Ex (double r)
// Calculates the base 10 antilogarithm of a floating point number
  {
    double result = 1.0;
              result=Math.pow(10,r);
    return (result);
  }


/**
 * Applying abs first means negative values get the log of their magnitude. For example, -1000
 * gives 3.
 */
public static double log10Abs(double r)
// Takes the base 10 log of ABS(r)
  {
    double result=1.0;
    result=log10Ex(Math.abs(r));
    return(result);
  }

// adjusts decimal places to the magnitude of the value number
// to the decimal places number called decs
public static int adjustDecs(double r, int decs)
  {
    double rlog = 0.0;
    int nlog = 0;
    if (r!=0)
       {
         rlog = log10Ex(Math.abs(r));
         nlog = (int)Math.floor(rlog);
         decs = decs + nlog;
       }
    else
       decs = 1;
    return (decs);
  }

// This routine is used to convert a non-time varying value to a formatted string for display
// on the graph or off the graph
//numStrPostfix supplies the magnitude suffix characters used by the large number formats
public static String numToString(double num, int format, int decs, String numStrPostfix)
    {
  if (bGoodValue(num) == false)
     return(invalidNumberString);
  String sym = "";
  StringBuffer formatString = new StringBuffer();
  int index = 0;
  int finaldecs = decs;
  double r = num;
  switch (format)
     {
       case 1:
         formatString.append("0.0");
         break;
       case 2:
       case 6:
         formatString.append("0.0E0");
         // For scientific output the fraction digits are adjusted by the value's magnitude.
         finaldecs = adjustDecs(num, decs);
         break;
       case 4:
         r = Math.abs(num);
         // Values from 999000 upward, and nonzero values below 9.99e-07, switch to scientific.
         // Zero stays in fixed notation.
         if (r >= 999000 || (r > 0 && r < 9.99e-07))
           {
             formatString.append("0.0E0");
             finaldecs = Math.abs(decs);
           }
         else
         	formatString.append("0.0");

         break;

       // There is no break here on purpose. The currency prefix is written, then case 3 applies
       // the same magnitude scaling, and the empty-buffer check below keeps that prefix in place.
       case 7: // currency prefix, then falls through to the large number format
         formatString.append("\u00A40.0");
       case 3:
         if (formatString.length() == 0)
           formatString.append("0.0");
         r = Math.abs(num);
         // The thresholds start at 999 of the lower unit, so values that would round up to 1000
         // already move to the larger suffix. For example, 1.5e9 becomes 1.5 with the character at
         // index 2. numStrPostfix needs at least 4 characters, or substring throws when the tera
         // branch is reached.
         if (r >= 999000000000l && r < 1.0e+15) // tera
           {
             num = num / 1.0e+12;
             index = 3;
             sym = numStrPostfix.substring(index,index+1);
             // This adds the power of ten that was just divided out to the requested decimal
             // count.
             finaldecs = finaldecs + 12;
           }
         else
           if (r >= 999000000) // giga
           {
             num = num / 1.0e+9;
             index = 2;
             sym = numStrPostfix.substring(index,index+1);
             finaldecs = finaldecs + 9;
           }
         else
           if (r >= 999000) // mega
           {
             num = num / 1.0e+6;
             index = 1;
             sym = numStrPostfix.substring(index,index+1);
             finaldecs = finaldecs + 6;
           }
         else
           if (r >= 1000) // kilo
           {
             num = num / 1.0e+3;
             index = 0;
             sym = numStrPostfix.substring(index,index+1);
             finaldecs = finaldecs + 3;
           }
         else
           {
             index = 0;
             sym = "";
           }
         break;
       case 5: // percent with % symbol
         num = num * 100;
         formatString.append("0.0");
         sym = "%";
         break;
       case 8: // currency
         formatString.append("\u00A40.0");
         break;
       case 10: // percent without symbol
         num = num * 100;
         formatString.append("0.0");
         break;
       case 12:
         // Only a suffix is set here. formatString stays empty, so DecimalFormat gets an empty
         // pattern.
         sym = String.valueOf('\u03c3');
         break;
       default:
         formatString.append("0.0");
         break;
     }
		if (finaldecs < 0)
			finaldecs = 0;
  DecimalFormat nf = new DecimalFormat(formatString.toString());
  nf.setMinimumFractionDigits(finaldecs);
  nf.setMaximumFractionDigits(finaldecs);
  StringBuffer sb = new StringBuffer();
  FieldPosition fp = new FieldPosition(1);
  sb = nf.format(num, sb, fp);
  String s = new String(sb);
  s = s + sym;
  return (s);
}


// Find the first valid value in a series
public static double getFirstValidValue(double[] r, int n)
  {
    double result = 0.0;
    int index = getFirstValidIndex(r, n);
    if (index < n)
      result = r[index];
    return (result);
  }

// Find the index of the first valid value in a series
public static int getFirstValidIndex(double[] r, int n)
  {
    int result = n;
    for (int i = 0; i < n; i++)
      if (r[i] != Double.MAX_VALUE)
        {
          result = i;
          break;
       }
    return (result);
  }

  /**
   * A pair counts as valid only if both x[i] and y[i] are not the invalid marker.
   */
  public static int getFirstValidIndex(double[] x, double[] y, int n)
    {
      int result = n;
      for (int i = 0; i < n; i++)
        if (x[i] != Double.MAX_VALUE && y[i] != Double.MAX_VALUE)
          {
            result = i;
            break;
         }
      return (result);
    }

  public static int getFirstValidIndex(ChartPoint2D[] p, int n)
    {
      int result = n;
      for (int i = 0; i < n; i++)
        if (p[i].getX() != Double.MAX_VALUE && p[i].getY() != Double.MAX_VALUE)
          {
            result = i;
            break;
         }
      return (result);
    }

  /**
   * Returns the index of the first false entry, or n if every flag is true.
   */
  public static int getFirstValidIndex(boolean[] valid, int n)
    {
      int result = n;
      for (int i = 0; i < n; i++)
        if (valid[i] == false)
          {
            result = i;
            break;
         }
      return (result);
    }

/**
 * Only entries that are both flagged valid and not the invalid marker are considered. valid must
 * be at least as long as r. Returns 0 when no entry qualifies.
 */
public static double getMinimum(DoubleArray r, BoolArray valid)
  {
    double result = Double.MAX_VALUE;
    int n = r.length();
    double [] rbuffer = r.DataBuffer();
    boolean [] vbuffer = valid.DataBuffer();
    if (n>0)
      {
        if (vbuffer[0] && rbuffer[0] != Double.MAX_VALUE)
           result = rbuffer[0];
        for (int i = 0; i < n; i++)
           if (vbuffer[i] && rbuffer[i] != Double.MAX_VALUE)
            {
              if (rbuffer[i] < result)
                result = rbuffer[i];
            }
      }
    if (result == Double.MAX_VALUE)
       result = 0;
    return (result);
  }

  /**
   * Returns 0 when the array is empty or every entry is the invalid marker.
   */
  public static double getMinimum(double[] rbuffer)
  // rbuffer represents some 1D array of values
//returns minimum value found for the non-compressed dataset
    {
      double result = Double.MAX_VALUE;
      int n = rbuffer.length;
      if (n>0)
        {
          if (rbuffer[0] != Double.MAX_VALUE)
             result = rbuffer[0];
          for (int i = 0; i < n; i++)
             if (rbuffer[i] != Double.MAX_VALUE)
              {
                if (rbuffer[i] < result)
                  result = rbuffer[i];
              }
        }
      if (result == Double.MAX_VALUE)
         result = 0;
      return (result);
    }

public static double getMinimum(DoubleArray r)
//returns minimum value found for the non-compressed dataset
  {
    double result = Double.MAX_VALUE;
    double [] rbuffer = r.DataBuffer();
    int n = r.length();
    if (n>0)
      {
        if (rbuffer[0] != Double.MAX_VALUE)
           result = rbuffer[0];
        for (int i = 0; i < n; i++)
           if (rbuffer[i] != Double.MAX_VALUE)
            {
              if (rbuffer[i] < result)
                result = rbuffer[i];
            }
      }
    if (result == Double.MAX_VALUE)
       result = 0;
    return (result);
  }

// Calculates the max of an array of doubles, returns 1 if there are no valid values
// Values of MAX_VALUE are not considered valid
 public static double getMaximum (DoubleArray r, BoolArray valid)
// returns max value of a 1D array specfied by the DoubleArray object r
// valid specifies if value is to be considered or not.
 {
	 double [] rbuffer = r.DataBuffer();
	 boolean [] vbuffer = valid.DataBuffer();
     double result  = -Double.MAX_VALUE;
     int n = r.length();
     if (n>0)
       {
        if (vbuffer[0] && rbuffer[0] != Double.MAX_VALUE)
           result = rbuffer[0];
        for (int i = 0; i < n; i++)
          if (vbuffer[i] && rbuffer[i] != Double.MAX_VALUE)
            if (rbuffer[i] > result)
              result = rbuffer[i];
       }
     if (result==-Double.MAX_VALUE)
         result = 1;
     return(result);
 }


// Calculates the max of an array of doubles, returns 1 if there are no valid values
// Values of MAX_VALUE are not considered valid
 public static double getMaximum (DoubleArray r)
// returns max value of a 1D array specfied by the DoubleArray object r
 {
     double result  = -Double.MAX_VALUE;
     double [] rbuffer = r.DataBuffer();
     int n = r.length();
     if (n>0)
       {
        if (rbuffer[0] != Double.MAX_VALUE)
           result = rbuffer[0];
        for (int i = 0; i < n; i++)
          if (rbuffer[i] != Double.MAX_VALUE)
            if (rbuffer[i] > result)
              result = rbuffer[i];
       }
     if (result==-Double.MAX_VALUE)
         result = 1;
     return(result);
 }

// Calculates the max of an array of doubles, returns 1 if there are no valid values
// Values of MAX_VALUE are not considered valid
 public static double getMaximum (double[] rbuffer)
// rbuffer represents some 1D array of values
// returns max value for the non-compressed dataset
 {
     double result  = -Double.MAX_VALUE;
     int n = rbuffer.length;
     if (n>0)
       {
        if (rbuffer[0] != Double.MAX_VALUE)
           result = rbuffer[0];
        for (int i = 0; i < n; i++)
          if (rbuffer[i] != Double.MAX_VALUE)
            if (rbuffer[i] > result)
              result = rbuffer[i];
       }
     if (result==-Double.MAX_VALUE)
         result = 1;
     return(result);
 }



//calculates the box and whiskers quartile values, sorts r in place
public static ChartPoint2D getQuartiles(DoubleArray r)
{
  sort(r, true);
  int n = r.length();
  double[] upperhalf;
  double[] lowerhalf;
  double q25, q75;
  if (n % 2 == 1)
    {
      int c = n / 2; //skip median for set size odd
      upperhalf = new double[c];
      lowerhalf = new double[c];

      for (int i = 0; i < c; i++)
      {
        lowerhalf[i] = r.getElement(i);
        upperhalf[i] = r.getElement(i + c + 1);
        //skip one more element from the upper set
      }
    }
  else
  {
    int c = n / 2;
    upperhalf = new double[c];
    lowerhalf = new double[c];

    for (int i = 0; i < c; i++)
      {
        lowerhalf[i] = r.getElement(i);
        upperhalf[i] = r.getElement(i + c);
      }
  }

  q25 = getMedian(lowerhalf);
  q75 = getMedian(upperhalf);

 ChartPoint2D result = new ChartPoint2D(q25, q75);
 return(result);
}

/**
 * Only the wrapper DoubleArray is sorted here. Whether r itself is reordered depends on whether
 * DoubleArray copies its input.
 */
public static ChartPoint2D GetQuartiles(double[] r)
  {
    DoubleArray temp = new DoubleArray(r);
    ChartPoint2D result = getQuartiles(temp);
    return (result);
  }

  /**
   * Only the first ngroup rows are scanned, and ngroup is capped at the row count. The result
   * stays 0.0 when there are no columns or ngroup < 1.
   */
  public static double getMinimum(DoubleArray2D rc, BoolArray valid, int ngroup)
//Gets the minimum Y-value as part of the axis autoscaling, if it determines it is appropriate
  {
     double result = 0.0;
     double rmin = Double.MAX_VALUE;
     int n = rc.numColumns();
     ngroup = Math.min(rc.numRows(), ngroup);
     DoubleArray rtemp = new DoubleArray (n);
     if ((n>0) && (ngroup>=1))
       {
         rtemp = rc.getRowObject(0);
         result = getMinimum(rtemp,valid);
         for (int j=1; j<ngroup; j++)
         {
           rtemp = rc.getRowObject(j);
           rmin = getMinimum(rtemp,valid);
           if (rmin<result)
              result = rmin;
         }
       }
     return (result);
  }

/**
 * The result stays 1.0 when there are no columns or ngroup < 1, matching the single-array
 * getMaximum fallback.
 */
public static double getMaximum(DoubleArray2D rc, BoolArray valid, int ngroup)
//Gets the maximum Y-value as part of the axis autoscaling, if it determines it is appropriate
 {
     double result = 1.0;
     double rmax = - Double.MAX_VALUE;
     int n = rc.numColumns();
     ngroup = Math.min(rc.numRows(), ngroup);
     DoubleArray rtemp = new DoubleArray (n);
     if ((n>0) && (ngroup>=1))
       {
         rtemp = rc.getRowObject(0);
         result = getMaximum(rtemp, valid);
         for (int j=1; j<ngroup; j++)
         {
           rtemp = rc.getRowObject(j);
           rmax = getMaximum(rtemp, valid);
           if (rmax>result)
              result = rmax;
         }
       }
     return (result);
 }


/**
 * Assumes lowvalue1 <= highvalue1. Otherwise every value below low returns low, even though low is
 * above high.
 */
public static double clampReal(double r, double lowvalue1, double highvalue1)
// clamps a real value to lowvalue1,highvalue1 range
  {
    double clampresult;
    if (r < lowvalue1)
      clampresult = lowvalue1;
    else
      if (r > highvalue1)
        clampresult = highvalue1;
      else
        clampresult = r;
    return (clampresult);
  }

  /**
   * This keeps device coordinates within the range of a signed 16-bit value, with a little margin.
   */
  public static double clampToViewCoordinates(double r)
  // clamps a real value to be in the -32766,32766 range. This is a global device coordinate
    {
      double clampresult;
      if (r < -32766.0)
        clampresult = -32766.0;
      else
        if (r > 32766.0)
          clampresult = 32766.0;
        else
          clampresult = r;
      return (clampresult);
    }


    /**
     * Always returns a new point and leaves p unchanged.
     */
    public static ChartPoint3D clampToViewCoordinates(ChartPoint3D p)
    // clamps each coordinate of a point to be in the -32766,32766 range. This is a global device coordinate
      {
        ChartPoint3D result = new ChartPoint3D();
        result.setLocation(clampToViewCoordinates(p.x), clampToViewCoordinates(p.y), clampToViewCoordinates(p.z));
        return result ;
      }



/**
 * makeCompressArray uses this to force indexes into 0..numpoints-1. With an empty source the range
 * becomes 0..-1, and low wins.
 */
public static int clampInt(int i, int lowvalue1, int highvalue1)
// clamps an integer value to lowvalue1,highvalue1 range
  {
    int clampresult;
    if (i<lowvalue1)
      clampresult = lowvalue1;
    else
      if (i> highvalue1)
         clampresult = highvalue1;
      else
         clampresult = i;
    return(clampresult);
  }

 /**
  * fract 0 gives c1 and fract 1 gives c2. Values outside 0..1 can push a component past 0..255,
  * and then the Color constructor throws. Components are truncated, not rounded.
  */
 static Color InterpolateColor (Color c1, Color c2, double fract)
 {
//calculate the interpolated color between original colors

   Color result = c1;
   double r1 = c1.getRed() + fract * (c2.getRed() - c1.getRed());
   double g1 = c1.getGreen() + fract * (c2.getGreen() - c1.getGreen());
   double b1 = c1.getBlue() + fract * (c2.getBlue() - c1.getBlue());
   double a1 = c1.getAlpha() + fract * (c2.getAlpha() - c1.getAlpha());
   result = new Color((int)r1,(int)g1,(int)b1, (int)a1);
   return(result);
 }

// This routine is used to take a rectangle and
// check for cases of user error concerning the
// set values. This is protection for errors made when presetting min & max
// values prior to autoscaling
// If both the min and the max are zero, the max is set to typicalmax. If
// both the min and the max are positive, then the min is set to typicalmin.
// If both the max and min are negative, then the max is set to zero.
// This routine makes sure that min <= max for the x axis
//and min <= max for the y axis.
public static void fixCommonRangeError(ChartRectangle2D rect, double typicalmin, double typicalmax)
    {
      double originalminX = rect.getX1();
      double originalmaxX = rect.getX2();
      double originalminY = rect.getY1();
      double originalmaxY = rect.getY2();

//range ordering checks x axis
      double orderedmin = Math.min(originalminX, originalmaxX);
      originalmaxX = Math.max(originalminX, originalmaxX);
      originalminX = orderedmin;
      if (originalminX == originalmaxX)
       {
         if (originalminX == 0)
          originalmaxX = typicalmax;
         else
          if (originalminX < 0)
            originalmaxX = 0;
         else
           if (originalminX > 0)
             originalminX = typicalmin;
       }

//range ordering checks y axis
      orderedmin = Math.min(originalminY, originalmaxY);
      originalmaxY = Math.max(originalminY, originalmaxY);
      originalminY = orderedmin;

      if (originalminY == originalmaxY)
       {
         if (originalminY == 0)
          originalmaxY = typicalmax;
         else
          if (originalminY < 0)
            originalmaxY = 0;
         else
           if (originalminY > 0)
             originalminY = typicalmin;
       }

    rect.setFrameFromDiagonal(originalminX, originalminY, originalmaxX, originalmaxY);

    } // end FixCommonRangeError

/**
Checks if an object is of a given type, specified in string form.

@param obj Any object.
@param typestring The string form of a Class variable name
@return The result of the test.
*/

 public static boolean isKindOf(Object obj, String typestring)
 {
    boolean result = isKindOf(obj, typestring, true);
    return(result);
 }

 /**
  * typestring is a simple class name; the package prefix is added here. Superclasses are walked
  * upward, so a subclass instance matches its base class name. Interfaces are not checked. An
  * unknown name returns false, and a null obj throws.
  */
 public static boolean isKindOf(Object obj, String typestring, boolean appendqc)
 // Determines the association of a Java Object with a Class based on a String form of the class,
 // for example "ChartPoint2D"
 // appendqc is ignored in Java and not used
  {
    Class<?> tClass = null;
    typestring = "com.altavia.chart2djava." + typestring;
    Class<?> c = obj.getClass();
    try
      {
        tClass = Class.forName(typestring);
      }
    catch (java.lang.ClassNotFoundException e) {
      return (false);
    }

    while (c != null)
      {
        if (c == tClass)
            return (true);
        c = c.getSuperclass();
    }
    return (false);
  }

  /**
   * Unlike isKindOf, the name must be fully qualified and only an exact class match counts. A
   * subclass returns false.
   */
  public static boolean isType(Object obj, String typestring)
   // Determines whether a Java Object is exactly of the Class named by the fully qualified String typestring
   {
      boolean result = false;
      Class<?> tClass = null;
      Class<?> c = obj.getClass();

      try {tClass = Class.forName(typestring); } catch (java.lang.ClassNotFoundException e) { return(result); }

        if (c == tClass)
          result = true;

      return (result);
   }



/**
 * Requires numdatasets >= 1 and a non-null datasets[0]. Only the first numdatasets entries are
 * compared.
 */
public static double getDatasetsMin(ChartDataset [] datasets, int numdatasets, int naxis)
  {
    double rmin = datasets[0].getDatasetMin(naxis);

    for (int i = 1; i < numdatasets; i++)
     {
      double r = datasets[i].getDatasetMin(naxis);
      if (r < rmin)
        rmin = r;
    }
  return(rmin);
  }

public static double getDatasetsMax(ChartDataset [] datasets, int numdatasets, int naxis)
  {
    double rmax = datasets[0].getDatasetMax(naxis);

    for (int i = 1; i < numdatasets; i++)
     {
      double r = datasets[i].getDatasetMax(naxis);
      if (r > rmax)
        rmax = r;
    }
  return(rmax);
  }


/**
 * A null input returns null rather than an empty array.
 */
public static double[] floatToDoubleArray(float[] floatarray)
{
 double[] result = null;

 if (floatarray != null)
  {
    int size = floatarray.length;
    result = new double[size];
    for (int i = 0; i < size; i++)
      result[i] = (double) floatarray[i];
  }
  return result;
}

//Function to take an array of ChartTimeSpan objects and convert to a compatible array of double values
public static double[]  convertTimeSpanArrayToDouble(ChartTimeSpan [] v)
{
  double [] result = new double[v.length];
  for (int i = 0; i < v.length; i++)
    result[i] = v[i].getTotalMilliseconds();
 return (result);
}


public static double toDegrees(double radians)
// Converts radian measure to degrees of angle
  {
    double result = 0.0;
    result = 180.0 * (radians / Math.PI);
    return(result);
  }

  public static double toRadians(double degrees)
  // Converts degrees of angle to radian measure
  {
    double result = 0.0;
    result = (degrees / 180.0) * Math.PI;
    return(result);
  }

  /**
   * Same rules as getDatasetsMin, but each group dataset contributes its summed minimum.
   */
  public static double getDatasetsSumMin(GroupDataset [] datasets, int numdatasets, int naxis)
   {
     double rmin = datasets[0].getGroupDatasetSumMin(naxis);

     for (int i = 1; i < numdatasets; i++)
      {
       double r = datasets[i].getGroupDatasetSumMin(naxis);
       if (r < rmin)
         rmin = r;
     }
   return(rmin);
   }

public static double getDatasetsSumMax(GroupDataset [] datasets, int numdatasets, int naxis)
  {
    double rmax = datasets[0].getGroupDatasetSumMax(naxis);

    for (int i = 1; i < numdatasets; i++)
     {
      double r = datasets[i].getGroupDatasetSumMax(naxis);
      if (r > rmax)
        rmax = r;
    }
  return(rmax);
  }



//Function to check if coordinate system type is rectilinear (1) or polar (2)
public static int getCoordinateSystemType(PhysicalCoordinates transform)
  {
    int result = 1;
    if (ChartSupport.isKindOf(transform, "PolarCoordinates"))
      result = 2;
    return (result);
  }



// finds the data point nearest the test point
public static boolean calcNearestPoint(PhysicalCoordinates transform, SimpleDataset dataset, boolean coordswap,
                                       ChartPoint2D testpoint, int nmode, NearestPointData nearestpoint)
    {
  double mindist = 0.0;
  double disty = 0.0;
  double distx = 0.0;
  double distance = 0.0;
  ChartPoint2D sourcepoint = new ChartPoint2D();
  ChartPoint2D destpoint = new ChartPoint2D();
  ChartPoint2D testpointdev = new ChartPoint2D();
  boolean nearestpointvalid = true;
  int i = 0;
  int n = 0;
  int nPt = 0;

  int i1 = -1;

if (dataset == null)
  return(false);

  DoubleArray xdata = dataset.getXDataObj();
  DoubleArray ydata = dataset.getYDataObj();

  int sourcecoordtype = 1;
  sourcecoordtype = getCoordinateSystemType(transform);

  n = dataset.getNumberDatapoints();
// starts from first valid point
  for (i = 0; i < n; i++)
   if (dataset.checkValidData(transform,i))
     {
     i1 = i;
     break;
    }

    if (i1 < 0)
      {
        nearestpointvalid = false;
        if (nearestpoint != null)
            nearestpoint.nearestPointValid = nearestpointvalid;
        return(nearestpointvalid);
      }

// start point is valid until if/when replaced
   nPt = i1;
   // The test point is converted once before the switch. Only modes 3–5 use the converted value.
   transform.convertCoord(testpointdev, 0, testpoint, sourcecoordtype);

   switch (nmode)
     {
       case 0: // linear x search

         sourcepoint = dataset.getDataPoint(i1);

       if (coordswap == true)
         swapCoords(sourcepoint);

       mindist = Math.abs(sourcepoint.getX() - testpoint.getX());
       for (i = i1 + 1; i < n; i++)
        {
        if (dataset.checkValidData(transform,i))
        {
             sourcepoint = dataset.getDataPoint(i);
             if (coordswap == true)
               swapCoords(sourcepoint);
             distx = Math.abs(sourcepoint.getX() - testpoint.getX());
             if (distx < mindist)
              {
                mindist = distx;
                nPt = i;
              }
        }
      }
   break;
   case 1: // linear y search
     sourcepoint = dataset.getDataPoint(i1);

   if (coordswap == true)
     swapCoords(sourcepoint);

   mindist = Math.abs(sourcepoint.getY() - testpoint.getY());
   for (i = i1 + 1; i < n; i++)
    {
    if (dataset.checkValidData(transform,i))
    	{
          sourcepoint = dataset.getDataPoint(i);
        if (coordswap == true)
          swapCoords(sourcepoint);
        disty = Math.abs(sourcepoint.getY() - testpoint.getY());
        if (disty < mindist)
         {
           mindist = disty;
           nPt = i;
         }
    }
  }
  break;

case 2: // radial search
  sourcepoint = dataset.getDataPoint(i1);

   if (coordswap == true)
    swapCoords(sourcepoint);
    distx = Math.abs(sourcepoint.getX() - testpoint.getX());
    disty = Math.abs(sourcepoint.getY() - testpoint.getY());
    mindist = Math.sqrt((distx * distx + disty * disty));
    for (i = i1 + 1; i < n; i++)
     {
    if (dataset.checkValidData(transform,i))
    	{
        sourcepoint = dataset.getDataPoint(i);
        if (coordswap == true)
          swapCoords(sourcepoint);
        distx = Math.abs(sourcepoint.getX() - testpoint.getX());
        disty = Math.abs(sourcepoint.getY() - testpoint.getY());
        distance = Math.sqrt((distx * distx + disty * disty));
        if (distance < mindist)
          {
             mindist = distance;
             nPt = i;
          }
    }
  }
  break;
// the searches below compare converted coordinates
case 3: // linear x search, converted coordinates
  sourcepoint = dataset.getDataPoint(i1);
  if (coordswap == true)
    swapCoords(sourcepoint);
  transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
  mindist = Math.abs(destpoint.getX() - testpointdev.getX());
  for (i = i1 + 1; i < n; i++)
    {
     if (dataset.checkValidData(transform,i))
     	{
            sourcepoint = dataset.getDataPoint(i);
            if (coordswap == true)
              swapCoords(sourcepoint);
            transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
            distx = Math.abs(destpoint.getX() - testpointdev.getX());
            if (distx < mindist)
            {
                     mindist = distx;
                     nPt = i;
            }
      }
     }
     break;
 case 4: // linear y search, converted coordinates
  sourcepoint = dataset.getDataPoint(i1);
  if (coordswap == true)
    swapCoords(sourcepoint);

  transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
  mindist = Math.abs(destpoint.getY() - testpointdev.getY());

  for (i = i1 + 1; i < n; i++)
     {
       if (dataset.checkValidData(transform,i))
       	{
            sourcepoint = dataset.getDataPoint(i);

            if (coordswap == true)
              swapCoords(sourcepoint);
            transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
            disty = Math.abs(destpoint.getY() - testpointdev.getY());
            if (disty < mindist)
             {
               mindist = disty;
               nPt = i;
             }

      }
     }
     break;
 case 5: // radial search, converted coordinates
  sourcepoint = dataset.getDataPoint(i1);
  if (coordswap == true)
      swapCoords(sourcepoint);

  transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
  distx = Math.abs(destpoint.getX() - testpointdev.getX());
  disty = Math.abs(destpoint.getY() - testpointdev.getY());
  mindist = Math.sqrt((distx * distx + disty * disty));
  for (i = i1 + 1; i < n; i++)
    {
    if (dataset.checkValidData(transform,i))
    	{
            sourcepoint = dataset.getDataPoint(i);
            if (coordswap == true)
              swapCoords(sourcepoint);
            transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
            distx = Math.abs(destpoint.getX() - testpointdev.getX());
            disty = Math.abs(destpoint.getY() - testpointdev.getY());
            distance = Math.sqrt((distx * distx + disty * disty));
            if (distance < mindist)
             {
               mindist = distance;
               nPt = i;
             }
        }
      }
     break;
   default: break;
  }

 if (nearestpoint != null)
   {
     nearestpoint.nearestPointValid = nearestpointvalid;
     // The stored point is read back from the x/y data, not from the possibly swapped sourcepoint.
     // It is then swapped so it matches the caller's orientation.
     nearestpoint.nearestPoint.setLocation(xdata.getElement(nPt),ydata.getElement(nPt));
     nearestpoint.actualPoint.setLocation(testpoint);
     if (coordswap == true)
        swapCoords(nearestpoint.nearestPoint);
     nearestpoint.nearestPointMinDistance = mindist;
     nearestpoint.nearestPointIndex = nPt;
   }
  return(nearestpointvalid);
}

/**
  This method is used to determine which data point is nearest to a given x-y position
  @param  transform The coordinate system the data set is on.
  @param  dataset The data set to search for the nearest point within.
  @param coordswap if true swap X and Y coordinates - also affects the criteria used for the tests
  @param testpoint The x-y position to find the nearest data point to.
  @param nmode Defines what search mode will be used to find the nearest point:
  0 linear x search
  1 linear y search
  2 search radial distance
  3 linear x search in converted coordinates
  4 linear y search in converted coordinates
  5 search radial distance in converted coordinates
  @param nearestpoint The data structure containing the results of the nearest point search
  @return True/False indicating whether a valid nearest point search can be performed.
*/

public static boolean calcNearestPoint(PhysicalCoordinates transform, GroupDataset dataset, boolean coordswap,
                                       ChartPoint2D testpoint, int nmode, NearestPointData nearestpoint)
    {
  double mindist = 0.0;
  double disty = 0.0;
  double distx = 0.0;
  double distance = 0.0;
  ChartPoint2D sourcepoint = new ChartPoint2D();
  ChartPoint2D destpoint = new ChartPoint2D();
  ChartPoint2D testpointdev = new ChartPoint2D();
  boolean nearestpointvalid = true;
  int i = 0;
  int j = 0;
  int n = 0;
  int ngroup = 0;
  int nPt = 0;
  int gPt = 0;
  int i1 = -1;
  int ig = 0;

if (dataset == null)
  return (false);

  DoubleArray xdata = dataset.getXDataObj();
  DoubleArray2D groupData = dataset.getGroupDataObj();

  int sourcecoordtype = 1;
  sourcecoordtype = getCoordinateSystemType(transform);

//start search from the first valid point
  n = dataset.getNumberDatapoints();
   ngroup = dataset.getAutoScaleNumberGroups();
  for (j=0; j<ngroup; j++)
  {
     for (i=0; i<n; i++)
   	    if (dataset.checkValidGroupData(transform,j,i))
 	  {
 	    i1 = i;
 	    ig = j;
           // Setting j to ngroup ends the outer loop as well as the inner break, so only the first
           // valid point found is used.
           j= ngroup;
 	    break;
 	  }
    }

  if (i1 < 0)
      {
        nearestpointvalid = false;
        if (nearestpoint != null)
            nearestpoint.nearestPointValid = nearestpointvalid;
        return(nearestpointvalid);
      }

// start point is valid until if/when replaced
  nPt = i1;
  gPt = ig;
  transform.convertCoord(testpointdev, 0, testpoint, sourcecoordtype);
  switch (nmode)
    {
      case 0: // linear x search
        sourcepoint.setLocation(xdata.getElement(i1), groupData.getElement(ig,i1));
        if (coordswap == true)
            swapCoords(sourcepoint);
        mindist = Math.abs(sourcepoint.getX() - testpoint.getX());

      	for (j=ig; j<ngroup; j++)
      	 {
         for (i = (j == ig) ? i1 : 0; i < n; i++)
          {
      	 if (dataset.checkValidGroupData(transform,j,i))
      	 {
             sourcepoint.setLocation(xdata.getElement(i), groupData.getElement(j,i));

          if (coordswap == true)
            swapCoords(sourcepoint);
          distx = Math.abs(sourcepoint.getX() - testpoint.getX());
          if (distx < mindist){
                 mindist = distx;
                 nPt = i;
                 gPt = j;
              }
         }
        }
       }
     break;

 case 1: // linear y search
   sourcepoint.setLocation(xdata.getElement(i1), groupData.getElement(ig,i1));
   if (coordswap == true)
       swapCoords(sourcepoint);
   mindist = Math.abs(sourcepoint.getY() - testpoint.getY());

   for (j=ig; j<ngroup; j++)
   	 {
    for (i = (j == ig) ? i1 : 0; i < n; i++)
     {
    	if (dataset.checkValidGroupData(transform,j,i))
    	{
    	 sourcepoint.setLocation(xdata.getElement(i), groupData.getElement(j,i));
       if (coordswap == true)
         swapCoords(sourcepoint);
       disty = Math.abs(sourcepoint.getY() - testpoint.getY());
       if (disty < mindist)
        {
          mindist = disty;
          nPt = i;
          gPt = j;
        }
     }    	
    }
   }
  break;

 case 2: // radial search
   sourcepoint.setLocation(xdata.getElement(i1), groupData.getElement(ig,i1));
   if (coordswap == true)
       swapCoords(sourcepoint);
     distx = Math.abs(sourcepoint.getX() - testpoint.getX());
     disty = Math.abs(sourcepoint.getY() - testpoint.getY());
     mindist = Math.sqrt((distx * distx + disty * disty));

     for (j=ig; j<ngroup; j++)
   	 {
    for (i = (j == ig) ? i1 : 0; i < n; i++)
     {
     	if (dataset.checkValidGroupData(transform,j,i))
     	{
     	 sourcepoint.setLocation(xdata.getElement(i), groupData.getElement(j,i));
           if (coordswap == true)
            swapCoords(sourcepoint);
           distx = Math.abs(sourcepoint.getX() - testpoint.getX());
           disty = Math.abs(sourcepoint.getY() - testpoint.getY());
           distance = Math.sqrt((distx * distx + disty * disty));
           if (distance < mindist)
           {
             mindist = distance;
             nPt = i;
             gPt = j;
           }
      	}    	
    }
   }
  break;
// the searches below compare converted coordinates
case 3: // linear x search, converted coordinates
  sourcepoint = dataset.getDataPoint(ig,i1);
  if (coordswap == true)
    swapCoords(sourcepoint);
  transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
  mindist = Math.abs(destpoint.getX() - testpointdev.getX());
  for (j=ig; j<ngroup; j++)
	 {
  for (i = (j == ig) ? i1 : 0; i < n; i++)
    {
    	if (dataset.checkValidGroupData(transform,j,i))
    	{
  	    sourcepoint = dataset.getDataPoint(j,i);
            if (coordswap == true)
              swapCoords(sourcepoint);
            transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
            distx = Math.abs(destpoint.getX() - testpointdev.getX());
            if (distx < mindist)
            {
              mindist = distx;
              nPt = i;
              gPt = j;
            }
     }
    }
  }
   break;
 case 4: // linear y search, converted coordinates
  	sourcepoint = dataset.getDataPoint(ig,i1);
  if (coordswap == true)
    swapCoords(sourcepoint);
  transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
  mindist = Math.abs(destpoint.getY() - testpointdev.getY());

  for (j=ig; j<ngroup; j++)
    	 {
    for (i = (j == ig) ? i1 : 0; i < n; i++)
     {
    	if (dataset.checkValidGroupData(transform,j,i))
    	{
         sourcepoint = dataset.getDataPoint(j,i);
           if (coordswap == true)
              swapCoords(sourcepoint);
            transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
            disty = Math.abs(destpoint.getY() - testpointdev.getY());
            if (disty < mindist)
             {
               mindist = disty;
               nPt = i;
               gPt = j;
             }
    	}
     }
   }
     break;
case 5: // radial search, converted coordinates
	  sourcepoint = dataset.getDataPoint(ig,i1);
    if (coordswap == true)
      swapCoords(sourcepoint);
    transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
    distx = Math.abs(destpoint.getX() - testpointdev.getX());
    disty = Math.abs(destpoint.getY() - testpointdev.getY());
    mindist = Math.sqrt((distx * distx + disty * disty));

    for (j=ig; j<ngroup; j++)
    	 {
    for (i = (j == ig) ? i1 : 0; i < n; i++)
       {
    	 if (dataset.checkValidGroupData(transform,j,i))
         	{
            sourcepoint = dataset.getDataPoint(j,i);
            if (coordswap == true)
              swapCoords(sourcepoint);
            transform.convertCoord(destpoint,0,sourcepoint, sourcecoordtype);
            distx = Math.abs(destpoint.getX() - testpointdev.getX());
            disty = Math.abs(destpoint.getY() - testpointdev.getY());
            distance = Math.sqrt((distx * distx + disty * disty));
            if (distance < mindist)
             {
               mindist = distance;
               nPt = i;
               gPt = j;
             }
        }
     }
    }
     break;
   default: break;
  }

  if (nearestpoint != null)
   {
     nearestpoint.nearestPointValid = nearestpointvalid;
     nearestpoint.nearestPoint.setLocation(xdata.getElement(nPt), groupData.getElement(gPt,nPt));
     nearestpoint.actualPoint.setLocation(testpoint);
     if (coordswap == true)
       swapCoords(nearestpoint.nearestPoint);
     nearestpoint.nearestPointMinDistance = mindist;
     nearestpoint.nearestPointIndex = nPt;
     nearestpoint.nearestGroupIndex = gPt;
   }
  return(nearestpointvalid);
}


/**
 * source.get(index) must be an Axis or the cast throws. Objects are matched by identity. Returns
 * -1 when the labels object is not in the collection.
 */
public static int findRelatedAxisLabels(int index, Vector<GraphObj> source )
// this method is used to locate an axis labels object related to an axis in a collection of chart objects.
    {
    int n = source.size();
    Axis achartaxis = null;
    achartaxis = (Axis)(source.get(index));

  if (achartaxis != null)
    {
    AxisLabels achartaxislabels = achartaxis.getAxisLabels();
    GraphObj achartobj = null;
    for (int i = 0; i < n; i++)
      {
        achartobj = (GraphObj)source.get(i);
        if (achartobj == achartaxislabels)
           return (i);
      }
    }
    return(-1);
  }

  public static int findRelatedPolarAxesLabels(int index, Vector<GraphObj> source )
// this method is used to locate a polar axes labels object related to polar axes in a collection of chart objects.
      {
      int n = source.size();
      PolarAxes achartaxis = null;
      achartaxis = (PolarAxes)(source.get(index));

    if (achartaxis != null)
      {
        PolarAxesLabels achartaxislabels = achartaxis.getPolarAxesLabels();
      GraphObj achartobj = null;
      for (int i = 0; i < n; i++)
        {
          achartobj = (GraphObj)source.get(i);
          if (achartobj == achartaxislabels)
             return (i);
        }
      }
      return(-1);
    }



/**
 * Dimension is used only as a pair of ints: width receives the x grid axis index and height the y
 * grid axis index, each -1 if not found.
 */
public static int findRelatedGridAxes(int index, Vector<GraphObj> source, Dimension axesresults )
// this method is used to locate the three possible axes related to a grid in a collection of chart objects.
// the index of the grid axis is returned, the x and y grid axis indices are returned in axesresults
{
    int n = source.size();
    int result = -1;
    Grid achartgrid = null;
    achartgrid = (Grid)(source.get(index));

    int  xgridax = -1;
    int  ygridax = -1;

    if (achartgrid != null)
    {
    Axis gridaxis = achartgrid.getGridAxis(achartgrid.getGridAxisType());
    Axis gridaxisx = achartgrid.getGridXAxis();
    Axis gridaxisy = achartgrid.getGridYAxis();

    GraphObj achartobj = null;
    for (int i = 0; i < n; i++)
    {
    	achartobj = (GraphObj)source.get(i);
        if (achartobj == gridaxis)
        result = i;
        if (achartobj == gridaxisx)
        xgridax = i;
        if (achartobj == gridaxisy)
        ygridax = i;
    }
    }
    axesresults.width = xgridax;
    axesresults.height = ygridax;
    return(result);
}


/**
 * Returns the index of the axis the title at index belongs to, or -1.
 */
public static int findRelatedAxisTitleAxis(int index, Vector<GraphObj> source )
// this method is used to locate the axis that the axis title is associated with.
    {
    int n = source.size();
    AxisTitle achartaxistitle = null;
    achartaxistitle = (AxisTitle)(source.get(index));

  if (achartaxistitle != null)
    {
    Axis achartaxis = achartaxistitle.getTitleAxis();
    GraphObj achartobj = null;
    for (int i = 0; i < n; i++)
      {
        achartobj = (GraphObj)source.get(i);
        if (achartobj == achartaxis)
           return (i);
      }
    }
    return(-1);
    }


// The following code is to support real time charting.
// makeCompressArray causes the input DoubleArray to be compressed by ctype
public static DoubleArray makeCompressArray(int ctype, int wSkip, int lFirst, int lLast,
                                       DoubleArray source, BoolArray validflags)
   {
      int numpoints = source.length();
      int newsize = 0;
      int count = 0;
      double average = 0.0;
      double min = Double.MAX_VALUE;
      double max = -Double.MAX_VALUE;
      DoubleArray result = null;

      lFirst = clampInt(lFirst, 0, numpoints - 1);
      lLast = clampInt(lLast, 0, numpoints - 1);

      if (lFirst >= lLast)
         return(null);

      // This guards the division and the loops below against a non-positive step.
      wSkip = Math.max(1, wSkip);
      newsize = (lLast - lFirst + 1) / wSkip;
      if ((lLast - lFirst + 1) % wSkip != 0)
          newsize++;

      // Min/max mode writes two entries per block, so the step doubles. The size computed above
      // then covers two outputs per doubled block.
      if (ctype == 5)
          wSkip = 2 * wSkip;
     newsize=Math.max(newsize,2);

      result = new DoubleArray(newsize);

      count = 0;

     switch (ctype)
       {
         case 1: // no compression
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
               result.setElement(count,source.getElement(i));
               count++;
            }
         break;

         case 2: // average
         // average should not average invalid values
             for (int i = lFirst; i <= lLast; i += wSkip)
              {
                average = 0;
                int iave = 0;

             // The `i + j <= lLast` bound stops the last, partial block from reading past the
             // range.
             for (int j = 0; j < wSkip && i + j <= lLast; j++)
               if (validflags.getElement(i + j))
                {
                  average = average + source.getElement(i + j);
                  iave++;
                }

            if (iave == 0)
               average = Double.MAX_VALUE;
            else
               average = average / Math.max(1, iave);

              result.setElement(count, average);
              count++;
            }
         break;

         case 3: // minimum
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
              min = Double.MAX_VALUE;

             for (int j = 0; j < wSkip && i + j <= lLast; j++)
               if (validflags.getElement(i + j))
                if (source.getElement(i + j) < min)
                  min = source.getElement(i + j);

           if (min == Double.MAX_VALUE)
              result.setElement(count, Double.MAX_VALUE);
           else
              result.setElement(count, min);
           count++;
          }
         break;

         case 4: // maximum
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
              max = -Double.MAX_VALUE;

              for (int j = 0; j < wSkip && i + j <= lLast; j++)
                if (validflags.getElement(i + j))
                 if (source.getElement(i + j) > max)
                    max = source.getElement(i + j);

            if (max == -Double.MAX_VALUE)
               result.setElement(count, Double.MAX_VALUE);
            else
               result.setElement(count, max);
            count++;
          }
        break;

        // Each block emits its minimum followed by its maximum.
        case 5: // minimum and maximum
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
              max = -Double.MAX_VALUE;
              min = Double.MAX_VALUE;

              for (int j = 0; j < wSkip && i + j <= lLast; j++)
                if (validflags.getElement(i + j))
                  {
                    if (source.getElement(i + j) > max)
                       max = source.getElement(i + j);
                    if (source.getElement(i + j) < min)
                       min = source.getElement(i + j);
                  }

             if (min == Double.MAX_VALUE)
               result.setElement(count, Double.MAX_VALUE);
             else
               result.setElement(count, min);
            count++;

            if (max == -Double.MAX_VALUE)
                result.setElement(count, Double.MAX_VALUE);
            else
                result.setElement(count, max);
            count++;
          }
        break;

     case 6: // sum
        for (int i = lFirst; i <= lLast; i += wSkip)
          {
            average = 0;
            int iave = 0;

            for (int j = 0; j < wSkip && i + j <= lLast; j++)
                if (validflags.getElement(i + j))
                 {
                    average = average + source.getElement(i + j);
                    iave++;
                  }

              if (iave == 0)
                 average = Double.MAX_VALUE;

             result.setElement(count, average);
             count++;
         }
       break;

     default:
    for (int i = lFirst; i <= lLast; i += wSkip)
      {
        result.setElement(count, source.getElement(i));
        count++;
      }
    break;
  }

   return (result);
}


// The following code is to support real time combination charting with multiple y groups.
// makeGroupCompressArray causes the input DoubleArray2D to be compressed by ctype
public static DoubleArray2D makeGroupCompressArray(int ctype, int wSkip, int lFirst, int lLast,
                                       DoubleArray2D source, BoolArray validflags)
   {
      int ngroups = source.getNumRows();
      int numpoints = source.getNumColumns();
      int newsize = 0;
      int count = 0;
      double ave = 0.0;
      DoubleArray average  = new DoubleArray(ngroups);
      DoubleArray min  = new DoubleArray(ngroups);
      DoubleArray max  = new DoubleArray(ngroups);
      DoubleArray2D result = null;

      lFirst = clampInt(lFirst, 0, numpoints - 1);
      lLast = clampInt(lLast, 0, numpoints - 1);

      if (lFirst >= lLast)
         return(null);

      // This guards the division and the loops below against a non-positive step.
      wSkip = Math.max(1, wSkip);
      newsize = (lLast - lFirst + 1) / wSkip;
      if ((lLast - lFirst + 1) % wSkip != 0)
          newsize++;
      if (ctype == 5 && newsize % 2 != 0)
          newsize++;

      if (ctype == 5)
          wSkip = 2 * wSkip;
     newsize=Math.max(newsize,2);

      result = new DoubleArray2D (ngroups,newsize);

      count = 0;

     switch (ctype)
       {
         case 1: // no compression
           for (int i = lFirst; i <= lLast; i += wSkip)
           {
           	for (int k=0; k<ngroups; k++)
           		        {
               result.setElement(k,count,source.getElement(k,i));
           		        }                                    
               count++;
            }
         break;

         case 2: // average
         // average should not average invalid values
             for (int i = lFirst; i <= lLast; i += wSkip)
              {
             	 	for (int k=0; k<ngroups; k++)
             	 	{
             	 	average.setElement(k,0);
                int iave = 0;

             for (int j = 0; j < wSkip && i + j <= lLast; j++)
               if (validflags.getElement(i + j))
                {
                  ave = source.getElement(k,i + j) + average.getElement(k);
                  average.setElement(k,ave);
                  iave++;
                }

            if (iave == 0)
            	      average.setElement(k,Double.MAX_VALUE);
            else
            	      average.setElement(k,average.getElement(k) / Math.max(1, iave));

              result.setElement(k,count, average.getElement(k));
             	 	}
            count++;
            }
         break;

         case 3: // minimum
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
           	for (int k=0; k<ngroups; k++)
           		{
              min.setElement(k,Double.MAX_VALUE);

             for (int j = 0; j < wSkip && i + j <= lLast; j++)
               if (validflags.getElement(i + j))
                if (source.getElement(k,i + j) < min.getElement(k))
                  min.setElement(k, source.getElement(k,i + j));

           if (min.getElement(k) == Double.MAX_VALUE)
              result.setElement(k,count, Double.MAX_VALUE);
           else
              result.setElement(k,count, min.getElement(k));
           	       	
           		}
          count++;
          }
         break;

         case 4: // maximum
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
           	for (int k=0; k<ngroups; k++)
           		{              
              max.setElement(k,-Double.MAX_VALUE);

              for (int j = 0; j < wSkip && i + j <= lLast; j++)
                if (validflags.getElement(i + j))
                 if (source.getElement(k,i + j) > max.getElement(k))
                    max.setElement(k, source.getElement(k,i + j));

            if (max.getElement(k) == -Double.MAX_VALUE)
            	        result.setElement(k,count, Double.MAX_VALUE);
            else
                result.setElement(k,count, max.getElement(k));
           		}
            count++;
          }
        break;

        case 5: // minimum and maximum
           for (int i = lFirst; i <= lLast; i += wSkip)
            {
        	   for (int k=0; k<ngroups; k++)
     		        {
                      min.setElement(k,Double.MAX_VALUE);
                      for (int j = 0; j < wSkip && i + j <= lLast; j++)
                        if (validflags.getElement(i + j))                         
                           if (source.getElement(k,i + j) < min.getElement(k))                    
                             min.setElement(k, source.getElement(k,i + j));

                      if (min.getElement(k) == Double.MAX_VALUE)
                         result.setElement(k,count, Double.MAX_VALUE);
                      else
                         result.setElement(k,count, min.getElement(k));                    
     		        }
             count++;

             for (int k=0; k<ngroups; k++)
     		 {          
              max.setElement(k,-Double.MAX_VALUE);

              for (int j = 0; j < wSkip && i + j <= lLast; j++)
                if (validflags.getElement(i + j))
                   if (source.getElement(k,i + j) > max.getElement(k))
                       max.setElement(k, source.getElement(k,i + j));

            if (max.getElement(k) == -Double.MAX_VALUE)
               result.setElement(k,count, Double.MAX_VALUE);
            else
               result.setElement(k,count, max.getElement(k));
           		}
            count++;
          }
        break;

        case 6: // sum
             for (int i = lFirst; i <= lLast; i += wSkip)
              {
             	 	for (int k=0; k<ngroups; k++)
             	 	{
             	 	average.setElement(k,0);
                int iave = 0;

             for (int j = 0; j < wSkip && i + j <= lLast; j++)
               if (validflags.getElement(i + j))
                {
                  ave = source.getElement(k,i + j) + average.getElement(k);
                  average.setElement(k,ave);
                  iave++;
                }

            if (iave == 0)
            	      average.setElement(k,Double.MAX_VALUE);

              result.setElement(k,count, average.getElement(k));
             	 	}
            count++;
            }
         break;

        default:
        for (int i = lFirst; i <= lLast; i += wSkip)
        {
        	for (int k=0; k<ngroups; k++)
        		{
        	result.setElement(k,count, source.getElement(k,i));
        		}
        	count++;
        }
break;
  }

   return (result);
}

// makeTimeCompressArray causes the input DoubleArray to be compressed by compresstype
// for time x values, grouping the points by the calendar field compresstimefield
public static DoubleArray makeTimeCompressArray(int compresstimefield, int compresstype, int lFirst, int lLast,
                                       DoubleArray sourcetime, DoubleArray sourcey, BoolArray validflags)
   {
      int numpoints = sourcetime.length();
      int newsize = 0;
      int iave = 0;
      int count = 0;

      double average = 0.0;
      double min = Double.MAX_VALUE;
      double max = -Double.MAX_VALUE;

      GregorianCalendar trunclastdate = new GregorianCalendar();
      GregorianCalendar truncnextdate = new GregorianCalendar();
      GregorianCalendar nextdate = new GregorianCalendar();
      GregorianCalendar lastdate = new GregorianCalendar();

      boolean resetcompress =  false;
      boolean minmaxtoggle = false;

      lFirst = clampInt(lFirst, 0, numpoints - 1);
      lLast = clampInt(lLast, 0, numpoints - 1);

      if (lFirst >= lLast)
         return(null);

     newsize = lLast - lFirst + 1;

     newsize=Math.max(newsize,2);

      DoubleArray result = new DoubleArray(newsize);

       count = 0;
       // nextdate is seeded with the first time, so at i == lFirst lastdate equals nextdate and no
       // reset occurs.
       ChartCalendar.setCalendarMsecs(nextdate,(long)sourcetime.getElement(lFirst));

       for (int i = lFirst; i <= lLast; i++)
    	   {
             // new date
             ChartCalendar.calendarCopy(lastdate,nextdate);
             ChartCalendar.setCalendarMsecs(nextdate,(long)sourcetime.getElement(i));
             ChartCalendar.calendarCopy(truncnextdate,nextdate);
             ChartCalendar.calendarCopy(trunclastdate,lastdate);
             ChartCalendar.calendarTruncate(truncnextdate, compresstimefield);
             ChartCalendar.calendarTruncate(trunclastdate, compresstimefield);

			 if (nextdate.get(compresstimefield) != lastdate.get(compresstimefield))
			    resetcompress =true;
			  else
			    if (nextdate.get(compresstimefield) == lastdate.get(compresstimefield))
			      {
			        if  (ChartCalendar.getCalendarMsecs(truncnextdate) != ChartCalendar.getCalendarMsecs(trunclastdate))
			           resetcompress = true;
			      }

	       switch (compresstype)
       		{
         	case 1: // no compression
         	  if (resetcompress || i == lFirst)
         		{
           		result.setElement(count, sourcey.getElement(i));
           		count++;
           		resetcompress= false;
         		}
         	break;

         case 2: // average
	         // average should not average invalid values
	         if (resetcompress)
                {
                  if (iave == 0)
                    average = Double.MAX_VALUE;
                  else
                    average = average / Math.max(1, iave);

                  result.setElement(count, average);
                  count++;
                  average = 0;
                  iave = 0;
                  resetcompress = false;
                }
	         if (validflags.getElement(i))
	              {
	                 average = average + sourcey.getElement(i);
	                 iave++;
	              }
	          break;

         case 3: // minimum
         	if (resetcompress)
			      {
			        if (min == Double.MAX_VALUE)
		              result.setElement(count, Double.MAX_VALUE);
			        else
			          result.setElement(count, min);
			        count++;
			        resetcompress =false;
			        min = Double.MAX_VALUE;
			      }
	        if (validflags.getElement(i))
	                if (sourcey.getElement(i) < min)
	                      min = sourcey.getElement(i);
	        break;

         case 4: // maximum
        	        if (resetcompress)
			          {
			            if (max == -Double.MAX_VALUE)
			              result.setElement(count, Double.MAX_VALUE);
			            else
			              result.setElement(count, max);
			            count++;
			            resetcompress =false;
			            max = -Double.MAX_VALUE;
			          }
			        if (validflags.getElement(i))
			              if (sourcey.getElement(i) > max)
			                    max = sourcey.getElement(i);
        break;

        case 5: // minimum and maximum
	        if (resetcompress)
			      {
			        // Min and max are written only on every second boundary, so each emitted pair
			        // spans two time groups.
			        if (minmaxtoggle)
			         {
			           if (min == Double.MAX_VALUE)
			              result.setElement(count, Double.MAX_VALUE);
			           else
			              result.setElement(count, min);

			           count++;
			           min = Double.MAX_VALUE;

			           if (max == -Double.MAX_VALUE)
			              result.setElement(count, Double.MAX_VALUE);
			           else
			              result.setElement(count, max);

			           max = -Double.MAX_VALUE;
			           count++;

			         }
			        minmaxtoggle=!minmaxtoggle;
			           resetcompress =false;
		           }
	        if (validflags.getElement(i))
	              {
	                if (sourcey.getElement(i) > max)
	                     max = sourcey.getElement(i);

	                if (sourcey.getElement(i) < min)
	                     min = sourcey.getElement(i);
	              }
	        break;

     case 6: // sum
	     if (resetcompress)
	        {
	          if (iave == 0)
	            average = Double.MAX_VALUE;

	          result.setElement(count, average);
	          count++;
	          average = 0.0;
	          iave = 0;
	          resetcompress = false;
	        }
	    if (validflags.getElement(i))
	              {
	                 average = average + sourcey.getElement(i);
	                 iave++;
	               }
	    break;

     default:
        if (resetcompress || i == lFirst)
         {
           result.setElement(count, sourcey.getElement(i));
           count++;
           resetcompress= false;
         }
        break;
  }
} // End for

    // The working buffer may be larger than needed, so only the first count values are returned.
    DoubleArray resizedresult = new DoubleArray(count);
    DoubleArray.copyArray(result,0,resizedresult,0, count);
   return (resizedresult);
}



// calculates the sum of an array of double
   public static double getSum (DoubleArray r)
//Calculates the sum value of a DoubleArray object, skip values of MAX_VALUE
// this function takes a single 1D array of values
     {
       double result = -Double.MAX_VALUE;

       int n = r.length();
       if (n > 0)
       {
         if (r.getElement(0) != Double.MAX_VALUE)
           result = r.getElement(0);
         for (int i = 1; i < n; i++)
           if (r.getElement(i) != Double.MAX_VALUE)
            {
              if (result == - Double.MAX_VALUE)
                result = r.getElement(i);
              else
                result = result + r.getElement(i);
            }
       }
       if (result == - Double.MAX_VALUE)
           result = 0;
       return (result);
   }

 public static double getSum (double [] r)
 // this function takes a single 1D array of values
        {
          DoubleArray temp = new DoubleArray(r);
          double result = getSum (temp);
          return(result);
        }

// calculates the average or mean value of an array
 public static double getMean (DoubleArray r)
 //Calculates the average value of a DoubleArray object
   {
     double result  = 0.0;
     int n = r.length();
     if (n > 0)
     {
       double sum = getSum (r);
       result = sum / n;
     }
     return (result);
   }

 public static double getMean (double [] r)
 // this function takes a single 1D array of values
     {
       DoubleArray temp = new DoubleArray(r);
       double result = getMean (temp);
       return(result);
     }

// calculates the range of an array
public static double getRange (DoubleArray r)
//Calculates the range value of a DoubleArray object
    {
    double result  = 0.0;
    int n = r.length();
    // Uses the max/min fallbacks, so with no valid entries the result is 1 - 0 = 1.
    if (n>0)
    {
           result = getMaximum(r) - getMinimum(r);
    }
    return (result);
}

  public static double getRange (double [] r)
  // this function takes a single 1D array of values
      {
        DoubleArray temp = new DoubleArray(r);
        double result = getRange (temp);
        return(result);
      }

// calculates the sum of squares of an array
public static double getSSQ (DoubleArray r)
//Calculates the sum of squares of a DoubleArray object
    {
     double result  = 0.0;
     int n = r.length();
     if (n > 0)
       {
          for (int i = 0; i < n; i++)
                result = result + r.getElement(i) * r.getElement(i);
       }
     return (result);
}

public static double getSSQ (double [] r)
// this function takes a single 1D array of values
   {
     DoubleArray temp = new DoubleArray(r);
     double result = getSSQ (temp);
     return(result);
   }

//calculates the standard deviation of an array
public static double getStandardDeviation (DoubleArray r)
//Calculates the standard deviation value of a DoubleArray object
    {
     double result  = Math.sqrt(getVariance(r));
     return (result);
}

public static double getStandardDeviation (double [] r)
// this function takes a single 1D array of values
   {
     DoubleArray temp = new DoubleArray(r);
     double result = getStandardDeviation (temp);
     return(result);
   }

//Calculates the variance of a set of numbers
public static double getVariance( DoubleArray r )
   {
     double xsqr = 0.0;
     double mean = 0.0;
     double result = 0.0;
     int n = r.length();
     if (n > 0)
       {
         xsqr = getSSQ (r);
         mean = getMean (r);
         // Sample variance from sum of squares: (Σx² − n·mean²)/(n−1). abs keeps rounding error
         // from giving a tiny negative value. For example, {1,2,3}: (14 − 12)/2 = 1.
         result = Math.abs((xsqr - (n * mean * mean)) / (n - 1));
       }
     return (result);
   }

  public static double getVariance (double [] r)
// this function takes a single 1D array of values
    {
      DoubleArray temp = new DoubleArray(r);
      double result = getVariance(temp);
      return(result);
    }

   /**
    * This is a comb sort. The gap shrinks by 1.3 each pass. Gaps of 9 or 10 become 11, and gap 0
    * becomes 1. The sort finishes after a gap-1 pass with no swaps.
    */
   public static void sort (DoubleArray r )
   /** Sorts an array of reals in ascending order using a comb sort
   */
   {
     int n = r.length;
     if (n>0)
   {
     int gap = n;
     double temp1, temp2;
     int top;
     int nsw;
     do {
       gap = (int)((float)gap / 1.3);
       switch (gap)
       {
         case 9:
         case 10:
           gap = 11;
           break;
          case 0:
            gap = 1;
            break;
        }
       nsw = 0;
       top = n - gap;
       for (int i = 0; i < top; i++)
         {
           int j = i + gap;
           temp2 = r.getElement(j);
           temp1 = r.getElement(i);
           if (temp2 < temp1)
           {
                r.setElement(j,temp1);
                r.setElement(i,temp2);
             nsw++;
           }
         }
     } while (!(nsw == 0 && gap <= 1));
   }
   }


   /**
    * Sorts a copy and writes it back, reversed when ascending is false.
    */
   public static void sort (DoubleArray r, boolean ascending)
  {
    DoubleArray temp = (DoubleArray)r.clone();
    sort(temp);
    for (int i=0;i<r.length();i++)
     {
      if (ascending)
        r.setElement(i, temp.getElement(i));
      else
        r.setElement(i, temp.getElement(temp.length()-i-1));
    }
  }


  public static void sort (double [] r)
   /** Sorts an array of reals in ascending order using a comb sort
   */
   {
     DoubleArray temp = new DoubleArray(r);
     sort(temp);
     for (int i=0;i<r.length;i++)
           r[i] = temp.getElement(i);
   }

  public static void sort (double [] r, boolean ascending )
  /** Sorts an array of reals in ascending or descending order using a comb sort
  */
  {
    DoubleArray temp = new DoubleArray(r);
    sort(temp);
    for (int i=0;i<r.length;i++)
     {
       if (ascending)
        r[i] = temp.getElement(i);
      else
        r[i] = temp.getElement(temp.length()-i-1);
     }
  }

  /**
   * Works on a sorted clone, so r is unchanged. For n = 4, num = 1 and the result averages sorted
   * elements 1 and 2. For n = 5, num = 2 gives the middle element. An empty array gives 0.0.
   */
  public static double getMedian (DoubleArray r )
//Method to find a median... relative location, and whether an equal number  of
//samples is expected on either side of it.**/
   {
     double result = 0.0;
     int n = r.length();
   if (n>0)
   {
     DoubleArray vtemp;
     boolean even;
     int num;

     if (n % 2 != 0) {
           even = false;
     }
     else {
           even = true;
     }

     vtemp = (DoubleArray)r.clone();
     sort(vtemp);

     num = (n + 1) / 2 - 1;
     if (even == true) {
          result = (vtemp.getElement(num) + vtemp.getElement(num + 1)) / 2.0;
     }
     else {
          result = vtemp.getElement(num);
     }
   }
   return (result);
   }

 public static double getMedian (double [] r )
 //Method to find a median... relative location, and whether an equal number  of
 //samples is expected on either side of it.**/
    {
      DoubleArray temp = new DoubleArray(r);
      double result = getMedian (temp);
      return(result);
    }



/**
 * Maps math angles (counterclockwise from +x) to compass angles (clockwise from north). For
 * example, 0 → 90, 90 → 0, 180 → 270. Inputs at or above 360 return 0.
 */
public static double polarToAntenna(double polardegrees)
  {
    double antennadegrees = 0.0;
    if (polardegrees <= 90.0)
        antennadegrees = 90.0 - polardegrees;
    else
      if (polardegrees > 90.0 && polardegrees < 360.0)
        antennadegrees = 450.0 - polardegrees;
    return(antennadegrees);
  }

 /**
  * The same formula inverts itself. For example, 270 → 180.
  */
 public static double antennaToPolar(double antennadegrees)
   {
     double polardegrees = 0.0;
     if (antennadegrees <= 90.0)
         polardegrees = 90.0 - antennadegrees;
     else
       if (antennadegrees > 90.0 && antennadegrees <= 360.0)
         polardegrees =  450.0 - antennadegrees;
     return(polardegrees);
   }


/**
 * Only chart object types 22 and 23 count as stacked.
 */
public static boolean isStackedPlotType(ChartPlot plotobj)
  {
    boolean result = false;
    if ((plotobj.getChartObjType() == 22) ||
        (plotobj.getChartObjType() == 23))
       result = true;
    return(result);
  }

   /** Converts polar coordinates to screen x & y**/
 public static void polarToCartesian(ChartPoint2D dest, ChartPoint2D source, boolean usedevarc, double ar)
 {
  double x = 0.0;
  double y = 0.0;
  x = (source.getX() * Math.cos(source.getY()));
  y = (source.getX() * Math.sin(source.getY()));
  if (usedevarc)
    y = y / ar;
  dest.setLocation(x, y);
 }


/** Converts screen x & y coordinates to polar radius & angle coordinates**/
public static void cartesianToPolar(ChartPoint2D dest, ChartPoint2D source, boolean usedevarc, double ar)
{
  double r = 0.0;
  double angle = 0.0;
  double x = source.getX();
  double y = source.getY();

  if (usedevarc)
    y = y * ar;

  angle = Math.atan2(y, x);
  r = Math.sqrt(Math.pow(x,2) + Math.pow(y,2));
  if (angle < 0)
    angle = angle + 2 * Math.PI;

  dest.setLocation(r, angle);
}


/**
 * Removes parentheses and spaces. For example, "f (x)" becomes "fx".
 */
public static String deleteParens(String s)
{
  String result = "";
  for (int i = 0; i < s.length(); i++)
      {
        char c = s.charAt(i);
        if ((c != '(') &&
          (c != ')') &&
          (c != ' '))
          result = result + c;
      }
  return (result);
}


  /**
   * The image is sized to the view and has an alpha channel. Only its Graphics2D is returned, so
   * the image is reachable only through that context.
   */
  public static Graphics2D establishBitmap(ChartView chartVu)
    {
     BufferedImage img = new BufferedImage(chartVu.getWidth(), chartVu.getHeight(), BufferedImage.TYPE_INT_ARGB);
     Graphics2D result = (Graphics2D)img.getGraphics();
     result.setRenderingHints(chartVu.renderingHints);
     return(result);
    }



  /**
   * The field order here must match readFont.
   */
  public static void saveFont (CSV csv, PrintWriter pWriter,
	  Font f)
  {
    csv.write(pWriter,f.getFontName());
    csv.writeLong(pWriter,f.getSize());
    csv.writeLong(pWriter,f.getStyle());
  }

  /**
   * Colors are written as packed ARGB ints and booleans as 1/0. readAttribute reads these in the
   * same order.
   */
  public static void saveAttribute (CSV csv, PrintWriter pWriter,
		  ChartAttribute attrib)
  {
  //write the color objects to the csv output stream
	csv.writeLong(pWriter,attrib.getPrimaryColor().getRGB());
	csv.writeLong(pWriter,attrib.getFillColor().getRGB());
	csv.writeLong(pWriter,attrib.getLineStyle());
	csv.writeDouble(pWriter, attrib.getLineWidth());
	csv.writeLong(pWriter,(attrib.getFillFlag())?1:0);
	csv.writeLong(pWriter,(attrib.getLineFlag())?1:0);
   }

  public static void savePosition (CSV csv, PrintWriter pWriter,
		  GraphObj gobj)
  {
	  if (gobj != null)
	  {
		  ChartPoint2D p = gobj.getLocation();
		  csv.writeDouble(pWriter, p.x);
		  csv.writeDouble(pWriter, p.y);
		  csv.writeLong(pWriter, gobj.getPositionType());		  
	  }
  }
  
  public static void saveJustify (CSV csv, PrintWriter pWriter,
		  ChartText  gobj)
	  {
		  if (gobj != null)
		  {		  
			  csv.writeLong(pWriter, gobj.getXJust());
			  csv.writeLong(pWriter, gobj.getYJust());		  
		  }
	  }

  /**
   * Font, attributes, position, then justification. This must stay in step with readChartLabel.
   */
  public static void saveChartLabel(CSV csv, PrintWriter pWriter, ChartLabel textobj)
  {
    saveFont(csv, pWriter, textobj.getTextFont());
    saveAttribute(csv, pWriter, textobj.getChartObjAttributes());
    savePosition(csv, pWriter, textobj);
    saveJustify(csv, pWriter, textobj);
  }

  public static void saveStringLabel(CSV csv, PrintWriter pWriter, StringLabel textobj)
  {
    csv.write(pWriter,textobj.getTextString());
    saveChartLabel(csv, pWriter, textobj);
  }

  public static void saveNumericLabel(CSV csv, PrintWriter pWriter, NumericLabel textobj)
  {
    csv.writeDouble(pWriter,textobj.getNumericValue());
    saveChartLabel(csv, pWriter, textobj);
  }

  public static void saveTimeLabel(CSV csv, PrintWriter pWriter, TimeLabel textobj)
  {
    csv.writeTime(pWriter, textobj.getTimeValue());
    saveChartLabel(csv, pWriter, textobj);
  }

  /**
   * If reading fails, the fields not yet read keep the "Default", 14 pt, plain defaults, and the
   * stack trace is printed.
   */
  public static Font readFont(CSV csv, Reader pReader)
  {
	String fontname = "Default";
	int fsize = 14;
	int fstyle = Font.PLAIN;
	try {
    fontname =  csv.read(pReader);
    fsize = (int)(csv.readLong(pReader));
    fstyle = (int)(csv.readLong(pReader));
} catch (IOException e) {
	e.printStackTrace();
}

    Font result = new Font(fontname, fstyle, fsize);

    return(result);
  }

  public static ChartAttribute readAttribute (CSV csv, Reader pReader)
  {
	int primarycolor = 0;
	int fillcolor = 0;
	int linestyle = 0;
	double linewidth = 1.0;
	int fillflag = 0;
	int lineflag = 1;

	try {
		primarycolor = (int)(csv.readLong(pReader));
		fillcolor = (int)(csv.readLong(pReader));
		linestyle = (int)(csv.readLong(pReader));
		linewidth = csv.readDouble(pReader);
		fillflag = (int)(csv.readLong(pReader));
		lineflag = (int)(csv.readLong(pReader));
	} catch (IOException e) {
		e.printStackTrace();
	}

    // The single-int Color constructor ignores the alpha bits, so saved transparency is lost on
    // reload.
    Color primary = new Color(primarycolor);
    Color fill = new Color(fillcolor);
	ChartAttribute result = new ChartAttribute(primary, linewidth, linestyle, fill);
	// Any value other than 1 is read as false.
	result.setFillFlag((fillflag==1)?true:false);
	result.setLineFlag((lineflag==1)?true:false);
	return(result);
  }

  public static void readChartLabel(CSV csv, Reader pReader, PhysicalCoordinates scale,  ChartLabel textobj)
  {
    Font f = new Font("Default", Font.PLAIN, 14);
    ChartAttribute attrib = new ChartAttribute();

    f = readFont(csv, pReader);

    // The scale must be set before position is read, because setLocation interprets coordinates
    // against it.
    textobj.setChartObjScale(scale);
    textobj.setTextFont(f);
    attrib = readAttribute(csv, pReader);
    textobj.setChartObjAttributes(attrib);
    readPosition (csv, pReader, textobj);
    readJustify (csv, pReader, textobj);
}

  public static void readStringLabel(CSV csv, Reader pReader, PhysicalCoordinates scale, StringLabel slab)
  {
		try {
		slab.textString = csv.read(pReader);
		} catch (IOException e) {
			e.printStackTrace();
		}
	    readChartLabel(csv, pReader, scale, slab);
  }

  public static void readNumericLabel(CSV csv, Reader pReader, PhysicalCoordinates scale, NumericLabel nlab)
  {
		try {
		nlab.numericValue = csv.readDouble(pReader);
		} catch (IOException e) {
			e.printStackTrace();
		}
	    readChartLabel(csv, pReader, scale, nlab);
  }

  public static void readTimeLabel(CSV csv, Reader pReader, PhysicalCoordinates scale, TimeLabel tlab)
  {
		try {
			tlab.timeNumericValue = ChartCalendar.getCalendarMsecs(csv.readTime(pReader)) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
	    readChartLabel(csv, pReader, scale, tlab);
  }

  public static void readJustify (CSV csv, Reader pReader, ChartText  gobj)
  {
	  if (gobj != null)
	  {
			try {
				int xjust = (int)csv.readLong(pReader);
				int yjust = (int)csv.readLong(pReader);
				gobj.setXJust(xjust);
				gobj.setYJust(yjust);
			} catch (IOException e) {
				e.printStackTrace();
			}

	  }
  }

  public static void readPosition (CSV csv, Reader pReader, GraphObj gobj)
  {
	  if (gobj != null)
	  {
			double x = 0.0;
			double y = 0.0;
			try {
				x = csv.readDouble(pReader);
				y = csv.readDouble(pReader);
				int pos = (int)csv.readLong(pReader);

				gobj.setLocation(x, y, pos);
			} catch (IOException e) {
				e.printStackTrace();
			}

	  }
  }

public static String getInvalidNumberString()
{
	return(invalidNumberString);
}

/**
 * This changes the marker text for every chart in the process, because the field is static.
 */
public static void setInvalidNumberString(String value)
{
	invalidNumberString = value;
}

/**
 * Formats with no period-separated equivalent are returned unchanged.
 */
public static int convertToEuroDate(int dtformat)
// Function to convert Date & Time formats to their European (period separated) equivalents
  {
    int result = dtformat;

    switch (dtformat)
      {
        case 21:
          result = 22;
        break;

        case 35:
          result = 36;
        break;

        case 37:
          result = 38;
        break;

        case 39:
          result = 40;
        break;

        case 44:
          result = 43;
        break;

      default:
        result = dtformat;
        break;
    }
  return(result);
  }

/**
 * Words are split on single spaces, and a newline is inserted before any word that would push the
 * current line past length. A single word longer than length is never broken. Consecutive spaces
 * produce empty tokens, which are kept.
 */
public static String wordWrap(String s, final int length) {
	String result = "";
	int lastdelimPos = 0;
	String deliminator = "\n";
	String [] ss = s.split(" ", -1); // split at spaces
	for (String token : ss){
    if(result.length() - lastdelimPos + token.length() > length){
    result += deliminator + token;
    // The +1 shifts where line length is measured from. Later lines are therefore counted as one
    // character shorter than their text.
    lastdelimPos = result.length() + 1;
    }else{
    result += (result.isEmpty() ? "" : " ") + token;
    }
    }
  return result;
}

  }
