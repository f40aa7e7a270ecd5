/*
 * Event whose value also serves as its EventObject source; both its description and its string
 * form return value.toString().
 */
package com.qualavan.util.event;

import java.util.EventObject;

public class ValueEvent extends EventObject {
        protected Object value;
        public ValueEvent (Object value) {
                super(value);
                this.value = value;
        }
        public String getDescription() {
                return value.toString();
        }
        public String toString() {
                return value.toString();
        }
}
