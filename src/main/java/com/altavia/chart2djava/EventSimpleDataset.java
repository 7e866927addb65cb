package com.altavia.chart2djava;

import java.io.EOFException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * Class for Event data arrays. <p><br>
 * The EventSimpleDataset data arrays are used to represent chart data that consists of timestamped events. These arrays are useful when representing data where individual datapoints have timestamps associated with them.</p><p><br>
 * <b>Data representation</b><br>
 * EventSimpleDataset based objects consist of three member arrays: chartEvents, xData and yData:</p><UL>
 * <LI>xData represents the position value of each event. </LI><LI>yData represents the numerical value of each event.</LI><LI>chartEvents is an array of ChartEvent objects, one for each event.</LI></UL>
 * EventSimpleDataset objects are subclasses of the SimpleDataset class objects, so the EventSimpleDataset class objects inherit much of the base functionality. <p><br><br>
 * <b>Events with single numeric values</b><br>
 * validData is used to indicate individual values that are to be plotted. Chart objects using a given EventSimpleDataset object only use xData[] values where validData[]= true.<br><br>
 * With a single numeric value per event: xData[i] = event position, yData[i] = event value(double), chartEvents[i] = ith ChartEvent object <br>
 * <br>
 * Each individual xData, yData, chartEvents  array value can be addressed using their respective setElement() and getElement() routines:</p>
 * @see ChartEvent
 * @see EventArray
 * @see EventGroupDataset
 */
public class EventSimpleDataset extends SimpleDataset
{

    protected EventArray chartEvents = new EventArray(); // Events associated with each point
    protected double autoIncrementValue = 1.0, startingValue = 0.0;
    protected boolean autoIncrement = false;
    protected int eventMode = 1, appendCount = 0;
    int eventNumericValueIndex = 0;
    protected int autoScaleNumberGroups = 0;


/**
 * Reorders events and validity flags together by numeric timestamp, then rebuilds xData and yData
 * from the events. With ascending false, the sorted order is read from the end.
 */
public void sortByTimeStamp(boolean ascending)
{
	
	DatasetSortClass[] datasetsort = new DatasetSortClass[numberDatapoints];
	int i = 0;
	int index = 0;
	BoolArray validdata = new BoolArray(numberDatapoints);
	EventArray eventdata = new EventArray(numberDatapoints);
	for(i = 0; i < numberDatapoints; i++ )
		{
		datasetsort[i] = new DatasetSortClass(i,getEvent(i).getNumericTimeStamp());
		}
	
	Arrays.sort(datasetsort);
	
	// Copy data into temporary storage
				for(i = 0; i < numberDatapoints; i++ )
					{
					if(ascending)
						index = datasetsort[i].index;
					else
						index = datasetsort[numberDatapoints-i-1].index;
					validdata.setElement(i, getValidData(index));
					eventdata.setElement(i, getEvent(index));
					// Positions are renumbered 0..n-1 in the new order, so after this sort x
					// equals rank. Note that this changes the shared event objects.
					eventdata.getElement(i).position = i;
					}
				// Copy temporary storage data back into vector arrays
				validData.copy(validdata);
				chartEvents.copy(eventdata);
				updateDataArraysWithEventValues();
}

/**
 * Assigns consecutive positions starting at startingValue, stepping by one only when the truncated
 * time differs from the previous event's. Events that fall in the same resolution bucket share a
 * position. The events must already be in timestamp order.
 */
public void repositionBasedOnTimeStamp(int res)
{
double eventpos = startingValue;
long lasttime = 0, newtime = 0;
GregorianCalendar tc  = new GregorianCalendar();

for(int i = 0; i < numberDatapoints; i++ )
	{
	ChartEvent ev = chartEvents.getElement(i);
	newtime = (long) ev.getNumericTimeStamp();
	ChartCalendar.setCalendarMsecs(tc,newtime);
	// event modes 12 and 2 keep the full timestamp resolution
	if(eventMode != 12 && eventMode != 2)
		ChartCalendar.calendarTruncate(tc, res);
	newtime = ChartCalendar.getCalendarMsecs(tc);
	// Truncation happens in place on the calendar, so lasttime holds the truncated value of the
	// previous event.
	if((i != 0) && (newtime != lasttime) )
		eventpos++;
	ev.position = eventpos;
	lasttime = newtime;
	}	
}

/**
 * Gives events from several datasets one shared position axis. The datasets are merged, sorted by
 * time, repositioned, and each event is written back to the dataset and index it came from.
 */
public static void reorganizeEventPositionsBasedOnTimeStamp(EventSimpleDataset datasets[], int res)
{
EventSimpleDataset megadataset = null;
EventSimpleDataset esd;
for(int i = 0; i < datasets.length; i++)
	{
	// Each dataset is cloned before indexing and merging.
	esd = (EventSimpleDataset) datasets[i].clone();
	// Records each event's own index so that the write-back loop below can find its slot in the
	// source dataset.
	esd.assignDatasetIndices();
	if(i == 0)
		{
		megadataset = (EventSimpleDataset) esd.clone();
		megadataset.appendCount = 0;
		for(int j = 0; j < megadataset.numberDatapoints; j++)
			megadataset.getEvent(j).datasetNumber = 0;
		}
	else
		megadataset.appendDataset(esd);
	}

megadataset.sortByTimeStamp(true);
megadataset.repositionBasedOnTimeStamp(res);
for(int i = 0; i < megadataset.numberDatapoints; i++)
	{
	ChartEvent ev = megadataset.chartEvents.getElement(i);
	// datasetNumber is taken as an index into datasets. appendDataset stamps the n-th appended
	// dataset with n, matching its place in the array, and the first dataset's events are set
	// to 0.
	EventSimpleDataset ds = datasets[ev.datasetNumber];
	ds.setEvent(ev.datasetIndex, ev);
	}
for(int i = 0; i < datasets.length; i++)
	{
	esd = datasets[i];
	// setEvent updates only xData, chartEvents and yData, so this pass also refreshes validity
	// from the new positions.
	esd.updateDataArraysWithEventValues();
	}
}

