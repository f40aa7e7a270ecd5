/*
 * Builds a request on a buffer taken from net, made of a byte 33, the statement's b and the
 * length. It then sends the request with the stream's data along one of two paths chosen by mode.
 * A successful reply's p() value is stored in do_; otherwise the exception from for__2() is
 * thrown.
 */
package interbase.interclient;

import java.io.InputStream;

class BlobInput
{
  static final int if_ = 1;
  static final int a = 0;
  int do_;
  
  // mode if_ sends the data through do__3, any other mode through a
  BlobInput(JDBCNet net, Statement statement, int mode, InputStream stream, int length)
  throws java.sql.SQLException 
  {
    RecvMessage message = null;

    try 
    {
      MessageBufferOutputStream out = net.a();
      out.write(33);
      out.do_(statement.b);
      out.do_(length);
      if (mode == if_)
        message = net.do__3(out, stream, length);
      else
        message = net.a(out, stream, length);

      if (message.g()) 
        this.do_ = message.p();
      else
        throw message.for__2();
    } 
    finally 
    {
      // Runs on success and failure alike, so net.a receives the message even when it is still
      // null because the send threw.
      net.a(message);
    }
  }
}
