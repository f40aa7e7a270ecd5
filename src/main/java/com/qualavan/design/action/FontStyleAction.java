package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.util.Vector;

/**
 * Base class of the actions that change the font of the selected elements.
 * These actions are enabled while something is selected.
 */
public
abstract class FontStyleAction extends DesignerActionBase {

  public FontStyleAction( DesignCanvas designer ) {
    super( designer );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( selection != null && selection.length > 0 );
  }

  /** Models of the selected elements. */
  protected PModel[] selectedModels() {
    Vector selection = designer.getSelectedItems();
    PModel[] models = new PModel[selection.size()];
    for( int i = 0; i < models.length; i++ ) {
      models[i] = ((SelectionOverlay)selection.get( i )).getTarget().getModel();
    }
    return models;
  }

  public void applyFontName( String name ) {
    PModel[] models = selectedModels();
    for( int i = 0; i < models.length; i++ ) {
      models[i].setFont( name );
    }
    if( models.length > 0 ) {
      designer.setModified( true );
    }
  }

  public void applyFontSize( int size ) {
    PModel[] models = selectedModels();
    for( int i = 0; i < models.length; i++ ) {
      models[i].setFontSize( size );
    }
    if( models.length > 0 ) {
      designer.setModified( true );
    }
  }

  public void applyBold( boolean bold ) {
    PModel[] models = selectedModels();
    for( int i = 0; i < models.length; i++ ) {
      models[i].setBold( bold );
    }
    if( models.length > 0 ) {
      designer.setModified( true );
    }
  }

  public void applyItalic( boolean italic ) {
    PModel[] models = selectedModels();
    for( int i = 0; i < models.length; i++ ) {
      models[i].setItalic( italic );
    }
    if( models.length > 0 ) {
      designer.setModified( true );
    }
  }
}