 // sort dataset by event position

public void sortByPosition(boolean ascending)
{
	
	DatasetSortClass[] datasetsort = new DatasetSortClass[numberDatapoints];
	int i = 0;
	int index = 0;
	BoolArray validdata = new BoolArray(numberDatapoints);
	EventArray eventdata = new EventArray(numberDatapoints);
	for(i = 0; i < numberDatapoints; i++ )
		{
		datasetsort[i] = new DatasetSortClass(i,getEvent(i).position);
		}
	
	Arrays.sort(datasetsort);
	
	// Copy data into temporary storage
				for(i = 0; i < numberDatapoints; i++ )
					{
					if(ascending)
						index = datasetsort[i].index;
					else
						index = datasetsort[numberDatapoints-i-1].index;
					validdata.setElement(i, getValidData(index));
					eventdata.setElement(i, getEvent(index));
					}
				// Copy temporary storage data back into vector arrays
				validData.copy(validdata);
				chartEvents.copy(eventdata);
				updateDataArraysWithEventValues();
}
	@Override
	public int errorCheck(int nerror)
	{
	int result = 0;
	if(nerror ==0 && yData == null)
		nerror = 500;
	result = super.errorCheck(nerror);
	return result;
	}

	/**
	 * A new event array is built, but the ChartEvent objects in it are the same ones held by
	 * source, so changes to an event show in both datasets.
	 */
	public void copy(EventSimpleDataset source)
	{
	if(source != null)
		{
		super.copy(source);
		chartEvents = new EventArray(source.chartEvents.length());
		if(chartEvents.length() > 0)
			{
			for(int i = 0; i < chartEvents.length(); i++) 
				chartEvents.setElement(i,source.chartEvents.getElement(i));
			}

		autoIncrementValue = source.autoIncrementValue;
		autoIncrement = source.autoIncrement;
		startingValue = source.startingValue;
		appendCount = source.appendCount;
		eventMode = source.eventMode;
		autoScaleNumberGroups = source.autoScaleNumberGroups;
		eventNumericValueIndex = source.eventNumericValueIndex;
		}
	}	
	
	public Object clone()
	{
	EventSimpleDataset result = new EventSimpleDataset();
	result.copy(this);
	return result;
	}   

	
	
	void assignDatasetIndices()
	{
		for(int i = 0; i < chartEvents.length(); i++) 
			chartEvents.getElement(i).datasetIndex = i;
	}
	
	protected void initDatasetBase(String sname, int n)
	{
	initDefaults();
	numberDatapoints = n;
	dataName = sname;
	xData = new DoubleArray(numberDatapoints);
	yData = new DoubleArray(numberDatapoints);
	validData = new BoolArray(numberDatapoints);
	chartEvents = new EventArray(numberDatapoints);
	autoScaleNumberGroups = 1;
	}

	private void initDefaults()
	{
	chartObjType = 1110;
	}

	public double[] getEventYValues(ChartEvent events[])
	{
	double yvalues[] = new double[events.length];
		for(int i = 0; i < events.length; i++) yvalues[i] = events[i].getNumericValue();
	return yvalues;
	}
	public double[] getEventYValues(EventArray events)
	{
	double yvalues[] = new double[events.length()];
		for(int i = 0; i < events.length(); i++) yvalues[i] = events.getElement(i).getNumericValue();
	return yvalues;
	}

	
	public double[] getEventXValues(ChartEvent events[])
	{
	double xvalues[] = new double[events.length];
		for(int i = 0; i < events.length; i++) xvalues[i] = events[i].position;
	return xvalues;
	}
	public double[] getEventXValues(EventArray events)
	{
	double xvalues[] = new double[events.length()];
		for(int i = 0; i < events.length(); i++) xvalues[i] = events.getElement(i).position;
	return xvalues;
	}

