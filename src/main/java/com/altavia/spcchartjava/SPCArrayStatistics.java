/*
 * Provides stateless numeric helpers: descriptive statistics, sorting, frequency binning and
 * normal, chi-square and Poisson cumulative probabilities. Every double[] overload wraps its
 * argument in a DoubleArray and delegates to the DoubleArray version. Variance builds on getSSQ
 * and getMean, and standard deviation builds on variance. Median and frequency binning sort a
 * clone with the comb sort, so the caller's order is kept. The chi-square and Poisson routines
 * call normCDF for their odd-order terms and large-sample approximations.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;

/**
 * Statistical routines
 
 */


public class SPCArrayStatistics extends ChartObj{

	public SPCArrayStatistics()
	{
	}




	 /**
	  * The class has no fields, so a fresh instance is a complete copy.
	  */
	 public Object clone(){  
		SPCArrayStatistics result;
	   
       result = new SPCArrayStatistics();
       
       return result;    
    
	}
	
	/**
	 * Entries equal to Double.MAX_VALUE are skipped as missing; for example {1, MAX_VALUE, 2} sums
	 * to 3.
	 */
	public static double getSum(DoubleArray r){
		
		 // -Double.MAX_VALUE marks that nothing has been added yet, so the first valid element
		 // replaces it rather than being added to it.
		 double result = -Double.MAX_VALUE;
	     int n = r.length();
	
	        if(n > 0){
	            if(r.getElement(0) != Double.MAX_VALUE)
	            	result = r.getElement(0);
	
	            for(int i = 1; i < n; i++)
	                {
	                    if(r.getElement(i) != Double.MAX_VALUE)
	                    	result = (result == -Double.MAX_VALUE) ? r.getElement(i) : result + r.getElement(i);
	                }
	        
	        }
	
	        // An empty array, or one where every entry is MAX_VALUE, sums to 0.
	        if(result == -Double.MAX_VALUE)
	            result = 0.0D;
	
	        return result;
	
	}
	
	/**
	 * Wrapper overload: converts to DoubleArray and delegates, as the other double[] overloads
	 * below do.
	 */
	public static double getSum(double r[]){
		
		 DoubleArray temp = new DoubleArray(r);
		 double result = getSum(temp);
	        return result;
	
	}
	
	/**
	 * Divides the sum by the full length r.length(); for example {2,4,6} gives 12/3 = 4, and an
	 * empty array gives 0.
	 */
	public static double getMean(DoubleArray r){
		
		 double result = 0.0D;
	    	   	    
	     int n = r.length();
	        
	      if(n > 0){
	    	  double sum = getSum(r);
	    	  result = sum / (double)n;
	    	  
	    	  }
	        
	     return result;
	}
	
	public static double getMean(double r[]){
		
		 DoubleArray temp = new DoubleArray(r);
		 double result = getMean(temp);
	        return result;
	
	}
	
	/**
	 * Maximum minus minimum, using ChartSupport; 0 for an empty array.
	 */
	public static double getRange(DoubleArray r){
		
	        double result = 0.0D;
	     	    
	     int n = r.length();
	        
	         if(n > 0)
	            result = ChartSupport.getMaximum(r) - ChartSupport.getMinimum(r);
	
	                                                      
	        return result;
	
	}
	
	public static double getRange(double r[]){
		
		 DoubleArray temp = new DoubleArray(r);
		 double result = getRange(temp);
	        return result;
	
	}
	
	/**
	 * Plain sum of x squared over every element, with no skipping of MAX_VALUE entries; {2,4,6}
	 * gives 56.
	 */
	public static double getSSQ(DoubleArray r) {
		
		 double result = 0.0D;
	     
	     int n = r.length();
	        
	     if(n > 0){
	           
	          for(int i = 0; i < n; i++) 
	                result += r.getElement(i) * r.getElement(i);
	        }
	   
	    
	
	        return result;
	}
	
