package com.qualavan.forms;

import com.qualavan.view.MetaButton;
import com.qualavan.view.KeyBinding;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
  * TransactionForm is a RecordForm customized for the Transaction Buttons used in Transaction-entry mode.<br>
  * The buttons can be modified with the parameters useDefaultButtons and standaloneMode.<br>
  * In standaloneMode the RecordForm toolbar is built instead and button updates are passed to RecordForm.
  */
public class TransactionForm extends RecordForm
{

	/**
	 * Typed reference used by every action and by the close listener. It is assigned only at the
	 * end of each constructor, so none of those handlers may run while the form is still being
	 * built.
	 */
	protected ReportForm controller2=null;


 /**
  * Constructor builds buttons for TransactionForm from MetaButtons defined for TransactionForm.
  * <br>
  * @param controller ReportForm that handles the actions of this TransactionForm.
  */
  public TransactionForm(ReportForm controller)
  {
    // Frameless variant: keeps the field defaults, which give the full twelve-button transaction
    // toolbar, and never assigns frame2 itself.
    super();
    this.controller = controller;
    this.controller.addPropertyChangeListener(this);
    controller.onReportRequested(this);
    // buildToolbars reads labels, title and background from the controller, so the controller must
    // be stored and attached first. Buttons are updated only after the form is laid out and
    // loaded.
    buildToolbars();
    initDetailPanels(this.controller.nodes);
    this.controller.onSetup(this);
    updateButtons();
	controller2=controller;
  }

 /**
  * Constructor builds buttons for TransactionForm from MetaButtons defined for TransactionForm
  * and displays it on the Frame passed to it.
  * <br>
  * @param controller ReportForm that handles the actions of this TransactionForm.
  * @param frame  Parent JFrame in which this TransactionForm will appear.
  */
  public TransactionForm(ReportForm controller,JFrame frame)
  {
    // Defaults to the full twelve-button toolbar.
    this(controller,frame,true);
  }

 /**
  * Constructor builds buttons for TransactionForm from MetaButtons defined for TransactionForm
  * and displays it on the Frame passed to it. The default buttons are set or unset based on
  * the boolean useDefaultButtons.
  * <br>
  * @param controller ReportForm that handles the actions of this TransactionForm.
  * @param frame  Parent JFrame in which this TransactionForm will appear.
  */
  public TransactionForm(ReportForm controller,JFrame frame,boolean useDefaultButtons)
  {
    // Defaults to transaction mode rather than standalone.
    this(controller,frame,useDefaultButtons,false);
  }

 /**
  * Constructor builds buttons for TransactionForm from MetaButtons defined for TransactionForm
  * and displays it on the Frame passed to it. The default buttons are set or unset based on
  * the boolean useDefaultButtons. If standaloneMode is set to true, the RecordForm toolbar
  * is built instead.
  * <br>
  * @param controller ReportForm that handles the actions of this TransactionForm.
  * @param frame  Parent JFrame in which this TransactionForm will appear.
  */
  public TransactionForm(ReportForm controller,JFrame frame,boolean useDefaultButtons,boolean standaloneMode)
  {
    super(frame);
    this.controller = controller;
    this.controller.addPropertyChangeListener(this);
    controller.onReportRequested(this);
    // The field initializers have already run by this point, so these assignments win.
    // buildToolbars below reads both flags.
    this.useDefaultButtons = useDefaultButtons;
    this.standaloneMode = standaloneMode;
    // In standalone mode none of this class's buttons, F-key bindings or close listener are
    // installed, so closing the window does not reach onEndTransaction from here.
    if (!standaloneMode)
      buildToolbars();
    else
      super.buildToolbars(); // RecordForm's own toolbar
    initDetailPanels(this.controller.nodes);
    this.controller.onSetup(this);
    updateButtons();
	controller2=controller;
	// Set after buildToolbars has run, so the title step there only sees a frame2 value that
	// existed before this line.
	frame2=frame;
  }