	public void autoIncrementEventPositions()
	{
	double xpos  = startingValue;
	for(int i = 0; i < numberDatapoints; i++ )
		{
		chartEvents.getElement(i).position = xpos;
		xpos += autoIncrementValue;
		}
	}

	/**
	 * Event objects are the source of truth. This call rebuilds xData and yData from them and
	 * marks a point valid only when both its position and value pass bGoodValue, replacing any
	 * earlier validity flags.
	 */
	public void updateDataArraysWithEventValues()
	{
	numberDatapoints = chartEvents.length();
	double xvalues[] = getEventXValues(chartEvents);
	xData.setElements(xvalues);
	xData.setLength(numberDatapoints);
	double yvalues[] = getEventYValues(chartEvents);
	yData.setElements(yvalues);
	yData.setLength(numberDatapoints);
		
	for(int i = 0; i < numberDatapoints; i++)
		setValidData(i,ChartSupport.bGoodValue(xvalues[i], chartEvents.getElement(i).getNumericValue()));
	}






	/**
	 * The positions from evs are kept unless autoIncrement is set. In that case they are replaced
	 * by startingValue, startingValue+step, and so on.
	 */
	public void initializeData(ChartEvent evs[])
	{
	
	numberDatapoints = evs.length;
	double xpos  = startingValue;
	for(int i = 0; i < numberDatapoints; i++ )
		{
		chartEvents.setElement(i, evs[i]);
		}		
	if(autoIncrement)
		autoIncrementEventPositions();
	updateDataArraysWithEventValues();
	}
	
	public void initDataset(String sname, ChartEvent evs[])
	{
	xCoordinateType = 5;
	yCoordinateType = 0;
	initDatasetBase(sname, evs.length);
	initializeData(evs);
	}

	public void initDataset(String sname, ChartEvent evs[], int n)
	{
	xCoordinateType = 5;
	yCoordinateType = 0;
	// Allocation uses the smaller count, but initializeData still walks all of evs and resets
	// numberDatapoints to evs.length.
	n = Math.min(evs.length, n);
	initDatasetBase(sname, n);
	initializeData(evs);
	}

/**
 * Constructor EventSimpleDataset(String sname, GregorianCalendar[] x, double[] y)
 */

	public EventSimpleDataset(String sname, GregorianCalendar x[], double y[])
	{
	int l  = Math.min(x.length, y.length);
	ChartEvent events[] = new ChartEvent[l];
	for(int i = 0; i < l ; i++)
		events[i] = new ChartEvent(x[i], i, y[i]);
	initDataset(sname,events);
	}

	public EventSimpleDataset(String sname, ChartEvent evs[])
	{
	initDataset(sname, evs);
	}

	public EventSimpleDataset(String sname, ChartEvent evs[], boolean valid[])
	{
	initDataset(sname, evs);
	validData.setElements(valid);
	}


	/**
	 * The array sizes are set by n, while initializeData uses the length of evs.
	 */
	public EventSimpleDataset(String sname, ChartEvent evs[], boolean valid[], int n)
	//	The calling routine is responsible for ensuring that the dimensions of the evs[] and valid[] 
	// arrays are consistent with the numberDatapoints value.
	{
	initDatasetBase(sname, n );
	initializeData(evs);
	validData.setElements(valid);
	}

	public EventSimpleDataset(String sname, int n)
	// provide a simple routine to allocate arrays without initializing the contents
	{
	initDatasetBase(sname, n );
	}

	
	public EventSimpleDataset(CSV csv, String filename, int rowskip, int columnskip)
	{
	readEventSimpleDataset(csv,filename,rowskip, columnskip);
	}

/**
 Constructor EventSimpleDataset(String sname, GregorianCalendar timestamps[], double pos[], double y[])

**/
	public EventSimpleDataset(String sname, GregorianCalendar timestamps[], double pos[], double y[])
	{
	int l  = Math.min(timestamps.length, y.length);
	l = Math.min(l, pos.length);
	ChartEvent events[] = new ChartEvent[l];
	for(int i = 0; i < l ; i++)
		events[i] = new ChartEvent(timestamps[i], pos[i], y[i]);
	
	initDataset(sname,events);
	}
	/**
	 * Constructor EventSimpleDataset(String sname, double x[], double y[])
	 * @param sname dataset name
	 * @param x event x values
	 * @param y event y values
	 */
	public EventSimpleDataset(String sname, double x[], double y[])
	{
	int l  = Math.min(x.length, y.length);
	ChartEvent events[] = new ChartEvent[l];
	for(int i = 0; i < l ; i++)
		events[i] = new ChartEvent(x[i], i, y[i]);
	
	initDataset(sname,events);
	}
	public EventSimpleDataset()
	{
	initDefaults();
	}
	
