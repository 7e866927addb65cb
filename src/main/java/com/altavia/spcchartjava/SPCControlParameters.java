package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartObj;

// CLASS FUNCTION:
// This class provides SPC Control statistical parameter
// calculation methods.

public class SPCControlParameters extends ChartObj {
	// Id constants for selecting various control parameters
	public static final int SPC_A2 = 1;		// XBar Range Chart
	/**
	 * These id values are switch keys in getSPCControlParameter. Each one must stay distinct, and
	 * each must match its case label there.
	 */
	public static final int SPC_d2 = 2;		// XBar Range Chart
	public static final int SPC_D3 = 3;		// Range Chart and Sigma Chart, a.k.a. D1 a.k.a. D5
	public static final int SPC_D4 = 4;		// Range Chart and Sigma Chart, a.k.a. D2 a.k.a. D6

	public static final int SPC_A3 = 5;		// XBar Sigma Chart
	public static final int SPC_B3 = 6;		// Sigma Chart, a.k.a. B5
	public static final int SPC_B4 = 7;		// Sigma Chart, a.k.a. B6

	public static final int SPC_E2 = 8;				// XBar Individual Range Chart
	/**
	 * The median ids use a separate numeric range but select from MedianRangeParameters. Their
	 * column order is A2, D3, D4.
	 */
	public static final int SPC_A2_MEDIAN = 20;		// XBar Median Range Chart
	public static final int SPC_D3_MEDIAN = 21;		// Median Range Chart
	public static final int SPC_D4_MEDIAN = 22;		// Median Range Chart

	/**
	 * This field is public, static and mutable. Changing it moves every overload that takes no
	 * clsigma argument. It also changes the clsigma/default ratio that scales the tabulated
	 * constants.
	 */
	public static double defaultControlLimitSigmaLevel = 3.0;
	// Tabulated XBar Range Parameter Values
	static double[][] XBarRParameters = {
		{ 1.880, 1.128, 0.000, 3.268 }, // sample size = 2
		{ 1.023, 1.693, 0.000, 2.574 },
		{ 0.729, 2.059, 0.000, 2.282 },
		{ 0.577, 2.326, 0.000, 2.114 },
		{ 0.483, 2.534, 0.000, 2.004 },
		{ 0.419, 2.704, 0.076, 1.924 },
		{ 0.373, 2.847, 0.136, 1.864 },
		{ 0.337, 2.970, 0.184, 1.816 },
		{ 0.308, 3.078, 0.223, 1.777 },
		{ 0.285, 3.173, 0.256, 1.744 },
		{ 0.266, 3.258, 0.283, 1.717 },
		{ 0.249, 3.336, 0.307, 1.693 },
		{ 0.235, 3.407, 0.328, 1.672 },
		{ 0.223, 3.472, 0.347, 1.653 },
		{ 0.212, 3.532, 0.363, 1.637 },
		{ 0.203, 3.588, 0.378, 1.622 },
		{ 0.194, 3.640, 0.391, 1.608 },
		{ 0.187, 3.689, 0.403, 1.597 },
		{ 0.180, 3.735, 0.415, 1.585 },
		{ 0.173, 3.778, 0.425, 1.575 },
		{ 0.167, 3.819, 0.434, 1.566 },
		{ 0.162, 3.858, 0.443, 1.557 },
		{ 0.157, 3.895, 0.451, 1.548 },
		{ 0.153, 3.931, 0.459, 1.541 } // sample size = 25
	};
	// Tabulated XBar Sigma Parameter Values
	static double[][] XBarSigmaParameters = {
		{ 2.659, 0.000, 3.267 }, // sample size = 2
		{ 1.954, 0.000, 2.568 },
		{ 1.628, 0.000, 2.266 },
		{ 1.427, 0.000, 2.089 },
		{ 1.287, 0.030, 1.970 },
		{ 1.182, 0.118, 1.882 },
		{ 1.099, 0.185, 1.815 },
		{ 1.032, 0.239, 1.761 },
		{ 0.975, 0.284, 1.716 },
		{ 0.927, 0.321, 1.679 },
		{ 0.886, 0.354, 1.646 },
		{ 0.850, 0.382, 1.618 },
		{ 0.817, 0.406, 1.594 },
		{ 0.789, 0.428, 1.572 },
		{ 0.763, 0.448, 1.552 },
		{ 0.739, 0.466, 1.534 },
		{ 0.718, 0.482, 1.518 },
		{ 0.698, 0.497, 1.503 },
		{ 0.680, 0.510, 1.490 },
		{ 0.663, 0.523, 1.477 },
		{ 0.647, 0.534, 1.466 },
		{ 0.638, 0.545, 1.455 },
		{ 0.619, 0.555, 1.445 },
		{ 0.606, 0.565, 1.435 } // sample size = 25
	};
	// Tabulated Individual Range Parameter Values
	static double[][] IndividualRangeParameters = {
		{ 2.660, 3.268 }, // sample size = 1
		{ 2.660, 3.268 },
		{ 1.772, 2.574 },
		{ 1.457, 2.282 },
		{ 1.290, 2.114 },
		{ 1.184, 2.004 },
		{ 1.109, 1.924 },
		{ 1.054, 1.864 },
		{ 1.010, 1.816 },
		{ 0.975, 1.777 }  // sample size = 10

	};
	// Tabulated Median Range Parameter Values
	static double[][] MedianRangeParameters = {
		{ 2.22, 0.00, 3.87 },	// sample size = 2
		{ 1.26, 0.00, 2.75 },
		{ 0.83, 0.00, 2.38 },
		{ 0.71, 0.00, 2.18 } // sample size = 5

	};
	public SPCControlParameters() {
	}

