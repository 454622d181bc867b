package sam.geolog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

//     A functor is a compound term comprising a functor name and a set
//     of arguments (terms).                                                

public class Functor extends Term {
    //     Functor name (with quotes as necessary).                             
    public String name = "???";
    
    //     Hashed functor name and arity.                   
    public int hashname;
    
    //     Number of arguments (arity) of functor.   
    public int arity;
    
    //     Array of arguments.        
    public Term args[];
  
    //     Is this functor a binary operator?  
    public boolean infixop;
    
    //     Is this functor a binary predicate?    
    public boolean infixpred;
    
    //     Is this functor a prefix predicate?    
    public boolean prefix;
    

    
    /*****************************************************************************
     * Functor constructor.                                                      *
     *****************************************************************************/
    public Functor (String nameIn, int arityIn) {
            
        //  Store functor name (quoted if it starts with '-').
        if (nameIn.length() > 1 && nameIn.startsWith("-") && !infixop(nameIn)) name = "'" + nameIn + "'";
        else name = nameIn;
        
        //  Store arity.
        this.arity = arityIn;

        //  Calculate hashed name.  
        hashname = (name + arity).hashCode();
        
        //  Create argument array.  
        args = new Term[arity];

        //  Determine if functor is binary operator.
        if (infixop(name) && args.length == 2) infixop = true;
        else infixop = false;
       
        //  Determine if functor is binary predicate.
        if (infixpred(name) && args.length == 2) infixpred = true;
        else infixpred = false;
       
        //  Determine if functor is prefix predicate.
        if (prefix(name) && args.length == 1) prefix = true;
        else prefix = false;
       
        return;

    }   

    /*****************************************************************************
     * Test if functor is binary infix operator.                                 *
     *****************************************************************************/
    protected static boolean infixop (String f) {
        if (!f.equals("->") &&
            !f.equals("#") &&
            !f.equals("^") &&
            !f.equals("*") &&
            !f.equals("+") &&
            !f.equals("/")) {
                return false;
        } else {
            return true;
        }
    }

    /*****************************************************************************
     * Test if functor is binary infix predicate.                                *
     *****************************************************************************/
    protected static boolean infixpred (String f) {
        if (!f.equals("=") &&
            !f.equals("==") &&
            !f.equals("!=") &&
            !f.equals("<") &&
            !f.equals(">") &&
            !f.equals("<=") &&
            !f.equals(">=")) {
                return false;
        } else {
            return true;
        }
    }

    
    /*****************************************************************************
     * Test if functor is a prefix predicate.                                    *
     *****************************************************************************/
    protected static boolean prefix (String f) {
       if (!f.equals("!") &&
           !f.equals("@") &&
           !f.equals("-") &&
           !f.equals("?") &&
           !f.equals("`")) {
               return false;
       } else {
           return true;
       }
    }

    
    /*****************************************************************************
     * Functor constructor.                                                      *
     *****************************************************************************/
    public Functor (String nameIn, Vector argsIn) {
        //  Store functor name.
        name = nameIn;

        //  Store arity.
        arity = argsIn.size();

        //  Calculate hashed name.  
        hashname = (name + arity).hashCode();
        
        //  Create argument array.
        args = new Term[arity];

        //  Populate array with terms on argsIn.
        int i = 0;
        // Arguments are copied in the vector's order. Each element must be a Term or the cast
        // throws.
        Iterator it = argsIn.iterator();
        while (it.hasNext()) {
            args[i] = (Term)it.next();
            i++;
        }
        
        //  Determine if functor is binary operator.
        if (infixop(name) && args.length == 2) infixop = true;
        else infixop = false;
       
        //  Determine if functor is binary predicate.
        if (infixpred(name) && args.length == 2) infixpred = true;
        else infixpred = false;
       
        //  Determine if functor is prefix predicate.
        if (prefix(name) && args.length == 1) prefix = true;
        else prefix = false;

        return;

    }


