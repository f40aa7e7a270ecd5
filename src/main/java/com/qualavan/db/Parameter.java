/*
 * Holds a named, typed query parameter with two lists of values: defaults that are serialized, and
 * user-chosen values that are transient and fall back to the defaults when absent. Every value
 * added to either list passes through convertValue, which stores plain Dates of DATE parameters as
 * SimpleDate and rewrites the endpoints of DATE_RANGE values. Readers such as getValue, getBoolean
 * and getDouble look in the user list first and then in the default list, by index. Serialization
 * converts the defaults before writing; after reading, setup converts them again and moves fixed
 * date ranges to the current time.
 */
package com.qualavan.db;

import com.qualavan.util.DateRange;
import com.qualavan.util.DateTime;
import com.qualavan.util.SimpleDate;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * A named, typed query parameter with default and user-selected values.
 */
public class Parameter implements Serializable, Cloneable
{
   //  serialization version
   static final long serialVersionUID = 1L;

   /**
    * The type codes are not consecutive, and CHECK_BOX shares BOOLEAN's code, so compare against
    * the constants rather than against numeric ranges.
    */
   public static final int TEXT = 0;
   public static final int PASSWORD = 11;
   public static final int NUMBER = 2;
   public static final int CURRENCY = 3;
   public static final int PERCENT = 4;
   public static final int DATE = 6;
   public static final int TIME = 7;
   public static final int DATE_TIME = 8;
   public static final int DATE_RANGE = 9;
   public static final int BOOLEAN = 10;
   public static final int CHECK_BOX = BOOLEAN;
   public static final int RADIO_BUTTON = 12;
   public static final int COMBO_BOX = 13;
   public static final int LOOKUP = 14;
   public static final int FILE = 15;
   
   private String name;
   private String prompt;
   private int    type;

   //  default values
   private Vector defaultValues;
   //  user-selected values, not serialized
   private transient Vector values;

   /**
    * Builds an unnamed TEXT parameter whose default list holds one null; reset then discards the
    * user list, so getValue falls back to that null default.
    */
   public Parameter()
   {
      this(null, null, TEXT, null);
      reset();
   }

   /**
    * Stores the same initial value as both the default and the user value; each list ends with
    * exactly one element, even when value is null.
    */
   public Parameter(String name, String prompt, int type, Object value)
   {
      setName(name);
      setPrompt(prompt);
      // The type must be set before the two value setters, because convertValue chooses its
      // conversion from it.
      setType(type);
      setDefaultValue(value);
      setValue(value);
   }

   /**
    * This is a shallow copy: the clone shares the defaultValues and values vectors with this
    * parameter, so adding a value to one also adds it to the other.
    */
   public synchronized Object clone()
   {
      try
      {
         return super.clone();
      }
      catch (CloneNotSupportedException e)
      {
         throw new InternalError();
      }
   }
   
   /**
    * Equality is by name alone, ignoring case and type, so parameters named "Start" and "START"
    * are equal; two null names are also equal.
    */
   public boolean equals(Object obj)
   {
      if (obj instanceof Parameter)
      {
         Parameter param = (Parameter)obj;
         if (name == null ? param.getName() == null : name.equalsIgnoreCase(param.getName()))
            return true;
      }
      return false;
   }

   public String toString()
   { return "[" + name + ", " + getDefaultValue() + "]"; }

   /**
    * Drops the user-selected values so that every getter falls back to the defaults until a new
    * value is set.
    */
   public void reset()
   {
      values = null;
   }

   public void setName(String name)
   { this.name = name; }

   public void setPrompt(String prompt)
   { this.prompt = prompt; }

   public void setType(int type)
   { this.type = type; }

   /**
    * Replaces the defaults with a single converted value; a null value still yields a one-element
    * list holding null.
    */
   public void setDefaultValue(Object value)
   {
      if (defaultValues != null)
         defaultValues.clear();
      addDefaultValue(value);
   }

   /** Adds the value to the list of parameter default values. */
   public void addDefaultValue(Object value)
   {
      if (defaultValues == null)
         defaultValues = new Vector(1);
      // Converting here keeps DATE defaults stored as SimpleDate rather than as a plain Date.
      value = convertValue(value);
      defaultValues.add(value);
   }

   public void setValue(Object value)
   {
      if (values != null)
         values.clear();
      addValue(value);
   }
   
   /** Adds the value to the list of parameter values. */
   public void addValue(Object value)
   {
      if (values == null)
         values = new Vector(1);
      value = convertValue(value);
      values.add(value);
   }

   /**
    * Wraps a plain Date in a SimpleDate for DATE parameters; for DATE_RANGE it rewrites the
    * range's two endpoints in place and returns the same object. Other types, and values of other
    * classes, pass through unchanged.
    */
   private Object convertValue(Object value)
   {
      if (type == DATE && value instanceof Date)
         value = new SimpleDate((Date)value);
      else if (type == DATE_RANGE && value instanceof DateRange)
      {
         // The range passed in is modified, so the caller's DateRange object changes too.
         DateRange range = (DateRange)value;
         range.setStartDate(new SimpleDate(range.getStartDate()));
         range.setEndDate(new SimpleDate(range.getEndDate()));
      }
      return value;
   }
   
