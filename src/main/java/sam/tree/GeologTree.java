package sam.tree;

import sam.geolog.Functor;
import sam.geolog.Rule;

/**
 * getCount() is used as the highest node index, so nodes run from 0 to getCount() inclusive. The
 * root's parent is -1, and rule 0 marks a node that is not an inference.
 */
public interface GeologTree {
    int getCapacity();  // maximum no of nodes
    int getCount();  // total no of created nodes
    int getFocus();  // the current active node of the search
    Functor getFact(int i);  // the fact at node i
    Rule getInference(int i);  // the rule attempted at node i
    int choicesRemaining(int i); // no of "alternate children" for node i
    int getRule(int i);   // the rule used at node i
    int getParent(int i); // the parent of node i
}