 /**
  * buildToolbars overides RecordForm's method to create the MetaButtons for the toolbar
  * and the KeyBindings for the accelerator buttons.
  */
  @Override
  protected void buildToolbars()
  {
	// The cast holds because every constructor here stores a ReportForm before calling this. Label
	// strings are handed to the buttons as they are built, so changing a label field later does
	// not relabel an existing button.
	helpLabel = ((ReportForm)controller).getLabel49();
	endTransactionLabel = ((ReportForm)controller).getLabel28();
	moveToPartyLabel = ((ReportForm)controller).getLabel50();
	addByMatrixLabel = ((ReportForm)controller).getLabel51();
	addItemLabel = ((ReportForm)controller).getLabel52();
	changeQuantityLabel = ((ReportForm)controller).getLabel53();
	lineDiscountLabel = ((ReportForm)controller).getLabel54();
	catalogSearchLabel = ((ReportForm)controller).getLabel74();
	totalDiscountLabel = ((ReportForm)controller).getLabel75();
	addPaymentLabel = ((ReportForm)controller).getLabel57();
	downloadPdtLabel = ((ReportForm)controller).getLabel58();
	saveAndPrintLabel = ((ReportForm)controller).getLabel59();
    //construct an array of buttons to display on the toolbar
	
    transactionHelpAction.setEnabled(false); //Disable by default
    Object toolbarButtonsObj = null;
    MetaButton[] toolbarButtons = null;
    if (useDefaultButtons)
    {
	  // Button n uses images/fn.gif and tooltip getLAString(59 + n), matching key Fn below. For
	  // example, F5 is f5.gif with tooltip 64. When reordering, keep the icon, the tooltip and the
	  // key binding in step.
	  toolbarButtons = new MetaButton[] {
	    new MetaButton(helpLabel, whiteColor, "images/f1.gif",transactionHelpAction,null,LABundle.getLAString(60),null,false),   
	    new MetaButton(endTransactionLabel, whiteColor, "images/f2.gif",endTransactionAction,null,LABundle.getLAString(61),null,false),         
		new MetaButton(moveToPartyLabel, yellowColor, "images/f3.gif",moveToPartyAction,null,LABundle.getLAString(62),null,false),   
	    new MetaButton(addByMatrixLabel, yellowColor, "images/f4.gif",addByMatrixAction,null,LABundle.getLAString(63),null,false),        
	    new MetaButton(addItemLabel, blueColor, "images/f5.gif",addItemAction,null,LABundle.getLAString(64),null,false),  
	    new MetaButton(changeQuantityLabel, blueColor, "images/f6.gif",changeQuantityAction,null,LABundle.getLAString(65),null,false),   
	    new MetaButton(lineDiscountLabel, blueColor, "images/f7.gif",lineDiscountAction,null,LABundle.getLAString(66),null,false),
	    new MetaButton(catalogSearchLabel, blueColor, "images/f8.gif",catalogSearchAction,null,LABundle.getLAString(67),null,false),
	    new MetaButton(totalDiscountLabel, redColor, "images/f9.gif",totalDiscountAction,null,LABundle.getLAString(68),null,false),    
	    new MetaButton(addPaymentLabel, redColor, "images/f10.gif",addPaymentAction,null,LABundle.getLAString(69),null,false),
	    new MetaButton(downloadPdtLabel, greenColor, "images/f11.gif",downloadPdtAction,null,LABundle.getLAString(70),null,false),
	    new MetaButton(saveAndPrintLabel, orangeColor, "images/f12.gif",saveAndPrintAction,null,LABundle.getLAString(71),null,false),   
		};
    }
    else
    {
	  // The reduced set hides F1, F3, F4, F8 and F11 from the toolbar only. Their key bindings
	  // below are still installed, so those actions stay reachable by keyboard.
	  toolbarButtons = new MetaButton[] {
	    new MetaButton(endTransactionLabel, whiteColor, "images/f2.gif",endTransactionAction,null,LABundle.getLAString(61),null,false),         
	    new MetaButton(addItemLabel, blueColor, "images/f5.gif",addItemAction,null,LABundle.getLAString(64),null,false),  
	    new MetaButton(changeQuantityLabel, blueColor, "images/f6.gif",changeQuantityAction,null,LABundle.getLAString(65),null,false),   
	    new MetaButton(lineDiscountLabel, blueColor, "images/f7.gif",lineDiscountAction,null,LABundle.getLAString(66),null,false),   
	    new MetaButton(totalDiscountLabel, redColor, "images/f9.gif",totalDiscountAction,null,LABundle.getLAString(68),null,false),    
	    new MetaButton(addPaymentLabel, redColor, "images/f10.gif",addPaymentAction,null,LABundle.getLAString(69),null,false),
	    new MetaButton(saveAndPrintLabel, orangeColor, "images/f12.gif",saveAndPrintAction,null,LABundle.getLAString(71),null,false),   
		};
    }

    // Each key and modifier pair must be unique. F2, F3, F4, F5, F6, F10 and F11 each carry two or
    // three actions told apart only by the modifier. For example, plain F4 adds by matrix, Alt+F4
    // voids and Ctrl+F4 runs tertiary.
    KeyBinding[] keyBindings =
    {
	  new KeyBinding(transactionHelpAction,KeyEvent.VK_F1,0),
	  new KeyBinding(endTransactionAction,KeyEvent.VK_F2,0),
	  new KeyBinding(moveToPartyAction,KeyEvent.VK_F3,0),
	  new KeyBinding(addByMatrixAction,KeyEvent.VK_F4,0),
	  new KeyBinding(addItemAction,KeyEvent.VK_F5,0),
	  new KeyBinding(changeQuantityAction,KeyEvent.VK_F6,0),
	  new KeyBinding(lineDiscountAction,KeyEvent.VK_F7,0),
	  new KeyBinding(catalogSearchAction,KeyEvent.VK_F8,0),
	  new KeyBinding(totalDiscountAction,KeyEvent.VK_F9,0),
	  new KeyBinding(addPaymentAction,KeyEvent.VK_F10,0),
	  new KeyBinding(downloadPdtAction,KeyEvent.VK_F11,0),
	  new KeyBinding(saveAndPrintAction,KeyEvent.VK_F12,0),
      new KeyBinding(itemSearchAction,KeyEvent.VK_F2,KeyEvent.ALT_MASK),
      new KeyBinding(alternateAction,KeyEvent.VK_F3,KeyEvent.ALT_MASK),
      new KeyBinding(voidAction,KeyEvent.VK_F4,KeyEvent.ALT_MASK),
      new KeyBinding(secondaryAction,KeyEvent.VK_F5,KeyEvent.ALT_MASK),
      new KeyBinding(reportAction,KeyEvent.VK_F10,KeyEvent.ALT_MASK),
	  new KeyBinding(tertiaryAction,KeyEvent.VK_F4,KeyEvent.CTRL_MASK),
	  new KeyBinding(sendEmailAction,KeyEvent.VK_F11,KeyEvent.ALT_MASK),
	  new KeyBinding(quitAction,KeyEvent.VK_F6,KeyEvent.CTRL_MASK),
	  new KeyBinding(fieldHelpAction,KeyEvent.VK_F6,KeyEvent.ALT_MASK)
    };
    
	// The title is applied only when both a frame and a controller title exist.
	if(frame2 != null)
	{
		if(controller.title != null)
		{
			frame2.setTitle(controller.title);
		}
	}

	if(controller.color != null)
		setBackground(controller.color);
		
    //put the options buttons in the toolbar
    addFloatableToolBar(toolbarButtons,findResourceClass("images/datareplace.gif"),"North",
	  controller.color != null ? controller.color.darker() : null,false);
	  
	//assign the key accelerations
    bindKeys(keyBindings);

    // Window listeners run before the default close operation. onEndTransaction is therefore
    // called first, and the window is disposed after it returns, so the close box ends the
    // transaction the same way F2 does.
    getFrame().setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    getFrame().addWindowListener
    (
      new java.awt.event.WindowAdapter(){
    	public void windowClosing(java.awt.event.WindowEvent e){
    	    controller2.onAction2(TransactionForm.this);
    	}
      }
    );
      
    transactionHelpAction.setEnabled(false); //Disable by default
  }

