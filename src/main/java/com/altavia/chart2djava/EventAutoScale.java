/*
 * Works out the scale of an event axis, whose positions are datapoint indexes that map to calendar
 * dates: rounded axis limits come from the dataset values or from the coordinate transform, and
 * tick spacing comes from a static table keyed by the date span in seconds. Each constructor
 * stores its inputs and at once runs one calcChartAutoScale path, which runs calcRoundAxisValues,
 * then getStartAndEndingDates, then calcTimeBaseValues. That order fills dateStart and dateStop
 * before calcTimeBaseValues reads them. Event modes 2 and 3 instead build a LinearAutoScale or
 * ElapsedTimeAutoScale and copy its results into this object.
 */
package com.altavia.chart2djava;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

/*
   EventAutoScale -  class that finds the best axis scale and
   tickmark range given the min and max data values.
   The algorithm creates clean looking number labels, so this class
   adjusts the start and stop values.
*/
@SuppressWarnings("serial")
public class EventAutoScale extends AutoScale {

	/**
	 * Built once when the class loads and shared by every instance; breakpoint seconds rise from
	 * row to row, and getEventTimeTickmark depends on that ascending order.
	 */
	protected static Vector<EventTickmarkBreakpoint> eventTimeBreakpoints = initEventTickmarkBreakpoints();
	static Vector<EventTickmarkBreakpoint> initEventTickmarkBreakpoints() {
	
	// Second counts used for the breakpoints: 60 per minute, 3600 per hour, 86400 per day, and
	// 31,536,000 per 365-day year, with no leap days.
	double nminutesbase = 60.0;
	double nhoursbase = nminutesbase*60.0;
	double nsecondsperday = 24.0*nhoursbase;  // 86400.0;
	double nyearbase = 365.0*nsecondsperday;
    Vector<EventTickmarkBreakpoint> result = new Vector<EventTickmarkBreakpoint>();
	// Tickmark settings per axis range; the last argument is the range breakpoint in seconds.
	result.add(new EventTickmarkBreakpoint(8, 10, 8, 1, 0.1));
	result.add(new EventTickmarkBreakpoint(8, 100, 8, 10, 1.0));
	result.add(new EventTickmarkBreakpoint(8, 500, 8, 10, 5.0));
	result.add(new EventTickmarkBreakpoint(7, 1, 8, 20, 10.0));
	result.add(new EventTickmarkBreakpoint(7, 1, 8, 50, 15.0));
	result.add(new EventTickmarkBreakpoint(7, 2, 8, 100, 30.0));
	result.add(new EventTickmarkBreakpoint(7, 5, 8, 200, 60.0));
	result.add(new EventTickmarkBreakpoint(7, 15, 7, 1, 2 * nminutesbase));
	result.add(new EventTickmarkBreakpoint(7, 30, 7, 2, 4 * nminutesbase));
	result.add(new EventTickmarkBreakpoint(6, 1, 7, 5, 7 * nminutesbase));
	result.add(new EventTickmarkBreakpoint(6, 1, 7, 10, 10 * nminutesbase));
	result.add(new EventTickmarkBreakpoint(6, 2, 7, 15, 15 * nminutesbase));
	result.add(new EventTickmarkBreakpoint(6, 2, 7, 15, 30 * nminutesbase));
	result.add(new EventTickmarkBreakpoint(6, 2, 7, 10, nhoursbase));
	result.add(new EventTickmarkBreakpoint(6, 5, 6, 1, 2 * nhoursbase));
	result.add(new EventTickmarkBreakpoint(6, 10, 6, 2, 4 * nhoursbase));
	result.add(new EventTickmarkBreakpoint(6, 15, 6, 5, 8 * nhoursbase));
	result.add(new EventTickmarkBreakpoint(6, 30, 6, 10, 12 * nhoursbase));
	result.add(new EventTickmarkBreakpoint(5, 1, 6, 15, nhoursbase * 15));
	result.add(new EventTickmarkBreakpoint(5, 1, 6, 15, nhoursbase * 30));
	// From this row on, entries pass one more argument before the breakpoint seconds.
	result.add(new EventTickmarkBreakpoint(5, 1, 6, 15, 1, 7.0 * nsecondsperday));
	result.add(new EventTickmarkBreakpoint(1, 1, 5, 1, 4, 20.0 * nsecondsperday));
	result.add(new EventTickmarkBreakpoint(2, 1, 1, 1, 4, 50.0 * nsecondsperday));
	result.add(new EventTickmarkBreakpoint(2, 1, 1, 1, 4, 60.0 * nsecondsperday));
	result.add(new EventTickmarkBreakpoint(2, 1, 1, 1, 4, 120.0 * nsecondsperday));
	result.add(new EventTickmarkBreakpoint(3, 1, 2, 1, 4, 180.0 * nsecondsperday));
	result.add(new EventTickmarkBreakpoint(3, 1, 2, 1, 4, nyearbase));
	result.add(new EventTickmarkBreakpoint(3, 1, 2, 1, 4, 2.0 * nyearbase));
	result.add(new EventTickmarkBreakpoint(3, 1, 2, 1, 4, 3.0 * nyearbase));
	result.add(new EventTickmarkBreakpoint(4, 1, 3, 1, 4, 10.0 * nyearbase));
	result.add(new EventTickmarkBreakpoint(4, 2, 4, 1, 0, 30.0 * nyearbase));
	result.add(new EventTickmarkBreakpoint(4, 5, 4, 1, 0, 50.0 * nyearbase));
	result.add(new EventTickmarkBreakpoint(4, 10, 4, 5, 0, 100.0 * nyearbase));
	result.add(new EventTickmarkBreakpoint(4, 20, 4, 5, 0, 200.0 * nyearbase));

    return result;
}
	
    
    // Numeric Label Information.
    // Required by Auto Scale.

