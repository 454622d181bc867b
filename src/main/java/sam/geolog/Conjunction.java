package sam.geolog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

// A Conjunction is a formula of the form Term & Term & ... & Term
public class Conjunction extends Vector<Functor> {   

    
    public Conjunction() {
        super();
    }
    
    
    public Conjunction(int size) {
        super(size);
    }

    
    /***********************************************************************
     * Returns a print representation of a clause.                         *
     ***********************************************************************/
    public String toString() {
        StringBuffer clause = new StringBuffer();
        
        // Each element is cast to Term, so a null element fails here; to_String below prints ???
        // for it instead. Terms are separated by ", " with nothing after the last, and an empty
        // conjunction prints as "".
        Iterator it = this.iterator();
        while (it.hasNext()) {
            clause.append(((Term)it.next()).toString());
            if (it.hasNext()) clause.append(", ");
        }

        return clause.toString();
    }


    /**********************************************************************
     * Like toString(), but prints ??? for null terms.                    *
     ***********************************************************************/
    public String to_String() {
        StringBuffer clause = new StringBuffer();
        
        Iterator it = this.iterator();
        while (it.hasNext()) {
            Term t = (Term)it.next();
            if (t != null) clause.append(t.to_String());
            else clause.append("???");
            if (it.hasNext()) clause.append(", ");
        }

        return clause.toString();
    }


    /***********************************************************************
     * Enumerates the variables in a conjunction of (positive) terms in    *
     * a left-to-right, depth-first manner.                                *
     ***********************************************************************/
    public void indexVariables(HashMap h) {
        // Terms are visited in list order, so a variable first seen in an earlier term gets the
        // lower index. Every element and argument must be non-null.
        for (Functor term : this) term.indexVariables(h);
        return;
    }
    
}
