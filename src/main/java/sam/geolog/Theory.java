package sam.geolog;

import java.util.Vector;

// A theory is a vector of rules.
public class Theory extends Vector<Rule> {    

    
    /*****************************************************************************
     * Return the Rule at (1-based) index i.
     *****************************************************************************/
    public Rule getRule(int i) {
        // Rules are numbered from 1. getRule(0) or any i above size() throws
        // ArrayIndexOutOfBoundsException.
        return this.elementAt(i-1);
    }

    
    /*****************************************************************************
     * Returns a print representation of this theory (as a set of rules).         *
     *****************************************************************************/
    public String toString() {
       
        StringBuffer theory = new StringBuffer();
        
        for (int i=1; i <= this.size(); i++) {
            theory.append("/*" + i + "*/ ");
            theory.append(this.getRule(i).toString());
            theory.append(".");
            if (this.getRule(i).existential > 0) {
                theory.append(" /* Existential */");
            }
            theory.append("\n");
        }

        return theory.toString();
    }


    /*****************************************************************************
     * Like toString(), but prints ??? for null rules so that incomplete         *
     * rule sets can be printed.                                                 *
     *****************************************************************************/
    public String to_String() {
        
        StringBuffer theory = new StringBuffer();
        
        // This prints no existential marker, and a null rule prints as ???.
        for (int i=1; i <= this.size(); i++) {
            Rule r = this.getRule(i);
            theory.append("/*" + i + "*/ ");
            if (r != null) theory.append(r.to_String());
            else theory.append("???");
            theory.append(".");
            theory.append("\n");
        }

        return theory.toString();
    }


    /**********************************************************************
     * Enumerates the variables in the set of rules and returns the       *
     * largest number of variables in any rule.                           *
     **********************************************************************/
    public int indexVariables() {

        // Minimize the size of the vectors.
        this.trim2Size();
        
        // The number of variables.
        int n = 0;
        
        // Every rule must have a non-null antecedent and consequent. The result is the most
        // variables in any one rule, and 0 for an empty theory.
        for (Rule rule : this) {
            
            // Index the variables in each rule.
            int m = rule.indexVariables();
            if (m > n) n = m;
        }

        return n;

    }


    /**********************************************************************
     * Minimize the size of all vectors.                                  *
     **********************************************************************/
    private void trim2Size() {
       
        // Minimize the size of this vector.
        this.trimToSize();

        // Do the same for all vectors in all rules.
        for (Rule rule : this) {
            // Trimming only reduces capacity to the current size; no elements are added or
            // removed.
            rule.antecedent.trimToSize();
            rule.consequent.trimToSize();
            for (Conjunction cos : rule.consequent) cos.trimToSize();
        }
        
        return;
    }

    
    /**********************************************************************
     * Returns the maximum width (C) of the rules in this Theory.         *
     **********************************************************************/
    public int width() {
        int width = 0;
        // All three maxima return 0 for an empty theory. depth reads V, which is 0 until
        // indexVariables has run.
        for (Rule r : this) {
            if (r.C > width) width = r.C; 
        }
        return width;
    }
 

    /**********************************************************************
     * Returns the maximum depth of the rules as an integer, i.e., the    *
     * maximum number of quantified variables in this Theory.             *
     **********************************************************************/
    public int depth() {
        int depth = 0;
        for (Rule r : this) {
            if (r.V > depth) depth = r.V; 
        }
        return depth;
    }
 

    /**********************************************************************
     * Returns the maximum breadth of the rules as an integer, i.e., the  *
     * maximum number of terms in the antecedent of a rule.               *
     **********************************************************************/
    public int breadth() {
        int breadth = 0;
        for (Rule r : this) {
            if (r.A > breadth) breadth = r.A; 
        }
        return breadth;
    }
       
}
