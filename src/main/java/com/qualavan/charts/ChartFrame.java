/*
 * Shows a chart and its legend side by side in a split pane. A File menu saves the chart, and a
 * View menu picks the chart type and shows or hides a settings dialog. The constructor builds the
 * menu bar first, then a renderer for the requested type, and hands that renderer to both panels;
 * the frame itself handles every menu action. Picking another type builds a fresh renderer from
 * the same data model, pushes it into both panels and rebinds the settings editor. Saving paints
 * the whole split pane into an offscreen image and writes it out through ImageEncoder.
 */
package com.qualavan.charts;

import com.qualavan.util.ImageEncoder;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

/** 
 * Frame implement chart with some menu.
 */
public class ChartFrame extends latteJFrame implements ActionListener{
    static final long serialVersionUID = 1L;
    /**
     * Chart type codes accepted by the constructor; each one selects one radio item and one
     * renderer class.
     */
    public static final int PIE_CHART=0;
    public static final int BAR_CHART=1;
    public static final int BAR_LINE_CHART=2;
    /**
     * Current renderer, shared by chartPanel and legendPanel and replaced whenever a chart-type
     * menu item is chosen.
     */
    protected AbstractChart renderer=null;
    protected ChartDataSource dataModel=null;
    protected ChartPanel chartPanel=null;
    protected ChartPanel2 legendPanel=null;
    protected ChartItemEditor controlPanel=null;
    protected JMenuItem saveItem=null;
    protected JRadioButtonMenuItem pieItem=null;
    protected JRadioButtonMenuItem barItem=null;
    protected JRadioButtonMenuItem barLineItem=null;
    protected JCheckBoxMenuItem showDialogItem=null;
    protected JSplitPane splitPane=null;
	/**
	 * Non-modal window holding controlPanel; its visibility follows the state of showDialogItem.
	 */
	protected JDialog dialog=null;
    
