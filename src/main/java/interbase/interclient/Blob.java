/*
 * Implements java.sql.Blob with no content and no fields. The read-side methods (length, getBytes,
 * the no-argument getBinaryStream and both position overloads) throw DriverNotCapableException
 * with key W. The write methods and the ranged getBinaryStream throw
 * SQLFeatureNotSupportedException instead, and free returns without effect.
 */
package interbase.interclient;

import java.io.InputStream;

/**
 * Every method throws DriverNotCapableException with key W, so callers get no content or length
 * from this object.
 */
public final class Blob
implements java.sql.Blob
{									
// Public instance methods ------------------------------------

  public synchronized long length()
  throws java.sql.SQLException 
  {									
    throw new DriverNotCapableException(ErrorKey.W);
  }

  /**
   * pos and length are never checked, because the call fails first.
   */
  public synchronized byte[] getBytes(long pos, int length) 
  throws java.sql.SQLException 
  {									
    throw new DriverNotCapableException(ErrorKey.W);
  }

  public synchronized InputStream getBinaryStream()
  throws java.sql.SQLException 
  {									
    throw new DriverNotCapableException(ErrorKey.W);
  }

  public synchronized long position(byte[] pattern, long start) 
  throws java.sql.SQLException 
  {									
    throw new DriverNotCapableException(ErrorKey.W);
  }

  public synchronized long position(java.sql.Blob pattern, long start) 
  throws java.sql.SQLException 
  {									
    throw new DriverNotCapableException(ErrorKey.W);
  }

  /**
   * SQLFeatureNotSupportedException is the standard JDBC signal for an optional method, which lets
   * callers tell write failures from key-W read failures.
   */
  public synchronized int setBytes(long pos, byte[] bytes)
  throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException();
  }

  public synchronized int setBytes(long pos, byte[] bytes, int offset, int len)
  throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException();
  }

  public synchronized java.io.OutputStream setBinaryStream(long pos)
  throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException();
  }

  /**
   * No length is ever changed, even for a zero or negative len.
   */
  public synchronized void truncate(long len)
  throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException();
  }

  // Holds no content, so there is nothing to release
  public synchronized void free()
  throws java.sql.SQLException
  {
  }

  /**
   * Unlike the no-argument overload, this one does not use key W.
   */
  public synchronized InputStream getBinaryStream(long pos, long length)
  throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException();
  }

  
}