    /**
     * Converts EventSimpleDataset object into an EventGroupDataset data object.
     * The event timestamps and values are copied from the original EventSimpleDataset object.
     * The original EventSimpleDataset object is left unaltered.
     * @return resulting EventGroupDataset object.
     * @see EventGroupDataset
     */
	public EventGroupDataset convertToEventGroupDataset()
	{
	// The group count comes from the first event's value array, so every event is assumed to carry
	// the same number of values.
	int ngroups = 1;
	if(chartEvents.length() > 0)
		 ngroups = chartEvents.getElement(0).numericValues.length;
	EventGroupDataset result = new EventGroupDataset(dataName, chartEvents.getElements(), validData.getElements(), ngroups);
	for(int i = 0; i < groupStrings.length(); i++)
		result.groupStrings.setElement(i,groupStrings.getElement(i));
	validData.setElements(validData.getElements());
	result.autoScaleNumberGroups =  autoScaleNumberGroups;
	return result;
	}	
		public void SetEventValue(int index,ChartEvent ev)
		{
		if(index < chartEvents.length())
			chartEvents.setElement(index,ev);
		}

    /**
     * appends the events of an EventSimpleDataset object to this dataset.
     * @param ds EventSimpleDataset object
     * @return number of datapoints after the append
     */
	
	public int appendDataset(EventSimpleDataset ds)
	{
	int oldpnts = numberDatapoints;
	int appendpnts = ds.numberDatapoints;
	int newnpnts = numberDatapoints + ds.numberDatapoints;
	// Grows every parallel array before the new tail is filled with setEvent.
	resize(newnpnts);
	ChartEvent ev = null;
	appendCount++;
	for(int i = 0; i < appendpnts; i++)
		{
		ev = ds.getEvent(i);
		ev.datasetNumber = appendCount;
		setEvent(i+oldpnts,ev);
		setValidData(i+oldpnts,ds.getValidData(i));
		}		
	return numberDatapoints;
	}
	public int addEvent(ChartEvent ev)
	{
	return addEvent(ev,true);
	}
	
	/**
	 * With autoincrement set, the new position is the last event's position plus
	 * autoIncrementValue, or startingValue for the first event. For example, start 0 and step 1
	 * gives 0, 1, 2.
	 */
	public int addEvent(ChartEvent ev, boolean autoincrement)
	{
	// datasetIndex records the event's append slot and is used later when events are written back
	// after a merge.
	ev.datasetIndex = chartEvents.length();
	if(autoincrement)
		{
		if(chartEvents.length() ==0)
			ev.position = startingValue;
		else
			ev.position= chartEvents.getElement(chartEvents.length() - 1).position + autoIncrementValue;
		}
	chartEvents.add(ev);

	// The count is taken from xData, so xData must stay the same length as chartEvents, yData and
	// validData.
	numberDatapoints = xData.add(ev.position);	
	yData.add(ev.getNumericValue());
	validData.add(true);
	return numberDatapoints;
	}
@Override
	public void resetBuffer()
	{
	numberDatapoints = 0;
	chartEvents.reset();
	xData.clear();
	yData.clear();
	validData.resize(0);

	lastFastClipStartIndex = 0;
	lastFastClipStopIndex = 0;
	initialCondition = true;
	}
	
@Override
	public int resize(int n)
	{
	numberDatapoints = xData.resize(n);

	chartEvents.resize(n);
	yData.resize(n);
	validData.resize(n);
	
	return numberDatapoints;
	}
	
	
	public int insertEvent(ChartEvent ev, int insertpoint)
	{
	numberDatapoints = xData.insert(insertpoint, ev.position);
	chartEvents.insert(insertpoint, ev);
	yData.insert(insertpoint, ev.getNumericValue());
	validData.insert(insertpoint, true);
	return numberDatapoints;
	}
	
	public int deleteEvent(int deletepoint)
	{

	numberDatapoints = xData.delete(deletepoint);
	yData.delete(deletepoint);
	chartEvents.delete(deletepoint);
	validData.delete(deletepoint);
	return numberDatapoints;
	}
	

	public void setEvent(int index, ChartEvent ev)
	{
	xData.setElement(index, ev.position);
	chartEvents.setElement(index, ev);
	yData.setElement(index, ev.getNumericValue());
	}

