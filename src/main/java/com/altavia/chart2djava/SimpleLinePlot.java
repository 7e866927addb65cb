package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
The SimpleLinePlot class creates a plot of a simple dataset using straight line segments.

Example:
	<pre>
	theLine = new SimpleLinePlot(plotarea.getPhysicalCoordinates(), random1, new ChartAttribute(orange, 1));
	theLine.linePlot(random1, new ChartAttribute(orange, 2, solidLine));
	</pre>

The SimpleLinePlot three argument constructor connects the transform associated with the LinePlot to the 
dataset associated with the LinePlot and defines the color, line width, and line style for drawing 
the LinePlot.  

	<pre>
	theLine = new SimpleLinePlot(plotarea.getPhysicalCoordinates(), random1, new ChartAttribute(orange, 1));
	</pre>

The SimpleLinePlot linePlot method can be used to set the dataset and attributes of a SimpleLinePlot 
if they are not specified in the class constructor.
*/

public class SimpleLinePlot extends SimplePlot
{
	/**
	 * Every constructor calls this right after super().
	 */
	private void initDefaults() {
		chartObjType = 1;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}
	
	/**
	 * A null source leaves this object unchanged.
	 */
	public void copy(SimpleLinePlot source) {
		if (source!=null) {
			super.copy(source);
		}
	}
	
	@Override
	public Object clone() {
		SimpleLinePlot result = new SimpleLinePlot();
		result.copy(this);
		return result;
	}
	
	/**
	Create a SimpleLinePlot object
	*/
	public SimpleLinePlot() {
		super();
		initDefaults();
		
	}
		
	/**
	Create a SimpleLinePlot object, connect the transform to graphplot scale
	@param  transform PhysicalCoordinates object containing scaling parameters
	*/
	public SimpleLinePlot(PhysicalCoordinates transform) {
		super();
		initDefaults();

		setChartObjScale(transform);

	}

	/**
	Create a SimpleLinePlot object, connect the transform to graphplot scale, specify dataset and plot attributes
	@param transform PhysicalCoordinates object containing scaling parameters
	@param dataset SimpleDataset object containing X and Y axis data
	@param attrib  ChartAttribute object containing line attributes
	 */
	public SimpleLinePlot(PhysicalCoordinates transform, SimpleDataset dataset, ChartAttribute attrib) {
		super();
		initDefaults();
		setChartObjScale(transform);
		linePlot(dataset, attrib);
	}

	/**
	Specify dataset and plot attributes of the SimpleLinePlot (use a constructor to connect the transform)
	@param dataset SimpleDataset object containing X and Y axis data
	 @param attrib ChartAttribute object containing line attributes
	 */
	public void linePlot(SimpleDataset dataset, ChartAttribute attrib) {
		setDataset(dataset);

		chartObjAttributes.copy(attrib);

	}
	
	//***BeginMethodHeader***************************************************
	// 
	// Method:  public void drawLinePlot(Graphics2D g2, GeneralPath path) 
	//
	//***Description********************************************************
	//
	// This method draws the LinePlot according to routines selected from the 
	// connected Dataset.  If the optional line fill flag is turned on then 
	// the area between the line and bottom of the graph will be filled in.
	// Datapoint values can also be printed by turning on the showDatapointValue flag.
	//
	//***EndHeader**********************************************************
	
