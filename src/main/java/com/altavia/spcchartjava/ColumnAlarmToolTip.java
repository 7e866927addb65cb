package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartMouseListener;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartView;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** ColumnAlarmToolTip class adds a little popup text box to an SPC chart that shows the alarm status of the table column (one record of the chart) when you click the mouse in it; clicking again removes the tooltip from the chart display area.
  Attach an instance of this class to the SPCChartBase instance that draws the table. The chart supplies one rectangle per table column, in normalized graph coordinates; the first rectangle is the column of the first record shown in the table.
*/
public class ColumnAlarmToolTip extends ChartMouseListener
{
  // Mouse locations when either the mouse button is pressed or released.
  ChartPoint2D startMouseLocation = new ChartPoint2D();
  ChartPoint2D endMouseLocation = new ChartPoint2D();
  /** List of the table column rectangles, in normalized graph coordinates, first record shown first.
*/
  Vector<ChartRectangle2D> columnRectangleList = new Vector<ChartRectangle2D>();
  /** Tooltip text area used to display the alarm status of the column that the mouse was pressed in. The text area is shown within a JScrollPane.
*/
  JTextArea alarmStringTextBox = new JTextArea(10,20);
  JScrollPane scrollingArea = new JScrollPane(alarmStringTextBox);
  /** The size of the tooltip box. The width and height are in units of pixels.
*/
  static Dimension defaultTextBoxSize = new Dimension(150,150);
  /** Small offset in the x,y position of the tooltip location from the mouse pressed position. Units are in pixels.
*/
  ChartPoint2D tooTipNudge = new ChartPoint2D(0.0,-4.0);
  /**
   * The event time of the last press that was handled; 0 before any press.
   */
  long lastmousepressed = 0;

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

  /** Constructor method with ChartView, ButtonMask as input arguments - identifies which SPC chart to attach the ColumnAlarmToolTip instance to, and which mouse buttons will activate the listener.
*/
  public ColumnAlarmToolTip(ChartView component, int buttonmask)
  {
    chartObjComponent = component;
    buttonMask = buttonmask;
    initDefaults();
  }

  /** Returns the alarm notes of the record shown in the given table column, an empty string if the record has no alarm.
*/
  String getColumnAlarmString(int column)
  {
    String result = "";
    // The attached view must be an SPCChartBase, or this cast throws.
    SPCControlChartData chartData = ((SPCChartBase) chartObjComponent).chartData;
    if (chartData == null) return result;
    // Column 0 is the first record shown, so the record index is offset by the table start.
    int index = chartData.datatableStartIndex + column;
    // Columns past the last record shown, or past the alarm list, have no alarm text.
    if (index >= chartData.datatableStopIndex || index >= chartData.primaryControlLimitAlarms.length()) return result;
    // Alarm index 0 means no alarm, as in SPCChartBase.checkAlarmDisplayStatus.
    int pindex = chartData.primaryControlLimitAlarms.getElement(index);
    int sindex = chartData.secondaryControlLimitAlarms.getElement(index);
    // The nonzero alarm value is also the index of the matching control limit in
    // controlLimitValues.
    if (pindex != 0)
      result = chartData.getAlarmNotesString(index, chartData.getTimeValue(index), chartData.controlLimitValues.get(pindex));
    if (sindex != 0) {
      // When both alarms are present, each note goes on its own line.
      if (result.length() > 0) result += "\n";
      result += chartData.getAlarmNotesString(index, chartData.getTimeValue(index), chartData.controlLimitValues.get(sindex));
    }
    return result;
  }

  /** Routine for showing the column alarm tooltip on the current window.
*/
  public void showColumnAlarmToolTip(MouseEvent mouseevent)
  {
    // Nothing happens unless the listener is enabled and the pressed button is in buttonMask.
    if (mouseListenerEnable && ((mouseevent.getModifiers() & buttonMask) != 0)) {
      // The column rectangles are in normalized graph coordinates: fractions of the view size.
      double normx = mouseevent.getX() / (double) chartObjComponent.getWidth();
      double normy = mouseevent.getY() / (double) chartObjComponent.getHeight();

      // Search the columns for the first one under the mouse
      for (int i = 0; i < columnRectangleList.size(); i++) {
        if (columnRectangleList.get(i).contains(normx, normy)) {
          String alarmstring = getColumnAlarmString(i);
          // A column without an alarm shows no tooltip.
          if (alarmstring.length() == 0) return;
          // This graphics context is kept until closeColumnAlarmToolTip disposes it.
          tempGraphics = (Graphics2D)chartObjComponent.getGraphics();
          startMouseLocation.setLocation(mouseevent.getX(), mouseevent.getY());
          alarmStringTextBox.setVisible(true);
          alarmStringTextBox.setEnabled(true);
          scrollingArea.setEnabled(true);
          scrollingArea.setVisible(true);
          alarmStringTextBox.setText(alarmstring);
          double xpos = mouseevent.getX() + tooTipNudge.getX(); // Extra offset nudge of tooltip box
          // The box sits above the pointer. A click at y 100 gives 100 - 150 - 4 = -54, which the
          // next check moves down to 96, below the pointer.
          double ypos = mouseevent.getY() - defaultTextBoxSize.getHeight() + (int)tooTipNudge.getY(); // Extra offset nudge of tooltip box
          // Keep the tooltip box inside the top and right edges of the view
          if(ypos < 1.0) ypos += defaultTextBoxSize.getHeight();
          // A click at x 700 in an 800 pixel wide view would end at 850, so the box moves left to
          // 550.
          if(xpos+defaultTextBoxSize.getWidth() > (getChartObjComponent().getWidth()-1)) xpos -= defaultTextBoxSize.getWidth();
          scrollingArea.setBounds(new Rectangle((int)xpos,(int)ypos,defaultTextBoxSize.width,defaultTextBoxSize.height));
          alarmStringTextBox.setLocation((int)xpos,(int)ypos);
          // With no layout manager, the bounds set above stay as the scroll pane's position.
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
    // The base listener handles the press first, then the tooltip toggles.
    super.mousePressed(mouseevent);
    // The chart adds this listener again on each table rebuild; a press already handled (same
    // timestamp) is ignored, so the toggle is not undone by a repeat delivery.
    if(lastmousepressed != mouseevent.getWhen()) {
      // The text box enabled flag is the shown/hidden state: a press shows the tooltip, the next closes it.
      if(!alarmStringTextBox.isEnabled())
        showColumnAlarmToolTip(mouseevent);
      else closeColumnAlarmToolTip(mouseevent);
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

  /** Routine for closing the column alarm tooltip on the current window.
*/
  public void closeColumnAlarmToolTip(MouseEvent mouseevent)
  {
    chartObjComponent.remove(scrollingArea);
    alarmStringTextBox.setVisible(false);
    alarmStringTextBox.setEnabled(false);
    scrollingArea.setVisible(false);
    scrollingArea.setEnabled(false);
    // Redraw the chart without the tooltip
    endMouseLocation.setLocation(mouseevent.getX(), mouseevent.getY());
    chartObjComponent.updateDraw();
    // Releases the graphics context taken when the tooltip was shown.
    if (tempGraphics != null) tempGraphics.dispose();
    tempGraphics = null;
  }

  /** This routine adds the rectangle of the next table column, in normalized graph coordinates.
*/
  public int addColumnRectangleItem(ChartRectangle2D rect)
  {
    columnRectangleList.add(rect);
    // The count is also one more than the column number of the rectangle just added.
    return columnRectangleList.size();
  }
}
