package com.altavia.chart2djava;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

// *****************************************************************************
/**
 * Shows a save dialog for the name of an image file (JPEG or PNG) to save a chart in.
 */
public class ImageFileChooser
{

    JFileChooser chooser;
    ImageFilter filter;
    Component parent;
    String selectedfilename = "";

    // ---------------------------------------------------------------------------
    public class ImageFilter extends FileFilter
    {
        // Accept all directories and all jpg, jpeg and png files.
        public boolean accept(File f)
        {
            // Directories are accepted so the user can move between folders in the dialog.
            if (f.isDirectory())
            {
                return true;
            }
            // The name is lower-cased, so .PNG and .Jpg files match too.
            String s = f.getName().toLowerCase();
            return s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png");
        }

        public String getDescription()
        {
            return "JPEG and PNG Files";
        }
    }

    // ---------------------------------------------------------------------------

    /**
     * @param component the view the dialog is centred on
     */
    public ImageFileChooser(Component component)
    {
        parent = component;
    }

    // ---------------------------------------------------------------------------
    /** Returns the path chosen by the last process call, or "" if none was chosen. */
    public String getSelectedFilename()
    {
        return selectedfilename;
    }

    // ---------------------------------------------------------------------------
    /**
     * Shows the save dialog with filename as the suggested file.
     * @return true if a file was chosen, false if the dialog was cancelled
     */
    public boolean process(String filename)
    {
        // A new chooser is built on every call, so nothing from the previous dialog is kept.
        chooser = new JFileChooser();
        filter = new ImageFilter();
        chooser.setFileFilter(filter);
        // The filter only limits which files are listed. The returned path keeps whatever name the
        // user typed, with any extension or none.
        chooser.setSelectedFile(new File(filename));

        // The save dialog is modal, so this blocks until the user closes it.
        int returnVal = chooser.showSaveDialog(parent);

        // Any non-approve result, including cancel or error, clears the selection.
        if (returnVal == JFileChooser.APPROVE_OPTION)
            selectedfilename = chooser.getSelectedFile().getPath();
        else
            selectedfilename = "";

        return (returnVal == JFileChooser.APPROVE_OPTION);
    }

}