 /**
  * In standaloneMode updateButtons() delegates to RecordForm, otherwise it does nothing.
  */
  @Override
  public void updateButtons()
  {
    // Outside standaloneMode, RecordForm's button update is skipped. The transaction buttons are
    // switched through the setXxxEnabled methods below instead.
    if (standaloneMode)
      super.updateButtons();
    else
      return;
  }

 //methods to turn off or on the buttons:
  public void setTransactionHelpEnabled(boolean enable)
  {
    // Each toolbar button and its key binding are built from the same Action object, so one call
    // enables or disables both. The help action is disabled every time the toolbar is built, and
    // this method is how this class turns it back on.
    transactionHelpAction.setEnabled(enable);
  }
  
  public void setEndTransactionEnabled(boolean enable)
  {
    endTransactionAction.setEnabled(enable);      
  }
  
  public void setMoveToPartyEnabled(boolean enable)
  {
    moveToPartyAction.setEnabled(enable);      
  }
  
  public void setAddByMatrixEnabled(boolean enable)
  {
    addByMatrixAction.setEnabled(enable);      
  }
  
  public void setAddItemEnabled(boolean enable)
  {
    addItemAction.setEnabled(enable);      
  }
  
  public void setChangeQuantityEnabled(boolean enable)
  {
    changeQuantityAction.setEnabled(enable);      
  }
  