    /**********************************************************************
     * Returns a strings representation of this term.                     *
     **********************************************************************/
    public String toString() {
        
        StringBuffer t = new StringBuffer();

        // Predicates print without parentheses (X=Y), binary operators with them ((X+Y)), and
        // prefix predicates with no separator (!p(X)).
        if (infixpred) {
            t.append(args[0].toString() + name + args[1].toString());
        } else if (infixop) {
            t.append("(" + args[0].toString() + name + args[1].toString() + ")");
        } else if (prefix) {
            t.append(name + args[0].toString());
        } else {
            t.append(name);
            // A functor with arity zero prints as its bare name, e.g. the constant a.
            if (arity > 0) {
                t.append("(");
                for (int i = 0; i < arity; i++) {
                    t.append(args[i].toString());
                    if (i < arity-1) t.append(",");        
                }
                t.append(")");
            }
        }
            
        return t.toString();
    
    }


    /**********************************************************************
     * Like toString(), but prints ??? for null arguments (so that        *
     * incomplete terms can be printed).                                  *
     **********************************************************************/
    public String to_String() {
        
        StringBuffer t = new StringBuffer();
        
        // The branches mirror toString, but any null argument prints as ???.
        if (infixpred) {
            Term arg = args[0];
            if (arg == null) t.append("???");
            else t.append(arg.to_String());
            t.append(name);
            arg = args[1];
            if (arg == null) t.append("???");
            else t.append(arg.to_String());
        } else if (infixop) {
            t.append("(");
            Term arg = args[0];
            if (arg == null) t.append("???");
            else t.append(arg.to_String());
            t.append(name);
            arg = args[1];
            if (arg == null) t.append("???");
            else t.append(arg.to_String());
            t.append(")");
        } else if (prefix) {
            t.append(name);
            Term arg = args[0];
            if (arg == null) t.append("???");
            else t.append(arg.to_String());
        } else {
            t.append(name);
            if (arity > 0) {
                t.append("(");
                for (int i = 0; i < arity; i++) {
                    if (args[i] != null) t.append(args[i].to_String());
                    else t.append("???");
                    if (i < arity-1) t.append(",");
                }
                t.append(")");
            }
        }
    
        return t.toString();

    }

    /***********************************************************************
     * Set the ith argument (1-based) of this functor to be a Term.        *
     ***********************************************************************/
    public void setArg(int i, Term term) {
        // Indices are 1-based: setArg(1, t) sets args[0]. Any i outside 1..arity throws
        // ArrayIndexOutOfBoundsException.
        this.args[i-1] = term;
        return;
    }
    
    /**********************************************************************
     * Enumerates the variables in a Term in a left-to-right,             *
     * depth-first manner.                                                *
     **********************************************************************/
    public void indexVariables(HashMap h) {
        for (int i=0; i<arity; i++) {
            // Arguments are visited left to right, which fixes the order in which variables
            // receive indices. A null argument throws.
            args[i].indexVariables(h);
        }
        return;
    }


    /**********************************************************************
     * Finds the variables in this Functor and adds them to the HashMap   *
     * h with their current index.                                        *
     **********************************************************************/
    public void findVariables(HashMap h) {
        for (int i=0; i<arity; i++) {
            args[i].findVariables(h);
        }
        return;
    }

    /***********************************************************************
     * Two Functors are equal if they have the same name and arity and all *
     * of their arguments are equal.                                       *
     ***********************************************************************/
    public boolean equals(Object f) {

        if (!(f instanceof Functor)) return false;
        
        // Names are compared as stored, so a quoted "'-p'" and a bare "-p" are not equal. Arity is
        // checked before the arguments, so args[i] is never indexed past either array.
        if (name.equals(((Functor)f).name) && arity == ((Functor)f).arity) {
            for (int i=0; i<arity; i++) {
                if (!args[i].equals(((Functor)f).args[i])) return false;
            }
        } else return false;

        return true;

    }
    
    public static void main(String args[]) {

        // "-predicate" is quoted to "'-predicate'", so the prefix flag is false. This prints
        // '-predicate'(X) followed by false.
        Functor f = new Functor("-predicate", 1);
        
        f.args[0] = new Variable("X");
        
        System.out.println(f.to_String());

        System.out.println(f.prefix);
        
        return;
    }

}