	public static double getSSQ(double r[]){
		
		 DoubleArray temp = new DoubleArray(r);
		 
		 double result = getSSQ(temp);
	        return result;
	
	}
	
	/**
	 * Square root of getVariance, so it is 0 for fewer than two values; {2,4,6} gives 2.
	 */
	public  static double getStandardDeviation(DoubleArray r){
		
		
	     double result = Math.sqrt(getVariance(r));
	
	        return result;
	
	}
	
	public  static double getStandardDeviation(double r[]){
	
		 DoubleArray temp = new DoubleArray(r);
		 
		 double result = getStandardDeviation(temp);
	        return result;
	
	}
	
	/**
	 * Sample variance from the shortcut formula (SSQ - n*mean^2)/(n-1); {2,4,6} gives (56 -
	 * 3*16)/2 = 4. Arrays of length 0 or 1 return 0.
	 */
	public static double getVariance(DoubleArray r){
	
	     double xsqr = 0.0D, mean = 0.0D, result = 0.0D;
	     	    
	     int n = r.length();
	        
	        
	     if(n > 1){
	            xsqr = getSSQ(r);
	            mean = getMean(r);
	            // Math.abs keeps a tiny negative result from cancellation positive, so the sqrt in
	            // getStandardDeviation cannot return NaN.
	            result = Math.abs((xsqr - (double)n * mean * mean) / (double)(n - 1));
	    }
	    
	
	        return result;
	}
	
	public static double getVariance(double r[]){
	
		 DoubleArray temp = new DoubleArray(r);
		 
		 double result = getVariance(temp);
	        return result;
	
	}
	
	// In-place ascending comb sort
	public  static void sort(DoubleArray r){
	
		double temp1, temp2;
	     int i,j, gap;
	     int top, nsw;
	     
	     int n = r.length();
	        
	        
	              
	    	if(n > 0){     
	    		gap = n;
	    		do{
	    			// The gap shrinks by a factor of 1.3 each pass, truncated; for n = 10 the gaps
	    			// run 7, 5, 3, 2, 1.
	    			gap = (int)((float)gap / 1.3);
	    			switch(gap)
	    			{
	    			// Truncation can reach 0, which would compare an element with itself, so the
	    			// gap is held at 1.
	    			case 0:
	    				gap = 1;
	    				break;
	    			
	    			// Gaps of 9 or 10 are raised to 11; for n = 14 the first gap of 10 becomes 11.
	    			case 9:
	    			case 10:
	    				gap = 11;
	    				break;
	    			
	    			default:
	    				break;
	    			}
	    			
	    			// The loop ends only once a pass with gap 1 makes no swaps, which guarantees
	    			// ascending order.
	    			nsw = 0;
	    			
	    			top = n - gap;
	    			for (i = 0; i < top; i++)
	    			{
	    				j = i + gap;
	    				temp2 = r.getElement(j);
	    				temp1 = r.getElement(i);
	    				
	    				if (temp2 < temp1)
	    				{
	    					r.setElement(j, temp1);
	    					r.setElement(i, temp2);
	    					nsw++;
	    				}
	    			
	    			}
	    			
	    		} while (nsw != 0 || gap > 1);
	    		
	        
	    	}
	        
	}
	
	/**
	 * Sorts a clone ascending, then copies it back into r, reading from the end when ascending is
	 * false.
	 */
	public  static void sort(DoubleArray r, boolean ascending){
	
		 DoubleArray temp = (DoubleArray)r.clone();
		 
		 sort(temp);
		  	 for(int i=0; i<r.length(); i++)
		    {
		    	if(ascending == true)
		    		r.setElement(i, temp.getElement(i));
		    	else
		    		r.setElement(i, temp.getElement(temp.length() - i - 1));
		    }
		
		
	}
	
