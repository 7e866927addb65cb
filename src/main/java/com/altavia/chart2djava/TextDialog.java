/*
 * Shows a Swing color chooser above an OK and Cancel button row and applies the picked color to
 * one edit object. OK calls setColor on editObj with the chooser's color and then closes; Cancel
 * and the window close box close without changing anything. Closing hides and disposes the dialog.
 * editObj comes from the constructor or setAxisObj and must be set before OK is released.
 */
package com.altavia.chart2djava;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
A Dialog Object to get color for axis or tick lines
*/


public class TextDialog extends JDialog {

	static final long serialVersionUID = 4878030208645398356L;

	/** Creates a new color dialog for the specified axis */
	public TextDialog(Frame parent, boolean modal, Axis axis) {
		super(parent, modal);
		initComponents();
		editObj = axis;
	}

	/**
	 * Typed as GraphObj, so any Axis passed in is stored through its GraphObj type.
	 */
	GraphObj editObj = null;
	
	public void setAxisObj(Axis axisobj) {
		
		editObj = axisobj;
	}


	private void initComponents() {
	
		jPanel1 = new JPanel();
		jColorChooser1 = new JColorChooser();
		jPanel2 = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();


		// Routes the title-bar close to closeDialog so the dialog is disposed, not just hidden.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				TextDialog.this.closeDialog(evt);
			}
		});

		jPanel1.add(jColorChooser1);

		getContentPane().add(jPanel1, BorderLayout.NORTH);

		jButton1.setText("OK");
		// Uses mouseReleased, so keyboard activation of the button does not trigger OK.
		jButton1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent evt) {
				TextDialog.this.OKButtonReleased(evt);
			}
		});

		jPanel2.add(jButton1);

		jButton2.setText("Cancel");
		jButton2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent evt) {
				TextDialog.this.CancelButtonReleased(evt);
			}
		});

		jPanel2.add(jButton2);

		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		// Sizes the dialog to the preferred sizes of the chooser panel and button panel.
		pack();
	}

	private void CancelButtonReleased(MouseEvent evt) {

		// closeDialog ignores its event, so this one only satisfies the signature.
		closeDialog(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
	} 

	private void OKButtonReleased(MouseEvent evt) {
		// called when the button is released not when it is pressed down.

		editObj.setColor(jColorChooser1.getColor());
		
		closeDialog(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		new TextDialog(new JFrame(), true, null)
				.setVisible(true);
	}


	private JPanel jPanel2;
	private JPanel jPanel1;
	private JButton jButton2;
	private JButton jButton1;
	private JColorChooser jColorChooser1;

}
