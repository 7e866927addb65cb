package com.altavia.spcchartjava;

import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartGeneralizedTableDisplay;
import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartShape;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.StringLabel;
import com.altavia.chart2djava.TimeLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.GeneralPath;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * A generalized table element. Can be used to format a range of
 * data in a tabular format. SPCGeneralizedTableDisplay manages a list of spreadsheet
 * 'cells' in an internal table (Vector). SPCGeneralizedTableDisplay uses an internal cursor to
 * manage where to position table output. Adding a cell advances the column cursor;
 * incrementRow() moves the cursor to the start of the next row.
 * SPCGeneralizedTableDisplay contains several templates for formatting input data. Templates determine
 * the font, digits of precision etc. for an element. The following element templates
 * are supported:
 * <ul>
 * <li> timeItemTemplate - A time/date cell.
 * <li> stringItemTemplate - A string cell.
 * <li> sampleItemTemplate - The default numeric cell template.
 * <li> calculatedItemTemplate - A numeric cell for use with calculated values.
 * <li> processCapabilityItemTemplate - A numeric cell for use with process capability values.
 * <li> notesItemTemplate - A string cell for use with a data point's note(s), if applicable.
 * </ul>
 * SPCGeneralizedTableDisplay needs a ChartView object in order to output text. It uses the ChartView method addChartObject
 * to actually render the objects. The ChartView object is specified in the constructor.
 * <p>
 * The cursor, spacings, row backgrounds and incrementRow come from ChartGeneralizedTableDisplay.
 * Unlike the grid cells of that class, the cells added here are placed at the column cursor
 * itself, so that the table columns line up with the data points of the charts below.
 */
