package com.altavia.spcchartjava;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Holds the sampled and calculated values, notes and timestamps of an SPC chart. It computes
 * control limits according to spcChartType.
 */
public class SPCControlChartData extends ChartObj
{

    /**
     * Subgroup size used by the fixed-size limit calculations.
     */
    int sampleSubgroupSize = 5;
    /**
     * Subgroup size used only by the secondary limits of the variable sample size sigma chart.
     */
    int sampleSubgroupSize_VSS = 5;
    /**
     * -1 leaves alarm note values at 3 decimals.
     */
    int defectiveDecimalPrecision = -1;

    int spcChartType = 1;
    double ewma_Lambda = 0.2;
    boolean ewma_UseSSLimits = false;

    /**
     * Passed to the EWMA limit formulas, and it caps the moving window at updateIndex + 1 points.
     */
    int updateIndex = 10000;

    int ma_w = 5;		// Moving average / range / sigma window width

// Process mean and sigma, each with an override flag.
// When an override flag is set, the stored value is used instead of the calculated statistic.
    double processMean = 10; 
    boolean processMeanOverride = false;
    double processSigma = 1; 
    boolean processSigmaOverride = false;
    
    /**
     * Saves the format for the time string used in the alarm notes
     */
    String alarmTimeFormatString = "EEE, d MMM yyyy HH:mm:ss Z";

