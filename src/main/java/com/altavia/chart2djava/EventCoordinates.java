package com.altavia.chart2djava;

import java.util.GregorianCalendar;
import java.util.Vector;

public class EventCoordinates extends CartesianCoordinates
{
  /**
   * Read by initDefaults to decide which axis gets the EventScale, so constructors that take an
   * axis set it before calling initDefaults. 0 means x, any other value means y.
   */
  protected int eventAxis = 0; // Number line Axis used to display EventDataset,
                               // EventObservation will be oriented along this axis
  protected double minScaleRange = 4.0; // minimum number line range of the event axis
  /**
   * Holds the caller's datasets by reference, not copies. updateMegaDataset rebuilds the combined
   * dataset from this list.
   */
  protected Vector<ChartDataset> eventDatasets = new Vector<ChartDataset>();
  /**
   * The combined, sorted dataset that the EventScale reads. The autoScale overloads replace it
   * with a fresh clone. updateMegaDataset keeps the same object and refills it, so a reference
   * taken from getMegaDataset stays current only across updateMegaDataset.
   */
  protected EventSimpleDataset megaDataset = new EventSimpleDataset();
  /**
   * Passed to repositionBasedOnTimeStamp whenever events are auto-sorted.
   */
  protected int timeStampResolution = 13;


