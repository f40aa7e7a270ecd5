/*
 * Spanish table for the journal-type texts, returned by getContents in place of the base table.
 */
package com.teldelix.cats.GLJournalTypes.m;

public class LABundle_es extends LABundle
{
    /**
     * Lookups go by row position, so the nine rows must keep the base order; a missing row is not
     * filled from the base table.
     */
    private Object[][] spanishContents =
    {
    {
    "","Zero not used"},
    {
    "","Abreviatura"},
    {
    "","Abreviatura Tipo Cuenta Contable"},
    {
    "","Tipo Diario:"},
    {
    "","Tipo Diarios Contables"},
    {
    "","Notas:"},
    {
    "","Notas acerca del Tipo Diario"},
    {
    "","Tipos Diarios Contables"},
    {
    "","Hay por lo menos una cuenta que se refiere a este tipo de cuenta"}

    };

    protected Object[][] getContents()
    {
        return spanishContents;
    }
}
