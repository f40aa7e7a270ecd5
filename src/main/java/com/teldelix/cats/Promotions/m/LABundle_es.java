/*
 * Spanish texts for the promotions catalog, returned from getContents in place of the default
 * table when the bundle lookup resolves to this class by its es suffix. Its 95 rows follow the
 * default order, so index 3 gives "Ofertas:" where the default gives "Promotion:". Index 74, which
 * reads "Promotions" in the default, gives "Ofertas". Nearly every row after the placeholder
 * carries Spanish text.
 */
package com.teldelix.cats.Promotions.m;

/**
 * Inherits the two static lookups; their index checks compare against this table's length, so
 * whenever Spanish is resolved its 95 rows bound the valid indexes to 1 through 94.
 */
public class LABundle_es extends LABundle {

    /**
     * Rows 64 and 65 hold the same text, and their default counterparts differ only in spacing;
     * both must stay so that later indexes remain aligned. A row added to the default table needs
     * a matching row here at the same position, or Spanish lookups for it return the default or
     * the "(2)" marker.
     */
    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Numero ID Ofertas"},
        {"", "Ofertas:"},
        {"", "Nombre de la oferta"},
        {"", "Activo:"},
        {"", "Marcar si esta activo la oferta"},
        {"", "Se puede Combinar:"},
        {"", "La oferta se puede combinar con otras ofertas"},
        {"", "Limite Fechas:"},
        {"", "Oferta se limita a ciertas fechas"},
        {"", "Fecha Inicio:"},
        {"", "Fecha inicio oferta"},
        {"", "Fecha Final:"},
        {"", "Fecha final Oferta"},
        {"", "Requerir Cantidad:"},
        {"", "Oferta require cierta cantidad articulos en factura"},
        {"", "Cantidad Requerida:"},
        {"", "Cantidad requerida para promocion"},
        {"", "Requerir Monto $"},
        {"", "Oferta require cierto monto $"},
        {"", "Monto $ Requerido:"},
        {"", "Monto $ requerido para obtener oferta"},
        {"", "Requerir Cupon"},
        {"", "Requerir cupon para oferta"},
        {"", "Clave Cupon"},
        {"", "Clave Cupon Ofertas"},
        {"", "Cupon:"},
        {"", "Copia del cupon"},
        {"", "Cierta Marca:"},
        {"", "Oferta se limita a cierta marca"},
        {"", "Marca:"},
        {"", "Marca requerida"},
        {"", "Cierto Departmento:"},
        {"", "Oferta se limita a cierto departamento"},
        {"", "Departamento:"},
        {"", "Departamento requerido"},
        {"", "Cierto Estilo:"},
        {"", "Oferta se limita a cierto estilo"},
        {"", "Estilo"},
        {"", "Estilo requerido"},
        {"", "Descuento Global %"},
        {"", "Descuento Globar sobre compra"},
        {"", "% Descuento"},
        {"", "Porcentaje descuento global sobre compra"},
        {"", "Descuento Global $"},
        {"", "Descuento $"},
        {"", "Monto descuento Global sobre compra"},
        {"", "Envio gratis"},
        {"", "Gastos de envio gratis"},
        {"", "Beneficio Marca"},
        {"", "Oferta es para cierta marca"},
        {"", "Marca que se ofrece como oferta"},
        {"", "Beneficio Departamento:"},
        {"", "Oferta es para cierto departamento"},
        {"", "Departamento que se ofrece como beneficio"},
        {"", "Beneficio Estilo:"},
        {"", "Oferta es para cierto estilo"},
        {"", "Estilo que se da como beneficio"},
        {"", "Beneficio Cierta Cant:"},
        {"", "El benefico es solo para cierta cantidad de articulos en la factura"},
        {"", "Cantidad:"},
        {"", "Cantidad de articulos que tienen oferta"},
        {"", "% Descuento Beneficio"},
        {"", "Porcentaje Descuento beneficio sobre articulos para los que aplica el beneficio"},
        {"", "Porcentaje Descuento beneficio sobre articulos para los que aplica el beneficio"},
        {"", "Distribucion:"},
        {"", "Metodo de distribucion para la oferta"},
        {"", "Gerente:"},
        {"", "Gerente a cargo de oferta"},
        {"", "Mercado Meta:"},
        {"", "Mercado Meta para oferta"},
        {"", "Notas:"},
        {"", "Notas acerca de la Oferta"},
        {"", "Ofertas"},
        {"", "En vez de eliminar la promocion ponlo como inactivo"},
        {"", "Limite por cliente"},
        {"", "Marca si la promocion se limita a cierta cantidad por cliente"},
        {"", "Limitar :"},
        {"", "Limite de promociones por cliente"},
        {"", "Todas listas precios"},
        {"", "Marca si la promocion es valido para todas las listas de precios"},
        {"", "Lista de Precios"},
        {"", "La lista de precios a la cual se aplica esta oferta"},
        {"", "Descuento $"},
        {"", "Descuento sobre compra"},
        {"", "Descontar monto sobre compra"},
        {"", "Descontar un porcentaje los articulos beneficio de la oferta"},
        {"", "Cierta Temporada:"},
        {"", "La promocion se limita a cierta temporada"},
        {"", "Temporada:"},
        {"", "Temporada requeridad"},
        {"", "Beneficio Temporada:"},
        {"", "El beneficio es para cierta temporada"},
        {"", "Temporada que se ofrece como beneficio"},
    };

    /**
     * Overrides the parent so that both lookups see this array rather than the inherited default
     * table.
     */
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
