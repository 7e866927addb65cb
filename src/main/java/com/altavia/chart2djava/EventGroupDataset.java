package com.altavia.chart2djava;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * A group dataset whose points are ChartEvents. Each event holds a position (the x value), a time
 * stamp and one numeric value per group. The event list and the x, y and valid arrays are kept
 * parallel, and the events are the source the arrays are rebuilt from.
 */
public class EventGroupDataset extends GroupDataset {

    protected EventArray chartEvents = new EventArray(); // events of the dataset

    protected double autoIncrementValue = 1.0;

    protected boolean autoIncrement = false;

    protected double startingValue = 0.0;

    protected int appendCount = 0; // number of times data was appended to dataset

    protected int eventMode = 1;

    /**
     * Sort the events by time stamp and renumber their positions.
     * 
     * @param ascending boolean ascending  =true then sort in ascending order otherwise sort in descending order.
     */
    public void sortByTimeStamp(boolean ascending) {
        DatasetSortClass[] datasetsort = new DatasetSortClass[numberDatapoints];
        int i = 0;
        int index = 0;

        BoolArray validdata = new BoolArray(numberDatapoints);
        EventArray eventdata = new EventArray(numberDatapoints);

        // The sort key is each event's numeric time stamp. Index i is kept so the original event
        // and its valid flag can be fetched after sorting.
        for (i = 0; i < numberDatapoints; i++)
            datasetsort[i] = new DatasetSortClass(i, getEvent(i).getNumericTimeStamp());

        Arrays.sort(datasetsort);

        // When descending, the ascending result is read backwards, so the sort itself runs only
        // once.
        for (i = 0; i < numberDatapoints; i++) {
            if (ascending)
                index = datasetsort[i].index;
            else
                index = datasetsort[numberDatapoints - i - 1].index;

            validdata.setElement(i, getValidData(index));
            eventdata.setElement(i, getEvent(index));
            // The event's position is renumbered to its new slot (0, 1, 2 ...). Any previous
            // positions are lost.
            eventdata.getElement(i).position = i;
        }

        validData.copy(validdata);
        chartEvents.copy(eventdata);
        // The x and y arrays are rebuilt from the reordered events, so the x values now equal the
        // new positions.
        updateDataArraysWithEventValues();

    }

    /**
     * The events and valid flags are passed to the new dataset as the arrays this dataset holds.
     */
    public EventSimpleDataset convertToEventSimpleDataset() {
        EventSimpleDataset result = new EventSimpleDataset(dataName, chartEvents.getElements(), validData.getElements());

        for (int i = 0; i < groupStrings.length(); i++)
            result.groupStrings.setElement(i, groupStrings.getElement(i));

        validData.setElements(validData.getElements());

        result.autoScaleNumberGroups = autoScaleNumberGroups;
        return result;
    }

    /**
     * Builds a simple dataset from one group only. Each event is rebuilt with just the value at
     * numericindex, and the matching group string becomes its only group string.
     */
    public EventSimpleDataset convertToEventSimpleDataset(int numericindex) {
        // Convert only data values with this numericvalues index, to a EventSimpleDataset
        ChartEvent[] ce = chartEvents.getElements();
        ChartEvent[] newce = new ChartEvent[ce.length];

        for (int i = 0; i < ce.length; i++)
            newce[i] = new ChartEvent(ce[i].eventTime, ce[i].position, ce[i].numericValues.getElement(numericindex));

        EventSimpleDataset result = new EventSimpleDataset(dataName, newce, validData.getElements());
        result.groupStrings.setElement(0, groupStrings.getElement(numericindex));
        result.xString = xString;

        result.autoScaleNumberGroups = autoScaleNumberGroups;
        return result;
    }

    /**
     * Assigns positions in list order. The first event gets startingValue, and the position grows
     * by 1 each time an event's time differs from the previous event's time. Example: truncated
     * times A, A, B, C give positions 0, 0, 1, 2 when startingValue is 0. The events should
     * already be sorted by time.
     */
    public void repositionBasedOnTimeStamp(int res) {
        double eventpos = startingValue;
        long lasttime = 0;
        long newtime = 0;
        final GregorianCalendar tc = new GregorianCalendar();

        for (int i = 0; i < numberDatapoints; i++) {
            final ChartEvent ev = chartEvents.getElement(i);

            newtime = (long)ev.getNumericTimeStamp();
            ChartCalendar.setCalendarMsecs(tc, newtime);

            // In every event mode except 12 and 2, the time is truncated to the resolution res
            // before comparison, so events in the same period share a position.
            if ((eventMode != 12) && (eventMode != 2))
                ChartCalendar.calendarTruncate(tc, res);

            newtime = ChartCalendar.getCalendarMsecs(tc);

            // The first event always keeps startingValue, whatever lasttime started as.
            if ((i != 0) && (newtime != lasttime))
                eventpos += 1.0;

            ev.position = eventpos;
            lasttime = newtime;
        }

    }

