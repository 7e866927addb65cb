package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.GeneralPath;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * A generalized table element: a list of text 'cells' laid out in rows and columns on a
 * ChartView. The table keeps a cursor in normalized window coordinates; adding a cell advances
 * the column cursor, incrementRow() moves the cursor to the start of the next row. Cells are
 * cloned from the item templates (sampleItemTemplate for numbers, stringItemTemplate for text,
 * timeItemTemplate for times). Rows can be given alternating background colours, and, in the
 * TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL mode, each cell gets its own outlined box.
 * <p>
 * The cells added by this class fill the cell that starts at the column cursor and ends one
 * column spacing later, in the row that ends at the row cursor; the horizontal justification
 * places the text at the left edge, the middle or the right edge of the cell. DataGridBase and
 * DatasetViewer draw their grids with it.
 */
public class ChartGeneralizedTableDisplay extends ChartObj
{
   /**
    * Default font of the data grids; read when a grid is created, so setDefaultTableFont affects
    * only grids created afterwards.
    */
   protected static Font defaultTableFont = GraphObj.getDefaultChartFont();

   /** Row spacing for text cells. */
   public static final int TEXT_ROW_SPACING = 0;

   /** Row spacing for numeric cells. */
   public static final int NUMERIC_ROW_SPACING = 1;

   /** No background color for a table. */
   public static final int TABLE_NO_COLOR_BACKGROUND = 0;

   /** Solid background color for all rows. */
   public static final int TABLE_SINGLE_COLOR_BACKGROUND = 1;

   /** Alternating striped background colors for alternating rows. */
   public static final int TABLE_STRIPED_COLOR_BACKGROUND = 2;

   /** Gridlines background option. */
   public static final int TABLE_SINGLE_COLOR_BACKGROUND_GRID = 3;

   /** GridLines background option using current cell backgroundColor2. */
   public static final int TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL = 4;

   /** Vector of cell items which will be the members of internal table (spreadsheet). */
   public Vector<ChartLabel> chartLabelArray = new Vector<ChartLabel>();

   // cursor position in window coordinates
   public double startRowPosition = 0.001; // Row cursor start position in window coordinates.

   /** Current row cursor position. */
   public double currentRowPosition = 0.001;
   /**
    * This is the column restored by incrementRow and initDefaults.
    */
   public double startColumnPosition = 0.01; // Column cursor start position in window coordinates.

   /** Current column cursor position. */
   public double currentColumnPosition = 0.01;
   public double textRowSpacing = .035; // Text row spacing.
   public double textColumnSpacing = 0.2; // Text column spacing.

   /** Numeric row spacing. */
   public double numericRowSpacing = .03;
   public double numericColumnSpacing = .05375; // Numeric column spacing.

   /**
    * Only even or odd matters; the count selects the stripe colour.
    */
   protected int rowCounter = 0; // Current row number.

   /**
    * Stays null with the default constructor. addGridCell and addHorizontalBar call
    * chartVu.addChartObject, so such a table throws NullPointerException on its first cell or bar.
    */
   protected ChartView chartVu = null;
   /**
    * The templates are cloned for each new cell. Changing a template affects only cells added
    * afterwards.
    */
   public TimeLabel timeItemTemplate = new TimeLabel();
   public NumericLabel sampleItemTemplate = new NumericLabel();
   public StringLabel stringItemTemplate = new StringLabel();

   /** Pale 'even' row appearance. */
   public Color backgroundColor2 = Color.white;

   /** Striped 'odd' row appearance. */
   public Color backgroundColor1 = new Color(0, 255, 204);
   /**
    * Mode values are compared numerically; any value above 0 enables row bars in incrementRow.
    */
   public int tableBackgroundMode = TABLE_STRIPED_COLOR_BACKGROUND;

   /** Coordinate system used by cell items. */
   public CartesianCoordinates defaultCoordinates = new CartesianCoordinates();
   /**
    * This is the vertical gap between the row cursor and the cell text.
    */
   protected double textRowOffset = .002;
   /**
    * This is the inset of the row bars from both horizontal edges of the view, in window
    * coordinates.
    */
   protected double backgroundBarXOffset = .002;
   /**
    * This line width is used only for GRIDCELL cell boxes; the row bars use a fixed width of 1.0.
    */
   public int backgroundLineWidth = 1;

   /**
    * Default constructor. The table needs a ChartView (see the other constructor) before cells
    * are added.
    */
   public ChartGeneralizedTableDisplay()
   {
   }

