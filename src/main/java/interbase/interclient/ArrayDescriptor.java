/*
 * Holds an array descriptor read from a server message: scalar fields, two strings, and
 * per-dimension low and high bounds. The message constructor decodes these in a fixed order.
 * a(MessageBufferOutputStream, int[][]) writes a subset back with bounds the caller chooses. a()
 * hands out a copy of the bounds, and a(int[][]) checks requested bounds against the stored ones.
 */
package interbase.interclient;

final class ArrayDescriptor {

  String try_ = null;
  String byte_ = null;
  int else_ = 0;
  int do_ = 0;
  int case_ = 0;
  int a = 0;
  int for_ = 0;
  int if_ = 0;
  int new_ = 0;
  /**
   * Holds one row per dimension: [i][0] is the low bound and [i][1] the high bound, which is how
   * the range check uses them.
   */
  int[][] char_ = null;
  static final int int_ = 16;

  ArrayDescriptor(RecvMessage recvMessage) throws java.sql.SQLException {
    a(recvMessage);
  }

  /**
   * Allocates 16 bound pairs but leaves new_ at 0, so a() returns an empty array and a(int[][])
   * accepts only a zero-length request.
   */
  ArrayDescriptor() throws SQLException {
    this.char_ = new int[int_][2];
  }

  // Reads the descriptor and its dimension bounds from a server message
  private void a(RecvMessage message) throws java.sql.SQLException {
        // These reads must follow the message's field order exactly. new_ must be read before the
        // loop, because it sizes char_ and sets how many pairs follow.
        this.else_ = message.h();
        this.case_ = message.h();
        this.a = message.case_();
        this.for_ = message.case_();
        this.new_ = message.case_();

    this.char_ = new int[this.new_][2];

    for(int i = 0; i < this.new_; ++i) {
            this.char_[i][0] = message.a();
            this.char_[i][1] = message.a();
        }

        this.try_ = message.f();
        this.byte_ = message.f();

        this.do_ = message.h();
    }

    void a(MessageBufferOutputStream stream, int[][] requestedBounds) throws java.sql.SQLException {
    // The request carries exactly one pair per dimension, so a request with a different dimension
    // count is refused before anything is written.
    if(requestedBounds.length != this.new_) {
      throw new BugCheckException(ErrorKey.E, 137);
    } else {
            // else_, a and if_ are not written. do_ and case_ go out through for_, then for_ and
            // new_ through new_, in this order.
            stream.for_(this.do_);
            stream.for_(this.case_);
            stream.new_(this.for_);
            stream.new_(this.new_);

      for(int i = 0; i < this.new_; ++i) {
              // The caller's bounds are written here, and char_ keeps the declared ones unchanged.
              stream.new_(requestedBounds[i][0]);
              stream.new_(requestedBounds[i][1]);
            }

            stream.a(this.try_);
            stream.a(this.byte_);
        }
    }

    int[][] a() throws java.sql.SQLException {
        // Returns a fresh array, so changes the caller makes never reach char_.
        int[][] copy = new int[this.new_][2];

    for(int i = 0; i < this.new_; ++i) {
      copy[i][0] = this.char_[i][0];
      copy[i][1] = this.char_[i][1];
        }

        return copy;
    }

    // Checks that the requested bounds lie within the declared ones; true when they are identical
    boolean a(int[][] requestedBounds) throws java.sql.SQLException {
    if(requestedBounds.length != this.new_) {
            throw new InvalidArgumentException(ErrorKey.af);
        } else {
            boolean fullRange = true;

      for(int i = 0; i < requestedBounds.length; ++i) {
                // Take declared bounds {1,10}. A request of {1,10} passes and returns true, and
                // {2,5} passes and returns false. {5,2} fails because its low bound exceeds its
                // high bound, and {0,5} fails because 0 is below the low bound.
                if(requestedBounds[i][0] < this.char_[i][0] || requestedBounds[i][0] > this.char_[i][1] || requestedBounds[i][1] > this.char_[i][1] || requestedBounds[i][1] < this.char_[i][0] || requestedBounds[i][0] > requestedBounds[i][1]) {
                    throw new InvalidArgumentException(ErrorKey.af);
                }

                if(requestedBounds[i][0] != this.char_[i][0] || requestedBounds[i][1] != this.char_[i][1]) {
                    fullRange = false;
                }
            }

            return fullRange;
        }
    }
}