	/**
	 * After sorting the wrapper, its elements are copied back into the caller's array.
	 */
	public  static void sort(double r[]){
	
		
		 DoubleArray temp = new DoubleArray(r);
		 
		 sort(temp);
	    for(int i=0; i<r.length; i++)
	    	r[i] = temp.getElement(i);
	        
	}
	
	public  static void sort(double r[], boolean ascending){
	
		 
		 DoubleArray temp = new DoubleArray(r);
		 
		 sort(temp);
		 
		 for(int i=0; i<r.length; i++)
		    {
		    	if(ascending == true)
		    		r[i] = temp.getElement(i);
		    	else
		    		r[i] = temp.getElement(temp.length() - i - 1);
		    }
		 
	}
	
	
	/**
	 * Median of the values; 0 for an empty array.
	 */
	public  static double getMedian(DoubleArray r){
	
	double num, result = 0.0D;
     int even;
	boolean odd;
		   
    int n = r.length();
        
    if(n > 0){
      	odd = false;
    	 if(n % 2 != 0) 
    		 odd = true;
            even = 1;
            if(odd == true)
                even = 0;
        
            // Sorting a clone leaves the caller's array in its original order.
            DoubleArray vtemp = (DoubleArray)r.clone();
            
            sort(vtemp);
        
            // Integer division picks the lower middle index: n = 5 gives (6/2)-1 = 2, so element
            // 2; n = 4 gives (5/2)-1 = 1, so elements 1 and 2 are averaged.
            num = (double)((n + 1) / 2) - 1.0D;
            if(even == 1)
                    result = (vtemp.getElement((int)num) + vtemp.getElement((int)(num + 1))) / 2.0D;
            else                                
                    result = vtemp.getElement((int)num);
        }
      
  

        
         return result;
	}
	
	public  static double getMedian(double r[]){
	
		 DoubleArray temp = new DoubleArray(r);
		 
		 double result = getMedian(temp);
	        return result;
	
	}
	
	/**
	 * Counts the values of datavalues that fall in each half-open interval [freqlimits[k],
	 * freqlimits[k+1]). The limits should be ascending with at least two entries.
	 */
	public  static void calcFrequencyBins(DoubleArray datavalues, DoubleArray freqlimits,DoubleArray bins){
	
	        int currentbin=0;
	        
	         DoubleArray temp = (DoubleArray)datavalues.clone();
	        
	        sort(temp);
	       
	        
	      	// There is one bin per adjacent pair of limits; for example limits {0,10,20} give two
	      	// bins.
	      	bins.resize(freqlimits.length()-1);
	        
	        for(int i = 0; i < temp.length(); i++){
	            // Each value searches from the first bin again; with limits {0,10,20}, 10 lands in
	            // bin 1.
	            currentbin = 0;
	            // advance until the value lies in [freqlimits[currentbin], freqlimits[currentbin+1])
	            while(!(temp.getElement(i) >= freqlimits.getElement(currentbin)) ||
	                 !(temp.getElement(i) < freqlimits.getElement(currentbin + 1)))
	                if(++currentbin >= bins.length())
	                    break;
	   
	            // A value outside every interval, such as 20 or -1 in that example, leaves
	            // currentbin equal to the bin count and is not counted.
	            if(currentbin < bins.length())
	                bins.setElement(currentbin , bins.getElement(currentbin)  + 1.0);
	        }
	  
	}
	