public class SPCGeneralizedTableDisplay extends ChartGeneralizedTableDisplay
{
   /**
    * This font is read when each instance's font fields are initialised, so setDefaultTableFont
    * affects only tables created afterwards.
    */
   protected static Font defaultTableFont =
       new Font(SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont), Font.PLAIN, 14);

   /** Time row spacing. */
   double timeRowSpacing = .03;
   double timeColumnSpacing = .05375; // Time column spacing.
   NumericLabel calculatedItemTemplate = new NumericLabel();
   NumericLabel processCapabilityItemTemplate = new NumericLabel();
   NotesLabel notesItemTemplate = new NotesLabel();
   /**
    * Fonts are applied to the templates in initDefaults and in the font setters. Assigning these
    * fields directly does not restyle the templates.
    */
   Font timeLabelFont = defaultTableFont;
   Font sampleLabelFont = defaultTableFont;
   Font calculatedLabelFont = defaultTableFont;
   Font processCapabilityLabelFont = defaultTableFont;
   Font stringLabelFont = defaultTableFont;
   Font notesLabelFont = defaultTableFont;

   public SPCGeneralizedTableDisplay()
   {
      initDefaults();
      // Time format 6 becomes the template default here; initDefaults does not touch the time
      // format, so it survives a reset.
      timeItemTemplate.setTimeFormat(6);
   }

   /**
    * The SPCGeneralizedTableDisplay constructor. This version allows the user specify a
    * ChartView object.
    *
    * @param chartvu
    *           The ChartView object that will receive the table data.
    */
   public SPCGeneralizedTableDisplay(ChartView chartvu)
   {
      // chartVu is assigned before initDefaults, although initDefaults itself does not draw
      // anything.
      chartVu = chartvu;
      initDefaults();
      timeItemTemplate.setTimeFormat(6);
   }

   /**
    * Copy the values of the source table object into this one.
    *
    * @param p
    *           Source table object
    */
   public void copy(SPCGeneralizedTableDisplay p)
   {
      // A null source leaves this object unchanged.
      if (p == null)
         return;
      super.copy(p);
      // The cell list is copied into a new Vector rather than shared, so adding cells to one table
      // does not grow the other's list.
      chartLabelArray = ChartLabel.TypeSafeVectorCopy(p.chartLabelArray);
      startRowPosition = p.startRowPosition;
      currentRowPosition = p.currentRowPosition;
      startColumnPosition = p.startColumnPosition;
      currentColumnPosition = p.currentColumnPosition;
      textRowSpacing = p.textRowSpacing;
      textColumnSpacing = p.textColumnSpacing;
      numericRowSpacing = p.numericRowSpacing;
      numericColumnSpacing = p.numericColumnSpacing;
      timeRowSpacing = p.timeRowSpacing;
      timeColumnSpacing = p.timeColumnSpacing;
      // tableBackgroundMode, textRowOffset and backgroundBarXOffset are not copied, so the copy
      // keeps its own values for these.
      rowCounter = p.rowCounter;

      // Templates are cloned so the two tables can restyle independently. Fonts and colours are
      // shared references.
      timeItemTemplate = (TimeLabel) p.timeItemTemplate.clone();
      sampleItemTemplate = (NumericLabel) p.sampleItemTemplate.clone();
      calculatedItemTemplate = (NumericLabel) p.calculatedItemTemplate.clone();
      stringItemTemplate = (StringLabel) p.stringItemTemplate.clone();
      processCapabilityItemTemplate = (NumericLabel) p.processCapabilityItemTemplate.clone();
      notesItemTemplate = (NotesLabel) p.notesItemTemplate.clone();
      timeLabelFont = p.timeLabelFont;
      sampleLabelFont = p.sampleLabelFont;
      calculatedLabelFont = p.calculatedLabelFont;
      stringLabelFont = p.stringLabelFont;
      notesLabelFont = p.notesLabelFont;
      processCapabilityLabelFont = p.processCapabilityLabelFont;
      backgroundColor2 = p.backgroundColor2;
      backgroundColor1 = p.backgroundColor1;
      backgroundLineWidth = p.backgroundLineWidth;
   }

   /**
    * Create a copy of this object.
    *
    * @return Returns a copy of this object.
    */
   @Override
   public Object clone()
   {
      // The new object runs initDefaults first, and copy then overwrites the cursor and the list
      // with the source's values.
      SPCGeneralizedTableDisplay result = new SPCGeneralizedTableDisplay();
      result.copy(this);
      return result;
   }

   /**
    * Initialize SPCGeneralizedTableDisplay attributes to defaults and reset the cursor.
    */
   public void initDefaults()
   {
      // Only the internal list is cleared. Objects already handed to chartVu stay in the view.
      chartLabelArray.clear();
      rowCounter = 0;

      timeItemTemplate.setTextFont(timeLabelFont);
      // Numeric and time templates use xjust 1 and string and notes templates use xjust 0, so the
      // two kinds of cell justify differently against the column cursor.
      timeItemTemplate.setXJust(1);
      sampleItemTemplate.setTextFont(sampleLabelFont);
      sampleItemTemplate.setXJust(1);
      calculatedItemTemplate.setTextFont(calculatedLabelFont);
      calculatedItemTemplate.setXJust(1);
      stringItemTemplate.setTextFont(stringLabelFont);
      stringItemTemplate.setXJust(0);
      notesItemTemplate.setTextFont(notesLabelFont);
      notesItemTemplate.setXJust(0);
      processCapabilityItemTemplate.setTextFont(processCapabilityLabelFont);
      processCapabilityItemTemplate.setXJust(1);
      // The cursor returns to the configured start, so setStartRowPosition and
      // setStartColumnPosition only take effect at the next initDefaults.
      currentRowPosition = startRowPosition;
      currentColumnPosition = startColumnPosition;
   }

   /**
    * Add a string cell to the table at the current cursor position. Calling
    * the function advances the column cursor.
    *
    * @param stringlabel
    *           StringLabel object.
    * @param spacing
    *           Column spacing.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addStringItem(StringLabel stringlabel, double spacing)
   {
      // The label passed in is stored and positioned as-is, not cloned, so the caller's object is
      // changed. Adding the same label twice puts two entries in the table.
      chartLabelArray.add(stringlabel);
      double x = currentColumnPosition;
      // textRowOffset nudges the text off the row's top edge so it does not touch the background
      // bar.
      double y = currentRowPosition + textRowOffset;
      // String cells force vertical justification to 0; time and numeric cells keep whatever the
      // template sets.
      stringlabel.setYJust(0);
      // Locations are given in the table's own window coordinates, where the cursor values are
      // fractions of the view.
      stringlabel.setLocation(x, y, 3);
      stringlabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      // chartVu must be set before any cell is added; the no-argument constructor leaves it null.
      chartVu.addChartObject(stringlabel);
      return stringlabel;
   }

   /**
    * Add a string cell to the table at the current cursor position.
    *
    * @param stringvalue
    *           String to add to table.
    * @param spacing
    *           Column spacing.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addStringItem(String stringvalue, double spacing)
   {
      // Each cell gets its own clone of the template, so later template changes do not affect
      // cells already added, and the cell cannot change the template.
      StringLabel stringlabel = (StringLabel) stringItemTemplate.clone();
      stringlabel.setTextString(stringvalue);
      return (addStringItem(stringlabel, spacing));
   }

   /**
    * Add a string cell to the table at the current cursor position.
    *
    * @param stringvalue
    *           String to add to table.
    * @param spacing
    *           Column spacing.
    * @param xjust
    *           Horizontal justification.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addStringItem(String stringvalue, double spacing, int xjust)
   {
      StringLabel stringlabel = (StringLabel) stringItemTemplate.clone();
      stringlabel.setTextString(stringvalue);
      stringlabel.setXJust(xjust);
      return (addStringItem(stringlabel, spacing));
   }

   /**
    * Add a string cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay textColumnSpacing property.
    *
    * @param stringvalue
    *           String to add to table.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addStringItem(String stringvalue)
   {
      return (addStringItem(stringvalue, textColumnSpacing));
   }

   /**
    * Add a 'notes' cell to the table at the current cursor position. A notes cell
    * is a NotesLabel object which holds a shortstring and a longstring.
    * Calling the function advances the column cursor.
    *
    * @param noteslabel
    *           NotesLabel object.
    * @param spacing
    *           Column spacing.
    *
    * @return Returns a reference to the added NotesLabel object.
    */
   public NotesLabel addNotesItem(NotesLabel noteslabel, double spacing)
   {
      chartLabelArray.add(noteslabel);
      double x = currentColumnPosition;
      double y = currentRowPosition + textRowOffset;
      noteslabel.setYJust(0);
      noteslabel.setLocation(x, y, 3);
      noteslabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         // In GRIDCELL mode the cell box is centred on the cell's x position, running from half a
         // spacing before it to half a spacing before the advanced cursor. For example, x=0.01
         // with spacing 0.2 gives a box from -0.09 to 0.11.
         double colhalf = spacing / 2.;
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);

         // The box extends upward from the current row cursor by the text row spacing, so it
         // covers the row above the cursor rather than the row that follows.
         addHorizontalBar(x - colhalf, currentRowPosition - textRowSpacing,
             currentColumnPosition - colhalf, currentRowPosition, attrib);
      }

      chartVu.addChartObject(noteslabel);
      return noteslabel;
   }

   /**
    * Add a 'notes' cell to the table at the current cursor position. A notes cell
    * is a NotesLabel object which holds a shortstring and a longstring; the
    * shortstring is used as the displayed text. Calling the function advances the column cursor.
    *
    * @param shortstring
    *           Short version of note string.
    * @param longstring
    *           Full text of note string.
    * @param spacing
    *           Column spacing.
    * @param xjust
    *           Horizontal justification.
    *
    * @return Returns a reference to the added NotesLabel object.
    */
   public NotesLabel addNotesItem(String shortstring, String longstring, double spacing, int xjust)
   {
      NotesLabel noteslabel = (NotesLabel) notesItemTemplate.clone();
      noteslabel.setTextString(shortstring);
      ((NotesLabel) (noteslabel)).setShortString(shortstring);
      ((NotesLabel) (noteslabel)).setLongString(longstring);
      noteslabel.setXJust(xjust);
      return (addNotesItem(noteslabel, spacing));
   }

   /**
    * Add a time cell to the table at the current cursor position. Calling the
    * the function advances the column cursor.
    *
    * @param timelabel
    *           The TimeLabel object.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the added TimeLabel object.
    */
   public TimeLabel addTimeItem(TimeLabel timelabel, double spacing)
   {
      chartLabelArray.add(timelabel);
      double x = currentColumnPosition;
      double y = currentRowPosition + textRowOffset;
      timelabel.setLocation(x, y, 3);
      timelabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         // This is the same centred half-spacing box used for the other cell types.
         double colhalf = spacing / 2.;
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);

         // Time cells size their grid box with numericRowSpacing, not timeRowSpacing.
         addHorizontalBar(x - colhalf, currentRowPosition - numericRowSpacing,
             currentColumnPosition - colhalf, currentRowPosition, attrib);
      }
      chartVu.addChartObject(timelabel);
      return timelabel;
   }

   /**
    * Add a time cell to the table at the current cursor position.
    *
    * @param timevalue
    *           Java GregorianCalendar object.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the TimeLabel object that was added.
    */
   public TimeLabel addTimeItem(GregorianCalendar timevalue, double spacing)
   {
      TimeLabel timelabel = (TimeLabel) timeItemTemplate.clone();
      timelabel.setTimeValue(timevalue);
      return (addTimeItem(timelabel, spacing));
   }

   /**
    * Add a time cell to the table at the current cursor position.
    *
    * @param timevalue
    *           Java GregorianCalendar object.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    *
    * @return Returns a reference to the TimeLabel object that was added.
    */
   public TimeLabel addTimeItem(GregorianCalendar timevalue, double spacing, int xjust)
   {
      TimeLabel timelabel = (TimeLabel) timeItemTemplate.clone();
      timelabel.setTimeValue(timevalue);
      timelabel.setXJust(xjust);
      return (addTimeItem(timelabel, spacing));
   }

   /**
    * Add a time cell to the table at the current cursor position.
    *
    * @param timevalue
    *           Java GregorianCalendar object.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    * @param format
    *           Describes the type of timestamp to output.
    *
    * @return Returns a reference to the time cell that was added.
    */
   public TimeLabel addTimeItem(GregorianCalendar timevalue, double spacing, int xjust, int format)
   {
      TimeLabel timelabel = (TimeLabel) timeItemTemplate.clone();
      timelabel.setTimeValue(timevalue);
      timelabel.setXJust(xjust);
      timelabel.setTimeFormat(format);
      return (addTimeItem(timelabel, spacing));
   }

   /**
    * Add a time cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay timeColumnSpacing property.
    *
    * @param timevalue
    *           Java GregorianCalendar object.
    *
    * @return Returns a reference to the time cell that was added.
    */
   public TimeLabel addTimeItem(GregorianCalendar timevalue)
   {
      return (addTimeItem(timevalue, timeColumnSpacing));
   }

   /**
    * Add a time cell to the table at the current cursor position. Column spacing
    * is the value of the SPCGeneralizedTableDisplay timeColumnSpacing property.
    *
    * @param timevalue
    *           Java GregorianCalendar object.
    * @param format
    *           specifies the format of the timestamp.
    *
    * @return Returns a reference to the time cell that was added.
    */
   public TimeLabel addTimeItem(GregorianCalendar timevalue, int format)
   {

      TimeLabel timelabel = (TimeLabel) timeItemTemplate.clone();
      timelabel.setTimeValue(timevalue);
      timelabel.setTimeFormat(format);
      return (addTimeItem(timelabel, timeColumnSpacing));
   }

   /**
    * Add a NumericLabel cell to the table at the current cursor position. Calling the
    * the function advances the column cursor.
    *
    * @param numericlabel
    *           The numeric cell.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addNumericItem(NumericLabel numericlabel, double spacing)
   {
      chartLabelArray.add(numericlabel);
      double x = currentColumnPosition;
      double y = currentRowPosition + textRowOffset;
      numericlabel.setLocation(x, y, 3);
      numericlabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         double colhalf = spacing / 2.;
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);

         // The box height is numericRowSpacing, ending at the current row cursor.
         addHorizontalBar(x - colhalf, currentRowPosition - numericRowSpacing,
             currentColumnPosition - colhalf, currentRowPosition, attrib);
      }

      chartVu.addChartObject(numericlabel);
      return numericlabel;
   }

   /**
    * Add a numeric cell to the table at the current cursor position.
    *
    * @param numericvalue
    *           Numeric value to use to create the numeric cell.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the freshly minted numeric cell.
    */
   public NumericLabel addNumericItem(double numericvalue, double spacing)
   {
      NumericLabel numericlabel = (NumericLabel) sampleItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      return (addNumericItem(numericlabel, spacing));
   }

   /**
    * Add a numeric cell to the table at the current cursor position.
    *
    * @param numericvalue
    *           Numeric value to use to create the numeric cell.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    *
    * @return Returns a reference to the freshly minted numeric cell.
    */
   public NumericLabel addNumericItem(double numericvalue, double spacing, int xjust)
   {
      NumericLabel numericlabel = (NumericLabel) sampleItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      numericlabel.setXJust(xjust);
      return (addNumericItem(numericlabel, spacing));
   }

   /**
    * Add a numeric cell to the table at the current cursor position.
    *
    * @param numericvalue
    *           Numeric value to use to create the numeric cell.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    * @param decs
    *           Number of decimal digits; -1 keeps the template's setting.
    *
    * @return Returns a reference to the freshly minted numeric cell.
    */
   public NumericLabel addNumericItem(double numericvalue, double spacing, int xjust, int decs)
   {
      NumericLabel numericlabel = (NumericLabel) sampleItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      numericlabel.setXJust(xjust);
      // -1 means "keep the template's decimal places"; any other value, including 0, overrides
      // them.
      if (decs != -1)
         numericlabel.setDecimalPos(decs);
      return (addNumericItem(numericlabel, spacing));
   }

   /**
    * Add a numeric cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param numericvalue
    *           Numeric value to use to create the numeric cell.
    * @param decs
    *           Number of decimal digits; -1 keeps the template's setting.
    *
    * @return Returns a reference to the freshly minted numeric cell.
    */
   public NumericLabel addNumericItem(double numericvalue, int decs)
   {
      NumericLabel numericlabel = (NumericLabel) sampleItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      if (decs != -1)
         numericlabel.setDecimalPos(decs);
      return (addNumericItem(numericlabel, numericColumnSpacing));
   }

   /**
    * Add a numeric cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param numericvalue
    *           Numeric value to use to create the numeric cell.
    *
    * @return Returns a reference to the freshly minted numeric cell.
    */
   public NumericLabel addNumericItem(double numericvalue)
   {
      return (addNumericItem(numericvalue, numericColumnSpacing));
   }

   /**
    * Add a 'calculated' numeric cell to the table at the current cursor position.
    *
    * @param numericlabel
    *           The numeric cell.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addCalculatedItem(NumericLabel numericlabel, double spacing)
   {
      chartLabelArray.add(numericlabel);
      double x = currentColumnPosition;
      double y = currentRowPosition + textRowOffset;
      numericlabel.setLocation(x, y, 3);
      numericlabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         double colhalf = spacing / 2.;
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);

         // Calculated cells get the same grid box as plain numeric cells.
         addHorizontalBar(x - colhalf, currentRowPosition - numericRowSpacing,
             currentColumnPosition - colhalf, currentRowPosition, attrib);
      }
      chartVu.addChartObject(numericlabel);
      return numericlabel;
   }

   /**
    * Add a 'calculated' numeric cell to the table at the current cursor position.
    *
    * @param numericvalue
    *           The calculated numeric.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addCalculatedItem(double numericvalue, double spacing)
   {
      NumericLabel numericlabel = (NumericLabel) calculatedItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      return (addCalculatedItem(numericlabel, spacing));
   }

   /**
    * Add a 'calculated' numeric cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param numericvalue
    *           The calculated numeric.
    * @param decs
    *           User can override default number of decimal digits; -1 keeps the template's setting.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addCalculatedItem(double numericvalue, int decs)
   {
      NumericLabel numericlabel = (NumericLabel) calculatedItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      if (decs != -1)
         numericlabel.setDecimalPos(decs);
      return (addCalculatedItem(numericlabel, numericColumnSpacing));
   }

   /**
    * Add a 'calculated' numeric cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param numericvalue
    *           The calculated numeric.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addCalculatedItem(double numericvalue)
   {
      return (addCalculatedItem(numericvalue, numericColumnSpacing));
   }

   /**
    * Add a process capability numeric cell to the table at the current cursor position.
    *
    * @param numericlabel
    *           The process capability numeric cell.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addProcessCapabilityItem(NumericLabel numericlabel, double spacing)
   {
      chartLabelArray.add(numericlabel);
      double x = currentColumnPosition;
      double y = currentRowPosition + textRowOffset;
      numericlabel.setLocation(x, y, 3);
      numericlabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         double colhalf = spacing / 2.;
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);

         // Process capability cells get the same grid box as plain numeric cells.
         addHorizontalBar(x - colhalf, currentRowPosition - numericRowSpacing,
             currentColumnPosition - colhalf, currentRowPosition, attrib);
      }

      chartVu.addChartObject(numericlabel);
      return numericlabel;
   }

   /**
    * Add a process capability numeric cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param numericvalue
    *           The process capability value.
    * @param decs
    *           User can override default number of decimal digits; -1 keeps the template's setting.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addProcessCapabilityItem(double numericvalue, int decs)
   {
      NumericLabel numericlabel = (NumericLabel) processCapabilityItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);

      if (decs != -1)
         numericlabel.setDecimalPos(decs);
      return (addProcessCapabilityItem(numericlabel, numericColumnSpacing));

   }

   /**
    * Add a string cell to the table at the current cursor position. Calling
    * the function advances the column cursor.
    *
    * @param columnlabel
    *           StringLabel object.
    * @param spacing
    *           Column spacing.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addColumnStringItem(StringLabel columnlabel, double spacing)
   {
      chartLabelArray.add(columnlabel);
      double x = currentColumnPosition;
      double y = currentRowPosition + textRowOffset;
      columnlabel.setLocation(x, y, 3);
      columnlabel.setChartObjScale(defaultCoordinates);
      currentColumnPosition += spacing;
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         double colhalf = spacing / 2.;
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);

         // Column string cells use textRowSpacing for the box height, like notes cells.
         addHorizontalBar(x - colhalf, currentRowPosition - textRowSpacing,
             currentColumnPosition - colhalf, currentRowPosition, attrib);
      }
      chartVu.addChartObject(columnlabel);
      return columnlabel;
   }

   /**
    * Add a string cell to the table at the current cursor position. Calling
    * the function advances the column cursor.
    *
    * @param columnstring
    *           String to add to table.
    * @param spacing
    *           Column spacing.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addColumnStringItem(String columnstring, double spacing)
   {
      StringLabel columnlabel = (StringLabel) stringItemTemplate.clone();
      columnlabel.setTextString(columnstring);
      return (addColumnStringItem(columnlabel, spacing));
   }

   /**
    * Add a string cell to the table at the current cursor position. Calling
    * the function advances the column cursor.
    *
    * @param columnstring
    *           String to add to table.
    * @param spacing
    *           Column spacing.
    * @param xjust
    *           Horizontal justification.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addColumnStringItem(String columnstring, double spacing, int xjust)
   {
      StringLabel columnlabel = (StringLabel) stringItemTemplate.clone();
      columnlabel.setTextString(columnstring);
      columnlabel.setXJust(xjust);
      return (addColumnStringItem(columnlabel, spacing));
   }

   /**
    * Add a string cell to the table at the current cursor position. Calling
    * the function advances the column cursor.
    *
    * @param columnstring
    *           String to add to table.
    * @param spacing
    *           Column spacing.
    * @param xjust
    *           Horizontal justification.
    * @param format
    *           Not used for string cells.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addColumnStringItem(String columnstring, double spacing, int xjust,
       int format)
   {
      // format is accepted only to match the time-item signature; it has no effect on string
      // cells.
      StringLabel columnlabel = (StringLabel) stringItemTemplate.clone();
      columnlabel.setTextString(columnstring);
      columnlabel.setXJust(xjust);
      return (addColumnStringItem(columnlabel, spacing));
   }

   /**
    * Add a string cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param columnstring
    *           String to add to table.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addColumnStringItem(String columnstring)
   {
      // Column string cells default to numeric column spacing, not text spacing, so header cells
      // line up with numeric columns.
      return (addColumnStringItem(columnstring, numericColumnSpacing));
   }

   /**
    * Add a string cell to the table at the current cursor position.
    * Column spacing is the value of the SPCGeneralizedTableDisplay numericColumnSpacing property.
    *
    * @param columnstring
    *           String to add to table.
    * @param format
    *           Not used for string cells.
    *
    * @return Returns a reference to the added StringLabel object.
    */
   public StringLabel addColumnStringItem(String columnstring, int format)
   {
      StringLabel columnlabel = (StringLabel) stringItemTemplate.clone();
      columnlabel.setTextString(columnstring);
      return (addColumnStringItem(columnlabel, numericColumnSpacing));
   }

   /**
    * Get the value of the current column position cursor value.
    *
    * @return Returns the current column cursor value.
    */
   public double getCurrentColumnPosition()
   {
      return currentColumnPosition;
   }

   /**
    * Set the value of the current column position cursor value.
    *
    * @param value
    *           The new value of column position cursor value.
    */
   public void setCurrentColumnPosition(double value)
   {
      // Moving the cursor by hand does not draw bars; only incrementRow draws them.
      currentColumnPosition = value;
   }

   /**
    * Get the value of the current row position cursor value.
    *
    * @return Returns the current row cursor value.
    */
   public double getCurrentRowPosition()
   {
      return currentRowPosition;
   }

   /**
    * Set the value of the current row position cursor value.
    *
    * @param value
    *           The new value of the row position cursor value.
    */
   public void setCurrentRowPosition(double value)
   {
      currentRowPosition = value;
   }

   /**
    * Get the value of the SPCGeneralizedTableDisplay text row spacing property.
    *
    * @return Returns the text row spacing.
    */
   public double getTextRowSpacing()
   {
      return textRowSpacing;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay text row spacing property.
    *
    * @param value
    *           The new value of text row spacing.
    */
   public void setTextRowSpacing(double value)
   {
      textRowSpacing = value;
   }

   /**
    * Get the value of the SPCGeneralizedTableDisplay text column spacing property.
    *
    * @return Returns the text column spacing.
    */
   public double getTextColumnSpacing()
   {
      return textColumnSpacing;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay text column spacing property.
    *
    * @param value
    *           The new value of text column spacing.
    */
   public void setTextColumnSpacing(double value)
   {
      textColumnSpacing = value;
   }

   /**
    * Get the value of the SPCGeneralizedTableDisplay numeric row spacing property.
    *
    * @return Returns the numeric row spacing.
    */
   public double getNumericRowSpacing()
   {
      return numericRowSpacing;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay numeric row spacing property.
    *
    * @param value
    *           The new value of numeric row spacing.
    */
   public void setNumericRowSpacing(double value)
   {
      numericRowSpacing = value;
   }

   /**
    * Get the value of the SPCGeneralizedTableDisplay numeric column spacing property.
    *
    * @return Returns the numeric column spacing.
    */
   public double getNumericColumnSpacing()
   {
      return numericColumnSpacing;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay numeric column spacing property.
    *
    * @param value
    *           The new value of numeric column spacing.
    */
   public void setNumericColumnSpacing(double value)
   {
      numericColumnSpacing = value;
   }

   /**
    * Get the value of the time row spacing property.
    *
    * @return Returns the time row spacing.
    */
   public double getTimeRowSpacing()
   {
      return timeRowSpacing;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay time row spacing property.
    *
    * @param value
    *           The new value of time row spacing.
    */
   public void setTimeRowSpacing(double value)
   {
      timeRowSpacing = value;
   }

   /**
    * Get the value of the SPCGeneralizedTableDisplay time column spacing property.
    *
    * @return Returns the time column spacing.
    */
   public double getTimeColumnSpacing()
   {
      return timeColumnSpacing;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay time column spacing property.
    *
    * @param value
    *           The new value of time column spacing.
    */
   public void setTimeColumnSpacing(double value)
   {
      timeColumnSpacing = value;
   }

   /**
    * Get the table chart label item at array index 'item'.
    *
    * @param item
    *           The index into the underlying table object.
    *
    * @return Returns the table cell object.
    */
   public ChartLabel getChartLabel(int item)
   {
      // This throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1; indices
      // follow insertion order.
      return chartLabelArray.get(item);
   }

   /**
    * Get the value of the SPCGeneralizedTableDisplay starting row cursor position property.
    *
    * @return Returns the startRowPosition property value.
    */
   public double getStartRowPosition()
   {
      return startRowPosition;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay starting row cursor position property.
    *
    * @param value
    *           The new value of startRowPosition.
    */
   public void setStartRowPosition(double value)
   {
      startRowPosition = value;
   }

   /**
    * Get the value of the starting column position cursor value.
    *
    * @return Returns the current starting column position cursor value.
    */
   public double getStartColumnPosition()
   {
      return startColumnPosition;
   }

   /**
    * Set the starting column position cursor value.
    *
    * @param value
    *           The new starting column position cursor value.
    */
   public void setStartColumnPosition(double value)
   {
      startColumnPosition = value;
   }

   /**
    * Get the value of the timeItemTemplate property. timeItemTemplate controls
    * the format of time items in the table object.
    *
    * @return Returns the timeItemTemplate property value.
    */
   public TimeLabel getTimeItemTemplate()
   {
      return timeItemTemplate;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay timeItemTemplate property. timeItemTemplate
    * controls the format of time items in the table object.
    *
    * @param value
    *           The new value of the timeItemTemplate property. A null value is ignored.
    */
   public void setTimeItemTemplate(TimeLabel value)
   {
      // The template is stored by reference, so later changes the caller makes to it affect new
      // cells. The table's current label fonts are not applied to it.
      if (value != null)
         timeItemTemplate = value;
   }

   /**
    * Get the value of the sampleItemTemplate property. sampleItemTemplate controls
    * the format of numeric items in the table object.
    *
    * @return Returns the sampleItemTemplate property value.
    */
   public NumericLabel getSampleItemTemplate()
   {
      return sampleItemTemplate;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay sampleItemTemplate property. sampleItemTemplate
    * controls the format of numeric items in the table object.
    *
    * @param value
    *           The new value of the sampleItemTemplate property. A null value is ignored.
    */
   public void setSampleItemTemplate(NumericLabel value)
   {
      if (value != null)
         sampleItemTemplate = value;
   }

   /**
    * Get the value of the calculatedItemTemplate property. calculatedItemTemplate controls
    * the format of calculated numeric items in the table object.
    *
    * @return Returns the calculatedItemTemplate property value.
    */
   public NumericLabel getCalculatedItemTemplate()
   {
      return calculatedItemTemplate;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay calculatedItemTemplate property. calculatedItemTemplate
    * controls the format of calculated numeric items in the table object.
    *
    * @param value
    *           The new value of the calculatedItemTemplate property. A null value is ignored.
    */
   public void setCalculatedItemTemplate(NumericLabel value)
   {
      if (value != null)
         calculatedItemTemplate = value;
   }

   /**
    * Get the value of the stringItemTemplate property. stringItemTemplate controls
    * the format of text items in the table object.
    *
    * @return Returns the stringItemTemplate property value.
    */
   public StringLabel getStringItemTemplate()
   {
      return stringItemTemplate;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay stringItemTemplate property. stringItemTemplate
    * controls the format of text items in the table object.
    *
    * @param value
    *           The new value of the stringItemTemplate property. A null value is ignored.
    */
   public void setStringItemTemplate(StringLabel value)
   {
      if (value != null)
         stringItemTemplate = value;
   }

   /**
    * Get the value of the notesItemTemplate property.
    * notesItemTemplate controls the format of notes items in the table object.
    *
    * @return Returns the notesItemTemplate property value.
    */
   public NotesLabel getNotesItemTemplate()
   {
      return notesItemTemplate;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay notesItemTemplate property.
    * notesItemTemplate controls the format of notes items in the table object.
    *
    * @param value
    *           The new value of the notesItemTemplate property. A null value is ignored.
    */
   public void setNotesItemTemplate(NotesLabel value)
   {
      if (value != null)
         notesItemTemplate = value;
   }

   /**
    * Get the value of the timeLabelFont property. timeLabelFont controls
    * the font of time label items in the table object.
    *
    * @return Returns the timeLabelFont property value.
    */
   public Font getTimeLabelFont()
   {
      return timeLabelFont;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay timeLabelFont property.
    * timeLabelFont controls the font of time items in the table object.
    *
    * @param value
    *           The new value of the timeLabelFont property. A null value is
    *           ignored.
    */
   public void setTimeLabelFont(Font value)
   {
      if (value != null)
      {
         timeLabelFont = value;
         // The font also goes onto the current template right away, so cells added afterwards pick
         // it up.
         timeItemTemplate.setTextFont(timeLabelFont);
      }
   }

   /**
    * Get the value of the sampleLabelFont property. sampleLabelFont controls
    * the font of number label items in the table object.
    *
    * @return Returns the sampleLabelFont property value.
    */
   public Font getSampleLabelFont()
   {
      return sampleLabelFont;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay sampleLabelFont property.
    * sampleLabelFont controls the font of number items in the table.
    *
    * @param value
    *           The new value of the sampleLabelFont property. A null value is
    *           ignored.
    */
   public void setSampleLabelFont(Font value)
   {
      if (value != null)
      {
         sampleLabelFont = value;
         sampleItemTemplate.setTextFont(sampleLabelFont);
      }
   }

   /**
    * Get the value of the calculatedLabelFont property. calculatedLabelFont controls
    * the font of 'calculated number' label items in the table.
    *
    * @return Returns the calculatedLabelFont property value.
    */
   public Font getCalculatedLabelFont()
   {
      return calculatedLabelFont;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay calculatedLabelFont property.
    * calculatedLabelFont controls the font of calculated - numbertype items in the
    * table object.
    *
    * @param value
    *           The new value of the calculatedLabelFont property. Null values are
    *           ignored.
    */
   public void setCalculatedLabelFont(Font value)
   {
      if (value != null)
      {
         calculatedLabelFont = value;
         calculatedItemTemplate.setTextFont(calculatedLabelFont);
      }
   }

   /**
    * Get the value of the stringLabelFont property. stringLabelFont controls
    * the font of item labels in the table object.
    *
    * @return Returns the stringLabelFont property value.
    */
   public Font getStringLabelFont()
   {
      return stringLabelFont;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay stringLabelFont property.
    * stringLabelFont controls the font of label items in the table object.
    *
    * @param value
    *           The new value of the stringLabelFont property. Null values are
    *           ignored.
    */
   public void setStringLabelFont(Font value)
   {
      if (value != null)
      {
         stringLabelFont = value;
         stringItemTemplate.setTextFont(stringLabelFont);
      }
   }

   /**
    * Get the value of the notesLabelFont property. notesLabelFont controls
    * the font of notes items in the table object.
    *
    * @return Returns the notesLabelFont property value.
    */
   public Font getNotesLabelFont()
   {
      return notesLabelFont;
   }

   /**
    * Set the value of the SPCGeneralizedTableDisplay notesLabelFont property. notesLabelFont controls
    * the font of notes items in the table object.
    *
    * @param value
    *           The new value of the notesLabelFont property. Null values are
    *           ignored.
    */
   public void setNotesLabelFont(Font value)
   {
      if (value != null)
      {
         notesLabelFont = value;
         notesItemTemplate.setTextFont(notesLabelFont);
      }
   }

   /**
    * Gets the value of backgroundColor2.
    *
    * @return Returns the backgroundColor2.
    */
   public Color getBackgroundColor2()
   {
      return backgroundColor2;
   }

   /**
    * Sets the value of backgroundColor2.
    *
    * @param value
    *           The backgroundColor2 to set.
    */
   public void setBackgroundColor2(Color value)
   {
      // This is not null-checked; a null colour reaches ChartAttribute on the next bar.
      backgroundColor2 = value;
   }

   /**
    * Gets the value of backgroundColor1.
    *
    * @return Returns the backgroundColor1.
    */
   public Color getBackgroundColor1()
   {
      return backgroundColor1;
   }

   /**
    * Sets the value of the backgroundColor1.
    *
    * @param value
    *           The backgroundColor1 to set.
    */
   public void setBackgroundColor1(Color value)
   {
      backgroundColor1 = value;
   }

   /**
    * Gets the value of tableBackgroundMode.
    *
    * @return Returns the tableBackgroundMode.
    */
   public int getTableBackgroundMode()
   {
      return tableBackgroundMode;
   }

   /**
    * Sets the value of tableBackgroundMode.
    *
    * @param value
    *           The tableBackgroundMode to set.
    */
   public void setTableBackgroundMode(int value)
   {
      // No range check is made; unknown values behave like single-colour mode in the bar helper.
      tableBackgroundMode = value;
   }

   /**
    * Gets the value of defaultTableFont.
    *
    * @return Returns the defaultTableFont.
    */
   public static Font getDefaultTableFont()
   {
      return defaultTableFont;
   }

   /**
    * Sets the value of defaultTableFont.
    *
    * @param value
    *           The defaultTableFont to set. A null value is ignored.
    */
   public static void setDefaultTableFont(Font value)
   {
      // A new default reaches only tables constructed later.
      if (value != null)
         defaultTableFont = value;
   }

   /**
    * Gets the value of textRowOffset.
    *
    * @return Returns the textRowOffset.
    */
   public double getTextRowOffset()
   {
      return textRowOffset;
   }

   /**
    * Sets the value of textRowOffset.
    *
    * @param value
    *           The textRowOffset to set.
    */
   public void setTextRowOffset(double value)
   {
      textRowOffset = value;
   }

   /**
    * Gets the value of backgroundBarXOffset.
    *
    * @return Returns the backgroundBarXOffset.
    */
   public double getBackgroundBarXOffset()
   {
      return backgroundBarXOffset;
   }

   /**
    * Sets the value of backgroundBarXOffset.
    *
    * @param value
    *           The backgroundBarXOffset to set.
    */
   public void setBackgroundBarXOffset(double value)
   {
      backgroundBarXOffset = value;
   }
}
