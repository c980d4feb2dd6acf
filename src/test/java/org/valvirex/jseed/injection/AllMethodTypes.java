/*
 * Fixture declaring methods at every access level, abstract and concrete, where six calls private
 * seven.
 */
package org.valvirex.jseed.injection;

public abstract class AllMethodTypes {
    abstract void  three();
    public void    four() {}
    protected void five() {}
    void           six() {
        seven();
    }
    private void   seven() {}
    protected abstract void two();
    public abstract void    one();
}
