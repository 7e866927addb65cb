package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartMouseListener;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.NearestPointData;
import com.altavia.chart2djava.StringArray;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Allows users to annotate a SPC chart point with an observation (or what
 * ever they would like). The NotesToolTip class and accompanying
 * NotesLabel classes used together allow up to provide observation
 * notes on each point on the chart.<br><br>
 *
 * The ToolTip is creating by pressing the left mouse button on
 * the NotesLabel ('N' or 'Y') above each chart point that has
 * an observation note. The popup window shows the short text
 * string: "No" indicates no observation was recorded. 
 * "Yes" indicates an observation was recorded.
 * The observation is entered into the JTextArea text box by
 * typing observation into the text box inside the popup for that observation.
 * Press the left mouse button outside the text box to 'close' the popup window
 * and save the entered observation.<br><br>
 *
 * The only things that the user must provide are:<br><br>
 *  --an 'ChartView' object on which to draw the tooltip <br>
 *  --a StringArray list the size the number of data points to hold the notes.
 *  <br><br>
 *
 * User interactions is with the mouse left button
 * Click on the 'No' or 'Yes' toggle button at the end of a Shewhart Control chart
 * to enter a note or explanation for a specific data point. Click 
 * again to hide the note dialog.<br><br>
 *
 * Typical use:
 * <pre><blockquote><code>
 * NotesToolTip notesToolTip = new NotesToolTip(chartView);<br><br>
 * notesToolTip.setTooTipNudge(new ChartPoint2D(0., -8.0));<br><br>
 * chartView.addChartObject(notesToolTip);<br>
 * NotesLabel noteslabel[] = new NotesLabel[n];<br>
 * ChartPoint2D chartpoint = new ChartPoint2D();<br><br>
 *
 * StringArray notesStringArray = new StringArray(n);<br>
 * notesStringArray.newStringArray(n);<br><br>
 *
 * for (int i = 0; i < n; i++)<br>
 *  {<br>
 *     chartpoint.setLocation((double) i, yvalue[i]);<br><br>
 *
 *     noteslabel[i] = new NotesLabel(notesStringArray,<br>
 *        i,"No","Yes",chartpoint,3);<br>
 *     noteslabel[i].setMapping(labelDisplayMapping);<br><br>
 *
 *     noteslabel[i].setFont(new Font("Dialog", Font.BOLD, 10)));<br>
 *     notesStringArray.setElement(i,"");<br>
 *     notesToolTip.addNotesObject(noteslabel[i]);<br><br>
 *
 *     dimLabel[i] = new DimLabel();<br>
 *     dimLabel[i].setLabelPoint(labelDisplayMapping,chartpoint);<br><br>
 *
 *      dimLabel[i].setDimStart(3);<br>
 *      dimLabel[i].setDimText(dimLabelCaption);<br>
 *      dimLabel[i].setDimEnable(false);<br>
 *      dimLabel[i].setDimFont(new Font("Dialog", Font.BOLD, 12));<br>
 *      dimLabel[i].setLabelFont(new Font("Dialog", Font.BOLD, 10));<br>
 *      toolTip.addDimObject(dimLabel[i]);<br>
 *   }<br>
 *</code></blockquote></pre>
 */
public class NotesToolTip extends ChartMouseListener
{
	/*
	 * Initialize data members
	 */
	ChartPoint2D 		startMouseLocation = new ChartPoint2D();
	ChartPoint2D 		endMouseLocation = new ChartPoint2D();
	/**
	 * This starts as an empty label rather than null, so the first close saves into it. After any
	 * close it is null until a label is selected again.
	 */
	NotesLabel 			selectedObj = new NotesLabel();
	Vector<NotesLabel> 				notesList = new Vector<NotesLabel>();

	JTextArea			notesTextBox = new JTextArea(10,20);
	JScrollPane			scrollingArea = new JScrollPane(notesTextBox);
	/**
	 * This size is static, so setDefaultTextBoxSize changes the popup size for every NotesToolTip,
	 * including ones already created.
	 */
	static Dimension	defaultTextBoxSize = new Dimension(150,150);

	static public final int	MOUSEDOWN_TOOLTIP = 1;
	static public final int	MOUSETOGGLE_TOOLTIP = 2;
	
	/**
	 * Toggle mode is the default: one press opens the box and the next press closes it.
	 */
	int					toolTipMode = MOUSETOGGLE_TOOLTIP;
	
	StringArray			notesString = null;		// pointer to array of string buffers to hold notes for each data point

