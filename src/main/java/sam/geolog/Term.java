package sam.geolog;

import java.util.HashMap;

public class Term {

     // Returns true if this term is a variable.
     public boolean isVariable() {
        if (this instanceof Variable) return true;
        else return false;
    }


     /**
      * Any Term that is not a Variable is cast to Functor. The test recurses through the
      * arguments: f(a, g(b)) is constant, f(a, X) is not. A null argument throws.
      */
     public boolean isConstant() {
        // A term is a constant if its the term is not a variable, and
        // and all of it arguments (and their arguments, etc.) are not
        // variables.
        if (this.isVariable()) return false;
        // Test if the arity of this functor is zero.
        // Note: use (Functor) to get attributes!!! 
        if (((Functor)this).arity == 0) return true;
        // Test if any argument of functor is a variable.
        for (int i=0; i<((Functor)this).arity; i++) {
            if (!((Functor)this).args[i].isConstant()) return false;
        }
        return true;
    }


    /***********************************************************************
     * Returns a print representation of a corresponding object type.      *
     ***********************************************************************/
    public String toString() {
        // Variable and Functor both override this method, so for them their own versions run
        // directly.
        if (this.isVariable()) return ((Variable)this).toString();
        else return ((Functor)this).toString();
    }


    /***********************************************************************
     * Like toString(), but tolerates null arguments (so that incomplete   *
     * terms can be printed).                                              *
     ***********************************************************************/
    public String to_String() {
        if (this.isVariable()) return ((Variable)this).to_String();
        else return ((Functor)this).to_String();
    }

    
    /***********************************************************************
     * Enumerates the variables in this Term in a depth-first manner.      *
     ***********************************************************************/
    public void indexVariables(HashMap h) {
        
        // Variable and Functor both provide indexVariables, so the cast picks the matching
        // per-type enumeration.
        if (this.isVariable()) ((Variable)this).indexVariables(h);
        else ((Functor)this).indexVariables(h); 

        return;
    }

    
    /***********************************************************************
     * Finds the variables in this Term, and adds them to the HashMap h    *
     * with their current index.                                           *
     ***********************************************************************/
    public void findVariables(HashMap h) {
        
        if (this.isVariable()) ((Variable)this).findVariables(h);
        else ((Functor)this).findVariables(h); 

        return;
    }

    
    /***********************************************************************
     * Tests if two terms are equal, using the test of the Variable or     *
     * Functor type of this term.                                          *
     ***********************************************************************/
    public boolean equals(Object t) {
        
        // Variable and Functor override equals themselves. A Term of neither type is never equal
        // to anything here.
        if (this instanceof Variable) return ((Variable)this).equals(t);
        else if (this instanceof Functor) return ((Functor)this).equals(t);
        else return false;
        
    }

}
