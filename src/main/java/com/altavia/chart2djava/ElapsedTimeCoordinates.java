package com.altavia.chart2djava;

/**
* A CartesianCoordinates subclass whose units are elapsed time values.
*
*/

public class ElapsedTimeCoordinates  extends CartesianCoordinates {

	private void initDefaults( ) {
		// Any scale type other than 0 or 1 selects an elapsed time scale, so 4 makes x an elapsed
		// time scale and y linear.
		setElapsedTimeScaleTransforms(4,0);
		chartObjType = 1188; 
	}
/**
* Error check this ElapsedTimeCoordinates.
*
* @return Returns zero if this object is properly configured.
*/
	public int errorCheck(int nerror ) {
		int result = 0;

		result = super.errorCheck(nerror); 
		return result;
	}

	public void copy(ElapsedTimeCoordinates source) {

		if(source != null) {
			super.copy(source);
			// The scales are set after super.copy, so these clones of the source's scales are the
			// ones kept.
			xScale = (ChartScale) source.xScale.clone();
			yScale = (ChartScale) source.yScale.clone();
		}
	}
	
	public void copy(Object source) {
		// A source that is not an ElapsedTimeCoordinates throws ClassCastException.
		if(source != null)
			copy( (ElapsedTimeCoordinates) source);
	}
			
	public Object clone() {
		ElapsedTimeCoordinates result = new ElapsedTimeCoordinates();
		result.copy(this);
		return result;
	}

	/**
*Constructors.
*/
	public ElapsedTimeCoordinates() {
		initDefaults( );
	}	
/**
* Constructor for an elapsed time coordinate system.
* @param xscale sets the scale type in the x direction
* @param yscale sets the scale type in the y direction 
* A scale type of 0 uses a linear scale, 1 a logarithmic scale,
* any other value an elapsed time scale.
*/
	public ElapsedTimeCoordinates(int xscale, int yscale) {
		setElapsedTimeScaleTransforms(xscale,yscale);
	}	

/** 
*Constructor for an elapsed time coordinate system.
* @param rX1  is the scale minimum in the x direction
* @param rY1  is the scale minimum in the y direction
* @param rX2 is the scale maximum in the x direction
* @param rY2 is the scale maximum in the y direction
*/
	public ElapsedTimeCoordinates(double rX1, double rY1, double rX2, double rY2) {
		initDefaults( );
		setCoordinateBounds(rX1, rY1, rX2, rY2);
	}	
	
/** 
*Constructor for an elapsed time coordinate system.
* @param rX1  is the scale minimum in the x direction
* @param rY1  is the scale minimum in the y direction
* @param rX2 is the scale maximum in the x direction
* @param rY2 is the scale maximum in the y direction
*/
	public ElapsedTimeCoordinates(ChartTimeSpan rX1, double rY1, ChartTimeSpan rX2, double rY2) {
		// Time spans are converted to milliseconds, matching the millisecond values the elapsed
		// time axis uses.
		initDefaults( );
		setCoordinateBounds(rX1.getTotalMilliseconds(), rY1, rX2.getTotalMilliseconds(), rY2);
	}
	
/** 
*Constructor for an elapsed time coordinate system.
* @param rX1  is the scale minimum in the x direction
* @param rY1  is the scale minimum in the y direction
* @param rX2 is the scale maximum in the x direction
* @param rY2 is the scale maximum in the y direction
*/
	public ElapsedTimeCoordinates(double rX1, ChartTimeSpan rY1, double rX2, ChartTimeSpan rY2) {
		initDefaults( );
		setElapsedTimeScaleTransforms(0,4);
		setCoordinateBounds(rX1, rY1.getTotalMilliseconds(), rX2, rY2.getTotalMilliseconds());
	}
	
	/**
* Sets the x-axis scale to linear if xscale is 0, to log if xscale is 1,
* otherwise to an elapsed time scale.
*/

