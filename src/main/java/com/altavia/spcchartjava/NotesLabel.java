package com.altavia.spcchartjava;

import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.StringLabel;

import java.awt.Font;
import java.awt.Graphics2D;

/** This class implements the NotesLabel object. Has a short and a long string; one of them is used as the drawn text label, and the long string is shown in the tooltip text box when the label is clicked on.
*/
public class NotesLabel extends StringLabel
{
   /** Short string associated with the notes label. Drawn as the text label unless longStringEnable is true.
*/
  String shortString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.shortStringNo);
  /** Long string associated with the notes label.
*/
  String longString = "";
  /** If true, draw the long string as the text label, otherwise draw the short string.
*/
  boolean longStringEnable = false;
  int stringIndex = 0; // This is the selected notes index

  /** Class constructor: generates a new NotesLabel instance with default values.
*/
  public NotesLabel()
  {
    super();
    initDefaults();
  }

  @Override
  public int errorCheck(int nerror)
  {
    int result = 0;

    result = super.errorCheck(nerror);

    return result;
  }

 /** Class constructor: generates a new NotesLabel instance with a transform coordinate system associated with the instance.
*/
 public NotesLabel(PhysicalCoordinates transform)
 {
   // The scale is set before initDefaults. initDefaults does not touch the scale, so this order
   // holds either way.
   super();
   setChartObjScale(transform);
   initDefaults();
 }

  /** Class constructor: generates a new NotesLabel with a transform coordinate system associated with the instance, and initializes a string with position and justification attributes.
*/
  public NotesLabel(PhysicalCoordinates transform, Font tfont, String shortstring, String longstring, double x, double y, int npostype, int xjust, int yjust, double rotation)
  {
    super();
    initDefaults();

    shortString = shortstring;
    longString = longstring;
    // The parent text starts as the short string. draw replaces it with whichever string
    // longStringEnable selects.
    super.initChartText(transform, tfont, shortstring, x, y, npostype,xjust,yjust,rotation);
  }

  /** Class constructor: generates a new NotesLabel instance with a transform coordinate system associated with the instance, and initializes a string with position attributes.
*/
 public NotesLabel(PhysicalCoordinates transform, Font tfont, String shortstring, String longstring, double x, double y, int npostype)  {
    super();
    initDefaults();

    shortString = shortstring;
    longString = longstring;
    super.initChartText(transform, tfont, shortString, x, y, npostype, 0,0,0.0);
  }

  /** Class constructor: generates a new NotesLabel instance with a short string value and a long string value.
*/
 public NotesLabel(Font tfont, String shortstring, String longstring)  {
    super();
    initDefaults();

    shortString = shortstring;
    longString = longstring;
    super.initChartText(null, tfont, shortstring, 0.0, 0.0, 1, 0,0,0.0);
  }

  private void initDefaults()
  {
    chartObjType = 608;
    chartObjClipping = 1;
    moveableType = 1;
    positionType = 1;
  }

  /** Copy values from another NotesLabel instance to this instance.
*/
  public void copy(NotesLabel source)
  {
    // The parent state is copied, followed by shortString, longString, longStringEnable and stringIndex.
    if (source != null) {
      super.copy(source);
      shortString = source.shortString;
      longString = source.longString;
      longStringEnable = source.longStringEnable;
      stringIndex = source.stringIndex;
    }
  }

  /** Returns a copy of this object.
*/
   @Override
   public Object clone()
  {
    NotesLabel result = new NotesLabel();
    result.copy(this);
    return result;
  }

 @Override
 public void draw(Graphics2D g2)
  {
    // The drawn text is chosen on every draw. Changing the strings or longStringEnable takes
    // effect on the next draw.
    if(longStringEnable)
      super.setTextString(longString);
    else super.setTextString(shortString);
   
   // Perform error check and assign a default if possible
   if (errorCheck(0) != 0) return; // Found error in data, don't draw
   super.draw(g2);
  }

  /** This routine returns the value of the shortString variable that contains the current short string.
*/
  public String getShortString()
  {
    return shortString;
  }

  /** This routine sets the value of the shortString variable.
*/
  public void setShortString(String value)
  {
    shortString = value;
  }

  /** This routine returns the value of the longString variable that contains the current long string.
*/
  public String getLongString()
  {
    return longString;
  }

  /** This routine sets the value of the longString variable.
*/
  public void setLongString(String value)
  {
    longString = value;
  }

  /** This routine returns the value of the longStringEnable variable.
*/
  public boolean getLongStringEnable()
  {
    return longStringEnable;
  }

  /** This routine sets the value of the longStringEnable variable.
*/
  public void setLongStringEnable(boolean value)
  {
    longStringEnable = value;
  }

  public int getStringIndex()
  {
    return stringIndex;
  }

  public void setStringIndex(int value)
  {
    stringIndex = value;
  }

}