    protected double tickInterval = 1.0;
    /**
     * Tick settings below are overwritten by calcTimeBaseValues from the chosen breakpoint row, or
     * by setTickValues and the setters.
     */
    protected int nthTickMajor = 1;
    protected int nthTickMinor = 15;
 
    protected int majorTickCrossoverEventSecondLine = 1;
    protected int majorTickCrossoverEvent = 5;
    protected int minorTickCrossoverEvent = 6;

	/**
	 * Set only by two constructors and setEventMode; getDatasetScaleMode reads the dataset's own
	 * event mode, not this field.
	 */
	protected int eventMode = 1;

	/**
	 * Starts as the current date and time, so if getStartAndEndingDates returns early both dates
	 * stay near now and the span is about zero seconds.
	 */
	private GregorianCalendar dateStart = new  GregorianCalendar();
	private GregorianCalendar dateStop = new GregorianCalendar();

	/**
	 * Init Default Values
	 * <p>
	 */
	private void initDefaults() {
		chartObjType = 201;
	}
	
	/**
	 * Walks down from the second-to-last row and returns the row after the first one whose
	 * breakpoint is below seconds, which with ascending breakpoints is the first row whose
	 * breakpoint is at least seconds. For 45 s the 30 s row fails the check, so the 60 s row is
	 * returned; exactly 60 s also gives the 60 s row.
	 */
	EventTickmarkBreakpoint getEventTimeTickmark(List<EventTickmarkBreakpoint> breakpoints, double seconds)
	{
		 
		// Kept when no breakpoint is below seconds, so spans up to 0.1 s use the first row; spans
		// beyond the last breakpoint get the last row. The list must not be empty.
		EventTickmarkBreakpoint etb = breakpoints.get(0);
		 for (int i=breakpoints.size()-2; i >= 0; i--) {
			 etb = breakpoints.get(i);
			if (seconds > etb.breakpointseconds) {
				etb = breakpoints.get(i + 1);
				break;
			 }
         }
		return etb;
	}
	 
	
	/**
	 * Finds the value range of the single dataset on axisType and stores it in initialMin and
	 * initialMax.
	 */
	@Override
	public void calcDatasetRange() {
		double rmin = 0;
		double rmax = 10;
		if (theDataset == null) errorCheck(901);
		getStartAndEndingDates();
		rmin = theDataset.getDatasetMin(axisType);
		rmax = theDataset.getDatasetMax(axisType);

		// Expand if stacked mode.
		if ((theDataset.getStackMode() == 1)
				&& (axisType == 1)) {
			// With stack mode 1 on axis 1, the group sum minimum and maximum replace the per-value
			// range.
			rmin = theDataset.getGroupDatasetSumMin(axisType);
			rmax = theDataset.getGroupDatasetSumMax(axisType);
		}
		initialMin = rmin;
		initialMax = rmax;
	} // end calcRange