    /**
     * Computes the three lower and upper limits for the primary chart of a variable sample size
     * chart. target, xbar and rbar are one-element in/out arrays. When reinit is false, the mean
     * and spread already in xbar[0] and rbar[0] are reused, and only the limits are recomputed for
     * the given samplesubgroupsize.
     */
    void getPrimaryControlLimits_VSS(int samplesubrow,int rangesubrow, double sigmalevel,
                double[] target, double[] xbar, double[] rbar, 
                double[] lcl, double[] ucl,int samplesubgroupsize,boolean reinit)
       {
        double sigmadiv = 1;
        double sigmaarg = 1;
        int w=1;
        double ctarget =target[0];
        double cxbar =xbar[0];
        double crbar =rbar[0];
		   
    switch(spcChartType)
    { 
        case 6:
        {
            if(reinit)
            {
                
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(19);
                
                SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(rangesubrow);
                if(processSigmaOverride)
                   crbar = processSigma;
                  else      
                crbar =cvrbar.getCalculatedValueStatistic(20);
                
            }
            // The primary center line is the process mean that was used.
            ctarget = cxbar;
            // Index 0 holds the outermost limits. With sigmalevel 3, sigmaarg is 3, 2 and 1 for i
            // = 0, 1 and 2.
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i]=SPCControlParameters.xBarSigmaCalculateXBarLCL(samplesubgroupsize,cxbar,crbar,sigmaarg) ;
                ucl[i]=SPCControlParameters.xBarSigmaCalculateXBarUCL(samplesubgroupsize,cxbar,crbar,sigmaarg);
            }   
            // Writing the values back keeps processMean and processSigma equal to what the limits
            // used. The override flags are left as they are, so a later reinit still recalculates
            // unless an override is set.
            processSigma = crbar;
            processMean = cxbar;
        }
        break;     
        case 10:
        {
            if(reinit)
            {
                // Mean and sigma both come from calculated value row 1
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(1);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(12);
                
                if(processSigmaOverride)
                   crbar = processSigma;
                  else      
                crbar =cvxbar.getCalculatedValueStatistic(15);
            }

            // As with the other types, the center line follows the mean read or overridden above.
            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;                        
            if(ewma_UseSSLimits == true)
            {
                lcl[i]=SPCControlParameters.eWMASSCalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda);
                ucl[i]=SPCControlParameters.eWMASSCalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda);
            }
            else
            {
                lcl[i]=SPCControlParameters.eWMACalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda,updateIndex);
                ucl[i]=SPCControlParameters.eWMACalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda,updateIndex);
            }        							
            }
        }
        break;      
        case 11:
        case 13:
        case 14:
        {
            
            if(reinit)
            {
                    
                // In these chart types samplesubrow indexes sampledValues, not calculatedValues,
                // and no size check is made.
                SPCSampledValueRecord svxbar =sampledValues.get(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =svxbar.getCalculatedValueStatistic(12);
                    
                if(processSigmaOverride)
                   crbar = processSigma;
                  else      
                    crbar =svxbar.getCalculatedValueStatistic(15);
            }  
            ctarget = cxbar;
            // Adjust moving average w for first w point
            w=Math.min(ma_w,updateIndex+1);
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg =(sigmadiv*sigmalevel)/3.0;
                lcl[i] = SPCControlParameters.mASSCalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,w);
                ucl[i] = SPCControlParameters.mASSCalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,w);							
            }	        		
        }
        break;	      
        case 12:
        {
            
            SPCSampledValueRecord svxbar =sampledValues.get(samplesubrow);
            if(processMeanOverride)
               cxbar = processMean;
             else
             cxbar =svxbar.getCalculatedValueStatistic(12);
                
            if(processSigmaOverride)
               crbar = processSigma;
              else      
            crbar =svxbar.getCalculatedValueStatistic(15);

            // The center line for these limits is zero, so target is zero too.
            cxbar =0.0;
            ctarget = cxbar;
            
             for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i] = SPCControlParameters.cuSumCalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel);
                ucl[i] = SPCControlParameters.cuSumCalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel);							
            }

            }
        break;                           
        case 26:
        {
            if(reinit)
            {
                
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(40);
            
            }
            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                    sigmadiv = (double)(3-i);
                    sigmaarg = (sigmadiv*sigmalevel)/3.0;
                    lcl[i]=SPCControlParameters.fractionDefectivePartsCalculateLCL(samplesubgroupsize,cxbar,sigmaarg) ;
                    ucl[i]=SPCControlParameters.fractionDefectivePartsCalculateUCL(samplesubgroupsize,cxbar,sigmaarg);
            } 
            // Only the mean is stored back here, because these limits use no spread value.
            processMean =cxbar;                 
        }
        break;      
        case 27:
        {
            
            if(reinit)
            {
                
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(42);
                
            }
            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i]=SPCControlParameters.numberDefectsPerUnitCalculateLCL(samplesubgroupsize,cxbar,sigmaarg) ;
                ucl[i]=SPCControlParameters.numberDefectsPerUnitCalculateUCL(samplesubgroupsize,cxbar,sigmaarg);
            }
            processMean =cxbar;
                  		
        }
        break;     
        case 28:
        {
            if(reinit)
            {
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(41);
           }	           

            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i]=SPCControlParameters.percentDefectivePartsCalculateLCL(samplesubgroupsize,cxbar,sigmaarg) ;
                ucl[i]=SPCControlParameters.percentDefectivePartsCalculateUCL(samplesubgroupsize,cxbar,sigmaarg);
            }
            processMean =cxbar;                  		
        }
        break; 
        default:
        break;
    }
    // Copies the working values back through the one-element arrays. For an unknown chart type the
    // inputs are returned unchanged and lcl and ucl are not touched.
    target[0] = ctarget;
    xbar[0] =cxbar;
    rbar[0] =crbar;
    
}
    
          
    /**
     * Compute secondary ranges (or sigma) control limits, normally for a particular spcChartType.
     * The parameters target, lcl and ucl are return parameters: the center-line and the arrays
     * of lower and upper control limits for the secondary chart.
     *
     * @param primaryindex index for the primary results
     * @param secondaryindex index for the secondary results
     * @param sigmalevel  sigma multiple of the outermost control limits
     * @param target return target value for secondary curve
     * @param lcl   return array of lower secondary control limits
     * @param ucl      return array of upper secondary control limits
     */
    public void getSecondaryControlLimits(int primaryindex, int secondaryindex, double sigmalevel, double target[], double lcl[],double ucl[])
    {
    // This is null when secondaryindex is past the end of calculatedValues. The non-override
    // branches would then throw NullPointerException, so the index must exist unless
    // processSigmaOverride is set.
    SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(secondaryindex);
    double rbar=0;
    int calctype =12;
    double sigmadiv = 1;
    double sigmaarg = 1;

    switch(spcChartType)
    {
        case 1:
        {
                calctype = 12;
                // With the override set, the stored processSigma becomes both the center line and
                // the limit input, in place of the calculated statistic.
                if(processSigmaOverride)
                   rbar = processSigma;
                 else      
                   rbar =cvrbar.getCalculatedValueStatistic(calctype);
           
                target[0] = rbar;
                for(int i=0;i<3;i++)
                {
                    sigmadiv = (double)(3-i);
                    sigmaarg = (sigmadiv*sigmalevel)/3.0;
                    ucl[i] = SPCControlParameters.xBarRangeCalculateRangeUCL(sampleSubgroupSize,rbar,sigmaarg);
                    lcl[i] = SPCControlParameters.xBarRangeCalculateRangeLCL(sampleSubgroupSize,rbar,sigmaarg);
                }	
            break;
        }

        case 2:
        {
                calctype = 13;
                if(processSigmaOverride)
                   rbar = processSigma;
                 else      
                   rbar =cvrbar.getCalculatedValueStatistic(calctype);
                
                target[0] = rbar;
                for(int i=0;i<3;i++)
                {
                    sigmadiv = (double)(3-i);
                    sigmaarg = (sigmadiv*sigmalevel)/3.0;
                    ucl[i] =SPCControlParameters.medianRangeCalculateRangeUCL(sampleSubgroupSize,rbar,sigmaarg);
                    lcl[i] =SPCControlParameters.medianRangeCalculateRangeLCL(sampleSubgroupSize,rbar,sigmaarg);
                }	
            break;
        }

        case 3:
        {
            calctype = 12;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
                 
            target[0] = rbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
               ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize,rbar,sigmaarg);
               lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize,rbar,sigmaarg);
            }
            break;
        }	
        case 4:
        {
            calctype = 12;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
                 
            target[0] = rbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
               ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize,rbar,sigmaarg);
               lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize,rbar,sigmaarg);
            }
            break;
        }	
        case 5:
        {
         
            calctype = 39;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
            
            target[0] = rbar;
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.individualRangeCalculateRangeUCL(sampleSubgroupSize,rbar,sigmaarg);
                lcl[i] =SPCControlParameters.individualRangeCalculateRangeLCL(sampleSubgroupSize,rbar,sigmaarg);
            }
            break;
        }
        case 6:
        {
            calctype = 20;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
                 
            target[0] = rbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
               // This uses the field sampleSubgroupSize_VSS, not a per-call subgroup size as in
               // the primary VSS method.
               ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize_VSS,rbar,sigmaarg);
               lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize_VSS,rbar,sigmaarg);
            }
            processSigma = rbar;
            break;
        }	
        default:
        break;
    }
} 
    
