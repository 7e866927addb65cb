package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartMouseListener;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.NearestPointData;
import com.altavia.chart2djava.StringArray;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** AlarmStatusToolTip class adds a little popup text box to a chart that shows the alarm message of a notes label when you click the mouse on it; depending on the tooltip mode, releasing the mouse or clicking again removes the tooltip from the chart display area.
  Attach an instance of this class to a ChartView instance using the default or user selected mouse buttons.  Checks to see if the mouse location on the chart intersects any notes label in the alarm list, if so puts the long string of that label in a tooltip popup.
*/
public class AlarmStatusToolTip extends ChartMouseListener
{
  /** Display alarm tooltip when the mouse button is pressed while the mouse cursor is over an alarm occurrence. Turns off when the mouse is released again.
*/
  public static final int MOUSEDOWN_TOOLTIP = 1;
  /** Display alarm tooltip when the mouse button is pressed while the mouse cursor is over an alarm occurrence.  Toggles state, when pressed the next time, the tooltip is closed.
*/
  public static final int MOUSETOGGLE_TOOLTIP = 2;
  // Mouse locations when either the mouse button is pressed or released.
  ChartPoint2D startMouseLocation = new ChartPoint2D();
  ChartPoint2D endMouseLocation = new ChartPoint2D();
  // Current notes label instance that was clicked on
  NotesLabel selectedObj = new NotesLabel();
  // List of notes objects that can have alarm messages shown in a tooltip popup
  Vector<ChartLabel> alarmList = new Vector<ChartLabel>();
  /** Tooltip text area used to display the alarm status of the location that the mouse was pressed in. The text area is shown within a JScrollPane.
*/
  JTextArea alarmStringTextBox = new JTextArea(10,20);
  JScrollPane scrollingArea = new JScrollPane(alarmStringTextBox);
  /** The size of the tooltip box. The width and height are in units of pixels.
*/
  static Dimension defaultTextBoxSize = new Dimension(150,150);
  /** Selects how the tooltip is shown: MOUSEDOWN_TOOLTIP shows it while the mouse button is pressed, MOUSETOGGLE_TOOLTIP toggles it on each mouse press.
*/
  int toolTipMode = MOUSETOGGLE_TOOLTIP;
  /** Alarm status string message array.
*/
  StringArray alarmString = null;
  /** Default value for a short string object indicating that there is no alarm status.
*/
  static String defaultShortStringNo = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.shortStringNo);
  /** Default value for a short string object indicating that there is an alarm status.
*/
  static String defaultShortStringYes = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.shortStringYes);
  /** Small offset in the x,y position of the tooltip location from the mouse pressed position. Units are in pixels.
*/
  ChartPoint2D tooTipNudge = new ChartPoint2D(0.0,-4.0);
  long lastmousepressed = 0;

  @Override
  public int errorCheck(int nerror)
  {
    int result = 0;

    result = super.errorCheck(nerror);
    return result;
  }

  private void initDefaults()
  {
    tempGraphics = null;
    // The tooltip starts hidden and disabled, which mousePressed reads as not shown.
    alarmStringTextBox.setVisible(false);
    alarmStringTextBox.setEnabled(false);
    alarmStringTextBox.setText("");
    alarmStringTextBox.setSize(defaultTextBoxSize.width,defaultTextBoxSize.height);
    alarmStringTextBox.setWrapStyleWord(true);
    alarmStringTextBox.setLineWrap(true);
    scrollingArea.setBorder(BorderFactory.createEmptyBorder(10,5,10,5));
    positionType = 3;
  }

   /** Copies the parent object properties.
*/
  public void copy(AlarmStatusToolTip source)
  {
    // Only buttonMask and mouseListenerEnable are copied. A clone starts with an empty alarm list,
    // the default mode and the default nudge.
    if (source != null) {
      super.copy(source);

      buttonMask = source.buttonMask;
      mouseListenerEnable = source.mouseListenerEnable;
    }
  }

  /** Returns a clone of the instance.
*/
  @Override
  public Object clone()
  {
    AlarmStatusToolTip result = new AlarmStatusToolTip();
    result.copy(this);
    return result;
  }

  /** Constructor method with no input arguments.
*/
  public AlarmStatusToolTip()
  {
    super();
    initDefaults();
  }

  /** Constructor method with ChartView argument as input argument - identifies which ChartView instance to attach the AlarmStatusToolTip instance to.
*/
  public AlarmStatusToolTip(ChartView component)
  {
    chartObjComponent = component;
    initDefaults();
  }

  /** Constructor method with ChartView, ButtonMask as input arguments - identifies which ChartView instance to attach the AlarmStatusToolTip instance to, and which mouse buttons will activate the listener.
*/
  public AlarmStatusToolTip(ChartView component, int buttonmask)
  {
    chartObjComponent = component;
    buttonMask = buttonmask;
    initDefaults();
  }

  /** Routine for showing alarm tooltip on the current window.
*/
  public void showAlarmStatusToolTip(MouseEvent mouseevent)
  {
    ChartPoint2D mousepos = new ChartPoint2D();
    mousepos.setLocation(mouseevent.getX(), mouseevent.getY());
    // Nothing happens unless the listener is enabled and the pressed button is in buttonMask.
    if (mouseListenerEnable && ((mouseevent.getModifiers() & buttonMask) != 0)) {
      NearestPointData np = new NearestPointData();

      // Search the notes objects for the first one under the mouse
      for (int i = 0; i < alarmList.size(); i++) {
        NotesLabel noteslabel = (NotesLabel) alarmList.get(i);

        if (noteslabel.checkIntersection(mousepos, np)) {
          tempGraphics = (Graphics2D)chartObjComponent.getGraphics();
          selectedObj = noteslabel;
          alarmStringTextBox.setVisible(true);
          alarmStringTextBox.setEnabled(true);
          scrollingArea.setEnabled(true);
          scrollingArea.setVisible(true);
          alarmStringTextBox.setText(noteslabel.getLongString());
          double xpos = mouseevent.getX() + tooTipNudge.getX(); // Extra offset nudge of tooltip box
          // The box sits above the mouse. For example, mouse y 300, height 150 and nudge -4 give
          // ypos 146. If that is less than 1, the box is moved below the mouse instead.
          double ypos = mouseevent.getY() - defaultTextBoxSize.getHeight() + (int)tooTipNudge.getY(); // Extra offset nudge of tooltip box
          // Keep the tooltip box inside the top and right edges of the view
          if(ypos < 1.0) ypos += defaultTextBoxSize.getHeight();
              // If the right edge would pass the view, the box flips to the left of the mouse. For
              // example, view width 400 and mouse x 300 give xpos 150.
              if(xpos+defaultTextBoxSize.getWidth() > (getChartObjComponent().getWidth()-1)) xpos -= defaultTextBoxSize.getWidth();
          scrollingArea.setBounds(new Rectangle((int)xpos,(int)ypos,defaultTextBoxSize.width,defaultTextBoxSize.height));
          alarmStringTextBox.setLocation((int)xpos,(int)ypos);          
          // A null layout keeps the explicit bounds set above from being replaced by a layout
          // manager.
          chartObjComponent.setLayout(null);
          chartObjComponent.add(scrollingArea);

          chartObjComponent.updateDraw();
          return;
        }
      }
    }
  }

  @Override
  public void mousePressed(MouseEvent mouseevent)
  {
    super.mousePressed(mouseevent);
    // A press with the same timestamp as the last one handled is ignored. Without this, one press
    // delivered twice would open and then immediately close the toggled tooltip.
    if(lastmousepressed != mouseevent.getWhen()) {    
      if (toolTipMode == MOUSEDOWN_TOOLTIP) {
        showAlarmStatusToolTip(mouseevent);
      }
      else if (toolTipMode == MOUSETOGGLE_TOOLTIP) {
        // The text box enabled flag is the shown/hidden state. Showing sets it and closing clears
        // it.
        if(!alarmStringTextBox.isEnabled())
          showAlarmStatusToolTip(mouseevent);
        else closeAlarmStatusToolTip(mouseevent);
      }
      lastmousepressed = mouseevent.getWhen();
    }
  }

  @Override
  public void mouseClicked(MouseEvent event)
  {}

  @Override
  public void mouseDragged(MouseEvent event)
  {
  }

  /** Routine for closing alarm tooltip on the current window.
*/
  public void closeAlarmStatusToolTip(MouseEvent mouseevent)
  {
    ChartPoint2D mousepos = new ChartPoint2D();
    mousepos.setLocation(mouseevent.getX(), mouseevent.getY());
    if(alarmStringTextBox != null) {
      chartObjComponent.remove(alarmStringTextBox);
      alarmStringTextBox.setVisible(false);
      alarmStringTextBox.setEnabled(false);
      scrollingArea.setVisible(false);
      scrollingArea.setEnabled(false);
    }
    // Redraw the chart without the tooltip
    if (mouseListenerEnable && selectedObj != null && ((mouseevent.getModifiers() & buttonMask) != 0)) {
      endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
      
      chartObjComponent.updateDraw();
    }
    // Disposes of the graphics context taken when the tooltip was shown. It is then cleared so it
    // is not disposed twice.
    if (tempGraphics != null) tempGraphics.dispose();
    tempGraphics = null;
    selectedObj = null;
  }

  @Override
  public void mouseReleased(MouseEvent mouseevent)
  {
    // In toggle mode, releasing the button does nothing; the next press closes the tooltip.
    if (toolTipMode == MOUSEDOWN_TOOLTIP) {
      closeAlarmStatusToolTip(mouseevent);
    }
  }

  /**  This routine adds a noteslabel instance to the current list of notes.
*/
  public int addAlarmStatusObject(ChartLabel notes)
  {
    // Returns the new list size. The same label can be added more than once.
    alarmList.add(notes);
    return alarmList.size();
  }

  /** This routine must be called after the tooltip properties are set, to have the listener track the component's mouse activity.
*/
  public void addAlarmStatusToolTipListener()
  {
    // AWT allows the same listener to be registered twice. Calling this twice then delivers each
    // press twice, and the timestamp check in mousePressed drops the repeat.
    chartObjComponent.addMouseListener(this);
    chartObjComponent.addMouseMotionListener(this);
  }

  /** This routine removes the listener from the component's mouse activity. After calling this method, the tooltip will be disabled.
*/
  public void removeAlarmStatusToolTipListener()
  {
    chartObjComponent.removeMouseListener(this);
    chartObjComponent.removeMouseMotionListener(this);
  }

  /** This routine returns the Vector of alarm status labels attached to the tooltip popup.
*/
  public Vector<ChartLabel> getAlarmList()
  {
    return alarmList;
  }

    /** Returns the tooltip text area instance used to display the alarm status.
*/
  public JTextArea getAlarmStringTextBox()
  {
    return alarmStringTextBox;
  }

  /** Returns the default size of the alarm status text box.
*/
  public static Dimension getDefaultTextBoxSize()
  {
    return defaultTextBoxSize;
  }

  /** Set the width and height of the default size of the alarm status text box. Units are in pixels.
*/
  public static void setDefaultTextBoxSize(Dimension value)
  {
    // This field is static, so the new size applies to every tooltip instance.
    defaultTextBoxSize = value;
  }

  /** Returns the small offset in the x,y position of the tooltip location from the mouse pressed position. Units are in pixels.
*/
  public ChartPoint2D getTooTipNudge()
  {
    return tooTipNudge;
  }

  /** Setter method for the small offset in the x,y position of the tooltip location from the mouse pressed position. Units are in pixels.
*/
  public void setTooTipNudge(ChartPoint2D value)
  {
    tooTipNudge = value;
  }

  /** Returns the value which selects how the tooltip message is shown.
*/
  public int getToolTipMode()
  {
    return toolTipMode;
  }

  /** Setter method for the value which selects how the tooltip message is shown.
*/
  public void setToolTipMode(int value)
  {
    toolTipMode = value;
  }

  /** Getter routine used to get the alarm status string message array.
*/
  public StringArray getAlarmString()
  {
    return alarmString;
  }

  /** Setter routine used to set the alarm status string message array.
*/
  public void setAlarmString(StringArray value)
  {
    alarmString = value;
  }


  /** Returns the short string text indicating that there is no alarm status.
*/
  public static String getDefaultShortStringNo()
  {
    return defaultShortStringNo;
  }

  /** Set the short string text indicating that there is no alarm status.
*/
  public static void setDefaultShortStringNo(String value)
  {
    defaultShortStringNo = value;
  }

 /** Returns the short string text indicating that there is an alarm status.
*/
  public static String getDefaultShortStringYes()
  {
    return defaultShortStringYes;
  }

  /** Set the short string text indicating that there is an alarm status.
*/
  public static void getDefaultShortStringYes(String value)
  {
    defaultShortStringYes = value;
  }
}