	/**
	 * Starts from ChartSupport's combined min and max over the first numDatasets entries, then
	 * widens them with each dataset's own range, using group sums for stacked datasets on axis 1.
	 */
	@Override
	public void calcDatasetsRange() {
		double rmin = 0;
		double rmax = 10;
		ChartDataset dataset = null;

		if (theDatasetsArray == null)
			errorCheck(902);

		initialMin = ChartSupport.getDatasetsMin(theDatasetsArray, numDatasets,
				axisType);
		initialMax = ChartSupport.getDatasetsMax(theDatasetsArray, numDatasets,
				axisType);

		for (int i = 0; i < numDatasets; i++) {
			dataset = theDatasetsArray[i];
			rmin = dataset.getDatasetMin(axisType);
			rmax = dataset.getDatasetMax(axisType);

			// Expand if stacked mode.
			if ((dataset.getStackMode() == 1)
					&& (axisType == 1)) {
				rmin = dataset.getGroupDatasetSumMin(axisType);
				rmax = dataset.getGroupDatasetSumMax(axisType);
			}

			if (rmin < initialMin)
				initialMin = rmin;
			if (rmax > initialMax)
				initialMax = rmax;
		}

	} // end calcRange

	/**
	 * Event mode 1 rounds the value range and picks date-based ticks; modes 2 and 3 hand the work
	 * to another autoscale type; any other mode leaves the current state unchanged.
	 */
	@Override
	public void calcChartAutoScaleDataset() {
		if (theDataset != null) {
			int evmode =  getDatasetScaleMode();
			switch (evmode) {
				case 1:
					calcDatasetRange(); // Get data range of dataset.
				    calcRoundAxisValues(initialMin, initialMax, roundMode);
				    // Dates are read after rounding, because they come from the chart coordinates'
				    // scale start and stop rather than from initialMin and initialMax.
				    getStartAndEndingDates();
				    calcTimeBaseValues(dateStart, dateStop);
					break;
				case 2:
					 altCalcAutoScale(theDataset,axisType,roundMode );
					break;
				case 3:
					 altCalcAutoScale(theDataset,axisType,roundMode );
					break;
			}
		}
	}

	@Override
	public void calcChartAutoScaleDatasets() {
		// getDatasetScaleMode checks only theDataset, so when it is null this switch gets mode 1
		// even for an array of datasets.
		if (theDatasetsArray != null) {
			int evmode =  getDatasetScaleMode();
			switch (evmode) {
				case 1:
					calcDatasetsRange(); // Get data range of datasets.
					calcRoundAxisValues(initialMin, initialMax, roundMode);
					getStartAndEndingDates();
					calcTimeBaseValues(dateStart, dateStop);
					break;
				case 2:
					altCalcAutoScale(theDatasetsArray,axisType,roundMode);
					break;

				case 3:
					altCalcAutoScale(theDatasetsArray,axisType,roundMode);
					break;
			}
		 }
	}
	