	 /**
	  * Returns z whose lower-tail normal probability is about p, from a rational correction to t =
	  * sqrt(-2 ln p).
	  */
	 public static double inverseNormP(double p) {
	   
	    double[] c = {2.515517,.802853,.010328};
	    double[] d  = {1.432788,.189269,.001308};

	    double x = 0.;
	    // Probabilities outside [.001, .999] return fixed values of ±3.09052.
	    if(p < .001) x = -3.09052;
	    else if(p <= .5) {
	      // Example p = 0.5: t = 1.1774, xnum/xden = 3.4751/2.9515 = 1.1774, so x is about 0.
	      double arg = -2*Math.log(p);
	      double t = Math.sqrt(arg);
	      double t2 = t*t;
	      double t3 = t2*t;
	      double xnum = c[0] + c[1]*t + c[2]*t2; 
	      double xden = 1 + d[0]*t + d[1]*t2 + d[2]*t3;
	      double qinvp =  t - xnum/xden;
	      x = -qinvp;
	               
	    } 
	    
	    else if(p <= .999) {
	      // The upper half reuses the lower-half formula on 1-p and keeps the positive sign, by
	      // symmetry.
	      double pc = 1 - p;
	      double arg = -2*Math.log(pc);
	      double t = Math.sqrt(arg);
	      double t2 = t*t;
	      double t3 = t2*t;
	      double xnum = c[0] + c[1]*t + c[2]*t2; 
	      double xden = 1 + d[0]*t + d[1]*t2 + d[2]*t3;
	      x = t - xnum/xden;
	    }
	    else x = 3.09052;
	    return x;
	  }
	  
	  /**
	   * Lower-tail normal probability of z. The tail area for |z| is computed first, then flipped
	   * for z >= 0.
	   */
	  public static double normP(double z) {
	    
	    double p = 0.;
	double p0 = 220.2068679123761;
	double p1 = 221.2135961699311;
	double p2 = 112.0792914978709;
	double p3 = 33.91286607838300;
	double p4 = 6.373962203531650;
	double p5 = 0.7003830644436881;
	double p6 = 0.03526249659989109;
	double q0 = 440.4137358247522;
	double q1 = 793.8265125199484;
	double q2 = 637.3336333788311;
	double q3 = 296.5642487796737;
	double q4 = 86.78073220294608;
	double q5 = 16.06417757920695;
	double q6 = 1.755667163182642;
	double q7 = 0.08838834764831845;

	    double cutoff = 7.071;
	    double root2pi = 2.506628274631001;
	    double zabs = Math.abs(z);
	    // Beyond ±37 the result saturates to exactly 1 or 0.
	    if(z > 37) p = 1.;
	    else if(z < -37) p = 0.;
	    else{
	      double expntl = Math.exp(-.5*zabs*zabs);
	      double pdf = expntl/root2pi;
	      // Below the cutoff a ratio of polynomials times exp(-z²/2) is used; above it a continued
	      // fraction on the density is used.
	      if(zabs < cutoff) {
	        p = expntl*(((((((p6*zabs + p5)*zabs + p4)*zabs + p3)*zabs
	                 + p2)*zabs+p1)*zabs+p0) /
	            (((((((q7*zabs +q6)*zabs+q5)*zabs +q4)*zabs+q3)*zabs
	         +q2)*zabs+q1)*zabs+q0));
	      }
	      else {
	        p = pdf/(zabs + 1.0/(zabs + 2.0/(zabs + 3.0/(zabs + 4.0/(zabs + .65)))));
	      }
	      // Example z = 0: the tail is p0/q0 = 0.5, and 1 - 0.5 gives 0.5.
	      if(z >= 0.) p = 1.-p;
	    } 


	      return p;
	  }
	  
	  /**
	   * Polynomial approximation in T = 1/(1 + P|X|), evaluated for |X| and reflected for negative
	   * X.
	   */
	  public static double normCDF(double X)
	  {
	  double CDF = 0.0;
	  double B1 = 0.319381530;
	  double B2 = -0.356563782;
	  double B3 = 1.781477937;
	  double B4 = -1.8212515978;
	  double B5 = 1.330274429;
	  double P = 0.2316419;
	  double Z = X;
	  if(X < 0)
		  Z = -Z;

	  double T = 1.0 / (1.0 + P * Z);
	  double CDFN = 0.39894228040143 *
			  Math.exp(-(Z * Z) / 2.0);
	  CDF = 1.0 - CDFN *
	    (B1 * T +
	     B2 * Math.pow(T, 2.0) +
	     B3 * Math.pow(T, 3.0) +
	     B4 * Math.pow(T, 4.0) +
	     B5 * Math.pow(T, 5.0));
	  // Example X = 0: T = 1, the coefficients sum to 1.25332, times 0.39894 gives 0.5, so CDF ≈
	  // 0.5.
	  if(X < 0)
		  CDF = 1.0 - CDF;

	  return CDF;
	  }
	  
