package com.altavia.chart2djava;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The ChartView class is the panel that every chart is drawn in. It holds the chart objects
 * (GraphObj) added with addChartObject and draws the enabled ones in ascending zOrder, between
 * the preDraw and postDraw hooks that subclasses override. Mouse tools (ChartMouseListener)
 * attach themselves to it as mouse listeners.
 */
public class ChartView extends JPanel implements ChartConstants
	{
	/** Preferred size given to every new ChartView. */
	protected static Dimension defaultPreferredSize = new Dimension(600, 400);

	/** Class sources recorded with addDLL. */
	protected static Vector<File> dllList = new Vector<File>();

	/** The chart objects of this view, in the order they were added. */
	protected Vector<GraphObj> chartObjectsVector = new Vector<GraphObj>();

	/** The object list as it stood at the last draw; emptied by resetPreviousChartObjectList. */
	protected Vector<GraphObj> previousChartObjectsVector = new Vector<GraphObj>();

	/** Rendering hints applied to the graphics context before the chart objects are drawn. */
	protected RenderingHints renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);

	/** When false, the panel background is not filled before the chart is drawn. */
	protected boolean backgroundDrawEnable = true;

	/** NO_RESIZE_OBJECTS, AUTO_RESIZE_OBJECTS or MANUAL_RESIZE_OBJECTS. */
	protected int resizeMode = NO_RESIZE_OBJECTS;

	/** When false, painting the view draws none of the chart objects. */
	protected boolean drawEnable = true;

	/** Orders the chart objects by ascending zOrder; equal zOrders keep the order of addition. */
	private static final Comparator<GraphObj> zOrderComparator = new Comparator<GraphObj>()
		{
		public int compare(GraphObj a, GraphObj b)
			{
			return Integer.compare(a.getZOrder(), b.getZOrder());
			}
		};

	/** Creates an empty view with the default preferred size. */
	public ChartView()
		{
		super();
		// This is a copy, so changing this view's preferred size later does not change the shared
		// default.
		setPreferredSize(new Dimension(defaultPreferredSize));
		}

	/**
	 * Creates an empty view placed at positionRect in the parent panel.
	 * @param positionRect the bounds of the view in the parent panel
	 * @param parent the panel the view is added to
	 */
	public ChartView(Rectangle positionRect, JPanel parent)
		{
		this();
		setBounds(positionRect);
		// A null parent throws NullPointerException after the bounds are set.
		parent.add(this);
		}

	/**
	 * Copies the drawing settings of source into this view. The chart objects are not copied.
	 */
	public void copy(ChartView source)
		{
		if (source != null)
			{
			// The hints are cloned so that the two views do not share one hints map.
			renderingHints = (RenderingHints) source.renderingHints.clone();
			backgroundDrawEnable = source.backgroundDrawEnable;
			resizeMode = source.resizeMode;
			drawEnable = source.drawEnable;
			}
		}

	/**
	 * Adds a chart object to the view and makes this view its component. A composite object then
	 * adds its internal objects.
	 */
	public void addChartObject(GraphObj obj)
		{
		// A null obj throws NullPointerException here, before the vector changes.
		obj.setChartObjComponent(this);
		chartObjectsVector.add(obj);
		if (obj.getCompositeGraphObj())
			obj.addInternalObjects();
		}

	/**
	 * Removes a chart object from the view.
	 * @return true if the view held the object
	 */
	public boolean deleteChartObject(GraphObj obj)
		{
		// Vector.remove drops only the first occurrence of obj.
		return chartObjectsVector.remove(obj);
		}

	/** Removes every chart object from the view. */
	public void resetChartObjectList()
		{
		chartObjectsVector.clear();
		}

	/** Forgets the object list recorded at the last draw. */
	public void resetPreviousChartObjectList()
		{
		previousChartObjectsVector.clear();
		}

	/** Returns the live vector of chart objects. */
	public Vector<GraphObj> getChartObjectsVector()
		{
		return chartObjectsVector;
		}

	/**
	 * Returns the topmost enabled object whose class is classname, or a subclass of it, and that
	 * contains the device point testpoint; null if none does.
	 */
	public GraphObj findObj(ChartPoint2D testpoint, String classname)
		{
		Vector<GraphObj> sorted = getSortedChartObjects();
		// The search walks from the end of the sorted list, so the object drawn on top wins. Among
		// equal zOrders, the one added last wins.
		for (int i = sorted.size() - 1; i >= 0; i--)
			{
			GraphObj obj = sorted.get(i);
			// A fresh NearestPointData is used for each test because its contents are not read.
			if ((obj.getChartObjEnable() == OBJECT_ENABLE) && ChartSupport.isKindOf(obj, classname)
					&& obj.checkIntersection(testpoint, new NearestPointData()))
				return obj;
			}
		return null;
		}

	/** The chart objects in drawing order (ascending zOrder). */
	protected Vector<GraphObj> getSortedChartObjects()
		{
		// A copy is sorted, so chartObjectsVector keeps the order of addition.
		Vector<GraphObj> result = GraphObj.TypeSafeVectorCopy(chartObjectsVector);
		Collections.sort(result, zOrderComparator);
		return result;
		}

	/** Called before the chart objects are drawn; subclasses override it. */
	public void preDraw(Graphics g2)
		{
		}

	/** Called after the chart objects are drawn; subclasses override it. */
	public void postDraw(Graphics g2)
		{
		}

	/**
	 * Draws every object whose chartObjEnable is OBJECT_ENABLE in ascending zOrder. The
	 * coordinate system of each object is first mapped onto the current size of the view. In
	 * AUTO_RESIZE_OBJECTS mode the objects are also scaled by the ratio of the current size to
	 * the preferred size.
	 */
	public void draw(Graphics2D g2)
		{
		Vector<GraphObj> sorted = getSortedChartObjects();
		// This records the unsorted list as it stands at this draw.
		previousChartObjectsVector = GraphObj.TypeSafeVectorCopy(chartObjectsVector);
		// A view with zero width or height leaves every viewport as it was.
		if ((getWidth() > 0) && (getHeight() > 0))
			for (int i = 0; i < sorted.size(); i++)
				if (sorted.get(i).getChartObjScale() != null)
					sorted.get(i).getChartObjScale().setUserViewport(0, 0, getWidth(), getHeight());
		// In the other modes no multiplier is set here, so each object keeps the one it last had.
		if (resizeMode == AUTO_RESIZE_OBJECTS)
			{
			Dimension pref = getPreferredSize();
			// The smaller ratio is used so the objects fit both ways. Example: preferred 600x400,
			// current 900x400 gives min(1.5, 1.0) = 1.0.
			double multiplier = Math.min(getWidth() / pref.getWidth(), getHeight() / pref.getHeight());
			for (int i = 0; i < sorted.size(); i++)
				sorted.get(i).setResizeMultiplier(multiplier);
			}
		for (int i = 0; i < sorted.size(); i++)
			{
			GraphObj obj = sorted.get(i);
			if (obj.getChartObjEnable() == OBJECT_ENABLE)
				obj.draw(g2);
			}
		}

	/**
	 * Fills the background if backgroundDrawEnable, then, if drawEnable, runs preDraw, draw and
	 * postDraw with the rendering hints set.
	 */
	@Override
	public void paintComponent(Graphics g)
		{
		if (backgroundDrawEnable)
			super.paintComponent(g);
		if (!drawEnable)
			return;
		Graphics2D g2 = (Graphics2D) g;
		// setRenderingHints replaces every hint the graphics context held before.
		g2.setRenderingHints(renderingHints);
		preDraw(g2);
		draw(g2);
		postDraw(g2);
		}

	@Override
	public void paintBorder(Graphics g)
		{
		super.paintBorder(g);
		}

	/** Redraws the view. */
	public void updateDraw()
		{
		// repaint only schedules the paint; paintComponent runs later on the event thread.
		repaint();
		}

	/** Records the file a class was loaded from. */
	public static void addDLL(File dllfile)
		{
		dllList.add(dllfile);
		}

	/** Sets the preferred size that views created afterwards take. */
	public static void setDefaultPreferredSize(Dimension size)
		{
		// The argument is copied, so later changes to it do not reach the default.
		defaultPreferredSize = new Dimension(size);
		}

	public void setBackgroundDrawEnable(boolean enable)
		{
		backgroundDrawEnable = enable;
		}

	public boolean getBackgroundDrawEnable()
		{
		return backgroundDrawEnable;
		}

	/** Sets NO_RESIZE_OBJECTS, AUTO_RESIZE_OBJECTS or MANUAL_RESIZE_OBJECTS. */
	public void setResizeMode(int mode)
		{
		resizeMode = mode;
		}
	}