	/**
	 * Picks an EventSimpleDataset only to learn the point count: the single dataset, else the
	 * first of the array, else the coordinates' megaDataset. The dates themselves are always
	 * converted from the megaDataset.
	 */
	void getStartAndEndingDates() {
		EventCoordinates ec = null;
		EventSimpleDataset esd = null;
		if (theDataset instanceof EventSimpleDataset) esd = (EventSimpleDataset)theDataset;
		else if (theDatasetsArray != null && theDatasetsArray[0] instanceof EventSimpleDataset) esd = (EventSimpleDataset)theDatasetsArray[0];
		else {
			// Here theChartCoordinates must be an EventCoordinates whose megaDataset is set,
			// otherwise the cast or field read throws.
			ec = (EventCoordinates)theChartCoordinates;
			if (ec.megaDataset.numberDatapoints <= 0) return;
			esd = ec.megaDataset;
		}
		if (esd == null) return;
		if (esd.numberDatapoints == 0) return;
		// With one point, start is that point's date and stop is one day later, so the span is
		// 86400 s and the 30-hour breakpoint row is chosen.
		if (esd.numberDatapoints == 1) {
			esd = ((EventCoordinates)theChartCoordinates).megaDataset;
			dateStart = esd.convertScaleToDate(0, 0);
			// The stop is a copy of dateStart moved one day later.
			dateStop = (GregorianCalendar)dateStart.clone();
			dateStop.add(GregorianCalendar.DAY_OF_YEAR, 1);
		}
		else {
			// The scale start is clamped at index 0 and the stop at the last index of the chosen
			// dataset; a scale of 0 to 12.7 over 10 points gives positions 0 and 9.
			int startpos = Math.max(0,(int)theChartCoordinates.getScaleStartX());
			int stoppos =  (int)theChartCoordinates.getScaleStopX();
			stoppos = Math.min(stoppos, esd.numberDatapoints - 1);
			esd = ((EventCoordinates)theChartCoordinates).megaDataset;
			dateStart = esd.convertScaleToDate(startpos, 1);
			esd = ((EventCoordinates)theChartCoordinates).megaDataset;
			dateStop =  esd.convertScaleToDate(stoppos, 2);
		}
	}
		

	/**
	 * Takes the range straight from the coordinates' start and stop on axisType instead of
	 * scanning any dataset values.
	 */
	@Override
	public void calcChartAutoScaleTransform() {
			if (theChartCoordinates != null) {
				   initialMin = theChartCoordinates.getStart(axisType);
				   initialMax = theChartCoordinates.getStop(axisType);
				   calcRoundAxisValues(initialMin, initialMax, roundMode);
				   getStartAndEndingDates();
				   calcTimeBaseValues(dateStart, dateStop);
			}
	}

	/**
	 * Rounds whatever initialMin and initialMax already hold; the constructor with explicit limits
	 * calls setChartAutoScale with them first.
	 */
	@Override
	public void calcChartAutoScaleInitialValues() {
		if (theChartCoordinates != null) {
			calcRoundAxisValues(initialMin, initialMax, roundMode);
			getStartAndEndingDates();
			calcTimeBaseValues(dateStart, dateStop);
		}
	}

	/**
	 * Only sets defaults and computes nothing; clone relies on this before copying state in.
	 */
	public EventAutoScale() {
		initDefaults();
	}

		/**
		 * Defaults to 1 when there is no single dataset or it is neither event dataset type; the
		 * type test is by class name through ChartSupport.isKindOf.
		 */
		int getDatasetScaleMode() {
			int result = 1;
			if (theDataset == null) return result;
			if (ChartSupport.isKindOf(theDataset, "EventSimpleDataset")) {
				result =  ((EventSimpleDataset)theDataset).getEventMode();
			}
			else if (ChartSupport.isKindOf(theDataset, "EventGroupDataset")) {
				result =  ((EventGroupDataset)theDataset).getEventMode();

			}
			return result;
		}

