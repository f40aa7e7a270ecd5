/*
 * Swing action that shows a window listing the reports for the form's class. The window, its list
 * panel and the configuration are static: the first action from any instance builds them once, and
 * every instance then shares them. Each action reloads the configuration and derives a report
 * directory from the configured reports folder and the form's class name. The list is reloaded
 * only when that directory has changed.
 */
package com.qualavan.forms;

import com.qualavan.db.ConnectionData;
import com.qualavan.view.latteJFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ReportAction extends AbstractAction
{
    private static com.qualavan.dialog.Configuration configuration;
    private static com.qualavan.report.ReportListPanel reportPanel;
    private static com.qualavan.view.latteJFrame reportFrame;
    private static boolean initialized = false;
    private ExportForm form;
    /**
     * Null until loadConnection is called; it is handed to the report panel whenever a new
     * directory is loaded.
     */
    private ConnectionData connectionData;
    
    public ReportAction(ExportForm form)
    {
        this.form = form;
    }
    
    private void initReportWindow()
    {
        if(!initialized)
        {
            try 
            {
                // The configuration class is named by the configClass system property. If loading
                // it or reading the folder fails, an error is shown and the panel starts without a
                // folder.
                configuration = (com.qualavan.dialog.Configuration)
                    Class.forName(System.getProperty("configClass")).newInstance();
                String folder = configuration.getString
                    ("folders.reports");
                reportPanel = new com.qualavan.report.ReportListPanel(folder);
            } 
            catch(Exception e)
            {
                JOptionPane.showMessageDialog
                    (   null,
                        e.toString(),
                        LABundle.getLAString(4),
                        JOptionPane.ERROR_MESSAGE
                    );
                reportPanel = new com.qualavan.report.ReportListPanel();
            }
            
            reportFrame = new latteJFrame();
            reportFrame.setDefaultCloseOperation(latteJFrame.HIDE_ON_CLOSE);
            reportFrame.setTitle(LABundle.getLAString(3));
            reportFrame.getContentPane().add(reportPanel);
            reportFrame.pack();
            
            Dimension screenSize =
                reportFrame.getToolkit().getScreenSize();
            Point p = new Point(0, 0);
            p.x = (screenSize.width - reportFrame.getWidth()) / 2;
            p.y = (screenSize.height - reportFrame.getHeight()) / 2;
            reportFrame.setLocation(p.x, p.y);
            initialized = true;
        }
    }
    
    public void actionPerformed(ActionEvent ev)
    {
        initReportWindow();
        try {
            // Without a configuration, the base path is the bare separator.
            String fileSep = File.separator;
            if(configuration != null)
            {
                configuration.load();
                fileSep = configuration.getString("folders.reports");
            }
            if(!fileSep.endsWith(File.separator))
                fileSep = fileSep + File.separator;
            String cn = form.getClass().getName();
            cn = fileSep + classToPath(cn);
            // Compared case-insensitively; if the directory is the same, the current list is kept.
            if(!reportPanel.getDirectory().equalsIgnoreCase(cn))
            {
                reportPanel.clearList();
                reportPanel.setConnectionData(connectionData);
                reportPanel.loadDirectory(cn);
            }
            reportFrame.setVisible(true);
        } 
        catch(Exception e)
        {
            JOptionPane.showMessageDialog
                (   reportFrame,
                    e.toString(),
                    LABundle.getLAString(4),
                    JOptionPane.ERROR_MESSAGE
                );
            // The window is shown even after an error.
            reportFrame.setVisible(true);
        }
    }
    
    /**
     * Keeps the package segments between the second dot and the second-to-last dot:
     * org.example.sales.orders.OrderForm gives sales. A name with fewer than four dots makes
     * substring throw, and actionPerformed shows that as an error.
     */
    protected String classToPath(String st)
    {
        String ch = ".";
        st = st.substring(   st.indexOf(ch, st.indexOf(ch) + 1) + 1, 
                             st.lastIndexOf(ch, st.lastIndexOf(ch) - 1));
        st = st.replace('.', File.separatorChar);
        return st;
    }
    
    public void loadConnection()
    {
        connectionData = form.getDataSet().getConnectionData();
    }
}
