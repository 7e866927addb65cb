package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartObj;
import java.util.Vector;

/**
 * Holds the settings of one SPC control chart and turns its calculated statistics into a target
 * value and three pairs of control limits.
 */
public class SPCControlChartData extends ChartObj
{
   // SPC specific Chart attributes
   int sampleSubgroupSize = 5;
   /**
    * Subgroup size used only by chart types 6, 26, 27 and 28. All other types use
    * sampleSubgroupSize.
    */
   int sampleSubgroupSize_VSS = 5;
   Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
   /**
    * Selects the branch in getPrimaryControlLimits. Values without a case, such as 7 or 9, produce
    * no limits.
    */
   int spcChartType = 1;
   // EWMA and moving average only
   double ewma_Lambda = 0.2;
   boolean ewma_UseSSLimits = false;
   /**
    * Passed only to the non-SS limits of chart type 10.
    */
   int updateIndex = 10000;
   /**
    * Passed only to the limits of chart types 11, 13 and 14.
    */
   int ma_w = 5;

   /**
    * Used in place of the calculated mean when processMeanOverride is true. Chart types 6 and 26
    * to 28 also overwrite this field with the mean they compute.
    */
   double processMean = 10.0; // default process mean and sigma
   boolean processMeanOverride = false;
   /**
    * Used in place of the calculated sigma when processSigmaOverride is true. Only chart type 6
    * overwrites it with its computed value.
    */
   double processSigma = 1.0;
   boolean processSigmaOverride = false;
   /**
    * Multiplied by sampleSubgroupSize for chart type 30 only.
    */
   int defectOpportunitiesPerUnit = 1;

   //=====================================================================================
   // Calculate SPC control limits
   //=====================================================================================

   // sigmalevel unit is in sigma units
   public void getPrimaryControlLimits(int primaryindex, int secondaryindex,
         double sigmalevel, double target[], double lcl[], double ucl[])
   {

      // Results go into the caller's arrays: target[0], lcl[0..2] and ucl[0..2], so target needs
      // at least one element and lcl and ucl at least three. spcChartType picks the branch, and a
      // type with no case leaves all three arrays as passed in. When an override flag is true, its
      // field value replaces the statistic read from the record.
      double xbar = 0.0;
      double rbar = 0.0;
      double sigmadiv = 1.0;
      double sigmaarg = 1.0;
      int groupcount = 0;
      SPCSampledValueRecord svxbar;
      SPCCalculatedValueRecord cvxbar, cvrbar;

      // code does not check for evenly spaced sampleSubgroupSize elements per group
      switch (spcChartType) {

      case 1:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(12);
         target[0] = xbar ;

         // Slot 0 gets limits at sigmalevel, slot 1 at two thirds of it and slot 2 at one third.
         // For sigmalevel 3, sigmaarg runs 3, 2, 1.
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarRangeCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar,sigmaarg);
            ucl[s] = SPCControlParameters.xBarRangeCalculateXBarUCL(
                  sampleSubgroupSize, xbar,rbar,sigmaarg);
         }
         break;