		/**
		 * Builds a LinearAutoScale for mode 2 or an ElapsedTimeAutoScale for mode 3 with the same
		 * dataset, axis and round mode, and copies its results here. Returns true only when one of
		 * these was built.
		 */
		boolean altCalcAutoScale(ChartDataset dataset, int naxis, int nmode ) {
	           boolean result = false;
	           if (ChartSupport.isKindOf(dataset,"EventSimpleDataset")) {
	            	int evmode = (( EventSimpleDataset)dataset).getEventMode();
	        		switch (evmode) {
	 	 	            case 2:
	 	 	            	LinearAutoScale las = new LinearAutoScale(dataset,naxis, nmode);
	 	 	            	copy(las);
	 	 	           	    result = true;
	 	 	            	break;
	 	 	            case 3:
	 	 	            	ElapsedTimeAutoScale eas = new ElapsedTimeAutoScale(dataset,naxis, nmode);
	 	 	            	copy(eas);
	 	 	           	    result = true;
	 	 	            	break;
	         		}
	           }
	           else if (ChartSupport.isKindOf(dataset,"EventGroupDataset")) {
	                	int evmode = (( EventGroupDataset)dataset).getEventMode();
	 	           		switch (evmode) {
		 	 	            case 2:
		 	 	            	LinearAutoScale las = new LinearAutoScale(dataset,naxis, nmode);
		 	 	            	copy(las);
		 	 	           	    result = true;
		 	 	            	break;
		 	 	            case 3:
		 	 	            	ElapsedTimeAutoScale eas = new ElapsedTimeAutoScale(dataset,naxis, nmode);
		 	 	            	copy(eas);
		 	 	           	    result = true;
		 	 	            	break;
		 	         		}
	            	
	               }
		           return result;
	          }
	     /**
	      * The first dataset's type and event mode decide for the whole array; an empty array
	      * returns false without changes.
	      */
	     boolean altCalcAutoScale(ChartDataset[] datasets, int naxis, int nmode ) {
		        boolean result = false;
		        if (datasets.length == 0) return result;
	        	if (ChartSupport.isKindOf(datasets[0],"EventSimpleDataset")) {
	        		int evmode = (( EventSimpleDataset)datasets[0]).getEventMode();
	        		switch (evmode) {
	 	 	            case 2:
	 	 	            	LinearAutoScale las = new LinearAutoScale(datasets,naxis, nmode);
	 	 	            	copy(las);
	 	 	           	    result = true;
	 	 	            	break;
	 	 	            case 3:
	 	 	            	ElapsedTimeAutoScale eas = new ElapsedTimeAutoScale(datasets,naxis, nmode);
	 	 	            	copy(eas);
	 	 	           	    result = true;
	 	 	            	break;
	        		}
	        	} 
	            else if (ChartSupport.isKindOf(datasets[0],"EventGroupDataset"))  {
	            	  int evmode = (( EventGroupDataset)datasets[0]).getEventMode();
	      	           		switch (evmode) {
		 	 	            case 2:
		 	 	            	LinearAutoScale las = new LinearAutoScale(datasets,naxis, nmode);
		 	 	            	copy(las);
		 	 	           	    result = true;
		 	 	            	break;
		 	 	            case 3:
		 	 	            	ElapsedTimeAutoScale eas = new ElapsedTimeAutoScale(datasets,naxis, nmode);
		 	 	            	copy(eas);
		 	 	           	    result = true;
		 	 	            	break;
		 	         		}
	            	
	            }
		        return result;
	     }
  
	public EventAutoScale(EventCoordinates transform, ChartDataset dataset,
			int naxis, int nmode) {
		initDefaults();
		// The transform is stored before the calculation runs because getStartAndEndingDates reads
		// theChartCoordinates.
		theChartCoordinates = transform;
		setChartAutoScale(dataset, naxis, nmode);
		calcChartAutoScaleDataset();
	}

	public EventAutoScale(EventCoordinates transform,
			ChartDataset[] datasets, int naxis, int nmode) {
		initDefaults();
		theChartCoordinates = transform;
		setChartAutoScale(datasets, naxis, nmode);
		calcChartAutoScaleDatasets();
	}

	public EventAutoScale(EventCoordinates transform) {
		initDefaults();
		theChartCoordinates = transform;
		calcChartAutoScaleTransform();
	}

