package sam.geolog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Rule {
    
    // Our representation allows use of the implication operator,
    // i.e., an antecedent and consequent:

    // Antecedent: conjunction of functional terms.
    // Its variables are universally quantified.
    public Conjunction antecedent;

    // Consequent: disjunction of conjunctions of functional terms.
    // Variables not occurring in the antecedent are existentially
    // quantified.
    public Disjunction consequent;
    

    // Annotation: an optional functor labelling this rule.
    public Functor annotation;

    
    // Number of existential variables.
    public int existential;

    
    // Array of variable names.
    public String[] varNames;
    

    // Rule constructor.
    public Rule(Conjunction a, Disjunction c) {
        
        // Link in the antecedent.
        antecedent = a;
        
        // Link in the consequent.
        consequent = c;

        // Number of terms in the antecedent, and the size of the largest
        // conjunction in the consequent.
        A = antecedent.size();
        // For p(X), q(X) => r(X) | s(X), t(X): A = 2, the largest conjunction has 2 terms, so C =
        // 4. An empty consequent gives C = A. A null antecedent or consequent throws.
        int largestConjunction = 0;
        for (Conjunction cos : consequent) {
            int cosSize = cos.size();
            if (cosSize > largestConjunction) largestConjunction = cosSize; 
        }
        
        // Calculate the width of this Rule (antecedent size plus the size
        // of the largest conjunction in the consequent).
        C = A + largestConjunction;
        
        return;

    }
    

    // Rule constructor.
    public Rule(Functor annot, Conjunction a, Disjunction c) {
    
        // Link in the annotation.
        annotation = annot;

        // Link in the antecedent.
        antecedent = a;
       
        // Link in the consequent.
        consequent = c;

        // Number of terms in the antecedent, and the size of the largest
        // conjunction in the consequent.
        A = antecedent.size();
        // This repeats the width calculation of the two-argument constructor; keep both in step.
        int largestConjunction = 0;
        for (Conjunction cos : consequent) {
            int cosSize = cos.size();
            if (cosSize > largestConjunction) largestConjunction = cosSize;
        }

        // Calculate the width of this Rule (antecedent size plus the size
        // of the largest conjunction in the consequent).
        C = A + largestConjunction;

        return;

    }

    // Returns a String printing of this rule.
    public String toString() {

        StringBuffer rule = new StringBuffer();

        // The annotation is printed as a "label : " prefix. to_String omits it.
        if (annotation != null) {
            rule.append(annotation.toString());
            rule.append(" : ");
        }
        rule.append(antecedent.toString());
        rule.append(" => ");
        rule.append(consequent.toString());      

        return rule.toString();

    }


    /***********************************************************************
     * Like toString(), but prints ??? for null parts (so that incomplete  *
     * terms can be printed).                                              *
     ***********************************************************************/
    public String to_String() {

        StringBuffer rule = new StringBuffer();
       
        if (antecedent != null) rule.append(antecedent.to_String());
        else rule.append("???");

        rule.append(" => ");

        if (consequent != null)
            rule.append(consequent.to_String());
        else
            rule.append("???");
      
        return rule.toString();

    }


    /**********************************************************************
     * Enumerates the universal variables in the antecedent (beginning    *
     * with 0) and then the existential variables in the consequent.      *
     * Another instance of a variable will have the same index.           *
     **********************************************************************/
    public int indexVariables() {
        
        // Initialize a HashMap for recording indices of universal
        // variables in the antecedent and existential variables in the
        // consequent.
        HashMap h = new HashMap();
        
        // Index universal variables in the antecedent first.
        antecedent.indexVariables(h);

        // Calculate the number of universal variables.
        U = h.size();
        
        // Index the additional existential variables in the consequent.
        for (Conjunction p : consequent) p.indexVariables(h);
        
        // Calculate the total number of variables (universal + existential).
        V = h.size();
        
        // The number of existential variables.
        existential = V-U;
        
        // Store variable names in a String array, indexed by internal
        // variable index.
        Set entries = h.entrySet();
        // Indices run densely from 0 to size-1, so every slot of varNames is filled by the loop.
        varNames = new String[entries.size()];
        Iterator<Map.Entry> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            Variable var = (Variable)(entry.getKey());
            Integer ind = (Integer)(entry.getValue());
            varNames[ind.intValue()] = var.name;
        }

        return h.size();
        
    }


    // Attributes indicating the complexity classes of this rule.

    // The number of terms in the antecedent.
    public int A;
    
    // The number of terms in the antecedent plus the size of the largest
    // conjunction in the consequent.
    public int C;
    
    // The number of universally quantified variables.
    public int U;
    
    // The total number of variables.
    public int V;

}