	public void setElapsedTimeXScaleTransform(int xscale) {
		// Each call replaces the existing scale, so earlier bounds are lost: a new log scale spans
		// 1 to 100 and a new linear scale spans 0 to 100.
		if( xscale == 1 )
			xScale = new LogScale(1.0,100.0);
		else if(xscale == 0 )
			xScale = new LinearScale(0.0,100.0);
			else
				xScale = new ElapsedTimeScale( );
		setXScale(xScale);
	}

/**
* Sets the y-axis scale to linear if yscale is 0, to log if yscale is 1,
* otherwise to an elapsed time scale.
*/

	public void setElapsedTimeYScaleTransform(int yscale) {
		if( yscale == 1 )
			yScale = new LogScale(1.0,100.0);
		else if(yscale == 0 )
			yScale = new LinearScale(0.0,100.0);
	else
			yScale = new ElapsedTimeScale( );
		setYScale(yScale);
	}

/**
* Sets the x and y scale types.
*/

	public void setElapsedTimeScaleTransforms(int xscale, int yscale) {
		setElapsedTimeXScaleTransform(xscale);
		setElapsedTimeYScaleTransform(yscale);	}

/**
* Returns the axis object associated with the scale object for the specified
* axis.
*/

	public Axis getCompatibleAxis(int axis) {
		Axis result;
		// Axis 0 takes the x scale's compatible axis, any other value the y scale's; the axis is
		// then bound to this coordinate system.
		if( axis == 0 )
			result = xScale.getCompatibleAxis();
		else
			result = yScale.getCompatibleAxis();
		result.setChartObjScale(this);
		result.setAxisType(axis);
		return result;
	}

	/**
* Autoscale this ElapsedTimeCoordinates object.
* <p>
* @param nroundmodeX is the type of rounding used to compute the actual x axis range
* @param nroundmodeY is the type of rounding used to compute the actual y axis range

*/

	public void autoScale(int nroundmodeX, int nroundmodeY) {
		AutoScale autoscalex =
			xScale.getCompatibleAutoScale();
		AutoScale autoscaley =
			yScale.getCompatibleAutoScale();
		// Each direction uses the autoscaler matching its own scale. The physical scale is set
		// once from both results, in the order x min, y min, x max, y max.
		autoscalex.setChartAutoScale(this, 0, nroundmodeX);
		autoscalex.calcChartAutoScaleTransform();
		autoscaley.setChartAutoScale(this, 1, nroundmodeY);
		autoscaley.calcChartAutoScaleTransform();
		setPhysScale(
				autoscalex.getFinalMin(),
				autoscaley.getFinalMin(),
				autoscalex.getFinalMax(),
				autoscaley.getFinalMax());
		autoscalex = null;
		autoscaley = null;
	}

/**
 * Autoscale this ElapsedTimeCoordinates object using the given dataset.
 * @param nroundmodeX is the type of rounding used to compute the actual x axis range
 * @param nroundmodeY is the type of rounding used to compute the actual y axis range
 * @param dataset to use for scale limits
 */

	public void autoScale(ChartDataset dataset, int nroundmodeX, int nroundmodeY) {
		calcAutoScale(dataset, nroundmodeX, nroundmodeY);
	}

/**
 * Autoscale this ElapsedTimeCoordinates object using the given dataset
 * and the default rounding mode in both the x and y directions.
 * @param dataset to use for scale limits
 */

	public void autoScale(ChartDataset dataset) {
		// Rounding mode 2 is used as the default in both directions.
		calcAutoScale(dataset, 2, 2);
	}

/**
 * Autoscale this ElapsedTimeCoordinates object using an array of datasets.
 * @param nroundmodeX is the type of rounding used to compute the actual x axis range
 * @param nroundmodeY is the type of rounding used to compute the actual y axis range
 * @param datasets to use for scale limits
 */

	public void autoScale(
			ChartDataset[] datasets, int nroundmodeX, int nroundmodeY) {
		calcAutoScale(datasets, nroundmodeX, nroundmodeY);
	}

/**
 * Autoscale this ElapsedTimeCoordinates object using an array of datasets
 * and the default rounding mode in both the x and y directions.
 * @param datasets to use for scale limits
 */