  public void setLineDiscountEnabled(boolean enable)
  {
    lineDiscountAction.setEnabled(enable);      
  }
  
  public void setCatalogSearchEnabled(boolean enable)
  {
    catalogSearchAction.setEnabled(enable);      
  }
  
  public void setTotalDiscountEnabled(boolean enable)
  {
    totalDiscountAction.setEnabled(enable);      
  }
  
  public void setAddPaymentEnabled(boolean enable)
  {
    addPaymentAction.setEnabled(enable);      
  }
  
  public void setDownloadPdtEnabled(boolean enable)
  {
    downloadPdtAction.setEnabled(enable);      
  }
  
  public void setSaveAndPrintEnabled(boolean enable)
  {
    saveAndPrintAction.setEnabled(enable);      
  }
  
  public void setItemSearchEnabled(boolean enable)
  {
    itemSearchAction.setEnabled(enable);      
  }
  
  public void setAlternateEnabled(boolean enable)
  {
    alternateAction.setEnabled(enable);      
  }
  
  public void setVoidEnabled(boolean enable)
  {
    voidAction.setEnabled(enable);      
  }
  
  public void setSecondaryEnabled(boolean enable)
  {
    secondaryAction.setEnabled(enable);      
  }
  
  public void setReportEnabled(boolean enable)
  {
    reportAction.setEnabled(enable);      
  }
  
  public void setTertiaryEnabled(boolean enable)
  {
    tertiaryAction.setEnabled(enable);
  }
    
  public void setFieldHelpEnabled(boolean enable)
  {
    fieldHelpAction.setEnabled(enable);      
  }
  
  public void setQuitEnabled(boolean enable)
  {
    quitAction.setEnabled(enable);      
  }

  // the KeyBinding Actions, each forwarding to the controller
  class NoOpAction extends AbstractAction {
	public void actionPerformed(ActionEvent ev) {}
  };    