    /**
     * gets event at specified index
     * @param index index of the event
	 * @return ChartEvent object
     */
	public ChartEvent getEvent(int index)
	{
	ChartEvent ev = new ChartEvent();
	if((index >= 0) && (index < numberDatapoints))
		ev = chartEvents.getElement(index);
	return ev;
	}

/**
 * The event positions and values are updated too, so the events stay consistent with the swapped
 * arrays.
 */
@Override
	public void swapXYValues()
	{
	double temp = 0;
	for(int i = 0; i < numberDatapoints; i++)
		{
		temp = xData.getElement(i);
		xData.setElement(i,yData.getElement(i));
		yData.setElement(i, temp);
		chartEvents.getElement(i).position = xData.getElement(i);
		chartEvents.getElement(i).setNumericValue(yData.getElement(i));
		}
	}
	
	
@Override
	public void setYDataValue(int index, double y)
	{
	yData.setElement(index, y);
	chartEvents.getElement(index).setNumericValue(y);
	}
	
	/**
	 * This moves every event to value column index and reloads yData to match. The index must be
	 * valid for each event's value array.
	 */
	public void setEventNumericValueIndex(int index)
	{
	eventNumericValueIndex = index;	
	for(int i = 0; i < chartEvents.length(); i++)
		{
		chartEvents.getElement(i).setNumericValueIndex(index);
		yData.setElement(i,chartEvents.getElement(i).numericValues.getElement(index));
		}
	}
	
	public int getEventNumericValueIndex()
	{return eventNumericValueIndex;}
	
    /**
     * converts the scale value to a calendar Date value.
     * @param x argument
     * @param roundmode rounding mode used when there is no exact match
     * @return calendar Date
     */
	public GregorianCalendar convertScaleToDate(double x,int roundmode)
	{
	ChartEvent result = convertScaleToDateEvent(x, chartEvents.getElements(),roundmode);
	return result.getTimeStamp();
	}

    /**
     * converts the scale value to the matching event.
     * @param x argument
     * @param chartevents events, ordered by position
     * @param roundmode rounding mode used when there is no exact match
     * @return ChartEvent object, or null if there are no events
     */

	
	public static ChartEvent convertScaleToDateEvent(double x, ChartEvent chartevents[], int roundmode)
	{
		int startindex = 0;
		int numberdatapoints = chartevents.length;
		int stopindex = numberdatapoints-1;
		// This starting value is always overwritten before use, since the loop sets midpoint on
		// its first pass.
		int midpoint  = (int) x - 1;
		double newx = -1;
		boolean breakflag = false;
		int lastindex = -1;
		ChartEvent result = null;
		
		// Values outside the first and last positions clamp to the end events, so the search below
		// always runs with x strictly inside the range. The array must be ordered by position.
		if(numberdatapoints ==0)
			result = null;
		else if(numberdatapoints ==1)
			result = chartevents[0];
		else if (x <= chartevents[0].position)
		  	result = chartevents[0];
		else if(x >= chartevents[numberdatapoints-1].position)
			result = chartevents[numberdatapoints-1];
		else
		{
		// Bisection narrows [startindex, stopindex] by moving one end onto the midpoint, never
		// past it, so the loop ends either on an exact hit or when the midpoint repeats. With ends
		// 3 and 4 the midpoint stays 3, and that repeat stops the loop with x between positions 3
		// and 4.
		do
		  {
				midpoint = (stopindex+startindex)/2;
				newx = chartevents[midpoint].position;
				if((newx == x) || (lastindex == midpoint))
					breakflag=true;
				else
				 if(newx > x)
		 				 stopindex = midpoint;
				else
				 	if(newx < x)
					 		startindex = midpoint;
				lastindex = midpoint;
		  } while(breakflag == false);
			// On an exact hit midpoint is the match; otherwise startindex and stopindex now
			// bracket x and the round mode picks between them.
			result = chartevents[midpoint]; // in case there is a direct hit
			if(newx != x)
			{
				// Round mode 1 takes the lower neighbour, 2 the upper, and 0 the nearer one, with
				// ties going to the upper. Any other mode keeps the last midpoint.
				if(roundmode == 1)
					result = chartevents[startindex];
				else
					if(roundmode == 2)
						result =chartevents[stopindex]; 
								else
									if(roundmode == 0)
									{
									if ( Math.abs(x - (chartevents[startindex].position))  <  (Math.abs(x - (chartevents[stopindex].position))))
										result =chartevents[startindex]; 
									else
										result =chartevents[stopindex]; 
									}
			}
		}
		return(result);
		}


		public ChartEvent convertScaleToEvent(double x,int roundmode)
		{
		ChartEvent result = null;
		result = convertScaleToDateEvent(x, chartEvents.getElements(),roundmode);
		return result;
		}
		


    /**
     * converts the date value to a scale value.
     * @param xdate argument
     * @param roundmode rounding mode used when there is no exact match
     * @return double, scale value
     */

