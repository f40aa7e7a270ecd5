/*
 * Spanish labels, looked up by position. Row 0 is a placeholder, and rows 1 to 4 are the texts the
 * pages request for the confirm, edit, cancel and update buttons.
 */
package com.teldelix.servlets.clients;

public class SpanishMessages
  extends LabelBundle
{
  private Object[][] spanishContents = { { "", "Zero not used" }, { "", "Confirma Cuenta" }, { "", "Editar Cuenta" }, { "", "Cancelar" }, { "", "Actualizar Cuenta" }, { "", "Registra Cuenta" }, { "", "Nombre" }, { "", "Apellido" }, { "", "Ciudad" }, { "", "Estado" }, { "", "Campo Requerido" }, { "", "Reset Password" } };
  
  @Override
  protected Object[][] getContents()
  {
    return this.spanishContents;
  }
}