   /** Converts the default values to their stored form; called before serialization. */
   public void checkDefaultValues()
   {
      // Replaces each default with its converted form, index by index, leaving the list's size
      // unchanged.
      if (defaultValues != null)
      {
         for (int i=0; i<defaultValues.size(); i++)
            defaultValues.set(i, convertValue(defaultValues.get(i)));
      }
   }


   /** Converts the default values and sets date ranges that are not dynamic to the current date. */
   public void setup()
   {
      // A DATE_RANGE default that is not dynamic has its start and end both set to the current
      // time when setup runs, so a fixed range read back from a stream becomes a range at the
      // current moment.
      if (defaultValues != null)
      {
         for (int i=0; i<defaultValues.size(); i++)
         {
            Object value = defaultValues.get(i);
            value = convertValue(value);
             
            if (type == DATE_RANGE && value instanceof DateRange)
            {
              DateRange range = (DateRange)value;
              if (!range.isDynamic())
              {
                 range.setStartDate(new SimpleDate(System.currentTimeMillis()));
                 range.setEndDate(new SimpleDate(System.currentTimeMillis()));
              }
            }
            // Writes back the converted value; for a DateRange this is the same object that was
            // changed above.
            defaultValues.set(i, value);
         }
      }
   }

   public String getName()
   { return name; }

   public String getPrompt()
   { return prompt; }

   public int getType()
   { return type; }

   /** Returns parameter default values. */
   public Vector getDefaultValues()
   { return defaultValues; }

   /** Returns first default parameter value. */
   public Object getDefaultValue()
   { return getDefaultValue(0); }

   /** Returns first parameter value. */
   public Object getValue()
   { return getValue(0); }

   /** Returns default parameter value at position index. */
   public Object getDefaultValue(int index)
   {
      Object value = null;
      if (defaultValues!=null && index<defaultValues.size())
         value = defaultValues.get(index);
      return value;
   }

   /** Returns parameter value at position index. */
   public Object getValue(int index)
   {
      Object value = null;
      // The fallback works per index: with one user value and two defaults, index 0 comes from the
      // user list and index 1 from the defaults.
      if (values!=null && index<values.size())
         value = values.get(index);
      else
         value = getDefaultValue(index);
      return value;
   }

   /** Returns parameter value as boolean. */
   public boolean getBoolean(int index)
   {
      boolean bool = false;
      Object value = null;
      if (values!=null && index<values.size())
         value = values.get(index);
      else
         value = getDefaultValue(index);
      if (value != null)
         bool = Boolean.valueOf(value.toString()).booleanValue();
      return bool;
   }

   /** Returns parameter value as double. */
   public double getDouble(int index)
   {
      double number = 0.0;
      Object value = null;
      if (values!=null && index<values.size())
         value = values.get(index);
      else
         value = getDefaultValue(index);
      if (value != null)
         number = Double.valueOf(value.toString()).doubleValue();
      return number;
   }

   /** Returns parameter value as Double object. */
   public Double getDoubleObject(int index)
   {
      Double number = null;
      Object value = null;
      if (values!=null && index<values.size())
         value = values.get(index);
      else
         value = getDefaultValue(index);
      // Same lookup as getDouble, but a missing value gives null instead of zero.
      if (value != null)
         number = new Double(value.toString());
      return number;
   }

   private void writeObject(ObjectOutputStream out) throws ClassNotFoundException, IOException
   {
      // Converts the defaults first so they are written in their stored form; the transient user
      // values are not written at all.
      checkDefaultValues();
      out.defaultWriteObject();
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
   {
      try{
         // On failure, prints the stack trace and rethrows the exception as its IOException,
         // ClassNotFoundException or RuntimeException type.
         in.defaultReadObject();
      }catch (Exception e){
         e.printStackTrace();
         if (e instanceof IOException)
            throw (IOException)e;
         if (e instanceof ClassNotFoundException)
            throw (ClassNotFoundException)e;
         throw (RuntimeException)e;
      }
      // After reading, the user list is null, so values come from the defaults that setup has just
      // converted.
      setup();
   }


   /**
    * Returns a DateTime only for a DATE_TIME parameter whose first value is a java.util.Date; any
    * other case gives null.
    */
   public DateTime getDateTime()
   {
     // Reads the first user value, falling back to the default when none is set.
     if ( this.type == this.DATE_TIME && getValue(0) instanceof java.util.Date)
       return new DateTime((java.util.Date)getValue(0));
     else
       return null;
   }


   /**
    * Parses the first value's text as an int; a missing value or text that does not parse, such as
    * "3.5", gives 0.
    */
   public int getInt()
   {
    //  return the value as an integer
     if (getValue(0) != null)
     {
       try{
         return (new Integer(getValue(0).toString())).intValue();
       } catch (Exception e){
         return 0;
       }
     } else {
       return 0;
     }
   }


   /**
    * Returns the first value's text, or an empty string when there is no value.
    */
   public String getString()
   {
     if (getValue(0) != null)
       return getValue(0).toString();
     else
       return "";
   }
}