    /**
     * Merges clones of every dataset into one combined dataset, sorts it by time stamp and numbers
     * the positions, then writes each repositioned event back into the dataset it came from.
     * Events then share one position scale across all the datasets: equal truncated times get the
     * same position. The method expects at least one dataset.
     */
    public static void reorganizeEventPositionsBasedOnTimeStamp(EventGroupDataset datasets[], int res) {
        EventGroupDataset megadataset = null;
        EventGroupDataset esd = null;

        for (int i = 0; i < datasets.length; ++i) {
            // Work on a clone so that stamping dataset indices and merging never reorders or
            // resizes the caller's arrays before the write-back.
            esd = (EventGroupDataset)(datasets[i].clone());
            // Each event records its index within its own dataset, so the write-back can find its
            // slot after the merged dataset is sorted.
            esd.assignDatasetIndices();

            if (i == 0) {
                megadataset = (EventGroupDataset)(esd.clone());
                megadataset.appendCount = 0;
                for (int j = 0; j < megadataset.numberDatapoints; j++)
                    megadataset.getEvent(j).datasetNumber = 0;
            } else
                megadataset.appendDataset(esd);
        }

        // The positions must be sorted before repositioning: repositionBasedOnTimeStamp only
        // advances the position when the time differs from the previous event. Unsorted input
        // would give repeated times separate positions.
        megadataset.sortByTimeStamp(true);
        megadataset.repositionBasedOnTimeStamp(res);
        EventGroupDataset ds;

        for (int i = 0; i < megadataset.numberDatapoints; ++i) {
            final ChartEvent ev = megadataset.chartEvents.getElement(i);
            // datasetNumber is used as an index into the datasets argument. It only matches when
            // events were numbered by the append order above.
            ds = datasets[ev.datasetNumber];
            // setEvent stores ev itself, and ev may be shared with the merged dataset, so the new
            // position reaches the caller's event.
            ds.setEvent(ev.datasetIndex, ev);
        }

        for (int i = 0; i < datasets.length; ++i) {
            esd = datasets[i];
            // The x, y and valid arrays are rebuilt from the events, because only the event slots
            // were replaced above.
            esd.updateDataArraysWithEventValues();
        }

    }

    /**
     * Sort the events by event position.
     * 
     * @param ascending boolean ascending  =true then sort in ascending order otherwise sort in descending order.
     */
    public void sortByPosition(boolean ascending) {
        DatasetSortClass[] datasetsort = new DatasetSortClass[numberDatapoints];
        int i = 0;
        int index = 0;

        BoolArray validdata = new BoolArray(numberDatapoints);
        EventArray eventdata = new EventArray(numberDatapoints);

        // The sort key is the event position. Unlike sortByTimeStamp, positions are left
        // unchanged.
        for (i = 0; i < numberDatapoints; i++)
            datasetsort[i] = new DatasetSortClass(i, getEvent(i).position);

        Arrays.sort(datasetsort);

        for (i = 0; i < numberDatapoints; i++) {
            if (ascending)
                index = datasetsort[i].index;
            else
                index = datasetsort[numberDatapoints - i - 1].index;

            validdata.setElement(i, getValidData(index));
            eventdata.setElement(i, getEvent(index));

        }

        validData.copy(validdata);
        chartEvents.copy(eventdata);
        updateDataArraysWithEventValues();

    }

    /**
     * Detects common errors in the data for the GroupDataset.
     * GroupDataset-specific error numbers are 510.
     * 
     * @param nerror int representing the error to return if no error
             is detected.
     */
    @Override
    public int errorCheck(int nerror) {
        int result = 0;

        // When no error is reported so far and the group array is missing, error 510 is passed to
        // the base check.
        if ((nerror == 0) && (yGroupData == null))
            nerror = 510;

        result = super.errorCheck(nerror);

        return (result);
    }

    /**
    * Copies input argument.
    *
    * @param source  EventGroupDataset used for copy object.
    */
    public void copy(EventGroupDataset source) {
        // A null source is ignored. The event slots are copied by reference, so the copy shares
        // ChartEvent objects with the source.
        if (source != null) {
            super.copy(source);
            chartEvents = new EventArray(source.chartEvents.length());

            if (chartEvents.length > 0) {
                for (int i = 0; i < chartEvents.length(); i++)
                    chartEvents.setElement(i, source.chartEvents.getElement(i));
            }
            autoIncrementValue = source.autoIncrementValue;
            autoIncrement = source.autoIncrement;
            startingValue = source.startingValue;
            appendCount = source.appendCount;
            eventMode = source.eventMode;
        }

    }

    /**
    * Used to clone the EventGroupDataset.
    */
    @Override
    public Object clone() {
        // A clone shares its events with the original through copy, so changing one clone's event
        // positions affects both.
        EventGroupDataset result = new EventGroupDataset();
        result.copy(this);
        return result;
    }