	/**
	 * The short strings are static and shared by all instances. The setters change them for every
	 * tooltip.
	 */
	static String defaultShortStringNo = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.shortStringNo);
	static String defaultShortStringYes = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.shortStringYes);
	
	 /**
	  * In pixels. x is added to the press x, and y is added after the box height is subtracted.
	  */
	 ChartPoint2D tooTipNudge = new ChartPoint2D(0.0, -4.0);			// xy pixel position to move popup with respect to object selected

	 long lastmousepressed = 0L;


	    /**
     * Check for errors.
     *
     * @param nerror the current error flags.
     */
public int errorCheck(int nerror)
    {
        // Only the errors reported by the base class are returned.
        int result = 0;
        result = super.errorCheck(nerror);
        return result;
    }
	
	/**
	 * Set the default state of the notes text box and the position type.
	 */
private void initDefaults()
{
	tempGraphics = null;
	notesTextBox.setVisible(false);
	notesTextBox.setEnabled(false);
	notesTextBox.setText("");
	notesTextBox.setSize(defaultTextBoxSize.width,defaultTextBoxSize.height);
	notesTextBox.setWrapStyleWord(true);
	notesTextBox.setLineWrap(true);
	scrollingArea.setBorder(BorderFactory.createEmptyBorder(10,5,10,5));
	// The value 3 is the point-specified position type.
	positionType = 3;		// point specified position
}

/**
 * Copies all properties from another object into 'this' object
 * so that their content is identical.
 *
 * @param   source  object from which properties are copied.
 */
public void copy(NotesToolTip source)
{
	if (source != null)
	{
		super.copy(source);

		// Only the button mask and the enable flag are copied here. The notes list, the note
		// strings and the text box are not copied.
		buttonMask = source.buttonMask;
		mouseListenerEnable = source.mouseListenerEnable;
	}
}

/**
 * Returns a clone of this object.
 *
 * @return A NotesToolTip object containing copy of this object.
 *
 * @see  #copy
 */
