/*
 * Edits a text model in place. The constructor loads the model's text, makes the editor editable
 * and selects all of it so typing replaces it. commit ends editing before writing the editor's
 * text back.
 */
package com.qualavan.design;

import com.qualavan.design.view.FrameView;
import com.qualavan.design.model.PText;

import javax.swing.text.JTextComponent;

public class TextEditor extends InPlaceEditor {
  public TextEditor(SelectionOverlay target, JTextComponent editor, FrameView view, PText model) {
    super(target, editor, view, model);
    editor.setText(model.getText());
    editor.setEditable(true);
    editor.selectAll();
    editor.addFocusListener(this);
    editor.addKeyListener(this);
  }

  @Override
  public void commit() {
    this.finishEditing();
    ((PText) model).setText(((JTextComponent) editor).getText());
  }
}
