package com.altavia.spcchartjava;

import com.altavia.chart2djava.CSV;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Holds one chart's sample records as parallel per-record arrays (time stamps, group numbers,
 * notes, subgroup counts, alarm flags, forcing records) plus value records indexed by item; every
 * add appends one entry to each, and currentNumberRecords counts the records.
 */
public class SPCControlChartData extends ChartObj
{
    // removes the sample record at the given index from every per-record array
    public int deleteSampleRecord(int deletepoint)
    {
        // A negative index deletes nothing but still returns the index of the last record.
        if (deletepoint >= 0)
        {
            timeStampValues.delete(deletepoint);
            groupNumberValues.delete(deletepoint);
            notesString.delete(deletepoint);
            axisUserDefinedStrings.delete(deletepoint);
            numberSamplesPerSubgroup.delete(deletepoint);
            primaryControlLimitAlarms.delete(deletepoint);
            secondaryControlLimitAlarms.delete(deletepoint);
            thirdControlLimitAlarms.delete(deletepoint);
            int numsamples = sampleSubgroupSize;
            // Only the first sampleSubgroupSize sampled value records are visited, not
            // sampledValues.size().
            for (int j = 0; j < numsamples; j++)
            {
                SPCSampledValueRecord sv = sampledValues.get(j);
                sv.delete();
            }
            for (int j = 0; j < calculatedValues.size(); j++)
            {
                SPCCalculatedValueRecord cv = calculatedValues.get(j);
                cv.delete();
            }
            for (int j = 0; j < controlLimitValues.size(); j++)
            {
                SPCControlLimitRecord cl = controlLimitValues.get(j);
                cl.delete();
            }
            for (int j = 0; j < processCapabilityValues.size(); j++)
            {
                SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
                pc.delete();
            }
            // Limits are recomputed from the remaining data; null means no caller-supplied limits.
            calculateControlLimits(null);
            currentNumberRecords--;
        }
        // The index of the last remaining record, or -1 once the chart is empty.
        return (currentNumberRecords - 1);
    }

    public int addAxisUserDefinedString(String logstring)
    {
        axisUserDefinedStrings.add(logstring);
        return axisUserDefinedStrings.length();
    }

    public int setAxisUserDefinedString(int index, String logstring)
    {
        // An index equal to the length appends; any other out-of-range index is ignored. The new
        // length is returned either way.
        if (index == axisUserDefinedStrings.length())
            axisUserDefinedStrings.add(logstring);
        else if (index >= 0 && index < axisUserDefinedStrings.length())
            axisUserDefinedStrings.setElement(index, logstring);
        return axisUserDefinedStrings.length();
    }

    public String getAxisUserDefinedString(int index)
    {
        String result = "";
        // Out-of-range indices give an empty string instead of failing.
        if (index >= 0 && index < axisUserDefinedStrings.length())
            result = axisUserDefinedStrings.getElement(index);
        return result;
    }

    public void addForcedControlLimitValues(int chart1)
    {
        controlLimitForcingValues.add(new SPCChartForceAlarm(chart1));
    }

    public void addForcedControlLimitValues()
    {
        controlLimitForcingValues.add(new SPCChartForceAlarm());
    }

    // chartnum selects the primary (0), secondary (1) or third (2) alarm array
    void forceLimitAlarm(int chartnum, int index, int forcingvalue)
    {
        // Any chartnum other than 1 or 2 falls back to the primary alarm array.
        IntArray limitalarms = primaryControlLimitAlarms;
        if (chartnum == 1)
            limitalarms = secondaryControlLimitAlarms;
        else if (chartnum == 2)
            limitalarms = thirdControlLimitAlarms;
        limitalarms.getElement(index);
        controlLimitForcingValues.get(index).setForceAlarm(chartnum, forcingvalue);
        // The alarm code is 1 + chartnum * 3 for forcing value 2 and 2 + chartnum * 3 for value 3;
        // for example, chartnum 1 gives 4 and 5, and chartnum 2 gives 7 and 8.
        if (forcingvalue == 2)
            limitalarms.setElement(index, 1 + chartnum * 3);
        else if (forcingvalue == 3)
            limitalarms.setElement(index, 2 + chartnum * 3);
        else if (forcingvalue == 1)
            limitalarms.setElement(index, 0);
    }

