package com.qualavan.report;

import com.qualavan.db.ConnectionData;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.report.multi.MultiReport;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel to display the available reports and trigger their load.
 */
public class ReportListPanel extends JPanel
{
   protected ConnectionData connectionData=null;
   protected ReportToolBar2 toolBar;
   protected VectorListModel listModel;
   protected JList list;
   protected String directory;
   private boolean allowEdit=false;
   
   /**
    * One list entry per report file. The description is read when the entry is built. The report
    * itself is loaded on first use and kept.
    */
   private class ReportFileEntry
   {
      String description, fileName;
      ReportDefinition report;
      boolean multi=false;
      
      public ReportFileEntry(String _fileName) throws Exception
      {
         fileName=_fileName;
         // Only the lower-cased copy is tested, so the suffix check ignores case while fileName
         // keeps the original spelling for loading.
         _fileName=_fileName.toLowerCase();
         // The check is on the last three characters with no dot: "a.mrp" is a multi report,
         // "a.rpt" a single one, and anything else is rejected.
         if(_fileName.endsWith("mrp"))
         {
            multi=true;
         }
         else if(!_fileName.endsWith("rpt"))
         {
            throw new IllegalArgumentException("Invalid report file name.");
         }
         // A description that cannot be read makes the constructor throw, and addReport then
         // leaves the file out.
         description=getDescription();
         report=null;
      }

      public String getFileName()
      {
         return fileName;
      }

      /**
       * A failed load leaves report null, so the next call tries again and shows the error dialog
       * again. Connection data is applied only at load time, so a later setConnectionData does not
       * reach reports already loaded.
       */
      public ReportDefinition getReport()
      {
         if(report==null)
         {
            report=loadReport(fileName);
            if(connectionData!=null)
            {
               if(report instanceof Report)
               {
                  // Reports whose query spans several databases keep their own connection. Other
                  // definitions always take the panel's connection.
                  if(!((Report)report).getQuery().isMultiDatabase())
                  {
                     report.setConnectionData(connectionData);
                  }
               }
               else
               {
                  report.setConnectionData(connectionData);
               }
            }
         }
         return report;
      }
      
      public String getDescription() throws Exception
      {
         if(description==null)
         {
            description=Report.loadDescription(fileName);
         }
         return description;
      }
      
      /**
       * JList renders entries with toString, so the description is what the user sees.
       */
      public String toString()
      {
         return description;
      }
   }
   
   private class ReportDescriptionListener extends MouseAdapter
   {
      public void mouseClicked(MouseEvent e)
      {
         if(e.getClickCount()==2)
         {
            int index=list.locationToIndex(e.getPoint());
            if(index!=-1)
            {
               ReportDefinition reportDef=(ReportDefinition)listModel.get(index);
               String newDescription=JOptionPane.showInputDialog(ReportListPanel.this,
                  LABundle.getLAString(36), LABundle.getLAString(118),
                  JOptionPane.QUESTION_MESSAGE);
               if(newDescription!=null)
               {
                  reportDef.setDescription(newDescription);
                  list.repaint();
               }
            }
         }
      }
   }
   
   /**
    * Creates a ReportListPanel with the default directory: ".".
    */
   public ReportListPanel()
   {
      this(".", false, null);
   }

   /**
    * Creates a ReportListPanel for the given directory.
    * @param _directory Value for property file directory
    */
   public ReportListPanel(String _directory)
   {
      this(_directory, false, null);
   }
   
   /**
    * Creates a ReportListPanel with the default directory.
    * @param _allowEdit False as default value
    */
   public ReportListPanel(boolean _allowEdit)
   {
      this(".", _allowEdit, null);
   }
   
   /**
    * Creates a ReportListPanel for the given directory.
    * @param _allowEdit False as default value
    * @param _directory Value for property file directory
    */
   public ReportListPanel(String _directory, boolean _allowEdit)
   {
      this(_directory, _allowEdit, null);
   }   
   
   /**
    * Creates a ReportListPanel for the given directory.
    * @param _directory Value for property file directory
    * @param _context Value for driver
    * @param _allowEdit False as default value
    */
   public ReportListPanel(String _directory, boolean _allowEdit, ReportDriverApi _context)
   {
      super();
      allowEdit=_allowEdit;
      listModel=new VectorListModel();
      list=new JList();
      list.setModel(listModel);
      // The tool bar must exist before setDirectory, which forwards the directory to it.
      toolBar=new ReportToolBar2(this, allowEdit, _context);
      setDirectory(_directory);
      layoutComponents();
   }

   void layoutComponents()
   {
      JScrollPane scroll=new JScrollPane(list);
        
      setLayout(new BorderLayout());
      add(toolBar, BorderLayout.NORTH);
      add(scroll, BorderLayout.CENTER);
      final Dimension dim=new Dimension(360, 200);
      setMinimumSize(dim);
      setPreferredSize(dim);
   }

