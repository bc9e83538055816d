/*
 * Form subclass that carries one extra Item in a public field.
 */
package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

public class ItemForm extends Form {

	public Item item;

	public ItemForm(String title) {
		super(title);
	}
}