	public double convertDateToScale(GregorianCalendar xdate,int roundmode)
	{
	ChartEvent revent =   convertDateToScaleEvent(xdate, chartEvents.getElements(),roundmode);
	return revent.position;
	}
	

    /**
     * converts the date value to the matching event.
     * @param xdate argument
     * @param chartevents events, ordered by timestamp
     * @param roundmode rounding mode used when there is no exact match
     * @return ChartEvent object
     */
 
    
	public static ChartEvent convertDateToScaleEvent(GregorianCalendar xdate, ChartEvent chartevents[], int roundmode)
	{
		// Unlike the scale search, there is no empty-array guard here: chartevents must hold at
		// least one event and be ordered by timestamp.
		int numberdatapoints = chartevents.length;
		int startindex = 0;
		int stopindex = numberdatapoints-1;
		int midpoint  = (stopindex-startindex)/2;
		double newx = -1;
		boolean breakflag = false;
		int lastindex = -1;
		double x =ChartCalendar.getCalendarMsecs(xdate);
		ChartEvent result = null;
		if(x <= ChartCalendar.getCalendarMsecs(chartevents[0].getTimeStamp()))
		  	result = chartevents[0];
		else if(x >= ChartCalendar.getCalendarMsecs(chartevents[numberdatapoints-1].getTimeStamp()))
			result = chartevents[numberdatapoints-1];
		else
		{
		do
		  {
	         	midpoint = (stopindex+startindex)/2;
	         	newx = ChartCalendar.getCalendarMsecs(chartevents[midpoint].getTimeStamp());
				// The stop flag does not skip the index update on this pass. This is harmless,
				// because the loop exits before the changed bracket is used again.
				if((newx == x) || (lastindex == midpoint))
					breakflag=true;
				if(newx > x)
		 				 stopindex = midpoint;
				else
					if(newx < x)
					 	 startindex = midpoint;
				lastindex = midpoint;	
		  } while(breakflag == false);
		
			result = chartevents[midpoint]; // in case there is a direct hit
			if(newx != x)
			{
				if(roundmode == 1)
					result = chartevents[startindex];
				else
					if(roundmode == 2)
						result =chartevents[stopindex]; 
					else
						if(roundmode == 0)
							{
							if ( Math.abs(x - (ChartCalendar.getCalendarMsecs(chartevents[startindex].getTimeStamp())))  <  (Math.abs(x - (ChartCalendar.getCalendarMsecs(chartevents[stopindex].getTimeStamp())))))
								result =chartevents[startindex]; 
							else
								result =chartevents[stopindex]; 
							}
			}
		}
		return result;
		}
		
		// returns the numeric timestamp of the event found at the scale value

		public double convertScaleToEventValue(double x, int roundmode)
		{
		ChartEvent result = null;
		result = convertScaleToDateEvent(x, chartEvents.getElements(),roundmode);
		return result.getNumericTimeStamp();
		} 
			double convertEventValueToScale(double value, int roundmode)
			{
			ChartEvent result = convertEventValueToScaleEvent(value, chartEvents.getElements(),roundmode);
			return result.position;
			}
			
			public int convertScaleToEventIndex(double x, int roundmode)
			   {
			   int result = convertScaleToEventIndex(x, chartEvents.getElements(),roundmode);
			   return result;
			   }