  // sort and reposition the events by timestamp when auto-scaling
  protected boolean autoSortEvents = true;
  /**
   * Applied only to the event axis, in calcAutoScale. For example, auto-scaled limits 1 and 10
   * with both adjustments at 1.0 give a range of 0 to 11.
   */
  protected double autoScaleRoundUpAdjust = 1.0; // offset added to the maximum number line value
  protected double autoScaleRoundDownAdjust = 1.0; // offset subtracted from the minimum number line value
  /**
   * Read once when each instance is created. Changing it later affects only instances built
   * afterwards.
   */
  public static double staticAutoScaleStartingValue = 1.0;
  protected double autoScaleStartingValue = staticAutoScaleStartingValue;


/***
 * Sets the parameters associated with this ChartObj instance to their default values. By default
 * the x axis is used to display EventDataset, EventObservation and they are oriented along the x axis.
 */
private void initDefaults()
{
  // 5 is neither 0 (linear) nor 1 (log), so it selects an EventScale. The other axis gets a linear
  // scale.
  if (eventAxis == 0)
    this.setEventScaleTransforms(5, 0);
  else
    this.setEventScaleTransforms(0, 5);

  this.chartObjType = 1190;

} // method

/***
 * Performs an error check on the parameters associated with this ChartObj instance.<br>
 * @param nerror      Error number returned (only valid when return value is nonzero).
 * @return            If the return value is 0 there are no errors, nonzero indicates an error.
 */
@Override
public int errorCheck(int nerror)
{
  int result = 0;
  result = super.errorCheck(nerror);
  return result;
}

/***
 * Assign passed instance to this one.<br>
 * @param source      Pointer to the source ChartObj instance.
 */
public void copy(EventCoordinates source)
{
  if (source != null)
  {
    super.copy(source);
    // Only these fields are transferred. The round adjustments and autoScaleStartingValue keep the
    // target's own values.
    this.eventAxis = source.eventAxis;
    this.minScaleRange = source.minScaleRange;
    // The target ends up sharing the source's dataset objects; only megaDataset is cloned.
    this.eventDatasets.clear();
    for (int i = 0; i < source.eventDatasets.size(); i++)
      this.eventDatasets.add(source.eventDatasets.get(i));
    this.megaDataset = (EventSimpleDataset) source.megaDataset.clone();
    this.timeStampResolution = source.timeStampResolution;
    this.autoSortEvents = source.autoSortEvents;
  } // fi
} // method


/***
 * Assign passed instance to this one.<br>
 * @param source      Pointer to the source ChartObj instance.
 */
@Override
public void copy(Object source)
{
  // Throws ClassCastException if source is not an EventCoordinates. A null source is ignored.
  if (source != null)
    copy(((EventCoordinates) source));
}

@Override
public Object clone()
{
  // The default constructor builds its own scales first; copy then overwrites them through
  // super.copy.
  EventCoordinates result = new EventCoordinates();
  result.copy(this);
  return (result);
}

/***
 * Store the event dataset/observation mode in the EventScale transform object associated with this object,
 * the x scale if it is an EventScale, otherwise the y scale if it is an EventScale.<br>
 * @param mode      Event scale mode.
 */
public void setEventScaleMode(int mode)
{
  // Only one scale receives the mode. The x scale wins when both are EventScales.
  if (ChartSupport.isKindOf(xScale, "EventScale"))
    ((EventScale) xScale).scaleMode = mode;
  else
    if (ChartSupport.isKindOf(yScale, "EventScale"))
      ((EventScale) yScale).scaleMode = mode;

  return;
}

/***
 * Returns the event scale mode of the EventScale transform object, 1 if neither scale is an EventScale.
 */
 public int getEventScaleMode()
 {
   // 1 is returned when neither scale is an EventScale. The array constructors pass the same value
   // for an empty array.
   int result = 1;
   if (ChartSupport.isKindOf(xScale, "EventScale"))
     result = ((EventScale) xScale).scaleMode;
   else
     if (ChartSupport.isKindOf(yScale, "EventScale"))
       result = ((EventScale) yScale).scaleMode;

   return (result);
 }



/***
 * Default constructor.
 */
public EventCoordinates()
{
initDefaults();
} // constructor

/***
 * This constructor sets up the coordinate space and scale transform objects.<br>
 * @param xscale      1 for a logarithmic x axis, 0 for a linear x axis, any other value for an event x axis.
 * @param yscale      1 for a logarithmic y axis, 0 for a linear y axis, any other value for an event y axis.
 */
public EventCoordinates(int xscale, int yscale)
{
  // Does not call initDefaults, so chartObjType is not set to 1190 here. The scale kinds come only
  // from the arguments.
  this.setEventScaleTransforms(xscale, yscale);
} // constructor

/***
 * Constructor for the EventCoordinates object using explicit coordinate bounds.<br>
 * @param rX1         Low value of x axis range.
 * @param rY1         Low value of y axis range.
 * @param rX2         High value of x axis range.
 * @param rY2         High value of y axis range.
 */
public EventCoordinates(double rX1, double rY1, double rX2, double rY2)
{
  this.initDefaults();
  this.setCoordinateBounds(rX1, rY1, rX2, rY2);
} // constructor

/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted EventSimpleDataset.<br>
 * @param dataset         Must be a reference to an EventSimpleDataset object.
 */
public EventCoordinates(EventSimpleDataset dataset)
{
  this.initDefaults();
  // The mode goes into the EventScale before auto-scaling. dataset must not be null.
  this.setEventScaleMode(dataset.eventMode);
  this.autoScale(dataset);
} // constructor


/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted EventSimpleDataset.<br>
 * @param dataset               Must be a reference to an EventSimpleDataset object.
 * @param evaxis                Which axis to apply the event transform to: 0 for the x axis, otherwise the y axis.
 */
public EventCoordinates(EventSimpleDataset dataset, int evaxis)
{
  // Must come before initDefaults, which builds the EventScale on this axis.
  this.eventAxis = evaxis;
  this.initDefaults();
  this.setEventScaleMode(dataset.eventMode);
  this.autoScale(dataset);
} // constructor



/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted array of EventSimpleDatasets. By
 * default the event axis is the xaxis.<br>
 * @param datasets       An array of EventSimpleDataset objects.
 */
public EventCoordinates(EventSimpleDataset[] datasets)
{
  this.initDefaults();
  // An empty array still reaches autoScale. No dataset is added, so megaDataset is whatever it
  // held before.
  if (datasets.length > 0)
    this.setEventScaleMode(datasets[0].eventMode);
  else
    this.setEventScaleMode(1);
  this.autoScale(datasets);
} // constructor

/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted array of EventSimpleDatasets.<br>
 * @param datasets              An array of EventSimpleDataset objects.
 * @param evaxis                Which axis to apply the event transform to: 0 for the x axis, otherwise the y axis.
 */
public EventCoordinates(EventSimpleDataset[] datasets, int evaxis)
{
  this.eventAxis = evaxis;
  this.initDefaults();
  if (datasets.length > 0)
    this.setEventScaleMode(datasets[0].eventMode);
  else
    this.setEventScaleMode(1);
  this.autoScale(datasets);
} // constructor

/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted EventGroupDataset.<br>
 * @param dataset         Must be a reference to an EventGroupDataset object.
 */
public EventCoordinates(EventGroupDataset dataset)
{
  this.initDefaults();
  this.setEventScaleMode(dataset.eventMode);
  this.autoScale(dataset);
} // constructor.


/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted EventGroupDataset.<br>
 * @param dataset               Must be a reference to an EventGroupDataset object.
 * @param evaxis                Which axis to apply the event transform to: 0 for the x axis, otherwise the y axis.
 */
public EventCoordinates(EventGroupDataset dataset, int evaxis)
{
  this.eventAxis = evaxis;
  this.initDefaults();
  this.setEventScaleMode(dataset.eventMode);
  this.autoScale(dataset);
} // constructor.


/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted array of EventGroupDatasets. By
 * default the event axis is the xaxis.<br>
 * @param datasets       An array of EventGroupDataset objects.
 */
public EventCoordinates(EventGroupDataset[] datasets)
{
  this.initDefaults();
  if (datasets.length > 0)
    this.setEventScaleMode(datasets[0].eventMode);
  else
    this.setEventScaleMode(1);
  this.autoScale(datasets);
} // constructor

/***
 * Creates the EventCoordinates object and auto scales the chart based on the submitted array of EventGroupDatasets.<br>
 * @param datasets              An array of EventGroupDataset objects.
 * @param evaxis                Which axis to apply the event transform to: 0 for the x axis, otherwise the y axis.
 */
public EventCoordinates(EventGroupDataset[] datasets, int evaxis)
{
  this.eventAxis = evaxis;
  this.initDefaults();
  if (datasets.length > 0)
    this.setEventScaleMode(datasets[0].eventMode);
  else
    this.setEventScaleMode(1);
  this.autoScale(datasets);
} // constructor

/***
 * Set the transform object associated with the chart x axis. The transform is an object that converts chart
 * coordinates into pixel coordinates, performs auto scaling and other mapping operations on the data values.<br>
 * @param xscale                1 for logarithmic, 0 for linear, any other value for an event scale.
 */
public void setEventXScaleTransform(int xscale)
{
  if (xscale == 1)
    xScale = new LogScale(1.0, 100.0);
  else
    if (xscale == 0)
      xScale = new LinearScale(0.0, 100.0);
    else
      xScale = new EventScale();
  // setXScale is given the object already stored in xScale, so the field and the registered scale
  // are the same instance.
  this.setXScale(xScale);
} // method

/***
 * Set the transform object associated with the chart y axis. The transform is an object that converts chart
 * coordinates into pixel coordinates, performs auto scaling and other mapping operations on the data values.<br>
 * @param yscale                1 for logarithmic, 0 for linear, any other value for an event scale.
 */
public void setEventYScaleTransform(int yscale)
{
  if (yscale == 1)
    yScale = new LogScale(1.0, 100.0);
  else
    if (yscale == 0)
      yScale = new LinearScale(0.0, 100.0);
    else
      yScale = new EventScale();
  this.setYScale(yScale);
} // method

/***
 * Set the transform objects associated with the chart x and y axes. The transforms is an object which converts chart
 * coordinates into pixel coordinates, performs auto scaling and other mapping operations on the data values.<br>
 * @param xscale                1 for logarithmic, 0 for linear, any other value for an event scale.
 * @param yscale                1 for logarithmic, 0 for linear, any other value for an event scale.
 */
public void setEventScaleTransforms(int xscale, int yscale)
{
  this.setEventXScaleTransform(xscale); // transforms
  this.setEventYScaleTransform(yscale);
} // method

/***
 * Get an instance of a compatible Axis drawing class associated with the Scale of the submitted axis.<br>
 * @param axis       0 for the x axis, otherwise the y axis.
 * @return           Returns a pointer to the new Axis drawing object.<br>
 */
@Override
public Axis getCompatibleAxis(int axis)
{
  Axis result;
  if (axis == 0)
    result = xScale.getCompatibleAxis();
  else
    result = yScale.getCompatibleAxis();
  // Binds the new axis back to these coordinates so it follows their scaling.
  result.setChartObjScale(this);
  result.setAxisType(axis);

  return (result);
}

/***
 * Rebuilds the combined event dataset and auto scales the chart using the scale transforms.<br>
 * @param nroundmodeX             Rounding mode for x axis.
 * @param nroundmodeY             Rounding mode for y axis.
 */
@Override
public void autoScale(int nroundmodeX, int nroundmodeY)
{
  // Must run first, so the EventScale's sourceDataset is the freshly combined data before the
  // auto-scale objects read this coordinate system.
  updateMegaDataset();
  AutoScale autoscalex = xScale.getCompatibleAutoScale();
  AutoScale autoscaley = yScale.getCompatibleAutoScale();
  autoscalex.setChartAutoScale(this, 0, nroundmodeX);
  autoscalex.theChartCoordinates = this;
  autoscalex.calcChartAutoScaleTransform();
  autoscaley.setChartAutoScale(this, 1, nroundmodeY);
  autoscalex.theChartCoordinates = this;
  autoscaley.calcChartAutoScaleTransform();
  // The argument order is xmin, ymin, xmax, ymax.
  setPhysScale(autoscalex.getFinalMin(), autoscaley.getFinalMin(), autoscalex.getFinalMax(), autoscaley.getFinalMax());
  autoscalex = null;
  autoscaley = null;
} // method

/***
 * Assembles all the EventSimpleDatasets in the container into one EventSimpleDataset and assigns
 * that EventSimpleDataset as the one used by the EventScale transform.
 */
public void updateMegaDataset()
{
// The first usable dataset is cloned and later ones are appended to that clone. Cloning keeps
// appendDataset from growing the caller's dataset. Datasets of any other kind are skipped.
EventSimpleDataset oldmegaset = megaDataset;
// assemble all the event datasets into one dataset
  for (int i = 0; i < eventDatasets.size(); i++)
    if (i == 0)
    {
      if (ChartSupport.isKindOf(eventDatasets.get(i), "EventSimpleDataset"))
        megaDataset = (EventSimpleDataset) ((EventSimpleDataset) eventDatasets.get(i)).clone();
      else
        if (ChartSupport.isKindOf(eventDatasets.get(i), "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) eventDatasets.get(i)).convertToEventSimpleDataset();
          megaDataset = (EventSimpleDataset) evs.clone();
        }
    }
    else
    {
      if (ChartSupport.isKindOf(eventDatasets.get(i), "EventSimpleDataset"))
        megaDataset.appendDataset((EventSimpleDataset) eventDatasets.get(i));
      else
        if (ChartSupport.isKindOf(eventDatasets.get(i), "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) eventDatasets.get(i)).convertToEventSimpleDataset();
          megaDataset.appendDataset(evs);
        }
    }

  // Copies the rebuilt data into the original object and keeps that object, so its identity never
  // changes. When eventDatasets is empty, megaDataset is still oldmegaset and this copies it onto
  // itself.
  oldmegaset.copy(megaDataset);
  megaDataset = oldmegaset;

  // The order matters. The starting value is set before repositioning, positions are assigned only
  // after sorting by ascending timestamp, and the X/Y arrays are refreshed from the repositioned
  // events last.
  if (this.autoSortEvents)
  {
    megaDataset.startingValue = autoScaleStartingValue;
    megaDataset.sortByTimeStamp(true);
    megaDataset.repositionBasedOnTimeStamp(timeStampResolution);
    megaDataset.updateDataArraysWithEventValues();
  }

// set the source dataset for the ChartEventScale object
  getEventScale(eventAxis).sourceDataset = megaDataset;
}

/***
 * Set up the coordinate space and scale transformation of the x-axis so that the provided
 * dataset spans the entire screen viewport.<br>
 * @param dataset             ChartDataset object.
 * @param nroundmodeX             Rounding mode for x axis.
 * @param nroundmodeY             Rounding mode for y axis.
 */
@Override
public void autoScale(ChartDataset dataset, int nroundmodeX, int nroundmodeY)
{
  this.eventDatasets.clear();
  eventDatasets.add(dataset);

  // build the combined event dataset from the submitted dataset
  if (ChartSupport.isKindOf(dataset, "EventSimpleDataset"))
    this.megaDataset = (EventSimpleDataset) ((EventSimpleDataset) dataset).clone();
  else
    if (ChartSupport.isKindOf(dataset, "EventGroupDataset"))
    {
      EventSimpleDataset evs = ((EventGroupDataset) dataset).convertToEventSimpleDataset();
      this.megaDataset = (EventSimpleDataset) evs.clone();
    }

  if (this.autoSortEvents)
  {
    this.megaDataset.startingValue = autoScaleStartingValue;
    this.megaDataset.sortByTimeStamp(true);
    this.megaDataset.repositionBasedOnTimeStamp(timeStampResolution);
    this.megaDataset.updateDataArraysWithEventValues();
    // Also refreshes the caller's dataset arrays from its own events, not from the sorted clone.
    updateDataArrayWithEventValues(dataset);
  }

  // With no points, the event axis spans 0 to minScaleRange and the value axis 0 to 100; with the
  // default 4.0, that is x 0..4 and y 0..100. One point is described below. Two or more points go
  // to calcAutoScale.
  if (dataset.numberDatapoints == 0)
  {
    if (eventAxis == 0)
      this.setCoordinateBounds(0.0, 0.0, minScaleRange, 100.0);
    else
      this.setCoordinateBounds(0.0, 0.0, 100.0, minScaleRange);
  }
  else
    if (dataset.numberDatapoints == 1)
    {
      // With one point, the event axis starts at its position and spans minScaleRange, and the
      // value axis runs from 0 to twice its first value. For example, position 1 and value 50 give
      // an event range of 1..5 and a value range of 0..100.
      if (eventAxis == 0)
        this.setCoordinateBounds(megaDataset.getXDataValue(0), 0.0, megaDataset.getXDataValue(0) + minScaleRange, megaDataset.getYDataValue(0, 0) * 2.0);
      else
        this.setCoordinateBounds(0.0, megaDataset.getXDataValue(0), megaDataset.getYDataValue(0, 0) * 2.0, megaDataset.getXDataValue(0) + minScaleRange);
    }
  else
    this.calcAutoScale(this.megaDataset, eventAxis, nroundmodeX, nroundmodeY);
  // getEventScale returns null when the scale on eventAxis is not an EventScale. This line
  // therefore requires an EventScale on that axis.
  getEventScale(eventAxis).sourceDataset = this.megaDataset;
}

/**
 * Always sorts megaDataset, whatever dataset is passed. The argument only has its own X/Y arrays
 * refreshed.
 */
public void sortEvents(ChartDataset dataset)
{
this.megaDataset.startingValue = this.autoScaleStartingValue;
  this.megaDataset.sortByTimeStamp(true);
  this.megaDataset.repositionBasedOnTimeStamp(this.timeStampResolution);
  this.megaDataset.updateDataArraysWithEventValues();
  updateDataArrayWithEventValues(dataset);
}

/***
 * Set up the coordinate space and scale transformation of the x-axis so that the provided
 * dataset spans the entire screen viewport.<br>
 * @param dataset           ChartDataset object or subclass.
 */
@Override
public void autoScale(ChartDataset dataset)
{
  this.eventDatasets.clear();
  this.eventDatasets.add(dataset);

// build the combined event dataset from the submitted dataset
  if (ChartSupport.isKindOf(dataset, "EventSimpleDataset"))
    this.megaDataset = (EventSimpleDataset) ((EventSimpleDataset) dataset).clone();
  else
    if (ChartSupport.isKindOf(dataset, "EventGroupDataset"))
    {
      EventSimpleDataset evs = ((EventGroupDataset) dataset).convertToEventSimpleDataset();
      this.megaDataset = (EventSimpleDataset) evs.clone();
    }
  else
    return;

  // Reached only for EventSimpleDataset or EventGroupDataset. Any other kind returned above, after
  // being stored in eventDatasets, with megaDataset left as it was. Without rounding arguments,
  // modes 1 and 2 are used below.
  if (this.autoSortEvents)
  {
    this.megaDataset.startingValue = autoScaleStartingValue;
    this.megaDataset.sortByTimeStamp(true);
    this.megaDataset.repositionBasedOnTimeStamp(timeStampResolution);
    this.megaDataset.updateDataArraysWithEventValues();
    updateDataArrayWithEventValues(dataset);
  }

  if (dataset.numberDatapoints == 0)
  {
    if (eventAxis == 0)
      this.setCoordinateBounds(0.0, 0.0, minScaleRange, 100.0);
    else
      this.setCoordinateBounds(0.0, 0.0, 100.0, minScaleRange);
  }
  else
    if (dataset.numberDatapoints == 1)
    {
      if (eventAxis == 0)
        this.setCoordinateBounds(megaDataset.getXDataValue(0), 0.0, megaDataset.getXDataValue(0) + minScaleRange, megaDataset.getYDataValue(0, 0) * 2.0);
      else
        this.setCoordinateBounds(0.0, megaDataset.getXDataValue(0), megaDataset.getYDataValue(0, 0) * 2.0, megaDataset.getXDataValue(0) + minScaleRange);
    }
  else
    this.calcAutoScale(this.megaDataset, eventAxis, 1, 2);
  getEventScale(eventAxis).sourceDataset = this.megaDataset;
}

/***
 * Set up the X and Y data arrays of each dataset based on the contents of its chartEvents array.
 */
public void updateDataArraysWithEventValues(ChartDataset[] datasets)
{
  for (int i = 0; i < datasets.length; i++)
   if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
   {
     EventSimpleDataset esd = (EventSimpleDataset) datasets[i];
     esd.updateDataArraysWithEventValues();
   }
   else
   {
     // Anything that is not an EventSimpleDataset is cast to EventGroupDataset. Every element must
     // be one of the two, or a ClassCastException is thrown.
     EventGroupDataset egd = (EventGroupDataset) datasets[i];
     egd.updateDataArraysWithEventValues();
   }
}

/***
 * Set up the X and Y data arrays of the dataset based on the contents of its chartEvents array, treating it
 * as an EventSimpleDataset or otherwise as an EventGroupDataset.
 */
public void updateDataArrayWithEventValues(ChartDataset dataset)
{
  if (ChartSupport.isKindOf(dataset, "EventSimpleDataset"))
  {
    EventSimpleDataset esd = (EventSimpleDataset) dataset;
    esd.updateDataArraysWithEventValues();
  }
  else
  {
    EventGroupDataset egd = (EventGroupDataset) dataset;
    egd.updateDataArraysWithEventValues();
  }
}


/***
 * Set up the coordinate space and scale transformation of the x-axis so that the provided
 * array of datasets spans the entire screen viewport.<br>
 * @param datasets        Dataset object or subclass.
 * @param nroundmodeX             Rounding mode for x axis.
 * @param nroundmodeY             Rounding mode for y axis.
 */
@Override
public void autoScale(ChartDataset[] datasets, int nroundmodeX, int nroundmodeY)
{
  this.eventDatasets.clear();
// assemble all the event datasets into one dataset
  for (int i = 0; i < datasets.length; i++)
  {
    this.eventDatasets.add(datasets[i]);
    if (i == 0)
    {
      if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
        this.megaDataset = (EventSimpleDataset) ((EventSimpleDataset) datasets[i]).clone();
      else
        if (ChartSupport.isKindOf(datasets[i], "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) datasets[i]).convertToEventSimpleDataset();
          this.megaDataset = (EventSimpleDataset) evs.clone();
        }
    }
    else
    {
      if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
        this.megaDataset.appendDataset((EventSimpleDataset) datasets[i]);
      else
        if (ChartSupport.isKindOf(datasets[i], "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) datasets[i]).convertToEventSimpleDataset();
          this.megaDataset.appendDataset(evs);
        }
    }
  }

  if (this.autoSortEvents)
  {
    this.megaDataset.startingValue = autoScaleStartingValue;
    this.megaDataset.sortByTimeStamp(true);
    this.megaDataset.repositionBasedOnTimeStamp(timeStampResolution);
    this.megaDataset.updateDataArraysWithEventValues();
    updateDataArraysWithEventValues(datasets);
  }
  // Unlike the single-dataset overloads, there is no special case for zero or one point here.
  // minScaleRange is still enforced inside calcAutoScale.
  calcAutoScale(this.megaDataset, eventAxis, nroundmodeX, nroundmodeY);
  getEventScale(eventAxis).sourceDataset = this.megaDataset;
}

/**
 * The combined dataset is local and never returned. datasets must be non-empty and start with an
 * event dataset, or megadataset is still null at the sort.
 */
public static void synchronizeEventData(ChartDataset[] datasets, int resolution)
{
EventSimpleDataset megadataset = null;
// assemble all the event datasets into one dataset
  for (int i = 0; i < datasets.length; i++)
  {
    if (i == 0)
    {
      if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
        megadataset = (EventSimpleDataset) ((EventSimpleDataset) datasets[i]).clone();
      else
        if (ChartSupport.isKindOf(datasets[i], "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) datasets[i]).convertToEventSimpleDataset();
          megadataset = (EventSimpleDataset) evs.clone();
        }
    }
    else
    {
      if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
        megadataset.appendDataset((EventSimpleDataset) datasets[i]);
      else
        if (ChartSupport.isKindOf(datasets[i], "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) datasets[i]).convertToEventSimpleDataset();
          megadataset.appendDataset(evs);
        }
    }
  }
  megadataset.sortByTimeStamp(true);
  megadataset.repositionBasedOnTimeStamp(resolution);
}

public static void synchronizeEventData(ChartDataset dataset, int resolution)
{
EventSimpleDataset megadataset = null;

  if (ChartSupport.isKindOf(dataset, "EventSimpleDataset"))
  {
    // Only the clone is sorted. The caller's dataset is then repositioned in its existing order.
    megadataset = (EventSimpleDataset) ((EventSimpleDataset) dataset).clone();
    megadataset.sortByTimeStamp(true);
    megadataset.repositionBasedOnTimeStamp(resolution);
    ((EventSimpleDataset) dataset).repositionBasedOnTimeStamp(resolution);
  }
  else
    if (ChartSupport.isKindOf(dataset, "EventGroupDataset"))
    {
      EventSimpleDataset evs = ((EventGroupDataset) dataset).convertToEventSimpleDataset();
      megadataset = (EventSimpleDataset) evs.clone();
      megadataset.sortByTimeStamp(true);
      megadataset.repositionBasedOnTimeStamp(resolution);
      ((EventGroupDataset) dataset).repositionBasedOnTimeStamp(resolution);
    }
}

  /***
  * Auto scales the y axis to the minimum and maximum event values within the visible x range.
  * @param roundmodeY             Rounding mode for the y axis.
  */
public void autoScaleValuesToVisibleData(int roundmodeY)
{
// scan dataset for minimum and maximum values in the visible x range and set up the y
// scale parameters based on the visible values

  AutoScale autoscaley = yScale.getCompatibleAutoScale();
  // Visibility is tested against the x scale range, so the events are expected to run along x. If
  // no event is visible, the range stays at the defaults 0 to 1.
  ChartEvent ev = null;
  double miny = 0.0;
  double maxy = 1.0;
  double vmin, vmax;
  vmin = 0.0;
  vmax = 1.0;
  boolean firsttime = true;

  for (int i = 0; i < this.megaDataset.numberDatapoints; i++)
  {
    ev = this.megaDataset.getEvent(i);
    if ((ev.position >= this.getStartX()) && (ev.position <= this.getStopX()))
    {
      // At least one group is read, even when autoScaleNumberGroups is 0. For example, visible
      // events with groups {3,7} and {2,5} give a range of 2 to 7.
      int maxindex =  Math.max(1, megaDataset.autoScaleNumberGroups);
      double[] nvarray = new double[maxindex];
      for (int j=0; j < maxindex; j++)
        nvarray[j] = ev.numericValues.getElement(j);

      vmax = ChartSupport.getMaximum(nvarray);
      vmin = ChartSupport.getMinimum(nvarray);
      if (firsttime)
      {
        maxy = vmax;
        miny = vmin;
        firsttime = false;
      }
      else
      {
        if (vmax > maxy)
          maxy = vmax;
        if (vmin < miny)
          miny = vmin;
      }
    }
  }
  autoscaley.setChartAutoScale(miny, maxy, 1, roundmodeY);
  autoscaley.calcChartAutoScaleInitialValues();


  // Only the y scale is changed; the x range the scan relied on is left untouched.
  setScaleStartY(autoscaley.getFinalMin());
  setScaleStopY(autoscaley.getFinalMax());
  autoscaley = null;
}

/***
 * Set up the coordinate space and scale transformation of the x-axis so that the provided
 * array of datasets spans the entire screen viewport.<br>
 * @param datasets      ChartDataset object or subclass.
 */
@Override
public void autoScale(ChartDataset[] datasets)
{
  this.eventDatasets.clear();
  // assemble all the event datasets into one dataset
  for (int i = 0; i < datasets.length; i++)
  {
    this.eventDatasets.add(datasets[i]);
    if (i == 0)
    {
      if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
        this.megaDataset = (EventSimpleDataset) ((EventSimpleDataset) datasets[i]).clone();
      else
        if (ChartSupport.isKindOf(datasets[i], "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) datasets[i]).convertToEventSimpleDataset();
          this.megaDataset = (EventSimpleDataset) evs.clone();
        }
    }
    else
    {
      if (ChartSupport.isKindOf(datasets[i], "EventSimpleDataset"))
        this.megaDataset.appendDataset((EventSimpleDataset) datasets[i]);
      else
        if (ChartSupport.isKindOf(datasets[i], "EventGroupDataset"))
        {
          EventSimpleDataset evs = ((EventGroupDataset) datasets[i]).convertToEventSimpleDataset();
          this.megaDataset.appendDataset(evs);
        }
    }
  }

  if (this.autoSortEvents)
  {
    this.megaDataset.startingValue = autoScaleStartingValue;
    this.megaDataset.sortByTimeStamp(true);
    this.megaDataset.repositionBasedOnTimeStamp(timeStampResolution);
    this.megaDataset.updateDataArraysWithEventValues();
    updateDataArraysWithEventValues(datasets);
  }

  calcAutoScale(this.megaDataset, eventAxis, 1, 2);
  getEventScale(eventAxis).sourceDataset = this.megaDataset;
}

/***
 * Sets up an axis on the screen to match the chart autoscaling.<br>
 * @param dataset         Must be a reference to an EventSimpleDataset (value must already be updated) or EventGroupDataset object.
 * @param eventaxis       0 for the x axis, otherwise the y axis.
 * @param nroundmodeX     Rounding mode for the x axis.
 * @param nroundmodeY     Rounding mode for the y axis.
 */
protected void calcAutoScale(ChartDataset dataset, int eventaxis, int nroundmodeX, int nroundmodeY)
{
  AutoScale autoscalex = xScale.getCompatibleAutoScale();
  AutoScale autoscaley = yScale.getCompatibleAutoScale();
  autoscalex.theChartCoordinates = this;
  autoscaley.theChartCoordinates = this;

  autoscalex.setChartAutoScale(dataset, 0, nroundmodeX);
  autoscalex.calcChartAutoScaleDataset();
  autoscaley.setChartAutoScale(dataset, 1, nroundmodeY);
  autoscaley.calcChartAutoScaleDataset();
  if (eventaxis == 0)
  {
    // The minScaleRange check below keeps the event range from collapsing. For example, a range of
    // 0..2 is stretched to 0..4.
    setPhysScale(autoscalex.getFinalMin() - this.autoScaleRoundDownAdjust, autoscaley.getFinalMin(), autoscalex.getFinalMax() + this.autoScaleRoundUpAdjust, autoscaley.getFinalMax());
    if (this.getScaleMaxX() - this.getScaleMinX() < this.minScaleRange)
      this.setScaleStopX(this.getScaleMinX() + this.minScaleRange);
  }
  else
  {
    // Here the x auto-scale was computed over the dataset's x values, which are the event
    // positions, so its result, with the round adjustments, goes to the y range. The y result goes
    // to the x range.
    setPhysScale(autoscaley.getFinalMin(), autoscalex.getFinalMin() - autoScaleRoundDownAdjust, autoscaley.getFinalMax(), autoscalex.getFinalMax() + this.autoScaleRoundUpAdjust);
    if (this.getScaleMaxY() - this.getScaleMinY() < this.minScaleRange)
      this.setScaleStopY(this.getScaleMinY() + this.minScaleRange);
  }

  autoscalex = null;
  autoscaley = null;
}

/***
 * Sets up an axis on the screen to match the x and y autoscaling.<br>
 * @param datasets          Array of ChartDataset objects or subclass.
 * @param eventaxis         0 for the x axis, otherwise the y axis.
 * @param nroundmodeX       Rounding mode for the x axis.
 * @param nroundmodeY       Rounding mode for the y axis.
 */
protected void calcAutoScale(ChartDataset[] datasets, int eventaxis, int nroundmodeX, int nroundmodeY)
{
  int numdatasets = datasets.length;
  AutoScale autoscalex = xScale.getCompatibleAutoScale();
  AutoScale autoscaley = yScale.getCompatibleAutoScale();
  autoscalex.theChartCoordinates = this;
  autoscaley.theChartCoordinates = this;

// scan datasets for maximum values for all x values and y values per group
  autoscalex.setChartAutoScale(datasets, 0, nroundmodeX);
  autoscalex.calcChartAutoScaleDatasets();
  autoscaley.setChartAutoScale(datasets, 1, nroundmodeY);
  autoscaley.calcChartAutoScaleDatasets();
  if (eventaxis == 0)
  {
    setPhysScale(autoscalex.getFinalMin() - this.autoScaleRoundDownAdjust, autoscaley.getFinalMin(), autoscalex.getFinalMax() + this.autoScaleRoundUpAdjust, autoscaley.getFinalMax());
    if (this.getScaleMaxX() - this.getScaleMinX() < this.minScaleRange)
      this.setScaleStopX(this.getScaleMinX() + this.minScaleRange);
  }
  else
  {
    setPhysScale(autoscaley.getFinalMin(), autoscalex.getFinalMin() - this.autoScaleRoundDownAdjust, autoscaley.getFinalMax(), autoscalex.getFinalMax() + this.autoScaleRoundUpAdjust);
    if (this.getScaleMaxY() - this.getScaleMinY() < this.minScaleRange)
      this.setScaleStopY(this.getScaleMinY() + this.minScaleRange);
  }

  autoscalex = null;
  autoscaley = null;
}


/**
 * Returns null when that axis does not hold an EventScale. The getTimeScaleStart and
 * getTimeScaleStop methods rely on a non-null result.
 */
public EventScale getEventScale(int axis)
{
  EventScale result = null;
  if (axis == 0)
  {
    ChartScale scaleobj = this.getXScale();
    if (ChartSupport.isKindOf(scaleobj, "EventScale"))
      result = (EventScale) this.getXScale();
  }
  else
  {
    ChartScale scaleobj = this.getYScale();
    if (ChartSupport.isKindOf(scaleobj, "EventScale"))
      result = (EventScale) this.getYScale();
  }
  return (result);
}


/**
 * Assumes megaDataset has at least one event. With none, the index is -1.
 */
public ChartEvent getLastEvent()
{
  return(this.megaDataset.chartEvents.getElement(this.megaDataset.chartEvents.length() - 1) );
}

public ChartEvent getFirstEvent()
{
  return(this.megaDataset.chartEvents.getElement(0) );
}

public EventSimpleDataset getMegaDataset()
{
  return (this.megaDataset);
}

/***
 * Set the time stamp resolution used when repositioning the events based on their time stamps.<br>
 * @param value       Time stamp resolution.
 */
public void setTimeStampResolution(int value)
{
this.timeStampResolution = value;
}

public int getTimeStampResolution()
{
  return (this.timeStampResolution);
}

/***
 * Sets the start of the event axis scale to the scale value of the given date.
 * @param start        Gregorian date value
 */
public void setTimeScaleStart(GregorianCalendar start)
{
  // Only the start of the event axis moves; the three other limits are passed back unchanged.
  double startev = megaDataset.convertDateToScale(start, 1);
  if (this.eventAxis == 0)
    this.setPhysScale(startev, this.getScaleStartY(), this.getScaleStopX(), this.getScaleStopY());
  else
    this.setPhysScale(this.getScaleStartX(), startev, this.getScaleStopX(), this.getScaleStopY());
}


/***
 * Sets the start of the given axis scale to the scale value of the given date.
 * @param axis         0 for the x axis, otherwise the y axis.
 * @param start        Gregorian date value
 */
public void setTimeScaleStart(int axis, GregorianCalendar start)
{
  double startev = megaDataset.convertDateToScale(start, 1);
  if (axis == 0)
    this.setPhysScale(startev, this.getScaleStartY(), this.getScaleStopX(), this.getScaleStopY());
  else
    this.setPhysScale(this.getScaleStartX(), startev, this.getScaleStopX(), this.getScaleStopY());
}


/***
 * Sets the stop of the given axis scale to the scale value of the given date.<br>
 * @param axis        0 for the x axis, otherwise the y axis.
 * @param stop        Gregorian date value
 */
public void setTimeScaleStop(int axis, GregorianCalendar stop)
{
  // Stop conversions use rounding mode 2 and start conversions use mode 1, in every overload.
  double stopev = megaDataset.convertDateToScale(stop, 2);
  if (axis == 0)
    this.setPhysScale(this.getScaleStartX(), this.getScaleStartY(), stopev, this.getScaleStopY());
  else
    this.setPhysScale(this.getScaleStartX(), this.getScaleStartY(), this.getScaleStopX(), stopev);
}

public void setTimeScaleStop(GregorianCalendar stop)
{
  double stopev = megaDataset.convertDateToScale(stop, 2);
  if (this.eventAxis == 0)
    this.setPhysScale(this.getScaleStartX(), this.getScaleStartY(), stopev, this.getScaleStopY());
  else
    this.setPhysScale(this.getScaleStartX(), this.getScaleStartY(), this.getScaleStopX(), stopev);
}


/***
 * Returns the date at the start of the event scale of the given axis.<br>
 * @param axis       0 for the x axis, otherwise the y axis.
 */
 public GregorianCalendar getTimeScaleStart(int axis)
 {
 EventScale timescale = this.getEventScale(axis);
 GregorianCalendar result = timescale.getScaleDateStart();
 return(result);
 }

/***
 * Returns the date at the stop of the event scale of the given axis.<br>
 * @param axis       0 for the x axis, otherwise the y axis.
 */
 public GregorianCalendar getTimeScaleStop(int axis)
 {
 EventScale timescale = this.getEventScale(axis);
 GregorianCalendar result = timescale.getScaleDateStop();
 return(result);
 }


/***
 * Returns the date at the start of the event axis scale.<br>
 */
 public GregorianCalendar getTimeScaleStart()
 {
 EventScale timescale = this.getEventScale(this.eventAxis);
 GregorianCalendar result = timescale.getScaleDateStart();
 return(result);
 }

/***
 * Returns the date at the stop of the event axis scale.<br>
 */
 public GregorianCalendar getTimeScaleStop()
 {
 EventScale timescale = this.getEventScale(this.eventAxis);
 GregorianCalendar result = timescale.getScaleDateStop();
 return(result);
 }


/***
 * Set the extra increase of the upper end of the event axis range, in raw scale units, applied when auto scaling.<br>
 * @param value       Value added to the auto scaled maximum.
 */
public void setAutoScaleRoundUpAdjust(double value)
{
autoScaleRoundUpAdjust = value;
}

public double getAutoScaleRoundUpAdjust()
{
  return (autoScaleRoundUpAdjust);
}


/***
 * Set the extra decrease of the lower end of the event axis range, in raw scale units, applied when auto scaling.<br>
 * @param value   Value subtracted from the auto scaled minimum.
 */
public void setAutoScaleRoundDownAdjust(double value)
{
autoScaleRoundDownAdjust = value;
}

public double getAutoScaleRoundDownAdjust()
{
  return (autoScaleRoundDownAdjust);
}


/***
 * Sets the starting value assigned to the combined event dataset before its events are sorted and
 * repositioned during auto scaling.<br>
 * @param value         Starting value.
 */
public void setAutoScaleStartingValue(double value)
{
autoScaleStartingValue = value;
}

public double getAutoScaleStartingValue()
{
  return (autoScaleStartingValue);
}

/***
 * Convert a date to a scale value.<br>
 * @param xdate    Date to find the scale x value for.
 * @param roundmode       Rounding mode.
 * @return                Returns the scale x value.
 */
public double convertDateToScale(GregorianCalendar xdate, int roundmode)
{
  // Uses the combined dataset, so it reflects the most recent auto-scale or updateMegaDataset
  // rather than any single source dataset.
  double result = megaDataset.convertDateToScale(xdate, roundmode);
  return (result);
}

/***
 * Convert a date to a scale value.<br>
 * @param xdate    Date to find the scale x value for.
 * @return                Returns the scale x value.
 */
public double convertDateToScale(GregorianCalendar xdate)
{
  double result = megaDataset.convertDateToScale(xdate, 0);
  return (result);
}

/***
 * Convert a scale value to a date.<br>
 * @param x               X value on the scale.
 * @param roundmode       Rounding mode.
 * @return                Returns the Gregorian date.
 */
public GregorianCalendar convertScaleToDate(double x, int roundmode)
{
  GregorianCalendar result = megaDataset.convertScaleToDate(x, roundmode);
  return (result);
}

/***
 * Convert a scale value to a date.<br>
 * @param x               X value on the scale.
 * @return                Returns the Gregorian date.
 */
public GregorianCalendar convertScaleToDate(double x)
{
  GregorianCalendar result = megaDataset.convertScaleToDate(x, 0);
  return (result);
}

/***
 * Returns the ChartEvent of the combined event dataset associated with a scale value.<br>
 * @param x               X value on the scale.
 * @param roundmode       Rounding mode.
 * @return                Returns the ChartEvent associated with the x location.
 */
public ChartEvent convertScaleToEvent(double x, int roundmode)
{
  ChartEvent result = null;
  result = megaDataset.convertScaleToEvent(x, roundmode);
  return (result);
}

/***
 * Returns the ChartEvent of the combined event dataset associated with a scale value.<br>
 * @param x               X value on the scale.
 * @return                Returns the ChartEvent associated with the x location.
 */
public ChartEvent convertScaleToEvent(double x)
{
  ChartEvent result = null;
  result = megaDataset.convertScaleToEvent(x, 0);
  return (result);
}

}