    void assignDatasetIndices() {
        for (int i = 0; i < chartEvents.length; i++)
            chartEvents.getElement(i).datasetIndex = i;
    }

    /**
     * Initialize the arrays of the dataset for the given number of groups and data points.
     */
    @Override
    protected void initDatasetBase(String sname, int nrows, int ncols) {
        // The arrays are laid out as nrows groups by ncols points. The event list gets one slot
        // per point.
        initDefaults();
        numberDatapoints = ncols;
        numberGroups = nrows;
        autoScaleNumberGroups = numberGroups;
        dataName = sname;
        xData = new DoubleArray(numberDatapoints);
        yGroupData = new DoubleArray2D(numberGroups, numberDatapoints);
        groupStrings.resize(numberGroups);
        validData = new BoolArray(numberDatapoints);
        chartEvents = new EventArray(numberDatapoints);
    }

    /**
     * Set the chart object type.
     */
    private void initDefaults() {
        chartObjType = 1110;
    }

    /**
     * The result is indexed as [group][event], transposed from the events, which each hold all
     * their group values. Every event must have at least numberGroups values.
     */
    public double[][] getEventYValues(ChartEvent[] events) {
        double yvalues[][] = new double[numberGroups][events.length];

        for (int i = 0; i < events.length; i++)
            for (int j = 0; j < numberGroups; j++)
                yvalues[j][i] = events[i].numericValues.getElement(j);

        return yvalues;
    }

    /**
     * Same layout as the array version: [group][event].
     */
    public double[][] getEventYValues(EventArray events) {
        double yvalues[][] = new double[numberGroups][events.length()];

        for (int i = 0; i < (int)events.length(); i++)
            for (int j = 0; j < numberGroups; j++)
                yvalues[j][i] = events.getElement(i).numericValues.getElement(j);

        return yvalues;
    }

    public double[] getEventXValues(ChartEvent[] events) {
        double xvalues[] = new double[events.length];

        for (int i = 0; i < events.length; i++)
            xvalues[i] = events[i].position;

        return xvalues;
    }

    public double[] getEventXValues(EventArray events) {
        double xvalues[] = new double[events.length()];

        for (int i = 0; i < (int)events.length(); i++)
            xvalues[i] = events.getElement(i).position;

        return xvalues;
    }

    /**
     * Example: startingValue 10 and increment 2 give positions 10, 12, 14 ...
     */
    public void autoIncrementEventPositions() {
        double xpos = startingValue;

        for (int i = 0; i < numberDatapoints; i++) {
            chartEvents.getElement(i).position = xpos;
            xpos += autoIncrementValue;
        }

    }

    /**
     * The event list is the source of truth. The point count, the x values (positions) and the
     * group values are all rebuilt from it. A point is valid only when its position and its
     * event's numeric value are both good values.
     */
    public void updateDataArraysWithEventValues() {
        numberDatapoints = (int)chartEvents.length();
        final double xvalues[] = getEventXValues(chartEvents);

        xData.setElements(xvalues);
        xData.setLength(numberDatapoints);

        final double yvalues[][] = getEventYValues(chartEvents);

        yGroupData.setElements(yvalues);

        for (int i = 0; i < numberDatapoints; i++)
            setValidData(i, ChartSupport.bGoodValue(xvalues[i], chartEvents.getElement(i).getNumericValue()));

    }

    /**
     * Events are stored as given. Their positions are overwritten only when autoIncrement is set,
     * so the caller's events may be changed.
     */
    public void initializeData(ChartEvent[] evs) {
        numberDatapoints = evs.length;
        double xpos = startingValue;

        for (int i = 0; i < numberDatapoints; i++)
            chartEvents.setElement(i, evs[i]);

        if (autoIncrement)
            autoIncrementEventPositions();

        updateDataArraysWithEventValues();

    }

    /**
     * Initialize the data and number values for this object.
     *
     * @param sname      String identification name for data.
     * @param evs        ChartEvent array of the events.
     * @param numgroups  Number of groups.
     *
     */
    public void initDataset(String sname, ChartEvent[] evs, int numgroups) {
        xCoordinateType = 5;
        yCoordinateType = 0;

        initDatasetBase(sname, numgroups, evs.length);
        initializeData(evs);
    }

    /**
     * Initialize the Event Group Dataset.
     *
     * @param sname  String identification name for data.
     * @param evs    ChartEvent array of the events.
     * @param nrows  Number of rows in data array.
     * @param ncols  Number of columns in data array.
     *
     */
    public void initDataset(String sname, ChartEvent[] evs, int nrows, int ncols) {
        xCoordinateType = 5;
        yCoordinateType = 0;
        // Only the first min(events, ncols) points get array space, yet initializeData still
        // stores every event in evs.
        final int n = Math.min(evs.length, ncols);
        initDatasetBase(sname, nrows, n);

        initializeData(evs);
    }

