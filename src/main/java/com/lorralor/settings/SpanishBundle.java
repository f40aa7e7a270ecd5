/*
 * Supplies the Spanish labels for Resettable's position-based lookups; keys are all empty, so only
 * a row's index selects its text. Row 0 is a placeholder, since lookup and lookupCol accept only
 * indices above zero. The remaining 71 rows follow the English order so that numbers in the
 * settings classes resolve to matching labels; AppSettings' lookupCol(39), for example, yields
 * "Tipo de Importacion" here.
 */
package com.lorralor.settings;

/**
 *  Datos de entrada en Español
 *
 */
public class SpanishBundle extends Resettable
{
  /**
   * Each row's value must be a non-empty String. lookup casts it and treats an empty string as
   * absent, returning its fallback, while lookupCol returns its ERROR(1) marker. A non-String
   * value would make the cast throw ClassCastException.
   */
  private Object[][] spanishContents =
  {
      {"", "Zero not used"}
      ,
      {"","Opciones de configuracion"}
      ,
      {"","Configurar Cuentas por Pagar"},
      {"","Reportes"},
      {"","Datos Retail Pro"},
      {"","Base de Datos"},
      {"","Nombre Base Datos"},
      {"","Driver"},
      {"","Nombre Usuario"},
      {"","Clave"},
      {"","Guardar Clave"},
      {"","Porcentaje IVA"},
      {"","Porcentaje de IVA a usar"},
      {"","Numero de Copias"},
      {"","Cantidad de copias a imprimir del la Orden de Compra"},
      {"","Mensaje por Indefinicion"},
      {"","Mensaje para Contra-recibos"},
      {"","Documentos"},
      {"","Ultimo número de Poliza de Compra"},
      {"","Componentes"},
      {"","Trasfondo"},
      {"","Frente"},
      {"","Trasfondo con Enfoque"},
      {"","Color de frente de los enfocado"},
      {"","Escoger Trasfondo"},
      {"","Frente de Seleccion"},
      {"","Catalogo Proveedores"},
      {"","Color Catalogo Proveedores"},
      {"","Catalogo de Tiendas"},
      {"","Color Catalogo de Tiendas"},
      {"","Catalogo Facturas"},
      {"","Color del Catalogo de Facturas"},
      {"","Catalogo de Pagos"},
      {"","Color Catalogo de Pagos"},
      {"","Catalogos Sistemas"},
      {"","Color del catalogo de Razones de Suspension"},
      {"","Color de Tipos de Documentos"},
      {"","Color Documento Polizas de Compra"},
      {"","Color de Contra-recibos"},
      {"","Tipo de Importacion"},
      {"","Retail Edge (tm)"},
      {"","Tienda Yahoo (mr) XML"},
      {"","CSV tipo 1"},
      {"","Archivos"},
      {"","Archivo de clientes a importar"},
      {"","Archivo de proveedores a importar"},
      {"","Archivo de Departamentos a importar"},
      {"","Archivo de Inventario a importar"},
      {"","Archivo de Ventas a importar"},
      {"","Estilo Yahoo (mr)"},
      {"","Id Yahoo (mr) a Estilo"},
      {"","Descripcion Yahoo (mr) a Estilo"},
      {"","Nombre Vendedor Yahoo (mr)"},
      {"","Id Yahoo (mr) a Descripcion Compras"},
      {"","Clave Yahoo (mr) a Descripcion Compras"},
      {"","Descripcion Yahoo (mr) a Descripcion Compras"},
      {"","Estilo / Color"},
      {"","CSV Generico"},
      {"","Directorio Imagenes"},
      {"","Notas"},
      {"","Notas a las notas de texto"},
      {"","Notas a la descripcion HTML"},
      {"","PCVA"},
      {"","Acme Wear"},
      {"","Porcentaje Impuesto"},
      {"","Archivo de Colors a Importar"},
      {"","Archivo de Matriz de Tallas a importar"},
      {"","Archivo de Tallas a importar"},
      {"","Archivo de Estilos a Importar"},
      {"","Segundo archivo de Inventario a importar"},
      {"","Archivo de Existencias a Importar"},
      {"","Archivo de listas de precios a importar"}
  };

  /**
   * Returns this instance's table so the static lookups in Resettable use the Spanish rows when
   * this bundle is the one held.
   */
  @Override
  protected Object[][] getContents()
  {
    return (spanishContents);
  }
}