	public void autoScale(ChartDataset[] datasets) {
		calcAutoScale(
				datasets,
				2,
				2);
	}
	
	private void calcAutoScale(
			ChartDataset dataset, int nroundmodeX, int nroundmodeY) {
		// Limits come from the dataset values rather than from the current scales.
		AutoScale autoscalex =
			xScale.getCompatibleAutoScale();
		AutoScale autoscaley =
			yScale.getCompatibleAutoScale();
		autoscalex.setChartAutoScale(
			dataset,
			0,
			nroundmodeX);
		autoscalex.calcChartAutoScaleDataset();
		autoscaley.setChartAutoScale(
			dataset,
			1,
			nroundmodeY);
		autoscaley.calcChartAutoScaleDataset();
		setPhysScale(
				autoscalex.getFinalMin(),
				autoscaley.getFinalMin(),
				autoscalex.getFinalMax(),
				autoscaley.getFinalMax());
		autoscalex = null;
		autoscaley = null;
	}

	private void calcAutoScale(
			ChartDataset[] datasets, int nroundmodeX, int nroundmodeY) {
		AutoScale autoscalex =
			xScale.getCompatibleAutoScale();
		AutoScale autoscaley =
			yScale.getCompatibleAutoScale();
		autoscalex.setChartAutoScale(
			datasets,
			0,
			nroundmodeX);
		autoscalex.calcChartAutoScaleDatasets();
		autoscaley.setChartAutoScale(
			datasets,
			1,
			nroundmodeY);
		autoscaley.calcChartAutoScaleDatasets();
		setPhysScale(
				autoscalex.getFinalMin(),
				autoscaley.getFinalMin(),
				autoscalex.getFinalMax(),
				autoscaley.getFinalMax());
		autoscalex = null;
		autoscaley = null;
	}

/**
 * Returns true if the x and y values form a valid point.
 */

	public boolean checkValidPoint(double x, double y) {
		boolean result;
		result = ChartSupport.bGoodValue(x, y);
		return (result);
	}
	
public void setElapsedTimeScaleStart(int axis, ChartTimeSpan start) {
	// Axis 0 is x and any other value is y; the span is stored in milliseconds.
	if(axis == 0)
		setScaleStartX(start.getTotalMilliseconds());
	else
		setScaleStartY(start.getTotalMilliseconds());
}

public void setElapsedTimeScaleStop(int axis, ChartTimeSpan stop) {
	if(axis == 0)
		setScaleStopX(stop.getTotalMilliseconds());
	else
		setScaleStopY(stop.getTotalMilliseconds());

}
	
public ChartTimeSpan getElapsedTimeScaleStart(int axis) {
	// getElapsedTimeScale returns null unless this axis uses an ElapsedTimeScale, so calling this
	// on a linear or log axis throws NullPointerException.
	ElapsedTimeScale timescale = getElapsedTimeScale(axis);
	ChartTimeSpan result = ChartTimeSpan.fromMilliseconds(timescale.getScaleStart());
	return result;
}

public ChartTimeSpan getElapsedTimeScaleStop(int axis) {
	// Same precondition as getElapsedTimeScaleStart: the axis must use an ElapsedTimeScale.
	ElapsedTimeScale timescale = getElapsedTimeScale(axis);
	ChartTimeSpan result = ChartTimeSpan.fromMilliseconds(timescale.getScaleStop());
	return result;
}

	/**
	 * Returns null when the requested axis does not use an ElapsedTimeScale; axis 0 is x, any
	 * other value is y.
	 */
	public ElapsedTimeScale getElapsedTimeScale(int axis) {
		ElapsedTimeScale result = null;
		if(axis == 0)
		{
			ChartScale scaleobj = getXScale();
			if(ChartSupport.isKindOf(scaleobj, "ElapsedTimeScale"))
				result = (ElapsedTimeScale) getXScale();
		}
		else
		{
			ChartScale scaleobj = getYScale();
			if(ChartSupport.isKindOf(scaleobj, "ElapsedTimeScale"))
				result = (ElapsedTimeScale) getYScale();
			
		}
		return result;
}
	
}