    public EventGroupDataset(String sname, GregorianCalendar x[], double y[][]) {
        // x=event date, y = numeric group data

        final int columns = ChartSupport.getNumColumns(y);
        // Only as many events are built as there are both dates and columns.
        final int l = Math.min(x.length, columns);

        int ng = y.length;
        double yvalues[] = new double[ng];
        ChartEvent[] events = new ChartEvent[l];

        for (int j = 0; j < l; j++) {
            for (int i = 0; i < ng; i++)
                yvalues[i] = y[i][j];

            // The same yvalues buffer is reused for every event, so each event's values depend on
            // how ChartEvent takes them.
            events[j] = new ChartEvent(x[j], j, yvalues);
        }

        initDataset(sname, events, ng);
    }

    public EventGroupDataset(String sname, ChartEvent[] evs, int ngroups) {
        initDataset(sname, evs, ngroups);
    }

    public EventGroupDataset(String sname, ChartEvent[] evs, boolean valid[], int ngroups) {
        initDataset(sname, evs, ngroups);
        validData.setElements(valid);
    }

    public EventGroupDataset(String sname, ChartEvent[] evs, boolean valid[], int nrows, int ncols) {
        final int n = Math.min(evs.length, ncols);
        initDatasetBase(sname, nrows, n);
        initializeData(evs);

        validData.setElements(valid);
    }

    public EventGroupDataset(String sname, int n) {
        initDatasetBase(sname, n, 0);
    }

    public EventGroupDataset(CSV csv, String filename, int rowskip, int columnskip) {
        readEventGroupDataset(csv, filename, rowskip, columnskip);
    }

    public EventGroupDataset() {
        initDefaults();
    }

    public void setEventValue(int index, ChartEvent ev) {
        // Indices past the event list are ignored silently.
        if (index < (int)chartEvents.length()) {
            chartEvents.setElement(index, ev);
            final double[] yvalues = ev.getNumericValues().getElements();
            yGroupData.setColumn(index, yvalues);
        }
    }

    /**
     * Appends copies of the slots of ds after the existing points and grows every parallel array
     * first. Each appended event is shared, not copied, and its datasetNumber is changed to the
     * new append count. The return value is the new point count.
     */
    public int appendDataset(EventGroupDataset ds) {
        final int oldpnts = numberDatapoints;
        final int appendpnts = ds.numberDatapoints;
        int newnpnts = numberDatapoints + ds.numberDatapoints;

        // The arrays are resized before writing, because setEvent writes at indices past the old
        // length.
        resize(newnpnts);
        ChartEvent ev = null;

        // The count is incremented before the loop, so the first append stamps 1, the second 2,
        // and so on.
        appendCount++;

        for (int i = 0; i < appendpnts; i++) {
            ev = ds.getEvent(i);
            ev.datasetNumber = appendCount;
            setEvent(i + oldpnts, ev);
            setValidData(i + oldpnts, ds.getValidData(i));
        }

        return numberDatapoints;
    }

    public int addEvent(ChartEvent ev) {
        return addEvent(ev, true);
    }

    /**
     * When autoincrement is true, the new position is the last event's position plus
     * autoIncrementValue, or startingValue for the first event. Example: last position 4.0 and
     * increment 1.0 give 5.0. The event, the x array, the group column and the valid flag are
     * appended together to keep the arrays parallel.
     */
    public int addEvent(ChartEvent ev, boolean autoincrement) {
        // The event's datasetIndex is its index in the event list before the add.
        ev.datasetIndex = (int)chartEvents.length();

        if (autoincrement) {
            if ((int)chartEvents.length() == 0)
                ev.position = startingValue;
            else
                ev.position = chartEvents.getElement((int)chartEvents.length() - 1).position + autoIncrementValue;
        }

        chartEvents.add(ev);

        numberDatapoints = xData.add(ev.position);
        yGroupData.addColumn(ev.numericValues);
        validData.add(true);
        return numberDatapoints;
    }

    /**
     * Empties the events and the x, y and valid arrays and resets the clip state.
     */
    public void ResetBuffer() {
        numberDatapoints = 0;
        chartEvents.reset();
        validData.resize(0);
        xData.clear();
        yGroupData.clear();
        lastFastClipStartIndex = 0;
        lastFastClipStopIndex = 0;
        initialCondition = true;

    }

    /**
     * Set the current number of data points of the dataset.
     * The x data, event, group data and valid data arrays are all resized to n.
     *
     * @param n int representing the new number of data values.
     */
    @Override
    public void resize(int n) {
        // All four parallel arrays are resized together. The point count is taken from the x
        // array's result.
        numberDatapoints = xData.resize(n);
        chartEvents.resize(n);
        yGroupData.resizeNumColumns(n);
        validData.resize(n);
    }

    public int insertEvent(ChartEvent ev, int insertpoint) {
        numberDatapoints = xData.insert(insertpoint, ev.position);
        chartEvents.insert(insertpoint, ev);
        yGroupData.insertColumn(insertpoint, ev.numericValues);
        validData.insert(insertpoint, true);
        return numberDatapoints;
    }

