/*
 * Callback that receives a selected-row count and an array of row flags.
 */
package unnamed;

public interface SelectionListener
{
	public abstract void onRowsChanged(int numRowsSelected, boolean[] selectedRows);
}
