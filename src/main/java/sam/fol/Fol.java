/*
 * Holds a parsed theory as a list of formulas, prints them separated by blank lines, and passes
 * itself to WFF.geolog for conversion.
 */
package sam.fol;

import java.util.Vector;

import sam.geolog.Theory;

public class Fol {

	public Vector<Formula> theory = new Vector<Formula>();



	public String toString() {
		StringBuffer buff = new StringBuffer();
		for (Object o : theory) {
			buff.append( o.toString() );
			buff.append( "\n\n" );
		}
		return buff.toString();
	}



	public Theory geolog( String opt) {
		return WFF.geolog( this, opt );
	}
}
