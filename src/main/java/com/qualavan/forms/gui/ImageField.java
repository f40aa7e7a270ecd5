package com.qualavan.forms.gui;

import com.qualavan.component.ImagePanel;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;

import java.awt.Component;

/**
 * An image panel bound to a form column.
 */
public class ImageField extends ImagePanel implements DbFormComponent {
  protected FormColumn column;
  /**
   * Set once this ImageField has read the system config.
   */
  private boolean ready = false;
  protected Object lastValue = null;
  protected boolean updating = false;
  protected boolean traversable = true;

  /** Whether image settings have been loaded from the system config. */
  static boolean configLoaded = false;

  boolean busy = false;
  /** 
   * Constructor creates an empty image panel and loads the image
   * settings from the system config once.
   */
  public ImageField() {
    super();
    // The static flag is set after the settings are applied, so an exception from the config stops
    // it being set.
    if (!ready) {
      com.qualavan.util.SystemConfig config = com.qualavan.util.SystemConfig.getInstance();
      setScaleEnabled(config.getBoolean("images.size_warning"));
      setMaxFileSize(config.getInt("images.max_byte_size"));
      setTiled(config.getBoolean("images.auto_reduce"));
      setMaxDimension(config.getInt("images.reduce_dimension"));
      setAntialias(config.getBoolean("images.usebytesize"));
      configLoaded = true;
      ready = true;
    }
  }

  /** 
   * Sets whether this component may be automatically
   * traversed during Tab/Shift-Tab.
   * @param traversable true specifies this component should be traversed.
   */
  public void setFocusTraversable( boolean traversable ) {
    this.traversable = traversable;
  }

  /** 
   * Returns whether this component will be automatically
   * traversed during Tab/Shift-Tab.
   * @return true if this component should be traversed.
   */
  public boolean isFocusTraversable() {
    return traversable;
  }

  /** 
   * Returns the edit component.
   * @return edit component
   */
  public Component getEditComponent() {
    return this;
  }

  /** 
   * Sets which column to associate this cell editor. If column is null, 
   * this cell editor is disconnected from the database.
   * @param col column this cell editor represents
   */
  public void setColumn(FormColumn col) {
    if (column != null)
      column.removeColumnChangeListener(this);

    column = col;

    if (column != null) {
      column.addColumnChangeListener(this);
      setEnabled( column.isVisible() );
      setPopupEnabled( column.isVisible() );
    }

    loadValue();
  }

  /** 
   * Returns the column to which this cell editor is associated.
   * @return associated column
   */
  public FormColumn getColumn() {
    return column;
  }

  /** 
   * Returns a textual representation of the value.
   * @return Textual representation of the value
   */
  public String toText(Object value) {  
    com.qualavan.util.Value.worker.setObject(value);
    return com.qualavan.util.Value.worker.getString();
  }

  /** 
   * Loads the value from the related column.
   */
  public void loadValue() {  
long startTime = System.currentTimeMillis();

    if ( !updating && column != null )
      try {
        // The raw column object goes straight to setImage. Any failure clears the current image
        // and lastValue.
        Object value = column.getValue().getObject();

        //Display the image from the column value.
        super.setImage( value );
        lastValue = value;
      }
      catch (Exception e) {
        super.setImage( null );
        lastValue = null;
      }
  }

  /** 
   * Saves the value in the related column.
   */
  protected boolean saveValue() {
long startTime = System.currentTimeMillis();

    boolean failure = false;
    if (column != null) {
      //Save the image bytes into the column if they changed.
      byte[] value = super.getImageBytes();
      // This compares references, not contents: a new array with equal bytes still counts as
      // changed and is saved.
      if (value != lastValue) {
        try {
          updating = true;
          column.setValue(value, true, true);
          // The image is checked after it is written. If either call throws, the method returns
          // false but the value already written stays in the column.
          column.verifyImage2( maxFileSize, tiled, maxDimension, antialias, scaleEnabled );
        }
        catch (Exception e) { 
          failure = true;
        }
        // Cleared on both paths so later column changes can reload the image.
        updating = false;
      }
    }
    return !failure;
  }

  /** 
   * Triggered when column changes.  Reloads value from column unless
   * component related to column is processing changes.
   */
  public void changed(ColumnChangeEvent event) { 
    // Type 5 here toggles only the popup and traversal. The panel's enabled state is set only in
    // setColumn.
    switch (event.getChangeType()) {
      case 3:
        loadValue();
        break;
      case 5:
        setPopupEnabled( ((FormColumn)event.getColumn()).isVisible() );
        setFocusTraversable( ((FormColumn)event.getColumn()).isVisible() );
        break;
      case 6:
        setVisible( ((FormColumn)event.getColumn()).isEditable() );
        break;
    }
  }

  /**
   * Called when the image changes.  Repaints and saves the
   * image into the column.
   */
  @Override
  protected void onImageChanged() {
long startTime = System.currentTimeMillis();
    super.onImageChanged();
    repaint();
    // Every image change is saved at once. loadValue is skipped during the save, so the column
    // write does not reload the image.
    saveValue();
  }

  /** 
   * Releases this component.  Nothing to release here.
   */
  public void release() {
  }
}
