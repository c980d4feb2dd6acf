/*
 * Abstract fixture with one concrete getter, one abstract method and an inherited abstract
 * iterator.
 */
package org.valvirex.jseed.injection;

public abstract class AbstractPerson implements Iterable<Object> {
    public String getId() {
        return "1234";
    }
    public abstract void  update();
}