/**
 * Compute secondary ranges (or sigma) control limits for variable sample size charts.
 * The parameters target, xbar and rbar are passed in and returned: the center-line for the secondary chart,
 * the center-line for the primary chart and the spread value used for the limits calculation.
 * The parameters lcl and ucl are return parameters: the arrays of lower and upper control limits for the secondary chart.
 *
 * @param primaryindex index for the primary results
 * @param secondaryindex index for the secondary results
 * @param sigmalevel  sigma multiple of the outermost control limits
 * @param target target value for secondary curve
 * @param xbar center-line for the primary curve
 * @param rbar spread value for the secondary curve
 * @param lcl   return array of lower secondary control limits
 * @param ucl      return array of upper secondary control limits
 * @param samplesubgroupsize sample subgroup size
 * @param reinit true to recalculate the spread value from the data
 */
    void getSecondaryControlLimits_VSS(int primaryindex, int secondaryindex, double sigmalevel, double target[],double xbar[],double rbar[], double lcl[],double ucl[], int samplesubgroupsize,boolean reinit)
    {
    SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(secondaryindex);
    int calctype =12;
    double sigmadiv = 1;
    double sigmaarg = 1;
    int w=1;
     double ctarget =target[0];
     double cxbar =xbar[0];
     double crbar =rbar[0];   
    
    switch(spcChartType)
    {
        
        case 6:
        {
            if(reinit)
            {
                
                calctype = 20;
                if(processSigmaOverride)
                   crbar = processSigma;
                 else      
                crbar =cvrbar.getCalculatedValueStatistic(calctype);
            }
            // For the sigma chart the center line is the spread itself.
            ctarget = crbar;
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize_VSS,crbar,sigmaarg)  ;
                lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize_VSS,crbar,sigmaarg);
            }   