				/**
				 * Same search as the date version, but over the numeric timestamps. It needs a
				 * non-empty array ordered by numeric timestamp.
				 */
				public static ChartEvent convertEventValueToScaleEvent(double value, ChartEvent chartevents[], int roundmode)
				{
					int numberdatapoints = chartevents.length;
					int startindex = 0;
					int stopindex = numberdatapoints-1;
					int midpoint  = (stopindex-startindex)/2;
					double newx = -1;
					boolean breakflag = false;
					int lastindex = -1;
					double x =value;
					ChartEvent result = null;
					if(x <= chartevents[0].getNumericTimeStamp())
					  	result = chartevents[0];
					else if(x >= chartevents[numberdatapoints-1].getNumericTimeStamp())
						result = chartevents[numberdatapoints-1];
					else
					{
					do
					  {
			         	midpoint = (stopindex+startindex)/2;
			         	newx = chartevents[midpoint].getNumericTimeStamp();
						if((newx == x) || (lastindex == midpoint))
							breakflag=true;
						if(newx > x)
				 				 stopindex = midpoint;
						else
							if(newx < x)
							 	 startindex = midpoint;
							
						lastindex = midpoint;	
					  } while(breakflag == false);
					
						result = chartevents[midpoint]; // in case there is a direct hit
						if(newx != x)
						{
							if(roundmode == 1)
								result = chartevents[startindex];
							else
								if(roundmode == 2)
									result =chartevents[stopindex]; 
								else
									if(roundmode == 0)
										{
										if ( Math.abs(x - (chartevents[startindex].getNumericTimeStamp()))  <  (Math.abs(x - (chartevents[stopindex].getNumericTimeStamp()))))
											result =chartevents[startindex]; 
										else
											result =chartevents[stopindex]; 
										}
						}
					}
					return result;
					}
					
			
			/**
			 * Index counterpart of convertScaleToDateEvent, with the same bracketing and round
			 * modes. It returns -1 for an empty array and 0 for a single event.
			 */
			public static int convertScaleToEventIndex(double x, ChartEvent chartevents[], int roundmode)
			{
			int startindex = 0;
			int numberdatapoints = chartevents.length;
			int stopindex = numberdatapoints-1;
			int midpoint  = (int) x - 1;
			double newx = -1;
			boolean breakflag = false;
			int lastindex = -1;
			int result = 0;
			ChartEvent ev = null;
			
			if(numberdatapoints ==0)
				result = -1;
			else if(numberdatapoints ==1)
				result = 0;
			else if (x <= chartevents[0].position)
			  	result = 0;
			else if(x >= chartevents[numberdatapoints-1].position)
				result = numberdatapoints-1;
			else
			{
			do
			{
				midpoint = (stopindex+startindex)/2;
				newx = chartevents[midpoint].position;
				if((newx == x) || (lastindex == midpoint))
					breakflag=true;
				else
					{
					if(newx > x)
	 					stopindex = midpoint;
					else
						if(newx < x)
							startindex = midpoint;
					}
			lastindex = midpoint;
			} while(breakflag == false);
			
			result = midpoint; // in case there is a direct hit
			if(newx != x)
			{
				if(roundmode == 1)
					result = startindex;
				else
					if(roundmode == 2)
						result = stopindex; 
					else
						if(roundmode == 0)
						{
						if ( Math.abs(x - (chartevents[startindex].position))  <  (Math.abs(x - (chartevents[stopindex].position))))
							result = startindex; 
						else
							result = stopindex; 
						}
			}
			}
			return result;
			}

			/**
			 * Axis 0 uses the valid x values. Other axes use all value groups when events carry
			 * more than one value, and otherwise defer to the base class. With no events the
			 * result is 0.
			 */
			@Override
			public double getDatasetMin(int naxis)
			   {
			   double result = 0;
			   if (naxis == 0)
			      result = ChartSupport.getMinimum(xData,validData);
			   else
			      if (chartEvents.length() > 0)
			         if(chartEvents.getElement(0).numericValues.length > 1)
			            {
			            // Multi valued event dataset
			            EventGroupDataset egd = convertToEventGroupDataset();
			            result = egd.getGroupDatasetMin(naxis);
			            }
			         else
			            result = super.getDatasetMin(naxis);
			   return result;
			   }

			@Override
			public double getDatasetMax(int naxis)
			   {
			   double result = 0;
			   if (naxis == 0)
			      result = ChartSupport.getMaximum(xData,validData);
			   else
			      {
			      if (chartEvents.length() > 0)
			         if(chartEvents.getElement(0).numericValues.length > 1)
			            {
			            // Multi valued event dataset
			            EventGroupDataset egd = convertToEventGroupDataset();
			            result = egd.getGroupDatasetMax(naxis);
			            }
			         else
			            result = super.getDatasetMax(naxis);
			      }
			   return result;
			   }

	public void writeEventSimpleDataset(String filename)
	{
	CSV csv = new CSV();
	writeEventSimpleDataset(csv,filename,false);
	}
	
	public void writeEventSimpleDataset(CSV csv, String filename)
	{
	writeEventSimpleDataset(csv,filename,false);
	}
	
	void writeEvent(CSV csv, PrintWriter writer, ChartEvent ev)
	{
	csv.write(writer,ev.description);
	csv.write(writer,ev.shortDescription);
	csv.write(writer,ev.axisLabel);
	csv.write(writer,ev.toolTip);

	csv.writeDouble(writer, ev.position);
	csv.writeTime(writer,ev.getTimeStamp());
	csv.writeDouble(writer, ev.getNumericTimeStamp());
	csv.writeLong(writer, ev.numericValueIndex);

	for(int i = 0; i < ev.numericValues.length; i++)
		csv.writeDouble(writer, ev.numericValues.getElement(i));
	}
	
