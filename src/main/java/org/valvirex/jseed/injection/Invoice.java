/*
 * Contract for an invoice with indexed string items, an id and a total.
 */
package org.valvirex.jseed.injection;

public interface Invoice {

	public String getItem(int index);

	public void setItem(int index, String value);

	public int getId();

	public double getTotal();

}
