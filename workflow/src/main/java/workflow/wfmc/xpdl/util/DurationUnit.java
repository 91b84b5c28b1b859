/*
 * Defines six unit objects, built through a private constructor, and two static maps keyed by
 * them: one to a one-letter code, one to milliseconds per unit. toString and toMilliseconds read
 * those maps, and stringToType scans the code map in reverse. Because equals is not overridden,
 * map lookups work by identity, which holds because no other instances can be made.
 */
package workflow.wfmc.xpdl.util;

import java.util.HashMap;
import java.util.Iterator;

import workflow.WorkflowInterface;

/**
 * A DurationUnit is used by Duration objects to specify the time unit in which
 * a Duration tick is represented. The possible values are YEAR, MONTH, DAY,
 * HOUR, MINUTE and SECOND.
 */
public final class DurationUnit implements WorkflowInterface {
	/**
	 * Integer codes 1 to 6 run from YEAR down to SECOND and are returned by getValue.
	 */
	public static final int TYPE_YEAR=1;
	public static final int TYPE_MONTH=TYPE_YEAR+1;
	public static final int TYPE_DAY=TYPE_MONTH+1;
	public static final int TYPE_HOUR=TYPE_DAY+1;
	public static final int TYPE_MINUTE=TYPE_HOUR+1;
	public static final int TYPE_SECOND=TYPE_MINUTE+1;
	public static final DurationUnit YEAR=new DurationUnit(TYPE_YEAR);
	public static final DurationUnit MONTH=new DurationUnit(TYPE_MONTH);
	public static final DurationUnit DAY=new DurationUnit(TYPE_DAY);
	public static final DurationUnit HOUR=new DurationUnit(TYPE_HOUR);
	public static final DurationUnit MINUTE=new DurationUnit(TYPE_MINUTE);
	public static final DurationUnit SECOND=new DurationUnit(TYPE_SECOND);
	
	/**
	 * Static initialisation runs in text order, so the constants above already exist when these
	 * blocks fill the maps; moving the constants below the blocks would insert null keys.
	 */
	private static HashMap stringMap=new HashMap();
	static {
		stringMap.put(YEAR,"Y");
		stringMap.put(MONTH,"M");
		stringMap.put(DAY,"D");
		// Codes are case-sensitive: M is month and m is minute.
		stringMap.put(HOUR,"h");
		stringMap.put(MINUTE,"m");
		stringMap.put(SECOND,"s");
	}

	private static HashMap unitToMillisecondsMap=new HashMap();
	static {
		unitToMillisecondsMap.put(SECOND,new Long(1000));
		unitToMillisecondsMap.put(MINUTE,new Long(60000));
		unitToMillisecondsMap.put(HOUR,new Long(3600000));
		unitToMillisecondsMap.put(DAY,new Long(86400000));
		// A month is taken as 30 days (30 * 86400000 = 2592000000) and a year as 365 days
		// (31536000000); both exceed int range, hence the long literals.
		unitToMillisecondsMap.put(MONTH,new Long(2592000000l));
		unitToMillisecondsMap.put(YEAR,new Long(31536000000l));
	}

	private int value;
	
	// constructor is just private for the use of the static objects
	private DurationUnit(int value) {
		this.value=value;
	}

	/**
	 * Return the DurationUnit value
	 * @return DurationUnit value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Return the String representation of this DurationUnit
	 * @return String representing this DurationUnit
	 */
	public String toString() {
		return typeToString(this);
	}

	/**
	 * Number of milliseconds contained in this DurationUnit
	 * @return number of milliseconds in this DurationUnit
	 */
	public long toMilliseconds() {
		return unitToMilliseconds(this);
	}

	/**
	 * Get an appropriate String from a DurationUnit apprpriate to be used
	 * while parsing the unit.
	 * @param type DurationUnit object to be converted
	 * @return String equivalent of type
	 */
	public static String typeToString(DurationUnit type) {
		return (String)stringMap.get(type);
	}

	/**
	 * Get a DurationUnit from a string matching any String returned by
	 * typeToString(interval).
	 * @param type String to be decoded
	 * @return interval DurationUnit equivalent to type
	 */
	public static DurationUnit stringToType(String type) {
		Iterator keys=stringMap.keySet().iterator();
		DurationUnit key;
		String stringValue;
		while(keys.hasNext()) {
			key=(DurationUnit)keys.next();
			stringValue=(String)stringMap.get(key);
			// Each of the six codes is distinct, so the unordered HashMap iteration still gives
			// one answer; unknown text or null returns null.
			if(stringValue.equals(type)) {
				return key;
			}
		}
		return null;
	}
		
	/**
	 * Find the constant for time conversion depending on the interval type.
	 * @return constant for time conversion
	 *
	 * Return milliseconds (ms) per unit.
	 * Month and year values are not precise.
	 */
	public static long unitToMilliseconds(DurationUnit unit) {
		Long value=(Long)unitToMillisecondsMap.get(unit);
		// Reached only for a null unit, since every constant has an entry; for example HOUR gives
		// 3600000.
		if(value==null) throw new IllegalArgumentException("Unknown duration unit: "+unit);
		return value.longValue();
	}

}