    public int deleteEvent(int deletepoint) {
        numberDatapoints = xData.delete(deletepoint);
        chartEvents.delete(deletepoint);
        yGroupData.deleteColumn(deletepoint);
        validData.delete(deletepoint);
        return numberDatapoints;
    }

    /**
     * Keeps the x array, the event list and the y group column in step for one slot. The valid
     * flag is not touched.
     */
    public void setEvent(int index, ChartEvent ev) {
        xData.setElement(index, ev.position);
        chartEvents.setElement(index, ev);
        yGroupData.setColumn(index, ev.numericValues);
    }

    /**
     * An out-of-range index returns a new empty event instead of throwing. Callers get a blank
     * event, not one from the dataset.
     */
    public ChartEvent getEvent(int index) {
        ChartEvent ev = new ChartEvent();

        if ((index >= 0) && (index < numberDatapoints))
            ev = chartEvents.getElement(index);

        return ev;
    }

    @Override
    public int deleteGroup(int deletegroup) {
        numberGroups = yGroupData.deleteRow(deletegroup);
        autoScaleNumberGroups = Math.min(autoScaleNumberGroups, numberGroups);
        return numberGroups;
    }

    /**
    * Sets an element of the internal y Data Array.
    *
    * @param ngroup int representing the group index.
    * @param index int representing the index into the data array.
    * @param y  The new Y value.
    */
    @Override
    public void setYGroupDataValue(int ngroup, int index, double y) {
        // Each setter writes both the y group array and the matching event value, so that a later
        // updateDataArraysWithEventValues keeps the change.
        yGroupData.setElement(ngroup, index, y);
        chartEvents.getElement(index).numericValues.setElement(ngroup, y);
    }

    /**
    *  Returns an element of the internal group Y Data Array.
    *
    *  @param ngroup int representing the group index
    *  @param index int representing the index of the desired element.
    */
    @Override
    public double getYGroupDataValue(int ngroup, int index) {
        double result = yGroupData.getElement(ngroup, index);
        return result;
    }

    @Override
    public void setYDataValue(int ngroup, int index, double y) {
        setYGroupDataValue(ngroup, index, y);
    }

    @Override
    public double getYDataValue(int ngroup, int index) {
        return getYGroupDataValue(ngroup, index);
    }

    /**
    *  Returns the x-y data point as a ChartPoint2D object.
    *
    *  @param ngroup int representing the group index
    *  @param index int representing the index of the desired element.
    */
    @Override
    public ChartPoint2D getDataPoint(int ngroup, int index) {
        ChartPoint2D p = new ChartPoint2D(0.0, 0.0);
        p.setLocation(xData.getElement(index), yGroupData.getElement(ngroup, index));
        return p;
    }

    @Override
    public void setGroupDataColumn(double x, double[] y, int ncolumn) {
        xData.setElement(ncolumn, x);
        yGroupData.setColumn(ncolumn, y);
        chartEvents.getElement(ncolumn).numericValues.setElements(y);

    }

    @Override
    public void setGroupDataColumn(double[] y, int ncolumn) {
        yGroupData.setColumn(ncolumn, y);
        chartEvents.getElement(ncolumn).numericValues.setElements(y);
    }

    @Override
    public void setGroupDataRow(double[] y, int nrow) {
        yGroupData.setRow(nrow, y);

        // y must hold at least numberDatapoints values.
        for (int i = 0; i < numberDatapoints; i++)
            chartEvents.getElement(i).numericValues.setElement(nrow, y[i]);

    }

    /**
    * Set the indicated group data array element.
    *
    * @param y double representing data element.
    * @param nrow int representing the row index.
    * @param ncolumn int representing the column index.
    */
    @Override
    public void setGroupDataElement(double y, int nrow, int ncolumn) {
        yGroupData.setElement(nrow, ncolumn, y);
        chartEvents.getElement(ncolumn).numericValues.setElement(nrow, y);

    }

    /**
    * Set all the GroupDataset arrays from the input array.
    *
    * @param ygroup double[][] representing the new data arrays.
    */
    @Override
    public void setGroupData(double ygroup[][]) {
        int columns = ChartSupport.getNumColumns(ygroup);

        yGroupData.setElements(ygroup);

        // ygroup rows are groups and columns are events. The event at each column must already
        // exist.
        for (int i = 0; i < ygroup.length; i++)
            for (int j = 0; j < columns; j++) {
                chartEvents.getElement(j).numericValues.setElement(i, ygroup[i][j]);
                yGroupData.setElement(i, j, ygroup[i][j]);
            }

    }

    /**
    * Return date corresponding to scale value
    *
    * @param x double         input scale value
    *
    * @return java.util.GregorianCalendar
    */
    public GregorianCalendar convertScaleToDate(double x, int roundmode) {
        ChartEvent result = EventSimpleDataset.convertScaleToDateEvent(x, chartEvents.getElements(), roundmode);
        return result.getTimeStamp();
    }

