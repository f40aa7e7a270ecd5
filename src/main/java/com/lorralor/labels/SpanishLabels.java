/*
 * Holds the Spanish text for the indexed labels, in the same row order as the English table in
 * MainLabels, so each index names the same item in both.
 */
package com.lorralor.labels;

/**
 * Only getContents is overridden; the static lookups are inherited and run against whichever
 * bundle MainLabels loaded.
 */
public class SpanishLabels extends MainLabels {
  /**
   * Rows must stay aligned with the other tables. For example, index 34 is "Procesos" here and
   * "Processes" in English, and MainFrame uses it as the header of its last menu. Keep every text
   * non-empty, since getLabel returns an error string for an empty entry.
   */
  private Object[][] labelPairs = {
      {"", "Zero not used"}
      , {"", " X p e r t M a r t  -  N o r t h   B a y"}
      , {"", "Archivo"}
      , {"", "Información Sistema"}
      , {"", "Mostrar información acerca del sistema"}
      , {"", "Acerca de TeldeLix"}
      , {"", "Mostrar informacion acerca del Programa"}
      , {"", "Salir"}
      , {"", "Salir del Programa"}
      , {"", "Transacciones"}
      , {"", "Hacer Poliza de Compras"}
      , {"", "Hacer una Poliza de Compra"}
      , {"", "Hacer un Contra-Recibo"}
      , {"", "Catalogos"}
      , {"", "Proveedores"}
      , {"", "Usar el Catalogo de Proveedores"}
      , {"", "Facturas"}
      , {"", "Usar el Catalogo de Facturas"}
      , {"", "Tiendas"}
      , {"", "Usar el Catalogo de Tiendas"}
      , {"", "Pagos"}
      , {"", "Usar el catalogo de pagos"}
      , {"", "Documentos"}
      , {"", "Polizas de Compra"}
      , {"", "Consultar Polizas de Compra"}
      , {"", "Configurar"}
      , {"", "Configurar Archivo"}
      , {"", "Cambiar las opciones de configuracion"}
      , {"", "Configurar Oracle"}
      , {"", "Cambiar las opciones de configuracion de Oracle"}
      , {"", "Configurar Cuentas por Pagar"}
      , {"", "Configurar Opciones de Cuentas por Pagar"}
      , {"", "Configurar Colores"}
      , {"", "Cambiar las opciones de color"}
      , {"", "Procesos"}
      , {"", "Generar Pagos"}
      , {"", "Generar Reporte Pago"}
      , {"", "Calcular las fechas de pago"}
      , {"", "Mantenimiento"}
      , {"", "Actualizar Precios"}
      , {"", "Hacer una acci[on de Mantenimiento"}
      , {"", "Reportes"}
      , {"", "Diseñador Reportes"}
      , {"", "Usar el diseñador de reportes"}
      , {"", " X p e r t M a r t  -  Importar Retail Pro"}
      , {"", "Importar Inventario"}
      , {"", "Importar Inventario Rpro"}
      , {"", " X p e r t M a r t - Importar Retail"}
      , {"", "Importar Retail 6"}
      , {"", "Importar Inventario Retail 6"}
      , {"", "Importar Retail 7"}
      , {"", "Importar Inventario Retail 7"}
      , {"", "Configurar Inventario"}
      , {"", "Opciones de Configuracion de Inventario"}
      , {"", "Sincronizar Retail 6"}
      , {"", "Sincronizar Inventario de Retail 6"}
      , {"", "Importar Ventas 6"}
      , {"", "Importar Ventas Retail 6"}
      , {"", " X p e r t M a r t  -  Importar"}
  };

  /**
   * Returns this class's own array, which hides the parent's private field of the same name.
   */
  protected Object[][] getContents() {
    return labelPairs;
  }
}
