package com.altavia.chart2djava;

import java.util.Calendar;
import java.util.GregorianCalendar;

//
//PROGRAM: TimeCoordinates
//
//DESCRIPTION: Chart2D time physical (screen) coordinates storage class allows easy conversion to and from physical grid
//points and graph arrays.
//
/**
 * Time coordinate class includes additional methods that allow easy conversion to and
 * from plot 'real-world' coordinate values  and chart element (such as an axis or plot trace) screen
 * e.g. (Metafile, or Bitmap)
 * coordinates values. This class
 * augments the PhysicalCoordinates base class by including
 * time-specific scaling info in the xScale and yScale values. While xScale and yScale could in
 * principle use an instance of class <CODE>TimeScale</CODE>, logarithmic, and linear scales
 * (<CODE>LinearScale</CODE>, <CODE>LogScale</CODE>) The type of scale assigned to the x,y
 * coordinates of the physical
 * scale instance <CODE>physPlotScale</CODE> is assigned so that either x or y axis can be
 * a different time scale. By default, x is the time axis.
 * @see LinearCoordinates
 * @see LogCoordinates
 * @see LinearScale
 * @see LogScale
 * @see TimeScale
 *
 */
public class TimeCoordinates extends PhysicalCoordinates
{
	/**
	 * This is passed to the scale and to ChartCalendar whenever dates are checked or adjusted.
	 */
	protected int weekType = 0; // specifies which day of week is Sunday
	protected long scaleStartTOD = 0L;  // start of time of day domain (this object instance)
	/**
	 * The default stop is one full day: 24 * 60 * 60 * 1000 = 86400000 ms. With a start of 0,
	 * every time of day is inside the limits.
	 */
	protected long scaleStopTOD = 86400000L;   // stop of time of day domain (this object instance)
	/**
	 * 0 means x is the time axis, and 1 means y is the time axis. Many setters overwrite this
	 * before reinitializing the scale.
	 */
	protected int timeAxis = 0;

	protected GregorianCalendar localCalendar = new GregorianCalendar();

	/**
	 * Every constructor runs this first, so xScale and yScale exist before any later call replaces
	 * them.
	 */
	private void initDefaults() {
		// time scale on x, linear scale on y
		setTimeScaleTransforms(2, 0);
		chartObjType = 1185;
	}

	/**
	 * Tests the current object properties for valid values and ranges
	 * @param nerror  error code to be returned
	 * @return error code or 0
	 */
	public int errorCheck(int nerror) {
	    int result = 0;
	    // No time specific checks are added, so the result is the base class result.
	    result = super.errorCheck(nerror); //the base class checks first
	    return result;
	}

	/**
	 * Copies properties from another TimeCoordinates instance to this instance.
	 * For internal library use only
	 * 
	 * @param source TimeCoordinates instance from which to copy properties
	 */
	public void copy(TimeCoordinates source){
		// A null source leaves this instance unchanged. The base class state is copied before the
		// time specific fields.
		if(source != null) {
		    super.copy(source);
			this.timeAxis = source.timeAxis;
			this.weekType = source.weekType;
			this.scaleStartTOD = source.scaleStartTOD;
			this.scaleStopTOD = source.scaleStopTOD;
   		}
	}

	/**
	 * Copies properties from an Object to this TimeCoordinates instance
	 * For internal library use only.
	 * 
	 * @param source Object from which to copy TimeCoordinates properties
	 */
	public void copy(Object source){
		if(source != null) {
			// A non-null source that is not a TimeCoordinates throws ClassCastException.
			TimeCoordinates c = (TimeCoordinates)source;
			this.copy(c);
   		}
	}

	public Object clone() {
		// The clone starts from default scales and then takes the source's state through copy.
		TimeCoordinates result = new TimeCoordinates();
		result.copy(this);
		return result;
	}
	
