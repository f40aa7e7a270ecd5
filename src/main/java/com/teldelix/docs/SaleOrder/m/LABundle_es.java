/*
 * Holds the Spanish texts for the sale-order screens as one fixed table of 203 two-element rows,
 * numbered 0 to 202, which getContents returns whole. The first element of every row is the same
 * empty string, so rows can only be told apart by their position, and the trailing //n comment on
 * each row records that position. Most early rows come in pairs: a short label followed by its
 * longer description, for example 14 "Fecha:" and 15 "Fecha Orden Venta". From 115 on, the rows
 * also hold prompts and messages, and a message is often followed by a letter-spaced title, as
 * with 118 and 119. No code here writes to the table after it is built.
 */
package com.teldelix.docs.SaleOrder.m;

/**
 * Extends LABundle and adds only the Spanish table and the override that returns it. The row order
 * is the real contract here: inserting, removing or moving a row shifts every later index by one,
 * so the label read at each position would be wrong. Keep the length and order the same as in the
 * Italian table, which has the same meaning at each index from 0 to 202. For example, row 80 is
 * "Cant." here and "Qtà" there, and row 81 is "Cantidad" here and "Quantità" there.
 */
public class LABundle_es extends LABundle
{
    
    private Object[][] spanishContents = {
        
                {"", "Zero not used"}, //0
                {"", " V E N T A S"}, //1                
                {"", "Num."}, //2                
                {"", "Numero Orden Venta"}, //3
                {"", "Fecha Modificacion"}, //4
                {"", "Fecha Ultima Modificaci\u00f3n"}, //5
                {"", "Fecha vencimiento"}, //6
                {"", "Fecha vencimiento de Orden de Venta"}, //7
                {"", "Tienda"}, //8
                {"", "Tienda que hace la Orden de Venta"}, //9                
                {"", "Estacion:"}, //10                
                {"", "Estacion que hace la Orden de Venta"}, //11
                {"", "Clave Tienda"}, //12
                {"", "La clave de la tienda"}, //13
                {"", "Fecha:"}, //14
                {"", "Fecha Orden Venta"}, //15
                {"", "ID:"}, //16
                {"", "Numero ID Empleado"}, //17                
                {"", "Cant. Arts."}, //18
                {"", "Numero de Articulos en la orden de venta"}, //19
                {"", "Pago Total"}, //20
                {"", "Total de los pagos anotados"}, //21
                {"", "Monto sin Pagar"}, //22
                {"", "Monto sin pagar"}, //23                
                {"", "Subtotal:"}, //24
                {"", "Subtotal de Articulos"}, //25
                {"", "Descuento:"}, //26
                {"", "Descuento Global"}, //27
                {"", "Total:"}, //28
                {"", "Total Recibo"}, //29
                {"", "IVA:"}, //30
                {"", "IVA Orden Venta"}, //31
                {"", "Referencia"}, //32
                {"", "Numero de Referencia"}, //33
                {"", "Moneda Dual:"}, //34
                {"", "Total en moneda dual"}, //35
                {"", "Compa\u00f1ia:"}, //36
                {"", "Nombre Compa\u00f1ia"}, //37
                {"", "Numero Fiscal"}, //38
                {"", "Numero Fiscal del Cliente"}, //39
                {"", "Nombre:"}, //40
                {"", "Nombre Cliente"}, //41
                {"", "Apellido:"}, //42
                {"", "Apellido Cliente"}, //43     
                {"", "Direccion 1:"}, //44
                {"", "Primer renglos de la Direccion"}, //45
                {"", "Direccion 2:"}, //46
                {"", "Segunda l\u00ednea de la direcci\u00f3n"}, //47
                {"", "Ciudad:"}, //48
                {"", "Ciudad del Cliente"}, //49
                {"", "Estado:"}, //50
                {"", "Estado del Cliente"}, //51
                {"", "Num. Cliente"}, //52
                {"", "Numero del Cliente"}, //53
                {"", "#Cuenta:"}, //54
                {"", "Nuestro Numero Cuenta:"}, //55
                {"", "Exento Impuestos"}, //56
                {"", "Marca si el cliente es exento de impuestos"}, //57
                {"", "Nombre del Cliente"}, //58
                {"", "# Numero:"}, //59                          
                {"", "Numero Empleado:"}, //60
                {"", "Nombre Empleado"}, //61
                {"", "Apellido del empleado"}, //62  
                {"", "Tipo de Orden de Venta"}, //63                
                {"", "Tipo de Orden de Venta"}, //64
                {"", "Numero de linea"}, //65
                {"", "Numero Renglon"}, //66
                {"", "Numero"}, //67
                {"", "Numero escaneado"}, //68
                {"", "Num. Art."}, //69
                {"", "Numero de Articulo"}, //70
                {"", "Estilo"}, //71
                {"", "Descripcion Compras"}, //72
                {"", "Zero not used"}, //73
                {"", "Color"}, //74
                {"", "Color del Articulo"}, //75
                {"", "Talla"}, //76
                {"", "Talla del Articulo"}, //77
                {"", "SegundaTalla"}, //78
                {"", "Segunda Talla del Articulo"}, //79
                {"", "Cant."}, //80
                {"", "Cantidad"}, //81
                {"", "Precio Lista"}, //82
                {"", "Precio Lista original del Articulo"}, //83
                {"", "% Desc."}, //84
                {"", "Porcentaje descuento para este Articulo"}, //85
                {"", "Descuento"}, //86
                {"", "Monto de Descuento este Articulo"}, //87   
                {"", "Precio Neto"}, //88
                {"", "Precio neto para un Articulo despues del descuento"}, //89
                {"", "Precio Ext"}, //90
                {"", "Precio Neto Extendido de los articulos"}, //91
                {"", "Tipo de Pago"}, //92
                {"", "Tipo de pago ofrecido"}, //93 
                {"", "Moneda"}, //94
                {"", "Tipo de moneda"}, //95
                {"", "Cantidad"}, //96
                {"", "Monto del Pago"}, //97
                {"", "Fecha"}, //98
                {"", "Fecha Pago"}, //99   
                {"", "Nombre"}, //100
                {"", "Nombre de la tarjeta de Credito o Cheque"}, //101
                {"", "Numero tarjeta de credito o cheque"}, //102
                {"", "Neto"}, //103
                {"", "Valor neto del pago"}, //104
                {"", "Sub Tipo"}, //105
                {"", "Sub Monto"}, //106                     
                {"", "Empleado"}, //107
                {"", "Tipo de Orden Venta"}, //108
                {"", "Cliente"}, //109
                {"", "Producto"}, //110
                {"", "Forma"}, //111
                {"", "Concen."}, //112                
                {"", "Presentacion"}, //113  
                {"", " F A C T U R A C I O N"}, //114
                {"", "Agregar un Pago"}, //115
                {"", "Ver kardex"}, //116
                {"", "Saldo Apartado"}, //117
                {"", "No se han agregado nuevos pagos"}, //118
                {"", " N I N G U N   P A G O"}, //119
                {"", "El saldo del cliente no corresponde a los pagos!"}, //120
                {"", " ERROR SALDO DEL CLIENTE"}, //121
                {"", "El pago es mayor al saldo pendiente!"}, //122
                {"", " P A G O   D E   M A S"}, //123
                {"", "Aplicar este pago al Apartado?"}, //124
                {"", " A P L I C A R   P A G O"}, //125
                {"", "Escoja la moneda"}, //126
                {"", "Escoja Tarjeta de Credito"}, //127
                {"", "Escoja el banco"}, //128
                {"", "Impuesto:"}, //129
                {"", "Impuesto Orden de Venta"}, //130
                {"", " O R D E N E S   D E   V E N T A"}, //131  
                {"", "Marca"}, //132
                {"", "Tipo"}, //133
                {"", "Lista de Precios:"}, //134
                {"", "Lista de Precios que se esta usando"}, //135
                {"", "Notas:"}, //136
                {"", "Notas Orden Venta"}, //137   
                {"", "Codigo Postal"}, //138
                {"", "Codigo Postal Cliente"}, //139
                {"", "Telefono 1:"}, //140
                {"", "Primer Telefono"}, //141  
               {"", "Autor."}, //142
               {"", "Escoja la Tarjeta de Credito"}, //143
               {"", "Tipo Car/Abo"}, //144
               {"", "Tipo de Cargo o Abono"}, //145
               {"", "Cargo/Abono"}, //146
               {"", "Otro cargo o abono"}, //147
               {"", "% Desc.:"}, //148
               {"", "Porcentaje Descuento Global"}, //149
               {"", "Total Orden de Venta"}, //150
               {"", "Enviar a"}, //151
               {"", "Nombre del Cliente para Envio"}, //152
               {"", "Enviar A"}, //153
               {"", "Fecha Evento"}, //154
               {"", "Fecha del evento de registro"}, //155
               {"", "Cantidad en Registro"}, //156
               {"", "Comprados"}, //157
               {"", "Cantidad Comprada"}, //158
               {"", "Pend"}, //159
               {"", "Cantidad Pendiente"}, //160
               {"", "Comprar"}, //161
               {"", "Cantidad a comprar como regalo"}, //162
               {"", "No se escogieron articulos a comprar"}, //163
               {"", " S I N   A R T I C U L O S"}, //164
               {"", "Abriendo una Transaccion"}, //165   
               {"", "Clave"}, //166
               {"", "Clave Articulo"}, //167
               {"", "Descrip."}, //168
               {"", "Descripcion no unico del articulo"}, //169
               {"", "# Fabric."}, //170
               {"", "El numero del fabricante"}, //171   
               {"", "Departamento"}, //172
               {"", "Opcion 1"}, //173
               {"", "Opcion 2"}, //174
               {"", "Vendedor"}, //175
               {"", "Empleado que hizo venta"}, //176
               {"", "Cancelado"}, //177
               {"", "Marcar si el orden de venta esta cancelado"}, //178
               {"", "AVISO: El precio es cero!"}, //179
               {"", "Solo puedes cancelar apartados!"}, //180
               {"", "   N O   S E   P U E D E   C A N C E L A R"}, //181
               {"", "Aun no se vence este apartado!"}, //182   
               {"", "Estas seguro que quieres cancelar este apartado?"}, //183
               {"", "   C O N F I R M A   C A N C E L A C I O N"}, //184
               {"", "Apartado Abandonado"}, //185
               {"", "Ya se ha cancelado el apartado. Entendido?"}, //186   
               {"", "   Y A   E S T A   C A N C E L A D O"}, //187
               {"", "Ya se ha pagado por completo el apartado. Entendido?"}, //188
               {"", "   Y A   E S T A   P A G A D O"}, //189
               {"", "Error al actualizar pagos de Ordenes de Venta"}, //190
               {"", "Asegurado por:"}, //191   
               {"", "Asegurado por este monto"}, //192    
               {"", "Tipo Embarque"}, //193
               {"", "Tipo de embarque"}, //194
               {"", "Envio:"}, //195
               {"", "Cargo Embarque"}, //196
               {"", "Asignado"}, //197
               {"", "Cantidad Asignada"}, //198   
               {"", "Vendido"}, //199
               {"", "Cantidad vendida"}, //200           
               {"", "#OdV Corporativo"}, //201
               {"", "Numero Orden de Venta Corporativo"} //202
        
        
    };

    /**
     * Overrides getContents from LABundle so that any call on an LABundle_es instance yields the
     * Spanish rows built in spanishContents. The method takes no input and cannot fail on its own.
     * Because its result is just the field value, each call costs nothing beyond the field read,
     * and the table is built once per instance rather than once per call.
     */
    @Override
    protected Object[][] getContents() {
        
        // Hands back the field itself, not a copy, so every call on the same instance returns the
        // same array object. A write a caller makes to any row, such as replacing element 1 of row
        // 28 "Total:", would therefore show up in later calls on that instance. Two separate
        // instances each build their own array from the initializer, so a change to one instance
        // does not reach the other.
        return spanishContents;
        
    }
    
    
}