   /**
    * The ChartGeneralizedTableDisplay constructor for a data grid: the cells go to the given
    * ChartView, and each cell is drawn in its own box (TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL),
    * outlined in backgroundColor2 and filled with backgroundColor1.
    *
    * @param chartvu
    *           The ChartView object that will receive the table data.
    */
   public ChartGeneralizedTableDisplay(ChartView chartvu)
   {
      chartVu = chartvu;
      // Overrides the striped default. This mode is above TABLE_NO_COLOR_BACKGROUND, so
      // incrementRow still draws a row bar as well as the per-cell boxes.
      tableBackgroundMode = TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL;
   }

   /**
    * Copy the values of the source table object into this one. The cell list is copied into a
    * new Vector; the templates are cloned.
    *
    * @param p
    *           Source table object
    */
   public void copy(ChartGeneralizedTableDisplay p)
   {
      if (p == null)
         return;
      super.copy(p);
      chartLabelArray = ChartLabel.TypeSafeVectorCopy(p.chartLabelArray);
      startRowPosition = p.startRowPosition;
      currentRowPosition = p.currentRowPosition;
      startColumnPosition = p.startColumnPosition;
      currentColumnPosition = p.currentColumnPosition;
      textRowSpacing = p.textRowSpacing;
      textColumnSpacing = p.textColumnSpacing;
      numericRowSpacing = p.numericRowSpacing;
      numericColumnSpacing = p.numericColumnSpacing;
      rowCounter = p.rowCounter;
      // The view is shared, not copied, so cells added through the copy go to the same view.
      chartVu = p.chartVu;
      timeItemTemplate = (TimeLabel) p.timeItemTemplate.clone();
      sampleItemTemplate = (NumericLabel) p.sampleItemTemplate.clone();
      stringItemTemplate = (StringLabel) p.stringItemTemplate.clone();
      backgroundColor2 = p.backgroundColor2;
      backgroundColor1 = p.backgroundColor1;
      tableBackgroundMode = p.tableBackgroundMode;
      // Shared by reference. Changing it moves the cells and bars of both tables.
      defaultCoordinates = p.defaultCoordinates;
      textRowOffset = p.textRowOffset;
      backgroundBarXOffset = p.backgroundBarXOffset;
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
      // The default constructor leaves chartVu null, but copy then takes it from this table.
      ChartGeneralizedTableDisplay result = new ChartGeneralizedTableDisplay();
      result.copy(this);
      return result;
   }

   /**
    * Increment cell cursor to next row.
    *
    * @param spacing
    *           The row spacing.
    */
   public void incrementRow(double spacing)
   {
      // The row's top edge is captured before the cursor moves, so the bar covers exactly the
      // space the row occupied.
      double startRow = currentRowPosition;
      // The counter is bumped before the bar is drawn, so the striped colour choice in
      // addHorizontalBar sees the new count. The first row ends with rowCounter 1 and takes
      // backgroundColor2, the second takes backgroundColor1, and so on.
      rowCounter++;
      // Cells added after this call fill the band from currentRowPosition - rowspacing to the new
      // cursor. That is the same band the bar below covers when rowspacing equals spacing. Adding
      // a cell before any incrementRow puts it partly above startRowPosition: at 0.001 with text
      // spacing, y is -0.0165.
      currentRowPosition += spacing;
      double endRow = currentRowPosition;
      // Every new row restarts at startColumnPosition, so the next cell added lands in the first
      // column.
      currentColumnPosition = startColumnPosition;
      // Any mode above TABLE_NO_COLOR_BACKGROUND draws a full-width bar for the row just finished,
      // from startRow down to endRow. For example, starting at 0.001 with text spacing 0.035, the
      // bar spans y 0.001 to 0.036 and x 0.002 to 0.998.
      if (tableBackgroundMode > TABLE_NO_COLOR_BACKGROUND)
         addHorizontalBar(backgroundBarXOffset, startRow, 1.0 - backgroundBarXOffset, endRow);

   }