// For the primary chart  
            processSigma = crbar;
            break;
        }

        case 13:
        {
            // The moving range and moving sigma secondaries read statistic 39 from the secondary
            // row on every call, whatever reinit is.
            calctype = 39;
            if(processSigmaOverride)
               crbar = processSigma;
             else      
            crbar =cvrbar.getCalculatedValueStatistic(calctype);
            ctarget = crbar;
            // The window grows the same way as on the primary chart until ma_w points are
            // available.
            w=Math.min(ma_w,updateIndex+1);
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.movingRangeCalculateRangeUCL(w,crbar,sigmaarg);
                lcl[i] =SPCControlParameters.movingRangeCalculateRangeLCL(w,crbar,sigmaarg);
            }
            break;
        }

        case 14:
        {
            calctype = 39;
            if(processSigmaOverride)
               crbar = processSigma;
             else      
            crbar =cvrbar.getCalculatedValueStatistic(calctype);
            ctarget = crbar;
            w=Math.min(ma_w,updateIndex+1);
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.movingSigmaCalculateSigmaUCL(w,crbar,sigmaarg) ;
                lcl[i] = SPCControlParameters.movingSigmaCalculateSigmaLCL(w,crbar,sigmaarg);
            }
            break;
        }   
        default:
        break;
    }
    target[0] = ctarget;
    xbar[0] =cxbar;
    rbar[0] =crbar;
    }

/**
* Compute tertiary ranges control limits, normally for a particular spcChartType.
* The parameters target, lcl and ucl are return parameters: the center-line and the
* lower and upper control limits (first element only) for the third chart.
*
* @param primaryindex index for the primary results
* @param secondaryindex index for the secondary results (often xbar)
* @param thirdindex index for the rbar spread results
* @param sigmalevel  sigma multiple of the outermost control limits
* @param target return target value for the third curve
* @param lcl   return array of lower control limits
* @param ucl      return array of upper control limits
*/
    public void getThirdControlLimits(int primaryindex, int secondaryindex, int thirdindex,  double sigmalevel, double target[],double lcl[],double ucl[])
{
     SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(thirdindex);
     double rbar=0;
     int calctype =12;

     switch(spcChartType)
     {
         case 16:	 
         {
               calctype = 39;
               if(processSigmaOverride)
                  rbar = processSigma;
                else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
               target[0] = rbar;     
               // Only element 0 of lcl and ucl is filled, using the overload without a sigma
               // multiple.
               ucl[0] = SPCControlParameters.individualRangeCalculateRangeUCL(sampleSubgroupSize,rbar);
               lcl[0] = SPCControlParameters.individualRangeCalculateRangeLCL(sampleSubgroupSize,rbar);
               break;
         }
         default:
         break;   
     }
}

