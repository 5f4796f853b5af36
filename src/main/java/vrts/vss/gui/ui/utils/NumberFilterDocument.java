package vrts.vss.gui.ui.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberFilterDocument extends PlainDocument {
	/**
	 * Constructor for NumberFilterDocument.
	 */
	public NumberFilterDocument() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see PlainDocument#insertString(int, String, AttributeSet)
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		char[] cArray = str.toCharArray();
		char[] validArray = new char[cArray.length]; 
		int count = 0;
		// keep only digits, and only while the insert offset is at most 8
		for ( int i=0; i < validArray.length; i++ ) {
			// The offset test is per insert, not per character, so a paste at offset 8 may still
			// extend the text past nine digits.
			if ( Character.isDigit(cArray[i]) && offs <= 8 ) {
    			validArray[count] = cArray[i];
	    		count++;
	    	}
		}
		// Rejected characters are dropped silently; an insert with no digits still calls the
		// superclass with an empty string.
		super.insertString(offs, new String(validArray,0,count), a);
	}
}