    /**
    * Return scale value for event with date nearest to or equal to input date
    *
    * @param xdate java.util.GregorianCalendar  input date/time value
    *
    * @return double
    */
    public double convertDateToScale(GregorianCalendar xdate, int roundmode) {
        ChartEvent revent = EventSimpleDataset.convertDateToScaleEvent(xdate, chartEvents.getElements(), roundmode);
        return revent.position;
    }

    public ChartEvent convertScaleToEvent(double x, int roundmode) {
        ChartEvent result = null;
        result = (EventSimpleDataset.convertScaleToDateEvent(x, chartEvents.getElements(), roundmode));
        return result;
    }

    public double convertScaleToEventValue(double x, int roundmode) {
        ChartEvent result = EventSimpleDataset.convertScaleToDateEvent(x, chartEvents.getElements(), roundmode);
        return result.getNumericTimeStamp();
    }

    double ConvertEventValueToScale(double value, int roundmode) {
        ChartEvent result = EventSimpleDataset.convertEventValueToScaleEvent(value, chartEvents.getElements(), roundmode);
        return (result.position);
    }

    /**
    * Returns the minimum of the dataset for an axis.
    *
    * @param naxis  Caller must specify:
             naxis=0 for X axis
             otherwise the group data
    *
    * @return double
    */
    public double GetDatasetMin(int naxis) {
        double result = 0.0;

        if (naxis == 0)
            result = ChartSupport.getMinimum(xData, validData);
        else
            result = getGroupDatasetMin(naxis);

        return result;
    }

    /**
     * Returns the maximum of the dataset for an axis.
     *
     * @param naxis naxis=0 for X axis, otherwise the group data
     *
     * @return double
     */
    @Override
    public double getDatasetMax(int naxis) {
        double result = 0.0;

        if (naxis == 0)
            result = ChartSupport.getMaximum(xData, validData);
        else
            result = getGroupDatasetMax(naxis);

        return result;
    }

    /**
    * Write a EventGroupDataset to a data file, one event per line.
    *
    * @param filename   String representing the disk file to write the data to.
    *
    *
    */
    public void writeEventGroupDataset(String filename) {
        CSV csv = new CSV();
        writeEventGroupDataset(csv, filename, false);
    }

    /**
    * Write a EventGroupDataset to a data file, one event per line.
    *
    * @param csv CSV object.
    * @param filename   String representing the disk file to write the data to.
    *
    */
    public void writeEventSimpleDataset(CSV csv, String filename) {
        writeEventGroupDataset(csv, filename, false);
    }

    /**
    * Write a single event to a data file.
    *
    * @param csv CSV object.
    * @param writer PrintWriter object.
    * @param ev ChartEvent to write.
    *
    *
    */
    void writeEvent(CSV csv, PrintWriter writer, ChartEvent ev) {
        // The field order must match readEvent exactly.
        csv.write(writer, ev.description);
        csv.write(writer, ev.shortDescription);
        csv.write(writer, ev.axisLabel);
        csv.write(writer, ev.toolTip);
        csv.writeDouble(writer, ev.position);
        csv.writeTime(writer, ev.getTimeStamp());
        csv.writeDouble(writer, ev.getNumericTimeStamp());
        csv.writeLong(writer, ev.numericValueIndex);

        for (int i = 0; i < ev.numericValues.length; i++)
            csv.writeDouble(writer, ev.numericValues.getElement(i));

    }

    /**
     * Read a single event from a data file.
     *
     * @param csv  CSV object.
     * @param reader Reader to read the data from.
     * @param numgroups  int representing the number of numeric values of the event.
     *
     */
    ChartEvent readEvent(CSV csv, Reader reader, int numgroups) {
        // Fields are read in the same order writeEvent writes them: 4 strings, position, time,
        // numeric time, value index, then numgroups values. A read failure returns the event
        // partly filled.
        ChartEvent ev = new ChartEvent();

        try {
            ev.description = csv.read(reader);
            ev.shortDescription = csv.read(reader);
            ev.axisLabel = csv.read(reader);
            ev.toolTip = csv.read(reader);
            ev.position = csv.readDouble(reader);
            ev.setTimeStamp(csv.readTime(reader));
            ev.setNumericTimeStamp(csv.readDouble(reader));
            ev.numericValueIndex = (int)csv.readLong(reader);

            ev.numericValues.resize(numgroups);

            for (int i = 0; i < numgroups; i++)
                ev.numericValues.setElement(i, csv.readDouble(reader));

        } catch (EOFException e) {
        } catch (IOException e) {
        }

        return ev;
    }