	// returns a copy of this object
	@Override
	public Object clone() {
		// The clone creates a new instance and copies this object's state into it through copy.
		SPCControlParameters result = new SPCControlParameters();
		result.copy(this);
		return (Object) result;
	}
	// function: getSPCControlParameter
	// purpose: retrieve the appropriate control parameter
	// value for the given sample size
	// parameters: samplesize - sample size
	// param - value specifying which control parameter is needed
	public static double getSPCControlParameter(int samplesize, int param) {
		// This method is the single lookup used by every table-based limit below. The input is
		// clamped per table, so it never throws for any int sample size.
		double result = 0.0;
		switch (param) {
		case SPCControlParameters.SPC_A2:
			// Clamp the sample size to the 2..25 rows of XBarRParameters, because row = samplesize
			// - 2. For example, a size of 5 reads row 3 (A2 = 0.577). A size of 1 or less reads
			// row 0, and a size over 25 reads row 23, so the index never goes out of bounds.
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarRParameters[samplesize-2][0];
			break;
		case SPCControlParameters.SPC_d2:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarRParameters[samplesize-2][1];
			break;
		case SPCControlParameters.SPC_D3:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarRParameters[samplesize-2][2];
			break;
		case SPCControlParameters.SPC_D4:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarRParameters[samplesize-2][3];
			break;
		case SPCControlParameters.SPC_A3:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarSigmaParameters[samplesize-2][0];
			break;
		case SPCControlParameters.SPC_B3:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarSigmaParameters[samplesize-2][1];
			break;
		case SPCControlParameters.SPC_B4:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 25);
			result = XBarSigmaParameters[samplesize-2][2];
			break;
		case SPCControlParameters.SPC_E2:
			// IndividualRangeParameters starts at sample size 1, so this case clamps to 1..10 and
			// uses row = samplesize - 1, unlike the other tables, which start at 2.
			samplesize = Math.max(samplesize, 1);
			samplesize = Math.min(samplesize, 10);
			result = IndividualRangeParameters[samplesize-1][0];
			break;
		case SPCControlParameters.SPC_A2_MEDIAN:
			// MedianRangeParameters only covers sample sizes 2..5, so any larger size reuses the
			// size 5 row.
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 5);
			result = MedianRangeParameters[samplesize-2][0];
			break;
		case SPCControlParameters.SPC_D3_MEDIAN:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 5);
			result = MedianRangeParameters[samplesize-2][1];
			break;
		case SPCControlParameters.SPC_D4_MEDIAN:
			samplesize = Math.max(samplesize, 2);
			samplesize = Math.min(samplesize, 5);
			result = MedianRangeParameters[samplesize-2][2];
			break;
		// An unknown id returns 0.0. The callers then get control limits equal to the centerline,
		// or 0 for the range and sigma limits.
		default:
			break;
		}
		return result;
	}
	// function: xBarRangeCalculateXBarUCL
	// purpose: calculate XBarX chart upper control limit for the given
	// sample size, xbar value and rbar value
	// parameters: samplesize - sample size
	// xbar - xbar value (centerline)
	// rbar - rbar
	public static double xBarRangeCalculateXBarUCL(int samplesize, double xbar, double rbar) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2);
		result = xbar + rbar * A2;
		return result;
	}
	public static double xBarRangeCalculateXBarUCL(int samplesize, double xbar, double rbar,double clsigma) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2);
		// The tabulated constants assume 3 sigma limits, so the half-width is scaled by clsigma/3.
		// For example, with n=5, A2=0.577, rbar=10 and clsigma=2, the limit is xbar + 10*0.577*2/3
		// = xbar + 3.847.
		result = xbar + rbar * A2*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: xBarRangeCalculateXBarLCL
	// purpose: calculate XBarX chart lower control limit for the given
	// sample size, xbar value and rbar value
	// parameters: samplesize - sample size
	// xbar - xbar value (centerline)
	// rbar - rbar
	public static double xBarRangeCalculateXBarLCL(int samplesize, double xbar, double rbar) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2);
		result = xbar - rbar * A2;
		return result;
	}
	public static double xBarRangeCalculateXBarLCL(int samplesize, double xbar, double rbar,double clsigma) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2);
		result = xbar - rbar * A2*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: xBarRangeCalculateRangeUCL
	// purpose: calculate Range chart upper control limit for the given
	// sample size and rbar value
	// parameters: samplesize - sample size
	// rbar - rbar
	public static double xBarRangeCalculateRangeUCL(int samplesize, double rbar) {
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4);
		result = rbar * D4;
		return result;
	}
	public static double xBarRangeCalculateRangeUCL(int samplesize, double rbar, double clsigma) {
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4);
		// Only the distance from rbar to the 3 sigma limit is scaled, not the whole product. For
		// example, with n=5, D4=2.114, rbar=10 and clsigma=2, the limit is 10 + (21.14-10)*2/3 =
		// 17.427.
		result = rbar + (rbar*D4 - rbar) * (clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: xBarRangeCalculateRangeLCL
	// purpose: calculate Range chart lower control limit for the given
	// sample size and rbar value
	// parameters: samplesize - sample size
	// rbar - rbar
	public static double xBarRangeCalculateRangeLCL(int samplesize, double rbar) {
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3);
		result = rbar * D3;
		// Ranges can't be negative, so the lower limit is floored at zero.
		result = Math.max(0.0, result);
		return result;
	}
	public static double xBarRangeCalculateRangeLCL(int samplesize, double rbar, double clsigma) {
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3);
		// This scales the distance below rbar the same way. For n=5, D3 is 0, so with clsigma=3
		// the limit is 10 - 10 = 0. With clsigma above 3 the result would go negative, and the
		// clamp below floors it at 0.
		result = rbar - (rbar - rbar*D3) * (clsigma/defaultControlLimitSigmaLevel);
		result = Math.max(0.0, result);
		return result;
	}

	// Median Range Chart Limits
	// function: medianRangeCalculateMedianUCL
	// purpose: calculate Median Range chart upper control limit for the given
	// sample size, median value and rbar value
	// parameters: samplesize - sample size
	// median - median value (centerline)
	// rbar - rbar
	public static double medianRangeCalculateMedianUCL(int samplesize, double median, double rbar) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2_MEDIAN);
		result = median + rbar * A2;
		return result;
	}
	public static double medianRangeCalculateMedianUCL(int samplesize, double median, double rbar,double clsigma) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2_MEDIAN);
		result = median + rbar * A2*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: medianRangeCalculateMedianLCL
	// purpose: calculate Median Range chart lower control limit for the given
	// sample size, median value and rbar value
	// parameters: samplesize - sample size
	// median - median value (centerline)
	// rbar - rbar
	public static double medianRangeCalculateMedianLCL(int samplesize, double median, double rbar) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2_MEDIAN);
		result = median - rbar * A2;
		return result;
	}
	public static double medianRangeCalculateMedianLCL(int samplesize, double median, double rbar,double clsigma) {
		double result = 0.0;
		double A2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A2_MEDIAN);
		result = median - rbar * A2*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: medianRangeCalculateRangeUCL
	// purpose: calculate Range chart upper control limit for the given
	// sample size and rbar value
	// parameters: samplesize - sample size
	// rbar - rbar
	public static double medianRangeCalculateRangeUCL(int samplesize, double rbar) {
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4_MEDIAN);
		result = rbar * D4;
		return result;
	}
	public static double medianRangeCalculateRangeUCL(int samplesize, double rbar, double clsigma) {
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4_MEDIAN);
		result = rbar + (rbar*D4 - rbar) * (clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: medianRangeCalculateRangeLCL
	// purpose: calculate Range chart lower control limit for the given
	// sample size and rbar value
	// parameters: samplesize - sample size
	// rbar - rbar
	public static double medianRangeCalculateRangeLCL(int samplesize, double rbar) {
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3_MEDIAN);
		result = rbar * D3;
		result = Math.max(0.0, result);
		return result;
	}
	public static double medianRangeCalculateRangeLCL(int samplesize, double rbar, double clsigma) {
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3_MEDIAN);
		result = rbar - (rbar - rbar*D3) * (clsigma/defaultControlLimitSigmaLevel);
		result = Math.max(0.0, result);
		return result;
	}

	// X Bar EWMA or CUSUM  Chart Limits
	// function: eWMASSCalculateUCL
	// purpose: calculate XbarEWMA or CUSUM chart upper control limit for the given
	// sample size, sample mean and process sigma
	// parameters: samplesize - sample size
	// u - sample mean (centerline)
	// sigma - process sigma
	public static double eWMASSCalculateUCL(int samplesize, double u, double sigma, double clsigma, double lambda) {
		double result = 0.0;
		// This converts process sigma to the standard error of a subgroup mean, sigma/sqrt(n). A
		// sample size of 0 makes this infinite.
		sigma = sigma / Math.sqrt(samplesize);
		// This is the steady-state EWMA width. For example, lambda=0.2 gives sqrt(0.2/1.8) =
		// 0.333, so the limit is u + 0.333*clsigma*sigma/sqrt(n).
		result = u + sigma * clsigma * Math.sqrt(lambda / (2.0 - lambda));
		return result;
	}
	// function: eWMASSCalculateLCL
	// purpose: calculate Xbar EWMA or spc chart lower control limit for the given
	// sample size, sample mean and process sigma
	// parameters: samplesize - sample size
	// u - sample mean (centerline)
	// sigma - process sigma
	public static double eWMASSCalculateLCL(int samplesize, double u, double sigma, double clsigma, double lambda) {
		double result = 0.0;
		sigma = sigma / Math.sqrt(samplesize);
		result = u - sigma * clsigma * Math.sqrt(lambda / (2.0 - lambda));
		return result;
	}
	// EWMA upper limit at the given sample index, before reaching steady state
	public static double eWMACalculateUCL(int samplesize, double u, double sigma, double clsigma, double lambda,
			int index) {
		double result = 0.0;
		sigma = sigma / Math.sqrt(samplesize);
		// The time-varying EWMA width starts narrow and approaches the steady-state value as index
		// grows. With lambda=0.2 and index=0, the factor is sqrt(0.111*(1-0.8^2)) =
		// sqrt(0.111*0.36) = 0.2, compared with 0.333 at steady state.
		result = u + sigma * clsigma
				* Math.sqrt(lambda / (2.0 - lambda) * (1.0 - Math.pow(1.0 - lambda, 2 * (index + 1))));
		return result;
	}
	// EWMA lower limit at the given sample index, before reaching steady state
	public static double eWMACalculateLCL(int samplesize, double u, double sigma, double clsigma, double lambda,
			int index) {
		double result = 0.0;
		sigma = sigma / Math.sqrt(samplesize);
		result = u - sigma * clsigma
				* Math.sqrt(lambda / (2.0 - lambda) * (1.0 - Math.pow(1.0 - lambda, 2 * (index + 1))));
		return result;
	}

	// X Bar Moving Average Chart Limits
	// function: mASSCalculateUCL
	// purpose: calculate XbarMA  chart upper control limit for the given
	// sample size, sample mean and process sigma
	// parameters: samplesize - sample size
	// u - sample mean (centerline)
	// sigma - process sigma
	public static double mASSCalculateUCL(int samplesize, double u, double sigma, double clsigma, int w) {
		double result = 0.0;
		// Both ints are cast to double before multiplying, so the product n*w can't overflow int.
		// For example, n=5 and w=4 divide sigma by sqrt(20) = 4.472.
		sigma = sigma / Math.sqrt((double) samplesize * (double) w);
		result = u + sigma * clsigma;
		return result;
	}
	// function: mASSCalculateLCL
	// purpose: calculate XbarMA chart lower control limit for the given
	// sample size, sample mean and process sigma
	// parameters: samplesize - sample size
	// u - sample mean (centerline)
	// sigma - process sigma
	public static double mASSCalculateLCL(int samplesize, double u, double sigma, double clsigma, int w) {
		double result = 0.0;
		sigma = sigma / Math.sqrt((double) samplesize * (double) w);
		result = u - sigma * clsigma;
		return result;
	}
	public static double mACalculateUCL(int samplesize, double u, double sigma, double clsigma, int index,
			int w) {
		double result = 0.0;
		// This uses the width of mASSCalculateUCL, sigma/sqrt(n*w) times clsigma, but with w
		// replaced by the number of samples available so far when index + 1 is below w.
		sigma = sigma / Math.sqrt((double) samplesize * (double) Math.min(index + 1, w));
		result = u + sigma * clsigma;
		return result;
	}
	public static double mACalculateLCL(int samplesize, double u, double sigma, double clsigma, int index,
			int w) {
		double result = 0.0;
		sigma = sigma / Math.sqrt((double) samplesize * (double) Math.min(index + 1, w));
		result = u - sigma * clsigma;
		return result;
	}
	// function: cuSumCalculateUCL
	// purpose: calculate Cumulative Sum  chart upper control limit for the given
	// sample size, sample mean and process sigma
	// parameters: samplesize - sample size
	// u - sample mean (centerline)
	// sigma - process sigma
	public static double cuSumCalculateUCL(int samplesize, double u, double sigma, double clsigma) {
		double result = 0.0;
		// The cumulative sum limits here are u plus or minus clsigma standard errors of the
		// subgroup mean.
		sigma = sigma / Math.sqrt(samplesize);
		result = u + sigma * clsigma;
		return result;
	}
	// function: cuSumCalculateLCL
	// purpose: calculate Cumulative Sum chart lower control limit for the given
	// sample size, sample mean and process sigma
	// parameters: samplesize - sample size
	// u - sample mean (centerline)
	// sigma - process sigma
	public static double cuSumCalculateLCL(int samplesize, double u, double sigma, double clsigma) {
		double result = 0.0;
		sigma = sigma / Math.sqrt(samplesize);
		result = u - sigma * clsigma;
		return result;
	}

	// X BAR SIGMA CHART LIMITS
	// function: xBarSigmaCalculateXBarUCL
	// purpose: calculate XBar chart upper control limit for the given
	// sample size, xbar value and sigma value
	// parameters: samplesize - sample size
	// xbar - xbar value (centerline)
	// sigma - sigma
	public static double xBarSigmaCalculateXBarUCL(int samplesize, double xbar, double sigma) {
		double result = 0.0;
		double A3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A3);
		result = xbar + sigma * A3;
		return result;
	}
	public static double xBarSigmaCalculateXBarUCL(int samplesize, double xbar, double sigma,double clsigma) {
		double result = 0.0;
		double A3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A3);
		result = xbar + sigma * A3*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: xBarSigmaCalculateXBarLCL
	// purpose: calculate XBar chart lower control limit for the given
	// sample size, xbar value and sigma value
	// parameters: samplesize - sample size
	// xbar - xbar value (centerline)
	// sigma - sigma
	public static double xBarSigmaCalculateXBarLCL(int samplesize, double xbar, double sigma) {
		double result = 0.0;
		double A3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A3);
		result = xbar - sigma * A3;
		return result;
	}
	public static double xBarSigmaCalculateXBarLCL(int samplesize, double xbar, double sigma,double clsigma) {
		double result = 0.0;
		double A3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_A3);
		result = xbar - sigma * A3*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: xBarSigmaCalculateSigmaUCL
	// purpose: calculate sigma chart upper control limit for the given
	// sample size and sigma value
	// parameters: samplesize - sample size
	// sigma - sigma
	public static double xBarSigmaCalculateSigmaUCL(int samplesize, double sigma) {
		double result = 0.0;
		double B4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B4);
		result = sigma * B4;
		return result;
	}
	public static double xBarSigmaCalculateSigmaUCL(int samplesize, double sigma, double clsigma) {
		double result = 0.0;
		double B4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B4);
		result = sigma + (sigma*B4 - sigma) * (clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: xBarSigmaCalculateSigmaLCL
	// purpose: calculate sigma chart lower control limit for the given
	// sample size and sigma value
	// parameters: samplesize - sample size
	// sigma - sigma
	public static double xBarSigmaCalculateSigmaLCL(int samplesize, double sigma) {
		double result = 0.0;
		double B3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B3);
		result = sigma * B3;
		result = Math.max(0.0, result);
		return result;
	}
	public static double xBarSigmaCalculateSigmaLCL(int samplesize, double sigma, double clsigma) {
		double result = 0.0;
		double B3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B3);
		result = sigma - (sigma - sigma*B3) * (clsigma/defaultControlLimitSigmaLevel);
		result = Math.max(0.0, result);
		return result;
	}

	// X BAR Individual RANGE CHART LIMITS
	// function: individualRangeCalculateXBarUCL
	// purpose: calculate XBar chart upper control limit for the given
	// sample size, xbar value and moving range value
	// parameters: samplesize - sample size
	// xbar - xbar value (centerline)
	// mrange - moving range
	public static double individualRangeCalculateXBarUCL(int samplesize, double xbar, double mrange) {
		// The sample size is forced to 1 before the lookup, so E2 always comes from the first row
		// (2.660), whatever the caller passes.
		samplesize = 1;
		double result = 0.0;
		double E2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_E2);
		result = xbar + mrange * E2;
		return result;
	}
	public static double individualRangeCalculateXBarUCL(int samplesize, double xbar, double mrange,double clsigma) {
		samplesize = 1;
		double result = 0.0;
		double E2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_E2);
		result = xbar + mrange * E2*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: individualRangeCalculateXBarLCL
	// purpose: calculate XBar chart lower control limit for the given
	// sample size, xbar value and moving range value
	// parameters: samplesize - sample size
	// xbar - xbar value (centerline)
	// mrange - moving range
	public static double individualRangeCalculateXBarLCL(int samplesize, double xbar, double mrange) {
		samplesize = 1;
		double result = 0.0;
		double E2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_E2);
		result = xbar - mrange * E2;
		return result;
	}
	public static double individualRangeCalculateXBarLCL(int samplesize, double xbar, double mrange,double clsigma) {
		samplesize = 1;
		double result = 0.0;
		double E2 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_E2);
		result = xbar - mrange * E2*(clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: individualRangeCalculateRangeUCL
	// purpose: calculate moving range chart upper control limit for the given
	// sample size and moving range value
	// parameters: samplesize - sample size
	// mrange - moving range
	public static double individualRangeCalculateRangeUCL(int samplesize, double mrange) {
		// With samplesize forced to 1, the D4 lookup clamps it up to 2. It then reads the size 2
		// row, so D4 = 3.268.
		samplesize = 1;
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4);
		result = mrange * D4;
		return result;
	}
	public static double individualRangeCalculateRangeUCL(int samplesize, double mrange, double clsigma) {
		samplesize = 1;
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4);
		result = mrange + (mrange*D4 - mrange) * (clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: individualRangeCalculateRangeLCL
	// purpose: calculate moving range chart lower control limit for the given
	// sample size and moving range value
	// parameters: samplesize - sample size
	// mrange - moving range
	public static double individualRangeCalculateRangeLCL(int samplesize, double mrange) {
		samplesize = 1;
		double result = 0.0;
		// The forced size also clamps to 2 here, and D3 for size 2 is 0.000. The 3 sigma lower
		// limit is therefore always 0.
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3);
		result = mrange * D3;
		result = Math.max(0.0, result);
		return result;
	}
	public static double individualRangeCalculateRangeLCL(int samplesize, double mrange, double clsigma) {
		samplesize = 1;
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3);
		// With D3 = 0 this reduces to mrange*(1 - clsigma/3), which is positive only when clsigma
		// is under the default level.
		result = mrange - (mrange - mrange*D3) * (clsigma/defaultControlLimitSigmaLevel);
		result = Math.max(0.0, result);
		return result;
	}

	// P CHART PERCENT OF DEFECTIVES LIMITS
	// function: percentDefectivePartsCalculateUCL
	// purpose: calculate percent chart upper control limit for the given
	// sample size, and average percent value
	// parameters: samplesize - sample size
	// pbar - average percent value (centerline)
	public static double percentDefectivePartsCalculateUCL(int samplesize, double pbar) {
		double result = 0.0;
		// The binomial standard error in percent units is sqrt(p(100-p)/n). Math.max keeps the
		// sqrt argument non-negative when pbar is outside 0..100. For example, pbar=5 and n=100
		// give sqrt(4.75) = 2.179, so UCL = 5 + 6.538 = 11.538.
		result = pbar + defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, pbar * (100.0 - pbar) / samplesize));
		return result;
	}
	public static double percentDefectivePartsCalculateUCL(int samplesize, double pbar,double clsigma) {
		double result = 0.0;
		result = pbar + clsigma * Math.sqrt(Math.max(0.0, pbar * (100.0 - pbar) / samplesize));
		return result;
	}
	// function: percentDefectivePartsCalculateLCL
	// purpose: calculate percent chart lower control limit for the given
	// sample size, and average percent value
	// parameters: samplesize - sample size
	// pbar - average percent value (centerline)
	public static double percentDefectivePartsCalculateLCL(int samplesize, double pbar) {
		double result = 0.0;
		result = pbar - defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, pbar * (100.0 - pbar) / samplesize));
		// A percent defective can't go below zero, so the lower limit is clamped.
		result = Math.max(0.0, result);
		return result;
	}
	public static double percentDefectivePartsCalculateLCL(int samplesize, double pbar,double clsigma) {
		double result = 0.0;
		result = pbar - clsigma * Math.sqrt(Math.max(0.0, pbar * (100.0 - pbar) / samplesize));
		result = Math.max(0.0, result);
		return result;
	}

	// P CHART FRACTIONS OF DEFECTIVES LIMITS
	// function: fractionDefectivePartsCalculateUCL
	// purpose: calculate fraction chart upper control limit for the given
	// sample size, and average fraction value
	// parameters: samplesize - sample size
	// pbar - average fraction value (centerline)
	public static double fractionDefectivePartsCalculateUCL(int samplesize, double pbar) {
		double result = 0.0;
		// This is the same formula as the percent chart, with fractions in 0..1. For example,
		// pbar=0.05 and n=100 give sqrt(0.000475) = 0.02179, so UCL = 0.1154.
		result = pbar + defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, pbar * (1.0 - pbar) / samplesize));
		return result;
	}
	public static double fractionDefectivePartsCalculateUCL(int samplesize, double pbar,double clsigma) {
		double result = 0.0;
		result = pbar + clsigma * Math.sqrt(Math.max(0.0, pbar * (1.0 - pbar) / samplesize));
		return result;
	}
	// function: fractionDefectivePartsCalculateLCL
	// purpose: calculate fraction chart lower control limit for the given
	// sample size, and average fraction value
	// parameters: samplesize - sample size
	// pbar - average fraction value (centerline)
	public static double fractionDefectivePartsCalculateLCL(int samplesize, double pbar) {
		double result = 0.0;
		result = pbar - defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, pbar * (1.0 - pbar) / samplesize));
		result = Math.max(0.0, result);
		return result;
	}
	public static double fractionDefectivePartsCalculateLCL(int samplesize, double pbar,double clsigma) {
		double result = 0.0;
		result = pbar - clsigma * Math.sqrt(Math.max(0.0, pbar * (1.0 - pbar) / samplesize));
		result = Math.max(0.0, result);
		return result;
	}

	// NP CHART NUMBER OF DEFECTIVES LIMITS
	// function: numberDefectivePartsCalculateUCL
	// purpose: calculate number chart upper control limit for the given
	// sample size, and average number of defectives
	// parameters: samplesize - sample size
	// p - average number of defectives (centerline)
	public static double numberDefectivePartsCalculateUCL(int samplesize, double p) {
		double np = p;
		double result = 0.0;
		// The count form of the binomial standard error is sqrt(np(1 - np/n)). For example, np=5
		// and n=100 give sqrt(4.75) = 2.179, so UCL = 11.54. The cast keeps np/n from using
		// integer division.
		result = np + defaultControlLimitSigmaLevel
				* Math.sqrt(Math.max(0.0, np * (1.0 - (np / (double) samplesize))));
		return result;
	}
	public static double numberDefectivePartsCalculateUCL(int samplesize, double p,double clsigma) {
		double np = p;
		double result = 0.0;
		result = np + clsigma * Math.sqrt(Math.max(0.0, np * (1.0 - (np / (double) samplesize))));
		return result;
	}
	// function: numberDefectivePartsCalculateLCL
	// purpose: calculate number chart lower control limit for the given
	// sample size, and average number of defectives
	// parameters: samplesize - sample size
	// p - average number of defectives (centerline)
	public static double numberDefectivePartsCalculateLCL(int samplesize, double p) {
		double np = p;
		double result = 0.0;
		result = np - defaultControlLimitSigmaLevel
				* Math.sqrt(Math.max(0.0, np * (1.0 - (np / (double) samplesize))));
		// A count of defectives can't be negative. For np=5, the raw lower limit 5 - 6.54 is
		// clamped to 0.
		result = Math.max(0.0, result);
		return result;
	}
	public static double numberDefectivePartsCalculateLCL(int samplesize, double p,double clsigma) {
		double np = p;
		double result = 0.0;
		result = np - clsigma * Math.sqrt(Math.max(0.0, np * (1.0 - (np / (double) samplesize))));
		result = Math.max(0.0, result);
		return result;
	}

	// C CHART NUMBER OF DEFECTS LIMITS
	// function: numberDefectsCalculateUCL
	// purpose: calculate number chart upper control limit for the given
	// c value (average number of defects)
	// parameters: c - number of defects (centerline)
	public static double numberDefectsCalculateUCL(double c) {
		double result = 0.0;
		// The Poisson standard error of a defect count is sqrt(c). For example, c=4 gives UCL = 4
		// + 3*2 = 10.
		result = c + defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, c));
		return result;
	}
	public static double numberDefectsCalculateUCL(double c,double clsigma) {
		double result = 0.0;
		result = c + clsigma * Math.sqrt(Math.max(0.0, c));
		return result;
	}
	// function: numberDefectsCalculateLCL
	// purpose: calculate number chart lower control limit for the given
	// c value (average number of defects)
	// parameters: c - number of defects (centerline)
	public static double numberDefectsCalculateLCL(double c) {
		double result = 0.0;
		result = c - defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, c));
		// For c=4, the raw lower limit 4 - 6 = -2 is clamped to 0. Small average counts always get
		// a zero lower limit.
		result = Math.max(0.0, result);
		return result;
	}
	public static double numberDefectsCalculateLCL(double c,double clsigma) {
		double result = 0.0;
		result = c - clsigma * Math.sqrt(Math.max(0.0, c));
		result = Math.max(0.0, result);
		return result;
	}

	// U CHART NUMBER OF DEFECTS PER UNIT LIMITS
	// function: numberDefectsPerUnitCalculateUCL
	// purpose: calculate U chart upper control limit for a given
	// ubar value (average number of defects per unit),
	// and number samples
	// parameters: numsamples - number of samples
	// ubar - number of defects per unit (centerline)
	public static double numberDefectsPerUnitCalculateUCL(int numsamples, double ubar) {
		double result = 0.0;
		// The per-unit Poisson standard error is sqrt(ubar/n). For example, ubar=2 and n=8 give
		// sqrt(0.25) = 0.5, so UCL = 3.5.
		result = ubar + defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, ubar / numsamples));
		return result;
	}
	public static double numberDefectsPerUnitCalculateUCL(int numsamples, double ubar, double clsigma) {
		double result = 0.0;
		result = ubar + clsigma * Math.sqrt(Math.max(0.0, ubar / numsamples));
		return result;
	}
	// function: numberDefectsPerUnitCalculateLCL
	// purpose: calculate U chart lower control limit for a given
	// ubar value (average number of defects per unit),
	// and number samples
	// parameters: numsamples - number of samples
	// ubar - number of defects per unit (centerline)
	public static double numberDefectsPerUnitCalculateLCL(int numsamples, double ubar) {
		double result = 0.0;
		result = ubar - defaultControlLimitSigmaLevel * Math.sqrt(Math.max(0.0, ubar / numsamples));
		result = Math.max(0.0, result);
		return result;
	}
	public static double numberDefectsPerUnitCalculateLCL(int numsamples, double ubar,double clsigma) {
		double result = 0.0;
		result = ubar - clsigma * Math.sqrt(Math.max(0.0, ubar / numsamples));
		result = Math.max(0.0, result);
		return result;
	}

	// X Bar Moving Range Chart Limits
	//
	// function: movingRangeCalculateRangeUCL
	// purpose: calculate Range chart upper control limit for the given
	// sample size and mrange value
	// parameters: samplesize - sample size
	// mrange - mrange
	public static double movingRangeCalculateRangeUCL(int samplesize, double mrange) {
		double result = 0.0;
		// Unlike the individual range methods, the caller's sample size is passed straight to the
		// D4 lookup here and is clamped only to the 2..25 table range.
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4);
		result = mrange * D4;
		return result;
	}
	public static double movingRangeCalculateRangeUCL(int samplesize, double mrange, double clsigma) {
		double result = 0.0;
		double D4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D4);
		result = mrange + (mrange*D4 - mrange) * (clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: movingRangeCalculateRangeLCL
	// purpose: calculate Range chart lower control limit for the given
	// sample size and mrange value
	// parameters: samplesize - sample size
	// mrange - mrange
	public static double movingRangeCalculateRangeLCL(int samplesize, double mrange) {
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3);
		result = mrange * D3;
		result = Math.max(0.0, result);
		return result;
	}
	public static double movingRangeCalculateRangeLCL(int samplesize, double mrange, double clsigma) {
		double result = 0.0;
		double D3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_D3);
		result = mrange - (mrange - mrange*D3) * (clsigma/defaultControlLimitSigmaLevel);
		result = Math.max(0.0, result);
		return result;
	}

	// Moving Sigma Chart Limits
	// function: movingSigmaCalculateSigmaUCL
	// purpose: calculate sigma chart upper control limit for the given
	// sample size and sigma value
	// parameters: samplesize - sample size
	// sigma - sigma
	public static double movingSigmaCalculateSigmaUCL(int samplesize, double sigma) {
		double result = 0.0;
		// The moving sigma limits reuse the XBar Sigma table, so B4 follows the same 2..25 clamp.
		double B4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B4);
		result = sigma * B4;
		return result;
	}
	public static double movingSigmaCalculateSigmaUCL(int samplesize, double sigma, double clsigma) {
		double result = 0.0;
		double B4 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B4);
		result = sigma + (sigma*B4 - sigma) * (clsigma/defaultControlLimitSigmaLevel);
		return result;
	}
	// function: movingSigmaCalculateSigmaLCL
	// purpose: calculate sigma chart lower control limit for the given
	// sample size and sigma value
	// parameters: samplesize - sample size
	// sigma - sigma
	public static double movingSigmaCalculateSigmaLCL(int samplesize, double sigma) {
		double result = 0.0;
		double B3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B3);
		result = sigma * B3;
		result = Math.max(0.0, result);
		return result;
	}
	public static double movingSigmaCalculateSigmaLCL(int samplesize, double sigma, double clsigma) {
		double result = 0.0;
		double B3 = getSPCControlParameter(samplesize, SPCControlParameters.SPC_B3);
		// For sample sizes of 5 or less, B3 is 0, so this becomes sigma*(1 - clsigma/3) before the
		// zero clamp.
		result = sigma - (sigma - sigma*B3) * (clsigma/defaultControlLimitSigmaLevel);
		result = Math.max(0.0, result);
		return result;
	}

	// C PRIME CHART NUMBER OF DEFECTS PER MILLION LIMITS
	// function: numberDefectsPerMillionCalculateUCL
	// purpose: calculate Number of defects per million chart upper control limit for the given
	// sample size, and average number of defective per million
	// parameters: samplesize - sample size
	// pbar - average number of defects per million (centerline)
	public static double numberDefectsPerMillionCalculateUCL(int samplesize, double pbar) {
		double result = 0.0;
		// The 1000 is sqrt(1,000,000), which rescales the Poisson error for a rate per million.
		// For example, pbar=100 and n=1000 give 3*1000*sqrt(0.1) = 948.7, so UCL = 1048.7.
		result = pbar + defaultControlLimitSigmaLevel * 1000.0 * Math.sqrt(pbar / samplesize);
		return result;
	}
	public static double numberDefectsPerMillionCalculateUCL(int samplesize, double pbar,double clsigma) {
		double result = 0.0;
		result = pbar + clsigma * 1000.0 * Math.sqrt(pbar / samplesize);
		return result;
	}
	// function: numberDefectsPerMillionCalculateLCL
	// purpose: calculate Number of defects per million chart lower control limit for the given
	// sample size, and average number of defective per million
	// parameters: samplesize - sample size
	// pbar - average number of defects per million (centerline)
	public static double numberDefectsPerMillionCalculateLCL(int samplesize, double pbar) {
		double result = 0.0;
		result = pbar - defaultControlLimitSigmaLevel * 1000.0 * Math.sqrt(pbar / samplesize);
		// For the example above, 100 - 948.7 is negative, so the lower limit is clamped to 0.
		result = Math.max(0.0, result);
		return result;
	}
	public static double numberDefectsPerMillionCalculateLCL(int samplesize, double pbar,double clsigma) {
		double result = 0.0;
		result = pbar - clsigma * 1000.0 * Math.sqrt(pbar / samplesize);
		result = Math.max(0.0, result);
		return result;
	}
}
