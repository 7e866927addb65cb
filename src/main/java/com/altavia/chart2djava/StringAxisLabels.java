package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Vector;

/**
The StringAxisLabels class allows the user to define a list of text string labels that correspond to 
particular tick mark locations on a particular X or Y axis.  
	
	
Example of constructing string labels:
	<pre>
	String[] ystrings1 =
	{
		"Alpha",
		"Beta",
		"Charlie",
		"Delta",
		"Echo",
		"Foxtrot"
	};
	theuserstrings = new StringAxisLabels(yaxis);
	theuserstrings.setAxisLabelsStrings(ystrings1, 6);
	</pre>
*/


public class StringAxisLabels extends AxisLabels
{
	/**
	 * userTickStrings may keep an earlier array while numTickStrings is 0.
	 */
	protected int numTickStrings=0;
	protected String[] userTickStrings;
	
	public StringAxisLabels() {
		initDefaults();
	}
	
	private void initDefaults() {
		chartObjType = 402;
	}
	
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		// A positive count without strings passes error code 110 on to the base check.
		if ((numTickStrings>0) && (userTickStrings==null)) {
			nerror = 110;
		}
		result = super.errorCheck(nerror);
		return result;
	}
	
	public void initAxisLabels(Axis baseaxis) {

		initDefaults();
		baseAxis    = baseaxis; // base axis object to take dimensions from
		if (baseAxis!=null) {
			setChartObjScale(baseAxis.getChartObjScale());
			baseAxis.setAxisLabels(this);
		}
	}
	
	public void copy(StringAxisLabels source) {
		if (source!=null) {
			super.copy(source);
		
			numTickStrings = source.numTickStrings;
			// source.userTickStrings must hold numTickStrings non-null entries; each one is copied
			// into a new String.
			userTickStrings = new String [numTickStrings];
			for(int i=0;i<numTickStrings;i++) {
				userTickStrings[i] = new String(source.userTickStrings[i]);
			}
		}
	}
	
	@Override
	public Object clone() {
		
		StringAxisLabels result = new StringAxisLabels();
		result.copy(this);
		return result;
	}
	
	/**
	Create a StringAxisLabels object and connect to X or Y axis.
	@param baseaxis X or Y axis object
	 */
	public StringAxisLabels(Axis baseaxis) {
		
		super();
		// initAxisLabels sets baseAxis first, which calcAutoAxisLabels needs in order to read the
		// tick direction.
		initAxisLabels(baseaxis);
		calcAutoAxisLabels();
	}
	
	/**
	Set several axis label attributes.
	@param font current font setting
	@param rotation angle setting for tick labels
	@param labdir position of tick labels relative to tick lines
	@param labelends axis label ends setting
	@param labcolor tick color
	@param tickstring1s array of tick label strings
	@param numtickstring1s number of elements in tickstrings array
	 */
	public void setAxisLabels(Font font, double rotation, int labdir, int labelends, Color labcolor,	String[] tickstring1s, int numtickstring1s) {
		
		setTextFont(font);
		textRotation = rotation;
		axisLabelsDir = labdir;
		axisLabelsEnds = labelends;
		chartObjAttributes.setPrimaryColor(labcolor);
		setAxisLabelsStrings(tickstring1s,numtickstring1s);
	}
	
	/**
	Copy the tick direction of the related axis to the label direction.
	*/
	@Override
	public void calcAutoAxisLabels() {
		
		if (baseAxis != null) {
			axisLabelsDir   = baseAxis.getAxisTickDir();
		}
	}
	
	/**
	Set string array that is used for tick labels.
	@param tstring1s the array of strings that is used for drawing tick labels
	@param n number of elements in the string array
	   */
	public void setAxisLabelsStrings(String[] tstring1s, int n) {
		
		// The count is min(array length, n); when it is 0 or less the old strings are kept but
		// never shown. A null array throws NullPointerException.
		numTickStrings= Math.min(tstring1s.length,n);
		if (numTickStrings>0) {
			userTickStrings = new String[numTickStrings];
			for (int i=0;i<numTickStrings;i++)
				userTickStrings[i] = new String(tstring1s[i]);
		}
	}
	
	/**
	Return string array containing tick labels.
	@return String[] containing tick labels
	 */
	public String[] getAxisLabelsStrings(){
		return userTickStrings;
	}

	public int getNumAxisLabelsStrings() {
		return numTickStrings;
	}
	
	@Override
	public ChartLabel getCompatibleLabel() { return new StringLabel(); }
	
	@Override
	public int getAxisLabelsFormat(TickMark tickmark) {
			return axisLabelsFormat;
	}
	
	protected void FormatAxisLabel(StringLabel textobj, int strcntr)	{
		String s = "";
		
		// A counter past the end of the string list gives an empty label.
		if ((numTickStrings>0) && (strcntr<numTickStrings))
			s = userTickStrings[strcntr];
		
		textobj.setTextString(s);
	}


	
	private void calcAxisLabels(Graphics2D g2) {
		int ticcntr,strcntr;
		int nmajornthtick;
		Vector<TickMark> tickarray;
		int  nnumtics;
		
		ticcntr = 0;
		strcntr = 0;
		if (baseAxis == null)
			return;
		
		StringLabel textobj = new StringLabel();
		textobj.copy(this);
		
		// draw all high level ticks
		nmajornthtick = baseAxis.getAxisMajorNthTick();
		tickarray     = baseAxis.getAxisTicksArrayList();
		nnumtics = tickarray.size();
		
		textobj.setChartObjClipping(1);
		lastLabelBoundingBox.setFrame(0,0,0,0);
		
		for (int i = 0; i < nnumtics; i++) {
			TickMark ticmark = tickarray.get(i);
			if (ticmark.getTickLabelFlag()) {
				// Strings go, in order, to every nmajornthtick-th tick that has its label flag
				// set; unflagged ticks are not counted. Example: with nmajornthtick 2 and six
				// labelled ticks, strings 0, 1 and 2 land on ticks 0, 2 and 4. nmajornthtick must
				// not be 0, or the remainder throws ArithmeticException.
				if ((ticcntr % nmajornthtick) == 0) {
					FormatAxisLabel(textobj,strcntr);
					outAxisLabel(g2, textobj,ticmark);
					boundingBox.append(textobj.getBoundingBox(),false);
					strcntr++;
				}
				ticcntr++;
			}
		}
		textobj = null;
	}
	
	/**
	Decimal position has no effect on string axis labels.
	@param decimalpos Decimal position for displaying axis label numbers
	*/
	@Override
	public void setAxisLabelsDecimalPos(int decimalpos) {}

	/**
	Draw the StringAxisLabels object.
	@param g2 Graphics2D context to draw into
	*/
	@Override
	public void draw(Graphics2D g2) {
		
		if  (errorCheck(0)!=0)
			return;
		// Reset first so the bounding box covers only the labels of this pass.
		boundingBox.reset();
		calcAxisLabels(g2);
	}
	
}
