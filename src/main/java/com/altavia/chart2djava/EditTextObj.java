package com.altavia.chart2djava;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * EditTextObj is the in-place editor of the cells of a data grid (DataGridBase). Attached to the
 * grid as a mouse listener, a mouse press on a cell that is tied to a matrix cell (its refMat is
 * set) opens a text box over the cell, holding the cell's text. Pressing Enter, or closeEdit(true),
 * hands the edited text to the grid's updateMatrixWithEditBox and closes the box; closeEdit(false)
 * closes it and drops the edit.
 */
public class EditTextObj extends ChartMouseListener
{
	/** Text box shown over the cell being edited. */
	JTextField editBox = new JTextField();

	/** The cell being edited, null while no edit is open. */
	ChartLabel editLabel = null;

	private void initDefaults()
	{
		// The box stays hidden until startEdit places it over a cell.
		editBox.setVisible(false);
		// Enter keeps the edit.
		editBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				closeEdit(true);
			}
		});
	}

	/**
	 * Default constructor. The grid is attached with setChartObjComponent.
	 */
	public EditTextObj()
	{
		super();
		initDefaults();
	}

	/**
	 * Copies the grid and the enable state of the source; no edit is open in the copy.
	 */
	public void copy(EditTextObj source)
	{
		if (source != null)
			super.copy(source);
	}

	/**
	 * Returns a copy of this object.
	 */
	@Override
	public Object clone()
	{
		EditTextObj result = new EditTextObj();
		result.copy(this);
		return result;
	}

	/**
	 * Opens the text box over the given cell, holding the cell's text.
	 *
	 * @param label
	 *            the grid cell to edit
	 */
	public void startEdit(ChartLabel label)
	{
		editLabel = label;
		editBox.setText(label.getTextString());
		// The box covers the cell text, at least wide enough to type in.
		ChartRectangle2D textbox = label.getTextBox();
		// Example: a text box at (100,50) sized 30x12 becomes (96,48) sized 38x16 after grow. It
		// is then widened to 60.
		Rectangle bounds = (textbox != null) ? textbox.getBounds() : new Rectangle();
		bounds.grow(4, 2);
		bounds.width = Math.max(bounds.width, 60);
		editBox.setBounds(bounds);
		// With no layout manager, the grid does not move or resize the box, so setBounds stays in
		// effect.
		chartObjComponent.setLayout(null);
		chartObjComponent.add(editBox);
		editBox.setVisible(true);
		editBox.selectAll();
		editBox.requestFocusInWindow();
	}

	/**
	 * A press on an editable cell of the grid keeps any open edit and opens the cell for editing.
	 */
	@Override
	public void mousePressed(MouseEvent mouseevent)
	{
		super.mousePressed(mouseevent);
		// Presses without the configured mouse buttons are ignored.
		if (!mouseListenerEnable || ((mouseevent.getModifiers() & buttonMask) == 0))
			return;
		ChartPoint2D mousepos = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
		NearestPointData np = new NearestPointData();
		// chartObjComponent must be a DataGridBase, or this cast throws ClassCastException.
		ChartGeneralizedTableDisplay table = ((DataGridBase) chartObjComponent).datasetTable;
		for (int i = 0; i < table.chartLabelArray.size(); i++)
		{
			ChartLabel label = table.chartLabelArray.get(i);
			// Cells without a refMat are not editable. The first hit in chartLabelArray order
			// wins.
			if (label.refMat != null && label.checkIntersection(mousepos, np))
			{
				// A press on the cell already open leaves its edit untouched.
				if (editLabel != label)
				{
					// The previous edit is kept before the new one opens.
					closeEdit(true);
					startEdit(label);
				}
				return;
			}
		}
	}

	/**
	 * Closes the text box of the open edit, if any.
	 *
	 * @param closeAndUpdate
	 *            true writes the edited text to the grid (updateMatrixWithEditBox), false drops it
	 */
	public void closeEdit(boolean closeAndUpdate)
	{
		if (editLabel == null)
			return;
		ChartLabel label = editLabel;
		// Cleared first so that a repeated or nested closeEdit returns at the null check.
		editLabel = null;
		editBox.setVisible(false);
		chartObjComponent.remove(editBox);
		if (closeAndUpdate)
			((DataGridBase) chartObjComponent).updateMatrixWithEditBox(editBox.getText(), label.matRow, label.matCol);
		// The grid is rebuilt from its matrix on the redraw.
		chartObjComponent.updateDraw();
	}
}
