/*
 * Gives the general ledger account screens their Spanish wording by supplying a replacement row
 * table for LABundle's static lookups. ResourceBundle.getBundle loads this class, by its _es
 * suffix, when the locale LABundle passes to it is Spanish.
 */
package com.teldelix.cats.GLAccounts.m;

/**
 * Adds no lookup logic of its own, so indexing, the row-0 placeholder and the fallback and
 * error-marker rules all come from LABundle.
 */
public class LABundle_es extends LABundle {
    /**
     * Row i here must carry the same message as row i of the default table, since callers hold
     * only the number. For example, row 2 is "Numero Cuenta:" where the default table has "Account
     * Number:", and the table ends at row 48.
     */
    private Object[][] spanishContents = {

            {"", "Zero not used"},
            {"", "Cuentas Contables"},
            {"", "Numero Cuenta:"},
            {"", "Numero Cuenta"},
            {"", "Numero Nivel 1"},
            {"", "Numero Cuenta Nivel 1"},
            {"", "Numero Nivel 2"},
            {"", "Numero Cuenta Nivel 2"},
            {"", "Numero Nivel 3"},
            {"", "Numero Cuenta Nivel 3"},
            {"", "Numero Nivel 4"},
            {"", "Numero Cuenta Nivel 4"},
            {"", "Cuenta:"},
            {"", "Nombre Cuenta Contable"},
            {"", "Abreviatura"},
            {"", "Abreviatura Cuenta Contable"},
            {"", "Movimiento:"},
            {"", "Marcar si la cuenta es de movimientos"},
            {"", "Notas:"},
            {"", "Notas acerca de la Cuenta"},
            {"", "Tipo Cuenta:"},
            {"", "Tipo Cuenta Contable"},
            {"", "Tipo Cuenta"},
            {"", "Debes capturar solo digitos para un numero"},
            {"", "El numero no es del largo adecuado"},
            {"", "El numero es muy largo"},
            {"", "Es demasiado corto el numero"},
            {"", "El numero es muy largo"},
            {"", "Cuenta Primer Nivel:"},
            {"", "Cuenta Primer Nivel"},
            {"", "Departamento:"},
            {"", "Departamento Contable"},
            {"", "Tienda"},
            {"", "Tienda a la que se refiere la cuenta"},
            {"", "Departamento"},
            {"", "Tienda"},
            {"", "No especificastes la cuenta de primer nivel."},
            {"", "El numero de nivel uno no es del tamaño correcto"},
            {"", "El numero de nivel dos no es del tamaño correcto"},
            {"", "No especificastes el departamento."},
            {"", "Debes capturar solo digitos para el numero de nivel uno."},
            {"", "El numero para nivel uno es muy corto."},
            {"", "El numero para nivel uno es muy largo."},
            {"", "Debes capturar solo digitos para el numero de nivel dos."},
            {"", "El numero para nivel dos es muy largo."},
            {"", "Debes capturar solo digitos para el numero de nivel tres."},
            {"", "El numero para nivel tres es muy largo."},
            {"", "Debes capturar solo digitos para el numero de nivel cuatro."},
            {"", "El numero para nivel cuatro es muy largo."},
    };

    /**
     * Returning this table instead of the parent's is what makes getLAString answer in Spanish
     * once the shared bundle is an instance of this class.
     */
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