	public EventAutoScale(EventCoordinates transform, int naxis, int nmode) {
		initDefaults();
		setChartAutoScale(transform, naxis, nmode);
		calcChartAutoScaleTransform();
	}

	/**
	 * Same as the previous constructor, but the given event mode is stored first and can be read
	 * back through getEventMode.
	 */
	public EventAutoScale(EventCoordinates transform, int naxis, int nmode, int eventmode) {
		initDefaults();
		eventMode = eventmode;
		setChartAutoScale(transform, naxis, nmode);
		calcChartAutoScaleTransform();
	}

	/**
	 * Rounds the given rmin and rmax instead of values read from a dataset or from the transform.
	 */
	public EventAutoScale(EventCoordinates transform, double rmin, double rmax,
			int naxis, int nmode, int eventmode) {
		initDefaults();
		eventMode = eventmode;
		theChartCoordinates = transform;
		setChartAutoScale(rmin, rmax, naxis, nmode);
		calcChartAutoScaleInitialValues();
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * Copies the base state and tick settings but not dateStart, dateStop or eventMode, so a clone
	 * keeps its own dates and the default mode 1.
	 */
	public void copy(EventAutoScale source) {
		super.copy(source);
		tickInterval = source.tickInterval;
		nthTickMajor = source.nthTickMajor;
		nthTickMinor = source.nthTickMinor;
		majorTickCrossoverEventSecondLine = source.majorTickCrossoverEventSecondLine;
		majorTickCrossoverEvent = source.majorTickCrossoverEvent;
		minorTickCrossoverEvent = source.minorTickCrossoverEvent;

	}

	@Override
	public Object clone() {
		EventAutoScale result = new EventAutoScale();
		result.copy(this);
		return result;
	}

/**
 * Returns rmin as is, so labels begin at the padded and shifted working minimum; the other
 * arguments do not change the result.
 */
private double calcLabelStart(double rmin, double rmax, double rtickinterval, int nthtick)
{
		double result = rmin;
		 return result;
}
	

	/**
	 * Leaves majorTickCrossoverEventSecondLine unchanged; the five-argument overload also sets it.
	 */
	void setTickValues(int majortickcrossover, int nthtickmajor, int minortickcrossover, int nthtickminor) {
		nthTickMajor = nthtickmajor;
		nthTickMinor = nthtickminor;
		majorTickCrossoverEvent = majortickcrossover;
		minorTickCrossoverEvent = minortickcrossover;
	}
	
	void setTickValues(int majortickcrossover, int nthtickmajor, int minortickcrossover, int nthtickminor, int majorticksecondlinecrossover) {
		nthTickMajor = nthtickmajor;
		nthTickMinor = nthtickminor;
		majorTickCrossoverEvent = majortickcrossover;
		minorTickCrossoverEvent = minortickcrossover;
		majorTickCrossoverEventSecondLine = majorticksecondlinecrossover;
	}

	/**
	 * Uses the absolute millisecond difference, so reversed dates give the same span. Dates two
	 * hours apart give 7200 s, which selects the 2-hour breakpoint row.
	 */
	public void calcTimeBaseValues(GregorianCalendar dmin, GregorianCalendar dmax) {
		double naxisrange = Math.abs(ChartCalendar.getCalendarMsecs(dmax) - ChartCalendar.getCalendarMsecs(dmin))/1000.0;
        calcTimeBaseValues(naxisrange);
	}
	
    public void calcTimeBaseValues(double naxisrange) {
    	 // Copies all five tick settings from the chosen row; tickInterval is not touched here and
    	 // comes only from calcRoundAxisValues.
    	 EventTickmarkBreakpoint etb =  getEventTimeTickmark(eventTimeBreakpoints, naxisrange);
    	 majorTickCrossoverEvent = etb.majorTickCrossoverEvent;
    	 nthTickMajor = etb.nthTickMajor;
    	 minorTickCrossoverEvent = etb.minorTickCrossoverEvent;
    	 nthTickMinor = etb.nthTickMinor;
    	 majorTickCrossoverEventSecondLine = etb.majorTickCrossoverEventSecondLine;
    }
	 
    
    /**
     * Rounds the axis limits in one of three ways by the data span: under 10, under 100, or
     * larger. Values are shifted so the span sits in a two-digit working range, tick interval and
     * final limits are worked out there, and results are shifted back to data units.
     */
    @Override
	public void calcRoundAxisValues(double raxmin, double raxmax, int nroundmode) {
		double scalerange;
		double offsetmin = 0;
		double offsetmax = 0;
		double offsetvalue1 = 0;
		double rWorkingRange = 0;
        boolean swapflag = false;

		initialMin = raxmin; // Keep a copy of initial values before rounding.
		minValue = raxmin;
		initialMax = raxmax;
		maxValue = raxmax;

		adjustForZeroEndpoints(initialMin, initialMax);
		
		// Works on an ascending pair; swapflag restores the original direction afterward.
		if (minValue > maxValue) {
			double temp = minValue;
			minValue = maxValue;
			maxValue = temp;
			swapflag = true;
		}

		// The span is measured before the padding below, so the padding never changes which branch
		// is taken.
		scalerange = maxValue - minValue; // Calculate range of data.
	    maxValue = maxValue + maxRangeAdjust; // add value to range so that there
											// is some space on either end of
											// axis adjust axis max and min out
											// slightly
	    minValue = minValue - minRangeAdjust; // add value to range so that
														// there is some space on
														// either end of axis
														// adjust axis max and
														// min out slightly

	 
		if (scalerange < 10.0) {
			// The cast applies to the negated log before 2 is added: a span of 0.5 gives 2, a span
			// of 5 gives 2, and a span of 0.05 gives 3.
			int shiftrange = (int) -ChartSupport.log10Abs(scalerange) + 2;
			minValue = ShiftDecimalLeft(minValue, shiftrange);
			maxValue = ShiftDecimalLeft(maxValue, shiftrange);
			// The part removed as offset is added back to finalMin and finalMax before they are
			// shifted back.
			offsetvalue1 = calcOffset(minValue, 2);
			double minDigits = minValue - offsetvalue1;
			double maxDigits = maxValue - offsetvalue1;
			rWorkingRange = maxDigits - minDigits;
			tickInterval = calcTickInterval(rWorkingRange);
			// axisMinorTicksPerMajor comes from the working range and feeds both final-limit
			// calculations below.
			axisMinorTicksPerMajor = calcNthTickMajor(rWorkingRange);
			labelsOrigin = calcLabelStart(minValue, maxValue, tickInterval, axisMinorTicksPerMajor);
			labelsOrigin = ShiftDecimalRight(labelsOrigin, shiftrange);
			finalMin = calcFinalMin(minDigits, tickInterval,
					axisMinorTicksPerMajor, nroundmode);
			finalMin = ShiftDecimalRight(finalMin + offsetvalue1, shiftrange);
			finalMax = calcFinalMax(maxDigits, tickInterval,
					axisMinorTicksPerMajor, nroundmode);
			finalMax = ShiftDecimalRight(finalMax + offsetvalue1, shiftrange);
			// The interval is shifted last so that calcFinalMin and calcFinalMax above still used
			// the working-range value.
			tickInterval = ShiftDecimalRight(tickInterval, shiftrange);
		} else {
			if (scalerange < 100.0) {
				double minDigits = MaskDigits(minValue, 2);// Mask of two digits
															// to left of decimal
															// place.
				double maxDigits = MaskDigits(maxValue, 2);// Mask of two digits
															// to left of decimal
															// place.
				offsetmin = calcOffset(minValue, 2);// Mask of digits to right
													// of decimal place.
				offsetmax = calcOffset(maxValue, 2);
				// When the masked maximum is not above the masked minimum, the range crossed a
				// hundred boundary; adding 100 to maxDigits and taking 100 from offsetmax keeps
				// their sum, and so the final value, unchanged.
				if (maxDigits <= minDigits) {
					maxDigits = maxDigits + 100.0;
					offsetmax = offsetmax - 100.0;
				}
				rWorkingRange = maxDigits - minDigits;
				tickInterval = calcTickInterval(rWorkingRange);
				axisMinorTicksPerMajor= calcNthTickMajor(rWorkingRange);
				labelsOrigin = calcLabelStart(minValue, maxValue, tickInterval, axisMinorTicksPerMajor);
				finalMin = offsetmin
						+ calcFinalMin(minDigits, tickInterval,
								axisMinorTicksPerMajor, nroundmode);
				finalMax = offsetmax
						+ calcFinalMax(maxDigits, tickInterval,
								axisMinorTicksPerMajor, nroundmode);
			} else {
				// A span of 150 gives a shift of 1 and a span of 2500 gives 2, which brings the
				// span into the two-digit range.
				int shiftrange = (int) ChartSupport.log10Abs(scalerange) - 1;
				minValue = ShiftDecimalRight(minValue, shiftrange);
				maxValue = ShiftDecimalRight(maxValue, shiftrange);
				double minDigits = MaskDigits(minValue, 2);// Mask of two digits
															// to left of decimal
															// place.
				double maxDigits = MaskDigits(maxValue, 2);// Mask of two digits
															// to left of decimal
															// place.
				offsetmin = calcOffset(minValue, 2);// Mask of digits to right of
												// decimal place.
				offsetmax = calcOffset(maxValue, 2);
				// Same wrap as the middle branch, but it also triggers when the masked values are
				// within 1 of each other.
				if (maxDigits - 1 <= minDigits) {
					maxDigits = maxDigits + 100.0;
					offsetmax = offsetmax - 100.0;
				}
				// Floored so the tick interval is chosen from a whole-number working range.
				rWorkingRange = Math.floor(maxDigits - minDigits);
				tickInterval = calcTickInterval(rWorkingRange);
			    axisMinorTicksPerMajor = calcNthTickMajor(rWorkingRange);
				labelsOrigin = calcLabelStart(minValue, maxValue, tickInterval, axisMinorTicksPerMajor);
				labelsOrigin = ShiftDecimalLeft(labelsOrigin, shiftrange);
				finalMin = offsetmin
						+ calcFinalMin(minDigits, tickInterval,
								axisMinorTicksPerMajor, nroundmode);
				finalMin = ShiftDecimalLeft(finalMin, shiftrange);
				finalMax = offsetmax
						+ calcFinalMax(maxDigits, tickInterval,
								axisMinorTicksPerMajor, nroundmode);
				finalMax = ShiftDecimalLeft(finalMax, shiftrange);
				tickInterval = ShiftDecimalLeft(tickInterval, shiftrange);
			}
		}
		// Restores the caller's direction, so a descending input pair gets a descending result.
		if (swapflag) {
			double temp = finalMin;
			finalMin = finalMax;
			finalMax = temp;
		}
	}
	
	/**
	 * In data units after calcRoundAxisValues, or as copied from a delegate autoscale.
	 */
	public double getTickInterval() {
		return tickInterval;
	}
	
	public void setMajorTickCrossoverEvent(int value) { majorTickCrossoverEvent = value; }
	public int getMajorTickCrossoverEvent() { return majorTickCrossoverEvent; }
	public void setMinorTickCrossoverEvent(int value) { minorTickCrossoverEvent = value; }
	public int getMinorTickCrossoverEvent() { return minorTickCrossoverEvent; }
	public void setNthTickMajor(int value) { nthTickMajor = value; }
	public int getNthTickMajor() { return nthTickMajor; }
	public void setNthTickMinor(int value) { nthTickMinor = value; }
	public int getNthTickMinor() { return nthTickMinor; }
	/**
	 * Returns the stored calendar object itself, so changing it changes this scale's start date.
	 */
	public GregorianCalendar getDateStart() { return dateStart; }
	public GregorianCalendar getDateStop() { return dateStop; }
	public void setEventMode(int value) { eventMode = value; }
	public int getEventMode() { return eventMode; }

	
}
