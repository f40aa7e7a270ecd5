/*
 * Parses an infix expression string into Token objects, reorders them into postfix form, and
 * evaluates them with a value stack against a Row. setup runs tokenize and then toPostfix and
 * caches both lists; evaluate calls setup on its own first use. Before tokenizing, word operators
 * become symbols, whitespace is stripped, and a StreamTokenizer splits the text into bracketed
 * variables, literals and single-character operators. Only the name and the formula text are
 * serialized, and setFormula clears the cached lists.
 */
package com.qualavan.report.model;

import java.io.IOException;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Stack;
import java.util.StringTokenizer;

public class Formula
   implements Serializable,
              Cloneable
  {
  static final long serialVersionUID = 1L;

  //Meta Info *****************************************************
  private String name = null;
  private String formula = null;
  /**
   * This is transient, so it is false again after deserialization; tokenize copies it into each
   * Token it creates.
   */
  private transient boolean nullAsZero = false;

  //Working Vars **************************************************
  private transient ArrayList parsedTokens;
  /**
   * A null list means the formula has not been parsed yet, or that the last parse threw.
   */
  private transient ArrayList postfixTokens;

  //Constructors **************************************************
  public Formula()
    {
    this(null, null);
    }

  public Formula(String name, String formula)
    {
    setName(name);
    setFormula(formula);
    }

  //Cloneable Methods **********************************************
  public synchronized Object clone()
    {
    try
      {
      // Object.clone copies the fields shallowly, so the clone shares the cached token lists with
      // the original until setFormula is called on either one.
      return super.clone();
      }
    catch(CloneNotSupportedException e)
      {
      throw new InternalError();
      }
    }

  //Equals Method **************************************************
  public boolean equals(Object o)
    {
    // Formulas compare by name only, ignoring case; the formula text is ignored, and a Formula
    // with a null name equals nothing.
    if(o instanceof Formula)
      if((name != null) && name.equalsIgnoreCase(((Formula)o).getName()))
        return true;

    return false;
    }

  //Misc Methods ***************************************************
  public String toString()
    {
    return "[" + name + " = " + getFormula() + "]";
    }

  //Parse and Evaluation Methods ***********************************
  private String stripWhitespace(String s)
    {
    // This drops every character with code 32 or below, even inside quotes, so 'a b' becomes 'ab'.
    char[] a = s.toCharArray(), r = new char[a.length];
    int j=0;
    for(int i=0; i<a.length; i++)
      if(a[i] > 32)
        r[j++] = a[i];
    return new String(r, 0, j);
    }

  /** Replaces non-symbolic operator expressions such as <code>AND</code>
    * with their symbolic version of <code>&</code> */
  public String translateOperators(String f)
    {
    // StringTokenizer splits on whitespace and the tokens are joined with no separator, so "a AND
    // NOT b" becomes "a&!b". Only whole words are replaced, so "xAND" stays as it is.
    StringBuffer sb = new StringBuffer(f.length());
    StringTokenizer st = new StringTokenizer(f);

    while(st.hasMoreTokens())
      {
      String t = st.nextToken();
      if("AND".equalsIgnoreCase(t))
        t = "&";
      else if("OR".equalsIgnoreCase(t))
        t = "|";
      else if("NOT".equalsIgnoreCase(t))
        t = "!";

      sb.append(t);
      }

    return sb.toString();
    }

  private String replaceIgnoreCase(String source, String find, String replace)
    {
    StringBuffer result = new StringBuffer();
    // The search runs on upper-cased copies while the text is copied from the original, so a call
    // with "a and B", "AND", "&" gives "a & B".
    String sourceUpper = source.toUpperCase();
    String findUpper = find.toUpperCase();
    int findLength = findUpper.length();

    int last = 0;
    int current = sourceUpper.indexOf(findUpper);
    while(current != -1)
      {
      //match, so add everything in the source before the match, plus the replace string
      result.append(source.substring(last, current));
      result.append(replace);
      last = current + findLength;
      current = sourceUpper.indexOf(findUpper, last);
      }
    //if there's something left in the source, add it
    result.append(source.substring(last));

    return result.toString();
    }

  private StreamTokenizer createTokenizer(String source)
    {
    StreamTokenizer st = new StreamTokenizer(new StringReader(source));
    // resetSyntax makes every character ordinary, and then letters, codes 160 to 255 and
    // underscore are made word characters. parseNumbers also claims '-', and ordinaryChar('-')
    // hands it back, so a minus is always its own operator token.
    st.resetSyntax();
    st.wordChars('a','z');
    st.wordChars('A','Z');
    st.wordChars(160, 255);
    st.wordChars('_', '_');
    st.whitespaceChars(0, 32);
    st.quoteChar('"');
    st.quoteChar('\'');
    st.parseNumbers();
    st.ordinaryChar('-');
    return st;
    }

  private ArrayList tokenize(String f, Row r)
    throws java.io.IOException
    {
    ArrayList tInfo = new ArrayList();
    Token prev = null;
    char lastSym = 0;
    StreamTokenizer st =
     createTokenizer(stripWhitespace(translateOperators(f)));

    while(st.nextToken() != st.TT_EOF)
      {
      String tokenString = new String();
      int kind = Token.UNKNOWN;

      // A '[' starts a variable: words and ordinary characters up to ']' or the end are joined.
      // Whitespace is already gone by this point, so "[Order Total]" yields the variable
      // "OrderTotal".
      if(st.ttype == '[')
        {
        while((st.nextToken() != ']') && (st.ttype != StreamTokenizer.TT_EOF))
          if(st.ttype == StreamTokenizer.TT_WORD)
            tokenString += st.sval;
          else
            {
            char[] a = new char[1];
            a[0] = (char)st.ttype;
            tokenString += new String(a);
            }
        kind = Token.VARIABLE;
        }
      else if(st.ttype == StreamTokenizer.TT_WORD)
        {
        tokenString += st.sval;
        kind = Token.LITERAL;
        }
      else if(st.ttype == StreamTokenizer.TT_NUMBER)
        {
        // Numbers arrive as doubles, so 5 becomes the literal "5.0".
        tokenString += st.nval;
        kind = Token.LITERAL;
        }
      else if((st.ttype == '"') || (st.ttype == '\''))
        {
        tokenString += st.sval;
        kind = Token.LITERAL;
        }
      else
        {
        char h = (char)st.ttype;

        // A minus that comes first, or that follows an operator other than a closing parenthesis,
        // becomes the negative sign '~', as in "2*-3".
        if((h == '-') && ((prev == null) ||
                          ((prev.type == Token.OPERATOR) &&
                           (!prev.closeParen))))
          h = '~';//minus to negative sign
        else if((h == '=') && (prev.type == Token.OPERATOR) && (!prev.closeParen))
          {//adjust previus token in case of != or <= or >=
          switch(lastSym)
            {
            case '!': h = '^'; break;
            case '<': h = '$'; break;
            case '>': h = '%'; break;
            }
          tInfo.remove(tInfo.size()-1);
          }
        // lastSym holds the last operator character, after any translation, so the next '=' can
        // pair with it.
        lastSym = h;

        char[] a = new char[1];
        a[0] = h;
        tokenString += new String(a);
        kind = Token.OPERATOR;
        }

      Token t = new Token(kind, tokenString);
      // Each token takes the current nullAsZero value and, when a row is given, runs Token.setup
      // against that row.
      t.setNullAsZero(nullAsZero);
      if(r != null)
        t.setup(r);
      tInfo.add(t);
      prev = t;
      }
    return tInfo;
    }

  /**
   * This returns null on an empty stack instead of throwing, which toPostfix uses to detect that
   * the stack has run out.
   */
  private Token popToken(Stack s)
    {
    Token t = null;
    if(!s.empty())
      t = (Token)s.pop();
    return t;
    }

  private ArrayList toPostfix(ArrayList infix)
    {
    int i = 0;
    int size = infix.size();
    ArrayList postfix = new ArrayList();
    Token t;
    Token tn = new Token(Token.OPERATOR, "+");
    Stack ops = new Stack();
    boolean done = false;

    while(i < size)
      {
      t = (Token)infix.get(i++);
      if(t.type != Token.OPERATOR)
        postfix.add(t);
      else
        {
        done = false;
        // Stacked operators that Token.precedes says come before t move to the output until one
        // does not, or the stack empties. A non-preceding top is pushed back.
        if((!done) && ((tn = popToken(ops)) != null))
          done = false;
        else
          done = true;
        while((!done) && tn.precedes(t))
          {
          postfix.add(tn);
          if((tn = popToken(ops)) != null)
            done = false;
          else
            done = true;
          }
        if(!done)
          ops.push(tn);

        // If t closes a parenthesis and the stack is not empty, the top operator is discarded and
        // t is not stacked. Otherwise t is pushed.
        if((!done) && t.closeParen)
          tn = (Token)ops.pop();
        else
          ops.push(t);
        }
      }
    // Operators that remain are appended from the top of the stack down.
    while(!ops.empty())
      postfix.add(ops.pop());

    return postfix;
    }

  public void setup(Row r)
    {
    // Any exception leaves the lists unchanged. A null formula, for example, fails in
    // translateOperators, postfixTokens stays null, and evaluate returns null.
    try{
      parsedTokens = tokenize(formula, r);
      postfixTokens = toPostfix(parsedTokens);
      } catch(Exception e) { }
    }

  public static Object evaluate(String f, Row r, GroupInstance g, int flags)
    {
    // A temporary Formula is built and parsed against r on every call, so nothing is cached
    // between calls.
    Formula formula = new Formula("formula", f);
    formula.setup(r);
    return formula.evaluate(r,g,flags);
    }

  public Object evaluate(Row r)
    {
    return evaluate(r,null,-1);
    }

  public Object evaluate(Row r, GroupInstance g, int flags)
    {
    // The parse is lazy and uses this row; if it still fails, the result is null.
    if(postfixTokens == null)
      setup(r);
    if(postfixTokens == null)
      return null;

    Token t;
    int size = postfixTokens.size();
    Stack s = new Stack();

    for(int i=0; i<size; i++)
      {
      t = (Token)postfixTokens.get(i);
      // Operands are updated against the row, group and flags before their value is pushed. An
      // operator pops its operands, and the first value popped is the right one, so "a b -"
      // computes a - b. Any error thrown by an operator is printed, and the result is null.
      if(t.type != Token.OPERATOR)
        {
        t.update(r,g,flags);
        s.push(t.getValue());
        }
      else
        {
        if(t.isUnary())
          {
          Object o = s.pop();
          try { s.push(t.evaluate(o)); }
          catch(Exception e) { e.printStackTrace(); return null; }
          }
        else
          {
          Object arg2 = s.pop();
          Object arg1 = s.pop();
          try { s.push(t.evaluate(arg1,arg2)); }
          catch(Exception e) { e.printStackTrace(); return null; }
          }
        }
      }
    return s.pop();
    }

  public Collection getTotals()
    {
    // Tokenizing without a row skips Token.setup, and a later setup replaces this cached list.
    if(parsedTokens == null)
      {
      try{
        parsedTokens = tokenize(formula, null);
        } catch(Exception e) { }
      }

    // The HashSet drops duplicates, so each resolved value found in tokens whose kind equals 103
    // appears once.
    HashSet totals = new HashSet(4);
    if(parsedTokens != null)
      for(int i=0,
              size=parsedTokens.size(); i<size; i++)
        if(((Token)parsedTokens.get(i)).kind == 103)
          totals.add(((Token)parsedTokens.get(i)).resolved);

    return totals;
    }

  //Setters ********************************************************
  public void setName(String c)
    {
    name = c;
    }

  public void setFormula(String c)
    {
    // The cached token lists are reset here.
    formula = c;
    // Clearing both caches makes the next evaluate or getTotals parse the new text.
    parsedTokens = null;
    postfixTokens = null;
    }

  public void setNullAsZero(boolean n)
    {
    // This affects only tokens created later; tokens already cached keep the old setting until the
    // formula is parsed again.
    nullAsZero = n;
    }

  //Getters ********************************************************
  public String getName()
    {
    return name;
    }

  public String getFormula()
    {
    return formula;
    }

  public boolean isNullAsZero()
    {
    return nullAsZero;
    }
  }
