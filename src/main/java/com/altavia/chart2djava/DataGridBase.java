package com.altavia.chart2djava;

import java.util.Vector;

/**  
* @ingroup chartviews2d 
* @defgroup datagrids2d Data Grids 2D  
* 2D Displays of Matrices 
*/
/** 
 * DataGridBase is an abstract base class for 2D renderers of data tables.
 * 
 *
 *@ingroup datagrids2d
 */ 
public abstract class DataGridBase extends com.altavia.chart2djava.ChartView
implements java.awt.event.AdjustmentListener  {

    protected ChartView parentChartView = null;
    
/** 
 * Serial version unique ID 
 */ 
    static final long serialVersionUID = -2722480566998852855L;

    /**
      * initDefaults Function (DataGridBase Class).
      * Initialize data table to base state.
      */
     public void initDefaults() {
    }

      /**
      * errorCheck Function (DataGridBase Class).
      *
     * @param nerror
     *            the nerror
     * @return the int
     */
    public int errorCheck(int nerror) {
        // This base version finds no error for any code and always returns 0.
        int result = 0;

        return result;
    };

    /**
     * Copy function (DataGridBase Class).
     *
     * @param source
     * the source
     */
    public void copy(DataGridBase source) {
        // A null source leaves this grid unchanged.
        if (source != null) {
            super.copy(source);
            // Deep copies of the table, edit box, rectangle and the four attributes keep later
            // edits to this grid from changing the source; the title and the row and column head
            // arrays stay shared by reference.
            datasetTable=(ChartGeneralizedTableDisplay)source.datasetTable.clone();
            firstUpdate=source.firstUpdate;
            startCol=source.startCol;
            startRow=source.startRow;
            numCols=source.numCols;
            numRows=source.numRows;
            tableStartPosX=source.tableStartPosX;
            tableStopPosX=source.tableStopPosX;
            tableStartPosY=source.tableStartPosY;
            tableStopPosY=source.tableStopPosY;
            tableGreenBarFlag=source.tableGreenBarFlag;
            borderEnable=source.borderEnable;
            numericFormat=source.numericFormat;
            decimals=source.decimals;
            title=source.title;
            columnHeads=source.columnHeads;
            rowHeads=source.rowHeads;
            // source.datasetTable, editObj and the four attributes must be non-null here or the
            // copy throws part way through, leaving this grid half updated.
            editObj=(EditTextObj)source.editObj.clone();
            tableRect=new ChartRectangle2D(source.tableRect);
            columnHeaderAttribute=(com.altavia.chart2djava.ChartAttribute) source.columnHeaderAttribute.clone();
            rowHeaderAttribute=(com.altavia.chart2djava.ChartAttribute) source.rowHeaderAttribute.clone();
            gridAttribute=(com.altavia.chart2djava.ChartAttribute) source.gridAttribute.clone();
            altGridAttribute=(com.altavia.chart2djava.ChartAttribute) source.altGridAttribute.clone();
            useStripedGridBackground=source.useStripedGridBackground;
            scrollBarImmediateUpdate=source.scrollBarImmediateUpdate;
            scrollBarChangeTable=source.scrollBarChangeTable;
        }
    }

    /**
     * Renders all elements of the table to the graphics device
     */
    public abstract void initMatViewTable();

/** 
 *  Adds a zero-width line segment between two points to the chart,
 *  using the default coordinates of the dataset table.
 */ 
    protected void addLineSement(double x1, double y1, double x2, double y2) 
    {
        java.awt.geom.GeneralPath line=new java.awt.geom.GeneralPath();
        line.moveTo((float)x1,(float)y1);
        line.lineTo((float)x2,(float)y2);
        // The 0.0 line width set just below gives the thinnest line the device can draw, so grid
        // lines stay one pixel wide at any scale; datasetTable must be set before this is called.
        com.altavia.chart2djava.ChartShape lineShape=new com.altavia.chart2djava.ChartShape(datasetTable.getDefaultCoordinates(),line,3,0.0,0.0,3,0);
        lineShape.setLineWidth(0.0);
        addChartObject(lineShape);
    }

    /**
     * This function is called each time a user enters a
     * new table value using the edit box.
     *
     * @param inputString
     * the input string
     * @param newrow
     * the newrow
     * @param newcol
     * the newcol
     */
    public void updateMatrixWithEditBox(String inputString, int newrow,
                int newcol) {
    }

    /**
     * Enable/disable edit feature
     *
     * @param doEdit
     * the do edit
     */
    public void enableEdit(boolean doEdit) {

        if (doEdit) {
            // The edit object is attached to this view before its mouse listener is added, so
            // clicks are read in this view's coordinates.
            editObj.setChartObjComponent(this);
            editObj.addChartMouseListener();
        } else {
            // Disabling removes the mouse listener but keeps the component link, so enabling again
            // reattaches it.
            editObj.removeChartMouseListener();
        }
        editObj.setEnable(doEdit);
    }

    /**
     * Close edit box
     *
     * @param closeAndUpdate
     * the close and update
     */
    public void closeEdit(boolean closeAndUpdate) {
        editObj.closeEdit(closeAndUpdate);
    }
    
    protected void initializeComponent()
    {
        // Both bars start hidden and are placed south and east by a BorderLayout; subclasses show
        // them when the data does not fit.
        hScrollBar1=new javax.swing.JScrollBar();
        vScrollBar1=new javax.swing.JScrollBar();
        hScrollBar1.setOrientation(javax.swing.JScrollBar.HORIZONTAL);
        vScrollBar1.setOrientation(javax.swing.JScrollBar.VERTICAL);
        setLayout(new java.awt.BorderLayout());
        add(hScrollBar1, java.awt.BorderLayout.SOUTH );
        add(vScrollBar1, java.awt.BorderLayout.EAST );
        
        hScrollBar1.setVisible(false);
        vScrollBar1.setVisible(false);  
        
        // This grid listens to its own bars, and adjustmentValueChanged tells them apart by event
        // source.
        hScrollBar1.addAdjustmentListener(this);
        vScrollBar1.addAdjustmentListener(this);
        
    }
    
    public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
        
        Object eventobject=e.getSource();

        // Events from bars that were swapped in through setHScrollBar1 or setVScrollBar1 but never
        // registered here will not reach this listener, and swapped bars fail the identity checks.
        if(eventobject==vScrollBar1) 
        {
            // With immediate update on, every drag step redraws the table; with it off, only the
            // final value after the thumb is released redraws, which avoids rebuilding the table
            // repeatedly for large grids.
            if((scrollBarImmediateUpdate)||(!vScrollBar1.getValueIsAdjusting()))
                vScrollBar1_Scroll(e);
        }
        else
            if(eventobject==hScrollBar1) 
            {
                if((scrollBarImmediateUpdate)||(!hScrollBar1.getValueIsAdjusting()))
                    hScrollBar1_Scroll(e);
            }
        
    }
    
    private void vScrollBar1_Scroll(java.awt.event.AdjustmentEvent e) 
    {
        
        // With scrollBarChangeTable off, moving the bar has no effect on the table.
        if(scrollBarChangeTable)
        {
            // The scroll bar value is used directly as the first visible row index, so the bar's
            // range must match the row count of the data.
            startRow = vScrollBar1.getValue();
            
            // The open edit box is committed before the rebuild, since its cell position refers to
            // the old startRow and would land on the wrong cell afterwards.
            editObj.closeEdit(true);
            // The rebuild must come before updateDraw so the redraw shows the new rows.
            initMatViewTable();
            updateDraw();
        }
        
    }
    
    private void hScrollBar1_Scroll(java.awt.event.AdjustmentEvent e)
    {
        if(scrollBarChangeTable)
        {
            // The scroll bar value becomes the first visible column index, as startRow does for
            // the vertical bar.
            startCol = hScrollBar1.getValue();
            
            // The edit is committed before startCol moves the view, for the same reason as in
            // vScrollBar1_Scroll.
            editObj.closeEdit(true);
            initMatViewTable();
            updateDraw();
        }
        
    }
    
    /**
     * Gets the borderEnable.
     *
     * @return the borderEnable
     */

  public boolean getBorderEnable()
  {
    return  this.borderEnable;
  }

  /**
   * Sets the borderEnable.
   *
   * @param value
   *            the borderEnable to set
   */
  public void setBorderEnable(boolean value)
  {
    borderEnable=value;
  }
 
  /**
   * Gets the numericFormat.
   *
   * @return the numericFormat
   */

  public int getNumericFormat()
  {
    return  this.numericFormat;
  }

  /**
   * Sets the numericFormat.
   *
   * @param value
   *            the numericFormat to set
   */
  public void setNumericFormat(int value)
  {
    numericFormat=value;
  }
 
  /**
   * Gets the decimals.
   *
   * @return the decimals
   */

  public int getDecimals()
  {
    return  this.decimals;
  }

  /**
   * Sets the decimals.
   *
   * @param value
   *            the decimals to set
   */
  public void setDecimals(int value)
  {
    decimals=value;
  }
 
  /**
   * Gets the datasetTable.
   *
   * @return the datasetTable
   */

  public ChartGeneralizedTableDisplay getDatasetTable()
  {
    return  this.datasetTable;
  }

  /**
   * Sets the datasetTable.
   *
   * @param value
   *            the datasetTable to set
   */
  public void setDatasetTable(ChartGeneralizedTableDisplay value)
  {
    datasetTable=value;
  }
 
  /**
   * Gets the startCol.
   *
   * @return the startCol
   */

  public int getStartCol()
  {
    return  this.startCol;
  }

  /**
   * Sets the startCol.
   *
   * @param value
   *            the startCol to set
   */
  public void setStartCol(int value)
  {
    startCol=value;
  }
 
  /**
   * Gets the startRow.
   *
   * @return the startRow
   */

  public int getStartRow()
  {
    return  this.startRow;
  }

  /**
   * Sets the startRow.
   *
   * @param value
   *            the startRow to set
   */
  public void setStartRow(int value)
  {
    startRow=value;
  }
 
  /**
   * Gets the numCols.
   *
   * @return the numCols
   */

  public int getNumCols()
  {
    return  this.numCols;
  }

  /**
   * Sets the numCols.
   *
   * @param value
   *            the numCols to set
   */
  public void setNumCols(int value)
  {
    numCols=value;
  }
 
  /**
   * Gets the numRows.
   *
   * @return the numRows
   */

  public int getNumRows()
  {
    return  this.numRows;
  }

  /**
   * Sets the numRows.
   *
   * @param value
   *            the numRows to set
   */
  public void setNumRows(int value)
  {
    numRows=value;
  }
 
  /**
   * Gets the tableStartPosX.
   *
   * @return the tableStartPosX
   */

  public double getTableStartPosX()
  {
    return  this.tableStartPosX;
  }

  /**
   * Sets the tableStartPosX.
   *
   * @param value
   *            the tableStartPosX to set
   */
  public void setTableStartPosX(double value)
  {
    tableStartPosX=value;
  }
 
  /**
   * Gets the tableStopPosX.
   *
   * @return the tableStopPosX
   */

  public double getTableStopPosX()
  {
    return  this.tableStopPosX;
  }

  /**
   * Sets the tableStopPosX.
   *
   * @param value
   *            the tableStopPosX to set
   */
  public void setTableStopPosX(double value)
  {
    tableStopPosX=value;
  }
 
  /**
   * Gets the tableStartPosY.
   *
   * @return the tableStartPosY
   */

  public double getTableStartPosY()
  {
    return  this.tableStartPosY;
  }

  /**
   * Sets the tableStartPosY.
   *
   * @param value
   *            the tableStartPosY to set
   */
  public void setTableStartPosY(double value)
  {
    tableStartPosY=value;
  }
 
  /**
   * Gets the tableStopPosY.
   *
   * @return the tableStopPosY
   */

  public double getTableStopPosY()
  {
    return  this.tableStopPosY;
  }

  /**
   * Sets the tableStopPosY.
   *
   * @param value
   *            the tableStopPosY to set
   */
  public void setTableStopPosY(double value)
  {
    tableStopPosY=value;
  }
 
    /**
     * Sets the hScrollBar1.
     *
     * @param value            the hScrollBar1 to set
     */
    public void setHScrollBar1(javax.swing.JScrollBar value) {
        hScrollBar1 = value;
    }
      
      /**
     * getVScrollBar1.
     *
     * @return the VScrollBar1
     */

  public javax.swing.JScrollBar getVScrollBar1()
  {
    return  this.vScrollBar1;
  }

  /**
   * getHScrollBar1.
   *
   * @return the HScrollBar1
   */

  public javax.swing.JScrollBar getHScrollBar1()
  {
    return  this.hScrollBar1;
  }
      
 /**
     * Sets the vScrollBar1.
     *
     * @param value            the vScrollBar1 to set
     */
    public void setVScrollBar1(javax.swing.JScrollBar value) {
        vScrollBar1 = value;
    }
 
  /**
   * Gets the tableGreenBarFlag.
   *
   * @return the tableGreenBarFlag
   */

  public boolean getTableGreenBarFlag()
  {
    return  this.tableGreenBarFlag;
  }

  /**
   * Sets the tableGreenBarFlag.
   *
   * @param value
   *            the tableGreenBarFlag to set
   */
  public void setTableGreenBarFlag(boolean value)
  {
    tableGreenBarFlag=value;
  }
 
  /**
   * Gets the firstUpdate.
   *
   * @return the firstUpdate
   */

  public boolean getFirstUpdate()
  {
    return  this.firstUpdate;
  }

  /**
   * Sets the firstUpdate.
   *
   * @param value
   *            the firstUpdate to set
   */
  public void setFirstUpdate(boolean value)
  {
    firstUpdate=value;
  }
 
  /**
   * Gets the title.
   *
   * @return the title
   */

  public String getTitle()
  {
    return  this.title;
  }

  /**
   * Sets the title.
   *
   * @param value
   *            the title to set
   */
  public void setTitle(String value)
  {
    title=value;
  }
 
  /**
   * Gets the columnHeads.
   *
   * @return the columnHeads
   */

  public StringArray getColumnHeads()
  {
    return  this.columnHeads;
  }

  /**
   * Sets the columnHeads.
   *
   * @param value
   *            the columnHeads to set
   */
  public void setColumnHeads(StringArray value)
  {
    columnHeads=value;
  }
 
  /**
   * Gets the rowHeads.
   *
   * @return the rowHeads
   */

  public StringArray getRowHeads()
  {
    return  this.rowHeads;
  }

  /**
   * Sets the rowHeads.
   *
   * @param value
   *            the rowHeads to set
   */
  public void setRowHeads(StringArray value)
  {
    rowHeads=value;
  }
 
  /**
   * Sets the rowHeaderAttribute.
   *
   * @param value
   *            the rowHeaderAttribute to set
   */
  public void setRowHeaderAttribute(com.altavia.chart2djava.ChartAttribute value)
  {
    rowHeaderAttribute=value;
    
  }
 /**
   * Gets the rowHeaderAttribute.
   *
   * @return the rowHeaderAttribute
   */

  public com.altavia.chart2djava.ChartAttribute getRowHeaderAttribute()
  {
    return  this.rowHeaderAttribute;
  }


  /**
   * Sets the columnHeaderAttribute.
   *
   * @param value
   *            the columnHeaderAttribute to set
   */
  public void setColumnHeaderAttribute(com.altavia.chart2djava.ChartAttribute value)
  {
    columnHeaderAttribute=value;
    
  }
 /**
   * Gets the columnHeaderAttribute.
   *
   * @return the columnHeaderAttribute
   */

  public com.altavia.chart2djava.ChartAttribute getColumnHeaderAttribute()
  {
    return  this.columnHeaderAttribute;
  }
  
  /**
   * Sets the gridAttribute.
   *
   * @param value
   *            the gridAttribute to set
   */
  public void setGridAttribute(com.altavia.chart2djava.ChartAttribute value)
  {
    gridAttribute=value;
    
  }
 /**
   * Gets the gridAttribute.
   *
   * @return the gridAttribute
   */

  public com.altavia.chart2djava.ChartAttribute getGridAttribute()
  {
    return  this.gridAttribute;
  }
  
    /**
   * Sets the altGridAttribute.
   *
   * @param value
   *            the altGridAttribute to set
   */
  public void setAltGridAttribute(com.altavia.chart2djava.ChartAttribute value)
  {
    altGridAttribute=value;
    
  }
 /**
   * Gets the altGridAttribute.
   *
   * @return the altGridAttribute
   */

  public com.altavia.chart2djava.ChartAttribute getAltGridAttribute()
  {
    return  this.altGridAttribute;
  }
  
  /**
   * Sets the useStripedGridBackground.
   *
   * @param colorchoice            the useStripedGridBackground to set
   */
  public void setUseStripedGridBackground(boolean colorchoice) {
  useStripedGridBackground = colorchoice;
  }
  
   /**
   * Gets the useStripedGridBackground.
   *
   * @return the useStripedGridBackground
   */
   public boolean getUseStripedGridBackground() {
        return useStripedGridBackground;
    }
  
   	/**
	 * Sets the parentChartView.
	 *
	 * @param cv            the cv to set
	 */
  public void setParentChartView(ChartView cv) {
    parentChartView = cv;
  }

     /**
   * Gets the parentChartView.
   *
   * @return the parentChartView
   */
   public ChartView getParentChartView() {
       return parentChartView;
   }
      
  /**
	 * Sets the transformList.
	 *
	 * @param value            the transformList to set
	 */
  public void setTransformList(Vector<PhysicalCoordinates> value) {
     transformList = value;
  }
  
   /**
   * Gets the transformList.
   *
   * @return the transformList
   */
   public Vector<PhysicalCoordinates> getTransformList() {
        return transformList;
    }
   
   /**
	 * Set the default font for all new DataGrids that are created.
	 *
	 * @param defaultFont            the default font to use
	 */
   
   public static void setDefaultFont(java.awt.Font defaultFont) {
   // A null font is ignored and the current default kept; the change applies only to tables
   // created afterwards.
   if(defaultFont!=null)
    ChartGeneralizedTableDisplay.setDefaultTableFont(defaultFont);
 
}

  /**
	 * Get the default font that is used for all new DataGrids that are created.
	 *
	 * @return the default font used for all new DataGrids that are created.
	 */
 public static java.awt.Font getDefaultFont() {
 
    return(ChartGeneralizedTableDisplay.getDefaultTableFont());   
}

