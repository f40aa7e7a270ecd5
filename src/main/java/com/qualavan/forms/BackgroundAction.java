package com.qualavan.forms;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.view.latteJFrame;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public abstract class BackgroundAction extends AbstractAction {

  protected DatabaseConnection database;
  public BackgroundAction(DatabaseConnection database){
    super();
    this.database = database;
  }
  public void actionPerformed(ActionEvent e) {
      // The form is loaded on a separate thread so that actionPerformed returns at once;
      // the frame itself is only handled on the event dispatch thread.
      final latteJFrame jFrame = new latteJFrame();
      jFrame.setTitle(LABundle.getLAString(1));
      jFrame.setDefaultCloseOperation(jFrame.DISPOSE_ON_CLOSE);
      int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
      int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
      // Placeholder frame while the form loads. On a 1920x1080 screen it sits at (480,540)
      // with size 960x135.
      jFrame.setLocation(new Point(screenWidth/4, screenHeight/2));
      jFrame.setSize(screenWidth/2,screenHeight/8);
      jFrame.setVisible(true);
      Thread t = new Thread( new Runnable(){
        public void run(){
          ExportForm form = null;
          try {
            form = createForm();
            form.getDataSet().setScrollable(true);
          } catch(Exception e){
            e.printStackTrace();
            form = null;
          }
          final ExportForm loadedForm = form;
          SwingUtilities.invokeLater(new Runnable(){
            public void run(){
              ExportForm form = loadedForm;
              try {
                RecordForm recordForm = null;
                if(form!=null) recordForm = new RecordForm(form, jFrame);
              } catch(Exception e){
                e.printStackTrace();
                form = null;
              }
              // On success the frame moves to the origin and is packed around the RecordForm.
              // Otherwise it is hidden and disposed.
              if(form!=null){
                jFrame.setLocation(new Point(0,0));
                jFrame.pack();
                jFrame.setVisible(true);
              }else{
                jFrame.setVisible(false);
                jFrame.dispose();
              }
            }
          });
        }
      });
      t.start();
 }

    protected abstract ExportForm createForm();
}