    /**
    * Write a EventGroupDataset to a data file, one event per line.
    *
    * @param csv CSV object.
    * @param filename   String representing the disk file to write the data to.
    * @param append boolean if true, then append to end of file, otherwise create a new file.
    *
    */
    public void writeEventGroupDataset(CSV csv, String filename, boolean append) {
        PrintWriter pWriter = null;
        // Only the first numberDatapoints events are written, one per line.
        final int nnumpnts = getNumberDatapoints();
        validData.getElements();

        try {
            pWriter = new PrintWriter(new FileWriter(filename, append));
        } catch (IOException e) {
            errorCheck(801);
        }

        // If the file cannot be opened, the error is recorded and nothing is written.
        if (pWriter == null)
            return;

        for (int i = 0; i < nnumpnts; i++) {
            writeEvent(csv, pWriter, chartEvents.getElement(i));
            csv.writeln(pWriter);
        }

        pWriter.close();
    }

    /**
    * Read a EventGroupDataset from a data file,.
    *
    * @param filename   String representing the disk file to read the data from.
    *
    */
    public void readEventGroupDataset(String filename) {
        CSV csv = new CSV();
        readEventGroupDataset(csv, filename, 0, 0);
    }

    /**
    * Read a EventGroupDataset from a time group data file,.
    *
    * @param filename   String representing the disk file to read the data from.
    *
    */
    public void readTimeEventGroupDataset(String filename) {
        readTimeEventGroupDataset(filename, 0, 0);
    }

    /**
    * Read a EventGroupDataset from a time group data file,.
    *
    * @param filename   String representing the disk file to read the data from.
    * @param rowskip int representing the number of rows to skip when reading the table into the program.
    * @param columnskip int representing the number of columns to skip when reading the table into the program.
    *
    */
    public void readTimeEventGroupDataset(String filename, int rowskip, int columnskip) {
        TimeGroupDataset ds = new TimeGroupDataset();
        ds.readTimeGroupDataset(new CSV(), filename, rowskip, columnskip);

        ChartEvent ev = null;
        ChartEvent[] eventarray = new ChartEvent[ds.numberDatapoints];

        for (int i = 0; i < ds.numberDatapoints; i++) {
            // Each time-group column becomes one event, with its position set to its column index.
            final GregorianCalendar cal = ds.getTimeXDataValue(i);
            final double[] values = ds.getGroupDataColumn(i);
            ev = new ChartEvent(cal, i, values);
            eventarray[i] = ev;
        }

        initDataset(filename, eventarray, ds.numberGroups);
    }

    /**
    * Read a EventGroupDataset from a time group data resource,.
    *
    * @param csv CSV object.
    * @param file   BufferedReader to read the data from.
    * @param rowskip int representing the number of rows to skip when reading the table into the program.
    * @param columnskip int representing the number of columns to skip when reading the table into the program.
    *
    */
    public void readTimeEventGroupDatasetAsResource(CSV csv, BufferedReader file, int rowskip, int columnskip) {
        TimeGroupDataset ds = new TimeGroupDataset();
        ds.readTimeGroupDatasetAsResource(csv, file, rowskip, columnskip);

        ChartEvent ev = null;
        ChartEvent[] eventarray = new ChartEvent[ds.numberDatapoints];

        for (int i = 0; i < ds.numberDatapoints; i++) {
            final GregorianCalendar cal = ds.getTimeXDataValue(i);
            final double[] values = ds.getGroupDataColumn(i);
            ev = new ChartEvent(cal, i, values);
            eventarray[i] = ev;
        }

        initDataset(file.toString(), eventarray, ds.numberGroups);
    }

    /**
    * Read a EventGroupDataset from a time group data resource,.
    *
    * @param file   BufferedReader to read the data from.
    *
    */
    public void readTimeEventGroupDatasetAsResource(BufferedReader file) {
        TimeGroupDataset ds = new TimeGroupDataset();
        ds.readTimeGroupDatasetAsResource(new CSV(), file, 0, 0);

        ChartEvent ev = null;
        ChartEvent[] eventarray = new ChartEvent[ds.numberDatapoints];

        for (int i = 0; i < ds.numberDatapoints; i++) {
            final GregorianCalendar cal = ds.getTimeXDataValue(i);
            final double[] values = ds.getGroupDataColumn(i);
            ev = new ChartEvent(cal, i, values);
            eventarray[i] = ev;
        }

        initDataset(file.toString(), eventarray, ds.numberGroups);
    }

