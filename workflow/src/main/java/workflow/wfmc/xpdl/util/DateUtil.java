/*
 * Converts between java.util.Date, the three java.sql date types and strings. Most conversions
 * rebuild the target from getTime() milliseconds and return null for null input. The string
 * parsers trim first and use the formats the java.sql valueOf methods accept, with
 * toSqlDate(String) falling back through two more layouts.
 */
package workflow.wfmc.xpdl.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date conversion utility class.
 */
public class DateUtil {
  
  /**
   * Date to String
   */
  public static String toString(Date date) {
    // A new formatter per call means no SimpleDateFormat state is shared between threads; output
    // uses the default time zone.
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    formatter.setTimeZone (TimeZone.getDefault());
    return formatter.format(date);
  }
  
  /**
   * java.sql.Date to String
   */
  public static String toString(java.sql.Date date) {
    return date.toString();
  }
  
  /**
   * Time to String
   */
  public static String toString(Time date) {
    return date.toString();
  }
  
  /**
   * Timestamp to String, without the fractional seconds
   */
  public static String toString(Timestamp date) {
    String dateString=date.toString();
    
    // Timestamp.toString always ends in a dot and at least one fraction digit, so cutting at the
    // last dot drops exactly the fractional seconds.
    int posIndex=dateString.lastIndexOf(".");
    return dateString.substring(0,posIndex);
  }
  
  /**
   * TimeStamp to Sql Date
   */
  public static java.sql.Date toSqlDate(Timestamp ts) {
    if(ts==null) return null;
    return new java.sql.Date(ts.getTime());
  }
  
  /**
   * Time to Sql Date
   */
  public static java.sql.Date toSqlDate(Time ts) {
    if(ts==null) return null;
    return new java.sql.Date(ts.getTime());
  }
  
  /**
   * java.sql.Date to Sql Date
   */
  public static java.sql.Date toSqlDate(java.sql.Date dat) {
    // Returns the same instance, not a copy.
    return dat;
  }
  
  /**
   * java.util.Date to Sql Date
   */
  public static java.sql.Date toSqlDate(Date dat) {
    if(dat==null) return null;
    return new java.sql.Date(dat.getTime());
  }
  
  /**
   * String to Sql Date Object; accepts yyyy-mm-dd, yyyy/mm/dd and yyyymmdd
   */
  public static java.sql.Date toSqlDate(String dateString) {
    
    dateString=dateString.trim();
    
    java.sql.Date resultDate=null;
    try {       
      // First attempt: the dash form accepted by java.sql.Date.valueOf; anything else throws
      // IllegalArgumentException and moves on to the slash attempt.
      resultDate=java.sql.Date.valueOf(dateString);
    }
    catch(IllegalArgumentException ex) {
      // A NumberFormatException from a bad slash field is also an IllegalArgumentException, so it
      // too falls through to the compact attempt.
      try {
        int firstDash=dateString.indexOf('/');
        int secondDash=dateString.indexOf('/',firstDash+1);
        
        // Requires a slash after the first character and a second slash that is not the last
        // character; otherwise the thrown exception sends control to the compact form.
        if((firstDash>0) & (secondDash>0) & (secondDash<(dateString.length()-1))) {
          // The deprecated Date(int,int,int) constructor counts years from 1900 and months from 0,
          // so a year field Y becomes Y-1900 and month 1 becomes 0.
          int year=Integer.parseInt(dateString.substring(0,firstDash))-1900;
          int month=Integer.parseInt(dateString.substring(firstDash+1,secondDash))-1;
          int day=Integer.parseInt(dateString.substring(secondDash+1));
          resultDate=new java.sql.Date(year,month,day);
        } else {
          throw new IllegalArgumentException();
        }
      }
      catch(IllegalArgumentException parseEx) {
        // The compact form reads fixed positions 0-4, 4-6 and 6-8 and ignores anything after them;
        // a shorter string throws StringIndexOutOfBoundsException and non-digits throw
        // NumberFormatException to the caller.
        int year=Integer.parseInt(dateString.substring(0,4))-1900;
        int month=Integer.parseInt(dateString.substring(4,6))-1;
        int day=Integer.parseInt(dateString.substring(6,8));
        resultDate=new java.sql.Date(year,month,day);
      }
    }
    return resultDate;
  }
  
  /**
   * java.util.Date to Sql Timestamp
   */
  public static Timestamp toSqlTimestamp(Date dat) {
    if(dat==null) return null;
    return new Timestamp(dat.getTime());
  }
  
  /**
   * String to Sql Timestamp
   */
  public static Timestamp toSqlTimestamp(String dateString) {
    Timestamp resultDate=Timestamp.valueOf(dateString.trim());
    return resultDate;
  }
  
  /**
   * TimeStamp to Sql Time
   */
  public static Time toSqlTime(Timestamp ts) {
    // No null check here, unlike most conversions: a null argument throws NullPointerException.
    return new Time(ts.getTime());
  }
  
  /**
   * String to Sql Time Object
   */
  public static Time toSqlTime(String dateString) {
    Time resultDate=Time.valueOf(dateString.trim());
    return resultDate;
  }
  
  /**
   * java.sql.Date to java.util.date
   */
  public static Date toJavaDate(java.sql.Date dat) {
    if(dat==null) return null;
    return new Date(dat.getTime());
  }
  
  /**
   * Time to java.util.date
   */
  public static Date toJavaDate(Time dat) {
    if(dat==null) return null;
    return new Date(dat.getTime());
  }
  
  /**
   * TimeStamp to java.util.date
   */
  public static Date toJavaDate(Timestamp dat) {
    if(dat==null) return null;
    return new Date(dat.getTime());
  }
  
}