	/**
	 * Construct a time physical coordinate instance.
	 * Initializes the underlying axis scale transformation to default values.
	 */
	public TimeCoordinates() {
		super();
		initDefaults();
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual datasets and default autoscale round modes<br>
	 * @param dsArray  array of chart dataset parameter blocks<br>
	 */
	public void autoScale(ChartDataset[] dsArray) {
		calcTimeAutoScale(dsArray, 2, 2);
	}


	/**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual datasets and autoscale round modes<br>
	 * @param dsArray  array of chart dataset parameter blocks<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void autoScale(ChartDataset[] dsArray, int nroundmodex, int nroundmodey) {
		calcTimeAutoScale(dsArray, nroundmodex, nroundmodey);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual datasets and autoscale round modes<br>
	 * @param dsArray  array of chart dataset parameter blocks<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void calcTimeAutoScale(ChartDataset[] dsArray, int nroundmodex, int nroundmodey) {

		int xscaletype ;
		int yscaletype ;
		
		// Check to see if dataset is using linear or
		// log scale - set up matching physical coordinates
		// if they aren't compatatble
		xscaletype = dsArray[0].getXCoordinateType();
		yscaletype = dsArray[0].getYCoordinateType();
		// If the dataset asks for linear but this system already holds a log scale, the log type
		// is kept. Autoscaling a dataset therefore never downgrades an existing log axis to
		// linear.
		if ((xscaletype == 0)
				&& ((xScale instanceof LogScale))) {
			xscaletype = 1;

		}
		if ((yscaletype == 0)
				&& ((yScale instanceof LogScale))) {
			yscaletype = 1;
		}

		// The scales are rebuilt before the autoscale objects are requested. This lets each
		// autoscale object match the new scale type.
		this.setTimeScaleTransforms(xscaletype, yscaletype);

		// get autoscale objects that are compatible
		AutoScale autoscalex = xScale
				.getCompatibleAutoScale();
		AutoScale autoscaley = yScale
				.getCompatibleAutoScale();


		// 0 selects x and 1 selects y for the autoscale calculation. Each axis is computed
		// independently from all datasets.
		autoscalex.setChartAutoScale(dsArray, 0,
				nroundmodex);
		autoscalex.calcChartAutoScaleDatasets();

		autoscaley.setChartAutoScale(dsArray, 1,
				nroundmodey);
		autoscaley.calcChartAutoScaleDatasets();

		// The time axis comes from the dataset, so autoscaling can move the time axis from x to y.
		timeAxis = dsArray[0].getTimeScaleAxis();
		// The x results are passed as the date range and the y results as the other axis. The
		// numeric initTimeScale swaps their roles itself when the time axis is y.
		initTimeScale(autoscalex.getFinalMin(), this.scaleStartTOD,
				autoscaley.getFinalMin(), autoscalex.getFinalMax(),
				this.scaleStopTOD, autoscaley.getFinalMax(), timeAxis, this.weekType);

		autoscalex = null;
		autoscaley = null;

	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a single
	 * dataset and default autoscale round modes<br>
	 * @param ds  chart dataset parameter block<br>
	 */
	public void autoScale(ChartDataset ds) {
		calcTimeAutoScale(ds, 2, 2);
	}

	/**
		 * Perform chart auto scale operations on physical coordinate system using a single
		 * dataset and autoscale round modes<br>
		 * @param ds  chart dataset parameter block<br>
		 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
		 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
		 */
	public void autoScale(ChartDataset ds, int nroundmodex, int nroundmodey) {
		calcTimeAutoScale(ds, nroundmodex, nroundmodey);
	}

    /**
	 * Perform chart auto scale operations on physical coordinate system using a
	 * time simple dataset and autoscale round modes<br>
	 * @param ds  chart dataset parameter block<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void autoScale(TimeSimpleDataset ds, int nroundmodex, int nroundmodey) {
		calcTimeAutoScale(ds, nroundmodex, nroundmodey);
	}

    /**
	 * Perform chart auto scale operations on physical coordinate system using a
	 * time simple dataset<br>
	 * @param ds  chart dataset parameter block<br>
	 */
    public void autoScale(TimeSimpleDataset ds) {
		calcTimeAutoScale(ds, 2, 2);
	}
	
    /**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual time simple datasets and autoscale round modes<br>
	 * @param dsArray  array chart dataset parameter blocks<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void autoScale(TimeSimpleDataset[] dsArray, int nroundmodex, int nroundmodey) {
		calcTimeAutoScale(dsArray, nroundmodex, nroundmodey);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual time simple datasets and default autoscale round modes<br>
	 * @param dsArray  array chart dataset parameter blocks<br>
	 */
	public void autoScale(TimeSimpleDataset[] dsArray) {
		calcTimeAutoScale(dsArray, 2, 2);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a
	 * time group dataset and autoscale round modes<br>
	 * @param ds  time group chart dataset parameter block<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void autoScale(TimeGroupDataset ds, int nroundmodex, int nroundmodey) {
		    calcTimeAutoScale(ds, nroundmodex, nroundmodey);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a
	 * time group dataset and a single autoscale round mode for both axes<br>
	 * @param ds  time group chart dataset parameter block<br>
	 * @param nroundmode  x and y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void autoScale(TimeGroupDataset ds, int nroundmode) {
		    calcTimeAutoScale(ds, nroundmode, nroundmode);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a
	 * time group dataset and default autoscale round modes<br>
	 * @param ds  time group chart dataset parameter block<br>
	 */
	public void autoScale(TimeGroupDataset ds) {
		    calcTimeAutoScale(ds, 2, 2);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual time group datasets and autoscale round modes<br>
	 * @param dsArray  array chart dataset parameter blocks<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void autoScale(TimeGroupDataset[] dsArray, int nroundmodex, int nroundmodey) {
		calcTimeAutoScale(dsArray, nroundmodex, nroundmodey);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a list of
	 * individual time group datasets and default autoscale round modes<br>
	 * @param dsArray  array chart dataset parameter blocks<br>
	 */
	public void autoScale(TimeGroupDataset[] dsArray) {
		calcTimeAutoScale(dsArray, 2, 2);
	}

	/**
	 * Perform chart auto scale operations on physical coordinate system using a single
	 * dataset and autoscale round modes<br>
	 * @param ds  chart dataset parameter block<br>
	 * @param nroundmodex  x axis scale round off mode for calculating autoscale parameters<br>
	 * @param nroundmodey y axis scale round off mode for calculating autoscale parameters<br>
	 */
	public void calcTimeAutoScale(ChartDataset ds, int nroundmodex, int nroundmodey) {

		// This is the single dataset version of the array overload above and applies the same log
		// preserving rule.
		int xscaletype = ds.getXCoordinateType();
		int yscaletype = ds.getYCoordinateType();


		// Check to see if dataset is using linear or
		// log scale - set up matching physical coordinates
		// if they aren't compatatble
		if ((xscaletype == 0)
				&& ((xScale instanceof LogScale))) {
			xscaletype = 1;

		}
		if ((yscaletype == 0)
				&& ((yScale instanceof LogScale))) {
			yscaletype = 1;
		}
		
		this.setTimeScaleTransforms(xscaletype, yscaletype);

		// get autoscale objects that are compatible
		AutoScale autoscalex = xScale
				.getCompatibleAutoScale();
		AutoScale autoscaley = yScale
				.getCompatibleAutoScale();

		// This uses calcChartAutoScaleDataset rather than the Datasets form, because a single
		// dataset was given.
		autoscalex.setChartAutoScale(ds, 0, nroundmodex);
		autoscalex.calcChartAutoScaleDataset();

		autoscaley.setChartAutoScale(ds, 1, nroundmodey);
		autoscaley.calcChartAutoScaleDataset();

		// As with the array form, the dataset decides which axis carries time.
		timeAxis = ds.getTimeScaleAxis();
		initTimeScale(autoscalex.getFinalMin(), this.scaleStartTOD,
				autoscaley.getFinalMin(), autoscalex.getFinalMax(),
				this.scaleStopTOD, autoscaley.getFinalMax(), timeAxis, this.weekType);

		autoscalex = null;
		autoscaley = null;

	}

 	/**
 	 * Returns a compatible axis based on the axis type
 	 * @param type Axis type that quantifies the axis as an X or Y axis
 	 * @return  Compatible axis object
 	 */	
	public Axis getCompatibleAxis(int type) {
		Axis result;

		// Any type other than 0 is treated as the y axis.
		if (type == 0)
			result = xScale.getCompatibleAxis();
		else  result = yScale.getCompatibleAxis();

		// The axis type is set after creation so the returned axis knows which side it belongs to.
		result.setAxisType(type);
		return result;
	}

	/**
	 * Class constructor for date oriented physical coordinates (TimeScale), with the
	 * x axis as the time axis.
	 * @param dstart = starting value of x date, no check performed
	 * @param y1 = starting value of y (Y_AXIS)
	 * @param dstop = stopping value of x date
	 * @param y2 = stopping value of y (Y_AXIS)
	 */
	public TimeCoordinates(GregorianCalendar dstart, double y1,
			GregorianCalendar dstop, double y2) {
		super();
		initDefaults();
		// initDefaults already installed these same scales. This call replaces them with fresh
		// instances before the range is set.
		setTimeScaleTransforms(2,
				0);

		timeAxis = 0;
		initTimeScale(dstart, scaleStartTOD, y1, dstop, scaleStopTOD, y2,
				timeAxis, 0);
	}

	/**
	 * Class constructor for date oriented physical coordinates (TimeScale), with the
	 * y axis as the time axis.
	 * @param x1 = starting value of x, no check performed
	 * @param dstart = starting value of y date
	 * @param x2 = stopping value of x
	 * @param dstop = stopping value of y date
	 */
	public TimeCoordinates(double x1, GregorianCalendar dstart, double x2,
			GregorianCalendar dstop) {
		super();
		initDefaults();
		// Time runs on y here, so the date range is passed first and the x values second.
		// initTimeScale places them by timeAxis.
		setTimeScaleTransforms(0,
				2);

		timeAxis = 1;
		initTimeScale(dstart, scaleStartTOD, x1, dstop, scaleStopTOD, x2,
				timeAxis, 0);
	}


	/**
		 * Class constructor for date oriented physical coordinates (TimeScale), with the
		 * x axis as the time axis.
		 * @param dstart = starting value of x date, no check performed
		 * @param y1 = starting value of y (Y_AXIS)
		 * @param dstop = stopping value of x date
		 * @param y2 = stopping value of y (Y_AXIS)
		 * @param nweektype = specifies which day of the week is Sunday
		 */
	public TimeCoordinates(GregorianCalendar dstart, double y1,
			GregorianCalendar dstop, double y2, int nweektype) {
		super();
		initDefaults();
		setTimeScaleTransforms(2,
				0);

		timeAxis = 0;
		initTimeScale(dstart, scaleStartTOD, y1, dstop, scaleStopTOD, y2,
				timeAxis, nweektype);
	}


	/**
		 * Class constructor for date oriented physical coordinates (TimeScale).
		 * @param dstart = starting value of the time axis date, no check performed
		 * @param y1 = starting value of the other axis
		 * @param dstop = stopping value of the time axis date
		 * @param y2 = stopping value of the other axis
		 * @param ntimeaxis = specifies time axis  0=X_AXIS (default), 1=Y_AXIS
		 * @param nweektype = specifies which day of the week is Sunday
		 */
	public TimeCoordinates(GregorianCalendar dstart, double y1,
			GregorianCalendar dstop, double y2, int ntimeaxis, int nweektype) {
		super();
		initDefaults();
		// Any nonzero ntimeaxis puts time on y.
		if (ntimeaxis == 0) {
			setTimeScaleTransforms(2,
					0);
		} else {
			setTimeScaleTransforms(0,
					2);
		}
		timeAxis = ntimeaxis;
		initTimeScale(dstart, scaleStartTOD, y1, dstop, scaleStopTOD, y2,
				timeAxis, nweektype);
	}

	/**
	 * Instantiate a chart physical coordinate with the appropriate
	 * scaling instances <CODE>xScale, and yScale.</CODE> The constructor takes
	 * care of setting up the chart
	 * coordinate system. The x,y coordinates
	 * are initialized to default values.
	 *
	 * @param xtype scaling type for x coordinate (LINEAR=0, LOG=1, TIME=2)
	 * @param ytype scaling type for y coordinate (LINEAR=0, LOG=1, TIME=2)
	 */
	public TimeCoordinates(int xtype, int ytype) {
		super();
		initDefaults();
		setTimeScaleTransforms(xtype, ytype);

	}

	/**
	 * Assigns the scaling classes
	 * <CODE>xScale, and yScale</CODE>
	 * The method
	 * chooses the instance based on the
	 * scaling flags
	 * @param xtype scaling type for x coordinate (LINEAR=0, LOG=1, TIME=2)
	 * @param ytype scaling type for y coordinate (LINEAR=0, LOG=1, TIME=2)
	 */
	public void setTimeScaleTransforms(int xtype, int ytype) {
		ChartScale xscaleobj = null;
		ChartScale yscaleobj = null;

		// 0 or any unknown code gives a linear scale, 1 gives log, and 2 gives time. The TimeScale
		// constructor argument records which axis the scale sits on.
		switch (xtype) {
		case 1:
			xscaleobj = new LogScale();
			break;
		case 2:
			xscaleobj = new TimeScale(0);
			break;
		default:
			xscaleobj = new LinearScale();
			break;
		}
		switch (ytype) {
		case 1:
			yscaleobj = new LogScale();
			break;
		case 2:
			yscaleobj = new TimeScale(1);
			break;
		default:
			yscaleobj = new LinearScale();

		}
		// Both scales are replaced together. Any range held by the previous scale objects is not
		// carried over.
		setPhysScales(xscaleobj, yscaleobj);

	}


	/**
		 * Class constructor for date oriented physical coordinates (TimeScale).
		 * @param dstart = starting value of the time axis date, no check performed
		 * @param starttime = time of day, in milliseconds, at which the time scale starts each day
		 * @param y1 = starting value of the other axis
		 * @param dstop = stopping value of the time axis date
		 * @param stoptime = time of day, in milliseconds, at which the time scale stops each day
		 * @param y2 = stopping value of the other axis
		 * @param ntimeaxis = specifies time axis  0=X_AXIS (default), 1=Y_AXIS
		 * @param nweektype = specifies which day of the week is Sunday
		 */
	public TimeCoordinates(GregorianCalendar dstart, long starttime, double y1,
		    GregorianCalendar dstop, long stoptime, double y2, int ntimeaxis, int nweektype) {
			super();
			initDefaults();
			timeAxis = ntimeaxis;
			// The time of day limits are stored before initTimeScale runs, because the scale and
			// later rounding and validity checks read these fields.
			scaleStartTOD = starttime;
			scaleStopTOD = stoptime;

			if (timeAxis == 0) {
				setTimeScaleTransforms(2,
						0);
			} else {
				setTimeScaleTransforms(0,
						2);
			}

			initTimeScale(dstart, scaleStartTOD, y1, dstop, scaleStopTOD, y2,
					timeAxis, nweektype);
		}

	/**
		 * Class constructor for date oriented physical coordinates (TimeScale), with the
		 * x axis as the time axis.
		 * @param dstart = starting value of x date, no check performed
		 * @param starttime = time of day, in milliseconds, at which the time scale starts each day
		 * @param y1 = starting value of y (Y_AXIS)
		 * @param dstop = stopping value of x date
		 * @param stoptime = time of day, in milliseconds, at which the time scale stops each day
		 * @param y2 = stopping value of y (Y_AXIS)
		 * @param nweektype = specifies which day of the week is Sunday
		 */
	public TimeCoordinates(GregorianCalendar dstart, long starttime, double y1,
		    GregorianCalendar dstop, long stoptime, double y2, int nweektype) {
			super();
			initDefaults();
			timeAxis = 0;
			scaleStartTOD = starttime;
			scaleStopTOD = stoptime;
			// timeAxis was just set to 0, so only the first branch runs here.
			if (timeAxis == 0) {
				setTimeScaleTransforms(2,
						0);
			} else {
				setTimeScaleTransforms(0,
						2);
			}
			initTimeScale(dstart, scaleStartTOD, y1, dstop, scaleStopTOD, y2,
					timeAxis, nweektype);
		}


	/**
	 * Initializes the scale with calendar start and stop dates passed in GregorianCalendar
	 * objects. Does nothing if either date is null.
	 * @param dstart = date corresponding to physical start of the time axis
	 * @param starttime = time of day, in milliseconds, at which the time scale starts each day
	 * @param y1 start of the other axis
	 * @param dstop = date corresponding to physical stop of the time axis
	 * @param stoptime = time of day, in milliseconds, at which the time scale stops each day
	 * @param y2 stop of the other axis
	 * @param ntimeaxis = specifies time axis  0=X_AXIS (default), 1=Y_AXIS
	 * @param nweektype = specifies which day of the week is Sunday
	 */
	private void initTimeScale(GregorianCalendar dstart, long starttime,
			double y1, GregorianCalendar dstop, long stoptime, double y2,
			int ntimeaxis, int nweektype) {

		// A null date leaves every field, including timeAxis, untouched.
		if (dstart == null || dstop == null)
			return;
		double rstartdate;
		double rstopdate;

		timeAxis = ntimeaxis;

		// The TimeScale is taken from the axis named by ntimeaxis. This assumes
		// setTimeScaleTransforms has already put a TimeScale there. getTimeScale returns null
		// otherwise.
		TimeScale timescale = getTimeScale(timeAxis);

		timescale.setTimeScale(dstart, starttime, dstop, stoptime, timeAxis,
				nweektype);

		// The physical range uses the dates the TimeScale settled on, read back after
		// setTimeScale, rather than the dates passed in. Any adjustment the scale makes to them is
		// reflected in the plot limits.
		rstartdate = ChartCalendar.getCalendarMsecs(timescale
				.getScaleDateStart());
		rstopdate = ChartCalendar.getCalendarMsecs(timescale.getScaleDateStop());
		timeAxis = ntimeaxis;
		// For a y time axis the date range becomes the y limits, and y1 and y2 become the x
		// limits.
		if (timeAxis == 0) {
			setPhysScale(rstartdate, y1, rstopdate, y2
					);
		} else {
			setPhysScale(y1, rstartdate, y2, rstopdate
					);
		}

	}

	/**
	 * Initializes the scale from numeric x and y start and stop values.
	 * @param dstart = start of x-axis
	 * @param starttime = time of day, in milliseconds, at which the time scale starts each day
	 * @param y1 start of y-axis
	 * @param dstop = stop of x-axis
	 * @param stoptime = time of day, in milliseconds, at which the time scale stops each day
	 * @param y2 stop of y-axis
	 * @param ntimeaxis = specifies time axis  0=X_AXIS (default), 1=Y_AXIS
	 * @param nweektype = specifies which day of the week is Sunday
	 */
	private void initTimeScale(double dstart, long starttime,
			double y1, double dstop, long stoptime, double y2,
			int ntimeaxis, int nweektype) {

		double rstartdate;
		double rstopdate;

		timeAxis = ntimeaxis;

		TimeScale timescale = getTimeScale(timeAxis);

		// The arguments are positional x1, y1, x2, y2 values. When time is on y, the time range is
		// y1 to y2, and dstart and dstop are the x limits.
		if(timeAxis == 0)
                    timescale.setTimeScale(dstart, starttime, dstop, stoptime, timeAxis,
				nweektype);
                else
                   timescale.setTimeScale(y1, starttime, y2, stoptime, timeAxis,
				nweektype);
                 
		// As in the calendar overload, the physical limits come from the scale's own start and
		// stop dates after setTimeScale.
		rstartdate = ChartCalendar.getCalendarMsecs(timescale
				.getScaleDateStart());
		rstopdate = ChartCalendar.getCalendarMsecs(timescale.getScaleDateStop());

		if (timeAxis == 0) {
			setPhysScale(rstartdate, y1, rstopdate, y2
					);
		} else {
			setPhysScale(dstart, rstartdate, dstop, rstopdate
					);
		}

	}

	/**
	 * Initializes the scale from numeric x and y start and stop values, using the
	 * current time of day limits and week type.
	 * @param rstart
	 * @param y1
	 * @param rstop
	 * @param y2
	 * @param ntimeaxis = specifies time axis  0=X_AXIS (default), 1=Y_AXIS
	 */
	private void initTimeScale(double rstart, double y1, double rstop,
			double y2, int ntimeaxis) {

		// This keeps the stored time of day limits and week type, so the range setters below
		// change only the range.
		timeAxis = ntimeaxis;
		initTimeScale(rstart, scaleStartTOD, y1, rstop, scaleStopTOD, y2,
				timeAxis, weekType);

	}

/**
 * Changes the mapping coordinates of the coordinate system to the specified
 * start and stop x and y values.
 * Maps the x-axis values to the GregorianCalendar dates dstart, and dstop.
 * See the date class documentation for how to instance dates. The
 * java.util.GregorianCalendar class notes:<br>
 * <CODE>GregorianCalendar currentCalendar = new GregorianCalendar();</CODE>
 * <CODE>int year = currentCalendar.get(Calendar.YEAR);</CODE>
 * <CODE>int month = currentCalendar.get(Calendar.MONTH);</CODE>
 * @param dstart = starting value of x date
 * @param y1 = starting value of y
 * @param dstop = stopping value of x date
 * @param y2 = stopping value of y
 */
	public void setTimeCoordinateBounds(GregorianCalendar dstart, double y1,
			GregorianCalendar dstop, double y2) {

		// These bounds always make x the time axis. Time of day limits and week type come from the
		// fields.
		timeAxis = 0;
		initTimeScale(dstart, scaleStartTOD,
				y1, dstop, scaleStopTOD,
				y2, timeAxis, weekType);
	}

	/**
		 * Changes the mapping coordinates of the coordinate system to the specified
		 * start, stop, and weektype x and y values.
		 * Maps the x-axis values to the GregorianCalendar dates dstart, and dstop.
		 * See the date class documentation for how to instance dates. The
		 * java.util.GregorianCalendar class notes:<br>
		 * <CODE>GregorianCalendar currentCalendar = new GregorianCalendar();</CODE>
		 * <CODE>int year = currentCalendar.get(Calendar.YEAR);</CODE>
		 * <CODE>int month = currentCalendar.get(Calendar.MONTH);</CODE>
		 * @param dstart = starting value of x date
		 * @param y1 = starting value of y
		 * @param dstop = stopping value of x date
		 * @param y2 = stopping value of y
		 * @param nweektype the day of week which should be Sunday
		 */
	public void setTimeCoordinateBounds(GregorianCalendar dstart, double y1,
	    GregorianCalendar dstop, double y2, int nweektype) {

			// The week type is used for this scale only and is not stored in weekType.
			timeAxis = 0;
		initTimeScale(dstart, scaleStartTOD, y1, dstop,
							scaleStopTOD, y2, timeAxis, nweektype);
		return;
	}

	/**
			 * Changes the mapping coordinates of the coordinate system to the specified
			 * start, stop, and weektype x and y values.
			 * Maps the x-axis values to the GregorianCalendar dates dstart, and dstop.
			 * See the date class documentation for how to instance dates. The
			 * java.util.GregorianCalendar class notes:<br>
			 * <CODE>GregorianCalendar currentCalendar = new GregorianCalendar();</CODE>
			 * <CODE>int year = currentCalendar.get(Calendar.YEAR);</CODE>
			 * <CODE>int month = currentCalendar.get(Calendar.MONTH);</CODE>
			 * @param dstart = starting value of x date
			 * @param starttod = starting time of day in milliseconds
			 * @param y1 = starting value of y axis
			 * @param dstop = stopping value of x date
			 * @param stoptod = stopping time of day in milliseconds
			 * @param y2 = stopping value of y axis
			 * @param nweektype the day of week which should be Sunday
			 */
		public void setTimeCoordinateBounds(GregorianCalendar dstart, long starttod, double y1,
		    GregorianCalendar dstop, long stoptod, double y2, int nweektype) {

			timeAxis = 0;
			// The new time of day limits are stored, so later rounding and validity checks use
			// them too.
			scaleStartTOD = starttod;
			scaleStopTOD = stoptod;
			initTimeScale(dstart, scaleStartTOD, y1, dstop,
								scaleStopTOD, y2, timeAxis, nweektype);
			return;
		}

/**
 * Changes the mapping coordinates of the coordinate system to the specified
 * start and stop x and y values.
 * Maps the y-axis values to the GregorianCalendar dates dstart, and dstop.
 * See the date class documentation for how to instance dates. The
 * java.util.GregorianCalendar class notes:<br>
 * <CODE>GregorianCalendar currentCalendar = new GregorianCalendar();</CODE>
 * <CODE>int year = currentCalendar.get(Calendar.YEAR);</CODE>
 * <CODE>int month = currentCalendar.get(Calendar.MONTH);</CODE>
 * @param x1 = starting value of x
 * @param dstart = starting value of y date
 * @param x2 = stopping value of x
 * @param dstop = stopping value of y date
 */
	public void setTimeCoordinateBounds(double x1, GregorianCalendar dstart,
			double x2, GregorianCalendar dstop) {

		// These overloads always make y the time axis. The x values go in the other axis slots.
		timeAxis = 1;
		initTimeScale(dstart, scaleStartTOD, x1, dstop, scaleStopTOD, x2,
				timeAxis, weekType);
	}
/**
 * Changes the mapping coordinates of the coordinate system to the specified
 * start, stop, and weektype x and y values.
 * Maps the y-axis values to the GregorianCalendar dates dstart, and dstop.
 * See the date class documentation for how to instance dates. The
 * java.util.GregorianCalendar class notes:<br>
 * <CODE>GregorianCalendar currentCalendar = new GregorianCalendar();</CODE>
 * <CODE>int year = currentCalendar.get(Calendar.YEAR);</CODE>
 * <CODE>int month = currentCalendar.get(Calendar.MONTH);</CODE>
 * @param x1 = starting value of x
 * @param dstart = starting value of y date
 * @param x2 = stopping value of x
 * @param dstop = stopping value of y date
 * @param nweektype the day of week which should be Sunday
 */
	public void setTimeCoordinateBounds(double x1, GregorianCalendar dstart,
	    double x2, GregorianCalendar dstop, int nweektype) {

		timeAxis = 1;
		initTimeScale(dstart, scaleStartTOD, x1, dstop,
						scaleStopTOD, x2, timeAxis, nweektype);
		return;
	}

	/**
			 * Changes the mapping coordinates of the coordinate system to the specified
			 * start, stop, and weektype x and y values.
			 * Maps the y-axis values to the GregorianCalendar dates dstart, and dstop.
			 * See the date class documentation for how to instance dates. The
			 * java.util.GregorianCalendar class notes:<br>
			 * <CODE>GregorianCalendar currentCalendar = new GregorianCalendar();</CODE>
			 * <CODE>int year = currentCalendar.get(Calendar.YEAR);</CODE>
			 * <CODE>int month = currentCalendar.get(Calendar.MONTH);</CODE>
			 * @param x1 = starting value of x axis
			 * @param dstart = starting value of y date
			 * @param starttod = starting time of day in milliseconds
			 * @param x2 = stopping value of x
			 * @param dstop = stopping value of y date
			 * @param stoptod = stopping time of day in milliseconds
			 * @param nweektype the day of week which should be Sunday
			 */
		public void setTimeCoordinateBounds(double x1, GregorianCalendar dstart,
				long starttod, double x2, GregorianCalendar dstop, long stoptod, int nweektype) {

			timeAxis = 1;
			scaleStartTOD = starttod;
			scaleStopTOD = stoptod;
			initTimeScale(dstart, scaleStartTOD, x1, dstop,
					scaleStopTOD, x2, timeAxis, nweektype);
			return;
		}

	/**
	 * Set the x-range of the scale to the
	 * values passed. You can't call any other set routine
	 * or the scale will be adjusted by those routines.
	 * @param rX1 = start value of x-axis
	 * @param rX2 = stop value of x-axis
	 */
	public void setScaleX(double rX1, double rX2) {
		// The setters below pass the current physical values in x1, y1, x2, y2 order with the
		// current timeAxis. Each call rebuilds the time scale from them.
		initTimeScale(rX1, physPlotScale.getY(), rX2,
				physPlotScale.getY2(), timeAxis);
	}
	/**
	 * Set the y-range of the scale to the
	 * values passed. You can't call any other set routine
	 * or the scale will be adjusted by those routines.
	 * @param rY1 = start value of y-axis
	 * @param rY2 = stop value of y-axis
	 */
	public void setScaleY(double rY1, double rY2) {
		initTimeScale(physPlotScale.getX(), rY1, physPlotScale.getX2(),
				rY2, timeAxis);


	}

	/**
	 * Sets the start of the x-axis of the scale to the value passed.
	 * @param rX1 = start value of x-axis
	 */
	public void setScaleStartX(double rX1) {
		initTimeScale(rX1, physPlotScale.getY1(), physPlotScale.getX2(),
				physPlotScale.getY2(), timeAxis);


	}

	/**
	 * Sets the stop of the x-axis of the scale to the value passed.
	 * @param rX2 = stop value of x-axis
	 */
	public void setScaleStopX(double rX2) {
		initTimeScale(physPlotScale.getX1(), physPlotScale.getY1(), rX2,
				physPlotScale.getY2(), timeAxis);


	}

	/**
	 * Sets the start value of the time axis to a date.
	 * @param start = starting value of date
	 */
	public void setTimeScaleStart(GregorianCalendar start) {
		// The date is converted to milliseconds and placed in the slot of the current time axis.
		// The other limits keep their physical values.
		if (timeAxis == 0)
			initTimeScale(ChartCalendar.getCalendarMsecs(start),
					physPlotScale.getY1(), physPlotScale.getX2(),
					physPlotScale.getY2(), timeAxis);
		else
			initTimeScale(physPlotScale.getX1(), ChartCalendar.getCalendarMsecs(start),
					physPlotScale.getX2(), 	physPlotScale.getY2(), timeAxis);

	}

	/**
	 * Sets the start value of the selected axis to a date, making it the time axis.
	 * @param axis = select coordinate axis
	 * @param start = starting value of date
	 */
	public void setTimeScaleStart(int axis, GregorianCalendar start) {
		// The given axis becomes timeAxis inside initTimeScale. That axis must already hold a
		// TimeScale.
		if (axis == 0)
			initTimeScale(ChartCalendar.getCalendarMsecs(start),
					physPlotScale.getY1(), physPlotScale.getX2(),
					physPlotScale.getY2(), axis);
		else
			initTimeScale(physPlotScale.getX1(), ChartCalendar.getCalendarMsecs(start),
					physPlotScale.getX2(), 	physPlotScale.getY2(), axis);

	}



	/**
	 * Sets the stop value of the selected axis to a date, making it the time axis.
	 * @param axis = select coordinate axis
	 * @param stop = stop value of date
	 */
	public void setTimeScaleStop(int axis, GregorianCalendar stop) {
		// The stop date replaces x2 when axis is 0 and y2 otherwise.
		if (axis == 0)
			initTimeScale(physPlotScale.getX1(), physPlotScale.getY1(),
					ChartCalendar.getCalendarMsecs(stop), 	physPlotScale.getY2(), axis);

		else

			initTimeScale(
					physPlotScale.getX1(),physPlotScale.getY1(),physPlotScale.getX2(),
					ChartCalendar.getCalendarMsecs(stop), axis);

	}

	/**
	 * Sets the stop value of the time axis to a date.
	 * @param stop = stop value of date
	 */
	public void setTimeScaleStop(GregorianCalendar stop) {
		if (timeAxis == 0)
			initTimeScale(physPlotScale.getX1(), physPlotScale.getY1(),
					ChartCalendar.getCalendarMsecs(stop), physPlotScale.getY2(),
					timeAxis);
		else
			initTimeScale(physPlotScale.getX1(), physPlotScale.getY1(),
					physPlotScale.getX2(), ChartCalendar.getCalendarMsecs(stop),
					timeAxis);

	}

	/**
	 * Return the start date of the time scale of the selected axis.
	 * @param axis = select coordinate axis to return values
	 * @return start date of the time scale
	 */
	public GregorianCalendar getTimeScaleStart(int axis) {
		GregorianCalendar result;
		// The result is null if the selected axis does not use a TimeScale, so the call below
		// would then fail.
		TimeScale timescale = getTimeScale(axis);
		result = timescale.getScaleDateStart();
		return result;
	}

	/**
	 * Return the stop date of the time scale of the selected axis.
	 * @param axis = select coordinate axis to return values
	 * @return stop date of the time scale
	 */
	public GregorianCalendar getTimeScaleStop(int axis) {
		GregorianCalendar result;
		TimeScale timescale = getTimeScale(axis);
		result = timescale.getScaleDateStop();
		return result;
	}


	/**
	 * Return the start date of the time axis.
	 * @return start date of the time scale
	 */
	public GregorianCalendar getTimeScaleStart() {
		GregorianCalendar result;
		TimeScale timescale = getTimeScale(timeAxis);
		result = timescale.getScaleDateStart();
		return result;
	}

	/**
	 * Return the stop date of the time axis.
	 * @return stop date of the time scale
	 */
	public GregorianCalendar getTimeScaleStop() {
		GregorianCalendar result;
		TimeScale timescale = getTimeScale(timeAxis);
		result = timescale.getScaleDateStop();
		return result;
	}


	/**
	 * Sets the start of the y-axis of the scale to the value passed.
	 * @param rY1 = start value of y-axis
	 */
	public void setScaleStartY(double rY1) {
		initTimeScale(physPlotScale.getX1(), rY1, physPlotScale.getX2(),
				physPlotScale.getY2(), timeAxis);
	}


	/**
	 * Sets the stop of the y-axis of the scale to the value passed.
	 * @param rY2 = stop value of y-axis
	 */
	public void setScaleStopY(double rY2) {
		initTimeScale(physPlotScale.getX1(), physPlotScale.getY1(),
				physPlotScale.getX2(), rY2, timeAxis);
	}

	/**
	 * Return the start value of the y-axis of the scale.
	 * @return start value of y-axis
	 */
	public double getScaleStartY() {
		return physPlotScale.getY1();
	}

	/**
	 * Return the stop value of the y-axis of the scale.
	 * @return stop value of y-axis
	 */
	public double getScaleStopY() {
		return physPlotScale.getY2();
	}

	/**
	 * Return the TimeScale instance associated with the physical axis
	 *  coordinate instance.
	 * @param axis  Selects which axis (X_AXIS, Y_AXIS) shall be returned
	 * @return scale reference, or null if that axis does not use a TimeScale
	 */
	public TimeScale getTimeScale(int axis) {
		TimeScale result = null;
		if (axis == 0) {

		ChartScale scaleobj = getXScale();
		// The check is by type name, so a non-time scale yields null instead of a cast failure.
		if (ChartSupport.isKindOf(scaleobj, "TimeScale")) //$NON-NLS-1$
			result = (TimeScale) getXScale();
	} else {
		ChartScale scaleobj = getYScale();
		if (ChartSupport.isKindOf(scaleobj, "TimeScale")) //$NON-NLS-1$
			result = (TimeScale) getYScale();

	}
		return result;
	}

	/**
	 * Calculates autoscale values from the current coordinate system and
	 * reinitializes the time scale with them.
	 * @param nroundmodex X axis auto scale round off mode for calculating the autoscale values.
	   * @param nroundmodey Y axis auto scale round off mode for calculating the autoscale values.
	 */
	public void autoScale(int nroundmodex, int nroundmodey) {

		AutoScale autoscalex;
		AutoScale autoscaley;

		// get autoscale objects that are compatible
		autoscalex = xScale.getCompatibleAutoScale();
		autoscaley = yScale.getCompatibleAutoScale();

		// Autoscaling from this system's current transform gives limits that are then reapplied
		// with the stored time of day limits, week type and time axis.
		autoscalex.setChartAutoScale(this, 0, nroundmodex);
		autoscalex.calcChartAutoScaleTransform();
		autoscaley.setChartAutoScale(this, 1, nroundmodey);
		autoscaley.calcChartAutoScaleTransform();

		initTimeScale(autoscalex.getFinalMin(), this.scaleStartTOD,
				autoscaley.getFinalMin(), autoscalex.getFinalMax(),
				this.scaleStopTOD, autoscaley.getFinalMax(), timeAxis, this.weekType);

		autoscalex = null;
		autoscaley = null;

	}

	
	/**
	 * Sets the week type used when checking and adjusting dates.
	 * @param weektype the day of week which should be Sunday
	 */
	public void setWeekType(int weektype) {
		this.weekType = weektype;
	}
	
	/**
	 * Gets the week type used when checking and adjusting dates.
	 * @return the day of week which should be Sunday
	 */
	public int getWeekType() {
		return this.weekType;
	}
	
	/**
	 * Checks the date against the time of day limits and week type
	 * of the scale.
	 * @param cdate calendar (date) to check if in bounds
	 * @return true if in bounds
	 */
	public boolean checkValidDate(GregorianCalendar cdate) {
		return ChartCalendar.checkValidDate(cdate,
				this.scaleStartTOD, this.scaleStopTOD, weekType);

	}

	/**
	 * Determines if the specified x and y value pair is a valid point on the chart,
	 * i. e. is within the date bounds set on the chart, and is not a NAN.
	 * Automatically determines if x or y is the date
	 * @param x the x-component of the point being tested
	 * @param y the y-component of the point being tested
	 * @return boolean result, true if valid point
	 */
	public boolean checkValidPoint(double x, double y) {
		// The time value is read from whichever axis currently carries time. The double is
		// truncated to whole milliseconds before the date check.
		if (this.timeAxis == 0) {
			// localCalendar is reused across calls to avoid allocating a calendar per point.
			// Concurrent calls on one instance therefore share it.
			ChartCalendar.setCalendarMsecs(localCalendar,
					(long) x);
		} else {
			ChartCalendar.setCalendarMsecs(localCalendar,
					(long) y);
		}

		// The date check uses this instance's time of day limits and week type. A point can
		// therefore fail even when its date lies inside the scale range.
		boolean result = checkValidDate(localCalendar);

		// Only the non-time component is tested with bGoodValue. The time component is judged by
		// the date check alone.
		if (this.timeAxis == 0) {
			result = result && ChartSupport.bGoodValue(y);

		} else
			result = result
					&& ChartSupport.bGoodValue(x);

		return result;
	}

	

	/**
		 * Sets the start time of day in milliseconds
		 * @param starttime start time of day in milliseconds
		 */
	  public void setScaleStartTOD(long starttime) {
	     	// Storing a limit does not rebuild the scale. It affects later initialization,
	     	// rounding and validity checks.
	     	this.scaleStartTOD = starttime;
	     }

	/**
		 * Sets the stop time of day in milliseconds
		 * @param stoptime stop time of day in milliseconds
		 */
	  public void setScaleStopTOD(long stoptime) {
	     	this.scaleStopTOD = stoptime;
	     }

	/**
	 * Return the start time of day in milliseconds
	 * @return start time of day in milliseconds
	 */
	public long getScaleStartTOD() {
		return this.scaleStartTOD;

	}

	/**
	 * Return the stop time of day in milliseconds
	 * @return stop time of day in milliseconds
	 */
	public long getScaleStopTOD() {
		return this.scaleStopTOD;

	}


	/**
	 * Exchanges the x and y scales, the time axis and the physical scale limits.
	 */
	public void swapScaleOrientation() {
		// The scale objects, time axis and physical limits are swapped together, so the time data
		// stays paired with its scale. Any timeAxis value other than 0 or 1 is left as is.
		ChartScale tempScale = xScale;
		xScale = yScale;
		yScale = tempScale;
		
		if(timeAxis == 0)
			this.timeAxis = 1;
		else if(timeAxis == 1)
			this.timeAxis = 0;
		 
		// The new x range is the old y range, and the new y range is the old x range.
		setPhysScale(physPlotScale.getY1(),physPlotScale.getX1(), physPlotScale.getY2(), physPlotScale.getX2());
		
	}

	/**
	 * Moves a date time back to the <b>previous</b> valid date time, based on the
	 * time of day limits and week type. If the time of day is before the start
	 * time of day, the date moves back one day, is adjusted to a valid week day and
	 * gets the stop time of day. If the time of day is after the stop time of day,
	 * the date is adjusted to a valid week day and gets the stop time of day.
	 * @param ctime input date time in milliseconds
	 * @return adjusted date time in milliseconds
	 */
	public long roundBack(long ctime) {
		// A fresh calendar is built for each call, so rounding never disturbs localCalendar or any
		// caller's calendar.
		GregorianCalendar currentdate = ChartCalendar.newCalendar(ctime);
		
		long todsecs = ChartCalendar.getTODMsecs(currentdate);
		long result=ctime;
		// A time of day before the start limit belongs to the previous trading span. The date
		// steps back one day, is moved backward to a valid week day, and takes the stop time of
		// day. For example, with limits 09:00 to 17:00, 07:30 on a day becomes 17:00 on the prior
		// valid day.
		if (todsecs < this.scaleStartTOD) {
			currentdate.add(Calendar.DAY_OF_YEAR, -1);
			ChartCalendar.calendarWeekAdjust(currentdate, this.weekType, false);
			ChartCalendar.setTODMsecs(currentdate, this.scaleStopTOD);
			result =currentdate.getTimeInMillis();
			
		} else if (todsecs > this.scaleStopTOD) {
			ChartCalendar.calendarWeekAdjust(currentdate, this.weekType, false);
			ChartCalendar.setTODMsecs(currentdate, this.scaleStopTOD);
			result =currentdate.getTimeInMillis();
		}
		return result;

	}

	/**
     * Moves a date time forward to the <b>next</b> valid date time, based on the
	 * time of day limits and week type. If the time of day is after the stop
	 * time of day, the date moves forward one day, is adjusted to a valid week day and
	 * gets the start time of day. If the time of day is before the start time of day,
	 * the date is adjusted to a valid week day and gets the start time of day.
	 * @param ctime input date time in milliseconds
	 * @return adjusted date time in milliseconds
	 */
	public long roundForward(long ctime) {
		GregorianCalendar currentdate = ChartCalendar.newCalendar(ctime);
		long todsecs = ChartCalendar.getTODMsecs(currentdate);
		long result=ctime;

		// This mirrors roundBack. A time after the stop limit moves to the next valid day at the
		// start time of day. A time before the start limit stays on its day, after the week
		// adjustment, at the start time. For example, with limits 09:00 to 17:00, 18:00 becomes
		// 09:00 on the next valid day.
		if (todsecs > this.scaleStopTOD) {
			currentdate.add(Calendar.DAY_OF_YEAR, +1);
			// The true flag makes the week adjustment search forward. roundBack passes false so
			// that it searches backward.
			ChartCalendar.calendarWeekAdjust(currentdate, this.weekType, true);
			ChartCalendar.setTODMsecs(currentdate, this.scaleStartTOD);
			result =currentdate.getTimeInMillis();
		} else if (todsecs < this.scaleStartTOD) {
			ChartCalendar.calendarWeekAdjust(currentdate, this.weekType, true);
			ChartCalendar.setTODMsecs(currentdate, this.scaleStartTOD);
			result =currentdate.getTimeInMillis();
		}
		return result;

	}


}