/**
 * Convert an alarm event to string form  
 *
 * @param index index of the alarm limit and of the tested value
 * @param timestamp time of the alarm
 * @param alarmevent alarm limit record
 * @return timestamp, alarm message with limit value, and current value
 */
        String getAlarmNotesString(int index,GregorianCalendar timestamp,SPCControlLimitRecord alarmevent)
        {
        String result ="";
        String timestampstring;
        String alarmlimitvaluestring = "";
        // index selects both the limit value and the matching calculated value of the source
        // record.
        double alarmlimitvalue =alarmevent.controlLimitValues.getElement(index);

        double testvalue =alarmevent.getCalculatedValueSrc().calculatedValues.getElement(index);
       
        int decs = 3;
        // -1 means no precision was set, which gives 3 decimals. Otherwise two extra digits are
        // shown, so a precision of 2 gives 4.
        if(defectiveDecimalPrecision == -1)
            decs = 3;
        else
            decs = defectiveDecimalPrecision + 2; 
        
    String testvaluestring = ChartSupport.numToString(testvalue,1,decs,"");
    alarmlimitvaluestring =  ChartSupport.numToString(alarmlimitvalue,1,decs,"");
    String message =alarmevent.getAlarmMessage();
    
   GregorianCalendar thedate = timestamp;
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls. The instant is formatted in the default time zone, not the calendar's own zone.
        SimpleDateFormat formatter =  new SimpleDateFormat(alarmTimeFormatString);
        Date thedate2= thedate.getTime();
         timestampstring = formatter.format(thedate2);
         
        // The result has three lines: the formatted time followed by a space, then message=limit,
        // then Current Value=value.
        timestampstring=timestampstring+" "+"\n"; 
        timestampstring=(timestampstring)+(message)+"="+(alarmlimitvaluestring);   
        timestampstring=(timestampstring)+("\n");
        timestampstring=timestampstring+"Current Value"+"="+testvaluestring;
        String notesstring = timestampstring;
        result = notesstring;
        return result;
        }
        
/**
 * Append an alarm to the notes, only while the alarm is active
 *
 * @param index index of the alarm limit and of the notes entry
 * @param timestamp time of the alarm
 * @param alarmevent alarm limit record
 */
        void addAlarmToNotes(int index,GregorianCalendar timestamp,SPCControlLimitRecord alarmevent)
        {
        String notesstring ="";
        String temp="";
        temp = "\n";
        // The leading newline keeps this alarm on its own line after any existing note text.
        notesstring =temp + getAlarmNotesString(index,timestamp,alarmevent);
        // The note string is always built, but it is appended only while the alarm is active.
        if(alarmevent.getAlarmState())
            appendNotesString(index,notesstring,true);
    }
  
/**
 * Get y value title
 *
 * @param source 1 for calculated values, otherwise sampled values
 * @param index row index of value of interest
 * @return y axis title word(s)
 */
        public String getYAxisTitle(int source,int index)
        {
        String ytitlestring ="Mean";
        // Any source other than 1 reads sampledValues. The initial "Mean" is always replaced by
        // one of the two branches.
        if(source == 1) // lookup calculated value title value
        {
        SPCCalculatedValueRecord cv = calculatedValues.get(index);
        ytitlestring = cv.getValueDescription();
        }
        else    // lookup input measurement title based upon index value
        {
        SPCSampledValueRecord cv = sampledValues.get(index);
        ytitlestring = cv.getValueDescription();
        }
        
    return ytitlestring;
    }
        
 /**
  * Get total sigma value of all sampled values 
  *
  * @return Sigma 
  */
        public double getTotalSampleSigma()
        {
            double result = 0.0;
            SPCSampledValueRecord sv;
            DoubleArray temp = new DoubleArray();
            // Values from every sampled row are pooled into one array, so this is a single
            // deviation over all samples, not an average of per-row deviations.
            for(int j = 0; j < sampledValues.size();j++)
            {
                sv = sampledValues.get(j);
                temp.addRange(sv.sampledValues.getElements());
            }
            result = SPCArrayStatistics.getStandardDeviation(temp);
            return result;
        }   
        