/**
     * Gets the scrollBarImmediateUpdate.
     *
     * @return the scrollBarImmediateUpdate
     */
    public boolean getScrollBarImmediateUpdate() {
        return (this.scrollBarImmediateUpdate);
    }

    /**
     * Sets the scrollBarImmediateUpdate.
     *
     * @param value            the scrollBarImmediateUpdate to set
     */
    public void setScrollBarImmediateUpdate(boolean value) {
        scrollBarImmediateUpdate = value;
    }

/**
     * Sets the scrollBarChangeTable.
     *
     * @param value            the scrollBarChangeTable to set
     */
    public void setScrollBarChangeTable(boolean value) {
        scrollBarChangeTable = value;
    }

/**
     * Gets the scrollBarChangeTable.
     *
     * @return the scrollBarChangeTable
     */
    public boolean getScrollBarChangeTable() {
        return (this.scrollBarChangeTable);
    }


  protected ChartGeneralizedTableDisplay datasetTable = null;

  protected boolean firstUpdate = true;

  /**
   * Start indices are zero based; one row and one column is the smallest table size.
   */
  protected int startCol = 0, startRow = 0, numCols = 1, numRows = 1;

  /**
   * The table spans 0.002 to 0.998 in normalized coordinates on each axis, leaving a thin margin
   * so the outer border lines are not clipped at the edge.
   */
  protected double tableStartPosX = 0.002, tableStopPosX = 0.998,
      tableStartPosY = 0.002, tableStopPosY = 0.998;

  protected boolean tableGreenBarFlag = false;

  protected boolean borderEnable = true;

  protected javax.swing.JScrollBar hScrollBar1, vScrollBar1;

  protected int numericFormat = 1;

  protected int decimals = 2;

  protected String title = "";

   protected StringArray columnHeads = new StringArray();
  protected StringArray rowHeads = new StringArray();

  protected EditTextObj editObj = new EditTextObj();

   /**
    * Initially centered, a half-width, half-height rectangle starting at 0.25, 0.25.
    */
   protected ChartRectangle2D tableRect = new ChartRectangle2D(0.25, 0.25,
      0.5, 0.5);
   
   protected Vector<PhysicalCoordinates>  transformList = new Vector<PhysicalCoordinates>();

  ChartAttribute columnHeaderAttribute = new ChartAttribute(
      java.awt.Color.black, 1.0, 0, ChartColors.BISQUE);

  ChartAttribute rowHeaderAttribute = new ChartAttribute(java.awt.Color.black,
      1.0, 0, ChartColors.BISQUE);

  ChartAttribute gridAttribute = new ChartAttribute(java.awt.Color.black, 1.0,
      0, java.awt.Color.white);

  /**
   * altGridAttribute is the alternate stripe fill, light green against the white gridAttribute
   * fill.
   */
  ChartAttribute altGridAttribute = new ChartAttribute(java.awt.Color.black,
      1.0, 0, ChartColors.LIGHTGREEN);
   
   protected boolean useStripedGridBackground = false;
   
   /**
    * Left package private with no modifier, so only classes in this package and the accessors can
    * change it.
    */
   boolean scrollBarImmediateUpdate=true;
   
   boolean scrollBarChangeTable=true;


}