      case 2:
         // Case 2 reads statistic 13 where cases 1, 3 and 4 read statistic 12.
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(13);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(13);
         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.medianRangeCalculateMedianLCL(
                  sampleSubgroupSize, xbar, rbar,  sigmaarg);
            ucl[s] = SPCControlParameters.medianRangeCalculateMedianUCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
         }
         break;

      case 3:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(12);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarSigmaCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.xBarSigmaCalculateXBarUCL(
                  sampleSubgroupSize, xbar, rbar,sigmaarg);
         }
         break;

      case 4:

         // Same computation as case 3.
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(12);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarSigmaCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.xBarSigmaCalculateXBarUCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
         }
         break;

      case 5:

         // The mean comes from sampledValues, not from a calculated record, so primaryindex must
         // be a valid index of that Vector or get throws ArrayIndexOutOfBoundsException. Sigma
         // here is statistic 39 of the secondary record.
         svxbar = sampledValues.get(primaryindex); // get sampled xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(39);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.individualRangeCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.individualRangeCalculateXBarUCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
         }
         break;

      case 6:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(19);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar
                  .getCalculatedValueStatistic(20);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            // The branches for types 6, 26, 27 and 28 pass sampleSubgroupSize_VSS instead of
            // sampleSubgroupSize.
            lcl[s] = SPCControlParameters.xBarSigmaCalculateXBarLCL(
                  sampleSubgroupSize_VSS, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.xBarSigmaCalculateXBarUCL(
                  sampleSubgroupSize_VSS, xbar, rbar, sigmaarg);
         }

         // This writes the computed mean and sigma back into the fields, so a later call with
         // processMeanOverride or processSigmaOverride set reuses these values. With an override
         // already on, the same value is written back unchanged.
         processSigma = rbar;
         processMean = xbar;

         break;

      case 8:

         svxbar = sampledValues.get(primaryindex); // get sampled xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = svxbar.getCalculatedValueStatistic(15);

         // Unlike the other branches, sigmalevel does not scale these limits. Example: xbar 10 and
         // rbar 0.5 give ucl {11.5, 11, 10.5} and lcl {8.5, 9, 9.5}.
         target[0] = xbar;

         // limits at 3, 2 and 1 times rbar around the mean
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            ucl[s] = xbar + sigmadiv * rbar;
            lcl[s] = xbar - sigmadiv * rbar;
         }
         break;

      case 10:

         // Record 1 is always used here, and primaryindex and secondaryindex are ignored. Both
         // mean and sigma come from this one record.
         cvxbar = getCalculatedValueRecord(1);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvxbar.getCalculatedValueStatistic(15);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            // The SS form of the limits takes no updateIndex. The other form also passes
            // updateIndex.
            if (ewma_UseSSLimits) {
               lcl[s] = SPCControlParameters.eWMASSCalculateLCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda);

               ucl[s] = SPCControlParameters.eWMASSCalculateUCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda);

            }
            else {
               lcl[s] = SPCControlParameters.eWMACalculateLCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda, updateIndex);

               ucl[s] = SPCControlParameters.eWMACalculateUCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda, updateIndex);
            }
         }
         break;

      case 11:
      case 13:
      case 14:

         // Cases 11, 13 and 14 share one computation. Mean and sigma both come from the same
         // sampled record, so secondaryindex is ignored.
         svxbar = sampledValues.get(primaryindex); // get sampled xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = svxbar.getCalculatedValueStatistic(15);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.mASSCalculateLCL(sampleSubgroupSize,
                  xbar, rbar, sigmalevel, ma_w);
            ucl[s] = SPCControlParameters.mASSCalculateUCL(sampleSubgroupSize,
                  xbar, rbar, sigmalevel, ma_w);
         }
         break;

      case 12:

         svxbar = sampledValues.get(primaryindex); // get sampled
                                                   // xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = svxbar.getCalculatedValueStatistic(15);
         // In this branch, the target and the mean passed to the CuSum limit calls are always 0.0,
         // whatever processMeanOverride or statistic 12 hold. Only rbar carries data into the
         // limits.
         xbar = 0.0;
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.cuSumCalculateLCL(
                  sampleSubgroupSize, xbar, rbar,sigmalevel);
            ucl[s] = SPCControlParameters.cuSumCalculateUCL(
                  sampleSubgroupSize, xbar, rbar, sigmalevel);
         }
         break;

      case 21:

         // The attribute branches from here on read only a mean. There is no secondary record, and
         // processSigmaOverride has no effect.
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.percentDefectivePartsCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.percentDefectivePartsCalculateUCL(
                  sampleSubgroupSize, xbar, sigmaarg);
         }
         break;

      case 22:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.fractionDefectivePartsCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.fractionDefectivePartsCalculateUCL(
                  sampleSubgroupSize, xbar, sigmaarg);
         }
         break;

      case 23:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectivePartsCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectivePartsCalculateUCL(
                  sampleSubgroupSize, xbar,sigmaarg);
         }
         break;

      case 24:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            // This limit takes no subgroup size.
            lcl[s] = SPCControlParameters.numberDefectsCalculateLCL(xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsCalculateUCL(xbar,sigmaarg);
         }
         break;

      case 25:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         groupcount = cvxbar.getCalculatedValues().length;

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectsPerUnitCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsPerUnitCalculateUCL(
                  sampleSubgroupSize, xbar, sigmaarg);
         }
         break;

      case 26:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(40);

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.fractionDefectivePartsCalculateLCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.fractionDefectivePartsCalculateUCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
         }
         // Only processMean is written back here, as in cases 27 and 28. processSigma keeps its
         // value.
         processMean = xbar;
         break;

      case 27:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(42);

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectsPerUnitCalculateLCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsPerUnitCalculateUCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
         }
         processMean = xbar;
         break;

      case 28:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(41);

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.percentDefectivePartsCalculateLCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.percentDefectivePartsCalculateUCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
         }
         processMean = xbar;
         break;

      case 30:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            // The size passed is units times opportunities. With the defaults 5 and 1 it is 5, and
            // 5 units with 4 opportunities each give 20.
            lcl[s] = SPCControlParameters.numberDefectsPerMillionCalculateLCL(
                  (sampleSubgroupSize*defectOpportunitiesPerUnit), xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsPerMillionCalculateUCL(
                  (sampleSubgroupSize*defectOpportunitiesPerUnit), xbar,sigmaarg);
         }
         break;

      default:
         break;

      }

   }

}