    /**
    * Read a EventGroupDataset from a data file,.
    *
    * @param csv CSV object.
    * @param filename   String representing the disk file to read the data from.
    * @param rowskip int representing the number of rows to skip when reading the table into the program.
    * @param columnskip int representing the number of columns to skip when reading the table into the program.
    *
    */
    public void readEventGroupDataset(CSV csv, String filename, int rowskip, int columnskip) {
        Reader pReader = null;
        ChartEvent ev = null;

        try {
            pReader = new FileReader(filename);
        } catch (IOException e) {
            errorCheck(801);
            return;
        }

        // The file is scanned once to count columns and rows, then reopened to read from the
        // start. The first 8 columns after columnskip are fixed event fields, and the rest are
        // group values. Example: 11 columns with columnskip 0 give 3 groups.
        int ncols = csv.getFileNumColumns(pReader) - columnskip;
        // the first 8 columns hold the fixed event fields
        int ngroups = ncols - 8;
        int nrows = csv.getFileNumRows(pReader) + 1 - rowskip;

        ChartEvent[] cedata = new ChartEvent[0];

        // When the orientation is not 1, nothing is read and the dataset is initialised with an
        // empty array.
        if (csv.getOrientation() == 1) {
            // A file needs at least one group column (9 columns) and one data row, or it is
            // rejected.
            if ((ncols < 9) || (nrows < 1)) {
                errorCheck(540);
                return;
            }

            cedata = new ChartEvent[nrows];
        }

        try {
            pReader.close();
        } catch (IOException e) {
            errorCheck(804);
        }

        try {
            pReader = new FileReader(filename);
        } catch (IOException e) {
            errorCheck(801);
        }

        try {

            if (csv.getOrientation() == 1) {

                // Rows given by rowskip are skipped before reading. In each data row, columnskip
                // fields are dropped before the event fields.
                for (int i = 0; i < rowskip; i++)
                    csv.readln(pReader);

                for (int i = 0; i < nrows; i++) {

                    for (int j = 0; j < columnskip; j++)
                        csv.read(pReader);

                    ev = readEvent(csv, pReader, ngroups);
                    cedata[i] = ev;
                    csv.readln(pReader);
                }
            }
        } catch (EOFException e) {
        } catch (IOException e) {
            errorCheck(803);
        }

        initDataset(filename, cedata, ngroups);
        try {
            pReader.close();
        } catch (IOException e) {
            errorCheck(804);
        }

    }

    /**
    * Read a EventGroupDataset from a resource,.
    *
    * @param csv CSV object.
    * @param pReader   BufferedReader to read the data from.
    * @param rowskip int representing the number of rows to skip when reading the table into the program.
    * @param columnskip int representing the number of columns to skip when reading the table into the program.
    *
    */
    public void readEventGroupDatasetAsResource(CSV csv, BufferedReader pReader, int rowskip, int columnskip) {
        if (pReader == null)
            return;

        ChartEvent ev = null;

        try {
            // The reader is marked so it can be reset after the counting pass. The counting pass
            // must read no further than markLookaheadLimit, or the reset fails.
            pReader.mark(markLookaheadLimit);
        } catch (IOException e) {
            errorCheck(803);
        }

        int ncols = csv.getFileNumColumns(pReader) - columnskip;
        // the first 8 columns hold the fixed event fields
        int ngroups = ncols - 8;
        int nrows = csv.getFileNumRows(pReader) + 1 - rowskip;

        ChartEvent[] cedata = new ChartEvent[1];

        if (csv.getOrientation() == 1) {
            if ((ncols < 9) || (nrows < 1)) {
                errorCheck(540);
                return;
            }

            cedata = new ChartEvent[nrows];
        }

        try {
            pReader.reset();
        } catch (IOException e) {
            errorCheck(804);
        }

        try {

            if (csv.getOrientation() == 1) {

                for (int i = 0; i < rowskip; i++)
                    csv.readln(pReader);

                for (int i = 0; i < nrows; i++) {

                    for (int j = 0; j < columnskip; j++)
                        csv.read(pReader);

                    ev = readEvent(csv, pReader, ngroups);
                    cedata[i] = ev;
                    csv.readln(pReader);
                }
            }
        } catch (EOFException e) {
        } catch (IOException e) {
            errorCheck(803);
        }

        initDataset(pReader.toString(), cedata, ngroups);

        try {
            pReader.close();
        } catch (IOException e) {
            errorCheck(804);
        }

    }

    public EventArray getChartEvents() {
        return chartEvents;
    }

    public void setAutoIncrementValue(double value) {
        autoIncrementValue = value;
    }

    public double getAutoIncrementValue() {
        return autoIncrementValue;
    }

    public void setAutoIncrement(boolean value) {
        autoIncrement = value;
    }

    public boolean getAutoIncrement() {
        return autoIncrement;
    }

    public void setStartingValue(double value) {
        startingValue = value;
    }

    public double getStartingValue() {
        return startingValue;
    }

    public int getAppendCount() {
        return appendCount;
    }

    public ChartEvent getFirstEvent() {
        return chartEvents.getElement(0);
    }

    /**
     * Throws or misbehaves on an empty event list. The code does no length check.
     */
    public ChartEvent getLastEvent() {
        return chartEvents.getElement((int)chartEvents.length() - 1);
    }

    public void setEventMode(int value) {
        eventMode = value;
    }

    public int getEventMode() {
        return eventMode;
    }

    public GregorianCalendar getTimeXDataValue(int index) {
        GregorianCalendar result;

        // A new calendar is returned for an index out of range or for another x coordinate type.
        if ((index < numberDatapoints) && (xCoordinateType == 5))
            result = chartEvents.getElement(index).getTimeStamp();
        else
            result = new GregorianCalendar();

        return result;
    }

}