   /**
    * Increment cell cursor to next row.
    *
    * @param spaceid
    *           The type of row spacing to use to increment the cell cursor.
    *           Valid values are:
    *           <ul>
    *           <li>ChartGeneralizedTableDisplay.TEXT_ROW_SPACING - Row spacing for text cells.
    *           <li>ChartGeneralizedTableDisplay.NUMERIC_ROW_SPACING - Row spacing for numeric cells.
    *           </ul>
    */
   public void incrementRow(int spaceid)
   {
      // Any spaceid other than NUMERIC_ROW_SPACING, including out-of-range values, falls back to
      // text row spacing.
      double spacing = textRowSpacing;
      if (spaceid == NUMERIC_ROW_SPACING)
         spacing = numericRowSpacing;
      incrementRow(spacing);
   }
   /**
    * Set up background bars.
    *
    * @param startx
    *           x start value.
    * @param starty
    *           y start value.
    * @param stopx
    *           x stop value.
    * @param stopy
    *           y stop value.
    * @param attrib
    *           Attribute to set.
    */
   public void addHorizontalBar(double startx, double starty, double stopx, double stopy,
       ChartAttribute attrib)
   {
      ChartRectangle2D barrect = new ChartRectangle2D();
      // Built from the diagonal, so the rectangle comes out correct whichever corner the caller
      // passes first.
      barrect.setFrameFromDiagonal(startx, starty, stopx, stopy);
      GeneralPath barpath = new GeneralPath();
      // The path holds just the one rectangle; false means it is not joined to any earlier
      // segment.
      barpath.append(barrect.getBounds2D(), false);

      // The bar is drawn in the same defaultCoordinates as the cells, so it lines up with cell
      // positions.
      ChartShape barshape =
          new ChartShape(defaultCoordinates, barpath, 3, 0., 0.,
              3, 0);

      barshape.setChartObjAttributes(attrib);
      // Bars go straight to the ChartView and are not kept in chartLabelArray, so getChartLabel
      // indexes cells only.
      chartVu.addChartObject(barshape);
   }

   /**
    * Helper method. Set up background bars.
    *
    * @param startx
    *           x start value.
    * @param starty
    *           y start value.
    * @param stopx
    *           x stop value.
    * @param stopy
    *           y stop value.
    */
   public void addHorizontalBar(double startx, double starty, double stopx, double stopy)
   {

      // barcolor only feeds the striped attribute; in the other branches the attribute is built
      // directly from the colour fields.
      Color barcolor = backgroundColor1;
      // This default fill-and-line attribute is used for TABLE_SINGLE_COLOR_BACKGROUND and for any
      // mode value the branches below do not recognise.
      ChartAttribute attrib = new ChartAttribute(backgroundColor1, 1.0, 0, backgroundColor1);
      if (tableBackgroundMode == TABLE_STRIPED_COLOR_BACKGROUND)
      {
         // Even counts take backgroundColor1 and odd counts take backgroundColor2. Because
         // incrementRow increments first, the first finished row (count 1) is drawn with
         // backgroundColor2.
         if ((rowCounter % 2) == 0)
            barcolor = backgroundColor1;
         else
            barcolor = backgroundColor2;
         attrib = new ChartAttribute(barcolor, 1.0, 0, barcolor);
      }
      else if ((tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRID)
          || (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL))
      {
         barcolor = backgroundColor2;
         // In the grid modes the bar is filled with backgroundColor2 and outlined with
         // backgroundColor1, so the outline becomes the grid line.
         attrib = new ChartAttribute(backgroundColor2, 1.0, 0, backgroundColor1);

      }

      addHorizontalBar(startx, starty, stopx, stopy, attrib);

   }

   /**
    * Add a cell to the table at the current cursor position and advance the column cursor. The
    * cell spans spacing from the column cursor, and rowspacing up from the row cursor; the text is
    * centred vertically, and placed horizontally by the label's justification.
    */
   protected <T extends ChartLabel> T addGridCell(T label, double spacing, double rowspacing)
   {
      // Cells are appended in the order added, row by row, which is the order getChartLabel
      // indexes.
      chartLabelArray.add(label);
      // Left justification starts the text backgroundBarXOffset inside the cell. With column 0.01,
      // offset 0.002 and spacing 0.2, x is 0.012 here, 0.11 for JUSTIFY_CENTER and 0.208 for
      // JUSTIFY_MAX.
      double x = currentColumnPosition + backgroundBarXOffset;
      if (label.getXJust() == JUSTIFY_CENTER)
         x = currentColumnPosition + spacing / 2;
      else if (label.getXJust() == JUSTIFY_MAX)
         x = currentColumnPosition + spacing - backgroundBarXOffset;
      // Overrides the template's vertical justification. y is the middle of the band: cursor 0.036
      // with rowspacing 0.035 gives 0.0185.
      label.setYJust(JUSTIFY_CENTER);
      label.setLocation(x, currentRowPosition - rowspacing / 2, NORM_GRAPH_POS);
      // The same coordinates as the bars, so the text lines up with its row bar and cell box.
      label.setChartObjScale(defaultCoordinates);
      if (tableBackgroundMode == TABLE_SINGLE_COLOR_BACKGROUND_GRIDCELL)
      {
         ChartAttribute attrib =
             new ChartAttribute(backgroundColor2, backgroundLineWidth, 0, backgroundColor1);
         // The box spans exactly the cell: x from the column cursor to spacing beyond it, y from
         // rowspacing above the row cursor to the cursor.
         addHorizontalBar(currentColumnPosition, currentRowPosition - rowspacing,
             currentColumnPosition + spacing, currentRowPosition, attrib);
      }
      // Advanced after the box used the old position. The next cell starts where this one ends,
      // e.g. 0.01 + 0.2 = 0.21.
      currentColumnPosition += spacing;
      chartVu.addChartObject(label);
      return label;
   }

