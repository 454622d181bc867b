/*
 * Bundles one statement's role, mode, annotation and formula tree, printed as
 * "role:mode:annotation:" with the formula on the next line.
 */
package sam.fol;


public class Formula {


	public String role, mode, annotation;
	public WFF wff;



	public Formula( String role, String mode, String annotation, WFF wff ) {
		this.role = role;
		this.mode = mode;
		this.annotation = annotation;
		this.wff = wff;
	}


	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append( role );
		buff.append( ":" );
		buff.append( mode );
		buff.append( ":" );
		buff.append( annotation );
		buff.append( ": \n" );
		// An exception while printing the formula, including a null wff, is caught and its text
		// printed instead.
		try {
			buff.append( wff.toString() );
		}
		catch (Exception e) {
			buff.append( e.toString() );
		}

		return buff.toString();
	}

}
