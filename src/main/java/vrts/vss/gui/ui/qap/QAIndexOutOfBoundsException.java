/*
 * A QAModelException for out-of-range indexes, with or without a message.
 */
package vrts.vss.gui.ui.qap;

public class QAIndexOutOfBoundsException extends QAModelException
{
	
	public QAIndexOutOfBoundsException()
    {}
	
	public QAIndexOutOfBoundsException(String s)
    {
        super(s);
    }
}
