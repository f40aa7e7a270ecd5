/*
 * Provides the Spanish text table for the store synchronization screens by overriding getContents
 * of LABundle with a fixed two-column array. The texts cover the store's own fields (number,
 * inactive flag, company, name, key, city, state, stock sync) and a series of last-date fields.
 * Those dates record when each kind of document was taken from FTP, sent to FTP, or processed in
 * or out. The document kinds are receipts, adjustments, slips, invoices, orders, lost sales,
 * customers, time clock, proposed slips, prepack breaks and sale orders. The array is built when
 * an instance is constructed, and getContents hands that array to LABundle, which decides how rows
 * are read.
 */
package com.teldelix.cats.SyncStores.m;

/**
 * Adds no behaviour beyond supplying the table, so anything else a caller sees, such as how a row
 * is chosen or what happens when one is missing, comes from LABundle. No constructor is declared,
 * so the default no-argument constructor runs the field initializer below. An instance therefore
 * needs no setup before getContents is called.
 */
public class LABundle_es
        extends LABundle
{

    private Object[][] spanishContents =
    {
            { "", "Zero not used" }, 
            { "", "Numero de Tienda" }, 
            { "", "Inactivo:" }, 
            { "", "Marcar si no se deben sincronizar los documentos de esta tienda"  }, 
            { "", "Fecha FTP Recibos" }, 
            { "", "Ultima fecha en que se bajo un Recibo del FTP" },
            { "", "Fecha FTP del detalle de Recibos" }, 
            { "", "Ultima fecha en la que se tomo el detalle de Recibos del FTP" }, 
            { "", "Ultima Fecha en que se dio entrada a Recibos" }, 
            { "", "Ultima fecha en la que se proceso entrada de un Recibo"},
            
            { "", "Fecha FTP de Ajustes" },
            { "", "Ultima fecha en la que se tomo un documento de Ajuste del FTP"},
            { "", "Fecha de detalle de Ajustes de FTP" },
            { "", "Ultima fecha en la que se bajo el detalle de Ajustes del FTP"},
            { "", "Ultima Fecha en que se dio entrada a Ajustes" },
            { "", "Ultima Fecha en que se proceso un documento de Ajuste"},
            
            { "", "Fecha FTP de Hojas" },
            { "", "Ultima fecha que se bajo Hojas del FTP" },
            { "", "Fecha FTP del detalle de Hojas" },
            { "", "Ultima fecha en la que se bajo el detalle de Hojas del FTP" },
            { "", "Ultima Fecha en que se dio entrada a Hojas" },
            { "", "Ultima fecha que se proceso entrada de Hojas" },
            
            { "", "Fecha FTP Facturas" },
            { "", "Ultima fecha que se bajo una Factura del FTP" },
            { "", "Fecha FTP del detalle de Facturas" },
            { "", "Ultima fecha en la que se bajo el detalle de facturas del FTP" },
            { "", "Fecha FTP detalle pagos Facturas" },
            { "", "Ultima fecha en la que se bajo el detalle de pagos de Facturas del FTP" },
            { "", "Ultima Fecha en que se dio entrada a Facturas" },
            { "", "Ultima Fecha en la que se proceso una Factura"  },
            
            { "", "Fecha FTP Pedidos" },
            { "", "Ultima fecha en la que se recibio el documento Pedidos" },
            { "", "Fecha FTP detalle de Pedidos" },
            { "", "Ultima Fecha que se recibio Pedidos del FTP" },
            { "", "Fecha proceso entrada Pedidos"},
            { "", "Ultima fecha en la que se proceso documento Pedidos" },
            
            { "", "Fecha FTP Ventas perdidas" } ,
            { "", "Ultima fecha en la que se tomaron Ventas Perdidas del FTP" },
            { "", "Fecha FTP Detalle Ventas Perdidas" },
            { "", "Ultima fecha en la que se bajaro Ventas Perdidas del FTP" },
            { "", "Fecha procesar entrada Ventas Perdidas"},
            { "", "Ultima fecha que se dio entrada a Ventas Perdidas" } ,
            
            { "", "Fecha FTP Clientes" },
            { "", "Ultima fecha en la que bajo Clientes del FTP" },
            { "", "Fecha de Entrada Clientes" },
            { "", "Ultima fecha entrada de Catalogo Clientes" },
            
            { "", "Catalogo de Sincronización de Tiendas" },
            
            { "", "Fecha Pedidos al FTP" },
            { "", "Ultima fecha envio Pedidos al FTP" },
            { "", "Fecha Detalle del Pedido al FTP" },
            { "", "Ultima fecha envio detalles Pedidos al FTP" },
            { "", "Fecha Proceso Salida Pedidos" },
            { "", "Ultima fecha proceso salida Pedidos" },
            
            { "", "Fecha FTP Reloj Checador" },
            { "", "Ultima Fecha recibo registros Reloj Checador del FTP" },
            { "", "Fecha proceso Reloj Checador" },
            { "", "Ultima Fecha proceso registros Reloj Checador" },
            
            { "", "Compa\u00f1ia:" }, 
            { "", "Nombre Compa\u00f1ia" }, 
            { "", "Nombre:" }, 
            { "", "Nombre de la Tienda" }, 
            { "", "Clave Tienda" }, 
            { "", "Clave Tienda" },
            
            { "", "Ciudad:" }, 
            { "", "Ciudad Tienda" }, 
            { "", "Estado:" }, 
            { "", "Estado Tienda" }, 
            { "", "Tienda" }, 
            
            { "", "Sinc. Existencia" },
            { "", "Marca se las existencias de esta tienda se deben sincronizar a las demas tiendas"},
            
                { "", "Fecha FTP detalle prepack Recibos" },
            { "", "Ultima fecha que se tomo detalles prepack de Recibos del FTP" },
                     { "", "Fecha FTP detalles prepack ajustes" },
            { "", "Ultima fecha que se tomo detalles prepack de Ajustes del FTP" },
            { "", "Fecha FTP detalle prepack Hojas" },
            { "", "Ultima fecha que se tomo detalles prepack de Hojas del FTP" },
                { "", "Fecha FTP detalles prepack Facturas" },
            { "", "Ultima fecha que se tomo detalles prepack de Facturas del FTP" },
                { "", "Fecha FTP detalle prepack Pedidos" },
            { "", "Ultima fecha que se tomo detalles prepack de Pedidos del FTP" },
                        { "", "Fecha detalle prepack Pedidos al FTP" },
            { "", "Ultima fecha que se envio detalles prepack de Pedidos al FTP" },
            
              { "", "Fecha FTP Hojas Prop." },
            { "", "Ultima Fecha recibo del FTP Documentos Hojas Propuestas" },
         
              { "", "Fecha FTP detalle Hojas Prop." },
            { "", "Ultima Fecha recibo del FTP Detalle Hojas Propuestas" },
         
              { "", "Fecha FTP detalle prepack Hojas Prop." },
            { "", "Ultima Fecha recibo del FTP Detalle Prepack Hojas Propuestas" },
         
              { "", "Fecha proceso entrada Hojas Prop." },
            { "", "Ultima Fecha proceso entrada Documentos Hojas Propuestas" },
         
              { "", "Fecha salida FTP Hojas Prop." },
            { "", "Ultima Fecha envio al FTP Documentos Hojas Propuestas" },
         
              { "", "Fecha salida FTP detalle Hojas Prop." },
            { "", "Ultima Fecha envio al FTP Detalle Hojas Propuestas" },
         
              { "", "Fecha salida FTP detalle prepack Hojas Prop." },
            { "", "Ultima Fecha envio al FTP Detalle  Prepack Hojas Propuestas" },
         
              { "", "Fecha Proceso Salida Hojas Prop." },
            { "", "Ultima Fecha proceso salida Hojas Propuestas" },
         
              { "", "Fecha FTP Romper Prepack" }, 
            { "", "Ultima fecha toma del FTP documentos Romper Prepack" },

              { "", "Fecha FTP detalle Romper Prepack" }, 
            { "", "Ultima fecha toma del FTP detalle Romper Prepack" },

              { "", "Fecha FTP detalle prepack Romper Prepack" }, 
            { "", "Ultima fecha toma del FTP detalle prepack Romper Prepack" },

              { "", "Fecha proceso de entrada Romper Prepack" }, 
            { "", "Ultima fecha proceso documentos Romper Prepack" },
         
                { "", "Fecha FTP Pedidos" },
            { "", "Ultima Fecha bajar Pedido del FTP" },
         
              { "", "Fecha FTP detalle Pedidos" }, 
            { "", "Ultima Fecha bajar detalle Pedido del FTP" },

              { "", "Fecha FTP detalle prepaquetes Pedidos" }, 
            { "", "Ultima Fecha bajar detalle prepaquete Pedido del FTP" },

              { "", "Fecha proceso entrada Pedidos" }, 
            { "", "Ultima Fecha proceso Pedido" },
         
              { "", "Fecha Pedidos al FTP" }, 
              { "", "Fecha envio al FTP detalle Pedidos" }, 
              { "", "Fecha envio al FTP detalle prepaquetes Pedidos" }, 
              { "", "Fecha proceso salida Pedidos" },  
         
        { "", "Fecha FTP Orden de Venta" },
            { "", "Ultima Fecha bajar Ordenes de Venta del FTP" },
              
              { "", "Fecha FTP detalle Ordenes de Venta" }, 
              { "", "Fecha FTP detalle prepaquetes Ordenes de Venta" },
              { "", "Ultima Fecha bajar detalle prepaquetes Ordenes de Venta del FTP" },

              { "", "Fecha FTP pago Ordenes de Venta" }, 
            { "", "Ultima Fecha bajar detalle pagos Pedido del FTP" },

              { "", "Fecha proceso entrada Ordenes de Venta" }, 
            { "", "Ultima Fecha proceso entrada de Ordenes de Venta" },
         
              { "", "Fecha envio al FTP Ordenes de Venta" }, 
            { "", "Ultima Fecha subir Ordenes de Venta al FTP" },

              { "", "Fecha subir al FTP detalle Ordenes de Venta" }, 
            { "", "Ultima Fecha subir detalle Ordenes de Venta al FTP" },

              { "", "Fecha envio al FTP detalle prepaquetes Ordenes de Venta" },  
            { "", "Ultima Fecha subir detalle prepaquetes Ordenes de Venta al FTP" }, 
              
            { "", "Fecha envio al FTP pago Ordenes de Venta" },  
            { "", "Ultima Fecha subir detalle pago Ordenes de Venta al FTP" }, 
              
              { "", "Fecha proceso salida Ordenes de Venta" },  
            { "", "Ultima Fecha proceso salida de Ordenes de Venta" },
            
            { "", "Ultima fecha en que se tomo detalle de ordenes de venta del FTP" } 

    };


    /**
     * Overrides the parent's hook so that LABundle reads the Spanish table instead of its own. The
     * protected access and the Object[][] return type match the method being overridden. Weakening
     * either would break the override. Changing the return type makes it a compile error.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the field itself rather than a copy. A caller that writes into a row therefore
        // changes what this same instance returns on later calls. Each new instance builds its own
        // array at construction, so such a change stays with that one object. The method never
        // returns null, because the field is assigned in its initializer and never reassigned.
        return this.spanishContents;
    }
}
