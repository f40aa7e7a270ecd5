/*
 * Finds text in the pages of a print preview. The find dialog is made on first use, and its OK
 * button runs search, which scans pages starting from the page of the last hit. On that page, if
 * the text and options are unchanged, the page search resumes after the last hit's rectangle. A
 * hit is remembered, shown and highlighted; with the dialog's third option checked, a miss also
 * scans from page 0 up to the last hit's page.
 */
package com.qualavan.report;

import com.qualavan.component.OptionsDialog;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.report.model.ReportPrinter;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;

import javax.swing.JOptionPane;

public class ReportSearchAction implements ActionListener
{
   private PrintPreviewPanel designer=null;
   private OptionsDialog findDialog=null;
   /**
    * Kept across searches so the next one can continue from the last hit.
    */
   private OptionsDialog.Options lastMatch=null;
   private int lastPage=0;
   private String lastText=null;
   private Rectangle lastRectangle=null;
   
   public ReportSearchAction(PrintPreviewPanel _designer)
   {
      designer=_designer;
   }
   
   public void actionPerformed(ActionEvent e)
   {
      if(findDialog==null)
      {
         findDialog=new OptionsDialog(designer);
         findDialog.addOkListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               search();
            }
         });
      }
      findDialog.setVisible(true);
   }
   
   private boolean findInPages(String fSearchText, int pageIndex, int pageCount)
   {
      boolean found=false;
      Printable printable;
      ReportPrinter printer;
      Rectangle current=null;
      
      for(int i=pageIndex; i<pageCount; i++)
      {
         printable=designer.getPrintable(i);
         // Pages whose printable is not a ReportPrinter are skipped.
         if(printable instanceof ReportPrinter)
         {
            printer=(ReportPrinter)printable;
            current=null;
            // Same page, text and options: search after lastRectangle; otherwise null starts the
            // search at the page top.
            if(i==lastPage && fSearchText.equals(lastText) &&
               (lastMatch==null || lastMatch.equals(findDialog.getOptions())))
            {
               current=printer.search(lastRectangle, fSearchText,
                  findDialog.isThirdChecked(), findDialog.isFirstChecked(),
                  findDialog.isSecondChecked());
            }
            else
            {
               current=printer.search(null, fSearchText,
                  findDialog.isThirdChecked(), findDialog.isFirstChecked(),
                  findDialog.isSecondChecked());
            }
            if(current!=null)
            {
               lastMatch=findDialog.getOptions();
               lastPage=i;
               lastText=fSearchText;
               lastRectangle=current;
               designer.goToPage(i);
               designer.highlightArea(i, current);
               designer.updateNavigation();
               found=true;
               break;
            }
         }
      }
      return found;
   }
   
   public void search()
   {
      String fSearchText=findDialog.getText();
      // Null or empty text does nothing.
      if(fSearchText!=null && fSearchText.length()>0)
      {
         boolean found=findInPages(fSearchText, lastPage,
            designer.getPageCount());
         if(!found && findDialog.isThirdChecked())
         {
            // The second pass stops before lastPage because the first pass already covered it.
            found=findInPages(fSearchText, 0, lastPage);
         }
         if(!found)
         {
            JOptionPane.showMessageDialog(findDialog, LABundle.getLAString(160)+
               "\n"+fSearchText, LABundle.getLAString(161),
               JOptionPane.INFORMATION_MESSAGE);
         }
      }
   }
}