	/**
	 * Reads a row in the column order that writeEvent writes. An early end of file leaves the
	 * remaining fields at their defaults.
	 */
	ChartEvent readEvent(CSV csv, Reader reader, int numgroups)
	{
	ChartEvent ev = new ChartEvent();
	try
		{
		ev.description = csv.read(reader);
		ev.shortDescription = csv.read(reader);
		ev.axisLabel = csv.read(reader);
		ev.toolTip = csv.read(reader);
		ev.position = csv.readDouble(reader);
		ev.setTimeStamp(csv.readTime(reader));
		ev.setNumericTimeStamp(csv.readDouble(reader));
		ev.numericValueIndex = (int) csv.readLong(reader);
		ev.numericValues.resize(numgroups);
		for(int i = 0; i < numgroups; i++)
			ev.numericValues.setElement(i, csv.readDouble(reader));
		} catch (EOFException e) {}
			catch (IOException e)	{errorCheck(803);}
	return ev;
	}
	
	public void writeEventSimpleDataset(CSV csv, String filename, boolean append)
	{
	PrintWriter pWriter = null;
	int nnumpnts =  getNumberDatapoints();
	validData.getElements();

	try {
		 pWriter =  new PrintWriter(new FileWriter(filename,append));
		} catch (IOException e) {
			errorCheck(801);
			return;
		}
	for(int i = 0 ; i < nnumpnts; i++ )
		{
		writeEvent(csv, pWriter, chartEvents.getElement(i));
		csv.writeln(pWriter);
		}
	pWriter.close();
	}

	public void readEventSimpleDataset(String filename)
	{
	CSV csv = new CSV();
	readEventSimpleDataset(csv, filename, 0,0);
	}
	
	/**
	 * Each row holds 8 fixed fields and then one column per value group, so ngroups is ncols - 8.
	 * A row needs at least 9 columns.
	 */
	public void readEventSimpleDataset(CSV csv, String filename, int rowskip, int columnskip)
	{
	Reader pReader = null;
	int i,j, ncols, nrows, ngroups;
	  
	  try {
		    pReader = new FileReader(filename);
		    }
		    catch (IOException e) {
		      errorCheck(801);
		      return;
		      }
	  ncols = csv.getFileNumColumns(pReader) - columnskip;
	  ngroups = ncols - 8;
	 

	  nrows = csv.getFileNumRows(pReader)+1 - rowskip;
	  // This empty placeholder is used only when the orientation is not 1.
	  ChartEvent cedata[] = new ChartEvent[0];
	  
	  if(csv.getOrientation() == 1)
		  {
		  if((ncols < 9) || (nrows < 1))
			  {
			   errorCheck(540);
			   return;
			  }
		  cedata = new ChartEvent[nrows];
		  }
	 // Close file
	    try {
		      pReader.close();
		    	}
		    catch (IOException e) 
			  {
		      errorCheck(804);
		      }
	 // Reopen file
	    try {
	    	pReader = new FileReader(filename);
		    }
		    catch (IOException e) {
		      errorCheck(801);
		      }

	try
		{
	  if(csv.getOrientation() == 1)
		{
		  // Skip over rowskip number of rows
		for(i=0; i < rowskip; i++)
			csv.readln(pReader);
		  for(i=0; i < nrows; i++)	  
			{
			for(j = 0; j < columnskip; j++)
			  csv.read(pReader);
			cedata[i] = readEvent(csv, pReader, ngroups);
			csv.readln(pReader);
			}
	      }
	}
	catch (EOFException e) 
		{
		}
	catch (IOException e) {
			errorCheck(803);
			}

	initDataset(filename,cedata);
	 try {
		    pReader.close();
		    	}
		    catch (IOException e) 
			  {
		      errorCheck(804);
		      }
	}
public EventArray getChartEvents()
	{return chartEvents;}
	
public void  setAutoIncrementValue(double value)
	{autoIncrementValue = value;}

public double getAutoIncrementValue()
	{return autoIncrementValue;}

public void  setAutoIncrement(boolean value)
	{autoIncrement = value;}

public boolean getAutoIncrement()
	{return autoIncrement;}

public void  setStartingValue(double value)
	{startingValue = value;}
	
public double getStartingValue()
	{return startingValue;}

public int getAppendCount()
	{return appendCount;}

public ChartEvent getFirstEvent()
	{return chartEvents.getElement(0);}

	public ChartEvent getLastEvent()
	{
	return chartEvents.getElement(chartEvents.length()-1);
	}
public void setEventMode(int value)
	{eventMode = value;}

public int  getEventMode()
	{return eventMode;}	

	public GregorianCalendar getTimeXDataValue(int index)
	{
	GregorianCalendar result;
	if((index < numberDatapoints) && (xCoordinateType == 5))
		result =  chartEvents.getElement(index).getTimeStamp();
	else
		result = new GregorianCalendar();  // Dummy return value
	return result;
	}

public int getAutoScaleNumberGroups()
	{return autoScaleNumberGroups;}

public void setAutoScaleNumberGroups(int autoscalenumgroups)
	{autoScaleNumberGroups = autoscalenumgroups;}


}