/**
 * Get sampled value of interest
 *
 * @param row sampled value row
 * @param col sample column
 * @return data value
 */
        public double getSampledValue(int row,int col)
        {
        double result = 0.0;
        // No bounds check is made. A bad row or col throws ArrayIndexOutOfBoundsException.
        SPCSampledValueRecord vccr = sampledValues.get(row);
        result = (vccr.getSampledValues())[col];
return result;
}
     
/**
 * Get the number of fractional digits that should be used based on the range to be shown
 * range = YMax - YMin
 *
 * @param range range of axis start/stop values
 * @return decimal precision used
 */
static public int calcRangeBasedDecimalPos(double range)
{
int result = 0;

// The range is split into 100 steps and enough digits are shown to resolve one step. A range of 5
// gives a step of 0.05, log10 of -1.30, floor -2, so 2 digits. A range of 1000 gives a step of 10
// and -1, which is clamped to 0.
double tickspace = range/100.0;
result = -(int)(Math.floor(ChartSupport.log10Ex(tickspace)));
// Steps of 1 or larger need no fractional digits.
if(result < 0)
    result = 0;
return result;
}
        
/**
 * Array of data comments 
 */
    StringArray notesString = new StringArray();
    /**
     * Throws if col is outside the notes array, like the other column getters below.
     */
    public String getNotesString(int col)
    {
        return notesString.getElement(col);
    }
    
/**
 * Array of timestamp values
 */
TimeArray timeStampValues = new TimeArray();
    public GregorianCalendar getTimeValue(int col)
    {
        GregorianCalendar timestamp;
        timestamp =timeStampValues.getTimeElement(col);
        return timestamp;
    }

/**
 * Array of data batchNumberValues  
 */
    DoubleArray groupNumberValues = new DoubleArray();
     
    public double getBatchNumberValue(int col)
    {
        double result = 0.0;
       
           result = groupNumberValues.getElement(col);
        return result;
    }

/**
 * Array of data numberSamplesPerSubgroup  
 */
    IntArray numberSamplesPerSubgroup = new IntArray();
    /**
     * The stored count is an int, widened to double on return.
     */
    public double getNumberOfSamplesPerSubgroup(int col)
    {
        double result = 0.0;
        
           result = numberSamplesPerSubgroup.getElement(col);  
        return result;
    }

/**
 * Vector of sampledValues data
 */    
   Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
/**
 * Vector of calculatedValues data
 */
   Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();
        
   public SPCCalculatedValueRecord getCalculatedValueRecord(int item)
   {
      SPCCalculatedValueRecord result = null;
       // Returns null instead of throwing when item is past the end.
       if(calculatedValues.size() > item)
				   {
         result =calculatedValues.get(item);
				   }
        return result;
 }

  public double getCalculatedValue(int row,int column)
        {
        double result = 0.0;
        SPCCalculatedValueRecord cv = null;
         // A row past the end yields 0.0, which cannot be told apart from a stored zero. An
         // out-of-range column still throws.
         if(calculatedValues.size() > row)
				   {
         cv =calculatedValues.get(row);
           result = (cv.getCalculatedValues())[column];
				   }
	return result;
}

/**
 * Vector of processCapabilityValues data
 */    
    Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();
    public SPCProcessCapabilityRecord getProcessCapabilityRecord(int item)
   {
      SPCProcessCapabilityRecord result = null;
       if(processCapabilityValues.size() > item)
				   {
         result =processCapabilityValues.get(item);
				   }
        return result;
 }

  public double getProcessCapabilityValue(int row,int column)
        {
        double result = 0.0;
        SPCProcessCapabilityRecord pc = null;
         // A row past the end yields 0.0, while an invalid flag yields Double.MAX_VALUE.
         if(processCapabilityValues.size() > row)
				   {
            pc = processCapabilityValues.get(row);     
           if(pc.validValueFlags.getElement(column) == true)
           result = (pc.currentValues.getElement(column));
           else
            result = Double.MAX_VALUE; // marks an invalid value
				   }
	    return result;
        }
       
}
