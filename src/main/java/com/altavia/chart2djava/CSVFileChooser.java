/*
 * Shows a Swing file dialog filtered to directories and to files ending in .csv or .txt, and
 * remembers the chosen path. The constructor fixes the parent component and whether a save or an
 * open dialog is used. Each process call builds a new JFileChooser and filter, shows the dialog,
 * and stores the result that getSelectedFilename then returns.
 */
package com.altavia.chart2djava;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

// *****************************************************************************
public class CSVFileChooser
{

    JFileChooser chooser;
    CSVFilter filter;
    Component parent;
    /**
     * Empty until process runs, and reset to empty whenever the dialog isn't approved.
     */
    String selectedfilename = "";
    // 0 shows a save dialog, anything else an open dialog
    int dialogType = 0;

    // ---------------------------------------------------------------------------

    /*
     * Utils
     */
    public class Utils
    {

        final public static String csv = "csv";
        final public static String txt = "txt";

        /*
         * Get the extension of a file.
         */
        public String getExtension(File f)
        {
            String ext = null;
            String s = f.getName();
            // Uses the last dot, so archive.data.csv gives csv; a dot at the very start (.csv) or
            // the very end (file.), or no dot at all, gives null.
            int i = s.lastIndexOf('.');

            if ((i > 0) && (i < (s.length() - 1)))
            {
                ext = s.substring(i + 1).toLowerCase();
            }

            return ext;
        }
    }

    // ---------------------------------------------------------------------------
    public class CSVFilter extends FileFilter
    {
        // Accept all directories and all csv and txt files.
        public boolean accept(File f)
        {
            if (f.isDirectory())
            {
                return true;
            }

            Utils utils = new Utils();

            // The extension comes back lowercased, so Data.CSV is accepted too.
            String extension = utils.getExtension(f);
            if (extension != null)
            {
                if ((extension.equals(utils.csv)) || (extension.equals(utils.txt)))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            return false;
        }

        public String getDescription()
        {
            return "CSV and TXT Files";
        }
    }

    // ---------------------------------------------------------------------------

    public CSVFileChooser(Component component, int dialogtype)
    {
        parent = component;
        dialogType = dialogtype;
    }

    // ---------------------------------------------------------------------------
    public String getSelectedFilename()
    {
        return selectedfilename;
    }

    // ---------------------------------------------------------------------------
    public boolean process(String filename)
    {
        int returnVal = 1;

        // Each call starts the dialog at the given path and replaces any earlier chooser.
        chooser = new JFileChooser(filename);

        filter = new CSVFilter();
        chooser.setFileFilter(filter);

        if (dialogType == 0)
            returnVal = chooser.showSaveDialog(parent);
        else
            returnVal = chooser.showOpenDialog(parent);

        // Only APPROVE_OPTION counts as a choice; cancel or an error clears the stored name and
        // returns false.
        if (returnVal == JFileChooser.APPROVE_OPTION)
            selectedfilename = chooser.getSelectedFile().getPath();
        else
            selectedfilename = "";

        if (returnVal == JFileChooser.APPROVE_OPTION)
            return (true);
        else
            return (false);
    }

}