   /**
    * Add a cell made by the caller (usually a clone of a format template) to the table at the
    * current cursor position, in a numeric row.
    *
    * @param chartlabel
    *           The cell.
    * @param spacing
    *           Horizontal column spacing.
    *
    * @return Returns the cell that was added.
    */
   public ChartLabel addChartLabelItem(ChartLabel chartlabel, double spacing)
   {
      // The cell height is always numericRowSpacing. It matches the row bar only when the row was
      // opened with the same spacing.
      return addGridCell(chartlabel, spacing, numericRowSpacing);
   }

   /**
    * Add a string cell, a clone of stringItemTemplate, to the table at the current cursor
    * position, in a text row.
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
      // A clone, so setting text and justification leaves the template unchanged for later cells.
      StringLabel stringlabel = (StringLabel) stringItemTemplate.clone();
      stringlabel.setTextString(stringvalue);
      stringlabel.setXJust(xjust);
      // The band height is textRowSpacing, 0.035 by default, unlike the numeric cells.
      return addGridCell(stringlabel, spacing, textRowSpacing);
   }

   /**
    * Add a numeric cell, a clone of sampleItemTemplate, to the table at the current cursor
    * position, in a numeric row.
    *
    * @param numericvalue
    *           Numeric value of the cell.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    *
    * @return Returns a reference to the numeric cell that was added.
    */
   public NumericLabel addNumericItem(double numericvalue, double spacing, int xjust)
   {
      NumericLabel numericlabel = (NumericLabel) sampleItemTemplate.clone();
      numericlabel.setNumericValue(numericvalue);
      numericlabel.setXJust(xjust);
      return addGridCell(numericlabel, spacing, numericRowSpacing);
   }

   /**
    * Add a time cell, a clone of timeItemTemplate, to the table at the current cursor position,
    * in a numeric row.
    *
    * @param timevalue
    *           Java GregorianCalendar object.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    * @param format
    *           Time format of the cell.
    *
    * @return Returns a reference to the time cell that was added.
    */
   public TimeLabel addTimeItem(GregorianCalendar timevalue, double spacing, int xjust, int format)
   {
      TimeLabel timelabel = (TimeLabel) timeItemTemplate.clone();
      timelabel.setTimeValue(timevalue);
      timelabel.setXJust(xjust);
      // The format is set on the clone only. Other time cells keep the template's format.
      timelabel.setTimeFormat(format);
      return addGridCell(timelabel, spacing, numericRowSpacing);
   }

   /**
    * Add an elapsed time cell to the table at the current cursor position, in a numeric row.
    *
    * @param timevalue
    *           The elapsed time.
    * @param spacing
    *           Horizontal column spacing.
    * @param xjust
    *           Horizontal justification.
    * @param format
    *           Elapsed time format of the cell.
    *
    * @return Returns a reference to the elapsed time cell that was added.
    */
   public ElapsedTimeLabel addElapsedTimeItem(ChartTimeSpan timevalue, double spacing, int xjust, int format)
   {
      // Not cloned from a template, so changes to the three item templates do not reach this cell.
      ElapsedTimeLabel timelabel = new ElapsedTimeLabel(format);
      // A null timevalue throws NullPointerException here, before anything is added.
      timelabel.setTimeNumericValue(timevalue.getTotalMilliseconds());
      timelabel.setXJust(xjust);
      return addGridCell(timelabel, spacing, numericRowSpacing);
   }

   /**
    * Gets the coordinate system of the cells: normalized window coordinates of the view.
    *
    * @return Returns the defaultCoordinates.
    */
   public CartesianCoordinates getDefaultCoordinates()
   {
      return defaultCoordinates;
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
      if (value != null)
         defaultTableFont = value;
   }
}