    public void setForcedControlLimitValues(int chartnum, int forcingvalue)
    {
        // Targets the last forcing record, which is the one the latest addNewSampleRecord
        // appended, so call this after adding the record.
        int index = controlLimitForcingValues.size() - 1;
        forceLimitAlarm(chartnum, index, forcingvalue);
    }

    public void setForcedControlLimitValues(int forcingvalue)
    {
        int index = controlLimitForcingValues.size() - 1;
        forceLimitAlarm(0, index, forcingvalue);
    }

    // attribute chart types lie in the range 20..30
    public boolean isAttributeControlChart(int charttype)
    {
        boolean result = true;
        // Both ends of the range 20..30 count as attribute charts.
        if (charttype > 30 || charttype < 20)
            result = false;
        return result;
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        // The calendar is cloned so later changes by the caller do not alter the stored time
        // stamp; timeStamp keeps a separate copy of the latest time for the data log.
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) timestamp.clone();
        timeStampValues.add(newtime);
        // The group number is the record's own index, taken before currentNumberRecords is
        // incremented.
        groupNumberValues.add(currentNumberRecords);
        notesString.add(notes);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        // add sampled values to the current record
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            // Slots past the supplied samples are padded with Double.MAX_VALUE; for example, with
            // a subgroup size of 5 and 3 samples, slots 3 and 4 get MAX_VALUE.
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        // add calculated values to the current record
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            // Calculated values get the real sample count, not the padded subgroup size.
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        // add user supplied control limit values
        calculateControlLimits(controllimits);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        // Exactly one forcing record is appended per sample record, keeping its index aligned with
        // the record index.
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            // currentNumberRecords has not been incremented yet, so this is the index of the
            // record just added.
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        // now check for alarm conditions
        checkAlarms();
        // The count is raised after the alarm checks and before logging, because the log writer
        // reads element currentNumberRecords - 1 and writes nothing while the count is 0.
        currentNumberRecords++;
        // save the values from the current record to the data log file
        addNewSamplesDataLog();
        // Returns the index of the new record.
        return (currentNumberRecords - 1);
    }

    public void setNotesString(String notes)
    {
        int index = notesString.length() - 1;
        // Always edits the note of the most recently added record.
        notesString.setElement(index, notes);
    }

    public void appendNotesString(String notes, boolean after)
    {
        int index = notesString.length() - 1;
        String s;
        if (after)
            s = notesString.getElement(index) + notes;
        else
            s = notes + notesString.getElement(index);
        notesString.setElement(index, s);
    }

    public void appendNotesString(int index, String notes, boolean after)
    {
        String s = notesString.getElement(index);
        if (after)
            s = s + notes;
        else
            s = notes + s;
        notesString.setElement(index, s);
    }

    void addNewSamplesDataLog()
    {
        if (dataLogEnable && dataLogInitialized)
            appendCurrentRecordValuesToDataLog(dataLogCSV, dataLogFilename);
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits)
    {
        return (addNewSampleRecord(timestamp, samples, controllimits, ""));
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, double sample)
    {
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(timestamp, darray, ""));
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, double sample, String notes)
    {
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(timestamp, darray, notes));
    }

    /**
     * The double is used as the group number, and the time stamp is the current time.
     */
    public int addNewSampleRecord(double timestamp, double sample)
    {
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(timestamp, darray, ""));
    }

    public int addNewSampleRecord(double sample, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        // The group number is the current record count, and the time stamp is the current time.
        return (addNewSampleRecord(currentNumberRecords, newtime, darray, notes));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples, DoubleArray controllimits, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        return (addNewSampleRecord(timestamp, newtime, samples, controllimits, notes));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples, DoubleArray controllimits)
    {
        return (addNewSampleRecord(timestamp, samples, controllimits, ""));
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) timestamp.clone();
        timeStampValues.add(newtime);
        groupNumberValues.add(currentNumberRecords);
        notesString.add(notes);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        // add sampled values to the current record
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        // add calculated values to the current record
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        // recalculate control limits
        calculateControlLimits(null);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        // now check for alarm conditions
        checkAlarms();
        currentNumberRecords++;
        // save the values from the current record to the data log file
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples)
    {
        return (addNewSampleRecord(timestamp, samples, ""));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        return (addNewSampleRecord(timestamp, newtime, samples, notes));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples)
    {
        return (addNewSampleRecord(timestamp, samples, ""));
    }

    public int addNewSampleRecord(DoubleArray samples, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        return (addNewSampleRecord(currentNumberRecords, newtime, samples, notes));
    }

    public int addNewSampleRecord(DoubleArray samples)
    {
        return (addNewSampleRecord(samples, ""));
    }

    // handle variable sample size case
    int handleNumberOfSamples(int len)
    {
        // Non-attribute charts store the real count in sampleSubgroupSize_VSS and return
        // sampleSubgroupSize so every slot is written; for example, 3 samples with size 5 gives
        // VSS 3 and a return of 5.
        int numsamples = len;
        // if it's not an attribute chart
        if (!isAttributeControlChart(spcChartType))
        {
            // do sample variation for "VSS" (variable sample size) statistics calcs
            sampleSubgroupSize_VSS = numsamples;
            // create the max number of samples for this chart
            numsamples = sampleSubgroupSize;
        }
        // One count is appended per record, keeping this array the same length as the other
        // per-record arrays.
        numberSamplesPerSubgroup.add(sampleSubgroupSize_VSS);
        // For attribute charts the supplied length is returned unchanged and VSS is left alone, so
        // the length must not exceed the number of sampled value records.
        return numsamples;
    }

    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) newtime.clone();
        timeStampValues.add(newtime);
        notesString.add(notes);
        // The group number is taken from x here instead of the record counter.
        groupNumberValues.add(x);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        calculateControlLimits(controllimits);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        checkAlarms();
        currentNumberRecords++;
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits)
    {
        return (addNewSampleRecord(x, timestamp, samples, controllimits, ""));
    }

    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) newtime.clone();
        timeStampValues.add(newtime);
        groupNumberValues.add(x);
        notesString.add(notes);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        calculateControlLimits(null);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        checkAlarms();
        currentNumberRecords++;
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples)
    {
        return (addNewSampleRecord(x, timestamp, samples, ""));
    }

    int save(String filename, boolean append)
    {
        return (save(dataLogCSV, filename, append));
    }

    int save(CSV csv, String filename, boolean append)
    {
        int result = 0;
        // Appending writes only the current record; otherwise the whole file is rewritten.
        if (append)
            result = appendCurrentRecordValuesToDataLog(csv, filename);
        else
            result = outputAllValuesToDataLog(csv, filename);
        return result;
    }

    public int save(CSV csv, String filename)
    {
        return (save(csv, filename, false));
    }

    public int save(String filename)
    {
        return (save(filename, false));
    }

    public int dataLogFileOpenForWrite(String filename)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(filename, dataLogFlags);
        return result;
    }

    public int dataLogFileOpenForWrite()
    {
        GregorianCalendar currenttime = new GregorianCalendar();
        int result = 0;
        // Calendar.MONTH is zero-based, so January gives 0, and no field is zero-padded.
        String month = Integer.toString(currenttime.get(Calendar.MONTH));
        String day = Integer.toString(currenttime.get(Calendar.DAY_OF_MONTH));
        String year = Integer.toString(currenttime.get(Calendar.YEAR));
        String hour = Integer.toString(currenttime.get(Calendar.HOUR_OF_DAY));
        String minute = Integer.toString(currenttime.get(Calendar.MINUTE));
        String second = Integer.toString(currenttime.get(Calendar.SECOND));
        String filenamesuffix = month + "-" + day + "-" + year + "-" + hour + "-" + minute + "-" + second;
        String filename = defaultDataLogFilenameRoot + "-" + filenamesuffix + ".txt";
        result = dataLogFileOpenForWrite(filename, dataLogFlags);
        return result;
    }

    public int dataLogFileOpenForWrite(String filename, int datalogflags, String userstring)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(dataLogCSV, filename, datalogflags, userstring);
        return result;
    }

    public int dataLogFileOpenForWrite(String filename, int datalogflags)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(dataLogCSV, filename, datalogflags);
        return result;
    }

    PrintWriter openOutputFile(String filename, boolean append)
    {
        PrintWriter pWriter = null;
        try
        {
            // The append flag goes to FileWriter; an IOException yields null instead of
            // propagating.
            pWriter = new PrintWriter(new FileWriter(filename, append));
        }
        catch (IOException e)
        {
            pWriter = null;
        }
        return pWriter;
    }

    public int dataLogFileOpenForWrite(CSV csv, String filename, int datalogflags)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(csv, filename, datalogflags, "");
        return result;
    }

    public int dataLogFileOpenForWrite(CSV csv, String filename, int datalogflags, String userstring)
    {
        PrintWriter pWriter = null;
        int result = 0;
        // The log is marked enabled and initialized before the file is opened, so later records
        // are appended even if this open fails, and the result stays 0 in that case.
        dataLogFlags = datalogflags;
        dataLogEnable = true;
        dataLogInitialized = true;
        dataLogFilename = filename;
        dataLogCSV = csv;
        pWriter = openOutputFile(filename, false);
        if (pWriter != null)
        {
            // Each result overwrites the previous one, so only the column-heads result is
            // returned.
            result = outputFilePrefixToDataLog(csv, pWriter);
            result = outputUserStringToDataLog(csv, pWriter, userstring);
            result = outputColumnHeadsToDataLog(csv, pWriter);
            // The header is written and the file closed; each later record reopens it in append
            // mode.
            pWriter.close();
        }
        return result;
    }

    int appendCurrentRecordValuesToStream(CSV csv, PrintWriter pWriter)
    {
        int result = 0;
        int j;
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCControlLimitRecord cl;
        SPCProcessCapabilityRecord pc;
        if (currentNumberRecords > 0)
        {
            // output group number when data log flags are set
            if ((dataLogFlags & 1) != 0)
            {
                csv.writeDouble(pWriter, groupNumberValues.getElement(currentNumberRecords - 1));
            }
            // output time stamp when data log flags are set
            if ((dataLogFlags & 2) != 0)
            {
                // Writes the latest time stamp added, not an entry from timeStampValues.
                csv.writeTime(pWriter, timeStamp);
            }
            // output sampled values when data log flags are set
            if ((dataLogFlags & 4) != 0)
            {
                // Every sampled value record is written, including any MAX_VALUE padding.
                for (j = 0; j < sampledValues.size(); j++)
                {
                    sv = sampledValues.get(j);
                    csv.writeDouble(pWriter, sv.getSampledValue());
                }
            }
            // output calculated values when data log flags are set
            if ((dataLogFlags & 8) != 0)
            {
                for (j = 0; j < calculatedValues.size(); j++)
                {
                    cv = calculatedValues.get(j);
                    csv.writeDouble(pWriter, cv.getCalculatedValue());
                }
            }
            // output control limit values when data log flags are set
            if ((dataLogFlags & 0x40) != 0)
            {
                for (j = 0; j < controlLimitValues.size(); j++)
                {
                    cl = controlLimitValues.get(j);
                    csv.writeDouble(pWriter, cl.getControlLimitValue());
                }
            }
            // output process capability values when data log flags are set
            if ((dataLogFlags & 0x80) != 0)
            {
                for (j = 0; j < processCapabilityValues.size(); j++)
                {
                    pc = processCapabilityValues.get(j);
                    csv.writeDouble(pWriter, pc.getCurrentValue());
                }
            }
            // output sample notes string when data log flags are set
            if ((dataLogFlags & 0x10) != 0)
            {
                csv.write(pWriter, notesString.getElement(currentNumberRecords - 1));
            }
            // An empty trailing field is written before the line ends.
            csv.write(pWriter, "");
            csv.writeln(pWriter);
        }
        return result;
    }

    public int appendCurrentRecordValuesToDataLog(CSV csv, String filename)
    {
        PrintWriter pWriter = null;
        int result = 0;
        boolean append = true;
        if (currentNumberRecords > 0)
        {
            // The file is reopened and closed for every record.
            pWriter = openOutputFile(filename, append);
            if (pWriter != null)
            {
                result = appendCurrentRecordValuesToStream(csv, pWriter);
                pWriter.close();
            }
            else
                result = 801; // file could not be opened for writing
        }
        return result;
    }

    public int outputAllValuesToDataLog(CSV csv, String filename)
    {
        PrintWriter pWriter = null;
        int result = 0;
        boolean append = false;
        pWriter = openOutputFile(filename, append);
        // An unopened file returns 0 here, not 801.
        if (pWriter != null)
        {
            result = outputAllValuesToStream(csv, pWriter);
            pWriter.close();
        }
        return result;
    }

    // user can set the data log flags to indicate what data fields should be written to the data log file
    // set data log flag fields
    int dataLogFlags = 268435455;
    // values for force alarm tests
    Vector<SPCChartForceAlarm> controlLimitForcingValues = new Vector<SPCChartForceAlarm>();
    // values for calculated control limit values
    Vector<SPCControlLimitRecord> controlLimitValues = new Vector<SPCControlLimitRecord>();
    // number of sample records currently set in the chart object
    int currentNumberRecords = 0;
    // maximum number of samples to be used in the chart
    int sampleSubgroupSize = 5;
    // maximum number of samples to be used in the chart, if variable sized (VSS) samples allowed
    int sampleSubgroupSize_VSS = 5;
    // sample note strings
    StringArray notesString = new StringArray();
    // array of strings for defining user text in the x-axis labels
    StringArray axisUserDefinedStrings = new StringArray();
    // array of sample record time stamps, stored as a set of GregorianCalendar objects
    TimeArray timeStampValues = new TimeArray();
    // array of sample record group numbers
    DoubleArray groupNumberValues = new DoubleArray();
    // array of number samples per subgroup sample point
    IntArray numberSamplesPerSubgroup = new IntArray();
    // The following Vectors allow the chart data object to store the sampled values, calculated values, control limit values, and process
    // capability values for each sample record.  The index (0, 1, 2...) for the data item selects a particular data item in the sample
    // record
    // array of individual sample values, perhaps up to several samples in a record
    Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
    // array of sample record calculated values
    Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();
    // array of sample record process capability values
    Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();
    // data log file values
    GregorianCalendar timeStamp = new GregorianCalendar(); // used to save latest timestamp in data log file
    /**
     * Type 1 lies outside 20..30, so by default the chart is handled as a variable (non-attribute)
     * chart.
     */
    int spcChartType = 1; // type of control chart
    boolean dataLogEnable = false;
    boolean dataLogInitialized = false;
    // set default prefix for control chart data log files
    static String defaultDataLogFilenameRoot = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDataLogFilenameRoot);
    // default data log filename
    String dataLogFilename = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogFilename);
    // CSV object used to format the data log file fields
    CSV dataLogCSV = new CSV();
    // primary alarm values
    IntArray primaryControlLimitAlarms = new IntArray();
    // secondary alarm values
    IntArray secondaryControlLimitAlarms = new IntArray();
    // third alarm values
    IntArray thirdControlLimitAlarms = new IntArray();
}
