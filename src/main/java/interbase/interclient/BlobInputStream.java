/*
 * Presents data that arrives buffer by buffer through a BlobOutput as a single InputStream. Bytes
 * are read from the wrapped stream a, and do_ counts how much of the current buffer is used. When
 * available() reaches zero and the end test if_() is false, do_ is reset and for_.if_() is called
 * before reading goes on. Closing drains what remains and calls for_.int_() and for_.new_() while
 * for_.else_ stays false. Mark and reset are not supported.
 */
package interbase.interclient;

import java.io.IOException;
import java.io.InputStream;

final class BlobInputStream
extends InputStream
{
  BlobOutput for_;
  /**
   * Closed flag: once it is true, both read methods and skip throw BlobIOException, while close
   * simply returns.
   */
  boolean if_ = false;
  int do_ = 0; // number of bytes read in the current buffer
  InputStream a;

  BlobInputStream(BlobOutput blobOutput, InputStream inputs)
  {
    this.for_ = blobOutput;
    this.a = inputs;
  }

  // Skips whatever is left of the current buffer
  void a()
  throws BlobIOException
  {
    int remaining;

    // The loop runs only while available() is positive, so its skip calls never reach the refill
    // branch inside skip.
    for (remaining = this.available(); remaining > 0; remaining = (int)((long)remaining - this.skip((long)remaining)))
    {
    }

  }

  public synchronized void close()
  throws BlobIOException
  {
    if (this.if_)
    {
      return;
    }
    else
    {
      try
      {
        this.a();

        if (!this.for_.else_)
        {
          // Resets the count before for_.int_() is called, so that available() measures the next
          // buffer, which the second drain then skips.
          this.do_ = 0;
          this.for_.int_();
          this.a();
          if (!this.for_.else_)
          {
            this.for_.new_();
          }
        }
      }
      catch (java.sql.SQLException e)
      {
        throw new BlobIOException("63", Utils.a(e));
      }
      finally
      {
        // Runs even if draining throws, so a failed close still leaves the stream closed and a
        // second close returns at once.
        this.if_ = true;
      }

    }
  }

  public synchronized int read()
  throws BlobIOException
  {
    if (this.if_)
    {
      throw new BlobIOException("67");
    }
    else
    {
      try
      {
        // The end test comes before the refill, so at the end of the data -1 is returned without
        // calling for_.if_().
        if (this.if_())
        {
          return -1;
        }
        else
        {
          if (this.available() == 0)
          {
            this.do_ = 0;
            this.for_.if_();
          }

          int value = this.a.read();
          ++this.do_;
          return value;
        }
      }
      catch (java.sql.SQLException e)
      {
        throw new BlobIOException("62", Utils.a(e));
      }
      catch (IOException e)
      {
        throw new BlobIOException("65", Utils.a(e));
      }
    }
  }

  public synchronized int read(byte[] buffer)
  throws BlobIOException
  {
    return this.read(buffer, 0, buffer.length);
  }

  public synchronized int read(byte[] buffer, int offset, int length)
  throws BlobIOException
  {
    if (this.if_)
    {
      throw new BlobIOException("67");
    }
    else
    {
      try
      {
        if (this.if_())
        {
          return -1;
        }
        else
        {
          if (this.available() == 0)
          {
            this.do_ = 0;
            this.for_.if_();
          }

          // Capping the request at available() keeps one call within the current buffer. With 100
          // bytes left and a length of 4096, only 100 are requested from a, and the next call
          // refills.
          int count = Math.min(this.available(), length);
          int readCount = this.a.read(buffer, offset, count);
          this.do_ += readCount;
          return readCount;
        }
      }
      catch (java.sql.SQLException e)
      {
        throw new BlobIOException("62", Utils.a(e));
      }
      catch (IOException e)
      {
        throw new BlobIOException("65", Utils.a(e));
      }
    }
  }

  public long skip(long n)
  throws BlobIOException
  {
    if (this.if_)
    {
      throw new BlobIOException("68");
    }
    else
    {
      try
      {
        if (this.if_())
        {
          return 0L;
        }
        else
        {
          if (this.available() == 0)
          {
            this.do_ = 0;
            this.for_.if_();
          }

          // n is capped at available(), so the result is at most available().
          long count = Math.min((long)this.available(), n);
          long skipped = this.a.skip(count);
          // Adding the skipped count keeps available() accurate. At end of data skip returns 0
          // rather than -1, as InputStream.skip requires.
          this.do_ = (int)((long)this.do_ + skipped);
          return skipped;
        }
      }
      catch (java.sql.SQLException e)
      {
        throw new BlobIOException("64", Utils.a(e));
      }
      catch (IOException e)
      {
        throw new BlobIOException("66", Utils.a(e));
      }
    }
  }

  public int available()
  throws BlobIOException
  {
    // Can be zero between buffers while more data remains; if_() tells these two cases apart by
    // also checking for_.else_.
    return this.for_.a - this.do_;
  }

  // True once the last buffer has been delivered and fully read
  boolean if_()
  throws BlobIOException
  {
    return this.for_.else_ && this.available() == 0;
  }

  /**
   * Does nothing: markSupported returns false, and reset always throws BlobIOException.
   */
  public void mark(int readLimit)
  {
  }

  public void reset()
  throws BlobIOException
  {
    throw new BlobIOException("69");
  }

  public boolean markSupported()
  {
    return false;
  }
}
