package sam.geolog;

import java.util.HashMap;

// A variable is a placeholder for a value.


public class Variable extends Term {
    
    // Variable name.      
    public String name = "???";
    
    // Internally assigned integer to represent this variable.
    // Using a HashMap, a variable name maps to a unique integer.
    public int index;

    // The hashcode of this variable, set on instantiation.
    private int hash;

    
    /* Variable contructor.                                   */
    public Variable (String nameIn) {
        name = nameIn;
        // The index stays 0 until indexVariables or findVariables assigns one.
        index = 0;
        // The hash is fixed from the name at construction. Equality also goes by name only, so two
        // Variable objects named X are the same key in the index maps.
        hash = name.hashCode();
        return;
    }


    /* Returns print representation of a variable. */
    public String toString() {
        return name;
    }


    /**********************************************************************
     * Same as toString().                                                *
     **********************************************************************/
    public String to_String() {
        return name;
    }


    /**********************************************************************
     * Hashcode.                                                          *
     **********************************************************************/
    public int hashCode() {
        // This matches equals, which needs equal names and so equal hashes, as required for
        // HashMap keys.
        return hash;
    }

    
    /* A variable is equal to another variable with the same name. */
    public boolean equals(Object v) {
        // Type, hashcode and name check.
        if (v instanceof Variable && hash == ((Variable)v).hash
                && name.equals(((Variable)v).name)) return true;
        else return false;
    }



    /**********************************************************************
     * Enumerates a variable by adding it into a HashMap with the value   *
     * being an integer.  A new variable gets the size of the hashmap as  *
     * its index.                                                         *
     **********************************************************************/
    public void indexVariables(HashMap h) {

        // Find this variable in the HashMap buffer.
        Integer i = (Integer)h.get(this);

        // If the variable is already in the HashMap, reuse its index;
        // otherwise add it to the map, and set index to the map's size.
        if (i != null) {
            // The map is keyed by name, so a repeated variable reuses its first index. X, Y, X get
            // 0, 1, 0.
            index = i.intValue();
        } else {
            // Because a new entry takes the current map size, indices are dense and follow
            // first-seen order.
            index = h.size();
            h.put(this, index);
        }
        
        return;

    }

    
    /**********************************************************************
     * Finds a variable in a HashMap of indices.  A known variable takes  *
     * its stored index; a new one is added with its current index.       *
     **********************************************************************/
    public void findVariables(HashMap h) {
        
        // Find this variable in the HashMap buffer.
        Integer i = (Integer)h.get(this);

        // An unknown variable is added with whatever index it already holds (0 unless assigned
        // before), not with the map size.
        if (i != null) index = i.intValue();
        else {
            // This variable is not found in the HashMap buffer, so add it.
            h.put(this, index);
        }

        return;
    }

}
