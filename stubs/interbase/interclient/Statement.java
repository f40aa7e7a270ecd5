// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// Statement: only the server-side statement handle (b) that BlobInput sends is modelled.
package interbase.interclient;

class Statement {

  int b;
}