  /**
   * These Action fields are set by instance initializers, which run only after the RecordForm
   * constructor returns. buildToolbars reads them, so it must not run before that point; the
   * constructors here call it afterwards.
   */
  protected AbstractAction transactionHelpAction = new TransactionHelpAction();
  class TransactionHelpAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
	{
	  controller2.onAction1(TransactionForm.this);
    }
  };


  protected AbstractAction endTransactionAction = new EndTransactionAction();
  class EndTransactionAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction2(TransactionForm.this);
    }
  };


  protected AbstractAction moveToPartyAction = new MoveToPartyAction();
  class MoveToPartyAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction3(TransactionForm.this);
	}
  };


  protected AbstractAction addByMatrixAction = new AddByMatrixAction();
  class AddByMatrixAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction4(TransactionForm.this);
    }
  };


  protected AbstractAction addItemAction = new AddItemAction();
  class AddItemAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction5(TransactionForm.this);
    }
  };


  protected AbstractAction changeQuantityAction = new ChangeQuantityAction();
  class ChangeQuantityAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction6(TransactionForm.this);
    }
  };


  protected AbstractAction lineDiscountAction = new LineDiscountAction();
  class LineDiscountAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction7(TransactionForm.this);
    }
  };


  protected AbstractAction catalogSearchAction = new CatalogSearchAction();
  class CatalogSearchAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction8(TransactionForm.this);
    }
  };


  protected AbstractAction totalDiscountAction = new TotalDiscountAction();
  class TotalDiscountAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction9(TransactionForm.this);
    }
  };


  protected AbstractAction addPaymentAction = new AddPaymentAction();
  class AddPaymentAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction10(TransactionForm.this);
    }
  };


  protected AbstractAction downloadPdtAction = new DownloadPdtAction();
  class DownloadPdtAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction11(TransactionForm.this);
    }
  };


  protected AbstractAction saveAndPrintAction = new SaveAndPrintAction();
  class SaveAndPrintAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  resetFieldStates();
	  controller2.onAction12(TransactionForm.this);
	  // Only this action takes keyboard focus back after the controller returns, so input
	  // continues in the form after saving and printing.
	  grabFocus();
    }
  };

  //do the overidable for item search
  protected AbstractAction itemSearchAction = new ItemSearchAction();
  class ItemSearchAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction13(TransactionForm.this);
    }
  };

  //do the overidable for Alternate
  protected AbstractAction alternateAction = new AlternateAction();
  class AlternateAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction14(TransactionForm.this);
    }
  };

  //do the overidable for void
  protected AbstractAction voidAction = new VoidAction();
  class VoidAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction15(TransactionForm.this);
    }
  };


  //do the overidable for secondary
  protected AbstractAction secondaryAction = new SecondaryAction();
  class SecondaryAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction16(TransactionForm.this);
    }
  };


  protected AbstractAction reportAction = new ReportAction();
  class ReportAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction17(TransactionForm.this);
    }
  };

  protected AbstractAction tertiaryAction = new TertiaryAction();
  class TertiaryAction extends AbstractAction {
 	public void actionPerformed(ActionEvent ev)
 	{
 	  controller2.onAction18(TransactionForm.this);
 	}
  };

  protected AbstractAction sendEmailAction = new SendEmailAction();
  class SendEmailAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction19(TransactionForm.this);
    }
  };

  //do the overidable for quit
  protected AbstractAction quitAction = new QuitAction();
  class QuitAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction20(TransactionForm.this);
    }
  };

  //do the overidable for field help
  protected AbstractAction fieldHelpAction = new FieldHelpAction();
  class FieldHelpAction extends AbstractAction {
    public void actionPerformed(ActionEvent ev)
    {
	  controller2.onAction21(TransactionForm.this);
    }
  };


  /**
   * Filled from the controller in buildToolbars and null until then.
   */
  protected String helpLabel;
  protected String addItemLabel;
  protected String moveToPartyLabel;
  protected String addByMatrixLabel;
  protected String endTransactionLabel;
  protected String changeQuantityLabel;
  protected String lineDiscountLabel;
  protected String catalogSearchLabel;
  protected String totalDiscountLabel;
  protected String addPaymentLabel;
  protected String downloadPdtLabel;
  protected String saveAndPrintLabel;

  /**
   * Read by buildToolbars. The constructors that take a frame assign both flags before it runs;
   * the frameless one keeps these defaults.
   */
  boolean useDefaultButtons = true;
  protected boolean standaloneMode = false;
  boolean suppressPrompt = false;
}