    /**
     * @param title Frame's title
     * @param chart Type of chart
     * @param cds Data
     */
    public ChartFrame(final String title,int chart,ChartDataSource cds){
        super(title);
        // The menu bar must exist before the switch below, because each case marks a radio item
        // that createMenuBar creates.
        setJMenuBar(createMenuBar());
        dataModel=cds;
		// A code other than the three constants leaves renderer null, and ChartPanel then paints
		// nothing.
		switch(chart){
		case PIE_CHART:
        	pieItem.setSelected(true);
			renderer=new PieChart(cds);
			break;
		case BAR_CHART:
        	barItem.setSelected(true);
			renderer=new BarChart(cds);
			break;
		case BAR_LINE_CHART:
        	barLineItem.setSelected(true);
			renderer=new LineChart(cds);
			break;
		}
        chartPanel=new ChartPanel(renderer);
        chartPanel.setPreferredSize(new Dimension(400,300));
        legendPanel=new ChartPanel2(renderer);
        legendPanel.setPreferredSize(new Dimension(200,300));
        controlPanel=new ChartItemEditor();
        // The editor is bound to the panel, not to the renderer; actionPerformed repeats this
        // binding after each renderer swap.
        controlPanel.bindItem(chartPanel);
        splitPane=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,chartPanel,legendPanel);
        splitPane.setDividerSize(2);
        dialog=new JDialog(this,LABundle.getLAString(1),false);
        dialog.getContentPane().add("Center",controlPanel);
        // Closing the dialog through its own window controls unticks the menu item so the two stay
        // in step; without this, the next click on the item would untick it and hide an already
        // hidden dialog.
        dialog.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                showDialogItem.setState(false);
            }
        });
        dialog.pack();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center",splitPane);
		pack();
	}

    private JMenuBar createMenuBar(){
    	pieItem = new JRadioButtonMenuItem(LABundle.getLAString(2));
    	pieItem.addActionListener(this);
    	barItem = new JRadioButtonMenuItem(LABundle.getLAString(3));
    	barItem.addActionListener(this);
    	barLineItem = new JRadioButtonMenuItem(LABundle.getLAString(4));
    	barLineItem.addActionListener(this);
    	ButtonGroup bg = new ButtonGroup();
    	bg.add(pieItem);
    	bg.add(barItem);
    	bg.add(barLineItem);
    	
        showDialogItem=new JCheckBoxMenuItem(LABundle.getLAString(1));
        showDialogItem.addActionListener(this);
        
        saveItem = new JMenuItem(LABundle.getLAString(5), SwingUtil.loadIconFrom("images/save.gif", this.getClass()));
        saveItem.addActionListener(this);
        
        JMenu typeMenu = new JMenu(LABundle.getLAString(6));
        typeMenu.add(pieItem);
        typeMenu.add(barItem);
        typeMenu.add(barLineItem);
        
        JMenu fileMenu = new JMenu(LABundle.getLAString(7));
        fileMenu.add(saveItem);
        
        JMenu viewMenu = new JMenu(LABundle.getLAString(8));
        viewMenu.add(typeMenu);
        viewMenu.add(showDialogItem);
        
        JMenuBar menubar = new JMenuBar();
        menubar.add(fileMenu);
        menubar.add(viewMenu);
        return menubar;
    }

    private void saveChart(){
        // Quality slider from 0 to 100, starting at 80, shown inside the file chooser; its value
        // at approval goes to ImageEncoder.
        JSlider slider=new JSlider(0,100,80);
        slider.setBorder(new TitledBorder(LABundle.getLAString(9)));
        slider.setMajorTickSpacing(20);
        slider.setMinorTickSpacing(10);
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        final JFileChooser fc=new JFileChooser();
        fc.setFileFilter(new ExtensionFileFilter(LABundle.getLAString(10),"jpg"));
        fc.setDialogTitle(LABundle.getLAString(11));
        fc.setAccessory(slider);
        if(fc.showSaveDialog(this)==JFileChooser.APPROVE_OPTION){
            String f=fc.getSelectedFile().getAbsolutePath();
            // When getExtension finds no extension, .jpg is appended, so chart becomes chart.jpg;
            // otherwise the name is kept as typed.
            if(ExtensionFileFilter.getExtension(fc.getSelectedFile())==null) f+=".jpg";
            // The image covers the whole split pane at its current on-screen size, so both the
            // chart and the legend end up in the file.
            Image img=splitPane.createImage(splitPane.getWidth(),splitPane.getHeight());
            splitPane.update(img.getGraphics());
            
			FileOutputStream out=null;
			try{
				out=new FileOutputStream(f);
				ImageEncoder jpg=new ImageEncoder(img,slider.getValue(),out);
				jpg.encode();
				out.flush();
				out.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				if(out!=null) try{out.close();}catch(Exception e){}
			}
        }

	}
    
    public ChartItemEditor getControlPanel(){
        return controlPanel;
    }
    
    /**
     * Dispatches on the event source: save, dialog toggle, or otherwise one of the three
     * chart-type radio items.
     */
    public void actionPerformed(ActionEvent event){
    	Object source=event.getSource();
    	if(source==saveItem){
    		saveChart();
    	}else if(source==showDialogItem){
    		if(showDialogItem.getState()){
	    		Point p=getLocation();
				// The dialog opens 50 pixels right of and below the frame's corner; a frame at
				// (100,200) puts it at (150,250).
				dialog.setLocation(new Point(p.x+50,p.y+50));
    			dialog.setVisible(true);
    		}else{
    			dialog.setVisible(false);
    		}
    	}else{
			// Each choice builds a new renderer over the same dataModel, so the data stays while
			// the renderer object is replaced.
			if(source==pieItem){
				renderer = new PieChart(dataModel);
			}else if(source==barItem){
				renderer = new BarChart(dataModel);
			}else if(source==barLineItem){
				renderer = new LineChart(dataModel);
			}
	    	chartPanel.setRenderer(renderer);
	    	chartPanel.repaint();
	        legendPanel.setChart(renderer);
	        legendPanel.repaint();
	        // Rebinding points the editor at the panel's new renderer, and packing resizes the
	        // dialog to the editor's new content.
	        controlPanel.bindItem(chartPanel);
	        dialog.pack();
    	}
    }
}