   /**
    * Adds a report to the list of available reports.
    *
    * Files that are not report files are ignored.
    */
   public void addReport(String fileName)
   {
      try
      {
         // Any exception is swallowed, so rejected suffixes and unreadable descriptions drop the
         // file without notice.
         listModel.add(new ReportFileEntry(fileName));
      }
      catch(Exception e)
      {
      }
   }

   /**
    * Gets the Report instance represented by the selected item.
    */
   public ReportDefinition getSelectedReport()
   {
      ReportDefinition definition=null;
      Object o=list.getSelectedValue();
      if(o!=null)
      {
         // An entry whose report fails to load is removed from the list, and null is returned.
         definition=((ReportFileEntry)o).getReport();
         if(definition==null)
         {
            listModel.remove(o);
         }
      }
      return definition;
   }
   
   /**
    * Gets the file name of the selected Report.
    */
   public String getSelectedPath()
   {
      String fileName=null;
      ReportDefinition definition=null;
      Object o=list.getSelectedValue();
      if(o!=null)
      {
         // The path is returned only when the report loads. Otherwise the entry is dropped, as in
         // getSelectedReport.
         definition=((ReportFileEntry)o).getReport();
         if(definition==null)
         {
            listModel.remove(o);
         }
         else
         {
            fileName=((ReportFileEntry)o).getFileName();
         }
      }
      return fileName;
   }

   /**
    * Remove all entries in the list of available reports.
    */
   public void clearList()
   {
      listModel.clear();
      list.clearSelection();
   }

   /**
    * Directory that contains the available Report files.
    */
   public void setDirectory(String _directory)
   {
      directory=_directory;
      toolBar.setFileDirectory(_directory);
   }
   
   /**
    * Directory that contains the available Report files.
    */
   public String getDirectory()
   {
      return directory;
   }
   
   /**
    * Adds the report files found directly in the given directory.
    */
   public void loadDirectory(String dirName)
   {
      File dir=new File(dirName);
      if(dir!=null && dir.exists())
      {
         // listFiles returns null when the path is not a directory or cannot be read. Only direct
         // children are offered, and subdirectories are rejected by the suffix check unless their
         // names end in a report suffix.
         File[] files=dir.listFiles();
         if(files!=null)
         {
            long start=System.currentTimeMillis();
            for(int i=0; i<files.length; i++)
            {
                  addReport(files[i].getAbsolutePath());
            }
         }
      }
   }

   /**
    * Appends "err" to the name of a report file with an error.
    */
   protected void markAsError(String fileName)
   {
      File f=null;
      try
      {
         f=new File(fileName);
         // The dialog appears only if an exception is thrown; a rename that returns false shows
         // nothing. For example, "a.rpt" becomes "a.rpterr", which matches neither suffix, so
         // later directory loads skip it.
         f.renameTo(new File(fileName+"err"));
      }
      catch(Exception e)
      {
         JOptionPane.showMessageDialog(this, LABundle.getLAString(145)+
            fileName, LABundle.getLAString(125), JOptionPane.ERROR_MESSAGE);
      }
   }

   /**
    * Loads a Report from file.
    */
   protected ReportDefinition loadReport(String fileName)
   {
      ReportDefinition definition=null;
      
      try
      {
         // A name with neither suffix returns null without any dialog.
         if(fileName.toLowerCase().endsWith("mrp"))
         {
            definition=MultiReport.load(fileName);
         }
         else if(fileName.toLowerCase().endsWith("rpt"))
         {
            definition=Report.load(fileName);
         }
      }
      catch(Exception e)
      {
         // Some exceptions carry no message, so the class name is shown instead.
         String errMsg=(e.getMessage()!=null)?e.getMessage():e.getClass().getName();
         int answer=JOptionPane.showConfirmDialog(this, LABundle.getLAString(122)+
            "\n"+fileName+"\n"+LABundle.getLAString(126)+"\n\n"+
            LABundle.getLAString(124)+"\n"+errMsg+"\n\n"+
            LABundle.getLAString(127), LABundle.getLAString(125),
            JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
         // 0 is the Yes answer, and only then is the file renamed.
         if(answer==0)
         {
            markAsError(fileName);
         }
      }
      return definition;
   }

   /**
    * Optional dDatabase information used to execute reports.
    *
    * If specified, this overrides the database information stored in the Report
    * instance.
    */
   public void setConnectionData(ConnectionData _connectionData)
   {
      connectionData=_connectionData;
   }
   
   /**
    * Optional Database information used to execute reports.
    *
    * If specified, this overrides the database information stored in the Report
    * instance.
    */
   public ConnectionData getConnectionData()
   {
      return connectionData;
   }
   
   /**
    * Passes the report directory to the tool bar and adds its open directory button.
    */
   public void changeDirectory(String reportDirectory){
       toolBar.setDirDirectory(reportDirectory);
       toolBar.addOpenDirButton();
   }
   
}
