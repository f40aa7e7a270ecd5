/*
 * Stores values under a pair of an object and an int by wrapping each pair in a CompositeKey used
 * as a HashMap key. The map is created on the first put and dropped by clear, so get returns null
 * until then.
 */
package com.qualavan.report.model;

import java.util.HashMap;

public class ObjectIntMap {

	HashMap map = null;
	
	
	public Object get(Object key, int index) {
		Object o = null;
		if (map != null) {
			o = map.get(new CompositeKey(key, index));
		}
		return o;
	}
	
	public void put(Object key, int index, Object value) {
		if (map == null) {
			map = new HashMap();
		}
		map.put(new CompositeKey(key, index), value);
	}
	
	
	public void clear() {
		map = null;
	}
	
	
	
	// map key made of an object and an integer index
	
	class CompositeKey {
		Object key;
		int index;
		
		public CompositeKey(Object k, int i) {
			key = k;
			index = i;
		}
		
		/**
		 * Adds the index to the key's hash; e.g. a key hashing to 10 with index 2 gives 12.
		 */
		public int hashCode() {
			return key.hashCode() + index;
		}
		
		public String toString() {
			return key + ":" + index; 
		}
		
		public boolean equals(Object obj) {
			boolean res = false;
			if (obj instanceof CompositeKey) {
				CompositeKey k = (CompositeKey) obj;
				if (k.index == index && k.key.equals(key)) {
					return true;
				}
			}
			return res;
		}
	}
}
