package com.qualavan.security;

/**
 * Common lifecycle for the group and employee catalogs that back the list models.
 */
interface CatalogSource
{
 // loads the catalog contents into the list model
 void reload();
 // opens the catalog; false if it could not be opened
 boolean isReady();
 // releases the catalog and clears the list model
 void close();
}