	public void drawLinePlot(Graphics2D g2, GeneralPath path) {
		// Draws one of four ways, chosen by the fill flag and segmentColorMode; valid data point
		// values are then labelled in every case.
		int    nnumpnts = 1;
		Integer fastclipoffset = new Integer(0);
		int i;
		boolean containsInvalidData = false;
		DoubleArray   xpolydata=new DoubleArray(),ypolydata=new DoubleArray();
		
		// get pointer to data array
		
		displayDataset = theDataset.getFastClipDataset("",chartObjScale,fastClipMode, coordinateSwap? 1 : 0, fastclipoffset);
		// displayDataset may hold only part of theDataset, so fastClipOffset is kept to turn a
		// display index into an index of the original data for segment attribute lookups.
		fastClipOffset = theDataset.fastClipOffset;
		
		nnumpnts  = displayDataset.getNumberDatapoints();
		double x[] = displayDataset.getXData();
		double y[] = displayDataset.getYData();
		boolean[] valid = displayDataset.getValidData();
		
		// With coordinateSwap the local arrays trade data, x holding Y values and y holding X
		// values, for every drawing branch below.
		if (coordinateSwap) {
			y = displayDataset.getXData();
			x = displayDataset.getYData();
		} else {
			x = displayDataset.getXData();
			y = displayDataset.getYData();
		}
	
		// Set before any branch draws, so every polyline and fill uses this plot's attributes.
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		
		// Only detects whether any point is invalid; the scan stops at the first one.
		for(i=0;i<nnumpnts;i++) {
			if (! displayDataset.checkValidData(chartObjScale, i)) {
				containsInvalidData = true;
				break;
			}
		}

		if (!chartObjAttributes.getFillFlag() && !segmentColorMode) {
			path.reset();
			// Invalid data, or stepMode 3, draws the valid points in separate runs, and a run is
			// drawn only with two or more points. Example: valid, valid, invalid, valid, valid,
			// valid gives polylines of 2 and 3 points; a lone valid point between two invalid ones
			// is not drawn.
			if ((stepMode == 3) || containsInvalidData) {
				for(i=0;i<nnumpnts;i++) {
					if (displayDataset.checkValidData(chartObjScale, i)) {
						xpolydata.add(x[i]);
						ypolydata.add(y[i]);
					} 
					else { 
						// invalid value, draw section that's before it.
						if (xpolydata.length()>0) {
							if (xpolydata.length()>1)
								chartObjScale.wPolyLineAbs(g2, xpolydata, ypolydata, stepMode);
							xpolydata.clear();
							ypolydata.clear();
						}
						path.reset();							
					}
				}
				if (xpolydata.length()>0) {
					if (xpolydata.length()>1)
						chartObjScale.wPolyLineAbs(g2, xpolydata, ypolydata, stepMode);
					xpolydata.clear();
					ypolydata.clear();
				}
				path.reset();							
			} else
			{
				// Every point is valid here, so one polyline covers the whole display dataset.
				chartObjScale.wPolyLineAbs(g2, x, y, nnumpnts, stepMode);				
				path.reset();							
			}
		} 
		else
			if (!chartObjAttributes.getFillFlag() && segmentColorMode) {
				// create a line by walking through all the line segments
				// and adding successive coordinate pairs into the arrays
				// when the color of the segment changes create a new array
				
				Color lastsegmentcolor = getSegmentAttributes(i+fastClipOffset).getPrimaryColor();
				boolean breakflag = false; 
				boolean adddataflag = true;
				segmentAttributesSet(fastClipOffset);
				
				for (i=0; i<nnumpnts;i++) {
					adddataflag = true;
					// On a colour change point i closes the current run and, added again below,
					// also opens the next one, so neighbouring colour runs share an end point.
					if (!lastsegmentcolor.equals(getSegmentAttributes(i+fastClipOffset).getPrimaryColor())) {
						// yes add the coordinate and draw the tested line
						
						this.setLineColor(lastsegmentcolor);
						chartObjScale.setCurrentColor(lastsegmentcolor);
						xpolydata.add(x[i]);
						ypolydata.add(y[i]);
						
						breakflag=true;
					}
					// An invalid point ends the run and is left out of both neighbouring runs.
					if (! displayDataset.checkValidData(chartObjScale, i)) {
						breakflag=true;
						adddataflag=false;
					}
					
					if (breakflag) {
						if (xpolydata.length()>0) {
							if (xpolydata.length()>1)
								chartObjScale.wPolyLineAbs(g2, xpolydata, ypolydata, stepMode);
							xpolydata.clear();
							ypolydata.clear();
						}
						path.reset();							
						breakflag = false;
					}	
					
					if (adddataflag) {
						xpolydata.add(x[i]);
						ypolydata.add(y[i]);	
					}
					// save old flags for next iteration
					lastsegmentcolor=getSegmentAttributes(i+fastClipOffset).getPrimaryColor();
					
				}
				// The last run is drawn in the colour of the final segment.
				if (xpolydata.length()>0) {
					// handle last line
					setLineColor(lastsegmentcolor);
					chartObjScale.setCurrentColor(lastsegmentcolor);
					if (xpolydata.length()>1)
						chartObjScale.wPolyLineAbs(g2, xpolydata, ypolydata, stepMode);
					xpolydata.clear();
					ypolydata.clear();
				}
				path.reset();							
			}
			else
				if (chartObjAttributes.getFillFlag() && !segmentColorMode) {
					// The arrays are sized three points past the data; the count returned by
					// createLineFillArrays then sets nnumpnts and n, and with fewer than two
					// points nothing is filled.
					int n=nnumpnts+3;
					double xp[] = new double[n];
					double yp[] = new double[n];
					nnumpnts = createLineFillArrays(xp,yp,x,y,valid,nnumpnts,barOrient);
					n=nnumpnts+3;
					if (nnumpnts>1) {
						// build the fill outline into the path and fill it
						chartObjScale.wPolyLineAbs(path, xp, yp, n, stepMode);
						chartObjScale.drawFillPath(g2, path);
						path.reset();							
					}
				}
				else
					if (chartObjAttributes.getFillFlag() && segmentColorMode) {
						// Each pair of adjacent points is filled on its own as a 5-point outline,
						// 2 data points plus 3 more, using that segment's attributes; a pair with
						// an invalid point is skipped.
						int n=5;
						double xtemp[] = new double[2];
						double ytemp[] = new double[2];
						double xp[] = new double[n];
						double yp[] = new double[n];
						for (i=0; i<nnumpnts-1;i++) {
							xtemp[0] = x[i]; ytemp[0] = y[i];
							xtemp[1] = x[i+1]; ytemp[1] = y[i+1];
							if ((displayDataset.checkValidData(chartObjScale, i)
									&& displayDataset.checkValidData(chartObjScale, i+1)
									&& createLineFillArrays(xp,yp,xtemp,ytemp,valid,2,barOrient)>1)) {
								segmentAttributesSet(i+fastClipOffset);
								chartObjScale.wPolyLineAbs(path, xp, yp, 5, stepMode);
								chartObjScale.drawFillPath(g2, path);
								path.reset();							
							}
						}				
					}
		// Labels come from the display dataset, and the Y data is passed as the value shown.
		if (showDatapointValue) {
			for (i = 0; i < nnumpnts; i++) {
				if (displayDataset.checkValidData(chartObjScale, i)) {
						drawSimpleDatapointValue(g2, x[i], y[i], coordinateSwap ? x[i] : y[i]);
				}
			}		
		}
	}
	
	/**
	Draw the SimpleLinePlot object
	@param  g2 graphics draw context 
	*/
	@Override
	public void draw(Graphics2D g2) {	
		
		// Nothing is drawn unless the object is enabled (1) and errorCheck reports 0; prePlot runs
		// before the line itself.
		if (getChartObjEnable()!=1)
			return;
		if (errorCheck(0)!=0)
			return;
		prePlot(g2);
		drawLinePlot(g2,thePath);
	}
	
}