public Object clone()
{
	NotesToolTip result = new NotesToolTip();
	result.copy(this);
	return result;
}


	/**
	 * Create a NotesToolTip object with no chart object component.
	 */
	public NotesToolTip()
	{
		initDefaults();
	}

	/**
	 * Create a NotesToolTip object and associate a  chart object component.
	 * @param component object of type ChartView
	 */
	public NotesToolTip(ChartView component)
	{
		chartObjComponent = component;
		initDefaults();
	}


	/**
	 * Create a NotesToolTip object and associate a chart object component.
	 * The user must also specify which mouse button to use.
	 * @param component object of type ChartView
	 * @param buttonmask the mouse button mask
	 */
	public NotesToolTip(ChartView component, int buttonmask)
	{
		chartObjComponent = component;
		buttonMask = buttonmask;
		initDefaults();
	}

	/**
	 * Show the JTextArea tooltip.
	 * The NotesLabel closest to the mouse cursor are selected and enabled
	 * to receive observation input. Changes NotesLabel to Long string display.
	 * @param mouseEvent the mouse event
	 */
	public void showNotesToolTip(MouseEvent mouseEvent)
	{
		ChartPoint2D mousepos = new ChartPoint2D();
		mousepos.setLocation((double)mouseEvent.getX(), (double)mouseEvent.getY());

		if (mouseListenerEnable)
			if ((mouseEvent.getModifiers() & buttonMask) != 0)
			{
				NearestPointData np = new NearestPointData();
				for (int i = 0; i < notesList.size(); i++)
				{
					NotesLabel noteslabel = notesList.get(i);
					if (noteslabel.checkIntersection(mousepos,np))
					{
						// This graphics context is held until closeNotesToolTip disposes it.
						tempGraphics = (Graphics2D)chartObjComponent.getGraphics();
						selectedObj = noteslabel;
						notesTextBox.setVisible(true);
						notesTextBox.setEnabled(true);
						scrollingArea.setEnabled(true);
						scrollingArea.setVisible(true);
						double xpos = (double)mouseEvent.getX()+tooTipNudge.getX();
						// The box is placed above the press point. For example, y = 200 with a
						// height of 150 and a nudge of -4 gives 200 - 150 - 4 = 46.
						double ypos = (double)mouseEvent.getY()-defaultTextBoxSize.getHeight()+(int)tooTipNudge.getY();

						// If the box would start above the top edge, it moves down by one box
						// height. For example, y = 100 gives -54, which becomes 96 and puts the
						// box below the press point.
						if (ypos < 1.0)
							ypos += defaultTextBoxSize.getHeight();

						// If the box would run past the right edge, it moves left by one box
						// width. For example, x = 300 with a width of 150 in a 400-pixel view
						// gives 450 > 399, so x becomes 150. Only the right edge is checked.
						if (xpos+defaultTextBoxSize.getWidth() > getChartObjComponent().getWidth()-1)	// keep text box inside boundary
							xpos -= defaultTextBoxSize.getWidth();

						scrollingArea.setBounds(new Rectangle((int)xpos,(int) ypos,defaultTextBoxSize.width,defaultTextBoxSize.height));
						notesTextBox.setText(noteslabel.getLongString());
						// A null layout lets the bounds set above take effect instead of being
						// replaced by a layout manager.
						chartObjComponent.setLayout(null);
						chartObjComponent.add(scrollingArea);
						chartObjComponent.updateDraw();
						// Only the first label in list order that the press intersects gets the
						// box. Later labels are not checked.
						return;
					}
				}
			}
	}  	// end showNotesToolTip

	/**
	 * MouseListener mousePressed method.
	 * This method is called when the mouse is pressed.
	 * @param mouseEvent The mouse event passed to this method.
	 * @see java.awt.event.MouseListener
	 */
	public void	mousePressed(MouseEvent mouseEvent)
	{
		super.mousePressed(mouseEvent);
		// ignore a repeated delivery of the same press event
		if (lastmousepressed ==  mouseEvent.getWhen())
			return;

		if (toolTipMode == MOUSEDOWN_TOOLTIP)
			showNotesToolTip(mouseEvent);
		else if (toolTipMode == MOUSETOGGLE_TOOLTIP)
		{
			// In toggle mode the enabled state of the text box is the open flag. A press while it
			// is disabled opens the box, and the next press closes it and saves the text.
			if (!notesTextBox.isEnabled())
				showNotesToolTip(mouseEvent);
			else
				closeNotesToolTip(mouseEvent);
		}
		// The timestamp is stored only after the press is handled. A second delivery with the same
		// getWhen value is then skipped at the top of this method. Without this, toggle mode would
		// open and close the box on one physical press.
		lastmousepressed = mouseEvent.getWhen();
	}

	/**
	 * MouseListener mouseClicked method.
	 * This method is called when the mouse is clicked.
	 * @param mouseEvent The mouse event passed to this method.
	 * @see java.awt.event.MouseListener
	 */
	public void	mouseClicked(MouseEvent mouseEvent)
	{
	}

	/**
	 * MouseMotionListener mouseDragged method.
	 * @param mouseEvent The mouse event passed to this method.
	 * @see java.awt.event.MouseMotionListener
	 */
	public void mouseDragged(MouseEvent mouseEvent)
	{

	}

	/**
	 * Close the JTextArea tooltip and save user's observation (or what ever they want to put in them) to the StringArray of notes.
	 * The short and long strings are also updated to show that an observation was recorded.
	 * @param mouseEvent the mouse event
	 */
	public void closeNotesToolTip(MouseEvent mouseEvent)
	{
		ChartPoint2D mousepos = new ChartPoint2D();
		mousepos.setLocation((double)mouseEvent.getX(), (double)mouseEvent.getY());
		NotesLabel			noteslabel;
		noteslabel = selectedObj;
		if (notesTextBox != null)
		{
			if (noteslabel != null)
			{
				noteslabel.setLongString(notesTextBox.getText());
				// Empty text marks the point with the "No" short string, and any text marks it
				// "Yes". Whitespace alone counts as text.
				if (notesTextBox.getText().length() > 0)
					noteslabel.setShortString(defaultShortStringYes);
				else
					noteslabel.setShortString(defaultShortStringNo);
				// The note is stored at the label's own string index when notesString has been set
				// with setNotesString.
				if (notesString != null)
					notesString.setElement(noteslabel.getStringIndex(),notesTextBox.getText());
			}
			// The box is hidden and disabled whether or not a label was selected, so the next
			// toggle press opens it again.
			chartObjComponent.remove(notesTextBox);
			notesTextBox.setVisible(false);
			notesTextBox.setEnabled(false);
			scrollingArea.setVisible(false);
			scrollingArea.setEnabled(false);
		}

		if (mouseListenerEnable)
			if (selectedObj !=  null)
				 if ((mouseEvent.getModifiers() & buttonMask) != 0)
						{
							endMouseLocation.setLocation(mousepos.getX(),mousepos.getY());
							// Turning off the long string returns the label to its short Yes or No
							// display before the redraw.
							selectedObj.setLongStringEnable(false);
				 			chartObjComponent.updateDraw();
						}
		if (tempGraphics != null)
			tempGraphics.dispose();
		tempGraphics = null;
		// Clearing the selection means a second close without a new show writes no label and no
		// note.
		selectedObj = null;
	}

	/**
	 * MouseListener mouseReleased method.
	 * @param mouseEvent The mouse event passed to this method.
	 * @see java.awt.event.MouseListener
	 */
	public void	mouseReleased(MouseEvent mouseEvent)
	{
		// In press mode the box stays open only while the button is held and is closed and saved
		// on release.
		if (toolTipMode == MOUSEDOWN_TOOLTIP)
			closeNotesToolTip(mouseEvent);
	}

	/**
	 * Add a NotesLabel object into the current NotesToolTip's list.
	 * @param notes the NotesLabel object
	 * @return the number of NotesLabel objects in the list
	 */
	public int addNotesObject(NotesLabel notes)
	{
		// Duplicates are allowed. The returned value is the list size after the add.
		notesList.add(notes);
		return (notesList.size());
	}

	/**
	 * Associate a mouse and mouse motion listener  to the chart
	 * component associated with this object.
	 * @see #removeNotesToolTipListener
	 */
	public void addNotesToolTipListener()
	{
		chartObjComponent.addMouseListener(this);
		chartObjComponent.addMouseMotionListener(this);
	}

	/**
	 * Disassociate a mouse and mouse motion listener for the chart
	 * component associated with this object.
	 * @see #addNotesToolTipListener
	 */
	public void removeNotesToolTipListener()
	{
		chartObjComponent.removeMouseListener(this);
		chartObjComponent.removeMouseMotionListener(this);
	}

	/**
	 * Get a list of NotesObjects.
	 * @return Vector of NotesLabel objects
	 * @see NotesLabel
	 * @see NotesToolTip
	 */
	public Vector<NotesLabel> getNotesList() {
		return notesList;
	}

	/**
	 * Get the text box associated with this NotesToolTip.
	 * @return JTextArea text box
	 */
	public JTextArea getNotesTextBox() {
		return notesTextBox;
	}

	/**
	 * Get the default text box size.
	 * This is used to create the initial size of the NotesLabel
	 * pop-up tool tip windows.
	 * @return Dimension
	 */
	static public Dimension getDefaultTextBoxSize() {
		return defaultTextBoxSize;
	}

	/**
	 * Set the default text box size.
	 * This is used to create the initial size of the NotesLabel
	 * pop-up tool tip windows.
	 * @param value the size of the pop-up tool tip window
	 */
	static public void setDefaultTextBoxSize(Dimension value) {
		defaultTextBoxSize = value;
	}

	/**
	 * Get the tooTipNudge ChartPoint2D displacement for the popup text box.
	 * @return ChartPoint2D
	 */
	public ChartPoint2D getTooTipNudge() {
		return tooTipNudge;
	}

	/**
	 * Set the tooTipNudge ChartPoint2D displacement for the popup text box.
	 *
	 * @param value pixel position specifies how to position the pop-up window with respect to the NotesLabel popup toggle position
	 */
	public void setTooTipNudge(ChartPoint2D value) {
		tooTipNudge = value;
	}

	/**
	 * Get the current tooltip mode for the NotesToolTip.
	 * Mode controls the button and mouse action required to display the
	 * note.
	 * @return the tool tip mode
	 */
	public int getToolTipMode() {
		return toolTipMode;
	}

	/**
	 * Set the current tooltip mode for the NotesToolTip.
	 * Mode controls the button and mouse action required to display the
	 * note.
	 * @param value the new tool tip mode
	 */
	public void setToolTipMode(int value) {
		toolTipMode = value;
	}

	/**
	 * Get the StringArray containing the observation notes associated with a
	 * particular data point.
	 *
	 * @return a reference to the current StringArray
	 */
	public StringArray getNotesString() {
		return notesString;
	}

	/**
	 * Set the StringArray containing the observation notes associated with a
	 * particular data point.
	 *
	 * @param value the reference to a new StringArray
	 */
	public void setNotesString(StringArray value) {
		notesString = value;
	}

	/**
	 * Get the default short "No" string used by the NotesToolTip.
	 * @return String
	 * @see NotesLabel
	 */
	static public String getDefaultShortStringNo() {
		return defaultShortStringNo;
	}

	/**
	 * Set the default short "No" string used by the NotesToolTip.
	 * @param value String
	 * @see NotesLabel
	 */
	static public void setDefaultShortStringNo(String value) {
		defaultShortStringNo = value;
	}


	/**
	 * Get the default short "Yes" string used by the NotesToolTip.
	 * @return String
	 * @see NotesLabel
	 */
	static public String getDefaultShortStringYes() {
		return defaultShortStringYes;
	}

	/**
	 * Set the default short "Yes" string used by the NotesToolTip.
	 * @param value String
	 * @see NotesLabel
	 */
	static public void getDefaultShortStringYes(String value) {
		defaultShortStringYes = value;
	}

	/**
	 * Set the default short "Yes" string used by the NotesToolTip.
	 * @param value String
	 * @see NotesLabel
	 */
	static public void setDefaultShortStringYes(String value) {
		defaultShortStringYes = value;
	}
}