	  /**
	   * Probability of at most X events when the mean is ALAMBA, via a chi-square series with DX =
	   * 2*ALAMBA and NU = 2(X+1).
	   */
	  public static double poissonCumDistribution(int X, double ALAMBA)
	  {
	  /*
	      * This subroutine computes the Poisson cumulative
	      * distribution function.
	      *
	  */
	 double DX = 0.0;
	 double CHI = 0.0;
	 double SUM = 0.0;
	 double TERM = 0.0;
	 double AI = 0.0; 
	 double DGCDF=0.0;
	 double GCDF = 0.0;
	 double SPCHI = 0.0;
	 int I,IMIN,IMAX,NU,IEVODD;
	 I = 0;
	 IMIN=0;
	 IMAX=0;
	 NU=0;
	 IEVODD=0;
	  // RETURN THE CDF AS ZERO IF THE MEAN IS NOT GREATER THAN 0.000001
	  double CDF = 0.0;
	  // Negative counts and near-zero means return 0.
	  if(X < 0 || ALAMBA <= 0.000001)
		  return CDF;

	  DX = (double) ALAMBA;
	  DX = 2.0 * DX;
	  NU = X;
	  NU = 2 * (1 + NU);
	  CHI = Math.sqrt(DX);
	  IEVODD = (NU - 2 * (NU / 2));
	  if(IEVODD != 0)
	  {
	    SUM = 0.0;
	    TERM = 1.0 / CHI;
	    IMIN = 1;
	    IMAX = NU - 1;
	  }
	  else
	  {
	    SUM = 1.0;
	    TERM = 1.0;
	    IMIN = 2;
	    IMAX = NU - 2;
	  }
	  if(!(IMIN > IMAX))
	  {
	    // Each step multiplies by DX/I = ALAMBA/k, building ALAMBA^k/k!. Example X = 1, ALAMBA =
	    // 1: SUM = 1 + 1 = 2, times e^-1 gives 0.7358.
	    for(I = IMIN; I <= IMAX; I += 2)
	    {
	      AI = (double) I;
	      TERM = TERM * DX / AI;
	      SUM = SUM + TERM;
	    }
	  }
	  SUM = SUM * Math.exp(-DX / 2.0);
	  if(IEVODD != 0)
	  {
	    SUM = Double.valueOf(Math.sqrt(2.0 / Math.PI)) * SUM;
	    SPCHI = CHI;
	    GCDF = normCDF(SPCHI);
	    DGCDF = GCDF;
	    SUM = SUM + 2.0 * (1.0 - DGCDF);
	  }
	  return SUM;
	  }
	  
