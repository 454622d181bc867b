/*
 * Holds the alternatives of a consequent as a list of Conjunctions and prints them separated by "
 * | ", delegating each alternative's text to the Conjunction's own printer.
 */
package sam.geolog;

import java.util.Iterator;
import java.util.Vector;

public class Disjunction extends Vector<Conjunction> {    

    public Disjunction() {
        super();
    }
    
    
    public Disjunction(int size) {
        super(size);
    }


    /***********************************************************************
     * Returns a print representation of a clause.                         *
     ***********************************************************************/
    public String toString() {
        StringBuffer clause = new StringBuffer();
        
        Iterator it = this.iterator();
        while (it.hasNext()) {
            // A null element throws here, since toString() is called on it; use to_String() for
            // incomplete input.
            clause.append(((Conjunction)it.next()).toString());
            // The separator goes only between elements, so an empty disjunction prints as "" and a
            // single conjunction prints with no bar.
            if (it.hasNext()) clause.append(" | ");
        }

        return clause.toString();
    }

    
    /***********************************************************************
     * Like toString(), but prints ??? for null conjunctions (so that      *
     * incomplete terms can be printed).                                   *
     ***********************************************************************/
    public String to_String() {
        StringBuffer clause = new StringBuffer();
        
        Iterator it = this.iterator();
        while (it.hasNext()) {
            Conjunction c = (Conjunction)it.next();
            // Each non-null conjunction is printed with to_String(), so null terms inside it also
            // show as "???".
            if (c != null) clause.append(c.to_String());
            else clause.append("???");
            if (it.hasNext()) clause.append(" | ");
        }

        return clause.toString();
    }

}