	  /**
	   * Chi-square lower-tail probability for X with NU degrees of freedom. It uses an exact
	   * series below 1000 degrees and normal approximations at or above it.
	   */
	  public static double chiSqrCumDistribution(double X, int NU)
	  {
	  /*
	      * This subroutine computes the Chi square cumulative
	      * distribution function.
	      *
	  */
	      double CDFN = 0.0;
	      double DPOWER = 0.33333333333333;
	      double B11 = 0.33333333333333;
	      double B21 = -0.02777777777778; 
	      double B31 = -0.00061728395061;
	      double B32 = -13.0;
	      double B41 = 0.00018004115226;
	      double B42 = 6.0;
	      double B43 = 17.0;
	      int IMIN,IMAX,NUCUT;
	      NUCUT = 1000;		
	      boolean IEVODD = true;
	      
	      double SD = 1.0;
	      double AMEAN = 0.0;
	      double CDF = 0.0;
	      double Z = 0.0;
	      double SPCHI = 0.0;
	      double U = 0.0;
	      
	      double DX = (double) X;
	      double ANU = (double) NU;
	      
	      double DNU = (double) NU;
		     

	  if(X <= 0.0)
		  CDF = 0.0;
	  else
	  {
	    AMEAN = ANU;
	    SD = Math.sqrt(2.0 * ANU);
	    Z = (X - AMEAN) / SD;
	    // Far-out standardized values saturate to 0 or 1, with looser cutoffs when NU < 10.
	    if(NU < 10 && Z < -200.0)
	      CDF = 0.0;
	    else if(NU >= 10 && Z < -100.0)
	      CDF = 0.0;
	    else if(NU < 10 && Z > 200.0)
	      CDF = 1.0;
	    else if(NU >= 10 && Z > 100.0)
	      CDF = 1.0;
	    else if(NU < NUCUT)
	    {
	      // SUM becomes the upper tail. Odd NU adds the normal term 2(1 - normCDF(sqrt X)), so NU
	      // = 1 gives 2·normCDF(sqrt X) - 1.
	      double CHI = Math.sqrt(DX);
	      IEVODD = NU % 2 == 1;
	      double SUM;
	      double TERM;
	      if(IEVODD)
	      {
	        SUM = 0.0;
	        TERM = 1.0 / CHI;
	        IMIN = 1;
	        IMAX = NU - 1;
	      }
	      else
	      {
	        SUM = 1.0;
	        TERM = 1.0;
	        IMIN = 2;
	        IMAX = NU - 2;
	      }
	      if(!(IMIN > IMAX))
	      {
	        for(int I = IMIN; I <= IMAX; I += 2)
	        {
	          double AI = (double) I;
	          TERM = TERM * DX / AI;
	          SUM = SUM + TERM;
	        }
	      }
	      SUM = SUM * Math.exp(-DX / 2.);
	      if(IEVODD)
	      {
	        SUM = Double.valueOf(Math.sqrt(2. / Math.PI)) * SUM;
	        SPCHI = CHI;
	        CDFN = normCDF(SPCHI);
	        double DCDFN = CDFN;
	        SUM = SUM + 2.0 * (1.0 - DCDFN);
	      }
	      // Example NU = 2, X = 2: the loop is skipped, SUM = e^-1 = 0.3679, and CDF = 0.632.
	      CDF = 1.0 - SUM;
	    }
	    else if(NU >= NUCUT && X <= ANU)
	    {
	      // For large NU with X at most the mean, a cube-root transform of X/NU is passed to
	      // normCDF.
	      double DFACT = 4.5 * DNU;
	      U = (Math.pow(DX / DNU, DPOWER) - 1.0 + 1.0 / DFACT) *
	        Math.sqrt(DFACT);
	      CDFN = normCDF(U);
	      CDF = CDFN;
	    }
	    else if(NU >= NUCUT && X > ANU)
	    {
	      // For large NU with X above the mean, a series in DW and sqrt(2/NU) gives the normal
	      // argument.
	      double DW = Math.sqrt(DX - DNU - DNU * Math.log(DX / DNU));
	      double DANU = Math.sqrt(2. / DNU);
	      double D1 = DW;
	      double D2 = Math.pow(DW, 2.0);
	      double D3 = Math.pow(DW, 3.0);
	      double TERM0 = DW;
	      double TERM1 = B11 * DANU;
	      double TERM2 = B21 * D1 * Math.pow(DANU, 2.0);
	      double TERM3 = B31 * (D2 + B32) * Math.pow(DANU, 3.0);
	      double TERM4 = B41 * (B42 * D3 + B43 * D1) * Math.pow(DANU, 4.0);
	      U = TERM0 + TERM1 + TERM2 + TERM3 + TERM4;
	      CDFN = normCDF(U);
	      CDF = CDFN;
	    }
	  }
	  return CDF;
	  }
	  




}
